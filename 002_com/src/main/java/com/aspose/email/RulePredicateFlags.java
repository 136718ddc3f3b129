package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies the type of message that matches the predicates of a <see cref="Rule" />.
/// </summary>
public final class RulePredicateFlags extends Enum
{
	/// <summary>
	/// Do not match a specific message type, and include all messages in search results.
	/// </summary>
	public static final int None = 0x00000000;
	/// <summary>
	/// Match messages that are an approval request for a message sent through moderated distribution list.
	/// </summary>
	public static final int ApprovalRequest = 0x00000001;
	/// <summary>
	/// Does not match messages that are an approval request for a message sent through moderated distribution list.
	/// </summary>
	public static final int NotApprovalRequest = 0x00000002;
	/// <summary>
	/// Match messages that were automatically forwarded.
	/// </summary>
	public static final int AutomaticForward = 0x00000004;
	/// <summary>
	/// Does not match messages that were automatically forwarded.
	/// </summary>
	public static final int NotAutomaticForward = 0x00000008;
	/// <summary>
	/// Match messages that were automatically replied.
	/// </summary>
	public static final int AutomaticReply = 0x00000010;
	/// <summary>
	/// Does not match messages that were automatically replied.
	/// </summary>
	public static final int NotAutomaticReply = 0x00000020;
	/// <summary>
	/// Match encrypted messages.
	/// </summary>
	public static final int Encrypted = 0x00000040;
	/// <summary>
	/// Does not match encrypted messages.
	/// </summary>
	public static final int NotEncrypted = 0x00000080;
	/// <summary>
	/// Match meeting requests.
	/// </summary>
	public static final int MeetingRequest = 0x00000100;
	/// <summary>
	/// Does not match meeting requests.
	/// </summary>
	public static final int NotMeetingRequest = 0x00000200;
	/// <summary>
	/// Match meeting responses.
	/// </summary>
	public static final int MeetingResponse = 0x00000400;
	/// <summary>
	/// Does not match meeting responses.
	/// </summary>
	public static final int NotMeetingResponse = 0x00000800;
	/// <summary>
	/// Match non-delivery reports.
	/// </summary>
	public static final int Ndr = 0x00001000;
	/// <summary>
	/// Does not match non-delivery reports.
	/// </summary>
	public static final int NotNdr = 0x00002000;
	/// <summary>
	/// Match messages with permission controls.
	/// </summary>
	public static final int PermissionControlled = 0x00004000;
	/// <summary>
	/// Does not match messages with permission controls.
	/// </summary>
	public static final int NotPermissionControlled = 0x00008000;
	/// <summary>
	/// Match messages with attachments.
	/// </summary>
	public static final int HasAttachment = 0x00010000;
	/// <summary>
	/// Does not match messages with attachments.
	/// </summary>
	public static final int HasNotAttachment = 0x00020000;
	/// <summary>
	/// Match read receipts.
	/// </summary>
	public static final int ReadReceipt = 0x00040000;
	/// <summary>
	/// Does not match read receipts.
	/// </summary>
	public static final int NotReadReceipt = 0x00080000;
	/// <summary>
	/// Match digitally signed messages.
	/// </summary>
	public static final int Signed = 0x00100000;
	/// <summary>
	/// Does not match digitally signed messages.
	/// </summary>
	public static final int NotSigned = 0x00200000;
	/// <summary>
	/// Match voice mail messages.
	/// </summary>
	public static final int Voicemail = 0x00400000;
	/// <summary>
	/// Does not match voice mail messages.
	/// </summary>
	public static final int NotVoicemail = 0x00800000;
	/// <summary>
	/// Match messages that were sent to all recipients.
	/// </summary>
	public static final int SentToMe = 0x01000000;
	/// <summary>
	/// Does not match messages that were sent to all recipients.
	/// </summary>
	public static final int NotSentToMe = 0x02000000;
	/// <summary>
	/// Match messages that were carbon copied to the mailbox owner.
	/// </summary>
	public static final int SentCcMe = 0x04000000;
	/// <summary>
	/// Does not match messages that were carbon copied to the mailbox owner.
	/// </summary>
	public static final int NotSentCcMe = 0x08000000;
	/// <summary>
	/// Match messages that were sent solely to the mailbox owner.
	/// </summary>
	public static final int SentOnlyToMe = 0x10000000;
	/// <summary>
	/// Does not match messages that were sent solely to the mailbox owner.
	/// </summary>
	public static final int NotSentOnlyToMe = 0x20000000;
	/// <summary>
	/// Match messages that were received either when the mailbox owner is the only recipient or was indicated as a recipient.
	/// </summary>
	public static final int SentToOrCcMe = 0x40000000;
	
	static
	{
		Enum.register(new FlaggedEnum(RulePredicateFlags.class, Integer.class) {{addConstant(StringDecoder.decode(new byte[]{}), None);addConstant(StringDecoder.decode(new byte[]{}), ApprovalRequest);addConstant(StringDecoder.decode(new byte[]{}), NotApprovalRequest);addConstant(StringDecoder.decode(new byte[]{}), AutomaticForward);addConstant(StringDecoder.decode(new byte[]{}), NotAutomaticForward);addConstant(StringDecoder.decode(new byte[]{}), AutomaticReply);addConstant(StringDecoder.decode(new byte[]{}), NotAutomaticReply);addConstant(StringDecoder.decode(new byte[]{}), Encrypted);addConstant(StringDecoder.decode(new byte[]{}), NotEncrypted);addConstant(StringDecoder.decode(new byte[]{}), MeetingRequest);addConstant(StringDecoder.decode(new byte[]{}), NotMeetingRequest);addConstant(StringDecoder.decode(new byte[]{}), MeetingResponse);addConstant(StringDecoder.decode(new byte[]{}), NotMeetingResponse);addConstant(StringDecoder.decode(new byte[]{}), Ndr);addConstant(StringDecoder.decode(new byte[]{}), NotNdr);addConstant(StringDecoder.decode(new byte[]{}), PermissionControlled);addConstant(StringDecoder.decode(new byte[]{}), NotPermissionControlled);addConstant(StringDecoder.decode(new byte[]{}), HasAttachment);addConstant(StringDecoder.decode(new byte[]{}), HasNotAttachment);addConstant(StringDecoder.decode(new byte[]{}), ReadReceipt);addConstant(StringDecoder.decode(new byte[]{}), NotReadReceipt);addConstant(StringDecoder.decode(new byte[]{}), Signed);addConstant(StringDecoder.decode(new byte[]{}), NotSigned);addConstant(StringDecoder.decode(new byte[]{}), Voicemail);addConstant(StringDecoder.decode(new byte[]{}), NotVoicemail);addConstant(StringDecoder.decode(new byte[]{}), SentToMe);addConstant(StringDecoder.decode(new byte[]{}), NotSentToMe);addConstant(StringDecoder.decode(new byte[]{}), SentCcMe);addConstant(StringDecoder.decode(new byte[]{}), NotSentCcMe);addConstant(StringDecoder.decode(new byte[]{}), SentOnlyToMe);addConstant(StringDecoder.decode(new byte[]{}), NotSentOnlyToMe);addConstant(StringDecoder.decode(new byte[]{}), SentToOrCcMe);}});
	}

	private RulePredicateFlags()
	{
	}
}
