package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NonEmptyArrayOfSubscriptionIdsType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NonEmptyArrayOfSubscriptionIdsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SubscriptionId" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfSubscriptionIdsType", propOrder = { "subscriptionId" })
public class NonEmptyArrayOfSubscriptionIdsType {

    // Plain strings, one SubscriptionId element each, written in list order. required = true is
    // not enforced here, so an empty list is possible and writes nothing.
    @XmlElement(name = "SubscriptionId", required = true)
    protected List<String> subscriptionId;

    /**
     * Gets the value of the subscriptionId property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the subscriptionId property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSubscriptionId().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getSubscriptionId() {
        // The field is null until the getter first runs. Creating the list on demand keeps callers
        // free of null checks.
        if (subscriptionId == null) {
            subscriptionId = new ArrayList<>();
        }
        return this.subscriptionId;
    }

}
