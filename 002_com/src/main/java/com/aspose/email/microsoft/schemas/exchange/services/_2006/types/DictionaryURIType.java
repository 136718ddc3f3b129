package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DictionaryURIType")
@XmlEnum
public enum DictionaryURIType {

    @XmlEnumValue("distributionlist:Members:Member")
    DISTRIBUTIONLIST_MEMBERS_MEMBER("distributionlist:Members:Member");

    private final String value;

    DictionaryURIType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DictionaryURIType fromValue(String v) {
        for (DictionaryURIType c: DictionaryURIType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
