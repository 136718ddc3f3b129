/*
 * Queues TraversalAsposeException objects and reports them one at a time to the callback given at
 * construction, removing each one after its callback returns. Record text for a report is built
 * from the stored data and a NodeId, but only when both are non-null; otherwise the callback gets
 * null text. Callers can use findException and hasExceptions to inspect the queue before raising.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class TraversalExceptionQueue
{
	private final TraversalExceptionsCallback callback;
	private final List<TraversalAsposeException> exceptions;
	private byte[] data;

	TraversalExceptionQueue (TraversalExceptionsCallback callback)
	{
		this.callback = callback;
		this.exceptions = new List<TraversalAsposeException>();
	}

	final void setData(byte[] data)
	{
		this.data = data;
	}

	final void addException(TraversalAsposeException e)
	{
		exceptions.addItem(e);
	}

	/**
	 * Searches in queue order and returns the first exception whose kind matches both item and
	 * type, or null.
	 */
	final TraversalAsposeException findException(int item, int type)
	{
		Iterator iterator = exceptions.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TraversalAsposeException e = com.aspose.email.internal.reflect.CastHelper.asType(
					(com.aspose.email.system.exceptions.Exception) iterator.next(), TraversalAsposeException.class);

				if (e == null)
				{
					continue;
				}

				if (e.getKind().getItem() == item && e.getKind().getType() == type)
				{
					return e;
				}
			}
			return null;
		}
		finally
		{
			// Runs on both the match and the no-match return paths.
			if (com.aspose.email.internal.reflect.CastHelper.isType(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	final boolean hasExceptions()
	{
		return exceptions.size() > 0;
	}

	final void raiseFirst(NodeId record)
	{
		String recordText = null;
		if(data != null && record != null) 
			recordText = MapiPropertyUtils.buildRecordText(record, data);

		// The callback runs before removal, so while it runs the reported exception is still first
		// in the queue.
		this.callback.invoke(exceptions.get_Item(0), recordText);
		exceptions.removeAt(0);
	}

	final void raiseException (TraversalAsposeException e, NodeId record)
	{
		String recordText = null;
		if(data != null && record != null)
			recordText = MapiPropertyUtils.buildRecordText(record, data);

		this.callback.invoke(e, recordText);
		exceptions.removeItem(e);
	}
}
