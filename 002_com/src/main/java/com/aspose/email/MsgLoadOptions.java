package com.aspose.email;

/**
 * Specifies the options to use when loading an Outlook message (MSG) file.
 */
public class MsgLoadOptions extends LoadOptions {
    /**
     * Initializes {@link MsgLoadOptions}.
     */
    public MsgLoadOptions() {
        this.messageFormat = MessageFormat.getMsg();
    }
}
