package com.aspose.email;

import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.List;
import com.sun.net.httpserver.HttpServer;
import microsoft.exchange.webservices.data.autodiscover.AutodiscoverService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The SOAP GetUserSettings request against a local Autodiscover endpoint. */
class AutodiscoverUserSettingsTest {
    private HttpServer server;
    private String requestBody;
    private int status;
    private String answer;

    @BeforeEach
    void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/autodiscover/autodiscover.svc", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            requestBody = body.toString(StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            if (status == 302) {
                exchange.getResponseHeaders().add("Location", answer);
            }
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, status == 302 ? -1 : bytes.length);
            if (status != 302) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    private GetUserSettingsRequest request(String... addresses) throws Exception {
        UriSource url = new UriSource("http://localhost:" + server.getAddress().getPort() + "/autodiscover/autodiscover.svc");
        GetUserSettingsRequest request = new GetUserSettingsRequest(new AutodiscoverService(), url);
        List<String> smtp = new List<String>();
        for (String address : addresses) {
            smtp.addItem(address);
        }
        request.setSmtpAddresses(smtp);
        List<Integer> settings = new List<Integer>();
        settings.addItem(UserSettingName.UserDisplayName);
        request.setRequestedSettings(settings);
        return request;
    }

    @Test
    void userSettingsAreAskedForAndAnsweredPerAddress() throws Exception {
        status = 200;
        answer = "<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Header/><s:Body>"
                + "<GetUserSettingsResponseMessage><Response><UserResponses>"
                + "<UserResponse><UserSettings/></UserResponse><UserResponse><UserSettings/></UserResponse>"
                + "</UserResponses></Response></GetUserSettingsResponseMessage></s:Body></s:Envelope>";

        GetUserSettingsResponseCollection responses = request("ann@example.org", "bob@example.org").getUserSettings();

        assertEquals(0, responses.getErrorCode());
        assertEquals(2, responses.getCount());
        assertEquals("ann@example.org", responses.get_Item(0).getSmtpAddress());
        assertEquals("bob@example.org", responses.get_Item(1).getSmtpAddress());
        assertTrue(requestBody.contains("GetUserSettingsRequestMessage"), requestBody);
        assertTrue(requestBody.contains("<a:Mailbox>ann@example.org</a:Mailbox>"), requestBody);
        assertTrue(requestBody.contains("<a:RequestedSettings><a:Setting>"), requestBody);
    }

    @Test
    void redirectionAndMissingInputAreReported() throws Exception {
        status = 302;
        answer = "https://mail.example.org/autodiscover/autodiscover.svc";

        GetUserSettingsResponseCollection redirected = request("ann@example.org").getUserSettings();

        assertEquals(AutodiscoverErrorCode.RedirectUrl, redirected.getErrorCode());
        assertEquals(answer, redirected.getBody().toString());

        GetUserSettingsRequest none = request();
        assertThrows(AutodiscoverException.class, none::getUserSettings);
    }
}
