package com.torvalio;

/**
 * Checked exception with no message or cause.
 */
public class CrashException extends Exception {
	public CrashException(){
		super();
	}
}
