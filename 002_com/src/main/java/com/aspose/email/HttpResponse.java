/*
 * Presents an HttpURLConnection that has already been executed as a WebResponse. Status and
 * message come from the constructor, and headers and body are read from the connection on demand.
 * The body is read once into memory and cached. dispose disconnects the connection, but a body
 * that was already cached stays readable because it is held in a MemoryStream.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class HttpResponse implements IDisposable, WebResponse
{

    private final HttpURLConnection connection;
    private final int statusCode;
    private String statusMessage;
    private Stream content;

    public HttpResponse(HttpURLConnection connection, int statusCode, String statusMessage)
    {
        this.connection = connection;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public boolean isRedirect()
    {
        // Treats 301, 302, 303 and 307 as redirects; any other code, 308 included, is not.
        return (statusCode == 302
                || statusCode == 301
                || statusCode == 307
                || statusCode == 303);
    }

    @Override
    public String dumpHeaders()
    {
        TextBuilder sb = new TextBuilder();
        // The first formatted line carries a fixed label, the status code and the status message;
        // one line per header follows, then a final newline.
        sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[]{
        }), new Object[]
                {
                        ByteStringDecoder.decode(new byte[]{
                        }), CastHelper.box(statusCode), statusMessage
                }));
        for (String name : connection.getHeaderFields().keySet())
        {
            sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[]{
            }), new Object[]
                    {
                            name, connection.getHeaderField(name)
                    }));
        }
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public boolean isTextContent()
    {
        // An empty or null content type counts as non-text.
        if (!StringUtils.isNullOrEmpty(connection.getContentType()))
        {
            // 5: ordinal, case-insensitive comparison
            return (StringUtils.startsWith(connection.getContentType(), ByteStringDecoder.decode(new byte[]{
            }), (short) 5) || StringUtils.startsWith(connection.getContentType(), ByteStringDecoder.decode(new byte[]{
            }), (short) 5));
        }
        return false;
    }

    @Override
    public String getContentDisposition()
    {
        return connection.getHeaderField(ByteStringDecoder.decode(new byte[]{
        }));
    }

    @Override
    public String getContentEncoding()
    {
        return connection.getContentEncoding();
    }

    @Override
    public Stream getContent()
    {
        // Lazy: the first call reads the body, and later calls return the cached stream.
        if (this.content == null)
        {
            this.content = readBody(false);
            // getInputStream throws for error statuses, which readBody turns into null, so the
            // error stream is tried next. If both fail, content stays null and the next call tries
            // again.
            if (this.content == null)
            {
                this.content = readBody(true);
            }
        }
        return this.content;
    }

    private Stream readBody(boolean isError)
    {
        try
        {
            InputStream inputStream;
            if (isError)
            {
                inputStream = connection.getErrorStream();
            }
            else
            {
                inputStream = connection.getInputStream();
            }

            BufferedInputStream bis = new BufferedInputStream(inputStream);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The body is copied in 1024-byte chunks; the loop ends when read returns 0 or -1.
            byte[] buffer = new byte[1024];
            int result = 0;
            while ((result = bis.read(buffer)) > 0)
            {
                bos.write(buffer, 0, result);
            }
            return new MemoryStream(bos.toByteArray());
        }
        catch (IOException ioex)
        {
            return null;
        }
    }

    @Override
    public UriSource getUrl()
    {
        return new UriSource(connection.getURL().toString());
    }

    @Override
    public IGenericDictionary<String, String> getHeaders()
    {
        IGenericDictionary<String, String> headers = new Dictionary<String, String>();
        for (String key : connection.getHeaderFields().keySet())
        {
            String headerValue = connection.getHeaderField(key);
            // HttpURLConnection lists the status line under a null key, so that entry is left out.
            if (key != null)
            {
                headers.addItem(key, headerValue);
            }
        }
        return headers;
    }

    @Override
    public int getStatusCode()
    {
        return statusCode;
    }

    @Override
    public String getStatusMessage()
    {
        return statusMessage;
    }

    @Override
    public String getHeader(String name)
    {
        return connection.getHeaderField(name);
    }

    @Override
    public void dispose()
    {
        // Disconnecting releases the connection; headers read after this come from whatever the
        // connection still holds.
        connection.disconnect();
    }
}
