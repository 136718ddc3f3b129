package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Kinds of the nodes of a {@link CodeTree}, as the builder and the format outputs use them.
 */
final class NodeKind extends Enum
{
    static final int ROOT = 1;
    static final int DOCUMENT = 3;
    static final int BLOCK = 6;
    static final int HORIZONTAL_LINE = 22;
    static final int TEXT = 30;

    static
    {
        Enum.register(new Enum.SimpleEnum(NodeKind.class, Integer.class)
        {
            {
                addConstant("Root", NodeKind.ROOT);
                addConstant("Document", NodeKind.DOCUMENT);
                addConstant("Block", NodeKind.BLOCK);
                addConstant("HorizontalLine", NodeKind.HORIZONTAL_LINE);
                addConstant("Text", NodeKind.TEXT);
            }
        });
    }
}
