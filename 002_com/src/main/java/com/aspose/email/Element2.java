/*
 * Packs a typed value into the low 32 bits of a long, with a type code in bits 27 to 31 and a
 * 27-bit payload in bits 0 to 26. Constructors, ofInt and setScaledValue pick the type code, and
 * for lengths they scale the input by a unit factor into a shared fixed-point base. Getters such
 * as getCentimeterValue divide that factor back out. Type tests compare only the type bits, while
 * equals, hashCode and copying work on the whole long. A factory registered in the static block
 * gives generic code default instances of type 0.
 */
package com.aspose.email;

import com.aspose.email.internal.factory.FactoryRegistry;
import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.FloatConverter;
import com.aspose.email.internal.util.IntConverter;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Struct;

class Element2 extends Struct
{
    /**
     * Readers mask to the low 32 bits before extracting the type or payload.
     */
    private long bits;
    /**
     * All bits zero means type 0 and payload 0, which isNull reports as true.
     */
    static final Element2 ZERO = new Element2();
    /**
     * Type 2 with payload 1 or 0; hasValue then reads them as true and false.
     */
    static final Element2 TRUE_VALUE = new Element2(true);
    static final Element2 FALSE_VALUE = new Element2(false);

    /**
     * Ordered step tables read by lookupWidthStep and indexOfHeightStep.
     */
    static final int[] WIDTH_STEPS = { 151, 200, 240, 271, 360, 480, 720 };
    static final int[] HEIGHT_STEPS = { 160, 220, 260, 320, 420, 620 };

    static
    {
        // Registering the factory lets code that only holds the class obtain a default instance
        // through FactoryRegistry.
        FactoryRegistry.register(Element2.class, new ObjectFactory()
        {
            public Element2 create()
            {
                return new Element2();
            }

            @Override
            public Object newInstance()
            {
                return create();
            }
        });
    }

    /** <summary>
     * Creates a new instance containing a default value.
     /// </summary>
     */
    public Element2()
    {
    }

    /** <summary>
     * Creates an instance holding a boolean.
     /// </summary>
     */
    Element2(boolean value)
    {
        bits = packBoolean(value);
    }

    /** <summary>
     * Creates an instance holding an integer value that does not require scaling.
     /// </summary>
     */
    Element2(byte type, int value)
    {
        // The type is stored unchanged, and only the low 27 bits of value are kept.
        bits = packBits(type, value);
    }

    /** <summary>
     * Creates an instance holding a scaled integer.
     /// </summary>
     */
    Element2(short units, int value)
    {
        bits = packScaledInt(units, value);
    }

    /** <summary>
     * Creates an instance holding a length value.
     /// </summary>
     */
    Element2(LengthValue value)
    {
        // Stored under type 6, the same code the color constructor uses, so isColor is true for
        // both kinds.
        bits = packLength(value.copy());
    }

    /** <summary>
     * Creates an instance holding a color.
     /// </summary>
     */
    Element2(PackedAddress color)
    {
        bits = typeBits((byte) 6) & 0xFFFFFFFFL | (color.getValue() & 0x7FFFFFFL);
    }

    static Element2 ofInt(int value)
    {
        Element2 instance = new Element2();
        // Type 5 keeps the low 27 bits; getRawInt returns them unsigned, so -1 comes back as
        // 134217727.
        instance.bits = typeBits((byte) 5) & 0xFFFFFFFFL | (value & 0x7FFFFFF) & 0xFFFFFFFFL;
        return instance;
    }

    /** <summary>
     * Sets the scaled value of this element.
     /// </summary>
     */
    final void setScaledValue(short units, float value)
    {
        // An unknown unit selector makes packScaledFloat return 0, leaving the null type.
        bits = packScaledFloat(units, value);
    }

    private static long packBoolean(boolean value)
    {
        return typeBits((byte) 2) & 0xFFFFFFFFL | (value ? 1L : 0L);
    }


    private static long packBits(byte type, int value)
    {
        return (type << 27) | (value & 0x7FFFFFF);
    }

