package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIWaitHostQuietExecuter;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCursor;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitText;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.emulation.display.GXIPresentationSpace;
import com.norsaro.emulation.display.GXIScreenListener;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;

public class GXScreenListener extends GXAbstractApplicationObject implements GXIScreenListener{


	/**
	 * This class is the listener for changes in the PS.
	 * It provides functionality to wait on particular events.
	 */

	/**
	 * No timeout interval. Wait for ever.
	 */
	public static final int NO_TIMEOUT = -1;

	/**
	 * The PS object
	 */
	private GXIPresentationSpace m_ps;

	
	private boolean m_isScreenChanged;
	private boolean m_isEmulatorDisposed;
	private final GXIWaitHostQuietExecuter m_waitHostQuietExecuter;
	private final GXTScreenReco m_screenReco;
	private final GXISessionObject m_sessionObject; 
	private Object m_synchronizationObject;
	
	/**
	 * Creates an instance of this class
	 * @param waitHostQuietExecuter Host quiet executer to wait on host async activity
	 * @param appl Application
	 * @param language Session locale
	 * @param screenDirectionRTL Session Display Direction
	 * @param hostType host type
	 * @param screenRecognizer An objct that knows how to recognize a screen
	 * @param windowIdentifier object that knows how to identify the current 3270 window
	 * @param sessionObject the session object
	 */
	public GXScreenListener(GXIWaitHostQuietExecuter waitHostQuietExecuter, GXAppl appl, 
			int language, boolean screenDirectionRTL, int hostType, GXScreenRecognizer screenRecognizer, 
			GXHostWindowHandler windowIdentifier, GXISessionObject sessionObject) {
		super(appl);
		m_isScreenChanged = false;
		m_ps = null;
		m_isEmulatorDisposed = false;
		m_synchronizationObject = null;
		m_sessionObject = sessionObject;
		m_waitHostQuietExecuter = waitHostQuietExecuter;
		m_screenReco = new GXTScreenReco(language, screenDirectionRTL, hostType, screenRecognizer, windowIdentifier); 		
	}

	/**
	 * Set the PS and set this instance as its listener
	 * @param ps
	 * 			The PS to attach to
	 */
	public void setPresentationSpace(GXIPresentationSpace ps)
	{
		if(m_ps!=null)
		{
			m_ps.removeScreenListener(this);
			m_ps=null;
			m_synchronizationObject=null;
		}
		m_ps = ps;
		m_synchronizationObject = m_ps.getSynchronizationObject();
		m_ps.addScreenListener(this);
	}

	
	/** 
	 * Callback from the ghost when the screen changes
	 * @param startPos
	 * @param endPosition 
	 * @param updateType
	 * @see GXIScreenListener#onScreenChanged(GXPosition, GXPosition, int)
	 */
	public void onScreenChanged(GXPosition startPos, GXPosition endPosition, int updateType) 
	{
		// The PS fires this callback under the same monitor that the waiters use, so flag changes
		// and notifyAll are seen by waitOnPS without a lost wakeup. setPresentationSpace must have
		// run first; with no PS attached the monitor is null and this throws.
		synchronized (m_synchronizationObject) 
		{
			if (GXLog.isDebugEnabled(this)) {
				GXLog.debug(this, "onScreenChanged updateType = " + updateType + " startPos = " + startPos + " endPosition " + endPosition);
			}
			// Only update type 1 wakes the waiters. Type 0 clears a pending change. Any other type
			// is logged and ignored, so it never ends a wait.
			if(updateType == 1) {
				if (GXLog.isDebugEnabled(this)) {
					GXLog.debug(this, "onScreenChanged notifying wait condition");
				}
				m_isScreenChanged  = true;
				m_synchronizationObject.notifyAll();
			}else if(updateType == 0) {
				// Clearing here means a type-1 change that no waiter has read yet is dropped if a
				// type-0 update follows it before any waiter runs.
				m_isScreenChanged  = false;			
			}
		}
	}

	/** 
	 * Callback from the ghost when the emulator is disposed  
	 * @see GXIScreenListener#onEmulationDisposed() 
	 */
	public void onEmulationDisposed() 
	{
		synchronized (m_synchronizationObject) {
			GXLog.debug(this, "onEmulationDisposed called");
			// This flag stays set until the next waitOnPS reads and clears it. A dispose that
			// arrives with no wait in progress therefore makes the next wait return false at once.
			m_isEmulatorDisposed  = true;
			m_synchronizationObject.notifyAll();
		}
	}

