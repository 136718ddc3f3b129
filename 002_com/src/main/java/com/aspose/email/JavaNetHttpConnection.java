/*
 * WebRequest built directly on java.net.HttpURLConnection. The setters mostly record values in
 * fields, and execute applies them in the order HttpURLConnection requires: request method and
 * auth header, then timeouts and redirects, then the body, then reading the status. A status of
 * 400 or higher and every IOException are reported through a WrappedRetryableError holding an
 * HttpConnectionError.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.SslPolicy;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class JavaNetHttpConnection implements WebRequest
{
  private final HttpURLConnection connection;
  private MemoryStream requestBody;
  private String method;
  private boolean followRedirects;
  /**
   * The default is 30000 ms; it is applied to both the connect and read timeouts only when execute
   * runs.
   */
  private int timeoutMs = 30000;
  private ICredentials credentials;
  private boolean useDefaultCredentials;
  private boolean keepAlive;

  public JavaNetHttpConnection(UriSource url)
  {
    try
    {
      this.connection = (HttpURLConnection)new URL(url.toString()).openConnection();
    }
    catch (MalformedURLException ex)
    {
      // Construction failures become AutodiscoverException carrying only the exception's message.
      throw new AutodiscoverException(ex.getMessage());
    }
    catch (IOException ex)
    {
      throw new AutodiscoverException(ex.getMessage());
    }
  }
  
  @Override
  public Stream getRequestStream()
  {
    // The same buffer is returned on every call, so separate writes append to one body.
    if (this.requestBody == null)
    {
      this.requestBody = new NonDisposingMemoryStream();
    }
    return this.requestBody;
  }

  /**
   * A caller that disposes the request stream after writing must not discard the body before
   * execute reads it with toArray.
   */
  class NonDisposingMemoryStream
    extends MemoryStream
  {
    @Override
    protected void dispose(boolean disposing) {}
    
    @Override
    public void dispose() {}
  }
  
  private boolean isAnonymous(ICredentials creds)
  {
    if (creds == null) {
      return true;
    }
    // Any credential that is not a NetworkCredential fails this cast with ClassCastException.
    NetworkCredential nc = (NetworkCredential)creds;
    // A null or empty user name counts as anonymous, so no auth header is added.
    return (nc.getUserName() == null) || (nc.getUserName().equals(""));
  }
  
  @Override
  public WebResponse execute() throws WrappedRetryableError
  {
    int statusCode = 0;
    try
    {
      // These calls must come before the connection opens; HttpURLConnection rejects request
      // changes once it is connected.
      this.connection.setUseCaches(false);
      this.connection.setRequestMethod(this.method);
      // The auth header is added only for one specific method and only when the credentials are
      // not anonymous.
      if ((this.method.equals(ByteStringDecoder.decode(new byte[]{}))) && (!isAnonymous(this.credentials)))
      {
        NetworkCredential netCredential = (NetworkCredential)this.credentials;
        String domain = netCredential.getDomain() == null ? "" : netCredential.getDomain();
        String str1;
        if (domain.equals("")) {
          str1 = "";
        } else {
          str1 = new StringBuilder().append(domain).append("\\").toString();
        }
        String login = str1 + netCredential.getUserName();
        String password = netCredential.getPassword();
        // The header value is a prefix followed by the Base64 of login:password, encoded with the
        // named charset.
        String encoded = java.util.Base64.getEncoder().encodeToString((login + ":" + password).getBytes(ByteStringDecoder
          .decode(new byte[]{})));
        this.connection.setRequestProperty(ByteStringDecoder
          .decode(new byte[]{}), new StringBuilder().append(ByteStringDecoder
          .decode(new byte[]{})).append(encoded).toString());
      }
      this.connection.setConnectTimeout(this.timeoutMs);
      this.connection.setReadTimeout(this.timeoutMs);
      this.connection.setInstanceFollowRedirects(this.followRedirects);
      // The body is sent only when one exists and is non-empty; otherwise no output stream is
      // opened.
      if ((this.requestBody != null) && (this.requestBody.getLength() > 0L))
      {
        this.connection.setDoInput(true);
        // setDoOutput must be set before getOutputStream, which is what starts the request with a
        // body.
        this.connection.setDoOutput(true);
        BufferedOutputStream bos = new BufferedOutputStream(this.connection.getOutputStream());
        

        byte[] bytes = this.requestBody.toArray();
        bos.write(bytes, 0, bytes.length);
        bos.flush();
      }
      // getResponseCode may itself throw; statusCode then stays 0, and the error reports that it
      // has no response.
      statusCode = this.connection.getResponseCode();
      String responseMessage = this.connection.getResponseMessage();
      // Error statuses are turned into an IOException so they share the catch below, which keeps
      // the real status code.
      if (statusCode >= 400) {
        throw new IOException(new StringBuilder()
          .append(ByteStringDecoder.decode(new byte[]{})).append(statusCode).append(") ").append(responseMessage).toString());
      }
      return new HttpResponse(this.connection, statusCode, responseMessage);
    }
    catch (IOException ex)
    {
      // Passing the connection and status lets the error build an HttpResponse later when a status
      // was reached.
      throw new WrappedRetryableError(new HttpConnectionError(ex, this.connection, statusCode));
    }
  }
  
  @Override
  public void setKeepAlive(boolean keepAlive)
  {
    this.keepAlive = keepAlive;
  }
  
  @Override
  public void setTimeout(int milliSeconds)
  {
    this.timeoutMs = milliSeconds;
  }
  
  @Override
  public void setMethod(String method)
  {
    this.method = method;
  }
  
  @Override
  public void setContentType(String contentType) {}
  
  @Override
  public void setFollowRedirects(boolean value)
  {
    this.followRedirects = value;
  }
  
  @Override
  public void setBuffered(boolean value) {}
  
  @Override
  public void setAccept(String value) {}
  
  @Override
  public void setNoCacheHeaders()
  {
    this.connection.setRequestProperty(ByteStringDecoder
      .decode(new byte[]{}), ByteStringDecoder
      .decode(new byte[]{}));
    this.connection.setRequestProperty(ByteStringDecoder
      .decode(new byte[]{}), ByteStringDecoder
      .decode(new byte[]{}));
  }
  
  @Override
  public void setCredentials(ICredentials value)
  {
    this.credentials = value;
  }
  
  @Override
  public void setUseDefaultCredentials(boolean value)
  {
    this.useDefaultCredentials = value;
  }
  
  @Override
  public boolean getUseDefaultCredentials()
  {
    return this.useDefaultCredentials;
  }
  
  @Override
  public void setCookies(CookieJar value) {}
  
  @Override
  public void setRequestHeader(String name, String value)
  {
    // setRequestProperty replaces any earlier value for the same name.
    this.connection.setRequestProperty(name, value);
  }
  
  @Override
  public void setSslPolicy(SslPolicy value) {}
  
  @Override
  public String dumpRequest()
  {
    TextBuilder sb = new TextBuilder();
    sb.append(StringUtils.format(ByteStringDecoder
      .decode(new byte[]{}), new Object[] { this.connection.getRequestMethod(), this.connection.getURL().toString() }));
    // Must run before execute, since HttpURLConnection will not list request properties once it is
    // connected.
    for (String name : this.connection.getRequestProperties().keySet()) {
      sb.append(StringUtils.format(ByteStringDecoder
        .decode(new byte[]{}), new Object[] { name, this.connection.getRequestProperty(name) }));
    }
    sb.append("\n");
    return sb.toString();
  }
}
