package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class AbstractCredentialSource implements CredentialSource {
    @Override
    public abstract ImapEnumBase getFlag();

    @Override
    public boolean accepts(NetworkCredential networkCredential) {
        return networkCredential != null;
    }

    @Override
    public void reset(Object obj) {
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public String toString() {
        return getFlag().toString();
    }
}
