package com.norsaro.applinx.server.core.maintenance;

/**
 * Marker interface for maintenance task results
 */
public interface GXIMaintenanceTaskResult {

}
