package com.aspose.email;

/**
 * 
 *  
 *  Represents the helper class for fetching an attachment
 *  
 */
class AttachmentRequest extends ClientTask {


	/**
	 * A sequence number of a message
	 */
	private final int sequenceNumber;

	/**
	 * partId of an attachment
	 */
	private final String 	partId;

	/**
	 * Initializes a new instance of the {@link AttachmentRequest} class.
	 *
	 * @param connection The connection instance
	 * @param sequenceNumber The source sequence number
	 * @param partId The partId of an attachment
	 */
	public AttachmentRequest(final IConnection connection, int sequenceNumber, final String partId) {
		super(zblv.a(new byte[]{}), connection);

		this.sequenceNumber = sequenceNumber;
		this.partId = partId;
	}

	/**
	 * Initializes a new instance of the {@link AttachmentRequest} class.
	 *
	 * @param client The EmailClient instance
	 * @param sequenceNumber The source sequence number
	 * @param partId The partId of an attachment
	 */
	public AttachmentRequest(final com.aspose.email.EmailClient client, int sequenceNumber, final String partId) {
		super(zblv.a(new byte[]{}), client);

		this.sequenceNumber = sequenceNumber;
		this.partId = partId;
	}



	@Override
	void run() {
		AttachmentFetcher command = new AttachmentFetcher(this, this.sequenceNumber, this.partId);

		command.run();

		this.setResult(command.decodeContentStream());

	}

}
