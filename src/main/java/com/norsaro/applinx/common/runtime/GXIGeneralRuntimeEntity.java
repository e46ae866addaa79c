/*
 * Exposes the guid and name shared by runtime entities such as procedures.
 */
package com.norsaro.applinx.common.runtime;

public interface GXIGeneralRuntimeEntity
{
	public String getGuid();
	public String getName();
}
