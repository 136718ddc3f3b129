package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/// <summary>
/// Represents the set of predicates to search the rule.
/// </summary>
public final class RulePredicates
{
	private StringCollection categories = new StringCollection();
	private StringCollection bodyStrings = new StringCollection();
	private StringCollection headerStrings = new StringCollection();
	private StringCollection recipientStrings = new StringCollection();
	private StringCollection senderStrings = new StringCollection();
	private StringCollection subjectOrBodyStrings = new StringCollection();
	private StringCollection subjectStrings = new StringCollection();
	private int flaggedForAction = -1;
	private MailAddressCollection fromAddresses = new MailAddressCollection();
	private StringCollection fromConnectedAccounts = new StringCollection();
	private int importance = -1;
	private StringCollection itemClasses = new StringCollection();
	private StringCollection messageClassifications = new StringCollection();
	private MailAddressCollection sentToAddresses = new MailAddressCollection();
	private int sensitivity = -1;
	private DateRange withinDateRange;
	private SizeRange withinSizeRange;
	private int rulePredicateFlags;

	/// <summary>
	/// Gets and sets a collection of userdefined categories containing the message.
	/// </summary>
	public final StringCollection getCategories() {
		return categories;
	}
	public final void setCategories(StringCollection value) {
		categories = value;
	}

	/// <summary>
	/// Gets and sets a collection of strings found in the body of the message.
	/// </summary>
	public final StringCollection containsBodyStrings() {
		return bodyStrings;
	}
	public final void containsBodyStrings(StringCollection value) {
		bodyStrings = value;
	}

	/// <summary>
	/// Gets and sets a collection of strings found in the headers of the message.
	/// </summary>
	public final StringCollection containsHeaderStrings() {
		return headerStrings;
	}
	public final void containsHeaderStrings(StringCollection value) {
		headerStrings = value;
	}

	/// <summary>
	/// Gets and sets a collection of strings found in the recipients, including the To, Cc, Bcc and From fields.
	/// </summary>
	public final StringCollection containsRecipientStrings() {
		return recipientStrings;
	}
	public final void containsRecipientStrings(StringCollection value) {
		recipientStrings = value;
	}

	/// <summary>
	/// Gets and sets a collection of strings found in the From or Sender field of the message.
	/// </summary>
	public final StringCollection containsSenderStrings() {
		return senderStrings;
	}
	public final void containsSenderStrings(StringCollection value) {
		senderStrings = value;
	}

	/// <summary>
	/// Gets and sets a collection of strings found in either the subject or body of the message.
	/// </summary>
	public final StringCollection containsSubjectOrBodyStrings() {
		return subjectOrBodyStrings;
	}
	public final void containsSubjectOrBodyStrings(StringCollection value) {
		subjectOrBodyStrings = value;
	}

	/// <summary>
	/// Gets and sets a collection of strings found in the subject field of the message.
	/// </summary>
	public final StringCollection containsSubjectStrings() {
		return subjectStrings;
	}
	public final void containsSubjectStrings(StringCollection value) {
		subjectStrings = value;
	}

	/// <summary>
	/// Gets and sets the flag status predicate that the search item must match
	/// </summary>
	public final int getFlaggedForAction() {
		return flaggedForAction;
	}
	public final void setFlaggedForAction(int value) {
		flaggedForAction = value;
	}

	/// <summary>
	/// Gets and sets a collection of email addresses to match against the From or Sender properties of the message.
	/// </summary>
	public final MailAddressCollection getFromAddresses() {
		return fromAddresses;
	}
	public final void setFromAddresses(MailAddressCollection value) {
		fromAddresses = value;
	}

	/// <summary>
	/// Gets and sets a string collection for the connected account as From account.
	/// </summary>
	public final StringCollection getFromConnectedAccounts() {
		return fromConnectedAccounts;
	}
	public final void setFromConnectedAccounts(StringCollection value) {
		fromConnectedAccounts = value;
	}

	/// <summary>
	/// Gets and sets the level of importance assigned to this message by the sender.
	/// </summary>
	public final int getImportance() {
		return importance;
	}
	public final void setImportance(int value) {
		importance = value;
	}

	/// <summary>
	/// Gets and sets a collection of the item class property of the items to match.
	/// </summary>
	public final StringCollection getItemClasses() {
		return itemClasses;
	}
	public final void setItemClasses(StringCollection value) {
		itemClasses = value;
	}

	/// <summary>
	/// Gets and sets the automatically generated string that MUST be interpreted as the message classification.
	/// </summary>
	public final StringCollection getMessageClassifications() {
		return messageClassifications;
	}
	public final void setMessageClassifications(StringCollection value) {
		messageClassifications = value;
	}

	/// <summary>
	/// Gets and sets a collection of email addresses to match against the To, Cc, and Bcc addresses of the message.
	/// </summary>
	public final MailAddressCollection getSentToAddresses() {
		return sentToAddresses;
	}
	public final void setSentToAddresses(MailAddressCollection value) {
		sentToAddresses = value;
	}

	/// <summary>
	/// Gets and sets a value that indicates the sensitivity of the message.
	/// </summary>
	public final int getSensitivity() {
		return sensitivity;
	}
	public final void setSensitivity(int value) {
		sensitivity = value;
	}

	/// <summary>
	/// Gets and sets a date range for the date that is specified by the withinDateReceivedRange to search.
	/// </summary>
	public final DateRange getWithinDateRange() {
		return withinDateRange;
	}
	public final void setWithinDateRange(DateRange value) {
		withinDateRange = value;
	}

	/// <summary>
	/// Gets and sets the size range to match against the total size of the message.
	/// </summary>
	public final SizeRange getWithinSizeRange() {
		return withinSizeRange;
	}
	public final void setWithinSizeRange(SizeRange value) {
		withinSizeRange = value;
	}

	/// <summary>
	/// Gets and sets a bitmask of predicate flags that are used to identify messages to include in the Restriction.
	/// </summary>
	public final int getRulePredicateFlags() {
		return rulePredicateFlags;
	}
	public final void setRulePredicateFlags(int value) {
		rulePredicateFlags = value;
	}

}
