/*
 * Maps header field names to handlers that build typed HeaderField objects from a parameter list
 * and a raw value. One shared instance, created when the class initializes, fills a dictionary
 * with a fresh handler for each HeaderField name constant. createField looks the name up and
 * delegates to that handler, or builds a StringFlagItem when the name has no entry. The registry
 * is itself a PropertyHandler, so it can be used wherever a single handler is expected.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class PropertyHandlerRegistry extends PropertyHandler {

    /**
     * Keyed by field name, filled once in the constructor and read by createField. Instance field
     * initializers run before the constructor body, so the dictionary exists when the set_Item
     * calls run.
     */
    Dictionary<String, PropertyHandler> handlers = new Dictionary<String, PropertyHandler>();

    /**
     * Registered under constantUpperJ; builds an ExchangeTypeCode. Like every nested handler here,
     * it ignores the name argument, because the dictionary key has already chosen it.
     */
    private static class PropertyHandler01 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ExchangeTypeCode(s, v);
        }
    }

    /**
     * Registered under constantUpperP; builds an EncodedValue from the parameter list and raw
     * value.
     */
    private static class PropertyHandler02 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new EncodedValue(s, v);
        }
    }

    /**
     * constantUpperQ maps here; yields a PlainTextValue over the same parameters and value.
     */
    private static class PropertyHandler03 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new PlainTextValue(s, v);
        }
    }

    /**
     * Handles constantH, producing a BinaryProperty from parameters and value.
     */
    private static class PropertyHandler04 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new BinaryProperty(s, v);
        }
    }

    /**
     * Handles constantUpperR by constructing a MultiValueProperty.
     */
    private static class PropertyHandler05 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new MultiValueProperty(s, v);
        }
    }

    /**
     * Bound to constantJ; constructs a TextProperty4 from parameters and value.
     */
    private static class PropertyHandler06 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextProperty4(s, v);
        }
    }

    /**
     * Bound to constantUpperS; yields an ObjectProperty.
     */
    private static class PropertyHandler07 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ObjectProperty(s, v);
        }
    }

    /**
     * constantUpperB maps here; wraps parameters and value in a RawProperty.
     */
    private static class PropertyHandler08 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new RawProperty(s, v);
        }
    }

    /**
     * Registered under constantUpperT; builds a NamedSetting.
     */
    private static class PropertyHandler09 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new NamedSetting(s, v);
        }
    }

    /**
     * Registered under constantAa; builds a TextSetting from parameters and value.
     */
    private static class PropertyHandler10 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextSetting(s, v);
        }
    }

    /**
     * Handles constantK, producing a CodeProperty.
     */
    private static class PropertyHandler11 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new CodeProperty(s, v);
        }
    }

    /**
     * Handles constantL, producing a LongProperty from parameters and value.
     */
    private static class PropertyHandler12 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new LongProperty(s, v);
        }
    }

    /**
     * constantUpperN maps here; yields a DateProperty.
     */
    private static class PropertyHandler13 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new DateProperty(s, v);
        }
    }

    /**
     * Bound to constantT; constructs a DateTimeTextProperty.
     */
    private static class PropertyHandler14 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new DateTimeTextProperty(s, v);
        }
    }

    /**
     * Bound to constantM; constructs a TimestampProperty from parameters and value.
     */
    private static class PropertyHandler15 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TimestampProperty(s, v);
        }
    }

    /**
     * Registered under constantUpperC; builds an EnabledProperty.
     */
    private static class PropertyHandler16 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new EnabledProperty(s, v);
        }
    }

    /**
     * Registered under constantUpperO; builds a UriProperty2, which is separate from the
     * UriProperty used for constantZlow.
     */
    private static class PropertyHandler17 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new UriProperty2(s, v);
        }
    }

    /**
     * Handles constantUpperU, producing a ToggleProperty.
     */
    private static class PropertyHandler18 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ToggleProperty(s, v);
        }
    }

    /**
     * Handles constantUpperV, producing a StringValueProperty.
     */
    private static class PropertyHandler19 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new StringValueProperty(s, v);
        }
    }

    /**
     * constantAb maps here; yields an ExchangeSettingEntry.
     */
    private static class PropertyHandler20 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ExchangeSettingEntry(s, v);
        }
    }

    /**
     * Bound to constantUpperD; constructs a ReminderProperty.
     */
    private static class PropertyHandler21 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ReminderProperty(s, v);
        }
    }

    /**
     * Bound to constantN; constructs a ValuePair from parameters and value.
     */
    private static class PropertyHandler22 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ValuePair(s, v);
        }
    }

    /**
     * Registered under constantO; builds a GadgetProperty.
     */
    private static class PropertyHandler23 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new GadgetProperty(s, v);
        }
    }

    /**
     * Registered under constantAc; builds a ZoneProperty.
     */
    private static class PropertyHandler24 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ZoneProperty(s, v);
        }
    }

    /**
     * Handles constantP, producing a RuleProperty.
     */
    private static class PropertyHandler25 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new RuleProperty(s, v);
        }
    }

    /**
     * Handles constantAd, producing a SummaryProperty.
     */
    private static class PropertyHandler26 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new SummaryProperty(s, v);
        }
    }

    /**
     * constantI maps here; yields a SecurityMode.
     */
    private static class PropertyHandler27 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new SecurityMode(s, v);
        }
    }

    /**
     * Bound to constantAe; constructs a ConditionProperty.
     */
    private static class PropertyHandler28 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ConditionProperty(s, v);
        }
    }

    /**
     * Bound to constantQ; constructs a BodyProperty.
     */
    private static class PropertyHandler29 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new BodyProperty(s, v);
        }
    }

    /**
     * Registered under constantR; builds a ValueProperty.
     */
    private static class PropertyHandler30 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ValueProperty(s, v);
        }
    }

    /**
     * Registered under constantAf; builds a StampProperty.
     */
    private static class PropertyHandler31 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new StampProperty(s, v);
        }
    }

    /**
     * Handles constantS, producing a SignatureProperty.
     */
    private static class PropertyHandler32 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new SignatureProperty(s, v);
        }
    }

    /**
     * Handles constantF, producing a ModeProperty.
     */
    private static class PropertyHandler33 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ModeProperty(s, v);
        }
    }

    /**
     * constantUpperY maps here; yields a CustomTextProperty.
     */
    private static class PropertyHandler34 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new CustomTextProperty(s, v);
        }
    }

    /**
     * Bound to constantUpperA; constructs a TextBodyProperty.
     */
    private static class PropertyHandler35 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextBodyProperty(s, v);
        }
    }

    /**
     * Bound to constantAg; constructs a FlaggedStringProperty.
     */
    private static class PropertyHandler36 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new FlaggedStringProperty(s, v);
        }
    }

    /**
     * Registered under constantUpperW; builds a FlaggedTextProperty.
     */
    private static class PropertyHandler37 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new FlaggedTextProperty(s, v);
        }
    }

    /**
     * Registered under constantUpperK; builds a SpanProperty.
     */
    private static class PropertyHandler38 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new SpanProperty(s, v);
        }
    }

    /**
     * Handles constantUpperM, producing an OffsetProperty.
     */
    private static class PropertyHandler39 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new OffsetProperty(s, v);
        }
    }

    /**
     * Handles constantUpperX, producing a TimeProperty.
     */
    private static class PropertyHandler40 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TimeProperty(s, v);
        }
    }

    /**
     * constantUpperZ maps here; yields a RecurrenceProperty.
     */
    private static class PropertyHandler41 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new RecurrenceProperty(s, v);
        }
    }

    /**
     * Bound to constantU; constructs an IntegerAttribute.
     */
    private static class PropertyHandler42 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new IntegerAttribute(s, v);
        }
    }

    /**
     * Bound to constantV; constructs a DoubleProperty.
     */
    private static class PropertyHandler43 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new DoubleProperty(s, v);
        }
    }

    /**
     * Registered under constantAh; builds a FlagValue.
     */
    private static class PropertyHandler44 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new FlagValue(s, v);
        }
    }

    /**
     * Registered under constantW; builds a TextProperty2.
     */
    private static class PropertyHandler45 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextProperty2(s, v);
        }
    }

    /**
     * Handles constantAi, producing a TextProperty3.
     */
    private static class PropertyHandler46 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextProperty3(s, v);
        }
    }

    /**
     * Handles constantX, producing an OptionProperty.
     */
    private static class PropertyHandler47 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new OptionProperty(s, v);
        }
    }

    /**
     * constantUpperL maps here; yields an OptionProperty2.
     */
    private static class PropertyHandler48 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new OptionProperty2(s, v);
        }
    }

    /**
     * Bound to constantUpperE; constructs a TextValue.
     */
    private static class PropertyHandler49 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextValue(s, v);
        }
    }

    /**
     * Bound to constantUpperF; constructs a TextValue2.
     */
    private static class PropertyHandler50 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextValue2(s, v);
        }
    }

    /**
     * Registered under constantUpperG; builds an AddressProperty.
     */
    private static class PropertyHandler51 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new AddressProperty(s, v);
        }
    }

    /**
     * Registered under constantUpperH; builds an AddressListProperty.
     */
    private static class PropertyHandler52 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new AddressListProperty(s, v);
        }
    }

    /**
     * Handles constantUpperI, producing a ByteStringProperty.
     */
    private static class PropertyHandler53 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ByteStringProperty(s, v);
        }
    }

    /**
     * Handles constantY, producing a StringProperty.
     */
    private static class PropertyHandler54 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new StringProperty(s, v);
        }
    }

    /**
     * constantZlow maps here; yields a UriProperty.
     */
    private static class PropertyHandler55 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new UriProperty(s, v);
        }
    }

    /**
     * Bound to constantG; constructs a GroupedValue.
     */
    private static class PropertyHandler56 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new GroupedValue(s, v);
        }
    }

    /**
     * Bound to constantAj; builds a ValueHolder from the value alone, ignoring the parameter list
     * as well as the name.
     */
    private static class PropertyHandler57 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new ValueHolder(v);
        }
    }

    /**
     * Registered under constantAk; builds a TextItem from the value alone, so any parameters are
     * not passed on.
     */
    private static class PropertyHandler58 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TextItem(v);
        }
    }

    /**
     * Registered under constantAl; builds an IndexedFlagValue.
     */
    private static class PropertyHandler59 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new IndexedFlagValue(s, v);
        }
    }

    /**
     * Handles constantAm, producing a NamedFlagValue.
     */
    private static class PropertyHandler60 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new NamedFlagValue(s, v);
        }
    }

    /**
     * Handles constantAo, producing a TriStateValue.
     */
    private static class PropertyHandler61 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new TriStateValue(s, v);
        }
    }

    /**
     * constantAn maps here; yields a PlainTextItem.
     */
    private static class PropertyHandler62 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new PlainTextItem(s, v);
        }
    }

    /**
     * Bound to constantAp, the last key the constructor registers; constructs a DefaultNamedItem.
     */
    private static class PropertyHandler63 extends PropertyHandler {
        @Override
        public HeaderField createField(String n, ParameterList s, String v) {
            return new DefaultNamedItem(s, v);
        }
    }

    /**
     * The constructor is private, so the static INSTANCE is the only registry created here. It
     * makes 63 set_Item calls, one for each nested handler class, pairing each HeaderField
     * constant with a new handler.
     */
    private PropertyHandlerRegistry() {
        handlers.set_Item(HeaderField.constantUpperJ, createHandler01());
        handlers.set_Item(HeaderField.constantUpperP, createHandler02());
        handlers.set_Item(HeaderField.constantUpperQ, createHandler03());
        handlers.set_Item(HeaderField.constantH, createHandler04());
        handlers.set_Item(HeaderField.constantUpperR, createHandler05());
        handlers.set_Item(HeaderField.constantJ, createHandler06());
        handlers.set_Item(HeaderField.constantUpperS, createHandler07());
        handlers.set_Item(HeaderField.constantUpperB, createHandler08());
        handlers.set_Item(HeaderField.constantUpperT, createHandler09());
        handlers.set_Item(HeaderField.constantAa, createHandler10());
        handlers.set_Item(HeaderField.constantK, createHandler11());
        handlers.set_Item(HeaderField.constantL, createHandler12());
        handlers.set_Item(HeaderField.constantUpperN, createHandler13());
        handlers.set_Item(HeaderField.constantT, createHandler14());
        handlers.set_Item(HeaderField.constantM, createHandler15());
        handlers.set_Item(HeaderField.constantUpperC, createHandler16());
        handlers.set_Item(HeaderField.constantUpperO, createHandler17());
        handlers.set_Item(HeaderField.constantUpperU, createHandler18());
        handlers.set_Item(HeaderField.constantUpperV, createHandler19());
        handlers.set_Item(HeaderField.constantAb, createHandler20());
        handlers.set_Item(HeaderField.constantUpperD, createHandler21());
        handlers.set_Item(HeaderField.constantN, createHandler22());
        handlers.set_Item(HeaderField.constantO, createHandler23());
        handlers.set_Item(HeaderField.constantAc, createHandler24());
        handlers.set_Item(HeaderField.constantP, createHandler25());
        handlers.set_Item(HeaderField.constantAd, createHandler26());
        handlers.set_Item(HeaderField.constantI, createHandler27());
        handlers.set_Item(HeaderField.constantAe, createHandler28());
        handlers.set_Item(HeaderField.constantQ, createHandler29());
        handlers.set_Item(HeaderField.constantR, createHandler30());
        handlers.set_Item(HeaderField.constantAf, createHandler31());
        handlers.set_Item(HeaderField.constantS, createHandler32());
        handlers.set_Item(HeaderField.constantF, createHandler33());
        handlers.set_Item(HeaderField.constantUpperY, createHandler34());
        handlers.set_Item(HeaderField.constantUpperA, createHandler35());
        handlers.set_Item(HeaderField.constantAg, createHandler36());
        handlers.set_Item(HeaderField.constantUpperW, createHandler37());
        handlers.set_Item(HeaderField.constantUpperK, createHandler38());
        handlers.set_Item(HeaderField.constantUpperM, createHandler39());
        handlers.set_Item(HeaderField.constantUpperX, createHandler40());
        handlers.set_Item(HeaderField.constantUpperZ, createHandler41());
        handlers.set_Item(HeaderField.constantU, createHandler42());
        handlers.set_Item(HeaderField.constantV, createHandler43());
        handlers.set_Item(HeaderField.constantAh, createHandler44());
        handlers.set_Item(HeaderField.constantW, createHandler45());
        handlers.set_Item(HeaderField.constantAi, createHandler46());
        handlers.set_Item(HeaderField.constantX, createHandler47());
        handlers.set_Item(HeaderField.constantUpperL, createHandler48());
        handlers.set_Item(HeaderField.constantUpperE, createHandler49());
        handlers.set_Item(HeaderField.constantUpperF, createHandler50());
        handlers.set_Item(HeaderField.constantUpperG, createHandler51());
        handlers.set_Item(HeaderField.constantUpperH, createHandler52());
        handlers.set_Item(HeaderField.constantUpperI, createHandler53());
        handlers.set_Item(HeaderField.constantY, createHandler54());
        handlers.set_Item(HeaderField.constantZlow, createHandler55());
        handlers.set_Item(HeaderField.constantG, createHandler56());
        handlers.set_Item(HeaderField.constantAj, createHandler57());
        handlers.set_Item(HeaderField.constantAk, createHandler58());
        handlers.set_Item(HeaderField.constantAl, createHandler59());
        handlers.set_Item(HeaderField.constantAm, createHandler60());
        handlers.set_Item(HeaderField.constantAo, createHandler61());
        handlers.set_Item(HeaderField.constantAn, createHandler62());
        handlers.set_Item(HeaderField.constantAp, createHandler63());
    }

    /**
     * Each createHandlerNN returns a new handler of the matching nested class. The constructor
     * calls each one exactly once, so every key gets its own instance.
     */
    private PropertyHandler createHandler01() {
        return new PropertyHandler01();
    }

    private PropertyHandler createHandler02() {
        return new PropertyHandler02();
    }

    private PropertyHandler createHandler03() {
        return new PropertyHandler03();
    }

    private PropertyHandler createHandler04() {
        return new PropertyHandler04();
    }

    private PropertyHandler createHandler05() {
        return new PropertyHandler05();
    }

    private PropertyHandler createHandler06() {
        return new PropertyHandler06();
    }

    private PropertyHandler createHandler07() {
        return new PropertyHandler07();
    }

    private PropertyHandler createHandler08() {
        return new PropertyHandler08();
    }

    private PropertyHandler createHandler09() {
        return new PropertyHandler09();
    }

    private PropertyHandler createHandler10() {
        return new PropertyHandler10();
    }

    private PropertyHandler createHandler11() {
        return new PropertyHandler11();
    }

    private PropertyHandler createHandler12() {
        return new PropertyHandler12();
    }

    private PropertyHandler createHandler13() {
        return new PropertyHandler13();
    }

    private PropertyHandler createHandler14() {
        return new PropertyHandler14();
    }

    private PropertyHandler createHandler15() {
        return new PropertyHandler15();
    }

    private PropertyHandler createHandler16() {
        return new PropertyHandler16();
    }

    private PropertyHandler createHandler17() {
        return new PropertyHandler17();
    }

    private PropertyHandler createHandler18() {
        return new PropertyHandler18();
    }

    private PropertyHandler createHandler19() {
        return new PropertyHandler19();
    }

    private PropertyHandler createHandler20() {
        return new PropertyHandler20();
    }

    private PropertyHandler createHandler21() {
        return new PropertyHandler21();
    }

    private PropertyHandler createHandler22() {
        return new PropertyHandler22();
    }

    private PropertyHandler createHandler23() {
        return new PropertyHandler23();
    }

    private PropertyHandler createHandler24() {
        return new PropertyHandler24();
    }

    private PropertyHandler createHandler25() {
        return new PropertyHandler25();
    }

    private PropertyHandler createHandler26() {
        return new PropertyHandler26();
    }

    private PropertyHandler createHandler27() {
        return new PropertyHandler27();
    }

    private PropertyHandler createHandler28() {
        return new PropertyHandler28();
    }

    private PropertyHandler createHandler29() {
        return new PropertyHandler29();
    }

    private PropertyHandler createHandler30() {
        return new PropertyHandler30();
    }

    private PropertyHandler createHandler31() {
        return new PropertyHandler31();
    }

    private PropertyHandler createHandler32() {
        return new PropertyHandler32();
    }

    private PropertyHandler createHandler33() {
        return new PropertyHandler33();
    }

    private PropertyHandler createHandler34() {
        return new PropertyHandler34();
    }

    private PropertyHandler createHandler35() {
        return new PropertyHandler35();
    }

    private PropertyHandler createHandler36() {
        return new PropertyHandler36();
    }

    private PropertyHandler createHandler37() {
        return new PropertyHandler37();
    }

    private PropertyHandler createHandler38() {
        return new PropertyHandler38();
    }

    private PropertyHandler createHandler39() {
        return new PropertyHandler39();
    }

    private PropertyHandler createHandler40() {
        return new PropertyHandler40();
    }

    private PropertyHandler createHandler41() {
        return new PropertyHandler41();
    }

    private PropertyHandler createHandler42() {
        return new PropertyHandler42();
    }

    private PropertyHandler createHandler43() {
        return new PropertyHandler43();
    }

    private PropertyHandler createHandler44() {
        return new PropertyHandler44();
    }

    private PropertyHandler createHandler45() {
        return new PropertyHandler45();
    }

    private PropertyHandler createHandler46() {
        return new PropertyHandler46();
    }

    private PropertyHandler createHandler47() {
        return new PropertyHandler47();
    }

    private PropertyHandler createHandler48() {
        return new PropertyHandler48();
    }

    private PropertyHandler createHandler49() {
        return new PropertyHandler49();
    }

    private PropertyHandler createHandler50() {
        return new PropertyHandler50();
    }

    private PropertyHandler createHandler51() {
        return new PropertyHandler51();
    }

    private PropertyHandler createHandler52() {
        return new PropertyHandler52();
    }

    private PropertyHandler createHandler53() {
        return new PropertyHandler53();
    }

    private PropertyHandler createHandler54() {
        return new PropertyHandler54();
    }

    private PropertyHandler createHandler55() {
        return new PropertyHandler55();
    }

    private PropertyHandler createHandler56() {
        return new PropertyHandler56();
    }

    private PropertyHandler createHandler57() {
        return new PropertyHandler57();
    }

    private PropertyHandler createHandler58() {
        return new PropertyHandler58();
    }

    private PropertyHandler createHandler59() {
        return new PropertyHandler59();
    }

    private PropertyHandler createHandler60() {
        return new PropertyHandler60();
    }

    private PropertyHandler createHandler61() {
        return new PropertyHandler61();
    }

    private PropertyHandler createHandler62() {
        return new PropertyHandler62();
    }

    private PropertyHandler createHandler63() {
        return new PropertyHandler63();
    }

    /**
     * Created once when the class initializes; getInstance returns this same object every time, so
     * all callers share the one dictionary.
     */
    private static final PropertyHandlerRegistry INSTANCE = new PropertyHandlerRegistry();

    public static PropertyHandlerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Example: a name equal to HeaderField.constantL selects PropertyHandler12 and returns
     * LongProperty(s, v). A name with no entry yields StringFlagItem(n, s, v), the only path here
     * that passes the name on.
     */
    @Override
    public HeaderField createField(String n, ParameterList s, String v) {
        // The one-slot array acts as an out parameter that tryGetValue fills with the matched
        // handler.
        PropertyHandler[] fieldHandlerHolder = new PropertyHandler[]{null};
        boolean found = handlers.tryGetValue(n, fieldHandlerHolder);
        // The slot is used only when found is true; otherwise its content is ignored.
        PropertyHandler fieldHandler = fieldHandlerHolder[0];

        // Names without a registered handler fall back to a generic field
        return found ? fieldHandler.createField(n, s, v) : new StringFlagItem(n, s, v);
    }

}
