package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/** 
 Represents a single rule that can be applied to e-mail.
*/
public final class InboxRule
{
	private String ruleId;

	/** 
	 Returns the unique identifier of the rule on the server.
	*/
	public final String getRuleId()
	{
		return this.ruleId;
	}
	public final void setRuleId(String value)
	{
		this.ruleId = value;
	}

	private String displayName;

	/** 
	 Returns the name of the rule.
	*/
	public final String getDisplayName()
	{
		return this.displayName;
	}
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}

	private int priority = 1;

	/** 
	 The priority in which the rules should be executed and applied.
	*/
	public final int getPriority()
	{
		return priority;
	}
	public final void setPriority(int value)
	{
		priority = value;
	}

	private boolean enabled = true;

	/** 
	 Determines whether the rule is enabled.
	*/
	public final boolean isEnabled()
	{
		return this.enabled;
	}
	public final void setEnabled(boolean value)
	{
		this.enabled = value;
	}

	private Boolean readOnly = new Boolean(true);

	/** 
	 Indicates whether the rule can be modified.
	*/
	public final Boolean isReadOnly()
	{
		return this.readOnly;
	}
	public final void setReadOnly(Boolean value)
	{
		this.readOnly = value;
	}

	private boolean notSupported;

	/** 
	 Indicates whether this rule is not supported.
	 This rule property returns true if not supported.  
	*/
	public final boolean isNotSupported()
	{
		return notSupported;
	}
	/** 
	 Sets whether this rule is not supported.
	*/
	final void setNotSupported(boolean notSupported)
	{
		this.notSupported = notSupported;
	}

	private boolean inError;

	/** 
	 Indicates whether this rule is in an invalid state due to an error.
	 If this rule is in an invalid state because of an error, this property returns true.
	 If this rule is not in an invalid state because of an error, this property returns false. 
	*/
	public final boolean isInError()
	{
		return inError;
	}
	/** 
	 Sets whether this rule is in an invalid state due to an error.
	*/
	final void setInError(boolean inError)
	{
		this.inError = inError;
	}

	private RulePredicates conditions;

	/** 
	 Criteria for the rule.
	*/
	public final RulePredicates getConditions()
	{
		return this.conditions;
	}
	public final void setConditions(RulePredicates value)
	{
		this.conditions = value;
	}

	private RulePredicates exceptions;

	/** 
	 Exceptions for the rule.
	*/
	public final RulePredicates getExceptions()
	{
		return this.exceptions;
	}
	public final void setExceptions(RulePredicates value)
	{
		this.exceptions = value;
	}

	private RuleActions actions;

	/** 
	 Gets or sets the actions for a rule.
	*/
	public final RuleActions getActions()
	{
		return this.actions;
	}
	public final void setActions(RuleActions value)
	{
		this.actions = value;
	}

	/** 
	 Creates the rule to move incoming messages from the given e-mail address
	 to the specified folder.
	 @param from The from email address.
	 @param destinationFolderId The destination folder id.
	 @return The inbox rule.
	*/
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if(from == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if(StringUtils.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		com.aspose.email.InboxRule rule = new com.aspose.email.InboxRule();
		rule.conditions = new RulePredicates();
			rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = StringUtils.format(zblv.a(new byte[]{}), new Object[] { (StringUtils.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()) });
		return rule;
	}

	/** 
	 Creates the rule to delete incoming message from the given e-mail address.
	 @param from The from.
	 @return The inbox rule.
	*/
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if(from == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}

		com.aspose.email.InboxRule rule = new com.aspose.email.InboxRule();
		rule.conditions = new RulePredicates();
			rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringUtils.format(zblv.a(new byte[]{}), new Object[] { (StringUtils.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()) });
		return rule;
	}

	/** 
	 Creates a rule to move incoming messages containing any of the specified strings
	 in their subject line or body to the specified destination folder.
	 @param filter An Array of type <code>String[]</code> containing the strings to be used as filters for messages.
	 @param destinationFolderId The destination folder id.
	 @return The inbox rule.
	*/
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId)
	{
		if(filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}
		if(StringUtils.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		com.aspose.email.InboxRule rule = new com.aspose.email.InboxRule();
		rule.conditions = new RulePredicates();
			rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		TextBuilder builder = new TextBuilder();
		for(String str : filter)
		{
				builder.append(str);
		}
		rule.displayName = StringUtils.format(zblv.a(new byte[]{}), new Object[] { (builder.toString()) });
		return rule;
	}

	/** 
	 Creates a rule to delete incoming messages containing any of the specified strings
	 in their subject line or body.
	 @param filter An Array of type <code>String</code> containing the strings to be used as filters for messages.
	 @return The inbox rule.
	*/
	public static InboxRule createRuleDeleteContaining(String[] filter)
	{
		if(filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(zblv.a(new byte[]{}));
		}

		com.aspose.email.InboxRule rule = new com.aspose.email.InboxRule();
		rule.conditions = new RulePredicates();
			rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		TextBuilder builder = new TextBuilder();
		for(String str : filter)
		{
				builder.append(str);
		}
		rule.displayName = StringUtils.format(zblv.a(new byte[]{}), new Object[] { (builder.toString()) });
		return rule;
	}

}
