package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

public class PhoneNumberList implements IGenericList<PhoneNumber> {
    private final List<PhoneNumber> items = new List<PhoneNumber>();
/** 
 Gets home phone number or null if no home phone numbers are found.

 @return home phone number or null if no home phone numbers are
 found.
*/

    public final String getHome() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getHome())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets home phone number.

 @param value home phone number.
*/

    public final void setHome(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getHome());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets work phone number or null if no work phone numbers are
 found.

 @return work phone number or null if no work phone numbers are
 found.
*/

    public final String getWork() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getWork())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets work phone number.

 @param value work phone number.
*/

    public final void setWork(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getWork());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets custom phone number or null if no custom phone numbers
 are found.

 @return custom phone number or null if no custom phone numbers
 are found.
*/

    public final String getCustom() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCustom())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets custom phone number.

 @param value custom phone number.
*/

    public final void setCustom(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getCustom());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets preferred phone number or null if no preferred
 telephone numbers are found.

 @return preferred phone number or null if no preferred
 telephone numbers are found.
*/

    public final String getPrefered() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getPrimary())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets preferred phone number.

 @param value preferred phone number.
*/

    public final void setPrefered(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getPrimary());
        pn.setPrefered(true);
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets mobile phone number or null if no mobile phone numbers
 are found.

 @return mobile phone number or null if no mobile phone numbers
 are found.
*/

    public final String getMobile() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getMobile())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets mobile phone number.

 @param value mobile phone number.
*/

    public final void setMobile(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getMobile());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets fax phone number or null if no fax phone numbers are
 found.

 @return fax phone number or null if no fax phone numbers are
 found.
*/

    public final String getFax() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getFax())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets fax phone number.

 @param value fax phone number.
*/

    public final void setFax(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getFax());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets pager phone number or null if no pager phone numbers are
 found.

 @return pager phone number or null if no pager phone numbers
 are found.
*/

    public final String getPager() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getPager())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets pager phone number.

 @param value pager phone number.
*/

    public final void setPager(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getPager());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets car phone number or null if no car phone numbers are
 found.

 @return car phone number or null if no car phone numbers are
 found.
*/

    public final String getCar() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCar())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets car phone number.

 @param value car phone number.
*/

    public final void setCar(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getCar());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets telephone number in Integrated Services Digital Network
 format or null of no such numbers are found.

 @return telephone number in Integrated Services Digital
 Network format or null of no such numbers are found.
*/

    public final String getIsdn() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getIsdn())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets  telephone number in Integrated Services Digital Network
 format.

 @param value  telephone number in Integrated Services Digital
 Network format.
*/

    public final void setIsdn(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getIsdn());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets telex number or null of no such numbers are found.

 @return telex number or null of no such numbers are found.
*/

    public final String getTelex() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getTelex())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets telex number.

 @param value telex number.
*/

    public final void setTelex(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getTelex());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets callback number or null of no such numbers are found.

 @return callback number or null of no such numbers are found.
*/

    public final String getCallback() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCallback())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets callback number.

 @param value callback number.
*/

    public final void setCallback(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getCallback());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets radio number or null of no such numbers are found.

 @return radio number or null of no such numbers are found.
*/

    public final String getRadio() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getRadio())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets radio number.

 @param value radio number.
*/

    public final void setRadio(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getRadio());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets company number or null of no such numbers are found.

 @return company number or null of no such numbers are found.
*/

    public final String getCompany() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCompany())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets company number.

 @param value company number.
*/

    public final void setCompany(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getCompany());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets a telephone device for the deaf (TTY/TDD), which enables
 deaf users to use a keyboard and monitor to communicate with
 each other over a telephone connection.

 @return the phone number.
*/

    public final String getTtyTdd() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getTtyTdd())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets a telephone device for the deaf (TTY/TDD), which enables
 deaf users to use a keyboard and monitor to communicate with
 each other over a telephone connection.

 @param value a telephone device for the deaf (TTY/TDD).
*/

    public final void setTtyTdd(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getTtyTdd());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets the assistant phone number or null if no assitant phone
 numbers are found.

 @return assistant phone number or null if no assistant phone
 numbers are found.
*/

    public final String getAssistant() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getAssistant())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets the assistant phone number.

 @param value the assistant phone number.
*/

    public final void setAssistant(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getAssistant());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets work fax phone number or null if no work fax phone
 numbers are found.

 @return work fax phone number or null if no work fax phone
 numbers are found.
*/

    public final String getWorkFax() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getWorkFax())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets work fax phone number.

 @param value work fax phone number.
*/

    public final void setWorkFax(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getWorkFax());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Gets home fax phone number or null if no home fax phone
 numbers are found.

 @return home fax phone number or null if no home fax phone
 numbers are found.
*/

    public final String getHomeFax() {
        for (PhoneNumber pn : this) {
            if ((PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getHomeFax())) &&
                    pn.getPrefered()) {
                return pn.getNumber();
            }
        }

        return null;
    }
