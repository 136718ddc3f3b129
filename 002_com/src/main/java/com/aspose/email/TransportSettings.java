package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.function.BiConsumer;

/**
 * What the HTTP transport of the SOAP client needs to reach the server.
 */
class TransportSettings {
	String url;
	WebProxy proxy;
	int timeout;
	ICredentials credentials;
	boolean useCompression;
	ProviderHolder providerHolder;
	private Iterable<KeyValuePair<String, String>> headers;
	private Iterable<KeyValuePair<String, String>> customHeaders;
	private BiConsumer<String, Boolean> traceHandler;

	TransportSettings(String url, Iterable<KeyValuePair<String, String>> headers,
			Iterable<KeyValuePair<String, String>> customHeaders, BiConsumer<String, Boolean> traceHandler) {
		this.url = url;
		this.headers = headers;
		this.customHeaders = customHeaders;
		this.traceHandler = traceHandler;
	}

	Iterable<KeyValuePair<String, String>> getHeaders() {
		return headers;
	}

	Iterable<KeyValuePair<String, String>> getCustomHeaders() {
		return customHeaders;
	}

	BiConsumer<String, Boolean> getTraceHandler() {
		return traceHandler;
	}

	/**
	 * Hands the text of a request or (isResponse) a response to the trace handler.
	 */
	void trace(String content, boolean isResponse) {
		if (traceHandler != null) {
			traceHandler.accept(content, isResponse);
		}
	}
}
