package com.aspose.email;

/**
 * A stage of a text conversion that is driven step by step: each step moves what input is
 * ready to the output, until the stage is done.
 */
abstract class BaseWriter
{
	/**
	 * Runs one step of the conversion.
	 */
	public abstract void pump();

	/**
	 * Runs a step when needed and tells whether the conversion has finished.
	 */
	public abstract boolean isDone();
}
