/*
 * Holds parallel static arrays for combo boxes: each label array pairs by index with the
 * image-path array of the same suffix, so index 3 of sop_output, "PST", uses "/pst-cb.png". Every
 * shown pair has equal lengths, and edits must keep both orders matching. The arrays are public
 * and not final, so any code can replace or change them; Backup copies sop_input into the
 * file-type combo box.
 */
package com.code;

public class ArrayForComboBox {
	
	/*
	 * INPUT
	 */

	public static String[] sop_input = { "Office 365"};
	public static String[] sop_img_input = { "/office365-cb.png"};
	
	public static String[] sop_input_restore = { "PST","OST"};
	public static String[] sop_img_input_restore = { "/pst-cb.png","/ost-cb.png"};
	
	/*
	 * Office 365 To Migration Supported Fields
	 */

	
	public static String[] sop_output = { "Office 365","Gsuite", "IMAP", "PST","PDF", "EML","MSG","MBOX","CSV"};
	public static String[] sop_img_output = { "/office365-cb.png", "/gmail-cb.png", "/imap-cb.png","/pst-cb.png", "/pdf-cb.png", "/eml-cb.png","/msg-cb.png","/mbox-cb.png","/csv-cb.png"};
	
	
	public static String[] sop_output_Single = { "Office 365", "PST","PDF", "EML","MSG","MBOX","CSV"};
	public static String[] sop_img_output_Single = { "/office365-cb.png", "/pst-cb.png", "/pdf-cb.png", "/eml-cb.png","/msg-cb.png","/mbox-cb.png","/csv-cb.png"};


	public static String[] sop_output_Administrator = { "Office 365", "IMAP", "PST","PDF", "EML","MSG","MBOX","CSV"};
	public static String[] sop_img_output_Administrator = { "/office365-cb.png", "/imap-cb.png","/pst-cb.png", "/pdf-cb.png", "/eml-cb.png","/msg-cb.png","/mbox-cb.png",  "/csv-cb.png"};
	
	
	/*
	 * For Technician
	 */
	public static String[] sop_output_Technician = { "Office 365","Gsuite", "IMAP", "PST","PDF", "EML","MSG","MBOX","CSV"};
	public static String[] sop_img_output_Technician = { "/office365-cb.png", "/gmail-cb.png", "/imap-cb.png","/pst-cb.png", "/pdf-cb.png", "/eml-cb.png","/msg-cb.png","/mbox-cb.png","/csv-cb.png"};

}
