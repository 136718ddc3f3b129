// Stand-in for the mailboxes of Office 365 (Exchange Online) that OfficeHost's EWS and Graph replacements share: held
// in memory, one per user, each with the well-known folders and the folders and items the programs create. A mailbox
// can be seeded from a folder: each subfolder is a mail folder (Inbox, Sent Items, ... or a new one under the
// mailbox root) and each .eml file in it one message.
package host;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

public class Mailboxes {
    /** The well-known folders: their EWS names, display names and folder classes, each under msgfolderroot (root's own are marked). */
    static final String[][] WELL_KNOWN = { { "msgfolderroot", "Top of Information Store", "" }, { "inbox", "Inbox", "IPF.Note" },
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
        /** The item's properties by their EWS element names (Subject, Body, Start, ...), each value as EWS writes it. */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** The message's MIME content, for messages. */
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
                Folder folder = addFolder(known[0].equals("msgfolderroot") ? root.id : wellKnown("msgfolderroot").id, known[1], known[2]);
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

    /** Each subfolder of dir is a mail folder (a well-known one by its display name, else a new one under the root), each .eml in it a message. */
    public void seed(Mailbox mailbox, File dir) throws Exception {
        Session session = Session.getInstance(new Properties());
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
            File[] emls = sub.listFiles((d, n) -> n.toLowerCase().endsWith(".eml"));
            Arrays.sort(emls);
            for (File eml : emls) {
                Item item = mailbox.addItem(folder.id, "IPM.Note");
                item.mime = Files.readAllBytes(eml.toPath());
                try (InputStream in = new FileInputStream(eml)) {
                    MimeMessage message = new MimeMessage(session, in);
                    item.fields.put("Subject", message.getSubject() == null ? "" : message.getSubject());
                }
            }
        }
    }

    /** What the user's mailbox holds: each folder's path, then its items' classes and subjects. */
    public String list(String user) {
        Mailbox mailbox = get(user);
        StringBuilder out = new StringBuilder();
        synchronized (mailbox) {
            list(mailbox, mailbox.wellKnown("msgfolderroot"), "", out);
        }
        return out.toString();
    }

    private void list(Mailbox mailbox, Folder folder, String path, StringBuilder out) {
        for (Folder child : mailbox.children(folder.id)) {
            String childPath = path + "/" + child.name;
            out.append(childPath).append('\n');
            for (Item item : mailbox.itemsIn(child.id)) {
                out.append("  ").append(item.itemClass).append(": ").append(item.fields.getOrDefault("Subject", "")).append('\n');
            }
            list(mailbox, child, childPath, out);
        }
    }
}
