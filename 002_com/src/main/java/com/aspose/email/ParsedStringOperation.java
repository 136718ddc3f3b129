/*
 * Builds the same three argument shapes as MultiValueOption, plus the encoded label, but extends
 * ImapCommand directly, so no kind is written. The result is taken from the tagged response first.
 * If that does not match, the labels of the untagged responses are tried in order, and the first
 * match is used. parseResult is the only matcher, and getResult returns null when nothing matched.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.formula.TextBuilder;

class ParsedStringOperation extends ImapCommand {
  private volatile Iterable<String> options;
  private volatile String name;
  private volatile String extra;
  private final String label;
  private String result;

  public ParsedStringOperation(ImapContext parent, String name,
      String optionName) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    this.name = name;
    this.label = optionName;
  }

  /**
   * The Iterable parameter, despite its name, fills options, so getArguments joins it with commas.
   */
  public ParsedStringOperation(ImapContext parent, Iterable<String> name,
      String optionName) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    options = name;
    this.label = optionName;
  }

  public ParsedStringOperation(ImapContext parent, String name, String value,
      String optionName) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    this.name = name;
    this.extra = value;
    this.label = optionName;
  }

  @Override
  public String getArguments() {
    TextBuilder sb = new TextBuilder();
    if (options != null) {
      for (String option : options) {
        // A comma goes before every item except the first, because the builder is empty only at
        // that point.
        sb.append(sb.length() > 0 ? ","
            : "").append(option);
      }
    } else if (name != null && extra == null) {
      sb.append(name);
    } else {
      // Reached when extra is set, or when name is null; both values are handed to the format
      // pattern.
      sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {
          name, extra }));
    }
    sb.appendFormat(ByteStringDecoder.decode(new byte[] {}), new Object[] {
      ImapQuoteHelper.encodeMailboxName(label) });
    return sb.toString();
  }

  @Override
  public void readResponse() {
    super.readResponse();

    // The untagged responses are searched only when the tagged response yields no match.
    result = parseResult(getTaggedResponse().getResponse());
    if (result != null) {
      return;
    }

    // The loop stops at the first label that matches; if none does, result is left null.
    for (ImapResponse response : getUntaggedResponses()) {
      result = parseResult(response.getLabel());
      if (result != null) {
        return;
      }
    }
  }

  /**
   * Returns group 1 of the match, or null when the pattern fails.
   */
  private String parseResult(String response) {
    Match match = TextSearcher.match(response,
        ByteStringDecoder.decode(new byte[] {}));
    return match.isSuccess() ? match.getGroups()
        .get(1)
        .getValue() : null;
  }

  public final String getResult() {
    return result;
  }
}
