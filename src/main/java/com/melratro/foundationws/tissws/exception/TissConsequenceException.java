package com.melratro.foundationws.tissws.exception;

/**
 * Unchecked, so that it can leave a rule consequence through the engine: it carries the exception
 * that the consequence threw.
 */
public class TissConsequenceException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public TissConsequenceException(Throwable cause)
	{
		// The rule's exception stays reachable through getCause().
		super(cause);
	}
}
