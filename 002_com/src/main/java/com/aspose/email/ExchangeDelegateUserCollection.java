/*
 * Typed collection of ExchangeDelegateUser entries that adds no members of its own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

public final class ExchangeDelegateUserCollection extends Collection<ExchangeDelegateUser> {
}
