/*
 * Sends HTTPS requests to a configured endpoint and returns the response body as a string. create
 * builds a client, trims one trailing slash from the endpoint and stores the client as the shared
 * static instance. execute then builds the URL with its query string and lets the RequestSigner
 * sign it or the body. It opens the connection, writes the body for POST and PUT, and reads the
 * whole response. For the methodGet branch it also checks the echoed date/request-id header and
 * the response signature. Failures surface as TemplateException carrying an HTTP status or a fixed
 * code.
 */
package com.aspose.email;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class RestClient {

    /**
     * Stays null unless create receives a non-empty endpoint; execute throws code 1005 while it is
     * null or empty.
     */
    private String endpoint = null;
    private RequestSigner signer = null;
    /**
     * Static, so setDebugMode on any client changes it for every client.
     */
    private static boolean debugMode = false;
    /**
     * Replaced by each create call with the client just built.
     */
    private static RestClient instance = null;
    /**
     * execute compares its method argument with these four values using equals. A method matching
     * none of them sets no request method, sends no body and only reads the response.
     */
    protected static String methodPost = ByteStringDecoder.decode(new byte[]{});
    protected static String methodGet = ByteStringDecoder.decode(new byte[]{});
    protected static String methodPut = ByteStringDecoder.decode(new byte[]{});
    protected static String methodDelete = ByteStringDecoder.decode(new byte[]{});

    /**
     * Only one trailing slash is removed: "a/b/" becomes "a/b" and "a//" becomes "a/". A null or
     * empty endpoint leaves the endpoint unset, and a null signer means no signature is added to
     * the URL or headers.
     */
    public static RestClient create(final RequestSigner signer, String endpoint, final boolean debugMode) {
        RestClient RestClient = new RestClient();
        RestClient.setSigner(signer);
        if (endpoint != null && endpoint.length() > 0) {
            if (endpoint.substring(endpoint.length() - 1).equals("/"))
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            RestClient.setEndpoint(endpoint);
        }
        RestClient.setDebugMode(debugMode);
        instance = RestClient;
        return RestClient;
    }

    private void setSigner(final RequestSigner signer) {
        this.signer = signer;
    }

    private String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(final String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * queryHash must be non-null because its keySet is read at once. Status codes outside 200, 201
     * and 202 come back as TemplateException with the response text.
     */
    public String execute(final String path, final String method, final Map<String, String> queryHash,
                          final String post, final Map<String, String> headers) throws TemplateException, IOException {

        if (getEndpoint() == null || getEndpoint().length() == 0)
            throw new TemplateException(1005, new String[]{getEndpoint()});
        StringBuilder builder = new StringBuilder(getEndpoint()).append(path);

        // Keys follow the map's iteration order. The first key gets "?" and the rest "&", and
        // values are appended as they are. For example, {a=1, b=2} on "/x" gives "/x?a=1&b=2".
        if (queryHash.keySet().size() > 0) {
            int i = 0;
            String separator2 = null;
            for (String key : queryHash.keySet()) {
                separator2 = "&";
                if (i == 0)
                    separator2 = "?";
                builder.append(separator2).append(key).append("=").append(queryHash.get(key));
                i++;
            }
        }

        // For methodGet the signer works on the builder before the URL is parsed, so any
        // parameters it appends become part of the requested URL.
        Map<String, String> signatureHeaders = new HashMap<String, String>();
        if (method.equals(methodGet) && signer != null) {
            signer.appendSignature(builder, signatureHeaders);
        }

        URL e = null;
        HttpsURLConnection conn = null;
        try {
            // A malformed URL string is rewrapped as TemplateException with code 0.
            e = new URL(builder.toString());
        } catch (Exception ex) {
            throw new TemplateException(0, ex.getMessage());
        }

        // prepare controll headers:
        String request_id = UUID.randomUUID().toString();

        String currDate = null;

        // SimpleDateFormat here uses the JVM's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(ByteStringDecoder.decode(new byte[]{}));
        currDate = sdf.format(Calendar.getInstance().getTime());

        String date_request_id = currDate + "," + request_id;

        try {
            conn = (HttpsURLConnection) e.openConnection();
            conn.setConnectTimeout(0); //mean no timeout
            conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}), UserAgent.userAgent());

            // Sends only the date/request-id header; any signature was already put into the URL
            // above.
            if (method.equals(methodGet)) {
                conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}), date_request_id);
                conn.setRequestMethod(ByteStringDecoder.decode(new byte[]{}));

            } else if (method.equals(methodPost)) {
                // Headers must be set before getOutputStream, because opening the output stream
                // connects and request properties can no longer be changed after that.
                applyHeaders(signatureHeaders, conn, post);
                conn.setRequestMethod(ByteStringDecoder.decode(new byte[]{}));
                conn.setDoOutput(true);
                OutputStream e2 = null;
                BufferedWriter w = null;
                // The body is written through a charset writer; closing the writer flushes and
                // ends the request body.
                e2 = conn.getOutputStream();
                w = new BufferedWriter(new OutputStreamWriter(e2,
                        ByteStringDecoder.decode(new byte[]{})));
                w.write(post);
                w.flush();
                w.close();
                e2.close();
            } else if (method.equals(methodPut)) {
                // Follows the same order as the POST branch: signature headers first, then the
                // method, then the body.
                applyHeaders(signatureHeaders, conn, post);
                conn.setRequestMethod(ByteStringDecoder.decode(new byte[]{}));
                conn.setDoOutput(true);
                OutputStream e2 = null;
                BufferedWriter w = null;
                e2 = conn.getOutputStream();
                w = new BufferedWriter(new OutputStreamWriter(e2,
                        ByteStringDecoder.decode(new byte[]{})));
                w.write(post);
                w.flush();
                w.close();
                e2.close();
            } else if (method.equals(methodDelete)) {
                conn.setRequestMethod(ByteStringDecoder.decode(new byte[]{}));
            }
            // For error statuses HttpURLConnection throws IOException here, which the IOException
            // handler below turns into a TemplateException carrying the response code.
            InputStream e3 = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int count;
            // Copies the stream in 1024-byte chunks until read returns -1.
            while ((count = e3.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, count);
            }
            baos.flush();
            byte[] result = baos.toByteArray();
            e3.close();
            baos.close();
            int status = conn.getResponseCode();
            // Only 200, 201 and 202 count as success; any other code, 204 included, raises
            // TemplateException with the decoded body.
            if (status != 200 && status != 202 && status != 201) {
                throw new TemplateException(status, new String(result,
                        ByteStringDecoder.decode(new byte[]{})));
            }
            String resJson = new String(result, ByteStringDecoder.decode(new byte[]{}));
            if (method.equals(methodGet)) {
                // check headers:
                String responseDateAndRequestId = conn
                        .getHeaderField(ByteStringDecoder.decode(new byte[]{}));
                // The header must equal the exact string sent with the request; a missing or
                // different value gives status 401.
                if (responseDateAndRequestId == null || !responseDateAndRequestId.equals(date_request_id)) {
                    throw new TemplateException(401,
                            ByteStringDecoder.decode(new byte[]{}));
                }

                String appSignature = conn

                        .getHeaderField(ByteStringDecoder.decode(new byte[]{}));

                if (appSignature == null) {
                    throw new TemplateException(401,
                            ByteStringDecoder.decode(new byte[]{}));
                }

                byte[] resData = resJson.getBytes(ByteStringDecoder.decode(new byte[]{}));

                if (resData == null) {
                    throw new TemplateException(401, ByteStringDecoder
                            .decode(new byte[]{}));
                }

                byte[] currDateByte = currDate.getBytes(ByteStringDecoder.decode(new byte[]{}));
                byte[] request_id_byte = request_id
                        .getBytes(ByteStringDecoder.decode(new byte[]{}));

                byte[] serverResString = new byte[resData.length
                        + currDateByte.length + request_id_byte.length];

                System.arraycopy(resData, 0, serverResString, 0, resData.length);
                System.arraycopy(currDateByte, 0, serverResString, 0,

                        currDateByte.length);
                System.arraycopy(request_id_byte, 0, serverResString, 0,
                        request_id_byte.length);

                // The signer's signature over the assembled bytes must equal the response
                // signature header, otherwise status 401 is raised.
                String currentApplicationSignature = signer.sign(serverResString);

                if (!currentApplicationSignature.equals(appSignature)) {
                    throw new TemplateException(401,
                            ByteStringDecoder.decode(new byte[]{}));
                }
            }

            return resJson;
        } catch (TemplateException ex) {
            throw ex;
        } catch (IOException ex2) {
            // Once a connection exists, the failure carries its response code and the IOException
            // message; before that, the IOException propagates unchanged.
            if (conn != null) {
                int ex1 = conn.getResponseCode();
                throw new TemplateException(ex1, ex2.getMessage());
            } else {
                throw ex2;
            }
        } catch (Exception ex4) {
            // Any other exception becomes code 999, for example a ClassCastException when the URL
            // does not open an HTTPS connection.
            throw new TemplateException(999, ex4.getMessage());
        }
    }

    /**
     * Clears the map so that only the signer's output for this body is sent. The signer gets the
     * body wrapped in a new builder, so any text it appends there is discarded and only the
     * headers it fills reach the connection.
     */
    private void applyHeaders(Map<String, String> signatureHeaders, HttpsURLConnection conn,
                              final Object post) {
        if (signer != null) {
            signatureHeaders.clear();
            signer.appendSignature(new StringBuilder((String) post), signatureHeaders);
            for (String key : signatureHeaders.keySet()) {
                conn.setRequestProperty(key, signatureHeaders.get(key));
            }
        }
    }

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    public static String orEmpty(String s) {
        return realString(s == null ? "" : s);
    }

    /**
     * A null argument throws NullPointerException on toString.
     */
    public static String longToString(Long l) {
        return realString(l.toString());
    }

    /**
     * Returns its argument unchanged.
     */
    private static String realString(String s) {
        return s;
    }

    /**
     * Writes the static field, so the setting is shared by every client.
     */
    public void setDebugMode(boolean debugMode) {
        RestClient.debugMode = debugMode;
    }
}
