/*
 * Converts inbox rules in both directions between JSON object trees and the InboxRule,
 * RuleActions, RulePredicates and SizeRange objects. On the read side, readInboxRule hands its
 * sub-nodes to readRuleActions and to readRulePredicates, which is used for both conditions and
 * exceptions. Those readers call the parse helpers to turn strings into int codes and call
 * readSizeRange. The write side mirrors this: the format helpers invert the parse helpers, and two
 * private helpers build the string and address arrays. The only state that read and write share is
 * the int flag word on RulePredicates, which packs the boolean conditions into bit pairs or single
 * bits that the reader sets and the writer decodes.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Holds only static methods and one static field, so no instance is ever needed and calls carry no
 * state between them.
 */
class InboxRuleMapper
{
	final static String defaultKey = StringDecoder.decode( new byte[] {});
	/**
	 * Builds a rule from one rule node. The node is dereferenced at once with no null check, so
	 * callers must pass a real node; the nested readers, by contrast, return null for a null node.
	 */
	static InboxRule readInboxRule(JsonObject ownerNode) {
		InboxRule rule = new InboxRule(); 
		// Actions are read only when their key is present; otherwise setActions is never called
		// and the rule keeps whatever its constructor leaves.
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			rule.setActions(InboxRuleMapper.readRuleActions(ownerNode.getObject(StringDecoder.decode( new byte[] {}))));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// Conditions and exceptions both go through readRulePredicates, so any change to that
			// reader affects both sides of a rule.
			rule.setConditions(InboxRuleMapper.readRulePredicates(ownerNode.getObject(StringDecoder.decode( new byte[] {}))));
		}
		// The display name is read without a presence check, so a missing key yields whatever
		// JsonObject.getString returns for an absent key.
		rule.setDisplayName(ownerNode.getString(StringDecoder.decode( new byte[] {})));
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			rule.setExceptions(InboxRuleMapper.readRulePredicates(ownerNode.getObject(StringDecoder.decode( new byte[] {}))));
		}
		// A missing key counts as false. The same default holds for enabled and read-only just
		// below.
		rule.setInError((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false));
		rule.setRuleId(ownerNode.getString(""));
		rule.setEnabled(ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false);
		rule.setReadOnly(ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false);
		// Priority defaults to 1, not 0, when the key is absent.
		rule.setPriority(ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getInt(StringDecoder.decode( new byte[] {})) : 1);
		return rule; 
	}

	/**
	 * Reads the action part of a rule. A null node gives null, which writeRuleActions also turns
	 * back into null.
	 */
	static RuleActions readRuleActions(JsonObject ownerNode) {
		if(ownerNode == null)
			return null;
		RuleActions ruleActions = new RuleActions(); 
		// Each collection is created before its key is checked, so callers always get a non-null
		// collection, empty when the key is missing.
		ruleActions.setAssignCategories(new StringCollection()); 
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// Each array entry is cast to String, so an entry that is not a string throws
			// ClassCastException.
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				ruleActions.getAssignCategories().addItem((String)item);
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			ruleActions.setCopyToFolder(ownerNode.getString(StringDecoder.decode( new byte[] {})));
		}
		// Delete, mark-as-read, permanent-delete and stop-processing all default to false when
		// absent.
		ruleActions.setDelete((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false));
		ruleActions.setForwardAsAttachmentToRecipients(new MailAddressCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// The raw cast makes each element a JsonObject at iteration time, so a non-object
			// entry throws ClassCastException.
			for(JsonObject item : (Iterable<JsonObject>)(Iterable)ownerNode.getArray(StringDecoder.decode( new byte[] {})))
			{
				// Each recipient entry wraps a nested object that holds the address and display
				// name. Entries without that nested key are skipped silently instead of failing.
				if(item.has(StringDecoder.decode( new byte[] {})))
					ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), true));
			}
		}
		// This loop follows the same entry shape and skip rule as the forward-as-attachment list
		// above.
		ruleActions.setForwardToRecipients(new MailAddressCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for(JsonObject item : (Iterable<JsonObject>)(Iterable)ownerNode.getArray(StringDecoder.decode( new byte[] {})))
			{
				if(item.has(StringDecoder.decode( new byte[] {})))
					ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), true));
			}
		}
		ruleActions.setMarkAsRead((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false));
		// Importance is set only when present, and an unrecognised string becomes -1 through
		// parseImportance.
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			ruleActions.setMarkImportance(InboxRuleMapper.parseImportance(ownerNode.getString(StringDecoder.decode( new byte[] {}))));
		}
		// The move target is set only when its key exists, so an absent key leaves the
		// constructor's value in place.
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			ruleActions.setMoveToFolder(ownerNode.getString(StringDecoder.decode( new byte[] {})));
		}
		ruleActions.setPermanentDelete((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false));
		ruleActions.setRedirectToRecipients(new MailAddressCollection());
		// Redirect recipients use the same wrapped-entry shape as both forward lists.
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for(JsonObject item : (Iterable<JsonObject>)(Iterable)ownerNode.getArray(StringDecoder.decode( new byte[] {})))
			{
				if(item.has(StringDecoder.decode( new byte[] {})))
					ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), true));
			}
		}
		ruleActions.setStopProcessingRules((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) : false));
		return ruleActions; 
	}

	/**
	 * Maps an importance string to the codes 0, 1 or 2, inverting formatImportance; for example,
	 * the string formatImportance(2) returns parses back to 2.
	 */
	static int parseImportance(String importanceString) {
		if(importanceString == null)
			return -1;
		else if(importanceString.equals(StringDecoder.decode( new byte[] {})))
			return 2;
		else if(importanceString.equals(StringDecoder.decode( new byte[] {})))
			return 0;
		else if(importanceString.equals(StringDecoder.decode( new byte[] {})))
			return 1;
		// Null and unknown strings both give -1. formatImportance(-1) returns null, so
		// writeRuleActions then omits the key.
		return -1;
	}

	/**
	 * Reads one predicate node, used for both conditions and exceptions. It fills the string and
	 * address lists, and it builds the flag word step by step through repeated get-modify-set
	 * calls, so the order of these blocks only matters for the flag word.
	 */
	static RulePredicates readRulePredicates(JsonObject ownerNode) {
		if(ownerNode == null)
			return null;
		RulePredicates rulePredicates = new RulePredicates(); 
		// The containsXxx methods are overloaded: the one-argument form installs a collection and
		// the no-argument form returns it for filling.
		rulePredicates.containsBodyStrings(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// String lists follow the same rule as in readRuleActions: a non-string entry throws
			// ClassCastException.
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.containsBodyStrings().addItem((String)item);
		}
		rulePredicates.containsSubjectOrBodyStrings(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.containsSubjectOrBodyStrings().addItem((String)item);
		}
		rulePredicates.setCategories(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.getCategories().addItem((String)item);
		}
		// From addresses use the same wrapped-entry shape as the action recipient lists, and they
		// skip entries that lack the nested key.
		rulePredicates.setFromAddresses(new MailAddressCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for(JsonObject item : (Iterable<JsonObject>)(Iterable)ownerNode.getArray(StringDecoder.decode( new byte[] {})))
			{
				if(item.has(StringDecoder.decode( new byte[] {})))
					rulePredicates.getFromAddresses().addMailAddress(new MailAddress(item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), true));
			}
		}
		// boolean conditions are kept as a pair of flag bits: the first for true, the second for false
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// This condition uses the pair 65536 (1<<16) and 131072 (1<<17). A true value ORs
				// in the first bit and XORs the second; a false value does the reverse.
				// writeRulePredicates reads this pair back as hasAttachment.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 65536));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 131072));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 65536));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 131072));
			}
		}
		else
		{
			// When the key is absent, XOR toggles both bits of the pair, so the result depends on
			// what the flag word held before this step.
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 65536));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 131072));
		}
		rulePredicates.containsHeaderStrings(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.containsHeaderStrings().addItem((String)item);
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// Condition importance uses the same string mapping as the action importance, and
			// unknown values become -1.
			rulePredicates.setImportance(InboxRuleMapper.parseImportance(ownerNode.getString(StringDecoder.decode( new byte[] {}))));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 1 and 2 form this pair, which writeRulePredicates reads back as notifInvit.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 1));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 2));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 2));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 2));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 4 and 8 form this pair, which the writer reads back as autoReply.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 4));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 8));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 4));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 8));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 4));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 8));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 16 and 32 form this pair, which the writer reads back as imporanceHigh.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 16));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 32));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 16));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 32));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 16));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 32));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 64 and 128 form this pair, which the writer reads back as imporanceNormal.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 64));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 128));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 64));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 128));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 64));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 128));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 256 and 512 form this pair, which the writer reads back as imporanceLow.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 256));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 512));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 256));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 512));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 256));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 512));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 1024 and 2048 form this pair, which the writer reads back as isRead.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 1024));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 2048));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1024));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 2048));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1024));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 2048));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 4096 and 8192 form this pair, which the writer reads back as isFlagged.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 4096));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 8192));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 4096));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 8192));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 4096));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 8192));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 16384 and 32768 (1<<14 and 1<<15) form this pair, which the writer reads
				// back as hasSubjectControlChars. Bits 16 and 17 are already taken by the first
				// pair above.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 16384));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 32768));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 16384));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 32768));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 16384));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 32768));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 262144 and 524288 (1<<18 and 1<<19) form this pair, which the writer reads
				// back as isVoicemail.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 262144));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 524288));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 262144));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 524288));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 262144));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 524288));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 1048576 and 2097152 (1<<20 and 1<<21) form this pair, which the writer
				// reads back as isMeetingResponse.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 1048576));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 2097152));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1048576));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 2097152));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1048576));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 2097152));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 4194304 and 8388608 (1<<22 and 1<<23) form this pair, which the writer
				// reads back as isMeetingRequest.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 4194304));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 8388608));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 4194304));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 8388608));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 4194304));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 8388608));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// The flagged action is set only when present, and an unrecognised string becomes -1
			// through parseFlaggedAction.
			rulePredicates.setFlaggedForAction(InboxRuleMapper.parseFlaggedAction(ownerNode.getString(StringDecoder.decode( new byte[] {}))));
		}
		// This condition uses the single bit 33554432 (1<<25) with no partner. When the key is
		// present and true, the bit is ORed in; when it is false or absent, the bit is
		// XOR-toggled. The writer always emits it as ignoreOof.
		rulePredicates.setRulePredicateFlags(ownerNode.has(StringDecoder.decode( new byte[] {})) ?
			ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) == true? rulePredicates.getRulePredicateFlags() | 33554432 : rulePredicates.getRulePredicateFlags() ^ 33554432
			: rulePredicates.getRulePredicateFlags() ^ 33554432);
		// The single bit 16777216 (1<<24) is handled the same way and written back as
		// ignoreCalendar.
		rulePredicates.setRulePredicateFlags(ownerNode.has(StringDecoder.decode( new byte[] {})) ?
			ownerNode.getBoolean(StringDecoder.decode( new byte[] {})) == true? rulePredicates.getRulePredicateFlags() | 16777216 : rulePredicates.getRulePredicateFlags() ^ 16777216
			: rulePredicates.getRulePredicateFlags() ^ 16777216);
		rulePredicates.containsRecipientStrings(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.containsRecipientStrings().addItem((String)item);
		}
		rulePredicates.containsSenderStrings(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.containsSenderStrings().addItem((String)item);
		}
		// Sensitivity is set only when present; parseSensitivity returns -1 for unknown values.
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			rulePredicates.setSensitivity(InboxRuleMapper.parseSensitivity(ownerNode.getString(StringDecoder.decode( new byte[] {}))));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 67108864 and 134217728 (1<<26 and 1<<27) form this pair, which the writer
				// reads back as isCcRec.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 67108864));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 134217728));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 67108864));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 134217728));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 67108864));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 134217728));
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// Bits 268435456 and 536870912 (1<<28 and 1<<29) form this pair, which the writer
				// reads back as isSent.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 268435456));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 536870912));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 268435456));
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 536870912));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 268435456));
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 536870912));
		}
		// Sent-to addresses use the same wrapped-entry shape and skip rule as from addresses.
		rulePredicates.setSentToAddresses(new MailAddressCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for(JsonObject item : (Iterable<JsonObject>)(Iterable)ownerNode.getArray(StringDecoder.decode( new byte[] {})))
			{
				if(item.has(StringDecoder.decode( new byte[] {})))
					rulePredicates.getSentToAddresses().addMailAddress(new MailAddress(item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), item.getObject(StringDecoder.decode( new byte[] {})).getString(StringDecoder.decode( new byte[] {})), true));
			}
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			if(ownerNode.getBoolean(StringDecoder.decode( new byte[] {})))
			{
				// The single bit 1073741824 (1<<30) is ORed when the key is true and XOR-toggled
				// otherwise. The writer always emits it as containsSentToAddr. This is the highest
				// bit in use, so bit 31, the sign bit, stays free.
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() | 1073741824));
			}
			else
			{
				rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1073741824));
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags((int)(rulePredicates.getRulePredicateFlags() ^ 1073741824));
		}
		rulePredicates.containsSubjectStrings(new StringCollection());
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			for( Object item : ownerNode.getArray(StringDecoder.decode( new byte[] {})) )
				rulePredicates.containsSubjectStrings().addItem((String)item);
		}
		if(ownerNode.has(StringDecoder.decode( new byte[] {})))
		{
			// The size range is read only when its key exists, so an absent key leaves the
			// constructor's range in place.
			rulePredicates.setWithinSizeRange(InboxRuleMapper.readSizeRange(ownerNode.getObject(StringDecoder.decode( new byte[] {}))));
		}
		return rulePredicates; 
	}

	/**
	 * Maps eleven strings to the codes 0 through 10. The fifth and sixth comparisons return 5 and
	 * then 4, out of numeric order, so pairing with formatFlaggedAction must be checked per code,
	 * not by position.
	 */
	static int parseFlaggedAction(String flaggedActionStr) {
		if(flaggedActionStr == null)
			return -1;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 0;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 1;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 2;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 3;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 5;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 4;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 6;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 7;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 8;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 9;
		else if(flaggedActionStr.equals(StringDecoder.decode( new byte[] {})))
			return 10;
		// Null and unknown strings give -1, which formatFlaggedAction turns into null, so the
		// writer skips the key.
		return -1;
	}

	/**
	 * Maps four strings to codes; the first comparison returns 3, then 0, 1 and 2 follow. This
	 * must stay the inverse of formatSensitivity for every code.
	 */
	static int parseSensitivity(String sensitivity) {
		if(sensitivity == null)
			return -1;
		else if(sensitivity.equals(StringDecoder.decode( new byte[] {})))
			return 3;
		else if(sensitivity.equals(StringDecoder.decode( new byte[] {})))
			return 0;
		else if(sensitivity.equals(StringDecoder.decode( new byte[] {})))
			return 1;
		else if(sensitivity.equals(StringDecoder.decode( new byte[] {})))
			return 2;
		// Null and unknown input give -1, the same sentinel the other parse helpers use.
		return -1;
	}

	/**
	 * Reads a size range, filling in open bounds. For example, a node with only the minimum key
	 * set to 1024 yields minimum 1024 and maximum 2147483647.
	 */
	static SizeRange readSizeRange(JsonObject ownerNode) {
		if(ownerNode == null)
			return null;
		SizeRange sizeRange = new SizeRange(); 
		// The maximum defaults to Integer.MAX_VALUE and the minimum to 0 when their keys are
		// missing.
		sizeRange.setMaximumSize((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getInt(StringDecoder.decode( new byte[] {})) : Integer.MAX_VALUE));
		sizeRange.setMinimumSize((ownerNode.has(StringDecoder.decode( new byte[] {})) ? ownerNode.getInt(StringDecoder.decode( new byte[] {})) : 0));
		return sizeRange; 
	}

	/**
	 * Serialises a rule. A null rule gives null, and each nested writer also returns null for a
	 * null part, so null actions, conditions or exceptions are passed straight to put.
	 */
	static JsonObject writeInboxRule(InboxRule rule) {
		if(rule == null)
			return null;
		JsonObject node = new JsonObject(); 
		node.put(StringDecoder.decode( new byte[] {}), (JsonObject)InboxRuleMapper.writeRuleActions(rule.getActions()));
		node.put(StringDecoder.decode( new byte[] {}), (JsonObject)InboxRuleMapper.writeRulePredicates(rule.getConditions()));
		node.put(StringDecoder.decode( new byte[] {}), (Object)rule.getDisplayName());
		node.put(StringDecoder.decode( new byte[] {}), (JsonObject)InboxRuleMapper.writeRulePredicates(rule.getExceptions()));
		// InError and enabled are written with putFlag, while read-only and priority are written
		// with plain put, so they may serialise differently depending on JsonObject.
		node.putFlag(StringDecoder.decode( new byte[] {}), rule.isInError());
		node.put("", (Object)rule.getRuleId());
		node.putFlag(StringDecoder.decode( new byte[] {}), rule.isEnabled());
		node.put(StringDecoder.decode( new byte[] {}), rule.isReadOnly());
		node.put(StringDecoder.decode( new byte[] {}), rule.getPriority());
		return node; 
	}

	/**
	 * Serialises actions, omitting any list that is null or empty. An empty list therefore
	 * round-trips the same way as an absent key, and the reader turns both into an empty
	 * collection.
	 */
	static JsonObject writeRuleActions(RuleActions ruleActions) {
		if(ruleActions == null)
			return null;
		JsonObject node = new JsonObject(); 
		if((ruleActions.getAssignCategories() != null) && (ruleActions.getAssignCategories().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(ruleActions.getAssignCategories()));
		}
		// The copy target is put unguarded, so a null folder is handed to put as is.
		node.put(StringDecoder.decode( new byte[] {}), (Object)ruleActions.getCopyToFolder());
		node.putFlag(StringDecoder.decode( new byte[] {}), ruleActions.getDelete());
		if((ruleActions.getForwardAsAttachmentToRecipients() != null) && (ruleActions.getForwardAsAttachmentToRecipients().size() > 0))
		{
			// The array is attached to the node first and then filled by writeMailAddresses, using
			// the same wrapped-entry shape that readRuleActions expects.
			JsonArray arrayToRecipients = new JsonArray(); 
			node.put(StringDecoder.decode( new byte[] {}), arrayToRecipients);
			InboxRuleMapper.writeMailAddresses(ruleActions.getForwardAsAttachmentToRecipients(), arrayToRecipients);
		}
		if((ruleActions.getForwardToRecipients() != null) && (ruleActions.getForwardToRecipients().size() > 0))
		{
			JsonArray arrayToRecipients = new JsonArray(); 
			node.put(StringDecoder.decode( new byte[] {}), arrayToRecipients);
			InboxRuleMapper.writeMailAddresses(ruleActions.getForwardToRecipients(), arrayToRecipients);
		}
		node.putFlag(StringDecoder.decode( new byte[] {}), ruleActions.getMarkAsRead());
		// Importance codes outside 0 to 2, including the -1 that parseImportance returns for
		// unknown input, format to null and are left out.
		String markImportance = InboxRuleMapper.formatImportance(ruleActions.getMarkImportance());
		if(markImportance != null)
			node.put(StringDecoder.decode( new byte[] {}), (Object)markImportance);
		// The move target, like the copy target, is written without a null check.
		node.put(StringDecoder.decode( new byte[] {}), (Object)ruleActions.getMoveToFolder());
		node.putFlag(StringDecoder.decode( new byte[] {}), ruleActions.getPermanentDelete());
		if((ruleActions.getRedirectToRecipients() != null) && (ruleActions.getRedirectToRecipients().size() > 0))
		{
			JsonArray arrayToRecipients = new JsonArray(); 
			node.put(StringDecoder.decode( new byte[] {}), arrayToRecipients);
			InboxRuleMapper.writeMailAddresses(ruleActions.getRedirectToRecipients(), arrayToRecipients);
		}
		// StopProcessingRules goes through putFlag, the same way as delete, mark-as-read and
		// permanent-delete.
		node.putFlag(StringDecoder.decode( new byte[] {}), ruleActions.getStopProcessingRules());
		return node; 
	}

	/**
	 * Inverts parseImportance for the codes 0, 1 and 2. Any other code, such as -1, returns null,
	 * and callers use that null to decide whether to write the key.
	 */
	static String formatImportance(int importance) {
		switch (importance)
		{
			case 0:
				return StringDecoder.decode( new byte[] {});
			case 1:
				return StringDecoder.decode( new byte[] {});
			case 2:
				return StringDecoder.decode( new byte[] {});
			default:
				break;
		}
		return null;
	}

	/**
	 * Serialises predicates, mirroring readRulePredicates: it emits non-empty lists, decodes each
	 * bit pair or single bit from the flag word, and formats the enum codes back to strings.
	 */
	static JsonObject writeRulePredicates(RulePredicates rulePredicates) {
		if(rulePredicates == null)
			return null;
		JsonObject node = new JsonObject(); 
		// Lists that are null or empty are omitted, the same as in writeRuleActions.
		if((rulePredicates.containsBodyStrings() != null) && (rulePredicates.containsBodyStrings().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.containsBodyStrings()));
		}
		if((rulePredicates.containsSubjectOrBodyStrings() != null) && (rulePredicates.containsSubjectOrBodyStrings().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.containsSubjectOrBodyStrings()));
		}
		if((rulePredicates.getCategories() != null) && (rulePredicates.getCategories().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.getCategories()));
		}
		if((rulePredicates.getFromAddresses() != null) && (rulePredicates.getFromAddresses().size() > 0))
		{
			JsonArray arrayFromAddr = new JsonArray(); 
			node.put(StringDecoder.decode( new byte[] {}), arrayFromAddr);
			InboxRuleMapper.writeMailAddresses(rulePredicates.getFromAddresses(), arrayFromAddr);
		}
		// a paired condition is written only when either of its two flag bits is set
		boolean hasHasAttachment = (rulePredicates.getRulePredicateFlags() & 65536) > 0 || (rulePredicates.getRulePredicateFlags() & 131072) > 0;
		// The written value comes only from the first bit of the pair; the second bit only counts
		// towards whether the key is written at all.
		boolean hasAttachment = (rulePredicates.getRulePredicateFlags() & 65536) > 0;
		if(hasHasAttachment)
			node.putFlag(StringDecoder.decode( new byte[] {}), hasAttachment);
		if((rulePredicates.containsHeaderStrings() != null) && (rulePredicates.containsHeaderStrings().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.containsHeaderStrings()));
		}
		// Unlike writeRuleActions, this importance is put without a null check, so a code outside
		// 0 to 2 is written as a null value.
		node.put(StringDecoder.decode( new byte[] {}), (Object)InboxRuleMapper.formatImportance(rulePredicates.getImportance()));
		// Every mask tested here is at most 1<<30, so checking > 0 on the signed int works as a
		// nonzero test. A mask at bit 31 would read as negative and fail this test.
		boolean hasNotifInvit = (rulePredicates.getRulePredicateFlags() & 1) > 0 || (rulePredicates.getRulePredicateFlags() & 2) > 0;
		boolean notifInvit = (rulePredicates.getRulePredicateFlags() & 1) > 0;
		if(hasNotifInvit)
			node.putFlag(StringDecoder.decode( new byte[] {}), notifInvit);
		boolean hasAutoReply = (rulePredicates.getRulePredicateFlags() & 4) > 0 || (rulePredicates.getRulePredicateFlags() & 8) > 0;
		boolean autoReply = (rulePredicates.getRulePredicateFlags() & 4) > 0;
		if(hasAutoReply)
			node.putFlag(StringDecoder.decode( new byte[] {}), autoReply);
		boolean hasImporance = (rulePredicates.getRulePredicateFlags() & 16) > 0 || (rulePredicates.getRulePredicateFlags() & 32) > 0;
		boolean imporanceHigh = (rulePredicates.getRulePredicateFlags() & 16) > 0;
		if(hasImporance)
			node.putFlag(StringDecoder.decode( new byte[] {}), imporanceHigh);
		boolean hasImporance2 = (rulePredicates.getRulePredicateFlags() & 64) > 0 || (rulePredicates.getRulePredicateFlags() & 128) > 0;
		boolean imporanceNormal = (rulePredicates.getRulePredicateFlags() & 64) > 0;
		if(hasImporance2)
			node.putFlag(StringDecoder.decode( new byte[] {}), imporanceNormal);
		boolean hasImporance3 = (rulePredicates.getRulePredicateFlags() & 256) > 0 || (rulePredicates.getRulePredicateFlags() & 512) > 0;
		boolean imporanceLow = (rulePredicates.getRulePredicateFlags() & 256) > 0;
		if(hasImporance3)
			node.putFlag(StringDecoder.decode( new byte[] {}), imporanceLow);
		boolean hasIsRead = (rulePredicates.getRulePredicateFlags() & 1024) > 0 || (rulePredicates.getRulePredicateFlags() & 2048) > 0;
		boolean isRead = (rulePredicates.getRulePredicateFlags() & 1024) > 0;
		if(hasIsRead)
			node.putFlag(StringDecoder.decode( new byte[] {}), isRead);
		boolean hasIsFlagged = (rulePredicates.getRulePredicateFlags() & 4096) > 0 || (rulePredicates.getRulePredicateFlags() & 8192) > 0;
		boolean isFlagged = (rulePredicates.getRulePredicateFlags() & 4096) > 0;
		if(hasIsFlagged)
			node.putFlag(StringDecoder.decode( new byte[] {}), isFlagged);
		boolean hasHasSunctive = (rulePredicates.getRulePredicateFlags() & 16384) > 0 || (rulePredicates.getRulePredicateFlags() & 32768) > 0;
		boolean hasSubjectControlChars = (rulePredicates.getRulePredicateFlags() & 16384) > 0;
		if(hasHasSunctive)
			node.putFlag(StringDecoder.decode( new byte[] {}), hasSubjectControlChars);
		boolean hasIsVoicemail = (rulePredicates.getRulePredicateFlags() & 262144) > 0 || (rulePredicates.getRulePredicateFlags() & 524288) > 0;
		boolean isVoicemail = (rulePredicates.getRulePredicateFlags() & 262144) > 0;
		if(hasIsVoicemail)
			node.putFlag(StringDecoder.decode( new byte[] {}), isVoicemail);
		boolean hasIsMeetingResponse = (rulePredicates.getRulePredicateFlags() & 1048576) > 0 || (rulePredicates.getRulePredicateFlags() & 2097152) > 0;
		boolean isMeetingResponse = (rulePredicates.getRulePredicateFlags() & 1048576) > 0;
		if(hasIsMeetingResponse)
			node.putFlag(StringDecoder.decode( new byte[] {}), isMeetingResponse);
		boolean hasIsMeetingRequest = (rulePredicates.getRulePredicateFlags() & 4194304) > 0 || (rulePredicates.getRulePredicateFlags() & 8388608) > 0;
		boolean isMeetingRequest = (rulePredicates.getRulePredicateFlags() & 4194304) > 0;
		if(hasIsMeetingRequest)
			node.putFlag(StringDecoder.decode( new byte[] {}), isMeetingRequest);
		// The flagged action is written only when its code formats to a string, that is, a code
		// from 0 to 10.
		String flaggedAction = InboxRuleMapper.formatFlaggedAction(rulePredicates.getFlaggedForAction());
		if(flaggedAction != null)
			node.put(StringDecoder.decode( new byte[] {}), (Object)flaggedAction);
		// The two single-bit conditions are always written, as true or false, because they have no
		// second bit to say whether the condition was set.
		boolean ignoreOof = (rulePredicates.getRulePredicateFlags() & 33554432) > 0;
		node.putFlag(StringDecoder.decode( new byte[] {}), ignoreOof);
		boolean ignoreCalendar = (rulePredicates.getRulePredicateFlags() & 16777216) > 0;
		node.putFlag(StringDecoder.decode( new byte[] {}), ignoreCalendar);
		if((rulePredicates.containsRecipientStrings() != null) && (rulePredicates.containsRecipientStrings().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.containsRecipientStrings()));
		}
		if((rulePredicates.containsSenderStrings() != null) && (rulePredicates.containsSenderStrings().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.containsSenderStrings()));
		}
		// Sensitivity is written only for the codes 0 to 3. The -1 that parseSensitivity returns
		// for unknown input leaves the key out.
		String sensitivyStr = InboxRuleMapper.formatSensitivity(rulePredicates.getSensitivity());
		if(sensitivyStr != null)
			node.put(StringDecoder.decode( new byte[] {}), (Object)sensitivyStr);
		boolean hasNotInTo = (rulePredicates.getRulePredicateFlags() & 67108864) > 0 || (rulePredicates.getRulePredicateFlags() & 134217728) > 0;
		boolean isCcRec = (rulePredicates.getRulePredicateFlags() & 67108864) > 0;
		if(hasNotInTo)
			node.putFlag(StringDecoder.decode( new byte[] {}), isCcRec);
		boolean hasIsNotSent = (rulePredicates.getRulePredicateFlags() & 268435456) > 0 || (rulePredicates.getRulePredicateFlags() & 536870912) > 0;
		boolean isSent = (rulePredicates.getRulePredicateFlags() & 268435456) > 0;
		if(hasIsNotSent)
			node.putFlag(StringDecoder.decode( new byte[] {}), isSent);
		// Sent-to addresses use the same attach-then-fill array pattern as the recipient lists in
		// writeRuleActions.
		if((rulePredicates.getSentToAddresses() != null) && (rulePredicates.getSentToAddresses().size() > 0))
		{
			JsonArray arraySentToAddr = new JsonArray(); 
			node.put(StringDecoder.decode( new byte[] {}), arraySentToAddr);
			InboxRuleMapper.writeMailAddresses(rulePredicates.getSentToAddresses(), arraySentToAddr);
		}
		// Like the other single-bit conditions, bit 1<<30 is always written.
		boolean containsSentToAddr = (rulePredicates.getRulePredicateFlags() & 1073741824) > 0;
		node.putFlag(StringDecoder.decode( new byte[] {}), containsSentToAddr);
		if((rulePredicates.containsSubjectStrings() != null) && (rulePredicates.containsSubjectStrings().size() > 0))
		{
			node.put(StringDecoder.decode( new byte[] {}), (JsonArray)InboxRuleMapper.writeStringCollection(rulePredicates.containsSubjectStrings()));
		}
		// The size range is put even when writeSizeRange returns null for a missing range.
		node.put(StringDecoder.decode( new byte[] {}), (JsonObject)InboxRuleMapper.writeSizeRange(rulePredicates.getWithinSizeRange()));
		return node; 
	}

	/**
	 * Inverts parseSensitivity for the codes 0 to 3; the string returned for code 3 is the first
	 * one parseSensitivity compares against. Other codes give null.
	 */
	static String formatSensitivity(int sensitivity) {
		switch (sensitivity)
		{
			case 0:
				return StringDecoder.decode( new byte[] {});
			case 1:
				return StringDecoder.decode( new byte[] {});
			case 2:
				return StringDecoder.decode( new byte[] {});
			case 3:
				return StringDecoder.decode( new byte[] {});
			default:
				break;
		}
		return null;
	}

	/**
	 * Inverts parseFlaggedAction for the codes 0 to 10, and any other code gives null. When adding
	 * a code, update both methods so each code maps to the same string in both directions.
	 */
	static String formatFlaggedAction(int flaggedAction) {
		switch (flaggedAction)
		{
			case 0:
				return StringDecoder.decode( new byte[] {});
			case 1:
				return StringDecoder.decode( new byte[] {});
			case 2:
				return StringDecoder.decode( new byte[] {});
			case 3:
				return StringDecoder.decode( new byte[] {});
			case 4:
				return StringDecoder.decode( new byte[] {});
			case 5:
				return StringDecoder.decode( new byte[] {});
			case 6:
				return StringDecoder.decode( new byte[] {});
			case 7:
				return StringDecoder.decode( new byte[] {});
			case 8:
				return StringDecoder.decode( new byte[] {});
			case 9:
				return StringDecoder.decode( new byte[] {});
			case 10:
				return StringDecoder.decode( new byte[] {});
			default:
				break;
		}
		return null;
	}

	/**
	 * Writes the same two keys that readSizeRange reads. A null range gives null, which
	 * writeRulePredicates passes to put as is.
	 */
	static JsonObject writeSizeRange(SizeRange sizeRange) {
		if(sizeRange == null)
			return null;
		JsonObject node = new JsonObject(); 
		node.put(StringDecoder.decode( new byte[] {}), sizeRange.getMaximumSize());
		node.put(StringDecoder.decode( new byte[] {}), sizeRange.getMinimumSize());
		return node; 
	}

	/**
	 * Copies strings in iteration order into a new array. The caller has already checked that the
	 * collection is non-null, because iterating a null collection would throw.
	 */
	private static JsonArray writeStringCollection(StringCollection stringCollection) {
		JsonArray array = new JsonArray(); 
		for( String item : stringCollection )
			array.add(item);
		return array; 
	}

	/**
	 * Writes each address by index as an object that wraps a nested object holding the address and
	 * display name. This is the shape the readers look for before building a MailAddress.
	 */
	private static void writeMailAddresses(MailAddressCollection recipients, JsonArray arrayToRecipients) {
		for(int i = 0; i < recipients.size(); i++)
		{
			MailAddress mailAddress = recipients.get_Item(i);
			JsonObject node = new JsonObject(); 
			// The outer object is added to the array before its nested item is attached.
			arrayToRecipients.add(node);
			JsonObject item = new JsonObject(); 
			// Only the address and display name are written; the third constructor argument that
			// the readers pass to MailAddress is not stored anywhere.
			item.put(StringDecoder.decode( new byte[] {}), (Object)mailAddress.getAddress());
			item.put(StringDecoder.decode( new byte[] {}), (Object)mailAddress.getDisplayName());
			node.put(StringDecoder.decode( new byte[] {}), (JsonObject)item);
		}
	}

}
