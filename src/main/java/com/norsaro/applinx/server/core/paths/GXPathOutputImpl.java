/*
 * Collects what a path run produces: the runtime screens it reached, a variables container, a
 * debug log, and a result code and message. Screen calls go to a collection created in the
 * constructor. Every variable call forwards to whichever GXVariables object m_vars holds at that
 * moment. The log, message and code are plain settable values with no checks, so the log and
 * message stay null and the code stays 0 until set. Because setVariables swaps the container
 * reference, a caller's later changes to that object show up through this output, and changes made
 * here show up in the caller's object.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreenCollection;

public class GXPathOutputImpl implements GXIPathOutput
{
    private static final long serialVersionUID = 1L;
	private GXRuntimeScreenCollection m_screenCollection;
    private String m_debugLog;
    /**
     * Starts as an empty container so the variable accessors work before any setVariables call.
     */
    private GXVariables m_vars = new GXVariables();
    private String m_resultMessage;
    private int m_resultCode;

    public GXPathOutputImpl(){
        m_screenCollection = new GXRuntimeScreenCollection();
    }
    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getDebugLog()
     */
    public String getDebugLog()
    {
        return m_debugLog;
    }
    
    /**
     * Sets the debugLog.
     * @param debugLog The debugLog to set
     */
    public void setDebugLog(String debugLog)
    {
        m_debugLog = debugLog;
    }
    
    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#addScreen(GXRuntimeScreen)
     */
    public void addScreen(GXRuntimeScreen screen)
    {
        // Appends to the same collection that getScreenCollection returns, so getScreenCount grows
        // by one with each call.
        m_screenCollection.addScreen(screen);
    }
    
    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getScreenCount()
     */
    public int getScreenCount()
    {
        return m_screenCollection.getScreenCount();
    }
    
    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getScreenAt(int)
     */
    public GXRuntimeScreen getScreenAt(int index)
    {
        // The index goes straight to the collection with no range check here, so the collection's
        // own bounds rules apply.
        return m_screenCollection.getRuntimeScreenAt(index);
    }
    
    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getScreenCollection()
     */
    public GXRuntimeScreenCollection getScreenCollection()
    {
        // Returns the live collection, not a copy, so screens added through it are counted by
        // getScreenCount and reachable through getScreenAt.
        return m_screenCollection;
    }
    
    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getVariables()
     */
    public GXVariables getVariables()
    {
        // Returns the current container itself, so edits made through it are the same as edits
        // made through setVariable on this object.
        return m_vars;
    }

    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getResultCode()
     */
    public int getResultCode()
    {
        return m_resultCode;
    }

    /**
     * Sets the resultCode.
     * @param resultCode The resultCode to set
     */
    public void setResultCode(int resultCode)
    {
        m_resultCode = resultCode;
    }

    /**
     * @see com.norsaro.applinx.server.core.paths.GXIPathOutput#getResultMessage()
     */
    public String getResultMessage()
    {
        return m_resultMessage;
    }

    /**
     * Sets the resultMessage.
     * @param resultMessage The resultMessage to set
     */
    public void setResultMessage(String resultMessage)
    {
        m_resultMessage = resultMessage;
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#getVariable(String)
     */
    public String getVariable(String name)
    {
        return m_vars.getVariable(name);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#getVariableArray(String)
     */
    public String[] getVariableArray(String name)
    {
        return m_vars.getVariableArray(name);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#getVariableAt(String, int)
     */
    public String getVariableAt(String name, int index)
    {
        return m_vars.getVariableAt(name, index);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#getVariableCount()
     */
    public int getVariableCount()
    {
        return m_vars.getVariableCount();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#getVariableCount(String)
     */
    public int getVariableCount(String name)
    {
        return m_vars.getVariableCount(name);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#getVariableNames()
     */
    public String[] getVariableNames()
    {
        return m_vars.getVariableNames();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#isVariableVector(String)
     */
    public boolean isVariableVector(String name)
    {
        return m_vars.isVariableVector(name);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#removeAllVariables()
     */
    public void removeAllVariables()
    {
        m_vars.removeAllVariables();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#removeVariable(String)
     */
    public void removeVariable(String name)
    {
        m_vars.removeVariable(name);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#setVariable(String, String)
     */
    public void setVariable(String name, String value)
    {
        m_vars.setVariable(name, value);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#setVariableAt(String, int, String)
     */
    public void setVariableAt(String name, int index, String value)
    {
        m_vars.setVariableAt(name, index, value);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXVariables#setVariables(GXVariables)
     */
    public void setVariables(GXVariables vars)
    {
        // Stores the given object as is, with no copy and no null check. Variables held in the
        // previous container are no longer reachable from this output.
        m_vars = vars;
    }

}
