/*
 * Sends SOAP messages through a handler that is chosen and created on first use, and closes that
 * handler on dispose.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.io.IOException;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Processes SoapMessage, returning a SoapMessage.
 */
class SoapMessageProcessor extends SoapClientBase implements IDisposable {
	/**
	 * Read only when an instance first creates its handler, so changing it later does not affect
	 * an instance that already has one.
	 */
	static boolean useAlternateHandler = false;

	SoapMessageHandler handler;

	private SoapMessageHandler getHandler() {
		if (handler == null) {
			if (useAlternateHandler) {
				handler = new SoapMessageSender(this);
			} else {
				handler = new DefaultSoapMessageSender(this);
			}
		}
		return handler;
	}

	@Override
	SOAPMessage processMessage(SOAPMessage messageToSend) throws SOAPException, IOException {
		return getHandler().send(messageToSend);
	}

	@Override
	public void dispose() {
		// the handler is created lazily and may not exist yet
		if (handler != null) {
			handler.close();
		}
	}
}
