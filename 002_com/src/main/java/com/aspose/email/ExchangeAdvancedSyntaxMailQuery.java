/*
 * Holds an Exchange advanced-syntax query string and, through the package-private constructor,
 * builds that string by translating a parenthesised criteria expression. translate walks the input
 * once. It gathers criterion text into a raw buffer and sends parentheses, connectors and
 * formatted criteria to an output buffer, while quote tracking keeps operators and parentheses
 * inside single-quoted values literal. Each raw criterion is split into a field token, an operator
 * and a value. Criterion picks a formatter from the field token's position in the shared operators
 * map, and that formatter accepts or rejects the operator by its own position in the same map.
 * getQuery, setQuery and toString all use the single queryString field.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.xml.OlmWriter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;

public class ExchangeAdvancedSyntaxMailQuery extends MailQuery {
    /**
     * Holds either the caller's advanced-syntax text or the output of translate; setQuery
     * overwrites it as given, with no translation.
     */
    private String queryString;

    /**
     * Creates a query from an advanced syntax query string.
     *
     * @param advancedSyntaxQueryString Advanced syntax query string.
     */
    public ExchangeAdvancedSyntaxMailQuery(String advancedSyntaxQueryString) {
        this.queryString = advancedSyntaxQueryString;
    }

    /**
     * Creates a query by translating the given query string into advanced syntax.
     * The public constructor does not translate and sets the advanced syntax string directly.
     *
     * @param queryString Query string to translate.
     * @param validate    Passed to the base query.
     */
    ExchangeAdvancedSyntaxMailQuery(String queryString, boolean validate) {
        super(queryString, validate);
        // The field is assigned after super returns, so the translated text replaces whatever the
        // field held at that point, and getQuery then returns the translated form rather than the
        // input.
        this.queryString = translate(queryString);
    }

    /**
     * Returns query string in internal format.
     *
     * @return Query string in internal format.
     */
    @Override
    String getQuery() {
        return queryString;
    }

    /**
     * Stores the value unchanged; it is not run through translate, even on an instance built by
     * the translating constructor.
     */
    @Override
    void setQuery(String value) {
        queryString = value;
    }

    /**
     * Returns the same string as getQuery, so printing the query shows exactly what will be sent.
     */
    @Override
    public String toString() {
        return queryString;
    }

    @Override
    public void readXml(TokenReader reader) {
        throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void writeXml(OlmWriter writer) {
        throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Builds the result from two buffers: expBuilder collects finished output, and rawBuilder
     * collects the text of the current criterion until a closing parenthesis flushes it.
     * Parentheses, '|' and '&' act as structure only outside single quotes; inside quotes they
     * stay part of the value.
     */
    private String translate(String queryString) {
        TextBuilder rawBuilder = new TextBuilder(StringUtils.EMPTY);
        TextBuilder expBuilder = new TextBuilder(StringUtils.EMPTY);

        int startIndex = 0;
        boolean inSingleQuotes = false;
        int charCounter = 0;
        int quoteCounter = 0;
        for (int i = 0; i < queryString.length(); i++) {
            char currentChar = queryString.charAt(i);
            if (charCounter++ < startIndex)
                continue;

            switch (currentChar) {
                // The counter counts quotes seen since the current quoted value opened, so
                // isQuoteBoundary can tell a doubled quote from a closing one.
                case '\'':
                    quoteCounter++;
                    // A quote opens a value only when more characters follow it; a quote that is
                    // the last character never opens one. Closing is left to isQuoteBoundary.
                    if ((!inSingleQuotes && i + 1 < queryString.length())
                            || (inSingleQuotes && isQuoteBoundary(queryString, i, quoteCounter))) {
                        inSingleQuotes = !inSingleQuotes;
                        // Resetting on close makes the count start fresh for the next quoted
                        // value, so parity never carries over from an earlier one.
                        quoteCounter = !inSingleQuotes ? 0 : quoteCounter;
                    }
                    // Quote characters stay in the criterion text in every case, so the value
                    // reaches the formatter still wrapped in its quotes.
                    rawBuilder.append(currentChar);
                    break;
                // Any raw text gathered before this parenthesis stays in rawBuilder and is joined
                // to the next criterion, which is why the flush below trims it.
                case '(':
                    if (inSingleQuotes) {
                        rawBuilder.append(currentChar);
                    } else {
                        expBuilder.append(currentChar);
                    }

                    break;
                case ')':
                    if (inSingleQuotes) {
                        rawBuilder.append(currentChar);
                        break;
                    }

                    // Trimming drops whitespace gathered between groups. For example, in "(a) &
                    // (b)" the space after '&' lands in rawBuilder and would otherwise prefix the
                    // next criterion.
                    String rawCriterium = StringUtils.trim(rawBuilder.toString());
                    // An empty criterion, as when "))" closes nested groups, emits only the
                    // closing parenthesis.
                    if (!StringUtils.matches(rawCriterium, StringUtils.EMPTY)) {
                        // The first segment picks the Criterion, and the second and third are the
                        // operator and value handed to format; a criterion with fewer segments
                        // fails on the array index.
                        String[] segments = StringUtils.split(rawCriterium, new char[]{}, (short) 1);
                        Criterion criterion = new Criterion(segments[0]);
                        expBuilder.append(criterion.format(segments[1], segments[2]));
                    }

                    expBuilder.append(")");
                    // A fresh buffer makes the next criterion start empty, so text from one group
                    // never leaks into the next.
                    rawBuilder = new TextBuilder(StringUtils.EMPTY);
                    break;
                // Outside quotes the pipe becomes a connector string in the output; inside quotes
                // it is literal value text.
                case '|':
                    if (inSingleQuotes)
                        rawBuilder.append(currentChar);
                    else
                        expBuilder.append(StringDecoder.decode(new byte[]{}));

                    break;
                // Handled like '|' but with its own connector string.
                case '&':
                    if (inSingleQuotes)
                        rawBuilder.append(currentChar);
                    else
                        expBuilder.append(StringDecoder.decode(new byte[]{}));

                    break;
                // Every other character, spaces included, becomes criterion text and waits for the
                // next ')' to be formatted.
                default:
                    rawBuilder.append(currentChar);
            }
        }

        // Only criterion text flushed by a ')' is in the result; raw text after the last ')' does
        // not appear in it.
        return expBuilder.toString();
    }

    // Checks whether the quote at the given index closes the quoted value.
    private boolean isQuoteBoundary(String queryString, int quoteIndex, int quoteCounter) {
        int i = quoteIndex;
        // A quote that ends the input always closes the value.
        if (i + 1 >= queryString.length())
            return true;

        char nextChar = (i + 1 < queryString.length()) ? queryString.charAt(i + 1) : '\0';
        // A quote followed by another quote is the first half of a doubled quote, so the value
        // stays open.
        if (nextChar == '\'')
            return false;


        // i - 1 is in range because this is called only while inside quotes, which needs an
        // earlier opening quote.
        char prevChar = queryString.charAt(i - 1);
        if (prevChar != '\'')
            return true;

        // Trace for 'it''s': the quote at index 3 sees a quote next and stays open. The quote at
        // index 4 has count 3, which is odd, so it stays open. The final quote follows 's' and
        // closes the value.
        if (prevChar == '\'' && quoteCounter % 2 == 0)
            return true;

        return false;
    }

    /**
     * Turns one split criterion into output text: the constructor fixes the field name and
     * formatter from the field token, and format then applies the operator and value.
     */
    private static class Criterion {
        /**
         * Chosen once in the constructor; it decides which formatting method, and so which
         * operators, the criterion accepts.
         */
        private final CriterionFormatter formatter;
        /**
         * Text placed before the operator in the output; empty only for index 0.
         */
        private final String fieldName;
        /**
         * Set only for index 15, and read only when formatRange builds its rejection message.
         */
        private boolean negated;

        public Criterion(String operator) {
            // The field token's position in operators picks the case, so reordering that map
            // changes which formatter each field gets.
            switch (ExchangeAdvancedSyntaxMailQuery.operators.indexOf(operator)) {
                // An empty field name makes formatTerm leave out the ':' separator.
                case 0:
                    fieldName = StringUtils.EMPTY;
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatTerm(first, second);
                        }
                    };
                    break;
                // Indexes 1 to 10 share one formatter; the field name comes from
                // StringUtils.stripPrefix on the token.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    fieldName = StringUtils.stripPrefix(operator);
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatTerm(first, second);
                        }
                    };
                    break;
                // Values for this field must name a SearchItemType constant.
                case 11:
                    fieldName = StringUtils.stripPrefix(operator);
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatEnumValue(first, second);
                        }
                    };
                    break;
                // Values for these fields must pass formatValue's two-pattern check.
                case 12:
                case 13:
                case 14:
                    fieldName = StringUtils.stripPrefix(operator);
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatValue(first, second);
                        }
                    };
                    break;
                case 15:
                    fieldName = StringUtils.stripPrefix(operator);
                    negated = true;
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatRange(first, second);
                        }
                    };

                    break;
                // Indexes 16 and 17 use a fixed field name instead of one derived from the token.
                case 16:
                    fieldName = StringDecoder.decode(new byte[]{});
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatRange(first, second);
                        }
                    };
                    break;
                case 17:
                    fieldName = StringDecoder.decode(new byte[]{});
                    formatter = new CriterionFormatter() {
                        @Override
                        public String getDelegateId() {
                            return StringDecoder.decode(new byte[]{});
                        }

                        @Override
                        public String apply(String first, String second) {
                            return Criterion.this.formatRange(first, second);
                        }
                    };
                    break;
                // An unknown field token fails here, before the operator or value is looked at.
                default:
                    throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }

        /**
         * The arguments are passed through in order: the operator first, then the value.
         */
        public final String format(String operator, String value) {
            return formatter.apply(operator, value);
        }

        /**
         * Accepts operator indexes 18 to 21, which include "=" at 19 and "!=" at 21; each fills
         * its own pattern with the field name, a separator and the term.
         */
        private String formatTerm(String operator, String term) {
            switch (ExchangeAdvancedSyntaxMailQuery.operators.indexOf(operator)) {
                case 18:
                    // The separator argument is ":" when fieldName is non-empty and empty
                    // otherwise, so the index-0 criterion emits the term without a field prefix.
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, StringUtils.matches(fieldName, StringUtils.EMPTY) ? StringUtils.EMPTY : ":", term});
                case 19:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, StringUtils.matches(fieldName, StringUtils.EMPTY) ? StringUtils.EMPTY : ":", term});
                case 20:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, StringUtils.matches(fieldName, StringUtils.EMPTY) ? StringUtils.EMPTY : ":", term});
                case 21:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, StringUtils.matches(fieldName, StringUtils.EMPTY) ? StringUtils.EMPTY : ":", term});
                default:
                    throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }

        /**
         * Accepts "=", "!=", "<=", "<", ">" and ">=" at indexes 19, 21 and 22 to 25; each fills
         * its own pattern with the field name and the date text.
         */
        private String formatRange(String operator, String date) {
            switch (ExchangeAdvancedSyntaxMailQuery.operators.indexOf(operator)) {
                case 19:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, date});
                case 21:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, date});
                case 22:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, date});
                case 23:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, date});
                case 24:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, date});
                case 25:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, date});
                default:
                    // The message takes one of two texts depending on negated, so it differs
                    // between index 15 and the other range fields.
                    throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator, negated ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{})}));
            }
        }

        /**
         * The value is checked against two patterns before the operator, so a bad value is
         * reported even when the operator is also unsupported.
         */
        private String formatValue(String operator, String value) {
            if (!StringUtils.matches(value, StringDecoder.decode(new byte[]{}), (short) 5)
                    && !StringUtils.matches(value, StringDecoder.decode(new byte[]{}), (short) 5))
                throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{value}));

            // Only "=" and "!=" are accepted here.
            switch (ExchangeAdvancedSyntaxMailQuery.operators.indexOf(operator)) {
                case 19:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, value});
                case 21:
                    return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, value});
                default:
                    throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }

        /**
         * The value is compared with each SearchItemType name, and the first match decides. A
         * match then still needs "=" or "!=".
         */
        private String formatEnumValue(String operator, String value) {
            for (String name : com.aspose.email.system.Enum.getNames(CastHelper.typeOf(SearchItemType.class))) {
                if (StringUtils.matches(value, name, (short) 5)) {
                    switch (ExchangeAdvancedSyntaxMailQuery.operators.indexOf(operator)) {
                        case 19:
                            return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, value});
                        case 21:
                            return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName, value});
                        default:
                            throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
                    }
                }
            }

            // Reached only when no SearchItemType name matched the value.
            throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{value}));
        }

        /**
         * Each anonymous subclass in the constructor supplies apply, which routes to one
         * formatting method, and getDelegateId for the delegate base.
         */
        private abstract static class CriterionFormatter extends MulticastDelegate {
            public abstract String apply(String first, String second);
        }
    }

    // Field names and operators; a name's position selects the matching case in Criterion.
    private static final EnumIndexMap operators = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "=",
            StringDecoder.decode(new byte[]{}), "!=", "<=", "<", ">", ">=");
}
