/*
 * Maps the generic numeric type codes to Oracle column type names, supplies SELECT SYSDATE FROM
 * DUAL as the connection-check statement with its property key, and turns a user name into a
 * schema name.
 */
package com.norsaro.util.jdbc.typeconvertor;

import com.norsaro.util.jdbc.GXDatabaseTypeConvertor;

/**
 * Класс конвертации универсального типа данных в тип данных Oracle.
 *
 *
 */
public class GXOracleTypeConvertor extends GXDatabaseTypeConvertor {
    /** Свойство, содержащее SQL-предложение для проверки подключения. */
    private static final String ORACLE_SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc" + ".validation_sql.oracle";
    /** SQL-предложение для проверки подключения по умолчанию. */
    private static final String DEFAULT_VALIDATION_SQL = "SELECT SYSDATE FROM DUAL";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getValidtionPropertyName() {
        return ORACLE_SQL_VALIDATION_PROPERTY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDefaultValidationSql() {
        return DEFAULT_VALIDATION_SQL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String returnDataType(int objectType, int size) {
        // Stays null for codes with no case, such as 6, 8 or 9, and that null is returned.
        String type = null;

        switch (objectType) {
            case 0:
                type = "VARCHAR";
                break;
            case 1:
                type = "INTEGER";
                break;
            case 2:
                type = "FLOAT";
                break;
            case 3:
                type = "SMALLINT";
                break;
            case 4:
                type = "INTEGER";
                break;
            case 5:
                type = "DOUBLE PRECISION";
                break;
            // Code 7 maps to DATE here, where the other convertors use DATETIME.
            case 7:
                type = "DATE";
                break;
            case 10:
                type = "LONG RAW";
                break;
            case 11:
                type = "LONG RAW";
                break;
            case 12:
                type = "LONG RAW";
                break;
            case 13:
                type = "LONG RAW";
                break;
        }
        
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSchemeForUser(String user) {
        // The comparison ignores case, so INTERNAL or Internal also give SYS; any other name is
        // upper-cased, for example app_user becomes APP_USER. A null user throws
        // NullPointerException, and toUpperCase uses the default locale.
        String scheme = null;

        if (user.equalsIgnoreCase("internal"))
            scheme = "SYS";
        else
            scheme = user.toUpperCase();
        
        return scheme;
    }
}
