package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXIUsageAuditor;
import com.norsaro.applinx.common.runtime.GXIUserConnectionListener;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.core.licensing.GXConcurrentSessionsCounter;
import com.norsaro.applinx.server.core.licensing.GXProductLicense;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.applinx.server.logging.GXMonitoringData;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionsPerLicense;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Represents the users table:
 * holds all the current active users and handles all table-related operations.
 *
 */
public class GXUsersTable implements GXIUsageAuditor {
    private final ConcurrentMap<String, GXUserHolder> m_table;

    private final GXConcurrentSessionsCounter m_concurrentSessionsCounter;

    private boolean m_isActive = true;

    public GXUsersTable() {
        m_table = new ConcurrentHashMap<String, GXUserHolder>();
        m_concurrentSessionsCounter = new GXConcurrentSessionsCounter(GXAbstractLicenseManager.instance().getServerLicense());
    }


    /**
     * Returns the concurrent users counter
     *
     * @return concurrent users counter
     */
    public GXConcurrentSessionsCounter getConcurrentUsersCounter() {
        return m_concurrentSessionsCounter;
    }

    /**
     * Gets the connections for each license
     *
     * @return the connections for each license
     */
    public GXConnectionsPerLicense getConnectionsPerLicenseRepsponse() {
        return m_concurrentSessionsCounter.getConnectionsPerLicenseRepsponse();
    }

    /**
     * Updates sessions limits
     */
    public void updateSessionsLimits() {
        m_concurrentSessionsCounter.setSessionsLimits(GXAbstractLicenseManager.instance().getServerLicense());
    }

    /**
     * Retrieves the given user according to the user id given
     *
     * @param userId the user id of the user you want to retrieve
     * @return GXAbstractUser instance
     */
    public <T extends GXAbstractUser> T getUser(String userId) {
        GXUserHolder holder = null;
        if (userId != null) {
            holder = m_table.get(userId);
        }
        return holder == null ? null : (T) holder.getUser();
    }

    /**
     * Creates a new instance of GXAbstractUser and adds it to the map
     *
     * @param userId          user id
     * @param sessionType     session type
     * @param context         server resources
     * @param clientAddress   client address
     * @param application     the user application
     * @param serviceManager  the dynamic WS service manager
     * @param processType     the process type of the user
     *
     * @return GXAbstractUser
     *
     * @throws com.norsaro.applinx.common.runtime.GXLicenseException
     */
    public synchronized <T extends GXAbstractUser> T newUser(String userId, int sessionType
            , GXIServerResources context, String clientAddress, GXAppl application
            , GXServiceManager serviceManager, GXLicenseProcessTypes processType) throws GXLicenseException {

        //check if we can still serve users (after server has been stopped, prevent adding users)
        if( !m_isActive ){
            return null;
        }
        
        if (!processType.isProcessTypeEnabledByLicense(GXAbstractLicenseManager.instance().getServerLicense())) {
            throw new GXLicenseException("Your license terms do not support the requested operation.", 5061, null);
        }
        GXAbstractUser outUser = GXUserFactory.createUser(userId, sessionType, context, clientAddress, application, serviceManager, processType);
        addUser(userId, outUser);
        GXMonitoringData.logMemoryDebug("adding user");
        return (T) outUser;
    }

    /**
     * Updates the given user with a new license
     *
     * @param user the user to update
     *
     * @throws GXLicenseException license is invalid
     */
    public synchronized void updateUser(GXAbstractUser user) throws GXLicenseException {
        
        //check if we can still serve users (after server has been stopped, prevent adding users)
        if( !m_isActive ){
            return;
        }
        
        if (!user.getProcessType().isProcessTypeEnabledByLicense(GXAbstractLicenseManager.instance().getServerLicense())) {
            throw new GXLicenseException("Your license terms do not support the requested operation.", 5061, null);
        }
        addUser(user.getId(), user);
    }

    /**
     * Creates a new user without creating a client handler
     *
     * @param userId stands for user id
     * @param sessionType stands for session type
     * @return returns the created user
     */
    public GXAbstractUser newUser(String userId, int sessionType, GXLicenseProcessTypes processType) throws GXGeneralException {
        return newUser(userId, sessionType, null, null, null, null, processType);
    }

    /**
     * Gets the user connection listener
     *
     * @return the user connection listener
     */
    public GXIUserConnectionListener getUserConnectionListener() {
        return m_concurrentSessionsCounter;
    }

