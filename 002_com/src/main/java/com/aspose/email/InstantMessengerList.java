/*
 * Keeps an ordered list of instant messenger addresses in which each category has at most one
 * entry flagged preferred, as long as entries come in through this class. Each insertion path
 * (add, insert, set_Item by index, and the interface wrappers that call them) first clears the
 * preferred flag on existing entries of the same category when the incoming entry is preferred.
 * The category getters scan the list through its iterator and return the address of the first
 * preferred match. The category setters build a new preferred entry and append it with add.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class InstantMessengerList implements IGenericList<InstantMessengerAddress>
{
    /**
     * Backing store for all entries. It is created once in the constructor and never reassigned,
     * so every method reads and writes the same list.
     */
    private final List<InstantMessengerAddress> _addresses;

    /**
     * Walks the list in order and returns the address of the first entry whose category equals AIM
     * and whose preferred flag is set. It returns null when there is no such entry, even if
     * non-preferred AIM entries exist. Each category getter below repeats this scan with its own
     * category.
     */
    public final String getAIM()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getAIM()) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;
    }

    /**
     * Appends a new preferred AIM entry instead of replacing one, so the list grows by one on each
     * call, and add clears the flag on earlier AIM entries. Example: after setAIM("a") then
     * setAIM("b"), two AIM entries exist and getAIM returns "b". A null value is stored as given,
     * and getAIM then returns null.
     */
    public final void setAIM(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getAIM());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getGoogleTalk()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getGoogleTalk()) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;
    }

    public final void setGoogleTalk(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getICQ()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getICQ()) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;
    }

    public final void setICQ(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getICQ());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getJabber()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getJabber()) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;
    }

    public final void setJabber(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getJabber());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getMSN()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getMSN()) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;
    }

    public final void setMSN(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getMSN());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getQQ()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getQQ()) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;
    }

    public final void setQQ(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getQQ());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getSkype()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getSkype()) && item.getPrefered()) {
                return item.getAddress();
            }
        }
        return null;

    }

    public final void setSkype(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getSkype());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public final String getYahoo()
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getYahoo()) && item.getPrefered()) {
                return item.getAddress();
            }


        }

        return null;
    }

    public final void setYahoo(String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(InstantMessengerCategory.getYahoo());
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    /**
     * Generic form of the category getters: returns the first entry that op_Equality matches to
     * the argument and that is preferred, otherwise null.
     */
    public final String get_Item(InstantMessengerCategory category)
    {
        for(InstantMessengerAddress item : this)
        {
            if (InstantMessengerCategory.op_Equality(item.getCategory(), category) && item.getPrefered()) {
                return item.getAddress();
            }
        }

        return null;

    }

    /**
     * Generic form of the category setters; it always appends a new preferred entry for the given
     * category through add.
     */
    public final void set_Item(InstantMessengerCategory category, String value)
    {
        InstantMessengerAddress iMAddress = new InstantMessengerAddress();
        iMAddress.setCategory(category);
        iMAddress.setAddress(value);
        iMAddress.setPrefered(true);
        add(iMAddress);
    }

    public InstantMessengerList()
    {
        _addresses = new List<InstantMessengerAddress>();
    }

    /**
     * When the incoming item is preferred, demotes every existing entry of the same category
     * before appending, which keeps the one-preferred-per-category rule. A non-preferred item is
     * appended without touching the others. The item must be non-null because its flag is read
     * first. If the same object is already in the list, the loop clears its own flag too, and it
     * then appears twice, neither time preferred.
     */
    public final void add(InstantMessengerAddress item)
    {
        if (item.getPrefered())
        {
            for (InstantMessengerAddress address : _addresses)
            {
                if (InstantMessengerCategory.op_Equality(address.getCategory() , item.getCategory()))
                {
                    address.setPrefered(false);
                }
            }

        }

        // Appending only after the loop keeps the new entry out of the demotion pass, so it stays
        // preferred unless it was already in the list.
        _addresses.addItem(item);

    }

    /**
     * Applies the same demotion rule as add, then inserts at the given position. The index is
     * passed to the wrapped list without a check here.
     */
    public final void insert(int index, InstantMessengerAddress item)
    {
        if (item.getPrefered())
        {
            for (InstantMessengerAddress address : _addresses)
            {
                if (InstantMessengerCategory.op_Equality(address.getCategory() , item.getCategory()))
                {
                    address.setPrefered(false);
                }
            }
        }

        _addresses.insertItem(index, item);
    }

    @Override
    public final InstantMessengerAddress get_Item(int index)
    {
        return _addresses.get_Item(index);
    }

    /**
     * When the new item is preferred, same-category entries are demoted first, including the entry
     * at index, which is then replaced anyway.
     */
    @Override
    public final void set_Item(int index, InstantMessengerAddress item)
    {
        if (item.getPrefered())
        {
            //clear existing preferred addresses
            for (InstantMessengerAddress address : _addresses)
            {
                if (InstantMessengerCategory.op_Equality(address.getCategory() , item.getCategory()))
                {
                    address.setPrefered(false);
                }
            }

        }

        _addresses.set_Item(index, item);

    }

    public final boolean contains(InstantMessengerAddress item)
    {
        return _addresses.containsItem(item);
    }

    @Override
    public final void clear()
    {
        _addresses.clear();
    }

    public final int indexOf(InstantMessengerAddress item)
    {
        return _addresses.indexOf(item);
    }

    /**
     * Removes without promoting another entry. If the preferred entry of a category is removed,
     * that category's getter returns null while other entries of the category remain.
     */
    public final boolean remove(InstantMessengerAddress item)
    {
        return _addresses.removeItem(item);
    }

    @Override
    public final void removeAt(int index)
    {
        _addresses.removeAt(index);
    }

    @Override
    public final boolean isReadOnly()
    {
        return _addresses.isReadOnly();
    }

    public final void copyTo(InstantMessengerAddress[] array, int arrayIndex)
    {
        _addresses.copyToTArray(array, arrayIndex);
    }

    @Override
    public final int size()
    {
        return _addresses.size();
    }

    /**
     * Exposes the wrapped list's iterator, which the for-each loops in the category getters rely
     * on.
     */
    @Override
    public final IGenericEnumerator<InstantMessengerAddress> iterator() {
        return _addresses.iterator();
    }

    /**
     * The IGenericList methods route to the public ones, so callers that use the interface also
     * get the demotion rule on addItem and insertItem.
     */
    @Override
    public void addItem(InstantMessengerAddress item)
    {
        this.add(item);
    }

    @Override
    public boolean removeItem(InstantMessengerAddress item)
    {
        return this.remove(item);
    }

    @Override
    public void insertItem(int index, InstantMessengerAddress item)
    {
        this.insert(index, item);
    }

    @Override
    public int indexOfItem(InstantMessengerAddress item)
    {
        return this.indexOf(item);
    }

    @Override
    public boolean containsItem(InstantMessengerAddress item)
    {
        return this.contains(item);
    }

    @Override
    public void copyToTArray(InstantMessengerAddress[] array, int arrayIndex)
    {
        this.copyTo(array, arrayIndex);
    }
}
