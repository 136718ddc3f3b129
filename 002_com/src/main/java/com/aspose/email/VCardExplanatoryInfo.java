/*
 * Holds a vCard's explanatory fields: categories, note, product id, revision, sort string, sound,
 * uid, URLs and version. The package-private constructor reads these from a VCardPropertyList and
 * removes each one it consumes, so the caller's list is left holding only the properties it did
 * not handle. writeProperties goes the other way and puts the fields back into a list. The product
 * id and version have only getters, so outside the constructor they keep whatever was read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
 *  Represents explanatory information in vCard.
 *  </summary>
*/
public final class VCardExplanatoryInfo
{
	/** <summary>
	 *  Categoties associated with vCard.
	 *  </summary>
	*/
	
	private StringCollection categories = new StringCollection();
	/**
	 * Returns the same collection instance, so adding to it changes what writeProperties emits.
	 */
	public final StringCollection getCategories()
	{
		return categories;
	}
	public final void setCategories(StringCollection value)
	{
		categories = value;
	}

	/** <summary>
	 *  Supplemental information or a comment associated with vCard.
	 *  </summary>
	*/
	private String note;
	public final String getNote()
	{
		return note;
	}
	public final void setNote(String value)
	{
		note = value;
	}

	/** <summary>
	 *  Product identifier for vCard.
	 *  </summary>
	*/
	private String prodId;
	public final String getProdId()
	{
		return prodId;
	}

	/** <summary>
	 *  Date and time associated with vCard.
	 *  </summary>
	*/
	
	private DateTime _revision = new DateTime();
	/**
	 * Converts the stored DateTime to a new java.util.Date on each call.
	 */
	public final java.util.Date getRevision()
	{
		return DateTime.toJava(this.getRevisionDateTime());
	}
	DateTime getRevisionDateTime()
	{
		return _revision;
	}
	public final void setRevision(java.util.Date value)
	{
		this.setRevisionDateTime(DateTime.fromJava(value));
	}
	void setRevisionDateTime(DateTime value)
	{
		// Copies into the existing _revision object instead of replacing it, so the field is never
		// reassigned; a null value throws NullPointerException here.
		value.CloneTo(_revision);
	}

	/** <summary>
	 *  Text to be used for sorting vCard.
	 *  </summary>
	*/
	private String sortString;
	public final String getSortString()
	{
		return sortString;
	}
	public final void setSortString(String value)
	{
		sortString = value;
	}

	/** <summary>
	 *  Sound associated with vCard.
	 *  </summary>
	*/
	
	private VCardSound _sound;
	public final VCardSound getSound()
	{
		return _sound;
	}
	public final void setSound(VCardSound value)
	{
		_sound = value;
	}

	/** <summary>
	 *  Universally unique URI for vCard.
	 *  </summary>
	*/
	private String uid;
	public final String getUid()
	{
		return uid;
	}
	public final void setUid(String value)
	{
		uid = value;
	}

	/** <summary>
	 *  URLs associated with vCard.
	 *  </summary>
	*/
	
	private VCardUrlCollection _urls = new VCardUrlCollection();
	public final VCardUrlCollection getUrls()
	{
		return _urls;
	}
	public final void setUrls(VCardUrlCollection value)
	{
		_urls = value;
	}

	/** <summary>
	 *  Version of vCard specification used by vCard.
	 *  </summary>
	*/
	private String version;
	public final String getVersion()
	{
		return version;
	}
	
	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardExplanatoryInfo"/> class.
	 *  </summary>
	*/
	public VCardExplanatoryInfo()
	{
	}
	
