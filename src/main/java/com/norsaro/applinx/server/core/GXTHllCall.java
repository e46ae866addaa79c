/*
 * Wraps a display session created by GXTSessionFactory behind the GXHll interface. The constructor
 * builds the session from the version, display config, trace info, recorder context and connection
 * id. start then registers the stored listener and connects, turning a GXExceptionWithErrorCode
 * into a return code and message. Most other calls forward to the session, many after casting it
 * to GXTSession, so the factory must return that type. attach, detach, StartEmulationServer and
 * StopEmulationServer do nothing and return 0.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation.GXIHostConnectionListener;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.GXTICommunicationListener;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.display.protocols.tnvt.GXIVTTerminal;
import com.norsaro.emulation.session.GXTSessionFactory;
import com.norsaro.emulation.trace.GXTEmulationTraceInfoImpl;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXExceptionWithErrorCode;

public class GXTHllCall implements GXHll
{
	private String m_version;
	private GXIDisplayHostConnection sessHandle;
	private GXIDisplayHostConfig m_displayConfig;
	private GXTIEmulationTraceInfo m_traceConfig; 
	private GXIHostConnectionListener m_hostConnListener;
		
	/**
	 * Only stores the version and ignores conn; the public constructor chains here so that
	 * m_version is set before the factory call.
	 */
	private GXTHllCall(String version, GXIHostConnection conn) {
		m_version = version;
	}	
	
	
	public GXTHllCall(String version,GXIHostConnection conn, GXIDisplayHostConfig displayConfig, GXTIEmulationTraceInfo traceConfig, GXIRecorderContext recorderContext, GXIHostConnectionListener hostConnListener) {
		this(version,conn);
		m_hostConnListener = hostConnListener;
		m_traceConfig = traceConfig;
		m_displayConfig = displayConfig;
		// The connection's numeric id is passed to the factory as a string.
		sessHandle = GXTSessionFactory.createDisplaySession(m_version ,m_displayConfig , m_traceConfig, recorderContext,String.valueOf(conn.getId()));
     }
	
     public GXIDisplayHostConnection getDisplayHostConnection() {
     	return sessHandle;
     }
     
     public GXIVTTerminal getVTTerminal() {
    	 // The cast succeeds only when the session object also implements GXIVTTerminal.
    	 return (GXIVTTerminal)sessHandle;
     }
     
     public void setConfig(GXIDisplayHostConfig displayConfig) { 
    	 m_displayConfig = displayConfig;
    	 // The trace info is cast to GXTEmulationTraceInfoImpl so it follows the new host config,
    	 // and the live session is updated as well, with both steps skipped when null.
    	 if(m_traceConfig!=null) {
    		 ((GXTEmulationTraceInfoImpl)m_traceConfig).setHostConfig(displayConfig);
    	 }
    	 
    	 if(sessHandle!=null) {
   			 sessHandle.setConfig(m_displayConfig);
   			 
    	 }
     }
     
     public void addHostConnectionListener(GXIHostConnectionListener listener) {
    	 if(sessHandle!=null) {
   			 sessHandle.addHostConnectionListener(listener);
    	 }
    	 
     }
     
     public boolean isSessionStarted() {
    	 // Always throws, so callers of this class must not use it.
    	 throw new RuntimeException("used only for the old C emulation.");
     }
	
	
	public void callComm (int inApiFunc, StringBuffer inApiString,int apiLen[], int apiRetc[]  )
	{
		// The text is converted with the platform default charset; apiLen and apiRetc are passed
		// through so the session can fill them.
		byte [] apiBytes = inApiString.toString().getBytes();
		callCommB(inApiFunc, apiBytes, apiLen, apiRetc);			
	}
	public void callCommB (int inApiFunc, byte [] apiBytes,int apiLen[], int apiRetc[]  )
	{
	    ((GXTSession)sessHandle).RequestCall (inApiFunc, apiBytes, apiLen, apiRetc);
	}

	public int getCurrScreenNumber()
	{
	    return (sessHandle.getSeqScreenNumber());	
	}
	
	public void getSessionInfo(StringBuffer hostAddress, StringBuffer replay, StringBuffer trace, int[] commBytes) 
	{
	    ((GXTSession)sessHandle).getSessionInfo(hostAddress, replay, trace, commBytes);
	}

	public int attach()	{
		return 0;
	}
	public	void detach() {		
	}
	
	public int start(GXIRecorderContext recContext, StringBuffer /*out*/errorMessage)
	{
		// 0 means the connection succeeded; otherwise the exception's error code is returned and
		// its message appended to errorMessage.
		int rc = 0;
		
		if (m_hostConnListener != null) {
			// The listener is added before connect so it is already attached while the connection
			// is made.
			sessHandle.addHostConnectionListener(m_hostConnListener);
		}
		
		try {
			sessHandle.connect();
		}
		catch (GXExceptionWithErrorCode e) {
			rc = e.getErrorCode();
			errorMessage.append(e.getMessage());
		}		
		
		return rc;
	}
	
	/**
	 * Stops the session by casting it to GXTSession and calling stop with false.
	 */
	public void stop() {
		((GXTSession)sessHandle).stop(false);
	}
	
	public int StartEmulationServer()	{
		return 0;
	}
	public int StopEmulationServer () {
		return 0;
	}
	

	public int writeTraceComment(int type, String data) {	
		// A trace comment is written only when the recorder config is enabled; the method returns
		// 0 either way.
		if(((GXTSession)sessHandle).getRecorderConfig().isEnabled()) {
			((GXTSession)sessHandle).writeTraceComment(type, data);
		}
		return 0;
	}
	
	public int getScreenBuffers(char screenBuffer[], byte originalHostBuffer[],byte screenAttr[], byte extendedFieldAttributes[],byte fieldEAB[], byte color[], byte extData1[], byte extData2[])
    {	
		return ((GXTSession)sessHandle).getScreenBuffers(screenBuffer, originalHostBuffer,screenAttr, extendedFieldAttributes,fieldEAB, color, extData1, extData2);
	}
	
	public int setStringInPs(String	str, int position, int length, boolean	isHidden)
	{
		((GXTSession)sessHandle).setStringInPs( str, position, length, isHidden);
		// Returns 0 whatever the session did with the string.
		return 0;
	}

	public	void getScreenInfo(GXOldHostScreen/* out*/ hostScreen)
	{
		// Only this method adjusts the position: a session value of 79 is stored as 80, whereas
		// getCursorPosition below returns the value unadjusted.
		int pos =((GXTSession)sessHandle).getCursorPosition();
		pos++; // Original is calculated from 1
		hostScreen.setCursorPosition(pos);
	}

	public GXIEmulationTracer getTracer()
	{	
		return sessHandle.getTracer();			
	}
		
	public int	getCursorPosition()
	{
		return ((GXTSession)sessHandle).getCursorPosition();
	}
	
	public boolean isHostQuiet() 
	{
		return ((GXTSession)sessHandle).isHostQuiet();
	}
	
	public String getCustomizedFunctionKey(int num)
	{
		return ((GXTSession)sessHandle).getCustomizedFunctionKey(num);
	}
	
	
	/**
	
	 * @see com.norsaro.applinx.server.core.GXHll#setCommunicationListener(
	 *      com.norsaro.emulation.GXTICommunicationListener)
	 */
	public void setCommunicationListener(GXTICommunicationListener listener) {
	    // A null session makes this call a no-op instead of throwing.
	    if ( sessHandle != null )	{
			sessHandle.setCommunicationListener( listener );
	    }
    }
	
	
	public void setReplayScreen(int screenNumber) {
    	sessHandle.setReplayScreen(screenNumber);    	
    }
	
	public GXTReplayerSendData getReplayScreenData() throws GXSendDataAnalysisException {
    	return sessHandle.getReplayScreenData();    	
    }
	
	public int getReplayerScreenNumber() {
	    return sessHandle.getReplayerScreenNumber();
    }
	
	public int getReplayerTotalScreensNumber() {
	    return sessHandle.getReplayerTotalScreensNumber();
    }
	
	public String getGctFileName() {
	    return sessHandle.getGctFileName();
    }		
	
	public boolean waitForNextSendKeys(long timeLimit) throws InterruptedException{
		// Without a replayer the method returns true at once, without waiting.
		if (sessHandle.getReplayer() != null){
			return sessHandle.getReplayer().waitForNextSendKeys(timeLimit);
		}
		else{
			return true;
		}
	}
	
	public boolean isReplayerEnabled(){
	    return sessHandle.isReplayerEnabled();
	}
}
