/*
 * Declares one method, which returns the application name as a string.
 */
package com.norsaro.applinx.common.flow.path.xml;

public interface GXIPathXmlBuilderContext {

	public String getAppName();

}
