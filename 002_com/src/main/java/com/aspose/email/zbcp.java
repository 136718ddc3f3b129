package com.aspose.email;

/**
 * A node of the store's tree as a zbay reader gives it out.
 */
interface zbcp
{
}
