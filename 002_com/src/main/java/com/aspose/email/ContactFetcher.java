/*
 * Loads one contact by id. The constructor turns the parsed identifier into a request URI and sets
 * the HTTP method. parseContent then reads the returned entry into a Contact, which getContact
 * exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.ai.ContentReader;
import com.aspose.email.internal.util.StringUtils;

class ContactFetcher extends GmailResponseRequest {
  private Contact contact;
  
  public ContactFetcher(IBaseGmailClient connection, String id){
    super(connection);

    GoogleIdentity contactId = GoogleIdentity.parseIdentifier(id);
    
    // The identifier value is normalized, then passed through two string replacements to form the
    // request URI.
    this.requestUri = StringUtils.replace(StringUtils.replace(StringUtils.normalize(contactId.getValue()), 
                                         zblv.a(new byte[]{}), 
                                         zblv.a(new byte[]{})),
                           zblv.a(new byte[]{}),
                           zblv.a(new byte[]{}));
      
    this.httpMethod = zblv.a(new byte[]{});
  }

  @Override
  protected void parseContent(ContentReader jsonObject, TextBuilder value)
  {
    // Moves the reader to the entry element, takes its outer XML and strips a prefix built from
    // ContactFieldNames.PREFIX. It then loads the result into a MapiItem for ContactReader.
    jsonObject.readToFollowing(StringConstants2.ENTRY);
   	MapiItem mi = new MapiItem();
   	mi.load(StringUtils.replace(jsonObject.readOuterXml(),
   	        StringUtils.format(zblv.a(new byte[]{}), new Object[]{ContactFieldNames.PREFIX}), ""));
    
    ContactReader reader = new ContactReader(mi,true);
    this.contact = reader.read();	
  }
  
  public final Contact getContact() {
    return this.contact;
  }
}
