/*
 * Holds static settings shared across the application: product identity strings, the trial limit,
 * brand colours, and the export format list with its icon paths.
 */
package com.code;

import java.awt.Color;
import java.awt.SystemColor;

public class SoftwareInfo {

	public static String version = " V-1.7";
	public static String softwareName = "ExampleSoft MBOX Converter Tool";
	public static String domain = "examplesoft.example";
	/**
	 * In the MBOX-to-PST conversion, an unactivated run stops reading a source once its counter
	 * reaches this value. The counter starts at zero, so at most 15 messages are handled per
	 * source. Messages skipped by the date or duplicate filters do not advance the counter.
	 */
	public static int demo_count = 15;
	public static int Lictype = 4;
	public static String Extention = "mbx";
	public static String SRC = "MBOX";
	public static String buyurl = "https://www.examplesoft.example/mbox-converter.html#price";
	public static String infourl = "https://www.examplesoft.example/mbox-converter.html";
	public static String websiteurl = "https://www.examplesoft.example";
	public static String helpuri = "https://www.examplesoft.example/contact-us.html";
	public static String aboutUs = "https://www.examplesoft.example/about-us.html";
	public static String copyright = "Copyright 2025 ExampleSoft https://www.examplesoft.example";
	/**
	 * Default output folders are named with this value, an underscore, and the current time.
	 */
	public static String BRAND = "ExampleSoft";
	public static Color normalColor1 = new Color(0, 0, 0),
			normalColor2 = new Color(35, 92, 131);
	public static Color plainColor = new Color(255, 255, 255);
	public static Color hoverColor1 = SystemColor.WHITE, hoverColor2 = SystemColor.WHITE;

	public static String export[] = { "PDF", "EML", "MBOX", "MSG", "HTML", "RTF", "CSV", "PST", "IMAP", "GMAIL",
			"iCloud", "ZOHOMAIL", "QQMAIL", "GODADDY WORKMAIL", "Office 365", "Live Exchange", "YAHOO MAIL", "AOL" };
	/**
	 * There are 18 entries here and 18 in export, and they pair up by position: index 7 is the PST
	 * icon for "PST".
	 */
	public static String exportImg[] = { "/pdf-cb.png", "/eml-cb.png", "/mbox-cb.png", "/msg-cb.png", "/html-cb.png",
			"/rtf-cb.png", "/csv-cb.jpg", "/pst-cb.png", "/imap-cb.png", "/gmail-cb.png", "/icloud-cb.png",
			"/zoho-b.png", "/qmail-cb.png", "/godaddy-cb.png", "/office365-cb.png", "/exchange-cb.png", "/yahoo-cb.png",
			"/aol-cb.png" };
}
