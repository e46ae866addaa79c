/*
 * Counts concurrent licensed sessions in separate categories and enforces the limits read from a
 * server license. As a user-connection listener it finds the counter for the user's process type
 * when a session starts, checks the web, SOA and total limits, then increments that counter and a
 * general counter and marks the user counted. Disconnects and process-type changes undo or move
 * that count. The listener callbacks synchronize on this instance, and each counter also locks its
 * own methods. Free-license queries combine the leftovers in each category with the total
 * leftovers, and treat unassigned pool sessions as reclaimable.
 */
package com.norsaro.applinx.server.core.licensing;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes.GXCountedAs;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXIUserConnectionListener;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.util.version.GXVersion;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionsCounter;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionsPerLicense;

import java.util.HashMap;
import java.util.Map;

public class GXConcurrentSessionsCounter implements GXIUserConnectionListener
{
    /**
     * Limits copied from the license; Integer.MAX_VALUE is treated as unlimited by the checks
     * below.
     */
    private int                                           m_maxAllowedSessions;
    private int                                           m_maxAllowedSessionsSOA;
    private int                                           m_maxAllowedSessionsWeb;
    /**
     * Moves with every counted session across all categories, in step with the per-category
     * counters.
     */
    private final GXSessionsCounter                       m_sessionsCounterGeneral;
    /**
     * Holds one counter per GXCountedAs value, filled in the constructor, so lookups by a named
     * category find a counter.
     */
    private final Map<GXCountedAs, GXSessionsCounter> m_sessionCounters;

    public GXConcurrentSessionsCounter(GXServerLicense serverLicense)
    {
        // Only assigns the int limit fields, so it can run before the counters exist.
        setSessionsLimits(serverLicense);
        m_sessionCounters = new HashMap<GXCountedAs, GXSessionsCounter>();
        m_sessionsCounterGeneral = new GXSessionsCounter();
        for (GXCountedAs counterType : GXCountedAs.values())
        {
            m_sessionCounters.put(counterType, new GXSessionsCounter());
        }
    }

    /**
     * Can be called again to change the limits, and the current counts are kept.
     */
    public void setSessionsLimits(GXServerLicense serverLicense)
    {
        m_maxAllowedSessions = serverLicense.getConnections();
        m_maxAllowedSessionsSOA = serverLicense.getLimitSOA();
        m_maxAllowedSessionsWeb = serverLicense.getLimitWEB();
    }

    /**
     * check both web and total licenses
     */
    private boolean isUnlimitedSessiosCount()
    {
        // Counts as unlimited only when both the web limit and the total limit are MAX_VALUE; the
        // SOA limit plays no part, so a finite SOA limit alone is skipped.
        return (m_maxAllowedSessionsWeb == Integer.MAX_VALUE)
                   && (m_maxAllowedSessions == Integer.MAX_VALUE);
    }

    /**
     * any session regardless its type, should increase the counter
     */
    private void increaseGeneralSessionsCounter()
    {
        m_sessionsCounterGeneral.increaseNumberOfCurrentSessions();
    }

    /**
     * The checks run in the order web, SOA, total, and the first failure throws before any counter
     * is changed.
     */
    private void validateNewSession(GXLicenseProcessTypes processType)
        throws GXLicenseException
    {
        // check license for unlimited sessions count
        if (!shouldValidate())
        {
            return;
        }
        // validate the session by its type
        validateWebEnablementLicense(processType);
        validateSOALicense(processType);
        validateTotalConnections();

    }

    private void validateTotalConnections()
        throws GXLicenseException
    {
        // Example: a limit of 10 with 4 pool, 3 SOA and 3 web sessions gives 10, so the new
        // session is refused.
        if (this.getCurrentTotalLicensedConnections() == m_maxAllowedSessions)
        {
            throw new GXLicenseException(
                "Cannot connect session. The server has reached the full capacity of concurrent users.",
                5061,
                null);
        }
    }