    private static long packScaledFloat(short units, float value)
    {
        // Units 0 to 6 all become type 10, scaled by 1, 8, 160, 1920, 11520, 4535.433 or 453.5433;
        // units 7 to 12 map to types 15, 12, 13, 14, 16 and 9. The cast truncates toward zero
        // before the 27-bit mask, so unit 1 with 2.7 stores (long)21.6 = 21.
        switch (units)
        {
            case 0:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)value) & 0x7FFFFFFL);
            case 1:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)(value * 8.0F)) & 0x7FFFFFFL);
            case 2:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)(value * 160.0F)) & 0x7FFFFFFL);
            case 3:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)(value * 1920.0F)) & 0x7FFFFFFL);
            case 4:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)(value * 11520.0F)) & 0x7FFFFFFL);
            case 5:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)(value * 4535.433F)) & 0x7FFFFFFL);
            case 6:
                return typeBits((byte) 10) & 0xFFFFFFFFL | (((long)(value * 453.5433F)) & 0x7FFFFFFL);

            case 7:
                return typeBits((byte) 15) & 0xFFFFFFFFL | (((long)(value)) & 0x7FFFFFFL);
            case 8:
                // Unit 8 stores value*96 under type 12; for 2.5 that is 240, which getNumber turns
                // back into 2 and getScaledSize into 240*120/96 = 300.
                return typeBits((byte) 12) & 0xFFFFFFFFL | (((long)(value * 96.0F)) & 0x7FFFFFFL);
            case 9:
                return typeBits((byte) 13) & 0xFFFFFFFFL | (((long)(value * 160.0F)) & 0x7FFFFFFL);
            case 10:
                return typeBits((byte) 14) & 0xFFFFFFFFL | (((long)(value * 160.0F)) & 0x7FFFFFFL);
            case 11:
                return typeBits((byte) 16) & 0xFFFFFFFFL | (((int)(value)) & 0x7FFFFFF);
            case 12:
                return typeBits((byte) 9) & 0xFFFFFFFFL | (((long)(value)) & 0x7FFFFFFL);
        }
        return 0;
    }

    private static long packScaledInt(short units, int value)
    {
        // Uses the same type codes as packScaledFloat but int arithmetic, with the unit 5 and 6
        // factors written as 4535 and 453: value 10 under unit 5 packs to 45350 here but to 45354
        // in the float version.
        switch (units)
        {
            case 0:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value) & 0x7FFFFFF);
            case 1:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value * 8) & 0x7FFFFFF);
            case 2:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value * 160) & 0x7FFFFFF);
            case 3:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value * 1920) & 0x7FFFFFF);
            case 4:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value * 11520) & 0x7FFFFFF);
            case 5:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value * 4535) & 0x7FFFFFF);
            case 6:
                return typeBits((byte) 10) & 0xFFFFFFFFL | ((value * 453) & 0x7FFFFFF);

            case 7:
                return typeBits((byte) 15) & 0xFFFFFFFFL | ((value) & 0x7FFFFFF);
            case 8:
                return typeBits((byte) 12) & 0xFFFFFFFFL | ((value * 96) & 0x7FFFFFF);
            case 9:
                return typeBits((byte) 13) & 0xFFFFFFFFL | ((value * 160) & 0x7FFFFFF);
            case 10:
                return typeBits((byte) 14) & 0xFFFFFFFFL | ((value * 160) & 0x7FFFFFF);
            case 11:
                return typeBits((byte) 16) & 0xFFFFFFFFL | ((value) & 0x7FFFFFF);
            case 12:
                return typeBits((byte) 9) & 0xFFFFFFFFL | ((value) & 0x7FFFFFF);
        }
        return 0;
    }

    private static long packLength(LengthValue value)
    {
        return typeBits((byte) 6) & 0xFFFFFFFFL | (value.getValue() & 0xFFFFFFFFL & 0x7FFFFFFL);
    }

    final long getTypeBits()
    {
        // The type bits stay in place, so comparisons against typeBits(n) need no shift.
        return bits & 0xFFFFFFFFL & 0xF8000000L;
    }

    static long typeBits(byte type)
    {
            return ((long)type) << 27;
    }

    final byte getType()
    {
            // Shifts the top five bits down to a code from 0 to 31.
            return (byte)((bits & 0xFFFFFFFFL & ~0x7FFFFFFL) >> 27);
    }

    /** <summary>
     * Returns the stored 27-bit value with its sign extended.
     /// </summary>
     */
    final int getIntValue()
    {
            // Shifting left by 5 puts payload bit 26 into the int sign bit, and the arithmetic
            // right shift spreads it back: a payload of 0x7FFFFFF reads as -1, and 0x3FFFFFF reads
            // as 67108863.
            return (int)(((bits & 0xFFFFFFFFL & 0x7FFFFFFL) << 5) & 0xFFFFFFFFL) >> 5;
    }

    final long getRawValue()
    {
        return (bits & 0xFFFFFFFFL & 0x7FFFFFFL);
    }

    final boolean isNull()
    {
            return getTypeBits() == typeBits((byte) 0);
    }

    final boolean isBoolean()
    {
            return getTypeBits() == typeBits((byte) 2);
    }

    final boolean isPair()
    {
            return getTypeBits() == typeBits((byte) 3);
    }

    final boolean isNumeric()
    {
        // True for type 3 or type 4.
        return isPair() ? true : isSlot();
    }

    final boolean isSlot()
    {
            return getTypeBits() == typeBits((byte) 4);
    }

    final boolean isColor()
    {
            return getTypeBits() == typeBits((byte) 6);
    }

    final PackedAddress getColor()
    {
        return new PackedAddress(getRawValue());
    }

    final boolean isPercent()
    {
            return getTypeBits() == typeBits((byte) 9);
    }

    final boolean isMetric()
    {
            return getTypeBits() == typeBits((byte) 10);
    }

    final boolean isPoints()
    {
            return getTypeBits() == typeBits((byte) 12);
    }

    final boolean isSizeKeyword()
    {
            return getTypeBits() == typeBits((byte) 15);
    }

    final boolean isPixels()
    {
            // Tests type 12, the code packScaledFloat and packScaledInt assign for unit 8.
            return getTypeBits() == typeBits((byte) 12);
    }

    final boolean isNone()
    {
            return getTypeBits() == typeBits((byte) 16);
    }

    final boolean isAbsolute()
    {
        // True for types 10, 11 and 12.
        return getTypeBits() == typeBits((byte) 10) ? true : getTypeBits() == typeBits((byte) 11) ? true : getTypeBits() == typeBits((byte) 12);
    }

    final int getCountValue()
    {
            return getIntValue();
    }

    final int getOffsetValue()
    {
            return getIntValue();
    }

    final boolean hasValue()
    {
            // Any non-zero payload counts regardless of type, which is how the boolean case of
            // toString reads TRUE_VALUE as true.
            return (getRawValue() & 0xFFFFFFFFL) != 0;
    }

    final int getRawInt()
    {
            // Returns the payload unsigned, unlike getIntValue, which sign-extends it.
            return (int)(getRawValue() & 0xFFFFFFFFL);
    }

    final LengthValue toLengthValue()
    {
            return new LengthValue(getRawValue());
    }

    final float getPercentValue()
    {
            // The payload is in ten-thousandths, so 2500 reads as 0.25.
            return ((float)(getIntValue())) / 10000.0F;
    }

    final int getWholeValue()
    {
            return (int)getIntValue();
    }

    final float getFractionValue()
    {
            return ((float)getIntValue()) / 10000.0F;
    }

    final int getIndexValue()
    {
            return getIntValue();
    }

    final int getPositionValue()
    {
            return getIntValue();
    }

    final int getStepValue()
    {
            return getIntValue();
    }

    final int getRepeatValue()
    {
            return getIntValue();
    }

    final int getOrderValue()
    {
            return getIntValue();
    }

    final int getEighthValue()
    {
            // Integer division truncates toward zero: 21 gives 2 and -21 gives -2.
            return ((int)(getIntValue() / 8));
    }

    final float getCentimeterValue()
    {
            // Inverse of unit 2's factor of 160, so a payload of 320 reads as 2.0.
            return getIntValue() / 160.0F;
    }

    final int getWholeCentimeters()
    {
            return (int)(getIntValue() / 160);
    }

    final float getPointsValue()
    {
            // Inverse of unit 4's factor of 11520, so 23040 reads as 2.0.
            return getIntValue() / 11520.0F;
    }

    final float getTwipValue()
    {
        // Inverse of unit 6's factor of 453.5433.
        return getIntValue() / 453.5433F;
    }

    /** <summary>
     * Returns a pixel or ex length in eighths of a twip, as absolute lengths hold them:
     * a pixel is 15 twips, an ex half of the 12-point default font size.
     /// </summary>
     */
    final int getScaledSize()
    {
        switch (getType())
        {
            case 12:
                // Multiplies before dividing to keep precision: a type 12 payload of 96 gives 120,
                // a type 14 payload of 20 gives 120, and any other type passes through unchanged.
                return getIntValue() * 120 / 96;
            case 14:
                return getIntValue() * 6;
            default:
                return getIntValue();
        }
    }

    /** <summary>
     * Returns a pixel or absolute length in whole pixels.
     /// </summary>
     */
    final int getNumber()
    {
        // For type 12 a payload of 240 gives 2; every other type goes through getPixelCount.
        return isPixels() ? getIntValue() / 96 : getPixelCount();
    }

    final int getRawIntValue()
    {
        return ((int)getIntValue());
    }

    final float getPixelValue()
    {
        // Treats the payload as eighths, then scales by 1/1440 and by 96: 11520 becomes 1440, then
        // 1, then 96.
        return (float)((getIntValue() / 8.0F)*0.0006944444444444445*96.0);
    }

    final int getPixelCount()
    {
        // Same scaling as getPixelValue but truncated, so a payload of 100 gives 0.833 and returns
        // 0.
        return (int)((getIntValue() / 8.0F)*0.0006944444444444445*96.0);
    }

    final float getMillimeterValue()
    {
        return getIntValue() / 160.0F;
    }

    final float getCentimeterFloat()
    {
        return getIntValue() / 160.0F;
    }

    final int getCellValue()
    {
            return getIntValue();
    }

    /** <summary>
     * Returns the width step for the given 1-based index, clamped to 1..7.
     /// </summary>
     */
    static int lookupWidthStep(int sizeIndex)
    {
        // Out-of-range indexes are clamped rather than rejected: 0 or a negative index gives 151,
        // and 9 gives 720.
        int step = Math.max(1, Math.min(7, sizeIndex));
        return WIDTH_STEPS[step - 1];
    }

    /** <summary>
     * Returns the 1-based index of the first height step above the given height.
     /// </summary>
     */
    static int indexOfHeightStep(int height)
    {
        // The comparison is strict, so 159 gives 1 and 160 gives 2, while 620 or more falls
        // through to 7.
        for (int i = 0; i < HEIGHT_STEPS.length; i++)
        {
            if (height < HEIGHT_STEPS[i])
                return i + 1;
        }
        return HEIGHT_STEPS.length + 1;
    }

    /** <summary>
     * Returns a string representing the value of this element.
     /// </summary>
     */
    @Override
    public String toString()
    {
        // Each case formats with the getter that matches how that type was packed; for example
        // type 9 prints getPercentValue, 0.25 for a payload of 2500, followed by a percent sign.
        switch (getType())
        {
            case 0:
                return ByteStringDecoder.decode(new byte[] { });

            case 1:
                return ByteStringDecoder.decode(new byte[] { });


            case 2:
                return BoolParser.format(this.hasValue());
            case 3:
                return StringUtils.concat(new String[] { ByteStringDecoder.decode(new byte[] { }), IntConverter.format(this.getCountValue())});
            case 4:
                return StringUtils.concat(new String[] { ByteStringDecoder.decode(new byte[] { }), IntConverter.format(this.getOffsetValue())});
            case 5:
                // Type 5 prints the unsigned payload, matching how ofInt packs it.
                return StringUtils.concat(new String[] { ByteStringDecoder.decode(new byte[] { }), IntConverter.format(this.getRawInt())});
            case 6:
                return StringUtils.concat(new String[] { ByteStringDecoder.decode(new byte[] { }), this.toLengthValue().toString()});
            case 7:
                return StringUtils.concat(new String[] { IntConverter.format(this.getIndexValue()), ByteStringDecoder.decode(new byte[] { }) });
            case 8:
                return StringUtils.concat(new String[] { FloatConverter.format(this.getFractionValue()), ByteStringDecoder.decode(new byte[] { }) });
            case 9:
                return StringUtils.concat(new String[] { FloatConverter.format(this.getPercentValue()), "%" });
            case 10:
                return StringUtils.concat(new String[] {  FloatConverter.format(this.getCentimeterValue()),ByteStringDecoder.decode(new byte[] { }),
                    FloatConverter.format(this.getPointsValue()),ByteStringDecoder.decode(new byte[] { }),
                    FloatConverter.format(this.getTwipValue()),ByteStringDecoder.decode(new byte[] { }) });
            case 11:
                return StringUtils.concat(new String[] {  FloatConverter.format(this.getCentimeterValue()),ByteStringDecoder.decode(new byte[] { }),
                    FloatConverter.format(this.getPointsValue()),ByteStringDecoder.decode(new byte[] { }),
                    FloatConverter.format(this.getTwipValue()),ByteStringDecoder.decode(new byte[] { }) });
            case 12:
                return StringUtils.concat(new String[] {FloatConverter.format(this.getPixelValue()),"" });
            case 13:
                return StringUtils.concat(new String[] {  FloatConverter.format(this.getMillimeterValue()),"" });
            case 14:
                return StringUtils.concat(new String[] {  FloatConverter.format(this.getCentimeterFloat()),"" });

            case 15:
                return StringUtils.concat(new String[] { });
            case 16:
                return StringUtils.concat(new String[] { });
            case 17:
                return StringUtils.concat(new String[] { IntConverter.format(this.getIndexValue()), "*" });
            case 18:
                return StringUtils.concat(new String[] { IntConverter.format(this.getPositionValue()), "" });
            case 19:
                return StringUtils.concat(new String[] { IntConverter.format(this.getStepValue()), ByteStringDecoder.decode(new byte[] { }) });
            case 20:
                return StringUtils.concat(new String[] {IntConverter.format(this.getRepeatValue()), ByteStringDecoder.decode(new byte[] { }) });

            default:
                return ByteStringDecoder.decode(new byte[] { });
        }
    }

    /** <summary>
     * Copies the current value of this instance to another instance.
     /// </summary>
     */
    public void copyTo(Element2 target)
    {
        // The whole state is the single long, so assigning it gives the target an independent
        // value.
        target.bits = this.bits;
    }

    /** <summary>
     * Returns a copy of the current value of this instance.
     /// </summary>
     */
    public Element2 copy()
    {
        Element2 target = new Element2();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean isSameAs(Element2 value)
    {
        // Compares the full long, so the type and the payload must both match.
        return (value.bits == this.bits);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high and low halves of the long together, so instances that are equal under
        // equals hash alike.
        result = (prime * result) + (int)(this.bits ^ (this.bits >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; without them the next check returns
        // false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
            return false;

        if (ObjectComparer.referenceEquals(this, obj))
            return true;

        if ((obj instanceof Element2) == false)
            return false;

        return isSameAs((Element2)obj);
    }

    /**
     * Struct hooks that delegate to copy and copyTo; CloneTo throws ClassCastException unless the
     * target is an Element2.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Element2)target);
    }
	
}
