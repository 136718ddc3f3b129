package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransitionTargetKindType")
@XmlEnum
public enum TransitionTargetKindType {

    @XmlEnumValue("Period")
    PERIOD("Period"),
    @XmlEnumValue("Group")
    GROUP("Group");

    private final String value;

    TransitionTargetKindType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static TransitionTargetKindType fromValue(String v) {
        for (TransitionTargetKindType c: TransitionTargetKindType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
