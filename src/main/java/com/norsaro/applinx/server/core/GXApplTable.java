/*
 * Keeps the running applications indexed twice, by uppercased name and by guid, under the instance
 * lock so both maps change together. Every add and removal updates both maps. getApplications
 * copies the values of the guid map, so callers can iterate without holding the lock.
 */
package com.norsaro.applinx.server.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * class which hold the table of running Applications
 *
 */
public class GXApplTable {

    private Map<String, GXAppl> m_byName = new HashMap<String, GXAppl>();// application
    // names
    // is
    // not
    // case
    // sensative
    private Map<String, GXAppl> m_byGuid = new HashMap<String, GXAppl>(); // NOTE
    // guid
    // is
    // case
    // sensative

    public GXApplTable() {
        ;
    }

    public synchronized Collection<GXAppl> getApplications() {
        // Read-only snapshot of the applications at the time of the call.
        return Collections.unmodifiableCollection(new ArrayList<GXAppl>(m_byGuid.values()));
    }

    public synchronized GXAppl getAppl(String applName) {
        return m_byName.get(applName.toUpperCase());
    }

    @SuppressWarnings("boxing")
    public synchronized void putAppl(GXAppl appl) {
        // Drops the name key of the entry already stored under this guid, using that entry's
        // current name, so replacing an application does not leave its former name pointing to it.
        GXAppl old = getApplByGuid(appl.getGuid());
        if (old != null) {
            m_byName.remove(old.getName().toUpperCase());
        }
        m_byName.put(appl.getName().toUpperCase(), appl);
        m_byGuid.put(appl.getGuid(), appl);
    }

    @SuppressWarnings("boxing")
    public synchronized void removeAppl(String applName) {
        // Removing by either key also removes the other key of the same entry.
        GXAppl app = m_byName.remove(applName.toUpperCase());
        if (app != null) {
            m_byGuid.remove(app.getGuid());
        }
    }

    public synchronized void removeApplByGuid(String applGuid) {
        GXAppl app = m_byGuid.remove(applGuid);
        if (app != null) {
            m_byName.remove(app.getName().toUpperCase());
        }
    }

    public synchronized GXAppl getApplByGuid(String applGuid) {
        return m_byGuid.get(applGuid);
    }

}
