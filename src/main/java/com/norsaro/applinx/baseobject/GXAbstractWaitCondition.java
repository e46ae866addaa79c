package com.norsaro.applinx.baseobject;

/**
 * This class represents basic parameters on which we can wait
 */
public abstract class GXAbstractWaitCondition implements GXIWaitCondition {

    /**
     * For serialization between versions.
     */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Maximum total time to wait before the condition counts as failed.
	 */
	private long m_timeout;
	/**
	 * Interval between two checks of the condition.
	 */
	private long m_flicker;
	
	/**
	 * Timeout and flicker are stored as given; their unit and range are not checked here.
	 */
	protected GXAbstractWaitCondition(long timeout, long flicker) {
		m_timeout = timeout;
		m_flicker = flicker;
	}
	
    /**
     * Return the max time to wait for the wait condition to 
     * be fulfilled.
     *
     * @return the max time to wait for the wait condition to 
     * be fulfilled.
     */
	public long getTimeout() {
		return m_timeout;
	}
   
    /**
     * Set the timout for the wait condition. Once the timeout 
     * passes the wait condition is said to have failed.
     *
     *
     * @param timout the new timeout
     */
	public void setTimeout(long timout) {
		m_timeout = timout;
	}

    /**
     * Return the time between two consecutive checks for the
     * wait condition.
     * 
     * @return the flicker value
     */
	public long getFlicker() {
		return m_flicker;
	}
	
    /**
     * Set the flicker value, the time between two consecutive checks
     * for the wait condition.
     *
     * @param flicker the new flicker from now on
     */
	public void setFlicker(long flicker) {
		m_flicker = flicker;
	}
}
