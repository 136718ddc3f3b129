package com.aspose.email;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Sends the messages over the library's own HTTP connection, trying again after a broken
 * connection as many times as the processor's reconnect count allows.
 */
class DefaultSoapMessageSender extends SoapMessageHandler {
	private final SoapInvoker invoker;

	DefaultSoapMessageSender(SoapMessageProcessor owner) {
		super(owner);
		this.invoker = new SoapHttpInvoker(owner.createTransportSettings());
	}

	@Override
	SOAPMessage send(SOAPMessage message) throws SOAPException, IOException {
		int attempts = 0;
		while (true) {
			try {
				return invoker.invoke(message);
			} catch (IOException e) {
				if (attempts++ >= owner.getReconnectCount()) {
					throw e;
				}
			}
		}
	}

	@Override
	void close() {
		invoker.close();
	}
}
