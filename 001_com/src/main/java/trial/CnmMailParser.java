/*
 * Parses a MIME-style mail file into a ParsedMail. parseCnmFile reads the header block up to the
 * first empty line, keeps To, From, Subject, Date, Content-Type and Content-Transfer-Encoding, and
 * collects the remaining lines as body text. If Content-Type names a boundary, parseMultipart
 * splits the body into parts: parts whose Content-Disposition mentions attachment become
 * Attachment objects, and the rest are passed to setBody. Otherwise the whole body is decoded as
 * one part. decodeContent picks base64, quoted-printable or plain UTF-8 bytes by transfer
 * encoding.
 */
package trial;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CnmMailParser {

    /**
     * A file with no empty line is read entirely as headers, which leaves the body text empty.
     */
    public static ParsedMail parseCnmFile(File cnmFile) throws Exception {
        ParsedMail mail = new ParsedMail();

        // Insertion order is kept, and only keys seeded here, Content-Type or
        // Content-Transfer-Encoding are accepted, so other headers are skipped.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("To", "");
        headers.put("From", "");
        headers.put("Subject", "");
        headers.put("Date", "");
        // Counts accepted header lines.
        int count=0;

        StringBuilder rawBody = new StringBuilder();

        // readLine drops each line terminator, so CRLF and LF files give the same lines.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(cnmFile), StandardCharsets.UTF_8))) {
            String line;
            boolean inHeaders = true;
            String lastKey = null;

            while ((line = br.readLine()) != null) {
                // Header matching is case-sensitive apart from Content-Type and
                // Content-Transfer-Encoding; the headers end at the first empty line.
                if (inHeaders) {
                	// The empty line after the headers starts the body.
                	if(line.isEmpty()) {
                		inHeaders=false;
                		continue;
                	}
                	// A line starting with a space or tab is joined with one space to the previous
                	// accepted header, e.g. "Subject: Hello" then "  world" gives "Hello world".
                	// After a skipped header lastKey is null, so such a line goes through the
                	// ordinary key:value check instead.
                	if (lastKey != null && (line.startsWith(" ") || line.startsWith("\t"))) {
                		headers.put(lastKey, headers.get(lastKey) + " " + line.trim());
                		continue;
                	}
                	lastKey = null;
                    int idx = line.indexOf(":");
                    // idx > 0 skips lines with no colon and lines that start with one, so every
                    // key has at least one character before trimming.
                    if (idx > 0) {
                        String key = line.substring(0, idx).trim();
                        String value = line.substring(idx + 1).trim();
                        // E.g. "content-type: text/plain" is stored under "Content-Type", while
                        // "subject: Hi" is dropped.
                        if (key.equalsIgnoreCase("Content-Type")) key = "Content-Type";
                        if (key.equalsIgnoreCase("Content-Transfer-Encoding")) key = "Content-Transfer-Encoding";
                        // A repeated accepted header replaces its earlier value, so the last
                        // occurrence wins.
                        if (headers.containsKey(key)||key.equals("Content-Type")||key.equals("Content-Transfer-Encoding")) {
                            headers.put(key, value);
                            lastKey = key;
                            count++;
                        }
                    }

                } else {
                    // Each body line gets "\n", so the later split sees LF line ends and a blank
                    // line becomes "\n\n".
                    rawBody.append(line).append("\n");
                }
            }
        }

        mail.from = headers.getOrDefault("From", "");
        mail.to = headers.getOrDefault("To", "");
        mail.subject = headers.getOrDefault("Subject", "");
        mail.date = headers.getOrDefault("Date", "");
        String bodyText = rawBody.toString();

        System.out.println("is Attachment - "+headers.get("Content-Type"));

        // A missing Content-Type gives null, for which getBoundaryFromContentType returns null, so
        // the single-part branch runs.
        String boundary = getBoundaryFromContentType(headers.get("Content-Type"));
        if (boundary != null) {
            parseMultipart(bodyText, boundary, mail,cnmFile);
        } else {
            // The whole body is decoded with the top-level transfer encoding, or treated as plain
            // UTF-8 when that header is missing.
            mail.body = new String(decodeContent(bodyText, headers.getOrDefault("Content-Transfer-Encoding", "")), StandardCharsets.UTF_8); // fallback: single part message
        }

        return mail;
    }

    /**
     * Makes two passes: first over the raw file lines, then over bodyText split at the boundary.
     * The body field is reset between them, but nothing here removes attachments added by the
     * first pass.
     */
    private static void parseMultipart(String bodyText, String boundary, ParsedMail mail,File cnmFile) throws Exception {
    	String initialBody = mail.body;
    	// Reopens the file from its start, so this pass also sees the top-level headers, including
    	// the Content-Type line that names the boundary.
    	try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(cnmFile), StandardCharsets.UTF_8))) {
    		int count =1;
    		String str = "";
    		String line;
    		while ((line = br.readLine()) != null) {
    			line = line.trim();
    			if (line.isEmpty() || line.equals("--")) continue;

    			// Separate headers and content
    			int headerEnd = line.indexOf("\n\n");
    			// readLine strips line terminators, so neither search finds anything and headerEnd
    			// stays -1 throughout this pass.
    			if (headerEnd < 0) headerEnd = line.indexOf("\r\n\r\n");
    			// Lines without the boundary are appended to str with no separator. Lines
    			// containing it, such as "--abc" or the top-level Content-Type line, go to the
    			// else branch.
    			if(!line.contains(boundary)) {
    				str+=line;
    				continue;
    			}
    			else {
    				System.out.println("First Attachment is saving..");
    				// With headerEnd at -1, rawHeaders is empty and rawContent is the trimmed
    				// line. The disposition is therefore empty, and the line's UTF-8 bytes go to
    				// setBody.
    				String rawHeaders = headerEnd > 0 ? line.substring(0, headerEnd) : "";
    				String rawContent = headerEnd > 0 ? line.substring(headerEnd).trim() : line.trim();
    				System.out.println("Headers size - " + headerEnd);
    				Map<String, String> partHeaders = new HashMap<>();
    				for (String hLine : rawHeaders.split("\r?\n")) {
    					int idx = hLine.indexOf(":");
    					if (idx > 0) {
    						String key = hLine.substring(0, idx).trim();
    						String value = hLine.substring(idx + 1).trim();
    						partHeaders.put(key, value);
    					}
    				}

    				String disposition = partHeaders.getOrDefault("Content-Disposition", "");
    				String contentType = partHeaders.getOrDefault("Content-Type", "text/plain");
    				String encoding = partHeaders.getOrDefault("Content-Transfer-Encoding", "").toLowerCase();

    				if (disposition.toLowerCase().contains("attachment")) {
    					// It's an attachment
    					Attachment att = new Attachment();
    					att.contentType = contentType;
    					String fileName = "attachment";
    					int fnIndex = disposition.toLowerCase().indexOf("filename=");
    					if (fnIndex != -1) {
    						fileName = disposition.substring(fnIndex + 9).replace("\"", "").trim();
    					}
    					att.fileName = fileName;
    					att.data = decodeContent(rawContent, encoding);
    					mail.getAttachments().add(att);
    				} else {
    					// It's body text (or inline content)
    					mail.setBody(new String(decodeContent(rawContent, encoding), StandardCharsets.UTF_8));
    				}
    			}
    		}

		}
        // Sets the body field back to its value on entry before the second pass.
        mail.body = initialBody;
        // E.g. "pre\n--abc\nA\n--abc--\n" splits into "pre\n", "\nA\n" and "--\n". split takes a
        // regular expression, so characters such as '+' or '.' in the boundary act as regex
        // syntax.
        String[] parts = bodyText.split("--" + boundary);
        System.out.println("Attachment length - "+parts.length);
        for (String part : parts) {
            part = part.trim();
            // The element after the closing delimiter trims to "--" and is skipped. A non-empty
            // preamble is kept and handled as a part with no headers.
            if (part.isEmpty() || part.equals("--")) continue;

            // Separate headers and content
            int headerEnd = part.indexOf("\n\n");
            // bodyText always uses "\n", so the first search finds the blank line between part
            // headers and content. Because headerEnd must be above 0, a part without that blank
            // line is all content.
            if (headerEnd < 0) headerEnd = part.indexOf("\r\n\r\n");

            String rawHeaders = headerEnd > 0 ? part.substring(0, headerEnd) : "";
            String rawContent = headerEnd > 0 ? part.substring(headerEnd).trim() : part.trim();
            System.out.println("Headers size - "+headerEnd);
            Map<String, String> partHeaders = new HashMap<>();
            // Part header names are stored as written, so only exact "Content-Disposition",
            // "Content-Type" and "Content-Transfer-Encoding" are found later. A duplicate name
            // keeps its last value.
            for (String hLine : rawHeaders.split("\r?\n")) {
                int idx = hLine.indexOf(":");
                if (idx > 0) {
                    String key = hLine.substring(0, idx).trim();
                    String value = hLine.substring(idx + 1).trim();
                    partHeaders.put(key, value);
                }
            }

            String disposition = partHeaders.getOrDefault("Content-Disposition", "");
            String contentType = partHeaders.getOrDefault("Content-Type", "text/plain");
            String encoding = partHeaders.getOrDefault("Content-Transfer-Encoding", "").toLowerCase();

            // The test is a case-insensitive substring match, so "inline; filename=attachment.txt"
            // also counts as an attachment.
            if (disposition.toLowerCase().contains("attachment")) {
                // It's an attachment
                Attachment att = new Attachment();
                att.contentType = contentType;
                String fileName = "attachment";
                int fnIndex = disposition.toLowerCase().indexOf("filename=");
                if (fnIndex != -1) {
                    // E.g. for "attachment; filename=\"a.pdf\"; size=10", skipping the 9
                    // characters of "filename=" leaves "\"a.pdf\"; size=10". Cutting at ';' and
                    // removing quotes then gives "a.pdf". Without "filename=" the name stays
                    // "attachment".
                    fileName = disposition.substring(fnIndex + 9).split(";")[0].replace("\"", "").trim();
                }
                att.fileName = fileName;
                att.data = decodeContent(rawContent, encoding);
                mail.getAttachments().add(att);
            } else {
                // It's body text (or inline content)
                mail.setBody(new String(decodeContent(rawContent, encoding), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Returns everything after the first "boundary=" with quotes removed, e.g. "multipart/mixed;
     * boundary=\"abc\"" gives "abc". Any parameter after it stays in the result, and a null header
     * or one without a boundary gives null.
     */
    private static String getBoundaryFromContentType(String contentTypeHeader) {
        if (contentTypeHeader == null) return null;
        int idx = contentTypeHeader.toLowerCase().indexOf("boundary=");
        if (idx >= 0) {
            String boundary = contentTypeHeader.substring(idx + 9).trim();
            return boundary.replace("\"", "");
        }
        return null;
    }

    /**
     * Encoding names match in any case. An empty, unknown, 7bit or 8bit value returns the text's
     * UTF-8 bytes unchanged, and a null encoding throws NullPointerException at toLowerCase.
     */
    private static byte[] decodeContent(String content, String encoding) throws Exception {
        encoding = encoding.toLowerCase();
        switch (encoding) {
            case "base64":
                // The MIME decoder ignores line breaks and other characters outside the base64
                // alphabet, so wrapped lines decode as one block.
                return Base64.getMimeDecoder().decode(content);
            case "quoted-printable":
                return decodeQuotedPrintable(content);
            case "7bit":
            case "8bit":
            default:
                return content.getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * E.g. "A=3D1" decodes to "A=1", since '3' and 'D' give (3 << 4) + 13 = 61. Plain CR and LF
     * bytes are dropped, so hard line breaks are not kept in the output.
     */
    private static byte[] decodeQuotedPrintable(String qp) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoding as US-ASCII replaces each non-ASCII character with '?'.
        byte[] bytes = qp.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i];
            if (b == '=') {
                // Needs two more bytes after '='; a trailing '=' or "=X" is dropped. A soft break
                // "=\n" writes nothing, and the line ending is skipped as usual.
                if (i + 1 < bytes.length && (bytes[i + 1] == '\r' || bytes[i + 1] == '\n')) {
                    continue;
                } else if (i + 2 < bytes.length) {
                    // Both characters are consumed even when not hex digits, so "=ZZ" writes
                    // nothing and scanning resumes after them.
                    int upper = Character.digit((char) bytes[++i], 16);
                    int lower = Character.digit((char) bytes[++i], 16);
                    if (upper >= 0 && lower >= 0) {
                        baos.write((upper << 4) + lower);
                    }
                }
            } else if (b != '\r' && b != '\n') {
                baos.write(b);
            }
        }
        return baos.toByteArray();
    }

    // Example usage
    public static void main(String[] args) throws Exception {
        // Both "sample.cnm" and the "attachments" folder are resolved against the current working
        // directory.
        File cnmFile = new File("sample.cnm");
        ParsedMail mail = parseCnmFile(cnmFile);
        System.out.println("From: " + mail.from);
        System.out.println("To: " + mail.to);
        System.out.println("Subject: " + mail.subject);
        System.out.println("Date: " + mail.date);
        System.out.println("Body: " + mail.body);
        mail.saveAttachments(new File("attachments"));
    }
}