/** 
 Sets home fax phone number.

 @param value home fax phone number.
*/

    public final void setHomeFax(String value) {
        PhoneNumber pn = new PhoneNumber();
        pn.setCategory(PhoneNumberCategory.getHomeFax());
        pn.setNumber(value);
        pn.setPrefered(true);
        this.add(pn);
    }
/** 
 Adds the current object to the end of the PhoneNumberList.

 @param value The current object to be added to the end of the
 PhoneNumberList.
*/

    public final void add(PhoneNumber value) {
        if (value.getPrefered()) {
            //make all with the same tupe not preffered
            for (PhoneNumber pn : this.items) {
                if ((PhoneNumberCategory.op_Equality(pn.getCategory(), value.getCategory()))) {
                    pn.setPrefered(false);
                }
            }
        }

        this.items.addItem(value);
    }
/** 
 Inserts the current object into the PhoneNumberList at the specified
 index.

 @param index The index of the PhoneNumberList that the current object is
 inserted into.
 @param value The current object to add to the PhoneNumberList.
*/
    public final void insert(int index, PhoneNumber value) {
        if (value.getPrefered()) {
            //make all with the same tupe not preffered
            for (PhoneNumber pn : this.items) {
                if ((PhoneNumberCategory.op_Equality(pn.getCategory(), value.getCategory()))) {
                    pn.setPrefered(false);
                }
            }
        }

        this.items.insertItem(index, value);
    }


    /**
     * Gets PhoneNumber item by index in PhoneNumberList.
     *
     * @param i Index of PhoneNumber item.
     * @return PhoneNumber item by index in PhoneNumberList.
     */
    @Override
    public final PhoneNumber get_Item(int i) {
        return this.items.get_Item(i);
    }

    /**
     * Sets PhoneNumber item by index in PhoneNumberList.
     *
     * @param i    Index of PhoneNumber item.
     * @param item PhoneNumber to add at i-index in collection.
     */
    @Override
    public final void set_Item(int i, PhoneNumber item) {
        if (item.getPrefered()) {
            //make all with the same tupe not preffered
            for (PhoneNumber pn : this.items) {
                if ((PhoneNumberCategory.op_Equality(pn.getCategory(), item.getCategory()))) {
                    pn.setPrefered(false);
                }
            }
        }

        this.items.set_Item(i, item);
    }

/** 
 Determines whether a value is in the PhoneNumberList.

 @param value The object to locate in the PhoneNumberList.
 @return True if the value is in the PhoneNumberList otherwise,
 false.
*/

    public final boolean contains(PhoneNumber value) {
        return this.items.containsItem(value);
    }
/** 
 Removes all items from the PhoneNumberList.
*/

    @Override
    public final void clear() {
        this.items.clear();
    }
/** 
 Searches for the specified item and returns the zero-based index of the
 first occurrence within the entire PhoneNumberList.

 @param value The object to locate in the PhoneNumberList
 @return The zero-based index of the first occurrence of value
 within the entire PhoneNumberList, if found; otherwise, -1.
*/

    public final int indexOf(PhoneNumber value) {
        return this.items.indexOf(value);
    }
/** 
 Removes the first occurrence of a specific object from the
 PhoneNumberList.

 @param value The object to remove from the PhoneNumberList.
 @return True if the first occurrence of value was removed
 otherwise, false.
*/

    public final boolean remove(PhoneNumber value) {
        return this.items.removeItem(value);
    }
/** 
 Removes the item at the specified index.

 @param index The index of the object to remove.
*/

    @Override
    public final void removeAt(int index) {
        this.items.removeAt(index);
    }
/** 
 Gets a value indicating whether the PhoneNumberList is read-only.

 @return whether the underlying list is read-only.
*/

    @Override
    public final boolean isReadOnly() {
        return this.items.isReadOnly();
    }
/** 
 Copies the entire PhoneNumberList to a compatible one-dimensional Array of
 PhoneNumber objects, starting at the specified index of the target array.

 @param array  The one-dimensional Array that is the destination of the
 PhoneNumberList. The Array must have zero-based indexing.
 @param arrayIndex  The zero-based index in array at which copying begins.
*/

    public final void copyTo(PhoneNumber[] array, int arrayIndex) {
        this.items.copyToTArray(array, arrayIndex);
    }
/** 
 Gets the number of elements contained in the PhoneNumberList.

 @return the number of elements contained in the PhoneNumberList.
*/

    @Override
    public final int size() {
        return this.items.size();
    }
/** 
 Returns an enumerator that iterates through a collection.

 @return An IEnumerator object that can be used to iterate through the
 collection.
*/

    @Override
    public final IGenericEnumerator<PhoneNumber> iterator() {
        return this.items.iterator();
    }

    @Override
    public void addItem(PhoneNumber value) {
        add(value);
    }

    @Override
    public boolean removeItem(PhoneNumber value) {
        return remove(value);
    }

    @Override
    public void insertItem(int index, PhoneNumber value) {
        insert(index, value);
    }

    @Override
    public int indexOfItem(PhoneNumber value) {
        return indexOf(value);
    }

    @Override
    public boolean containsItem(PhoneNumber value) {
        return contains(value);
    }

    @Override
    public void copyToTArray(PhoneNumber[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }
}
