package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

class SearchExecutor extends ImapOperation {
    private final BaseSearchConditions searchConditions;

    public SearchExecutor(IConnection connection, BaseSearchConditions searchConditions) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.searchConditions = searchConditions;
    }

    public SearchExecutor(EmailClient client, BaseSearchConditions searchConditions) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.searchConditions = searchConditions;
    }

    @Override
    void execute() {
        if (getSession().getXgmSupported() != null && getSession().getXgmSupported().booleanValue()) {
            searchXgmThreads();
        } else {
            searchThreads();
        }
    }

    private void searchThreads() {
        ThreadSearchConditions conditions = CastHelper.tryCast(this.searchConditions, ThreadSearchConditions.class);
        if (conditions == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ThreadSearchCommand command = new ThreadSearchCommand(this, conditions);
        command.run();
        setResults(command.getResults());
    }

    private void searchXgmThreads() {
        XGMThreadSearchConditions conditions = CastHelper.tryCast(this.searchConditions, XGMThreadSearchConditions.class);
        if (conditions == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (conditions.getConversationId() != null) {
            this.searchByConversationId(conditions);
        } else {
            this.searchImapThreads(conditions);
        }
    }

    private void searchImapThreads(XGMThreadSearchConditions conditions) {
        List<ImapSearchTerm> searchAncor = new List<ImapSearchTerm>();
        if (!StringUtils.isNullOrEmpty(conditions.getCharset())) {
            searchAncor.addItem(new ImapSearchTerm(StringDecoder.decode(new byte[]{}) + conditions.getCharset()));
        }
        if (conditions.getSinceDate() != null) {
            String since = conditions.getSinceDate().toString(StringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.DefaultCharset.getInstance());
            searchAncor.addItem(new ImapSearchTerm(StringDecoder.decode(new byte[]{}) + since));
        }
        if (!StringUtils.isNullOrEmpty(conditions.getText())) {
            searchAncor.addItem(new ImapSearchTerm(StringDecoder.decode(new byte[]{}) + conditions.getText() + "\""));
        }
        ImapSearchCommand searchCommand = new ImapSearchCommand(this, searchAncor.toArray(new ImapSearchTerm[0]));
        searchCommand.run();
        ImapFetchCommand2 fetchCommand = new ImapFetchCommand2(this, searchCommand.getMessageIds(), 0L, Array.toGenericList(new String[0]), 1);
        fetchCommand.run();

        // Group fetched messages by conversation, ordered by sequence number.
        TreeMap<String, TreeMap<Integer, ImapMessageInfo>> threads = new TreeMap<String, TreeMap<Integer, ImapMessageInfo>>();

        for (ImapMessageInfo message : fetchCommand.getMessageInfos()) {
            if (!threads.containsKey(message.getConversationId())) {
                threads.put(message.getConversationId(), new TreeMap<Integer, ImapMessageInfo>());
            }
            threads.get(message.getConversationId()).put(message.getSequenceNumber(), message);
        }
        List<MessageThreadResult> threadList = new List<MessageThreadResult>();
        for (String conversationId : threads.keySet()) {
            TreeMap<Integer, ImapMessageInfo> messagesThread = threads.get(conversationId);
            MessageThreadResult threadResult = new MessageThreadResult();
            threadResult.setConversationId(conversationId);
            threadResult.setUseUId(conditions.getUseUId());
            ImapMessageInfo executeMessage = messagesThread.get(messagesThread.firstKey());
            threadResult.setSequenceNumber(messagesThread.firstKey().intValue());
            threadResult.setUniqueId(executeMessage.getUniqueId());
            threadResult.setChildMessages(new List<MessageThreadResult>());
            for (Integer seqNumber : messagesThread.keySet()) {
                if (seqNumber.equals(messagesThread.firstKey())) {
                    continue;
                }
                MessageThreadResult childResult = new MessageThreadResult();
                childResult.setParent(threadResult);
                threadResult.getChildMessagesList().add(childResult);
                ImapMessageInfo message = messagesThread.get(seqNumber);

                childResult.setConversationId(conversationId);
                childResult.setUseUId(conditions.getUseUId());

                childResult.setUniqueId(message.getUniqueId());
                childResult.setSequenceNumber(message.getSequenceNumber());
            }
            threadList.add(threadResult);
        }
        setResults(threadList);

    }

    private void searchByConversationId(XGMThreadSearchConditions conditions) {
        XgmThreadSearchCommand command = new XgmThreadSearchCommand(this, conditions);
        command.run();
        setResults(command.getResults());
    }
}
