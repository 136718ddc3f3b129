package com.aspose.email;

/**
 * The tree of store nodes an AbstractStoreNodeReader loads its nodes into (each node it makes belongs to it).
 */
interface StoreNodeTree
{
}
