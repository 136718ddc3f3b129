/*
 * Holds postal addresses in an inner list and keeps at most one preferred address per category, as
 * long as the flags are only changed through this list. add, insert and set_Item each clear the
 * preferred flag on existing items of the same category before storing a preferred one. The home,
 * work and other setters tag an address with its category, mark it preferred and add it. The
 * matching getters return the first preferred address of that category. The interface methods
 * ending in Item delegate to the plain methods, so both routes get the same handling.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents the postal addresses list.
*/
public class PostalAddressList implements IGenericList<PostalAddress>
{
	private final List < PostalAddress > items = new List<PostalAddress>();
	
	 /** 
	 Gets the first work postal address
	*/	
	
	public final PostalAddress getWorkAddress() {
		for (PostalAddress address : this) {
			// A work address that is not flagged preferred is skipped. A list holding only
			// non-preferred work addresses therefore returns null.
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork()) && address.getPrefered()) {
				return address;
			}
		}
		return null;
	}
	 /** 
	 Set the first work postal address
	*/	
	 public final void setWorkAddress(PostalAddress value) {
		// The setter appends rather than replaces. A previous preferred work address stays in the
		// list, and add clears its preferred flag.
		Preconditions.requireNonNull(value, (ByteStringDecoder.decode(new byte[]{})));
		value.setCategory(PostalAddressCategory.getWork());
		value.setPrefered(true);
		add(value);
	}
	  /** 
	 Gets the first other postal address
	*/	
	
	public final PostalAddress getOtherAddress() {
		for (PostalAddress address : this) {
			// Matching uses category equality by text. A custom category built with a description
			// has a different text from getCustom(), so it is never returned here.
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getCustom()) && address.getPrefered()) {
				return address;
			}
		}
		return null;
	}
	  /** 
	 Set the first other postal address
	*/	
	 public final void setOtherAddress(PostalAddress value) {
		value.setCategory(PostalAddressCategory.getCustom());
		value.setPrefered(true);
		add(value);
	}

	 /** 
	 Gets the first home postal address
	*/	
	
	public final PostalAddress getHomeAddress() {
		for (PostalAddress address : this) {
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome()) && address.getPrefered()) {
				return address;
			}
		}
		return null;
	}
	 /** 
	 Set the first home postal address
	*/	
	 public final void setHomeAddress(PostalAddress value) {
		value.setCategory(PostalAddressCategory.getHome());
		value.setPrefered(true);
		add(value);
	}

	public final void add(PostalAddress value) {
		// The loop runs before the new item is stored, so only earlier items lose the flag.
		// op_Equality treats two null categories as equal, so items with a null category form one
		// group too. The flag is changed on the stored PostalAddress objects themselves, so any
		// other holder of them sees the change.
		if (value.getPrefered()) {
			for (PostalAddress val : items) {
				if (PostalAddressCategory.op_Equality(val.getCategory(), value.getCategory())) {
					val.setPrefered(false);
				}
			}
		}
		items.addItem(value);
	}

	public final void insert(int index, PostalAddress value) {
		// The same rule as add applies here. The inserted preferred item becomes the only
		// preferred one of its category whatever its index.
		if (value.getPrefered()) {
			for (PostalAddress val : items) {
				if (PostalAddressCategory.op_Equality(val.getCategory(), value.getCategory())) {
					val.setPrefered(false);
				}
			}
		}
        items.insertItem(index, value);
    }
    
	@Override
	public final PostalAddress get_Item(int index) {
		return items.get_Item(index);
    }
	
	@Override
	public final void set_Item(int index, PostalAddress value) {
		// If the item being replaced shares the category, its flag is cleared too, even though it
		// then leaves the list.
		if (value.getPrefered()) {
			for (PostalAddress val : items) {
				if (PostalAddressCategory.op_Equality(val.getCategory(), value.getCategory())) {
					val.setPrefered(false);
				}
			}
		}
        items.set_Item(index, value);
    }
	
	public final boolean contains(PostalAddress value) {
		return items.containsItem(value);
	}
	
	@Override
	public final void clear() {
		items.clear();
	}
	
	public final int indexOf(PostalAddress value) {
		return items.indexOf(value);
	}
	
	public final boolean remove(PostalAddress value) {
		return items.removeItem(value);
	}
	@Override
	public final void removeAt(int index) {
		items.removeAt(index);
	}
	@Override
	public final boolean isReadOnly() {
		return items.isReadOnly();
	}
	public final void copyTo(PostalAddress[] array, int index) {
		items.copyToTArray(array, index);
	}
	@Override
	public final int size() {
		return items.size();
	}
	
	@Override
	public final IGenericEnumerator<PostalAddress> iterator() {
		return items.iterator();
    }

	
	@Override
	public void addItem(PostalAddress value) {
		// Interface additions are routed through add so the preferred-flag rule still applies.
		add(value);
	}

	@Override
	public boolean removeItem(PostalAddress value) {
		return remove(value);
	}
	@Override
	public void insertItem(int index, PostalAddress value) {
		// Goes through insert for the same reason, so positional additions also clear competing
		// preferred flags.
		insert(index, value);
	}
	
	
	@Override
	public int indexOfItem(PostalAddress value) {
		return indexOf(value);
	}
	@Override
	public boolean containsItem(PostalAddress value) {
		return contains(value);
	}
	@Override
	public void copyToTArray(PostalAddress[] array, int index) {
		copyTo(array, index);
	}

}
