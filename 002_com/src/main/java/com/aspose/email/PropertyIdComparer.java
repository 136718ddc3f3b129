package com.aspose.email;

import java.util.Comparator;

/// <summary>
/// Compares named property ids for sorting.
/// 
/// </summary>
class PropertyIdComparer implements Comparator
{
    /// <summary>
    /// Compares two <see cref="T:com.aspose.email.MessageObjectProperty" />s.
    /// 
    /// </summary>
    /// 
    /// 
    /// <param name="left">          The left property.</param><param name="right">         The right property.</param>
    /// <returns>
    /// Comparison result number.
    /// </returns>
    public int compareById(MessageObjectProperty left, MessageObjectProperty right)
    {
        return left.getId() - right.getId();
    }

    @Override
    public int compare(Object left, Object right)
    {
        return this.compareById((MessageObjectProperty)left, (MessageObjectProperty)right);
    }
}
