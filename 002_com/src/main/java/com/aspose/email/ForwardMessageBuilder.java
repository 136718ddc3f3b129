/*
 * Builds a new message that forwards an existing one, in both MailMessage and MapiMessage form.
 * Each overload checks the original for null, creates an empty message with a formatted subject,
 * and sets the builder's sender when one is set. It then passes both messages to the inherited
 * applyResponse. In addition mode 2 it also copies those attachments of the original that the new
 * message does not already hold.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/**
*  Message builder for creating forward messages from an original message.
 
   */
public class ForwardMessageBuilder extends ResponseMessageBuilder
{
        
    /**
     * Builds forward MailMessage based on original message.
     * @param message The original message.
     * @return New forward MailMessage.
      
      */
     @Override
     public MailMessage buildResponse(MailMessage message)
     {
         Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));
         MailMessage mm = new MailMessage(false);
         mm.setSubject(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { message.getSubject() }));
         
         if (this.getSender() != null)
         {
         	mm.setFrom(this.getSender());
         }

         applyResponse(message, mm);
         
         // Attachments are matched by content id, so one whose id is already present after
         // applyResponse is not added a second time.
         if (this.getAdditionMode() == 2)
         {
             for (Attachment att : message.getAttachments())
             {
                 if (!mm.getAttachments().containsContentId(att.getContentId()))
                 {
                	 mm.getAttachments().addItem(att.copy());
                 }
             }
         }

         return mm;
     }

     /**
     * Builds forward MapiMessage based on original message.
     * @param message The original message.
     * @return New forward MapiMessage.
      
      */
     @Override
     public MapiMessage buildResponse(MapiMessage message)
     {
         Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));
         // The new message keeps the original's Unicode setting.
         int unicodeFlag = message.isStoreUnicodeOk() ? 1 : 0;
         MapiMessage msg = new MapiMessage(StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, StringUtils.EMPTY, unicodeFlag, false);
         msg.setSubject(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { message.getSubject() }));
         // Selects the Unicode variant of the property tag
         int subjectIndex = msg.isStoreUnicodeOk() ? 1 : 0;
         String subject = message.getSubject();
         if (subject == null)
         	subject = "";
         // Stores the original subject, or empty bytes when it is null, under this property in the
         // new message's encoding, besides the formatted subject set above.
         msg.setProperty(new MapiProperty(7340062L + subjectIndex, msg.getEncoding().getBytes(subject)));

         if (this.getSender() != null)
         {
                msg.setSenderEmailAddress(this.getSender().getAddress());
                msg.setSenderName(this.getSender().getDisplayName());
         }
         
         applyResponse(message, msg);
         
         if (this.getAdditionMode() == 2)
         {
             for (MapiAttachment att : message.getAttachments())
             {
            	 // The name used for matching is the long file name, else the short one, else the
            	 // pattern filled with the attachment's 1-based position, so a nameless third
            	 // attachment uses 3.
            	 String attName = att.getLongFileName();
            	 if (attName == null)
            		 attName = att.getFileName();
            	 if (attName == null)
            	 {
            		 attName = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.box(message.getAttachments().indexOfItem(att) + 1) });
            	 }
            	 
            	 // An attachment whose name is already present in the new message is not added
            	 // again.
            	 if (!msg.getAttachments().containsFileName(attName))
            	 {
            		    msg.getAttachments().addItem(att.copy());
            	 }
             }                
         }

         return msg;
     }

 	
 }
