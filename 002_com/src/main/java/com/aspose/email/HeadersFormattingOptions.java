/*
 * Holds header rendering options: a table of format templates, CSS text and several format
 * strings. The constructor first builds the template table by reflecting over the public static
 * fields of MhtTemplateName and its Contact and Task classes, then reads the CSS from a template
 * file or embedded resource. Format strings left null fall back to GlobalFormattingOptions on each
 * read, and setting the default header format rebuilds the whole template table.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringFunctions;
import com.aspose.email.internal.n.PathCombiner;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Represents MHTML header rendering options.
 * 
 */
public abstract class HeadersFormattingOptions extends SaveOptions {
    
    /**
     * Used both as a file name joined to a directory path and as the name of the embedded
     * resource.
     */
    static final String defaultResourceName = 
            zblv.a(new byte[] {});
    /**
     * Keyed by template name; only loadFormatTemplates fills it, and setDefaultHeaderFormat clears
     * and refills it, so entries added through getFormatTemplates are lost at that point.
     */
    final StringDictionary formatTemplates;
    private String cssStyles;
    /**
     * Starts at 256; the setter stores any int without checking it.
     */
    private int renderedContactFields = 256;
    List<String> renderingHeaders = new List<String>();
    /**
     * This and the next three fields stay null until set, and a null makes the getter return the
     * matching GlobalFormattingOptions value.
     */
    private String defaultPageHeaderFormat;
    private String defaultHeaderFormat;
    private String beforeHeadersFormat;
    private String afterHeadersFormat;

    /**
     * Returns null when path is null or empty, or when FileOpener.c accepts neither candidate.
     */
    private Stream openTemplateStream(String path, String resourceName) {
        if (path != null && !path.isEmpty())
        {
            // The case-insensitive match lets a path that already names the resource be opened as
            // is rather than having the resource name joined to it a second time.
            if (path.toLowerCase().contains(resourceName.toLowerCase()) && com.aspose.email.internal.n.FileOpener.c(path))
            {
                return com.aspose.email.internal.n.FileOpener.d(path);
            }
            else if (com.aspose.email.internal.n.FileOpener.c(PathCombiner.a(path, resourceName)))
            {
                return com.aspose.email.internal.n.FileOpener.d(PathCombiner.a(path, resourceName));
            }
        }
        return null;
    }
    
    /**
     * Templates are built before any setter can run, so they use the global page and header
     * formats.
     */
    public HeadersFormattingOptions() {
        this.formatTemplates = new StringDictionary();
        loadFormatTemplates();

        // Two system properties are tried in turn as template locations; the embedded resource is
        // used only when both yield no stream.
        Stream templateStream =
                openTemplateStream(System.getProperty(
                        zblv.a(new byte[] {})),
                        defaultResourceName);
        if (templateStream == null)
        {
            templateStream =
                openTemplateStream(System.getProperty(
                        zblv.a(new byte[] {})),
                        defaultResourceName);
        }


        if (templateStream == null)
        {
            templateStream = com.aspose.email.internal.t.ResourceStreams.a().a(com.aspose.email.internal.hu.CastUtils.a(getClass()), defaultResourceName);
        }
        StreamReader rdr = new StreamReader(templateStream);
        try
        {
            // The whole stream text becomes the CSS, and the finally block disposes the reader
            // even when reading throws.
            this.cssStyles = rdr.readToEnd();
        }
        finally
        {
            if (rdr != null)
            {
                rdr.dispose();
            }
        }        
    }
    
