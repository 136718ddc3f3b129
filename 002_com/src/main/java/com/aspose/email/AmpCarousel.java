package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

public class AmpCarousel extends AmpComponent{

    private final List<AmpImage> images = new List<AmpImage>();
    private int type = 0;
    private int defaultWidth = 480;
    private int defaultHeight = 120;

    public AmpCarousel(int width, int height) {
        this.getAttributes().setWidth(width);
        this.getAttributes().setHeight(height);
    }

    /**
     * Gets a value that represents the carousel type. 
     * @return the type
     */
    public final int getType() {
        return type;
    }

    /**
     * Sets a value that represents the carousel type.
     * @param value the type
     */
    public final void setType(int value) {
        type = value;
    }

    /**
     * Gets the images of the carousel
     * @return the images
     */
    public final java.util.List<AmpImage> getImages() {
        return List.toJava(getImageList());
    }

    List<AmpImage> getImageList() {
        return images;
    }

    /*
     * Specifies the AMP JS script or scripts required by the component.
     * @return The AMP JS script
     */
    @Override
    public String getRequiredScript() {
        return zblv.a(new byte[]{});
    }
    
    /**
     * Gets a string that represents the AMP HTML
     * @return A string in AMP HTML
     */
    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(zblv.a(new byte[]{}));
        sb.appendLine(getAttributes().toAmpHtml());
        if(getAttributes().getWidth() == 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), defaultWidth));

        if(getAttributes().getHeight() == 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), defaultHeight));
        
        sb.append(StringUtils.format(zblv.a(new byte[]{}),StringUtils.toLowerCase(EnumExtensions.toString(CarouselType.class, type))));
        sb.appendLine(">");
        for (AmpImage image : images)
            sb.appendLine(StringUtils.concat('\t', StringUtils.trim(image.toAmpHtml())));

        sb.appendLine(zblv.a(new byte[]{}));

        return sb.toString();
    }

    /**
     * Gets a string that represents HTML
     * @return A string in HTML
     */
    @Override
    public String toHtml() {
        TextBuilder sb = new TextBuilder();
        for (AmpImage image : images)
            sb.appendLine(image.toHtml());
        
        return sb.toString();
    }
    
}
