/*
 * Client task that runs a StringListRequest over the given strings and takes that request's result
 * as its own. The two constructors differ only in the type of source passed to ClientTask.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class StringListCommand extends ClientTask {
    private final IGenericEnumerable<String> items;

    public StringListCommand(IConnection source, IGenericEnumerable<String> items) {
        super(StringDecoder.decode(new byte[]{}), source);
        this.items = items;
    }

    public StringListCommand(EmailClient source, IGenericEnumerable<String> items) {
        super(StringDecoder.decode(new byte[]{}), source);
        this.items = items;
    }

    @Override
    void run() {
        // The task itself is passed as the request's context, and the request runs to completion
        // before its result is copied.
        StringListRequest request = new StringListRequest(this, this.items);
        request.run();
        setResult(request.getResult());
    }
}
