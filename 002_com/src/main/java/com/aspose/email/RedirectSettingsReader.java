/*
 * Parses an autodiscover redirect section from XML and later copies what it read into a
 * GetUserSettingsResponse. readXml maps each element name to its position in ACTIONS. A redirect
 * action sets the redirect type, user-setting blocks are stored by mode, text elements set the URL
 * or message, and field sets gather into extraSettings. fillResponse only sees what an earlier
 * readXml call stored.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class RedirectSettingsReader
{
	final void readXml(XmlReader reader) {
		Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

		// The do-while reads at least one node and stops at the closing tag of the redirect
		// section. Only nodes of type 1 are dispatched; any other node is passed over by the next
		// read.
		do
		{
			reader.read();
			if (reader.getNodeType() == 1)
			{
				switch (ACTIONS.getIndex(reader.getName()))
				{

					case 1:
						{
							String action = reader.readText();
							// The action text is looked up in the same ACTIONS map: positions 8, 7
							// and 6 give redirect types 2, 1 and 3, and any other text gives 0.
							switch (ACTIONS.getIndex(action))
							{

								case 8:
									{
										setRedirectType(2);
										break;
									}
								case 7:
									{
										setRedirectType(1);
										break;
									}
								case 6:
									{
										setRedirectType(3);
										break;
									}
								default:
									{
										setRedirectType(0);
										break;
									}
							}

							break;
						}
					case 2:
						{
							UserSettingsReader reader2 = new UserSettingsReader();
							reader2.readFrom(reader);
							// A second block for a mode already stored makes the whole response
							// invalid, so each mode maps to exactly one reader.
							if (responses.containsKey(reader2.getMode()))
							{
								throw new AutodiscoverException("The Autodiscover service response was invalid.");
							}

							responses.addItem(Integer.valueOf(reader2.getMode()), reader2);
							break;
						}
					// Positions 3 and 4 both set the redirect message, so the one read last wins.
					case 3:
					case 4:
						{
							setRedirectMessage(reader.readText());
							break;
						}
					case 5:
						{
							FieldSetReader fs = FieldSetReader.read(reader);
							extraSettings.getItems().addItem(fs);
							break;
						}
					case 0:
						{
							this.setRedirectUrl(reader.readText());
							break;
						}
					default:
						{
							// Unknown elements are skipped whole, so their children are never
							// matched against ACTIONS.
							reader.skip();
							break;
						}
				}
			}

		} while (!reader.isEndElement(0, AutodiscoverElements.REDIRECT_SECTION));
	}

	final void fillResponse(List<Integer> requestedSettings, GetUserSettingsResponse response) {
		Iterator<UserSettingsReader> iterator = responses.getValues().iterator();
		while (iterator.hasNext())
		{
			UserSettingsReader eachUserSettigs = iterator.next();
			eachUserSettigs.applyTo(requestedSettings, response);
		}

		// extraSettings is stored under setting 65 only when that setting was requested, even if
		// no field sets were read.
		if (requestedSettings.containsItem(65))
		{
			response.getSettings().set_Item(65, extraSettings);
		}
	}

	final void setRedirectUrl(String value) { redirectUrl = value; }

	final int getRedirectType() { return redirectType; }
	final void setRedirectType(int value) { redirectType = value; }

	final String getRedirectMessage() { return redirectMessage; }
	final void setRedirectMessage(String value) { this.redirectMessage = value; }

	/**
	 * Element names and action texts resolve to their position in this nine-entry list, which
	 * matches the switch cases 0 to 8.
	 */
	private static final EnumIndexMap ACTIONS = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}));

	private final Dictionary<Integer, UserSettingsReader> responses = new Dictionary<Integer, UserSettingsReader>();
	private final FieldSetCollection extraSettings = new FieldSetCollection();
	private String redirectUrl;
	private int redirectType;
	private String redirectMessage;

}
