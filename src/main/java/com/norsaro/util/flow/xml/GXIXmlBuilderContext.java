/*
 * Passed to relateFlowObject calls, it supplies the procedure GUID string.
 */
package com.norsaro.util.flow.xml;

public interface GXIXmlBuilderContext
{

	public String getProcedureGuid();
}
