package com.aspose.email.internal.net;

/** Connection settings of the library's HTTP clients, with the defaults of the platform it came from. */
public final class ServicePointConfig {
    private static int defaultConnectionLimit = 2;
    private static int maxServicePointIdleTime = 100000;
    private static int maxServicePoints;
    private static boolean expect100Continue = true;
    private static boolean useNagleAlgorithm = true;
    private static boolean tcpKeepAlive;
    private static int keepAliveTime;
    private static int keepAliveInterval;

    private ServicePointConfig() {
    }

    public static int getDefaultConnectionLimit() {
        return defaultConnectionLimit;
    }

    public static void setDefaultConnectionLimit(int value) {
        defaultConnectionLimit = value;
    }

    public static int getMaxServicePointIdleTime() {
        return maxServicePointIdleTime;
    }

    public static void setMaxServicePointIdleTime(int value) {
        maxServicePointIdleTime = value;
    }

    public static int getMaxServicePoints() {
        return maxServicePoints;
    }

    public static void setMaxServicePoints(int value) {
        maxServicePoints = value;
    }

    public static boolean getExpect100Continue() {
        return expect100Continue;
    }

    public static void setExpect100Continue(boolean value) {
        expect100Continue = value;
    }

    public static boolean getUseNagleAlgorithm() {
        return useNagleAlgorithm;
    }

    public static void setUseNagleAlgorithm(boolean value) {
        useNagleAlgorithm = value;
    }

    public static void setTcpKeepAlive(boolean enabled, int time, int interval) {
        tcpKeepAlive = enabled;
        keepAliveTime = time;
        keepAliveInterval = interval;
    }
}
