package com.aspose.email.internal.d;

import com.aspose.email.internal.collections.ItemStack;
/** A last-in first-out stack (see {@link ItemStack}), by another name. */
public class ObjectStack<T> extends ItemStack<T> {
}
