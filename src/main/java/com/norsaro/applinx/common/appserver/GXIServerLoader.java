/*
 * Starts from string arguments, stops, and hands out its application server context.
 */
package com.norsaro.applinx.common.appserver;

public interface GXIServerLoader {
    public void start(String args[])throws Exception;
    public void stop();
	public GXIApplicationServerContext getAppServerContext();
}
