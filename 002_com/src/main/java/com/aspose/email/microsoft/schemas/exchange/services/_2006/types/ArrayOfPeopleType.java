package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPeopleType", propOrder = { "persona" })
public class ArrayOfPeopleType
{

    @XmlElement(name = "Persona")
    protected List<PersonaType> persona;

    // Gets the live list of the persona property, created empty on first use.
    public List<PersonaType> getPersona() {
        if (persona == null) {
            persona = new ArrayList<PersonaType>();
        }
        return this.persona;
    }

}
