package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToUnindexedFieldType")
public class PathToUnindexedFieldType
    extends BasePathToElementType
{

    @XmlAttribute(name = "FieldURI", required = true)
    protected UnindexedFieldURIType fieldURI;

    // Gets the value of the fieldURI property.
    public UnindexedFieldURIType getFieldURI() {
        return fieldURI;
    }

    // Sets the value of the fieldURI property.
    public void setFieldURI(UnindexedFieldURIType value) {
        this.fieldURI = value;
    }

}
