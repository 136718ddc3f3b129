package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeleteItemType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeleteItemType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="ItemIds" type="{http://schemas.microsoft.com/exchange/services/2006/types}NonEmptyArrayOfBaseItemIdsType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="DeleteType" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}DisposalType" />
 *       &lt;attribute name="SendMeetingCancellations" type="{http://schemas.microsoft.com/exchange/services/2006/types}CalendarItemCreateOrDeleteOperationType" />
 *       &lt;attribute name="AffectedTaskOccurrences" type="{http://schemas.microsoft.com/exchange/services/2006/types}AffectedTaskOccurrencesType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemType", propOrder = {
    "itemIds"
})
public class DeleteItemType
    extends BaseRequestType
{

    // ItemIds is the only child element, so it is the only entry in propOrder. The three fields
    // below are attributes and are not ordered.
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    // The only required attribute of this type. The two after it are optional and may stay null.
    @XmlAttribute(name = "DeleteType", required = true)
    protected DisposalType deleteType;
    // Optional. When this is null the attribute is left out of the output entirely.
    @XmlAttribute(name = "SendMeetingCancellations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingCancellations;
    // Optional. When this is null the attribute is omitted, the same as for
    // SendMeetingCancellations.
    @XmlAttribute(name = "AffectedTaskOccurrences")
    protected AffectedTaskOccurrencesType affectedTaskOccurrences;

    /**
     * Gets the value of the itemIds property.
     * 
     * @return
     *     possible object is
     *     {@link NonEmptyArrayOfBaseItemIdsType }
     *     
     */
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        // Returns the live container, so changes made through it affect this request.
        return itemIds;
    }

    /**
     * Sets the value of the itemIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link NonEmptyArrayOfBaseItemIdsType }
     *     
     */
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        // Replaces whatever the ItemIdType[] overload built earlier.
        this.itemIds = value;
    }

    /**
     * Gets the value of the deleteType property.
     * 
     * @return
     *     possible object is
     *     {@link DisposalType }
     *     
     */
    public DisposalType getDeleteType() {
        // Null on a new instance, although the schema requires the attribute.
        return deleteType;
    }

    /**
     * Sets the value of the deleteType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DisposalType }
     *     
     */
    public void setDeleteType(DisposalType value) {
        // Stores the value without validation, and null is accepted.
        this.deleteType = value;
    }

    /**
     * Gets the value of the sendMeetingCancellations property.
     * 
     * @return
     *     possible object is
     *     {@link CalendarItemCreateOrDeleteOperationType }
     *     
     */
    public CalendarItemCreateOrDeleteOperationType getSendMeetingCancellations() {
        // Null means the attribute was absent or never set.
        return sendMeetingCancellations;
    }

    /**
     * Sets the value of the sendMeetingCancellations property.
     * 
     * @param value
     *     allowed object is
     *     {@link CalendarItemCreateOrDeleteOperationType }
     *     
     */
    public void setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType value) {
        // Storing null removes the attribute from marshalled output.
        this.sendMeetingCancellations = value;
    }

    /**
     * Gets the value of the affectedTaskOccurrences property.
     * 
     * @return
     *     possible object is
     *     {@link AffectedTaskOccurrencesType }
     *     
     */
    public AffectedTaskOccurrencesType getAffectedTaskOccurrences() {
        // Null means the attribute was absent or never set.
        return affectedTaskOccurrences;
    }

    /**
     * Sets the value of the affectedTaskOccurrences property.
     * 
     * @param value
     *     allowed object is
     *     {@link AffectedTaskOccurrencesType }
     *     
     */
    public void setAffectedTaskOccurrences(AffectedTaskOccurrencesType value) {
        // Storing null removes the attribute from marshalled output.
        this.affectedTaskOccurrences = value;
    }

    /*
     * Helper function to set array of ItemIdType (derived from BaseItemIdType) in  DeleteItem Req
     *
     */
    public void setItemIds(ItemIdType[] value) {
        // Always creates a new container, so ids from earlier calls are lost.
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        // Keeps the array order. A null array throws NullPointerException when the loop starts.
        for(ItemIdType obj : value){
            // Null entries are dropped. For example, {x, null} adds only x. An array holding only
            // nulls leaves the container empty.
            if(obj != null){
                this.itemIds.add(obj);
            }
        }
    }

}
