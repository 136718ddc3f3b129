package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CDRDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CreateUMCallDataRecordType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CreateUMCallDataRecordType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="CDRData" type="{http://schemas.microsoft.com/exchange/services/2006/types}CDRDataType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateUMCallDataRecordType", propOrder = {
    "cdrData"
})
public class CreateUMCallDataRecordType
    extends BaseRequestType
{

    // Marked required, so the schema expects a CDRData element in every request. The field itself
    // starts as null, and nothing here checks it before the object is sent.
    @XmlElement(name = "CDRData", required = true)
    protected CDRDataType cdrData;

    /**
     * Gets the value of the cdrData property.
     * 
     * @return
     *     possible object is
     *     {@link CDRDataType }
     *     
     */
    public CDRDataType getCDRData() {
        // Returns the stored reference, not a copy. Changes made through it show up in this
        // request.
        return cdrData;
    }

    /**
     * Sets the value of the cdrData property.
     * 
     * @param value
     *     allowed object is
     *     {@link CDRDataType }
     *     
     */
    public void setCDRData(CDRDataType value) {
        // Accepts null, which clears the element even though the schema requires it.
        this.cdrData = value;
    }

}
