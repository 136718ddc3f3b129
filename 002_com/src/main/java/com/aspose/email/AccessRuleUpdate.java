/*
 * Sends an access control rule for one calendar and keeps the rule the server returns.
 * AccessControlRuleWriter turns the rule into text, which is encoded with the default encoding as
 * the body. The reply is parsed by AccessControlRuleReader into currentRule, which getCurrentRule
 * exposes and which stays null until a response is read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AccessRuleUpdate extends GmailRequestBase
{
	protected AccessControlRule rule;
	protected AccessControlRule currentRule;
	
	AccessRuleUpdate(IBaseGmailClient client)
	{
		super(client);
	}
	
	public AccessRuleUpdate(IBaseGmailClient client, String calendarId, AccessControlRule rule)
	{
		super(client);
		// The calendar id fills the first placeholder of the decoded URI template.
		requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{calendarId});
		httpMethod = StringDecoder.decode(new byte[]{});
		this.rule = rule;
	}
	
	@Override
	protected byte[] getRequestBody()
	{
		String result = new AccessControlRuleWriter().formatRule(this.rule);
		return EncodingProvider.getDefault().getBytes(result);
	}
	
	@Override
	protected void readResponse(StreamReader responseStream, TextBuilder result)
	{
		// A one-element array, seeded with the current value, carries the parsed rule back out of
		// readRule.
		AccessControlRule[] accessRules = (AccessControlRule[])new AccessControlRule[]{this.currentRule};
		new AccessControlRuleReader().readRule(responseStream, accessRules);
		this.currentRule = accessRules[0];
	}	
	
	public final AccessControlRule getCurrentRule()
	{
		return currentRule;
	}
}
