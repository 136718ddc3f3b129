package com.aspose.email;

/**
 * Traversal Exception.
 */
public class TraversalAsposeException extends AsposeException
{
	private TraversalFailureKind kind;

	/**
	 * Traversal Exception.
	 * 
	 * @param message Message.
	 * @param kind Kind.
	 */
	TraversalAsposeException(String message, TraversalFailureKind kind)
	{
		super(message);
		setKind(kind);
	}
	
	/**
	 * Traversal Exception.
	 * 
	 * @param message Message.
	 * @param kind Kind.
	 * @param innerException Inner exception.
	 */
	TraversalAsposeException(String message, TraversalFailureKind kind, Throwable innerException)
	{
		super(message, innerException);
		setKind(kind);
	}
	
	/**
	 * Failure kind.
	 * 
	 * @return Failure kind.
	 */
	public final TraversalFailureKind getKind()
	{
		return kind;
	}

	public final void setKind(TraversalFailureKind value)
	{
		kind = value;
	}
}
