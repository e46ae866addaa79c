package com.norsaro.util;

import java.util.concurrent.TimeUnit;

/**
 * A timer.
 */
public class GXTimer
{
    /**
     * The start time in nano.
     */
    private long m_start;
    
     /**
     * The end time in nano.
     */
    private long m_end;
    
    /**
     * Creates a new timer.
     */
    public GXTimer()
    {
        // Zero marks not started; see isStarted.
        reset();
    }
    
    /**
     * Starts the clock.
     */
    public void start()
    {
       m_start = System.nanoTime();
    }
    
    /**
     * Ends the timer.
     */
    public void end()
    {
        m_end = System.nanoTime();
    }
    
    /**
     * @return
     *      the duration between end and star in milli.
     */
    public long duration()
    {
        // Ending before starting, or not starting at all, gives a value measured from zero.
        return TimeUnit.NANOSECONDS.toMillis(m_end - m_start);
    }
    
    /**
     * Resets the times.
     */
    public void reset()
    {
        m_start = 0;
        m_end = 0;
    }
    
    /**
     * 
     * @return 
     *      <code>true</code> if started, 
     *      <code>false</code> otherwise.
     */
    public boolean isStarted()
    {
        // Uses zero as not started; System.nanoTime can legally be zero or negative, which would
        // then read as not started.
        return m_start > 0;
    }
    
    /**
     * Checks if the time passed since the begine of the 
     * timer exceeds the timeout. This is used
     * when the end time is not explicitly set.
     * @param timeout
     *      the timeout in milli.
     * @return 
     *      <code>true</code> if timeout occured, false otherwise.
     */
    public boolean hasExpired(long timeout)
    {
        // Compares strictly against the timeout, so an elapsed time equal to the timeout is not
        // expired.
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - m_start) > timeout;
    }
}
