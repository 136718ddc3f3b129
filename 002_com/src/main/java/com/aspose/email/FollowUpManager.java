/*
 * Reads and writes a MAPI message's follow-up flag, categories and voting buttons by setting and
 * removing its MAPI properties and named properties. The setFlag overloads build a FollowUpOptions
 * and pass it to setOptions, which is the main writer; getOptions reads the same properties back
 * into a FollowUpOptions. Named properties are looked up through getNamedPropertyTagById or
 * findNamedPropertyTag, and a result of 1 means the property is absent. A missing property gets a
 * free id from getNextAvailablePropertyId and is registered with the name mapping before
 * setProperty stores it. Bit 8 of the message flags decides whether recipient or own flag values
 * are written and read. Apart from static constants, no state is kept between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;
import java.util.Iterator;

/** 
 <p>Manages the Follow-up flag and Categories on Mapi message.</p>
*/
public class FollowUpManager
{
	/**
	 * Name of the categories named property; used for lookups and as the mapping name when the
	 * property is first created.
	 */
	private final static String categoriesName = ByteStringDecoder.decode(new byte[]{});
	/**
	 * Property-set GUID used for the flag request, the flag state, the reminder and the
	 * voting-button named properties.
	 */
	private final static GuidGenerator followUpGuid = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	/**
	 * GUID used only for the start and due date copies that toUtcDate relabels.
	 */
	private final static GuidGenerator reminderGuid = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	/**
	 * GUID passed to addMappingByName when a categories property is created.
	 */
	private final static GuidGenerator categoryGuid = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	/**
	 Sets the Follow-up flag on the mapi message.
	 @param message The mapi message.
	 @param flagRequest The description of the flag.
	*/
	public static void setFlag(MapiMessage message, String flagRequest) {
		// Goes through setOptions, so the flag bits, state and reminder are written the same way
		// as for a full options object.
		setOptions(message, new FollowUpOptions(flagRequest));
	}

