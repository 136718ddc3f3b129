package com.aspose.email;

import com.aspose.email.internal.threading.EventWaitHandle;
import com.aspose.email.internal.threading.WorkerTask;
import com.aspose.email.internal.threading.WorkerThread;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

class AsyncOperation implements IAsyncResult, IDisposable {
    //#region Fields

    private Object state;
    private CancellationToken callbackState = new CancellationToken();
    private int timeout;
    private WorkerThread worker;

    private int status = 2;
    private Object statusLock = new Object();
    private RuntimeException exception;
    private EventWaitHandle waitHandle = new EventWaitHandle(false);
    private Object value;

    //#endregion

    //#region Constructors

    AsyncOperation() {
    }

    public AsyncOperation(final VoidCallback callback) {
        this(callback, CancellationToken.getNone(), 0);
    }

    public AsyncOperation(final VoidCallback callback, CancellationToken callbackState, int timeout) {
        worker = new WorkerThread(new WorkerTask() {
            @Override
            public void run() {
                try {
                    setStatus(3);
                    callback.execute();
                    setStatus(5);
                } catch (ThreadAbortException e) {
                    setStatus(6);
                } catch (OperationCanceledException e) {
                    setStatus(6);
                } catch (RuntimeException e) {
                    exception = e;
                    setStatus(7);
                } finally {
                    waitHandle.set();
                }
            }
        });
        worker.setBackground(true);

        this.callbackState = callbackState;
        this.timeout = timeout;

        callbackState.setCallback(new VoidCallback() {
            @Override
            public void execute() {
                runCallback();
            }
        });
        callbackState.setCancelRequested(false);
        callbackState.setWaitHandle(waitHandle);
    }

    public AsyncOperation(final StateCallback<Object> callback, Object state, final CancellationToken token, int timeout) {
        worker = new WorkerThread(new WorkerTask() {
            @Override
            public void run() {
                try {
                    setStatus(3);
                    callback.handle(token);
                    setStatus(5);
                } catch (ThreadAbortException e) {
                    setStatus(6);
                } catch (OperationCanceledException e) {
                    setStatus(6);
                } catch (RuntimeException e) {
                    exception = e;
                    setStatus(7);
                } finally {
                    waitHandle.set();
                }
            }
        });
        worker.setBackground(true);

        this.state = state;
        this.callbackState = token;
        this.timeout = timeout;

        callbackState.setCallback(new VoidCallback() {
            @Override
            public void execute() {
                runCallback();
            }
        });
        callbackState.setCancelRequested(true);
        callbackState.setWaitHandle(waitHandle);
    }

    //#endregion

    //#region Methods

    private void runCallback() {
        try {
            worker.abort();
        } catch (Exception e) {
        }
    }

    /**
     * Completes the operation with its result; an exception as the result fails it.
     */
    void finish(Object result) {
        if (result instanceof RuntimeException) {
            exception = (RuntimeException) result;
            setStatus(7);
        } else {
            value = result;
            setStatus(5);
        }
        waitHandle.set();
    }

    //#endregion

    //#region Properties

    final Object getValue() {
        return value;
    }

    final void setResult(Object value) {
        this.value = value;
    }

    /**
     * Gets current status of {@link AsyncOperation} worker thread.
     */
    public final int getStatus() {
        synchronized (statusLock) {
            return this.status;
        }
    }

    /**
     * Sets current status of {@link AsyncOperation} worker thread.
     */
    final void setStatus(int value) {
        synchronized (statusLock) {
            this.status = value;
        }
    }

    //#endregion

    //#region IAsyncResult Members

    /**
     * Gets a value that indicates whether the asynchronous operation has completed.
     */
    @Override
    public final boolean isCompleted() {
        return getStatus() == 5;
    }

    /**
     * Gets a user-defined object that qualifies or contains information about an asynchronous operation.
     */
    @Override
    public final Object getAsyncState() {
        return this.state;
    }

    /**
     * Gets a {@link WaitHandle} that is used to wait for an asynchronous operation to complete.
     */
    @Override
    public final WaitHandle getAsyncWaitHandle() {
        return waitHandle;
    }

    /**
     * Gets a value that indicates whether the asynchronous operation completed synchronously.
     */
    @Override
    public final boolean getCompletedSynchronously() {
        return false;
    }

    public final void start() {
        this.waitHandle.reset();
        this.worker.start();
    }

    //#endregion

    //#region IDisposable

    /**
     * Performs tasks associated with freeing, releasing, or resetting unmanaged resources.
     */
    @Override
    public void dispose() {
        this.waitHandle.close();
        if (this.worker.isAlive()) {
            this.worker.abort();
        }
    }

    final public void resume() {
        this.worker.resume();
    }

    //#endregion
}
