package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProtectionRuleActionKindType")
@XmlEnum
public enum ProtectionRuleActionKindType {

    @XmlEnumValue("RightsProtectMessage")
    RIGHTS_PROTECT_MESSAGE("RightsProtectMessage");

    private final String value;

    ProtectionRuleActionKindType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ProtectionRuleActionKindType fromValue(String v) {
        for (ProtectionRuleActionKindType c: ProtectionRuleActionKindType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
