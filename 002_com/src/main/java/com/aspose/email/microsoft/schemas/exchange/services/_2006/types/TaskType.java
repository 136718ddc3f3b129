package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType", propOrder = { "actualWork", "billingInformation", "companies", "completeDate", "dueDate", "mileage", "percentComplete", "recurrence", "startDate", "status", "totalWork" })
public class TaskType
    extends ItemType
{

    @XmlElement(name = "ActualWork")
    protected Integer actualWork;
    @XmlElement(name = "BillingInformation")
    protected String billingInformation;
    @XmlElement(name = "Companies")
    protected ArrayOfStringsType companies;
    @XmlElement(name = "CompleteDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar completeDate;
    @XmlElement(name = "DueDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dueDate;
    @XmlElement(name = "Mileage")
    protected String mileage;
    @XmlElement(name = "PercentComplete")
    protected Double percentComplete;
    @XmlElement(name = "Recurrence")
    protected TaskRecurrenceType recurrence;
    @XmlElement(name = "StartDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlElement(name = "Status")
    protected TaskStatusType status;
    @XmlElement(name = "TotalWork")
    protected Integer totalWork;

    // Gets the value of the actualWork property.
    public Integer getActualWork() {
        return actualWork;
    }

    // Sets the value of the actualWork property.
    public void setActualWork(Integer value) {
        this.actualWork = value;
    }

    public boolean getActualWorkSpecified() {
        return actualWork != null;
    }

    // Gets the value of the billingInformation property.
    public String getBillingInformation() {
        return billingInformation;
    }

    // Sets the value of the billingInformation property.
    public void setBillingInformation(String value) {
        this.billingInformation = value;
    }

    // Sets the value of the companies property.
    public void setCompanies(ArrayOfStringsType value) {
        this.companies = value;
    }

    public boolean getCompaniesSpecified() {
        return companies != null;
    }

    public String[] getCompaniesArray() {
        if (companies == null) {
            return null;
        }
        return companies.getString().toArray(new String[0]);
    }

    // Gets the value of the completeDate property.
    public XMLGregorianCalendar getCompleteDate() {
        return completeDate;
    }

    // Sets the value of the completeDate property.
    public void setCompleteDate(XMLGregorianCalendar value) {
        this.completeDate = value;
    }

    public boolean getCompleteDateSpecified() {
        return completeDate != null;
    }

    // Gets the value of the dueDate property.
    public XMLGregorianCalendar getDueDate() {
        return dueDate;
    }

    // Sets the value of the dueDate property.
    public void setDueDate(XMLGregorianCalendar value) {
        this.dueDate = value;
    }

    public boolean getDueDateSpecified() {
        return dueDate != null;
    }

    // Gets the value of the mileage property.
    public String getMileage() {
        return mileage;
    }

    // Sets the value of the mileage property.
    public void setMileage(String value) {
        this.mileage = value;
    }

    // Gets the value of the percentComplete property.
    public Double getPercentComplete() {
        return percentComplete;
    }

    // Sets the value of the percentComplete property.
    public void setPercentComplete(Double value) {
        this.percentComplete = value;
    }

    public boolean getPercentCompleteSpecified() {
        return percentComplete != null;
    }

    // Gets the value of the recurrence property.
    public TaskRecurrenceType getRecurrence() {
        return recurrence;
    }

    // Sets the value of the recurrence property.
    public void setRecurrence(TaskRecurrenceType value) {
        this.recurrence = value;
    }

    // Gets the value of the startDate property.
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    // Sets the value of the startDate property.
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    public boolean getStartDateSpecified() {
        return startDate != null;
    }

    // Gets the value of the status property.
    public TaskStatusType getStatus() {
        return status;
    }

    // Sets the value of the status property.
    public void setStatus(TaskStatusType value) {
        this.status = value;
    }

    public boolean getStatusSpecified() {
        return status != null;
    }

    // Gets the value of the totalWork property.
    public Integer getTotalWork() {
        return totalWork;
    }

    // Sets the value of the totalWork property.
    public void setTotalWork(Integer value) {
        this.totalWork = value;
    }

    public boolean getTotalWorkSpecified() {
        return totalWork != null;
    }

    public void setCompanies(String[] value) {
        this.companies = new ArrayOfStringsType();
        for (String obj : value) {
            if (obj != null) {
                this.companies.getString().add(obj);
            }
        }
    }
}