	/**
	 * Helper function to wait on OIA
	 * @param timeLimit max wait time in millis
	 * @param flicker - flicker - indicates how many consecutive host quiet notification the listener should wait 
	 * @return
	 * 		true - success, false - time expired 
	 */
	private boolean waitOnOIA(long timeLimit, long flicker)
	{
		//we give the ghost 100 milli just as safety in order to make sure OIA will be updated 
		//and once thread will wakeup it will get updated data.
		
		if(timeLimit!=NO_TIMEOUT)
		{
			// Worked example: a limit of 5000 ms becomes 4900 ms for the host-quiet wait, and a
			// limit of 60 ms becomes 0. NO_TIMEOUT (-1) passes through unchanged so it still means
			// an unbounded wait.
			timeLimit-=100;
			if(timeLimit < 0)
				timeLimit = 0;
		}
		
		// Any return code other than 0 counts as a failure. The caller cannot tell a timeout from
		// any other nonzero result.
		final int rc = m_waitHostQuietExecuter.waitHostQuiet(flicker, timeLimit);
		
		final boolean waitCondMet = (rc == 0);
		
		return waitCondMet;	
	}
	
	/**
	 * Helper function that wait first on PS for some event and only 
	 * then on OIA if doWaitOnOIA is true
	 * @param newEvent - The waiting condition
	 * @param timeLimit max wait time in millis
	 * @param doWaitOnOIA - true to wait on OIA
	 * @param flicker - flicker - indicates how many consecutive host quiet notification the listener should wait 
	 * @return - true for success
	 * @throws InterruptedException 
	 */
	private boolean waitOnPSAndOnOIA(GXTUserWaitEvent newEvent, long timeLimit, boolean doWaitOnOIA, long flicker) throws InterruptedException {
		// The OIA wait receives the full timeLimit again rather than what is left after the PS
		// wait. The total time can therefore reach about twice the limit, minus the 100 ms margin.
		boolean waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
		if(doWaitOnOIA && waitCondMet) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
			GXLog.debug(this, "waitOnOIA returned " + waitCondMet);
		}
		return waitCondMet;
	}
	
	/**
	 * The TheadListener helper
	 * @param event Sets condition for an event.
	 * @param timeLimit TimeLimit in milliseconds for detecting the event
	 * @param flicker flicker 
	 * @return - true for success
	 * @throws InterruptedException 
	 */
	private boolean waitOnPS(GXTUserWaitEvent event, long timeLimit, long flicker) throws InterruptedException
	{
		boolean waitCondMet = false;
		// Every path out of the try block calls onEndWaitOnPS so this call is balanced. On an
		// ordinary exception, onEndWaitOnPS runs twice: once in the catch block and once after it.
		m_ps.onStartWaitOnPS(event.isWaitInvlovingString());
		synchronized (m_synchronizationObject) 
		{
			long startTime = System.currentTimeMillis();
			
			if (GXLog.isDebugEnabled(this)) {
				GXLog.debug(this, "Start waitOnPS wait interval " + timeLimit + " starting at " + startTime);
			}
			try {
				// The loop ends when match() sets waitCondMet, when the emulator is disposed, or
				// when the deadline passes with no pending change. A change that is pending always
				// gets one more match() before the loop can time out.
				while(!event.waitCondMet)
				{
					if(m_isEmulatorDisposed==true)
					{
						if (GXLog.isDebugEnabled(this)) {
							GXLog.debug(this, "waitOnPs emulator disposed");
						}
						event.waitCondMet=false;
						// The dispose flag is consumed here, so only one waiting thread sees a
						// given dispose. Other waiters wake up and keep waiting until their own
						// deadline.
						m_isEmulatorDisposed = false;
						break;
					}

					if(m_isScreenChanged) {
						if (GXLog.isDebugEnabled(this)) {
							GXLog.debug(this, "waitOnPs screen changed");
						}
						event.match();
						// The flag is cleared after the match rather than before, so a change that
						// lands during match() is also missed. This is safe only because the
						// callback needs this same monitor and cannot run until wait() releases
						// it.
						m_isScreenChanged=false;
						continue;
					}
					if (GXLog.isDebugEnabled(this)) {
						GXLog.debug(this, "waitOnPs waiting for screen changes");
					}		
					if(timeLimit == NO_TIMEOUT) {
						if (GXLog.isDebugEnabled(this)) {
							GXLog.debug(this, "waitOnPs waiting for screen changes forever");
						}						
						m_synchronizationObject.wait();
					} else {
						// The deadline is fixed at entry, so spurious wakeups and loop passes do
						// not extend it. Worked example: start at 1000 with a 3000 ms limit,
						// checked at 2500, gives a waitTime of 1500.
						long waitTime = startTime + timeLimit - System.currentTimeMillis();
						if(waitTime > 0) {
							if (GXLog.isDebugEnabled(this)) {
								GXLog.debug(this, "waitOnPs waiting for screen changes wait time: " + waitTime);
							}										
							// Object.wait releases the monitor that the callers of waitForString
							// and similar methods hold, even though it is reentrant. That is what
							// lets onScreenChanged run during the wait.
							m_synchronizationObject.wait(waitTime);
						}
					}
					
					// When the limit is NO_TIMEOUT, this expression is true one millisecond after
					// start. The wait() above only returns on a notify, though, and a notify
					// always sets one of the two flags that the next check reads.
					boolean timeLimitExpired = (startTime + timeLimit - System.currentTimeMillis()) <= 0;
					
					// The loop continues if a change or a dispose is pending, or if time remains
					// after a spurious wakeup. It falls through to break only when time is up and
					// nothing is pending.
					if(m_isScreenChanged || m_isEmulatorDisposed || !timeLimitExpired)
					{
						continue;
					}
					
					/*
					 * We waited the time limit and we got no callback.
					 * So, leave the wait loop.
					 */				
					
					break;
				} //end while

			}catch (InterruptedException interruptedexception) {
				GXLog.warning(this, "waitOnPs interrupted");
				m_ps.onEndWaitOnPS(event.isWaitInvlovingString());
				throw interruptedexception;
			} catch(Exception e) {
				m_ps.onEndWaitOnPS(event.isWaitInvlovingString());
				GXLog.exception(this, e, "Exception in waitOnPS");
			}
			m_ps.onEndWaitOnPS(event.isWaitInvlovingString());
			if (GXLog.isDebugEnabled(this)) {
				GXLog.debug(this, "End waitOnPS wait condition met " + event.waitCondMet);
			}	            
			waitCondMet = event.waitCondMet;
		} //synchronized
		return waitCondMet;
	} // End of wait	
	
		
	public boolean waitForScreen(int[] screenIds, long timeLimit, long flicker, boolean doWaitOnOIA) throws InterruptedException{
		boolean isOneScreenValid = false;
		for (int i = 0; i < screenIds.length; i++) {
			// An id of -1 is always accepted. Unknown ids are logged but do not fail the call as
			// long as at least one other id is valid. With an empty array, the method returns
			// false without waiting.
			if(screenIds[i] != -1 && !m_screenReco.isScreenInScreenTable(screenIds[i]))
				GXLog.error(this, "Cannot wait for Screen " + getScreenNameByIndex(screenIds[i]) + ": screen is not in screens table");
			else
				isOneScreenValid = true;
		}
		if(!isOneScreenValid)
			return false;
		if(doWaitOnOIA) {
			// When OIA waiting is requested, the host is allowed to go quiet first and the screen
			// is checked once. The result of the OIA wait is only logged. A timed-out OIA wait
			// still goes on to the full PS wait below.
			boolean waitCondMet = waitOnOIA(timeLimit, flicker);
			GXLog.debug(this, "waitOnOIA in waitForScreen returned " + waitCondMet);
			GXTUserWaitEvent newEvent = new GXTUserWaitEvent(screenIds);
			// match() is called directly here, outside the PS monitor, unlike the checks inside
			// waitOnPS.
			newEvent.match();
			if(newEvent.waitCondMet){
				GXLog.debug(this, "Returning from waitForScreen, waited only on OIA");
				return true;
			}
		}
		GXTUserWaitEvent newEvent = new GXTUserWaitEvent(screenIds);
		boolean waitCondMet = waitOnPSAndOnOIA(newEvent, timeLimit, doWaitOnOIA, flicker);
		logWaitScreens(screenIds, waitCondMet);
		return waitCondMet;
	}
	
	private void logWaitScreens(int[] screenIds, boolean waitCondMet) {
		if (GXLog.isDebugEnabled(this)) {
			StringBuffer screens = new StringBuffer();
			for (int i = 0; i < screenIds.length; i++) {
				screens.append(getScreenNameByIndex(screenIds[i]));
				if(i < screenIds.length - 1)
					screens.append("/");
			}
			GXLog.debug(this, "After waiting for Screen " + screens + " match=" + waitCondMet);			
		}
	}
	
	public boolean waitWhileScreen(int screenId, long timeLimit, long flicker, boolean doWaitOnOIA) throws InterruptedException
	{
		boolean waitCondMet = false;		
		Screen_Element screen = null;
		boolean isUnidentified = false;
		// Id 0 stands for the unidentified screen. The recognizer's answer is inverted for it, so
		// "while unidentified" ends once the screen is recognized. Id -1 and id 0 both reach
		// isScreen with a null screen.
		if(screenId == 0)
			isUnidentified = true;
		if(screenId != -1 && !isUnidentified) {
			screen = getApplication().getAppResources().getScreen(screenId);		
			if (screen == null)
			{
				GXLog.error(this, "Cannot wait while Screen " + getScreenNameByIndex(screenId) + ": screen is not in screens table");
				return waitCondMet;
			}							
		}
		boolean isWaitScreen = m_screenReco.isScreen(m_ps, screen, m_sessionObject.getCurrentFolder());
		isWaitScreen = isUnidentified ? !isWaitScreen : isWaitScreen;
		if(!isWaitScreen){
			// Here the screen is already gone. With OIA waiting on, success still requires the
			// host to go quiet. Without it, the method returns true at once.
			if(doWaitOnOIA && !waitOnOIA(timeLimit, flicker))
				return false;
			else{
				GXLog.debug(this, "Screen " + getScreenNameByIndex(screenId) + " disappeared without waiting");
				waitCondMet = true;
			}
		}
		if(!waitCondMet){
			GXLog.debug(this, "Waiting while Screen " + getScreenNameByIndex(screenId));
			GXTUserWaitEvent newEvent = new GXTUserWaitEvent(screen, isUnidentified);
			waitCondMet = waitOnPSAndOnOIA(newEvent, timeLimit, doWaitOnOIA, flicker);
			GXLog.debug(this, "After waiting while Screen " + getScreenNameByIndex(screenId) + " match=" + waitCondMet);			
		}		
		return waitCondMet;
	}	

	
	
	/**
	 * @param text
	 * @param pos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param caseSensitive
	 * @return
	 * @throws InterruptedException 
	 */
	
	public boolean waitForString(String text, int pos, long timeLimit, boolean doWaitOnOIA, boolean caseSensitive, long flicker, boolean isAbsolute) throws InterruptedException
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{			
			// The first check and the PS wait share one monitor hold, so a change cannot slip in
			// between the check and the wait. The OIA wait below runs after the monitor is
			// released.
			if(m_screenReco.isTextAt(m_ps, text, pos, caseSensitive, isAbsolute))
			{
			// wow, the string is currently there... 
				waitCondMet = true;				
			}
			if(!waitCondMet) {			
				// The event for the wait uses the three-argument isTextAt form and never passes
				// isAbsolute. A match found later under the default mode can differ from this
				// first check.
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(text, pos, caseSensitive, true);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}
			
		} // synchronized
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}
		return waitCondMet;
	}
	
	
	public boolean waitForString(GXServerWaitText wait, boolean doWaitOnOIA) throws InterruptedException 
	{
		// Positions 0 and 0 are passed, so this overload depends on how isTextInRect treats a zero
		// rectangle. It is not a single-point search.
		return waitForStringInRect(wait.getText(), 0, 0, wait.getTimeout(), doWaitOnOIA, wait.isCaseSensitive(), wait.getFlicker());
	}
	
	
	public boolean waitForString(GXServerWaitText wait, int width,boolean doWaitOnOIA) throws InterruptedException 
	{
		return waitForString(wait.getText(), getPosition(wait.getUpperLeft(), width), wait.getTimeout(), doWaitOnOIA, wait.isCaseSensitive(), wait.getFlicker());
	}
	
	/**
	 * @see #waitForString(String, int, long, boolean, boolean, long, boolean)
	 * @param text
	 * @param pos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param caseSensitive
	 * @param flicker
	 * @return
	 * @throws InterruptedException 
	 */
	public boolean waitForString(String text, int pos, long timeLimit, boolean doWaitOnOIA, boolean caseSensitive, long flicker) throws InterruptedException
	{
		return waitForString(text, pos, timeLimit, doWaitOnOIA, caseSensitive, flicker, false);
		
	}
	
	public boolean waitForStringInRect(GXServerWaitText wait, int width, boolean doWaitOnOIA) throws InterruptedException 
	{
		return waitForStringInRect(wait.getText(), getPosition(wait.getUpperLeft(), width), getPosition(wait.getLowerRight(), width), wait.getTimeout(), doWaitOnOIA, wait.isCaseSensitive(), wait.getFlicker());  
	}

	/**
	 * Waits for string in a certain rectangular position within screen.
	 * @param text
	 * @param startPos
	 * @param endPos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param caseSensitive
	 * @return
	 * @throws InterruptedException 
	 */
	public boolean waitForStringInRect(String text, int startPos, int endPos, long timeLimit, boolean doWaitOnOIA, boolean caseSensitive, long flicker) throws InterruptedException
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{		
			if(m_screenReco.isTextInRect(m_ps, text, startPos,endPos, caseSensitive))
			{
			// wow, the string is currently there... 
				waitCondMet = true;
			}
			if(!waitCondMet) {
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(text, startPos, endPos, caseSensitive, true);
				waitCondMet =  waitOnPS(newEvent, timeLimit, flicker);				
			}
		} // synchronized
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}		
		return waitCondMet;
	}

	public boolean waitWhileString(GXServerWaitText wait, boolean doWaitOnOIA) throws InterruptedException 
	{
		// Positions 0 and 0 are passed the same way as in waitForString(GXServerWaitText,
		// boolean).
		return waitWhileStringInRect(wait.getText(), 0, 0, wait.getTimeout(), doWaitOnOIA, wait.isCaseSensitive(), wait.getFlicker());
	}

	public boolean waitWhileString(GXServerWaitText wait, int width, boolean doWaitOnOIA) throws InterruptedException 
	{
		return waitWhileString(wait.getText(), getPosition(wait.getUpperLeft(), width), wait.getTimeout(), doWaitOnOIA, wait.isCaseSensitive(), wait.getFlicker());
	}

	
	/**
	 * @param text
	 * @param pos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param caseSensitive
	 * @param flicker
	 * @return
	 * @throws InterruptedException 
	 */
	public boolean waitWhileString(String text, int pos, long timeLimit, boolean doWaitOnOIA, boolean caseSensitive, long flicker) throws InterruptedException
	{
			
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{			
		// check that the string was not there at entry
			if(!m_screenReco.isTextAt(m_ps, text, pos, caseSensitive)) 
			{
				waitCondMet = true; 				
			}
			if(!waitCondMet) {			
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(text, pos, caseSensitive, false);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}
		} // synchronized
		
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}		
		
		return waitCondMet;
	}
	
	public boolean waitWhileStringInRect(GXServerWaitText wait, int width, boolean doWaitOnOIA) throws InterruptedException 
	{
		return waitWhileStringInRect(wait.getText(), getPosition(wait.getUpperLeft(), width), getPosition(wait.getLowerRight(), width), wait.getTimeout(), doWaitOnOIA, wait.isCaseSensitive(), wait.getFlicker());
	}

	/**
	 * @param text
	 * @param startPos
	 * @param endPos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param caseSensitive
	 * @param flicker
	 * @return
	 * @throws InterruptedException 
	 */
	public boolean waitWhileStringInRect(String text, int startPos, int endPos, long timeLimit, boolean doWaitOnOIA, boolean caseSensitive, long flicker) throws InterruptedException
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{
			if(!m_screenReco.isTextInRect(m_ps, text, startPos, endPos, caseSensitive)) 
			{
				waitCondMet = true; 				
			}
			if(!waitCondMet) {
				
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(text, startPos, endPos, caseSensitive, false);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}				
		} // synchronized
		
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}				
		return waitCondMet;
	}
	
	public boolean waitForCursor(GXServerWaitCursor wait, int width, boolean doWaitOnOIA) throws InterruptedException
	{
		return waitForCursor(getPosition(wait.getUpperLeft(), width), wait.getTimeout(), doWaitOnOIA, wait.getFlicker());
	}
		
	/**
	 * @param pos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param flicker
	 * @return
	 * @throws InterruptedException 
	 */

	public boolean waitForCursor(int pos, long timeLimit, boolean doWaitOnOIA, long flicker) throws InterruptedException
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{
			if(m_screenReco.isCursorAt(m_ps, pos))
			{
			// wow, the cursor is already at pos ! 
				waitCondMet = true; 				
			}
			if(!waitCondMet) {
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(pos, true);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}
		} // synchronized
		
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}				
		
		return waitCondMet;
	}
	
	public boolean waitForCursorInRect(GXServerWaitCursor wait, int width, boolean doWaitOnOIA) throws InterruptedException
	{
		return waitForCursorInRect(getPosition(wait.getUpperLeft(), width), getPosition(wait.getLowerRight(), width), wait.getTimeout(), doWaitOnOIA, wait.getFlicker());
	}

	
	/**
	 * @param startPos
	 * @param endPos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param flicker
	 * @return
	 * @throws InterruptedException 
	 */
	public boolean waitForCursorInRect(int startPos, int endPos, long timeLimit, boolean doWaitOnOIA, long flicker) throws InterruptedException
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{
			if(m_screenReco.isCursorInRect(m_ps, startPos, endPos))
			{
			// wow, the cursor is already inside the rect !
				waitCondMet = true; 	
			}
			if(!waitCondMet) {
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(startPos, endPos, true);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}
		} // synchronized
		
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}				
		
		return waitCondMet;
	}
	
	public boolean waitWhileCursor(GXServerWaitCursor wait, int width, boolean doWaitOnOIA) throws InterruptedException
	{
		return waitWhileCursor(getPosition(wait.getUpperLeft(), width), wait.getTimeout(), doWaitOnOIA, wait.getFlicker());
	}
		
	/**
	 * @param pos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param flicker
	 * @return
	 * @throws InterruptedException 
	 */

	public boolean waitWhileCursor(int pos, long timeLimit, boolean doWaitOnOIA, long flicker) throws InterruptedException 
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{
			if(!m_screenReco.isCursorAt(m_ps, pos)) 
			{
				// wow, the cursor is already not at pos ! 
				waitCondMet = true; 	
			}
			if(!waitCondMet) {			
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(pos, false);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}
		} // synchronized
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}
		return waitCondMet;
	}
	
	public boolean waitWhileCursorInRect(GXServerWaitCursor wait, int width, boolean doWaitOnOIA) throws InterruptedException
	{
		return waitWhileCursorInRect(getPosition(wait.getUpperLeft(), width), getPosition(wait.getLowerRight(), width), wait.getTimeout(), doWaitOnOIA, wait.getFlicker());
	} 
	
	/**
	 * Positions in the new format are converted to an old linear buffer offset using the screen
	 * width. Positions in the old format already hold that offset in their column field.
	 */
	private int getPosition(GXPosition position, int width){
		int posInBuff = 0;
		if(!GXPositionConverter.isOldPostion(position)){
			posInBuff = GXEmuBridgeUtil.convertNewPositionToOld(position, width);
		}else{
			posInBuff = position.getColumn();
		}
		return posInBuff;
	}
	/**
	 * @param startPos
	 * @param endPos
	 * @param timeLimit
	 * @param doWaitOnOIA
	 * @param flicker
	 * @param isAbsolute
	 * @return
	 * @throws InterruptedException 
	 */

	public boolean waitWhileCursorInRect(int startPos, int endPos, long timeLimit, boolean doWaitOnOIA, long flicker, boolean isAbsolute) throws InterruptedException
	{
		boolean waitCondMet = false;
		synchronized (m_synchronizationObject) 
		{
			// Only this first check honours isAbsolute. The event's later checks in match() always
			// use the default form of isCursorInRect.
			if(!m_screenReco.isCursorInRect(m_ps, startPos, endPos, isAbsolute)) {
				waitCondMet = true; 					
			}
			if(!waitCondMet) {
				GXTUserWaitEvent newEvent = new GXTUserWaitEvent(startPos, endPos, false);
				waitCondMet = waitOnPS(newEvent, timeLimit, flicker);
			}
		} // synchronized
		
		if(waitCondMet && doWaitOnOIA) {
			waitCondMet = waitOnOIA(timeLimit, flicker);
		}		
		return waitCondMet;
	}
	
	public boolean waitWhileCursorInRect(int startPos, int endPos, long timeLimit, boolean doWaitOnOIA, long flicker) throws InterruptedException
	{
		// positions are not absolute by default
		return waitWhileCursorInRect(startPos, endPos, timeLimit, doWaitOnOIA, flicker, false);
	}


	/**
	 * Gets the screen name according to the index
	 * @param index Index of the screen in the appliction screen table
	 * @return String name of the screen
	 */
	protected String getScreenNameByIndex(int index) {
		String result = "";
		Screen_Element screen = getApplication().getAppResources().getScreen(index);
		if(screen != null) {
			String folder = GXElementHandler.getFolderPathFromId(getApplication().getAppResources().getFolders(), screen.getParentIndex());
			// A separator is added only when the folder path lacks a trailing one, so the two
			// never double up.
			if(folder.endsWith("/"))
				result = folder.concat(screen.getName());
			else
				result = folder.concat("/").concat(screen.getName());
		} else {
			// Ids 0 and -1 have reserved names when no screen is stored under them. Any other
			// unknown id yields an empty string.
			if(index == 0)
				result =  "UNKNOWN"; 
			else if(index == -1)
				result = "ANYSCREEN";
		}
		return result;
	}	
	
	
	/**
	 * The flag controls the argument passed to onStartWaitOnPS and onEndWaitOnPS. It is set only
	 * for the two string kinds.
	 */
	public static enum EventTypes {
		EVENT_TYPE_STRING_MATCH("String", true),
		EVENT_TYPE_STRING_IN_RECT("String in Rectangle ", true),
		EVENT_TYPE_CURSOR_MATCH("Cursor", false),
		EVENT_TYPE_CURSOR_IN_RECT("Cursor in Rectangle", false),
		EVENT_TYPE_FOR_SCREENID("Screen Id", false),
		EVENT_TYPE_WHILE_SCREENID("While Screen Id", false);
		

		
		EventTypes(String text, boolean isWaitInvlovingString) {
			this.text = text;
			this.isWaitInvlovingString = isWaitInvlovingString;
		}

		public String toString() {
			return text;
		}
		
		public boolean isWaitInvlovingString() {
			return isWaitInvlovingString;
		}
		
		private String text;
		private boolean isWaitInvlovingString;
	}
	
	
	/**
	 * This class defines a "user wait" event. An event definition consists
	 * of the event type and the parameters for that type.
	 */
	class GXTUserWaitEvent
	{
		/**
		 * This field is read and written only while the PS monitor is held, except in the direct
		 * match() call in waitForScreen.
		 */
		public boolean waitCondMet;
		
		
	/**
	 * Wait while Screen is Current
	 * @param screen
	 */
	public GXTUserWaitEvent(Screen_Element screen, boolean isUnidentified)
	{
		condScreen = screen;
		// A "while screen" wait always compares for inequality. The event is met once the screen
		// stops matching, with the result inverted when m_isUnidentified is set.
		condToCompareEqual = false;
		eventType = EventTypes.EVENT_TYPE_WHILE_SCREENID;
		m_isUnidentified = isUnidentified;
	}
    
	public GXTUserWaitEvent(int[] screenIds)
	{
		condScreens = screenIds;
		condToCompareEqual = true;
		eventType = EventTypes.EVENT_TYPE_FOR_SCREENID;
	}
		
	
	/**	
	 * Wait for String in Rect
	 * Wait for String not in Rect
	 * @param text
	 * @param startPos
	 * @param endPos
	 * @param caseSensitive
	 */
	public GXTUserWaitEvent(String text, int startPos, int endPos, boolean caseSensitive, boolean isCondToCompareEqual)
	{
		condString = text;			// text to test for
		condStartPos = startPos;	// copy the pos as the first char of the text
		condEndPos = endPos;		// copy the end pos as the last char of the text
		condCaseSensitive = caseSensitive;
		condToCompareEqual = isCondToCompareEqual;
		eventType = EventTypes.EVENT_TYPE_STRING_IN_RECT;		
	}
	
	
	/**
	 * Wait for String at
	 * Wait for String not at
	 * @param text
	 * @param pos
	 * @param caseSensitive
	 */
	public GXTUserWaitEvent(String text, int pos, boolean caseSensitive, boolean isCondToCompareEqual)
	{
		condString = text;			// text to test for
		condStartPos = pos;		// copy the pos as the first char of the text
		condCaseSensitive = caseSensitive;
		condToCompareEqual = isCondToCompareEqual;		
		eventType = EventTypes.EVENT_TYPE_STRING_MATCH;
	}
	
				
	/**
	 * Wait for Cursor at
	 * Wait for Cursor not at
	 * @param cursorPos
	 */
	public GXTUserWaitEvent(int cursorPos, boolean isCondToCompareEqual)
	{
		condCursorPos = cursorPos;
		condToCompareEqual = isCondToCompareEqual;
		eventType = EventTypes.EVENT_TYPE_CURSOR_MATCH;
	}

	
	/**
	 * Wait for Cursor in Rect
	 * Wait for Cursor not in Rect
	 * @param startPos
	 * @param endPos
	 */
	public GXTUserWaitEvent(int startPos, int endPos, boolean isCondToCompareEqual)
	{
		condStartPos = startPos;
		condEndPos = endPos;
		condToCompareEqual = isCondToCompareEqual;
		eventType = EventTypes.EVENT_TYPE_CURSOR_IN_RECT;
	}

	public boolean isWaitInvlovingString() {
		return eventType.isWaitInvlovingString();
	}
	 
	/**
	 * Check if Event matach.
	 */
	public void match()
	{
		if (GXLog.isDebugEnabled(this)) {
			GXLog.debug(this, "GXTUserWaitEvent match: " + this);
		}
		
		if(waitCondMet)
			return;
		
		switch (eventType)
		{
			case EVENT_TYPE_WHILE_SCREENID:
			{
				boolean match = m_screenReco.isScreen(m_ps, condScreen, m_sessionObject.getCurrentFolder());
				match = m_isUnidentified ? !match : match;				
				if (! condToCompareEqual && !match)
				{
					// the waited screen is no longer current...
					waitCondMet = true;
					GXLog.debug(this, "wait condition match for event type " + eventType);
					return;
				}
				break;
			}
			case EVENT_TYPE_FOR_SCREENID:
			{
				int screenId = 0;
				screenId = m_screenReco.getScreenIdFromList(m_ps, condScreens, m_sessionObject.getCurrentFolder());
				// Zero from the recognizer means none of the listed screens is current, which is
				// the same id used for the unidentified screen.
				boolean match = screenId != 0;
				if (condToCompareEqual && match)
				{
					// one of the screens is now current...
					waitCondMet = true;
					GXLog.debug(this, "wait condition met for event type " + eventType);
					GXLog.debug(this, "Current Screen is [" + getScreenNameByIndex(screenId) + "]");
					return;
				}
				break;
			}
				
			case EVENT_TYPE_STRING_MATCH:
				boolean match = m_screenReco.isTextAt(m_ps, condString, condStartPos, condCaseSensitive);
				// condToCompareEqual picks the target state: true waits until the condition holds,
				// false waits until it stops holding.
				if ((condToCompareEqual && match) || (!condToCompareEqual && !match))
				{
					// wow, the text is now on place... 
					waitCondMet = true; 
					GXLog.debug(this, "wait condition met for event type " + eventType);
					return;
				}
				break;				
			case EVENT_TYPE_STRING_IN_RECT:
				match = m_screenReco.isTextInRect(m_ps, condString, condStartPos, condEndPos, condCaseSensitive);
				if ((condToCompareEqual && match) || (!condToCompareEqual && !match))
				{
					// well, we have it...
					waitCondMet = true;
					GXLog.debug(this, "wait condition met for event type " + eventType);
					return;
				}
				break;
			case EVENT_TYPE_CURSOR_MATCH:
				match = m_screenReco.isCursorAt(m_ps, condCursorPos);
				if ((condToCompareEqual && match) || (!condToCompareEqual && !match))
				{
					// w'ho, the cursor is now were we want it...
					waitCondMet = true;
					GXLog.debug(this, "wait condition met for event type " + eventType);
					return;
				}
				break;

			case EVENT_TYPE_CURSOR_IN_RECT:
				match = m_screenReco.isCursorInRect(m_ps, condStartPos, condEndPos);
				if ((condToCompareEqual && match) || (!condToCompareEqual && !match))
				{
					// well, we anyway have it...
					waitCondMet = true; 
					GXLog.debug(this, "wait condition met for event type " + eventType);
					return;
				}
				break;			
			// All six kinds are handled above, so this branch is reached only if a new kind is
			// added without a case.
			default:
				break;
		}

		GXLog.debug(this, "GXTUserWaitEvent did not match");				
	}

	private Screen_Element condScreen;
	private int condScreens[];  
	private String condString;
	private int condCursorPos;
	private final EventTypes eventType;
	private int condStartPos;
	private int condEndPos;
	private boolean condCaseSensitive;
	private final boolean condToCompareEqual;
	private boolean m_isUnidentified;

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("eventType = " + eventType);
		sb.append(" condScreen = " + (condScreen != null ? condScreen.getName() : "null"));
		
		if(condScreens != null) {
			sb.append(" condScreens = ");
			for (int condScreen : condScreens) {
				sb.append(getScreenNameByIndex(condScreen) + ",");
			}
			sb.append(" condScreens count = " + condScreens.length);
		}
		
		sb.append(" condString = " + condString);
		sb.append(" condCursorPos = " + condCursorPos);
		sb.append(" condStartPos = " + condStartPos);
		sb.append(" condCaseSensitive = " + condCaseSensitive);
		sb.append(" condToCompareEqual = " + condToCompareEqual);		
		sb.append(" m_isUnidentified = " + m_isUnidentified);
		sb.append(" waitCondMatch = " + waitCondMet);		
		return sb.toString();
	}
	
}
	
	
	
	
}
