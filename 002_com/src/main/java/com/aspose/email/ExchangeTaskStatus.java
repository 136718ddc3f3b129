package com.aspose.email;

/// <summary>
/// Specifies the status of a task.
/// </summary>
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeTaskStatus.class, Integer.class)
        {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeTaskStatus.NotStarted);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeTaskStatus.Completed);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeTaskStatus.Deferred);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeTaskStatus.InProgress);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeTaskStatus.WaitingOnOthers);
            }
        });
    }

    /// <summary>
    /// The task has not yet started.
    /// </summary>
    public static final int NotStarted = 0;
    /// <summary>
    /// The task was completed.
    /// </summary>
    public static final int Completed = 1;
    /// <summary>
    /// The start of the task was deferred.
    /// </summary>
    public static final int Deferred = 2;
    /// <summary>
    /// The task is in progress.
    /// </summary>
    public static final int InProgress = 3;
    /// <summary>
    /// The task is waiting on somebody else.
    /// </summary>
    public static final int WaitingOnOthers = 4;

    private ExchangeTaskStatus() { }
}
