/*
 * Checked exception with no message, declared where a service cannot be used.
 */
package com.norsaro.applinx.common.appserver;

public class GXServiceNotAvailableException extends Exception {

    public GXServiceNotAvailableException() {
	super();
    }
}
