/*
 * Lets a host configuration report whether it has a status line.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public interface GXIStatusLineSupport {
	boolean isStatusLine();
}
