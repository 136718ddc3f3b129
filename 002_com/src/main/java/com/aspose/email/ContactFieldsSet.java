package com.aspose.email;

/**
 
	Flags describing sets of contact fields.
*/
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int None = 0; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int NameInfo = 0x00000001; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int PersonalInfo = 0x00000002; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int ProfessionalInfo = 0x00000004; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int PhysicalAddresses = 0x00000008; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int Telephones = 0x00000010; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int ElectronicAddresses = 0x00000020; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int Events = 0x00000040; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int OtherFields = 0x00000080; 
	/**
     *
	 * None = 0 NameInfo = 0x00000001 PersonalInfo = 0x00000002
	 * ProfessionalInfo = 0x00000004 PhysicalAddresses = 0x00000008
	 * Telephones = 0x00000010 ElectronicAddresses = 0x00000020 Events = 0x00000040
	 * OtherFields = 0x00000080 AllExisting = 0x00000100.
	 */
	public static final int AllExisting = 0x00000100;
	static {
		com.aspose.email.system.Enum.register(new FlaggedEnum(ContactFieldsSet.class,Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 0x00000001L);
				addConstant(zblv.a(new byte[]{}), 0x00000002L);
				addConstant(zblv.a(new byte[]{}), 0x00000004L);
				addConstant(zblv.a(new byte[]{}), 0x00000008L);
				addConstant(zblv.a(new byte[]{}), 0x00000010L);
				addConstant(zblv.a(new byte[]{}), 0x00000020L);
				addConstant(zblv.a(new byte[]{}), 0x00000040L);
				addConstant(zblv.a(new byte[]{}), 0x00000080L);
				addConstant(zblv.a(new byte[]{}), 0x00000100L);
			}
		});
	}
	
	private ContactFieldsSet()
	{
	}
}
