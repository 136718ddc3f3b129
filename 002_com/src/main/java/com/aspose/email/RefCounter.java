package com.aspose.email;

/**
 Base class for all reference counting classes.
*/
abstract class RefCounter
{
	protected RefCounter()
	{
	}

	private long count = 1;


	public final void retain()
	{
		this.count += 1L;
	}

	protected void onReleased()
	{
	}

	public final void release()
	{
		this.count -= 1L;
		if (this.count == 0L)
		{
			this.onReleased();
		}
	}
}
