// Stand-in for Microsoft Graph (graph.microsoft.com, v1.0) on the mailboxes the host keeps (Mailboxes): the REST
// calls of the program (com.melvaLor.GraphItem, NEW_MAINFRAME's folder trees, trial.Office365ToEmlExporter and
// trial.Office365ToGsuiteMigrator), under /v1.0/users/{user}/: mailFolders (a folder, its childFolders, its messages,
// a new message), messages (by parentFolderId, one, its MIME content $value, its attachments), calendars and a new
// event, events' attachments, contactFolders' childFolders and a new contact, a contact's photo. Lists come in pages
// of $top (10 unless asked) with @odata.nextLink. An item is answered from its fields as the EWS replacement keeps
// them (Ews.value), a message's $value is its MIME content (Ews.mime); a message written here is stored as MIME and
// read as Exchange reads MIME (Mailboxes.readMime), an event or a contact by the EWS names and forms of its properties.
// Only bearer tokens issued by the host pass (else 401); an app token acts for any user, a user's token for itself.
package host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import jakarta.activation.DataHandler;
import jakarta.mail.Message.RecipientType;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

public class Graph implements HttpHandler {
    private static final Pattern PARENT_FILTER = Pattern.compile("parentFolderId eq '(.*)'");
    private static final String[] RECIPIENTS = { "toRecipients", "ccRecipients", "bccRecipients" };
    private static final RecipientType[] TYPES = { RecipientType.TO, RecipientType.CC, RecipientType.BCC };
    /** Graph's collections of a contact, each with the EWS dictionary it goes into and that dictionary's entry keys. */
    private static final Map<String, String[]> DICTIONARIES = Map.of("emailAddresses", new String[] { "EmailAddresses", "EmailAddress1", "EmailAddress2", "EmailAddress3" },
            "homePhones", new String[] { "PhoneNumbers", "HomePhone", "HomePhone2" }, "businessPhones", new String[] { "PhoneNumbers", "BusinessPhone", "BusinessPhone2" },
            "mobilePhone", new String[] { "PhoneNumbers", "MobilePhone" }, "imAddresses", new String[] { "ImAddresses", "ImAddress1", "ImAddress2", "ImAddress3" },
            "homeAddress", new String[] { "PhysicalAddresses", "Home" }, "businessAddress", new String[] { "PhysicalAddresses", "Business" },
            "otherAddress", new String[] { "PhysicalAddresses", "Other" });
    private final OfficeHost host;
    private final Session session = Session.getInstance(new Properties());