    /**
     * Adds entries in three passes, one for MhtTemplateName and one each for its Contact and Task
     * classes, keeping only fields that are both public and static.
     */
    private void loadFormatTemplates() {
        Field[] fields = MhtTemplateName.class.getDeclaredFields();
        java.util.List<Field> staticFields = new ArrayList<Field>(); 
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                staticFields.add(field);
            }
        }
        try {
            for (Field field : staticFields) {
                // Three field names get special handling: one gets the page header format, one
                // gets no entry, and one is keyed by its field name instead of its value; all
                // other fields map their value to the default header format combined with that
                // value via StringFunctions.a.
                if (StringFunctions.e(field.getName(), zblv.a(new byte[] {}))) {
                    this.formatTemplates.add((String) field.get(null), this.getDefaultPageHeaderFormat());
                } else if (StringFunctions.e(field.getName(), zblv.a(new byte[] {}))) {
                    // this field gets no template
                } else if (StringFunctions.e(field.getName(), zblv.a(new byte[] {}))) {
                    this.formatTemplates.add(field.getName(), zblv.a(new byte[] {}));
                } else {
                    this.formatTemplates.add((String) field.get(null), StringFunctions.a(this.getDefaultHeaderFormat(), new Object[] {field.get(null)}));
                }
            }
        } catch (Exception e) {
            // Any reflection or cast failure, such as a public static field that is not a String,
            // is rethrown as IllegalAccessError carrying only the message.
            throw new IllegalAccessError(e.getMessage());
        }

        fields = MhtTemplateName.Contact.class.getDeclaredFields();
        staticFields = new ArrayList<Field>(); 
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                staticFields.add(field);
            }
        }
        try {
            for (Field field : staticFields) {
                // Names already present are skipped, so entries from an earlier pass keep their
                // template.
                if (!formatTemplates.containsKey((String) field.get(null))) {
                    this.formatTemplates.add((String) field.get(null), StringFunctions.a(this.getDefaultHeaderFormat(), new Object[] {field.get(null)}));
                }
            }
        } catch (Exception e) {
            throw new IllegalAccessError(e.getMessage());
        }
        fields = MhtTemplateName.Task.class.getDeclaredFields();
        staticFields = new ArrayList<Field>(); 
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                staticFields.add(field);
            }
        }
        try {
            for (Field field : staticFields) {
                if (!formatTemplates.containsKey((String) field.get(null))) {
                    this.formatTemplates.add((String) field.get(null), StringFunctions.a(this.getDefaultHeaderFormat(), new Object[] {field.get(null)}));
                }
            }
        } catch (Exception e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    /**
     * Gets the contact fields to be rendered.
     * @return The contact fields flag value.
     */
    public final int getRenderedContactFields() {
        return this.renderedContactFields;
    }

    public final void setRenderedContactFields(int value) {
        this.renderedContactFields = value;
    }

    /**
     * Gets the CSS style to be applied. By default it is read from
     * the template file or the embedded resource.
     * @return CSS style will be applied.
     */
    public final String getCssStyles() {
        return this.cssStyles;
    }

    public final void setCssStyles(String value) {
        this.cssStyles = value;
    }

    /**
     * Gets the default page header format; the global page header format
     * is used when it is not set.
     * @return The page header format.
     */
    public final String getDefaultPageHeaderFormat() {
        // The fallback is read on every call and not cached, so later changes to the global format
        // show through while this field is null.
        return this.defaultPageHeaderFormat == null ? GlobalFormattingOptions.getPageHeaderFormat() : this.defaultPageHeaderFormat;
    }

    public final void setDefaultPageHeaderFormat(String value) {
        this.defaultPageHeaderFormat = value;
    }

    /**
     * Gets the default header format; the global header format
     * is used when it is not set.
     * @return Default header format.
     */
    public final String getDefaultHeaderFormat() {
        return this.defaultHeaderFormat == null ? GlobalFormattingOptions.getHeaderFormat() : this.defaultHeaderFormat;
    }

    public final void setDefaultHeaderFormat(String value) {
        this.defaultHeaderFormat = value;
        // The table is cleared first because loadFormatTemplates only adds entries and never
        // replaces them.
        this.formatTemplates.clear();
        this.loadFormatTemplates();
    }

    /**
     * Gets template for document's header before headers elements.
     * @return The before headers format.
     */
    public final String getBeforeHeadersFormat() {
        return this.beforeHeadersFormat == null ? GlobalFormattingOptions.getBeforeHeadersFormat() : this.beforeHeadersFormat;
    }

    public final void setBeforeHeadersFormat(String value) {
        this.beforeHeadersFormat = value;
    }

    /**
     * Gets template for document's header after headers elements.
     * @return The after headers format.
     */
    public final String getAfterHeadersFormat() {
        return this.afterHeadersFormat == null ? GlobalFormattingOptions.getAfterHeadersFormat() : this.afterHeadersFormat;
    }

    public final void setAfterHeadersFormat(String value) {
        this.afterHeadersFormat = value;
    }

    /**
     * Gets format templates list.
     * @return Format templates list.
     */
    public final StringDictionary getFormatTemplates() {
        // Returns the object's own dictionary, so callers can edit templates in place until the
        // next setDefaultHeaderFormat call.
        return this.formatTemplates;
    }

    /**
     * Gets the headers to render.
     * @return Collection of headers to render.
     */
    public final java.util.List<String> getRenderingHeaders() {
        // Public form of the package-level list, converted through List.toJava.
        return List.toJava(getRenderingHeaderList());  
    }
    
    List<String> getRenderingHeaderList() {
        return this.renderingHeaders;  
    }    
}
