package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/// <summary> 
/// Collection of resource records.
/// </summary>
class ResourceRecordList extends List<ResourceRecord> {
    /// <summary>
    /// Initializes a new instance of the <see cref="ResourceRecordList"/> class.
    /// </summary>
    public ResourceRecordList() {
        super();
    }
}
