package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 Represents summary message info in POP3 protocol.   
*/
public final class Pop3MessageInfo extends MessageInfoBase
{
	private int sequenceNumber;
	private String uniqueId;

	
	Pop3MessageInfo() {
	}

	Pop3MessageInfo(int sequenceNumber, String uniqueId, long size) {
		this.sequenceNumber = sequenceNumber;
		setSize(size);
		this.uniqueId = uniqueId;
	}
	Pop3MessageInfo(int sequenceNumber, String uniqueId) {
		this.sequenceNumber = sequenceNumber;
		this.uniqueId = uniqueId;
	}
	/** 
	 Returns a sequence number of mail message in list.
	*/	
	
	public final int getSequenceNumber() {
		return sequenceNumber;
	}

	/** 
	 Returns a unique id of mail message in list.
	*/	
	
	public final String getUniqueId() {
		return uniqueId;
	}

	final void setUniqueId(String value) {
		uniqueId = value;
	}

	/** 
	 Returns a string that represents the message.
	 @return A string that represents the message.
	*/
	@Override
	public String toString() {

		String template = ByteStringDecoder.decode(new byte[]{});
		return StringUtils.format(template, new Object[] { getSequenceNumber(), getUniqueId(), getSubject() });
	}
}
