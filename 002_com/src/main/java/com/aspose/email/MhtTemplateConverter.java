/*
 * Adds a header block of message fields to the HTML body when a message is converted for MHT
 * output. copyBody first lets the base converter copy the body. If the save options set bit 1 of
 * their format options, it formats each field listed in formatParts through its template and
 * places the result ahead of the body. formatProperty turns a property into display text according
 * to the part's kind and resolves short ids to named property tags. formatParts must be set before
 * copyBody runs with that option on.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

abstract class MhtTemplateConverter extends MapiMessageConverter
{
    private MhtSaveOptions saveOptions;

    public final MhtSaveOptions getSaveOptions()
    {
        return saveOptions;
    }

    public final void setSaveOptions(MhtSaveOptions value)
    {
        saveOptions = value;
    }

    protected List<FormatPart> formatParts;

    protected StringDictionary headerTemplates;	

    private TextBuilder buildTemplatedText(MapiMessage msg)
    {
        TextBuilder text = new TextBuilder(200);

        // Parts without a template in the save options, and parts whose value is null or empty,
        // add nothing; each template receives the value as its only argument.
        for (FormatPart fp : formatParts)
        {
            if (getSaveOptions().getFormatTemplates().containsKey(fp.getKey()))
            {
                String value = formatProperty(msg, fp);
                if (!StringUtils.isNullOrEmpty(value))
                {
                    text.append(StringUtils.format(getSaveOptions().getFormatTemplates().get_Item(fp.getKey()), new Object[]{value}));
                }
            }
        }

        return text;
    }

    private String formatProperty(MapiMessage msg, FormatPart fp)
    {
        String value = null;
        long tag = fp.getPropertyId();
		// This key bypasses the tag: categories are joined with commas and the trailing comma is
		// dropped, so a, empty and b give a,b.
		if (ByteStringDecoder.decode(new byte[]{}).equals(fp.getKey()))
		{
			if (msg.getCategories() != null && msg.getCategories().length > 0)
			{			
				for (String s : msg.getCategories())
				{
					if (!StringUtils.isNullOrEmpty(s))
					{
						value = StringUtils.concat(value, StringUtils.concat(new String[]{s, ","}));
					}
				}				
				if (!StringUtils.isNullOrEmpty(value))
				{
					value = StringUtils.truncate(value, value.length() - 1);
				}
			}

			return value;
		}

        // Values below 0xFFFF are ids of named properties and are replaced by the message's tag
        // for that id.
        if (tag < 0xFFFF)
        {
            tag = msg.findNamedPropertyTagById((int) tag);
        }

        switch(fp.getKind())
        {
            case 0: // string
                value = msg.tryGetPropertyString(tag);
			break;
            case 1: // date
				DateTime dt;
				
				dt = msg.getDateTime(tag);
				if (dt != null)
				{
					value = dt.toLongDateString();
				}
			break;
            // The stored double is scaled by 100, so 0.25 is shown as the formatted 25 followed by
            // a percent sign.
            case 2: // percentage
				MapiProperty prop;
				
				prop = msg.getProperties().get_Item(tag);
				if (prop != null && prop.getData() != null && prop.getData().length > 0)
				{
					double val = prop.getDouble();
					value = StringUtils.concat(new String[]{DigestHelper.formatDouble(val * 100), "%"});
				}
			break;
            case 3: // enumeration
				Integer itemValue;
				
				itemValue = msg.getPropertyInt32(tag);
				if (itemValue != null)
				{
					// Without an enum type, the number goes through GenderConverter.
					value = fp.getEnumType() != null ?
						com.aspose.email.system.Enum.getName(fp.getEnumType().getEnumClass(), itemValue.intValue()) :
						GenderConverter.convert(itemValue.intValue());
				}
			break;
            case 4: // integer
				Long lval;
				lval = msg.getPropertyLong(tag);
				value = (lval != null) ? (Int64Parser.format(lval.longValue())) : (null);
			break;
            // Minutes are reduced in steps: above 60 they become hours, then, with no minutes left
            // and more than 8, they are divided by 8, then by 5 when that divides evenly and more
            // than 5 remain. For 4800 this gives 80, then 10, then 2. Only the reduced count and
            // its suffix reach the template.
            case 5: // duration in minutes
				Long mslval = msg.getPropertyLong(tag);

				if (mslval != null)
				{
					String suffix = "";
					long hour = mslval.longValue();
					long mins = 0;

					if (hour > 60)
					{
						mins = hour % 60;
						hour /= 60;
						suffix = "";

						if (hour > 8 && mins == 0)
						{
							mins = hour % 8;
							hour /= 8;
							suffix = "";

							if (hour > 5 && mins == 0 && hour % 5 == 0)
							{
								hour /= 5;
								suffix = "";
							}
						}
					}
					value = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(hour), suffix});
				}
			break;
        }

        return value;
    }

    @Override
    protected void copyBody(MailMessage msg, MapiMessage src)
    {
        super.copyBody(msg, src);
		// Without save options, or with bit 1 of the MHT format options clear, the body stays as
		// the base class left it.
		if (getSaveOptions() == null || (getSaveOptions().getMhtFormatOptions() & 1) != 1)
		{
			return;
		}
		
        TextBuilder text = buildTemplatedText(src);

        String html = msg.getHtmlBody();
        // With no HTML body, the plain body is encoded with its charset, or with the preferred
        // encoding when none is set. It is appended after the header text and wrapped, together
        // with the CSS styles, in a template.
        if (StringUtils.isNullOrEmpty(msg.htmlBody))
        {
            String plain = msg.getBody();
            if (plain != null)
            {
                EncodingProvider encoding = msg.getBodyCharset();
                if (encoding == null)
                {
                    encoding = msg.resolvePreferredEncoding();
                }
                text.append(TextCodec.packText(plain, encoding));
            }

            msg.setHtmlBody(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{getSaveOptions().getCssStyles(), text}));
        }
        else
        {
			String copy = html, prefix = null;

			// When the marker is found past the start, the content before it is split off as a
			// prefix and rendered through the builder ahead of the header text.
			int offset = StringUtils.indexOf(copy, ByteStringDecoder.decode(new byte[]{}), (short) 5);
			if (offset > 0)
			{
				prefix = StringUtils.substringRange(copy, 0, offset);
				copy = StringUtils.removeRange(copy, 0, offset);
			}

			HtmlBuilder builder = new HtmlBuilder();
			builder.setHtml(copy);
			if (!StringUtils.isNullOrEmpty(prefix))
			{
				builder.setHtml(builder.render(prefix));
			}

			html = builder.render(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{text}));

			// The CSS styles from the save options are applied to the rendered HTML as the final
			// step.
			msg.setHtmlBody(HtmlFormatter.applyCss(html, getSaveOptions().getCssStyles()));
        }
    }
}
