/*
 * Opens the connection, greets the server and optionally authenticates. run passes the client's
 * host and port to connect. connect builds an ordered list of modes from getBufferSize() and the
 * port, then tries each mode through connectTo and authenticate until one succeeds. connectTo
 * creates the socket, directly or through the proxy, and sends EHLO or HELO, wrapping the stream
 * in a DeferredStream when the mode calls for it. authenticate drives the SMTP AUTH exchange with
 * the connection's AuthHandlers. On success the mode used is written back and the connection is
 * flagged ready and connected.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CredentialCache;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class SmtpConnectAction extends SmtpSessionCommand {
    public SmtpConnectAction(final Connection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public SmtpConnectAction(final ImapContext context) {
        super(StringDecoder.decode(new byte[]{}), context);
    }

    @Override
    void run() {
        connect(getClient().getHostName(), getClient().getPort());
    }

    private void connect(final String host, final int port) {
        // Everything starts down, so any path that misses the success branch leaves the connection
        // not ready, not connected and the result false.
        getConnection().setReady(false);
        getClient().setConnected(false);
        setResult(Boolean.valueOf(false));

        int[] connectFlow = new int[0];
        int secureMode = getClient().getBufferSize();

        // Values 0, 1 and 2 give a single attempt in that mode. Values 4 and 256 give a fallback
        // chain, and its first entry becomes secureMode. Port 465 starts with mode 2, port 25
        // under 256 starts with mode 0, and other ports start with mode 1; for example, 256 on
        // port 587 tries 1, then 2, then 0. Any other value leaves the list empty, so nothing is
        // tried, the result stays false and nothing is thrown.
        switch (getClient().getBufferSize()) {
            case 0:
                connectFlow = new int[]{0};
                break;
            case 1:
                connectFlow = new int[]{1};
                break;
            case 2:
                connectFlow = new int[]{2};
                break;
            case 4:
                switch (port) {
                    case 465:
                        secureMode = 2;
                        connectFlow = new int[]{2, 1};
                        break;
                    default:
                        secureMode = 1;
                        connectFlow = new int[]{1, 2};
                        break;
                }
                break;
            case 256:
                switch (port) {
                    case 25:
                        secureMode = 0;
                        connectFlow = new int[]{0, 1, 2};
                        break;
                    case 465:
                        secureMode = 2;
                        connectFlow = new int[]{2, 1, 0};
                        break;
                    default:
                        secureMode = 1;
                        connectFlow = new int[]{1, 2, 0};
                        break;
                }
                break;
        }

        RuntimeException ex = null;

        for (int ctx : connectFlow) {
            try {
                // The inner channel is released before each attempt and again on failure, so no
                // mode starts on the previous mode's channel.
                getConnection().releaseInner();
                connectTo(host, port, ctx);

                // A failed authentication counts as a failure of this mode and moves on to the
                // next mode.
                if (getClient().isKeepAlive()) {
                    authenticate(host, port);
                }

                // Writes the concrete mode that worked back to the client in place of 4 or 256.
                getClient().setBufferSizeSilently(ctx);
                getConnection().setReady(true);
                getClient().setConnected(true);
                setResult(Boolean.valueOf(true));
                return;
            } catch (RuntimeException e) {
                getConnection().releaseInner();

                // Only the failure of the preferred mode, which is always tried first, is kept. If
                // that failure is an SSPIException, the remaining fallbacks are skipped; later
                // failures never trigger the break.
                if (ctx == secureMode) {
                    ex = e;
                }

                if (CastHelper.is(ex, SSPIException.class)) {
                    break;
                }
            }
        }

        // ex is set only when every attempt failed or the chain was cut short, and it then holds
        // the first mode's failure.
        if (ex != null) {
            throw new AsposeException(ex.getMessage(), ex);
        }

    }

    private void connectTo(final String host, final int port, final int ssl) {
        if (getConnection().getInner() != null) {
            try {
                getConnection().getInner().dispose();
            } catch (RuntimeException ignored) {
            }
        }

        getConnection().logText(StringDecoder.decode(new byte[]{}));

        getConnection().logText(StringUtils.concat(new String[]{
                StringUtils.padRight(
                        StringUtils.format(
                                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                                new Object[]{host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, ssl)}),
                        150,
                        '<'),
                StringDecoder.decode(new byte[]{})
        }));

        getConnection().logText(StringUtils.concat(new String[]{
                StringUtils.padRight(
                        StringUtils.format(
                                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                                new Object[]{}),
                        150,
                        '<'),
                StringDecoder.decode(new byte[]{})
        }));

        getConnection().logText(StringUtils.concat(new String[]{
                StringUtils.padRight(
                        StringUtils.format(
                                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                                new Object[]{System.getProperty(StringDecoder.decode(new byte[]{}))}),
                        150,
                        '<'),
                StringDecoder.decode(new byte[]{})
        }));

        getConnection().logText(StringUtils.concat(new String[]{
                StringUtils.padRight(
                        StringUtils.format(
                                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                                new Object[]{ProductInfo.TITLE}),
                        150,
                        '<'),
                StringDecoder.decode(new byte[]{})
        }));

        getConnection().logText(StringUtils.concat(new String[]{
                StringUtils.padRight(
                        StringUtils.format(
                                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                                new Object[]{"21.7"}),
                        150,
                        '<'),
                StringDecoder.decode(new byte[]{})
        }));

        getConnection().logText(StringDecoder.decode(new byte[]{}));

        // With a proxy, the socket goes to the proxy's address and port, and setUpStream is then
        // given the new stream with the real host and port.
        final SocketConnector connector = getClient().getProxy() != null ? new SocketConnector(getClient().getProxy().getAddress(), getClient().getProxy().getPort()) : new SocketConnector(host, port);
        getConnection().setInner(getConnection().createChannel(connector));

        if (getClient().getProxy() != null) {
            getClient().getProxy().setUpStream(getConnection().getInner().getStream(), host, port);
        }

        getConnection().setDisposed(false);

        SmtpServiceReadyResponse hello;

        // Mode 2 wraps the stream before any greeting and mode 0 never wraps it. Mode 1 greets
        // first and wraps only when isPipelined() holds: it reads one more reply with
        // SmtpServiceReadyResponse, wraps, then repeats EHLO without the reset step.
        switch (ssl) {
            case 2:
                getConnection().getInner().setStream(new DeferredStream(connector.getHost(), getConnection().getInner().getStream(), connector, getClient()));
                sendHello(true);
                break;
            case 1:
                sendHello(true);
                if (getClient().isPipelined()) {
                    hello = new SmtpServiceReadyResponse(this);
                    hello.run();

                    getConnection().getInner().setStream(new DeferredStream(connector.getHost(), getConnection().getInner().getStream(), connector, getClient()));
                    sendHello(false);
                }

                break;
            case 0:
                sendHello(true);
                break;
        }
    }

    private void authenticate(final String host, final int port) {
        // With no callback handler every credential starts null, and the cache fallback needs
        // isSecure(), so each mechanism would be skipped and the final throw reached; returning
        // here avoids that.
        if (getClient().getCallbackHandler() == null && !getClient().isSecure()) {
            return;
        }

        for (AuthHandler method : getConnection().getItemsById().getValues()) {
            if (!supportsMethod(method)) {
                continue;
            }

            NetworkCredential cred = getClient().getCallbackHandler() == null ? null : getClient().getCallbackHandler().getCredential(host, port, ImapEnumBase.nameOf(method.getMechanism()));

            // When the callback gives no credential, only the mechanism named like
            // SmtpKnownAuthenticationType value 4, and only when isSecure() holds, falls back to
            // the default CredentialCache entry for "host:port".
            if (cred == null) {
                if (!StringUtils.areEqual(ImapEnumBase.nameOf(method.getMechanism()), EnumExtensions.toString(SmtpKnownAuthenticationType.class, 4L))
                        || !getClient().isSecure()) {
                    continue;
                }
                UriSource uri = new UriSource(StringUtils.concat(new String[]{host, ":", GenderConverter.toString(port)}), 0);
                cred = CredentialCache.getDefault().getCredential(uri, ImapEnumBase.nameOf(method.getMechanism()));
            }

            if (method instanceof SmtpHostAwareAuth) {
                ((SmtpHostAwareAuth) method).setHost(host);
            }

            if (!method.acceptsCredential(cred)) {
                continue;
            }

            // The first step passes a null challenge to get the initial response; a null result or
            // address skips this mechanism.
            AuthResult authResult = tryAuthenticate(method, cred);

            if (authResult == null || authResult.getAddress() == null) {
                continue;
            }

            SmtpAuthCommand authCmd = new SmtpAuthCommand(this, ImapEnumBase.nameOf(method.getMechanism()), authResult.getAddress());

            try {
                authCmd.run();
            } catch (Throwable ignored) {
            }

            // In SMTP, 504 rejects the mechanism, 235 means success and 334 carries a challenge;
            // any other code falls through to the next mechanism.
            if (authCmd.getReplyCode() == 504) {
                continue;
            }

            if (authCmd.getReplyCode() == 235) {
                method.onAuthenticated(this);
                return;
            }

            // Each 334 reply's last line is fed to the mechanism as the challenge, and the loop
            // stops on 235 or on any other code.
            while (authCmd.getReplyCode() == 334) {
                if (method instanceof SmtpHostAwareAuth) {
                    ((SmtpHostAwareAuth) method).setHost(host);
                }

                authResult = method.authenticate(authCmd.getResponses()[authCmd.getResponses().length - 1].getText(), cred, this);

                // A missing result mid-exchange aborts all authentication instead of moving to
                // another mechanism.
                if (authResult == null) {
                    throw new SmtpException("Authentication failed due to lack of credentials.");
                }

                authCmd = new SmtpAuthCommand(this, authResult.getAddress());

                try {
                    authCmd.run();
                } catch (Throwable ignored) {
                }

                if (authCmd.getReplyCode() == 235) {
                    method.onAuthenticated(this);
                    return;
                }
            }
        }

        throw new SmtpException("Authentication failed.");
    }

    private void sendHello(final boolean helo) {
        // The first greeting on a connection runs SmtpResetCommand, whose sendCommand only marks
        // it sent, before EHLO; the greeting repeated after a mode 1 stream wrap skips it.
        if (helo) {
            final SmtpResetCommand cmd = new SmtpResetCommand(this);
            cmd.run();
        }

        String name = getClient().getEhloName();

        try {
            DefaultNamedItem2 ehlo = new DefaultNamedItem2(this, name);
            ehlo.run();
        } catch (SmtpException e) {
            // Only 500 and 502 trigger the HELO fallback; setTimeoutMs(1) then limits
            // supportsMethod to mechanisms whose value has bit 1.
            if (e.getStatusCode() == 500 || e.getStatusCode() == 502) {
                NamedItem heloCommand = new NamedItem(this, getClient().getEhloName());
                heloCommand.run();

                getClient().setTimeoutMs(1);
            } else {
                throw e;
            }
        }
    }

    /**
     * Passes only if the mechanism value shares a bit with both getTimeoutMs() and
     * getBufferSize2(). For example, value 4 passes the default 47 while getTimeoutMs() has bit 4,
     * but after the HELO fallback 4 & 1 is 0 and it is skipped.
     */
    final boolean supportsMethod(final AuthHandler m) {
        return (m.getMechanism().getValue() & getClient().getTimeoutMs() & getClient().getBufferSize2()) > 0;
    }

    /**
     * Produces the initial response without a server challenge; later steps call authenticate with
     * the challenge text instead.
     */
    final AuthResult tryAuthenticate(final AuthHandler method, final NetworkCredential cred) {
        return method.authenticate(null, cred, this);
    }
}
