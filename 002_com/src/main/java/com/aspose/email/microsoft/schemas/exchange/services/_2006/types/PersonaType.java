package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonaType", propOrder = { "displayName", "fileAs", "givenName", "middleName", "surname", "generation", "nickname", "emailAddress", "companyName", "department" })
public class PersonaType
{

    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "FileAs")
    protected String fileAs;
    @XmlElement(name = "GivenName")
    protected String givenName;
    @XmlElement(name = "MiddleName")
    protected String middleName;
    @XmlElement(name = "Surname")
    protected String surname;
    @XmlElement(name = "Generation")
    protected String generation;
    @XmlElement(name = "Nickname")
    protected String nickname;
    @XmlElement(name = "EmailAddress")
    protected EmailAddressType emailAddress;
    @XmlElement(name = "CompanyName")
    protected String companyName;
    @XmlElement(name = "Department")
    protected String department;

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Gets the value of the fileAs property.
    public String getFileAs() {
        return fileAs;
    }

    // Sets the value of the fileAs property.
    public void setFileAs(String value) {
        this.fileAs = value;
    }

    // Gets the value of the givenName property.
    public String getGivenName() {
        return givenName;
    }

    // Sets the value of the givenName property.
    public void setGivenName(String value) {
        this.givenName = value;
    }

    // Gets the value of the middleName property.
    public String getMiddleName() {
        return middleName;
    }

    // Sets the value of the middleName property.
    public void setMiddleName(String value) {
        this.middleName = value;
    }

    // Gets the value of the surname property.
    public String getSurname() {
        return surname;
    }

    // Sets the value of the surname property.
    public void setSurname(String value) {
        this.surname = value;
    }

    // Gets the value of the generation property.
    public String getGeneration() {
        return generation;
    }

    // Sets the value of the generation property.
    public void setGeneration(String value) {
        this.generation = value;
    }

    // Gets the value of the nickname property.
    public String getNickname() {
        return nickname;
    }

    // Sets the value of the nickname property.
    public void setNickname(String value) {
        this.nickname = value;
    }

    // Gets the value of the emailAddress property.
    public EmailAddressType getEmailAddress() {
        return emailAddress;
    }

    // Sets the value of the emailAddress property.
    public void setEmailAddress(EmailAddressType value) {
        this.emailAddress = value;
    }

    // Gets the value of the companyName property.
    public String getCompanyName() {
        return companyName;
    }

    // Sets the value of the companyName property.
    public void setCompanyName(String value) {
        this.companyName = value;
    }

    // Gets the value of the department property.
    public String getDepartment() {
        return department;
    }

    // Sets the value of the department property.
    public void setDepartment(String value) {
        this.department = value;
    }

}
