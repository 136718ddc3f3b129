/*
 * Builds a collection of POP3 message infos, optionally narrows it by UIDs, sequence numbers or a
 * MailQuery, and can load each message's headers with TOP commands. execute drives everything: an
 * optional login first, then the message list from the session or a LIST command. Filtering
 * follows, then header fetching, either spread round-robin over pooled connections or run on this
 * connection. A MailQuery is serialized to filter XML and evaluated recursively over AND/OR groups
 * and field conditions. One shared index map resolves condition types, field names and operators.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.XmlFilterWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3MessageInfoLoader extends ImapBaseCommand
{
    /**
     * Bit value 1 turns on header fetching with TOP commands; the query constructors can clear it.
     */
    private int fetchFlags = 1;
    private MailQuery query = null;
    private boolean refresh = false;
    /**
     * Passed unchanged to every TopResponseCommand and never changed here.
     */
    private int parallelism = 1;

    /**
     * Set at the start of execute; its socket supplies the cached message list.
     */
    private Pop3SessionState session;
    /**
     * Working collection; each filtering step replaces it with a new, narrower collection.
     */
    private Pop3MessageInfoCollection messages;
    private Iterable<String> uids = null;
    private Iterable<Integer> sequenceNumbers = null;

    /**
     * The trailing parameter is never read. Iterable<String> and Iterable<Integer> erase to the
     * same type, so the boolean and int third parameters are what keep these overloads distinct.
     */
    public Pop3MessageInfoLoader(IConnection connection, Iterable<String> uids, boolean unused)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.uids = uids;
    }

    public Pop3MessageInfoLoader(EmailClient client, Iterable<String> uids, boolean unused)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.uids = uids;
    }

    public Pop3MessageInfoLoader(IConnection connection, Iterable<Integer> sequenceNumbers, int unused)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.sequenceNumbers = sequenceNumbers;
    }

    public Pop3MessageInfoLoader(EmailClient client, Iterable<Integer> sequenceNumbers, int unused)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * refresh makes execute log in again before listing; fetchFlags is read as bits.
     */
    public Pop3MessageInfoLoader(IConnection connection, MailQuery query, boolean refresh, int fetchFlags)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.query = query;
        this.refresh = refresh;
        this.fetchFlags = fetchFlags;
    }

    public Pop3MessageInfoLoader(EmailClient client, MailQuery query, boolean refresh, int fetchFlags)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.query = query;
        this.refresh = refresh;
        this.fetchFlags = fetchFlags;
    }

    @Override
    void execute()
    {
        this.session = this.getActiveConnection();
        // Login runs before any listing, so a refreshed session is used for everything that
        // follows.
        if (this.refresh)
            new Pop3LoginCommand(this).run();

        Pop3ServerInfo serverInfo = this.getServerInfo();
        // The Boolean may be null, which counts as false. UIDs are retrieved only when it is true;
        // otherwise a UID-based request is rejected before any listing is done.
        if ((serverInfo.getSecureConnection() != null ? 1 : 0) != 0 && serverInfo.getSecureConnection().booleanValue())
        {
            new UidlCommand(this).run();
        }
        else if (this.uids != null && hasItems(this.uids))
        {
            throw new AsposeNotSupportedException("Operation '{0}' is not supported", StringDecoder.decode(new byte[]{}));
        }

        // A list already held by the session socket is reused. A LIST command runs only when that
        // yields null, and the empty-collection fallback keeps messages non-null for every later
        // step.
        this.messages = IndexedStringMap.toMessageInfoCollection(this.session.getSocket());

        if (this.messages == null)
        {
            Pop3ListCommand listCommand = new Pop3ListCommand(this);
            listCommand.run();
            Pop3MessageInfoCollection collection = listCommand.getResult();
            if (collection == null)
            {
                collection = new Pop3MessageInfoCollection();
            }
            this.messages = collection;
        }

        // Keeps the order of the requested UIDs and silently drops those with no matching message.
        if (this.uids != null && hasItems(this.uids))
        {
            Pop3MessageInfoCollection collection  = new Pop3MessageInfoCollection();
            for (String item : this.uids)
            {
                Pop3MessageInfo msg = this.messages.getMessage(item);
                if (msg != null)
                {
                    collection.addItem(msg);
                }
            }
            this.messages = collection;
        }

        // Runs on the output of the UID filter, so when both filters are given a message must pass
        // both.
        if (this.sequenceNumbers != null && hasItems(this.sequenceNumbers))
        {
            Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
            for (int item : this.sequenceNumbers)
            {
                Pop3MessageInfo msg = this.messages.getMessage(item);
                if (msg != null)
                {
                    collection.addItem(msg);
                }
            }
            this.messages = collection;
        }

        // Mode 0 uses extra pooled connections and mode 1 uses this connection only. Any other
        // mode throws, even when the list is empty.
        if ((this.fetchFlags & 1) != 0)
        {
            switch (this.getMultiConnectionMode())
            {
                case 0:
                    fetchInParallel();
                    break;
                case 1:
                    fetchSequentially();
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(MultiConnectionMode.class, this.getMultiConnectionMode()));
            }
        }

        // The unfiltered result is set first and then replaced when a query is present. Query
        // matching sees the fields as left by the fetch step.
        this.setResult(this.messages);

        if (this.query != null)
        {
            Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
            for (Pop3MessageInfo msg : this.messages)
                if (matchesQuery(msg, this.query))
                {
                    collection.addItem(msg);
                }
            this.setResult(collection);
        }
    }

    /**
     * Round-robin split: with 5 messages and 2 sessions the indices run 0,1,0,1,0, so the first
     * session gets messages 1, 3 and 5 and the second gets 2 and 4. A session that receives no
     * messages gets no key.
     */
    private Dictionary<Pop3SessionState, List<Pop3MessageInfo>> distributeAcrossSessions(Pop3MessageInfoCollection collection, final List<Pop3SessionState> sessions)
    {
        Dictionary<Pop3SessionState, List<Pop3MessageInfo>> result = new Dictionary<Pop3SessionState, List<Pop3MessageInfo>>();

        int sessionIndex = -1;
        for (Pop3MessageInfo item : collection)
        {
            sessionIndex++;
            if (sessionIndex >= sessions.size())
        {
            sessionIndex = 0;
        }

        Pop3SessionState key = sessions.get_Item(sessionIndex);
            if (!result.containsKey(key))
            {
                result.addItem(key, new List<Pop3MessageInfo>());
            }
            result.get_Item(key).addItem(item);
        }

        return result;
    }

    private void fetchInParallel()
    {
        // Uses the smaller of the message count and the server's connection limit, so no more
        // connections are opened than there are messages. With no messages none are opened.
        int numberOfSessionsToUse = this.messages.size() < this.getServerInfo().getMaxConnections() ? this.messages.size() : this.getServerInfo().getMaxConnections();
        final List<Pop3SessionState> sessions = new List<Pop3SessionState>();
        try
        {
            for (int i = 0; i < numberOfSessionsToUse; i++)
            {
                // Connections are added one by one, so if acquisition fails partway, the finally
                // block still releases those already obtained.
                sessions.addItem(CastHelper.asType(this.getServerInfo().acquireConnection(false, null), Pop3SessionState.class));
            }

            // Both maps are keyed by sequence number, so each message in the list needs a distinct
            // one.
            Dictionary<Integer, Object> topCommands = new Dictionary<Integer, Object>();
            Dictionary<Integer, Pop3MessageInfo> messageInfoMapping = new Dictionary<Integer, Pop3MessageInfo>();

            for (KeyValuePair<Pop3SessionState, List<Pop3MessageInfo>> sessionMsgPair : distributeAcrossSessions(this.messages, sessions))
            {
                Pop3SessionState session = sessionMsgPair.getKey();
                for (Pop3MessageInfo msg : sessionMsgPair.getValue())
                {
                    int sequenceNumber = msg.getSequenceNumber();
                    messageInfoMapping.addItem(sequenceNumber, msg);
                    // Each TOP command is bound to one acquired session through a PooledConnection
                    // carrying that session's connection id.
                    TopResponseCommand topResp = new TopResponseCommand(new PooledConnection(getServerInfo(), session.getConnectionId(), -1), sequenceNumber, this.parallelism);
                    topResp.setTimeout(this.getTimeout());
                    // Every command is begun in this loop and ended only in the next one, so
                    // commands on different sessions are all started before any is waited on.
                    topCommands.addItem(sequenceNumber, topResp.beginExecute(null, null));
                }
            }
            for (KeyValuePair<Integer, Object> item : topCommands)
            {
                // The value stored from beginExecute is the command itself, cast back and passed
                // to its own endExecute before its message is read.
                TopResponseCommand message = (TopResponseCommand)item.getValue();
                message.endExecute(message);
                messageInfoMapping.get_Item(item.getKey()).loadFromMailMessage(message.getMessage());
            }
        }
        catch (RuntimeException exception)
        {
            // Library exceptions pass through unchanged; any other RuntimeException is wrapped in
            // a Pop3Exception.
            if (CastHelper.isType(exception, AsposeException.class))
                throw exception;

            throw new Pop3Exception("Operation failed.", exception);
        }
        finally
        {
            // Release is queued on the thread pool, so the caller does not wait for it. It runs on
            // success and on failure alike.
            ThreadPool.queueWork(new WaitCallback()
            {
                @Override
                public void invoke(Object state)
                {
                    for (Pop3SessionState session : sessions)
                    {
                        // Each release has its own try, so one failing release does not stop the
                        // remaining sessions from being released.
                        try
                        {
                            Pop3MessageInfoLoader.this.getServerInfo().releaseConnections(new int[]{session.getConnectionId()});
                        }
                        catch (RuntimeException exception) { }
                    }
                }
            });
        }

    }

    /**
     * All TOP commands share this loader's own connection. They are keyed by list index rather
     * than sequence number and written back to the same positions.
     */
    private void fetchSequentially()
    {
        Dictionary<Integer, Object> topCommands = new Dictionary<Integer, Object>();
        for (int i = 0; i < this.messages.size(); i++)
        {
            TopResponseCommand topResp = new TopResponseCommand(this, this.messages.get_Item(i).getSequenceNumber(), this.parallelism);
            topCommands.addItem(i, topResp.beginExecute(null, null));
        }
        for (KeyValuePair<Integer, Object> item : topCommands)
        {
            TopResponseCommand message = (TopResponseCommand)item.getValue();
            message.endExecute(message);
            this.messages.get_Item(item.getKey()).loadFromMailMessage(message.getMessage());
        }
    }

    /**
     * Serializes the query as filter XML under the root element, loads it into a MapiItem and
     * evaluates the node picked by the formatted selector. A null msg throws before any work.
     */
    final boolean matchesQuery(Pop3MessageInfo msg, MailQuery query)
    {
        if (msg == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The selector is built from a decoded template filled with the root and node element
        // names.
        String olmXmlNS = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{FilterTags.rootElement, FilterTags.nodeElement});

        MapiItem item = new MapiItem();
        MemoryStream olmFilterMemoryStream = new MemoryStream();
        try
        {
            XmlFilterWriter writer = XmlFilterWriter.create(olmFilterMemoryStream);
            writer.writeStartElement(FilterTags.rootElement);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();

            // Rewinds the stream after flushing; without this, load would start reading at the end
            // of the written XML.
            olmFilterMemoryStream.seek(0L, 0);
            item.load(olmFilterMemoryStream);
            writer.close();
        }
        finally
        {
            // The stream is disposed even when writing or loading throws.
            if (olmFilterMemoryStream != null)
                olmFilterMemoryStream.dispose();
        }

        return matchesExpression(msg, item.selectSingleNode(olmXmlNS));
    }

    /**
     * Evaluates one filter node recursively. A node with a condition-type attribute is an AND or
     * OR group over its children, a node with a field attribute is a single condition, and a node
     * with neither, or with no attributes, yields false.
     */
    private boolean matchesExpression(Pop3MessageInfo msg, OlmPropertyNode node)
    {
        if (msg == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (node == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        boolean matched = false;
        if (node.getAttributes() != null)
        {
            if (node.getAttributes().getNamedItem(FilterTags.conditionTypeAttribute) != null)
            {
                final String tag = node.getAttributes().getNamedItem(FilterTags.conditionTypeAttribute).getValue();
                // Condition types use indices 0 and 1 of the shared operators map.
                switch (operators.getIndex(tag))
                {
                    // AND: matched ends false as soon as a child fails. A group with no children
                    // also yields false, because matched starts false.
                    case 0:
                    {
                        // stops at the first child that does not match
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            if (!(matched = matchesExpression(msg, (OlmPropertyNode) iterator.next())))
                            {
                                break;
                            }
                        }
                        break;
                    }
                    // OR: matched ends true at the first child that matches, and stays false when
                    // no child matches or there are no children.
                    case 1:
                    {
                        // stops at the first child that matches
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            if ((matched = matchesExpression(msg, (OlmPropertyNode) iterator.next())))
                            {
                                break;
                            }
                        }
                        break;
                    }
                    // Any other condition type leaves matched false.
                    default:
                        break;
                }
            }
            else if (node.getAttributes().getNamedItem(FilterTags.fieldAttribute) != null)
            {
                matched = matchesCondition(msg, node);
            }
        }

        return matched;
    }

    /**
     * Evaluates one field condition. Field, operation and value attributes are each required, and
     * a missing one throws. An empty field or operation yields false, while an empty value is
     * allowed.
     */
    private boolean matchesCondition(Pop3MessageInfo msg, OlmPropertyNode node)
    {
        if (msg == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (node == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (node.getAttributes() != null)
        {
            // Comparisons are case-sensitive unless a match-case attribute is present and parses
            // otherwise.
            boolean matchCase = true;

            if (node.getAttributes().getNamedItem(FilterTags.matchCaseAttribute) != null)
            {
                // The one-element array carries the parsed value back, since Java has no out
                // parameters.
                boolean[] refMatchCase = {matchCase};
                BoolParser.tryParse(node.getAttributes().getNamedItem(FilterTags.matchCaseAttribute).getValue(),
                        refMatchCase);

                matchCase = refMatchCase[0];
            }

            String field;
            String operation;
            String textValue;

            if (node.getAttributes().getNamedItem(FilterTags.fieldAttribute) != null)
            {
                field = node.getAttributes().getNamedItem(FilterTags.fieldAttribute).getValue();
            }
            else
            {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (node.getAttributes().getNamedItem(FilterTags.operationAttribute) != null)
            {
                operation = node.getAttributes().getNamedItem(FilterTags.operationAttribute).getValue();
            }
            else
            {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (node.getAttributes().getNamedItem(FilterTags.valueAttribute) != null)
            {
                textValue = node.getAttributes().getNamedItem(FilterTags.valueAttribute).getValue();
            }
            else
            {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (StringUtils.isNullOrEmpty(field) || StringUtils.isNullOrEmpty(operation))
            {
                return false;
            }

            // Field names sit at indices 2 to 6 of the shared map: To, CC, From, Subject and the
            // date. Any other field throws.
            switch (operators.getIndex(field))
            {
                case 2:
                    return matchesString(msg.getTo().toString(), operation, textValue, matchCase);
                case 3:
                    return matchesString(msg.getCC().toString(), operation, textValue, matchCase);
                case 4:
                    return matchesString(msg.getFrom().toString(), operation, textValue, matchCase);
                case 5:
                    return matchesString(msg.getSubject(), operation, textValue, matchCase);
                case 6:
                    // A value shorter than 12 characters is compared against the date part of the
                    // timestamp only. For example, a 10-character value compares with getDate(),
                    // while a 19-character value compares with the full timestamp.
                    DateTime date = (textValue.length() < 12) ? msg.getTimestamp().getDate() : msg.getTimestamp();
                    // The value is parsed with the invariant culture, and clones of both values
                    // are passed to the comparison.
                    return matchesDate(date.Clone(), operation, DateTime.parse(textValue, CultureProvider.getInvariantCulture()).Clone());
                default:
                    throw new AsposeNotSupportedException(StringUtils.format("Field '{0}' is not supported", new Object[]{field}));
            }
        }

        return false;
    }

    /**
     * String operators sit at indices 7 to 12. matchCase picks EncodingUtils.getComparison() for
     * the case-sensitive path and the other indexOf or areEqual path otherwise.
     */
    private boolean matchesString(String msgStrValue, String op, String cmpValue, boolean matchCase)
    {
        switch (operators.getIndex(op))
        {
            case 7: // Is Empty
                return StringUtils.isNullOrEmpty(msgStrValue);
            case 8: // Is Not Empty
                return !StringUtils.isNullOrEmpty(msgStrValue);
            case 9: // Contains
            {
                // A null message value is treated as an empty string, so Contains on a null field
                // only matches what an empty string contains.
                String query = (msgStrValue == null) ? "" : msgStrValue;
                String text = (msgStrValue == null) ? "" : msgStrValue;
                return matchCase ? (StringUtils.indexOf(query, cmpValue, EncodingUtils.getComparison()) != -1) : (StringUtils.indexOf(text, cmpValue, (short) 4) != -1);
            }
            case 10: // Does Not Contain
            {
                String query = (msgStrValue == null) ? "" : msgStrValue;
                String text = (msgStrValue == null) ? "" : msgStrValue;
                return matchCase ? (StringUtils.indexOf(query, cmpValue, EncodingUtils.getComparison()) == -1) : (StringUtils.indexOf(text, cmpValue, (short) 4) == -1);
            }
            case 11: // equals
            {
                String query = (msgStrValue == null) ? "" : msgStrValue;
                String text = (msgStrValue == null) ? "" : msgStrValue;
                return matchCase ? StringUtils.areEqualWithComparison(query, cmpValue, EncodingUtils.getComparison())
                        : StringUtils.areEqual(text, cmpValue);
            }
            case 12: // not equals
            {
                String query = (msgStrValue == null) ? "" : msgStrValue;
                String text = (msgStrValue == null) ? "" : msgStrValue;
                return matchCase ? !StringUtils.areEqualWithComparison(query, cmpValue, EncodingUtils.getComparison())
                        : !StringUtils.areEqual(text, cmpValue);
            }
            // Date-only operators such as "<" land here for string fields and throw.
            default:
                throw new AsposeNotSupportedException(StringUtils.format("Operator '{0}' is not supported", new Object[]{op}));
        }
    }

    /**
     * Date operators sit at indices 11 to 16. For example, a message date earlier than the parsed
     * value with "<" returns true. String-only operators throw here.
     */
    private boolean matchesDate(DateTime msgDateValue, String op, DateTime cmpValue)
    {
        if (StringUtils.isNullOrEmpty(op))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (operators.getIndex(op))
        {
            case 11: // equals
                return DateTime.op_Equality(msgDateValue, cmpValue);
            case 12: // not equals
                return DateTime.op_Inequality(msgDateValue, cmpValue);
            case 13: // less
                return DateTime.op_LessThan(msgDateValue, cmpValue);
            case 14: // great or equal
                return DateTime.op_GreaterThanOrEqual(msgDateValue, cmpValue);
            case 15: // great
                return DateTime.op_GreaterThan(msgDateValue, cmpValue);
            case 16: // less or equal
                return DateTime.op_LessThanOrEqual(msgDateValue, cmpValue);
            default:
                throw new AsposeNotSupportedException(StringUtils.format("Operator '{0}' is not supported", new Object[]{op}));
        }
    }

    /**
     * Seventeen entries shared by condition types, fields and operators; each lookup elsewhere
     * depends on these positions. "=" and "!=" at 11 and 12 serve both string and date
     * comparisons, and "<", ">=", ">" and "<=" fill 13 to 16.
     */
    private static final EnumIndexMap operators = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}),
            "",
            "",
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "=",
            "!=",
            "<",
            ">=",
            ">",
            "<=");
}
