package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.internal.net.IpEndpoint;
import com.aspose.email.internal.net.SecureStream;
import com.aspose.email.internal.sockets.SocketStream;
import com.aspose.email.internal.sockets.Transport;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;
import com.sun.net.httpserver.HttpServer;

class WebRequestTest {
    @Test
    void postsTheBodyReadsGzipAndFailsOnErrorStatus() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ews", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            ByteArrayOutputStream gz = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                out.write(("got " + new String(body) + " as " + exchange.getRequestHeaders().getFirst("Content-Type")).getBytes());
            }
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, gz.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(gz.toByteArray());
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            HttpWebRequest request = (HttpWebRequest) WebRequest.create(base + "/ews");
            request.setMethod("POST");
            request.setContentType("text/xml");
            request.setAutomaticDecompression(1);
            Stream body = request.getRequestStream();
            body.write("<a/>".getBytes(), 0, 4);
            body.close();
            HttpWebResponse response = request.getResponse();
            assertEquals(200, response.getStatusCode());
            byte[] read = new byte[100];
            int n = response.getResponseStream().read(read, 0, read.length);
            assertEquals("got <a/> as text/xml", new String(read, 0, n));
            response.close();

            WebException e = assertThrows(WebException.class, () -> ((HttpWebRequest) WebRequest.create(base + "/missing")).getResponse());
            assertEquals(7, e.getStatus());
            assertEquals(404, ((HttpWebResponse) e.getResponse()).getStatusCode());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void socketsConnectCarryBytesAndRefuseTlsFromAPlainServer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket s = server.accept()) {
                    s.getOutputStream().write("* OK ready\r\n".getBytes());
                    s.getInputStream().read(new byte[64]);
                } catch (java.io.IOException e) {
                    // the client closed first
                }
            });
            peer.start();
            Transport transport = new Transport(2, 1, 6);
            transport.setConnectTimeout(5000);
            transport.connect(new IpEndpoint(new IpAddress(new byte[]{127, 0, 0, 1}), server.getLocalPort()));
            SocketStream stream = new SocketStream(transport, true);
            byte[] banner = new byte[64];
            int n = stream.read(banner, 0, banner.length);
            assertEquals("* OK ready\r\n", new String(banner, 0, n));
            SecureStream tls = new SecureStream(stream, false, null);
            assertThrows(AuthenticationException.class, () -> tls.authenticateAsClient("localhost", null, 0, false));
            tls.close();
            peer.join(5000);
        }
        Transport refused = new Transport(2, 1, 6);
        int freePort;
        try (ServerSocket probe = new ServerSocket(0)) {
            freePort = probe.getLocalPort();
        }
        assertThrows(SocketException.class, () -> refused.connect(new IpEndpoint(new IpAddress(new byte[]{127, 0, 0, 1}), freePort)));
    }
}
