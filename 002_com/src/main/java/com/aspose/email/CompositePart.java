/*
 * A MIME part holding child parts, with depth-first searches that descend into nested composite
 * parts. Only leaf parts are compared, and each search returns the first match or null.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class CompositePart extends MimePart
{
	private volatile List<MimePart> children = new List<MimePart>();
	private volatile String boundary = StringUtils.EMPTY;
	private final Dictionary<String, String> headers = new Dictionary<String, String>();
	private final List<String> headerNames = new List<String>();
	private final List<String> headerValues = new List<String>();

	final List<MimePart> getChildren()
	{
		return this.children;
	}

	/**
	 * Matches a leaf by the name in its content type. Leaves without a content type are skipped,
	 * and a composite part is never returned itself.
	 */
	final MimePart findChildByTypeName(String target)
	{
		for (MimePart part : this.getChildren())
		{
			CompositePart nested = CastHelper.safeCast(part, CompositePart.class);
			if (nested != null)
			{
				MimePart found = nested.findChildByTypeName(target);
				if (found != null) return found;
			}
			else if (part.getContentType() != null && StringUtils.areEqual(part.getContentType().getName(), target)) return part;
		}
		return null;
	}

	/**
	 * Uses the same depth-first order as findChildByTypeName but compares each leaf's name as
	 * stored by setName.
	 */
	final MimePart findChildByName(String target)
	{
		for (MimePart part : this.getChildren())
		{
			CompositePart nested = CastHelper.safeCast(part, CompositePart.class);
			if (nested != null)
			{
				MimePart found = nested.findChildByName(target);
				if (found != null) return found;
			}
			else if (StringUtils.areEqual(part.getName2(), target)) return part;
		}
		return null;
	}
}
