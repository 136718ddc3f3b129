package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>Provides the methods and properties to manage a collection of messages on IMAP server</summary>
@Deprecated
public class ImapMessageInfoCollectionBase extends Collection<ImapMessageInfo>
{
    /// <summary>Initializes a new instance of the <see cref="ImapMessageInfoCollectionBase"/> class.</summary>
    public ImapMessageInfoCollectionBase()
    {
    }

    /// <summary>Initializes a new instance of the <see cref="ImapMessageInfoCollectionBase"/> class.</summary>
    /// <param name="list">Inner list of the newly created instance.</param>
    public ImapMessageInfoCollectionBase(IGenericList<ImapMessageInfo> list)
    {
        super(list);
    }
}
