package com.aspose.email;

import com.aspose.email.internal.crypto.RawDecoder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.BytePrimitiveParser;
import com.aspose.email.internal.util.StringUtils;

class AsyncCommandTask extends CommandBase {

    private final String host;

    private final String folder;

    private final String command;

    /**
     * Initializes a new instance of the {@link AsyncCommandTask} class.
     * @param context the context.
     * @param command the command.
     * @param folder the folder.
     * @param host the host.
     */
    public AsyncCommandTask(ImapContext context, String command, String folder, String host) {
        super(BYTE_STRING.decode(new byte[]{
        }), context, null);
        this.command = command;
        this.host = host;
        this.folder = folder;
    }

    @Override
    public void sendCommand() {
        try {
            String commandLine = StringUtils.concat(new String[]{host, folder});
            byte[] bytes = EncodingProvider.getEncoding().getBytes(commandLine);
            byte[] encoded = null;
            RawDecoder encoder = RawDecoder.create();
            try {
                encoded = encoder.transform(bytes);
            } finally {
                if(encoder != null)
                    encoder.dispose();
            }

            TextBuilder sb = new TextBuilder();
            for (int i = 0; i < encoded.length; i++) {
                sb.append(BytePrimitiveParser.format(encoded[i], ""));
            }
            String requestLine = sb.toString();
            ByteWriter data = new ByteWriter();
            data.writeString(getTag()).writeChar(' ').writeString(command).writeChar(' ').writeString(requestLine).writeBytes(lineEnding);

            sb = new TextBuilder();
            sb.append(getTag()).append(' ').append(command).append(' ');
            sb.append(Formatter.emptyText).append(BYTE_STRING.decode(new byte[]{}));

            getConnection().write(data.toByteArray(), sb.toString());

        } finally {
            setSent(true);
        }
    }
}
