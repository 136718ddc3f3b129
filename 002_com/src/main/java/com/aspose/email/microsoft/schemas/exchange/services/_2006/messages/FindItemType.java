package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePagingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FractionalPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemType", propOrder = { "itemShape", "item", "calendarView", "restriction", "sortOrder", "parentFolderIds", "queryString" })
public class FindItemType
    extends BaseRequestType
{

    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    @XmlElements({ @XmlElement(name = "IndexedPageItemView", type = IndexedPageViewType.class),
            @XmlElement(name = "FractionalPageItemView", type = FractionalPageViewType.class) })
    protected BasePagingType item;
    @XmlElement(name = "CalendarView")
    protected CalendarViewType calendarView;
    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;
    @XmlElement(name = "SortOrder")
    protected NonEmptyArrayOfFieldOrdersType sortOrder;
    @XmlElement(name = "ParentFolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
    @XmlElement(name = "QueryString")
    protected QueryStringType queryString;
    @XmlAttribute(name = "Traversal", required = true)
    protected ItemQueryTraversalType traversal;

    // Gets the value of the itemShape property.
    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    // Sets the value of the itemShape property.
    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    // Gets the value of the item property.
    public BasePagingType getItem() {
        return item;
    }

    // Sets the value of the item property.
    public void setItem(BasePagingType value) {
        this.item = value;
    }

    // Gets the value of the calendarView property.
    public CalendarViewType getCalendarView() {
        return calendarView;
    }

    // Sets the value of the calendarView property.
    public void setCalendarView(CalendarViewType value) {
        this.calendarView = value;
    }

    // Gets the value of the restriction property.
    public RestrictionType getRestriction() {
        return restriction;
    }

    // Sets the value of the restriction property.
    public void setRestriction(RestrictionType value) {
        this.restriction = value;
    }

    // Gets the value of the sortOrder property.
    public NonEmptyArrayOfFieldOrdersType getSortOrder() {
        return sortOrder;
    }

    // Sets the value of the sortOrder property.
    public void setSortOrder(NonEmptyArrayOfFieldOrdersType value) {
        this.sortOrder = value;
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

    // Gets the value of the queryString property.
    public QueryStringType getQueryString() {
        return queryString;
    }

    // Sets the value of the queryString property.
    public void setQueryString(QueryStringType value) {
        this.queryString = value;
    }

    // Sets the value of the traversal property.
    public void setTraversal(ItemQueryTraversalType value) {
        this.traversal = value;
    }

}
