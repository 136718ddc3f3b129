package com.aspose.email;

/**
 * A flag property read from its text value.
 */
class FlagValue extends StringFlagItem {
    public FlagValue(ParameterList parameters, String value) {
        super(constantAh, parameters, value);
    }
}
