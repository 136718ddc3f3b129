package com.aspose.email;

/**
 * The state a {@link PersonalStorageHolder} keeps beside its storage for the one who uses it.
 */
class StorageContext
{
}
