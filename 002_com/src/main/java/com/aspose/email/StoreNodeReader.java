package com.aspose.email;

/**
 * A node reader of the storage tree: its settings (a) and its node count (b).
 */
interface StoreNodeReader
{
    zfj a();

    void a(zfj value);

    int b();
}
