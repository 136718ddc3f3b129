package com.aspose.email;

import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

/**
SASL authentication command.
*/
class AuthCommand extends CommandBase {
    
    public AuthCommand(ImapContext context, AuthHandler capability) {
        super(zblv.a(new byte[]{}), context);

        this.capability = capability;
        credential =
                context.getContext().getSession().getCallbackHandler() == null
                        ? null
                        : context.getContext().getSession().getCallbackHandler().getCredential(
                                context.getContext().getSession().getHostName(),
                                context.getContext().getSession().getPort(),
                                ImapEnumBase.getName(capability.getMechanism()));
    }

    private final ManualResetEvent responseReady = new ManualResetEvent(true);
    private final AuthHandler capability;
    private volatile ResponseLine lastResponse;
    private final NetworkCredential credential;

    @Override
    public void waitForResponse()  {
        if (!responseReady.waitOne(getTimeout())) {
            setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
        }
    }

    @Override
    public void sendCommand() {
        ByteWriter stringBuilder = new ByteWriter();
        if (lastResponse == null) {
            stringBuilder.writeString(getCommandName());
            stringBuilder.writeChar(' ');
            stringBuilder.writeString(ImapEnumBase.getName(capability.getMechanism()));
            stringBuilder.writeBytes(lineEnding);
            responseReady.reset();
            getConnection().write(stringBuilder.toByteArray());
        } else {
            AuthResult ar = capability.authenticate(lastResponse.getText(), credential, this);
            stringBuilder.writeString(ar.getAddress());
            stringBuilder.writeBytes(lineEnding);
            responseReady.reset();
            getConnection().write(stringBuilder.toByteArray(), StringHelper.concat(new String[]{ar.getLabel(), zblv.a(new byte[]{})}));
        }
    }

    @Override
    public void readResponse() {
        lastResponse = getResponses()[getResponses().length - 1];
        setSent(
                !StringHelper.startsWith(lastResponse.getText(), "+ ")
                        && !"+".equals(StringHelper.trim(lastResponse.getText())));
        responseReady.set();
    }

    @Override
    public void dispose() {
        super.dispose();
        responseReady.close();
    }
}
