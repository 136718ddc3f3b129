package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
* Represents associated person's list.
*  
*/
public class AssociatedPersonsList implements IGenericList<AssociatedPerson>
{
/**
* Get or set the spouse of that contact.
* 
*/
public final String getSpouse()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getSpouse()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setSpouse(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getSpouse());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the child of that contact.
*  
*/
public final String getChild()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getChild()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setChild(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getChild());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the mother of that contact.
*  
*/
public final String getMother()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getMother()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setMother(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getMother());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the father of that contact.
*  
*/
public final String getFather()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getFather()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setFather(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getFather());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the parent of that contact.
*  
*/
public final String getParent()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getParent()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setParent(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getParent());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the brother of that contact.
*  
*/
public final String getBrother()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getBrother()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setBrother(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getBrother());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the sister of that contact.
*  
*/
public final String getSister()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getSister()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setSister(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getSister());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the friend of that contact.
*  
*/
public final String getFriend()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getFriend()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setFriend(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getFriend());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the relative of that contact.
*  
*/
public final String getRelative()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getRelative()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setRelative(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getRelative());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the manager of that contact.
*  
*/
public final String getManager()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getManager()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setManager(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getManager());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the assistant of that contact.
*  
*/
public final String getAssistant()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getAssistant()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setAssistant(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getAssistant());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the name of the person that refered this contact to the owner.
*  
*/
public final String getReferredBy()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getReferredBy()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setReferredBy(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getReferredBy());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the partner of that contact.
*  
*/
public final String getPartner()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getPartner()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setPartner(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getPartner());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}

/**
* Get or set the domestic partner of that contact.
*  
*/
public final String getDomesticPartner()
{
    for (AssociatedPerson p : this)
    {
        if (AssociatedPersonCategory.op_Equality(p.getCategory(), AssociatedPersonCategory.getDomesticPartner()) && p.getPrefered())
            return p.getName();
    }

    return null;
}

public final void setDomesticPartner(String value)
{
    AssociatedPerson person = new AssociatedPerson();
    person.setCategory(AssociatedPersonCategory.getDomesticPartner());
    person.setName(value);
    person.setPrefered(true);
    add(person);
}


final List<AssociatedPerson> items = new List<AssociatedPerson>();

/**
* Adds an item to the <see cref="ICollection"/.
*  
*/
public final void add(AssociatedPerson value)
{
    if (value.getPrefered())
    {
        for (AssociatedPerson person : items)
            if (AssociatedPersonCategory.op_Equality(person.getCategory(), value.getCategory()))
                person.setPrefered(false);
    }

    items.addItem(value);
}

/**
* Inserts an item into list at the specified index.
*  
*/
public final void insert(int index, AssociatedPerson value)
{
    if (value.getPrefered())
    {
        for (AssociatedPerson person : items)
            if (AssociatedPersonCategory.op_Equality(person.getCategory(), value.getCategory()))
                person.setPrefered(false);
    }

    items.insertItem(index, value);
}

/**
* Gets actual one by index.
*  
* @param index Item index.
* @return Item.
*/
public final AssociatedPerson get_Item(int index) { return items.get_Item(index); }

/**
* Sets actual one by index.
*  
* @param index Item index.
* @param value Item value.
*/
public final void set_Item(int index, AssociatedPerson value) 
{
    if (value.getPrefered())
    {
        for (AssociatedPerson person : items)
            if (AssociatedPersonCategory.op_Equality(person.getCategory(), value.getCategory()))
                person.setPrefered(false);
    }

    items.set_Item(index, value);
}

/**
* Determines whether the <see cref="ICollection"/> contains a specific value.
*  
*/
public final boolean contains(AssociatedPerson value) { return items.containsItem(value); }

/**
* Removes all items from list.
*/
public final void clear() { items.clear(); }

/**
* Determines the index of a specific item in the <see cref="ICollection"/.
*  
*/
public final int indexOf(AssociatedPerson value) { return items.indexOf(value); }

/**
* Removes the first occurrence of a specific object from the <see cref="ICollection"/.
*  
*/
public final boolean remove(AssociatedPerson value) { return items.removeItem(value); }

/**
* Removes the item at the specified index.
*  
*/
public final void removeAt(int index) { items.removeAt(index); }

/**
* Gets a value indicating whether the <see cref="ICollection"/ is read-only.
*  
*/
public final boolean isReadOnly() { return items.isReadOnly(); }

/**
* Copies the elements of the <see cref="ICollection"/ to an <see cref="Array"/,
* starting at a particular <see cref="Array"/ index.
*  
*/
public final void copyTo(AssociatedPerson[] array, int index) { items.copyToTArray(array, index); }

/**
* Gets the number of elements contained in the <see cref="ICollection"/.
*  
*/
public final int size() { return items.size(); }

private final Object syncRoot = new Object();
/**
* Gets an object that can be used to synchronize access to the <see cref="ICollection"/.
*  
*/
public final Object getSyncRoot() { return syncRoot; }

/**
* Gets a value indicating whether access to the <see cref="ICollection"/ is synchronized (thread safe).
*  
*/
public final boolean isSynchronized() { return true; }

/**
* Returns an enumerator that iterates through a collection.
*  
*/
public final IGenericEnumerator<AssociatedPerson> iterator() { return items.iterator(); }

public void addItem(AssociatedPerson value) { add(value); }

public boolean removeItem(AssociatedPerson value) { return remove(value); }

public void insertItem(int index, AssociatedPerson value) { insert(index, value); }

public int indexOfItem(AssociatedPerson value) { return indexOf(value); }

public boolean containsItem(AssociatedPerson value) { return contains(value); }

public void copyToTArray(AssociatedPerson[] array, int index) { copyTo(array, index); }
}
