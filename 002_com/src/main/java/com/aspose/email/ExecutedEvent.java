/*
 * Holds the handlers for a command's executed notifications; constructing it installs an
 * ExecutedDispatcher on the owning command to forward calls to them.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

 class ExecutedEvent extends Event<EventHandler>
 {
    final ExclusiveCommand owner;

    ExecutedEvent(ExclusiveCommand owner)
    {
        {
            this.owner = owner;
        }
        {
            owner.executedDispatcher = new ExecutedDispatcher(this);
        }
    }
 }
