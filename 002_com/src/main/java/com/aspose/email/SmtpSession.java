package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpSession extends ConnectionPool {
    public SmtpSession(final SmtpClient client) {
        super(getClientName(), client, 25);
        this.defaultEhloName = StringUtils.format(StringUtils.isNullOrEmpty(LocalHost.getDomainName())
                ? StringDecoder.decode(new byte[]{})
                : StringDecoder.decode(new byte[]{}), new Object[]{LocalHost.getHostName(), LocalHost.getDomainName()});
    }

    public static String getClientName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected Connection createConnection(final int sendTimeout, final int receiveTimeout) {
        return getMode() == 0 ? new SendQueueSession(this, getCommandHandlers(), getLogger(), sendTimeout, receiveTimeout) : new SmtpStaticConnection(
                this, getCommandHandlers(), getLogger(), sendTimeout, receiveTimeout);
    }

    private final Object timeoutLock = new Object();
    private Long timeoutMs = 0L;

    public long getTimeoutMs() {
        synchronized (this.timeoutLock) {
            return this.timeoutMs == null ? 0 : this.timeoutMs.longValue();
        }
    }

    public void setTimeoutMs(final long value) {
        synchronized (this.timeoutLock) {
            this.timeoutMs = Long.valueOf(value);
        }
    }

    private final Object bufferLock = new Object();
    private long bufferSize4 = 47;

    public long getBufferSize2() {
        synchronized (this.bufferLock) {
            return this.bufferSize4;
        }
    }

    public void setBufferSize(final long value) {
        synchronized (this.bufferLock) {
            this.bufferSize4 = value;
        }
    }

    private final Object pipelinedLock = new Object();
    private Boolean pipelined;

    public boolean isPipelined() {
        synchronized (this.pipelinedLock) {
            return this.pipelined == null ? false : this.pipelined.booleanValue();
        }
    }

    public void setPipelined(final boolean value) {
        synchronized (this.pipelinedLock) {
            this.pipelined = Boolean.valueOf(value);
        }
    }

    private final Object authRequiredLock = new Object();
    private Boolean authRequired;

    public final boolean isAuthRequired() {
        synchronized (this.authRequiredLock) {
            return this.authRequired == null ? false : this.authRequired.booleanValue();
        }
    }

    public final void setAuthRequired(final boolean value) {
        synchronized (this.authRequiredLock) {
            this.authRequired = Boolean.valueOf(value);
        }
    }

    private final Object ehloLock = new Object();
    private String ehloName;
    private final String defaultEhloName;

    public final String getEhloName() {
        synchronized (this.ehloLock) {
            return StringUtils.isNullOrEmpty(ehloName) ? this.defaultEhloName : ehloName;
        }
    }

    public final void allocateNameIndex(final String value) {
        synchronized (this.ehloLock) {
            this.ehloName = value;
        }
    }

    private int deliveryMethod;
    private String pickupDirectoryLocation;
    private String smtpQueueLocation;
    private boolean useTnef;
    EventHandler<MailMessageEventArgs> failedQueueSendingHandler;
    EventHandler<MailMessageEventArgs> succeededSendingHandler;

    public final int getDeliveryMethod() {
        return this.deliveryMethod;
    }

    public final void setDeliveryMethod(final int value) {
        this.deliveryMethod = value;
    }

    public final String getPickupDirectoryLocation() {
        return this.pickupDirectoryLocation;
    }

    public final void setPickupDirectoryLocation(final String value) {
        this.pickupDirectoryLocation = value;
    }

    /** Tells the succeeded-sending handler that a queued message was sent. */
    final void markSent(final MailMessage message) {
        if (this.succeededSendingHandler != null) {
            this.succeededSendingHandler.invoke(getClient(), new MailMessageEventArgs(message));
        }
    }

    /** Tells the failed-queue handler that a queued message failed; its file has left the queue. */
    final void removeFailed(final MailMessage message) {
        if (this.failedQueueSendingHandler != null) {
            this.failedQueueSendingHandler.invoke(getClient(), new MailMessageEventArgs(message));
        }
    }

    public final String getSmtpQueueLocation() {
        return this.smtpQueueLocation;
    }

    public final void setSmtpQueueLocation(final String value) {
        this.smtpQueueLocation = value;
    }

    // What the server announced in its EHLO reply: DSN, 8BITMIME and the AUTH mechanisms.
    private long extensionFlags;

    final void setExtensionFlags(final long value) {
        this.extensionFlags = value;
    }

    public final long getSupportedAuthentication() {
        return this.extensionFlags;
    }

    public final boolean getUseTnef() {
        return this.useTnef;
    }

    public final void setUseTnef(final boolean value) {
        this.useTnef = value;
    }

    public final long getAllowedAuthentication() {
        return getBufferSize2();
    }

    public final void setAllowedAuthentication(final long value) {
        setBufferSize(value);
    }

    private volatile boolean dsnEnabled;
    private volatile boolean eightBitMimeEnabled;

    /**
     * Records whether the server announced DSN (RFC 3461) in its EHLO reply.
     */
    final void setDsnEnabled(final boolean value) {
        this.dsnEnabled = value;
    }

    /**
     * Gets whether each recipient is sent with the message's DSN options (NOTIFY): the server announced DSN.
     */
    final boolean isAppendRequestId() {
        return this.dsnEnabled;
    }

    /**
     * Records whether the server announced 8BITMIME (RFC 6152) in its EHLO reply.
     */
    final void setEightBitMimeEnabled(final boolean value) {
        this.eightBitMimeEnabled = value;
    }

    /**
     * Gets whether messages may go as 8-bit (unencoded UTF-8) text: the server announced 8BITMIME.
     */
    final boolean isUseUnicode() {
        return this.eightBitMimeEnabled;
    }

    private final Object modeLock = new Object();
    private int mode = 0;

    public final int getMode() {
        synchronized (this.modeLock) {
            return this.mode;
        }
    }

    public final void setMode(final int value) {
        synchronized (this.modeLock) {
            this.mode = value;
        }
    }

    private final Object hostLock = new Object();
    private String host;

    public final String getHost() {
        synchronized (this.hostLock) {
            return this.host;
        }
    }

    public final void setHost(final String value) {
        synchronized (this.hostLock) {
            this.host = value;
        }
    }

    private final Object userNameLock = new Object();
    private String userName;

    public final String getUserName() {
        synchronized (this.userNameLock) {
            return this.userName;
        }
    }

    public final void setUserName(final String value) {
        synchronized (this.userNameLock) {
            this.userName = value;
        }
    }

    private static ExecutorService createExecutor(final int maxThreads, final long keepAliveTime, final TimeUnit unit) {
        ThreadPoolExecutor ex = new ThreadPoolExecutor(maxThreads, maxThreads, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>());
        ex.allowCoreThreadTimeOut(true);
        return ex;
    }

    final ExecutorService executor = createExecutor(1, 1000, TimeUnit.MILLISECONDS);

    private final Object legacySentLock = new Object();

    @Deprecated
    public EventHandler<MailMessageEventArgs> legacyMessageSent;

    @Deprecated
    public final void raiseMessageSentLegacy(final MailMessage message) {
        final EmailClient client = getClient();

        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (legacySentLock) {
                    if (legacyMessageSent != null) {
                        try {
                            legacyMessageSent.invoke(client, new MailMessageEventArgs(message));
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            }
        });

    }

    private final Object sentLock = new Object();
    public EventHandler<MailMessageEventArgs> messageSent;

    public final void raiseMessageSent(final MailMessage message) {
        final EmailClient client = getClient();

        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (sentLock) {
                    if (messageSent != null) {
                        try {
                            messageSent.invoke(client, new MailMessageEventArgs(message));
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
            }
        });
    }

    private final Object completedLock = new Object();
    private boolean completed;

    public final boolean isCompleted() {
        synchronized (this.completedLock) {
            return this.completed;
        }
    }

    public final void setCompleted(final boolean value) {
        synchronized (this.completedLock) {
            this.completed = value;
        }
    }

    private final Object asyncLock = new Object();
    private IAsyncResult asyncResult;

    public final IAsyncResult getAsyncResult() {
        synchronized (this.asyncLock) {
            return this.asyncResult;
        }
    }

    public final void setAsyncResult(final IAsyncResult value) {
        synchronized (this.asyncLock) {
            this.asyncResult = value;
        }
    }

    private final Object activeLock = new Object();
    private boolean active;

    public final boolean isActive() {
        synchronized (this.activeLock) {
            return this.active;
        }
    }

    public final void setActive(final boolean value) {
        synchronized (this.activeLock) {
            this.active = value;
        }
    }

    @Override
    public int getDefaultPort() {
        return 25;
    }
}
