package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WellKnownResponseObjectType")
@XmlSeeAlso({ DeclineItemType.class, TentativelyAcceptItemType.class })
public class WellKnownResponseObjectType
    extends ResponseObjectType
{

}
