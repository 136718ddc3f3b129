/*
 * Builds the argument string for an IMAP command in one of three ways: a comma-joined option list,
 * a bare name, or a name and an extra value passed through a format pattern. When the command is
 * started with no folder selected, nothing is sent; the command marks itself completed and returns
 * itself as the async result. After a response is read, the folder is flagged as not open.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class ImapFetchRequest extends ImapCommand {

  private volatile Iterable<String> options;
  private volatile String name;
  private volatile String extra;

  public ImapFetchRequest(ImapContext parent,
      String name) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    this.name = name;
  }

  public ImapFetchRequest(ImapContext parent, String name, String extra) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    this.name = name;
    this.extra = extra;
  }

  /**
   * A null list becomes an empty list, so getArguments still takes the options branch and returns
   * an empty string instead of using name and extra.
   */
  public ImapFetchRequest(ImapContext parent, Iterable<String> options) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    if (options == null) {
      this.options = new List<>();
    } else {
      this.options = options;
    }
  }

  @Override
  public String getArguments() {
    // The options branch wins whenever options is set, and only the third constructor sets it.
    if (options != null) {
      String result = "";
      for (String item : options) {
        if (result.length() > 0) {
          result += ",";
        }
        result += item;
      }
      return result;
    }
    // A name with no extra is sent as is; in every other case both fields go through the format
    // pattern.
    if (name != null && extra == null) {
      return name;
    } else {
      return StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {
        name, extra });
    }
  }

  @Override
  public void readResponse() {
    super.readResponse();

    // The open flag is cleared only after the base class has read the whole response.
    getFolder().setOpen(false);
  }

  @Override
  public IAsyncResult beginExecute(AsyncCallback callback) {
    // Without a selected folder, markCompleted lets anyone waiting on the result finish at once,
    // and the command serves as its own IAsyncResult.
    if (getFolder().hasSelectedFolder()) {
      return super.beginExecute(callback);
    } else {
      markCompleted();
      return this;
    }
  }

  @Override
  public IAsyncResult beginExecute(AsyncCallback callback, Object obj) {
    if (getFolder().hasSelectedFolder()) {
      return super.beginExecute(callback, obj);
    } else {
      markCompleted();
      return this;
    }
  }
}
