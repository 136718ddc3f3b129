/*
 * Maps content-type names to message converters through one shared registry. A lookup tries an
 * exact key, then any key the name starts with, then one further prefix that chooses between two
 * converter types. When nothing matches, a lazily created default converter is used. Callers
 * receive what newConverter returns for the chosen converter.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

final class ContentHandlerRegistry {
    private MapiMessageConverter fallbackHandler;

    /**
     * The constructor fills handlers, and that field already exists here: it is an instance field,
     * so its initializer runs before this body even though it is declared below the static
     * instance.
     */
    private ContentHandlerRegistry() {
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new DirectMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new StyledMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new SharedMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new SharedMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new AuxiliaryMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new ExtendedMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new EncodedMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new MarkedMessageConverter());
        handlers.addItem(ByteStringDecoder.decode(new byte[]{}), new FallbackMessageConverter());
    }

    /**
     * Creates the default converter on the first call and keeps it; every call returns its
     * newConverter result.
     */
    public final MapiMessageConverter getHandler() {
        if (fallbackHandler == null)
            fallbackHandler = new DefaultMessageConverter();
        return fallbackHandler.newConverter();
    }

    private static final ContentHandlerRegistry instance = new ContentHandlerRegistry();
    private final Dictionary<String, MapiMessageConverter> handlers = new Dictionary<String, MapiMessageConverter>();

    public static ContentHandlerRegistry getInstance() {
        return instance;
    }

    /**
     * A null name returns getHandler directly; otherwise an unmatched name falls back to
     * getHandler before newConverter is applied.
     */
    final MapiMessageConverter findHandler(String contentTypeName) {
        MapiMessageConverter handler = null;
        if (contentTypeName == null)
            return getHandler();
        handler = lookupHandler(contentTypeName);
        if (handler == null)
            handler = getHandler();
        return handler.newConverter();
    }

    private MapiMessageConverter lookupHandler(String contentTypeName) {
        if (handlers.containsKey(contentTypeName))
            return handlers.get_Item(contentTypeName);
        // Prefix matching uses comparison mode 5 and returns the first key, in the dictionary's
        // key order, that the name starts with, so with overlapping keys that order decides.
        for (String typeSpec : handlers.getKeys()) {
            if (StringUtils.startsWith(contentTypeName, typeSpec, (short) 5))
                return handlers.get_Item(typeSpec);
        }
        if (StringUtils.startsWith(contentTypeName, ByteStringDecoder.decode(new byte[]{}), (short) 5)) {
            if (StringMatchHelper.containsText(contentTypeName, ByteStringDecoder.decode(new byte[]{})))
                return new MarkedMessageConverter();

            else {
                return new FallbackMessageConverter();
            }
        }
        return null;
    }
}
