package com.aspose.email;

/**
 * Checks of an autodiscover request's parameters, and the namespace its requests declare.
 */
class AutodiscoverValidator
{
    static final String namespaceUri = StringDecoder.decode(new byte[] {});

    /**
     * Throws when a required parameter is not given.
     */
    static void validateParam(Object param, String paramName)
    {
        if (param == null)
        {
            throw new AsposeArgumentNullException(paramName);
        }
    }
}
