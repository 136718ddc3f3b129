/*
 * Runs SMTP commands over one connection in two loops that share RequestProcessor's lists.
 * processQueue sends each queued command and adds it to the pending list. processPending reads
 * each pending command's reply with readResponseLines, hands the reply to the command and finishes
 * it. Each loop waits up to 500 ms on its signal while its list is empty, and stops once the
 * worker is disposed or the token is completed with cancel requested. Without pipelining,
 * processQueue waits for each command to complete before it takes the next one.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class SmtpPipelineWorker extends RequestProcessor {
    public SmtpPipelineWorker(final Connection connection) {
        super(connection);
    }

    @Override
    protected void processQueue(final Object state) {
        final CancellationToken ct = (CancellationToken) (state);
        AsyncTask req = null;
        try {
            while (!isDisposed()) {
                // A thread abort disposes the connection and returns. An IOException fails the
                // current command, disposes the connection and returns. A timeout does the same
                // but is rethrown. Any other runtime error fails only the current command, and the
                // loop continues with the next one.
                try {
                    do {
                        if (ct.getCompleted() && ct.getCancelRequested() || isDisposed()) {
                            return;
                        }
                        req = takeQueued();
                        if (req == null) {
                            // The reset comes before the wait so that an old signal cannot end the
                            // wait at once; the 500 ms cap rechecks cancellation even when no
                            // signal arrives.
                            this.queueSignal.reset();
                            this.queueSignal.waitOne(500); // timeout
                        }
                    } while (req == null);

                    // A command may need several send rounds. Each round waits for its previous
                    // response, then, unless the command is finished, sends again and queues the
                    // command as pending, until isFinished() is true.
                    do {
                        if (ct.getCompleted() && ct.getCancelRequested()) {
                            return;
                        }
                        getConnection().getInner().setWriteTimeout(req.getTimeout());
                        req.waitForResponse();
                        req.throwIfCanceled();

                        if (!req.isFinished()) {
                            req.sendCommand();
                            req.throwIfCanceled();
                            addPending(req);
                        }
                    } while (!req.isFinished());

                    // Without pipelining, this blocks until processPending has completed the
                    // command.
                    if (!PipeliningStatus.to_Boolean(getConnection().getSession().getPipeliningStatus())) {
                        req.awaitCompletion();
                    }

                    req = null;
                } catch (ThreadAbortException tae1) {
                    getConnection().dispose();
                    return;
                } catch (IOException ioe1) {
                    complete(req, ioe1);
                    getConnection().dispose();
                    return;
                } catch (TimeoutException toe1) {
                    complete(req, toe1);
                    getConnection().dispose();
                    throw toe1;
                } catch (RuntimeException exc1) {
                    complete(req, exc1);
                }

            }
        } finally {
            // clearQueueWorker runs however the loop ends, including the rethrown timeout.
            clearQueueWorker();
        }
    }

    @Override
    protected void processPending(final Object state) {
        final CancellationToken ct = (CancellationToken) (state);
        SmtpCommand2 req = null;

        try {
            while (!isDisposed()) {
                try {
                    do {
                        if (ct.getCompleted() && ct.getCancelRequested() || isDisposed()) {
                            return;
                        }

                        req = (SmtpCommand2) (takePending());

                        if (req == null) {
                            this.pendingSignal.reset();
                            this.pendingSignal.waitOne(500); // timeout
                        }
                    } while (req == null);

                    // Cancellation is checked before the blocking read and again before
                    // readResponse interprets what was read.
                    req.throwIfCanceled();
                    getConnection().getInner().setReadTimeout(req.getTimeout());
                    req.setResponses(readResponseLines());
                    req.throwIfCanceled();
                    // readResponse may throw, as SmtpExpectOkCommand does for codes other than
                    // 250; that lands in the RuntimeException branch, which fails only this
                    // command.
                    req.readResponse();
                    req.finish();
                    req = null;
                } catch (ThreadAbortException tae1) {
                    // Unlike processQueue, this loop disposes the connection only through
                    // disposeIfOwned.
                    getConnection().disposeIfOwned();
                    return;
                } catch (IOException ioe1) {
                    complete(req, ioe1);
                    getConnection().disposeIfOwned();
                    return;
                } catch (TimeoutException toe1) {
                    complete(req, toe1);
                    getConnection().disposeIfOwned();
                    throw toe1;
                } catch (RuntimeException exc1) {
                    complete(req, exc1);
                }
            }
        } finally {
            clearPendingWorker();
        }
    }

    /**
     * The parser keeps its state in these fields between parseResponseBytes calls, so a line split
     * across reads resumes where it stopped; readResponseLines resets parseState to 0 for each
     * reply.
     */
    volatile int parseState = 0;
    volatile int responseCode;
    volatile char separatorChar = '\0';

    /**
     * Consumes bytes from buffer[offset, offset + size) and returns how many it used. With oneline
     * it returns right after a continuation line's LF, leaving parseState 0. A final line returns
     * with parseState 8. When the bytes run out mid-line, the state is saved and the count so far
     * is returned. Example: "250-SIZE\r\n250 OK\r\n" returns 10, with code 250 and separator '-',
     * and then 8.
     */
    private int parseResponseBytes(final byte[] buffer, final int offset, final int size, final boolean oneline) {
        // A call with no bytes is treated as the connection having closed.
        if (size == 0) {
            throw new IOException(StringUtils.format("Unable to read data from the transport connection: {0}.",
                    new Object[]{"The connection was closed."}));
        }

        final int startPos = offset;
        int pos = offset;
        final int endPos = offset + size;
        int state = this.parseState;

        // States 0-2: reply code digits, 3: separator, 4-5: end of a continuation line,
        // 6-7: end of the last line, 8: reply complete.
        checkContinue:
        do {
            switch (state) {
                case 0:
                    if (pos < endPos) {
                        final byte x = buffer[pos++];
                        if ((x & 0xFF) < (byte) '0' || (x & 0xFF) > (byte) '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // The three digits accumulate: for '2', '5', '0' the code becomes 200,
                        // then 250, then 250.
                        this.responseCode = ((x & 0xFF) - (byte) '0') * 100;
                        state = 1;
                    } else {
                        this.parseState = 0;
                        break checkContinue;
                    }
                    continue;
                case 1:
                    if (pos < endPos) {
                        final byte x = buffer[pos++];
                        if ((x & 0xFF) < (byte) '0' || (x & 0xFF) > (byte) '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        this.responseCode += ((x & 0xFF) - (byte) '0') * 10;
                        state = 2;
                    } else {
                        this.parseState = 1;
                        break checkContinue;
                    }
                    continue;
                case 2:
                    if (pos < endPos) {
                        final byte x = buffer[pos++];
                        if ((x & 0xFF) < (byte) '0' || (x & 0xFF) > (byte) '9') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        this.responseCode += ((x & 0xFF) - (byte) '0');
                        state = 3;
                    } else {
                        this.parseState = 2;
                        break checkContinue;
                    }
                    continue;
                case 3:
                    if (pos < endPos) {
                        final byte x = buffer[pos++];
                        this.separatorChar = (char) (x & 0xFF);
                        // '-' means more lines follow, ' ' means this line is the last one, and
                        // any other separator is rejected.
                        if ((x & 0xFF) == (byte) ' ') {
                            state = 6;
                        } else if ((x & 0xFF) == (byte) '-') {
                            state = 4;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        this.parseState = 3;
                        break checkContinue;
                    }
                    continue;
                case 4: {
                    boolean found = false;
                    // The text is skipped up to the CR, and that CR must be followed directly by
                    // LF.
                    for (; pos < endPos; ) {
                        if ((buffer[pos++] & 0xFF) == '\r') {
                            state = 5;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        this.parseState = 4;
                        break checkContinue;
                    }
                    continue;
                }
                case 5:
                    if (pos < endPos) {
                        if ((buffer[pos++] & 0xFF) != '\n') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        // With oneline the caller regains control after every continuation line so
                        // it can store that line; without oneline, parsing runs on into the next
                        // line's code.
                        if (oneline) {
                            this.parseState = 0;
                            return pos - startPos;
                        } else {
                            state = 0;
                        }
                    } else {
                        this.parseState = 5;
                        break checkContinue;
                    }
                    continue;
                case 6: {
                    boolean found = false;
                    for (; pos < endPos; ) {
                        if ((buffer[pos++] & 0xFF) == '\r') {
                            state = 7;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        this.parseState = 6;
                        break checkContinue;
                    }
                    continue;
                }
                case 7:
                    if (pos < endPos) {
                        if ((buffer[pos++] & 0xFF) != '\n') {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                        state = 8;
                    } else {
                        this.parseState = 7;
                        break checkContinue;
                    }
                    continue;
                case 8:
                    this.parseState = 8;
                    return pos - startPos;
            }
            state = -1; // break a loop
        } while (state >= 0);

        return pos - startPos;
    }

    public final SmtpResponseLine[] readResponseLines() {
        // Both 32768-element buffers are rented from the session pools and always returned in
        // finally; chars mirrors buffer index for index.
        final byte[] buffer = getConnection().getSession().getByteArrayPool().rent(32768);
        final char[] chars = getConnection().getSession().getCharArrayPool().rent(32768);

        try {
            this.parseState = 0;
            TextBuilder sb = new TextBuilder();
            List<SmtpResponseLine> responseLines = new List<SmtpResponseLine>();
            int length = 0;
            int offset = 0;
            int bytesRead = 0;

            do {
                // A new read happens only after every byte of the previous read is consumed.
                if (offset == bytesRead) {
                    bytesRead = getConnection().readBytes(buffer);
                    offset = 0;
                }

                int c = parseResponseBytes(buffer, offset, bytesRead - offset, true);

                // The first four bytes of each line, the code and separator, are counted in length
                // and left out of the text, and a read that ends inside them loops back for more.
                // For "250 OK\r\n", n is 4 and "OK\r\n" is appended.
                if (length < 4) {
                    int n = Math.min(4 - length, c);
                    length += n;
                    offset += n;
                    c -= n;

                    if (c == 0) {
                        continue;
                    }
                }

                // Each byte is widened to a char from 0 to 255, with no charset decoding.
                for (int i = offset; i < offset + c; i++) {
                    chars[i] = (char) (buffer[i] & 0xFF);
                }

                sb.append(chars, offset, c);
                offset += c;

                // parseState 0 means a continuation line just ended and 8 means the final line
                // ended. Either way the trailing CRLF is cut off, so "OK\r\n" is stored as "OK".
                if (parseState == 0) {
                    length = 0;
                    responseLines.addItem(new SmtpResponseLine(responseCode, sb.toString(0, sb.length() - 2), separatorChar));
                    sb = new TextBuilder();
                } else if (parseState == 8) {
                    responseLines.addItem(new SmtpResponseLine(responseCode, sb.toString(0, sb.length() - 2), separatorChar));
                    // Bytes after the end of the reply, from offset to bytesRead, are handed to
                    // getConnection().writeBytes before returning.
                    getConnection().writeBytes(buffer, offset, bytesRead - offset);
                    int i = 0;
                    for (; i < buffer.length ? (buffer[i] & 0xFF) != 0 : false; i++) {
                    }
                    break;
                }
            } while (true);

            return responseLines.toArray(new SmtpResponseLine[0]);
        } finally {
            getConnection().getSession().getByteArrayPool().return_(buffer);
            getConnection().getSession().getCharArrayPool().return_(chars);
        }
    }
}
