/*
 * Builds a contact group from one property node, copying its update time, id and description from
 * child elements into a new object.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.system.DateTime;

class GoogleContactGroupParser extends XmlNodeHelper
{
	public final void parseGroup(OlmPropertyNode node, GoogleContactGroup[] contactGroup)
	{
		// The result goes out through slot 0 of the caller's array.
		contactGroup[0] = new GoogleContactGroup();
		contactGroup[0].setTitle(getValue(node, ""));
		contactGroup[0].setUpdatedDateTime(DateTime.parse(getValue(node, StringConstants2.lastModifiedElement)).Clone());
		contactGroup[0].setId(getValue(node, StringConstants2.idElement));
		contactGroup[0].setContent(getValue(node, StringConstants2.descriptionElement));
	}
}
