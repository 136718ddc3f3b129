package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleType", propOrder = { "indexedPageItemView", "restriction", "parentFolderId", "queryString" })
public class FindPeopleType
    extends BaseRequestType
{

    @XmlElement(name = "IndexedPageItemView", required = true)
    protected IndexedPageViewType indexedPageItemView;
    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;
    @XmlElement(name = "QueryString")
    protected String queryString;

    // Sets the value of the indexedPageItemView property.
    public void setIndexedPageItemView(IndexedPageViewType value) {
        this.indexedPageItemView = value;
    }

    // Gets the value of the restriction property.
    public RestrictionType getRestriction() {
        return restriction;
    }

    // Sets the value of the restriction property.
    public void setRestriction(RestrictionType value) {
        this.restriction = value;
    }

    // Gets the value of the parentFolderId property.
    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    // Gets the value of the queryString property.
    public String getQueryString() {
        return queryString;
    }

    // Sets the value of the queryString property.
    public void setQueryString(String value) {
        this.queryString = value;
    }

}
