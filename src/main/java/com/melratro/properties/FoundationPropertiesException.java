package com.melratro.properties;

/**
 * Checked exception for failures in reading the foundation's properties.
 */
public class FoundationPropertiesException extends Exception
{
	/**
	 * Only the default constructor exists, so an instance carries neither message nor cause.
	 */
	private static final long serialVersionUID = 1L;
}
