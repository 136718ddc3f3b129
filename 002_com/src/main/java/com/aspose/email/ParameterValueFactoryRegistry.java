/*
 * Maps parameter type keys to small factories that turn a raw string value into a NamedValue3. The
 * single shared instance fills its dictionary in the private constructor, one factory per key, and
 * create looks the name up and delegates. Many factories build a candidate object and test it
 * against shared static instances with matches, returning the shared one on the first hit, so
 * common values reuse one object. Names with no factory fall back to HeaderValue.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The registry is itself a ParameterValueFactory, so it can stand wherever a single factory is
 * expected and dispatch by name; every shown create returns a non-null object.
 */
class ParameterValueFactoryRegistry implements ParameterValueFactory
{   

    /**
     * Serves TEXT_KEY: every value becomes a fresh NormalizedStringSource, with no comparison
     * against shared instances.
     */
    private static class TextTypeFactory implements ParameterValueFactory
    {
        /**
         * Each nested factory receives the registry that built it and keeps it in owner through
         * setOwner.
         */
        public TextTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        /**
         * Back-reference to the registry, assigned once when the factory is constructed.
         */
        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            // Any normalisation happens inside NormalizedStringSource; this factory hands the
            // value over as given.
            return new NormalizedStringSource(value);
        }
    }

    /**
     * Serves BINARY_KEY, wrapping the value in a new BinaryParameterValue on every call.
     */
    private static class BinaryTypeFactory implements ParameterValueFactory
    {
        public BinaryTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new BinaryParameterValue(value);
        }
    }

    /**
     * Registered under the empty-string key, so a parameter whose name is empty gets a
     * DefaultParameterValue.
     */
    private static class DefaultTypeFactory implements ParameterValueFactory
    {
        public DefaultTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new DefaultParameterValue(value);
        }
    }

    /**
     * Serves CONTENT_KEY and reuses common values: a candidate WellKnownParameter is tested
     * against VALUE_1 through VALUE_5 in that order.
     */
    private static class ContentTypeFactory implements ParameterValueFactory
    {
        public ContentTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            // The candidate is built first so that each shared constant can test it with matches,
            // even when a constant is what is finally returned.
            final WellKnownParameter cntp = new WellKnownParameter(value);
            if (WellKnownParameter.VALUE_1.matches(cntp))
            {
                // Inputs that match VALUE_1 all yield this same shared object rather than a new
                // one.
                return WellKnownParameter.VALUE_1;
            }

            if (WellKnownParameter.VALUE_2.matches(cntp))
            {
                return WellKnownParameter.VALUE_2;
            }

            if (WellKnownParameter.VALUE_3.matches(cntp))
            {
                return WellKnownParameter.VALUE_3;
            }

            if (WellKnownParameter.VALUE_4.matches(cntp))
            {
                return WellKnownParameter.VALUE_4;
            }

            if (WellKnownParameter.VALUE_5.matches(cntp))
            {
                return WellKnownParameter.VALUE_5;
            }

            // No constant matched, so the caller gets the new candidate, a distinct object on each
            // call.
            return cntp;
        }
    }

    /**
     * Serves ENCODED_KEY with a new EncodedParameterValue on each call.
     */
    private static class EncodedTypeFactory implements ParameterValueFactory
    {
        public EncodedTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new EncodedParameterValue(value);
        }
    }

    /**
     * Serves STREAM_KEY with a new StreamParameterValue on each call.
     */
    private static class StreamTypeFactory implements ParameterValueFactory
    {
        public StreamTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new StreamParameterValue(value);
        }
    }

    /**
     * Serves MIME_KEY with a new MimeParameterValue on each call.
     */
    private static class MimeTypeFactory implements ParameterValueFactory
    {
        public MimeTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new MimeParameterValue(value);
        }
    }

    /**
     * Serves HEADER_KEY; only HeaderParameterValue.SECOND and FIFTH are tried as shared results,
     * SECOND first.
     */
    private static class HeaderTypeFactory implements ParameterValueFactory
    {
        public HeaderTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final HeaderParameterValue hdr = new HeaderParameterValue(value);
            if (HeaderParameterValue.SECOND.matches(hdr))
            {
                return HeaderParameterValue.SECOND;
            }

            if (HeaderParameterValue.FIFTH.matches(hdr))
            {
                return HeaderParameterValue.FIFTH;
            }

            // A value matching neither constant is returned as the freshly built
            // HeaderParameterValue.
            return hdr;
        }
    }

    /**
     * Serves MESSAGE_KEY with a new MessageParameterValue on each call.
     */
    private static class MessageTypeFactory implements ParameterValueFactory
    {
        public MessageTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new MessageParameterValue(value);
        }
    }

    /**
     * Serves ADDRESS_KEY, testing FIRST, SECOND, FOURTH, then THIRD; if a value would match both
     * FOURTH and THIRD, FOURTH is returned because it is checked first.
     */
    private static class AddressTypeFactory implements ParameterValueFactory
    {
        public AddressTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final AddressParameterValue adr = new AddressParameterValue(value);
            if (AddressParameterValue.FIRST.matches(adr))
            {
                return AddressParameterValue.FIRST;
            }

            if (AddressParameterValue.SECOND.matches(adr))
            {
                return AddressParameterValue.SECOND;
            }

            if (AddressParameterValue.FOURTH.matches(adr))
            {
                return AddressParameterValue.FOURTH;
            }

            if (AddressParameterValue.THIRD.matches(adr))
            {
                return AddressParameterValue.THIRD;
            }

            return adr;
        }
    }

    /**
     * Serves ATTACHMENT_KEY with a new AttachmentParameterValue on each call.
     */
    private static class AttachmentTypeFactory implements ParameterValueFactory
    {
        public AttachmentTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new AttachmentParameterValue(value);
        }
    }

    /**
     * Serves HTML_KEY with a new HtmlParameterValue on each call.
     */
    private static class HtmlTypeFactory implements ParameterValueFactory
    {
        public HtmlTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new HtmlParameterValue(value);
        }
    }

    /**
     * Serves DATE_KEY with ValueType, whose constructor unquotes the input, so the candidate holds
     * unquoted text when it is tested against FIRST through SEVENTH in order.
     */
    private static class DateTypeFactory implements ParameterValueFactory
    {
        public DateTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final ValueType dtime = new ValueType(value);
            if (ValueType.FIRST.matches(dtime))
            {
                return ValueType.FIRST;
            }

            if (ValueType.SECOND.matches(dtime))
            {
                return ValueType.SECOND;
            }

            if (ValueType.THIRD.matches(dtime))
            {
                return ValueType.THIRD;
            }

            if (ValueType.FOURTH.matches(dtime))
            {
                return ValueType.FOURTH;
            }

            if (ValueType.FIFTH.matches(dtime))
            {
                return ValueType.FIFTH;
            }

            if (ValueType.SIXTH.matches(dtime))
            {
                return ValueType.SIXTH;
            }

            if (ValueType.SEVENTH.matches(dtime))
            {
                return ValueType.SEVENTH;
            }

            // Falls through to the new ValueType when none of the seven constants match.
            return dtime;
        }
    }

    /**
     * Serves NAME_KEY with TokenString, trying placeholderToken and then emptyToken as shared
     * results.
     */
    private static class NameTypeFactory implements ParameterValueFactory
    {
        public NameTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final TokenString fname = new TokenString(value);
            if (TokenString.placeholderToken.matches(fname))
            {
                return TokenString.placeholderToken;
            }

            if (TokenString.emptyToken.matches(fname))
            {
                return TokenString.emptyToken;
            }

            return fname;
        }
    }

    /**
     * Serves PROFILE_KEY with ConstantStringProperty, trying primaryProperty before
     * secondaryProperty.
     */
    private static class ProfileTypeFactory implements ParameterValueFactory
    {
        public ProfileTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final ConstantStringProperty prf = new ConstantStringProperty(value);
            if (ConstantStringProperty.primaryProperty.matches(prf))
            {
                return ConstantStringProperty.primaryProperty;
            }

            if (ConstantStringProperty.secondaryProperty.matches(prf))
            {
                return ConstantStringProperty.secondaryProperty;
            }

            return prf;
        }
    }

    /**
     * Serves RECIPIENT_KEY with TextValueProperty, trying firstValue, secondValue and thirdValue
     * in that order.
     */
    private static class RecipientTypeFactory implements ParameterValueFactory
    {
        public RecipientTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final TextValueProperty rcp = new TextValueProperty(value);
            if (TextValueProperty.firstValue.matches(rcp))
            {
                return TextValueProperty.firstValue;
            }

            if (TextValueProperty.secondValue.matches(rcp))
            {
                return TextValueProperty.secondValue;
            }

            if (TextValueProperty.thirdValue.matches(rcp))
            {
                return TextValueProperty.thirdValue;
            }

            return rcp;
        }
    }

    /**
     * Serves LIST_KEY; ListParameterValue unquotes in its constructor, and its four constants
     * FIRST to FOURTH are tried in order.
     */
    private static class ListTypeFactory implements ParameterValueFactory
    {
        public ListTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final ListParameterValue lst = new ListParameterValue(value);
            if (ListParameterValue.FIRST.matches(lst))
            {
                return ListParameterValue.FIRST;
            }

            if (ListParameterValue.SECOND.matches(lst))
            {
                return ListParameterValue.SECOND;
            }

            if (ListParameterValue.THIRD.matches(lst))
            {
                return ListParameterValue.THIRD;
            }

            if (ListParameterValue.FOURTH.matches(lst))
            {
                return ListParameterValue.FOURTH;
            }

            return lst;
        }
    }

    /**
     * Serves GROUP_KEY with GroupParameterValue, trying FIRST and then SECOND.
     */
    private static class GroupTypeFactory implements ParameterValueFactory
    {
        public GroupTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            final GroupParameterValue grp = new GroupParameterValue(value);
            if (GroupParameterValue.FIRST.matches(grp))
            {
                return GroupParameterValue.FIRST;
            }

            if (GroupParameterValue.SECOND.matches(grp))
            {
                return GroupParameterValue.SECOND;
            }

            return grp;
        }
    }

    /**
     * Serves IMAGE_KEY, producing a new SanitizedAddress for each value.
     */
    private static class ImageTypeFactory implements ParameterValueFactory
    {
        public ImageTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new SanitizedAddress(value);
        }
    }

    /**
     * Serves ZIP_KEY, producing a new TextValueType for each value.
     */
    private static class ZipTypeFactory implements ParameterValueFactory
    {
        public ZipTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new TextValueType(value);
        }
    }

    /**
     * Serves ICON_KEY with a new IconParameterValue on each call.
     */
    private static class IconTypeFactory implements ParameterValueFactory
    {
        public IconTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new IconParameterValue(value);
        }
    }

    /**
     * Serves STRING_KEY; the value goes through CsvText.unescape before it is wrapped in
     * TextOption, so the stored text is the unescaped form.
     */
    private static class StringTypeFactory implements ParameterValueFactory
    {
        public StringTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            return new TextOption(CsvText.unescape(value));
        }
    }

    /**
     * Serves MEDIA_KEY with VCardTokenType and the longest chain in the registry: fourteen
     * constants, TOKEN_W to TOKEN_Z then TOKEN_A to TOKEN_J, tried in that order.
     */
    private static class MediaTypeFactory implements ParameterValueFactory
    {
        public MediaTypeFactory(ParameterValueFactoryRegistry owner)
        {
            setOwner(owner);
        }

        private ParameterValueFactoryRegistry owner;

        private void setOwner(ParameterValueFactoryRegistry value)
        {
            owner = value;
        }

        @Override
        public final NamedValue3 create(final String name, final String value)
        {
            // In the worst case all fourteen matches calls run before the candidate itself is
            // returned.
            final VCardTokenType med = new VCardTokenType(value);
            if (VCardTokenType.TOKEN_W.matches(med))
            {
                return VCardTokenType.TOKEN_W;
            }

            if (VCardTokenType.TOKEN_X.matches(med))
            {
                return VCardTokenType.TOKEN_X;
            }

            if (VCardTokenType.TOKEN_Y.matches(med))
            {
                return VCardTokenType.TOKEN_Y;
            }

            if (VCardTokenType.TOKEN_Z.matches(med))
            {
                return VCardTokenType.TOKEN_Z;
            }

            if (VCardTokenType.TOKEN_A.matches(med))
            {
                return VCardTokenType.TOKEN_A;
            }

            if (VCardTokenType.TOKEN_B.matches(med))
            {
                return VCardTokenType.TOKEN_B;
            }

            if (VCardTokenType.TOKEN_C.matches(med))
            {
                return VCardTokenType.TOKEN_C;
            }

            if (VCardTokenType.TOKEN_D.matches(med))
            {
                return VCardTokenType.TOKEN_D;
            }

            if (VCardTokenType.TOKEN_E.matches(med))
            {
                return VCardTokenType.TOKEN_E;
            }

            if (VCardTokenType.TOKEN_F.matches(med))
            {
                return VCardTokenType.TOKEN_F;
            }

            if (VCardTokenType.TOKEN_G.matches(med))
            {
                return VCardTokenType.TOKEN_G;
            }

            if (VCardTokenType.TOKEN_H.matches(med))
            {
                return VCardTokenType.TOKEN_H;
            }

            if (VCardTokenType.TOKEN_I.matches(med))
            {
                return VCardTokenType.TOKEN_I;
            }

            if (VCardTokenType.TOKEN_J.matches(med))
            {
                return VCardTokenType.TOKEN_J;
            }

            return med;
        }
    }

    /**
     * Returns the one registry built when the class initialises; the private constructor allows no
     * other instance.
     */
    public static ParameterValueFactoryRegistry getInstance()
    {
        return INSTANCE;
    }

    /**
     * Created eagerly during class initialisation, so the dictionary is fully populated before
     * getInstance can hand it out.
     */
    private static final ParameterValueFactoryRegistry INSTANCE = new ParameterValueFactoryRegistry();

    /**
     * Keyed by parameter type name and filled only by the constructor in the code shown; create
     * only reads it afterwards, and there is no locking around it.
     */
    Dictionary<String, ParameterValueFactory> factories = new Dictionary<String, ParameterValueFactory>();

    /**
     * Registers one factory per key; each factory comes from a helper that binds it to this
     * registry as owner.
     */
    private ParameterValueFactoryRegistry()
    {
        factories.set_Item(NamedValue3.TEXT_KEY, createTextFactory());
        
        factories.set_Item(NamedValue3.BINARY_KEY, createBinaryFactory());
        
        // Because the empty name has a factory, create never reaches the HeaderValue fallback for
        // an empty name.
        factories.set_Item("", createDefaultFactory());
        
        
        factories.set_Item(NamedValue3.CONTENT_KEY, createContentFactory());
        
        factories.set_Item(NamedValue3.ENCODED_KEY, createEncodedFactory());
        
        factories.set_Item(NamedValue3.STREAM_KEY, createStreamFactory());
        
        factories.set_Item(NamedValue3.MIME_KEY, createMimeFactory());
        
        factories.set_Item(NamedValue3.HEADER_KEY, createHeaderFactory());
        
        factories.set_Item(NamedValue3.MESSAGE_KEY, createMessageFactory());
        
        factories.set_Item(NamedValue3.ADDRESS_KEY, createAddressFactory());
        
        factories.set_Item(NamedValue3.ATTACHMENT_KEY, createAttachmentFactory());
        
        factories.set_Item(NamedValue3.HTML_KEY, createHtmlFactory());
        
        factories.set_Item(NamedValue3.DATE_KEY, createDateFactory());
        
        factories.set_Item(NamedValue3.NAME_KEY, createNameFactory());
        
        factories.set_Item(NamedValue3.PROFILE_KEY, createProfileFactory());
        
        factories.set_Item(NamedValue3.RECIPIENT_KEY, createRecipientFactory());
        
        factories.set_Item(NamedValue3.LIST_KEY, createListFactory());
        
        factories.set_Item(NamedValue3.GROUP_KEY, createGroupFactory());
        
        factories.set_Item(NamedValue3.IMAGE_KEY, createImageFactory());
        
        factories.set_Item(NamedValue3.ICON_KEY, createIconFactory());
        
        factories.set_Item(NamedValue3.STRING_KEY, createStringFactory());
        
        factories.set_Item(NamedValue3.MEDIA_KEY, createMediaFactory());
        
        factories.set_Item(NamedValue3.ZIP_KEY, createZipFactory());
    }

    /**
     * Each create*Factory helper only builds the matching nested factory bound to this registry;
     * supporting a new key means adding a nested class, a helper and a set_Item line.
     */
    private ParameterValueFactory createTextFactory()
    {
        return new TextTypeFactory(this);
    }

    private ParameterValueFactory createBinaryFactory()
    {
        return new BinaryTypeFactory(this);
    }

    private ParameterValueFactory createDefaultFactory()
    {
        return new DefaultTypeFactory(this);
    }

    private ParameterValueFactory createContentFactory()
    {
        return new ContentTypeFactory(this);
    }

    private ParameterValueFactory createEncodedFactory()
    {
        return new EncodedTypeFactory(this);
    }

    private ParameterValueFactory createStreamFactory()
    {
        return new StreamTypeFactory(this);
    }

    private ParameterValueFactory createMimeFactory()
    {
        return new MimeTypeFactory(this);
    }

    private ParameterValueFactory createHeaderFactory()
    {
        return new HeaderTypeFactory(this);
    }

    private ParameterValueFactory createMessageFactory()
    {
        return new MessageTypeFactory(this);
    }

    private ParameterValueFactory createAddressFactory()
    {
        return new AddressTypeFactory(this);
    }

    private ParameterValueFactory createAttachmentFactory()
    {
        return new AttachmentTypeFactory(this);
    }

    private ParameterValueFactory createHtmlFactory()
    {
        return new HtmlTypeFactory(this);
    }

    private ParameterValueFactory createDateFactory()
    {
        return new DateTypeFactory(this);
    }

    private ParameterValueFactory createNameFactory()
    {
        return new NameTypeFactory(this);
    }

    private ParameterValueFactory createProfileFactory()
    {
        return new ProfileTypeFactory(this);
    }

    private ParameterValueFactory createRecipientFactory()
    {
        return new RecipientTypeFactory(this);
    }

    private ParameterValueFactory createListFactory()
    {
        return new ListTypeFactory(this);
    }

    private ParameterValueFactory createGroupFactory()
    {
        return new GroupTypeFactory(this);
    }

    private ParameterValueFactory createImageFactory()
    {
        return new ImageTypeFactory(this);
    }

    private ParameterValueFactory createZipFactory()
    {
        return new ZipTypeFactory(this);
    }

    private ParameterValueFactory createIconFactory()
    {
        return new IconTypeFactory(this);
    }

    private ParameterValueFactory createStringFactory()
    {
        return new StringTypeFactory(this);
    }

    private ParameterValueFactory createMediaFactory()
    {
        return new MediaTypeFactory(this);
    }

    // Для имён без зарегистрированной фабрики создаётся HeaderValue
    @Override
    public final NamedValue3 create(final String name, final String value)
    {
        // containsKey guards get_Item, so an unregistered name yields a null factory instead of a
        // lookup on a missing key.
        final ParameterValueFactory factory =
            (factories.containsKey(name) ? factories.get_Item(name) : null);

        if (factory != null)
        {
            // A registered name delegates entirely; for example, DATE_KEY with a value matching
            // ValueType.FIRST returns that shared constant.
            return factory.create(name, value);
        }

        if (isNonEmpty(name))
        {
            // An unregistered non-empty name becomes a HeaderValue that is given both the name and
            // the value.
            return new HeaderValue(name, value);
        }

        return new HeaderValue(name, value);
    }

    /**
     * True only when value differs from the empty string and is longer than zero characters.
     */
    private boolean isNonEmpty(String value)
    {
        return StringUtils.notEquals(value, "") && ((value.length() > "".length()));
    }
}
