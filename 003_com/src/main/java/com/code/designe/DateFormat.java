/*
 * Utility helpers turn arbitrary text into a file-name-safe string and move a Date forward by one
 * day. The date helper does this by editing the text form of the Date and parsing it back.
 */
package com.code.designe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormat {

    // Replaces characters that are not allowed in file names and caps the length at 80
    public static String getRidOfIllegalFileNameCharacters(String fileName) {
        // If fileName is null, the replace call throws, the exception is printed, and this empty
        // value is returned.
        String legalName = "";
        try {
            legalName = fileName.replace(":", "_").replace("\\", "_").replace("?", "_").replace("/", "_").replace("|", "_").replace("*", "_").replace("<", "_").replace(">", "_").replace("\t", "_").replace("//s", "_").replace(" ", "_").replace("\"", "_");
            // Longer names keep only their first 80 characters, so a 100-character name is cut to
            // 80.
            if(legalName.length() >= 80){
                legalName = legalName.substring(0, 80);
            }
        } catch(Exception e){
            System.out.println(e);
        } catch(Error e){
            System.out.println(e);
        }
        return legalName;
    }

    // Shifts the day of month by one and parses the result back into a Date
    public static Date dateFormateForTask(Date date) throws ParseException {
        // Date.toString yields six space-separated tokens, such as "Tue Mar 05 10:00:00 UTC 2024",
        // so index 2 is the day of month.
        String start_date = date.toString();
        String arr[] = start_date.split(" ");
        String start_date_1 = "";
        for (int i = 0; i < arr.length; i++) {
            if (i == 2) {
                int dat = Integer.parseInt(arr[i]);
                // The day is written unpadded, so 05 becomes 6, which the dd pattern still
                // accepts.
                start_date_1 = start_date_1 + " " + (dat + 1) + "";
            } else {
                start_date_1 = start_date_1 + " " + arr[i];
            }
        }
        System.out.println("final start date :" + start_date_1.trim());
        // The pattern and Locale.US match the English toString layout; lenient parsing rolls day
        // 32 into the next month.
        SimpleDateFormat formatter6 = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
        Date new_start_date = formatter6.parse(start_date_1.trim());
        return new_start_date;
    }
}
