/*
 * Serializable pair of a screen GUID and its regions, found by GUID.
 */
package com.norsaro.applinx.server.core;

import java.io.Serializable;
import java.util.List;

class GXImportExportScreenRegions implements Serializable
{

	private static final long serialVersionUID = 1L;
	String Guid;
	@SuppressWarnings("rawtypes")
	List Regions;
}
