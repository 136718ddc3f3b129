/*
 * Parses JSON access-control data from a stream into AclScope and AccessControlRule objects, and
 * into a page of rules with its next-page token and etag. Each read method passes readObject a
 * callback that is invoked with property names; the callback maps each name to an index through
 * tagLookup and reads the matching value. Results go back to the caller through one-element arrays
 * used as out-parameters. readRule calls readScope for a nested scope, and readRules hands the
 * array of items to an AddRuleAction.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AclReader extends JsonReader {
	public final void readScope(final StreamReader reader, final AclScope[] scopes) {
		// Held in an array so the anonymous callback can assign it; if the object has no
		// properties, scopes[0] is left null.
		AclScope[] scope = {null};
		readObject(reader, new Predicate() {
			public boolean readTag(String s) {
				String[] tmp = {null};
				if (scope[0] == null) scope[0] = new AclScope();
				// The value is read before dispatching, so the stream also moves past properties
				// that match no case.
				readString(reader, tmp);
				switch (tagLookup.indexOf(s)) {
				// The type becomes 0 when the text is null, empty or equal to the decoded value
				// under comparison mode 1; otherwise the text is parsed by name into AclScopeType.
				case 0: scope[0].setType(StringUtils.isNullOrEmpty(tmp[0]) || StringUtils.equalsWithComparison(tmp[0], StringDecoder.decode(new byte[]{}), (short)1) ? 0 : (int)Enum.parse(AclScopeType.class, tmp[0])); break;
				case 1: scope[0].setValue(tmp[0]); break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object o) {
				return readTag((String) o);
			}
		});
		scopes[0] = scope[0];
	}
	
	public final void readRule(final StreamReader reader, final AccessControlRule[] rules) {
		AccessControlRule[] rule = {null};
		readObject(reader, new Predicate() {
			public boolean readTag(String s) {
				String[] tmp = {null};
				if (rule[0] == null) rule[0] = new AccessControlRule();
				// Each case reads its own value, so the scope case can parse a nested object
				// instead of a string.
				switch (tagLookup.indexOf(s)) {
				case 2:
					readString(reader, tmp);
					// A kind that does not match aborts the whole parse with a client exception.
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(tmp[0]))
						throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{tmp[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
					break;
				// This value is read only to consume it and is then discarded.
				case 3: readString(reader, tmp); break;
				case 4: readString(reader, tmp); rule[0].setId(tmp[0]); break;
				case 5:
					AclScope[] scopes = {null};
					readScope(reader, scopes);
					rule[0].setScope(scopes[0]);
					break;
				// An empty or missing role maps to 0; any other text is parsed by name into
				// AccessRole.
				case 6: readString(reader, tmp); rule[0].setRole(StringUtils.isNullOrEmpty(tmp[0]) ? 0 : (int)Enum.parse(CastHelper.typeOf(AccessRole.class), tmp[0])); break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object o) {
				return readTag((String) o);
			}
		});
		rules[0] = rule[0];
	}
	
	public final void readRules(final StreamReader reader, AccessControlRule[][] rules, String[] nextPageToken, String[] etag) {
		// Kept in an array so that the collector and the nested add action both work on the same
		// list.
		ArrayList[] r = {new ArrayList()};
		String[] nextPageTokenTmp = {null};
		String[] etagTmp = {null};
		String[] expectedKind = {StringDecoder.decode(new byte[]{})};
		readObject(reader, new RuleCollector(this, reader, r) {
			public boolean readTag(String s) {
				String[] tmp = {null};
				switch (tagLookup.indexOf(s)) {
				case 2: {
					readString(reader, tmp);
					if (!StringUtils.equals(tmp[0], expectedKind[0])) throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{tmp[0], expectedKind[0]}));
				} break;
				case 3:
					readString(reader, tmp);
					break;
				case 7:
					readString(reader, nextPageTokenTmp);
					break;
				case 8:
					readString(reader, etagTmp);
					break;
				case 9:
					// Array elements are handled by an AddRuleAction built on this collector,
					// which was given the list r.
					readArray(reader, new AddRuleAction(this));
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object o) {
				return readTag((String) o);
			}
		});
		// The list is converted only after the whole object has been read, so no items gives an
		// empty array.
		rules[0] = CastHelper.castTo(r[0].toArray(CastHelper.typeOf(AccessControlRule.class)), AccessControlRule[].class);
		// The token and etag stay null when their properties are absent.
		nextPageToken[0] = nextPageTokenTmp[0];
		etag[0] = etagTmp[0];
	}
	
	// Maps JSON property names to the case indices used by the readers above.
	static final EnumIndexMap tagLookup = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
