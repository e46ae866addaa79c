/*
 * Locates RPG sources and programs: builds a source path from library, program and member, builds
 * a program path from owner and name, and opens readers on source locations.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.server.codeparser.GXISourceRetriever;
import com.norsaro.util.GXGeneralException;

import java.io.BufferedReader;

public interface GXIRPGSourceRetriever extends GXISourceRetriever {
	
	public String getSourcFilePath(String lib, String pgmName, String member);
	public String getProgramPath(String pgmOwner, String pgmName);
	
	public BufferedReader getSourceCode(String sourceLocation) throws GXGeneralException;

	public BufferedReader getAnotherSourceCode(String sourceLocation)  throws GXGeneralException;

}
