package com.aspose.email;

/** 
 Provides data for the the <b>ProcessingSavedEvent</b> event
*/
public class ProgressEventHandlerInfo
{
	private int eventType;
	private int totalMimePartCount;
	private int savedMimePartCount;

	/** 
	 Process the event type code.

	*/
	public final int getEventType() {
		return eventType;
	}

	public final void setEventType(int value) {
		eventType = value;
	}

	/** 
	 Process the total mime part count.

	*/	
	public final int getTotalMimePartCount() {
		return totalMimePartCount;
	}

	public final void setTotalMimePartCount(int value) {
		totalMimePartCount = value;
	}

	/** 
	 Process the saved mime part count.

	*/
	public final int getSavedMimePartCount() {
		return savedMimePartCount;
	}

	public final void setSavedMimePartCount(int value) {
		savedMimePartCount = value;
	}
}
