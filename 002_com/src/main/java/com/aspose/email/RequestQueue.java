/*
 * Runs queued request contexts one at a time on a single background worker that the constructor
 * starts. enqueue appends to a list guarded by itemsLock and signals a manual-reset event. The
 * worker takes the head item, records it as current, runs it, queues its callback on the thread
 * pool and signals completion. Failures cancel or fail the request, and some also dispose the
 * connection. dispose sets the flag, wakes the worker so it can exit, and cancels whatever is
 * left.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class RequestQueue implements IDisposable {
	/**
	 * Starts consuming the blocking collection.
	 */
	private final void processQueue() {
		while (true) {
			if (isDisposed()) {
				break;
			}
			setCurrent(null);
			final ImapContext[] holder = new ImapContext[1];
			synchronized (itemsLock) {
				if (items.size() > 0) {
					ImapContext next = items.get_Item(0);
					holder[0] = next;
					setCurrent(next);
					items.removeAt(0);
				} else {
					// The reset happens under the same lock that enqueue adds under, and enqueue
					// sets the event only after adding. An item added after this reset therefore
					// still wakes the waiting worker.
					itemsAvailable.reset();
				}
			}
			if (holder[0] == null) {
				itemsAvailable.waitOne();
				continue;
			}
			// A request that was canceled or finished while waiting is skipped, without running
			// its callback or signaling it.
			if (isDisposed() || holder[0].isCanceled() || holder[0].isFinished()) {
				continue;
			}
			try {
				holder[0].run();
			} catch (ThreadAbortException ex) {
				holder[0].cancel();
				session.dispose();
			} catch (TimeoutException ex) {
				holder[0].cancel();
				session.dispose();
			} catch (OperationCanceledException ex) {
				holder[0].cancel();
			} catch (RuntimeException ex) {
				holder[0].fail(ex);
				Throwable rootEx;
				// The empty loop walks the cause chain down to the innermost exception.
				for (rootEx = ex; rootEx.getCause() != null; rootEx = rootEx
						.getCause()) {
				}
				if (CastHelper.isInstance(rootEx, SocketException.class)) {
					switch (((SocketException) rootEx).getErrorCode()) {
					case 10060:
						// A timed out connection stops the worker.
						session.dispose();
						// Returning ends the worker loop for good, but the finally block still
						// runs this request's callback and signals it.
						return;
					default:
						break;
					}
				}
			} finally {
				if (holder[0].getCallback() != null) {
					// Run the callback asynchronously.
					ThreadPool.queueUserWorkItem(new WaitCallback() {
						public void invoke(Object state) {
							try {
								holder[0].getCallback().invoke(holder[0]);
							} catch (RuntimeException ex) {
							}
						}
					});
				}
				holder[0].signalCompleted();
			}
		}
	}

	public RequestQueue(Connection session) {
		worker = new AsyncOperation(new VoidCallback() {
			public void execute() {
				processQueue();
			}
		});
		worker.start();
		this.session = session;
	}

	private final AsyncOperation worker;

	private volatile boolean disposed;

	private final Object disposedLock = new Object();

	public final boolean isDisposed() {
		synchronized (disposedLock) {
			return disposed;
		}
	}

	public final void setDisposed(boolean value) {
		synchronized (disposedLock) {
			disposed = value;
		}
	}

	public void dispose() {
		setDisposed(true);
		// Setting the event before closing it wakes a worker blocked in waitOne, so the worker
		// sees the disposed flag and leaves its loop.
		itemsAvailable.set();
		itemsAvailable.close();
		clear();
	}

	private final Connection session;

	public final Connection getSession() {
		return session;
	}

	private final Object itemsLock = new Object();

	private final com.aspose.email.system.collections.generic.List<ImapContext> items = new com.aspose.email.system.collections.generic.List<ImapContext>();

	private final com.aspose.email.internal.threading.ManualResetEvent itemsAvailable = new com.aspose.email.internal.threading.ManualResetEvent(
			false);

	private ImapContext current;

	private final Object currentLock = new Object();

	/**
	 * Adds the request to this queue.
	 * 
	 * @param request
	 *            The request context.
	 */
	public final ImapContext enqueue(ImapContext request) {
		if (isDisposed()) {
			throw new AsposeException("Object has been disposed.");
		}
		// Owned requests run on the caller's thread and bypass the queue. They are signaled even
		// if run throws, and the exception then propagates.
		if (request.getOwner() != null) {
			// Requests with an owner are run at once.
			try {
				request.getContext();
				request.run();
				request.getContext();
			} finally {
				request.signalCompleted();
			}
		} else {
			// Add the job to the queue
			synchronized (itemsLock) {
				// The same context cannot be queued twice while it is still waiting.
				if (items.indexOf(request) > -1) {
					throw new AsposeException("An item is already exists in the collection.");
				}
				items.addItem(request);
			}
			itemsAvailable.set();
		}
		return request;
	}

	/**
	 * Marks request status as completed setting appropriate event state on it.
	 * 
	 * @param request
	 *            The request.
	 */
	public final void complete(ImapContext request, RuntimeException baseError) {
		if (request == null) {
			return;
		}
		synchronized (itemsLock) {
			items.removeItem(request);
			if (request == getCurrent()) {
				setCurrent(null);
			}
		}
		// A request that has already failed, finished or been canceled is only signaled.
		if (request.getErrorInfo() != null || request.isFinished() || request.isCanceled()) {
			// Do nothing at this point.
		} else if (baseError != null) {
			Throwable rootEx;
			for (rootEx = baseError; rootEx.getCause() != null; rootEx = rootEx.getCause()) {
			}
			if (CastHelper.isInstance(rootEx, SocketException.class)) {
				switch (((SocketException) rootEx).getErrorCode()) {
				// Socket error 10060 at the root becomes a TimeoutException that carries the
				// request's timeout, and that exception then also cancels the request.
				case 10060:
					baseError = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.",
							request.getTimeout());
					break;
				default:
					break;
				}
			}
			request.fail(baseError);
			if (CastHelper.isInstance(baseError, TimeoutException.class)) {
				request.cancel();
			} else if (CastHelper.isInstance(baseError, OperationCanceledException.class)) {
				request.cancel();
			} else if (CastHelper.isInstance(baseError, ThreadAbortException.class)) {
				request.cancel();
			} else if (CastHelper.isInstance(baseError, InterruptedException.class)) {
				request.cancel();
			}
		} else {
			// With no error given, the request is canceled rather than finished.
			request.cancel();
		}
		request.signalCompleted();
	}

	public final void clear() {
		synchronized (itemsLock) {
			for (ImapContext request : items) {
				request.cancel();
				request.signalCompleted();
			}
			items.clear();
		}
		// The running request is removed from current before it is completed.
		ImapContext request = getCurrent();
		setCurrent(null);
		if (request != null) {
			request.complete();
		}
	}

	private ImapContext getCurrent() {
		// current has its own lock, separate from itemsLock, so it can be read or set without
		// holding the list.
		synchronized (currentLock) {
			return current;
		}
	}

	private void setCurrent(ImapContext value) {
		synchronized (currentLock) {
			current = value;
		}
	}
}
