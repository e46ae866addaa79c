/*
 * Program-call communicator contract that adds tracing, a session client, a numeric id, a started
 * flag and a user id to the general program communicator.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.server.core.services.GXISessionClient;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeTracer;
import com.norsaro.util.mappings.GXElement;

public interface GXIAS400Communicator extends GXIProgramCommunicator {
	
	public void setTracer(GXILegacyTypeTracer tracer);
	public GXILegacyTypeTracer getTracer();
	
	/**
	 * Redeclares the inherited call; the binary variant below takes no output element and returns
	 * a byte array instead of an int.
	 */
	public int sendAndRecieveProgramData(
		GXProgram gxProgram,
		String libraryName,
		String programName,
		GXElement input,
		GXElement output,
		int maxsize,
		boolean reuseConnection)
		throws Exception;


	public byte[] sendAndRecieveProgramDataBinary(
		GXProgram gxProgram,
		String libraryName,
		String programName,
		GXElement input,
		int maxsize,
		boolean reuseConnection)
		throws Exception; 

	public String getGUID();

	public int getId();

	public boolean isStarted();

	public void setSessionClient(GXISessionClient sessionObj);

	public GXISessionClient getSessionClient();

	public void setIsPooledCommunicator(boolean pooledCommunicator);

	public boolean isPooledCommunicator();

	public String getUserId();

}
