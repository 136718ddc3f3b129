package com.aspose.email;

/**
<summary>
Represents a collection of attendee/recipients.
</summary>
*/
public final class MapiCalendarAttendees {
	private MapiRecipientCollection unsendableRecipients;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;

	/**
	<summary>
	 Creates a new <see cref="MapiCalendarAttendees">MapiCalendarAttendees</see>.
	</summary>
	*/
	public MapiCalendarAttendees() {
		this.unsendableRecipients = new MapiRecipientCollection();
		this.appointmentRecipients = new MapiRecipientCollection();
	}

	MapiCalendarAttendees(MapiMessageItemBase msg) {
		Preconditions.requireNonNull(msg, zblv.a(new byte[]{}));

		byte[] oRaw = msg.tryGetPropertyData(msg.findNamedPropertyTagById(0x825D));
		if (oRaw == null || oRaw.length <= 0) {
			this.unsendableRecipients = new MapiRecipientCollection();
		}
		else {
			this.unsendableRecipients = MapiRecipientReader.readRecipients(oRaw, false);
		}

		Boolean oTemp = msg.getPropertyBoolean(msg
			.findNamedPropertyTagById(0x825A));
		if (oTemp == null) {
			oTemp = false;
		}

		this.notAllowPropose = (boolean)oTemp;

		oTemp = msg.getPropertyBoolean(6488075L);
		if (oTemp == null) {
			oTemp = false;
		}

		this.responseRequested = (boolean)oTemp;
		this.appointmentRecipients = msg.getRecipients();
	}

	/**
	<summary>
	 Gets or sets a value indicating whether the <see cref="GetResponseRequested">GetResponseRequested</see> calendar client sets the CdoResponseRequested property. This value indicates that the sender requests a reply from the recipient.
	</summary>
	 @return 
	*/
	public final boolean getResponseRequested() {
		return this.responseRequested;
	}

	public final void setResponseRequested(boolean value) {
		this.responseRequested = value;
	}

	/**
	<summary>
	 Gets or sets a value indicating whether the <see cref="getNotAllowPropose">getNotAllowPropose</see> calendar client sets the CdoNotAllowPropose property to indicate that an attendee cannot propose new date/time values for the meeting.
	</summary>
	 @return 
	*/
	
	public final boolean getNotAllowPropose() {
		return this.notAllowPropose;
	}

	public final void setNotAllowPropose(boolean value) {
		this.notAllowPropose = value;
	}

	/**
	<summary>
	 Gets a value indicating the named property calendar client represents the meeting attendees.
	</summary>
	 @return 
	*/
	public final MapiRecipientCollection getAppointmentRecipients() {
		return this.appointmentRecipients;
	}

	public final void setAppointmentRecipients(MapiRecipientCollection value) {
		this.appointmentRecipients = value;
	}

	/**
	<summary>
	 Gets a value indicating that the <see cref="GetUnsendableRecipients">GetUnsendableRecipients</see> calendar client represents the meeting attendees who could not be contacted.
	</summary>
	 @return 
	*/
	public final MapiRecipientCollection getAppointmentUnsendableRecipients() {
		return this.unsendableRecipients;
	}

	public final void setAppointmentUnsendableRecipients(
		MapiRecipientCollection value) {
		this.unsendableRecipients = value;
	}

	/**
	<summary>
	 Writes to the attendees to the mime.
	</summary>
	<param name="propertyHolder">The target holding the headers.</param>
	*/
	final void writeAttendees(
		PropertyHolder propertyHolder) {
		Preconditions.requireNonNull(propertyHolder, zblv.a(new byte[]{}));

		HeaderCollection m_Headers = propertyHolder.getHeaders();

		// Add my "To" recipients
		if (this.appointmentRecipients != null
			&& this.appointmentRecipients.size() > 0) {
			for (MapiRecipient rec : this.appointmentRecipients) {
				if (propertyHolder.getProperty(HeaderField.ATTENDEE) == null) {
					m_Headers.addHeader(rec.toNode(true));
				}
				else {
					m_Headers.addHeader(rec.toNode(false));
				}
			}
		}
	}
}
