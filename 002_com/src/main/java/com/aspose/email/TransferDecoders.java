package com.aspose.email;

/**
 * The transfer decoders by encoding index (0: 7bit, 1: quoted-printable, 2: base64,
 * 3 and 4: 8bit and binary, 5: uuencode, 6: binhex).
 */
class TransferDecoders {
    static Decoder get(int encoding) {
        switch (encoding) {
            case 1:
                return new QuotedPrintableDecoder();
            case 2:
                return new Base64Decoder();
            case 5:
                return new UuDecoder();
            case 6:
                return new ProtectedDataDecoder(true);
            default:
                return null;
        }
    }
}
