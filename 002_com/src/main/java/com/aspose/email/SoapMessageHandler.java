package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Sends the SOAP messages of a {@link SoapMessageProcessor} over one transport.
 */
abstract class SoapMessageHandler {
	final SoapMessageProcessor owner;

	SoapMessageHandler(SoapMessageProcessor owner) {
		this.owner = owner;
	}

	abstract SOAPMessage send(SOAPMessage message) throws SOAPException, IOException;

	abstract void close();
}