    public Graph(OfficeHost host) {
        this.host = host;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.replaceFirst("^/v1\\.0/users/", "").split("/");
        String tokenUser = host.tokenUser(exchange);
        if (tokenUser == null) {
            error(exchange, 401, "InvalidAuthenticationToken", "Access token validation failure.");
        } else if (!path.startsWith("/v1.0/users/") || parts.length < 2) {
            error(exchange, 400, "BadRequest", "Resource not found for the segment '" + path + "'.");
        } else if (!host.passwords.containsKey(parts[0].toLowerCase())) {
            error(exchange, 404, "ErrorInvalidUser", "The requested user '" + parts[0] + "' is invalid.");
        } else if (!tokenUser.isEmpty() && !tokenUser.equals(parts[0].toLowerCase())) {
            error(exchange, 403, "ErrorAccessDenied", "Access is denied. Check credentials and try again.");
        } else {
            Mailboxes.Mailbox mailbox = host.mailboxes.get(parts[0]);
            try {
                synchronized (mailbox) {
                    answer(exchange, mailbox, parts);
                }
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    private void answer(HttpExchange exchange, Mailboxes.Mailbox mailbox, String[] parts) throws Exception {
        Map<String, String> query = OfficeHost.params(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        StringBuilder route = new StringBuilder(parts[1]);
        for (int i = 2; i < parts.length; i++) {
            route.append('/').append(i == 2 || i == 4 && parts[3].equals("attachments") ? "{id}" : parts[i]);
        }
        route.append(' ').append(exchange.getRequestMethod());
        Mailboxes.Folder folder = parts.length > 2 ? folder(mailbox, parts[2]) : null;
        Mailboxes.Item item = parts.length > 2 ? mailbox.items.get(parts[2]) : null;
        if (parts.length > 2 && (parts[1].endsWith("Folders") || parts[1].equals("calendars") ? folder == null : item == null)) {
            error(exchange, 404, "ErrorItemNotFound", "The specified object was not found in the store.");
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        switch (route.toString()) {
        case "mailFolders GET":
        case "mailFolders/{id}/childFolders GET":
        case "contactFolders/{id}/childFolders GET":
        case "calendars GET":
            String kind = parts[1].equals("calendars") ? "IPF.Appointment" : parts[1].equals("contactFolders") ? "IPF.Contact" : "IPF.Note";
            for (Mailboxes.Folder child : folder == null ? new ArrayList<>(mailbox.folders.values()) : mailbox.children(folder.id)) {
                if (kind(child).equals(kind) && (folder != null || kind.equals("IPF.Appointment") || mailbox.wellKnown("msgfolderroot").id.equals(child.parentId))) {
                    list.add(folder(mailbox, child));
                }
            }
            page(exchange, query, list);
            break;
        case "mailFolders/{id} GET":
            OfficeHost.json(exchange, 200, folder(mailbox, folder));
            break;
        case "mailFolders/{id}/messages GET":
        case "messages GET":
            Mailboxes.Folder in = folder;
            if (query.containsKey("$filter")) {
                Matcher filter = PARENT_FILTER.matcher(query.get("$filter"));
                if (!filter.matches()) {
                    error(exchange, 400, "ErrorInvalidUrlQueryFilter", "The query filter contains one or more invalid nodes.");
                    return;
                }
                in = folder(mailbox, filter.group(1));
            }
            for (Mailboxes.Item each : new ArrayList<>(mailbox.items.values())) {
                if (in == null ? kind(mailbox.folders.get(each.folderId)).equals("IPF.Note") && !query.containsKey("$filter") : in.id.equals(each.folderId)) {
                    list.add(message(mailbox, each));
                }
            }
            if (query.containsKey("$orderby")) {
                Comparator<JSONObject> byReceived = Comparator.comparing(json -> json.optString("receivedDateTime"));
                list.sort(query.get("$orderby").endsWith(" desc") ? byReceived.reversed() : byReceived);
            }
            page(exchange, query, list);
            break;
        case "mailFolders/{id}/messages POST":
            item = mailbox.addItem(folder.id, "IPM.Note");
            write(item, new JSONObject(new String(body, StandardCharsets.UTF_8)));
            OfficeHost.json(exchange, 201, message(mailbox, item));
            break;
        case "calendars/{id}/events POST":
        case "contactFolders/{id}/contacts POST":
            JSONObject posted = new JSONObject(new String(body, StandardCharsets.UTF_8));
            item = mailbox.addItem(folder.id, parts[3].equals("events") ? "IPM.Appointment" : "IPM.Contact");
            store(item, posted);
            OfficeHost.json(exchange, 201, posted.put("id", item.id));
            break;
        default:
            item(exchange, route.toString(), parts, mailbox, item, body);
        }
    }

    /** The routes on one item: a message, its content and attachments, an event's attachments, a contact's photo. */
    private void item(HttpExchange exchange, String route, String[] parts, Mailboxes.Mailbox mailbox, Mailboxes.Item item, byte[] body) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        switch (route) {
        case "messages/{id} GET":
            OfficeHost.json(exchange, 200, message(mailbox, item));
            break;
        case "messages/{id}/$value GET":
            OfficeHost.send(exchange, 200, "message/rfc822", Ews.mime(mailbox, item));
            break;
        case "messages/{id}/attachments GET":
        case "events/{id}/attachments GET":
        case "events/{id}/attachments/{id} GET":
            for (Mailboxes.Attachment attachment : item.attachments) {
                if (parts.length == 4 || attachment.id.equals(parts[4])) {
                    list.add(new JSONObject().put("@odata.type", "#microsoft.graph.fileAttachment").put("id", attachment.id)
                            .put("name", attachment.name).put("contentType", attachment.contentType).put("size", attachment.content.length)
                            .put("isInline", false).put("contentBytes", Base64.getEncoder().encodeToString(attachment.content)));
                }
            }
            if (parts.length == 4) {
                page(exchange, Map.of("$top", "1000"), list);
            } else if (list.isEmpty()) {
                error(exchange, 404, "ErrorItemNotFound", "The specified object was not found in the store.");
            } else {
                OfficeHost.json(exchange, 200, list.get(0));
            }
            break;
        case "messages/{id}/attachments POST":
            JSONObject posted = new JSONObject(new String(body, StandardCharsets.UTF_8));
            Mailboxes.Attachment attachment = new Mailboxes.Attachment();
            attachment.name = posted.optString("name", "attachment");
            attachment.contentType = posted.optString("contentType", "application/octet-stream");
            attachment.content = Base64.getDecoder().decode(posted.optString("contentBytes", ""));
            item.attachments.add(attachment);
            if (item.mime != null) {
                MimeMessage mime = mime(item);
                MimeBodyPart part = new MimeBodyPart();
                part.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment.content, attachment.contentType)));
                part.setFileName(attachment.name);
                MimeMultipart mixed = mime.isMimeType("multipart/mixed") ? (MimeMultipart) mime.getContent() : new MimeMultipart("mixed");
                if (!mime.isMimeType("multipart/mixed")) {
                    MimeBodyPart first = new MimeBodyPart();
                    first.setContent(mime.getContent(), mime.getContentType());
                    mixed.addBodyPart(first);
                }
                mixed.addBodyPart(part);
                mime.setContent(mixed);
                store(item, mime);
            }
            OfficeHost.json(exchange, 201, posted.put("id", attachment.id));
            break;
        case "contacts/{id}/photo/$value PUT":
            Mailboxes.Attachment photo = new Mailboxes.Attachment();
            photo.name = "ContactPicture.jpg";
            photo.contentType = "image/jpeg";
            photo.content = body;
            item.attachments.removeIf(each -> each.name.equals(photo.name));
            item.attachments.add(photo);
            OfficeHost.send(exchange, 200, "application/json", "");
            break;
        case "contacts/{id}/photo/$value GET":
            for (Mailboxes.Attachment each : item.attachments) {
                if (each.name.equals("ContactPicture.jpg")) {
                    OfficeHost.send(exchange, 200, each.contentType, each.content);
                    return;
                }
            }
            error(exchange, 404, "ErrorItemNotFound", "The photo wasn't found.");
            break;
        default:
            error(exchange, 400, "BadRequest", "Resource not found for the segment '" + String.join("/", parts) + "'.");
        }
    }

    /** A folder by its id or well-known name, or null. */
    private static Mailboxes.Folder folder(Mailboxes.Mailbox mailbox, String id) {
        return mailbox.folders.containsKey(id) ? mailbox.folders.get(id) : mailbox.wellKnown(id);
    }

    private static String kind(Mailboxes.Folder folder) {
        String folderClass = folder.folderClass == null ? "" : folder.folderClass;
        return folderClass.startsWith("IPF.Appointment") ? "IPF.Appointment" : folderClass.startsWith("IPF.Contact") ? "IPF.Contact"
                : folderClass.isEmpty() || folderClass.startsWith("IPF.Note") ? "IPF.Note" : folderClass;
    }

    private static JSONObject folder(Mailboxes.Mailbox mailbox, Mailboxes.Folder folder) {
        int children = 0;
        for (Mailboxes.Folder child : mailbox.children(folder.id)) {
            children += kind(child).equals(kind(folder)) ? 1 : 0;
        }
        return new JSONObject().put("id", folder.id).put("displayName", folder.name).put("name", folder.name).put("parentFolderId", folder.parentId)
                .put("childFolderCount", children).put("totalItemCount", mailbox.itemsIn(folder.id).size()).put("isHidden", false);
    }

    private MimeMessage mime(Mailboxes.Item item) throws Exception {
        return new MimeMessage(session, new ByteArrayInputStream(item.mime));
    }

    private static void store(Mailboxes.Item item, MimeMessage mime) throws Exception {
        mime.saveChanges();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        mime.writeTo(out);
        item.mime = out.toByteArray();
    }

    /** A message posted in Graph's form, stored as MIME; its delivery time and flags from the extended properties given. */
    private void write(Mailboxes.Item item, JSONObject message) throws Exception {
        MimeMessage mime = new MimeMessage(session);
        mime.setSubject(message.optString("subject"), "UTF-8");
        JSONObject from = message.optJSONObject("from");
        if (from != null && from.getJSONObject("emailAddress").optString("address", null) != null) {
            mime.setFrom(new InternetAddress(from.getJSONObject("emailAddress").getString("address")));
        }
        for (int kind = 0; kind < RECIPIENTS.length; kind++) {
            JSONArray recipients = message.optJSONArray(RECIPIENTS[kind]);
            for (int i = 0; recipients != null && i < recipients.length(); i++) {
                mime.addRecipient(TYPES[kind], new InternetAddress(recipients.getJSONObject(i).getJSONObject("emailAddress").getString("address")));
            }
        }
        JSONObject text = message.optJSONObject("body");
        mime.setText(text == null ? "" : text.optString("content"), "UTF-8", text != null && text.optString("contentType").equalsIgnoreCase("html") ? "html" : "plain");
        store(item, mime);
        Mailboxes.readMime(item);
        item.fields.put("IsRead", String.valueOf(message.optBoolean("isRead")));
        JSONArray properties = message.optJSONArray("singleValueExtendedProperties");
        for (int i = 0; properties != null && i < properties.length(); i++) {
            JSONObject property = properties.getJSONObject(i);
            if (property.getString("id").equalsIgnoreCase("SystemTime 0x0E06")) {
                item.fields.put("DateTimeReceived", Instant.parse(property.getString("value")).toString());
            } else if (property.getString("id").equalsIgnoreCase("Integer 0x0E07")) {
                item.fields.put("IsRead", String.valueOf((Integer.parseInt(property.getString("value")) & 1) == 1));
            }
        }
    }

    /** A stored message in Graph's form, from its fields as EWS reads them. */
    private static JSONObject message(Mailboxes.Mailbox mailbox, Mailboxes.Item item) throws Exception {
        String text = Ews.value(mailbox, item, "Body");
        String preview = (Ews.value(mailbox, item, "BodyType").equals("HTML") ? text.replaceAll("<[^>]*>", " ") : text).replaceAll("\\s+", " ").trim();
        JSONObject json = new JSONObject().put("id", item.id).put("parentFolderId", item.folderId).put("subject", item.fields.getOrDefault("Subject", ""))
                .put("isRead", Boolean.parseBoolean(Ews.value(mailbox, item, "IsRead"))).put("hasAttachments", !item.attachments.isEmpty())
                .put("body", new JSONObject().put("contentType", Ews.value(mailbox, item, "BodyType").equals("HTML") ? "html" : "text").put("content", text))
                .put("bodyPreview", preview.substring(0, Math.min(255, preview.length())));
        for (String name : new String[] { "from", "toRecipients", "ccRecipients", "bccRecipients" }) {
            JSONArray recipients = new JSONArray();
            for (Element mailboxElement : Ews.entries(item.fields.get(Character.toUpperCase(name.charAt(0)) + name.substring(1)))) {
                String address = Ews.text(Ews.child(mailboxElement, "EmailAddress"));
                recipients.put(new JSONObject().put("emailAddress", new JSONObject().put("address", address)
                        .put("name", Ews.child(mailboxElement, "Name") == null ? address : Ews.text(Ews.child(mailboxElement, "Name")))));
            }
            json.put(name, name.equals("from") ? recipients.optJSONObject(0) : recipients);
        }
        return item.fields.containsKey("DateTimeReceived") ? json.put("receivedDateTime", item.fields.get("DateTimeReceived")) : json;
    }

    /** An event or a contact posted in Graph's form, stored by its properties' EWS names and forms. */
    private static void store(Mailboxes.Item item, JSONObject posted) {
        Map<String, StringBuilder> dictionaries = new LinkedHashMap<>();
        for (String key : posted.keySet()) {
            Object value = posted.get(key);
            String name = key.equals("nickName") ? "Nickname" : Character.toUpperCase(key.charAt(0)) + key.substring(1);
            if (key.equals("start") || key.equals("end")) {
                JSONObject time = (JSONObject) value;
                value = LocalDateTime.parse(time.getString("dateTime")).atZone(ZoneId.of(time.getString("timeZone"))).toInstant();
            } else if (key.equals("body")) {
                item.fields.put("BodyType", ((JSONObject) value).optString("contentType").equalsIgnoreCase("html") ? "HTML" : "Text");
                value = ((JSONObject) value).optString("content");
            } else if (key.equals("location")) {
                value = ((JSONObject) value).optString("displayName");
            } else if (DICTIONARIES.containsKey(key)) {
                String[] dictionary = DICTIONARIES.get(key);
                JSONArray values = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
                for (int i = 0; i < values.length() && i + 1 < dictionary.length; i++) {
                    Object entry = values.get(i) instanceof JSONObject && ((JSONObject) values.get(i)).has("address") ? ((JSONObject) values.get(i)).get("address") : values.get(i);
                    StringBuilder content = new StringBuilder();
                    if (entry instanceof JSONObject) {
                        for (String part : ((JSONObject) entry).keySet()) {
                            String element = Character.toUpperCase(part.charAt(0)) + part.substring(1);
                            content.append("<t:").append(element).append('>').append(Mailboxes.escape(((JSONObject) entry).getString(part))).append("</t:").append(element).append('>');
                        }
                    } else {
                        content.append(Mailboxes.escape(String.valueOf(entry)));
                    }
                    dictionaries.computeIfAbsent(dictionary[0], d -> new StringBuilder()).append("<t:Entry Key=\"").append(dictionary[i + 1]).append("\">")
                            .append(content).append("</t:Entry>");
                }
                continue;
            }
            item.fields.put(name, String.valueOf(value));
        }
        dictionaries.forEach((name, entries) -> item.fields.put(name, "<t:" + name + ">" + entries + "</t:" + name + ">"));
        // a contact's subject is its display name, as Exchange keeps it
        item.fields.putIfAbsent("Subject", item.fields.getOrDefault("DisplayName", ""));
    }

    /** One page of a list: $top items from $skip on, and the link to the next page while more are left. */
    private static void page(HttpExchange exchange, Map<String, String> query, List<JSONObject> list) throws IOException {
        int top = Integer.parseInt(query.getOrDefault("$top", "10"));
        int skip = Integer.parseInt(query.getOrDefault("$skip", "0"));
        JSONObject answer = new JSONObject().put("value", new JSONArray(list.subList(Math.min(skip, list.size()), Math.min(skip + top, list.size()))));
        if (skip + top < list.size()) {
            StringBuilder next = new StringBuilder("https://graph.microsoft.com" + exchange.getRequestURI().getPath() + "?");
            query.put("$skip", String.valueOf(skip + top));
            query.put("$top", String.valueOf(top));
            query.forEach((name, value) -> next.append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&'));
            answer.put("@odata.nextLink", next.substring(0, next.length() - 1));
        }
        OfficeHost.json(exchange, 200, answer);
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        OfficeHost.json(exchange, status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)
                .put("innerError", new JSONObject().put("date", Instant.now().toString()).put("request-id", UUID.randomUUID().toString()))));
    }
}
