package com.norsaro.util.jdbc.events;

import java.util.Date;
import java.util.Vector;

/**
 * Событие перемещения записей из одной таблицы в другую.
 *
 */
public class GXMoveRecordsEvent extends GXCriteriaEvent {
    /**
     * Идентификатор целевой таблицы.
     */
    private String m_toTableId;
    /**
     * Дата создание целевой таблицы.
     */
    private Date m_toTableCreationDate;

    /**
     * Конструктор.
     *
     * @param fromTableId Идентификатор исходной таблицы.
     * @param fromTableCreationDate Дата создания исходной таблицы.
     * @param toTableId Идентификатор целевой таблицы.
     * @param toTableCreationDate Дата создания целевой таблицы.
     */
    public GXMoveRecordsEvent(String fromTableId, Date fromTableCreationDate, String toTableId, Date toTableCreationDate) {
        super(fromTableId, fromTableCreationDate);
        m_toTableId = toTableId;
        m_toTableCreationDate = toTableCreationDate;
    }

    /**
     * Конструктор.
     *
     * @param fromTableId Идентификатор исходной таблицы.
     * @param fromTableCreationDate Дата создания исходной таблицы.
     */
    public GXMoveRecordsEvent(String fromTableId, Date fromTableCreationDate) {
        this(fromTableId, fromTableCreationDate, null, null);
    }

    /**
     * Возвращает идентификатор целевой таблицы.
     *
     * @return Идентификатор целевой таблицы.
     */
    public String getToTableId() {
        return m_toTableId;
    }

    /**
     * Возвращает дату целевой таблицы.
     *
     * @return Дата целевой таблицы.
     */
    public Date getToTableCreationDate() {
        return m_toTableCreationDate;
    }

    /**
     * Устанавливает идентификатор целевой таблицы.
     *
     * @param toTableId Идентификатор целевой таблицы.
     */
    public void setToTableId(String toTableId) {
        m_toTableId = toTableId;
    }

    /**
     * Устанавливает дату целевой таблицы.
     *
     * @param toTableCreationDate Дата целевой таблицы.
     */
    public void setToTableCreationDate(Date toTableCreationDate) {
        m_toTableCreationDate = toTableCreationDate;
    }

    /**
     * Возвращает SQL запросы для исходной и для целевой таблиц в соотвествии с доступными условиями.
     *
     *
     * @param context Контекст генерации.
     *
     * @return Вектор из объектов типа <code>String</code> со следующими SQL предложениями:<ol>
     *    <li>INSERT SQL-предложение.</li>
     *    <li>DELETE SQL-предложение.</li>
     *         </ol>
     *
     *
     * @throws Exception
     */
    @Override
    public Vector createSqlStatement(GXIDBContext context) throws Exception {
        // The source table is checked first, so a missing source is reported before the target is
        // looked at.
        tableExists(context);

        // With no target date only the id is looked up; with a date both id and date must match. A
        // null target id from the two-argument constructor fails here unless the context accepts
        // it.
        if ((getToTableCreationDate() == null && !context.tableExists(getToTableId())) || (getToTableCreationDate() != null && !context.tableExists(getToTableId(), getToTableCreationDate()))) {
            throw new Exception("Table id " + getToTableId() + " not found in registry");
        }

        // Both names are resolved only after both registry checks pass, so an unknown id never
        // reaches the SQL text.
        String tableName = context.getTableName(getTableId());
        String toTableName = context.getTableName(getToTableId());

        StringBuffer sql = new StringBuffer();

        sql.append("insert into ");
        sql.append(toTableName);
        // "select *" copies columns by position, so the target table must have the same column
        // count and order as the source.
        sql.append(" select * from ");
        sql.append(tableName);
        // createCriteria() is called separately for each statement, so the insert and the delete
        // select the same rows only while the criteria stay unchanged between the two calls.
        sql.append(createCriteria());

        StringBuffer sql1 = new StringBuffer();

        sql1.append("delete from ");
        sql1.append(tableName);
        sql1.append(createCriteria());

        // The order is fixed: insert first, then delete. Run in reverse, the rows would be gone
        // before they were copied.
        Vector stm = new Vector(2);

        stm.addElement(sql.toString());
        stm.addElement(sql1.toString());

        return stm;
    }

    /**
     * Возвращает тип события.
     *
     * @return Тип события (5).
     */
    @Override
    public int getEventType() {
        return 5;
    }
}
