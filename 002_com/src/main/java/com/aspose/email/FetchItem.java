package com.aspose.email;

/**
 * A data item asked for by a FETCH command, as written in the command.
 */
class FetchItem
{
    private final String name;

    public FetchItem(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
