package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortDirectionType")
@XmlEnum
public enum SortDirectionType {

    @XmlEnumValue("Ascending")
    ASCENDING("Ascending"),
    @XmlEnumValue("Descending")
    DESCENDING("Descending");

    private final String value;

    SortDirectionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SortDirectionType fromValue(String v) {
        for (SortDirectionType c: SortDirectionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
