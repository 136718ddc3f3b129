/*
 * A read-only named value: the source text is unquoted once with CsvText.unquote in the
 * constructor, and getValue returns that stored text.
 */
package com.aspose.email;

class TextProperty6 extends NamedValue3 {
  static final String TEXT_PROPERTY_NAME = StringDecoder.decode(new byte[]{});

  private final String text;

  public TextProperty6(String src) {
    super(TextProperty6.TEXT_PROPERTY_NAME);
    text = CsvText.unquote(src);
  }

  @Override
  protected String getValue() {
    return text;
  }
}
