/*
 * Reads the text of a named child of a property node, optionally matched through a filter, and
 * returns an empty string when no such child exists.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.OlmPropertyFilter;
import com.aspose.email.internal.xml.OlmPropertyNode;

class XmlNodeHelper
{
	static String getValue(OlmPropertyNode node, String name)
	{
		return getValue(node, name, null);
	}

	static String getValue(OlmPropertyNode node, String name, OlmPropertyFilter filter)
	{
		Preconditions.requireNonNull(node, StringDecoder.decode(new byte[] {}));
		OlmPropertyNode child = filter != null ? node.getChild(name, filter) : node.getChild(name);
		return child == null ? "" : child.getValue();
	}
}
