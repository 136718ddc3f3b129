package com.aspose.email;

/**
 * Manages HTTP service points.
 */
public class ServicePointManager {
    /**
     * Gets and Sets the maximum number of concurrent connections.
     */
    public static int getDefaultConnectionLimit() {
        return com.aspose.email.internal.net.ServicePointConfig.getDefaultConnectionLimit();
    }

    public static void setDefaultConnectionLimit(int value) {
        com.aspose.email.internal.net.ServicePointConfig.setDefaultConnectionLimit(value);
    }

    /**
     * Gets and Sets the maximum idle time for a service point.
     */
    public static int getMaxServicePointIdleTime() {
        return com.aspose.email.internal.net.ServicePointConfig.getMaxServicePointIdleTime();
    }

    public static void setMaxServicePointIdleTime(int value) {
        com.aspose.email.internal.net.ServicePointConfig.setMaxServicePointIdleTime(value);
    }

    /**
     * Gets and Sets the maximum number of service point objects.
     */
    public static int getMaxServicePoints() {
        return com.aspose.email.internal.net.ServicePointConfig.getMaxServicePoints();
    }

    public static void setMaxServicePoints(int value) {
        com.aspose.email.internal.net.ServicePointConfig.setMaxServicePoints(value);
    }

    /**
     * Gets and Sets a value that indicates whether 100-Continue behavior should be applied to all connections.
     */
    public static boolean getExpect100Continue() {
        return com.aspose.email.internal.net.ServicePointConfig.getExpect100Continue();
    }

    public static void setExpect100Continue(boolean value) {
        com.aspose.email.internal.net.ServicePointConfig.setExpect100Continue(value);
    }

    /**
     * Gets and Sets a value that indicates whether the Nagle algorithm is used for connections managed by this object.
     */
    public static boolean getUseNagleAlgorithm() {
        return com.aspose.email.internal.net.ServicePointConfig.getUseNagleAlgorithm();
    }

    public static void setUseNagleAlgorithm(boolean value) {
        com.aspose.email.internal.net.ServicePointConfig.setUseNagleAlgorithm(value);
    }

    /**
     * Sets the TCP keep-alive option for connections.
     */
    public static void setTcpKeepAlive(boolean enabled, int  keepAliveTime , int  keepAliveInterval) {
        com.aspose.email.internal.net.ServicePointConfig.setTcpKeepAlive(enabled, keepAliveTime, keepAliveInterval);
    }
	
}
