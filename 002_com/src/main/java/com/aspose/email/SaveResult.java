package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents operation status and missed properties when saving outlook message or contact item.
/// </summary>
public class SaveResult 
{
	private int status;
	private List<SaveResult> attachments;
	private List<PropertyDescriptor> missedProperties;

	SaveResult()
	{
		this.missedProperties = new List<PropertyDescriptor>();
		this.attachments = new List<SaveResult>();
		this.status = SaveStatus.Success;
	}

	/// <summary>
	/// Gets status of save operation on Mapi level.
	/// </summary>
	public final int getStatus() {
		return status;
	}
	final void setStatus(int value) {
		status = value;
	}

	/// <summary>
	/// Gets collection of properties which could not be saved in MSG/MAPI.
	/// </summary>
	public final java.util.List<PropertyDescriptor> getMissedProperties() {
		return List.toJava(missedPropertyList());
	}
	List<PropertyDescriptor> missedPropertyList() {
		return missedProperties;
	}
	final void setMissedProperties(List<PropertyDescriptor> value) {
		missedProperties = value;
	}

	/// <summary>
	/// Gets collection of attachments save status.
	/// </summary>
	public final java.util.List<SaveResult> getAttachments() {
		return List.toJava(attachmentList());
	}
	List<SaveResult> attachmentList() {
		return attachments;
	}
}
