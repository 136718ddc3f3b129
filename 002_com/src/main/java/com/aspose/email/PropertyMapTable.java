/*
 * Builds two key-to-value maps from fixed fields of a byte array and keeps the raw data in header.
 * The primary map pairs readField40 with readField44 and so on through readField64 and
 * readField68. The secondary map pairs readField104 with readField108 and readField112 with
 * readField116. The getters return these same map objects, so changes made through them persist in
 * this table.
 */
package com.aspose.email;

class PropertyMapTable
{
	private final RawDataHolder header;
	private final com.aspose.email.system.collections.generic.Dictionary<Long, Long> primaryMap;
	private final com.aspose.email.system.collections.generic.Dictionary<Long, Long> secondaryMap;

	public PropertyMapTable(byte[] data)
	{
		this.header = new RawDataHolder(data);
		HeaderFieldReader fields = new HeaderFieldReader(data);
		primaryMap = new com.aspose.email.system.collections.generic.Dictionary<Long,Long>();
		// In each pair the first field is the key and the field read 4 positions later is its
		// value.
		primaryMap.addItem(fields.readField40(), fields.readField44());
		primaryMap.addItem(fields.readField48(), fields.readField52());
		primaryMap.addItem(fields.readField56(), fields.readField60());
		primaryMap.addItem(fields.readField64(), fields.readField68());
		secondaryMap = new com.aspose.email.system.collections.generic.Dictionary<Long,Long>();
		secondaryMap.addItem(fields.readField104(), fields.readField108());
		secondaryMap.addItem(fields.readField112(), fields.readField116());
	}

	public final com.aspose.email.system.collections.generic.Dictionary<Long, Long> getPrimaryMap() {
		return primaryMap;
	}

	public final com.aspose.email.system.collections.generic.Dictionary<Long, Long> getSecondaryMap() {
		return secondaryMap;
	}
}
