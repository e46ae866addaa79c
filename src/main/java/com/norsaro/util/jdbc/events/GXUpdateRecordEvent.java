package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXSQLUtil;

import java.util.Date;
import java.util.Vector;

/**
 * Событие обновления записи.
 *
 */
public class GXUpdateRecordEvent extends GXCriteriaEvent {
    /**
     * Коллекция столбцов, в которых обновляются значения.
     */
    private Vector m_setColumns = new Vector();
    /**
     * Коллекция значений для обновления.
     */
    private Vector m_setValues = new Vector();

    /**
     * Конструктор.
     *
     * @param tableId Идентификатор таблицы, записи которой нужно обновить.
     * @param creationDate Дата создания таблицы.
     */
    public GXUpdateRecordEvent(String tableId, Date creationDate) {
        super(tableId, creationDate);
    }

    /**
     * Добавляет новое значение обновления в коллекцию для указаннного столбца.
     *
     * @param column Name столбца для обновления.
     * @param value Новое значение для указанного свойства.
     */
    public void addSetValue(String column, String value) {
        // Columns and values live in two parallel vectors. Every addSetValue variant must append
        // to both so that index i pairs a column with its value.
        m_setColumns.addElement(column);

        // Strings go through convertQuotedValue before storage, so the stored text is already an
        // SQL literal and is appended as is at generation.
        m_setValues.addElement(GXSQLUtil.convertQuotedValue(value));
    }

    /**
     * Добавляет новое значение обновления в коллекцию для указаннного столбца.
     *
     * @param column Name столбца для обновления.
     * @param value Новое значение для указанного свойства.
     */
    public void addSetValue(String column, int value) {
        m_setColumns.addElement(column);

        // Numbers are stored as plain digits without quotes, e.g. 42 becomes "42".
        m_setValues.addElement(String.valueOf(value));
    }

    /**
     * Добавляет новое значение обновления в коллекцию для указаннного столбца.
     *
     * @param column Name столбца для обновления.
     * @param value Новое значение для указанного свойства.
     */
    public void addSetValue(String column, long value) {
        m_setColumns.addElement(column);

        m_setValues.addElement(String.valueOf(value));
    }

    /**
     * Добавляет новое значение обновления в коллекцию для указаннного столбца.
     *
     * @param column Name столбца для обновления.
     * @param value Новое значение для указанного свойства.
     */
    public void addSetValue(String column, Date value) {
        m_setColumns.addElement(column);

        // Dates are stored in the form jdbcDateTime produces, ready to be placed in the SQL text.
        m_setValues.addElement(GXSQLUtil.instance().jdbcDateTime(value));
    }

    /**
     * Добавляет новое значение обновления в коллекцию для указаннного столбца.
     *
     * @param column Name столбца для обновления.
     */
    public void addCurrentDateSetValue(String column) {
        m_setColumns.addElement(column);

        // The JDBC escape {fn NOW()} lets the driver substitute the database's own current time,
        // so the value is taken on the server at execution.
        m_setValues.addElement("{fn NOW()}");
    }

    /**
     * Добавляет новое значение обновления в коллекцию для указаннного столбца без преобразования. Например, для
     * хранимых процедур.
     *
     * @param column Name столбца для обновления.
     * @param value Новое значение для указанного свойства.
     */
    protected void addFormattedSetValue(String column, String value) {
        m_setColumns.addElement(column);

        // The value is stored without conversion, so the caller must supply valid SQL text.
        m_setValues.addElement(value);
    }

    /**
     * Возвращает число значений для обновления.
     *
     * @return Число значений для обновления.
     */
    public int getSetValuesCount() {
        // The count comes from the column vector and relies on it being the same length as the
        // value vector.
        return m_setColumns.size();
    }

    /**
     * Возвращает имя столбца по указанному индексу.
     *
     * @param index Индекс для извелечения имени столбца.
     *
     * @return Name столбца.
     */
    public String getSetColumn(int index) {
        return m_setColumns.elementAt(index).toString();
    }

    /**
     * Возвращает значение обновления по указанному индексу.
     *
     * @param index Индекс для извлечения значения обновления.
     *
     * @return Значение для обновления.
     */
    public String getSetValue(int index) {
        return m_setValues.elementAt(index).toString();
    }

    /**
     * Возвращает массив, содержащий один SQL запрос. Для генерации использовать метод {@link
     * #createCriteria()}.
     *
     *
     * @param context Контекст генерации.
     *
     * @return Вектор из объектов типа <code>String</code>, соответствующих SQL-предложению
     *         <code>UPDATE</code>.
     *
     * @throws Exception
     */
    @Override
    public Vector createSqlStatement(GXIDBContext context) throws Exception {
        tableExists(context);

        String tableName = context.getTableName(getTableId());

        StringBuffer sql = new StringBuffer();

        sql.append("update ");
        sql.append(tableName);
        sql.append(" set ");

        // With no set values the loop adds nothing and the statement ends in "set " followed
        // directly by the criteria.
        for (int i = 0; i < getSetValuesCount(); i++) {
            // The separator goes before every pair except the first, e.g. "a = 1, b = 2".
            if (i > 0)
                sql.append(", ");
            sql.append(getSetColumn(i));
            sql.append(" = ");
            sql.append(getSetValue(i));
        }

        // Criteria are appended after the set list; empty criteria would update every row of the
        // table.
        sql.append(createCriteria());

        Vector stm = new Vector(1);

        stm.addElement(sql.toString());

        return stm;
    }

    /**
     * Возвращает тип события.
     *
     * @return Тип события (2).
     */
    @Override
    public int getEventType() {
        return 2;
    }
}
