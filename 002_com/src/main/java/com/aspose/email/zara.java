package com.aspose.email;

/**
 * The tree of store nodes a zbay reader loads its nodes into (each node it makes belongs to it).
 */
interface zara
{
}
