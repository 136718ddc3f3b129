package com.aspose.email;

import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.logging.LogWriter;
import com.aspose.email.internal.net.HttpStatusCode;
import com.aspose.email.internal.net.HttpVersion;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

// EmailClient internal class representing Google API Request command.
abstract class GoogleApiRequest extends ExclusiveCommand
{
    /// Switches between HttpURLConnection and the transport layer implementation.
    static boolean useHttpClient = true;
	
    /// Log header.
    final static String logHeader = ByteStringDecoder.decode(new byte[]{});
    /// Log separator between request and response.
    final static String logSeparator = ByteStringDecoder.decode(new byte[]{});
    /// Log footer.
    final static String logEnd = ByteStringDecoder.decode(new byte[]{});
    
    /// Command name.
    protected String commandName = null;
    public String getCommandName() 
    {
    	return commandName;
    }

    /// Получить URL обслуживающего сервера
    protected String endpointUrl = null;
    public String getEndpointUrl() 
    {
    	return endpointUrl;
    }
    
    /// Client.
    protected IBaseGmailClient client;
    /// WEB Response status.
    protected CommandStatus status;

    /// <summary>
    /// Web Proxy.
    /// </summary>
    /// <returns>Proxy used to connect to the server.</returns>
    public final WebProxy getWebProxy()
    {
        return client == null ? null : client.getProxy();
    }

    /// <summary>
    /// Timeout for the client connection.
    /// </summary>
    /// <returns>Timeout value in milliseconds.</returns>
    public int getRequestTimeout()
    {
        return client == null ? 0 : client.getTimeout();
    }

    /// <summary>
    /// Creates a new request instance.
    /// </summary>
    /// <param name="client">Gmail client.</param>
    protected GoogleApiRequest(IBaseGmailClient client)
    {
        this.client = client;
    }

    /// Returns the content type of the request body.
    public abstract String getContentType();

    /// Executes the command.
    @Override
    protected void executeCore()
    {
        if(this.useHttpClient)
        	sendHttpRequest();
        else
        sendViaTransport();
    }

