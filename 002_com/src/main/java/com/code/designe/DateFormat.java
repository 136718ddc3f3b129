/*
 * Provides two independent static helpers: one turns a string into a file-name-friendly form, and
 * one moves a Date forward a day by editing and re-parsing its text form.
 */
package com.code.designe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormat {

	/**
	 * Each listed character is swapped for an underscore, so "a:b?c" becomes "a_b_c"; on null
	 * input the NullPointerException is caught and printed, and the empty initial value is
	 * returned.
	 */
	public static String getRidOfIllegalFileNameCharacters(String strName) {
		String strLegalName = "";
		try {
			strLegalName = strName.replace(":", "_").replace("\\", "_")
					.replace("?", "_").replace("/", "_").replace("|", "_")
					.replace("*", "_").replace("<", "_").replace(">", "_").replace("\t", "_").replace("//s", "_").replace(" ", "_").replace("\"", "_");
			// Caps the result at 80 characters; a 100-character name keeps only its first 80.
			if(strLegalName.length()>=80){
				strLegalName = strLegalName.substring(0, 80);
			}
		} catch (Exception e) {
			System.out.println(e);
		} catch (Error e) {
			System.out.println(e);
		}
		return strLegalName;
	}

	// Returns the given date moved forward by one day, by bumping the day field of its string form and re-parsing it
	public static java.util.Date dateFormateForTask(java.util.Date date) throws ParseException{
		String start_date = date.toString();
		String arr[] = start_date.split(" "); 
		String start_date_1="";

		for(int i=0; i < arr.length;i++) {
			if(i == 2){

				// Token 2 of Date.toString() is the day of month, e.g. "07" in "Tue May 07 ...",
				// which becomes "8"; a day of 31 becomes 32, which the default lenient parser
				// rolls into the next month.
				int dat = Integer.parseInt(arr[i]);

				start_date_1 = start_date_1 + " "+String.valueOf(dat+1);
			}else{
				start_date_1 = start_date_1 + " "+arr[i];
			}
		}
		System.out.println("final start date :"+start_date_1.trim());
		SimpleDateFormat formatter6 = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
		java.util.Date new_start_date = formatter6.parse(start_date_1.trim());
		return new_start_date;
	}
}
