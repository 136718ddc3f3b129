/*
 * Parses an Autodiscover XML response that wraps a list of child responses. readResponse scans
 * nodes until the end element named by its caller. It hands the node whose name matches
 * getCollectionName to readItems and sends every other node to the base class, which reads the
 * error code and message. readItems turns each matching item node into a response built by the
 * subclass and appends it to the shared responses list, which the count, indexer and iterators all
 * read.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * Contains information about an individual Autodiscover response value.
 */
public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse> {
    /**
     * Default constructor.
     */
    protected AutodiscoverResponseCollection() {
    }

    public final int getCount() {
        return responses.size();
    }

    /**
     * Gets the element at the specified index.
     */
    public final TResponse get_Item(int index) {
        return responses.get_Item(index);
    }

    /**
     * Filled only by readItems; it is never cleared, so calling readResponse twice adds items
     * again.
     */
    private final List<TResponse> responses = new List<TResponse>();

    /*package*/final List<TResponse> getResponses() {
        return responses;
    }

    @Override
    void readResponse(XmlReader reader, String endElement) {
        Preconditions.requireNonNull(reader, ByteStringDecoder.decode(new byte[] {}));
        // Because this is a do-while, the reader advances before the first check, so the node
        // current on entry is never handled here.
        do {
            reader.advance();
            if (reader.getNodeType() == 1) {
                if (StringUtils.matches(reader.getName(), getCollectionName())) {
                    readItems(reader);
                } else {
                    super.readResponse(reader, endElement);
                }
            }
        } while (!reader.isEndElement(10, endElement));
    }

    private void readItems(XmlReader reader) {
        // An empty collection element has no children or end tag to wait for, so the inner loop is
        // skipped.
        if (!reader.isEmpty()) {
            do {
                reader.advance();
                // Nodes whose names do not match getItemName are passed over.
                if (reader.getNodeType() == 1 && StringUtils.matches(reader.getName(), getItemName())) {
                    TResponse response = createResponse();
                    // Each item reads up to its own closing element, so the outer loop resumes
                    // after that item.
                    response.readResponse(reader, getItemName());
                    getResponses().addItem(response);
                }
            } while (!reader.isEndElement(10, getCollectionName()));
        }
    }

    /**
     * Subclasses give the element names and the factory that creates each item.
     */
    abstract String getCollectionName();

    abstract String getItemName();

    abstract TResponse createResponse();

    public final IGenericEnumerator<TResponse> iterator() {
        return responses.iterator();
    }

    /**
     * Enumerates the same list as iterator, through the non-generic interface.
     */
    public final IEnumerator iterator_() {
        return CastHelper.cast(responses, IEnumerable.class).iterator();
    }
}
