package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactItemType", propOrder = { "fileAs", "fileAsMapping", "displayName", "givenName", "initials", "middleName", "nickname", "completeName", "companyName", "emailAddresses", "physicalAddresses", "phoneNumbers", "assistantName", "birthday", "businessHomePage", "children", "department", "generation", "imAddresses", "jobTitle", "manager", "officeLocation", "postalAddressIndex", "profession", "spouseName", "surname", "weddingAnniversary", "alias" })
public class ContactItemType
    extends ItemType
{

    @XmlElement(name = "FileAs")
    protected String fileAs;
    @XmlElement(name = "FileAsMapping")
    protected FileAsMappingType fileAsMapping;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "GivenName")
    protected String givenName;
    @XmlElement(name = "Initials")
    protected String initials;
    @XmlElement(name = "MiddleName")
    protected String middleName;
    @XmlElement(name = "Nickname")
    protected String nickname;
    @XmlElement(name = "CompleteName")
    protected CompleteNameType completeName;
    @XmlElement(name = "CompanyName")
    protected String companyName;
    @XmlElement(name = "EmailAddresses")
    protected EmailAddressDictionaryType emailAddresses;
    @XmlElement(name = "PhysicalAddresses")
    protected PhysicalAddressDictionaryType physicalAddresses;
    @XmlElement(name = "PhoneNumbers")
    protected PhoneNumberDictionaryType phoneNumbers;
    @XmlElement(name = "AssistantName")
    protected String assistantName;
    @XmlElement(name = "Birthday")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar birthday;
    @XmlElement(name = "BusinessHomePage")
    protected String businessHomePage;
    @XmlElement(name = "Children")
    protected ArrayOfStringsType children;
    @XmlElement(name = "Department")
    protected String department;
    @XmlElement(name = "Generation")
    protected String generation;
    @XmlElement(name = "ImAddresses")
    protected ImAddressDictionaryType imAddresses;
    @XmlElement(name = "JobTitle")
    protected String jobTitle;
    @XmlElement(name = "Manager")
    protected String manager;
    @XmlElement(name = "OfficeLocation")
    protected String officeLocation;
    @XmlElement(name = "PostalAddressIndex")
    protected PhysicalAddressIndexType postalAddressIndex;
    @XmlElement(name = "Profession")
    protected String profession;
    @XmlElement(name = "SpouseName")
    protected String spouseName;
    @XmlElement(name = "Surname")
    protected String surname;
    @XmlElement(name = "WeddingAnniversary")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar weddingAnniversary;
    @XmlElement(name = "Alias")
    protected String alias;

    // Gets the value of the fileAs property.
    public String getFileAs() {
        return fileAs;
    }

    // Sets the value of the fileAs property.
    public void setFileAs(String value) {
        this.fileAs = value;
    }

    // Gets the value of the fileAsMapping property.
    public FileAsMappingType getFileAsMapping() {
        return fileAsMapping;
    }

    // Sets the value of the fileAsMapping property.
    public void setFileAsMapping(FileAsMappingType value) {
        this.fileAsMapping = value;
    }

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Gets the value of the givenName property.
    public String getGivenName() {
        return givenName;
    }

    // Sets the value of the givenName property.
    public void setGivenName(String value) {
        this.givenName = value;
    }

    // Gets the value of the initials property.
    public String getInitials() {
        return initials;
    }

    // Sets the value of the initials property.
    public void setInitials(String value) {
        this.initials = value;
    }

    // Gets the value of the middleName property.
    public String getMiddleName() {
        return middleName;
    }

    // Sets the value of the middleName property.
    public void setMiddleName(String value) {
        this.middleName = value;
    }

    // Gets the value of the nickname property.
    public String getNickname() {
        return nickname;
    }

    // Sets the value of the nickname property.
    public void setNickname(String value) {
        this.nickname = value;
    }

    // Gets the value of the completeName property.
    public CompleteNameType getCompleteName() {
        return completeName;
    }

    // Gets the value of the companyName property.
    public String getCompanyName() {
        return companyName;
    }

    // Sets the value of the companyName property.
    public void setCompanyName(String value) {
        this.companyName = value;
    }

    // Gets the value of the emailAddresses property.
    public EmailAddressDictionaryType getEmailAddresses() {
        return emailAddresses;
    }

    // Sets the value of the emailAddresses property.
    public void setEmailAddresses(EmailAddressDictionaryType value) {
        this.emailAddresses = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setEmailAddresses(EmailAddressDictionaryEntryType[] value) {
        this.emailAddresses = new EmailAddressDictionaryType();
        for (EmailAddressDictionaryEntryType obj : value) {
            if (obj != null) {
                this.emailAddresses.getEntry().add(obj);
            }
        }
    }

    // Gets the value of the physicalAddresses property.
    public PhysicalAddressDictionaryType getPhysicalAddresses() {
        return physicalAddresses;
    }

    // Sets the value of the physicalAddresses property.
    public void setPhysicalAddresses(PhysicalAddressDictionaryType value) {
        this.physicalAddresses = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setPhysicalAddresses(PhysicalAddressDictionaryEntryType[] value) {
        this.physicalAddresses = new PhysicalAddressDictionaryType();
        for (PhysicalAddressDictionaryEntryType obj : value) {
            if (obj != null) {
                this.physicalAddresses.getEntry().add(obj);
            }
        }
    }

    // Gets the value of the phoneNumbers property.
    public PhoneNumberDictionaryType getPhoneNumbers() {
        return phoneNumbers;
    }

    // Sets the value of the phoneNumbers property.
    public void setPhoneNumbers(PhoneNumberDictionaryType value) {
        this.phoneNumbers = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setPhoneNumbers(PhoneNumberDictionaryEntryType[] value) {
        this.phoneNumbers = new PhoneNumberDictionaryType();
        for (PhoneNumberDictionaryEntryType obj : value) {
            if (obj != null) {
                this.phoneNumbers.getEntry().add(obj);
            }
        }
    }

    // Gets the value of the assistantName property.
    public String getAssistantName() {
        return assistantName;
    }

    // Sets the value of the assistantName property.
    public void setAssistantName(String value) {
        this.assistantName = value;
    }

    // Gets the value of the birthday property.
    public XMLGregorianCalendar getBirthday() {
        return birthday;
    }

    // Sets the value of the birthday property.
    public void setBirthday(XMLGregorianCalendar value) {
        this.birthday = value;
    }

    // Gets the value of the businessHomePage property.
    public String getBusinessHomePage() {
        return businessHomePage;
    }

    // Sets the value of the businessHomePage property.
    public void setBusinessHomePage(String value) {
        this.businessHomePage = value;
    }

    // Gets the value of the children property.
    public ArrayOfStringsType getChildren() {
        return children;
    }

    // Sets the value of the children property.
    public void setChildren(ArrayOfStringsType value) {
        this.children = value;
    }

    // Gets the value of the department property.
    public String getDepartment() {
        return department;
    }

    // Sets the value of the department property.
    public void setDepartment(String value) {
        this.department = value;
    }

    // Gets the value of the generation property.
    public String getGeneration() {
        return generation;
    }

    // Sets the value of the generation property.
    public void setGeneration(String value) {
        this.generation = value;
    }

    // Gets the value of the imAddresses property.
    public ImAddressDictionaryType getImAddresses() {
        return imAddresses;
    }

    // Sets the value of the imAddresses property.
    public void setImAddresses(ImAddressDictionaryType value) {
        this.imAddresses = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setImAddresses(ImAddressDictionaryEntryType[] value) {
        this.imAddresses = new ImAddressDictionaryType();
        for (ImAddressDictionaryEntryType obj : value) {
            if (obj != null) {
                this.imAddresses.getEntry().add(obj);
            }
        }
    }

    // Gets the value of the jobTitle property.
    public String getJobTitle() {
        return jobTitle;
    }

    // Sets the value of the jobTitle property.
    public void setJobTitle(String value) {
        this.jobTitle = value;
    }

    // Gets the value of the manager property.
    public String getManager() {
        return manager;
    }

    // Sets the value of the manager property.
    public void setManager(String value) {
        this.manager = value;
    }

    // Gets the value of the officeLocation property.
    public String getOfficeLocation() {
        return officeLocation;
    }

    // Sets the value of the officeLocation property.
    public void setOfficeLocation(String value) {
        this.officeLocation = value;
    }

    // Gets the value of the postalAddressIndex property.
    public PhysicalAddressIndexType getPostalAddressIndex() {
        return postalAddressIndex;
    }

    // Sets the value of the postalAddressIndex property.
    public void setPostalAddressIndex(PhysicalAddressIndexType value) {
        this.postalAddressIndex = value;
    }

    // Gets the value of the profession property.
    public String getProfession() {
        return profession;
    }

    // Sets the value of the profession property.
    public void setProfession(String value) {
        this.profession = value;
    }

    // Gets the value of the spouseName property.
    public String getSpouseName() {
        return spouseName;
    }

    // Sets the value of the spouseName property.
    public void setSpouseName(String value) {
        this.spouseName = value;
    }

    // Gets the value of the surname property.
    public String getSurname() {
        return surname;
    }

    // Sets the value of the surname property.
    public void setSurname(String value) {
        this.surname = value;
    }

    // Gets the value of the weddingAnniversary property.
    public XMLGregorianCalendar getWeddingAnniversary() {
        return weddingAnniversary;
    }

    // Sets the value of the weddingAnniversary property.
    public void setWeddingAnniversary(XMLGregorianCalendar value) {
        this.weddingAnniversary = value;
    }

    // Gets the value of the alias property.
    public String getAlias() {
        return alias;
    }

    // Sets the value of the alias property.
    public void setAlias(String value) {
        this.alias = value;
    }

}
