package com.aspose.email;

/**
 * Base of the item records zbav extends; it adds nothing of its own.
 */
abstract class zmi
{
}
