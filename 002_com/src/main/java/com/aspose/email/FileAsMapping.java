package com.aspose.email;

/// <summary>
/// The filing mapping type (automatic filing as mapping types)
/// </summary>
public final class FileAsMapping extends com.aspose.email.system.Enum {
	private FileAsMapping() {}

	/// <summary>
	/// Empty
	/// </summary>
	public static final long Empty = 0;
	/// <summary>
	/// Display name automatically generated
	/// </summary>
	public static final long DisplayName = 12289;
	/// <summary>
	/// First name
	/// </summary>
	public static final long FirstName = 14854;
	/// <summary>
	/// Last name
	/// </summary>
	public static final long LastName = 14865;
	/// <summary>
	/// Organization name
	/// </summary>
	public static final long Organization = 14870;
	/// <summary>
	/// First, Middle and Last in generational order
	/// </summary>
	public static final long FirstMiddleLastGen = 32823;
	/// <summary>
	/// Last, First, and Middle
	/// </summary>
	public static final long LastFirstMiddle = 32791;
	/// <summary>
	/// Last, First, and Middle
	/// </summary>
	public static final long LastFirstMiddle2 = 32816;
	/// <summary>
	/// Last, First, and Middle
	/// </summary>
	public static final long LastFirstMiddle3 = 32817;
	/// <summary>
	/// Organization, Last, First, and Middle
	/// </summary>
	public static final long OrgLastFirstMiddle = 32792;
	/// <summary>
	/// Organization, Last, First, and Middle
	/// </summary>
	public static final long OrgLastFirstMiddle2 = 32818;
	/// <summary>
	/// Organization, Last, First, and Middle
	/// </summary>
	public static final long OrgLastFirstMiddle3 = 32819;
	/// <summary>
	/// Last, First, and Middle, Organization
	/// </summary>
	public static final long LastFirstMiddleOrg = 32793;
	/// <summary>
	/// Last, First, and Middle, Organization
	/// </summary>
	public static final long LastFirstMiddleOrg2 = 32820;
	/// <summary>
	/// Last, First, and Middle, Organization
	/// </summary>
	public static final long LastFirstMiddleOrg3 = 32821;
	/// <summary>
	/// Last, First, Middle, and Generational
	/// </summary>
	public static final long LastFirstMiddleGen = 32822;
	/// <summary>
	/// Last, First, Middle, and Generational
	/// </summary>
	public static final long LastFirstMiddleGen2 = 32824;
	/// <summary>
	/// Best match
	/// </summary>
	public static final long BestMatch = 4294967293L;
	/// <summary>
	/// Display name, formatted according to locale
	/// </summary>
	public static final long AccordingToLocale = 4294967294L;
	/// <summary>
	/// No mapping
	/// </summary>
	public static final long None = 4294967295L;
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileAsMapping.class, Long.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 12289L);
				addConstant(StringDecoder.decode(new byte[] {}), 14854L);
				addConstant(StringDecoder.decode(new byte[] {}), 14865L);
				addConstant(StringDecoder.decode(new byte[] {}), 14870L);
				addConstant(StringDecoder.decode(new byte[] {}), 32823L);
				addConstant(StringDecoder.decode(new byte[] {}), 32791L);
				addConstant(StringDecoder.decode(new byte[] {}), 32816L);
				addConstant(StringDecoder.decode(new byte[] {}), 32817L);
				addConstant(StringDecoder.decode(new byte[] {}), 32792L);
				addConstant(StringDecoder.decode(new byte[] {}), 32818L);
				addConstant(StringDecoder.decode(new byte[] {}), 32819L);
				addConstant(StringDecoder.decode(new byte[] {}), 32793L);
				addConstant(StringDecoder.decode(new byte[] {}), 32820L);
				addConstant(StringDecoder.decode(new byte[] {}), 32821L);
				addConstant(StringDecoder.decode(new byte[] {}), 32822L);
				addConstant(StringDecoder.decode(new byte[] {}), 32824L);
				addConstant(StringDecoder.decode(new byte[] {}), 4294967293L);
				addConstant(StringDecoder.decode(new byte[] {}), 4294967294L);
				addConstant(StringDecoder.decode(new byte[] {}), 4294967295L);
			}
		});
	}
}
