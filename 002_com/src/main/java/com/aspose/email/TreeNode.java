/*
 * Tree node with a name, a size and an offset, plus children kept in a SortedList ordered by
 * StringLengthComparator, shorter names first. findChild scans the children in order and matches
 * keys with StringUtils.equals, so it does not use the sorted lookup.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class TreeNode
{
	private final String name;
	/**
	 * Stays -1 when the node is built with the name-only constructor.
	 */
	private long offset = -1;
	private final SortedList<String, TreeNode> children;
	private long size;

	TreeNode(String name)
	{
		this.name = name;
		this.children = new SortedList<String,TreeNode>(StringLengthComparator.getInstance());
	}

	TreeNode(String name,long size,long offset) {
		this(name);
		this.offset = offset;
		this.size = size;
	}

	public final String getName()
	{
		return name;
	}

	public final long getOffset()
	{
		return offset;
	}

	public final SortedList<String, TreeNode> getChildren()
	{
		return children;
	}

	public final long getSize()
	{
		return size;
	}
	final TreeNode findChild(String name)
	{
		for (KeyValuePair<String, TreeNode> child : getChildren())
		{
			if (StringUtils.equals(child.getKey(), name))
				return child.getValue();
		}
		return null;
	}




}
