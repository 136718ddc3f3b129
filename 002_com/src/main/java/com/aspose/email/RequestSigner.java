/*
 * Contract for signing outgoing requests and for computing signatures over response bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner {

    void appendSignature(StringBuilder uri, Map<String, String> headers);

    String sign(byte[] serverResString);
}
