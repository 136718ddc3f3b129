package com.aspose.email;

import com.aspose.email.internal.util.PrimitiveConverter;

/**
 * Numerovertailun kenttä.
 *
 */
public final class LongComparisonField extends ComparisonField {
    LongComparisonField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    /**
     * Luo kyselyn, jossa kentän arvo on yhtä suuri kuin annettu arvo.
     *
     * @param value Verrattava lukuarvo.
     * @return Luotu kysely.
     */
    public final MailQuery equals(long value) {
        return buildComparison(FieldName, value, "=");
    }

    /**
     * Luo kyselyn, jossa kentän arvo on eri kuin annettu arvo.
     *
     * @param value Verrattava lukuarvo.
     * @return Luotu kysely.
     */
    public final MailQuery notEquals(long value) {
        return buildComparison(FieldName, value, "!=");
    }

    /**
     * Luo kyselyn, jossa kentän arvo on pienempi kuin annettu arvo.
     *
     * @param value Verrattava lukuarvo.
     * @return Luotu kysely.
     */
    public final MailQuery less(long value) {
        return buildComparison(FieldName, value, "<");
    }

    /**
     * Luo kyselyn, jossa kentän arvo on suurempi kuin annettu arvo.
     *
     * @param value Verrattava lukuarvo.
     * @return Luotu kysely.
     */
    public final MailQuery greater(long value) {
        return buildComparison(FieldName, value, ">");
    }

    /**
     * Luo kyselyn, jossa kentän arvo on pienempi tai yhtä suuri kuin annettu
     * arvo.
     *
     * @param value Verrattava lukuarvo.
     * @return Luotu kysely.
     */
    public final MailQuery lessOrEqual(long value) {
        return buildComparison(FieldName, value, "<=");
    }

    /**
     * Luo kyselyn, jossa kentän arvo on suurempi tai yhtä suuri kuin annettu
     * arvo.
     *
     * @param value Verrattava lukuarvo.
     * @return Luotu kysely.
     */
    public final MailQuery greaterOrEqual(long value) {
        return buildComparison(FieldName, value, ">=");
    }

    private MailQuery buildComparison(String fieldName, long value, String operator) {
        return createKey(fieldName, PrimitiveConverter.longToString(value), operator);
    }
}
