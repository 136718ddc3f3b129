package com.code;

import java.awt.Color;

/**
 * Product-wide texts, links and colours of the migration wizard. The names and links are the
 * product's own placeholders.
 */
public class All_Data {

	public static String messageboxtitle = "ExampleSoft Office 365 Backup and Restore";
	public static String brand = "ExampleSoft";
	/**
	 * Holds "Backup", so the chooser offers both Backup and Restore.
	 */
	public static String BackupOrRestore = "Backup and Restore";
	public static String input_default = "Office 365";
	public static String websiteurl = "https://www.examplesoft.example";
	public static String buyurl = "https://www.examplesoft.example/office-365-backup.html#price";
	public static String helpurl = "https://www.examplesoft.example/office-365-backup.html#help";
	public static String helpuri = "https://www.examplesoft.example/contact-us.html";
	public static String salemailid = "sales@examplesoft.example";
	public static String eulaLink = "https://www.examplesoft.example/eula.html";
	public static String copyRightName = "Copyright 2025 ExampleSoft";
	/**
	 * Answers {"office365":{"clientId":"..."}} with the app's client id for sign-in.
	 */
	public static String JsonUrl = "https://www.examplesoft.example/office-365-backup/config.json";

	public static Color color1 = new Color(0, 0, 0);
	public static Color color2 = new Color(35, 92, 131);
	public static Color hovercolor1 = Color.WHITE;
	public static Color hovercolor2 = Color.WHITE;
	public static Color frcolor = new Color(35, 92, 131);
}