    /**
     * get total number of free licenses out of concurrent sessions {@link GXConcurrentSessionsCounter#m_maxAllowedSessions} - {@link GXConcurrentSessionsCounter#getCurrentTotalLicensedConnections()} 
     */
    public int getTotalNumberOfFreeLicenses()
    {
        // Example: a limit of 10 with 7 sessions in use returns 3.
        return m_maxAllowedSessions - this.getCurrentTotalLicensedConnections();
    }

    private void validateSOALicense(GXLicenseProcessTypes processType)
        throws GXLicenseException
    {
        if (!isSOALicenseType(processType))
        {
            return;
        }
        // The SOA count sums the SOA, RPC and WEB_INTEGRATION counters.
        if (this.getCurrentSOASessionsCount() == m_maxAllowedSessionsSOA)
        {
            throw new GXLicenseException(
                "Cannot connect session. The server has reached the full capacity of concurrent users.",
                5061,
                null);
        }
    }

    private void validateWebEnablementLicense(GXLicenseProcessTypes processType)
        throws GXLicenseException
    {
        if (!isWebEnablementLicenseType(processType))
        {
            return;
        }
        // The web count sums the WEB_DISPLAY and WEB_PRINTER counters.
        if (this.getCurrentWebEnablementSessionsCount() == m_maxAllowedSessionsWeb)
        {
            throw new GXLicenseException(
                "Cannot connect session. The server has reached the full capacity of concurrent users.",
                5061,
                null);
        }
    }

    public int getAllowedLicensedForQueue(int soaUsers, int webUsers)
    {
        // take each session type, present at the queue, and compare it to its category current counter.
        // take minimum between the category leftovers licenses and the requested demand for the category 
        int allowedSoaUsers = Math.min(
            getCurrentFreeSoaLicenses(), soaUsers);
        // Example: total limit 10 with 2 pool, 3 SOA and 2 web sessions gives 3 free plus 2 pool,
        // so 5. With an SOA limit of 6, free SOA is min(3,5)=3; with a web limit of 5, free web is
        // min(3,5)=3. A request for 4 SOA and 1 web gives 3+1=4, and the result is min(5,4)=4.
        int allowedWebUsers = Math.min(
            getCurrentFreeWebLicenses(), webUsers);
        // take minimum between the total licenses free, and the requested demand
        // take total requested. converted requested users to license counters
        int allowedUsers = Math.min(
            (this.getTotalNumberOfFreeLicenses() + this
                .getCurrentConnectionPoolUnassignedCounter()),
            (allowedWebUsers + allowedSoaUsers));
        return allowedUsers;
    }

    private boolean shouldValidate()
    {
        if (isUnlimitedSessiosCount())
        {
            return false;
        }
        return true;
    }

    /**
     * true if the process type is counted as web enablement license
     */
    private boolean isWebEnablementLicenseType(GXLicenseProcessTypes processType)
    {
        return processType.isWebEnablementLicense();
    }

    private boolean isSOALicenseType(GXLicenseProcessTypes processType)
    {
        return processType.isSoaLicense();
    }

    private int getCurrentWebEnablementSessionsCount()
    {
        // Shares its grouping with validateWebEnablementLicense and the free-web figure.
        return m_sessionCounters
            .get(GXCountedAs.WEB_DISPLAY).getCurrentNumberOfSessions()
                   + m_sessionCounters
                       .get(GXCountedAs.WEB_PRINTER)
                       .getCurrentNumberOfSessions();

    }

    private int getCurrentSOASessionsCount()
    {
        return m_sessionCounters.get(GXCountedAs.SOA)
            .getCurrentNumberOfSessions()
                   + m_sessionCounters.get(GXCountedAs.RPC)
                       .getCurrentNumberOfSessions()
                   + m_sessionCounters
                       .get(GXCountedAs.WEB_INTEGRATION)
                       .getCurrentNumberOfSessions();
    }

    private int getCurrentConnectionPoolUnassignedCounter()
    {
        // Unassigned pool sessions are added back to free licenses elsewhere, since they already
        // hold a license that a queued user can take.
        return m_sessionCounters.get(GXCountedAs.POOL_SESSION)
            .getCurrentNumberOfSessions();
    }

