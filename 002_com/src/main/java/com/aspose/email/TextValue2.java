/*
 * A header field whose value is a plain string, stored and returned without parsing; EMPTY and
 * BLANK are shared instances built from fixed strings.
 */
package com.aspose.email;

class TextValue2 extends HeaderField {
  public static final TextValue2 EMPTY = new TextValue2(ByteStringDecoder
      .decode(new byte[] {}));
  public static final TextValue2 BLANK = new TextValue2(ByteStringDecoder
      .decode(new byte[] {}));
  private String value;

  /**
   * Leaves value null until setValue is called.
   */
  public TextValue2() {
    super(TEXT_VALUE_NAME);
  }

  public TextValue2(String src) {
    super(TEXT_VALUE_NAME);
    value = src;
  }

  public TextValue2(ParameterList parameters, String src) {
    super(TEXT_VALUE_NAME, parameters);
    value = src;
  }

  @Override
  protected void setValue(String value) {
    this.value = value;
  }

  @Override
  protected String getValue() {
    return value;
  }
}
