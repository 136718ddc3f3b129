/*
 * Sends a SOAP message over HTTP and parses the reply into a new SOAPMessage. invoke serialises
 * the message into memory and configures an HttpWebRequest from the shared TransportSettings. It
 * then writes the body, reads the whole response as text, applies a string replacement and hands
 * the result to the SAAJ MessageFactory. The settings object is also changed: its provider holder
 * and CookieContainer are created on first use and reused by later calls. An optional trace
 * handler receives both the request text and the response text.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapHttpInvoker implements SoapInvoker {
    private TransportSettings setting;

    public SoapHttpInvoker(TransportSettings setting) {
        this.setting = setting;
    }

    @Override
    public SOAPMessage invoke(SOAPMessage message) throws SOAPException, IOException {
        // Output message to the stream
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Serialising first gives the exact byte count used for the content length set below.
        message.writeTo(stream);

        if (setting.getTraceHandler() != null) {
            // The request bytes are turned into a string with the platform default charset for
            // tracing. This call passes false, and the response trace passes true.
            setting.trace(new String(stream.toByteArray()), false);
        }

        HttpWebRequest webRequest = (HttpWebRequest)WebRequest.create(setting.url);
        if (setting.proxy != null) {
            webRequest.setProxy(setting.proxy);
        }

        // A timeout of zero or below falls back to 180000 ms. For example, 0 gives three minutes
        // and 5000 gives five seconds.
        if (setting.timeout > 0) {
            webRequest.setTimeout(setting.timeout);
        }
        else {
            webRequest.setTimeout(180000); //3 minutes
        }

        webRequest.setMethod(StringDecoder.decode(new byte[]{ }));

        if (setting.getHeaders() != null) {
            for (KeyValuePair pair : setting.getHeaders()) {
                // Removing before adding makes each configured header replace any earlier value
                // under the same name instead of sending it twice.
                webRequest.getHeaders().remove((String) pair.getKey());
                webRequest.getHeaders().add((String) pair.getKey(), (String) pair.getValue());
                // When one specific key and value pair is present, an extra header holding a newly
                // generated GUID is added, so each invoke sends a different value.
                if (StringDecoder.decode(new byte[]{ }).equals(pair.getKey()) &&
                    StringDecoder.decode(new byte[]{ }).equals(pair.getValue())) {
                    webRequest.getHeaders().add(StringDecoder.decode(new byte[]{ }), GuidGenerator.newGuid().toString());
                }
            }
        }

        if (setting.getCustomHeaders() != null) {
            // Custom headers are applied after the standard ones, so a custom header with the same
            // name wins.
            for (KeyValuePair pair : setting.getCustomHeaders()) {
                webRequest.getHeaders().remove((String) pair.getKey());
                webRequest.getHeaders().add((String) pair.getKey(), (String) pair.getValue());
            }
        }

        // Set credentials for the web request
        if (setting.credentials != null &&
            setting.credentials instanceof OAuthNetworkCredential) {
            // For OAuth credentials, request-level credentials are cleared and the token goes in a
            // header instead. A token provider, when present, supplies the token in place of the
            // stored access token.
            webRequest.setCredentials((ICredentials) null);

            OAuthNetworkCredential oauthCredential = (OAuthNetworkCredential) setting.credentials;
            String accessToken = oauthCredential.getAccessToken();
            if (oauthCredential.getTokenProvider() != null) {
                accessToken = oauthCredential.getTokenProvider().getAccessToken().getToken();
            }
            webRequest.getHeaders().remove(StringDecoder.decode(new byte[]{ }));
            webRequest.getHeaders().add(StringDecoder.decode(new byte[]{ }),
                StringDecoder.decode(new byte[]{ }) + accessToken);
        }
        else {
            // Any other credential object, or null, is passed to the request as it is.
            webRequest.setCredentials(setting.credentials);
        }

        webRequest.setContentType(StringDecoder.decode(new byte[]{ }));
        webRequest.setContentLength((long) stream.size());

        if (setting.useCompression) {
            webRequest.setAutomaticDecompression(3);
            webRequest.getHeaders().add(StringDecoder.decode(new byte[]{ }),
                StringDecoder.decode(new byte[]{ }));
        }

        // First initialize the provider holder if necessary
        if (setting.providerHolder == null) {
            // The holder and provider are stored back into setting, so later calls with the same
            // settings reuse the same CookieContainer instance.
            setting.providerHolder = new ProviderHolder();
        }
        if (setting.providerHolder.getProvider() == null) {
            setting.providerHolder.setProvider(new CookieContainer());
        }
        webRequest.setConnectionProvider(setting.providerHolder.getProvider());

        webRequest.setKeepAlive(true);

        // Write the SoapEnvelope to the output stream
        Stream o = webRequest.getRequestStream();
        try {
            // The in-memory copy is written in one call. The request stream is closed in finally
            // even if the write fails, before the response is requested.
            o.write(stream.toByteArray(), 0, (int)stream.size());
        }
        finally {
            o.close();
        }

        // Get the response
        HttpWebResponse webResponse = (HttpWebResponse)webRequest.getResponse();
        try {
            Stream s = webResponse.getResponseStream();
            String responseString = this.readStream(s);

            // replaceAll treats its first argument as a regular expression. It runs before tracing
            // and parsing, so the trace shows the replaced text rather than the raw body.
            responseString =
                responseString.replaceAll(StringDecoder.decode(new byte[]{ }),
                    StringDecoder.decode(new byte[]{ }));

            if (setting.getTraceHandler() != null) {
                setting.trace(responseString, true);
            }

            // Parse the response message
            MessageFactory messageFactory = MessageFactory.newInstance();
            // Null MIME headers are passed. The envelope is parsed from bytes re-encoded from the
            // text with the charset named here.
            SOAPMessage soapMessage = messageFactory.createMessage(null,
                new ByteArrayInputStream(responseString.getBytes(StringDecoder.decode(new byte[]{ }))));
            return soapMessage;
        }
        finally {
            // Closing and disposing in finally releases the response even when reading or parsing
            // throws.
            webResponse.close();
            webResponse.dispose();
        }
    }

    private String readStream(Stream stream) throws IOException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        copyStream(stream, byteStream, 0);
        // The copied bytes are decoded with the named charset. An unsupported name surfaces as the
        // IOException this method declares.
        return new String(byteStream.toByteArray(), StringDecoder.decode(new byte[]{ }));
    }

    /**
     * Null src or dst throws NullPointerException before any read. Data is then copied in 64 KB
     * chunks until a read returns 0. A write failure is wrapped in the library IOException, which
     * the signature does not declare.
     */
    static void copyStream(Stream src, OutputStream dst, long maxLength) {
        if (src == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{ }));
        }
        if (dst == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{ }));
        }
        int BUFFER_SIZE = 64 * 1024; // 64k.
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int read = src.read(buffer, 0, buffer.length);
            if (read == 0) {
                break;
            }
            try {
                dst.write(buffer, 0, read);
            }
            catch (IOException e) {
                throw new com.aspose.email.system.exceptions.IOException(StringDecoder.decode(new byte[]{ }), e);
            }
        }
    }

    /**
     * Nothing is held between calls, because each invoke opens and closes its own request and
     * response.
     */
    @Override
    public void close() {
    }
}
