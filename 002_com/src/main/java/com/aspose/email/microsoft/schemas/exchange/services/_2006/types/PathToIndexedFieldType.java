package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToIndexedFieldType")
public class PathToIndexedFieldType
    extends BasePathToElementType
{

    @XmlAttribute(name = "FieldURI", required = true)
    protected DictionaryURIType fieldURI;
    @XmlAttribute(name = "FieldIndex", required = true)
    protected String fieldIndex;

    // Gets the value of the fieldURI property.
    public DictionaryURIType getFieldURI() {
        return fieldURI;
    }

    // Sets the value of the fieldURI property.
    public void setFieldURI(DictionaryURIType value) {
        this.fieldURI = value;
    }

    // Sets the value of the fieldIndex property.
    public void setFieldIndex(String value) {
        this.fieldIndex = value;
    }

}
