package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentComparisonType")
@XmlEnum
public enum ContainmentComparisonType {

    @XmlEnumValue("Exact")
    EXACT("Exact"),
    @XmlEnumValue("IgnoreCase")
    IGNORE_CASE("IgnoreCase"),
    @XmlEnumValue("IgnoreNonSpacingCharacters")
    IGNORE_NON_SPACING_CHARACTERS("IgnoreNonSpacingCharacters"),
    @XmlEnumValue("Loose")
    LOOSE("Loose"),
    @XmlEnumValue("IgnoreCaseAndNonSpacingCharacters")
    IGNORE_CASE_AND_NON_SPACING_CHARACTERS("IgnoreCaseAndNonSpacingCharacters");

    private final String value;

    ContainmentComparisonType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ContainmentComparisonType fromValue(String v) {
        for (ContainmentComparisonType c: ContainmentComparisonType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
