/*
 * Design-time model of a connection pool. Scalar settings sit in plain fields with defaults, and
 * the six links to other entities sit in by-GUID reference objects: the connection information
 * set, the initialization, recycle, termination and keep-alive paths, and the initial screen. For
 * each link, the setter hands a descriptor to its reference and the getter reads that reference's
 * current target back, so the reference objects are the state the accessors share. getReferred
 * collects the links that currently have a target, and toString shows the entity by its
 * descriptor's name.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectionpool;

import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInformationSetEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXIExecutableEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the connection pool entity.
 *
 */
public class GXConnectionPoolEntity extends GXAbstractEntity implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Default start type is FIRST_CALL, whose display text is "When first accessed".
     */
    private GXStartType m_startType = GXStartType.FIRST_CALL;

    /**
     * New pools log at the ERRORS level until setLogLevel changes it.
     */
    private GXLogLevel m_logLevel = GXLogLevel.ERRORS;

    private boolean m_isForceRecycle = false;

    private GXSessionType m_sessionType = GXSessionType.EMULATION;

    /**
     * Holds one of the GXPoolSize variants (fixed, limited or flexible); no default is assigned,
     * so getPoolSize returns null until setPoolSize is called.
     */
    private GXPoolSize m_poolSize;

    private String m_hostName = "";

    /**
     * Starting values for the attempt count and the delay between attempts; the setters store
     * whatever they are given, with no range check.
     */
    private int m_poolAttemptsNumber = 1;

    private long m_poolDelayBetweenAttempt = 500L;

    private long m_poolIdleTimeout = 0L;

    /**
     * A new pool starts out active and set to disconnect after usage.
     */
    private boolean m_isPoolActive = true;

    private boolean m_poolIsDisconnectAfterUsage = true;

    private long m_poolQueueWaitTimeout = 60000L;

    /**
     * Each reference is created with no descriptor and a distinct GXEntityRole that tags which
     * pool link it is; the fields are final, so only the target changes, through
     * setEntityDescriptor.
     */
    private final GXIEntityReference<GXIExecutableEntity> m_initializationPath = 
        new GXEntityByGuidReference<GXIExecutableEntity>(null, GXEntityRole.POOL_INITIALIZATION_PATH);

    private final GXIEntityReference<GXIExecutableEntity> m_recyclePath = 
        new GXEntityByGuidReference<GXIExecutableEntity>(null, GXEntityRole.POOL_RECYCLE_PATH);

    private final GXIEntityReference<GXIExecutableEntity> m_terminationPath = 
        new GXEntityByGuidReference<GXIExecutableEntity>(null, GXEntityRole.POOL_TERMINATION_PATH);

    /**
     * The three path references above accept any executable entity, but the keep-alive link is
     * typed to a procedure entity.
     */
    private final GXIEntityReference<GXProcedureEntity<GXAbstractAttribute>> m_keepAlivePath = 
        new GXEntityByGuidReference<GXProcedureEntity<GXAbstractAttribute>>(null, GXEntityRole.POOL_KEEPALIVE_PATH);

    private final GXIEntityReference<GXAbstractScreenEntity> m_initialScreen = 
        new GXEntityByGuidReference<GXAbstractScreenEntity>(null, GXEntityRole.POOL_INITIAL_SCREEN);

    private final GXIEntityReference<GXConnectionInformationSetEntity> m_connectionInfoSetRefEntityReference = 
        new GXEntityByGuidReference<GXConnectionInformationSetEntity>(null, GXEntityRole.POOL_CONNECTION_INFO_SET);

    private long m_delayBetweenLimitedInfos = 0L;

    public GXConnectionPoolEntity()
    {

    }

    /**
     * Returns the target of the connection-information-set reference, which can be null when
     * nothing is linked, as the null checks in getReferred show.
     */
    public GXIEntityDescriptor getConnectionInfoSet()
    {
        return m_connectionInfoSetRefEntityReference.getTarget();
    }

    /**
     * Changes only the target of the existing reference object, so a list returned earlier by
     * getReferred that holds this reference sees the new target.
     */
    public void setConnectionInfoSet(GXIEntityDescriptor connectionInfoSet)
    {
        m_connectionInfoSetRefEntityReference.setEntityDescriptor(connectionInfoSet);
    }

    public String getHostName()
    {
        return m_hostName;
    }

    public void setHostName(String hostName)
    {
        m_hostName = hostName;
    }

    public boolean isForceRecycle()
    {
        return m_isForceRecycle;
    }

    public void setForceRecycle(boolean isForceRecycle)
    {
        m_isForceRecycle = isForceRecycle;
    }

    public boolean isPoolActive()
    {
        return m_isPoolActive;
    }

    public void setPoolActive(boolean isPoolActive)
    {
        m_isPoolActive = isPoolActive;
    }

    public GXLogLevel getLogLevel()
    {
        return m_logLevel;
    }

    public void setLogLevel(GXLogLevel logLevel)
    {
        m_logLevel = logLevel;
    }

    public int getPoolAttemptsNumber()
    {
        return m_poolAttemptsNumber;
    }

    public void setPoolAttemptsNumber(int poolAttemptsNumber)
    {
        m_poolAttemptsNumber = poolAttemptsNumber;
    }

    public long getPoolDelayBetweenAttempt()
    {
        return m_poolDelayBetweenAttempt;
    }

    public void setPoolDelayBetweenAttempt(long poolDelayBetweenAttempt)
    {
        m_poolDelayBetweenAttempt = poolDelayBetweenAttempt;
    }

    public long getPoolIdleTimeout()
    {
        return m_poolIdleTimeout;
    }

    public void setPoolIdleTimeout(long poolIdleTimeout)
    {
        m_poolIdleTimeout = poolIdleTimeout;
    }

    public boolean isPoolIsDisconnectAfterUsage()
    {
        return m_poolIsDisconnectAfterUsage;
    }

    public void setPoolIsDisconnectAfterUsage(boolean poolIsDisconnectAfterUsage)
    {
        m_poolIsDisconnectAfterUsage = poolIsDisconnectAfterUsage;
    }

    public long getPoolQueueWaitTimeout()
    {
        return m_poolQueueWaitTimeout;
    }

    public void setPoolQueueWaitTimeout(long poolQueueWaitTimeout)
    {
        m_poolQueueWaitTimeout = poolQueueWaitTimeout;
    }

    public GXSessionType getSessionType()
    {
        return m_sessionType;
    }

    public void setSessionType(GXSessionType sessionType)
    {
        m_sessionType = sessionType;
    }

    public GXStartType getStartType()
    {
        return m_startType;
    }

    public void setStartType(GXStartType startType)
    {
        m_startType = startType;
    }

    /**
     * The path and initial-screen accessors below follow the same pattern: they read or replace
     * the target of the matching final reference.
     */
    public GXIEntityDescriptor getInitializationPath()
    {
        return m_initializationPath.getTarget();
    }

    public void setInitializationPath(GXIEntityDescriptor desc)
    {
        m_initializationPath.setEntityDescriptor(desc);
    }

    public GXIEntityDescriptor getInitialScreen()
    {
        return m_initialScreen.getTarget();
    }

    public void setInitialScreen(GXIEntityDescriptor desc)
    {
        m_initialScreen.setEntityDescriptor(desc);
    }

    public GXIEntityDescriptor getRecyclePath()
    {
        return m_recyclePath.getTarget();
    }

    public void setRecyclePath(GXIEntityDescriptor desc)
    {
        m_recyclePath.setEntityDescriptor(desc);
    }

    public GXIEntityDescriptor getTerminationPath()
    {
        return m_terminationPath.getTarget();
    }

    public void setTerminationPath(GXIEntityDescriptor desc)
    {
        m_terminationPath.setEntityDescriptor(desc);
    }

    public GXIEntityDescriptor getKeepAlivePath()
    {
        return m_keepAlivePath.getTarget();
    }

    public void setKeepAlivePath(GXIEntityDescriptor desc)
    {
        m_keepAlivePath.setEntityDescriptor(desc);
    }

    /**
     * May return null when no size variant has been set; callers tell the variants apart through
     * getType().
     */
    public GXPoolSize getPoolSize()
    {
        return m_poolSize;
    }

    public void setPoolSize(GXPoolSize poolSize)
    {
        m_poolSize = poolSize;
    }

    public long getDelayBetweenLimitedInfos()
    {
        return m_delayBetweenLimitedInfos;
    }

    public void setDelayBetweenLimitedInfos(long delayBetweenLimitedInfos)
    {
        m_delayBetweenLimitedInfos = delayBetweenLimitedInfos;
    }

    @Override
    public String toString()
    {
        // Relies on the descriptor kept by the base entity class; its name becomes the display
        // text.
        return getDescriptor().getName();
    }

    @Override
    public List<GXIReference> getReferred()
    {
        // A new list is built on each call, in a fixed order: connection information set,
        // initialization path, initial screen, keep-alive, recycle, termination. With no links set
        // it is empty, and it holds the live reference objects, not copies.
        List<GXIReference> refs = new ArrayList<GXIReference>();

        // only references that currently point to a target are reported
        if (m_connectionInfoSetRefEntityReference.getTarget() != null)
            refs.add(m_connectionInfoSetRefEntityReference);
        if (m_initializationPath.getTarget() != null)
            refs.add(m_initializationPath);
        if (m_initialScreen.getTarget() != null)
            refs.add(m_initialScreen);
        if (m_keepAlivePath.getTarget() != null)
            refs.add(m_keepAlivePath);
        if (m_recyclePath.getTarget() != null)
            refs.add(m_recyclePath);
        if (m_terminationPath.getTarget() != null)
            refs.add(m_terminationPath);
        return refs;
    }

}
