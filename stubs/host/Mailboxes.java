// Stand-in for the mailboxes of Office 365 (Exchange Online) that OfficeHost's EWS and Graph replacements share: held
// in memory, one per user, each with the well-known folders and the folders and items the programs create. A mailbox
// can be seeded from a folder: each subfolder is a mail folder (Inbox, Sent Items, ... or a new one under the
// mailbox root), each .eml file in it one message and each .xml file one item as EWS's CreateItem carries it (a
// CalendarItem, Contact, Task, ... element in the EWS types namespace).
package host;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;

import jakarta.mail.Message.RecipientType;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeUtility;

public class Mailboxes {
    /**
     * The well-known folders: their EWS names, display names and folder classes, each under msgfolderroot but the roots
     * (the online archive's and the public folders' stand under the root beside msgfolderroot).
     */
    static final String[][] WELL_KNOWN = { { "msgfolderroot", "Top of Information Store", "" }, { "archivemsgfolderroot", "Online Archive", "" },
            { "publicfoldersroot", "Public Folders", "" }, { "inbox", "Inbox", "IPF.Note" },
            { "sentitems", "Sent Items", "IPF.Note" }, { "drafts", "Drafts", "IPF.Note" }, { "deleteditems", "Deleted Items", "IPF.Note" },
            { "junkemail", "Junk Email", "IPF.Note" }, { "outbox", "Outbox", "IPF.Note" }, { "archive", "Archive", "IPF.Note" },
            { "calendar", "Calendar", "IPF.Appointment" }, { "contacts", "Contacts", "IPF.Contact" }, { "tasks", "Tasks", "IPF.Task" },
            { "notes", "Notes", "IPF.StickyNote" }, { "journal", "Journal", "IPF.Journal" } };

    public static class Folder {
        public final String id = UUID.randomUUID().toString();
        public final String parentId;
        public String name;
        public String folderClass;
        /** The EWS distinguished name ("inbox", ...) of a well-known folder, else null. */
        public String wellKnown;

        Folder(String parentId, String name, String folderClass) {
            this.parentId = parentId;
            this.name = name;
            this.folderClass = folderClass;
        }
    }

    public static class Attachment {
        public final String id = UUID.randomUUID().toString();
        public String name;
        public String contentType;
        public byte[] content;
    }

    public static class Item {
        public final String id = UUID.randomUUID().toString();
        public String folderId;
        /** IPM.Note, IPM.Appointment, IPM.Contact, IPM.Task, IPM.StickyNote, IPM.DistList, ... */
        public String itemClass;
        /**
         * The item's properties by their EWS element names (Subject, Body, Start, ...), each value as EWS writes it: the
         * text of a simple element (dates as 2025-07-07T10:00:00Z), the whole element in the types namespace's "t:"
         * prefix for one with child elements or attributes (ToRecipients, EmailAddresses, StartTimeZone, ...). Body
         * holds the body's text and BodyType its type (HTML or Text); an extended property stands under
         * "ExtendedProperty:" and its tag (0xe07) or its property set and name or id, as its whole element.
         */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** The message's MIME content, for messages (see readMime). */
        public byte[] mime;
        public final List<Attachment> attachments = new ArrayList<>();
    }

    public static class Mailbox {
        public final String user;
        public final Map<String, Folder> folders = new LinkedHashMap<>();
        public final Map<String, Item> items = new LinkedHashMap<>();

        Mailbox(String user) {
            this.user = user;
            Folder root = new Folder(null, "", "");
            root.wellKnown = "root";
            folders.put(root.id, root);
            for (String[] known : WELL_KNOWN) {
                Folder folder = addFolder(known[0].endsWith("root") ? root.id : wellKnown("msgfolderroot").id, known[1], known[2]);
                folder.wellKnown = known[0];
            }
        }

        public synchronized Folder wellKnown(String name) {
            for (Folder folder : folders.values()) {
                if (name.equalsIgnoreCase(folder.wellKnown)) {
                    return folder;
                }
            }
            return null;
        }

        public synchronized Folder addFolder(String parentId, String name, String folderClass) {
            Folder folder = new Folder(parentId, name, folderClass);
            folders.put(folder.id, folder);
            return folder;
        }

        public synchronized List<Folder> children(String parentId) {
            List<Folder> children = new ArrayList<>();
            for (Folder folder : folders.values()) {
                if (parentId.equals(folder.parentId)) {
                    children.add(folder);
                }
            }
            return children;
        }

