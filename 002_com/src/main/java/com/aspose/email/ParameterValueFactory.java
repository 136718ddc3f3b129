package com.aspose.email;

/**
 * Makes the parameter object for a parameter name and its text value.
 */
interface ParameterValueFactory
{
    NamedValue3 create(String name, String value);
}