	/**
	 * Each recognized property is read and then removed from the list, so the list is modified in
	 * place; a null list throws ArgumentNullException.
	 */
	VCardExplanatoryInfo(VCardPropertyList properties)
	{
		if (properties == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		if (properties.contains(zblv.a(new byte[]{})))
		{
			// The decoded value is split into several category strings, which are appended to the
			// collection that starts out empty.
			categories.addRange(VCardProperty.splitValues(properties.getByName(zblv.a(new byte[]{})).getDecodedValue()));
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			// The note uses getFormattedValue, whereas the other text fields here use
			// getDecodedValue.
			note = properties.getByName(zblv.a(new byte[]{})).getFormattedValue();
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			prodId = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			// A one-element array serves as the output slot for tryParseDate; it starts with the
			// current _revision, and whatever ends up in it is copied back with CloneTo.
			DateTime[] rev = new DateTime[] {_revision};
			properties.getByName(zblv.a(new byte[]{})).tryParseDate(rev);
			rev[0].CloneTo(_revision);
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			sortString = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			_sound = new VCardSound(properties.getByName(zblv.a(new byte[]{})));
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			uid = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
			properties.removeByName(zblv.a(new byte[]{}));
		}

		// Several URL properties can be present, so all are fetched at once; a null result means
		// there are none and skips both the loop and the removal.
		VCardProperty[] urls = properties.getAllByName(zblv.a(new byte[]{}));
		if (urls != null)
		{
			// Visits indexes 0 through length - 1, and each becomes its own VCardUrl.
			for (int i = 0, lastIndex = urls.length - 1; i <= lastIndex; i++)
			{
				_urls.addItem(new VCardUrl(urls[i]));
			}

			properties.removeAllByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			version = properties.getByName(zblv.a(new byte[]{})).getDecodedValue();
			properties.removeByName(zblv.a(new byte[]{}));
		}
	}

	/**
	 * Single-valued fields go through setByName, while URLs are appended one by one with addItem
	 * so several can coexist; a null list throws ArgumentNullException.
	 */
	final void writeProperties(VCardPropertyList properties)
	{
		if (properties == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		// A null or empty note writes nothing.
		if (false == StringUtils.isNullOrEmpty(note))
		{
			VCardProperty noteProp = new VCardProperty();
			noteProp.setName(zblv.a(new byte[]{}));
			noteProp.setDecodedValue(note);

			properties.setByName(zblv.a(new byte[]{}), noteProp);
		}

		{
			VCardProperty revProp = new VCardProperty();
			revProp.setName(zblv.a(new byte[]{}));
			// The revision written is the current UTC time, not the stored _revision, so each
			// write stamps the moment it happened.
			revProp.setDecodedValue(DateTime.getUtcNow().toUniversalTime().toString(zblv.a(new byte[]{})));
			properties.setByName(zblv.a(new byte[]{}), revProp);
		}

		if (false == StringUtils.isNullOrEmpty(uid))
		{
			VCardProperty uidProp = new VCardProperty();
			uidProp.setName(zblv.a(new byte[]{}));
			uidProp.setDecodedValue(uid);
			properties.setByName(zblv.a(new byte[]{}), uidProp);
		}

		{
			VCardProperty versProp = new VCardProperty();
			versProp.setName(zblv.a(new byte[]{}));
			// The version value is a fixed string, not the version field read by the constructor.
			versProp.setDecodedValue(zblv.a(new byte[]{}));
			properties.setByName(zblv.a(new byte[]{}), versProp);
		}

		if (_sound != null)
		{
			properties.setByName(zblv.a(new byte[]{}), _sound.toProperty());
		}

		// Needed because setUrls accepts null.
		if (_urls != null)
		{
			for (VCardUrl url : _urls)
			{
				properties.addItem(url.toProperty());
			}
		}

		// Requiring at least one category means something has been appended before the final
		// character is trimmed.
		if (categories != null && categories.size() > 0)
		{
			TextBuilder builder = new TextBuilder(1024);

			for (String cat : categories)
			{
				builder.appendFormat(zblv.a(new byte[]{}), new Object[] {cat});
			}

			// drop the trailing separator
			builder.setLength(builder.getLength() - 1);

			VCardProperty cattegoriesProp = new VCardProperty();

			cattegoriesProp.setName(zblv.a(new byte[]{}));

			cattegoriesProp.setDecodedValue(builder.toString());

			properties.setByName(zblv.a(new byte[]{}), cattegoriesProp);
		}
	}
}
