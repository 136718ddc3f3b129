package com.aspose.email;

class HeaderStringPair  extends ResourceRecord   {
	private String headerName = null;
	
	private String headerValue = null;
	
	public HeaderStringPair()
	{
	
	}
	

	/**
	 Initializes a new instance parsed from a byte array offset.
	 @param bytes Byte array containing this record starting from offset.
	 @param offsetRef offset of the record in the byte array.
	 @param lengthRef The length of the buffer.
	*/
	public HeaderStringPair(byte[] bytes, int[] offsetRef, int[] lengthRef)
	{
		super(bytes,offsetRef,lengthRef);
		int offset = offsetRef[0];
		int lengthSave = lengthRef[0];
		// Step back over the base record's bytes before reading the two strings.
		offsetRef[0] -= super.getLength();
		lengthRef[0] += super.getLength();
		headerName = DnsNameCodec.readCharString(bytes, offsetRef);
		headerValue = DnsNameCodec.readCharString(bytes, offsetRef);
		offsetRef[0] = offset;
		lengthRef[0] = lengthSave;
	}
}
