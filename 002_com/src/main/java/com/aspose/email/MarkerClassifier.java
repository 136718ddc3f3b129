/*
 * Classifies the bytes at an offset: 0 when they begin with firstMarker, 1 when they begin with
 * secondMarker, otherwise 2. firstMarker is tested first, so it wins when both match.
 */
package com.aspose.email;

class MarkerClassifier {
    static final byte[] firstMarker = {};

    static final byte[] secondMarker = {};

    static int classifyMarker(byte[] data, int offset) {
        if (ByteUtils.matchesAt(data, offset, firstMarker)) {
            return 0;
        }
        if (ByteUtils.matchesAt(data, offset, secondMarker)) {
            return 1;
        }

        return 2;
    }
}
