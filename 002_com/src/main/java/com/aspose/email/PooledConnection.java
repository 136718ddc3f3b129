package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

class PooledConnection implements IConnection
{
	private final int connectionId;
	private final int parentConnectionId;
	private final ConnectionPool pool;
	
	private
	volatile
	boolean disposed;
	
	/// <summary>
	/// Synchronization object 'disposed' variable
	/// </summary>
	
	private final
	java.lang.Object stateLock = new java.lang.Object();

	public PooledConnection(ConnectionPool pool, int connectionId, int parentConnectionId)
	{
		this.connectionId = connectionId;
		this.parentConnectionId = parentConnectionId;
		this.pool = pool;
	}

	public final int getParentConnectionId()
	{
		if (this.isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}
		return this.parentConnectionId;
	}

	@Override
	public final int getConnectionId()
	{
		if (this.isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}
		return this.connectionId;
	}

	public final ConnectionPool getPool()
	{
		if (this.isDisposed())
		{
			throw new AsposeException("Object has been disposed.");
		}
		return this.pool;
	}

	@Override
	public final boolean isDisposed()
	{
		boolean result;
		synchronized (this.stateLock)
		{
			result = this.disposed;
		}
		return result;
	}

	final void setDisposed(boolean value)
	{
		synchronized (this.stateLock)
		{
			this.disposed = value;
		}
	}

	/// <summary>
	/// Disposes object and releases corresponding connection
	/// </summary>

	@Override
	public final void dispose()
	{
		if (this.isDisposed())
		{
			return;
		}

		if (this.pool.getPoolId() == this.getConnectionId())
		{
			throw new AsposeException("Main connection can not be disposed manually.");
		}

		this.setDisposed(true);
		this.pool.releaseConnections(new int[] { this.getConnectionId() });
	}

	@Override
	public java.lang.String toString()
	{
		if (this.getParentConnectionId() == -1)
		{
			return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { getConnectionId() });
		}
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { getConnectionId(), getParentConnectionId() });
	}

	/// <summary>
	/// Determines whether the specified object is equal to the current object.
	/// </summary>
	/// <param name="obj">The object to compare with the current object.</param>
	/// <returns>
	/// true if the specified object  is equal to the current object; otherwise, false.
	/// </returns>

	@Override
	public boolean equals(java.lang.Object obj)
	{
		return isSameAs(CastHelper.cast(obj, PooledConnection.class));
	}

	public final boolean isSameAs(PooledConnection obj)
	{
		return obj != null && getConnectionId() == obj.getConnectionId() && getParentConnectionId() == obj.getParentConnectionId() && getPool() == obj.getPool();
	}
}