    /// Sends the request through HttpURLConnection.
    private void sendHttpRequest()
    {
    	try
    	{
    	// Collects data for the response handler.
    	TextBuilder sb = new TextBuilder();

    	// Builds query string.

    	String queryString = buildQueryString();
    	// Constucts the URL.

    	URL webRequest;
		webRequest = new URL(StringUtils.isNullOrEmpty(queryString) ? getEndpointUrl() : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{getEndpointUrl(), queryString}));
		
		HttpURLConnection conn = 
		(HttpURLConnection) 
		webRequest.openConnection();
		conn.setRequestMethod(this.httpMethod.toUpperCase());
		conn.setReadTimeout(getRequestTimeout());
		conn.setConnectTimeout(getRequestTimeout());

		String authHeader = StringUtils.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), client.getAccessToken()});
		conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}), authHeader);
		
    	// Sets headers.
    	com.aspose.email.internal.net.WebHeaderCollection headers = new com.aspose.email.internal.net.WebHeaderCollection();
        addRequestHeaders(headers);
		

        for(String headerName : headers.getKeys())
        {
        	conn.setRequestProperty(headerName, headers.getValue(headerName));
        }		
		 
	    conn.setUseCaches(false);
	    conn.setDoInput(true);

    // Prepares body.
    	byte[] body = getRequestBody();
    	if(body.length > 0)
    	{
	    	conn.setDoOutput(true);
	        
	    	conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}), ""+body.length);
	
	        OutputStream wr = conn.getOutputStream ();	        
	        try
	        {
	        	wr.write (body, 0, body.length);
	        }
	        finally
	        {
		        wr.flush ();
		        wr.close ();
	        }
    	}
        
	    conn.connect();
	    
	    if(conn.getResponseCode() >= 400)
		{
	    	throw new AsposeBadServerResponceException(
	    			StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{"Operation failed.", 
	    				conn.getResponseCode() +"/"+(conn.getResponseMessage()),
	    				readText(conn.getErrorStream())
	    			})
	    	);
		}
		
	    this.status = new CommandStatus(conn.getResponseCode(), conn.getResponseMessage());
	    
	    byte[] responseBody = readBytes(conn.getInputStream());

		// Handles the response.
		handleResponse(conn.getContentType(), responseBody, sb);
        
	    // Reads response headers.
    	com.aspose.email.internal.net.WebHeaderCollection map = new com.aspose.email.internal.net.WebHeaderCollection();
    	
    	Set<String> keys = conn.getHeaderFields().keySet();
    	
    	for(String k : conn.getHeaderFields().keySet())
    	{
    		if(k != null)
    			map.add(k, conn.getHeaderField(k));
    	}
    	
    	processHeaders(map);
    	}
    	catch(IOException exc)
    	{
    		throw new AsposeException(exc);
    	}
    }
    
    // Reads the whole stream as text; returns an empty string for a missing stream.
    private String readText(InputStream inStream )
    {
    	if(inStream == null)
    		return "";
    	
        BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
		String input;

		StringBuilder response = new StringBuilder();
        try {
			while((input = in.readLine()) != null) 
			{
			        response.append(input); 
			}
		} catch (IOException e) {
		}
		
		return response.toString();
    }

    // Reads the whole stream as bytes; returns an empty array for a missing stream.
    private byte[] readBytes(InputStream inStream )
    {
    	if(inStream == null)
    		return new byte[0];
    	
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		
        try {
			byte[] buffer = new byte[4096];
			
			int n = 0;
			while ((n = inStream.read(buffer)) > 0) {
			    output.write(buffer, 0, n);
			}
		} catch (IOException e) {
		}
		
		return output.toByteArray();
    }

    
    /// <summary>
    /// Runs command via transport layer.
    /// </summary>
    private void sendViaTransport()
    {
    	// Constructs data to be logged.
    	TextBuilder sb = new TextBuilder();

        try
        {
            sb.newLine();
	    	sb.appendLine(logHeader);

            // Builds query string.
            String queryString = buildQueryString();

            // Constucts the URL.
		    com.aspose.email.internal.net.HttpWebRequest httpWebRequest = (com.aspose.email.internal.net.HttpWebRequest)
                WebRequest.create(StringUtils.isNullOrEmpty(queryString) ? getEndpointUrl() : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{getEndpointUrl(), queryString}));
            if(getWebProxy() != null)
            {
                httpWebRequest.setProxy(getWebProxy());
            }

            httpWebRequest.setProtocolVersion(HttpVersion.VERSION_11);
            httpWebRequest.setTimeout(getRequestTimeout());

            // Sets method.
            httpWebRequest.setMethod(httpMethod);
            httpWebRequest.setKeepAlive(true);

            // Adds token
            String authHeaderName = ByteStringDecoder.decode(new byte[]{});
            httpWebRequest.getHeaders().add(authHeaderName, StringUtils.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), client.getAccessToken()}));
            // Adds headers.
            addRequestHeaders(httpWebRequest.getHeaders());

            // Prepares body.
            byte[] body = getRequestBody();
            if (body == null)
            {
                body = new byte[0];
            }
            httpWebRequest.setContentLength((long) body.length);

            if (body.length > 0)
            {
                httpWebRequest.setContentType(getContentType());

                Stream stream = httpWebRequest.getRequestStream();
                try
                {
                    stream.write(body, 0, body.length);
                }
                finally
                {
                    if(stream != null)
                        stream.dispose();
                }

                if (LicenseManager.isValidated())
                {
                	Metered.addConsumption(body.length);
                }
            }

            HttpWebResponse response = null;
            try
            {
                // Writes request data to the log.
                sb.newLine();
                sb.appendLine(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{httpMethod, httpWebRequest.getRequestUri()}));
                sb.newLine();

                for (String key : (Iterable<String>) httpWebRequest.getHeaders().getAllKeys())
                {
                    // The access token is kept out of the log.
                    Object value = authHeaderName.equalsIgnoreCase(key) ? "***" : httpWebRequest.getHeaders().get(key);
		            sb.appendLine(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{key, value}));
                }

                sb.newLine();
                sb.appendLine(EncodingProvider.getEncoding().getString(body));
                sb.newLine();

                sb.appendLine(logSeparator);

                response = (HttpWebResponse)httpWebRequest.getResponse();
            }
            catch (WebException wex)
            {
                if (wex.getResponse() == null)
                {
                    String msg = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", wex.getMessage()});
                    throw new GoogleClientException(msg);
                }
                else
                {
                    response = (HttpWebResponse)wex.getResponse();
                }
            }
            catch (RuntimeException ex)
            {
	            throw new GoogleClientException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", ex.getMessage()}));
            }

            sb.newLine();
		    sb.appendLine(StringUtils.concat(new String[]{
                ByteStringDecoder.decode(new byte[]{}), 
                com.aspose.email.system.Enum.getName(HttpStatusCode.class, response.getStatusCode())
            }));

            for (String key : (Iterable<String>) response.getHeaders().getAllKeys())
            {
		        sb.appendLine(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{key, response.getHeaders().get(key)}));
            }

            sb.newLine();
            // Writes response status information.
            this.status = new CommandStatus(response.getStatusCode(), response.getStatusDescription());

            // Handles the response.
            Stream responseStream = response.getResponseStream();
            try
            {
                byte[] buffer = new byte[1024];
                java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
                for(;;)
                {
                	int count = responseStream.read(buffer, 0, buffer.length);
                	
                	if(count == 0)
                		break;
                	
                	os.write(buffer, 0, count);
                }
                byte[] responseBody = os.toByteArray();

                if (responseBody != null && responseBody.length > 0)
                {
                    sb.append(EncodingProvider.getEncoding().getString(responseBody));
                    handleResponse(response.getContentType(), responseBody, sb);

                    if (LicenseManager.isValidated())
                    {
                        Metered.addConsumption(responseBody.length);
                    }
                }
            }
            finally
            {
                if(responseStream != null)
                    responseStream.dispose();
            }

            processHeaders(response.getHeaders());
        }
        finally
        {
            // Saves log if Logs path is defined.
            sb.newLine();
    	    sb.appendLine(logEnd);

            writeLog(sb.toString());
        }
    }


    /// <summary>
    /// Called when response is received.
    /// </summary>
    /// <param name="contentType">Response content type.</param>
    /// <param name="response">Response bytes.</param>
    /// <param name="errorLog">Text that must be used for error log.</param>
    protected abstract void handleResponse(String contentType, byte[] response, TextBuilder errorLog);

    /// <summary>
    /// Called after HTTP headers are processed and parsed. Parsing itself is not
    /// responsibility of this class. It just delivers headers to derived classes.
    /// </summary>
    /// <param name="headers">Http headers.</param>
    protected void processHeaders(com.aspose.email.internal.net.WebHeaderCollection headers)
    {
    }

    /// Builds query string.
    /// <returns>String to be added to end point url.</returns>
    protected String buildQueryString()
    {
        TextBuilder result = new TextBuilder();
        RequestWriter w = new RequestWriter();
        addParameters(w);

        for(String key : (Iterable<String>) w)
        {
            String value = w.get(key);
            if (result.length() > 0)
            {
                result.append("&");
            }
            result.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{UrlEncoder.encode(key), UrlEncoder.encode(value)});
        }

        return result.toString();
    }

    /// <summary>
    /// Initializes query string writer.
    /// </summary>
    /// <param name="writer">Writer.</param>
    protected void addParameters(RequestWriter writer)
    {
    }

    /// <summary>
    /// Adds headers to http request.
    /// </summary>
    /// <param name="headers">Collection of the request headers.</param>
    protected void addRequestHeaders(com.aspose.email.internal.net.WebHeaderCollection headers)
    {
    }


    /// <summary>
    /// Gets message body.
    /// </summary>
    /// <returns>Request body bytes.</returns>
    protected byte[] getRequestBody()
    {
        return new byte[0];
    }

    /// <summary>
    /// Writes log entry.
    /// </summary>
    /// <param name="log">Text to be logged.</param>
    protected void writeLog(String log)
    {
        LogWriter.write(log);
    }

    /// HTTP method used for this command.
    protected String httpMethod;
}
