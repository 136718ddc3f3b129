package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             The array of free busy response.
 *         
 * 
 * <p>Java class for ArrayOfFreeBusyResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfFreeBusyResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FreeBusyResponse" type="{http://schemas.microsoft.com/exchange/services/2006/messages}FreeBusyResponseType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFreeBusyResponse", propOrder = {
    "freeBusyResponse"
})
public class ArrayOfFreeBusyResponse {

    // Optional and repeatable; a response may legally contain no FreeBusyResponse elements.
    @XmlElement(name = "FreeBusyResponse")
    protected List<FreeBusyResponseType> freeBusyResponse;

    /**
     * Gets the value of the freeBusyResponse property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the freeBusyResponse property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFreeBusyResponse().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FreeBusyResponseType }
     * 
     * 
     */
    public List<FreeBusyResponseType> getFreeBusyResponse() {
        // Lazy initialisation avoids null for callers, because JAXB leaves the field null when no
        // elements are present.
        if (freeBusyResponse == null) {
            freeBusyResponse = new ArrayList<FreeBusyResponseType>();
        }
        // The returned list is live; there is no setter, so mutating it is the only way to change
        // the contents.
        return this.freeBusyResponse;
    }

    /**
     * This method returns count of free busy messages in response.
     * 
     * @return the number of free busy responses
     */
    public int size(){
    	// Calls the getter instead of reading the field, so an absent list counts as 0 and is then
    	// initialised.
    	return getFreeBusyResponse().size();
    }
}
