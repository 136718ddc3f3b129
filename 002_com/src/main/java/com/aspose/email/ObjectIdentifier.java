package com.aspose.email;

import java.util.HashMap;
import java.util.Map;

/**
 
	Represents the identifiers of an object: the ones given by Exchange (EWS), Google and WebDav, and its unique id.
*/
public final class ObjectIdentifier
{
	private final Map<Integer, String> ids = new HashMap<Integer, String>();

	ObjectIdentifier()
	{
	}

	final String get(int key)
	{
		return ids.get(Integer.valueOf(key));
	}

	final void set(int key, String value)
	{
		ids.put(Integer.valueOf(key), value);
	}

	/**
	 Gets the identifier given by Exchange web services.
	*/
	public final String getEWSId()
	{
		return get(ObjectIdentifierKeys.EWS_ID);
	}

	final void setEWSId(String value)
	{
		set(ObjectIdentifierKeys.EWS_ID, value);
	}

	// the item id an Exchange item was read with
	final void setId(String value)
	{
		setEWSId(value);
	}

	/**
	 Gets the identifier given by Google.
	*/
	public final String getGoogleId()
	{
		return get(ObjectIdentifierKeys.GOOGLE_ID);
	}

	// the id a Google feed gives, as one string (GoogleIdentity parses it into its parts)
	final void parseIdentifierParts(String googleId)
	{
		set(ObjectIdentifierKeys.GOOGLE_ID, googleId);
	}

	/**
	 Gets the identifier given by WebDav.
	*/
	public final String getWebDavId()
	{
		return get(ObjectIdentifierKeys.WEBDAV_ID);
	}

	final void setWebDavId(String value)
	{
		set(ObjectIdentifierKeys.WEBDAV_ID, value);
	}
}
