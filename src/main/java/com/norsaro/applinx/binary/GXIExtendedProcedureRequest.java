/*
 * A procedure request that also reports a service name, a method name and a version.
 */
package com.norsaro.applinx.binary;

public interface GXIExtendedProcedureRequest extends GXIProcedureRequest {
	String getServiceName();
	String getMethodName();
	String getVersion();
}
