/*
 * Empty abstract base that marks entry handlers without adding members.
 */
package com.aspose.email;

abstract class AbstractPropertyHandler implements EntryHandler
{
}
