package com.aspose.email.internal.pipelining;

/** Settings of a secured connection; none beyond the defaults are given here. */
public class PipelineOptions {
}
