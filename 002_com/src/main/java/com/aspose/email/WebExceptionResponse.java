package com.aspose.email;

import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/**
 * The answer of a web request made through {@link HttpWebResponse}, also the one a
 * failed request's WebException carries.
 */
class WebExceptionResponse implements IDisposable, WebResponse
{
  private final HttpWebResponse response;

  public WebExceptionResponse(Object response)
  {
    this.response = (HttpWebResponse) response;
  }

  @Override
  public boolean isRedirect()
  {
    int statusCode = getStatusCode();
    return statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307;
  }

  @Override
  public String dumpHeaders()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("HTTP ").append(getStatusCode()).append(' ').append(getStatusMessage()).append('\n');
    for (String name : response.getHeaders().getKeys())
    {
      sb.append(name).append(": ").append(response.getHeaders().get(name)).append('\n');
    }
    sb.append('\n');
    return sb.toString();
  }

  @Override
  public boolean isTextContent()
  {
    return response.getContentType().toLowerCase().startsWith("text/");
  }

  @Override
  public String getContentDisposition()
  {
    return getHeader("Content-Disposition");
  }

  @Override
  public String getContentEncoding()
  {
    return getHeader("Content-Encoding");
  }

  @Override
  public Stream getContent()
  {
    return response.getResponseStream();
  }

  @Override
  public UriSource getUrl()
  {
    return response.getResponseUri();
  }

  @Override
  public IGenericDictionary<String, String> getHeaders()
  {
    IGenericDictionary<String, String> headers = new Dictionary<String, String>();
    for (String name : response.getHeaders().getKeys())
    {
      headers.addItem(name, response.getHeaders().get(name));
    }
    return headers;
  }

  @Override
  public int getStatusCode()
  {
    return response.getStatusCode();
  }

  @Override
  public String getStatusMessage()
  {
    return response.getStatusDescription();
  }

  @Override
  public String getHeader(String name)
  {
    return response.getHeaders().get(name);
  }

  @Override
  public void dispose()
  {
    response.dispose();
  }
}
