package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressKeyType")
@XmlEnum
public enum PhysicalAddressKeyType {

    @XmlEnumValue("Home")
    HOME("Home"),
    @XmlEnumValue("Business")
    BUSINESS("Business"),
    @XmlEnumValue("Other")
    OTHER("Other");

    private final String value;

    PhysicalAddressKeyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PhysicalAddressKeyType fromValue(String v) {
        for (PhysicalAddressKeyType c: PhysicalAddressKeyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
