package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteUtils
{
    /** Compares two byte arrays for equality, considering null as equal to null, and also checking reference equality.
     */
    static boolean bytesEqual(byte[] a, byte[] b)
    {
        if (ObjectComparer.referenceEquals(a, b)) return true;
        if (a != null && b != null)
        {
            if (a.length != b.length) return false;
            for (int i = 0; i < a.length; i++)
            {
                if (a[i] != b[i]) return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    private static final byte[] zeroBuffer = new byte[64 * 1024];

    /** Writes count zero bytes to the given stream */
    static void writeZeros(Stream stream, int count)
    {
        Preconditions.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
        if (count < 1)
        {
            return;
        }

        //Write in chunks of at most 64K:
        int fullChunks = count / zeroBuffer.length;
        int remainder = count - (fullChunks * zeroBuffer.length);
        for (int i = 0; i < fullChunks; i++)
        {
            stream.write(zeroBuffer, 0, zeroBuffer.length);
        }

        stream.write(zeroBuffer, 0, remainder);
    }

    /** Concatenates a bunch of byte arrays */
    public static byte[] concat(Iterable<byte[]> arrays)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (byte[] arr : arrays)
        {
            if (arr != null)
            {
                try
                {
                    output.write(arr);
                }
                catch (IOException e)
                {
                    throw new AsposeException(e);
                }
            }
        }

        return output.toByteArray();
    }

    public static byte[] concatArrays(byte[]... arrays)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (byte[] arr : arrays)
        {
            if (arr != null)
            {
                try
                {
                    output.write(arr);
                }
                catch (IOException e)
                {
                    throw new AsposeException(e);
                }
            }
        }

        return output.toByteArray();
    }
    public static boolean startsWithAt(char[] chars, int idx, String start)
    {
        if (chars.length < idx + start.length())
        {
            return false;
        }

        for (int i = 0; i < start.length(); i++)
        {
            if (chars[idx + i] != start.charAt(i))
            {
                return false;
            }
        }

        return true;
    }


    public static boolean regionMatchesAt(String str, int ix, String prefix)
    {
        if (str.length() < ix + prefix.length()) return false;

        for (int i = 0; i < prefix.length(); i++)
        {
            if (str.charAt(ix + i) != prefix.charAt(i))
            {
                return false;
            }
        }

        return true;
    }
    /** Returns whether needle occurs in container at the given index.
     */
    public static boolean matchesAt(byte[] container, int index, byte[] needle)
    {
        Preconditions.requireNonNull(container, StringDecoder.decode(new byte[] {}));
        Preconditions.requireNonNull(needle, StringDecoder.decode(new byte[] {}));
        if (container.length < index + needle.length) return false;
        for (int i = 0; i < needle.length; i++)
        {
            if (container[index + i] != needle[i])
            {
                return false;
            }
        }

        return true;
    }

    /** Returns whether a byte array contains any of the array elements of a collection. */
    public static boolean containsAny(byte[] container, Iterable<byte[]> needles)
    {
        for (int i = 0; i < container.length; i++)
        {
            for (byte[] needle : needles)
            {
                if (container[i] != needle[0]) continue; //quick sanity check to stop a bunch of calls into matchesAt
                if (matchesAt(container, i, needle))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /** Searches a byte array for any substring key, replacing it with the corresponding value in the given dictionary.
     *  The first matching key wins.
     *  This assumes that values, and keys, don't interfere with each other.
     */
    public static MemoryStream replaceAll(byte[] haystack, Iterable<KeyValuePair<byte[], byte[]>> replacements)
    {
        //Preallocate 2x the input size; the stream expands past that anyway.
        MemoryStream output = new MemoryStream(haystack.length * 2);
        for (int i = 0; i < haystack.length; )
        {
            boolean found = false;
            for (KeyValuePair<byte[], byte[]> replacement : replacements)
            {
                if (haystack[i] != replacement.getKey()[0])
                {
                    continue;
                }

                if (matchesAt(haystack, i, replacement.getKey()))
                {
                    output.write(replacement.getValue(), 0, replacement.getValue().length);
                    i += replacement.getKey().length;
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                output.writeByte(haystack[i]);
                i++;
            }
        }

        output.seek(0L, 0);
        return output;
    }


}
