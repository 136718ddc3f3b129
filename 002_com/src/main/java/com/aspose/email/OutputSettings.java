package com.aspose.email;

/**
 * Rendering settings handed to the RTF writer; the converters pass none, so it holds nothing yet.
 */
class OutputSettings {
}