    /**
     * get total number of licensed sessions consumed - regardless of its type
     * 
     */
    private int getCurrentTotalLicensedConnections()
    {
        // Adds only the pool, SOA-group and web-group counters.
        return this.getCurrentConnectionPoolUnassignedCounter()
                   + this.getCurrentSOASessionsCount()
                   + this.getCurrentWebEnablementSessionsCount();
    }

    public int getCurrentFreeSoaLicenses()
    {
        if (m_maxAllowedSessionsSOA == Integer.MAX_VALUE)
        {
            // Returns MAX_VALUE without applying the total cap that the limited branch applies.
            return Integer.MAX_VALUE;
        }
        final int allowedSOA = m_maxAllowedSessionsSOA - this.getCurrentSOASessionsCount();
        // Example: SOA limit 6 with 5 SOA sessions leaves 1, capped by total free plus pool, so it
        // can't exceed what the total limit allows.
        return Math.min(allowedSOA, (this.getTotalNumberOfFreeLicenses() + this
            .getCurrentConnectionPoolUnassignedCounter()));
    }

    public int getCurrentFreeWebLicenses()
    {
        if (m_maxAllowedSessionsWeb == Integer.MAX_VALUE)
        {
            return Integer.MAX_VALUE;
        }
        final int allowedWeb = m_maxAllowedSessionsWeb - this.getCurrentWebEnablementSessionsCount();
        // Works like the SOA calculation, but uses the web limit and the web-group count.
        return Math.min(allowedWeb, (this.getTotalNumberOfFreeLicenses() + this
                .getCurrentConnectionPoolUnassignedCounter()));
    }

    private GXSessionsCounter retrieveSessionCounter(GXLicenseProcessTypes processType)
    {
        // A null result means "not counted": callers skip counting for null or non-countable types
        // and whenever GXVersion.isNSRProduct() is true.
        if (processType == null || !processType.isCountable() || GXVersion.isNSRProduct())
        {
            return null;
        }
        return m_sessionCounters.get(processType.getCounterType());

    }

    /**
     * any session regardless its type, should decrease the counter
     */
    private void decreaseGeneralSessionsCounter()
    {
        m_sessionsCounterGeneral.decreaseNumberOfCurrentSessions();
    }

    /**
     * return response to connections counters request
     */
    public GXConnectionsPerLicense getConnectionsPerLicenseRepsponse()
    {
        // Not synchronized; each category snapshot is taken under that counter's own lock, so the
        // categories are not read as one atomic set.
        GXConnectionsPerLicense connectionsPerLicense = new GXConnectionsPerLicense();
        connectionsPerLicense
            .setNumberOfRPCConnections(m_sessionCounters
                .get(GXCountedAs.RPC)
                .getConnectionsCounterResponse());
        connectionsPerLicense
            .setNumberOfSOAEnablement(m_sessionCounters
                .get(GXCountedAs.SOA)
                .getConnectionsCounterResponse());
        connectionsPerLicense
            .setNumberOfUnassignedPoolConnections(m_sessionCounters
                .get(GXCountedAs.POOL_SESSION)
                .getConnectionsCounterResponse());
        connectionsPerLicense
            .setNumberOfWebEnablementDisplay(m_sessionCounters
                .get(GXCountedAs.WEB_DISPLAY)
                .getConnectionsCounterResponse());
        connectionsPerLicense
            .setNumberOfWebEnablementPrinter(m_sessionCounters
                .get(GXCountedAs.WEB_PRINTER)
                .getConnectionsCounterResponse());
        connectionsPerLicense
            .setNumberOfWebIntegration(m_sessionCounters
                .get(GXCountedAs.WEB_INTEGRATION)
                .getConnectionsCounterResponse());
        return connectionsPerLicense;
    }

    /**
     * a counter, holding current number of sessions, plus max number of
     * sessions plus date of max number of sessions
     */
    static class GXSessionsCounter
    {
        /**
         * The live count, the highest count seen, and the epoch milliseconds when that highest
         * count was first reached.
         */
        private int  m_currentNumberOfSessions;
        private int  m_numberOfSessionsWatermark;
        private long m_dateOfMaxConnections;

        protected synchronized int getCurrentNumberOfSessions()
        {
            return m_currentNumberOfSessions;
        }

