/*
 * Runs synchronization tasks in one call, failing with a design-time exception.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;

public interface GXISynchronizationTasksExecuter
{

    public void execute() throws GXDesignTimeException;

}
