/*
 * Hands out rows of one connection information set to callers, each identified by a store key of
 * any type. Non-default rows sit in an unlocked counter table with their repeat value. getInfoSet
 * picks an arbitrary unlocked row, wraps it and records the wrapper in the locked table under the
 * key. returnInfoSet puts the row back, and returnBadInfoSet drops every unlocked instance of the
 * row and moves it to the bad table. When the set holds only the default row, each caller gets a
 * fresh wrapper of that row and no table is touched. reloadInfoSet refetches the set by guid and
 * rebuilds this state.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.util.GXCounterTable;
import com.norsaro.util.GXLog;

import java.util.Hashtable;

public class GXInformationPool extends GXAbstractServerObject
{

    /**
     * Supplies the server context, the application name and the resources that reloadInfoSet reads
     * the set from.
     */
    private final GXAppl                           m_appl;

    private ConnectionInfoSet_Element              m_set;
    private ConnectionInfo_Element                 m_defaultInfo;
    private boolean                                m_isLimited = false;
    /**
     * Maps each caller's store key to the wrapper it was given. It gets entries only outside
     * default-only mode.
     */
    private final Hashtable<Object, GXConnectionInfo>       m_locked;
    /**
     * Rows available to hand out, counted per row.
     */
    private final GXInfoSetTable                   m_unlocked;
    /**
     * Rows reported through returnBadInfoSet.
     */
    private final GXInfoSetTable                   m_bad;
    /**
     * Peak size of the locked table since construction or the last reload.
     */
    private int                                    m_historyMaxLocked;
    private boolean                                m_isOnlyDefaultRow = false;

    /**
     * Result code of the GXServiceException thrown when no unlocked row is left.
     */
    public static final int RC_LIMITED_INFO        = 12345;

    private static String ERROR_LIMITED_INFO = "Pool cannot create a new connection because of a limited information set. ";

    /**
     * The tables are created before initInformation runs, because initInformation writes into the
     * unlocked table.
     */
    GXInformationPool(GXAppl application, ConnectionInfoSet_Element infoSet)
    {
        super(application.getServerContext());
        m_appl = application;
        m_set = infoSet;
        m_locked = new Hashtable<Object, GXConnectionInfo>();
        m_unlocked = new GXInfoSetTable();
        m_bad = new GXInfoSetTable();

        initInformation();
    }

    /**
     * Non-default rows are counted by their repeat value. The pool is limited only if there is at
     * least one non-default row and none has repeat 0, so a single row with repeat 0 makes it
     * unlimited. With no non-default rows, every caller gets the default row and nothing is locked.
     */
    public void initInformation()
    {
        m_defaultInfo = m_set.getConnectionInfoByIsDefault(true);
        m_isOnlyDefaultRow = true;
        ConnectionInfo_Element info;
        int rowCount = m_set.getConnectionInfoCount();
        int repeat = 0;
        // This is only a first guess. A repeat of 0 clears it, and the default-only check below
        // can clear it too.
        m_isLimited = rowCount > 0;

        for (int i = 0; i < rowCount; i++)
        {
            info = m_set.getConnectionInfoAt(i);
            if (!info.getIsDefault())
            {
                repeat = info.getRepeat();
                if (repeat == 0)
                {
                    m_isLimited = false;
                }
                // A row with repeat 0 is still stored here, with that value.
                m_unlocked.put(info, repeat);
                m_isOnlyDefaultRow = false;
            }
        }
        // Example: a set with only the default row has rowCount 1, so m_isLimited starts true, and
        // this line turns it false.
        m_isLimited = m_isLimited && !m_isOnlyDefaultRow;
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return m_set.getId();
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return m_set.getName();
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return m_set.getDescription();
    }

    protected String getApplicationName()
    {
        return m_appl.getName();
    }

    private ConnectionInfoColumns_Element getColumns()
    {
        return m_set.getConnectionInfoColumns();
    }


    /**
     * The unlocked table is cleared first because initInformation only adds to it. The locked
     * table is cleared as well, so a key handed out before the reload is forgotten, and its later
     * returnInfoSet logs a warning instead of returning a row.
     */
    public synchronized void reloadInfoSet()
    {
        m_set = m_appl.getAppResources().getConnectionInformationSet(m_set.getGuid());
        m_unlocked.clear();
        m_historyMaxLocked = 0;
        //recalc Default Info
        initInformation();
        m_locked.clear();
    }

    /**
     * In default-only mode the wrapper has no row element of its own and nothing is locked.
     * Otherwise a null key throws NullPointerException from Hashtable. Reusing a key replaces its
     * earlier entry.
     */
    public synchronized GXConnectionInfo getInfoSet(Object storeKey)
            throws GXServiceException
    {
        GXConnectionInfo   reply = null;
        ConnectionInfo_Element info  = null;

        if (m_isOnlyDefaultRow)
        {
            logInfo("getting the default row");
            reply = new GXConnectionInfo(null, m_defaultInfo, getColumns(), m_appl.getApplicationContext());
        }
        else
        {
            if (m_unlocked.isEmpty())
            {
                    throw new GXServiceException(ERROR_LIMITED_INFO, null, RC_LIMITED_INFO);
            }
            info = m_unlocked.getArbitrary();
            logInfo("get id: " + info.getId());
            reply = new GXConnectionInfo(info, m_defaultInfo, getColumns(),m_appl.getApplicationContext());
            m_locked.put(storeKey, reply);
            logInfo("unlocked: " + m_unlocked.getStatus());
            // Example: lock three keys, return one, lock another, and the peak stays 3.
            m_historyMaxLocked = Math.max(m_historyMaxLocked, m_locked.size());
         }

        return reply;
    }

    /**
     * Returns false for an unknown key and always in default-only mode.
     */
    public synchronized boolean doesInfoRequireWait(Object storeKey)
    {
        GXConnectionInfo freeInfo = m_locked.get(storeKey);
        if(freeInfo != null && !m_isOnlyDefaultRow)
        {
            return freeInfo.doesInfoRequireWait();
        }
        return false;
    }
    
    public synchronized void returnInfoSet(Object storeKey)
    {
        // The key is removed before the mode check, so the locked table is cleared of it in every
        // mode.
        GXConnectionInfo freeInfo = m_locked.remove(storeKey);
        if (m_isOnlyDefaultRow)
        {
            return; //just throw it away
        }

        if(freeInfo != null)
        {
            logInfo("return id: " + freeInfo.getIdForDisplay());
            // Makes the row available to the next getInfoSet.
            m_unlocked.put(freeInfo.getConnectionInfoElement());
            logInfo("unlocked: " + m_unlocked.getStatus());
        }
        else
        {
            logWarning("error, info not found in locked table, could not put it in unlocked table");
        }

    }

    public synchronized void returnBadInfoSet(Object storeKey)
    {
        // Outside default-only mode, expects the key to be locked; an unknown key makes badInfo
        // null and the next line throws.
        GXConnectionInfo badInfo = m_locked.remove(storeKey);
        if (m_isOnlyDefaultRow)
        {
            return; //nothing was locked for the default row
        }

        // remove all instances from ready
        int numBad = m_unlocked.getNumberOfInstances(badInfo.getConnectionInfoElement());
        int removed = m_unlocked.remove(badInfo.getConnectionInfoElement(), numBad);

        logInfo("return bad id: " + badInfo.getId());
        if (removed > 0)
        {
            logWarning("Removed " + removed + " instances form unlocked table");
        }

        m_bad.put(badInfo.getConnectionInfoElement());
    }

    /**
     * Not synchronized. An unknown key, which includes every key in default-only mode, reports
     * "Default".
     */
    public String getInformationIdOfLocked(Object storeKey)
    {
        GXConnectionInfo info = m_locked.get(storeKey);

        return info == null ? "Default" : info.getIdForDisplay();
    }


    private void logInfo(String message)
    {
        GXLog.info(this,"INFO CLUSTER: " + message);
    }


    private void logWarning(String message)
    {
        GXLog.warning(this,"INFO CLUSTER: " + message);
    }

    public boolean isLimited()
    {
        return m_isLimited;
    }

    public synchronized int getNumberOfLocked()
    {
        return m_locked == null ? 0 : m_locked.size();
    }

    public synchronized int getNumberOfReady()
    {
        return m_unlocked == null ? 0 : m_unlocked.size();
    }

    public int getNumberOfBad()
    {
        return m_bad == null ? 0 : m_bad.size();
    }

    /**
     * Peak number of keys holding a row at the same time, since construction or the last reload.
     */
    public int getMaxConcurrentUsers()
    {
        return m_historyMaxLocked;
    }


    /**
     * Counter table that adds a one-line summary for the logs: the total size and the number of
     * distinct rows.
     */
    class GXInfoSetTable extends GXCounterTable<ConnectionInfo_Element>
    {

        String getStatus()
        {
            StringBuffer out = new StringBuffer();
            out.append("Size:").append(size()).append(", different sets:").append(numberOfDifferentObjects());
            return out.toString();
        }

    }

}
