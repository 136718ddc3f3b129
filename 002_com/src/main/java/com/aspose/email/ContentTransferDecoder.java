package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Decodes content in a transfer encoding (base64, quoted-printable) from one stream into another.
 */
interface ContentTransferDecoder {
    void decode(Stream input, Stream output);
}
