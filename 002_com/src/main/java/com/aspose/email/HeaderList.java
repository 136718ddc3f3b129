/*
 * A plain string collection: it adds nothing to Collection<String>.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public class HeaderList extends Collection<String> {
}
