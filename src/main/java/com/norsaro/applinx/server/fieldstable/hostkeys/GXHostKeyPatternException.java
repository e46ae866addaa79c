/*
 * Checked exception that carries only a description of a host-key pattern failure.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

public class GXHostKeyPatternException extends Exception {

	public GXHostKeyPatternException(String description) {
		super(description);
	}

}
