package com.norsaro.applinx.common.runtime.message.authentication;

import java.io.Serializable;

/**
 * This interface marks that the implemented class is for authentication usage.
 * Each authentication scheme will need to implement it to prepare the request
 * for authentication
 * <p>
 * For example Basic Authentication needs to send the user and password data to
 * the server in a "User"+SEPERATOR+"Password" format: string This interface
 * enforces that the class knows how to prepare the user and password in the
 * correct order and format to be sent to the server for authentication
 * purpose
 *
 */
public interface GXIAuthenticationRequest extends Serializable {

	/**
	 * Prepare the outbound transition for authentication
	 * 
	 * @return array of byte in a format that can be send to the server
	 */
	byte[] prepareOutbound();
}
