package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.objectmodel.Collection;

/** 
 Represents a collection of <see cref="Pop3MessageInfo"/> objects.
*/
public final class Pop3MessageInfoCollection extends Collection<Pop3MessageInfo> implements IGenericCollection<Pop3MessageInfo>, IGenericEnumerable<Pop3MessageInfo>, IGenericList<Pop3MessageInfo>
{
	/** 
	 Returns message with specified <b>uniqueId</b>
	 @param uniqueId Message unique id.
	*/	
	public final Pop3MessageInfo getMessage(String uniqueId) {
		for (Pop3MessageInfo info : this) {
			if (StringUtils.areEqual(info.getUniqueId() ,uniqueId)) {
				return info;
			}
		}
		return null;
	}

	/** 
	 Returns message with specified <b>sequenceNumber</b>
	 @param sequenceNumber Message sequence number.
	*/	
	public final Pop3MessageInfo getMessage(int sequenceNumber) {
		for (Pop3MessageInfo info : this) {
			if (info.getSequenceNumber() == sequenceNumber) {
				return info;
			}
		}
		return null;
	}
}
