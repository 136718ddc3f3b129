package com.test;

import com.aspose.email.MailMessage;

public class test {

    /**
     * Takes no arguments; both paths are fixed in code.
     */
    public static void main(String[] args) throws Exception, Error {
        // Create a MailMessage object with the input file path
        MailMessage eml = MailMessage.load("C:\\Users\\Admin\\Downloads\\Microsoft Community Hub Community_ Weekly Digest.eml");

        // The output format follows the .oft extension given here.
        eml.save("C:\\Users\\Admin\\Downloads\\output.oft");  // Save as OFT

    }
}
