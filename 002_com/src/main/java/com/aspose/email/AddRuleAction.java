/*
 * Bridges rule collection to the generic Action callback: each invoke casts its argument to
 * Integer and runs apply, which has the collector's owner read the rule for the collector's key
 * and adds it to the first target list.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class AddRuleAction extends Action {
    AddRuleAction(com.aspose.email.RuleCollector o) {
        this.collector = o;
    }

    final com.aspose.email.RuleCollector collector;

    public void apply(Integer obj) {
        // One-element array serves as an out-parameter that readRule fills; if it is left null,
        // nothing is added.
        AccessControlRule[] rules = {null};
        this.collector.owner.readRule(this.collector.key, rules);
        if (rules[0] != null) {
            this.collector.target[0].addItem(rules[0]);
        }
    }

    @Override
    public void invoke(Object obj) {
        this.apply((Integer) obj);
    }
}
