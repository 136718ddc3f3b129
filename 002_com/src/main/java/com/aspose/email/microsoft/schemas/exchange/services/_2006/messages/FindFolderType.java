package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderType", propOrder = { "folderShape", "item", "restriction", "parentFolderIds" })
public class FindFolderType
    extends BaseRequestType
{

    @XmlElement(name = "FolderShape", required = true)
    protected FolderResponseShapeType folderShape;
    @XmlElement(name = "IndexedPageFolderView")
    protected IndexedPageViewType item;
    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;
    @XmlElement(name = "ParentFolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
    @XmlAttribute(name = "Traversal", required = true)
    protected FolderQueryTraversalType traversal;

    // Gets the value of the folderShape property.
    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    // Sets the value of the folderShape property.
    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
    }

    // Gets the value of the item property.
    public IndexedPageViewType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(IndexedPageViewType value) {
        this.item = value;
    }

    // Gets the value of the restriction property.
    public RestrictionType getRestriction() {
        return restriction;
    }

    // Sets the value of the restriction property.
    public void setRestriction(RestrictionType value) {
        this.restriction = value;
    }

    // Gets the value of the parentFolderIds property.
    public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
        return parentFolderIds;
    }

    // Sets the value of the parentFolderIds property.
    public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.parentFolderIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setParentFolderIds(BaseFolderIdType[] value) {
        this.parentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType obj : value) {
            if (obj != null) {
                this.parentFolderIds.getFolderIdOrDistinguishedFolderId().add(obj);
            }
        }
    }

    // Sets the value of the traversal property.
    public void setTraversal(FolderQueryTraversalType value) {
        this.traversal = value;
    }

}
