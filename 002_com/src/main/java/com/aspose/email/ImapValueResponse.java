package com.aspose.email;

import com.aspose.email.internal.parsing.ParseResult;
import com.aspose.email.internal.parsing.Parser;

/**
* Represents a server imap response.
*/
class ImapValueResponse extends ImapResponse
{
	private String privateValue;
  /**
   * Initializes a new instance of the {@link ImapValueResponse} class.
   */
  ImapValueResponse()
  {
  }

  /**
   * Initializes a new instance of the {@link ImapValueResponse} class from existing instance.
   * @param item Existing instance.
   */
  ImapValueResponse(ImapResponse item)
  {
	super(item);  	
    if (item.getSequenceNumber() == 1)
    {
      if (item.getLabel() != null)
      {
        ParseResult parsedLabel = Parser.parse(item.getLabel(), StringDecoder.decode(new byte[]{}));
        if (parsedLabel.isValid())
        {
          privateValue = parsedLabel.getRoot().getChild(1).getValue();
        }
      }
    }
  }

	/**
	* Gets  Value.
	*/
  final String getValue()
  {
    return privateValue;
  }
}
