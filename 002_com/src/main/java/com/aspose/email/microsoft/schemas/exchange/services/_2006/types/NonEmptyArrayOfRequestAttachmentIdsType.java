package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NonEmptyArrayOfRequestAttachmentIdsType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NonEmptyArrayOfRequestAttachmentIdsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AttachmentId" type="{http://schemas.microsoft.com/exchange/services/2006/types}RequestAttachmentIdType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfRequestAttachmentIdsType", propOrder = { "attachmentId" })
public class NonEmptyArrayOfRequestAttachmentIdsType {

    // There is no required flag: the schema fragment allows zero AttachmentId elements, so an
    // empty or null list is valid content.
    @XmlElement(name = "AttachmentId")
    protected List<RequestAttachmentIdType> attachmentId;

    /**
     * Gets the value of the attachmentId property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the attachmentId property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAttachmentId().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RequestAttachmentIdType }
     *
     *
     */
    public List<RequestAttachmentIdType> getAttachmentId() {
        // Null until first access. Lazy creation means both this getter and size() always work on
        // a real list.
        if (attachmentId == null) {
            attachmentId = new ArrayList<>();
        }
        return this.attachmentId;
    }

    /**
     * Gets the size of the child collection.
     *
     * @return the size
     */
    public int size() {
        // Goes through the getter, so asking a fresh object for its size creates the empty list
        // and returns 0 instead of failing on a null field.
        return this.getAttachmentId().size();
    }

}
