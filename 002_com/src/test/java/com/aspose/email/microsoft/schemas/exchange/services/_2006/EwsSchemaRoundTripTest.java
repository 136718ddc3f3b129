package com.aspose.email.microsoft.schemas.exchange.services._2006;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

/** The CreateItem request the EWS client builds, and the reply it reads, through JAXB and back. */
class EwsSchemaRoundTripTest {
    private static final String M = "http://schemas.microsoft.com/exchange/services/2006/messages";
    private static final String T = "http://schemas.microsoft.com/exchange/services/2006/types";

    private static <V> V roundTrip(String name, Class<V> type, V value, String... expected) throws Exception {
        JAXBContext context = JAXBContext.newInstance(type);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(new JAXBElement<V>(new QName(M, name), type, value), xml);
        for (String part : expected) {
            assertTrue(xml.toString().contains(part), part + " in " + xml);
        }
        return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), type).getValue();
    }

    @Test
    void createItemRequestAndResponse() throws Exception {
        // the request as EwsClientBase.createItemRequest and its caller fill it
        MessageType message = new MessageType();
        message.setSubject("Quarterly report");
        message.setBody(new BodyType());
        message.getBody().setBodyType(BodyTypeType.HTML);
        message.getBody().setValue("<p>see attached</p>");
        EmailAddressType to = new EmailAddressType();
        to.setEmailAddress("bob@example.org");
        message.setToRecipients(new EmailAddressType[] { to, null });
        ExtendedPropertyType flags = new ExtendedPropertyType();
        flags.setExtendedFieldURI(new PathToExtendedFieldType());
        flags.getExtendedFieldURI().setPropertyTag("0x0E07");
        flags.getExtendedFieldURI().setPropertyType(MapiPropertyTypeType.INTEGER);
        flags.setItem("8");
        message.setExtendedProperty(new ExtendedPropertyType[] { flags });
        DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
        inbox.setId(DistinguishedFolderIdNameType.INBOX);
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(inbox);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[] { message });

        CreateItemType sent = roundTrip("CreateItem", CreateItemType.class, request,
                "MessageDisposition=\"SaveOnly\"", "DistinguishedFolderId Id=\"inbox\"", "BodyType=\"HTML\"",
                "PropertyType=\"Integer\"");
        assertEquals(DistinguishedFolderIdNameType.INBOX, ((DistinguishedFolderIdType) sent.getSavedItemFolderId().getItem()).getId());
        MessageType back = (MessageType) sent.getItems().getItemOrMessageOrCalendarItem().get(0);
        assertEquals("Quarterly report", back.getSubject());
        assertEquals(BodyTypeType.HTML, back.getBody().getBodyType());
        assertEquals("<p>see attached</p>", back.getBody().getValue());
        assertEquals(1, back.getToRecipientsArray().length);
        assertEquals("bob@example.org", back.getToRecipients(0).getEmailAddress());
        assertEquals("0x0E07", back.getExtendedProperty().get(0).getExtendedFieldURI().getPropertyTag());
        assertEquals("8", back.getExtendedProperty().get(0).getItem());

        // the reply as a server sends it, read, written again and read back the way EwsClientBase
        // reads the new item's id
        String reply = "<m:CreateItemResponse xmlns:m=\"" + M + "\" xmlns:t=\"" + T + "\"><m:ResponseMessages>"
                + "<m:CreateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>"
                + "<m:Items><t:Message><t:ItemId Id=\"AAMkAD1=\" ChangeKey=\"CQAAAB==\"/></t:Message></m:Items>"
                + "</m:CreateItemResponseMessage></m:ResponseMessages></m:CreateItemResponse>";
        CreateItemResponseType response = JAXBContext.newInstance(CreateItemResponseType.class).createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(reply)), CreateItemResponseType.class).getValue();
        CreateItemResponseType received = roundTrip("CreateItemResponse", CreateItemResponseType.class, response,
                "CreateItemResponseMessage ResponseClass=\"Success\"", "NoError</", "ItemId Id=\"AAMkAD1=\"");
        ResponseMessageType first = received.getResponseMessages().getItems().get(0);
        assertEquals(ResponseClassType.SUCCESS, first.getResponseClass());
        assertEquals(ResponseCodeType.NO_ERROR, first.getResponseCode());
        ItemIdType id = ((ItemInfoResponseMessageType) first).getItems().getItems()[0].getItemId();
        assertEquals("AAMkAD1=", id.getId());
        assertEquals("CQAAAB==", id.getChangeKey());
    }

    @Test
    void findFolderRequestPagesUnderTheSchemaName() throws Exception {
        // the request as EwsMessageFetcher.listSubFoldersByPage builds it for the third page of ten
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(10);
        pageView.setOffset(20);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
        inbox.setId(DistinguishedFolderIdNameType.INBOX);
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { inbox });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.setItem(pageView);

        FindFolderType sent = roundTrip("FindFolder", FindFolderType.class, request,
                ":IndexedPageFolderView ", "Offset=\"20\"", "MaxEntriesReturned=\"10\"");
        assertEquals(Integer.valueOf(20), sent.getItem().getOffset());
    }
}
