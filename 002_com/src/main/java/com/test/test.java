/*
 * Converts one stored email into a PDF in two stages. Aspose.Email loads the .eml file and writes
 * it as HTML, and Aspose.Words then loads that HTML and saves it as a PDF. All input and output
 * locations are fixed absolute Windows paths.
 */
package com.test;

import com.aspose.email.License;
import com.aspose.email.MailMessage;
import com.aspose.email.SaveOptions;
import com.aspose.words.Document;

public class test {

	public static void main(String[] args) throws Exception {
		//Set license
        License license = new License();

        // A failure to load the licence is only printed, so the conversions below still run
        // without a licence.
        try {

            license.setLicense("C:\\Users\\Alex Roe\\Downloads\\Aspose.TotalforJava.lic");
            System.out.println("License set successfully.");
        } catch (Exception e) {
            System.out.println("\nThere was an error setting the license: " + e.getMessage());
        }

        // Load the email message
        MailMessage email = MailMessage.load(
                "C:\\Users\\Alex Roe\\Desktop\\BLRTOOL_Wed May 08 22 29 04 IST 2024\\alex.roe@tenant.example.pst\\Top of Personal Folders\\Inbox\\Corp Mailbox Migration on 5-19-23.eml");

        // Save the email as HTML
        email.save("C:\\Users\\Alex Roe\\Downloads\\Jars\\HtmlOutput.html", SaveOptions.getDefaultHtml());

        // Load the HTML document
        Document doc = new Document("C:\\Users\\Alex Roe\\Downloads\\Jars\\HtmlOutput.html");

        // Save the document as PDF
        doc.save("C:\\Users\\Alex Roe\\Downloads\\Jars\\output.pdf", 40);
	}

}
