package com.norsaro.applinx.server.core.services;

import com.norsaro.util.recycle.Stoppable;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is responsible for managing the state of host connections.
 * Host Connections can be in one of the following states:
 * <ul>
 *  <li> Active - connected to the host and running paths
 *  <li> Initializing - being initialized
 *  <li> Ready  - connected to the host
 *  <li> Broken - not clear how to connect. history can be reset, and they can become ready
 *  <li> Keep Alive
 *  <li> Recycle
 *  <li> Terminating
 * </ul>
 *
 * Moving a connection between states is only done by the container. The accessors and management
 * mechanisms are implemented also by the container.
 */
public interface GXIConnectionContainer
{
    public void reset();

    /**
     * Status codes are not in lifecycle order: READY is 0 and IN_USE is 1, so compare against the
     * named constants rather than by numeric range.
     */
    public static final int STATUS_INIT                = 2;
    public static final int STATUS_READY               = 0;
    public static final int STATUS_IN_USE              = 1;
    public static final int STATUS_RECYCLE             = 4;
    public static final int STATUS_KEEPALIVE           = 5;
    public static final int STATUS_TERMINATE           = 6;
    public static final int STATUS_BROKEN              = 3;

    public boolean removeConnection(int hostsession_id);
    /**
     * The source names the Stoppable that requested the transition, so the container can tell who
     * moved the session.
     */
    public boolean setStatus(GXIHostSession session, int status, Stoppable source);

    /**
     * Reliably retrieves next host connection ready for use that is not assigned to any user,
     * and assigns it to the requesting user.
     * @return next ready connection, null if no such connection exists
     */
    public GXConnectionContext getAndLockReadyConnection();
    public boolean breakConnection(int guid, String reason);
    public Enumeration getAllKeys();
    public Enumeration getAllConnections();
    /**
     * The Clone methods return copies, which callers may iterate while the container keeps
     * changing state.
     */
    public Vector getAllReadyClone();
    public Vector getAllBrokenClone();
    public GXConnectionContext getConnectionContext(int key);
    public int getNumberOfInitializing();
    public int getNumberOfRecycling();
    public int getNumberOfKeepAlive();
    public int getNumberOfTerminating();
    public int getNumberOfBroken();
    public int getNumberOfReady();
    public int getNumberOfActive();
    public int getNewConnectionCount();
    public int getNumberOfConnections();
    public int getHistoryMaxActive();
    public int getHistoryActiveCount();
    public int getHistoryMaxConnections();
}
