package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A date written with a fixed format.
 */
class BaseHeaderField {
  private final DateTime date;

  private final String format;

  public BaseHeaderField(DateTime date, String format) {
    this.date = date;
    this.format = format;
  }

  @Override
  public String toString() {
    return date.toString(format);
  }
}
