package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationType", propOrder = { "indexedPageItemView", "parentFolderId" })
public class FindConversationType
    extends BaseRequestType
{

    @XmlElement(name = "IndexedPageItemView")
    protected IndexedPageViewType indexedPageItemView;
    @XmlElement(name = "ParentFolderId", required = true)
    protected TargetFolderIdType parentFolderId;

    // Sets the value of the indexedPageItemView property.
    public void setIndexedPageItemView(IndexedPageViewType value) {
        this.indexedPageItemView = value;
    }

    // Gets the value of the parentFolderId property.
    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

}
