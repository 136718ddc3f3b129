package com.aspose.email;

/**
 * The node persistence a zbay reader hands on when it loads child nodes.
 */
interface zey
{
}
