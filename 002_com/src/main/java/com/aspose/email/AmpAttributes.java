package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.system.TypeHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;

public class AmpAttributes {
    
    private boolean fallback;
    private String heigths;
    private int layout = 0;
    private String media;
    private boolean noloading;
    private String on;
    private boolean placeHolder;
    private String sizes;
    private int width;
    private int height;

    /**
     * Gets value that indicates whether the component is marked as fallback.
     * 
     * @return the fallback value.
     */
    public final boolean isFallback() {
        return fallback;
    }

    /**
     * Sets value that indicates whether the component is marked as fallback.
     * 
     * @param value to the fallback value.
     */
    public final void setFallback(boolean value) {
        fallback = value;
    }

    public final String getHeigths() {
        return heigths;
    }

    public final void setHeigths(String value) {
        heigths = value;
    }

    public final int getLayout() {
        return layout;
    }

    public final void setLayout(int value) {
        layout = value;
    }

    /**
     * Gets value that defines a media query of the component.
     * 
     * @return A media query
     */
    public final String getMedia() {
        return media;
    }

    /**
     * Sets value that defines a media query of the component.
     * 
     * @param value to represent a media query
     */
    public final void setMedia(String value) {
        media = value;
    }

    /**
     * Gets the noloading flag of the component.
     * 
     * @return the noloading value.
     */
    public final boolean isNoloading() {
        return noloading;
    }

    /**
     * Sets the noloading flag of the component.
     * 
     * @param value to the noloading value.
     */
    public final void setNoloading(boolean value) {
        noloading = value;
    }

    /**
     * Gets the on value of the component.
     * 
     * @return the on value.
     */
    public final String getOn() {
        return on;
    }

    /**
     * Sets the on value of the component.
     * 
     * @param value the on value.
     */
    public final void setOn(String value) {
        on = value;
    }

    public final boolean isPlaceHolder() {
        return placeHolder;
    }

    public final void setPlaceHolder(boolean value) {
        placeHolder = value;
    }

    public final String getSizes() {
        return sizes;
    }

    public final void setSizes(String value) {
        sizes = value;
    }

    /**
     * Gets width of the amp component
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Sets width of amp component
     */
    public final void setWidth(int value) {
        width = value;
    }

    /**
     * Gets height of amp component
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Sets height of amp component
     */
    public final void setHeight(int value) {
        height = value;
    }
    
    /**
     * Gets a string that represents the AMP HTML.
     * 
     * @return A string in AMP HTML
     */
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder();
        if(isPlaceHolder())
            sb.append(zblv.a(new byte[]{}));

        if(isFallback())
            sb.append(zblv.a(new byte[]{}));

        if(isNoloading())
            sb.append(zblv.a(new byte[]{}));

        if(!StringUtils.isNullOrEmpty(getHeigths()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}),getHeigths()));
        


        if(Enum.isDefined(TypeHelper.getType(LayoutType.class), getLayout()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}),  StringUtils.toLowerCase(EnumExtensions.toString(LayoutType.class, getLayout()))));

        if(!StringUtils.isNullOrEmpty(getMedia()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getMedia()));

        if(!StringUtils.isNullOrEmpty(getOn()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getOn()));

        if(!StringUtils.isNullOrEmpty(getSizes()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getSizes()));

        if(getWidth() > 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getWidth()));

        if(getHeight() > 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getHeight()));

        return sb.toString();
    }

    /**
     * 
     * @return Gets a string that represents the HTML.
     */
    public String toHtml() {
        TextBuilder sb = new TextBuilder();

        if(getWidth() > 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getWidth()));

        if(getHeight() > 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getHeight()));

        return sb.toString();
    }
    
}
