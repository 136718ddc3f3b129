package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Lokit nimen mukaan.
 */
class LoggerDictionary extends Dictionary<String, Logger> {
}
