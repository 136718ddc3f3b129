/*
 * Builds the arguments of an IMAP identification exchange from the key-value fields of
 * ImapIdentificationInfo and parses the server's reply into a new ImapIdentificationInfo.
 * getArguments wraps the formatted pairs in parentheses and uses one format for the first pair and
 * another for each later pair. When there is no info or no field, it returns a fixed decoded
 * string instead. readResponse stores the parsed result both in the settings and as the command
 * result. When the reply text carries a particular marker, it stores null in both.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdentifyCommand extends ImapCommand
{
	private final ImapIdentificationInfo identificationInfo;
	
	public ImapIdentifyCommand(ImapContext context, ImapIdentificationInfo identificationInfo)
	{
		super("", context);
		this.identificationInfo = identificationInfo;
	}
	
	@Override
	public String getArguments() 
	{
		TextBuilder usernameArguments = new TextBuilder();

	    if (this.identificationInfo == null || this.identificationInfo.getFields().size() == 0)
	    {
	      return StringDecoder.decode(new byte[]{});
	    }

	    usernameArguments.append("(");

	    // Counts pairs so that only the first uses the leading format. For example, three fields
	    // give one leading-format pair and two pairs in the other format.
	    int usernameArgumentIndex = 0;
	    for (KeyValuePair info: this.identificationInfo.getFields())
	    {
	      if (usernameArgumentIndex++ > 0)
	    	  usernameArguments.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {info.getKey(), info.getValue()});
	      else
	    	  usernameArguments.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {info.getKey(), info.getValue()});
	    }

	    usernameArguments.append(")");
	    return usernameArguments.toString();
	}

	@Override
	public void readResponse() 
	{
		super.readResponse();
		ImapIdentificationInfo identificationInfo = new ImapIdentificationInfo();
	    for (ImapResponse response: this.getResponses())
	    {
	      // Only responses of size 1 are parsed; all others are skipped.
	      if (response.getSize() == 1)
	      {
	        String responseString = StringExtensions.trim(response.getResponse());
	        if (StringExtensions.isNullOrEmpty(responseString) || 
	        		!StringExtensions.startsWith(responseString, StringDecoder.decode(new byte[]{})))
	        {
	          throw new ImapException("Imap server returned an invalid response.");
	        }

	        // Once the prefix check passes, the first five characters are dropped.
	        responseString = StringExtensions.substring(responseString, 5);
	        if (StringExtensions.startsWith(responseString, StringDecoder.decode(new byte[]{})))
	        {
	          // Clears the stored info and the result, then returns without looking at any later
	          // responses.
	          getSettings().setIdentificationInfo((ImapIdentificationInfo) null);
	          this.setResult((Object) null);
	          return;
	        }

	        // Parentheses are stripped and the rest is split on one separator, giving keys and
	        // values in turn.
	        String[] segments = StringExtensions.split(
        			StringExtensions.replace(
        					StringExtensions.replace(responseString, "(", ""), ")", ""), new String[] {StringDecoder.decode(new byte[]{})}, 0);
	        // Steps two segments at a time, so an odd last segment has no partner and is dropped.
	        // For example, five segments give two fields.
	        for (int segmentIndex = 0; (segmentIndex + 1) < segments.length; segmentIndex += 2)
	        {
	          String segmentKey = StringExtensions.trimChars(segments[segmentIndex], new char[]{});
	          String segmentValue = StringExtensions.trimChars(segments[segmentIndex + 1], new char[]{});
	          identificationInfo.getFields().addItem(segmentKey, segmentValue);
	        }

	        // Set inside the loop, so several matching responses all add to the same object.
	        getSettings().setIdentificationInfo(identificationInfo);
	        this.setResult(identificationInfo);
	      }
	    }	
	}	
}
