/*
 * A parameter with a fixed value. Each instance uses the NamedValue3 DEFAULT_NAME, and its value
 * is the given text passed through CsvText.unquote. The five shared VALUE_ instances are built
 * once at class initialization.
 */
package com.aspose.email;

class WellKnownParameter extends NamedValue3 {
  public WellKnownParameter(String key) {
    super(DEFAULT_NAME);
    value = CsvText.unquote(key);
  }

  private final String value;

  @Override
  protected String getValue() {
    return value;
  }

  public final static WellKnownParameter VALUE_1 = new WellKnownParameter(StringDecoder.decode(new byte[]{}));
  public final static WellKnownParameter VALUE_2 = new WellKnownParameter(StringDecoder.decode(new byte[]{}));
  public final static WellKnownParameter VALUE_3 = new WellKnownParameter(StringDecoder.decode(new byte[]{}));
  public final static WellKnownParameter VALUE_4 = new WellKnownParameter(StringDecoder.decode(new byte[]{}));
  public final static WellKnownParameter VALUE_5 = new WellKnownParameter(StringDecoder.decode(new byte[]{}));

}
