/*
 * Looks up a procedure by its guid, for use by the runtime flow context.
 */
package com.norsaro.applinx.common.runtime;

public interface GXIProcedureProvider
{
	GXIProcedure getProcedureEntityByGuid(String procedureGuid);
}
