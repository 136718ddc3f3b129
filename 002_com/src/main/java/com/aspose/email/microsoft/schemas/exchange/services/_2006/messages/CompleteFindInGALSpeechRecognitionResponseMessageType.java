package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecognitionResultType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             A response to completion of speech recognition.
 *       
 * 
 * <p>Java class for CompleteFindInGALSpeechRecognitionResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CompleteFindInGALSpeechRecognitionResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="RecognitionResult" type="{http://schemas.microsoft.com/exchange/services/2006/types}RecognitionResultType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompleteFindInGALSpeechRecognitionResponseMessageType", propOrder = {
    "recognitionResult"
})
public class CompleteFindInGALSpeechRecognitionResponseMessageType
    extends ResponseMessageType
{


    /**
     * Gets the value of the recognitionResult property.
     * 
     * @return
     *     possible object is
     *     {@link RecognitionResultType }
     *     
     */
    public RecognitionResultType getRecognitionResult() {
        // Null when recognition produced no result element, because the schema makes
        // RecognitionResult optional.
        return recognitionResult;
    }

    /**
     * Sets the value of the recognitionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecognitionResultType }
     *     
     */
    public void setRecognitionResult(RecognitionResultType value) {
        // Setting null leaves RecognitionResult out of the marshalled response.
        this.recognitionResult = value;
    }

    // Maps the field to the capitalised RecognitionResult element name used by the schema.
    @XmlElement(name = "RecognitionResult")
    protected RecognitionResultType recognitionResult;

}
