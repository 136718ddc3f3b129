package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** Represents a collection of distribution list members.*/
public final class MapiDistributionListMemberCollection extends List<MapiDistributionListMember> {
}
