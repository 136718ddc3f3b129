/*
 * Tracks one storage file across numbered attempts. getStorage lazily creates a PersonalStorage
 * from the factory, using a name formatted from fileName and the attempt count. advanceAttempt
 * disposes that instance and moves to the next attempt, so the following getStorage builds a new
 * one.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class PersonalStorageHolder
{
    private final long sequenceNumber;
    private final String fileName;
    /**
     * Used only as a factory and for its engine policy; getStorage never returns it.
     */
    private final PersonalStorage storage; // Factory.

    private StorageContext context;
    private PersonalStorage cachedStorage; // Cached storage.
    private int attempt;

    public PersonalStorageHolder(long sequenceNumber, String fileName, PersonalStorage factory)
    {
        this.sequenceNumber = sequenceNumber;
        this.fileName = fileName;
        this.storage = factory;
    }

    public final long getSequenceNumber()
    {
        return sequenceNumber;
    }

    public final PersonalStorage getStorage()
    {
        return cachedStorage != null ? cachedStorage : (cachedStorage = storage.createFromFile(buildFileName()));
    }

    public final StorageContext getContext()
    {
        return context;
    }

    public final void setContext(StorageContext value)
    {
        context = value;
    }

    /**
     * True only when attempt is exactly 3 and either the engine policy is 1, or the policy is 0
     * and LicenseVerifier.checkStatus returns 0; any other policy or attempt count gives false.
     */
    public final boolean isReusable()
    {
        if (attempt == 3)
        {
            final int hasCachedEnginePolicy = storage.getEnginePolicy();

            if (hasCachedEnginePolicy == 1)
            {
                return true;
            }
            else if (hasCachedEnginePolicy == 0)
            {
                if (LicenseVerifier.checkStatus() == 0)
                {
                    return true;
                }
            }
        }

        return false;
    }

    private String buildFileName()
    {
        // attempt minus one is passed, so after one advanceAttempt the formatted number is 0.
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { fileName, attempt - 1 });
    }

    public final void advanceAttempt()
    {
        if (cachedStorage != null)
        {
            cachedStorage.dispose();
        }

        cachedStorage = null;
        attempt++;
    }

    /**
     * Disposes but keeps the reference; only advanceAttempt clears it, so a later getStorage
     * returns the same instance.
     */
    public final void closeStorage()
    {
        if (cachedStorage != null)
        {
            cachedStorage.dispose();
        }
    }
}
