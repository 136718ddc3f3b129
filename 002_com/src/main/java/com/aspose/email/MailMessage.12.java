package com.aspose.email;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

import java.io.Closeable;

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	/**
	 * Unique id built from a new GUID, the current time and a generated number.
	 */
	private final String messageId = StringUtils.concat(new String[] { GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[] {  }), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {  }), DigestHelper.format(new IdGenerator().next()) });
	private static final String defaultText = StringDecoder.decode(new byte[] {  });
	private static final String defaultHeaderValue = StringDecoder.decode(new byte[] {  });
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String htmlBody;
	List<String> boundaries = new List<String>();

	protected void unSubscribeFromEvents()
	{
		this.getAlternateViews().AlternateViewsChanged.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onBodyTextCleared(sender, args);

			}


		});
		this.getAlternateViews().AlternateViewRemoved.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


		    public void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
            {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs)args);

			}


		});
		this.getAlternateViews().LinkedResourceRemoved.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


		    public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }
			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);

			}


		});
		this.getLinkedResources().RemovedEvent.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


		    public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }
			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);

			}


		});
		this.getAttachments().attachmentsChanged.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onAttachmentsChanged(sender, args);

			}


		});
		this.getAlternateViews().mAlternateViewsChanged.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onAlternateViewsChanged(sender, args);

			}


		});
		this.getLinkedResources().CacheInvalidated.remove(new EventHandler()
		{

		@Override
		public String getDelegateId()
        {
            return StringDecoder.decode(new byte[] {  });
        }


			@Override
			public void invoke(Object sender, EventArgs args)
			{

				onCacheInvalidated(sender, args);

			}


		});
	}

	private void onCacheInvalidated(Object sender, EventArgs args)
    {
        //Drop the cached MIME entity
        cachedMime = null;
    }




	private void onAlternateViewsChanged(Object sender, EventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		getHeaders().remove(StringDecoder.decode(new byte[] {  }));
		flushState();
	}

	private void onAttachmentsChanged(Object sender, EventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;

		getHeaders().remove(StringDecoder.decode(new byte[] {  }));
		flushState();
	}

	private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		if (args.getAlternateView() != null)
		{
			if (args.getAlternateView().getContentType() != null)
			{
				if (!StringUtils.isNullOrEmpty(args.getAlternateView().getContentType().getMediaType()))
				{
					String mediaType = args.getAlternateView().getContentType().getMediaType();
					switch(mediaTypeIndex.indexOf(mediaType))
					{
						case 18: {
							textBody = null;
							break;
						}
                        case 19: {
                            htmlBody = null;
                            break;
                        }
					}
				}
			}
		}
		this.flushState();
	}

	private void onBodyTextCleared(Object sender, EventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		this.textBody = null;
		this.htmlBody = null;
		this.flushState();
	}

	private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
	{
		//Drop the cached MIME entity
		cachedMime = null;
		String currentHtmlBody = getHtmlBody();
		for (String contentId : args.getListContentId())
		{
			currentHtmlBody = transformText(contentId, currentHtmlBody);
		}
		setHtmlBody(currentHtmlBody);
		this.flushState();


	}

	/**
	 * Enumerator that yields the wrapped message exactly once.
	 */
	private static class SingleMessageEnumerator implements IGenericEnumerator
	{
		private final MailMessage privateMessage;
		public final MailMessage getMessage()
		{
			return privateMessage;
		}
		private boolean consumed;

		public SingleMessageEnumerator(MailMessage message)
		{
			this.privateMessage = message;
			this.consumed = false;
		}

		@Override
		public final boolean hasNext()
		{
			if (this.consumed)
			{
				return false;
			}

			this.consumed = true;
			return true;
		}

		@Override
		public final void reset()
		{
			this.consumed = false;
		}

		@Override
		public final void dispose()
		{
			//nothing to dispose here...
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return this.getMessage();
		}
	}

    private MultipartEntity cachedMime;

	private final static EnumIndexMap mediaTypeIndex = new EnumIndexMap(StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }), StringDecoder.decode(new byte[] {  }));
}
