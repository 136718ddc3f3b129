package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
<summary>
Represents a collection of attachments of a <see cref="MapiMessage">MapiMessage</see>.
</summary>
*/
public class MapiAttachmentCollection extends List<MapiAttachment> {
	/**
	<summary>
	 Represents the message item who's attachments are in this collection.
	</summary>
	*/
	private MapiMessageItemBase parentItem;

	/**
	<summary>
	 Creates a new <see cref="MapiAttachmentCollection">MapiAttachmentCollection</see>.
	</summary>
	*/
	public MapiAttachmentCollection() {
	}

	/**
	<summary>
	 Creates a new <see cref="MapiAttachmentCollection">MapiAttachmentCollection</see>.
	</summary>
	<param name="owner">The owner MapiMessage of this MapiAttachmentCollection.</param>
	*/
	public MapiAttachmentCollection(MapiMessageItemBase owner) {
		this.parentItem = owner;
	}

	/**
	<summary>
	 Adds a MapiMessage as an attachment to the collection.
	</summary>
	<param name="shortFileName">Name of the file.</param>
	<param name="message">MapiMessage to add.</param>
	*/
	public final void add(String shortFileName, MapiMessage message) {
		this.addMapiAttachment(this.createAttachment(shortFileName, message, this.size()));
	}

