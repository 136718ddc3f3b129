package com.aspose.email;

/**
 * Where a converter takes its tokens from: it reads the input on each call to {@link #next()} and
 * hands the tokens read so far to the converter it is attached to.
 */
abstract class TokenSource
{
	/**
	 * Attaches the converter that is told of each token read.
	 */
	abstract void attach(Emitter emitter);

	/**
	 * The tokens read by the last call to {@link #next()}.
	 */
	abstract TokenList getToken();

	/**
	 * Reads on; returns the kind of what was read, or 0 at the end of the input.
	 */
	abstract byte next();
}
