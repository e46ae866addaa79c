/*
 * Extends the Natural data transfer flag with two output options: ignoring leading form feeds and
 * keeping trailing blanks.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public interface GXIHostConfigurationMFNaturalDataTransferSupport extends GXIHostConfigurationNaturalDataTransferSupport
{
	boolean isNDTIgnoreLeadingFormFeed();
	boolean isNDTKeepTrailingBlanks();
}
