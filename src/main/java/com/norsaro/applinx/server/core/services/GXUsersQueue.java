package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.runtime.GXLicenseException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A queue of users waiting for a specific connection.
 */
public class GXUsersQueue
{
	/**
	 * All queue changes that must be atomic with a check are made inside synchronized (m_queue);
	 * the concurrent queue only covers lone reads such as size().
	 */
	private Queue<GXISessionClient> m_queue = new ConcurrentLinkedQueue<GXISessionClient>();
	private GXISessionClientLimitation m_limitation;
	private QueueMaintenance m_maintainer;
	
	private int m_historyConnectWaitsCount = 0;
	private int m_userTimeoutCount = 0;
	private long m_totalWaitTime = 0;
	private long m_maxWaitingTime = 0;
	/**
	 * Also the maintainer's sleep period, so timed-out users stay at the head for at most about
	 * one timeout before removal.
	 */
	private long m_waitTimeout; // milliseconds

	// A limitation checker for session clients.
	public interface GXISessionClientLimitation
	{
		public abstract boolean canBeServed(GXISessionClient client); 
		
		public GXIHostSession getReadyHostSession(GXISessionClient client) throws GXLicenseException;
	}
	
    /**
     * Constructor for GXUsersQueue
     * 
     * @param waitTimeout The waiting timeout for the queue.
     * @param limitation The limitation checker for waiting clients.
     * @param selfMaintain Should start users queue activity maintainer.
     * 
     */
    public GXUsersQueue(long waitTimeout, GXISessionClientLimitation limitation, boolean selfMaintain)
    {
        m_waitTimeout = waitTimeout;
        m_limitation = limitation;
		if (selfMaintain)
        	m_maintainer = new QueueMaintenance(m_waitTimeout);
    }
	
	/**
	 * This thread periodically removes timed-out waiting users
	 * from the head of the queue.
	 */
	private class QueueMaintenance extends Thread
	{
		private long m_sleepTime;
		private boolean m_isSleeping;

		public QueueMaintenance(long sleepTime)
		{
			m_sleepTime = sleepTime;
			m_isSleeping = false;
			// Daemon thread, so it never keeps the JVM alive; the infinite loop only ends with the
			// process.
			setName("maintain_rpc_pool_queue");
			setDaemon(true);
			setPriority(2);
			start();
		}

		public boolean isSleeping()
		{
			return m_isSleeping;
		}

		@Override
		public void run()
		{
			for (;;)
			{
				maintain();
				try
				{
					// The flag lets wakeMaintenance interrupt only a sleep, not a maintain() pass
					// that is running.
					m_isSleeping = true;
					sleep(m_sleepTime);
				}
				catch (InterruptedException ie)
				{
				}
				m_isSleeping = false;
			}
		}
	}

	/**
     * Send wake up notification to the first client in the queue that can be served. 
     */
	public void wakeNextWaitingClient()
    {
		// Lock the queue so no one else can interfere.
        synchronized (m_queue)
        {
        	// Skips clients that timed out or that the limitation cannot serve, so one blocked
        	// client at the head does not stall those behind it.
        	GXISessionClient clientToWake = getClientToWake(); 
        	if (clientToWake == null) // no one to wake.
        		return;
        	// notify() needs the client's monitor; the lock order is always queue first, then
        	// client, the same as nowhere else taking them the other way.
        	synchronized (clientToWake)
        	{
        		// Client to wake, remove from queue, notify, and update metrics.
        		m_queue.remove(clientToWake);
        		clientToWake.notify();
        		updateMetrics(clientToWake);
        	}
        }
    }
    
	/**
	 * Get the next client to be waked from the queue and waiting.
	 * 
	 * @return The client, or null if no one can be waked at all.
	 */
    private GXISessionClient getClientToWake()
    {
        Iterator<GXISessionClient> siter = m_queue.iterator();
        GXISessionClient client = null;
        boolean isFound = false;
        while (!isFound && siter.hasNext())
        {
            client = siter.next();
            if (shouldWakeClient(client))
                isFound = true;
        }
        return isFound ? client : null;
    }

