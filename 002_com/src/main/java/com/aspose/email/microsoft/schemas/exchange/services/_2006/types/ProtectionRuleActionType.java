package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ProtectionRuleActionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ProtectionRuleActionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Argument" type="{http://schemas.microsoft.com/exchange/services/2006/types}ProtectionRuleArgumentType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Name" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}ProtectionRuleActionKindType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProtectionRuleActionType", propOrder = {
    "argument"
})
public class ProtectionRuleActionType {

    // Optional and repeatable: an empty or null list writes no Argument elements. Arguments are
    // written in list order.
    @XmlElement(name = "Argument")
    protected List<ProtectionRuleArgumentType> argument;
    // Required attribute Name. Nothing in this class prevents marshalling while it is still null.
    @XmlAttribute(name = "Name", required = true)
    protected ProtectionRuleActionKindType name;

    /**
     * Gets the value of the argument property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the argument property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getArgument().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ProtectionRuleArgumentType }
     * 
     * 
     */
    public List<ProtectionRuleArgumentType> getArgument() {
        // Lazy creation on first access. Callers add arguments through the returned live list, in
        // the order they should be written.
        if (argument == null) {
            argument = new ArrayList<ProtectionRuleArgumentType>();
        }
        return this.argument;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link ProtectionRuleActionKindType }
     *     
     */
    public ProtectionRuleActionKindType getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProtectionRuleActionKindType }
     *     
     */
    public void setName(ProtectionRuleActionKindType value) {
        this.name = value;
    }

}
