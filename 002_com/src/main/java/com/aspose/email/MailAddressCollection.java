/*
 * Holds MailAddress items and reports changes to one optional AddressChangeListener. Adding,
 * setting, inserting, clearing, removing and parsing call notifyChanged, which invokes the
 * listener under a lock unless addRange has suspended it, so a bulk add fires once at the end.
 * parseAddresses splits strings by asking DateTimeHelper for one address at a time and skipping
 * the separators and whitespace between them. Strict mode rethrows parse errors, while lenient
 * mode keeps the whole input as one unchecked address. An encoding set on the collection is pushed
 * to the current entries and applied to each later addition.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class MailAddressCollection extends Collection<MailAddress>
{
	private final Object lock = new Object();

	/**
	 * Callback type for listeners; invoke receives the collection that changed.
	 */
	abstract static class AddressChangeListener extends MulticastDelegate
	{
		public abstract void invoke(MailAddressCollection sender);
	}
	AddressChangeListener changeListener;
	
	/**
	 * Calls the listener inside the lock; nothing happens when there is no listener or while
	 * suspended is set.
	 */
	private void notifyChanged()
	{
		synchronized (lock)
		{
			if (changeListener != null && !suspended)
			{
				changeListener.invoke(this);
			}
		}
	}
	
	/**
	 * A null address yields an empty collection, not null.
	 */
	public static MailAddressCollection to_MailAddressCollection(MailAddress address)
	{
		
		MailAddressCollection col = new MailAddressCollection();
		if (address != null)
		{
			col.addMailAddress(address);
		}
		
		return col;
	}
	
	/**
	 * Null or empty text yields null; otherwise parsing is lenient, so malformed input does not
	 * throw.
	 */
	public static MailAddressCollection to_MailAddressCollection(String addresses)
	{
		if (StringUtils.isNullOrEmpty(addresses))
			return null;
		
		MailAddressCollection result = new MailAddressCollection();
		result.parseAddresses(addresses, false);
		return result;
	}
	
	public final MailAddressCollection copy()
	{
		return duplicate();
	}
	
	@Override
	public String toString()
	{
		boolean first = true;
		TextBuilder sb = new TextBuilder();
		for (MailAddress address : this)
		{
			if (!first)
			{
				sb.append(", ");
			}
			sb.append(address.toString());
			first = false;
		}
		
		return sb.toString();
	}
	
	public final void addMailAddress(MailAddress address)
	{
		// The collection encoding is applied before storing, so added addresses share it.
		if (encoding != null)
		{
			address.setEncoding(encoding);
		}
		super.addItem(address);
		notifyChanged();
	}
	
	public final void add(String addresses)
	{
		// Strict: malformed input throws instead of being kept in raw form.
		parseAndAdd(addresses, true);
	}
	
	final void parseAndAdd(String addresses, boolean strict)
	{
		if (addresses == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtils.areEqual(addresses, StringUtils.EMPTY))
		{
			throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
		}
		// Each parsed address notifies on its own; one more notification follows for the whole
		// call.
		this.parseAddresses(addresses, strict);
		notifyChanged();
	}
	
	/**
	 * Each entry is copied with MailAddress.copy; the new collection has no listener and no
	 * collection encoding.
	 */
	final MailAddressCollection duplicate()
	{
		final MailAddressCollection collection = new MailAddressCollection();
		
		for (int i = 0; i < this.size(); i++)
		{
			collection.addMailAddress(this.get_Item(i).copy());
		}
		
		return collection;
	}
	
	private EncodingProvider encoding;
	
	final void setEncoding(EncodingProvider encoding)
	{
		// Stored for later additions and pushed to every current entry.
		this.encoding = encoding;
		
		for (MailAddress entry : this)
		{
			entry.setEncoding(encoding);
		}
	}
	
	final void addParsed(String addresses)
	{
		// Strict parse without the null and empty checks of parseAndAdd or its closing
		// notification.
		parseAddresses(addresses, true);
	}
	
	final void parseAddresses(String addresses, boolean strict)
	{
		Preconditions.requireNonNull(addresses, StringDecoder.decode(new byte[]{}));
		
		int index = 0;
		
		try
		{
			while (index < addresses.length())
			{
				int[] parsePosition = new int[1];
				parsePosition[0] = index;
				// parsePosition is an out parameter: it starts at index and comes back at the end
				// of the parsed address; a null result ends the loop.
				MailAddress address = DateTimeHelper.parseNextAddress(addresses, (int[])parsePosition, strict);
				int parsedIndex = parsePosition[0];
				index = parsedIndex;
				if (address == null)
				{
					break;
				}
				else
				{
					addMailAddress(address);
				}
				
				{
					int[] separatorPosition = new int[1];
					separatorPosition[0] = index;
					boolean skippedSeparator = DateTimeHelper.skipSeparator(addresses, (int[])separatorPosition);
					int afterSeparator = separatorPosition[0];
					index = afterSeparator;
					{
						int[] whitespacePosition = new int[1];
						whitespacePosition[0] = index;
						boolean isWhitespace = DateTimeHelper.skipWhitespace(addresses, whitespacePosition);
						int afterWhitespace = whitespacePosition[0];
						index = afterWhitespace;
						// When neither skip consumed anything, index moves one step so the loop
						// still advances.
						if (!skippedSeparator && !isWhitespace)
						{
							index++;
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			if (strict)
			{
				throw e;
			}
			
			// On a lenient failure, addresses already added stay, and the whole input is appended
			// as one more address built without checks.
			addMailAddress(new MailAddress(addresses, true));
		}
	}
	
	final String toEncodedString()
	{
		boolean first = true;
		TextBuilder sb = new TextBuilder();
		for (MailAddress address : this)
		{
			if (!first)
			{
				sb.append(", ");
			}
			// Joins the header-encoded form of each entry with commas.
			sb.append(address.toEncodedString());
			first = false;
		}
		
		return sb.toString();
	}

	private boolean suspended;
	
	public final void addRange(MailAddressCollection addresses)
	{
		// The cast picks the Iterable overload instead of calling this method again.
		addRange((Iterable)addresses);
	}

	public final void addRange(Iterable<MailAddress> addresses)
	{
		// Suppresses per-item notifications; the finally block clears the flag even if an add
		// throws, and after a successful run one notification follows, even for a null argument.
		suspended = true;
		try
		{
			if (addresses != null)
			{
				for (MailAddress address : addresses)
				{
					addMailAddress(address);
				}
			}
		}
		finally
		{
			suspended = false;
		}

		notifyChanged();
	}
	
	final String toDisplayString()
	{
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < this.size(); i++)
		{
			// An entry without a display name shows only its address; otherwise the name and the
			// angle-bracketed address go through a format pattern.
			if (StringUtils.isNullOrEmpty(this.get_Item(i).getDisplayName()))
			{
				sb.append(this.get_Item(i).getAddress());
			}
			else
			{
				sb.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.get_Item(i).getDisplayName(), this.get_Item(i).toAngleBracketString()}));
			}
			// The separator goes between entries, never after the last one.
			if (this.size() > 1 && i < this.size() - 1)
			{
				sb.append(", ");
			}
		}
		return sb.toString();
	}

	
	@Override
	protected void setItem(int index, MailAddress item)
	{
		// Null entries are refused before the base list changes.
		if (item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		super.setItem(index, item);
		notifyChanged();
	}
	
	@Override
	public void insertItem(int index, MailAddress item)
	{
		if(item == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		super.insertItem(index, item);
		notifyChanged();
	}
	
	protected void clearItems()
	{
		// super.clear runs the base implementation, not the override below that calls back into
		// this method.
		super.clear();
		notifyChanged();
	}
	
	protected void removeItem(int index)
	{
		super.removeAt(index);
		notifyChanged();
	}
	
	@Override
	public void clear()
	{
		// Routes the public call through clearItems so that the listener is told.
		this.clearItems();
	}
	
	@Override
	public void removeAt(int index)
	{
		this.removeItem(index);
	}

}
