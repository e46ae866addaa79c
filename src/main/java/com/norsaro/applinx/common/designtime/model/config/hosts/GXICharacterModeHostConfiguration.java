/*
 * Declares no methods, and none of the host classes shown implement it.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public interface GXICharacterModeHostConfiguration
{

}
