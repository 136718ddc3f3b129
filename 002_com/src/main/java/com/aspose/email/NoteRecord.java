package com.aspose.email;

/**
 * A record stored beside a note's body (an attachment record, for one).
 */
abstract class NoteRecord {
}
