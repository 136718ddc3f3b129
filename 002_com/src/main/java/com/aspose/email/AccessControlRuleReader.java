package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads an access control rule of a calendar from its JSON form (kind, etag, id, scope, role).
 */
class AccessControlRuleReader extends JsonReader
{
	public final void readRule(final StreamReader reader, AccessControlRule[] result)
	{
		final AccessControlRule rule = new AccessControlRule();
		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String propertyName) {
				String[] value = {null};
				if ("scope".equals(propertyName)) {
					rule.setScope(readScope(reader));
					return true;
				}
				readString(reader, value);
				if ("kind".equals(propertyName)) {
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(value[0]))
						throw new GoogleClientException(StringUtils.format("'{0}' object type has been read, but '{1}' is expected", value[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND));
				} else if ("etag".equals(propertyName)) {
					rule.setETag(value[0]);
				} else if ("id".equals(propertyName)) {
					rule.setId(value[0]);
				} else if ("role".equals(propertyName)) {
					rule.setRole((int) Enum.parse(AccessRole.class, value[0], true));
				}
				return true;
			}
		});
		result[0] = rule;
	}

	private AclScope readScope(final StreamReader reader)
	{
		final AclScope scope = new AclScope();
		readObject(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String propertyName) {
				String[] value = {null};
				readString(reader, value);
				if ("type".equals(propertyName)) {
					scope.setType((int) Enum.parse(AclScopeType.class, value[0], true));
				} else if ("value".equals(propertyName)) {
					scope.setValue(value[0]);
				}
				return true;
			}
		});
		return scope;
	}
}
