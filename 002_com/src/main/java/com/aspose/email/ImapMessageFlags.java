package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.tangible.DotNetToJavaStringHelper;
import com.aspose.email.internal.util.Int64Extension;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents IMAP flags, system and user-defined. 
*/
public class ImapMessageFlags
{
	static final ImapMessageFlags answered = new ImapMessageFlags(1<<1);
	static final ImapMessageFlags deleted = new ImapMessageFlags(1<<3);
	static final ImapMessageFlags draft = new ImapMessageFlags(1<<4);
	static final ImapMessageFlags flagged = new ImapMessageFlags(1<<2);
	static final ImapMessageFlags recent = new ImapMessageFlags(1<<5);
	static final ImapMessageFlags read = new ImapMessageFlags(1<<0);
	static final ImapMessageFlags empty = new ImapMessageFlags((long)(0));
	static final Dictionary<String, ImapMessageFlags> keywords = new Dictionary<String, ImapMessageFlags>();

	static final Object lock = new Object();

	/**
	 * Adds the keyword to the {@link ImapMessageFlags} if the keyword was not added before.
	 * @param keyword the keyword to be added.
	 * @return the ImapMessageFlags.
	*/
	public static ImapMessageFlags keyword(String keyword)
	{
		synchronized (lock)
		{
			if (!keywords.containsKey(keyword))
			{
				// keyword bits start above the system flags
				keywords.addItem(keyword, new ImapMessageFlags(1L<<(int)(keywords.size() + 10)));
			}

			return keywords.get_Item(keyword);
		}
	}

	/**
	 * Gets the answered flag.
	*/
	public static ImapMessageFlags getAnswered()
	{
		return answered;
	}

	/**
	 * Gets the deleted flag.
	*/
	public static ImapMessageFlags getDeleted()
	{
		return deleted;
	}

	/**
	 * Gets the draft flag.
	*/
	public static ImapMessageFlags getDraft()
	{
		return draft;
	}

	/**
	 * Gets flagged flag.
	*/
	public static ImapMessageFlags getFlagged()
	{
		return flagged;
	}

	/**
	 * Gets recent flag.
	*/
	public static ImapMessageFlags getRecent()
	{
		return recent;
	}

	/**
	 * Gets read flag.
	*/
	public static ImapMessageFlags isRead()
	{
		return read;
	}

	/**
	 * Gets empty flag set.
	*/
	public static ImapMessageFlags getEmpty()
	{
		return empty;
	}

	private final long value;

	/**
	 * Checks if the flag set is zero (empty).
	*/
	public final boolean isEmpty()
	{
		return value == 0;
	}

