package com.norsaro.applinx.common.designtime.model.centrasite;

/**
 * This enum <code>GXCSApplicationRegistrationState</code> describes the 
 * registration state of an application instance in centrasite.
 *
 */

public enum GXCSApplicationRegistrationState
{
    /**
     * UNKNOWN is a third state kept apart from REGISTERED and UNREGISTERED, so a state that could
     * not be determined is never read as either.
     */
    REGISTERED, 
	UNREGISTERED, 
	UNKNOWN 
}
