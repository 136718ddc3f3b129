package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies the type of an item for a case-insensitive Pattern template in the Search property of <see cref="SearchExpression" />.
/// </summary>
public final class SearchItemType extends Enum
{
	/// <summary>
	/// Restricts the search to any contact in the user's database.
	/// </summary>
	public static final int Contacts = 0;
	/// <summary>
	/// Restricts the search only to documents.
	/// </summary>
	public static final int Docs = 1;
	/// <summary>
	/// Restricts the search only to emails.
	/// </summary>
	public static final int Email = 2;
	/// <summary>
	/// Restricts the search only to fax items.
	/// </summary>
	public static final int Faxes = 3;
	/// <summary>
	/// Restricts the search only to im items.
	/// </summary>
	public static final int Im = 4;
	/// <summary>
	/// Restricts the search only to journal items.
	/// </summary>
	public static final int Journals = 5;
	/// <summary>
	/// Restricts the search only to meetings items.
	/// </summary>
	public static final int Meetings = 6;
	/// <summary>
	/// Restricts the search only to notes items.
	/// </summary>
	public static final int Notes = 7;
	/// <summary>
	/// Restricts the search only to posts items.
	/// </summary>
	public static final int Posts = 8;
	/// <summary>
	/// Restricts the search only to RSS feed items.
	/// </summary>
	public static final int RssFeeds = 9;
	/// <summary>
	/// Restricts the search only to tasks.
	/// </summary>
	public static final int Tasks = 10;
	/// <summary>
	/// Restricts the search only to voicemail items.
	/// </summary>
	public static final int Voicemail = 11;
	
	static
	{
		Enum.register(new SimpleEnum(SearchItemType.class, Integer.class) {{addConstant(StringDecoder.decode(new byte[]{}), Contacts);addConstant(StringDecoder.decode(new byte[]{}), Docs);addConstant(StringDecoder.decode(new byte[]{}), Email);addConstant(StringDecoder.decode(new byte[]{}), Faxes);addConstant("", Im);addConstant(StringDecoder.decode(new byte[]{}), Journals);addConstant(StringDecoder.decode(new byte[]{}), Meetings);addConstant(StringDecoder.decode(new byte[]{}), Notes);addConstant(StringDecoder.decode(new byte[]{}), Posts);addConstant(StringDecoder.decode(new byte[]{}), RssFeeds);addConstant(StringDecoder.decode(new byte[]{}), Tasks);addConstant(StringDecoder.decode(new byte[]{}), Voicemail);}});
	}

	private SearchItemType()
	{
	}
}