        protected synchronized void increaseNumberOfCurrentSessions()
        {
            ++m_currentNumberOfSessions;
            // Only a strictly higher count moves the watermark, so the date stays at the first
            // time the peak was reached.
            if (m_currentNumberOfSessions > m_numberOfSessionsWatermark)
            {
                m_numberOfSessionsWatermark = m_currentNumberOfSessions;
                m_dateOfMaxConnections = System.currentTimeMillis();
            }
        }

        protected synchronized void decreaseNumberOfCurrentSessions()
        {
            // Leaves the watermark and its date unchanged.
            --m_currentNumberOfSessions;
        }

        /**
         * fill in {@link GXConnectionsCounter} data: current, date of max, max value
         */
        protected synchronized GXConnectionsCounter getConnectionsCounterResponse()
        {
            // Built inside the lock, so the current, max and date values in the response match
            // each other.
            GXConnectionsCounter connectionsCounterResponse = new GXConnectionsCounter();
            connectionsCounterResponse
                .setCurrent(m_currentNumberOfSessions);
            connectionsCounterResponse
                .setMax(m_numberOfSessionsWatermark);
            connectionsCounterResponse
                .setDateOfMax(m_dateOfMaxConnections);
            return connectionsCounterResponse;
        }
    }

    /**
     * get a single counter, by type, and increase
     * 
     * @throws GXLicenseException
     */

    @Override
    public synchronized void sessionStarting(GXAbstractUser user)
        throws GXLicenseException
    {
        GXLicenseProcessTypes processType = user
            .getProcessType();
        // A null counter skips both validation and counting, so the user stays uncounted.
        GXSessionsCounter sessionsCounter = retrieveSessionCounter(processType);
        if (sessionsCounter != null)
        {
            // Validates before incrementing, so a refused session leaves every count and the
            // user's flag unchanged.
            validateNewSession(processType);
            sessionsCounter.increaseNumberOfCurrentSessions();
            increaseGeneralSessionsCounter();
            // This flag is what sessionDisconnected and updatingUser check before they decrement.
            user.setCounted(true);
        }
    }

    @Override
    public synchronized void sessionDisconnected(GXAbstractUser user)
    {
        // The flag guard stops a second disconnect from decrementing twice.
        if (user.isCounted())
        {
            user.setCounted(false);
            // Finds the counter from the user's current process type, so it must map to the
            // category the session was counted under.
            GXSessionsCounter sessionsCounter = retrieveSessionCounter(user
                .getProcessType());
            sessionsCounter.decreaseNumberOfCurrentSessions();
            decreaseGeneralSessionsCounter();
        }
    }

    /**
     * means that new type of session was selected. should check for licenses,
     * and count them accordingly.
     * 
     * @throws GXLicenseException
     */
    @Override
    public synchronized void updatingUser(GXAbstractUser oldUser,
        GXAbstractUser newUser) throws GXLicenseException
    {
        GXLicenseProcessTypes oldProcessType = oldUser
            .getProcessType();
        GXLicenseProcessTypes newProcessType = newUser
            .getProcessType();
        // Only the per-category web and SOA limits are checked on a type change; the total isn't,
        // and the checks run before any counter moves.
        if (oldProcessType != newProcessType)
        {
            if (shouldValidate())
            {
                validateWebEnablementLicense(newProcessType);
                validateSOALicense(newProcessType);
            }
        }
        // Counts move only for a user already counted; an uncounted old user leaves the new user
        // uncounted here.
        if (oldUser.isCounted())
        {
            GXSessionsCounter oldSessionsCounter = retrieveSessionCounter(oldProcessType);
            if (oldSessionsCounter != null)
            {
                oldSessionsCounter.decreaseNumberOfCurrentSessions();
                decreaseGeneralSessionsCounter();
                oldUser.setCounted(false);
            }

            // The new category is incremented and the new user flagged even when the old type had
            // no counter.
            GXSessionsCounter sessionsCounter = retrieveSessionCounter(newProcessType);
            if (sessionsCounter != null)
            {
                sessionsCounter.increaseNumberOfCurrentSessions();
                increaseGeneralSessionsCounter();
                newUser.setCounted(true);
            }
        }

    }

}
