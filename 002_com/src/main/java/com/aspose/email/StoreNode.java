package com.aspose.email;

/**
 * A node of the store's tree as an AbstractStoreNodeReader gives it out.
 */
interface StoreNode
{
}
