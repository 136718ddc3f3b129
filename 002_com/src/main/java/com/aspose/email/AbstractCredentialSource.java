/*
 * Gives credential sources shared defaults: any non-null credential is accepted, reset does
 * nothing, nothing is ever pending, and the text form is the flag's name, while subclasses supply
 * the flag and the challenge answer.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class AbstractCredentialSource implements CredentialSource {
    @Override
    public abstract ImapEnumBase getFlag();

    /**
     * Builds the answer to a server challenge from the credentials.
     */
    public abstract AuthResult resolveCredential(String challenge, NetworkCredential credentials, Object context);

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
