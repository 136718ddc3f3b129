/*
 * Typed list of DnsQuestion entries that forms a message's question section.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class QuestionList extends List<DnsQuestion>
	{
    public QuestionList()
		{
		}
	}
