/*
 * Scans every database entity of a writable application and, for each one whose configuration
 * names the JDBC-ODBC bridge driver held in the constant, swaps in a fresh custom database
 * configuration and saves the entity through the application context. The changed entities' names
 * are joined with commas and handed to the application as a pop-up message. The task runs
 * regardless of version and always returns an empty report string.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.db.GXCustomDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.database.GXDatabaseEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDatabaseType;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.util.version.GXVersion;

import java.util.List;

/**
 * GXChangeMDBDBEntityToOtherSynchronizationTask
 * <p>
 * Takes all databases with JdbcOdbcDriver driver and replaces their configuration with a custom database configuration.
 * <p>
 */
public class GXChangeMDBDBEntityToOtherSynchronizationTask
    implements GXIEntitiesSynchronizationTask {
    
    private static final String COM_MS_JDBC_ODBC_JDBC_ODBC_DRIVER = "com.ms.jdbc.odbc.JdbcOdbcDriver";

    public GXChangeMDBDBEntityToOtherSynchronizationTask() {
    }

    public boolean shouldExecute(float dbVersion, GXVersion version) {
        return true;
    }

    /**
     * Read-only applications are left untouched. Whenever at least one entity changes, the context
     * must be a GXHandlerApplicationContext, because the pop-up call casts to it.
     */
    public String execute(GXIApplicationContext application) throws GXDesignTimeException {
        if (application.isReadOnly()) {
            return "";
        }

        List<GXIEntity> entities = application.getEntities(GXDatabaseType.instance());
        StringBuilder report = new StringBuilder();
        for (GXIEntity entity : entities) {
            GXDatabaseEntity dbEntity = (GXDatabaseEntity)entity;
            if (COM_MS_JDBC_ODBC_JDBC_ODBC_DRIVER.equals(dbEntity.getDatabaseConfig().getDriver())) {
                dbEntity.setDatabaseConfig(new GXCustomDBConfiguration());
                application.updateEntity(dbEntity);
                report.append(entity.getDescriptor().getName() + ",");
            }
        }
        // Drops the trailing comma, so names A and B build "A,B," and then become "A,B".
        if (report.length() > 0) {
            report.deleteCharAt(report.lastIndexOf(","));
            ((GXHandlerApplicationContext)application).updateApplicationPopUpMessage(application.getGuid(), report.toString());
        }
        return "";
    }
}
