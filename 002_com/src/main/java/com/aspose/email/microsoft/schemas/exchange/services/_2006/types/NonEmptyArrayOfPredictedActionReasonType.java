package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NonEmptyArrayOfPredictedActionReasonType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NonEmptyArrayOfPredictedActionReasonType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PredictedActionReason" type="{http://schemas.microsoft.com/exchange/services/2006/types}PredictedActionReasonType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPredictedActionReasonType", propOrder = { "predictedActionReason" })
public class NonEmptyArrayOfPredictedActionReasonType {

    // JAXB fills and reads this field directly through field access. required = true only
    // describes the schema; this class never checks that at least one PredictedActionReason is
    // present.
    @XmlElement(name = "PredictedActionReason", required = true)
    protected List<PredictedActionReasonType> predictedActionReason;

    /**
     * Gets the value of the predictedActionReason property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the predictedActionReason property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPredictedActionReason().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PredictedActionReasonType }
     *
     *
     */
    public List<PredictedActionReasonType> getPredictedActionReason() {
        // Null until the getter first runs. Lazy creation lets callers add to the returned list
        // without a null check, and an untouched object writes no PredictedActionReason elements.
        if (predictedActionReason == null) {
            predictedActionReason = new ArrayList<>();
        }
        return this.predictedActionReason;
    }

}