        public synchronized Item addItem(String folderId, String itemClass) {
            Item item = new Item();
            item.folderId = folderId;
            item.itemClass = itemClass;
            items.put(item.id, item);
            return item;
        }

        public synchronized List<Item> itemsIn(String folderId) {
            List<Item> in = new ArrayList<>();
            for (Item item : items.values()) {
                if (folderId.equals(item.folderId)) {
                    in.add(item);
                }
            }
            return in;
        }
    }

    private final Map<String, Mailbox> users = new LinkedHashMap<>();

    /** The user's mailbox, made with its well-known folders on first use. */
    public synchronized Mailbox get(String user) {
        return users.computeIfAbsent(user.toLowerCase(), Mailbox::new);
    }

    /**
     * Each subfolder of dir is a mail folder (a well-known one by its display name, else a new one under the root), each
     * .eml in it a message, each .xml an item as EWS's CreateItem carries it.
     */
    public void seed(Mailbox mailbox, File dir) throws Exception {
        File[] subfolders = dir.listFiles(File::isDirectory);
        Arrays.sort(subfolders);
        for (File sub : subfolders) {
            Folder folder = null;
            for (Folder known : mailbox.children(mailbox.wellKnown("msgfolderroot").id)) {
                folder = known.name.equalsIgnoreCase(sub.getName()) ? known : folder;
            }
            if (folder == null) {
                folder = mailbox.addFolder(mailbox.wellKnown("msgfolderroot").id, sub.getName(), "IPF.Note");
            }
            File[] files = sub.listFiles((d, n) -> n.toLowerCase().matches(".*\\.(eml|xml)"));
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().toLowerCase().endsWith(".xml")) {
                    Ews.create(mailbox, folder, Ews.parse(new InputSource(file.toURI().toString())));
                    continue;
                }
                Item item = mailbox.addItem(folder.id, "IPM.Note");
                item.mime = Files.readAllBytes(file.toPath());
                readMime(item);
            }
        }
    }

    /**
     * Fills a message's fields from its MIME content as Exchange does for a message saved from MIME: Subject, From,
     * Sender, To/Cc/BccRecipients, DateTimeSent, DateTimeReceived (the Date header, else now), InternetMessageId, Body
     * (its HTML part, else its text part) and its attachments (each part with a file name, and each attached message).
     */
    public static void readMime(Item item) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(item.mime));
        item.fields.put("Subject", message.getSubject() == null ? "" : message.getSubject());
        String from = recipients(message, "From", "From");
        if (from != null) {
            item.fields.put("From", from);
            item.fields.put("Sender", recipients(message, message.getHeader("Sender") == null ? "From" : "Sender", "Sender"));
        }
        String[] names = { "ToRecipients", "CcRecipients", "BccRecipients" };
        RecipientType[] types = { RecipientType.TO, RecipientType.CC, RecipientType.BCC };
        for (int i = 0; i < names.length; i++) {
            String list = recipients(message, types[i].toString(), names[i]);
            if (list != null) {
                item.fields.put(names[i], list);
            }
        }
        String date = (message.getSentDate() == null ? Instant.now() : message.getSentDate().toInstant()).truncatedTo(ChronoUnit.SECONDS).toString();
        item.fields.put("DateTimeSent", date);
        item.fields.put("DateTimeReceived", date);
        if (message.getMessageID() != null) {
            item.fields.put("InternetMessageId", message.getMessageID());
        }
        readPart(message, item);
    }

    /** The addresses of a header as an EWS element of Mailbox elements, or null without any. */
    private static String recipients(MimeMessage message, String header, String element) throws Exception {
        String value = message.getHeader(header, ",");
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder("<t:" + element + ">");
        for (InternetAddress address : InternetAddress.parseHeader(value, false)) {
            out.append(mailboxXml(address.getPersonal(), address.getAddress()));
        }
        return out.append("</t:").append(element).append('>').toString();
    }

    /** An EWS Mailbox element of an SMTP address. */
    static String mailboxXml(String name, String address) {
        return "<t:Mailbox><t:Name>" + escape(name == null ? address : name) + "</t:Name><t:EmailAddress>" + escape(address)
                + "</t:EmailAddress><t:RoutingType>SMTP</t:RoutingType><t:MailboxType>OneOff</t:MailboxType></t:Mailbox>";
    }

    private static void readPart(Part part, Item item) throws Exception {
        if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                readPart(multipart.getBodyPart(i), item);
            }
        } else if (isAttachment(part)) {
            Attachment attachment = new Attachment();
            attachment.name = partName(part);
            attachment.contentType = new ContentType(part.getContentType()).getBaseType().toLowerCase();
            attachment.content = part.getInputStream().readAllBytes();
            item.attachments.add(attachment);
        } else if (part.isMimeType("text/html") || part.isMimeType("text/plain") && !"HTML".equals(item.fields.get("BodyType"))) {
            item.fields.put("Body", String.valueOf(part.getContent()));
            item.fields.put("BodyType", part.isMimeType("text/html") ? "HTML" : "Text");
        }
    }

    /** Whether a part (not a multipart) is an attachment: one with a file name or so marked, or an attached message. */
    static boolean isAttachment(Part part) throws Exception {
        return part.getFileName() != null || Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) || part.isMimeType("message/rfc822");
    }

    /** An attachment part's name: its file name, else an attached message's subject, as Exchange names it. */
    static String partName(Part part) throws Exception {
        if (part.getFileName() != null || !part.isMimeType("message/rfc822")) {
            return part.getFileName() == null ? "attachment" : MimeUtility.decodeText(part.getFileName());
        }
        String subject = ((MimeMessage) part.getContent()).getSubject();
        return subject == null ? "message" : subject;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * What the user's mailbox holds: each folder's path (the online archive's and the public folders' when they hold
     * any), then its items' classes and subjects, the key fields of calendar items, contacts, tasks and groups, and the
     * names of their attachments.
     */
    public String list(String user) {
        Mailbox mailbox = get(user);
        StringBuilder out = new StringBuilder();
        synchronized (mailbox) {
            list(mailbox, mailbox.wellKnown("msgfolderroot"), "", out);
            for (String other : new String[] { "archivemsgfolderroot", "publicfoldersroot" }) {
                if (!mailbox.children(mailbox.wellKnown(other).id).isEmpty()) {
                    list(mailbox, mailbox.wellKnown(other), "/" + mailbox.wellKnown(other).name, out);
                }
            }
        }
        return out.toString();
    }

    private void list(Mailbox mailbox, Folder folder, String path, StringBuilder out) {
        for (Folder child : mailbox.children(folder.id)) {
            String childPath = path + "/" + child.name;
            out.append(childPath).append('\n');
            for (Item item : mailbox.itemsIn(child.id)) {
                out.append("  ").append(item.itemClass).append(": ").append(item.fields.getOrDefault("Subject", ""));
                for (String[] kind : SHOWN) {
                    for (int i = 1; i < kind.length && item.itemClass.startsWith(kind[0]); i++) {
                        String value = item.fields.get(kind[i]);
                        if (value != null) {
                            out.append(" | ").append(kind[i]).append(' ').append(shown(value));
                        }
                    }
                }
                for (Attachment attachment : item.attachments) {
                    out.append(" | attachment ").append(attachment.name);
                }
                out.append('\n');
            }
            list(mailbox, child, childPath, out);
        }
    }

    /** The key fields list shows of calendar items, contacts, tasks and groups, by item class. */
    private static final String[][] SHOWN = { { "IPM.Appointment", "Start", "End", "IsAllDayEvent", "Location", "RequiredAttendees", "OptionalAttendees", "Recurrence" },
            { "IPM.Contact", "DisplayName", "CompanyName", "JobTitle", "EmailAddresses", "PhoneNumbers" },
            { "IPM.Task", "StartDate", "DueDate", "Status", "PercentComplete" }, { "IPM.DistList", "DisplayName", "Members" } };

    /** A field's value as list shows it: an element's addresses, else its texts. */
    private static String shown(String value) {
        if (!value.startsWith("<")) {
            return value;
        }
        List<String> texts = new ArrayList<>();
        Matcher addresses = Pattern.compile("<t:EmailAddress>([^<]*)<").matcher(value);
        while (addresses.find()) {
            texts.add(addresses.group(1));
        }
        Matcher all = Pattern.compile(">([^<]+)<").matcher(value);
        for (boolean none = texts.isEmpty(); none && all.find();) {
            texts.add(all.group(1));
        }
        return String.join(", ", texts).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
