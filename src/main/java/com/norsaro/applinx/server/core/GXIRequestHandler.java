/*
 * Processes messages, reports whether an error occurred, names its component and can close.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.message.GXMessageManager;

public interface GXIRequestHandler
{
	boolean processMessage(GXMessageManager msg);

	boolean hadError();

    public String getComponentName();

    void close();
}
