package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * The events (birthday, anniversary, ...) of a contact.
 */
public class EventList implements IGenericList<CustomerEvent> {
	/**
	 * The events list.
	 */
	private final List<CustomerEvent> events;

	/**
	 * Initializes a new instance of the {@link EventList} class.
	 */
	public EventList() {
		this.events = new List<CustomerEvent>();
	}

	/**
	 * Gets or sets the date of the preferred birthday event (MinValue when there is none).
	 */
	final DateTime getBirthdayDate() {
		return findDate(EventCategory.getBirthday());
	}

	final void setBirthdayDate(DateTime value) {
		addPreferred(EventCategory.getBirthday(), value);
	}

	/**
	 * Gets or sets the date of the preferred wedding anniversary event (MinValue when there is none).
	 */
	final DateTime getWeddingAnniversaryDate() {
		return findDate(EventCategory.getAnniversary());
	}

	final void setWeddingAnniversaryDate(DateTime value) {
		addPreferred(EventCategory.getAnniversary(), value);
	}

	private DateTime findDate(EventCategory category) {
		for (CustomerEvent e : this) {
			if (EventCategory.op_Equality(e.getCategory(), category) && e.getPrefered()) {
				return e.getEventDate();
			}
		}
		return DateTime.MinValue.Clone();
	}

	private void addPreferred(EventCategory category, DateTime date) {
		CustomerEvent e = new CustomerEvent();
		e.setCategory(category);
		e.setEventDate(date);
		e.setPrefered(true);
		add(e);
	}

	/**
	 * Copies all of {@link com.aspose.email.CustomerEvent} items to {@link CustomerEvent}
	 * array.
	 * 
	 * @param array Destination array.
	 * @param index The zero-based relative index in array at which copying begins.
	 */
	public final void copyTo(CustomerEvent[] array, int index) {
		this.events.copyToTArray(array, index);
	}

	/**
	 * Gets the number of elements contained in the
	 * {@link EventList}.
	 */
	@Override
	public final int size() {
		return this.events.size();
	}

	/**
	 * Gets a value indicating whether this
	 * {@link EventList}
	 * is read-only.
	 */
	@Override
	public final boolean isReadOnly() {
		return this.events.isReadOnly();
	}

	/**
	 * Returns an enumerator that iterates through the
	 * {@link EventList}.
	 * 
	 * @return An enumerator over the {@link CustomerEvent} items.
	 */
	@Override
	public final IGenericEnumerator<CustomerEvent> iterator() {
		return this.events.iterator();
	}

	/**
	 * Gets or Sets {@link com.aspose.email.CustomerEvent} item by index.
	 * 
	 * @param index Index.
	 * @return {@link com.aspose.email.CustomerEvent} item
	 */
	@Override
	public final CustomerEvent get_Item(int index) {
		return this.events.get_Item(index);
	}

	@Override
	public final void set_Item(int index, CustomerEvent value) {
		if (value.getPrefered()) {
			for (CustomerEvent u : events) {
				if (EventCategory.op_Equality(u.getCategory(), value.getCategory())) {
					u.setPrefered(false);
				}
			}
		}
		this.events.set_Item(index, value);
	}

	/**
	 * Adds {@link com.aspose.email.CustomerEvent} to the end of {@link com.aspose.email.EventList} collection.
	 * 
	 * @param value {@link com.aspose.email.CustomerEvent} to be added.
	 */
	public final void add(CustomerEvent value) {
		// check if anybody else has same category -> remove preference
		CustomerEvent u = value;
		if (u.getPrefered()) {
			for (CustomerEvent i : this.events) {
				if (EventCategory.op_Equality(i.getCategory(), u.getCategory())) {
					i.setPrefered(false);
				}
			}
		}

		this.events.addItem(value);
	}

	/**
	 * Inserts given {@link com.aspose.email.CustomerEvent} into the
	 * {@link com.aspose.email.EventList} collection at the specified position.
	 * 
	 * @param index Position in collection, where item will be inserted.
	 * @param value {@link com.aspose.email.CustomerEvent} to be placed in the {@link com.aspose.email.EventList} collection.
	 */
	public final void insert(int index, CustomerEvent value) {
		if (value.getPrefered()) {
			for (CustomerEvent u : this.events) {
				if (EventCategory.op_Equality(u.getCategory(), value.getCategory())) {
					u.setPrefered(false);
				}
			}
		}

		this.events.insertItem(index, value);
	}

	/**
	 * Removes given {@link com.aspose.email.CustomerEvent} from {@link com.aspose.email.EventList} collection.
	 * 
	 * @param value {@link com.aspose.email.CustomerEvent} to be removed from collection.
	 * @return {@code true} if the item was removed; otherwise, {@code false}.
	 */
	public final boolean remove(CustomerEvent value) {
		return this.events.removeItem(value);
	}

	/**
	 * Removes an {@link com.aspose.email.CustomerEvent} at the specific index.
	 * 
	 * @param index The index of removable {@link com.aspose.email.CustomerEvent}.
	 */
	@Override
	public final void removeAt(int index) {
		this.events.removeAt(index);
	}

	/**
	 * Removes all {@link com.aspose.email.CustomerEvent} items from {@link com.aspose.email.EventList} collection.
	 */
	@Override
	public final void clear() {
		this.events.clear();
	}

	/**
	 * Returns zero-based index of the given {@link com.aspose.email.CustomerEvent}.
	 * 
	 * @param value {@link com.aspose.email.CustomerEvent} item to be searched in the collection.
	 * @return The index of given {@link com.aspose.email.CustomerEvent} in the collection, or {@code -1}.
	 */
	public final int indexOf(CustomerEvent value) {
		return this.events.indexOf(value);
	}

	/**
	 * Checks whether provided {@link com.aspose.email.CustomerEvent} is present in the collection.
	 * 
	 * @param value {@link com.aspose.email.CustomerEvent} to be searched in {@link com.aspose.email.EventList}
	 * @return {@code true} if item is found in the collection; otherwise, {@code false}.
	 */
	public final boolean contains(CustomerEvent value) {
		return this.events.containsItem(value);
	}

	@Override
	public void addItem(CustomerEvent value) {
		this.add(value);
	}

	@Override
	public boolean removeItem(CustomerEvent value) {
		return this.remove(value);
	}

	@Override
	public void insertItem(int index, CustomerEvent value) {
		this.insert(index, value);
	}

	@Override
	public int indexOfItem(CustomerEvent value) {
		return this.indexOf(value);
	}

	@Override
	public boolean containsItem(CustomerEvent value) {
		return this.contains(value);
	}

	@Override
	public void copyToTArray(CustomerEvent[] array, int index) {
		this.copyTo(array, index);
	}
}
