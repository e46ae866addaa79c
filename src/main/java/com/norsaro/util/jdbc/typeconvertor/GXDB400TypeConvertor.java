package com.norsaro.util.jdbc.typeconvertor;

/**
 * Класс конвертации универсального типа данных в тип данных СУБД IBM DB/400.
 *
 */
public class GXDB400TypeConvertor extends GXDB2TypeConvertor {
    /** Свойство, содержащее SQL-предложение для проверки подключения. */
    private static final String DB400_SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc.validation_sql.db400";
    /** SQL-предложение для проверки подключения по умолчанию. */
    private static final String DEFAULT_VALIDATION_SQL =
            "SELECT (CURRENT TIMESTAMP) FROM QSYS2.SYSTABLES FETCH FIRST 1 ROWS ONLY";

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getValidtionPropertyName() {
        // Only the validation property and query differ from DB2; the type mapping and primary key
        // clause are inherited.
        return DB400_SQL_VALIDATION_PROPERTY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getDefaultValidationSql() {
        return DEFAULT_VALIDATION_SQL;
    }
}
