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
		primaryMap.addItem(fields.getFirstKey(), fields.getFirstValue());
		primaryMap.addItem(fields.getSecondKey(), fields.getSecondValue());
		primaryMap.addItem(fields.getThirdKey(), fields.getThirdValue());
		primaryMap.addItem(fields.getFourthKey(), fields.getFourthValue());
		secondaryMap = new com.aspose.email.system.collections.generic.Dictionary<Long,Long>();
		secondaryMap.addItem(fields.getFifthKey(), fields.getFifthValue());
		secondaryMap.addItem(fields.getSixthKey(), fields.getSixthValue());
	}

	public final com.aspose.email.system.collections.generic.Dictionary<Long, Long> getPrimaryMap() {
		return primaryMap;
	}

	public final com.aspose.email.system.collections.generic.Dictionary<Long, Long> getSecondaryMap() {
		return secondaryMap;
	}
}
