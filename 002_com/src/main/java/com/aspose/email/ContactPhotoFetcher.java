/*
 * Downloads a contact photo: the id, after one replacement, becomes the request URI.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class ContactPhotoFetcher extends GmailResponseRequest {
  // The parsed photo object.
  protected ContactPhoto photo;
  
  ContactPhotoFetcher(IBaseGmailClient connection, String id){
    super(connection);
    requestUri = StringUtils.replace(id, zblv.a(new byte[]{}), zblv.a(new byte[]{}));
    httpMethod = zblv.a(new byte[]{});
  }
  
  @Override
  protected void handleResponse(String contentType, byte[] body, TextBuilder value)
  {
    // The raw response bytes become the photo unchanged; the content type is ignored.
    photo = new ContactPhoto(body, -1);
  }

  public final ContactPhoto getPhoto() {
    return photo;
  }
}
