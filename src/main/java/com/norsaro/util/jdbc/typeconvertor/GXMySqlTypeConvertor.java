/*
 * Maps the generic numeric type codes to MySQL column type names, supplies SELECT NOW() as the
 * connection-check statement with its property key, and gives ALTER COLUMN as the column-change
 * keyword.
 */
package com.norsaro.util.jdbc.typeconvertor;

import com.norsaro.util.jdbc.GXDatabaseTypeConvertor;

/**
 * Класс конвертации универсального типа данных в тип данных СУБД MySQL.
 *
 */
public class GXMySqlTypeConvertor extends GXDatabaseTypeConvertor {
    /** Свойство, содержащее SQL-предложение для проверки подключения. */
    private static final String MYSQL_SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc.validation_sql.mysql";
    /** SQL-предложение для прверки подключения по умолчанию. */
    private static final String DEFAULT_VALIDATION_SQL = "SELECT NOW()";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getValidtionPropertyName() {
        return MYSQL_SQL_VALIDATION_PROPERTY;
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
        // Stays null for any code without a case, for example 6, 8 or 9, and is returned as null.
        String type = null;

        switch (objectType) {
            case 0:
                type = "VARCHAR";
                break;
            // Codes 1 and 4 both yield INTEGER, so the two cannot be told apart from the column
            // type alone.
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
                type = "DOUBLE";
                break;
            case 7:
                type = "DATETIME";
                break;
            // All four codes from 10 to 13 yield MEDIUMBLOB.
            case 10:
                type = "MEDIUMBLOB";
                break;
            case 11:
                type = "MEDIUMBLOB";
                break;
            case 12:
                type = "MEDIUMBLOB";
                break;
            case 13:
                type = "MEDIUMBLOB";
                break;
        }
        
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAlterChangeCommand() {
        // Same value as the SQL Server convertor; the Access convertor returns ALTER without
        // COLUMN.
        return "ALTER COLUMN";
    }
}
