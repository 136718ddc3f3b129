/*
 * Loads an email message from disk with the Aspose email library and saves it as an HTML file.
 * Aspose Words then reopens that HTML file and writes it out as a PDF, so the HTML file is an
 * intermediate that must be written before the PDF step.
 */
package com.test;

import com.aspose.email.License;
import com.aspose.email.MailMessage;
import com.aspose.email.SaveOptions;
import com.aspose.words.Document;
import com.aspose.words.SaveFormat;

public class test {
    public static void main(String[] args) throws Exception {
        License license = new License();
        // A failed license load is only printed, and the conversion still runs afterwards.
        try {
            license.setLicense("C:\\Users\\John Doe\\Downloads\\Aspose.TotalforJava.lic");
            System.out.println("License set successfully.");
        } catch (Exception e) {
            System.out.println("\nThere was an error setting the license: " + e.getMessage());
        }
        // Load the .eml file
        MailMessage message = MailMessage.load("C:\\Users\\John Doe\\Desktop\\BLRTOOL_Wed May 08 22 29 04 IST 2024\\jane.roe@examplecorp.example.pst\\Top of Personal Folders\\Inbox\\ExampleCorp Mailbox Migration on 5-19-23.eml");

        // Save the email as an HTML file
        message.save("C:\\Users\\John Doe\\Downloads\\Jars\\HtmlOutput.html", SaveOptions.getDefaultHtml());

        // Load the HTML file into an Aspose.Words document and save as PDF
        Document document = new Document("C:\\Users\\John Doe\\Downloads\\Jars\\HtmlOutput.html");
        // The PDF is built from the HTML file saved just before, not from the message object in
        // memory.
        document.save("C:\\Users\\John Doe\\Downloads\\Jars\\output.pdf", SaveFormat.PDF);
    }
}