	/**
	 Sets the Follow-up flag on the mapi message.
	 @param message The mapi message.
	 @param flagRequest The description of the flag.
	 @param startDate The start date for the task. The time part of the object contained in the value of this property will be ignored.
	 @param dueDate The end date for the task. The time part of the object contained in the value of this property will be ignored.
	*/
	public static void setFlag(MapiMessage message, String flagRequest, Date startDate, Date dueDate) {
		// Converts the java Dates to DateTime and reuses the package-level overload.
		applyFlagWithTimes(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	static void applyFlagWithTimes(MapiMessage message, String flagRequest, DateTime startTime, DateTime dueTime) {
		// Passes clones so the new options object does not share DateTime instances with the
		// caller.
		setOptions(message, new FollowUpOptions(flagRequest, startTime.Clone(), dueTime.Clone()));
	}
	
	/** 
	 Sets the Follow-up flag on recipients.
	 @param message The mapi message.
	 @param flagRequest The description of the flag.
	*/
	public static void setFlagForRecipients(MapiMessage message, String flagRequest) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(flagRequest)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Recipient flags are only allowed when bit 8 is set in the message flags; otherwise the
		// call fails before anything is written.
		if ((message.getFlags() & 8)
				!= 8) {
			throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Passes 8 as the flag bits, so setFlagState writes 8 to tag 0x0e2b0003, and false, so the
		// state tag 0x10900003 becomes 2.
		setFlagRequest(message, flagRequest, 8, false);
	}

	/**
	 Sets the Follow-up flag on recipients.
	 @param message The mapi message being flagged.
	 @param flagRequest The description of the flag.
	 @param reminderTime The reminder time.
	*/
	public static void setFlagForRecipients(MapiMessage message, String flagRequest, Date reminderTime) {
		applyReminderFlag(message, flagRequest, DateTime.fromJava(reminderTime));
	}

	static void applyReminderFlag(MapiMessage message, String flagRequest, DateTime reminderTime) {
		// The flag is set first so its validation runs; because it throws unless bit 8 is set,
		// setReminderTime here also always writes tag 0x00300040.
		setFlagForRecipients(message, flagRequest);
		setReminderTime(message, reminderTime.Clone());
	}

	/**
	 This function marks message as completed.
	 @param message The mapi message.
	*/
	public static void markAsCompleted(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Writes 1 to tag 0x10900003; getOptions reports completed only when this tag reads 1, and
		// setFlagState writes 2 instead.
		message.setLongProperty((long)0x10900003, 0x00000001);
		message.setDateTimeProperty((long)0x10910040, DateTime.getUtcNow().Clone());
		// Clears the named boolean 0x8503 that setReminderTime sets to true; getOptions then
		// resets the reminder to MinValue.
		message.setNamedBooleanProperty(false, (int)0x00008503, followUpGuid.getValue());
	}

	/**
	 Clears the Follow-up flag.
	 @param message The mapi message.
	*/
	public static void clearFlag(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Removes every tag the flag writers can set: the request and state, the flag bits, tag
		// 0x0e2d0102 that getOptions reads for recipients, the status, start and due dates under
		// both GUIDs, and the reminder values. Each removal does nothing when its tag is absent.
		removeNamedProperty(message, 0x00008530);
		removeNamedProperty(message, 0x000085c0);
		removePropertyById(message, (long)0x0e2b0003);
		removePropertyById(message, (long)0x0e2d0102);
		removePropertyById(message, (long)0x10900003);
		removePropertyById(message, (long)0x10950003);
		removeNamedProperty(message, 0x00008104);
		removeNamedProperty(message, 0x00008516);
		removeNamedProperty(message, 0x00008105);
		removeNamedProperty(message, 0x00008517);
		removeNamedProperty(message, 0x00008503);
		removeNamedProperty(message, 0x00008502);
		removePropertyById(message, 0x00300040);
	}

	/**
	 Adds the category.
	 @param message The mapi message.
	 @param categoryName The category name.
	*/
	public static void addCategory(MapiMessage message, String categoryName) {
		addCategoryToItem(message, categoryName);
	}

	/**
	 * Shared body of addCategory; takes the base item type, so it works on any
	 * MapiMessageItemBase.
	 */
	static void addCategoryToItem(MapiMessageItemBase item, String categoryName) {
		if (item == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(categoryName)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		}

		long propertyId = item.findNamedPropertyTag(categoriesName);
		// For an existing property, the name is appended only if no exact match is present. The
		// list is then stored again through setProperty. Example: [Red] plus "Blue" gives [Red,
		// Blue], while adding "Red" again changes nothing.
		if (propertyId != 1) {
			if (!containsCategory(item, propertyId, categoryName)) {
				item.getProperties().get_Item(propertyId).getMVEntries().addItem(categoryName);
				item.setProperty(new MapiProperty (propertyId, item.getProperties().get_Item(propertyId).getMVEntries()));
			}
		} else { 
			// multi-valued Unicode or 8-bit string property type
			int categoryType = (item.isStoreUnicodeOk()) 
				? 4127 
				: 4126;
			List categories = new List();
			categories.addItem(categoryName);
			// One-element array used as an out parameter for findCategoryPropertyId.
			long[] propId = new long[] { propertyId };
			findCategoryPropertyId(item, categoryType, propId);
			propertyId = propId[0];
			MapiProperty categoriesProp;
			// If the name is found in the mapping streams, a tag built from that mapping with the
			// chosen type is reused and no new mapping is added.
			if (propertyId != 1) {
				categoriesProp = new MapiProperty(propertyId, categories);
			} else {
				// Otherwise a free id of the chosen type is allocated and mapped by name before
				// setProperty, so the property is stored as named.
				long nextPropertyId = item.getNamedPropertyMapping().getNextAvailablePropertyId(categoryType);
				categoriesProp = new MapiProperty(nextPropertyId, categories);
				item.getNamedPropertyMapping().addMappingByName(categoriesProp, categoriesName, categoryGuid.getValue());
			}

			item.setProperty(categoriesProp);
		}
	}

	/**
	 remove the category.
	 @param message The mapi message.
	 @param categoryName The category name.
	*/
	public static void removeCategory(MapiMessage message, String categoryName) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(categoryName)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		}

		long propertyId = message.findNamedPropertyTag(categoriesName);
		// Nothing happens when the property or the name is absent.
		if (propertyId != 1 && containsCategory(message, propertyId, categoryName)) { 
			// Removing the last entry deletes the whole property rather than leaving an empty
			// list. Example: [Red] minus Red removes the property; [Red, Blue] minus Red leaves
			// [Blue].
			if (message.getProperties().get_Item(propertyId).getMVEntries().size() <= 1) {
				clearCategories(message);
			} else {
				message.getProperties().get_Item(propertyId).getMVEntries().removeItem(categoryName);
				message.setProperty(new MapiProperty(propertyId, message.getProperties().get_Item(propertyId).getMVEntries()));
			}
		}
	}

