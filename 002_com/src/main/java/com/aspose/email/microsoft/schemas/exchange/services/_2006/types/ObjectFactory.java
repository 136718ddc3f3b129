package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Path_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Path");
    private final static QName _FieldURI_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "FieldURI");
    private final static QName _IndexedFieldURI_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "IndexedFieldURI");
    private final static QName _ExtendedFieldURI_QNAME = new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ExtendedFieldURI");

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Path")
    public JAXBElement<BasePathToElementType> createPath(BasePathToElementType value) {
        return new JAXBElement<BasePathToElementType>(_Path_QNAME, BasePathToElementType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "FieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
    public JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType value) {
        return new JAXBElement<PathToUnindexedFieldType>(_FieldURI_QNAME, PathToUnindexedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "IndexedFieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
    public JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType value) {
        return new JAXBElement<PathToIndexedFieldType>(_IndexedFieldURI_QNAME, PathToIndexedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ExtendedFieldURI", substitutionHeadNamespace = "http://schemas.microsoft.com/exchange/services/2006/types", substitutionHeadName = "Path")
    public JAXBElement<PathToExtendedFieldType> createExtendedFieldURI(PathToExtendedFieldType value) {
        return new JAXBElement<PathToExtendedFieldType>(_ExtendedFieldURI_QNAME, PathToExtendedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "CopiedEvent", scope = NotificationType.class)
    public JAXBElement<MovedCopiedEventType> createNotificationTypeCopiedEvent(MovedCopiedEventType value) {
        return new JAXBElement<MovedCopiedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "CopiedEvent"), MovedCopiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "CreatedEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeCreatedEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "CreatedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "DeletedEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeDeletedEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "DeletedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ModifiedEvent", scope = NotificationType.class)
    public JAXBElement<ModifiedEventType> createNotificationTypeModifiedEvent(ModifiedEventType value) {
        return new JAXBElement<ModifiedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ModifiedEvent"), ModifiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "MovedEvent", scope = NotificationType.class)
    public JAXBElement<MovedCopiedEventType> createNotificationTypeMovedEvent(MovedCopiedEventType value) {
        return new JAXBElement<MovedCopiedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "MovedEvent"), MovedCopiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "NewMailEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeNewMailEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "NewMailEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "StatusEvent", scope = NotificationType.class)
    public JAXBElement<BaseNotificationEventType> createNotificationTypeStatusEvent(BaseNotificationEventType value) {
        return new JAXBElement<BaseNotificationEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "StatusEvent"), BaseNotificationEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "FreeBusyChangedEvent", scope = NotificationType.class)
    public JAXBElement<BaseObjectChangedEventType> createNotificationTypeFreeBusyChangedEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "FreeBusyChangedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Create", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeCreate(SyncFolderHierarchyCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Create"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Update", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeUpdate(SyncFolderHierarchyCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Update"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Delete", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyDeleteType> createSyncFolderHierarchyChangesTypeDelete(SyncFolderHierarchyDeleteType value) {
        return new JAXBElement<SyncFolderHierarchyDeleteType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Delete"), SyncFolderHierarchyDeleteType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Create", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeCreate(SyncFolderItemsCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Create"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Update", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeUpdate(SyncFolderItemsCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Update"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "Delete", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsDeleteType> createSyncFolderItemsChangesTypeDelete(SyncFolderItemsDeleteType value) {
        return new JAXBElement<SyncFolderItemsDeleteType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "Delete"), SyncFolderItemsDeleteType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", name = "ReadFlagChange", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsReadFlagType> createSyncFolderItemsChangesTypeReadFlagChange(SyncFolderItemsReadFlagType value) {
        return new JAXBElement<SyncFolderItemsReadFlagType>(new QName("http://schemas.microsoft.com/exchange/services/2006/types", "ReadFlagChange"), SyncFolderItemsReadFlagType.class, SyncFolderItemsChangesType.class, value);
    }

    // Wraps a field path in the element its kind is written as (FieldURI, IndexedFieldURI or
    // ExtendedFieldURI), for the places where the schema takes any element of the Path group.
    public static JAXBElement<? extends BasePathToElementType> getFactoryPath(BasePathToElementType value) {
        if (value instanceof PathToIndexedFieldType) {
            return new JAXBElement<PathToIndexedFieldType>(_IndexedFieldURI_QNAME, PathToIndexedFieldType.class, null, (PathToIndexedFieldType) value);
        }
        if (value instanceof PathToExtendedFieldType) {
            return new JAXBElement<PathToExtendedFieldType>(_ExtendedFieldURI_QNAME, PathToExtendedFieldType.class, null, (PathToExtendedFieldType) value);
        }
        return new JAXBElement<PathToUnindexedFieldType>(_FieldURI_QNAME, PathToUnindexedFieldType.class, null, (PathToUnindexedFieldType) value);
    }

}
