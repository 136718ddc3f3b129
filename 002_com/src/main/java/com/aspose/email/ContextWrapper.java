package com.aspose.email;

class ContextWrapper extends ContextBase {
    ContextWrapper(SourceContext context) {
        super(context.copy());
    }
}
