/*
 * Serializable record holding a version string for import and export.
 */
package com.norsaro.applinx.server.core;

import java.io.Serializable;

class GXImportExportVersionFileContent implements Serializable
{

	private static final long serialVersionUID = 1L;
	String version;
}
