/*
 * Reads the account-settings block of an XmlReader into four strings, then copies them into a
 * GetUserSettingsResponse under the fixed integer keys 0, 1, 2 and 89. readFrom must run first.
 * applyTo then writes only the keys the caller lists as supported, and only values that are
 * non-empty.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class AccountSettingsReader
{
	// Element names, indexed for the switch in readFrom
	private static final EnumIndexMap fieldTable = new EnumIndexMap(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	private String alias;
	private String password;
	private String domain;
	private String mailboxId;

	private Dictionary<Integer, String> buildSettings()
	{
		Dictionary<Integer, String> dict = new Dictionary<>();
		dict.addItem(0, this.alias);
		dict.addItem(1, this.password);
		dict.addItem(2, this.domain);
		dict.addItem(89, this.mailboxId);
		return dict;
	}

	final void readFrom(XmlReader reader)
	{
		Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

		// The loop reads before its first test, so the node the reader is on at the call is never
		// dispatched; it stops at the closing accountSettingsElement tag.
		do
		{
			reader.read();

			if(reader.getNodeType() == 1)
			{
				switch(AccountSettingsReader.fieldTable.indexOf(reader.getLocalName()))
				{
					case 0:
						this.alias = reader.readElementString();
						break;
					case 1:
						this.password = reader.readElementString();
						break;
					case 2:
						this.domain = reader.readElementString();
						break;
					case 3:
						this.mailboxId = reader.readElementString();
						break;
					// Unknown elements are skipped whole, so their children are never matched
					// against the table.
					default:
						reader.skip();
						break;
				}
			}

		}while(!reader.isEndElement(0, AutodiscoverElements.accountSettingsElement));
	}

	final void applyTo(List<Integer> supportedKeys, GetUserSettingsResponse response)
	{
		Dictionary<Integer, String> settings = this.buildSettings();
		for(KeyValuePair<Integer, String> pair : settings)
		{
			// Example: with supported keys 1 and 89, password "" and mailboxId "m1", only key 89
			// is written.
			if(supportedKeys.containsItem(pair.getKey()))
			{
				String val = pair.getValue();
				if(!StringUtils.isNullOrEmpty(val))
					((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), val);
			}
		}
	}

	static IGenericEnumerable<Integer> getAllKeys()
	{
		// A fresh instance with every field null is enough, since only the dictionary's keys are
		// returned.
		AccountSettingsReader dummy = new AccountSettingsReader();
		return dummy.buildSettings().getKeys();
	}
}
