package com.aspose.email;

/** 
 Holds the properties read from the streams of a stored message, and the reading state of a mailbox reader.
*/
class StreamHolder extends MapiPropertyCollection
{
}
