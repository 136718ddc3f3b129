/*
 * Holds the handlers for a command's can-execute changes; constructing it installs a
 * CanExecuteDispatcher on the owning command, which forwards each raised change to those handlers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

 class CanExecuteChangedEvent extends Event<EventHandler>
 {
    final ExclusiveCommand owner;

    CanExecuteChangedEvent(ExclusiveCommand owner)
    {
        {
            this.owner = owner;
        }
        {
            owner.canExecuteChangedDispatcher = new CanExecuteDispatcher(this);
        }
    }
 }
