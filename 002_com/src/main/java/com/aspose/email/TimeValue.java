package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/**
 * The UTC offset property of a time zone component.
 */
class TimeValue extends HeaderField {
  private UtcOffset offset;

  public TimeValue(ParameterList parameters, String value) {
    super(OFFSET_PROPERTY, parameters);
    setValue(value);
  }

  public TimeSpan getOffset() {
    return UtcOffset.toTimeSpan(offset);
  }

  @Override
  protected void setValue(String value) {
    offset = new UtcOffset(value);
  }

  @Override
  protected String getValue() {
    return offset != null ? offset.toString() : "";
  }
}
