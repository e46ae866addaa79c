package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.services.GXIHostSession;
import com.norsaro.util.mappings.GXElement;

/**
 * Host session that can call a program by library and name.
 */
public interface GXIProgramCommunicator extends GXIHostSession {

	/**
	 * @return a string indicating the GUID of this communicator
	 */
	public String getGUID();

	/** Sets whether this communicator belongs to a communication pool.
	* false indicates that the communicator will be used by one
	* session only. 
	*/
	public void setIsPooledCommunicator(boolean pooledCommunicator);

	public boolean isPooledCommunicator();

	public int sendAndRecieveProgramData(
		GXProgram gxProgram,
		String libraryName,
		String programName,
		GXElement input,
		GXElement output,
		int maxsize,
		boolean reuseConnection)
		throws Exception;

	/**
	 * Returns the reply as raw bytes with no output element involved.
	 */
	public byte[] sendAndRecieveProgramDataBinary(
		GXProgram gxProgram,
		String libraryName,
		String programName,
		GXElement input,
		int maxsize,
		boolean reuseConnection)
		throws Exception; 

  /**
   * Can throw GXLicenseException when the user is assigned.
   */
  public void setUser(GXUser user) throws GXLicenseException; 

	

}
