/*
 * Abstract base for Microsoft Graph clients that holds the connection settings: proxy, timeout,
 * token providers, tenant and resource identifiers. Each setting has its own lock object, so a get
 * and a set of one setting never interleave, while different settings don't block each other. The
 * static getClient factories build a GraphClientImpl with either a multi-service or a single token
 * provider, and the overloads without a tenant pass an empty string. Each constructor sets exactly
 * one provider; the other stays null until its setter is called. dispose does nothing, and close
 * only calls it.
 */
package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/**
 * Base class for Microsoft Graph connectors.
 * 
 */
public abstract class GraphClient implements IDisposable, Closeable
{
    /**
     * Each lock object guards only its paired field. Synchronizing the reads as well as the writes
     * makes a value set on one thread visible to getters on other threads.
     */
    private final Object proxyLock = new Object();

    private com.aspose.email.system.WebProxy proxy;

    private final Object timeoutLock = new Object();

    /**
     * Starts at 100000, the value named in the timeout javadoc; setTimeout stores any value
     * without checking it.
     */
    private int timeout = 100 * 1000;

    private final Object multipleServicesTokenProviderLock = new Object();

    private IMultipleServicesTokenProvider multipleServicesTokenProvider;

    private final Object tokenProviderLock = new Object();

    private ITokenProvider tokenProvider;

    private String resourceId;

    private final Object resourceIdLock = new Object();

    private int resource = 0;

    private final Object resourceLock = new Object();

    private String tenantId;

    private final Object tenantIdLock = new Object();

    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    /**
     * Leaves tokenProvider null, so code using this client must check which of the two providers
     * is set.
     */
    GraphClient(IMultipleServicesTokenProvider tokenProvider, String tenantId) {
        this.multipleServicesTokenProvider = tokenProvider;
        this.tenantId = tenantId;
    }

    /**
     * Leaves multipleServicesTokenProvider null.
     */
    GraphClient(ITokenProvider tokenProvider, String tenantId) {
        this.tokenProvider = tokenProvider;
        this.tenantId = tenantId;
    }

    public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId) {
        return new GraphClientImpl(tokenProvider, tenantId);
    }

    /**
     * Without a tenant, the tenant id is an empty string, not null, so getTenantId returns "" for
     * clients built this way.
     */
    public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider) {
        return new GraphClientImpl(tokenProvider, "");
    }

    public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId) {
        return new GraphClientImpl(tokenProvider, tenantId);
    }

    public static IGraphClient getClient(ITokenProvider tokenProvider) {
        return new GraphClientImpl(tokenProvider, "");
    }

    /**
     * Proxy that is used for all connections.
     * 
     */
    public WebProxy getProxy() {
        synchronized (proxyLock) {
            return proxy;
        }
    }

    /**
     * Proxy that is used for all connections.
     * 
     */
    public void setProxy(WebProxy value) {
        synchronized (proxyLock) {
            proxy = value;
        }
    }

    /**
     * Operations timeout. The default value is 100000.
     * 
     */
    public int getTimeout() {
        synchronized (timeoutLock) {
            return timeout;
        }
    }

    /**
     * Operations timeout. The default value is 100000.
     * 
     */
    public void setTimeout(int value) {
        synchronized (timeoutLock) {
            timeout = value;
        }
    }

    public IMultipleServicesTokenProvider getMultipleServicesTokenProvider() {
        synchronized (multipleServicesTokenProviderLock) {
            return multipleServicesTokenProvider;
        }
    }

    public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value) {
        synchronized (multipleServicesTokenProviderLock) {
            multipleServicesTokenProvider = value;
        }
    }

    public ITokenProvider getTokenProvider() {
        synchronized (tokenProviderLock) {
            return tokenProvider;
        }
    }

    public void setTokenProvider(ITokenProvider value) {
        synchronized (tokenProviderLock) {
            tokenProvider = value;
        }
    }

    public String getTenantId() {
        synchronized (tenantIdLock) {
            return tenantId;
        }
    }

    public void setTenantId(String value) {
        synchronized (tenantIdLock) {
            tenantId = value;
        }
    }

    public String getResourceId() {
        synchronized (resourceIdLock) {
            return resourceId;
        }
    }

    public void setResourceId(String value) {
        synchronized (resourceIdLock) {
            resourceId = value;
        }
    }

    public int getResource() {
        synchronized (resourceLock) {
            return resource;
        }
    }

    public void setResource(int value) {
        synchronized (resourceLock) {
            resource = value == 0 ? 0 : value;
        }
    }

    /**
     * Disposes the object.
     * 
     */
    @Override
    public void dispose() {
    }

    /**
     * Delegates to dispose so that closing through Closeable, for example in try-with-resources,
     * runs the same cleanup path.
     */
    @Override
    public void close() {
        this.dispose();
    }

}
