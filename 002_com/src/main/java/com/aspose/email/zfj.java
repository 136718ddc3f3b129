package com.aspose.email;

/**
 * The settings a node reader of the store's tree (StoreNodeReader) is given and hands back.
 */
interface zfj
{
}
