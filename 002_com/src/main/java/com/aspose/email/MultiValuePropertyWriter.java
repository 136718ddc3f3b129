/*
 * Handles fixed-size multi-valued types by passing straight to writeMultiValueProperty, which
 * writes the header and the element stream.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MultiValuePropertyWriter<T> extends MapiPropertyWriter
{
	@Override
	public void writeProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		writeMultiValueProperty(store, stream, property, options);
	}
}
