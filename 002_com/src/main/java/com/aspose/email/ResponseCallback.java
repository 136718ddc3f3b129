/*
 * Called once per array element: it has the handler's parser read that element's fields into the
 * shared builder, ignoring the element index.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ResponseCallback extends Action {
    final CodedValueKeyHandler handler;

    ResponseCallback(CodedValueKeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void invoke(Object data) {
        this.readBody((Integer) data);
    }

    public void readBody(Integer data) {
        handler.parser.writeFields(handler.reader, handler.builders[0]);
    }
}
