package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIWaitHostQuietExecuter;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.emulation.GXIOIA;
import com.norsaro.emulation.GXIOIAListener;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIPresentationSpace;
import com.norsaro.emulation.printer.GXIPrinterHostConnection;
import com.norsaro.util.GXLog;

public class GXOIAListener extends GXAbstractApplicationObject implements
			GXIOIAListener, GXIWaitHostQuietExecuter {
	private GXIOIA m_oia = null;
	private GXAbstractHostConnection m_conn;
    private com.norsaro.emulation.GXIHostConnection m_hostConn;
	private GXIPresentationSpace m_ps;
	
    // used by synchronization methods
    private GXTOIAWaitEvent activeWait = null;

    /**
     * Base for the single active wait. notifyEvent and notifyStop run on the OIA listener
     * callbacks, set the outcome flag and wake every thread waiting on m_oia. The waiter reads the
     * flag after wait() returns.
     */
    private abstract class GXTOIAWaitEvent {
        protected boolean waitCondMet = false;
        protected boolean notified = false;
        public void notifyEvent() {
            // just notify that the wait condition was met
            waitCondMet = true;
            notified = true;
            wakeUp();
        }

        public void notifyStop() {
            // just notify that the wait condition was not met(host disposed)
            waitCondMet = false;
            notified = true;
            wakeUp();
        }
    }

    /**
     * With a sequence given, it also completes once the screen sequence moves past that value.
     * Without one, it completes only when the host is quiet.
     */
    private class GXTOIAWaitForInputEvent extends GXTOIAWaitEvent {
        private boolean m_waitForSysUnlock = true;
        private int m_lastSeq;

        public GXTOIAWaitForInputEvent(int lastSeq) {
            m_waitForSysUnlock = false;
            m_lastSeq = lastSeq;
        }

        public GXTOIAWaitForInputEvent() {
            // just wait for system unlock
        }

        public void notifyEvent() {
            // if the host is quiet, or (when not only waiting for system unlock)
            // the screen sequence has advanced
            if ((isHostQuiet())
                    || (!m_waitForSysUnlock && m_lastSeq < m_hostConn.getSeqScreenNumber()))
                // notify regularly
                super.notifyEvent();
        }
    }

    /**
     * Completes only when both conditions hold: the host is quiet and the sequence has reached the
     * target. A new screen that is still locked does not end the wait.
     */
    private class GXTOIAWaitForSeqEvent extends GXTOIAWaitEvent {
        private int m_targetSeq;

        public GXTOIAWaitForSeqEvent(int targetSeq) {
            m_targetSeq = targetSeq;
        }

        public void notifyEvent() {
            // if host is quiet and the current seq is equal or greater than the
            // targeted one
            if ((isHostQuiet())
                    && (m_targetSeq <= m_hostConn.getSeqScreenNumber()))
                // notify regularly
                super.notifyEvent();
        }
    }
    
    private class GXTOIAWaitForPrinterReadyEvent extends GXTOIAWaitEvent {
        public void notifyEvent() {
            // notify only once the printer is ready
            if (isPrinterReady())
                super.notifyEvent();
        }
    }
    
    private class GXTOIAWaitForPrinterBusyEvent extends GXTOIAWaitEvent {
        public void notifyEvent() {
            // notify only once the printer is busy
            if (isPrinterBusy())
                super.notifyEvent();
        }
    }

	
	public GXOIAListener(GXAppl appl , GXAbstractHostConnection conn) {
		super(appl);
		m_conn = conn;
	}
	
	
	/**
	 * Detaches from any earlier OIA before attaching to the new connection's, so this listener is
	 * never registered on two OIAs.
	 */
	public void setHostConnection(com.norsaro.emulation.GXIHostConnection hostConn) {
		if(m_oia != null){
			m_oia.removeOIAListener(this);
			m_oia = null;
            m_hostConn = null;
		}
        m_hostConn = hostConn;
		m_oia = hostConn.getOIA();
		m_oia.addOIAListener(this);
	}

	/**
	 * Notifications are dropped when no wait is active. A caller must therefore check the
	 * condition itself before it waits.
	 */
	public void onOIAChanged() {
		if (activeWait != null)
			activeWait.notifyEvent(); 
	}


    /**
     * The host is gone, so the pending wait is released and reports that its condition was not
     * met.
     */
    public void onEmulationDisposed() {
        if (activeWait != null)
            activeWait.notifyStop();
    }

    private boolean isPrinterError() {
        return m_oia.isPrinterError();
    }
    
    private boolean isPrinterReady() {
        return m_oia.isPrinterReady();
    }
    
    private boolean isPrinterBusy() {
        return m_oia.isPrinterBusy();
    }
    /**
     * Waits for the printer to become busy and then ready again, and checks
     * that a print job has ended.
     * 
     * @param timeLimit
     * @return true if the job ended within timeLimit
     */
    public boolean WaitForPrinterEndOfJob(long timeLimit) {
    	boolean condMet = false;
    	
    	// a job that has already ended and was not yet retrieved is reported at once
    	if (((GXIPrinterHostConnection)m_hostConn).isJobEndedAndNotRetrieved())
    	{
    		condMet = true;
    
    		return condMet;
    	}
    	    	
    	long timeBeforeFirstCond = System.currentTimeMillis();
    	
        if (isPrinterBusy()) {
        	condMet = true;
        } else {
            GXTOIAWaitEvent busyEvent = new GXTOIAWaitForPrinterBusyEvent();
            condMet = waitOnOIA(busyEvent, timeLimit);
        }

        // reduce the timeLimit by the time spent waiting for busy
        long timeSpentOnFirstCond = System.currentTimeMillis()
                                    - timeBeforeFirstCond;
        // For example, with timeLimit 5000 and 1200 ms spent waiting for busy, 3800 ms remain for
        // the ready wait.
        if (timeLimit != -1)
            timeLimit -= timeSpentOnFirstCond;
        if (condMet && (timeLimit > 0 || timeLimit == -1))
        	condMet = WaitForPrinterReady(timeLimit);
        else
        	condMet = false;
        
        // Being ready is not enough. The connection must also report an ended job that has not
        // been retrieved.
        if (condMet && !((GXIPrinterHostConnection)m_hostConn).isJobEndedAndNotRetrieved()){
        	condMet = false;
        }

        return condMet;
    }
    
    /**
     * If a call to this method waits until the printer is ready, it is the 
     * callers responsibility to reset the connection printer's property and 
     * check the printer return code etc.
     * 
     * @param timeLimit
     * @return are we ready before timeLimit or not.
     */
    public boolean WaitForPrinterReady(long timeLimit) {
        boolean condMet = false;
        
        if (isPrinterReady()) {
            condMet = true;
        } else {
            // A printer in error is not waited on and gives false at once.
            if (isPrinterError())
            	condMet = false;
            else
            {
                // we will have to wait for printer ready
                GXTOIAWaitEvent newEvent = new GXTOIAWaitForPrinterReadyEvent();
                condMet = waitOnOIA(newEvent, timeLimit);
            }
        }

		return condMet;
    }

    /**
     * For a session connection, the display must also have changed.
     * 
     * @return <code>true</code> if the host is quiet.
     */
    private boolean isHostQuiet() {
        // Quiet means the OIA reports quiet. For a GXTSession, the display must also have changed
        // since the last screen.
        return ((m_oia.isHostQuiet()) && (!(m_hostConn instanceof GXTSession) || (((GXTSession)m_hostConn).isDisplayChanged())));
    }

    private boolean waitForInput(long timeLimit, boolean returnLockedScreen) {
    	
    	if (GXLog.isTraceEnabled(this))
    		GXLog.trace(this,
    				"waitForInput(" + timeLimit + "," + returnLockedScreen + 
    				")" + " \tisHostQuiet : " + m_oia.isHostQuiet());
    	
    	if (isHostQuiet()) {
            return true;
        }
    	
    	GXTOIAWaitEvent newEvent = null;
        if (returnLockedScreen) 
        	// wait for next sequential change.
        	newEvent = new GXTOIAWaitForInputEvent(m_hostConn.getSeqScreenNumber());
        else
        	// if we don't want to return locked screen just wait for 
        	// system unlock and flicker check.
			newEvent = new GXTOIAWaitForInputEvent();
        
        return waitOnOIA(newEvent, timeLimit);
    }

    /**
     * Returns 0 if the target sequence is already reached or is reached in time, and 3001 on
     * timeout.
     */
    public int waitForSeq(long timeLimit, int targetSeq) {
        // Holding m_oia while the sequence is checked means a change cannot slip in between the
        // check and the wait.
        synchronized(m_oia) {
            if (targetSeq <= m_hostConn.getSeqScreenNumber())
			    return 0;
            GXTOIAWaitForSeqEvent newEvent = new GXTOIAWaitForSeqEvent(targetSeq);

            if (waitOnOIA(newEvent, timeLimit))
                return 0;
            else
                return 3001;
        }
    }

    /** 
     * @inheritDoc
     */
    public int waitHostQuiet(long waitFlicker, long waitTimeout) {
        // wait for host quietness and don't return locked screen
        // call  waitHostQuiet with blankScreenTimeout = 0
        return waitHostQuiet(waitFlicker, waitTimeout, 0, false);
    }

    /**
     * Waits for system unlock and flicker, then keeps waiting for a new screen
     * while the screen is empty or the attention key was sent last, up to
     * blankScreenTimeout.
     */
    public int waitHostQuiet(long waitFlicker, long waitTimeout, long blankScreenTimeout, boolean returnLockedScreen) {
        synchronized (m_oia) {
            int rc;
            
            if ((rc = waitForSysUnlockAndFlicker(waitFlicker, waitTimeout, 
            			returnLockedScreen)) != 0) 
                return rc;
            
        	int startSeqScreenNumber = m_hostConn.getSeqScreenNumber();
        	// The blank-screen budget is counted from the tick of the latest screen, not from this
        	// call. For example, with blankScreenTimeout 3000 and a screen that arrived 1000 ms
        	// ago, 2000 ms remain.
        	long remainingBlankScreenTimeout = blankScreenTimeout - (System.currentTimeMillis() - m_hostConn.getSeqScreenNumberTick());
        	// Waiting continues while the screen is empty, or while an attention key was sent and
        	// no new screen has come since. Failures inside the loop are ignored and the method
        	// still returns 0.
        	while ((remainingBlankScreenTimeout > 0) && (inputIsEmptyScreen() || (isAttnKeySentLast() && (startSeqScreenNumber == m_hostConn.getSeqScreenNumber())))) {
        		waitForSeq(remainingBlankScreenTimeout, m_hostConn.getSeqScreenNumber() + 1);
        		waitForSysUnlockAndFlicker(waitFlicker, waitTimeout, returnLockedScreen);
        		remainingBlankScreenTimeout = blankScreenTimeout - (System.currentTimeMillis() - m_hostConn.getSeqScreenNumberTick());
        	}
        	
        	return 0;
        }
    }

    /**
     * Returns 0 when quiet, 3001 on timeout, 5018 when the connection status is 2, and 5013 when
     * interrupted during the flicker wait.
     */
    private int waitForSysUnlockAndFlicker(long waitFlicker, long waitTimeout, boolean returnLockedScreen) {
        long startTick = System.currentTimeMillis();
        boolean quiet = false;
        while (!quiet) {
            //wait for system lock timeout
            if (!waitForInput(waitTimeout, returnLockedScreen)) {
            	// When no screen has arrived yet (sequence 0), the warning is neither logged nor
            	// set on the connection.
            	if (m_hostConn.getSeqScreenNumber() != 0) {
	                GXLog.warning(this, "Wait Host Quiet failed: waitTimeout = "
	                        + waitTimeout + ", returnLockedScreen = "
	                        + returnLockedScreen);
	
	                if (m_conn != null) {
	                    m_conn.setWarningCode(3001);
	                    m_conn.setWarningMessage("Wait for host screen failed");
	                }
            	}

                return 3001;
            }
            if (m_hostConn.getConnectionStatus() == 2) {
                return 5018;
            }
            
            // Without a flicker period, the first unlock counts as quiet.
            quiet = true;

            // for the flicker support we just test that the seq number
            // hasn't changed
            if (waitFlicker > 0) {
                try {
                    quiet = waitFlicker(waitFlicker);
                } catch (InterruptedException ie) {
                    return 5013;
                }
            }
            
            // if for some reason we are still not quiet and we have exceeded
            // our wait timeout return no input.
            if (!quiet && waitTimeout > 0
                    && System.currentTimeMillis() - startTick >= waitTimeout) {
                if (m_conn != null) {
                    m_conn.setWarningCode(3001);
                    m_conn.setWarningMessage("Wait for host screen failed");
                }

                return 3001;
            }
        }

        return 0;
    }

    private boolean inputIsEmptyScreen() {
    	boolean empty = m_ps.inputIsEmptyScreen();
    	return (empty);
	}
    
    /**
     * The screen counts as stable once waitFlicker ms pass from the last screen's tick with no new
     * sequence. The caller must hold m_oia, which wait() requires.
     */
    private boolean waitFlicker(long waitFlicker) throws InterruptedException {
        int lastSeqScreenNumber = m_hostConn.getSeqScreenNumber();
        
        long remainingWaitTick = waitFlicker - (System.currentTimeMillis() - m_hostConn.getSeqScreenNumberTick());
        while(remainingWaitTick > 0) {
    		m_oia.wait(remainingWaitTick);	        	
    		remainingWaitTick = waitFlicker - (System.currentTimeMillis() - m_hostConn.getSeqScreenNumberTick());
    		if(lastSeqScreenNumber != m_hostConn.getSeqScreenNumber())
    			return false;	        		
        }
        
        return true;
    }

    private boolean isAttnKeySentLast(){
    	
    	boolean isAttn = m_ps.isLastKeyAttn();    	
    	return isAttn;
    }

    /**
     * Called from the OIA listener thread. Taking the same monitor that the waiters hold is
     * required before notifyAll.
     */
    private void wakeUp() {
        synchronized (m_oia) {
            m_oia.notifyAll();
        }
    }

    /**
     * Wait for timeLimit or forever if it is <code>-1</code>, with newEvent
     * as the active wait event.
     * 
     * @param timeLimit
     * @return true if wait condition was met.
     */
    private boolean waitOnOIA(GXTOIAWaitEvent newEvent, long timeLimit) {
        boolean waitCondMet = false;
        
        synchronized (m_oia) {
            activeWait = newEvent;
            
            try {
                // wait until the wait condition was met.
            	long deadline = System.currentTimeMillis() + timeLimit;
            	while (!newEvent.notified) {
            		if (timeLimit == -1 || timeLimit == 0)
            			m_oia.wait();
            		else {
            			long remaining = deadline - System.currentTimeMillis();
            			if (remaining <= 0)
            				break;
            			m_oia.wait(remaining);
            		}
            	}
            	
                activeWait = null;
                waitCondMet = newEvent.waitCondMet;
            } catch (InterruptedException ex) {
                activeWait = null;
                Thread.currentThread().interrupt();
                GXLog.info(this, "Wait for Oia interrupted");
            } 

          }
        
        return waitCondMet;
    }

    public void setPresentationSpace(GXIPresentationSpace ps){
		m_ps = ps;
    }
}