    /**
     * Check if current client should be woken up. 
     * Checks for time-out and match for next connection.
     * 
     * @param waitingClient The client to check.
     * @return true if client should be woken up.
     */
	private boolean shouldWakeClient(GXISessionClient waitingClient)
	{
		return (!waitingClient.hasWaitedEnoughForConnection() && canUserBeServed(waitingClient));
	}

    /**
     * Returns true if client is limited, can be served by a limitation
     * 
     * @param waitingClient The client to be examined.
     * @return true if the user can be served.
     */
	private boolean canUserBeServed(GXISessionClient waitingClient)
	{
        return ((m_limitation == null) ? true : m_limitation.canBeServed(waitingClient));
	}

	/**
	 * Wait client limited by full number of connection. 
	 * 
	 * @param user Specific client to be waited.
	 * @param waitTime Time to wait in milliseconds.
	 * @return Time left to wait in milliseconds.
	 */
	private long waitUntilUserNotifiedOrTimedOut(GXISessionClient user, long waitTime)
	{
		if (waitTime == 0)
		{
			// no wait time available. return back
			return 0;
		}
		long startedWaitingTime = System.currentTimeMillis();
		try
		{
			synchronized (user)
			{
				if (m_queue.contains(user))
					user.wait(waitTime);
			}
		}
		catch (InterruptedException ie)
		{
			// ignore exception...
		}
		// Returns the time still left, e.g. 5000 ms given and 1200 ms waited gives 3800; it can go
		// negative when the wait overran.
		return (waitTime - (System.currentTimeMillis() - startedWaitingTime));
	}

    /**
     * Should user keep waiting.
     * 
     * @param user Specific client to be waited.
     * @return true if should continue wait.
     */
	private boolean shouldKeepWaitingForConnection(GXISessionClient user)
	{
		// Being off the queue means the client was woken or removed by maintain(), so waiting
		// stops either way.
		return (!user.hasWaitedEnoughForConnection() && m_queue.contains(user));
	}

	/**
	 * Handle time out of specific user. This include:
	 * 1. Count the time-out.
	 * 2. Remove from the queue.
	 * 3. Throw a time-out exception.
	 * 
	 * @param user The user.
	 * @throws GXServiceException
	 */
	private void handleUserHasWaitedEnough(GXISessionClient user) throws GXServiceException
	{
		// Not the queue's lock: the caller may hold the client's monitor, and the queue lock is
		// always taken before a client's.
		synchronized (this)
		{
			m_userTimeoutCount++;
		}

		m_queue.remove(user);

		throw new GXServiceException("Service connection timeout", null, GXResponseCodes.ERROR_SERVICE_CONNECTION_TIMEOUT_EXPIRED);
	}

	protected void updateMetrics(GXISessionClient waitingClient)
	{
            long waitingTime = waitingClient.howLongWaitedForConnection();

            // Add the time this user waited, but limit it by max waiting time.
            m_totalWaitTime += Math.min(waitingTime, m_waitTimeout);

            // User history connection wait even if he has already timed out.
            m_historyConnectWaitsCount++;

            // Update max waiting time for users who did not time out.
            if (!waitingClient.hasWaitedEnoughForConnection())
                m_maxWaitingTime = Math.max(m_maxWaitingTime, waitingTime);
	}

	public void resetTimeout(long waitTimeout)
	{
		// Resets all statistics together so averages and percentages are never mixed across
		// different timeouts.
		m_waitTimeout = waitTimeout;
		m_historyConnectWaitsCount = 0;
		m_userTimeoutCount = 0;
		m_totalWaitTime = 0;
		m_maxWaitingTime = 0;
	}	

	public boolean isEmpty()
	{
		return m_queue.isEmpty();
	}

