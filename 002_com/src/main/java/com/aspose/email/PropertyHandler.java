package com.aspose.email;

/**
 * Creates the typed field of a calendar or contact property from its name, parameters and value.
 */
abstract class PropertyHandler {
    public abstract HeaderField createField(String n, ParameterList s, String v);
}
