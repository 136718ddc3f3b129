/*
 * Stores named values in a chain of scopes, where lookups fall back to the parent and writes stay
 * in the local scope.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.system.collections.generic.Dictionary;

class ScopedVariables
{
    private final ScopedVariables parent;
    private final Dictionary<String, Object> values;

    public ScopedVariables()
    {
        this(null);
    }

    public ScopedVariables(ScopedVariables parent)
    {
        this.parent = parent;
        this.values = new Dictionary<String, Object>(Dictionaries.<String, Object>getComparer());
    }

    public final void clear()
    {
        values.clear();
    }

    /**
     * Checks the local scope and then each ancestor in turn, returning true if any of them holds
     * the name.
     */
    public final boolean hasVariable(String name)
    {
        if (values.containsKey(name))
            return true;

        if (parent != null)
        {
            return parent.hasVariable(name);
        }

        return false;
    }

    /**
     * A local entry shadows every ancestor even when it holds null. Null is also returned when no
     * scope has the name, so hasVariable is needed to tell the two cases apart.
     */
    public final Object getVariable(String name)
    {
        if (!values.containsKey(name))
        {
            if (parent != null)
            {
                return parent.getVariable(name);
            }

            return null;
        }

        return values.get_Item(name);
    }

    /**
     * Writes only to this scope, so a parent's value is shadowed rather than changed; clear
     * likewise empties only this scope.
     */
    public final void setVariable(String name, Object value)
    {
        values.set_Item(name, value);
    }
}
