package com.aspose.email.internal.collections;

/** A last-in first-out stack (see {@link ItemStack}), by another name. */
public class ElementStack<T> extends ItemStack<T> {
}
