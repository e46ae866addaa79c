/*
 * Lets a host configuration report whether Natural data transfer is on.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public interface GXIHostConfigurationNaturalDataTransferSupport
{
	boolean isNaturalDataTransfer();
}
