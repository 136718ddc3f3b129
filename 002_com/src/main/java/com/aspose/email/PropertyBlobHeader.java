package com.aspose.email;

/**
 * The marker ContentUtils.buildPropertyBlob writes after the blob's leading bytes.
 */
class PropertyBlobHeader
{
	static final byte[] MARKER = new byte[] {};
}
