package com.norsaro.util.jdbc.events;

import java.util.Vector;

/**
 * Событие составного запроса. Данное событие группирует другие события.
 *
 */
public class GXTransactionEvent extends GXDBEvent {
    /**
     * Коллекция вложенных событий.
     */
    private Vector m_steps = new Vector();

    /**
     * Добавляет вложенное событие в коллекцию.
     *
     * @param event Вложенное событие.
     */
    public void addStep(GXDBEvent event) {
        // Steps keep insertion order, and createSqlStatement emits their SQL in that order. Null
        // is accepted here but fails later at generation.
        m_steps.addElement(event);
    }

    /**
     * Возвращает число вложенных событий.
     *
     * @return Число вложенных событий.
     */
    public int getStepsCount() {
        return m_steps.size();
    }

    /**
     * Возвращает событие из коллекции по указанному индексу.
     *
     * @param index Индекс для извлечения события из коллекции.
     *
     * @return Событие из коллекции.
     */
    public GXDBEvent getStepAt(int index) {
        return (GXDBEvent) m_steps.elementAt(index);
    }

    /**
     * Возвращает массив SQL запросов из вложенных событий.
     *
     *
     * @param context Контекст генерации.
     *
     * @return Вектор из объектов типа <code>String</code>, соответствующих SQL-предложениям.
     *
     * @throws Exception
     */
    @Override
    public Vector createSqlStatement(GXIDBContext context) throws Exception {
        Vector retVal = new Vector();

        // Each step's statements are appended in sequence, so a move step contributes two entries,
        // insert then delete. An empty transaction returns an empty vector, not null.
        for (int i = 0; i < getStepsCount(); i++) {
            Vector v = getStepAt(i).createSqlStatement(context);

            // A step returning null adds nothing instead of aborting the whole transaction.
            if (v != null) {
                for (int j = 0; j < v.size(); j++) {
                    retVal.addElement(v.elementAt(j));
                }
            }
        }

        return retVal;
    }

    /**
     * Возвращает тип события.
     *
     * @return Тип события (7).
     */
    @Override
    public int getEventType() {
        return 7;
    }
}
