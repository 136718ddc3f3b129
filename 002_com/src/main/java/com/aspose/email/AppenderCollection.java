package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * class encapsulating a collection of Appenders
 * 
 */
public class AppenderCollection extends Collection<IAppender> {
    /**
     Add an appender
     
     @param appender the appender
     @return The item index.
    */
    public final int addAppender(IAppender appender) {
        get_Items().addItem(appender);
        return get_Items().indexOfItem(appender);
    }
    
    /**
     An IEnumerable&lt;IAppender&gt; list to add
    */
    public final void addRange(Iterable<IAppender> appenders) {
        if (appenders != null) {
            for (IAppender appender : appenders) {
                get_Items().addItem(appender);
            }
        }
    }
}
