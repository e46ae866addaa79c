package com.norsaro.util.jdbc.events;

import java.util.Date;

/**
 * Cобытие, связанное с таблицей или несколькими таблицами.
 *
 */
public abstract class GXTableEvent extends GXDBEvent {
    /**
     * Идентификатор таблицы.
     */
    private String m_tableId = null;
    /**
     * Дата создания таблицы.
     */
    private Date m_creationDate = null;

    /**
     * Конструктор.
     *
     * @param tableId Идентификатор таблицы
     * @param creationDate дата создания таблицы
     */
    public GXTableEvent(String tableId, Date creationDate) {
        m_tableId = tableId;
        m_creationDate = creationDate;
    }

    /**
     * Возвращает идентификатор таблицы.
     *
     * @return Идентификатор таблицы.
     */
    public String getTableId() {
        return m_tableId;
    }

    /**
     * Устанавливает идентификатор таблицы.
     *
     * @param tableId Идентификатор таблицы.
     */
    protected void setTableId(String tableId) {
        m_tableId = tableId;
    }

    /**
     * Возвращает дату создания таблицы.
     *
     * @return Дата создания таблицы.
     */
    public Date getCreationDate() {
        return m_creationDate;
    }

    /**
     * Устанавливает дату создания таблицы.
     *
     * @param creationDate Дата создания таблицы.
     */
    protected void setCreationDate(Date creationDate) {
        m_creationDate = creationDate;
    }

    /**
     * Проверяет наличие таблицы в редистре.
     *
     *
     * @param context Контекст генерации.
     * @throws Exception
     */
    protected void tableExists(GXIDBContext context) throws Exception {
        // A null creation date means "any table with this id"; a non-null date narrows the lookup
        // to that exact table, so the same id with another date fails.
        if ((getCreationDate() == null && !context.tableExists(getTableId())) || (getCreationDate() != null && !context.tableExists(getTableId(), getCreationDate()))) {
            // The message holds only the id, not the date, even when the date caused the miss.
            throw new Exception("Table id " + getTableId() + " not found in registry");
        }
    }
}