	/**
	 Clears categories.
	 @param message The mapi message.
	*/
	public static void clearCategories(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Only the value in getProperties is removed; the name mapping is not touched here.
		removePropertyByName(message, categoriesName);
	}

	/**
	 Get the categories.
	 @param message The mapi message.
	 @return Categories.
	*/
	public static IList getCategories(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// The result is always a list and never null; it is empty when the property is missing or
		// has another type.
		IList result = new ArrayList();
		long propertyId = message.findNamedPropertyTag(categoriesName);
		if (propertyId != 1) { 
			MapiProperty categoriesProperty = message.getProperties().get_Item(propertyId);
			// The type check keeps getMVEntries from running on a property with the same name that
			// is not a string list.
			if ((categoriesProperty != null)
					&& ((categoriesProperty.getDataType() == 4127)
					|| (categoriesProperty.getDataType() == 4126)))
			{
				Iterator iterator = categoriesProperty.getMVEntries().iterator();
				while (iterator.hasNext()) {
					result.addItem((String) iterator.next());
				}
			}
		}

		return result;
	}

	/**
	 Add Voting button.
	 @param message The mapi message.
	 @param displayName The Voting button name.
	*/
	public static void addVotingButton(MapiMessage message, String displayName) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(displayName)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		}

		// A fresh options object serves only to decode and encode the binary voting-button data.
		FollowUpOptions followUpOptions = new FollowUpOptions();
		long propertyId = message.getNamedPropertyTagById((int)0x00008520);
		if (propertyId != 1) {
			MapiProperty votingButtons = message.getProperties().get_Item(propertyId);
			// If the property exists but has null data, nothing is written.
			if (votingButtons.getData() != null) {
				followUpOptions.decodeVotingButtons(votingButtons.getData());
				String [] buttonsList = StringUtils.split(followUpOptions.getVotingButtons(), new char[] {}, (short)1);
				for (String element : buttonsList) {
					// Exact match on a split entry means the button already exists, so the method
					// returns without writing.
					if (StringUtils.equals(element, displayName)) {
						return ;
					}
				}

				// Appends the new name to the decoded list and re-encodes it into the same tag.
				followUpOptions.setVotingButtons(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { followUpOptions.getVotingButtons(), displayName }));
				message.setProperty(new MapiProperty(propertyId, followUpOptions.encodeVotingButtons()));
			}
		} else {
			followUpOptions.setVotingButtons(displayName);
			// binary property type
			long buttonProp = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
			MapiProperty votingButtonsProperty = new MapiProperty(buttonProp, followUpOptions.encodeVotingButtons());
			message.getNamedPropertyMapping().addMappingById(votingButtonsProperty, 0x00008520L, followUpGuid.getValue());
			message.setProperty(votingButtonsProperty);
		}
	}

	/** 
	 Clears all voting buttons.
	 @param message The mapi message.
	*/
	public static void clearVotingButtons(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Removes the whole voting-button property, looked up by id only.
		removeNamedProperty(message, 0x00008520);
	}

	/** 
	 Removes Voting button.
	 @param message The mapi message.
	 @param displayName The Voting button name.
	*/
	public static void removeVotingButton(MapiMessage message, String displayName) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (StringUtils.isNullOrEmpty(displayName)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
		}

		FollowUpOptions followUpOptions = new FollowUpOptions();
		long propertyId = message.getNamedPropertyTagById((int)0x00008520);
		if (propertyId == 1) {
			return ;
		}

		MapiProperty votingButtons = message.getProperties().get_Item(propertyId);
		if (votingButtons.getData() == null) {
			return ;
		}

		followUpOptions.decodeVotingButtons(votingButtons.getData());
		String [] buttonsList = StringUtils.split(followUpOptions.getVotingButtons(), new char[] {}, (short)1);
		// Rebuilds the button list from every entry that differs from displayName.
		String result = StringUtils.EMPTY;
		for (String element : buttonsList) {
			if (!StringUtils.equals(element, displayName)) {
				// The first kept entry uses one format and later entries use another, so the list
				// is rebuilt in its joined form.
				String format = (StringUtils.equals(result, StringUtils.EMPTY)) 
					? ByteStringDecoder.decode(new byte[]{}) 
					: ByteStringDecoder.decode(new byte[]{});

				result = StringUtils.format(format, new Object[] { result, element });
			}  
		}

		// The property is rewritten only when the list changed, so removing an absent name writes
		// nothing. Removing every name writes an encoded empty list; the property itself stays.
		if (!StringUtils.equals(result, followUpOptions.getVotingButtons())) {
			followUpOptions.setVotingButtons(result);
			message.setProperty(new MapiProperty(propertyId, followUpOptions.encodeVotingButtons()));
		}
	}

	/**
	 Returns all Voting button values.
	 @param message The mapi message.
	 @return all Voting button values.
	*/
	public static IList getVotingButtons(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		FollowUpOptions followUpOptions = new FollowUpOptions();
		long propertyId = message.getNamedPropertyTagById((int)0x00008520);
		if (propertyId != 1) {
			MapiProperty votingButtons = message.getProperties().get_Item(propertyId);
			// With null data nothing is decoded, and the split works on the fresh options object's
			// own getVotingButtons value.
			if (votingButtons != null && votingButtons.getData() != null) {
				followUpOptions.decodeVotingButtons(votingButtons.getData());
			}

			return Array.boxing(StringUtils.split(followUpOptions.getVotingButtons(), new char[] {}, (short)1));
		}

		// An absent property gives an empty list rather than null.
		return Array.boxing(new String[] {});
	}

	/** 
	 Returns all Voting button values as array.
	 @param message The mapi message.
	 @return all Voting button values as array.
	*/
	public static String[] getVotingButtonsArray(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		FollowUpOptions followUpOptions = new FollowUpOptions();
		// Same lookup and split as getVotingButtons, but the raw array is returned; keep the two
		// in step.
		long propertyId = message.getNamedPropertyTagById((int)0x00008520);
		if (propertyId != 1) {
			MapiProperty votingButtons = message.getProperties().get_Item(propertyId);
			if (votingButtons != null && votingButtons.getData() != null) {
				followUpOptions.decodeVotingButtons(votingButtons.getData());
			}

			return StringUtils.split(followUpOptions.getVotingButtons(), new char[] {}, (short)1);
		}

		return new String[] {};
	}

	/**
	 Sets the Follow-up options to a mapi message.
	 @param message The mapi message.
	 @param options The Follow-up options.
	*/
	public static void setOptions(MapiMessage message, FollowUpOptions options) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (options == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		// Bit 1 is set for an own flag request and bit 8 for a recipient request. Example: both
		// set gives 9. setFlagState writes the value to tag 0x0e2b0003 only when it is non-zero.
		long flags = 0;
		if (options.getFlagRequest() != null) {
			flags |= 0x00000001;
		}

		if (options.getRecipientsFlagRequest() != null) {
			flags |= 0x00000008;
		}

		// With bit 8 set in the message flags, the options' own MAPI property is written first,
		// then the recipient request and reminder; start and due dates are skipped. Otherwise the
		// own request, completion, dates and reminder are written.
		if ((message.getFlags() & 8)
				== 8) { 
			message.setProperty(options.toMapiProperty(flags));
			setFlagRequest(message, options.getRecipientsFlagRequest(), flags, false);
			setReminderTime(message, options.getRecipientsReminderDateTime().Clone());
		} else {
			setFlagRequest(message, options.getFlagRequest(), flags, options.isCompleted());
			setStartAndDueDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());
			setReminderTime(message, options.getReminderDateTime().Clone());
		}

		// Unlike addCategory, this replaces the whole categories list with the split options
		// value.
		if (!StringUtils.isNullOrEmpty(options.getCategories())) {
			// multi-valued Unicode or 8-bit string property type
			int categoryType = (message.isStoreUnicodeOk()) 
				? 4127 
				: 4126;
			List categories = new List();
			String [] categoriesList = StringUtils.split(options.getCategories(), new char[] {}, (short)1);
			for (String category : categoriesList) {
				categories.addItem(category);
			}

			// The starting 0 is irrelevant because findCategoryPropertyId sets the slot to 1
			// before any lookup.
			long[] propId = new long[] { 0 };
			findCategoryPropertyId(message, categoryType, propId);
			long categoriesPropertyId = propId[0];
			MapiProperty categoriesProp;
			if (categoriesPropertyId != 1) {
				categoriesProp = new MapiProperty(categoriesPropertyId, categories);
			} else {
				long nextPropertyId = message.getNamedPropertyMapping().getNextAvailablePropertyId(categoryType);
				categoriesProp = new MapiProperty(nextPropertyId, categories);
				message.getNamedPropertyMapping().addMappingByName(categoriesProp, categoriesName, categoryGuid.getValue());
			}

			message.setProperty(categoriesProp);
		}

		// The voting buttons from options overwrite any existing list instead of merging with it.
		if (!StringUtils.isNullOrEmpty(options.getVotingButtons())) {
			MapiProperty votingButtonsProp;
			long propertyId = message.getNamedPropertyTagById((int)0x00008520);
			if (propertyId != 1) {
				votingButtonsProp = new MapiProperty(propertyId, options.encodeVotingButtons());
			} else { 
				long buttonProp = message.getNamedPropertyMapping().getNextAvailablePropertyId(258);
				votingButtonsProp = new MapiProperty(buttonProp, options.encodeVotingButtons());
				message.getNamedPropertyMapping().addMappingById(votingButtonsProp, 0x00008520L, followUpGuid.getValue());
			}

			message.setProperty(votingButtonsProp);
		}
	}

	/** 
	 Gets the Follow-up options.
	 @param message The mapi message.
	 @return The follow-up options.
	*/
	public static FollowUpOptions getOptions(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		FollowUpOptions result = new FollowUpOptions();
		boolean markedCompleted = false;
		// Every named property is scanned by nameHash; only the listed ids are used, and a later
		// match overwrites an earlier one.
		if ((message.getFlags() & 8)
				!= 8) { 
			Iterator iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext()) {
				MapiNamedProperty namedProperty = (MapiNamedProperty) iterator.next();
				switch ((int)namedProperty.nameHash) {
					case 0x00008503:
						markedCompleted = namedProperty.getBoolean();
						break;
					case 0x00008104:
						result.setStartDateTime(namedProperty.kind().Clone());
						break;
					case 0x00008105:
						result.setDueDateTime(namedProperty.kind().Clone());
						break;
					case 0x00008530:
						result.setFlagRequest(namedProperty.getString());
						break;
					case 0x00008502:
						// The reminder is converted to local time, mirroring setReminderTime,
						// which stores it in universal time.
						result.setReminderDateTime(namedProperty.kind().toLocalTime().Clone()); 
						break;
				}
			}

			if (message.getProperties().containsKey((long)0x10900003)) { 
				// Completed is true only when the status is 1, which markAsCompleted writes;
				// setFlagState otherwise writes 2.
				result.setCompleted(message.getProperties().get_Item((long)0x10900003).getInt32() == 1);
			}

			// When the 0x8503 boolean is false or absent, any stored reminder time is discarded.
			// This is the case after markAsCompleted.
			if (!markedCompleted) {
				result.setReminderDateTime(DateTime.MinValue.Clone());
			}
		} else { 
			Iterator iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext()) {
				MapiNamedProperty namedProperty = (MapiNamedProperty) iterator.next();
				switch ((int)namedProperty.nameHash) {
					case 0x00008503:
						markedCompleted = namedProperty.getBoolean();
						break;
					case 0x00008530:
						result.setRecipientsFlagRequest(namedProperty.getString());
						break;
					case 0x00008502:
						result.setRecipientsReminderDateTime(namedProperty.kind().toLocalTime().Clone());
						break;
				}
			}

			if (!markedCompleted) {
				result.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
			}

			// The recipient branch also loads tag 0x0e2d0102's binary data through readProperties.
			if (message.getProperties().containsKey((long)0x0e2d0102)) { 
				result.readProperties(message.getProperties().get_Item((long)0x0e2d0102).getData());
			}
		}

		long propertyId = message.findNamedPropertyTag(categoriesName);
		if (propertyId != 1) { 
			MapiProperty categoriesProperty = message.getProperties().get_Item(propertyId);
			if ((categoriesProperty != null)
					&& ((categoriesProperty.getDataType() == 4127)
					|| (categoriesProperty.getDataType() == 4126))) {
				// The multi-valued entries are collapsed into the single categories string by
				// joinCategories.
				result.setCategories(joinCategories(categoriesProperty.getMVEntries()));
			}
		}

		propertyId = message.getNamedPropertyTagById(0x00008520);
		if (propertyId != 1) { 
			MapiProperty votingButtonsProperty = message.getProperties().get_Item(propertyId);
			if (votingButtonsProperty != null) {
				// A non-binary voting property stops the method early; since this is the last
				// step, the rest of the result is already filled.
				if (votingButtonsProperty.getDataType() != 258) {
                    return result;
                }

				// Decode failures are swallowed, so the options come back with whatever decoding
				// had set before the error.
				try {
					result.decodeVotingButtons(votingButtonsProperty.getData());
				}
				catch (Exception exception) {
					// malformed voting button data is ignored
				} 
			}
		}

		return result;
	}

	/**
	 * The first entry is formatted with one pattern and later entries with another; an empty list
	 * yields StringUtils.EMPTY.
	 */
	private static String joinCategories(IGenericList<Object> categories) {
		String joinedCategories = StringUtils.EMPTY;
		for (int i = 0; i < categories.size(); ++i) {
			joinedCategories = StringUtils.format((i == 0) 
					? ByteStringDecoder.decode(new byte[]{})
					: ByteStringDecoder.decode(new byte[]{}),
					new Object[]{ joinedCategories, categories.get_Item(i) });
		}

		return joinedCategories;
	}

	// Looks up the tag of the categories named property in the name and GUID streams; 1 means not found.
	private static void findCategoryPropertyId(MapiMessageItemBase message, int propertyDataType, long[] propertyId) {
		// Set to 1 before any exit, so each early return reports not found.
		propertyId[0] = 1;
		// Decodes mapping property 0x40102 with the default encoding and searches it for the
		// categories name.
		String strmValue = EncodingProvider.getDefault().getString(message.getNamedPropertyMapping().getProperties().get_Item((long)0x40102).getData());
		if (StringUtils.isNullOrEmpty(strmValue)) {
			return ;
		}

		int result = StringUtils.indexOf(strmValue, FollowUpManager.categoriesName, 0, (short)4);
		if (result == 1) {
			return ;
		}

		// Converts the found character index into the value stored in the records. Example: index
		// 10 gives 10 * 2 - 4 = 16.
		int nameId = (((result * 2) - 4));
		byte[] guidStream = message.getNamedPropertyMapping().getProperties().get_Item((long)0x30102).getData();
		// The GUID stream holds 8-byte records, so a trailing partial record is ignored.
		int numRecords = guidStream.length / 8;
		for (int i = 0; i < numRecords; ++i) {
			int offset = 8 * i;
			// Each record holds a 32-bit id at its start, a 16-bit field at +4 whose low bit must
			// be 1, and a 16-bit index at +6.
			long dwPidId = BitConverter.toUInt32(guidStream, offset);
			long dwIdType = (BitConverter.toUInt16(guidStream, offset + 4) & 0xFFFF) & 1;
			if ((dwIdType == 1) && ((dwPidId & 0xFFFFFFFFL) == nameId)) {
				// Builds the tag as (0x8000 | index) << 16 | type. Example: index 3 with type 4127
				// gives 0x8003101F. The loop does not stop, so the last matching record wins.
				propertyId[0] = (((long)(0x8000 | BitConverter.toUInt16(guidStream, offset + 6)) << 16) | propertyDataType) & 0xFFFFFFFFL; 
			}
		}
	}

	private static boolean containsCategory(MapiMessageItemBase message, long propertyId, String categoryName) {
		// Expects the property to exist at propertyId; callers check for 1 first. Matching is an
		// exact StringUtils.equals.
		Iterator iterator = message.getProperties().get_Item(propertyId).getMVEntries().iterator();
		while (iterator.hasNext()) {
			if (StringUtils.equals((String) iterator.next(), categoryName)) {
				return true;
			}      
		}

		return false;
	}


	private static void removePropertyById(MapiMessage message, long propertyId) {
		// The containsKey check makes removing an absent tag a no-op.
		if (message.getProperties().containsKey(propertyId)) {
			message.getProperties().remove(propertyId);
		}
	}

	private static void removeNamedProperty(MapiMessage message, long propertyName) {
		// The id is cast to int for the lookup, and no GUID is passed.
		long propertyId = message.getNamedPropertyTagById((int)propertyName);
		if (propertyId != 1) {
			removePropertyById(message, propertyId);
		}
	}

   private static void removePropertyByName(MapiMessage message, String propertyName) {
       long propertyId = message.findNamedPropertyTag(propertyName);
       if (propertyId != 1) {
           removePropertyById(message, propertyId);
       }
   }

	private static void setFlagRequest(MapiMessage message, String flagRequest, long flags, boolean markedCompleted) {
		// A null or empty request keeps any stored request string, but the flag state is still
		// written.
		if (!StringUtils.isNullOrEmpty(flagRequest)) {
			message.setStringPropertyByTag(flagRequest, 0x00008530, followUpGuid.getValue());
		}

		setFlagState(message, 0, flags, markedCompleted);
	}

	private static void setFlagState(MapiMessage message, int flagRequest, long flags, boolean markedCompleted) {
		// Callers always pass 0 here. Zero flag bits leave tag 0x0e2b0003 unchanged rather than
		// clearing it.
		message.setNamedIntProperty(flagRequest, 0x000085c0, followUpGuid.getValue());
		if ((flags & 0xFFFFFFFFL) != 0) { 
			message.setLongProperty((long)0x0e2b0003, flags & 0xFFFFFFFFL);
		}

		// Completion goes through markAsCompleted, which stamps the time and clears the reminder
		// boolean; otherwise the status is set to 2.
		if (markedCompleted) {
			markAsCompleted(message);
		} else {  
			message.setLongProperty((long)0x10900003, 0x00000002);

		}
	}

	private static void setStartAndDueDates(MapiMessage message, DateTime startDate, DateTime dueDate) {
		// MinValue means no date, so the named date is removed instead of written.
		if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
			// Rebuilding from year, month and day drops the time part, as the public setFlag
			// documents.
			DateTime startDay = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
			// Each date is stored twice: under reminderGuid relabelled by toUtcDate, and under
			// followUpGuid converted with toUniversalTime.
			message.setNamedDateTimeProperty(toUtcDate(startDay), 0x00008104, reminderGuid.getValue());
			message.setNamedDateTimeProperty(startDay.toUniversalTime().Clone(), 0x00008516, followUpGuid.getValue());
		} else {  
			removeNamedProperty(message, 0x00008104);
		}

		if (DateTime.op_Inequality(dueDate, DateTime.MinValue)) {
			DateTime dueDay = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
			message.setNamedDateTimeProperty(toUtcDate(dueDay), 0x00008105, reminderGuid.getValue());
			message.setNamedDateTimeProperty(dueDay.toUniversalTime().Clone(), 0x00008517, followUpGuid.getValue());
		} else {  
			removeNamedProperty(message, 0x00008105);
		}
	}

	private static void setReminderTime(MapiMessage message, DateTime reminderDateTime) {
		// A real reminder sets the boolean to true and stores the time in universal time; with bit
		// 8 set, the unconverted time also goes to tag 0x00300040.
		if (DateTime.op_Inequality(reminderDateTime, DateTime.MinValue)) {
			message.setNamedBooleanProperty(true, 0x00008503L, followUpGuid.getValue());
			message.setNamedDateTimeProperty(reminderDateTime.toUniversalTime().Clone(), 0x00008502, followUpGuid.getValue());
			if ((message.getFlags() & 8)
					== 8) {
				message.setDateTimeProperty((long)0x00300040, reminderDateTime.Clone());
			}
		} else if (message.getNamedPropertyTagById((int)0x00008503) != 1) {
			message.setNamedBooleanProperty(false, 0x00008503, followUpGuid.getValue());
		}
	}

	private static DateTime toUtcDate(DateTime date) {
		// Uses specifyKind with kind 1 on a clone, which changes the kind without the conversion
		// that toUniversalTime performs.
		return DateTime.specifyKind(date.Clone(), 1L);
	}
}
