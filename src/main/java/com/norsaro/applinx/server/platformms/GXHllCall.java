/*
 * Wraps the native Windows library GXservw as a host session reachable through GXHll: start()
 * pushes the display host config into SetConfig and then starts the session through
 * ControlSession, and stop() ends it. The static native methods all take the session handle that
 * SetConfig fills in, and almost every public call first checks flagSessionStarted, so calls made
 * before start() or after stop() return defaults instead of reaching native code. A
 * GXEmulationThread built in the constructor is started with the session, stopped with it, and
 * also receives the screen listeners and the sampling on/off requests. Many GXHll methods here are
 * stubs that return fixed values or throw UnsupportedOperationException.
 */
package com.norsaro.applinx.server.platformms;

import com.norsaro.applinx.server.core.GXHll;
import com.norsaro.applinx.server.core.GXOldHostScreen;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXEmulationThread;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIGuicommAttachListener;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIWaitOldAdapter;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation.GXTICommunicationListener;
import com.norsaro.emulation.codepage.GXDefaultTranslationTable;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.display.GXIScreenListener;
import com.norsaro.emulation.trace.GXRecorderManager;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXEnvironmentUtils;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.util.HashMap;
import java.util.Map;

public class GXHllCall
    implements GXHll, GXIWaitOldAdapter
{
  private final GXIDisplayHostConfig m_config;
  private final int                  m_connId;
  /**
   * One-element array so that the native SetConfig and ControlSession can write the handle back
   * into it; the other native calls are given SessHandle[0].
   */
  private final int[]                SessHandle;
  /**
   * Set only after SetConfig returns 0 in start() and cleared in stop(); it is the gate for nearly
   * every native call.
   */
  private boolean                    flagSessionStarted;
  private final int                  CONTROL_SESSION_ACTION_START  = 0;
  private final int                  CONTROL_SESSION_ACTION_ATTACH = 1;
  private final int                  CONTROL_SESSION_ACTION_DETACH = 2;
  private final int                  CONTROL_SESSION_ACTION_STOP   = 3;
  private static final int           ERROR_CANNOT_CONNECT_HOST     = 5002;
  private static final int           HITACHI_ERROR_CANNOT_CONNECT_HOST = 1;
  /**
   * Holds the result of the most recent getCurrScreenNumber() call, which is 0 when no session is
   * running or the native call threw.
   */
  private int                        m_lastSeqScreenNumber;
  private final GXEmulationThread    m_emulationThread;
  /**
   * Static, so the library load is attempted once for all instances; if loading throws, the flag
   * stays false and the next constructor tries again.
   */
  private static boolean             m_isLibraryLoaded             = false;
  /**
   * Both maps are keyed by the host's raw return code and are read by start() only when the host
   * type is 5.
   */
  private static final Map<Integer, Integer> HITACHI_RC_TO_APPLINX_RC = new HashMap<Integer, Integer>();;
  private static final Map<Integer, String>  HITACHI_ERROR_MESSAGES   = new HashMap<Integer, String>();
  static
  {
    HITACHI_RC_TO_APPLINX_RC.put(HITACHI_ERROR_CANNOT_CONNECT_HOST, ERROR_CANNOT_CONNECT_HOST);
    HITACHI_ERROR_MESSAGES.put(HITACHI_ERROR_CANNOT_CONNECT_HOST, "Connection timed out");
    
  }
  /**
   * Creates the emulation thread but does not start it; start() does that once the configuration
   * is accepted. A failed library load is only logged, so construction still succeeds, and later
   * native calls then fail inside their own catch blocks.
   */
  public GXHllCall(GXIServerResources serverContext, 
                   GXIDisplayHostConfig hostconfig, 
                   int connid,
                   int hostQuietTimeout, 
                   int interval, 
                   GXIGuicommAttachListener guicommAttachListener)
                                                                  throws GXGeneralException
  {
    m_config = hostconfig;
    m_connId = connid;
    SessHandle = new int[1];
    flagSessionStarted = false;
    m_emulationThread =new GXEmulationThread(this, hostQuietTimeout, interval);
    
    if (guicommAttachListener != null){
      m_emulationThread.addGuicommAttachListener(guicommAttachListener);
    }
    
    if (!m_isLibraryLoaded){
      try
      {
        GXEnvironmentUtils.loadWindowsLibrary("GXservw");
        m_isLibraryLoaded = true;
      }
      catch (Exception e)
      {
        GXLog.error( this, e.getMessage() );
      }
    }
  }
  public boolean isSessionStarted()
  {
    return flagSessionStarted;
  }
  public void callComm(int inApiFunc, StringBuffer inApiString, int[] apiLen, int[] apiRetc)
  { 
    // The buffer becomes bytes in the platform default charset before it is passed on.
    byte[] apiBytes   = inApiString.toString().getBytes();
    callCommB(inApiFunc, apiBytes, apiLen, apiRetc);
  }
  /**
   * apiLen and apiRetc are out-parameters that the native call may fill. If it throws, only a log
   * entry is written and both arrays keep the values the caller put in them.
   */
  public void callCommB(int inApiFunc, byte[] apiBytes, int[] apiLen, int[] apiRetc)
  { 
    int[] apiFunc = new int[1];
    apiFunc[0] = inApiFunc;
    if (flagSessionStarted != true)  {
      apiRetc[0] = 1; // No session running: report the call as failed
    } else {
      try 
      { 
        RequestCall(SessHandle[0], apiFunc, apiBytes, apiLen, apiRetc);
      } catch (Throwable error) {
        GXLog.fatal( this, "Calling DLL (GXservw:RequestCall) failed: "+ error.getMessage() );
      }
    }
  } 
  public int getLastSeqScreenNumber()
  {
    return m_lastSeqScreenNumber;
  }
  /**
   * Returns 0 when no session is running; either way the value is also stored for
   * getLastSeqScreenNumber().
   */
  public int getCurrScreenNumber() 
  {
    int sn = 0;
    if (flagSessionStarted) {
      try 
      {
        sn = this.GetScreenNumber(SessHandle[0]);
      } catch (Throwable error) {
          GXLog.fatal( this, "Calling DLL (GXservw:GetScreenNumber) failed: "+ error.getMessage() );
      }
    }
    m_lastSeqScreenNumber = sn;
    return sn;
  }
  /**
   * The native call writes into fixed 256-byte buffers. If it throws, the buffers stay all zero
   * bytes, and trim() turns them into empty strings, so empty text is appended. Without a session
   * nothing at all is appended.
   */
  public void getSessionInfo(StringBuffer hostAddress, StringBuffer replay, StringBuffer trace, int[] commBytes)
  { 
    byte[] statusB = new byte[256];
    byte[] hostAddressB = new byte[256];
    if (flagSessionStarted) {
      try 
      {
        this.GetSessionInfo(SessHandle[0], hostAddressB, statusB, commBytes);
      } catch (Throwable error) {
          GXLog.fatal( this, "Calling DLL (GXservw:getSessionInfo) failed: "+ error.getMessage() );
      }
      hostAddress.append(new String(hostAddressB).trim());
      replay.append(new String(statusB).trim());
      trace.append("Cannot be displayed for current protocol");
    }
  }
  /**
   * Returns 0 without calling native code when no session is running; otherwise it returns the
   * ControlSession code, which is -1 if the call threw.
   */
  public int attach()
  {
    int rc = 0;
    if (flagSessionStarted) {
      rc = controlSession(CONTROL_SESSION_ACTION_ATTACH, new byte[0], new byte[0]);
    }
    return rc;
  }
  public void detach()
  {
    if (flagSessionStarted) {
      controlSession(CONTROL_SESSION_ACTION_DETACH, new byte[0], new byte[0]);
    }
  }
  /**
   * Does nothing and returns 0 if a session is already running. The error text is appended to
   * errorMessage, so the caller should pass an empty buffer.
   */
  public int start(GXIRecorderContext recContext,StringBuffer errorMessage)
  {
    int rc = 0;
    if (flagSessionStarted != true) {
      // Positional integer settings for SetConfig: booleans become 1/0 for auto-reconnect and
      // 8-bit data, and -1/0 for recording and replay. For example, recording on with replay off
      // gives iParam[5] = -1 and iParam[6] = 0.
      int iParam[] = new int[8];
      iParam[0] = m_config.getLanguage();
      iParam[1] = m_config.getScreenModel();
      iParam[2] = m_config.getHostPort();
      iParam[3] = ((m_config.getAutoReconnect()) ? 1:0);
      iParam[4] = (int)m_config.getConnectTimeout();
      iParam[5] = recContext.getRecorderConfig().isEnabled() ? -1 : 0;
        if (m_config.getIsReplayEnabled()){
          iParam[6] = -1;
        }else{
          iParam[6] = 0;
        }
      iParam[7] = m_config.getUse8BitData()?1:0;
      String hllapiName = m_config.getHllapiName();
      // Any name that does not start with an uppercase ASCII letter is replaced by "A"; for
      // example, both "" and "b" become "A".
      if (hllapiName == null || hllapiName.isEmpty() || (hllapiName.charAt(0) < 'A' || hllapiName.charAt(0) > 'Z')){
        hllapiName = "A";
      }
      byte[] asc2ebc = m_config.getAscii2Ebcdic();
      if (asc2ebc == null){
        asc2ebc = GXDefaultTranslationTable.m_asc2ebc;
      }
      
      byte[] ebc2asc = m_config.getEbcdic2Ascii();
      if (ebc2asc == null){
        ebc2asc = GXDefaultTranslationTable.m_ebc2asc;
      }
      // Every string sent to native code gets a trailing NUL. When a third-party emulation is
      // used, its name replaces the host address in the same argument.
      byte[] hostAddressOrEmulationName = m_config.getHostAddress().concat("\0").getBytes();
      if (m_config.getIsUse3rdParty()){
        hostAddressOrEmulationName = m_config.getEmualtionName().concat("\0").getBytes();
      }
      // Makes sure the file name format is not null before the recorder manager reads the recorder
      // configuration.
      if(recContext.getRecorderConfig().getFileManager().getFileNameFormat() == null){
        recContext.getRecorderConfig().getFileManager().setFileNameFormat("");
      }
      String fileLocation = "";
      if(recContext.getRecorderConfig().isEnabled()){
        GXRecorderManager recorderManager = new GXRecorderManager(recContext);  
        fileLocation = recorderManager.getRecordingGCTPathAndFileName();
      }
      
      try
      {
      rc = SetConfig(SessHandle,
                      hllapiName.concat("\0").getBytes(),
                      iParam,
                      m_config.getProtocol().concat("\0").getBytes(),
                      hostAddressOrEmulationName,
                      m_config.getDeviceType().concat("\0").getBytes(),
                      m_config.getDeviceName().concat("\0").getBytes(),
                      fileLocation.concat("\0").getBytes(),
                      (m_config.getReplayFile()).concat("\0").getBytes(),
                      asc2ebc,
                      ebc2asc);
      }
      catch (Throwable error)
      {
        rc = -1;
        GXLog.fatal( this, "Calling DLL (GXservw:SetConfig) failed: "+ error.getMessage() );
      }
      // Once SetConfig succeeds, the session flag is set and the thread is started whatever the
      // start action returns. A non-zero rc from that action therefore still leaves a session that
      // needs stop().
      if (rc == 0) {
        rc = controlSession(CONTROL_SESSION_ACTION_START, "-\0".getBytes(), Integer.toString(m_connId).concat("\0").getBytes());
        flagSessionStarted = true;
        m_emulationThread.start();
      }
      if (rc != 0){
        // Hitachi host: translate its return code to the APPLINX one
        if (m_config.getHostType() == 5){
          // For example, rc 1 gives "Cannot connect to Host: Connection timed out" and rc becomes
          // ERROR_CANNOT_CONNECT_HOST (5002). An unmapped rc 7 gives "Cannot connect to Host:
          // Error 7" and stays 7.
          String errorDesc = HITACHI_ERROR_MESSAGES.get(rc);
          if (errorDesc == null){
            errorDesc = "Error " + rc;
          }
          errorMessage.append("Cannot connect to Host: "+ errorDesc );
          Integer applinxRc = HITACHI_RC_TO_APPLINX_RC.get(rc);
          if (applinxRc != null){
            rc = applinxRc.intValue();
          }
        }else{
          errorMessage.append("Cannot connect to Host: Error "+ rc);
        }
      }
    }
    return rc;
  }

  public void stop()
  {
    // The flag is cleared before the stop action, so the gated methods already act as if no
    // session exists while the session and thread shut down.
    if (flagSessionStarted) {
      flagSessionStarted = false;
      controlSession(CONTROL_SESSION_ACTION_STOP, new byte[0], new byte[0]);
      m_emulationThread.stopThread();
    }
  }
  /**
   * Turns any Throwable from native code, including a link error from a library that did not load,
   * into rc -1.
   */
  private int controlSession(int action, byte[] parm1, byte[] parm2)
  { 
    int rc = 0;
    try 
    { 
      rc = ControlSession(SessHandle, action, parm1, parm2);
    }
    catch (Throwable error) 
    {
      rc = -1;
      GXLog.fatal( this, "Calling DLL (GXservw:ControlSession("+action+") failed: "+ error.getMessage() );
    }
    return rc;
  }
  /**
   * Not gated by the session flag; it calls native code directly.
   */
  public int StartEmulationServer()
  {
    return StartEmuServer();
  }
  public int StopEmulationServer()
  {
    return StopEmuServer();
  }
  /**
   * Does nothing; the listener is not stored.
   */
  public void setCommunicationListener(GXTICommunicationListener listener){
    
  }
  // --------------------------------------------------------------------------
  // Native methods - GXservw (DLL)
  // --------------------------------------------------------------------------
   public static native int ControlSession( int[] sessHandle, int action, byte[] parm1, byte[] parm2);
   public static native int SetConfig( int[] sessHandle,
                                byte[] hllapiName, 
                                int[] iParam, 
                                byte[] protocol, 
                                byte[] hostAddressOrEmulationName,
                                byte[] deviceType,
                                byte[] deviceName, 
                                byte[] fileLocation,
                                byte[] replayFile,
                                byte[] asc2ebc, 
                                byte[] ebc2asc);
   public static native int RequestCall( int sessHandle, int[] apiFunc, byte[] apiBuffer, int[] apiLenght, int[] apiRetc);
   public static native int WaitHostQuiet( int sessHandle, int waitFlicker, int waitTimeout, int timerInterval);
   public static native int GetScreenNumber( int sessHandle);
   public static native int GetSessionInfo(int sessHandle, byte[] hostAddress, byte[] status, int[] commBytes);
   public static native int StartEmuServer();
   public static native int StopEmuServer(); 

  /**
   * The methods from here to getCustomizedFunctionKey return fixed values and do no work, so
   * callers get 0, true or null regardless of session state.
   */
  public int writeTraceComment(
    int type,
    String data)
  {
    return 0;
  }
  public int getScreenBuffers(char[] screenBuffer,
                              byte[] originalHostBuffer, 
                              byte[] screenAttr, 
                              byte[] extendedFieldAttributes, 
                              byte[] eab, 
                              byte[] eabColor, 
                              byte[] ead1, 
                              byte[] ead2)
  {
    return 0;
  }
  public void getScreenInfo(GXOldHostScreen hostScreen)
  {
  }
  public int getCursorPosition()
  {
    return 0;
  }
  public int setStringInPs(String str,
                           int position,
                           int length,
                           boolean isHidden)
  {
    return 0;
  }
  public boolean isHostQuiet()
  {
    return true;
  }
  public void setConfig(GXIDisplayHostConfig displayConfig)
  {
  }
  public String getCustomizedFunctionKey(int num)
  {
    return null;
  }
  /**
   * The replay and tracer accessors below always throw.
   */
  public void setReplayScreen(int screenNumber)
  {
    throw new UnsupportedOperationException("Operation not implemented");
  }
  public GXTReplayerSendData getReplayScreenData()
  {   
    throw new UnsupportedOperationException("Operation not implemented"); 
  }

  public int getReplayerScreenNumber()
  {   
    throw new UnsupportedOperationException("Operation not implemented"); 
  }
  public int getReplayerTotalScreensNumber()
  {   
    throw new UnsupportedOperationException("Operation not implemented"); 
  }
  public String getGctFileName()
  {
    throw new UnsupportedOperationException("Operation not implemented");   
  }
  public boolean waitForNextSendKeys(long timeLimit)
                              throws InterruptedException
  {
    throw new UnsupportedOperationException("Operation not implemented");    
  }
  public boolean isReplayerEnabled()
  {
    throw new UnsupportedOperationException("Operation not implemented");    
  }
  public GXIEmulationTracer getTracer()
  {    
    throw new UnsupportedOperationException("Get tracer is not supported");
  }
  /**
   * Returns 0 both when no session is running and when the native call throws, so 0 alone does not
   * show that the host went quiet.
   */
  public int waitHostQuiet(int WaitFlicker, int WaitTimeout, int TimerInterval)
  {
    int rc = 0;
    if (flagSessionStarted) {
      try 
      {
        rc = WaitHostQuiet(SessHandle[0], WaitFlicker, WaitTimeout, TimerInterval);
      } catch (Throwable error) {
        GXLog.fatal( this, "Calling DLL (GXservw:WaitHostQuiet) failed: "+ error.getMessage() );
      }
    }
    return rc;
  }
  /**
   * A listener added before start() or after stop() is silently ignored, not kept for later.
   */
  public void addScreenListener(GXIScreenListener listener) {
    if (flagSessionStarted) {
      m_emulationThread.addScreenListener(listener);
    }
  }
  public void removeScreenListener(GXIScreenListener listener) {
    if (flagSessionStarted) {
      m_emulationThread.removeScreenListener(listener);
    }    
  }
  /**
   * Sampling can be switched on or off only while a session is running; otherwise both calls do
   * nothing.
   */
  public void startEmulationThread() {
    if (flagSessionStarted) {
      m_emulationThread.startSamplingHost();
    }  
  }
  public void stopEmulationThread() {
    if (flagSessionStarted) {
      m_emulationThread.stopSamplingHost();
    }  
  }
}
