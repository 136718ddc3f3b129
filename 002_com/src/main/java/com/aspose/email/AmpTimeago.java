package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 Represents amp-timeago component
 
*/
public class AmpTimeago extends AmpComponent {
    /** 
     Initializes new instance of AmpTimeago component
     
     @param datetime Date and time displayed by the component
    */
    public AmpTimeago(java.util.Date datetime) { this(com.aspose.email.system.DateTime.fromJava(datetime)); }
    
    /** 
     Initializes new instance of AmpTimeago component
     
     @param datetime Date and time displayed by the component
    */
    AmpTimeago(com.aspose.email.system.DateTime datetime) {
        setDateTime2(datetime.Clone());
    }
    
    /** 
     Initializes new instance of AmpTimeago component
     
     @param datetime Date and time displayed by the component
     @param width Width of visualizable content after rendering
     @param height Height of visualizable content after rendering
    */
    public AmpTimeago(java.util.Date datetime, int width, int height) { this(com.aspose.email.system.DateTime.fromJava(datetime), width, height); }
    
    /** 
     Initializes new instance of AmpTimeago component
     
     @param datetime Date and time displayed by the component
     @param width Width of visualizable content after rendering
     @param height Height of visualizable content after rendering
    */
    AmpTimeago(com.aspose.email.system.DateTime datetime, int width, int height) {
        setDateTime2(datetime.Clone());
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);
    }
    
    /** 
     Displayed date and time
     
     @return Datetime.
    */
    public final java.util.Date getDateTime() {
        return com.aspose.email.system.DateTime.toJava(copyDateTime());
    }
    
    com.aspose.email.system.DateTime copyDateTime() {
        return dateTime.Clone();
    }
    
    /** 
     Displayed date and time
     
     @param value Datetime.
    */
    public final void setDateTime(java.util.Date value) {
        setDateTime2(com.aspose.email.system.DateTime.fromJava(value));
    }
    
    void setDateTime2(com.aspose.email.system.DateTime value) {
        dateTime = value.Clone();
    }
    
    private com.aspose.email.system.DateTime dateTime = new com.aspose.email.system.DateTime();
    
    /** 
     The locale used for date/time formatting.
     
     @return The locale.
    */
    public final String getLocale() {
        return locale;
    }
    
    /** 
     The locale used for date/time formatting.
     
     @param value The locale.
    */
    public final void setLocale(String value) {
        locale = value;
    }
    
    private String locale;
    
    public final int getCutoff() {
        return cutoff;
    }
    
    public final void setCutoff(int value) {
        cutoff = value;
    }
    
    private int cutoff;
    
    @Override
    public String getRequiredScript() {
        return StringDecoder.decode(new byte[]{});
    }
    
    @Override
    public String toAmpHtml() {
        if (com.aspose.email.system.DateTime.op_Inequality(copyDateTime(), DateTime.MinValue)) {
            com.aspose.email.internal.formula.TextBuilder ampHtml = new com.aspose.email.internal.formula.TextBuilder(StringDecoder.decode(new byte[]{}));
            ampHtml.append(getAttributes().toAmpHtml());
            ampHtml.append(copyDateTime().toUniversalTime().toString(StringDecoder.decode(new byte[]{})));
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getLocale())) {
                ampHtml.append(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{getLocale()}));
            }
            if (getCutoff() > 0) {
                ampHtml.appendRaw(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getCutoff())}));
            }
            ampHtml.appendRaw(">");
            ampHtml.appendRaw(formatDateTime());
            ampHtml.append(StringDecoder.decode(new byte[]{}));
            return ampHtml.toString();
        }
        return com.aspose.email.internal.util.StringUtils.EMPTY;
    }
    
    @Override
    public String toHtml() {
        return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{formatDateTime()});
    }
    
    private String formatDateTime() {
        return copyDateTime().toUniversalTime().toString(StringDecoder.decode(new byte[]{}), resolveCulture());
    }
    
    private com.aspose.email.internal.globalization.DefaultCharset resolveCulture() {
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getLocale())) {
            try {
                return com.aspose.email.internal.globalization.DefaultCharset.forName(getLocale());
            } catch (RuntimeException e) {
                return com.aspose.email.internal.globalization.DefaultCharset.getDefault();
            }
        } else {
            return com.aspose.email.internal.globalization.DefaultCharset.getDefault();
        }
    }
}
