/*
 * Contract for serving named resources over HTTP: load a resource, decide whether it may be
 * cached, write its headers and body, and handle a whole request.
 */
package com.norsaro.util.net.http;

import java.io.IOException;

public interface GXIResourceHttpHandler
{
	String getResourcesBase();
	long getExpireInterval();
	long getResourceCheckInterval();

	boolean isSupportCache(GXResourceInfo res);
	void writeHttpHeaders(final GXIHttpTransactionWrapper httpWrapper, final GXResourceInfo res);
	void writeFile(final GXIHttpTransactionWrapper httpWrapper, final GXResourceInfo res) throws IOException;
	GXResourceInfo loadResource(final String resName, GXIHttpTransactionWrapper httpWrapper) throws IOException;

	void handleRequest(GXIHttpTransactionWrapper httpWrapper) throws IOException;
}
