/*
 * A runtime procedure: execute takes the calling context, input, output schema, session and
 * authentication data, execution id and debug flag, and returns an element. getProcessType chooses
 * a license process type from a counting mode.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public interface GXIProcedure extends GXIGeneralRuntimeEntity
{
	GXElement execute( GXProcedureRuntimeContext parent, GXElement input, GXSchemaElement output, GXElement properties,
		GXElement session, GXElement authentications, GXSchemaElement inputSchema, Long executionId, boolean isDebugMode, GXLicenseProcessTypes processType ) throws Exception;
	GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs countedAs);
}
