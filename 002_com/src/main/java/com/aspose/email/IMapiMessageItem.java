package com.aspose.email;

/** 
 The MAPI item types kept in a message: mails, calendar items, contacts, tasks, notes, journal entries and distribution lists.
*/
public interface IMapiMessageItem
{
    /** 
     Gets the message class of the item.
    */
    String getMessageClass();

    /** 
     Gets the subject of the item.
    */
    String getSubject();

    /** 
     Sets the subject of the item.
    */
    void setSubject(String value);

    /** 
     Gets the body of the item.
    */
    String getBody();

    /** 
     Sets the body of the item.
    */
    void setBody(String value);
}
