/*
 * Requires a non-blank link and sets the parsed source reference as the result in the constructor,
 * before any response. For kinds 8 and 9 there is no relative path, the resource type is fixed at
 * 1 or 2, and the item key serves as the second id. Other kinds follow the parsed link, and the
 * mode is 4.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed special folder source
/// </summary>
class SpecialFolderSource extends GraphRequest<Object>
{

    private final GraphMessageData uri;

    public SpecialFolderSource(IGraphClient controller, String uri_)
    {
        super(controller);
        String path = uri_;
        if(path == null) path = "";
        if ("".equals(StringUtils.trim(path))) {
            throw new AsposeArgumentException(
                "Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        uri = GraphMessageData.parse(uri_);
        setResult(uri.getSourceRef());
    }

    @Override
    protected int getMode()
    {
        return 4;
    }

    @Override
    public String getRelativePath()
    {
        TextBuilder builder = new TextBuilder();
        switch (uri.getKind()) {
            case 8:
            case 9:
                return null;

            default:
                String accountAppFolder = uri.getCategory() != null ? uri.getCategory() : "";
                // A slash is added only when the category lacks a trailing one, so both a and a/
                // as categories give a/key.
                if (!"".equals(StringUtils.trim(accountAppFolder))) {
                    builder.append(uri.getCategory());
                    if (!StringUtils.endsWith(uri.getCategory(), "/")) builder.append("/");
                }
                builder
                    .append(uri.getItemKey());

                return builder.toString();
        }
    }

    @Override
    public int getResourceType() {
        switch (uri.getKind()) {
            case 8:
                return 1;

            case 9:
                return 2;

            default:
                // A zero count falls back to the base type. The test is written in reverse order
                // to the other sources but gives the same outcome.
                return uri.getCount() == 0 ? super.getResourceType() : uri.getCount();
        }
    }

    @Override
    public String getResourceId2()
    {
        switch (uri.getKind())
        {
            case 8:
            case 9:
                return uri.getItemKey();

            default:
                return uri.getCount() == 0 ? super.getResourceId2() : uri.getLabel();
        }
    }
}
