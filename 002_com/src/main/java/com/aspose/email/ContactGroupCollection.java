/*
 * Keeps an ordered collection of GoogleContactGroup items that rejects null on both replacement
 * and insertion, throwing ArgumentNullException before delegating to the base collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 
	Collection of contact groups.
*/
public class ContactGroupCollection extends Collection<GoogleContactGroup>
{

    @Override
    protected void setItem(int index, GoogleContactGroup item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }

        // Delegates only after the check, so a null item never reaches the stored list.
        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, GoogleContactGroup item)
    {
        if(item==null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }

        super.insertItem(index, item);

    }
}
