/*
 * Field formatter that hands the message, builder and flags to its owning
 * MailMessageTextFormatter's shared routine.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

class MailMessageTextFormatter$17 extends MailMessageTextFormatter.FieldFormatter {
        final MailMessageTextFormatter owner;
        MailMessageTextFormatter$17(MailMessageTextFormatter arg) {
            // Qualified superclass call binds this inner formatter to its owning instance.
            arg.super();
            owner = arg;
        }

        @Override
        public void format(MailMessage message, TextBuilder builder, FlagSet flags) {
            // The flags are passed as flags.copy() rather than the caller's object.
            MailMessageTextFormatter.access$11000(owner, message, builder, flags.copy());
        }
    }
