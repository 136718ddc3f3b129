package com.aspose.email;

import com.aspose.email.internal.util.TypeInfo;

/**
 * A template value naming a type rather than an object: members read or called on it are the type's static ones.
 */
class TypeReference {
	private final TypeInfo type;

	TypeReference(TypeInfo type) {
		this.type = type;
	}

	final TypeInfo getType() {
		return type;
	}
}
