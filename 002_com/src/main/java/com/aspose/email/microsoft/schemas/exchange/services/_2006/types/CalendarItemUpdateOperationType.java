package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemUpdateOperationType")
@XmlEnum
public enum CalendarItemUpdateOperationType {

    @XmlEnumValue("SendToNone")
    SEND_TO_NONE("SendToNone"),
    @XmlEnumValue("SendOnlyToAll")
    SEND_ONLY_TO_ALL("SendOnlyToAll"),
    @XmlEnumValue("SendOnlyToChanged")
    SEND_ONLY_TO_CHANGED("SendOnlyToChanged"),
    @XmlEnumValue("SendToAllAndSaveCopy")
    SEND_TO_ALL_AND_SAVE_COPY("SendToAllAndSaveCopy"),
    @XmlEnumValue("SendToChangedAndSaveCopy")
    SEND_TO_CHANGED_AND_SAVE_COPY("SendToChangedAndSaveCopy");

    private final String value;

    CalendarItemUpdateOperationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
