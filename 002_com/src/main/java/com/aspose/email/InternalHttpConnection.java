/*
 * WebRequest built on the library's own HTTP request delegate. Almost every setter forwards
 * directly to the delegate. execute turns a WebException into a WrappedRetryableError, so callers
 * handle failures the same way as with the java.net transport. Loading the class also installs a
 * process-wide certificate validation callback.
 */
package com.aspose.email;

import com.aspose.email.internal.callbacks.CertificateCallback;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.net.CertificateRegistry;
import com.aspose.email.internal.net.CookieJar;
import com.aspose.email.internal.net.HttpRequestDelegate;
import com.aspose.email.internal.net.HttpRequestFactory;
import com.aspose.email.internal.net.SslPolicy;
import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.security.SslPolicyErrors;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

class InternalHttpConnection implements WebRequest
{
  private final HttpRequestDelegate delegate;
  
  static
  {
    // Runs once at class load and replaces the validation callback in CertificateRegistry for
    // every user of it, not just this class.
    CertificateRegistry.setValidationCallback(new CertificateCallback()
    {
      @Override
      public boolean validate(Object sender, CertificateInfo certificate, SslPolicyErrors policyErrors, int errorFlags)
      {
        // The sender, certificate and policy-error arguments are not consulted; only errorFlags
        // decides.
        return InternalHttpConnection.validateServerCertificate(sender, certificate, policyErrors, errorFlags);
      }
    });
  }

  public static boolean validateServerCertificate(Object sender, CertificateInfo certificate, SslPolicyErrors policyErrors, int errorFlags)
  {
    // the certificate is accepted only when validation reported no errors
    return errorFlags == 0;
  }
  
  public InternalHttpConnection(UriSource url)
  {
    this.delegate = ((HttpRequestDelegate)HttpRequestFactory.create(url));
  }
  
  @Override
  public Stream getRequestStream()
  {
    return this.delegate.getRequestStream();
  }
  
  @Override
  public WebResponse execute() throws WrappedRetryableError
  {
    try
    {
      // Successful responses are wrapped so that both transports hand back the same WebResponse
      // contract.
      return new WebExceptionResponse(this.delegate.getResponse());
    }
    catch (WebException ex)
    {
      // The WebException is kept inside WebExceptionError, so its status and any attached response
      // remain available through the wrapper.
      throw new WrappedRetryableError(new WebExceptionError(ex));
    }
  }
  
  @Override
  public void setKeepAlive(boolean value)
  {
    this.delegate.setKeepAlive(value);
  }
  
  @Override
  public void setTimeout(int value)
  {
    this.delegate.setTimeout(value);
  }
  
  @Override
  public void setMethod(String value)
  {
    this.delegate.setMethod(value);
  }
  
  @Override
  public void setContentType(String value)
  {
    this.delegate.setContentType(value);
  }
  
  @Override
  public void setFollowRedirects(boolean value)
  {
    // Redirect following maps to the delegate's auto-redirect switch.
    this.delegate.setAllowAutoRedirect(value);
  }
  
  @Override
  public void setBuffered(boolean value)
  {
    this.delegate.setBuffered(value);
  }
  
  @Override
  public void setAccept(String value)
  {
    this.delegate.setAccept(value);
  }
  
  @Override
  public void setNoCacheHeaders()
  {
    this.delegate.setCacheControl(ByteStringDecoder.decode(new byte[]{}));
    this.delegate.setPragma(
      ByteStringDecoder.decode(new byte[]{}));
  }
  
  @Override
  public void setCredentials(ICredentials value)
  {
    this.delegate.setCredentials(value);
  }
  
  @Override
  public void setUseDefaultCredentials(boolean value)
  {
    this.delegate.setUseDefaultCredentials(value);
  }
  
  @Override
  public boolean getUseDefaultCredentials()
  {
    return this.delegate.getUseDefaultCredentials();
  }
  
  @Override
  public void setCookies(CookieJar value)
  {
    this.delegate.setCookies(value);
  }
  
  @Override
  public void setRequestHeader(String name, String value)
  {
    // set replaces an existing value for the same header name instead of adding a second one.
    this.delegate.getHeaders().set(name, value);
  }
  
  @Override
  public void setSslPolicy(SslPolicy value)
  {
    this.delegate.setSslPolicy(value);
  }
  
  @Override
  public String dumpRequest()
  {
    TextBuilder sb = new TextBuilder();
    // The line format is method and absolute URI, followed by one line per header and a closing
    // newline, matching the java.net transport's dump.
    sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { this.delegate.getMethod(), this.delegate.getRequestUri().getAbsoluteUri() }));
    for (String name : (Iterable<String>) this.delegate.getHeaders().getAllKeys()) {
      sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { name, this.delegate.getHeaders().get(name) }));
    }
    sb.append("\n");
    return sb.toString();
  }
}
