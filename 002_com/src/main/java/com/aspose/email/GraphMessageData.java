/*
 * Holds the parts of an item id (kind, item key, source reference, category, count and label) and
 * converts them to and from Base64 text. toEncodedString writes six colon-separated numbers (the
 * kind, four lengths and the count) followed by the raw values. parse reads those numbers back and
 * slices the values by the lengths. The loaders decode incoming ids with fromString to build
 * request paths, and encode new ids after reading replies.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.ContentHelper;

class GraphMessageData
{
	public GraphMessageData(int kind, String itemKey, String sourceRef, String category, int count,
							String label)
	{
		this.kind = kind;
		this.itemKey = itemKey;
		setSourceRef(sourceRef);
		this.category = category;
		this.count = count;
		this.label = label;
	}

	private int kind;

	private String itemKey;

	/**
	 * Set by setSourceRef when the value began with the decoded prefix; getDisplayRef then wraps
	 * the stored reference again.
	 */
	private boolean quoted;

	private String sourceRef;

	private String category;
	private String label;
	/**
	 * Zero means no resource override. toString, toEncodedString and the loaders' getResourceType
	 * and getResourceId2 all ignore the label while the count is zero.
	 */
	private int count = 0;

	public final String getItemKey()
	{
		return itemKey;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public int getCount()
	{
		return count;
	}

	public final int getKind()
	{
		return kind;
	}

	/**
	 * Returns null when no reference is stored, the re-wrapped form when quoted is set, and the
	 * plain reference otherwise. This is the form that toString and toEncodedString write.
	 */
	public final String getDisplayRef()
	{
		if (getSourceRef() == null)
		{
			return null;
		}

		if (quoted)
		{
			return com.aspose.email.internal.util.StringUtils.concat(new String[]{
				StringDecoder.decode(new byte[]{}),
				getSourceRef(),
				"\""});
		}
		else
		{
			return getSourceRef();
		}
	}

	/**
	 * Null, empty or whitespace-only input clears the reference to null, so an empty reference
	 * read back by parse is stored as null.
	 */
	final void setSourceRef(String value)
	{
		String vu = value;
		if (vu == null) vu = "";
		if (com.aspose.email.internal.util.StringUtils.trim(vu).length() > 0)
		{
			if (com.aspose.email.internal.util.StringUtils.startsWith(value,
					StringDecoder.decode(new byte[]{})))
			{
				// drop the 4-character prefix and the 2-character suffix around the quoted value
				String folderName =
					com.aspose.email.internal.util.StringUtils.remove(value, 0, 4);

				sourceRef = com.aspose.email.internal.util.StringUtils.remove(folderName,
					folderName.length() - 2, 2);

				quoted = true;
			}
			else
			{
				sourceRef = value;
				quoted = false;
			}
		}
		else
		{
			sourceRef = null;
			quoted = false;
		}
	}

	public final String getSourceRef()
	{
		return sourceRef;
	}

	public final String getCategory()
	{
		return category;
	}

	/**
	 * Readable colon-joined form that skips empty parts; parse does not read it, since parse
	 * expects the Base64 text from toEncodedString.
	 */
	@Override
	public String toString()
	{
		TextBuilder b = new TextBuilder();

		b.appendInt(getKind());

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getItemKey()))
			b.append(":").append(getItemKey());

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDisplayRef()))
			b.append(":").append(getDisplayRef());

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getCategory()))
			b.append(":").append(getCategory());
		
		if (getCount() != 0)
			b.append(":").appendInt(getCount());
		
		if (getCount() != 0 && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getLabel()))
			b.append(":").append(getLabel());

		return b.toString();
	}

	/**
	 * Example: kind 10, item key "AB", no reference, category "cat" and count 0 give
	 * "10:2:0:3:0:0:ABcat" before Base64. The label's length and value are written only when the
	 * count is non-zero.
	 */
	public final String toEncodedString()
	{
		TextBuilder b = new TextBuilder();

		// six length headers separated by ':', followed by the concatenated values
		b
			.appendInt(getKind())
			.append(":")
			.appendInt(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getItemKey()) ? 0 : getItemKey().length())
			.append(":")
			.appendInt(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDisplayRef()) ? 0 : getDisplayRef().length())
			.append(":")
			.appendInt(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getCategory()) ? 0 : getCategory().length())
			.append(":")
			.appendInt(getCount())
			.append(":")
			.appendInt(getCount() != 0 && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getLabel()) ? getLabel().length() : 0)
			.append(":")
			.append(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getItemKey()) ? "" : getItemKey())
			.append(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDisplayRef()) ? "" : getDisplayRef())
			.append(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getCategory()) ? "" : getCategory())
			.append(getCount() != 0 && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getLabel()) ? getLabel() : "");

		String result = b.toString();

		return ContentHelper.toBase64String(EncodingProvider.getUTF8().getBytes(result));
	}

	/**
	 * Null or blank input returns null instead of failing; fewer than six colon-separated parts
	 * throws AsposeInvalidDataException.
	 */
	public static GraphMessageData parse(String gmd)
	{
		String vcf = gmd;
		if (vcf == null) vcf = "";
		if ("".equals(com.aspose.email.internal.util.StringUtils.trim(vcf))) return null;

		byte[] data = ContentHelper.fromBase64String(gmd);

		String decodedData = EncodingProvider.getUTF8().getString(data);

		String[] items = com.aspose.email.internal.util.StringUtils.split(decodedData, ':');

		if (items.length < 6)
		{
			throw new AsposeInvalidDataException(
			"Invalid data structure: '{0}'", gmd);
		}

		int kind = ContentHelper.toInt32(items[0]);
		int titleLength = ContentHelper.toInt32(items[1]);
		int itemRefLength = ContentHelper.toInt32(items[2]);
		int itemCategoryLength = ContentHelper.toInt32(items[3]);
		int count = ContentHelper.toInt32(items[4]);
		int labelLength = ContentHelper.toInt32(items[5]);

		// Values start after the six header numbers and their six colons. For "10:2:0:3:0:0:ABcat"
		// this gives 2+1+1+1+1+1+6 = 13, and the lengths then cut "AB", "", "cat" and "". A colon
		// inside a value does no harm, because only the first six split parts are read.
		int left =
			items[0].length()
				+ items[1].length()
				+ items[2].length()
				+ items[3].length()
				+ items[4].length()
				+ items[5].length()
				+ 6;

		// The second header number is the item key's length and the third the source reference's,
		// in the order toEncodedString writes them.
		String itemTitle = com.aspose.email.internal.util.StringUtils.substring(decodedData, left, titleLength);
		left += titleLength;
		String itemRef = com.aspose.email.internal.util.StringUtils.substring(decodedData, left, itemRefLength);
		left += itemRefLength;
		String itemCategory = com.aspose.email.internal.util.StringUtils.substring(decodedData, left, itemCategoryLength);
		left += itemCategoryLength;
		String itemLabel = com.aspose.email.internal.util.StringUtils.substring(decodedData, left, labelLength);

		return new GraphMessageData(kind, itemTitle, itemRef, itemCategory, count, itemLabel);
	}

	public static GraphMessageData fromString(String value)
	{
		return parse(value);
	}

	/**
	 * Null in gives null out.
	 */
	public static String encode(GraphMessageData entry)
	{
		return entry == null ? null : entry.toEncodedString();
	}
}
