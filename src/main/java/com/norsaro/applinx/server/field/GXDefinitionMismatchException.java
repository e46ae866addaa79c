/*
 * Checked exception that execute in the app-field builder throws when a mapping occurrence's
 * position cannot be built for the screen, carrying the underlying cause.
 */
package com.norsaro.applinx.server.field;

public class GXDefinitionMismatchException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public GXDefinitionMismatchException() {
		super();
	}

	public GXDefinitionMismatchException(String s) {
		super(s);
	}

	public GXDefinitionMismatchException(Throwable t) {
		super(t);
	}

	public GXDefinitionMismatchException(String s, Throwable t) {
		super(s, t);
	}
}