	/**
	 * Check first for ready host-session if queue is empty,
	 * otherwise queue the user and wait for notify/time out.
	 * 
	 * @param user
	 * @return Ready host-session.
	 * @throws GXLicenseException 
	 */
	public GXIHostSession checkForReadyHostSessions(GXISessionClient user) throws GXLicenseException
	{
        // Lock the queue so no other threads can interfere.
        synchronized (m_queue)
        {
        	// A ready session is only handed out directly when nobody is queued, so new users
        	// cannot jump ahead of waiting ones.
        	if (isEmpty())
        	{
        		// If empty - try to find a ready host-session.
            	GXIHostSession hostSession = null;
                // Throws NullPointerException when the queue was built with a null limitation.
                hostSession = m_limitation.getReadyHostSession(user);
            	if (hostSession != null)
            	{
            		// Got ready session. Return it, and do not queue the user.
            		return hostSession;
            	}
        	}
        	
        	// No sessions ready - so queue the user.
            addUserToQueue(user);
        }
		return null;
	}	

	public void addUserToQueue(GXISessionClient user)
	{
		// The client's deadline is set from the current timeout before it can be seen by wakers or
		// maintain().
		user.setHowLongToWaitForConnection(m_waitTimeout);
		// Queue the user.
		m_queue.add(user);
	}

	public int size()
	{
		return m_queue.size();
	}

	public int getNumberOfWaitedUsers()
	{
		return m_historyConnectWaitsCount;
	}

	public long getMaxWaitingTime()
	{
		return m_maxWaitingTime;
	}

	public int getNumberOfTimeouts()
	{
		return m_userTimeoutCount;
	}

	public int getWaitingUsersPercentage(int sessionsCount)
	{
            // Counts users still queued as well as past waits; e.g. 3 past, 1 queued, 8 sessions
            // and 2 timeouts gives 4*100/10 = 40.
            int allWaitCount = m_historyConnectWaitsCount + m_queue.size();
            int reply = 0;
            int totalConnects = sessionsCount + m_userTimeoutCount;
            if (totalConnects > 0)
                reply = ((100 * allWaitCount) / (totalConnects));
            else
                reply = allWaitCount == 0 ? 0 : 100; // just in case (if pool created with 0 sessions...).
            return reply;
	}

	public long getAverageWaitingTime()
	{
		if (m_historyConnectWaitsCount > 0)
		{
			return m_totalWaitTime / m_historyConnectWaitsCount;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Start waiting of user as long as it can be waited.
	 * 
	 * @param user The user to wait.
	 * @throws GXServiceException
	 */
	public void startWaiting(GXISessionClient user) throws GXServiceException
	{
		long waitTime = m_waitTimeout;
		while (shouldKeepWaitingForConnection(user))
		{
			// A zero timeout makes the helper return at once, so the loop only ends when the
			// client times out or leaves the queue.
			waitTime = waitUntilUserNotifiedOrTimedOut(user, waitTime);
		}
		// check if user has been timed-out.
		if (user.hasWaitedEnoughForConnection())
		{
			handleUserHasWaitedEnough(user);
		}
	}

	public void maintain()
	{
		// Lock the queue so no one else can interfere.
        synchronized (m_queue)
        {
        	while (!m_queue.isEmpty())
        	{
        		GXISessionClient client = m_queue.peek();
        		if(client.hasWaitedEnoughForConnection())
        		{
                    // A client removed here counts the full timeout toward total wait time but not
                    // toward the wait count used for the average.
                    m_totalWaitTime += m_waitTimeout;
                    m_queue.poll();
        		}
        		else
        		{
        			// No more clients to remove.
        			break;
        		}
        	}
        }
	}

    public Collection<GXISessionClient> getUsers()
    {
        // The live queue is returned, not a copy, so callers see later changes.
        return m_queue;
    }
    
	public void wakeMaintenance()
	{
		if (m_maintainer != null && m_maintainer.isSleeping())
		{
			m_maintainer.interrupt();
		}
	}
}
