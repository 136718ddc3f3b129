/*
 * Reads JSON objects from a stream through the base reader's readObject, which hands each field
 * name to a predicate that switches on the index tokenTypes gives for that name. Each method
 * gathers its results in one-element arrays inside the callback and copies them to the caller's
 * output arrays only after the whole object has been read. A field whose type check fails stops
 * reading with a client exception.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseReader extends JsonReader
{
	/**
	 * Shared lookup from a field name to the integer case that both readers' switches dispatch on.
	 */
	static final EnumIndexMap tokenTypes = new EnumIndexMap(EncodedStrings.decode(new byte[] { }),
			EncodedStrings.decode(new byte[] { }), "",
			EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }),
			EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }));

	public final void readSingle(StreamReader reader, String[] value, String[] kind)
	{
		// One-element arrays let the anonymous callback write results that stay visible after
		// readObject returns.
		String[] v = new String[] { null };
		String[] k = new String[] { null };

		readObject(reader, new Predicate()
		{
			public boolean readField(String obj)
			{
				String key = obj;

				{
					// Every field's value is read as a string before the switch, and k is shared
					// by all fields, so after the loop kind holds the string read for the last
					// field.
					readString(reader, k);
					String expectedKind = EncodedStrings.decode(new byte[] { });

					switch (tokenTypes.getIndex(key))
					{
					case 0:
						if (!StringUtils.isEqual(k[0], expectedKind))
						{
							throw new GoogleClientException(StringUtils.format(
									"'{0}' object type has been read, but '{1}' is expected",
									new Object[] { k[0], expectedKind }));
						}
						break;
					case 2:
						// The value output is the string of the field whose index is 2.
						v[0] = k[0];
						break;
					default:
						break;
					}
				}
				// The predicate returns true for every field, whatever its key.
				return true;
			}

			@Override
			public boolean invoke(Object obj)
			{
				return readField((String) obj);
			}
		});

		value[0] = v[0];
		kind[0] = k[0];
	}

	public final void readDictionary(StreamReader reader, Dictionary<String, String>[] value, String[] error,
									 String[] errorDescription)
	{
		String[] err = new String[] { null };
		String[] desc = new String[] { null };

		Dictionary<String, String>[] dict = new Dictionary[1];
		readObject(reader, new Predicate()
		{
			public boolean readField(String obj)
			{
				String key = obj;
				String[] s = new String[] { null };
				// The dictionary is created on the first field, so an object with no fields leaves
				// the value output null.
				if (dict[0] == null)
				{
					dict[0] = new Dictionary<String, String>();
				}
				String expectedKind = EncodedStrings.decode(new byte[] { });

				{
					switch (tokenTypes.getIndex(key))
					{
					case 0:
						readString(reader, s);
						if (!StringUtils.isEqual(s[0], expectedKind))
						{
							throw new GoogleClientException(StringUtils.format(
									"'{0}' object type has been read, but '{1}' is expected",
									new Object[] { s[0], expectedKind }));
						}
						break;
					case 1:
						// The string is read here so the field's value is consumed, but it is not
						// kept.
						readString(reader, s);
						break;
					case 4:
						readString(reader, err);
						break;
					case 5:
						readString(reader, desc);
						break;
					case 6:
						// Nested entries are read by a separate reader that fills the same
						// dictionary this method returns.
						readObject(reader, new NestedValueReader(ResponseReader.this, reader, dict[0]));
						break;
					default:
						break;
					}
				}
				return true;
			}

			@Override
			public boolean invoke(Object obj)
			{
				return readField((String) obj);
			}
		});

		value[0] = dict[0];
		error[0] = err[0];
		errorDescription[0] = desc[0];
	}
}
