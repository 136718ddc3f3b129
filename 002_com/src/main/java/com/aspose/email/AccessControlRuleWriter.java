/*
 * Writes an access control rule, with its optional nested scope, as brace-delimited text into a
 * TextBuilder, using the block and property helpers inherited from JsonWriter. Each block body is
 * an Action that writeBlock calls with the indent level as an Integer, and invoke passes it on to
 * writeBody. formatRule handles a whole rule: it writes at indent 0 with no name and returns the
 * text.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

class AccessControlRuleWriter extends JsonWriter
{

	public final void writeScope(TextBuilder writer, int indentLevel, String name, AclScope scope) {
		writeScopeBody(writer, indentLevel, true, name, scope);
	}

	public final void writeScopeBody(final TextBuilder writer, int indentLevel, boolean writeValue,
			String textName, final AclScope scope) {
		// With an empty or null textName the block opens with a bare brace; otherwise textName is
		// formatted into a decoded header string.
		writeBlock(writer, indentLevel, writeValue,
				StringUtils.isNullOrEmpty(textName) ? "{" :
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { textName }), "}",
				new Action() {
					public void writeBody(Integer indentLevel) {
						// A scope type of 0 writes a decoded fallback instead of the type name and
						// skips the value property, so such a scope has only one property.
						boolean writeId = scope.getType() != 0;
						writeProperty(writer, indentLevel, false, StringDecoder.decode(new byte[] {}),
								writeId ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : StringDecoder.decode(new byte[] {  }));
						if (writeId) {
							writeProperty(writer, indentLevel, true, StringDecoder.decode(new byte[] {}),
									scope.getValue());
						}
					}

					@Override
					public void invoke(Object p) {
						writeBody((Integer)p);
					}
				});
	}

	public final void writeRuleBody(final TextBuilder writer, int indentLevel, boolean writeValue,
			String textName, final AccessControlRule rule) {
		writeBlock(writer, indentLevel, writeValue,
				StringUtils.isNullOrEmpty(textName) ? "{" :
					StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { textName }), "}",
				new Action() {
					public void writeBody(Integer indentLevel) {
						// The order is fixed: kind, then id if it is non-empty, then the scope if
						// it is present, then role, which is always written.
						writeProperty(writer, indentLevel , false, StringDecoder.decode(new byte[] {}),
								AccessControlRule.ACCESS_CONTROL_RULE_KIND);
						if (!(StringUtils.isNullOrEmpty(rule.getId())))
						{
							writeProperty(writer, indentLevel, "", rule.getId());
						}
						if (rule.getScope() != null)
						{
							writeScope(writer, indentLevel, StringDecoder.decode(new byte[] {}), rule.getScope());
						}
						writeProperty(writer, indentLevel, StringDecoder.decode(new byte[] {}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
					}

					@Override
					public void invoke(Object p) {
						writeBody((Integer)p);
					}
				});
	}


	public final String formatRule(AccessControlRule rule)
	{
		TextBuilder builder = new TextBuilder();
		writeRuleBody(builder, 0, false, null, rule);
		return builder.toString();
	}
}
