package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter2 extends MapiMessageConverterBase
{
	/**
	Initializes a new instance of the MapiMessageConverter class.
	*/
	public MapiMessageConverter2()
	{
		options = new StringDictionary();
	}

	@Override
	MapiMessageConverter createMessageConverter()
	{
		return new MapiMessageConverter2();
	}

	/**
	Converts MapiMessage object to MailMessage object.
	 
	@param sourceMessage Instance of a MapiMessage object to convert. 
	@return New MailMessage instance.
	*/
	@Override
	MailMessage convertMessage(MapiMessage sourceMessage)
	{
		Preconditions.requireNonNull(sourceMessage, StringDecoder.decode(new byte[] {}));
		MailMessage message = super.convertMessage(sourceMessage);

		MapiContact mapiContact = (MapiContact) sourceMessage.toMapiMessageItem();
		if (mapiContact != null)
		{
			MemoryStream ms = new MemoryStream();
			try
			{
				mapiContact.writeToStream(ms, 0);
				ms.seek(0L, 0);
				AlternateView alternateView = AlternateView.createFromStringWithEncoding(EncodingProvider.getDefault().getString(ms.toArray()), EncodingProvider.getDefault(), StringDecoder.decode(new byte[] {}));
				message.getAlternateViews().addItem(alternateView);
				ms.close();
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}
		return message;
	}
}