    private <T extends GXAbstractUser> void addUser(String userId, T currUser) {
        //check if we can still serve users (after server has been stopped, prevent adding users)
        if( !m_isActive ){
            return;
        }
        
        if (userId != null) {
            GXUserHolder holder = new GXUserHolder(currUser);
            m_table.put(userId, holder);

            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, MessageFormat.format("User ''{0}'' was added. Currently there are: {1} concurrent sessions.", userId, size()));
            }
        }
    }

    /**
     * Removes the user from the collection.
     *
     * @param userId       the id of the user to remove
     */
    public void removeUser(String userId) {
        if (userId == null) {
            GXLog.warning(this, "userId is null, the user will not be removed");
            return;
        }
        
        GXUserHolder holder = m_table.get(userId);
        if (holder != null) {
            m_table.remove(userId);
            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, MessageFormat.format("User ''{0}'' was removed. Currently there are: {1} concurrent sessions.", userId, size()));
            }
        } else {
            GXLog.warning(this, "user cannot be found in the table, the user will not be removed");
        }
        GXMonitoringData.logMemoryDebug("removing user");
    }

    /**
     * Returns the amount of entries in the list.
     *
     * @return The amount of entries in the list
     */
    public int size() {
        return m_table.size();
    }

    /**
     * Returns a List of all users currently Stored in the Map.
     * The returned list is a copy taken from the table.
     *
     * @return Collection of all users currently Stored in the map
     */
    public List<GXAbstractUser> getUsersList() {
        return getUsersByApplication(null);
    }

    /**
     * Stops all the users by forcing them to clean up their  contents
     */
    public void stopAllUsers() {
        //mark the users table as not active, i.e: no new users can be added (after stopping)
        HashSet<GXUserHolder> set;
        synchronized (this) {
            m_isActive = false;
            //Created a an HashSet which was a copy of the users set in order to avoid locking
            set = new HashSet<GXUserHolder>(m_table.values());
        }
        for (GXUserHolder holder : set) {
            String id = holder.getUser().getId();
            try {
                GXLog.warning(this, "Cleaning user " + id);
                new GXUserStop(this, 44).stopById(id, GXUserStopReason.GENERIC);
            } catch (Throwable ex) {
                GXLog.exception(this, ex, MessageFormat.format("An error occured while trying to stop user with session id: {0}, exception is: {1}",
                        id, ex.getMessage()));
            }
        }
    }

    /**
     * Returns a List of all users currently Stored in the Map.
     * The returned list is a copy taken from the table.
     *
     * @param application only users of this application are returned; null or empty returns all users.
     *
     * @return List of all users
     */
    public <T extends GXAbstractUser> List<T> getUsersByApplication(String application) {
        List<T> list = new LinkedList<T>();
        Set<GXUserHolder> snapshot = new HashSet<GXUserHolder>(m_table.values());
        boolean allApplications = (application == null || application.length() == 0);
        for (GXUserHolder userHolder : snapshot) {
            T user = (T) userHolder.getUser();
            if (allApplications || application.equalsIgnoreCase(user.getApplicationName())) {
                list.add(user);
            }
        }
        return list;
    }

    private String getCurrentFreeLicenses(GXProductLicense.ProductCode code) {
        int freeLicenses = 0;
        switch (code) {
            case APXSO:
                freeLicenses = m_concurrentSessionsCounter.getCurrentFreeSoaLicenses();
                break;
            case APXWB:
                freeLicenses = m_concurrentSessionsCounter.getCurrentFreeWebLicenses();
                break;
        }

        return freeLicenses == Integer.MAX_VALUE ? "Unlimited" : String.valueOf(freeLicenses);

    }

    /**
     * Prints a list of all active users to the server log.
     */
    public void logActiveUsers() {
        GXLog.info(this, "Soa licenses counter:" + getCurrentFreeLicenses(GXProductLicense.ProductCode.APXSO));
        GXLog.info(this, "Web licenses counter:" + getCurrentFreeLicenses(GXProductLicense.ProductCode.APXWB));
        GXLog.info(this, "Total licenses counter:" + m_concurrentSessionsCounter.getTotalNumberOfFreeLicenses());

        if (size() == 0) {
            return;
        }
        GXLog.info(this, "current users are active:");
        for (GXUserHolder user : m_table.values()) {
            GXLog.info(this, user);
        }
    }

    /**
     * Takes a snapshot of sorts of the users activity
     *
     * @return how many users are active, idle or processing.
     */
    public GXUsersActivity getActivitySnapshot() {
        int active = 0;
        int idle = 0;
        int processing = 0;

        Set<GXUserHolder> snapshot = new HashSet<GXUserHolder>(m_table.values());
        for (GXUserHolder userHolder : snapshot) {
            GXAbstractUser user = userHolder.getUser();
            // state 1 is idle, state 2 is active, any other state is processing
            switch (user.getState()) {
                case 1:
                    idle++;
                    break;
                case 2:
                    active++;
                    break;
                default:
                    processing++;
                    break;
            }
        }

        return new GXUsersActivity(active, idle, processing);
    }

    /**
     * Dictates the current activity of users.
     * Each users is either active, idle, or processing and is ascertained to be exclusively in only one of these states
     */
    public class GXUsersActivity {
        private int m_active = 0;
        private int m_idle = 0;
        private int m_processing = 0;

        public GXUsersActivity(int active, int idle, int processing) {
            m_active = active;
            m_idle = idle;
            m_processing = processing;
        }

        public int getActive() {
            return m_active;
        }

        public int getIdle() {
            return m_idle;
        }

        public int getProcessing() {
            return m_processing;
        }
    }

    /**
     * A class that wraps the user for the usage in the map.
     *
     */
    private class GXUserHolder {
        private final GXAbstractUser m_user;

        private GXUserHolder(GXAbstractUser user) {
            m_user = user;
        }

        private GXAbstractUser getUser() {
            return m_user;
        }

        public String toString() {
            if( m_user == null ){
                return "";
            }
            return m_user.toString();
        }
    }
}
