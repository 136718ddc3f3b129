/*
 * Reads the raw bytes of one named storage entry from an OLE attachment and reports the OLE
 * document format this reader handles. read first stores the extracted file name as content, then
 * copies the first matching stream out of the property store, or returns null if none matches.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Читатель PDF-документов во вложениях
/// </summary>
class AcrobatDocumentReader extends AttachmentBodyReader
{
    @Override
    public byte[] read(final PropertyEntry aai, final StorageEntryCollection att, final PropertyStore ssc)
    {
        // The file name is stored before the search, so content is set even when no entry matches
        // and the method returns null.
        super.setContent(extractFileName(aai, att, ssc));

        for (PropertyEntry ai : att)
        {
            // Entries are compared against the stream name this reader looks for, under the
            // invariant culture, and only the first match is used.
            if (StringUtils.compareInCulture(ai.getName(), StringDecoder.decode(new byte[] { }), true, DefaultCharset.getInvariant()) == 0)
            {
                // The entry's own length sizes the buffer and the read count, narrowed to int in
                // both places.
                final byte[] result = new byte[(int)ai.getLength()];
                final Stream ares = ssc.openStream(ai.getName());

                // Rewinding to the start makes the copy begin at offset zero whatever position the
                // opened stream reports.
                ares.seek(0, 0);
                ares.read(result, 0, (int)ai.getLength());
                return result;
            }
        }

        return null;
    }

    /// <summary>
    /// Возвращает форматирование представления.
    /// </summary>
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
