/*
 * Builds a NamedValue3 from a parameter name and its argument string.
 */
package com.aspose.email;

interface NamedValueFactory {
    NamedValue3 create(String name, String arg);
}
