/*
 * Sends one HTTP request for a subclass and retries it when the server reports throttling or a
 * temporary failure. execute calls sendRequest, which builds the URL and method from the
 * base-class hooks, adds the auth header and an optional extra header, writes the body if there is
 * one, reads the reply and passes the text to handleResponse; it then returns the result the
 * subclass set. A status of 400 or above, or a reply whose JSON holds an error object with a code
 * not on the ignore list, becomes an exception instead. One static flag, shared by all requests,
 * records whether an extra method name has been registered with HttpURLConnection.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.EnumExtensions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class GraphRequest<T> extends BaseGraphRequest {

    /**
     * Null until a subclass sets it, normally in handleResponse; execute returns whatever it holds
     * after the reply is handled.
     */
    T result;
    public T getResult() {
        return result;
    }
    protected final void setResult(T value) {
        this.result = value;
    }

    protected GraphRequest(IGraphClient client) {
        super(client);
    }

    public T execute() {
        // Counts retries, not attempts; it also goes to sendRequest, whose body does not use it.
        int attemptIndex = 0;
        while (true) {
            try {
                return sendRequest(attemptIndex);
            } catch(AsposeBadServerResponceException e) {
                // Retry only on throttling and temporary server errors
                if (e.getErrorCode() != 503
                    && e.getErrorCode() != 504
                    && e.getErrorCode() != 429)
                    throw e;
                // Only 503, 504 and 429 get this far. After the second retry attemptIndex is 2, so
                // a third failure is thrown again, which allows at most three attempts.
                if (attemptIndex > 1)
                    throw e;
                
                // An interrupt during the wait is swallowed, and the next attempt starts at once.
                try {
                    // The delay doubles each time: 2^(0+1) = 2 seconds after the first failure and
                    // 2^(1+1) = 4 seconds after the second.
                    int delay = (int)(Math.pow(2, (attemptIndex + 1)));
                    System.out.println(StringDecoder.decode(new byte[]{})
                        + e.getErrorCode()
                        + ")"
                        + StringDecoder.decode(new byte[]{})
                        + (attemptIndex + 1)
                        + StringDecoder.decode(new byte[]{})
                        + delay
                        + "");
                    // Wait for a while
                    Thread.sleep(delay * 1000);
                } catch(InterruptedException ex) {}
                attemptIndex++;
            }
        }
    }

    private T sendRequest(int attemptIndex) {
        try
        { 
            // Cleared on each attempt so that a value from an earlier try does not remain.
            lastError = null;
            String qs = getQueryString();
            // With a query string, buildUrl and the query are formatted together; without one,
            // buildUrl alone is used. A malformed URL is an IOException and is wrapped below.
            java.net.URL url_ = new java.net.URL(StringUtils.isNullOrEmpty(qs) ? buildUrl() : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{buildUrl(), qs}));
            HttpURLConnection con = (HttpURLConnection)url_.openConnection();
            // Set timeouts
            con.setReadTimeout(getTimeout());
            // HttpURLConnection reads both limits in milliseconds, and both take the same value
            // from getTimeout.
            con.setConnectTimeout(getTimeout());
            // The mode is turned into a method name and uppercased. One name gets its own path,
            // because, as the comment below states, HttpURLConnection does not know it and throws.
            String requestMethod = StringUtils.toUpperCase(EnumExtensions.toString(IntegerEnumSmall.class, getMode()));
            if (requestMethod.equals(StringDecoder.decode(new byte[]{})))
            {
                try
                {
                    con.setRequestMethod(StringDecoder.decode(new byte[]{}));
                }
                catch (Exception e)
                {
                    // The static flag allows only one registration; if the name is still refused
                    // later, the exception is thrown again.
                    if (methodsRegistered)
                    {
                        throw e;
                    }
                    methodsRegistered = true;
                    // The method is not known to HttpURLConnection, so register it
                    registerMethods(StringDecoder.decode(new byte[]{}));
                    con.setRequestMethod(StringDecoder.decode(new byte[]{}));
                }
            }
            else
            {
                con.setRequestMethod(requestMethod);
            }
        
            // If MultipleServices token provider is defined; use it to get relevant access token
            String token = (client2.getMultipleServicesTokenProvider() != null
                ? client2.getMultipleServicesTokenProvider().getAccessToken(getPath())
                : client2.getTokenProvider().getAccessToken()).getToken();
            String tokenValue = StringUtils.concatAll(new String[]{});
            con.setRequestProperty(StringDecoder.decode(new byte[]{}), tokenValue);
            
            // A null or blank extra header is not sent at all; otherwise the stored value is set
            // as a header.
            String extraHeaderValue = getExtraHeader();
            if (extraHeaderValue == null)
                extraHeaderValue = "";
            if (!("".equals(StringUtils.trim(extraHeaderValue))))
                con.setRequestProperty(StringDecoder.decode(new byte[]{}), getExtraHeader());
                
            String requestBody = getBody();
            // Post all values
            byte[] requestData = new byte[0];
            // A null or empty body leaves requestData empty, so no output stream is opened and no
            // length or type header is set.
            if (!StringUtils.isNullOrEmpty(requestBody))
                requestData = EncodingProvider.getDefaultEncoding().getBytes(requestBody);
            
            // Caching is turned off, input is enabled and one fixed header is set on every
            // request, whether or not it has a body.
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            
            // getOutputStream connects on its own, so the body is sent before the connect call
            // below, which then has no further effect. The stream is flushed and closed even when
            // write fails.
            if (requestData.length > 0)			{
                con.setDoOutput(true);
                con.setRequestProperty(StringDecoder.decode(new byte[]{}), "" + requestData.length);
                con.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                OutputStream os = con.getOutputStream();
                try				{
                    os.write(requestData, 0, requestData.length);
                } finally 				{
                    os.flush();
                    os.close();
                }
            }
            
            con.connect();
            // Any status of 400 or above becomes an exception carrying the code, so 429, 503 and
            // 504 reach the retry in execute; the error body is read into the message.
            if (con.getResponseCode() >= 400)
            {
                throw new AsposeBadServerResponceException(con.getResponseCode(), StringUtils.format(StringDecoder.decode(new byte[]{})
                    , new Object[]{"Operation failed.", con.getResponseCode() + "/" + con.getResponseMessage(), readStream(con.getErrorStream())}));
            }
            String s = readStream(con.getInputStream());
            // A reply below 400 can still carry an error object in its JSON, and parseServerError
            // turns it into an exception unless its code is ignored.
            if (!("".equals(StringUtils.trim(s))))			{
                AsposeException invalidOp = parseServerError(s, null);
                if (invalidOp != null)				{
                    throw invalidOp;
                }
            }
            
            // Reached only when no error was found; a blank reply is passed on unchanged.
            handleResponse(s);
        }
        catch(IOException ex)
        {
            // IO failures come out wrapped in AsposeException together with their cause.
            throw new AsposeException(ex);
        }
        return getResult();
    }

    /**
     * Static and shared by every request in the process. It is set before the first registration,
     * so that registration runs at most once.
     */
    static boolean methodsRegistered = false;
    // Adds request methods to the list of methods allowed by HttpURLConnection via reflection
    private static void registerMethods(String ...methods) {
        try {
            // Reads the static method list of HttpURLConnection through reflection, clears the
            // final flag on that field and stores a new array: the old names, then the added ones.
            // The LinkedHashSet keeps that order and drops duplicates, and a reflection failure
            // becomes an IllegalStateException.
            Field methodsField = HttpURLConnection.class.getDeclaredField(StringDecoder.decode(new byte[]{}));
            Field modifiersField = Field.class.getDeclaredField(StringDecoder.decode(new byte[]{}));
            modifiersField.setAccessible(true);
            modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);
            methodsField.setAccessible(true);
            String[] oldMethods = (String[]) methodsField.get(null);
            Set<String> methodsSet = new LinkedHashSet<>(Arrays.asList(oldMethods));
            methodsSet.addAll(Arrays.asList(methods));
            String[] newMethods = methodsSet.toArray(new String[0]);
            methodsField.set(null /*static field*/, newMethods);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private String readStream(InputStream stream) {
        // A null stream, such as a missing error stream, gives empty text.
        if (stream == null)
        {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        
        // Read all values
        StringBuilder buffer = new StringBuilder();
        String line = null;
        try
        {
            // readLine strips the original line endings, and EncodingHelper's newline is added
            // after every line, the last one included. A read error stops the loop and keeps the
            // text read so far.
            while ((line = reader.readLine()) != null)
            {
                buffer.append(line + EncodingHelper.newLine());
            }
        }
        catch (IOException e)
        {
            // the content read so far is returned
        }
        return buffer.toString();
    }

    /**
     * Returns null when the text is not JSON, has no error member or has an ignored code, and also
     * when anything here throws; otherwise it builds an exception from the code and message.
     * sendRequest passes null headers, so the third formatted value is empty there.
     */
    private AsposeException parseServerError(String stream, TextBuilder headers) {
        try
        {
            JsonObject obj = new JsonObject(stream);
            if (!obj.has(StringDecoder.decode(new byte[]{})))
            {
                return null;
            }
            String key = obj.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));
            if (ignoredErrorCodes.containsItem(key))
            {
                return null;
            }
            return new AsposeBadServerResponceException(StringUtils.format(StringDecoder.decode(new byte[]{})
                , new Object[]{key, obj.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), headers != null? headers.toString() : ""}));
        }
        catch (Exception e)
        {
            return null;
        }
    }

}
