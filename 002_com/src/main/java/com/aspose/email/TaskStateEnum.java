/*
 * Registers six integer constants, 0 to 5, each under a decoded name, in a static initializer, so
 * they exist once the class loads. The private constructor stops instances from being created.
 */
package com.aspose.email;

final class TaskStateEnum extends com.aspose.email.system.Enum
{

    private TaskStateEnum()
    {
    }

    static
    {
        register(new SimpleEnum(TaskStateEnum.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
                addConstant(StringDecoder.decode(new byte[]{}), 3);
                addConstant(StringDecoder.decode(new byte[]{}), 4);
                addConstant(StringDecoder.decode(new byte[]{}), 5);
            }
        });
    }
}
