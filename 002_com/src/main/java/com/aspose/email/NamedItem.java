package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;

class NamedItem extends SmtpCommand2 {
	private volatile String[] ehloExtensions;

	/**
	 * Initializes a new instance of class.
	 * 
	 * @param name
	 *            The command name.
	 * @param supplier
	 *            The owning supplier.
	 * @param requestText
	 *            The request text.
	 */
	public NamedItem(String name, ImapContext supplier, String requestText) {
		super(name, supplier, requestText);
	}

	/**
	 * Initializes a new instance of class.
	 * 
	 * @param supplier
	 *            The owning supplier.
	 * @param requestText
	 *            The request text.
	 */
	public NamedItem(ImapContext supplier, String requestText) {
		this(StringDecoder.decode(new byte[] {}), supplier, requestText);
	}

	public void readResponse() {
		super.readResponse();
		switch (getReplyCode()) {
		case 250:
			// Collect every response line after the first.
			ehloExtensions = new String[getResponses().length - 1];
			for (int i = 1; i < getResponses().length; i++) {
				ehloExtensions[i - 1] = getResponses()[i].getText();
			}
			String[] ehloTags = ehloExtensions;
			if (ehloTags == null) {
				ehloTags = new String[0];
			}
			getConnection().setCapabilities(ehloTags);
			// Now process the extensions we were given.
			applyExtensions();
			break;
		default:
			if (getReplyCode() < 400) {
				throw new SmtpException("The server committed a protocol violation.", getReplyText());
			} else {
				throw new SmtpException(getReplyCode(), getReplyText(), true);
			}
		}
	}

	/**
	 * Loops through the extensions and sets appropriate properties.
	 */
	protected final void applyExtensions() {
		if (ehloExtensions == null) {
			return; // Nothing to process.
		}
		long flags = (long) (0);
		getConnection().getSession().setPipeliningSupported(false);
		for (String ehloExtension : ehloExtensions) {
			if (ehloExtension == null) {
				ehloExtension = StringUtils.EMPTY;
			}
			switch (keywordTable.indexOf(StringUtils.toUpperCase(ehloExtension))) {
			case 0:
				getConnection().getSession().setPipeliningSupported(true);
				break;
			}
			if (StringUtils.compareRegion(ehloExtension, 0,
					StringDecoder.decode(new byte[] {}), 0, 5, true) == 0) {
				String[] parts = StringUtils.split(ehloExtension, (char) (' '));
				for (String extension : parts) {
					ImapEnumBase enumVal = ImapEnumBase.findByName(extension);
					if (enumVal != null) {
						flags |= (long) (int) (enumVal.getValue());
					}
				}
			} else if (StringUtils.compareRegion(ehloExtension, 0,
					StringDecoder.decode(new byte[] {}), 0, 3, true) == 0) {
				((SmtpSession) getConnection().getSession()).setDsnEnabled(true);
			} else if (StringUtils.compareRegion(ehloExtension, 0,
					StringDecoder.decode(new byte[] {}), 0, 8, true) == 0) {
				((SmtpSession) getConnection().getSession()).setEightBitMimeEnabled(true);
			}
		}
		((SmtpSession) getConnection().getSession()).setTimeoutMs(flags);
	}

	// The SMTP session keeps the extensions the server announced.
	private SmtpSession getExtensionSet() {
		return (SmtpSession) getConnection().getSession();
	}

	private static final EnumIndexMap keywordTable = new EnumIndexMap(
			StringDecoder.decode(new byte[] {}));
}
