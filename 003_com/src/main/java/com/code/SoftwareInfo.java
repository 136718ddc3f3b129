/*
 * Shared static settings for the program: branding, licensing, links, colors and export choices;
 * the conversion code reads Extention when naming output files and demo_count when limiting
 * unactivated runs.
 */
package com.code;

import java.awt.Color;
import java.awt.SystemColor;

public class SoftwareInfo {

	public static String BRAND = "SampleVendor";
	public static String version = " V-1.7";
	public static String softwareName = "SampleVendor PST Converter Tool";
	public static String domain = "samplevendor.example";
	/**
	 * Without activation, the conversion loop stops when a folder's message index reaches this
	 * value, so each folder yields at most 15 messages.
	 */
	public static int demo_count = 15;
	public static int Lictype = 4;
	/**
	 * Output names come from replacing "." plus this value with ".pst", so a source named box.pst
	 * gives box.pst, and a split copy gives box(1).pst.
	 */
	public static String Extention = "pst";
	public static String SRC = "PST";

	public static String buyurl = "https://www.samplevendor.example/pst-converter.html#price";
	public static String infourl = "https://www.samplevendor.example/pst-converter.html";
	public static String websiteurl = "https://www.samplevendor.example";
	public static String helpuri = "https://www.samplevendor.example/contact-us.html";
	public static String aboutUs = "https://www.samplevendor.example/about-us.html";
	public static String copyright = "Copyright 2025 SampleVendor https://www.samplevendor.example";

	public static Color normalColor1 = new Color(0, 0, 0);
	public static Color normalColor2 = new Color(35, 92, 131);
	public static Color plainColor = new Color(255, 255, 255);

	public static Color hoverColor1 = SystemColor.WHITE;
	public static Color hoverColor2 = SystemColor.WHITE;

	/**
	 * Both arrays hold 18 entries in matching order, so export[i] pairs with exportImg[i]; add or
	 * remove entries in both at the same index.
	 */
	public static String export[] = {"PDF", "EML", "MBOX", "MSG", "HTML", "RTF", "CSV", "PST", "IMAP", "GMAIL", "iCloud", "ZOHOMAIL", "QQMAIL", "GODADDY WORKMAIL", "Office 365", "Live Exchange", "YAHOO MAIL", "AOL"};
	public static String exportImg[] = {"/pdf-cb.png", "/eml-cb.png", "/mbox-cb.png", "/msg-cb.png", "/html-cb.png", "/rtf-cb.png", "/csv-cb.jpg", "/pst-cb.png", "/imap-cb.png", "/gmail-cb.png", "/icloud-cb.png", "/zoho-b.png", "/qmail-cb.png", "/godaddy-cb.png", "/office365-cb.png", "/exchange-cb.png", "/yahoo-cb.png", "/aol-cb.png"};
}
