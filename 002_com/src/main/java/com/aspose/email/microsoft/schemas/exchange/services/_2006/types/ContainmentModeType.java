package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentModeType")
@XmlEnum
public enum ContainmentModeType {

    @XmlEnumValue("FullString")
    FULL_STRING("FullString"),
    @XmlEnumValue("Prefixed")
    PREFIXED("Prefixed"),
    @XmlEnumValue("Substring")
    SUBSTRING("Substring"),
    @XmlEnumValue("PrefixOnWords")
    PREFIX_ON_WORDS("PrefixOnWords"),
    @XmlEnumValue("ExactPhrase")
    EXACT_PHRASE("ExactPhrase");

    private final String value;

    ContainmentModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ContainmentModeType fromValue(String v) {
        for (ContainmentModeType c: ContainmentModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
