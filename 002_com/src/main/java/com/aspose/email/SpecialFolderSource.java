package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// The typed special folder source
/// </summary>
class SpecialFolderSource extends GraphSource<Object>
{

    private final GraphMessageData uri;

    public SpecialFolderSource(GraphSourceController controller, String uri_)
    {
        super(controller);
        String path = uri_;
        if(path == null) path = "";
        if ("".equals(StringUtils.trim(path))) {
            throw new AsposeArgumentException(
                "Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        uri = GraphMessageData.parse(uri_);
        setResult(uri.getValue());
    }

    @Override
    protected int getKind()
    {
        return 4;
    }

    @Override
    public String getPath()
    {
        TextBuilder builder = new TextBuilder();
        switch (uri.getKind()) {
            case 8:
            case 9:
                return null;

            default:
                String accountAppFolder = uri.getFolderPath() != null ? uri.getFolderPath() : "";
                if (!"".equals(StringUtils.trim(accountAppFolder))) {
                    builder.append(uri.getFolderPath());
                    if (!StringUtils.endsWith(uri.getFolderPath(), "/")) builder.append("/");
                }
                builder
                    .append(uri.getItemId());

                return builder.toString();
        }
    }

    @Override
    public int getLevel() {
        switch (uri.getKind()) {
            case 8:
                return 1;

            case 9:
                return 2;

            default:
                return uri.getLevel() == 0 ? super.getLevel() : uri.getLevel();
        }
    }

    @Override
    public String getLabel()
    {
        switch (uri.getKind())
        {
            case 8:
            case 9:
                return uri.getItemId();

            default:
                return uri.getLevel() == 0 ? super.getLabel() : uri.getLabel();
        }
    }
}
