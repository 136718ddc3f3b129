/*
 * Builds a form from a method, an optional action and XHR action, a target and an ordered field
 * list, and renders it as AMP markup. toAmpHtml writes the opening with the lower-cased method
 * name, adds action and XHR action only when they are non-empty, and adds a target only when it is
 * non-zero. It then closes the opening tag, calls writeFieldset when there are fields, and writes
 * the closing line. toHtml returns the same output as toAmpHtml.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

public class AmpForm extends AmpComponent {

    private final List<FormField> fieldset = new List<FormField>();
    private int method;
    private int target;
    private String action;
    private String actionXhr;

    /**
     *
     * @return the list of the fields
     */
    public final java.util.List<FormField> getFieldset() {
        return List.toJava(getFieldList());
    }

    List<FormField> getFieldList() {
        return fieldset;
    }

    /**
     * Gets the method of the form.
     * @return the method
     */
    public final int getMethod() {
        return method;
    }

    /**
     * Sets the method of the form.
     * @param value the method
     */
    public final void setMethod(int value) {
        this.method = value;
    }

    public final int getTarget() {
        return target;
    }

    public final void setTarget(int value) {
        this.target = value;
    }

    public final String getAction() {
        return action;
    }

    public final void setAction(String value) {
        this.action = value;
    }

    public final String getActionXhr() {
        return actionXhr;
    }

    public final void setActionXhr(String value) {
        this.actionXhr = value;
    }

    @Override
    public String getRequiredScript() {
        return zblv.a(new byte[]{});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(zblv.a(new byte[]{}));

        // The method int is turned into its FormMethod name through EnumExtensions.toString and
        // then lower-cased before it is written.
        sb.append(zblv.a(new byte[]{}), StringUtils.toLowerCase(EnumExtensions.toString(FormMethod.class, getMethod())));

        if(!StringUtils.isNullOrEmpty(getAction()))
            sb.append(zblv.a(new byte[]{}), getAction());
        
        if(!StringUtils.isNullOrEmpty(getActionXhr()))
            sb.append(zblv.a(new byte[]{}), getActionXhr());
        
        // A target of 0 writes no target part at all. A value of 2 picks one text, and any other
        // non-zero value picks the other, so 1 and 5 give the same output.
        if(getTarget() != 0) {
            String target = (getTarget() == 2) ? zblv.a(new byte[]{}) : zblv.a(new byte[]{});
            sb.append(zblv.a(new byte[]{}), target);
        }

        sb.appendLine(">");

        // With an empty list, the fieldset wrapper is left out, and only the form's opening and
        // closing are written.
        if(getFieldList().size() > 0)
            writeFieldset(sb);

        sb.appendLine(zblv.a(new byte[]{}));
        return sb.toString();

    }

    private void writeFieldset(TextBuilder sb) {
        sb.appendLine(zblv.a(new byte[]{}));
        // Fields are written in list order. A separator line goes between fields but not after the
        // last one, so three fields get two separators.
        for(int i = 0; i < fieldset.size(); i++) {
            sb.append(fieldset.get_Item(i).toAmpHtml());
            if(i != fieldset.size() - 1)
                sb.appendLine(zblv.a(new byte[]{}));
        }
        sb.appendLine(zblv.a(new byte[]{}));
    }

    @Override
    public String toHtml() {
        return toAmpHtml();
    }
}
