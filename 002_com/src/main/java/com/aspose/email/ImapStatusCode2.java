/*
 * Holds a status text together with a number and a category byte, which getCode packs into one
 * integer.
 */
package com.aspose.email;

class ImapStatusCode2 {

    private String text;
    private final int number;
    private final byte category;

    public ImapStatusCode2(String label, int code1, byte code2) {
        this.number = code1;
        this.category = code2;
        this.text = label;
    }

    public final int getCode() {
        // The category fills the second byte and the number the low bits; for example, category 2
        // with number 5 gives 0x205, which is 517.
        return ((this.category & 255) << 8) | (short) this.number;
    }

    public final String getText() {
        return this.text;
    }
}
