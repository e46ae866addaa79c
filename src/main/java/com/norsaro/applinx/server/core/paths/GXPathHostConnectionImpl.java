/*
 * Adapts a GXHostConnection to the path engine's host interface: screen reads, key and text input,
 * cursor moves and wait conditions all go through the one connection given at construction. Screen
 * names and target elements are turned into guids before the connection rebuilds the screen. Each
 * wait method builds a step holding one wait element with its own type number, optional screen
 * ids, string and rectangle, and succeeds when waitUntilNextScreen returns 0. Two cached screens
 * are kept: m_snapshot for getCurrentScreen and getLastScreenSnapshot, and m_rtSnapshot behind
 * viewRuntimeScreen, which is dropped whenever keys are sent or text is copied.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.flow.path.GXPathInputContainer;
import com.norsaro.applinx.common.flow.path.GXWaitExpression;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXHostConnectionException;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;

import java.util.List;
import java.util.Vector;

public class GXPathHostConnectionImpl implements GXIPathHostConnection
{
    private final GXHostConnection m_conn;
    /**
     * Screen kept by getCurrentScreen and getLastScreenSnapshot; it is separate from m_rtSnapshot
     * and is not cleared when keys or text are sent.
     */
    private GXRuntimeScreen m_snapshot;
    /**
     * Stays null until setWorkingFolder; getWorkingFolder prefers it when non-empty, and the
     * exception built on a failed rebuild uses it as is, even when null.
     */
    private String m_workingFolder;
    /**
     * Cached screen behind viewRuntimeScreen, and so behind every GXPosition conversion; cleared
     * before input is sent so the next conversion reads the host again.
     */
    private GXRuntimeScreen m_rtSnapshot;

    
    public GXPathHostConnectionImpl(GXHostConnection conn)
    {
        m_conn = conn;
    }

    public GXRuntimeScreen
        getCurrentScreen(String workingFolder, String[] destinationScreens) throws GXPathException
    {
        // Stays null when no destinations are given, which the shared rebuild passes on as no
        // target list.
        String[] screenGuids = null;
        if (destinationScreens != null && destinationScreens.length > 0)
        {
            screenGuids = new String[destinationScreens.length];
            for (int i = 0; i < destinationScreens.length; i++)
            {
                // Null and the two any-screen names, matched ignoring case, become the ANYSCREEN
                // marker instead of a looked-up guid.
                if (destinationScreens[i] == null ||
                    destinationScreens[i].equalsIgnoreCase("<Any identified screen>") ||
                    destinationScreens[i].equalsIgnoreCase("<Any screen>"))
                {
                    // m_conn.rebuildScreen(...) expects guid
                    screenGuids[i] = "ANYSCREEN";
                    continue;
                }
                GXIMainLogicElement screen = m_conn.appl.getAppResources().findElementByName(destinationScreens[i],
                                                                                             3,
                                                                                             null);
                // A name matching no element leaves a null slot in the array, which is passed to
                // the rebuild unchanged.
                if (screen != null)
                {
                    // m_conn.rebuildScreen(...) expects guid
                    screenGuids[i] = screen.getGuid();
                }
            }
        }
        return getCurrentScreen(screenGuids);
    }

    public GXRuntimeScreen getCurrentScreen(GXICoreElement[] tgtScreens) throws GXPathException
    {
        String[] screenGuids = null;
        if (tgtScreens != null && tgtScreens.length > 0)
        {
            screenGuids = new String[tgtScreens.length];
            for (int i = 0; i < tgtScreens.length; i++)
            {
                // m_conn.rebuildScreen(...) expects guid
                screenGuids[i] = (tgtScreens[i] == null) ?
                    GXWaitExpression.GUID_ANY_IDENTIFIED_SCREEN : tgtScreens[i].getGuid();
            }
        }
        return getCurrentScreen(screenGuids);
    }

    private GXRuntimeScreen getCurrentScreen(String[] screenGuids) throws GXPathException
    {
        // Only a one-entry list whose guid is special (UNKNOWN, any identified or all expected) is
        // replaced by null; in a longer list special guids are passed through unchanged.
        if (screenGuids != null && screenGuids.length == 1 && isSpecialScreenGuid(screenGuids[0]))
            screenGuids = null;
        
        try
        {
            m_conn.rebuildScreen(screenGuids, false);
        }
        catch (GXHostConnectionException ex)
        {
            // Host failures are rethrown as a path exception with code 5017.
            throw new GXPathException(ex.getMessage(), ex, 5017,
                                      m_workingFolder);
        }
        // The snapshot is replaced only after a successful rebuild; if rebuildScreen throws, the
        // previous m_snapshot stays.
        m_snapshot = m_conn.getRuntimeScreenNotTransformed();
        return m_snapshot;
    }

    public GXRuntimeScreen getLastScreenSnapshot()
    {
        // Fetches only when nothing is kept; later calls return the same screen until
        // getCurrentScreen replaces it, even after keys were sent.
        if (m_snapshot == null)
            m_snapshot = m_conn.getRuntimeScreenNotTransformed();
        return m_snapshot;
    }

    public int sendKeys(String keys)
    {
        int r = 0;
        // Null keys send nothing and return 0 without touching the user process or the cached
        // screen.
        if (keys != null)
        {
            GXUser user = m_conn.getUser();
            if (user != null)
            {
                user.startProcess();
            }
            try
            {
                cleatRTSnapshot();
                return m_conn.sendKeys(keys);
            }
            finally
            {
                // The process started above is ended in finally, so it ends even when sending
                // throws.
                if (user != null)
                    user.endProcess();
            }
        }
        return r;
    }

    @Deprecated
    public int setCursorPosition(GXPosition position)
    {
        // Relative positioning is off here, so the flat position is computed against the full
        // screen width even when a window is shown.
        int oldPos = toOldPosition(position, false);
        return m_conn.setCursor(oldPos);
    }

    public int setCursorPosition(GXScreenPosition position)
    {
        // The buffer offset is sent with 1 added, e.g. offset 80 goes to the connection as 81.
        return m_conn.setCursor(position.getPositionInBuffer()+1);
    }

    public int getHostType()
    {
        return m_conn.getHostType();
    }

    public String translateKey(String key)
    {
        return m_conn.translateKey(key);
    }

    public int copyStringToPresentationSpace(String value, String fieldName, GXPosition position,
                                             int length, int forceSend,
                                             GXBlockModeData blockModeProps,
                                             boolean convertToVisual)
    {
        cleatRTSnapshot();
        // Converted against the full screen width, as for the deprecated cursor overload.
        int pos = toOldPosition(position, false);
        return m_conn.copyStringToPresentationSpace(value, fieldName, pos, length, forceSend,
                                                    blockModeProps, convertToVisual);
    }

    public int copyStringToPresentationSpace(String value, GXScreenPosition position, int length,
                                             GXBlockModeData blockModeProps,
                                             boolean convertToVisual)
    {
        cleatRTSnapshot();
        // Sends no field name and a forceSend of 0, with the same plus-one offset as
        // setCursorPosition.
        return m_conn.copyStringToPresentationSpace(value, null, position.getPositionInBuffer()+1,
                                                    length, 0, blockModeProps, convertToVisual);
    }

    public int copyStringToPresentationSpace(String value, GXPosition position, int length,
                                             boolean convertToVisual)
    {
        // Delegates with no field name, forceSend 0 and no block-mode data; the cached screen is
        // cleared there.
        return copyStringToPresentationSpace(value, null, position, length, 0, null,
                                             convertToVisual);
    }

    private void cleatRTSnapshot()
    {
        m_rtSnapshot = null;
    }

    private int toOldPosition(GXPosition pos, boolean isRelPos)
    {
        // The width is the window's column count only when the screen has a window and the
        // position is relative; otherwise the screen width is used. The first viewRuntimeScreen
        // call may fetch and cache the screen, so the later calls reuse it.
        int width = 0;
        // check if there is window or absolute position
        if (viewRuntimeScreen().hasWindow() && isRelPos)
        {
            // get window width
            width = viewRuntimeScreen().getWindowBound().getColumnCount();
        }
        else
        {
            // get screen width
            width = viewRuntimeScreen().getSize().getWidth();
        }

        return GXEmuBridgeUtil.convertNewPositionToOld(pos, width);
    }

    private Wait_Element createWait(int type, long flicker, long timeout)
    {
        // Each wait helper builds a fresh step holding exactly one wait element, which later code
        // reads back with getWaitAt(0).
        Wait_Element wait = new Wait_Element();
        wait.setFlicker(flicker);
        wait.setTimeout(timeout);
        wait.setType(type);
        return wait;
    }

    private Step_Element makeStepForWait(int type, long flicker, long timeout)
    {
        return attachWaitToStep(createWait(type, flicker, timeout));
    }

    private Step_Element attachWaitToStep(Wait_Element wait)
    {
        Step_Element step = new Step_Element();
        step.addWait(wait);
        return step;
    }

    private Step_Element makeStepForWait(int type, long flicker, long timeout, String str,
                                         boolean caseSensitive)
    {
        Wait_Element wait = createWait(type, flicker, timeout);
        wait.setString(str);
        wait.setCaseSensitive(caseSensitive);
        return attachWaitToStep(wait);
    }

    public boolean waitForHostQuiet(long flicker, long timeout)
    {
        Step_Element step = makeStepForWait(1, flicker, timeout);
        // Any result other than 0 from waitUntilNextScreen returns false.
        return m_conn.waitUntilNextScreen(step) == 0;
    }

    /** @param names - an array that may hold null */
    public boolean waitForScreenName(long flicker, long timeout, String[] names,
                                     String[] excludeScreenGuids)
    {
            // names must not be null, since its length is read; null entries and unknown names add
            // no screen id to the wait.
            Step_Element step = makeStepForWait(4, flicker,
                                                timeout);
            for (int i = 0; i < names.length; i++)
                addScreenIdToWait(step.getWaitAt(0), names[i]);

            return m_conn.waitUntilNextScreen(step) == 0;
    }

    public boolean waitWhileScreenName(long flicker, long timeout, String name)
    {
        Step_Element step = makeStepForWait(7, flicker,
                                            timeout);
        // A null name leaves the wait with no screen id at all.
        addScreenIdToWait(step.getWaitAt(0), name);

        return m_conn.waitUntilNextScreen(step) == 0;
    }

    public boolean waitForString(long flicker, long timeout, String str, GXPosition leftUpper,
                                 GXPosition rightButtom, boolean caseSensitive)
    {
        // The GXPosition overloads convert both corners as relative positions, so inside a window
        // they use the window width; the int overloads take the corners as flat positions already.
        return await(2, flicker, timeout, str, caseSensitive,
                     leftUpper, rightButtom);
    }

    public boolean waitForString(long flicker, long timeout, String str, int leftUpper,
                                 int rightButtom, boolean caseSensitive)
    {
        return await(2, flicker, timeout, str, caseSensitive,
                     leftUpper, rightButtom);
    }

    public boolean waitWhileString(long flicker, long timeout, String str, GXPosition leftUpper,
                                   GXPosition rightButtom, boolean caseSensitive)
    {
        return await(5, flicker, timeout, str, caseSensitive,
                     leftUpper, rightButtom);
    }

    public boolean waitWhileString(long flicker, long timeout, String str, int leftUpper,
                                   int rightButtom, boolean caseSensitive)
    {
        return await(5, flicker, timeout, str, caseSensitive,
                     leftUpper, rightButtom);
    }
    
    public boolean waitForCursor(long flicker, long timeout, GXPosition leftUpper, GXPosition rightButtom)
    {
        return await(3, flicker, timeout, leftUpper, rightButtom);
    }

    public boolean waitForCursor(long flicker, long timeout, int leftUpper, int rightButtom)
    {
        return await(3, flicker, timeout, leftUpper, rightButtom);
    }

    public boolean waitWhileCursor(long flicker, long timeout, GXPosition leftUpper,
                                   GXPosition rightButtom)
    {
        return await(6, flicker, timeout, leftUpper, rightButtom);
    }

    public boolean waitWhileCursor(long flicker, long timeout, int leftUpper, int rightButtom)
    {
        return await(6, flicker, timeout, leftUpper, rightButtom);
    }

    private boolean
        await(int type, long flicker, long timeout, String str, boolean caseSensitive,
              GXPosition leftUpper, GXPosition rightButtom)
    {
        Step_Element step = makeStepForWait(type, flicker, timeout, str, caseSensitive);
        return await(step, leftUpper, rightButtom);
    }

    private boolean await(int type, long flicker, long timeout, String str, boolean caseSensitive,
                          int leftUpper, int rightButtom)
    {
        Step_Element step = makeStepForWait(type, flicker, timeout, str, caseSensitive);
        return await(step, leftUpper, rightButtom);
    }

    private boolean await(int type, long flicker, long timeout, GXPosition leftUpper,
                          GXPosition rightButtom)
    {
        Step_Element step = makeStepForWait(type, flicker, timeout);
        return await(step, leftUpper, rightButtom);
   }

    private boolean await(int type, long flicker, long timeout, int leftUpper, int rightButtom)
    {
        Step_Element step = makeStepForWait(type, flicker, timeout);
        return await(step, leftUpper, rightButtom);
    }
    
    private boolean await(Step_Element step, GXPosition leftUpper, GXPosition rightButtom)
    {
        return await(step, toOldPosition(leftUpper, true), toOldPosition(rightButtom, true));
    }
    
    private boolean await(Step_Element step, int leftUpper, int rightButtom)
    {
        // The rectangle goes onto the only wait in the step before the connection waits.
        setRectangle(step.getWaitAt(0), leftUpper, rightButtom);
        return (m_conn.waitUntilNextScreen(step) == 0);
    }

    public boolean isStarted()
    {
        return m_conn.isStarted();
    }

    public int getErrorCode()
    {
        return m_conn.getErrorCode();
    }

    public int getWarningCode()
    {
        return m_conn.getWarningCode();
    }

    public int getSequentialNumber()
    {
        return m_conn.emu.getCurrSequencialScreenNumber();
    }

    public boolean isRefreshedScreen(GXRuntimeScreen screen)
    {
        boolean reply = false;
        if(screen != null)
        {
            // A screen counts as refreshed only when it carries the current sequential number and
            // the connection's refresh flag is clear; a null screen gives false.
            reply = (getSequentialNumber() == screen.getSequentialNumber() && !m_conn.getRefreshScreenFlag());
        }
        return reply;
    }

    private void addScreenIdToWait(Wait_Element wait, String name)
    {
        // Three reserved names, matched ignoring case, get fixed ids -2, -1 and 0 with fixed
        // guids; any other name is looked up as an element and contributes its info core.
        if (name != null)
        {
            ScreenId_Element curr = new ScreenId_Element();
            if (name.equalsIgnoreCase("<All expected screens>"))
            {
                curr.setId(-2);
                curr.setName("<All expected screens>");
                curr.setGuid(GXWaitExpression.GUID_ALL_EXPECTED_SCREENS);
            }
            else if (name.equalsIgnoreCase("<Any identified screen>"))
            {
                curr.setId(-1);
                // The stored name differs from the matched one; only the id and guid come from
                // this branch.
                curr.setName("<Any screen>");
                curr.setGuid(GXWaitExpression.GUID_ANY_IDENTIFIED_SCREEN);

            }
            else if (name.equalsIgnoreCase("UNKNOWN"))
            {
                curr.setId(0);
                curr.setName("UNKNOWN");
                curr.setGuid("UNKNOWN");
            }
            else
            {
                // The result is cast to Screen_Element, so a name that resolves to another element
                // type throws ClassCastException.
                Screen_Element screen = (Screen_Element)m_conn.appl.getAppResources()
                                                            .findElementByName(name,
                                                                               3,
                                                                               null);
                if (screen == null)
                {
                    GXLog.warning(this,
                                  "Screen ID in wait condition refer to unknown screen: " + name);
                    // The unknown name is only logged, so the wait may end up with fewer screen
                    // ids than names were given.
                    return;
                }
                curr.setCore(screen.getInfoCore());
            }
            wait.addScreenId(curr);
        }
    }

    private void setRectangle(Wait_Element wait, int leftUpper, int rightButtom)
    {
        wait.setStartPosition(leftUpper);
        wait.setEndPosition(rightButtom);
    }

    public boolean setFieldsContentForVtFromPath(Vector actions)
    {
        return m_conn.setFieldsContentForVtFromPath(actions);
    }

    public boolean setFieldsContentFotVtFromPath(GXPathInputContainer[] inputs)
    {
        return m_conn.setFieldsContentFotVtFromPath(inputs);
    }

    public GXHostConnection getHostConnection()
    {
        return m_conn;
    }

    public String getSessionId()
    {
        return m_conn.getUserId();
    }

    public void onHostSessionTransactionStarted()
    {
        m_conn.onHostSessionTransactionStarted();
    }

    public void onHostSessionTransactionFinished()
    {
        m_conn.onHostSessionTransactionFinished();
    }

    public Long getHostSessionTransactionHostTime()
    {
        return m_conn.getHostSessionTransactionHostTime();
    }

    public Long getHostSessionTransactionWaitTime()
    {
        return m_conn.getHostSessionTransactionWaitTime();
    }
    
    public String getWorkingFolder()
    {
        // A null or empty folder falls back to the user's working folder from the connection.
        return (m_workingFolder != null && m_workingFolder.length() > 0)?
            m_workingFolder : m_conn.getUserWorkingFolder();
    }
    
    public void setWorkingFolder(String workingFolder)
    {
        m_workingFolder = workingFolder;
    }

	/**
	 * Returns the runtime screen of the host session and keeps it as the current snapshot.
	 *
	 * @return runtime screen
	 */
	public GXRuntimeScreen getRuntimeScreen() {
		// Unlike viewRuntimeScreen, this always reads the host and replaces the cached screen.
		m_rtSnapshot = m_conn.getRuntimeScreenNotTransformed();
		return m_rtSnapshot;
	}
	
	/**
	 * Rebuilds the screen against the given target screens and returns the runtime screen.
	 * 
	 * @param tgtScreens target screens to meet
	 *
	 * @return runtime screen
	 */
	public GXRuntimeScreen getRuntimeScreen(List<GXIEntityDescriptor> tgtScreens) {
	        // Maps targets to guids like the element overload of getCurrentScreen, but a single
	        // special guid is not collapsed to null and m_snapshot is left alone.
	        String[] screenGuids = null;
	        if (tgtScreens != null && tgtScreens.size() > 0)
	        {
	            screenGuids = new String[tgtScreens.size()];
	            for (int i = 0; i < tgtScreens.size(); i++)
	            {
	                // m_conn.rebuildScreen(...) expects guid
	                screenGuids[i] = (tgtScreens.get(i) == null) ?
	                    GXWaitExpression.GUID_ANY_IDENTIFIED_SCREEN : tgtScreens.get(i).getGuid();
	            }
	        }
	
	        try
	        {
	            m_conn.rebuildScreen(screenGuids, false);
	        }
	        catch (GXHostConnectionException ex)
	        {
	            // The failure is only logged.
                GXLog.exception(this, ex, "failed to rebuild screen");
	        }
	        
	        return getRuntimeScreen();
	}

	
	/**
	 * Returns the current runtime screen snapshot, fetching it only when none is kept.
	 * 
	 * @return runtime screen
	 */
	public GXRuntimeScreen viewRuntimeScreen() {
		// Fetches and caches only when nothing is kept, so repeated calls between inputs reuse one
		// screen.
		if(m_rtSnapshot == null){
			return getRuntimeScreen();
		} else {
			return m_rtSnapshot;
		}
	}

	public GXRuntimeScreen getLatestScreen() {
		//this returns the current screen, not a snapshot!!! 
		return m_conn.getLatestScreen();
	}
	
	public static final boolean isSpecialScreenGuid(String guid)
	{
	    // UNKNOWN is compared case-sensitively while the two constants ignore case; a null guid
	    // gives false.
	    return "UNKNOWN".equals(guid) ||
	           GXWaitExpression.GUID_ANY_IDENTIFIED_SCREEN.equalsIgnoreCase(guid) ||
	           GXWaitExpression.GUID_ALL_EXPECTED_SCREENS.equalsIgnoreCase(guid);
	}

    /* (non-Javadoc)
     * @see com.norsaro.applinx.common.flow.path.GXIPathHostConnection#clearRuntimeSnapshot()
     */
    public void clearRuntimeSnapshot()
    {
        // Only m_rtSnapshot is cleared; the m_snapshot kept by getCurrentScreen stays.
        m_rtSnapshot = null;
    }
}
