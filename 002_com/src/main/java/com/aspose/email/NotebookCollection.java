package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of Notebook objects.
 */
public class NotebookCollection extends List<Notebook> {
}
