package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of strings.
 */
public class StringCollection extends List<String> {
}
