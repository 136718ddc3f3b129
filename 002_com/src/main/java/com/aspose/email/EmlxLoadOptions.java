package com.aspose.email;

/**
 * Load options to open the message stored in EMLX format.
 */
public class EmlxLoadOptions extends LoadOptions {
    /**
     * Initializes a new instance of {@link EmlxLoadOptions}.
     */
    public EmlxLoadOptions() {
        this.messageFormat = MessageFormat.getEmlx();
    }
}
