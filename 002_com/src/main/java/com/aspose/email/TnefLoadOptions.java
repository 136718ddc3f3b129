package com.aspose.email;

/**
 * Specifies the options to use when loading TNEF file.
 * 
 * <p>
 * <strong>Sample of usage</strong>
 * </p>
 * <p>
 * The following code snippet shows how to create an instance of the
 * {@link TnefLoadOptions} class and use it as an argument to the
 * method that creates an instance of
 * {@link MailMessage} class by loading from a TNEF file.
 * </p>
 * <pre class="prettyprint">
 * {@code
 * //ExStart: CreateTnefLoadOptions
 * //Create an instance of TnefLoadOptions class
 * TnefLoadOptions loadOptions = new TnefLoadOptions();
 * 
 * //Create an instance of MailMessage class and load TNEF file using this load options
 * MailMessage message = MailMessage.load( GetDataDir_rendering() + "MapItem.tnef",
 * loadOptions);
 * //ExEnd: CreateTnefLoadOptions
 * }
 * </pre>
 * 
 */
public class TnefLoadOptions extends LoadOptions {
    /**
     * Initializes {@link TnefLoadOptions}.
     * 
     * 
     */
    public TnefLoadOptions() {
        this.messageFormat = MessageFormat.getTnef();
    }
}
