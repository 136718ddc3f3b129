package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAlternateIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Converts the Ids in sourceIds array into ids specified by destinationFormat.
 * 
 * <p>Java class for ConvertIdType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConvertIdType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="SourceIds" type="{http://schemas.microsoft.com/exchange/services/2006/types}NonEmptyArrayOfAlternateIdsType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="DestinationFormat" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}IdFormatType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdType", propOrder = {
    "sourceIds"
})
public class ConvertIdType
    extends BaseRequestType
{


    /**
     * Gets the value of the sourceIds property.
     * 
     * @return
     *     possible object is
     *     {@link NonEmptyArrayOfAlternateIdsType }
     *     
     */
    public NonEmptyArrayOfAlternateIdsType getSourceIds() {
        // Null until one of the two setSourceIds overloads has been called.
        return sourceIds;
    }

    /**
     * Sets the value of the sourceIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link NonEmptyArrayOfAlternateIdsType }
     *     
     */
    public void setSourceIds(NonEmptyArrayOfAlternateIdsType value) {
        // Stores the array directly, without filtering its contents or checking whether it is
        // empty.
        this.sourceIds = value;
    }

    /**
     * Gets the value of the destinationFormat property.
     * 
     * @return
     *     possible object is
     *     {@link IdFormatType }
     *     
     */
    public IdFormatType getDestinationFormat() {
        // Null if unset; the schema requires this attribute, but nothing here checks that.
        return destinationFormat;
    }

    /**
     * Sets the value of the destinationFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link IdFormatType }
     *     
     */
    public void setDestinationFormat(IdFormatType value) {
        // Null is accepted and leaves the required DestinationFormat attribute out of the
        // marshalled request.
        this.destinationFormat = value;
    }

    @XmlElement(name = "SourceIds", required = true)
    protected NonEmptyArrayOfAlternateIdsType sourceIds;
    // This is written as an XML attribute rather than a child element, so it is not part of
    // propOrder.
    @XmlAttribute(name = "DestinationFormat", required = true)
    protected IdFormatType destinationFormat;

    /**
     * Sets the source ids, skipping null entries.
     * 
     * @param alternateIds the ids to convert
     */
	public void setSourceIds(AlternateIdBaseType[] alternateIds) {
		// Always replaces any earlier sourceIds, so calling this method twice keeps only the
		// second array's ids.
		sourceIds = new NonEmptyArrayOfAlternateIdsType();
		// A null array throws NullPointerException here, after sourceIds has already been replaced
		// with an empty container.
		for (AlternateIdBaseType identity : alternateIds) {
			// Null entries are skipped, so an array made only of nulls leaves an empty container;
			// for example, {a, null, b} adds two ids.
			if (identity != null) {
				// The cast throws ClassCastException for any non-null entry that is not an
				// AlternateIdType. Entries added before that point stay in the container.
				sourceIds.add((AlternateIdType) identity);
			}
		}
	}

}
