/*
 * Describes one CentraSite operation for the factory's invoke: the proxy call to run, its
 * rejection message and the registration state it requires.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.designtime.model.centrasite.GXCSApplicationRegistrationState;

import java.net.ConnectException;

interface Executor {

	String execute(GXICentrasiteConnectorProxy proxy) throws ConnectException;

	String failMessage();

	GXCSApplicationRegistrationState allowedState();
}
