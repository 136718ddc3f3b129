package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the fields of an access rule list; {@link AddRuleAction} adds each rule of its items to the target list.
 */
abstract class RuleCollector extends Predicate
{
    final AclReader owner;
    final StreamReader key;
    final ArrayList[] target;

    RuleCollector(AclReader owner, StreamReader key, ArrayList[] target)
    {
        this.owner = owner;
        this.key = key;
        this.target = target;
    }
}
