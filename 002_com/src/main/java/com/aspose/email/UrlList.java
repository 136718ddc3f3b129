package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class UrlList implements IGenericList<Url> {
	/**
	 * The URLs list.
	 */
	private final List<Url> urls;

	/**
	 * Initializes a new instance of the {@link UrlList} class.
	 */
	public UrlList() {
		this.urls = new List<Url>();
	}

	/**
	 * Gets profile page of a person.
	 */
	public final String getProfile() {
		// check if one with category "Profile" and isPreferred is present; return it
		for (Url u : this) {
			if (UrlCategory.op_Equality(u.getCategory(), UrlCategory.getProfile()) && u.getPrefered()) {
				return u.getHref();
			}
		}
		// fallback; nothing good was found
		return null;
	}

	public final void setProfile(String value) {
		// setter adds a new preferred URL; getter always checks category
		// create new
		Url u = new Url();
		u.setCategory(UrlCategory.getProfile());
		u.setHref(value);
		u.setPrefered(true);
		add(u);
	}

	/**
	 * Gets home page of a person.
	 */
	public final String getHomePage() {
		// check if one with category "Home" and isPreferred is present; return
		// it
		for (Url u : this) {
			if (UrlCategory.op_Equality(u.getCategory(), UrlCategory.getHome()) && u.getPrefered()) {
				return u.getHref();
			}
		}
		// fallback; nothing good was found
		return null;
	}

	public final void setHomePage(String value) {
		// setter adds a new preferred URL; getter always checks category
		// create new
		Url u = new Url();
		u.setCategory(UrlCategory.getHome());
		u.setHref(value);
		u.setPrefered(true);
		add(u);
	}

	/**
	 * Gets business home page of a person.
	 */
	public final String getBusinessHomePage() {
		// check if one with category "Work" and isPreferred is present; return
		// it
		for (Url u : this) {
			if (UrlCategory.op_Equality(u.getCategory(), UrlCategory.getWork()) && u.getPrefered()) {
				return u.getHref();
			}
		}

		// fallback; nothing good was found
		return null;
	}

	public final void setBusinessHomePage(String value) {
		// setter adds a new preferred URL; getter always checks category
		// create new
		Url u = new Url();
		u.setCategory(UrlCategory.getWork());
		u.setHref(value);
		u.setPrefered(true);
		add(u);
	}

	/**
	 * Gets FTP site address of a person.
	 */
	public final String getFtp() {
		// check if one with category "FTP" and isPreferred is present; return
		// it
		for (Url u : this) {
			if (UrlCategory.op_Equality(u.getCategory(), UrlCategory.getFtp()) && u.getPrefered()) {
				return u.getHref();
			}
		}
		// fallback; nothing good was found
		return null;
	}

	public final void setFtp(String value) {
		// setter adds a new preferred URL; getter always checks category
		// create new
		Url u = new Url();
		u.setCategory(UrlCategory.getFtp());
		u.setHref(value);
		u.setPrefered(true);
		add(u);
	}

	/**
	 * Gets blog page of a person.
	 */
	public final String getBlog() {
		// check if one with category "Blog" and isPreferred is present; return
		// it
		for (Url u : this) {
			if (UrlCategory.op_Equality(u.getCategory(), UrlCategory.getBlog()) && u.getPrefered()) {
				return u.getHref();
			}
		}
		// fallback; nothing good was found
		return null;
	}

	public final void setBlog(String value) {
		// setter adds a new preferred URL; getter always checks category
		// create new
		Url u = new Url();
		u.setCategory(UrlCategory.getBlog());
		u.setHref(value);
		u.setPrefered(true);
		add(u);
	}

	/**
	 * Copies all of {@link com.aspose.email.Url} items to {@link Url}
	 * array.
	 * 
	 * @param array Destination array.
	 * @param index The zero-based relative index in array at which copying begins.
	 */
	public final void copyTo(Url[] array, int index) {
		this.urls.copyToTArray(array, index);
	}

	/**
	 * Gets the number of elements contained in the
	 * {@link UrlList}.
	 */
	@Override
	public final int size() {
		return this.urls.size();
	}

	/**
	 * Gets a value indicating whether this
	 * {@link UrlList}
	 * is read-only.
	 */
	@Override
	public final boolean isReadOnly() {
		return this.urls.isReadOnly();
	}

	/**
	 * Returns an enumerator that iterates through the
	 * {@link UrlList}.
	 * 
	 * @return An enumerator over the {@link Url} items.
	 */
	@Override
	public final IGenericEnumerator<Url> iterator() {
		return this.urls.iterator();
	}

	/**
	 * Gets or Sets {@link com.aspose.email.Url} item by index.
	 * 
	 * @param index Index.
	 * @return {@link com.aspose.email.Url} item
	 */
	@Override
	public final Url get_Item(int index) {
		return this.urls.get_Item(index);
	}

	@Override
	public final void set_Item(int index, Url value) {
		if (value.getPrefered()) {
			for (Url u : urls) {
				if (UrlCategory.op_Equality(u.getCategory(), value.getCategory())) {
					u.setPrefered(false);
				}
			}
		}
		this.urls.set_Item(index, value);
	}

	/**
	 * Adds {@link com.aspose.email.Url} to the end of {@link com.aspose.email.UrlList} collection.
	 * 
	 * @param value {@link com.aspose.email.Url} to be added.
	 */
	public final void add(Url value) {
		// check if anybody else has same category -> remove preference
		Url u = value;
		if (u.getPrefered()) {
			for (Url i : this.urls) {
				if (UrlCategory.op_Equality(i.getCategory(), u.getCategory())) {
					i.setPrefered(false);
				}
			}
		}

		this.urls.addItem(value);
	}

	/**
	 * Inserts given {@link com.aspose.email.Url} into the
	 * {@link com.aspose.email.UrlList} collection at the specified position.
	 * 
	 * @param index Position in collection, where item will be inserted.
	 * @param value {@link com.aspose.email.Url} to be placed in the {@link com.aspose.email.UrlList} collection.
	 */
	public final void insert(int index, Url value) {
		if (value.getPrefered()) {
			for (Url u : this.urls) {
				if (UrlCategory.op_Equality(u.getCategory(), value.getCategory())) {
					u.setPrefered(false);
				}
			}
		}

		this.urls.insertItem(index, value);
	}

	/**
	 * Removes given {@link com.aspose.email.Url} from {@link com.aspose.email.UrlList} collection.
	 * 
	 * @param value {@link com.aspose.email.Url} to be removed from collection.
	 * @return {@code true} if the item was removed; otherwise, {@code false}.
	 */
	public final boolean remove(Url value) {
		return this.urls.removeItem(value);
	}

	/**
	 * Removes an {@link com.aspose.email.Url} at the specific index.
	 * 
	 * @param index The index of removable {@link com.aspose.email.Url}.
	 */
	@Override
	public final void removeAt(int index) {
		this.urls.removeAt(index);
	}

	/**
	 * Removes all {@link com.aspose.email.Url} items from {@link com.aspose.email.UrlList} collection.
	 */
	@Override
	public final void clear() {
		this.urls.clear();
	}

	/**
	 * Returns zero-based index of the given {@link com.aspose.email.Url}.
	 * 
	 * @param value {@link com.aspose.email.Url} item to be searched in the collection.
	 * @return The index of given {@link com.aspose.email.Url} in the collection, or {@code -1}.
	 */
	public final int indexOf(Url value) {
		return this.urls.indexOf(value);
	}

	/**
	 * Checks whether provided {@link com.aspose.email.Url} is present in the collection.
	 * 
	 * @param value {@link com.aspose.email.Url} to be searched in {@link com.aspose.email.UrlList}
	 * @return {@code true} if item is found in the collection; otherwise, {@code false}.
	 */
	public final boolean contains(Url value) {
		return this.urls.containsItem(value);
	}

	@Override
	public void addItem(Url value) {
		this.add(value);
	}

	@Override
	public boolean removeItem(Url value) {
		return this.remove(value);
	}

	@Override
	public void insertItem(int index, Url value) {
		this.insert(index, value);
	}

	@Override
	public int indexOfItem(Url value) {
		return this.indexOf(value);
	}

	@Override
	public boolean containsItem(Url value) {
		return this.contains(value);
	}

	@Override
	public void copyToTArray(Url[] array, int index) {
		this.copyTo(array, index);
	}
}
