/*
 * Keeps one shared pool of Connection_Element objects for connection monitor reports. createObject
 * supplies new elements, and returnObject resets every field before passing the element back to
 * the base pool, so a reused element carries no data from a previous connection.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.util.thread.GXSimpleObjectPool;

public class GXConnectionElementSimplePool extends GXSimpleObjectPool {

    private static GXConnectionElementSimplePool m_instance = null;

    public static synchronized GXConnectionElementSimplePool instance() {
        // Lazy creation is synchronized, so concurrent first calls share a single
        // instance.
        if (m_instance == null) {
            m_instance = new GXConnectionElementSimplePool();
        }
        return m_instance;
    }
    
    protected Object createObject() {
        return new Connection_Element();
    }
    
    public void returnObject(Object obj) {
        // A null object is ignored and never reaches the base pool.
        if (obj != null) {
            cleanObject((Connection_Element)obj);
            super.returnObject(obj);
        }
    }

    private void cleanObject(Connection_Element conn) {
        conn.setCreationTime(0);
        conn.setErrorMessage(null);
        conn.setId(0);
        conn.setInformationId(null);
        conn.setSessionId(null);
        conn.setSessionsCount(0);
        conn.setStatus(0);
        conn.setStatusChanged(0);
    }
}