	/**
	 * Splits into the flag set up.
	 
	 @return The array of flag entries.
	*/
	public final ImapMessageFlags[] split()
	{
		java.util.ArrayList<ImapMessageFlags> res = new java.util.ArrayList<ImapMessageFlags>();
		for (ImapMessageFlags flag : getStandardFlags())
		{
			if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags((long)0)))
			{
				res.add(flag);
			}
		}

		for (ImapMessageFlags flag : getKeywordFlags())
		{
			if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags((long)0)))
			{
				res.add(flag);
			}
		}

		return res.toArray(new ImapMessageFlags[0]);
	}

	@Override
	public int hashCode()
	{
		return Int64Extension.getHashCode(value);
	}

	@Override
	public boolean equals(Object obj)
	{
		return this.equals(DotNetToJavaStringHelper.as(obj, ImapMessageFlags.class));
	}

	/**
	 * Implicitly converts long to flags.
	 
	 @param type The long value.
	 @return the ImapMessageFlags.
	*/
	public static ImapMessageFlags to_ImapMessageFlags(long type)
	{
		return new ImapMessageFlags(type);
	}

	/**
	* Bitwise OR operator.
	* @return the ImapMessageFlags.
	*/
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, ImapMessageFlags b)
	{
		return bitwiseOr(a, b);
	}

	/**
	* Bitwise OR operator.
	* @return the ImapMessageFlags.
	*/
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, long b)
	{
		return bitwiseOr(a, b);
	}

	/**
	* Bitwise OR operator.
	* @return the ImapMessageFlags.
	*/
	public static ImapMessageFlags op_BitwiseOr(long a, ImapMessageFlags b)
	{
		return bitwiseOr(a, b);
	}

	/**
	* Bitwise AND operator.
	* @return the ImapMessageFlags.
	*/
	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags a, ImapMessageFlags b)
	{
		return bitwiseAnd(a, b);
	}

	/**
	 Performs bitwise OR operation on a flag set.
	 
	 @param a The flag set.
	 @param b Another flag set to union with.
	 
	 @return The resultant flag set.
	*/
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags a, ImapMessageFlags b)
	{
		return new ImapMessageFlags(a.value | b.value);
	}

	/**
	 Performs bitwise OR operation on a flag set.
	 
	 @param a The flag set.
	 @param b The flags to perform operation with.
	 
	 @return The resultant flag set.
	*/
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags a, long b)
	{
		return new ImapMessageFlags(a.value | b);
	}

	/**
	 Performs bitwise OR operation on a flag set.
	 
	 @param a The flags to perform operation with.
	 @param b The flag set.
	 
	 @return The resultant flag set.
	*/
	public static ImapMessageFlags bitwiseOr(long a, ImapMessageFlags b)
	{
		return new ImapMessageFlags(a | b.value);
	}

	/**
	 Performs bitwise AND operation on a flag set.
	 
	 @param a The flag set.
	 @param b The flag set to intersect with.
	 
	 @return The resultant flag set.
	*/
	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags a, ImapMessageFlags b)
	{
		return new ImapMessageFlags(a.value & b.value);
	}

	ImapMessageFlags(long value)
	{
		this.value = value;
	}

	/**
	 The method helps to check if flags contains specific flag.
	 
	 @param what The flag to check.
	 
	 @return A value that shows whether the message contains specific flag.
	*/
	public final boolean hasFlag(ImapMessageFlags what)
	{
		if (null == what)
		{
			return false;
		}

		return (value & what.value) != 0;
	}

	/**
	 Compares if two flag sets differ.
	 
	 @param a The first flag set.
	 @param b The second flag set.
	 
	 @return The result of comparison.
	 
	 Implements the operator !=.
	*/
	public static boolean op_Inequality(ImapMessageFlags a, ImapMessageFlags b)
	{
		if (a == null && b == null)
		{
			return false;
		}
		if (a==null || b==null)
		{
			return true;
		}
		return a.value != b.value;
	}

	/**
	 Comparison of two flag set for equality.
	 
	 @param a The first flag set to compare.
	 @param b The second flag set to compare.
	 
	 @return The result of comparison.
	 
	 Implements the operator ==.
	*/
	public static boolean op_Equality(ImapMessageFlags a, ImapMessageFlags b)
	{
		if (a == null && b == null )
		{
			return true;
		}
		if (a==null || b==null)
		{
			return false;
		}
		return a.value == b.value;
	}

	final String getFlagNames()
	{
		TextBuilder builder = new TextBuilder();
		if ((value & (1<<1)) != 0)
		{
			builder.append(zblv.a(new byte[]{}));
		}
		if ((value & (1<<3)) != 0)
		{
			builder.append(zblv.a(new byte[]{}));
		}
		if ((value & (1<<4)) != 0)
		{
			builder.append(zblv.a(new byte[]{}));
		}
		if ((value & (1<<2)) != 0)
		{
			builder.append(zblv.a(new byte[]{}));
		}
		if ((value & (1<<0)) != 0)
		{
			builder.append(zblv.a(new byte[]{}));
		}
		for (KeyValuePair<String, ImapMessageFlags> keyword : keywords)
		{
			if ((value & keyword.getValue().value) != 0)
			{
				builder.append(StringUtils.concatAll(new String[]{keyword.getKey(), " "}));
			}
		}
		// drop the trailing separator
		if (builder.getLength() > 1)
		{
			builder.setLength(builder.getLength() - 1);
		}
		return builder.toString();
	}

	static IGenericList<ImapMessageFlags> getStandardFlags()
	{
		return Array.toGenericList(new ImapMessageFlags[]{getAnswered(), getDeleted(), getDraft(), getFlagged(), getRecent(), isRead()});
	}

	static IGenericList<ImapMessageFlags> getKeywordFlags()
	{
		ImapMessageFlags[] matches = new ImapMessageFlags[keywords.size()];
		keywords.getValues().copyToTArray(matches, 0);
		return Array.toGenericList(matches);
	}

	@Override
	public String toString()
	{
		String res = StringUtils.Empty;
		if ((value & (1<<1)) != 0)
		{
			res = StringUtils.concat(res, zblv.a(new byte[]{}));
		}
		if ((value & (1<<3)) != 0)
		{
			res = StringUtils.concat(res, zblv.a(new byte[]{}));
		}
		if ((value & (1<<4)) != 0)
		{
			res = StringUtils.concat(res, zblv.a(new byte[]{}));
		}
		if ((value & (1<<2)) != 0)
		{
			res = StringUtils.concat(res, zblv.a(new byte[]{}));
		}
		if ((value & (1<<5)) != 0)
		{
			res = StringUtils.concat(res, zblv.a(new byte[]{}));
		}
		if ((value & (1<<0)) != 0)
		{
			res = StringUtils.concat(res, zblv.a(new byte[]{}));
		}

		for (KeyValuePair<String, ImapMessageFlags> keyword : keywords)
		{
			if ((value & keyword.getValue().value) != 0)
			{
				res = StringUtils.concat(res, StringUtils.concatAll(new String[]{"| ", keyword.getKey()}));
			}
		}

		return StringUtils.trim(res, new char[]{});
	}

	public boolean equals(ImapMessageFlags other)
	{
		return (other != null && Int64Extension.equals(value, other.value));
	}
}
