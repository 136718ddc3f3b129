/*
 * Turns a text filter of quoted conditions into a tree of filter and group nodes, checks it, and
 * turns the tree back into text. A condition is written as 'field' operator 'value', and
 * conditions are joined with & or | inside parentheses. The constructors run isValid and then
 * normalizeQuery on the text, or store it unchanged when validation is off. writeXml and
 * writeOrderBy rebuild a node tree from the stored text with buildTree and addCondition, then emit
 * it through an OlmWriter. readXml reads a filter element's text and rebuilds the query string by
 * walking the tree with formatNode.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.ai.OlmProperty;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.ai.OlmSchema;
import com.aspose.email.internal.xml.OlmWriter;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.b.CharConverter;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Map;

/**
 * Represents the search query
 */
public class MailQuery {
    /**
     * Filter text, either normalized by the validating constructors or stored as given. It stays
     * null when only a sort clause or options were supplied.
     */
    private String query;
    /**
     * Sort clause text. It goes through the same validation and normalization as the filter text,
     * and is written separately by writeOrderBy.
     */
    private String orderBy;
    /**
     * Options map held by reference, so later changes made by the caller are visible here. equals
     * and hashCode ignore it.
     */
    private Map<String, Object> options;
    /**
     * Prefix that buildTree looks for at the very start of a string. The word after it is taken as
     * the sort value.
     */
    private static final String orderByKeyword = ByteStringDecoder.decode(new byte[] {});
    /**
     * Filter field string format
     */
    private static final String filterFormat = ByteStringDecoder.decode(new byte[] {});
    /**
     * Filter field with parameters string format
     */
    private static final String conditionFormat = ByteStringDecoder.decode(new byte[] {});

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param queryString
     *            The query string.
     */
    public MailQuery(String queryString) {
        // Public construction always validates and normalizes, with no sort clause and no options.
        this(queryString, true);
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param queryString
     *            The query string.
     * @param orderByString
     *            The order clause query string.
     */
    public MailQuery(String queryString, String orderByString) {
        this(queryString, orderByString, true);
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     */
    MailQuery() {
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param queryString
     *            The query string.
     * @param validate
     *            The validate flag can be used to disable query validation when
     *            constructor is initialized.
     */
    MailQuery(String queryString, boolean validate) {
        this(queryString, null, validate);
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param queryString
     *            The query string.
     * @param orderByString
     *            The sort query string.
     * @param validate
     *            The validate flag can be used to disable query validation when
     *            constructor is initialized.
     */
    MailQuery(String queryString, String orderByString, boolean validate) {
        this(queryString, orderByString, null, validate);
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param queryString
     *            The query string.
     * @param orderByString
     *            The sort query string.
     * @param options
     *            The mail query options.
     * @param validate
     *            The validate flag can be used to disable query validation when
     *            constructor is initialized.
     */
    MailQuery(String queryString, String orderByString, Map<String, Object> options, boolean validate) {
        // At least one of the filter, the sort clause or a non-empty options map must be present,
        // or construction fails.
        if (StringUtils.isNullOrEmpty(queryString) && StringUtils.isNullOrEmpty(orderByString)
                && (options == null || options.size() == 0))
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        // The options are stored before any validation, whatever the validate flag is.
        this.options = options;
        if (validate) {
            // A null or empty filter is skipped rather than rejected, so query keeps its default
            // of null.
            if (!StringUtils.isNullOrEmpty(queryString)) {
                if (!isValid(queryString))
                    throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
                // Normalization assumes balanced parentheses and a quote count that is a multiple
                // of four, which isValid has just confirmed.
                query = normalizeQuery(queryString);
            }
            if (!StringUtils.isNullOrEmpty(orderByString)) {
                // The sort clause must pass the same quoted-condition syntax check as the filter.
                if (!isValid(orderByString))
                    throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
                orderBy = normalizeQuery(orderByString);
            }
        } else {
            // With validation off, both strings are kept exactly as passed, including empty
            // strings and null.
            query = queryString;
            orderBy = orderByString;
        }
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param fieldName
     *            The field name.
     * @param value
     *            The field value.
     * @param comparsionOperator
     *            The comparison operator.
     */
    MailQuery(String fieldName, String value, String comparsionOperator) {
        // Only the field name and the operator are required. The value is passed to the format
        // unchecked and may be null or empty.
        if (StringUtils.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(comparsionOperator))
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        // filterFormat takes the field, the operator and the value in that order, the same order
        // formatNode uses when rebuilding a condition.
        query = StringUtils.format(filterFormat, fieldName, comparsionOperator, value);
    }

    /**
     * Initializes a new instance of the class MailQuery.
     *
     * @param fieldName
     *            The filter field name.
     * @param value
     *            The filter field value.
     * @param comparsionOperator
     *            The comparison operator.
     * @param parameters
     *            The additional parameters string.
     */
    MailQuery(String fieldName, String value, String comparsionOperator, String parameters) {
        if (StringUtils.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(comparsionOperator))
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        // conditionFormat takes a fourth argument, the raw parameter string, placed after the
        // value.
        query = StringUtils.format(conditionFormat, fieldName, comparsionOperator, value, parameters);
    }

    /**
     * Gets the schema.
     *
     * @return Always null.
     *
     */
    public final OlmSchema getSchema() {
        return null;
    }

    /**
     *
     * Reads the query from xml.
     *
     * @param reader
     *            The xml reader.
     *
     */
    void readXml(TokenReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        // The reader is advanced once, so the element check applies to the first node read, not to
        // the current position.
        reader.read();
        if (!FilterTags.filterElement.equals(reader.getNodeName())) {
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
        }
        // The element's text is parsed as a document of its own, and the group node under the
        // filter element becomes the root passed to formatNode.
        String nodeText = reader.readText();
        MapiItem mapiItem = new MapiItem();
        mapiItem.load(nodeText);
        OlmPropertyNode filterNode = mapiItem.getChild(StringUtils.format(ByteStringDecoder.decode(new byte[] {}),
                FilterTags.filterElement, FilterTags.groupElement));
        // Only the filter text is restored here. orderBy and options are left unchanged.
        query = StringUtils.trim(formatNode(filterNode));
    }

    /**
     *
     * Writes the query as xml.
     *
     * @param writer
     *            The xml writer.
     *
     */
    void writeXml(OlmWriter writer) {
        // Writes the filter text. writeOrderBy writes the sort clause through the same path.
        writeFilter(writer, query);
    }

    /**
     * The sort text goes through buildTree too, so a leading orderByKeyword in it is turned into
     * an attribute.
     */
    void writeOrderBy(OlmWriter writer) {
        writeFilter(writer, orderBy);
    }

    /**
     *
     * Write xml filter.
     *
     * @param writer
     *            The xml writer.
     * @param filter
     *            The filter query.
     *
     */
    private void writeFilter(OlmWriter writer, String filter) {
        if (writer == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        // buildTree always returns a new item. A null filter string is treated as empty there,
        // which yields a tree with no conditions.
        MapiItem root = buildTree(filter);
        if (root != null) {
            // Only the top filter element is written. Its properties become attributes, and the
            // element's text is written after them.
            OlmPropertyNode filterNode = root.getChild(FilterTags.filterElement);
            for (OlmProperty property : (Iterable<OlmProperty>) filterNode.getProperties()) {
                writer.writeAttribute(property.getName(), property.getValue());
            }
            writer.writeText(filterNode.getText());
        }
    }

    /**
     * Gets the query string.
     *
     * @return The query string.
     */
    String getQuery() {
        return query;
    }

    /**
     * Sets the query string.
     *
     * @param query
     *            The query string.
     */
    void setQuery(String query) {
        this.query = query;
    }

    /**
     * Gets the sort query string.
     *
     * @return The sort query string.
     */
    public final String getOrderByString() {
        return orderBy;
    }

    /**
     * Gets the options.
     *
     * @return The mail query options.
     */
    Map<String, Object> getOptions() {
        return options;
    }

    /**
     * Determines whether this query is equal to the specific query.
     *
     * @param other
     *            The MailQuery.
     * @return True if the specified object is equal to the current object;
     *         otherwise, false.
     */
    public final boolean equals(MailQuery other) {
        // Compares only the query and sort strings. Two queries that differ only in options are
        // equal.
        if (ObjectComparer.referenceEquals(null, other))
            return false;
        if (ObjectComparer.referenceEquals(this, other))
            return true;
        return StringUtils.isEqual(getQuery(), other.getQuery())
                && StringUtils.isEqual(getOrderByString(), other.getOrderByString());
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashing consistent with equals, which compares strings that may be
        // null, at the cost of putting every instance in one bucket.
        return 1;
    }

    @Override
    public String toString() {
        // Returns the filter text only, which is null when the query was built from a sort clause
        // or options alone.
        return query;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        // Any object that is not a MailQuery gives a null cast result, and so a result of false.
        MailQuery other = CastHelper.tryCast(obj, com.aspose.email.MailQuery.class);
        return other != null && equals(other);
    }

    /**
     * Tests whether the query is valid or not.
     *
     * @param query
     *            The string query.
     * @return True if the query is valid.
     *
     */
    static boolean isValid(String query) {
        // Scans the text once. Quotes are numbered in order of appearance: quotes 1 and 2 enclose
        // a field, 3 and 4 a value, and every fourth quote ends one condition.
        Preconditions.requireNonNull(query, ByteStringDecoder.decode(new byte[] {}));
        // Depth of open parentheses. It must never go negative and must end at zero.
        int countLeftBraket = 0;
        // Running count of unescaped quotes. Its value modulo 4 tells which part of a condition
        // the scan is in.
        int quoteWasStartFindNum = 0;
        // Collects the unquoted text between two quotes, such as an operator or a conjunction.
        // Parentheses are never added to it.
        TextBuilder condition = new TextBuilder();
        for (int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);
            switch (ch) {
            // Character code 39 is the apostrophe.
            case 39:
                // Two apostrophes in a row are one escaped apostrophe. It is appended once and
                // does not change the quote count.
                if (i + 1 < query.length() && query.charAt(i + 1) == 39) {
                    i++;
                    condition.append(ch);
                } else {
                    quoteWasStartFindNum = quoteWasStartFindNum + 1;
                    // After an even-numbered quote (the end of a field or of a value), the
                    // collected text is discarded. The second test adds nothing, because every
                    // multiple of 4 is even.
                    if (quoteWasStartFindNum != 0 && (quoteWasStartFindNum % 2 == 0
                            || (quoteWasStartFindNum % 4) == 0)) {
                        condition = new TextBuilder(StringUtils.EMPTY);
                    } else if (quoteWasStartFindNum != 1 && (quoteWasStartFindNum - 1) % 4 == 0) {
                        condition.replace("(", StringUtils.EMPTY);
                        condition.replace(")", StringUtils.EMPTY);
                        String complexCond = StringUtils.trim(condition.toString());
                        if (!"&".equals(complexCond) && !"|".equals(complexCond)) {
                            return false;
                        }
                        condition = new TextBuilder();
                    } else if (quoteWasStartFindNum != 1 && (quoteWasStartFindNum - 1) % 2 == 0) {
                        String[] signhtbl = TextSearcher.split(StringUtils.trim(condition.toString()),
                                ByteStringDecoder.decode(new byte[] {}));
                        if (signhtbl.length > 3) {
                            return false;
                        }
                        if (signhtbl.length == 3 && !StringUtils.isEqual(signhtbl[2], StringUtils.EMPTY)) {
                            return false;
                        }
                        String signh = StringUtils.trim(signhtbl[0]);
                        // The first part, trimmed, must match one of the twelve accepted
                        // operators.
                        if (!ComparisonOperators.firstParameterizedOperator.equals(signh)
                                && !ComparisonOperators.firstExtraOperator.equals(signh)
                                && !"=".equals(signh)
                                && !">".equals(signh)
                                && !">=".equals(signh)
                                && !"<".equals(signh)
                                && !"<=".equals(signh)
                                && !ComparisonOperators.secondParameterizedOperator.equals(signh)
                                && !ComparisonOperators.secondExtraOperator.equals(signh)
                                && !"!=".equals(signh)
                                && !ComparisonOperators.thirdExtraOperator.equals(signh)
                                && !ComparisonOperators.fourthExtraOperator.equals(signh)) {
                            return false;
                        }
                        // The second part, if present, is the parameter text, with the listed
                        // characters trimmed from both ends.
                        String parameters = signhtbl.length > 1
                                ? StringUtils.trim(
                                        StringUtils.trimEnd(StringUtils
                                                .trimStart(signhtbl[1], new char[] {}), new char[] {}))
                                : StringUtils.EMPTY;
                        // Parameters are accepted only with =, !=, or the first and second
                        // parameterized operators. Any other operator must have none.
                        if (!StringUtils.isNullOrEmpty(parameters)
                                && ("=".equals(signh)
                                        || ComparisonOperators.firstParameterizedOperator.equals(signh)
                                        || ComparisonOperators.secondParameterizedOperator.equals(signh)
                                        || "!=".equals(signh))) {

                            Dictionary<String, String> keys = new Dictionary<String, String>();
                            // Parameter text that does not split into key and value pairs is
                            // rejected.
                            if (parseParameters(parameters, keys)) {
                                if (!keys.containsKey(FilterTags.maskKey)) {
                                    return false;
                                }
                                String mask = keys.get_Item(FilterTags.maskKey) != null
                                        ? keys.get_Item(FilterTags.maskKey)
                                        : StringUtils.EMPTY;
                                // The mask entry must equal one of the two accepted values under
                                // the comparison from EncodingUtils. A missing mask key is
                                // rejected above.
                                if (!StringUtils.isEqualWithEncoding(mask,
                                        ByteStringDecoder.decode(new byte[] {}), EncodingUtils.getComparison())
                                        && !StringUtils.isEqualWithEncoding(mask,
                                                ByteStringDecoder.decode(new byte[] {}),
                                                EncodingUtils.getComparison())) {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else if (!StringUtils.isEqual(parameters, StringUtils.EMPTY)) {
                            // A non-parameterized operator followed by parameter text is rejected.
                            return false;
                        }
                        // Starts empty text collection for the value between quotes 3 and 4.
                        condition = new TextBuilder();
                    }
                }
                break;
            case 40:
                // Character codes 40 and 41 are '(' and ')'. A closing parenthesis with no open
                // one fails at once, so ")(" is rejected even though the two cancel out.
                countLeftBraket = countLeftBraket + 1;
                break;
            case 41:
                countLeftBraket = countLeftBraket - 1;
                if (countLeftBraket < 0)
                    return false;
                break;
            default:
                condition.append(ch);
                break;
            }
        }
        // Accepts only balanced parentheses and at least one complete condition. For example "('A'
        // = 'x')" has four quotes and depth zero and passes, while "'A' = 'x" has three quotes and
        // fails.
        return countLeftBraket == 0 && quoteWasStartFindNum != 0 && quoteWasStartFindNum % 4 == 0;
    }

    private static boolean parseParameters(String parameters, Dictionary<String, String> keys) {
        // Empty parameter text is valid and adds no entries.
        if (StringUtils.isNullOrEmpty(parameters))
            return true;
        // The string is split into pieces on the separator set, limited by the count argument, and
        // each piece is then split again into key and value.
        String[] res = StringUtils.split(parameters, new char[] {}, (short) 1);
        for (String r : res) {
            String[] v = StringUtils.split(StringUtils.trim(r), new char[] {}, (short) 1);
            // A piece that does not yield exactly two parts fails the whole parse. Entries added
            // before it stay in keys.
            if (v.length != 2) {
                return false;
            }
            // Keys and values are trimmed before they are stored.
            keys.addItem(StringUtils.trim(v[0]), StringUtils.trim(v[1]));
        }
        return true;
    }

    /**
     * Converts the simple query into corresponding locationQuery.
     *
     * @param query
     *            mailQuery.
     * @return locationQuery.
     *
     */
    static String normalizeQuery(String query) {
        // Rebuilds the text so that only parentheses, conjunctions and quoted conditions remain.
        // Unquoted whitespace between parts is dropped.
        TextBuilder locationQuery = new TextBuilder(StringUtils.EMPTY);
        TextBuilder conditionQuery = new TextBuilder(StringUtils.EMPTY);
        int countQuote = 0;
        boolean inTable = false;
        boolean parameters = false;
        query = StringUtils.trim(query);
        // Input not already wrapped in parentheses is first passed through a wrapping format, so
        // the scan below always sees an outer group.
        if (!StringUtils.startsWith(query, "(")
                || !StringUtils.endsWith(query, ")")) {
            query = StringUtils.format(ByteStringDecoder.decode(new byte[] {}), query);
        }
        for (int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);
            switch (ch) {
            case 39:
                // An escaped apostrophe pair is copied as a pair while inside a condition and does
                // not change the quote count.
                if (i + 1 < query.length() && query.charAt(i + 1) == 39) {
                    i++;
                    if (inTable && parameters == false) {
                        conditionQuery.append(ch).append(ch);
                    }
                    continue;
                }
                // Each condition spans quotes 1 to 4 of its group of four. The first quote starts
                // a fresh conditionQuery that holds the apostrophe, and quotes 2 to 4 are appended
                // to it.
                countQuote += 1;
                if (inTable && parameters == false) {
                    conditionQuery.append(ch);
                }
                // The append just above is skipped for the opening quote, because inTable was
                // still false. The new builder is seeded with that quote instead.
                if ((inTable == false && (countQuote - 1) % 4 == 0)) {
                    inTable = true;
                    conditionQuery = new TextBuilder(CharConverter.toString(ch));
                }
                // On the fourth quote the condition is complete. It is held as pending until a
                // conjunction, a closing parenthesis or the end of the string decides how to emit
                // it.
                if ((countQuote != 0 && (countQuote % 4) == 0 && inTable)) {
                    inTable = false;
                    parameters = true;
                }
                break;
            case 124:
            case 38:
                // A pending condition followed by & or | is emitted through a format before the
                // conjunction character is appended.
                if (parameters && inTable == false) {
                    locationQuery
                            .append(StringUtils.format(ByteStringDecoder.decode(new byte[] {}),
                                    conditionQuery));
                    parameters = false;
                }
                locationQuery.append(ch);
                break;
            case 40:
                locationQuery.append(ch);
                break;
            case 41:
                // On ')', a pending condition that follows a conjunction is emitted through the
                // same format. A lone condition right after '(' is copied raw, so "('A' = 'x')"
                // comes out unchanged.
                if (parameters && inTable == false) {
                    if (StringUtils.endsWith(locationQuery.toString(), "&")
                            || StringUtils.endsWith(locationQuery.toString(), "|")) {
                        locationQuery.append(StringUtils.format(
                                ByteStringDecoder.decode(new byte[] {}), conditionQuery));
                        parameters = false;
                    } else {
                        locationQuery.append(conditionQuery);
                        parameters = false;
                    }
                }
                locationQuery.append(ch);
                break;
            default:
                if (inTable && parameters == false) {
                    conditionQuery.append(ch);
                }
                break;
            }
        }
        // Flushes a condition still pending at the end of the string, but only when nothing was
        // emitted yet or the output ends with a conjunction.
        if ((parameters && inTable == false) && (StringUtils.isEqual(locationQuery.toString(), StringUtils.EMPTY)
                || StringUtils.endsWith(locationQuery.toString(), "&")
                || StringUtils.endsWith(locationQuery.toString(), "|"))) {
            locationQuery.append(
                    StringUtils.format(ByteStringDecoder.decode(new byte[] {}), conditionQuery));
        }
        return locationQuery.toString();
    }

    /**
     * Builds the xml filter tree for the query.
     *
     * @param query
     *            The normalized query.
     * @return The document holding the filter tree.
     */
    private MapiItem buildTree(String query) {
        // Builds a fresh document for each call. The filter element node becomes the root, and the
        // current position moves down on '(' and back up on ')'.
        MapiItem mapiItem = new MapiItem();
        mapiItem.init(ByteStringDecoder.decode(new byte[] {}),
                ByteStringDecoder.decode(new byte[] {}), StringUtils.EMPTY);
        OlmPropertyNode root = mapiItem.resolveNode((OlmPropertyNode) mapiItem.findNode(FilterTags.filterElement));
        OlmPropertyNode filter = root;
        TextBuilder condition = new TextBuilder(StringUtils.EMPTY);
        // process ORDER BY tag
        int conditionStartIndex = 0;
        // Null is treated as an empty query, which produces an empty filter element.
        query = query != null ? query : "";
        // A leading sort keyword becomes a property on the root. Its value is the second
        // space-separated word of the query.
        if (StringUtils.startsWith(query, orderByKeyword)) {
            String[] orderByElements = StringUtils.split(query, ' ');
            String orderBy = orderByElements[1];
            OlmProperty property = mapiItem.createProperty(orderByKeyword);
            property.setValue(orderBy);
            filter.getProperties().add(property);
            // Skips the keyword, a space, the sort value and one more space. With a six-character
            // keyword and the value "Date", the first 12 characters are skipped.
            conditionStartIndex = orderByKeyword.length() + orderBy.length() + 2;
        }
        boolean inTable = false;
        int conditionLength = 0;
        int countQuote = 0;
        for (int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);
            // conditionLength counts every character, including skipped ones, so it stays equal to
            // i + 1 and lines up with conditionStartIndex.
            if (conditionLength++ < conditionStartIndex) {
                continue;
            }
            switch (ch)
            {
                case 41: // )
                // Parentheses and conjunctions inside quotes are kept as condition text. Outside
                // quotes they shape the tree.
                if (!inTable)
                {
                    if (filter != null)
                    {
                        String cond = StringUtils.trim(condition.toString());
                        addCondition(filter, mapiItem, cond);
                        // The finished condition text is attached to the current group, and the
                        // position moves back to its parent. At the root the parent may be null,
                        // after which further structure is ignored.
                        filter = filter.getParent();
                    }
                    condition = new TextBuilder(StringUtils.EMPTY);
                }
                else
                {
                    condition.append(ch);
                }
                break;
                case  40: // (
                if (!inTable)
                {
                    if (filter != null)
                    {
                        // Each '(' outside quotes adds a group child under the current node and
                        // makes it the current node.
                        filter = filter.addChild(mapiItem.findNode(FilterTags.groupElement));
                    }
                }
                else
                {
                    condition.append(ch);
                }
                break;
                case  38: // &
                case  124: // |
                if (!inTable)
                {
                    if (filter != null && filter.getProperties() != null)
                    {
                        // The conjunction is stored on the current group, & as the and value and |
                        // as an empty string. formatNode maps the empty value back to |.
                        filter.getProperties().add(mapiItem.createProperty(FilterTags.conjunctionAttribute)).setValue(ch == '&' ? FilterTags.andConjunction : "");
                    }
                }
                else
                {
                    condition.append(ch);
                }
                break;
                case  39: // '
                // countQuote counts the quotes seen since the last closing quote. An opening quote
                // counts as 1 and toggles inTable unless it is the last character of the string.
                countQuote += 1;
                // The case has no break, so every apostrophe also reaches the default branch and
                // is kept in the condition text.
                if ((!inTable && i + 1 < query.length()) || (inTable && isQuoteBoundary(query, i, countQuote)))
                {
                    inTable = !inTable;
                    if (!inTable)
                    {
                        countQuote = 0;
                    }
                }
                // the quote itself is kept in the condition text
                default:
                {
                    condition.append(ch);
                }
                break;
            }
        }
        return mapiItem;
    }

    /**
     * Decides whether a quote inside a quoted part closes it. inTable is only true after an
     * opening quote, so i is at least 1 here. For the value 'O''Brien', the pair gets counts 2 and
     * 3 and does not close the part, while the final quote does.
     */
    private boolean isQuoteBoundary(String query, int i, int countQuote)
    {
        // A quote at the end of the string always closes.
        if (i + 1 >= query.length())
        {
            return true;
        }
        // A quote followed by another quote starts an escaped pair, so it does not close the part.
        if (i + 1 < query.length() && query.charAt(i + 1) == '\'')
        {
            return false;
        }
        else if (query.charAt(i - 1) != '\'')
        {
            // A quote with a non-quote before it is a plain closing quote.
            return true;
        }
        else if (i - 1 >= 0 && query.charAt(i - 1) == '\'' && countQuote % 2 == 0)
        {
            // After a quote, an even count means the quotes so far pair up, so this one closes. An
            // odd count means it is the second half of an escaped pair.
            return true;
        }

        return false;
    }

    /**
     * Add condition if there is.
     *
     * @param filter
     *            The place to add condition.
     *
     * @param mapiItem
     *            The mapi item to create property.
     *
     * @param cond
     *            The condition.
     */

    private void addCondition(OlmPropertyNode filter, MapiItem mapiItem, String cond) {
        // Turns text like 'Subject' = 'x' into field, operator, parameter and value properties on
        // the given node.
        if (filter == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        if (mapiItem == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        // An empty group, such as "()", adds no properties.
        if (StringUtils.isNullOrEmpty(cond)) {
            return;
        }
        List conditionElement = new List();
        TextBuilder condition = new TextBuilder();
        boolean isQuotStart = false;

        //Parse the whole field if there is apostrophe in.
        for (int i = 0; i < cond.length(); i++) {
            char ch = cond.charAt(i);
            // Unescaped quotes split the condition into trimmed, non-empty parts, so "'Subject' =
            // 'x'" gives Subject, =, x.
            if (ch == '\'') {
                // Inside quotes an escaped pair is reduced to one apostrophe: the index skips the
                // second quote and the first is appended below.
                if (i + 1 < cond.length() && cond.charAt(i + 1) == '\'' && isQuotStart)
                {
                    i++;
                }
                else
                {
                    isQuotStart = !isQuotStart;
                    String cons = StringUtils.trim(condition.toString());
                    if (!StringUtils.isNullOrEmpty(cons))
                    {
                        conditionElement.addItem(cons);
                    }

                    condition.setLength(0);
                    continue;
                }

            }
            condition.append(ch);
        }

        // Part 0 is the field, part 1 is the operator with optional parameters, and part 2 is the
        // value. An empty value '' is dropped as empty, which leaves only two parts.
        String[] sign = (String[]) conditionElement
                .toArray(new String[] {});
        // A node without a property collection gets nothing, and the parsed parts are discarded.
        if (filter.getProperties() == null) {
            return;
        }
        filter.getProperties().add(mapiItem.createProperty(FilterTags.fieldAttribute)).setValue(sign[0]);
        OlmProperty oper = filter.getProperties().add(mapiItem.createProperty(FilterTags.operatorAttribute));
        // The operator part is split once to separate the operator from its parameter text.
        String[] operParam = StringUtils.split(StringUtils.trim(sign[1]), new char[] {}, (short) 1);
        oper.setValue(StringUtils.trim(operParam[0]));
        if (operParam.length > 1) { // check parameters existence
            Dictionary<String, String> keys = new Dictionary<String, String>();
            // The parse result is not checked, so the pairs read before a malformed piece are
            // still written.
            parseParameters(StringUtils.trim(operParam[1]), keys);
            for (KeyValuePair pair : keys) {
                // keyMap maps a parameter key to index 0, written as the mask property, or index
                // 1, written as the option property. Other keys are ignored.
                switch (keyMap.indexOf((String) pair.getKey())) {
                case 0:
                    filter.getProperties().add(mapiItem.createProperty(FilterTags.maskKey))
                            .setValue((String) pair.getValue());
                    break;
                case 1:
                    filter.getProperties().add(mapiItem.createProperty(FilterTags.optionKey))
                            .setValue((String) pair.getValue());
                    break;
                default:
                    break;
                }
            }
        }
        // With only two parts, the value property is written as an empty string.
        filter.getProperties().add(mapiItem.createProperty(FilterTags.valueAttribute))
                .setValue(sign.length != 2 ? sign[2] : StringUtils.EMPTY);
    }

    /**
     * Converts a filter node into a query string.
     *
     * @param filterNode
     *            The filter node.
     * @return The query string.
     *
     */
    private String formatNode(OlmPropertyNode filterNode) {
        // Walks the tree back into query text by recursing through group children.
        if (filterNode == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        String result = StringUtils.EMPTY;
        TextBuilder element = new TextBuilder();
        // process grouping keyword
        if (filterNode.getProperties() == null) {
            // A node with no property collection produces an empty string.
            return result;
        }
        // A node with a conjunction is a group. It is written as "(" followed by its children
        // joined by & or |.
        if (filterNode.getProperties().get(FilterTags.conjunctionAttribute) != null) {
            String conjunction = filterNode.getProperties().get(FilterTags.conjunctionAttribute).getValue();
            element.append("(");
            // Only the and value or the empty value yields children. Any other conjunction value
            // produces an empty group.
            if (FilterTags.andConjunction.equals(conjunction)
                    || "".equals(conjunction)) {
                String comparsion = FilterTags.andConjunction.equals(conjunction)
                        ? "&"
                        : "|";
                for (OlmPropertyNode item : (Iterable<OlmPropertyNode>) filterNode.getChildren()) {
                    // The first child is appended plain while the text is still exactly "(". Later
                    // children go through a format with the conjunction. If the first child
                    // formats to empty text, the second one is also appended plain.
                    element.append("(".equals(element.toString())
                            ? formatNode(item)
                            : StringUtils.format(
                                    ByteStringDecoder.decode(new byte[] {}),
                                    comparsion, formatNode(item)));
                }
            }
            // The group text is trimmed and wrapped by a format before it is returned to the
            // parent.
            result = StringUtils.format(ByteStringDecoder.decode(new byte[] {}),
                    StringUtils.trim(element.toString()));
        } else if (filterNode.getProperties().get(FilterTags.fieldAttribute) != null) {
            // single field condition
            String field = StringUtils.EMPTY;
            String comparsion = StringUtils.EMPTY;
            String value = StringUtils.EMPTY;
            // Missing field, operator or value properties default to empty strings.
            if (filterNode.getProperties().get(FilterTags.fieldAttribute) != null) {
                field = filterNode.getProperties().get(FilterTags.fieldAttribute).getValue();
            }
            if (filterNode.getProperties().get(FilterTags.operatorAttribute) != null) {
                comparsion = filterNode.getProperties().get(FilterTags.operatorAttribute).getValue();
            }
            if (filterNode.getProperties().get(FilterTags.valueAttribute) != null) {
                value = filterNode.getProperties().get(FilterTags.valueAttribute).getValue();
            }
            // Uses the same format and argument order as the field constructor, then wraps the
            // result in a format of its own.
            String filterField = StringUtils.format(filterFormat, field, comparsion, value);
            result = StringUtils.concat(result,
                    StringUtils.format(ByteStringDecoder.decode(new byte[] {}), filterField));
        }
        return result;
    }

    /**
     * Holds the two recognized parameter keys in order. addCondition uses their index positions 0
     * and 1.
     */
    private static final EnumIndexMap keyMap = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}));
}
