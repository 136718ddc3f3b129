package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for DeleteItemFieldType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="DeleteItemFieldType">
//   &lt;complexContent>
//     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/types}ItemChangeDescriptionType">
//       &lt;sequence>
//       &lt;/sequence>
//       &lt;attribute name="Path" type="{http://schemas.microsoft.com/exchange/services/2006/types}PathToUnindexedFieldType" />
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemFieldType")
public class DeleteItemFieldType
        extends ItemChangeDescriptionType {

    // Sets the path from a field path of any kind (indexed, unindexed or extended), wrapped by the
    // object factory.
    public void setItem(BasePathToElementType value) {
        // The path is passed through the object factory before being stored, so the field holds
        // the wrapped form the Path element expects rather than the raw path type.
        this.setPath(ObjectFactory.getFactoryPath(value));
    }
}
