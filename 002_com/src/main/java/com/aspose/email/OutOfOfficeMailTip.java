package com.aspose.email;

/**
 * Represents information about whether the recipient is out of office.
 */
public final class OutOfOfficeMailTip {
    private final ReplyBody replyBody;
    private final DateRange duration;

    OutOfOfficeMailTip(ReplyBody body, DateRange range) {
        replyBody = body;
        duration = range;
    }

    /**
     * Gets Automatic reply information.
     *
     * @return Automatic reply information.
     */
    public final ReplyBody getReplyBody() {
        return replyBody;
    }

    /**
     * Gets Time range date.
     *
     * @return Time range date.
     */
    public final DateRange getDuration() {
        return duration;
    }
}
