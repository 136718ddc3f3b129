package com.aspose.email;

/**
 * The node persistence an AbstractStoreNodeReader hands on when it loads child nodes.
 */
interface StoreNodePersistence
{
}
