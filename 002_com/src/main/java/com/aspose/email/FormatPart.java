package com.aspose.email;

/**
 * One field of the header block of a converted message: its template key, the property it shows,
 * how its value is written (0 string, 1 date, 2 percentage, 3 enumeration, 4 integer, 5 minutes, ...)
 * and, for an enumeration, the enumeration class whose names are shown.
 */
class FormatPart
{
    private final String key;
    private final long propertyId;
    private final int kind;
    private final EnumType enumType;

    FormatPart(String key, long propertyId, int kind, Class<?> enumClass)
    {
        this.key = key;
        this.propertyId = propertyId;
        this.kind = kind;
        this.enumType = enumClass == null ? null : new EnumType(enumClass);
    }

    final String getKey()
    {
        return key;
    }

    // a property tag, or the id of a named property when below 0xFFFF
    final long getPropertyId()
    {
        return propertyId;
    }

    final int getKind()
    {
        return kind;
    }

    final EnumType getEnumType()
    {
        return enumType;
    }

    static final class EnumType
    {
        private final Class<?> enumClass;

        EnumType(Class<?> enumClass)
        {
            this.enumClass = enumClass;
        }

        final Class<?> getEnumClass()
        {
            return enumClass;
        }
    }
}
