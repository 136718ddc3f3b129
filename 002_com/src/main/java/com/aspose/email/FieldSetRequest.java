/*
 * Lists contacts like its base class but adds two request headers, the second carrying fieldValue.
 */
package com.aspose.email;

import com.aspose.email.internal.http.RequestWriter;

class FieldSetRequest extends ContactListFetcher {
  protected String fieldValue;
  
  public FieldSetRequest(IBaseGmailClient connection, String fieldValue)
  {
    super(connection);
    this.fieldValue = fieldValue;
  }
  
  @Override
  protected void configureRequest(RequestWriter e){
    e.addHeader(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
    e.addHeader(zblv.a(new byte[]{}), fieldValue);
  }
}
