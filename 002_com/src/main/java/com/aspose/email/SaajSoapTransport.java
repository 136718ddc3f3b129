/*
 * Sends SOAP requests over a SAAJ connection and hands back a freshly parsed response.
 * a(SOAPMessage) first applies the configured headers, then the custom headers, then a credential
 * header. It sends the message to the configured URL, rewrites the response text and parses it
 * again. When a trace handler is set, the request, the final headers and the response are written
 * to it. The connection factory is kept between calls, but each send opens its own connection and
 * closes it in finally.
 */
package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SaajSoapTransport implements SoapTransport
{
    private TransportSettings b;

    public SaajSoapTransport(TransportSettings cfg)
    {
        b = cfg;
    }

    /**
     * Created on the first call to b() and reused after that, while every call to b() still opens
     * a new connection.
     */
    SOAPConnectionFactory a = null;

    public SOAPConnection b() throws UnsupportedOperationException, SOAPException
    {
        if (a == null)
        {
            a = SOAPConnectionFactory.newInstance();
        }
        return a.createConnection();
    }

    /**
     * Builds the user name, with the domain and a backslash in front when a domain is set, joins
     * it to the password with a colon and Base64-encodes the bytes. Example: domain "CORP", user
     * "jo", password "pw" encodes "CORP\jo:pw", and with no domain it encodes "jo:pw". A charset
     * failure is rethrown as AsposeException.
     */
    private String a(ICredentials credentials)
    {
        NetworkCredential nc = (NetworkCredential) credentials;
        String authValue;
        String domainName = nc.getDomain() == null ? "" : nc.getDomain();
        boolean usingDomainName = !domainName.equals("");
        String userName = (usingDomainName ? domainName + "\\" : "") + nc.getUserName();
        String password = nc.getPassword();

        try
        {
            authValue = com.aspose.email.internal.util.ContentHelper.toBase64String((userName + ":" + password).getBytes(zblv.a(new byte[] {})));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new AsposeException(e);
        }

        return authValue;
    }

    /**
     * True when there is no user name to send: null credentials, or a null or empty user name.
     * Credentials that are not a NetworkCredential fail the cast.
     */
    private boolean b(ICredentials credentials)
    {
        if (credentials == null)
            return true;
        NetworkCredential nc = (NetworkCredential) credentials;
        return nc.getUserName() == null || nc.getUserName().equals("");
    }

    /**
     * When tracing is on, the request is serialized, traced and parsed back into a new message, so
     * the header changes below go to that copy. When tracing is off, the caller's message is
     * changed in place.
     */
    @Override
    public SOAPMessage a(SOAPMessage message) throws SOAPException, IOException
    {
        SOAPMessage messageToSend = message;
        if (b.getTraceHandler() != null)
        {
            String requestString = b(messageToSend);
            b.trace(requestString, false);

            messageToSend = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(requestString.getBytes(zblv.a(new byte[] {}))));
        }
        // Each configured header replaces any earlier header of the same name. One particular key
        // and value pair also adds a header carrying a new GUID.
        if (b.getHeaders() != null)
        {
            for (KeyValuePair pair : b.getHeaders())
            {
                messageToSend.getMimeHeaders().removeHeader((String) pair.getKey());
                messageToSend.getMimeHeaders().addHeader((String) pair.getKey(), (String) pair.getValue());

                if (zblv.a(new byte[] {}).equals(pair.getKey()) && zblv.a(new byte[] { }).equals(pair.getValue()))
                {
                    messageToSend.getMimeHeaders().addHeader(zblv.a(new byte[] { }), com.aspose.email.internal.b.Guid.b().toString());
                }
            }
        }
        // Custom headers are applied after the configured ones, so the custom value wins when two
        // share a name.
        if (b.getCustomHeaders() != null)
        {
            for (KeyValuePair pair : b.getCustomHeaders())
            {
                messageToSend.getMimeHeaders().removeHeader((String) pair.getKey());
                messageToSend.getMimeHeaders().addHeader((String) pair.getKey(), (String) pair.getValue());
            }
        }

        // The connection is opened before credentials are applied and is closed in finally
        // whatever happens.
        SOAPConnection sConn = b();

        try
        {
            // A credential header is added only when a user name exists, and it is added without
            // removing an earlier header of that name.
            if (!b(b.credentials))
            {
                messageToSend.getMimeHeaders().addHeader(zblv.a(new byte[] { }), zblv.a(new byte[] {}) + a(b.credentials));
            }

            // if the user is using OAuth
            if (b.credentials != null && b.credentials instanceof OAuthNetworkCredential)
            {
                // The token comes from the token provider when one is set, otherwise from the
                // stored access token. The header is removed first so only the token value is
                // left.
                OAuthNetworkCredential nc = (OAuthNetworkCredential) (b.credentials);
                String accessToken = nc.getAccessToken();
                // a token provider has been set
                if(nc.getTokenProvider() != null){ accessToken = nc.getTokenProvider().getAccessToken().getToken(); }

                messageToSend.getMimeHeaders().removeHeader(zblv.a(new byte[] {}));
                messageToSend.getMimeHeaders().addHeader(zblv.a(new byte[] {}), zblv.a(new byte[] {}) + accessToken);
            }
            // Headers are traced after all credential changes, so the trace shows what is actually
            // sent.
            if (b.getTraceHandler() != null)
            {
                b.trace(a(messageToSend.getMimeHeaders()), false);
            }

            SOAPMessage returnMessage = sConn.call(messageToSend, b.url);

            // The response is serialized and passed through a fixed replaceAll before being parsed
            // again. The returned message therefore reflects that rewrite, not the original
            // response object.
            String responseString = b(returnMessage).replaceAll(zblv.a(new byte[] {}), zblv.a(new byte[] {}));
            if (b.getTraceHandler() != null)
            {
                b.trace(responseString, true);
                b.trace(a(returnMessage.getMimeHeaders()), true);
            }
            SOAPMessage soapMessage = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(responseString.getBytes(zblv.a(new byte[] {}))));

            return soapMessage;
        }
        finally
        {
            sConn.close();
        }
    }

    /**
     * Joins each header as name, separator, value and terminator into one string for the trace
     * handler.
     */
    private String a(MimeHeaders headers)
    {
        String result = "";
        for (Iterator i = headers.getAllHeaders(); i.hasNext(); )
        {
            MimeHeader header = (MimeHeader) i.next();
            result += header.getName() + zblv.a(new byte[] { }) + header.getValue() + zblv.a(new byte[] { });
        }

        return result;
    }

    /**
     * Writes the whole message with writeTo and decodes the bytes with a fixed charset.
     */
    private String b(SOAPMessage message) throws SOAPException, IOException
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        message.writeTo(outStream);
        String s = new String(outStream.toByteArray(), zblv.a(new byte[] {}));
        return s;
    }

    @Override
    public void a()
    {
    }
}
