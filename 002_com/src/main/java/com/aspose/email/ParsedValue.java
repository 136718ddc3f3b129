/*
 * A node that holds either a date-time, kept by the base class through setRequired, or a Duration2
 * in parsed; setting one always clears the other. Text given to setValue is first parsed by the
 * base class, and only a FormatException makes it fall back to a Duration2. getValue prefers the
 * duration text whenever one is held.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class ParsedValue extends ReadOnlyNode {
  private static final String PARSED_VALUE_NAME = StringDecoder.decode(new byte[]{});
  private Duration2 parsed;

  public Duration2 getParsed() {
    return parsed;
  }

  public void setParsed(Duration2 value) {
    parsed = value;
    // Clears the base date-time so the two forms never coexist.
    super.setRequired(null);
    // The value type is switched to DURATION only when a value-type parameter is already present.
    if (getParameter(NamedValue3.VALUE_TYPE_PARAMETER) != null) {
      getParameters().setValueType(VCardTokenType.DURATION);
    }
  }

  public ParsedValue() {
    super(PARSED_VALUE_NAME);
  }

  public ParsedValue(ParameterList parameters, String src) {
    super(PARSED_VALUE_NAME, parameters);
    setValue(src);
  }

  public ParsedValue(Duration2 parsed) {
    super(PARSED_VALUE_NAME);
    setParsed(parsed);
  }

  public ParsedValue(DateTimeProperty dateTime) {
    super(PARSED_VALUE_NAME);
    setRequired(dateTime);
  }

  @Override
  protected void setValue(String value) {
    // A successful base parse drops any earlier duration; a FormatException stores the text as a
    // Duration2 and clears the date-time.
    try {
      super.setValue(value);
      parsed = null;
    } catch (FormatException e) {
      parsed = new Duration2(value);
      super.setRequired(null);
    }
  }

  @Override
  protected String getValue() {
    if (parsed != null) {
      return parsed.toString();
    } else {
      return super.getValue();
    }
  }

  @Override
  protected void setRequired(DateTimeProperty dateTime) {
    super.setRequired(dateTime);
    parsed = null;
    // Unlike setParsed, this sets the value type to DATE_TIME unconditionally.
    getParameters().setValueType(VCardTokenType.DATE_TIME);
  }
}
