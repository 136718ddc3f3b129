/*
 * An IMAP command sent through TypedImapCommand with kind 0, so the sent line also carries that
 * kind's ValueKind2 name. Its arguments are the option list, a name, or a formatted
 * name-and-suffix, always followed by the label encoded with encodeMailboxName and placed by a
 * second format pattern. After the response is read, group 1 of a regex match against the tagged
 * response text becomes the result, or null when the pattern does not match.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.formula.TextBuilder;

class MultiValueOption extends TypedImapCommand {
  private volatile Iterable<String> options;
  private volatile String name;
  private volatile String suffix;
  private final String label;
  private String result;

  public MultiValueOption(ImapContext parent, String name, String label) {
    // Kind 0 is looked up in ValueKind2 when sendCommand writes the line.
    super(parent, 0);
    this.name = name;
    this.suffix = null;
    this.label = label;
  }

  public MultiValueOption(ImapContext parent, Iterable<String> options,
      String label) {
    super(parent, 0);
    this.options = options;
    this.label = label;
  }

  public MultiValueOption(ImapContext parent, String name, String suffix,
      String label) {
    super(parent, 0);
    this.name = name;
    this.suffix = suffix;
    this.label = label;
  }

  @Override
  public String getArguments() {
    TextBuilder sb = new TextBuilder();
    if (options != null) {
      for (String opt : options) {
        // The builder is empty only before the first item, so every later item gets a leading
        // comma; for example, ["A", "B"] gives "A,B".
        sb.append(sb.length() > 0 ? ","
            : "").append(opt);
      }
    } else if (name != null && suffix == null) {
      sb.append(name);
    } else {
      sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {
          name, suffix }));
    }
    // The label is appended in all three argument cases, after the option part.
    sb.appendFormat(ByteStringDecoder.decode(new byte[] {}), new Object[] {
      ImapQuoteHelper.encodeMailboxName(label) });
    return sb.toString();
  }

  @Override
  public void readResponse() {
    Match match;

    super.readResponse();
    match = TextSearcher.match(getTaggedResponse().getResponse(),
        ByteStringDecoder.decode(new byte[] {}));
    // getResult stays null until this runs, and also stays null when the tagged response does not
    // match.
    result = match.isSuccess() ? match.getGroups()
        .get(1)
        .getValue() : null;
  }

  public final String getResult() {
    return result;
  }
}
