package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToExtendedFieldType")
public class PathToExtendedFieldType
    extends BasePathToElementType
{

    @XmlAttribute(name = "DistinguishedPropertySetId")
    protected DistinguishedPropertySetType distinguishedPropertySetId;
    @XmlAttribute(name = "PropertySetId")
    protected String propertySetId;
    @XmlAttribute(name = "PropertyTag")
    protected String propertyTag;
    @XmlAttribute(name = "PropertyName")
    protected String propertyName;
    @XmlAttribute(name = "PropertyId")
    protected Integer propertyId;
    @XmlAttribute(name = "PropertyType", required = true)
    protected MapiPropertyTypeType propertyType;

    // Gets the value of the distinguishedPropertySetId property.
    public DistinguishedPropertySetType getDistinguishedPropertySetId() {
        return distinguishedPropertySetId;
    }

    // Sets the value of the distinguishedPropertySetId property.
    public void setDistinguishedPropertySetId(DistinguishedPropertySetType value) {
        this.distinguishedPropertySetId = value;
    }

    public boolean getDistinguishedPropertySetIdSpecified() {
        return distinguishedPropertySetId != null;
    }

    // Gets the value of the propertySetId property.
    public String getPropertySetId() {
        return propertySetId;
    }

    // Sets the value of the propertySetId property.
    public void setPropertySetId(String value) {
        this.propertySetId = value;
    }

    // Gets the value of the propertyTag property.
    public String getPropertyTag() {
        return propertyTag;
    }

    // Sets the value of the propertyTag property.
    public void setPropertyTag(String value) {
        this.propertyTag = value;
    }

    // Gets the value of the propertyName property.
    public String getPropertyName() {
        return propertyName;
    }

    // Sets the value of the propertyName property.
    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    // Gets the value of the propertyId property.
    public Integer getPropertyId() {
        return propertyId;
    }

    // Sets the value of the propertyId property.
    public void setPropertyId(Integer value) {
        this.propertyId = value;
    }

    public boolean getPropertyIdSpecified() {
        return propertyId != null;
    }

    // Gets the value of the propertyType property.
    public MapiPropertyTypeType getPropertyType() {
        return propertyType;
    }

    // Sets the value of the propertyType property.
    public void setPropertyType(MapiPropertyTypeType value) {
        this.propertyType = value;
    }

}
