package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Sends the messages through a SAAJ connection, to the processor's SAAJ URL when one is set,
 * else to the mailbox URL.
 */
class SoapMessageSender extends SoapMessageHandler {
	private SOAPConnection connection;

	SoapMessageSender(SoapMessageProcessor owner) {
		super(owner);
	}

	@Override
	SOAPMessage send(SOAPMessage message) throws SOAPException, IOException {
		if (connection == null) {
			connection = SOAPConnectionFactory.newInstance().createConnection();
		}
		String url = owner.getSaajUrl() != null ? owner.getSaajUrl() : owner.getMailboxUri();
		for (com.aspose.email.system.collections.generic.KeyValuePair<String, String> header : owner.getHeaders()) {
			message.getMimeHeaders().setHeader(header.getKey(), header.getValue());
		}
		return connection.call(message, url);
	}

	@Override
	void close() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SOAPException e) {
				// the connection is given up either way
			}
			connection = null;
		}
	}
}
