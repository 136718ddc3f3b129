package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
<summary>
Represents the attachment property stream of <see cref="MapiAttachment">MapiAttachment</see> items.
</summary>
*/
public class MapiAttachmentPropertyStream extends MapiPropertyStream {
	/**
	<summary>
	 Creates a new <see cref="MapiAttachmentPropertyStream">MapiAttachmentPropertyStream</see>.
	</summary>
	*/
	public MapiAttachmentPropertyStream() {
	}

	MapiAttachmentPropertyStream(MapiPropertyCollection properties) {
		this.properties = properties;
	}

	/**
	<summary>
	 Returns a MemoryStream containing the content of this object.
	</summary>
	 @return The stream content.
	 @override
	*/
	@Override
	protected MemoryStream _getContent() {
		MemoryStream stream = new MemoryStream();

		// First 8 bytes are reserved
		stream.write(new byte[8], 0, 8);

		// Write out the properties
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
			byte[] bytes = this.getStreamValueBytes(prop);

			// Skip any objects we don't understand
			if (bytes == null) {
				continue;
			}

			// Write out the ID
			// Check if this property is an embedded message, if so set reserved to 0x01
			MapiObjectProperty objprop = CastHelper.tryCast(prop, MapiObjectProperty.class);
			if (objprop != null) {
				if (objprop.isOutlookMessage()) {
					bytes[4] = 0x01;
				}
			}

			stream.write(this.toLittleEndianBytes(prop.getTag()), 0, 4);
			// Write out the flags: 0x06 for signed properties, 0x02 otherwise
			if (prop.isSigned()) {
				stream.writeByte((byte)0x06);
			}
			else {
				stream.writeByte((byte)0x02);
			}

			// Write reserved
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			// Write out data, pad if it needs
			stream.write(bytes, 0, bytes.length);
			ByteUtils.writeZeros(stream, 8 - bytes.length);
		}

		return stream;
	}
}
