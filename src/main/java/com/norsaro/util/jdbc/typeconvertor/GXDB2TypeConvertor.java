/*
 * Maps the generic numeric type codes to IBM DB2 column type names, supplies the DB2
 * connection-check statement with its property key, and builds the primary-key clause.
 * GXDB400TypeConvertor extends this class and overrides only the two validation members, so any
 * change here to the type mapping or the primary-key clause also applies to DB/400.
 */
package com.norsaro.util.jdbc.typeconvertor;

import com.norsaro.util.jdbc.GXColumn;
import com.norsaro.util.jdbc.GXDatabaseTypeConvertor;
import com.norsaro.util.jdbc.GXTableDefinition;

/**
 * Класс конвертации универсального типа данных в тип данных СУБД IBM DB2.
 *
 */
public class GXDB2TypeConvertor extends GXDatabaseTypeConvertor {
    /** Свойство, содержащее SQL-предложение для проверки подключения. */
    private static final String DB2_SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc.validation_sql.db2";
    /** SQL-предложение для проверки подключения по умолчанию. */
    private static final String DEFAULT_VALIDATION_SQL =
            "SELECT (CURRENT TIMESTAMP) FROM SYSIBM.SYSTABLESPACE FETCH FIRST 1 ROWS ONLY";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getValidtionPropertyName() {
        return DB2_SQL_VALIDATION_PROPERTY;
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
        // Starts as null and stays null for any code without a case, such as 6, 8 or 9, and that
        // null is what the method returns.
        String type = null;

        switch (objectType) {
            case 0:
                type = "VARCHAR";
                break;
            case 1:
                type = "INT";
                break;
            case 2:
                type = "FLOAT";
                break;
            case 3:
                type = "SMALLINT";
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
                type = "BLOB";
                break;
            case 11:
                type = "BLOB";
                break;
            case 12:
                type = "BLOB";
                break;
            case 13:
                type = "BLOB";
                break;
        }
        
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPKConstraint(GXTableDefinition table, GXColumn[] pks) {
        // The clause is built by string concatenation, and the constraint name is PK_1 for every
        // table. For columns ID and CODE the result is CONSTRAINT PK_1 PRIMARY KEY(ID, CODE); an
        // empty array gives PRIMARY KEY().
        String constraint = "CONSTRAINT PK_1 PRIMARY KEY(";

        for (int i = 0; i < pks.length; i++) {
            constraint += pks[i].getName();

            // The separator is added only when another column follows, so the list never ends in a
            // comma.
            if (i < pks.length - 1)
                constraint += ", ";
        }

        constraint += ")";

        return constraint;
    }
}
