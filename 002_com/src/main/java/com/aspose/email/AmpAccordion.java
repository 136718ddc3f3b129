/*
 * Models an accordion component with an ordered list of sections and two boolean options.
 * toAmpHtml starts from a fixed prefix and adds a fixed fragment for each option that is true. It
 * then adds the shared attributes and '>', appends each section's own AMP markup in order, and
 * ends with a fixed closing fragment. toHtml ignores the options and attributes and concatenates
 * each section's plain HTML.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

public class AmpAccordion extends AmpComponent {
    private final List<Section> sections = new List<Section>();

    /**
     * Public callers get the list converted by List.toJava, while package code uses getSectionList
     * to reach the internal list that both renderers iterate.
     */
    public final java.util.List<Section> getSections() {
        return List.toJava(getSectionList());
    }

    List<Section> getSectionList() {
        return sections;
    }


    private boolean disableSessionStates;

    public final boolean getDisableSessionStates() {
        return this.disableSessionStates;
    }

    public final void setDisableSessionStates(boolean value) {
        this.disableSessionStates = value;
    }


    private boolean expandSingleSection;

    public final boolean getExpandSingleSection() {
        return this.expandSingleSection;
    }

    public final void setExpandSingleSection(boolean value) {
        this.expandSingleSection = value;
    }


    @Override
    public String getRequiredScript() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(StringDecoder.decode(new byte[]{}));

        // A false option appends StringUtils.EMPTY, so an option's fragment appears only when that
        // option is set.
        sb.append(getDisableSessionStates() ? StringDecoder.decode(new byte[]{}) : StringUtils.EMPTY);

        sb.append(getExpandSingleSection() ? StringDecoder.decode(new byte[]{}) : StringUtils.EMPTY);

        sb.append(getAttributes().toAmpHtml());

        sb.appendMarkup(">");

        for (Section current : sections)
            sb.append(current.toAmpHtml());

        sb.appendMarkup(StringDecoder.decode(new byte[]{}));

        return sb.toString();
    }

    @Override
    public String toHtml() {
        // Sections are rendered in list order with nothing between them.
        TextBuilder sb = new TextBuilder();

        for (Section current : sections)
            sb.append(current.toHtml());

        return sb.toString();
    }
}
