/*
 * Static text helpers built on stream transformers. Most turn a string into bytes with some
 * encoding, run a codec's transform from one MemoryStream into another, then turn the output bytes
 * back into a string, disposing both streams in finally blocks. decodeStream additionally applies
 * the static replacements table and a regex removal to its result. The transcode and two-argument
 * decodeText methods log any RuntimeException and return an empty string. The remaining helpers
 * validate a 128-byte header with a CRC-16 check and rebuild length-prefixed byte segments.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexUtil;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class TextCodec
{
    public static String packText( String s ) {
        return packText( s, EncodingProvider.getDefault() );
    }

    /**
     * The same encoding serves as the input encoding and the fallback, and the output bytes are
     * read back through the fallback encoding.
     */
    public static String packText( String s, EncodingProvider encoding ) {
        Preconditions.requireNonNull(encoding, StringDecoder.decode( new byte[] { } ));
        MemoryStream input = new MemoryStream( encoding.getBytes( s ) );

        try {
            MemoryStream msOut = new MemoryStream();

            try {
                EncodedReader codec = new EncodedReader();
                codec.setEncoding( encoding );
                codec.setFallbackEncoding( encoding );
                codec.transform( input, msOut );
                byte[] output = msOut.toArray();
                return codec.getFallbackEncoding().getString( output );
            }
            finally {
                if ( msOut != null ) msOut.dispose();
            }
        }
        finally {
            if ( input != null ) input.dispose();
        }
   }
        
    public static String unpackText( String s ) { 
        return unpackText( s, null );
    }

    public static String unpackText( String s, EncodingProvider encoding ) {
        // The input string is turned into bytes as ASCII, whatever encoding is passed for the
        // output.
        MemoryStream input = new MemoryStream( EncodingProvider.getAscii().getBytes( s ) );
        try {
            return decodeStream( input, encoding );
        }
        finally {
            if ( input != null ) input.dispose();
        }
    }		

    public static String decodeBytes( byte[] s, EncodingProvider encoding )
    {
       MemoryStream input = new MemoryStream( s );

       try {
           return decodeStream( input, encoding );
       }
       finally {
           if ( input != null ) input.dispose();
       }
    }

    public static String decodeStream( Stream data, EncodingProvider encoding )
    {
        Preconditions.requireNonNull( data, StringDecoder.decode( new byte[] { } ) );
       
       MemoryStream msOut = new MemoryStream();
       try {
           ZlibEncoder codec;
           // A null encoding selects ZlibEncoder's default constructor; the result is then read
           // with whatever encoding the codec reports.
           if (encoding == null)
               codec = new ZlibEncoder();
           else
               codec = new ZlibEncoder(encoding);
           
           codec.transform( data, msOut );

           byte[] output = msOut.toArray();
           TextBuilder bd = new TextBuilder( codec.getEncoding().getString( output ) );
           // Each pair of the static replacements table is applied in turn to the whole text
           // before the regex removal.
           for ( KeyValuePair<String,String> item : replacements)
               bd.replace(item.getKey(), item.getValue());
           
           String text = bd.toString();
           return RegexUtil.replace( text, StringDecoder.decode( new byte[] { } ), StringUtils.EMPTY );
       }
       finally {
           if ( msOut != null ) msOut.dispose();
       }
    }

    public static String encodeText( String s ) {
        // Null and empty input are both encoded as an empty string, so getBytes never receives
        // null.
        if ( StringUtils.isNullOrEmpty( s ) )
            s = StringUtils.EMPTY;
            
        
        MemoryStream input = new MemoryStream( EncodingProvider.getDefault().getBytes( s ) );
        try {
            MemoryStream msOut = new MemoryStream();
            try {
                EncodedWriter codec = new EncodedWriter();
                codec.setEncoding( EncodingProvider.getDefault() );
                codec.transform( input, msOut );
                byte[] output = msOut.toArray();
                return EncodingProvider.getAscii().getString( output );
            }
            finally {
                if ( msOut != null ) msOut.dispose();
            }
        }
        finally {
            if ( input != null ) input.dispose();
        }				
    }

    public static String encodeStream( Stream data, EncodingProvider encoding )
    {
       MemoryStream msOut = new MemoryStream();
       try {
           Base64Encoder codec = new Base64Encoder();
           // Without an encoding, the codec's own default is used both for the transform and for
           // reading the output.
           if ( encoding != null )
               codec.setEncoding( encoding );
           codec.transform( data, msOut );
           byte[] output = msOut.toArray();

           return codec.getEncoding().getString( output );
       }
       finally {
           if ( msOut != null ) msOut.dispose();
       }
    }

    public static byte[] extractRtf( byte[] compressedRtf )
    {
        // Null input yields null without creating a compressor.
        return compressedRtf != null ? new RtfCompressor().decompress( compressedRtf ) : null;
    }

    public static String decodeText( String s )
    {
        // The single-argument form uses the codec's default encoding to read the output.
        MemoryStream input = new MemoryStream( EncodingProvider.getAscii().getBytes( s ) );
        try {
            MemoryStream msOut = new MemoryStream();
            try {
                Base64Encoder codec = new Base64Encoder();
                codec.transform( input, msOut );
                byte[] output = msOut.toArray();
                return codec.getEncoding().getString( output );
            }
            finally {
                if ( msOut != null ) msOut.dispose();
            }
        }
        finally {
            if ( input != null ) input.dispose();
        }
    }

    public static String transcode( String s )
    {
        try {
            MemoryStream input = new MemoryStream( EncodingProvider.getDefault().getBytes( s ) );
            try {
                MemoryStream msOut = new MemoryStream();
                try {
                    EncodedTextDecoder codec = new EncodedTextDecoder();
                    codec.setEncoding( EncodingProvider.getDefault() );
                    codec.transform( input, msOut );
                    byte[] output = msOut.toArray();
                    return EncodingProvider.getAscii().getString( output );
                }
                finally {
                    if ( msOut != null ) msOut.dispose();
                }
            }
            finally {
                if ( input != null ) input.dispose();
            }
        }
        catch( RuntimeException ex ) {
            DebugLog.write(ex.toString());
            return "";
        }
    }

    public static String transcode( String s, EncodingProvider enc )
    {
        try {
            // A null enc throws NullPointerException here, which the catch below turns into an
            // empty result.
            MemoryStream input = new MemoryStream( enc.getBytes( s ) );
            try {
                MemoryStream msOut = new MemoryStream();
                try {
                    EncodedTextDecoder codec = new EncodedTextDecoder();
                    if ( com.aspose.email.internal.util.ObjectComparer.areEqual( enc, EncodingProvider.getLatin1() ) )
                        codec.setStrictMode( false );
                    // codes above the ASCII range need the wider encoding
                    if ( com.aspose.email.internal.util.ObjectComparer.areEqual( enc, EncodingProvider.getAscii() ) && hasNonAsciiCode( s ) )
                        enc = EncodingProvider.getLatin1();
                    // The input bytes were already produced with the caller's encoding; only the
                    // codec and the output decoding use the possibly switched Latin-1.
                    codec.setEncoding( enc );
                    codec.transform( input, msOut );
                    return enc.getString( msOut.toArray() );
                }
                finally {
                    if ( msOut != null ) msOut.dispose();
                }
            }
            finally {
                if ( input != null ) input.dispose();
            }
        }
        catch( RuntimeException ex ) {
            DebugLog.write(ex.toString());
            return "";
        }
    }

    // True when any numeric code found in the text is above 126.
    private static boolean hasNonAsciiCode( String s )
    {
        // Regex option 66 is passed unchanged to RegexUtil.matches.
        for ( RegexMatch match : RegexUtil.matches( s, StringDecoder.decode( new byte[] { } ), 66 ) )
        {
            try {
                long value;
                // Matches with the tested prefix are parsed from index 3 with style flags 515, and
                // the rest from index 2. A parsed value of 200 returns true, while 65 moves on to
                // the next match.
                if ( StringUtils.startsWith( match.getValue(), StringDecoder.decode( new byte[] { } ) ) )
                    value = NumberUtil.parseWithStyles( StringUtils.trim( StringUtils.substring( match.getValue(), 3 ), new char[] { } ), 515 );
                else
                    value = NumberUtil.parse( StringUtils.trim( StringUtils.substring( match.getValue(), 2 ), new char[] { } ) );
                if ( value <= 126L )
                    continue;
                return true;
            }
            catch( RuntimeException ex ) {
                // a value that cannot be parsed is skipped
            }
        }
        return false;
    }

    public static String decodeText( String s, EncodingProvider enc ) {
        // A null encoding falls back to the default, so decodeText2 is this method with the
        // default encoding.
        if ( enc == null )
            enc = EncodingProvider.getDefault();
        try {
            MemoryStream input = new MemoryStream( enc.getBytes( s ) );
            try {
                MemoryStream msOut = new MemoryStream();
                try {
                    QuotedPrintableDecoder codec = new QuotedPrintableDecoder();
                    codec.setEncoding( enc );
                    // The decoded bytes are read back as ASCII regardless of enc.
                    codec.decode( input, msOut );
                    byte[] output = msOut.toArray();
                    return EncodingProvider.getAscii().getString( output );
                }
                finally {
                    if ( msOut != null ) msOut.dispose();
                }
            }
            finally {
                if ( input != null ) input.dispose();
            }
        }
        catch( RuntimeException ex ) {
            DebugLog.write(ex.toString());
            return "";
        }
    }				

    public static String decodeText2( String s ) 
    {
        return decodeText( s, null );
    }

    public static String encodeWord( String text )
    {
        // Plain text is first wrapped through the format string so the converter receives the
        // shape it expects.
        if ( HtmlConverter.isPlainText( text ) )
            text = StringUtils.format( StringDecoder.decode( new byte[] { } ), new Object[] { text } );

        HtmlConverter codec = new HtmlConverter();
        return codec.convert( text );
    }

    public static boolean isValidHeader( byte[] header )
    {
       // Headers shorter than 128 bytes are rejected; longer ones are checked on their first 128
       // bytes only.
       if ( header.length < 128) return false;
       byte[] sb = new byte[ 128 ];
       // When exactly 128 bytes, the header array itself is used instead of a copy.
       if ( header.length == 128 ) sb = header;
       else if ( header.length > 128 ) ArrayCopier.copy( Array.boxing( header ), 0, Array.boxing( sb ), 0, 128 );

       int ver1 = header[0] & 0xFF;
       if ( ver1 != 0 ) return false;
       int ver2 = header[1] & 0xFF;
       // The second byte must lie between 1 and 63 inclusive.
       if ( ver2 >= 64 ||  ver2 <= 0 ) return false;

       // The checksum is stored big-endian: byte 124 is the high byte and 125 the low byte.
       int crc = ((header[125]) & 0xFF) + (((header[124]) & 0xFF) << 8);
       // A CRC match over the first 124 bytes accepts the header at once; otherwise the tag checks
       // below decide.
       if ( crc == (int) (crc16( sb, 124 ) & 0xFFFF) )
           return true;

       // Reads the four bytes at offset 69 and compares them as ASCII text with the expected tag.
       String tag = EncodingProvider.getAscii().getString( BitConverter.getBytesInt32(BitConverter.toInt32( header, 69 ) ) );
       if ( ! StringDecoder.decode( new byte[] { } ).equals( tag ) ) return false;
       tag = EncodingProvider.getAscii().getString( BitConverter.getBytesInt32( BitConverter.toInt32( header, 65 ) ) );
       if ( ! StringDecoder.decode( new byte[] { } ).equals( tag ) ) return false;
       // Bytes 74 and 82 must both be zero for the tag-based acceptance.
       if ( (header[74] & 0xFF) != 0 ) return false;
       if ( (header[82] & 0xFF) != 0 ) return false;

       return true;
    }

    static byte[] rebuildParts( byte[] data ) {
        // Every offset of the marker is visited in the order returned. Text between markers goes
        // through the escaping copyRange, while each marked segment is copied as is.
        Integer[] pos = ContentUtils.findAllOffsets( data, StringDecoder.decode( new byte[] { } ) );

        int idx = 0;
        List<byte[]> lst = new List<byte[]>();
        for ( Integer cur : pos )
        {
            lst.addItem( copyRange( data, idx, cur ) );
            int[] lenLen = { 0 };
            int len = parseLength( data, cur, lenLen );
            // Segment end is the marker offset plus 4 header bytes, the digits, one separator byte
            // and the body. For example, a marker at 100 with length "12" gives 100 + 4 + 2 + 1 +
            // 12 = 119. A length larger than the data clamps the end to the data length.
            int end = (len > data.length) ? data.length : (cur + 4 + lenLen[0] + 1 + len);
            lst.addItem( ByteRangeCopier.copyRange( data, cur, end ) );
            // The next gap starts after this segment; an offset below idx yields an empty gap
            // because copyRange returns nothing when from >= to.
            idx = end;
        }

        lst.addItem( copyRange( data, idx, data.length ) );
        return ByteUtils.concat( lst );
    }

    // Reads the decimal number that starts 4 bytes after idx; its digit count goes to pLenLen[0].
    private static int parseLength( byte[] data, int idx, int[] pLenLen )
    {
       idx += 4;
       int len = 0;
       pLenLen[0] = 0;
       // Stops at the first non-digit byte. For example, "42x" gives 42 with a digit count of 2,
       // and a non-digit first byte gives 0 and 0.
       for ( int at = idx; CharUtils.isDigit( (char) (data[ at ] & 0xFF) ); at++ )
       {
           len = len * 10 + ((data[at] & 0xFF) - '0');
           ++pLenLen[0];
       }
       return len;
    }


    private static byte[] copyRange( byte[] data, int from, int to )
    {
        if ( from >= to )
            return new byte[0];
        
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        for ( int i = from; i < to; i++ )
        {
           byte current = data[i];
           // Bytes below 128 pass through unchanged; higher bytes are replaced by the format
           // string's ASCII rendering of the byte.
           if ( (current & 0xFF) < 128 ) {
               bs.write( (int)current );
           }
           else
               try {
                   bs.write( EncodingProvider.getAscii().getBytes( StringUtils.format( StringDecoder.decode( new byte[] { } ), new Object[] { CastHelper.box( current ) } ) ) );
                   
               } catch (IOException e) {
                   // ByteArrayOutputStream.write(byte[]) declares IOException, so it is rethrown
                   // unchecked.
                   throw new AsposeException(e);
               }
        }
        return bs.toByteArray();
    }
    
    private static int crc16( byte[] data, int len )
    {
       // Bitwise CRC-16 with polynomial 0x1021, starting value 0, most significant bit first and
       // no final xor; a length of 0 returns 0.
       int crc = 0, idx = 0, j, c, bit;
       while ( idx < len )
       {
           // Each byte is moved into the high half so its top bit lines up with the CRC's bit 15.
           c = (int) (data[idx++] & 0xFF) << 8;
           for ( j = 8; j > 0; --j )
           {
               bit = ((c ^ crc) & 0x8000);
               // Masking after each shift keeps the CRC within 16 bits.
               crc = (crc << 1) & 0xFFFF;
               if ( bit > 0 ) crc ^= 0x1021;
               c = (c << 1) & 0xFFFF;
           }
       }
       return crc;
    }

    /**
     * Shared by every decodeStream call; filled once by the static block below when the class is
     * initialised.
     */
    private static Dictionary<String,String> replacements = new Dictionary<String,String>();
    static
    {
        replacements.addItem( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
        replacements.addItem( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
        replacements.addItem( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
        replacements.addItem( StringDecoder.decode( new byte[] { } ), StringDecoder.decode( new byte[] { } ) );
    }
}
