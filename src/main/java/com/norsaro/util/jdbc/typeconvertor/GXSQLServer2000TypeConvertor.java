/*
 * Maps the generic numeric type codes to Microsoft SQL Server column type names and back, supplies
 * SELECT GETDATE() as the connection-check statement with its property key, and gives ALTER COLUMN
 * as the column-change keyword. The public BIGINT and BIT constants are used both by the forward
 * mapping in returnDataType and by the reverse mapping in getDataTypeForDatabaseType, so the two
 * directions name the same types.
 */
package com.norsaro.util.jdbc.typeconvertor;

import com.norsaro.util.jdbc.GXDatabaseTypeConvertor;

/**
 * Класс конвертации универсального типа данных в тип данных СУБД Microsoft SQL Server.
 *
 */
public class GXSQLServer2000TypeConvertor extends GXDatabaseTypeConvertor {
    /** Свойство, содержащее SQL-предложение для проверки подключения. */
    private static final String SQL_SERVER_2000_SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc"
            + ".validation_sql.sql_server_2000";
    /** SQL-предложение для проверки подключения по умолчанию. */
    private static final String DEFAULT_VALIDATION_SQL = "SELECT GETDATE()";
    /** Тип данных "Целое число (64-bit)". */
    public static final String TYPE_BIGINT = "BIGINT";
    /** Тип данных "Логический". */
    public static final String TYPE_BIT = "BIT";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getValidtionPropertyName() {
        return SQL_SERVER_2000_SQL_VALIDATION_PROPERTY;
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
    public int getDataTypeForDatabaseType(String databaseType) {
        // Upper-casing first lets bit or Bigint match the constants; a null argument throws
        // NullPointerException. The upper-cased name, not the original, is what reaches the
        // superclass.
        databaseType = databaseType.toUpperCase();

        if (databaseType.equals(TYPE_BIT)) {
            // 3 and 1 are the codes that returnDataType turns into BIT and BIGINT, so a round trip
            // gives back the original code. Other names, including INT for code 4, are resolved by
            // the superclass.
            return 3;
        } else if (databaseType.equals(TYPE_BIGINT)) {
            return 1;
        } else {
            return super.getDataTypeForDatabaseType(databaseType);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String returnDataType(int objectType, int size) {
        // Null is returned for any code without a case, such as 6, 8 or 9.
        String type = null;

        switch (objectType) {
            case 0:
                type = "VARCHAR";
                break;
            case 1:
                type = TYPE_BIGINT;
                break;
            case 2:
                type = "FLOAT";
                break;
            case 3:
                type = TYPE_BIT;
                break;
            case 4:
                type = "INT";
                break;
            case 5:
                type = "DECIMAL";
                break;
            case 7:
                type = "DATETIME";
                break;
            case 10:
                type = "IMAGE";
                break;
            case 11:
                type = "IMAGE";
                break;
            case 12:
                type = "IMAGE";
                break;
            case 13:
                type = "IMAGE";
                break;
        }
        
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAlterChangeCommand() {
        return "ALTER COLUMN";
    }
}
