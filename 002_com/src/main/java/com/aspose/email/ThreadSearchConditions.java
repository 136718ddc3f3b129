package com.aspose.email;

/**
 * Represents a class to set search conditions to fetch threads.
 * 
 * 
 */
public final class ThreadSearchConditions extends BaseSearchConditions {
    /**
     * Gets a server-side algorithm used by a particular search infrastructure.
     */
    public final String getAlgorithm() {
        return this.algorithm;
    }

    /**
     * Sets a server-side algorithm used by a particular search infrastructure.
     */
    public final void setAlgorithm(String value) {
        this.algorithm = value;
    }

    private String algorithm;

}
