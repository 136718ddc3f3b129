package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Sends a SOAP message and returns the reply.
 */
interface SoapTransport
{
    SOAPMessage a(SOAPMessage message) throws SOAPException, IOException;

    void a();
}