	/**
	<summary>
	 Adds an attachment to the collection.
	</summary>
	<param name="fileName">Name of the file.</param>
	<param name="data">Attachment data(file content).</param>
	*/
	public final void add(String fileName, byte[] data) {
		if (StringUtils.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}

		if (data == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}

		int unicodeOk = (this.parentItem == null) ? 1 :
			(this.parentItem.isStoreUnicodeOk() ? 1 : 0);

		MapiAttachment attachment = new MapiAttachment(
			fileName, data, this.size(), unicodeOk, false,
			(this.parentItem == null) ? 0 : this.parentItem.codePage);
		// Store the attachment size; four more bytes when the size property is not set yet
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, (attachment.getProperties()
			.containsKey(236978179L)) ? attachment.getPropertyCount() : attachment
			.getPropertyCount() + 4));
		this.addMapiAttachment(attachment);
		// set the MAPI attributes, we now have more attachments
		this.updateAttachmentIndices();
		if (this.parentItem != null) {
			this.parentItem.updateAttachmentFlags();
		}
	}

	/**
	<summary>
	 Adds a MapiAttachment to the collection.
	
	 Allows for more attachments (besides those added with either Add)
	</summary>
	<param name="item">MapiAttachment to add.</param>
	*/
	public final void addMapiAttachment(MapiAttachment item) {
		Preconditions.requireNonNull(item, zblv.a(new byte[]{}));

		if (this.parentItem != null) {
			item.setParentItem(this.parentItem);
		}

		super.addItem(item);

		this.updateAttachmentIndices();

		if (this.parentItem != null) {
			this.parentItem.updateAttachmentFlags();
		}
	}

	/**
	<summary>
	 Inserts a MaiAttachment to the specified index.
	</summary>
	<param name="index">The zero-based index at which item should be inserted.</param>
	<param name="item">The object to insert.</param>
	*/
	public final void insertMapiAttachment(int index, MapiAttachment item) {
		Preconditions.requireNonNull(item, zblv.a(new byte[]{}));

		if (this.parentItem != null) {
			item.setParentItem(this.parentItem);
		}

		super.insertItem(index, item);

		this.updateAttachmentIndices();
	}

	/**
	<summary>
	 Inserts a MapiMessage into a specified position in the collection.
	</summary>
	<param name="index">The zero-based index at which message should be inserted.</param>
	<param name="shortFileName">Name of the file.</param>
	<param name="message">The MapiMessage to insert.</param>
	*/
	public final void insert(int index, String shortFileName, MapiMessage message) {
		this.insertMapiAttachment(index, this.createAttachment(shortFileName, message, index));
	}

	/**
	<summary>
	 Replaces the MapiMessageAttachment that is in the specified position in this collection.
	</summary>
	<param name="index">The zero-based index of item to get, set, remove or replace.</param>
	<param name="shortFileName">Short filename of the replaced attachment.</param>
	<param name="message">The MapiMessage to insert at the specified index.</param>
	*/
	public final void replace(int index, String shortFileName, MapiMessage message) {
		// Find the original item
		MapiAttachment original = this.get_Item(index);
		// Create the replacement item
		MapiAttachment attachment = this.createAttachment(shortFileName, message, index);
		// Read the value of property 923467779 from the original attachment, if present
		int embeddedMessageID = -1;
		if (original.getProperties().containsKey(923467779L)) {
			embeddedMessageID = original.getProperties().get_Item(923467779L)
				.getInt32();
		}

		// Only if the value is valid, we write it over the value of the new attachment
		if (embeddedMessageID >= 0) {
			attachment.setProperty(MapiProperty.createMapiPropertyFromLong(
				923467779L, embeddedMessageID));
		}

		// Replace the original attachment
		super.removeAt(index);
		this.insertMapiAttachment(index, attachment);
	}

	/**
	<summary>
	 Removes the MapiAttachment object at the specified index from the attachment collection.
	</summary>
	<param name="index">The index of the attachment to remove.</param>
	*/
	@Override
	public final void removeAt(int index) {
		super.removeAt(index);
		this.updateAttachmentIndices();
	}

	/**
	<summary>
	 Removes the first occurrence of a MapiAttachment from the attachment collection.
	</summary>
	<param name="item">The MapiAttachment object to remove.</param>
	 @return true if the attachment was removed, false otherwise.
	*/
	public final boolean removeMapiAttachment(MapiAttachment item) {
		boolean result = super.removeItem(item);
		if (result) {
			this.updateAttachmentIndices();
		}

		return result;
	}

	/**
	<summary>
	 Searches for the attachment by file name.
	</summary>
	<param name="fileName">Filename to search for.</param>
	 @return true if this MapiAttachmentCollection contains a MapiAttachment with the specified filename, false otherwise.
	*/
	final boolean containsFileName(String fileName) {
		for (MapiAttachment a : this) {
			if (StringUtils.areEqual(a.getLongFileName(), fileName)
				|| StringUtils.areEqual(a.getFileName(), fileName)) {
				return true;
			}
		}

		return false;
	}

	/**
	<summary>
	 Creates a MapiAttachment from a MapiMessage.
	</summary>
	<param name="filename">The filename.</param>
	<param name="message">The MapiMessage.</param>
	 @param index The position of the attachment in the collection.
	 @return The newly created MapiAttachment.
	*/
	final MapiAttachment createAttachment(String filename, MapiMessage message, int index) {
		if (message == null) {
			throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}

		int unicodeOk = 1;
		if (this.parentItem != null) {
			unicodeOk = this.parentItem.isStoreUnicodeOk() ? 1 : 0;
			this.mapNamedProperties(message);
		}

		return new MapiAttachment(
			StringUtils.isNullOrEmpty(filename) ? message.getSubject() : filename,
			message, index, unicodeOk, false);
	}

	/**
	<summary>
	 Updates the attachment numbers. Should be called whenever the set of attachments change in any way.
	</summary>
	*/
	private void updateAttachmentIndices() {
		// Renumber attachments
		for (int i = 0; i < this.size(); i++) {
			MapiAttachment attachment = this.get_Item(i);
			attachment.setProperty(MapiProperty.createMapiPropertyFromLong(
				237043715L, i));
		}
	}

	/**
	<summary>
	 Maps the named properties from the incoming MapiMessage to the corresponding parent MapiMessage. Essentially this does the following:
	 - Looks through all named properties in the source message
	 - If the parent has an identical mapping under the same tag
	  - The property is left unchanged
	 - Otherwise
	  - A new mapping to the "next available" ID is created
	  - The ID in the source is modified to match the newly available ID in the parent
	 - Any new mappings are added to the mapping table on the parent message
	 - The new named properties are set on the incoming MapiMessage
	</summary>
	<param name="newMessage">The new MapiMessage that is being set to have new named properties</param>
	*/
	private void mapNamedProperties(MapiMessage newMessage) {
		// What tags need to get removed from the message (we modify the properties and so cannot de-dup as we go)
		List<Long> tagsToYeet = new List<Long>();
		// New properties to be set
		List<MapiNamedProperty> propertiesToSet = new List<MapiNamedProperty>();

		// Grab the named properties in the parent's mapping
		MapiPropertyCollection parentPropertyMapping = this.parentItem.getNamedProperties();

		// Copy the named property IDs from source to parent
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) newMessage.getNamedProperties().getValues()) {
			MapiNamedProperty incomingProp = (MapiNamedProperty)prop;

			// Check if this property already has a mapping defined
			if (parentPropertyMapping.containsKey(incomingProp.getTag())) {
				// A mapping for this ID exists, so check if the mappings are actually the same
				MapiNamedProperty existingProp = (MapiNamedProperty)parentPropertyMapping
					.get_Item(incomingProp.getTag());
				if (existingProp.guidValue().equals(incomingProp.guidValue().copy())
					&& existingProp.getKind() == incomingProp.getKind()
					&& existingProp.nameHash == incomingProp.nameHash
					&& StringUtils.areEqual(existingProp.getNameId(), incomingProp.getNameId())) {
					// It matches so no need to change the old mapping
					continue;
				}
			}
			// If it didn't exist or didn't match, we'll have to create a new mapping
			tagsToYeet.addItem(incomingProp.getTag());
			// Set the ID of the mapping to be something newly available in the parent message
			incomingProp.setPropertyId(this.parentItem.getNamedPropertyMapping()
				.getNextAvailablePropertyId(incomingProp.getDataType()));
			// Add the property to a new object so we don't destroy the enumerator
			propertiesToSet.addItem(incomingProp);

			// Setup mapping lookup
			if (incomingProp.getKind() == 0) {
				this.parentItem.getNamedPropertyMapping().addMappingById(
					incomingProp, incomingProp.nameHash & 0xFFFFFFFFL,
					incomingProp.guidValue().copy());
			}
			else {
				this.parentItem
					.getNamedPropertyMapping()
					.addMappingByName(incomingProp, incomingProp.getNameId(),
						incomingProp.guidValue().copy());
			}
		}

		// Remove the old tags of the remapped properties
		for (long tag : tagsToYeet) {
			newMessage.getProperties().remove(tag);
		}

		// Set the new properties
		for (MapiNamedProperty prop : propertiesToSet) {
			newMessage.setProperty(prop);
		}
	}

	/**
	<summary>
	 Adds copies of the attachments of this collection to another collection.
	</summary>
	<param name="coll">The collection receiving the copies.</param>
	*/
	final void copyTo(MapiAttachmentCollection coll) {
		for (MapiAttachment attachment : this) {
			coll.addMapiAttachment(attachment.copy());
		}
	}
}
