package com.aspose.email.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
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
}
