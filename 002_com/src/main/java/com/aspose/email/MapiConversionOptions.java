package com.aspose.email;

/**
 * <summary>
 * Specifies conversion options.
 * </summary> 
 */
public class MapiConversionOptions
{
	private int format;
	private boolean preserveSignature;
	private boolean useBodyCompression;
	private boolean preserveOriginalDates = true;
	private boolean preserveEmptyDates = false;
	private boolean preserveOriginalAddresses;
	private boolean preserveEmbeddedMessageFormat;
	private boolean forcedRtfBodyForAppointment = true;
	private ConversionProgressEventHandler customProgressHandler;
	private ProgressEventHandlerInfo progressEventHandlerInfo;
	
	public MapiConversionOptions()
	{
		format = 0;
	}

	public MapiConversionOptions(int format)
	{
		this.format = format;
	}

	/**
	 * <summary>
	 * Gets and sets event handler
	 * </summary>
	 */
	public final ConversionProgressEventHandler getCustomProgressHandler()
	{
		return customProgressHandler;
	}
	public final void setCustomProgressHandler(ConversionProgressEventHandler value)
	{
		customProgressHandler = value;
	}

	/**
	 * <summary>
	 * Gets and sets supported MapiMessageFormat
	 * </summary>
	 */
	public final int getFormat()
	{
		return format;
	}
	public final void setFormat(int value)
	{
		format = value;
	}

	/**
	 * <summary>
	 * The property indicates whether to preserve signature
	 * </summary>
	 */
	public final boolean getPreserveSignature()
	{
		return preserveSignature;
	}
	public final void setPreserveSignature(boolean value)
	{
		preserveSignature = value;
	}

	/**
	 * <summary>
	 * The property indicates whether to use body compression
	 * </summary>
	 */
	public final boolean getUseBodyCompression()
	{
		return useBodyCompression;
	}
	public final void setUseBodyCompression(boolean value)
	{
		useBodyCompression = value;
	}

	/**
	 * <summary>
	 * The property indicates whether to preserve original dates or not
	 * </summary>
	 */
	public final boolean getPreserveOriginalDates()
	{
		return preserveOriginalDates;
	}
	public final void setPreserveOriginalDates(boolean value)
	{
		preserveOriginalDates = value;
	}
	/**
	 * <summary>
	 * The property indicates whether to preserve empty dates or not
	 * </summary>
	 */
	public final boolean getPreserveEmptyDates()
	{
		return preserveEmptyDates;
	}
	public final void setPreserveEmptyDates(boolean value)
	{
		preserveEmptyDates = value;
	}

	/**
	 * <summary>
	 * The property indicates whether to preserve original addresses
	 * </summary>
	 */
	public final boolean getPreserveOriginalAddresses()
	{
		return preserveOriginalAddresses;
	}
	public final void setPreserveOriginalAddresses(boolean value)
	{
		preserveOriginalAddresses = value;
	}

	/**
	 * <summary>
	 * The property indicates whether to preserve embedded message format
	 * </summary>
	 */
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}

	public static MapiConversionOptions getASCIIFormat() {
		return new MapiConversionOptions(0);
	}
	public static MapiConversionOptions getUnicodeFormat() {
		return new MapiConversionOptions(1);
	}

	public final boolean getForcedRtfBodyForAppointment()
	{
		return forcedRtfBodyForAppointment;
	}
	public final void setForcedRtfBodyForAppointment(boolean value)
	{
		forcedRtfBodyForAppointment = value;
	}

	/**
	 * <summary>
	 * Returns a copy of an existing instance of this class.
	 * </summary>
	 *
	 * @return Copy of the MapiConversionOptions instance
	 */
	final MapiConversionOptions copy()
	{
		MapiConversionOptions options = new MapiConversionOptions();
		options.format = this.format;
		options.preserveSignature = this.preserveSignature;
		options.useBodyCompression = this.useBodyCompression;
		options.preserveOriginalDates = this.preserveOriginalDates;
		options.preserveEmptyDates = this.preserveEmptyDates;
		options.preserveOriginalAddresses = this.preserveOriginalAddresses;
		options.preserveEmbeddedMessageFormat = this.preserveEmbeddedMessageFormat;
		options.forcedRtfBodyForAppointment = this.forcedRtfBodyForAppointment;
		options.customProgressHandler = this.customProgressHandler;
		return options;
	}

	final ProgressEventHandlerInfo getProgressEventHandlerInfo()
	{
		return progressEventHandlerInfo;
	}
	final void setProgressEventHandlerInfo(ProgressEventHandlerInfo value)
	{
		progressEventHandlerInfo = value;
	}
}
