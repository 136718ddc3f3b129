package com.aspose.email;

/**
 * Settings of an encoded format output; the transformers pass none (null).
 */
class OutputOptions {
}
