/*
 * Defines the CentraSite connector operations the factory uses. Here it is implemented through a
 * dynamic proxy, so each method needs a counterpart in the loaded connector implementation with
 * the same name, return type and parameter types. If no counterpart exists, the handler finds no
 * target.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.designtime.message.GXCentraSiteTestConnectionResponse;
import com.norsaro.applinx.server.core.GXProgressTask;

import java.net.ConnectException;

public interface GXICentrasiteConnectorProxy {

	GXCentraSiteTestConnectionResponse isCentraSiteServerAvailable(String host, int port,
			String user, String password);

	String registerApplication(String host, int port, String user, String password,
			GXRegisterToCSProgressTask task) throws ConnectException;

	String unregisterApplication(String host, int port, String user, String password, String guid,
			GXUnregisterToCSProgressTask task) throws ConnectException;

	String updateApplication(String host, int port, String user, String password, String guid,
			GXUpdateCSProgressTask task) throws ConnectException;

	boolean isApplicationRegistered(String host, int port, String user,
			String password, String appGuid) throws ConnectException;

	/**
	 * Takes the id that invoke assigned to the task through setJobId.
	 */
	boolean cancelAction(int jobId, GXProgressTask task);

	void removeTaskRegistrationKey(Integer taskId);
}
