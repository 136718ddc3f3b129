package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for IsLessThanOrEqualToType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="IsLessThanOrEqualToType">
//   &lt;complexContent>
//     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/types}TwoOperandExpressionType">
//       &lt;sequence>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsLessThanOrEqualToType")
public class IsLessThanOrEqualToType
        extends TwoOperandExpressionType {

}
