package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StandardGroupByType")
@XmlEnum
public enum StandardGroupByType {

    @XmlEnumValue("ConversationTopic")
    CONVERSATION_TOPIC("ConversationTopic");

    private final String value;

    StandardGroupByType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static StandardGroupByType fromValue(String v) {
        for (StandardGroupByType c: StandardGroupByType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
