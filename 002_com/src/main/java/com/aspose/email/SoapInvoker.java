package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Carries one SOAP request to the server and brings back its response.
 */
interface SoapInvoker {
	SOAPMessage invoke(SOAPMessage message) throws SOAPException, IOException;

	void close();
}
