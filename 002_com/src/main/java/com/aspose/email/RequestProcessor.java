/*
 * Runs two FIFO task lists, a request queue and a pending queue, each with its own lock, worker
 * AsyncOperation, cancellation source and wake-up signal. enqueue and addPending append a task and
 * then start or wake that list's worker; subclasses implement processQueue and processPending and
 * pull tasks with takeQueued and takePending. complete removes a task from both lists, turns the
 * given exception into an error, timeout or cancel outcome, and finishes the task; fail and
 * abortAll cancel both workers and finish every waiting task. dispose marks the object disposed,
 * wakes and closes the signals, then aborts and stops the workers on a thread-pool thread.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

 /*package*/ abstract class RequestProcessor implements IDisposable
{
    private final Object stateLock = new Object();
    /**
     * Read and written under stateLock through isDisposed and setDisposed.
     */
    protected volatile boolean disposed = false;
    
    protected final Object requestLock = new Object();
    /**
     * Guarded by requestLock; its head is the next task processQueue takes.
     */
    protected volatile List<AsyncTask> requestQueue = new List<AsyncTask>();
    /**
     * Guarded by pendingQueueLock; the two lists are independent, and one task may be removed from
     * both by complete.
     */
    protected volatile List<AsyncTask> pendingQueue = new List<AsyncTask>();
    protected final Object pendingQueueLock = new Object();
    
    /**
     * Current queue worker; queueLock guards it together with the replacement of queueCancel.
     */
    private volatile AsyncOperation queueTask;
    protected volatile CancellationTokenSource queueCancel;
    private final Object queueLock = new Object();
    
    private volatile AsyncOperation pendingTask;
    protected volatile CancellationTokenSource pendingCancel;
    private final Object pendingTaskLock = new Object();
    
    private final Connection connection;
    
    /**
     * Set to wake a running worker instead of starting a new one, and set again on stop and
     * dispose so a waiting worker returns.
     */
    protected final com.aspose.email.internal.ah.ResetEvent pendingSignal = new com.aspose.email.internal.ah.ResetEvent(false);
    protected final com.aspose.email.internal.ah.ResetEvent queueSignal = new com.aspose.email.internal.ah.ResetEvent(false);
    
    protected RequestProcessor(Connection connection)
    {
        this.connection = connection;
    }
    
    public Connection getConnection()
    {
        return connection;
    }
    
    protected void addPending(AsyncTask requestTask)
    {
        // A disposed processor rejects new work; a null task is then ignored silently, unlike in
        // enqueue, which throws.
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        
        if (requestTask == null) return;
        
        synchronized (pendingQueueLock)
        {
            pendingQueue.addItem(requestTask);
        }
        
        // Started after the list lock is released, so the list lock and the worker lock are never
        // held together here.
        startPendingWorker();
    }
    
    protected final AsyncTask takePending()
    {
        synchronized (pendingQueueLock)
        {
            // Check and removal happen under one lock, so two callers can never take the same
            // task; an empty list returns null.
            if (pendingQueue.size() > 0)
            {
                AsyncTask r = pendingQueue.get_Item(0);
                pendingQueue.removeAt(0);
                return r;
            }
            return null;
        }
    }
    
    protected final AsyncTask takeQueued()
    {
        synchronized (requestLock)
        {
            if (requestQueue.size() > 0)
            {
                AsyncTask r = requestQueue.get_Item(0);
                requestQueue.removeAt(0);
                return r;
            }
            return null;
        }
    }
    
    public final void enqueue(AsyncTask task)
    {
        // Checks run in order: disposed, null task, then a closed connection, each throwing before
        // anything is queued.
        if (isDisposed())
            throw new AsposeException("Object has been disposed.");
        
        if (task == null)
            throw new AsposeException("Parameter can not be null");
        
        if (connection.isDisposed())
            throw new AsposeException("The connection was closed.");
        
        synchronized (requestLock)
        {
            requestQueue.addItem(task);
        }
        
        startQueueWorker();
    }
    
    /**
     * Ends one task: it leaves both lists and finish runs on it in every non-null case.
     */
    public final void complete(AsyncTask requestTask, RuntimeException e)
    {
        if (requestTask == null) return;
        
        synchronized (requestLock)
        {
            // A task found in neither list is still classified and finished.
            int index = requestQueue.indexOf(requestTask);
            if (index != -1)
                requestQueue.removeAt(index);
        }
        
        synchronized (pendingQueueLock)
        {
            int index = pendingQueue.indexOf(requestTask);
            if (index != -1)
                pendingQueue.removeAt(index);
        }
        
        // An outcome is recorded only when the task has none yet, so the first error, timeout or
        // cancel wins.
        if (requestTask.getErrorInfo() == null
                && !requestTask.isTimedOut()
                && !requestTask.isCanceled())
        {
            if (e != null)
            {
                // The socket check looks at the innermost cause, since the socket error may be
                // wrapped several levels deep.
                Throwable err = e;
                while (err.getCause() != null) err = err.getCause();
                
                if (CastHelper.isInstanceOf(err, SocketException.class))
                {
                    switch (((SocketException) err).getErrorCode())
                    {
                        // 10060 is the socket error code for a connection timeout
                        case 10060:
                            e = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", requestTask.getTimeout());
                            break;
                        default:
                            break;
                    }
                }
                
                // The stored error is e itself, replaced only in the socket timeout case above,
                // not the innermost cause.
                requestTask.setError(e);
                
                // Flags are chosen from e's own type: a timeout exception marks the task timed
                // out; cancel, thread-abort and interrupt exceptions mark it canceled; other
                // errors set no flag.
                if (CastHelper.isInstanceOf(e, TimeoutException.class))
                    requestTask.setTimedOut(true);
                else if (CastHelper.isInstanceOf(e, OperationCanceledException.class))
                    requestTask.setCanceled(true);
                else if (CastHelper.isInstanceOf(e, ThreadAbortException.class))
                    requestTask.setCanceled(true);
                else if (CastHelper.isInstanceOf(e, InterruptedException.class))
                    requestTask.setCanceled(true);
            }
            else
                requestTask.setCanceled(true);
        }
        
        requestTask.finish();
    }
    
    
    protected final void abortAll()
    {
        // A null error makes every waiting task finish as canceled rather than failed.
        fail(null);
    }
    
    protected final void fail(RuntimeException e)
    {
        // Both worker tokens are canceled before the lists are drained; a null source, left by a
        // stop method, is skipped.
        if (queueCancel != null)
            queueCancel.cancel();
        
        if (pendingCancel != null)
            pendingCancel.cancel();
        
        failQueued(e);
        failPending(e);
    }
    
    protected final void failQueued(RuntimeException e)
    {
        AsyncTask[] tasksQ;
        
        synchronized (requestLock)
        {
            // The snapshot and clear are atomic under requestLock, while finish runs after the
            // lock is released.
            tasksQ = requestQueue.toArray(new AsyncTask[0]);
            requestQueue.clear();
        }
        
        if (tasksQ != null)
            for (AsyncTask r : tasksQ)
            {
                // With an error each task gets it; with null each task is marked canceled, then
                // finished either way.
                if (e != null)
                    r.setError(e);
                else
                    r.setCanceled(true);
                
                r.finish();
            }
    }
    
    protected final void failPending(RuntimeException e)
    {
        AsyncTask[] tasksP;
        
        synchronized (pendingQueueLock)
        {
            // Same drain as failQueued, applied to the pending list under pendingQueueLock.
            tasksP = pendingQueue.toArray(new AsyncTask[0]);
            pendingQueue.clear();
        }
        
        if (tasksP != null)
            for (AsyncTask r : tasksP)
            {
                if (e != null)
                    r.setError(e);
                else
                    r.setCanceled(true);
                
                r.finish();
            }
    }
    
    
    public final boolean isDisposed()
    {
        synchronized (stateLock)
        {
            return disposed;
        }
    }
    
    public final void setDisposed(boolean value)
    {
        synchronized (stateLock)
        {
            disposed = value;
        }
    }
    
    @Override
    public void dispose()
    {
        // A second call returns at once, so the shutdown work is queued only once per call that
        // sees the flag clear.
        if (isDisposed())
            return;
        
        setDisposed(true);
        
        // Signals are set before they are closed so that any worker waiting on them wakes up.
        queueSignal.set();
        pendingSignal.set();
        
        pendingSignal.close();
        queueSignal.close();
        
        // Cleanup runs on a thread-pool thread, so dispose returns without waiting; each step has
        // its own catch so a failure in one does not skip the others.
        com.aspose.email.internal.threading.ThreadPool.queueUserWorkItem(new com.aspose.email.internal.threading.WaitCallback() {
            @Override
            public void invoke(Object state)
            {
                try
                {
                    abortAll();
                }
                catch (Throwable _dummy)
                {
                }
                
                try
                {
                    stopQueueWorker();
                }
                catch (Throwable _dummy)
                {
                }
                
                try
                {
                    stopPendingWorker();
                }
                catch (Throwable _dummy)
                {
                }
            }
        });
    }
    
    
    protected final void startQueueWorker()
    {
        synchronized (queueLock)
        {
            // When the existing worker's status equals 3, it is woken through queueSignal and kept
            // instead of being replaced.
            if (queueTask != null && queueTask.getStatus() == 3)
            {
                queueSignal.set();
                return;
            }
            
            // Each new worker gets a fresh cancellation source, so tokens canceled earlier do not
            // affect it.
            queueCancel = new CancellationTokenSource();
            
            queueTask = new AsyncOperation(new StateCallback<Object>() {
                @Override
                public void handle(Object state)
                {
                    processQueue(state);
                }
            }, CastHelper.toObject(queueCancel.getToken()), queueCancel.getToken(), 2);
            
            // Started while queueLock is held, so concurrent callers cannot start two queue
            // workers.
            queueTask.start();
        }
    }
    
    protected final void stopQueueWorker()
    {
        AsyncOperation t;
        CancellationTokenSource s;
        
        // The worker and its source are detached under the lock, so a later startQueueWorker
        // builds a new pair.
        synchronized (queueLock)
        {
            t = queueTask;
            s = queueCancel;
            
            queueTask = null;
            queueCancel = null;
        }
        
        if (t != null)
        {
            // Signals are touched only before disposal, because dispose closes them.
            if (!isDisposed())
            {
                queueSignal.set();
                pendingSignal.set();
            }
            
            try
            {
                // cancel and resume run only when the token reports getCompleted() as true; any
                // exception here is swallowed.
                if (s.getToken().getCompleted())
                {
                    s.cancel();
                    try
                    {
                        t.resume();
                    }
                    catch (Throwable _dummy)
                    {
                    }
                }
            }
            catch (Throwable _dummy)
            {
            }
        }
    }
    
    /**
     * Drops only the worker reference and leaves queueCancel, so fail can still cancel that token
     * and the next start creates a new worker.
     */
    protected final void clearQueueWorker()
    {
        synchronized (queueLock)
        {
            queueTask = null;
        }
    }
    
    /**
     * Queue worker body; it receives the cancellation token as its state object.
     */
    protected abstract void processQueue(Object state);
    
    
    protected final void startPendingWorker()
    {
        synchronized (pendingTaskLock)
        {
            // Same reuse rule as the queue worker: status 3 means wake the current worker through
            // pendingSignal.
            if (pendingTask != null && pendingTask.getStatus() == 3)
            {
                pendingSignal.set();
                return;
            }
            pendingCancel = new CancellationTokenSource();
            
            pendingTask = new AsyncOperation(new StateCallback<Object>() {
                @Override
                public void handle(Object state)
                {
                    processPending(state);
                }
            }, pendingCancel.getToken(), pendingCancel.getToken(), 2);
            
            pendingTask.start();
        }
    }
    
    protected final void stopPendingWorker()
    {
        AsyncOperation t;
        CancellationTokenSource s;
        
        synchronized (pendingTaskLock)
        {
            t = pendingTask;
            s = pendingCancel;
            
            pendingTask = null;
            pendingCancel = null;
        }
        
        if (t != null)
        {
            // Mirrors stopQueueWorker but sets pendingSignal before queueSignal.
            if (!isDisposed())
            {
                pendingSignal.set();
                queueSignal.set();
            }
            
            try
            {
                if (s.getToken().getCompleted())
                {
                    s.cancel();
                    try
                    {
                        t.resume();
                    }
                    catch (Throwable _dummy)
                    {
                    }
                }
            }
            catch (Throwable _dummy)
            {
            }
        }
    }
    
    /**
     * Forgets only the pending worker reference; pendingCancel is kept for fail to cancel.
     */
    protected final void clearPendingWorker()
    {
        synchronized (pendingTaskLock)
        {
            pendingTask = null;
        }
    }
    
    /**
     * Pending worker body; it receives the pending cancellation token as its state.
     */
    protected abstract void processPending(Object state);
}
