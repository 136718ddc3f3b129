/*
 * Base for IMAP commands that carry an integer kind. sendCommand writes a single line: folder
 * name, command name, the upper-cased ValueKind2 name of the kind and the arguments, separated by
 * spaces and ended by lineEnding. It then marks the command as sent.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;

abstract class TypedImapCommand extends ImapCommand {
  private final int kind;

  protected TypedImapCommand(ImapContext parent, int kind) {
    super(ByteStringDecoder.decode(new byte[] {}), parent);
    this.kind = kind;
  }

  public int getKind() {
    return kind;
  }

  @Override
  public void sendCommand() {
    ByteWriter writer;

    writer = new ByteWriter();
    writer.writeString(getFolderName());
    writer.writeChar(' ');
    writer.writeString(getCommandName());
    writer.writeChar(' ');
    // The kind is resolved against the constants ValueKind2 registers, which are 0 to 4.
    writer.writeString(StringUtils.toUpper(EnumExtensions.toString(ValueKind2.class,
        getKind())));
    writer.writeChar(' ');
    writer.writeString(getArguments());
    writer.writeBytes(lineEnding);

    getConnection().write(writer.toByteArray());
    // The sent flag is set only after write returns, so a failing write leaves it unset.
    setSent(true);
  }
}
