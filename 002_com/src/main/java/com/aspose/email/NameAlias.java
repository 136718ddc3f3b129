package com.aspose.email;

/**
 * A licence resource name and the name it stands for.
 */
class NameAlias
{
    final String from;
    final String to;

    NameAlias(String from, String to)
    {
        this.from = from;
        this.to = to;
    }
}
