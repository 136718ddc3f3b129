// Stand-in for Exchange Web Services of Office 365 (https://outlook.office365.com/EWS/Exchange.asmx): the SOAP
// operations that ews-java-api 2.0 sends for the wizard's and the converter's calls (FindFolder, GetFolder,
// CreateFolder, FindItem, GetItem, CreateItem, UpdateItem, DeleteItem, GetAttachment, CreateAttachment,
// DeleteAttachment, GetServerTimeZones), answered from the in-memory Mailboxes of OfficeHost. A request needs a bearer
// token the host issued (else HTTP 401); it acts on the mailbox that its ExchangeImpersonation header names (an app
// token may name any, a user token only its own), else on the token's user, else on its X-AnchorMailbox header's.
package host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLConnection;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransitionRule;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jsoup.Jsoup;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.Mailboxes.Attachment;
import host.Mailboxes.Folder;
import host.Mailboxes.Item;
import host.Mailboxes.Mailbox;
import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class Ews implements HttpHandler {
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String TYPES = "http://schemas.microsoft.com/exchange/services/2006/types";
    static final String MESSAGES = "http://schemas.microsoft.com/exchange/services/2006/messages";
    /** Nothing here is checked against a change key; every id carries this one. */
    static final String CHANGE_KEY = "CQAAAA==";
    /** Item classes and the EWS element of their items (a class takes the first whose class it starts with; the rest are messages). */
    static final String[][] KINDS = { { "IPM.Appointment", "CalendarItem" }, { "IPM.Contact", "Contact" }, { "IPM.DistList", "DistributionList" },
            { "IPM.Task", "Task" }, { "IPM.Post", "PostItem" }, { "IPM.Schedule.Meeting.Request", "MeetingRequest" },
            { "IPM.Schedule.Meeting.Canceled", "MeetingCancellation" }, { "IPM.Schedule.Meeting.Resp", "MeetingResponse" }, { "IPM.Note", "Message" } };
    /** Folder classes and the EWS element of their folders (the rest are Folder). */
    static final String[][] FOLDER_KINDS = { { "IPF.Appointment", "CalendarFolder" }, { "IPF.Contact", "ContactsFolder" }, { "IPF.Task", "TasksFolder" },
            { "IPF.Note", "Folder" } };
    /** What every item shows beyond its stored fields, computed or Exchange's default, as Exchange always does; then each kind's own. */
    static final String SHOWN_ALL = "ParentFolderId ItemClass Subject Sensitivity Importance HasAttachments Size DateTimeCreated DateTimeReceived DateTimeSent"
            + " LastModifiedTime IsSubmitted IsDraft IsFromMe IsResend IsUnmodified ReminderIsSet ReminderMinutesBeforeStart IsAssociated";
    static final String MESSAGE = "IsRead IsReadReceiptRequested IsDeliveryReceiptRequested";
    static final String CALENDAR = "IsAllDayEvent LegacyFreeBusyStatus IsMeeting IsCancelled IsRecurring MeetingRequestWasSent IsResponseRequested CalendarItemType"
            + " MyResponseType ConflictingMeetingCount AdjacentMeetingCount Duration AppointmentSequenceNumber AppointmentState ConferenceType AllowNewTimeProposal IsOnlineMeeting";
    static final Map<String, String> SHOWN = Map.of("Message", MESSAGE, "PostItem", "IsRead PostedTime",
            "MeetingRequest", MESSAGE + " IsDelegated IsOutOfDate HasBeenProcessed ResponseType MeetingRequestType IntendedFreeBusyStatus " + CALENDAR,
            "MeetingResponse", MESSAGE + " IsDelegated IsOutOfDate HasBeenProcessed ResponseType", "MeetingCancellation", MESSAGE + " IsDelegated IsOutOfDate HasBeenProcessed ResponseType",
            "CalendarItem", CALENDAR + " Organizer", "Contact", "FileAsMapping ContactSource PostalAddressIndex HasPicture",
            "Task", "ChangeCount DelegationState IsAssignmentEditable IsComplete IsRecurring IsTeamTask PercentComplete Status");
    /** Exchange's defaults, a kind's own (CalendarItem.ReminderIsSet) before the general one. */
    static final Map<String, String> DEFAULTS = new HashMap<>();
    static {
        for (String pair : ("Sensitivity=Normal Importance=Normal Body= BodyType=Text IsRead=false IsDraft=false IsSubmitted=false IsFromMe=false IsResend=false"
                + " IsUnmodified=false ReminderIsSet=false ReminderMinutesBeforeStart=0 CalendarItem.ReminderIsSet=true CalendarItem.ReminderMinutesBeforeStart=15"
                + " IsAssociated=false IsReadReceiptRequested=false IsDeliveryReceiptRequested=false IsDelegated=false IsOutOfDate=false HasBeenProcessed=false"
                + " ResponseType=Unknown MeetingRequestType=NewMeetingRequest IntendedFreeBusyStatus=Busy IsAllDayEvent=false LegacyFreeBusyStatus=Busy IsCancelled=false"
                + " MeetingRequestWasSent=false IsResponseRequested=false MyResponseType=Organizer ConflictingMeetingCount=0 AdjacentMeetingCount=0"
                + " AppointmentSequenceNumber=0 ConferenceType=0 AllowNewTimeProposal=true IsOnlineMeeting=false FileAsMapping=None ContactSource=Store"
                + " PostalAddressIndex=None ChangeCount=1 DelegationState=NoMatch IsAssignmentEditable=0 IsTeamTask=false PercentComplete=0 Status=NotStarted").split(" ")) {
            DEFAULTS.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
    }

    private final OfficeHost host;

    public Ews(OfficeHost host) {
        this.host = host;
    }

    /** An EWS error of one response message (or, for the request as a whole, a SOAP fault). */
    static class EwsError extends Exception {
        final String code;

        EwsError(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    interface Answer {
        String get() throws Exception;
    }

    /** What a FolderShape, ItemShape or AttachmentShape asks for: the base shape, the body type, and the additional properties (each name with its path element). */
    static class Shape {
        final boolean idOnly;
        final String bodyType;
        final Map<String, String> names = new LinkedHashMap<>();

        Shape(Element shape) {
            idOnly = shape != null && "IdOnly".equals(text(child(shape, "BaseShape")));
            bodyType = shape == null ? null : text(child(shape, "BodyType"));
            for (Element path : kids(shape == null ? null : child(shape, "AdditionalProperties"))) {
                names.put(name(path), xml(path));
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String tokenUser = host.tokenUser(exchange);
        if (tokenUser == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            OfficeHost.send(exchange, 401, "text/plain", "");
            return;
        }
        StringBuilder out = new StringBuilder();
        try {
            Element envelope = parse(new InputSource(exchange.getRequestBody()));
            Element impersonation = child(child(envelope, "Header"), "ExchangeImpersonation");
            String user = impersonation == null ? null : kids(child(impersonation, "ConnectingSID")).get(0).getTextContent().trim();
            if (user != null && !tokenUser.isEmpty() && !user.equalsIgnoreCase(tokenUser)) {
                throw new EwsError("ErrorImpersonateUserDenied", "The account does not have permission to impersonate the requested user.");
            }
            user = user != null ? user : tokenUser.isEmpty() ? exchange.getRequestHeaders().getFirst("X-AnchorMailbox") : tokenUser;
            if (user == null) {
                throw new EwsError("ErrorInvalidExchangeImpersonationHeaderData", "ExchangeImpersonation SOAP header must be present for this type of OAuth token.");
            }
            if (!host.passwords.containsKey(user.toLowerCase())) {
                throw new EwsError("ErrorNonExistentMailbox", "The SMTP address has no mailbox associated with it.");
            }
            Mailbox mailbox = host.mailboxes.get(user);
            synchronized (mailbox) {
                answer(kids(child(envelope, "Body")).get(0), mailbox, out);
            }
        } catch (EwsError e) {
            OfficeHost.send(exchange, 500, "text/xml; charset=utf-8", envelope("<s:Fault><faultcode xmlns:a=\"" + TYPES + "\">a:" + e.code
                    + "</faultcode><faultstring xml:lang=\"en-US\">" + Mailboxes.escape(e.getMessage()) + "</faultstring><detail><e:ResponseCode xmlns:e=\""
                    + "http://schemas.microsoft.com/exchange/services/2006/errors\">" + e.code + "</e:ResponseCode></detail></s:Fault>"));
            return;
        } catch (Exception e) {
            throw new IOException(e);
        }
        OfficeHost.send(exchange, 200, "text/xml; charset=utf-8", envelope(out.toString()));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP + "\"><s:Header><h:ServerVersionInfo MajorVersion=\"15\""
                + " MinorVersion=\"20\" MajorBuildNumber=\"0\" MinorBuildNumber=\"0\" Version=\"V2018_01_08\" xmlns:h=\"" + TYPES + "\"/></s:Header><s:Body>"
                + body + "</s:Body></s:Envelope>";
    }

    private void answer(Element operation, Mailbox mailbox, StringBuilder out) throws Exception {
        String name = operation.getLocalName();
        out.append("<m:").append(name).append("Response xmlns:m=\"").append(MESSAGES).append("\" xmlns:t=\"").append(TYPES).append("\"><m:ResponseMessages>");
        switch (name) {
        case "FindFolder": {
            Shape shape = new Shape(child(operation, "FolderShape"));
            for (Element parentId : kids(child(operation, "ParentFolderIds"))) {
                respond(out, name, () -> {
                    List<Folder> found = new ArrayList<>();
                    for (Folder folder : descendants(mailbox, folder(mailbox, parentId), "Deep".equals(operation.getAttribute("Traversal")))) {
                        if (matches(child(operation, "Restriction"), path -> folderValue(mailbox, folder, path))) {
                            found.add(folder);
                        }
                    }
                    return page(operation, found, "Folders", folder -> folderXml(mailbox, folder, shape));
                });
            }
            break;
        }
        case "GetFolder": {
            Shape shape = new Shape(child(operation, "FolderShape"));
            for (Element id : kids(child(operation, "FolderIds"))) {
                respond(out, name, () -> "<m:Folders>" + folderXml(mailbox, folder(mailbox, id), shape) + "</m:Folders>");
            }
            break;
        }
        case "CreateFolder":
            for (Element created : kids(child(operation, "Folders"))) {
                respond(out, name, () -> {
                    Folder parent = folder(mailbox, kids(child(operation, "ParentFolderId")).get(0));
                    String displayName = text(child(created, "DisplayName"));
                    for (Folder sibling : mailbox.children(parent.id)) {
                        if (sibling.name.equalsIgnoreCase(displayName)) {
                            throw new EwsError("ErrorFolderExists", "A folder with the specified name already exists.");
                        }
                    }
                    String folderClass = "IPF.Note";
                    for (String[] kind : FOLDER_KINDS) {
                        folderClass = kind[1].equals(created.getLocalName()) ? kind[0] : folderClass;
                    }
                    Folder folder = mailbox.addFolder(parent.id, displayName, child(created, "FolderClass") == null ? folderClass : text(child(created, "FolderClass")));
                    return "<m:Folders><t:" + created.getLocalName() + "><t:FolderId Id=\"" + folder.id + "\" ChangeKey=\"" + CHANGE_KEY + "\"/></t:"
                            + created.getLocalName() + "></m:Folders>";
                });
            }
            break;
        case "FindItem": {
            Shape shape = new Shape(child(operation, "ItemShape"));
            for (Element parentId : kids(child(operation, "ParentFolderIds"))) {
                respond(out, name, () -> {
                    List<Item> found = new ArrayList<>();
                    for (Item item : mailbox.itemsIn(folder(mailbox, parentId).id)) {
                        if ("Shallow".equals(operation.getAttribute("Traversal")) && matches(child(operation, "Restriction"), path -> plain(value(mailbox, item, path)))) {
                            found.add(item);
                        }
                    }
                    List<Element> order = kids(child(operation, "SortOrder"));
                    for (int i = order.size() - 1; i >= 0; i--) {
                        String path = name(kids(order.get(i)).get(0));
                        Comparator<Item> by = Comparator.comparing(item -> plain(value(mailbox, item, path)), Comparator.nullsFirst(Ews::compare));
                        found.sort("Descending".equals(order.get(i).getAttribute("Order")) ? by.reversed() : by);
                    }
                    return page(operation, found, "Items", item -> itemXml(mailbox, item, shape, true));
                });
            }
            break;
        }
        case "GetItem": {
            Shape shape = new Shape(child(operation, "ItemShape"));
            for (Element id : kids(child(operation, "ItemIds"))) {
                respond(out, name, () -> "<m:Items>" + itemXml(mailbox, item(mailbox, id), shape, false) + "</m:Items>");
            }
            break;
        }
        case "CreateItem":
            for (Element element : kids(child(operation, "Items"))) {
                respond(out, name, () -> {
                    String kind = element.getLocalName();
                    String folder = kind.equals("CalendarItem") ? "calendar" : kind.matches("Contact|DistributionList") ? "contacts" : kind.equals("Task") ? "tasks" : "drafts";
                    Element saved = child(operation, "SavedItemFolderId");
                    Item item = create(mailbox, saved == null ? mailbox.wellKnown(folder) : folder(mailbox, kids(saved).get(0)), element);
                    if ("SendOnly".equals(operation.getAttribute("MessageDisposition"))) {
                        mailbox.items.remove(item.id);
                        return "<m:Items/>";
                    }
                    return "<m:Items>" + idXml(element.getLocalName(), item) + "</m:Items>";
                });
            }
            break;
        case "UpdateItem":
            for (Element change : kids(child(operation, "ItemChanges"))) {
                respond(out, name, () -> {
                    Item item = item(mailbox, child(change, "ItemId"));
                    for (Element update : kids(child(change, "Updates"))) {
                        update(item, update);
                    }
                    item.fields.put("LastModifiedTime", now());
                    return "<m:Items>" + idXml(kind(item.itemClass), item) + "</m:Items><m:ConflictResults><t:Count>0</t:Count></m:ConflictResults>";
                });
            }
            break;
        case "DeleteItem":
            for (Element id : kids(child(operation, "ItemIds"))) {
                respond(out, name, () -> {
                    Item item = item(mailbox, id);
                    String deleted = mailbox.wellKnown("deleteditems").id;
                    if ("MoveToDeletedItems".equals(operation.getAttribute("DeleteType")) && !item.folderId.equals(deleted)) {
                        item.folderId = deleted;
                    } else {
                        mailbox.items.remove(item.id);
                    }
                    return "";
                });
            }
            break;
        case "GetAttachment": {
            Shape shape = new Shape(child(operation, "AttachmentShape"));
            for (Element id : kids(child(operation, "AttachmentIds"))) {
                respond(out, name, () -> "<m:Attachments>" + attachmentXml(mailbox, (Attachment) attachment(mailbox, id)[1], shape) + "</m:Attachments>");
            }
            break;
        }
        case "CreateAttachment":
            for (Element element : kids(child(operation, "Attachments"))) {
                respond(out, name, () -> {
                    Item item = item(mailbox, child(operation, "ParentItemId"));
                    Attachment attachment = new Attachment();
                    attachment.name = text(child(element, "Name"));
                    Element content = child(element, "Content");
                    Element attached = element.getLocalName().equals("ItemAttachment") ? kids(element).get(kids(element).size() - 1) : null;
                    if (content == null && (attached == null || child(attached, "MimeContent") == null)) {
                        throw new EwsError("ErrorInvalidRequest", "Only file attachments and attached items with their MIME content are served here.");
                    }
                    attachment.content = Base64.getMimeDecoder().decode(text(content != null ? content : child(attached, "MimeContent")));
                    attachment.contentType = content == null ? "message/rfc822" : child(element, "ContentType") != null ? text(child(element, "ContentType"))
                            : URLConnection.guessContentTypeFromName(attachment.name) != null ? URLConnection.guessContentTypeFromName(attachment.name) : "application/octet-stream";
                    item.attachments.add(attachment);
                    return "<m:Attachments><t:" + element.getLocalName() + "><t:AttachmentId Id=\"" + attachment.id + "\" RootItemId=\"" + item.id
                            + "\" RootItemChangeKey=\"" + CHANGE_KEY + "\"/></t:" + element.getLocalName() + "></m:Attachments>";
                });
            }
            break;
        case "DeleteAttachment":
            for (Element id : kids(child(operation, "AttachmentIds"))) {
                respond(out, name, () -> {
                    Object[] found = attachment(mailbox, id);
                    Item item = (Item) found[0];
                    item.attachments.remove(found[1]);
                    if (item.mime != null) {
                        item.mime = withoutPart(item.mime, ((Attachment) found[1]).name);
                    }
                    return "<m:RootItemId RootItemId=\"" + item.id + "\" RootItemChangeKey=\"" + CHANGE_KEY + "\"/>";
                });
            }
            break;
        case "GetServerTimeZones":
            respond(out, name, () -> timeZones(child(operation, "Ids")));
            break;
        default:
            throw new EwsError("ErrorInvalidRequest", "The operation " + name + " is not served here.");
        }
        out.append("</m:ResponseMessages></m:").append(name).append("Response>");
    }

    /** One response message: the answer's content, or its error. */
    private static void respond(StringBuilder out, String operation, Answer answer) throws Exception {
        String element = "m:" + operation + "ResponseMessage";
        try {
            String content = answer.get();
            out.append('<').append(element).append(" ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>").append(content);
        } catch (EwsError e) {
            out.append('<').append(element).append(" ResponseClass=\"Error\"><m:MessageText>").append(Mailboxes.escape(e.getMessage()))
                    .append("</m:MessageText><m:ResponseCode>").append(e.code).append("</m:ResponseCode><m:DescriptiveLinkKey>0</m:DescriptiveLinkKey>");
        }
        out.append("</").append(element).append('>');
    }

    interface Xml<T> {
        String of(T t) throws Exception;
    }

    /** The page an IndexedPageFolderView or IndexedPageItemView asks for (all without one), in a RootFolder element. */
    private static <T> String page(Element operation, List<T> found, String list, Xml<T> xml) throws Exception {
        Element view = child(operation, "IndexedPage" + (list.equals("Items") ? "Item" : "Folder") + "View");
        int max = view == null || view.getAttribute("MaxEntriesReturned").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(view.getAttribute("MaxEntriesReturned"));
        int offset = view == null ? 0 : Integer.parseInt(view.getAttribute("Offset"));
        boolean fromEnd = view != null && "End".equals(view.getAttribute("BasePoint"));
        int size = found.size();
        int from = fromEnd ? Math.max(0, size - offset - max) : Math.min(offset, size);
        int to = fromEnd ? Math.max(0, size - offset) : (int) Math.min((long) from + max, size);
        StringBuilder out = new StringBuilder("<m:RootFolder IndexedPagingOffset=\"" + (fromEnd ? size - from : to) + "\" TotalItemsInView=\"" + size
                + "\" IncludesLastItemInRange=\"" + (fromEnd ? from == 0 : to == size) + "\"><t:" + list + ">");
        for (T t : found.subList(from, to)) {
            out.append(xml.of(t));
        }
        return out.append("</t:").append(list).append("></m:RootFolder>").toString();
    }

    private static List<Folder> descendants(Mailbox mailbox, Folder folder, boolean deep) {
        List<Folder> found = new ArrayList<>();
        for (Folder child : mailbox.children(folder.id)) {
            found.add(child);
            found.addAll(deep ? descendants(mailbox, child, true) : List.of());
        }
        return found;
    }

    private static Folder folder(Mailbox mailbox, Element id) throws EwsError {
        Folder folder = id.getLocalName().equals("DistinguishedFolderId") ? mailbox.wellKnown(id.getAttribute("Id")) : mailbox.folders.get(id.getAttribute("Id"));
        if (folder == null) {
            throw new EwsError("ErrorFolderNotFound", "The specified folder could not be found in the store.");
        }
        return folder;
    }

    private static Item item(Mailbox mailbox, Element id) throws EwsError {
        Item item = mailbox.items.get(id.getAttribute("Id"));
        if (item == null) {
            throw new EwsError("ErrorItemNotFound", "The specified object was not found in the store.");
        }
        return item;
    }

    /** The item holding an attachment, and the attachment. */
    private static Object[] attachment(Mailbox mailbox, Element id) throws EwsError {
        for (Item item : mailbox.items.values()) {
            for (Attachment attachment : item.attachments) {
                if (attachment.id.equals(id.getAttribute("Id"))) {
                    return new Object[] { item, attachment };
                }
            }
        }
        throw new EwsError("ErrorInvalidAttachmentId", "The attachment could not be found.");
    }

    private static String folderXml(Mailbox mailbox, Folder folder, Shape shape) {
        String element = "Folder";
        for (String[] kind : FOLDER_KINDS) {
            element = kind[0].equals(folder.folderClass) ? kind[1] : element;
        }
        StringBuilder out = new StringBuilder("<t:" + element + "><t:FolderId Id=\"" + folder.id + "\" ChangeKey=\"" + CHANGE_KEY + "\"/>");
        Set<String> names = new LinkedHashSet<>(shape.idOnly ? List.of() : List.of("ParentFolderId", "FolderClass", "DisplayName", "TotalCount", "ChildFolderCount", "UnreadCount"));
        names.addAll(shape.names.keySet());
        for (String name : names) {
            String value = name.equals("FolderId") ? null : folderValue(mailbox, folder, name);
            if (value != null && name.equals("ParentFolderId")) {
                out.append("<t:ParentFolderId Id=\"").append(value).append("\" ChangeKey=\"").append(CHANGE_KEY).append("\"/>");
            } else if (value != null && name.startsWith("ExtendedProperty:")) {
                out.append("<t:ExtendedProperty>").append(shape.names.get(name)).append("<t:Value>").append(value).append("</t:Value></t:ExtendedProperty>");
            } else if (value != null) {
                out.append("<t:").append(name).append('>').append(Mailboxes.escape(value)).append("</t:").append(name).append('>');
            }
        }
        return out.append("</t:").append(element).append('>').toString();
    }

    /** A folder's property by its element name (an extended one by its key), or null where it has none. */
    private static String folderValue(Mailbox mailbox, Folder folder, String name) {
        switch (name) {
        case "ParentFolderId":
            return folder.parentId;
        case "FolderClass":
            return folder.folderClass == null || folder.folderClass.isEmpty() ? null : folder.folderClass;
        case "DisplayName":
            return folder.name;
        case "TotalCount":
            return String.valueOf(mailbox.itemsIn(folder.id).size());
        case "ChildFolderCount":
            return String.valueOf(mailbox.children(folder.id).size());
        case "UnreadCount":
            return String.valueOf(mailbox.itemsIn(folder.id).stream()
                    .filter(item -> SHOWN.getOrDefault(kind(item.itemClass), "").contains("IsRead") && "false".equals(value(mailbox, item, "IsRead"))).count());
        case "ExtendedProperty:0x10f4": // PR_ATTR_HIDDEN: no folder here is hidden
            return "false";
        case "ExtendedProperty:0xe08": // PR_MESSAGE_SIZE
            return String.valueOf(mailbox.itemsIn(folder.id).stream().mapToLong(item -> Long.parseLong(value(mailbox, item, "Size"))).sum());
        default:
            return null;
        }
    }

    static String kind(String itemClass) {
        for (String[] kind : KINDS) {
            if (itemClass.startsWith(kind[0])) {
                return kind[1];
            }
        }
        return "Message";
    }

    /** The item class of an item element. */
    static String defaultClass(String element) {
        for (String[] kind : KINDS) {
            if (kind[1].equals(element)) {
                return kind[0];
            }
        }
        return "IPM.Note";
    }

    private static String idXml(String element, Item item) {
        return "<t:" + element + "><t:ItemId Id=\"" + item.id + "\" ChangeKey=\"" + CHANGE_KEY + "\"/></t:" + element + ">";
    }

    /** Stores an item as CreateItem carries it in folder: its MIME content's fields first, then its own. */
    static Item create(Mailbox mailbox, Folder folder, Element element) throws Exception {
        Item item = mailbox.addItem(folder.id, defaultClass(element.getLocalName()));
        String now = now();
        item.fields.put("DateTimeCreated", now);
        for (Element field : kids(element)) {
            set(item, field);
        }
        item.fields.putIfAbsent("DateTimeReceived", now);
        if (element.getLocalName().matches("Contact|DistributionList")) {
            item.fields.putIfAbsent("DisplayName", String.join(" ", item.fields.getOrDefault("GivenName", ""), item.fields.getOrDefault("Surname", "")).trim());
            item.fields.putIfAbsent("FileAs", item.fields.get("DisplayName"));
            // the name Exchange shows each e-mail address under
            Element addresses = stored(item.fields.get("EmailAddresses"));
            for (Element entry : kids(addresses)) {
                if (!entry.hasAttribute("Name")) {
                    entry.setAttribute("Name", item.fields.get("DisplayName") + " (" + entry.getTextContent() + ")");
                }
            }
            if (addresses != null) {
                item.fields.put("EmailAddresses", xml(addresses));
            }
        }
        if (kind(item.itemClass).equals("Message") && element.getLocalName().equals("Message")) {
            // PR_MESSAGE_FLAGS, settable on creation only: read (1), unsent (8); a message saved without it is an unsent draft
            String flags = plain(item.fields.get("ExtendedProperty:0xe07"));
            item.fields.put("IsDraft", String.valueOf(flags == null || (Integer.parseInt(flags) & 8) != 0));
            item.fields.putIfAbsent("IsRead", String.valueOf(flags != null && (Integer.parseInt(flags) & 1) != 0));
        }
        return item;
    }

    /** Stores one property element of an item. */
    private static void set(Item item, Element field) throws Exception {
        String name = field.getLocalName();
        if (name.equals("MimeContent")) {
            item.mime = Base64.getMimeDecoder().decode(text(field));
            Mailboxes.readMime(item);
        } else if (name.equals("ItemClass")) {
            item.itemClass = text(field);
        } else if (name.equals("Body")) {
            item.fields.put("Body", field.getTextContent());
            item.fields.put("BodyType", field.getAttribute("BodyType").isEmpty() ? "Text" : field.getAttribute("BodyType"));
        } else if (name.equals("ExtendedProperty")) {
            item.fields.put(name(child(field, "ExtendedFieldURI")), xml(field));
        } else {
            item.fields.put(name, kids(field).isEmpty() && field.getAttributes().getLength() == 0 ? field.getTextContent() : xml(field));
        }
    }

    /** One SetItemField, AppendToItemField or DeleteItemField of UpdateItem; an indexed field (one entry of a dictionary such as PhoneNumbers) changes that entry alone. */
    private static void update(Item item, Element update) throws Exception {
        Element path = kids(update).get(0);
        String name = name(path);
        String index = path.getAttribute("FieldIndex");
        String old = item.fields.get(name);
        if (update.getLocalName().equals("DeleteItemField")) {
            if (index.isEmpty() || old == null) {
                item.fields.remove(name);
                item.fields.remove(name.equals("Body") ? "BodyType" : name);
                return;
            }
            Element dictionary = stored(old);
            for (Element entry : kids(dictionary)) {
                String[] uri = path.getAttribute("FieldURI").split(":");
                Element part = uri.length > 2 ? child(entry, uri[2]) : entry;
                if (entry.getAttribute("Key").equals(index) && part != null) {
                    part.getParentNode().removeChild(part);
                }
            }
            item.fields.put(name, xml(dictionary));
            return;
        }
        Element value = kids(kids(update).get(1)).get(0);
        if (update.getLocalName().equals("AppendToItemField") && name.equals("Body")) {
            item.fields.put("Body", item.fields.getOrDefault("Body", "") + value.getTextContent());
        } else if (!index.isEmpty() && old != null) {
            Element dictionary = stored(old);
            for (Element entry : kids(value)) {
                Element same = null;
                for (Element oldEntry : kids(dictionary)) {
                    same = oldEntry.getAttribute("Key").equals(entry.getAttribute("Key")) ? oldEntry : same;
                }
                if (same == null || kids(entry).isEmpty()) {
                    dictionary.insertBefore(dictionary.getOwnerDocument().importNode(entry, true), same);
                    if (same != null) {
                        dictionary.removeChild(same);
                    }
                    continue;
                }
                for (Element part : kids(entry)) {
                    if (child(same, part.getLocalName()) != null) {
                        same.removeChild(child(same, part.getLocalName()));
                    }
                    same.appendChild(dictionary.getOwnerDocument().importNode(part, true));
                }
            }
            item.fields.put(name, xml(dictionary));
        } else {
            set(item, value);
        }
    }

    private String itemXml(Mailbox mailbox, Item item, Shape shape, boolean find) throws Exception {
        String element = kind(item.itemClass);
        StringBuilder out = new StringBuilder("<t:" + element + "><t:ItemId Id=\"" + item.id + "\" ChangeKey=\"" + CHANGE_KEY + "\"/>");
        Set<String> names = new LinkedHashSet<>();
        if (!shape.idOnly) {
            names.addAll(List.of((SHOWN_ALL + " " + SHOWN.getOrDefault(element, "")).trim().split(" ")));
            for (String name : item.fields.keySet()) {
                if (!name.startsWith("ExtendedProperty:") && !name.equals("BodyType")) {
                    names.add(name);
                }
            }
            names.add("Body");
            names.add("Attachments");
            names.removeAll(find ? List.of("Body", "Attachments") : List.of());
        }
        names.addAll(shape.names.keySet());
        for (String name : names) {
            property(out, mailbox, item, name, shape);
        }
        return out.append("</t:").append(element).append('>').toString();
    }

    private void property(StringBuilder out, Mailbox mailbox, Item item, String name, Shape shape) throws Exception {
        switch (name) {
        case "ItemId":
            return;
        case "ParentFolderId":
            if (item.folderId == null) {
                return;
            }
            out.append("<t:ParentFolderId Id=\"").append(item.folderId).append("\" ChangeKey=\"").append(CHANGE_KEY).append("\"/>");
            return;
        case "MimeContent":
            out.append("<t:MimeContent CharacterSet=\"UTF-8\">").append(Base64.getEncoder().encodeToString(mime(mailbox, item))).append("</t:MimeContent>");
            return;
        case "Attachments":
            if (!item.attachments.isEmpty()) {
                out.append("<t:Attachments>");
                for (Attachment attachment : item.attachments) {
                    out.append(attachmentXml(mailbox, attachment, null));
                }
                out.append("</t:Attachments>");
            }
            return;
        case "Body":
            String body = value(mailbox, item, "Body");
            String type = value(mailbox, item, "BodyType");
            if ("Text".equals(shape.bodyType) && type.equals("HTML")) {
                body = Jsoup.parse(body).text();
                type = "Text";
            }
            out.append("<t:Body BodyType=\"").append(type).append("\">").append(Mailboxes.escape(body)).append("</t:Body>");
            return;
        default:
            String value = value(mailbox, item, name);
            if (value != null && (name.startsWith("ExtendedProperty:") || value.matches("(?s)<t:" + name + "[ />].*"))) {
                out.append(value);
            } else if (value != null) {
                out.append("<t:").append(name).append('>').append(Mailboxes.escape(value)).append("</t:").append(name).append('>');
            }
        }
    }

    /** An item's property by its element name: stored, else computed, else Exchange's default; null where it has none. */
    static String value(Mailbox mailbox, Item item, String name) {
        String stored = item.fields.get(name);
        if (stored != null || name.startsWith("ExtendedProperty:")) {
            return stored;
        }
        String attendees = item.fields.getOrDefault("RequiredAttendees", "") + item.fields.getOrDefault("OptionalAttendees", "")
                + item.fields.getOrDefault("Resources", "");
        switch (name) {
        case "ItemClass":
            return item.itemClass;
        case "HasAttachments":
            return String.valueOf(!item.attachments.isEmpty());
        case "Size":
            return String.valueOf(item.mime != null ? item.mime.length : item.fields.toString().length());
        case "LastModifiedTime":
        case "DateTimeCreated":
            return item.fields.get("DateTimeReceived");
        case "DateTimeSent":
        case "PostedTime":
            return value(mailbox, item, "DateTimeCreated");
        case "Duration":
            return item.fields.containsKey("Start") && item.fields.containsKey("End")
                    ? java.time.Duration.between(instant(item.fields.get("Start")), instant(item.fields.get("End"))).toString() : null;
        case "AppointmentState":
            return "true".equals(value(mailbox, item, "IsMeeting")) ? "1" : "0";
        case "HasPicture":
            return String.valueOf(item.attachments.stream().anyMatch(attachment -> attachment.name.equals("ContactPicture.jpg")));
        case "IsMeeting":
            return String.valueOf(attendees.contains("<t:Attendee>"));
        case "IsRecurring":
            return String.valueOf(item.fields.containsKey("Recurrence"));
        case "CalendarItemType":
            return item.fields.containsKey("Recurrence") ? "RecurringMaster" : "Single";
        case "Organizer":
            return "<t:Organizer>" + Mailboxes.mailboxXml(mailbox.user, mailbox.user) + "</t:Organizer>";
        case "IsComplete":
            return String.valueOf("Completed".equals(value(mailbox, item, "Status")));
        default:
            return DEFAULTS.getOrDefault(kind(item.itemClass) + "." + name, DEFAULTS.get(name));
        }
    }

    /** A stored value as a restriction or an order compares it: an extended property's value, else the value itself. */
    static String plain(String value) {
        if (value == null || !value.startsWith("<t:ExtendedProperty>")) {
            return value;
        }
        String text = value.replaceFirst("(?s).*<t:Value>(.*)</t:Value>.*", "$1");
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private String attachmentXml(Mailbox mailbox, Attachment attachment, Shape shape) throws Exception {
        boolean item = attachment.contentType.equals("message/rfc822");
        String element = item ? "ItemAttachment" : "FileAttachment";
        StringBuilder out = new StringBuilder("<t:" + element + "><t:AttachmentId Id=\"" + attachment.id + "\"/><t:Name>" + Mailboxes.escape(attachment.name)
                + "</t:Name><t:ContentType>" + attachment.contentType + "</t:ContentType><t:Size>" + attachment.content.length + "</t:Size><t:IsInline>false</t:IsInline>");
        if (!item) {
            // Exchange takes a file named ContactPicture.jpg for a contact's photo
            out.append("<t:IsContactPhoto>").append(attachment.name.equals("ContactPicture.jpg")).append("</t:IsContactPhoto>");
        }
        if (shape != null && item) {
            Item attached = new Item();
            attached.itemClass = "IPM.Note";
            attached.mime = attachment.content;
            Mailboxes.readMime(attached);
            out.append(itemXml(mailbox, attached, shape, false));
        } else if (shape != null) {
            out.append("<t:Content>").append(Base64.getEncoder().encodeToString(attachment.content)).append("</t:Content>");
        }
        return out.append("</t:").append(element).append('>').toString();
    }

    /** An item's MIME content: a message's own; a contact's as a vCard, a calendar item's as iCalendar, any other's as a message of its subject and body. */
    static byte[] mime(Mailbox mailbox, Item item) throws Exception {
        String kind = kind(item.itemClass);
        if (item.mime != null) {
            return item.mime;
        } else if (kind.equals("Contact")) {
            return vCard(mailbox, item).getBytes("UTF-8");
        } else if (kind.equals("CalendarItem")) {
            StringBuilder out = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Office host stand-in//EWS//EN\r\nMETHOD:PUBLISH\r\nBEGIN:VEVENT\r\n");
            line(out, "UID", item.id);
            line(out, "SUMMARY", item.fields.get("Subject"));
            boolean allDay = "true".equals(value(mailbox, item, "IsAllDayEvent"));
            for (String[] time : new String[][] { { "DTSTART", "Start" }, { "DTEND", "End" } }) {
                String date = item.fields.get(time[1]);
                line(out, time[0] + (allDay ? ";VALUE=DATE" : ""), date == null ? null
                        : DateTimeFormatter.ofPattern(allDay ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss'Z'").format(instant(date).atOffset(ZoneOffset.UTC)));
            }
            line(out, "LOCATION", item.fields.get("Location"));
            line(out, "DESCRIPTION", bodyText(mailbox, item));
            line(out, "ORGANIZER", "mailto:" + mailbox.user);
            for (String role : new String[] { "RequiredAttendees", "OptionalAttendees" }) {
                for (Element attendee : entries(item.fields.get(role))) {
                    line(out, "ATTENDEE;ROLE=" + (role.startsWith("R") ? "REQ" : "OPT") + "-PARTICIPANT", "mailto:" + text(child(child(attendee, "Mailbox"), "EmailAddress")));
                }
            }
            return out.append("END:VEVENT\r\nEND:VCALENDAR\r\n").toString().getBytes("UTF-8");
        }
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress(mailbox.user));
        message.setSubject(item.fields.getOrDefault("Subject", ""), "UTF-8");
        message.setSentDate(java.util.Date.from(instant(value(mailbox, item, "DateTimeCreated"))));
        message.setText(value(mailbox, item, "Body"), "UTF-8", value(mailbox, item, "BodyType").equals("HTML") ? "html" : "plain");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        return out.toByteArray();
    }

    private static String vCard(Mailbox mailbox, Item item) throws Exception {
        Map<String, String> f = item.fields;
        StringBuilder out = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
        line(out, "N", String.join(";", vText(f.get("Surname")), vText(f.get("GivenName")), vText(f.get("MiddleName")), "", ""));
        line(out, "FN", vText(f.get("DisplayName")));
        line(out, "NICKNAME", vText(f.get("NickName")));
        line(out, "ORG", f.get("CompanyName") == null ? null : vText(f.get("CompanyName")) + ";" + vText(f.get("Department")));
        line(out, "TITLE", vText(f.get("JobTitle")));
        line(out, "BDAY", f.get("Birthday") == null ? null : f.get("Birthday").substring(0, 10));
        line(out, "URL", vText(f.get("BusinessHomePage")));
        for (Element entry : entries(f.get("EmailAddresses"))) {
            line(out, "EMAIL;TYPE=INTERNET", vText(entry.getTextContent()));
        }
        for (Element entry : entries(f.get("PhoneNumbers"))) {
            String key = entry.getAttribute("Key");
            String type = key.startsWith("Business") || key.startsWith("CompanyMain") ? "WORK" : key.startsWith("Home") ? "HOME" : key.equals("MobilePhone") ? "CELL" : "VOICE";
            line(out, "TEL;TYPE=" + type + (key.endsWith("Fax") ? ",FAX" : ""), vText(entry.getTextContent()));
        }
        for (Element entry : entries(f.get("PhysicalAddresses"))) {
            String[] parts = { "Street", "City", "State", "PostalCode", "CountryOrRegion" };
            for (int i = 0; i < parts.length; i++) {
                parts[i] = vText(text(child(entry, parts[i])));
            }
            String key = entry.getAttribute("Key");
            line(out, "ADR;TYPE=" + (key.equals("Business") ? "WORK" : key.toUpperCase(Locale.ROOT)), ";;" + String.join(";", parts));
        }
        line(out, "NOTE", vText(bodyText(mailbox, item)));
        return out.append("END:VCARD\r\n").toString();
    }

    private static String vText(String text) {
        return text == null ? "" : text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n").replace("\n", "\\n");
    }

    private static void line(StringBuilder out, String name, String value) {
        if (value != null && !value.isEmpty()) {
            out.append(name).append(':').append(value.replace("\r\n", "\\n").replace("\n", "\\n")).append("\r\n");
        }
    }

    private static String bodyText(Mailbox mailbox, Item item) {
        String body = value(mailbox, item, "Body");
        return value(mailbox, item, "BodyType").equals("HTML") ? Jsoup.parse(body).text() : body;
    }

    /** A stored element, parsed (null for none). */
    private static Element stored(String value) throws Exception {
        return value == null ? null : kids(parse(new InputSource(new StringReader("<w xmlns:t=\"" + TYPES + "\">" + value + "</w>")))).get(0);
    }

    /** The child elements of a stored element (the entries of a dictionary, the attendees of a list). */
    static List<Element> entries(String value) throws Exception {
        return kids(stored(value));
    }

    /** The MIME content without its attachment part of that file name. */
    private static byte[] withoutPart(byte[] mime, String name) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(mime)) {
            @Override
            protected void updateMessageID() {
                // keeps the message's own Message-ID
            }
        };
        if (removePart(message, name)) {
            message.saveChanges();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        message.writeTo(out);
        return out.toByteArray();
    }

    private static boolean removePart(Part part, String name) throws Exception {
        if (!part.isMimeType("multipart/*")) {
            return false;
        }
        Multipart multipart = (Multipart) part.getContent();
        for (int i = 0; i < multipart.getCount(); i++) {
            BodyPart child = multipart.getBodyPart(i);
            if (!child.isMimeType("multipart/*") && Mailboxes.isAttachment(child) && name.equals(Mailboxes.partName(child))) {
                multipart.removeBodyPart(i);
                part.setContent(multipart);
                return true;
            }
            if (removePart(child, name)) {
                return true;
            }
        }
        return false;
    }

    /** The server's time zones (or those of ids): each IANA zone of the JDK with its standard offset and daylight rules, named as Exchange names them, "(UTC+05:45) Kathmandu". */
    private static String timeZones(Element ids) {
        Set<String> wanted = new TreeSet<>();
        for (Element id : kids(ids)) {
            wanted.add(text(id));
        }
        StringBuilder out = new StringBuilder("<m:TimeZoneDefinitions>");
        for (String id : new TreeSet<>(ZoneId.getAvailableZoneIds())) {
            List<ZoneOffsetTransitionRule> rules = ZoneId.of(id).getRules().getTransitionRules();
            if (!id.matches("(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/[^/]+") || !wanted.isEmpty() && !wanted.contains(id)
                    || rules.stream().anyMatch(rule -> rule.getDayOfWeek() == null)) {
                continue;
            }
            ZoneOffset standard = ZoneId.of(id).getRules().getStandardOffset(Instant.now());
            String name = "(UTC" + (standard.getTotalSeconds() == 0 ? "" : standard.getId()) + ") " + id.substring(id.indexOf('/') + 1).replace('_', ' ');
            out.append("<t:TimeZoneDefinition Id=\"").append(id).append("\" Name=\"").append(Mailboxes.escape(name)).append("\"><t:Periods>");
            out.append("<t:Period Bias=\"").append(duration(-standard.getTotalSeconds())).append("\" Name=\"Standard\" Id=\"Std\"/>");
            for (ZoneOffsetTransitionRule rule : rules) {
                if (!rule.getOffsetAfter().equals(standard)) {
                    out.append("<t:Period Bias=\"").append(duration(-rule.getOffsetAfter().getTotalSeconds())).append("\" Name=\"Daylight\" Id=\"Dlt\"/>");
                }
            }
            out.append("</t:Periods><t:TransitionsGroups><t:TransitionsGroup Id=\"0\">");
            if (rules.isEmpty()) {
                out.append("<t:Transition><t:To Kind=\"Period\">Std</t:To></t:Transition>");
            }
            for (ZoneOffsetTransitionRule rule : rules) {
                LocalDateTime at = rule.getTimeDefinition().createDateTime(LocalDateTime.of(2001, 1, 1, 0, 0).plusSeconds(rule.getLocalTime().toSecondOfDay()),
                        rule.getStandardOffset(), rule.getOffsetBefore());
                int day = rule.getDayOfMonthIndicator();
                int occurrence = day < 0 || day + 6 >= rule.getMonth().length(false) ? -1 : (day - 1) / 7 + 1;
                out.append("<t:RecurringDayTransition><t:To Kind=\"Period\">").append(rule.getOffsetAfter().equals(standard) ? "Std" : "Dlt")
                        .append("</t:To><t:TimeOffset>").append(duration(at.toLocalTime().toSecondOfDay())).append("</t:TimeOffset><t:Month>")
                        .append(rule.getMonth().getValue()).append("</t:Month><t:DayOfWeek>")
                        .append(rule.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH)).append("</t:DayOfWeek><t:Occurrence>")
                        .append(occurrence).append("</t:Occurrence></t:RecurringDayTransition>");
            }
            out.append("</t:TransitionsGroup></t:TransitionsGroups><t:Transitions><t:Transition><t:To Kind=\"Group\">0</t:To></t:Transition></t:Transitions></t:TimeZoneDefinition>");
        }
        return out.append("</m:TimeZoneDefinitions>").toString();
    }

    /** An xs:duration of whole minutes, as EWS writes biases and offsets. */
    private static String duration(int seconds) {
        int minutes = Math.abs(seconds) / 60;
        return (seconds < 0 ? "-" : "") + "PT" + minutes / 60 + "H" + (minutes % 60 == 0 ? "" : minutes % 60 + "M");
    }

    /** Whether an object passes a restriction (no restriction passes all); value gives its properties by name. */
    private static boolean matches(Element restriction, Function<String, String> value) {
        if (restriction == null) {
            return true;
        }
        List<Element> kids = kids(restriction);
        switch (restriction.getLocalName()) {
        case "Restriction":
            return kids.isEmpty() || matches(kids.get(0), value);
        case "And":
            return kids.stream().allMatch(kid -> matches(kid, value));
        case "Or":
            return kids.stream().anyMatch(kid -> matches(kid, value));
        case "Not":
            return !matches(kids.get(0), value);
        case "Exists":
            return value.apply(name(kids.get(0))) != null;
        case "Contains": {
            String have = value.apply(name(kids.get(0)));
            String want = child(restriction, "Constant").getAttribute("Value");
            if (have == null) {
                return false;
            }
            if (restriction.getAttribute("ContainmentComparison").startsWith("IgnoreCase")) {
                have = have.toLowerCase(Locale.ROOT);
                want = want.toLowerCase(Locale.ROOT);
            }
            switch (restriction.getAttribute("ContainmentMode")) {
            case "FullString":
                return have.equals(want);
            case "Prefixed":
                return have.startsWith(want);
            default:
                return have.contains(want);
            }
        }
        default:
            String have = value.apply(name(kids.get(0)));
            Element other = kids(kids.get(1)).get(0);
            String want = other.getLocalName().equals("Constant") ? other.getAttribute("Value") : value.apply(name(other));
            if (have == null || want == null) {
                return false;
            }
            int order = compare(have, want);
            switch (restriction.getLocalName()) {
            case "IsEqualTo":
                return order == 0;
            case "IsNotEqualTo":
                return order != 0;
            case "IsGreaterThan":
                return order > 0;
            case "IsGreaterThanOrEqualTo":
                return order >= 0;
            case "IsLessThan":
                return order < 0;
            case "IsLessThanOrEqualTo":
                return order <= 0;
            default:
                return false;
            }
        }
    }

    /** Orders two property values as numbers, else as dates, else as text without case. */
    static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            // not numbers
        }
        try {
            return instant(a).compareTo(instant(b));
        } catch (RuntimeException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    static Instant instant(String date) {
        return date.matches(".*([zZ]|[+-]\\d\\d:\\d\\d)") ? OffsetDateTime.parse(date).toInstant() : LocalDateTime.parse(date).toInstant(ZoneOffset.UTC);
    }

    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** A property path's name: a FieldURI's element name (item:Subject is Subject), an indexed one's dictionary (PhoneNumbers), an extended one's key. */
    static String name(Element path) {
        if (path.getLocalName().equals("ExtendedFieldURI")) {
            String tag = path.getAttribute("PropertyTag");
            return "ExtendedProperty:" + (!tag.isEmpty() ? "0x" + Integer.toHexString(Integer.decode(tag))
                    : path.getAttribute("DistinguishedPropertySetId") + path.getAttribute("PropertySetId") + ":" + path.getAttribute("PropertyName")
                            + path.getAttribute("PropertyId"));
        }
        String[] uri = path.getAttribute("FieldURI").split(":");
        return path.getLocalName().equals("IndexedFieldURI") ? uri[1] + (uri[1].endsWith("Address") ? "es" : "s") : uri[1];
    }

    static Element parse(InputSource source) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(source).getDocumentElement();
    }

    static List<Element> kids(Element element) {
        List<Element> kids = new ArrayList<>();
        for (Node node = element == null ? null : element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                kids.add((Element) node);
            }
        }
        return kids;
    }

    static Element child(Element element, String localName) {
        for (Element kid : kids(element)) {
            if (kid.getLocalName().equals(localName)) {
                return kid;
            }
        }
        return null;
    }

    static String text(Element element) {
        return element == null ? null : element.getTextContent().trim();
    }

    /** An element as it is stored: in the types namespace's "t:" prefix, without namespace declarations. */
    static String xml(Element element) {
        StringBuilder out = new StringBuilder("<t:" + element.getLocalName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            if (!attribute.getNodeName().startsWith("xmlns")) {
                out.append(' ').append(attribute.getNodeName()).append("=\"").append(Mailboxes.escape(attribute.getNodeValue())).append('"');
            }
        }
        if (!element.hasChildNodes()) {
            return out.append("/>").toString();
        }
        out.append('>');
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            out.append(node instanceof Element ? xml((Element) node) : node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE
                    ? Mailboxes.escape(node.getNodeValue()) : "");
        }
        return out.append("</t:").append(element.getLocalName()).append('>').toString();
    }
}
