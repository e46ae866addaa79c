/*
 * Maps the generic numeric type codes to Microsoft Access 2000 column type names, supplies SELECT
 * NOW() as the connection-check statement with its property key, and gives the keyword used when
 * changing a column.
 */
package com.norsaro.util.jdbc.typeconvertor;

import com.norsaro.util.jdbc.GXDatabaseTypeConvertor;

/**
 * Класс конвертации универсального типа данных в тип данных СУБД Microsoft Acces 2000.
 *
 */
public class GXMSAcess2000TypeConvertor extends GXDatabaseTypeConvertor {
    /** Свойство, содержащее SQL-предложение для проверки подключения. */
    private static final String MS_ACCESS_2000_SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc.validation_sql.ms_access_2000";
    /** SQL-предложение для прверки подключения по умолчанию. */
    private static final String DEFAULT_VALIDATION_SQL = "SELECT NOW()";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getValidtionPropertyName() {
        return MS_ACCESS_2000_SQL_VALIDATION_PROPERTY;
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
        // Stays null for codes with no case, such as 6, 8, 9 or negative values, and that null is
        // what the method returns.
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
            // Code 5 maps to DOUBLE here, while the DB2 and SQL Server convertors map it to
            // DECIMAL.
            case 5:
                type = "DOUBLE";
                break;
            case 7:
                type = "DATETIME";
                break;
            // Codes 10 through 13 all map to LONGBINARY, so the column type alone cannot show
            // which of them was requested.
            case 10:
                type = "LONGBINARY";
                break;
            case 11:
                type = "LONGBINARY";
                break;
            case 12:
                type = "LONGBINARY";
                break;
            case 13:
                type = "LONGBINARY";
                break;
        }
        
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAlterChangeCommand() {
        // Returns bare ALTER, whereas the MySQL and SQL Server convertors return ALTER COLUMN from
        // the same method.
        return "ALTER";
    }
}
