package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexPattern;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.xml.XmlDoc;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BounceAnalyzer {
    private static final EnumIndexMap KEYWORD_INDEX = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    static final String KEYWORDS_RESOURCE = StringDecoder.decode(new byte[]{});

    public final BounceResult analyzeMapi(MapiMessage msg) {
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        MailMessage message = ContentHandlerRegistry.getInstance().findHandler((msg.getMessageClass() == null ? null : msg.getMessageClass())).convert(msg);
        return this.analyzeMessage(message);
    }

    public final BounceResult analyzeMessage(MailMessage msg) {
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        BounceResult result = new BounceResult();
        this.checkContentType(msg, result);
        if (result.isBounced() && msg.getAttachments().size() > 0) {
            if ((StringDecoder.decode(new byte[]{}).equals(msg.getAttachments().get_Item(0).getName()))) {
                this.parseDeliveryStatus(CastHelper.safeCast(msg.getAttachments().get_Item(0).getDataStream(), MemoryStream.class), result);
            } else {
                if ((msg.getAttachments().get_Item(0).getContentType() != null) && (StringDecoder.decode(new byte[]{}).equals(msg.getAttachments().get_Item(0).getContentType().getMediaType()))) {
                    result.setOriginalMessage(MailMessage.loadMessageInternal(msg.getAttachments().get_Item(0).getDataStream()));
                }
                this.scanKeywords(msg, result);
            }
            if (msg.getAttachments().size() > 1) {
                if (msg.getAttachments().get_Item(1).getContentType() != null) {
                    if ((StringDecoder.decode(new byte[]{}).equals(msg.getAttachments().get_Item(1).getContentType().getMediaType()))) {
                        result.setOriginalMessage(MailMessage.loadMessageInternal(msg.getAttachments().get_Item(1).getDataStream()));
                    }
                }
            }
        }
        if (!result.isBounced()) {
            this.checkRecipientHeader(msg, result);
        }
        if (!result.isBounced()) {
            this.scanKeywords(msg, result);
        }
        return result;
    }

    private void checkRecipientHeader(MailMessage message, BounceResult result) {
        String value = (String)message.getHeaders()
                .getFirstValue(StringDecoder.decode(new byte[]{}));
        if (!StringUtils.isNullOrEmpty(value)) {
            result.setBounced(true);
            result.setAction(4);
            result.setRecipient(value);
        }
    }

    private void checkContentType(MailMessage message, BounceResult result) {
        ContentType ct = (ContentType)message.getHeaders()
                .getFirstValue(StringDecoder.decode(new byte[]{}));
        if (ct != null) {
            if ((ct.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) && (StringDecoder.decode(new byte[]{}).equals(ct.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))) {
                result.setBounced(true);
            }
        }
    }

    private void parseDeliveryStatus(MemoryStream memoryStream, BounceResult bounceResult) {
        String deliveryStatus = EncodingProvider.getDefaultEncoding().getString(memoryStream.toArray());
        String[] statusLines = StringUtils.splitByStrings(deliveryStatus, new String[]{StringDecoder.decode(new byte[]{})}, 1);
        for (String line : statusLines) {
            String[] pair = StringUtils.splitByChars(line, new char[]{}, (short)1);
            if (pair.length == 2) {
                switch (KEYWORD_INDEX.getIndex(pair[0])) {
                    case 0: {
                        bounceResult.setRecipient(StringUtils.trim(StringUtils.replace(StringUtils.trim(pair[1]), StringDecoder.decode(new byte[]{}), StringUtils.EMPTY)));
                        break;
                    }
                    case 1: {
                        if (StringDecoder.decode(new byte[]{}).equals(StringUtils.trim(pair[1]))) {
                            bounceResult.setAction(4);
                        }
                        else if (StringDecoder.decode(new byte[]{}).equals(StringUtils.trim(pair[1]))) {
                            bounceResult.setAction(1);
                        }
                        break;
                    }
                    case 2: {
                        bounceResult.setReason(StringUtils.trim(pair[1]));
                        break;
                    }
                    case 3: {
                        bounceResult.setStatus(StringUtils.trim(pair[1]));
                        break;
                    }
                }
            }
        }
    }

    private void scanKeywords(MailMessage message, BounceResult result) {
        XmlDoc keywords = this.loadKeywords();
        int foundCount = 0;
        for (XmlElement keyword : (Iterable<XmlElement>) keywords.selectNodes(StringDecoder.decode(new byte[]{}))) {
            int value = foundCount;
            int matched = 0;
            if (!"".equals(StringUtils.trim(keyword.getAttribute(StringDecoder.decode(new byte[]{})))) && message.getFrom() != null && !StringUtils.isNullOrEmpty(message.getFrom().getAddress()) && StringUtils.indexOf(message.getFrom().getAddress(), keyword.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != -1) {
                ++matched;
            }
            if (message.getSubject() != null && !"".equals(StringUtils.trim(keyword.getAttribute(StringDecoder.decode(new byte[]{}))))) {
                if (StringUtils.indexOf(message.getSubject(), keyword.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != -1) {
                    ++matched;
                }
            }
            if (!"".equals(StringUtils.trim(keyword.getAttribute(StringDecoder.decode(new byte[]{}))))) {
                if (StringUtils.indexOf(message.getBody(), keyword.getAttribute(StringDecoder.decode(new byte[]{})), (short)5) != -1) {
                    ++matched;
                    this.applyAction(keyword, result);
                }
            }
            foundCount = Math.max(matched, value);
            if (foundCount > 1) {
                String body = message.getBody();
                int index = Math.max(StringUtils.indexOf(body, keyword.getAttribute(StringDecoder.decode(new byte[]{})), (short)5), 0);
                String pattern = StringDecoder.decode(new byte[]{});
                RegexMatch match = new RegexPattern(pattern).match(body, index);
                if (match != null) {
                    if (match.isSuccess()) {
                        result.setRecipient(match.getValue());
                    }
                }
                result.setBounced(true);
                if (result.getAction() != 0) {
                    if (!StringUtils.isNullOrEmpty(result.getRecipient())) {
                        break;
                    }
                }
            }
        }
    }

    private void applyAction(XmlElement keyword, BounceResult result) {
        switch (KEYWORD_INDEX.getIndex(keyword.getAttribute(StringDecoder.decode(new byte[]{})))) {
            case 4: {
                result.setAction(4);
                break;
            }
            case 5: {
                result.setAction(1);
                break;
            }
            case 6: {
                result.setAction(5);
                break;
            }
            case 7: {
                result.setAction(3);
                break;
            }
            case 8: {
                result.setAction(2);
                break;
            }
        }
    }

    private XmlDoc loadKeywords() {
        XmlDoc keywords = new XmlDoc();
        Stream kwStream = ResourceLoader.getInstance().getStream(CastHelper.toType(BounceAnalyzer.class), KEYWORDS_RESOURCE);
        try {
            keywords.load(kwStream);
        }
        finally {
            if (kwStream != null) {
                kwStream.dispose();
            }
        }
        return keywords;
    }
}
