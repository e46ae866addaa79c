/*
 * Manages one host connection for an emulation session: initialize opens a plain, SSL or replay
 * socket and records any failure in the session's connectError fields, and run then marks the
 * session connected and hands control to the read loop, which feeds each received packet to the
 * session until end of stream, an I/O error or termination. Outgoing data goes through send, which
 * splits it into chunks and traces and writes each one. terminateCommunication and restart tear
 * down the socket, the streams and the reader thread. The readthread field doubles as the
 * connected flag, and subclasses supply the receive, reset and error-termination hooks.
 */
package com.norsaro.emulation;

import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.trace.GXTEmulationReplayer;
import com.norsaro.emulation.trace.GXTraceException;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;
import com.norsaro.util.net.ssl.GXSSLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;

public abstract class GXTCommHandler implements Runnable
{
  protected GXTGeneralSession m_session;

  protected GXTPS m_ps;

  protected Socket socket;

  protected InputStream inputStream;

  protected OutputStream outputStream;

  /**
   * Set when the connection is torn down; send checks it before every chunk.
   */
  protected boolean m_isOutputStreamTerminated;

  /**
   * Non-null while a reader thread is assigned; isConnected and terminateCommunication treat it as
   * the connection flag.
   */
  protected Thread readthread;

  public boolean m_isHostTN3270E;

  /**
   * Reported to the session with connection state 2 on teardown; it is false while initialize runs
   * and stays false if initialize fails.
   */
  protected boolean isRestartable;

  protected boolean binary;
  /**
   * Read without locking by the reader loop, and set for the span of terminateCommunication so the
   * loop stops and an I/O error caused by closing the socket is not logged as a host failure.
   */
  private volatile boolean terminating;

  protected static final int BUFSIZE = 8192;
  /**
   * A system property can override the 8192-byte default; a non-numeric value makes parseInt throw
   * while the class initializes.
   */
  private static final int SEND_CHUNK_SIZE = Integer.parseInt(GXSystem.getProperty(
      "com.zallador.applinx.emulation.sendbuffer.size", String.valueOf(BUFSIZE)));

  public GXTCommHandler(GXTGeneralSession session, GXTPS ps)
  {
    m_session = session;
    m_isHostTN3270E = false;
    isRestartable = true;

    m_ps = ps;
  }

  public void reset()
  {
  }

  /**
   * The base version sends nothing and returns 0.
   */
  public int sendAidKey(byte aid)
  {
    return 0;
  }

  /**
   * Starts a reader thread only when none exists, so a second call while connected does nothing;
   * the daemon flag keeps it from holding the JVM open, and uncaught throwables from run are
   * logged.
   */
  public void open()
  {
    if (readthread == null)
    {
      readthread = new Thread(GXEmulationThreadGroup.instance(), this);
      readthread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
      {
        public void uncaughtException(Thread t, Throwable e)
        {
          GXLog.exception(this, e);
        }
      });
      readthread.setName("Emulation Session " + m_session.getId());
      readthread.setDaemon(true);
      readthread.start();
    }
  }

  public boolean isConnected()
  {
    // Reports a connection as soon as the reader thread exists, even before initialize has opened
    // the socket.
    return (readthread != null);
  }

  /**
   * Traces the chunk when recording is enabled, writes it and adds its length to the session's
   * sent-byte count. An I/O failure ends the connection through the subclass hook, while other
   * exceptions are only logged; both return false, so send stops its loop.
   */
  private boolean sendBufferByChunks(byte[] sendBuf, int sendStart, int sendLen, boolean flagFlush,
      GXTraceOperation[] operation)
  {
    boolean isSent = true;
    try
    {
      if (m_session.getRecorderConfig().isEnabled())
      {
        byte[] traceBuffer = null;
        if (operation != null)
        {
          // The trace gets a transformed copy, so the bytes written to the host stay unchanged.
          traceBuffer = transformBuffer(sendBuf, operation);
        }
        else
          traceBuffer = sendBuf;
        m_session.tracer.writeComm("Send", traceBuffer, sendStart, sendLen);
      }

      if (outputStream != null)
      {
        outputStream.write(sendBuf, sendStart, sendLen);
        if (flagFlush)
          outputStream.flush();
      }

      m_session.m_bytesSent += sendLen;
    }
    catch (IOException ie)
    {
      GXLog.error(this, "Could not send Buffer (of size " + sendLen + ") to Host: " + ie.getMessage());
      isSent = false;
      terminateCommunicationOnError();
    }
    catch (Exception e)
    {
      GXLog.error(this, "Could not send Buffer to Host: " + e.toString());
      isSent = false;
    }
    return isSent;
  }

  private byte[] transformBuffer(byte[] sendBuf, GXTraceOperation[] operation)
  {
    // Each position with a non-null operation is converted using the session's codepage, and the
    // other positions are copied as they are.
    byte[] buffer = new byte[sendBuf.length];
    for (int i = 0; i < operation.length; i++)
    {
      if (operation[i] != null)
        buffer[i] = operation[i].performOperation(sendBuf[i], m_session.ps.m_codepage);
      else
        buffer[i] = sendBuf[i];
    }
    return buffer;
  }

  /**
   * @param sendBuf
   *          The buffer to send
   * @param sendLen
   *          length of buffer to send
   * @param flagFlush
   *          If true, flush after sending
   * @param operation
   *          the operation to perform before send
   */
  public void send(byte[] sendBuf, int sendLen, boolean flagFlush, GXTraceOperation[] operation)
  {
    m_session.oia.lastCommCommandIsReceive = false;
    int sendStart = 0;

    while (sendLen > 0)
    {
      // Once the output stream has been terminated, the rest of the data is dropped, and the
      // presentation space is cleared, ended and unlocked instead.
      if (m_isOutputStreamTerminated)
      {
        m_ps.clearScreen();
        m_ps.endOfRecord();
        m_ps.unlockKeyboard();
        return;
      }
      // With the default 8192-byte chunk, a 20000-byte send goes out as 8192, 8192 and 3616 bytes;
      // each chunk is reported to the listener and flushed separately when flagFlush is set.
      int chunkLen = sendLen > SEND_CHUNK_SIZE ? SEND_CHUNK_SIZE : sendLen;
      if (m_session.getCommunicationListener() != null)
        m_session.getCommunicationListener().onSendingPacketToHost(sendBuf, sendStart, chunkLen);
      // A failed chunk abandons the remainder, because sendBufferByChunks has already logged the
      // failure.
      if (!this.sendBufferByChunks(sendBuf, sendStart, chunkLen, flagFlush, operation))
        return;
      sendLen -= chunkLen;
      sendStart += chunkLen;
    }
  }

  public void send(byte[] sendBuf, int sendLen)
  {
    send(sendBuf, sendLen, true, null);
  }

  public void send(byte[] sendBuf, int sendLen, GXTraceOperation[] operations)
  {
    send(sendBuf, sendLen, true, operations);
  }

  public abstract void receive(byte[] data, int length) throws Exception;

  /**
   * Runs on the reader thread started by open. wakeupHostConnect is called in both branches, so
   * the connect attempt is signalled whether it succeeded or not; a success also sets connection
   * state 4 and then blocks in the read loop.
   */
  public void run()
  {
    isRestartable = true;
    int rc = initialize();
    if (rc == 0)
    {
      m_session.setConnectionState(4, true);
      m_session.wakeupHostConnect();
      readInstream();
    }
    else
    {
      m_session.wakeupHostConnect();
      terminateCommunication();
    }
  }

  /**
   * Returns -1 whenever connectError ends up non-zero, after the code and message are stored in
   * the session. A replay incompatibility instead returns 5037 at once and skips the stream setup.
   * isRestartable stays false until every step succeeds.
   */
  protected synchronized int initialize()
  {
    int rc = 0;
    isRestartable = false;
    try
    {
      if (m_session.getConfig().getIsReplayEnabled())
      {
        rc = initializeReplayerConnection();
      }
      else if (m_session.getConfig().isSSLConnectionToHost())
      {
        SSLContext sslContext =
            GXSSLUtils.createX509SSLContext(m_session.getConfig().getKeyStoreFileName(), m_session.getConfig()
                .getKeyStorePassword(), m_session.getConfig().getKeyPassword(), m_session.getConfig()
                .getKeyStoreType());
        socket =
            GXSSLUtils.createSSLClientSocket(sslContext, m_session.getConfig().getHostAddress(), m_session
                .getConfig().getHostPort());
      }
      else
      {
        socket = new Socket(m_session.getConfig().getHostAddress(), m_session.getConfig().getHostPort());
      }

      // Covers a socket left null, for example by a replayer that supplies none.
      if (socket == null)
      {
        m_session.connectError = 5002;
        m_session.connectErrorMessage = "Cannot connect Host: Socket was not created";
      }
    }
    catch (GXTEmulationReplayer.GXIncomplatibilityException ex)
    {
      rc = 5037;
      m_session.connectError = rc;
      m_session.connectErrorMessage = ex.getMessage();
      return rc;
    }
    catch (UnknownHostException e)
    {
      m_session.connectError = 5002;
      m_session.connectErrorMessage = "Cannot connect Host: Unknown Host Address: "
          + m_session.getConfig().getHostAddress();
    }
    catch (GXTraceException e)
    {
      m_session.connectError = e.getErrorCode();
      m_session.connectErrorMessage = e.getMessage();
      rc = m_session.connectError;
    }
    catch (Exception e)
    {
      m_session.connectError = 5002;
      m_session.connectErrorMessage = "Cannot connect Host: " + e.getMessage();
      rc = m_session.connectError;
    }

    if (m_session.connectError == 0)
    {
      if (!m_session.getTNEnhanced())
        m_session.oia.setReadyState(4);
      m_session.oia.setLockedState(9);

      try
      {
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();
        m_isOutputStreamTerminated = false;
      }
      catch (IOException e)
      {
        m_session.connectError = 5002;
        m_session.connectErrorMessage = "Cannot connect Host: " + e.getMessage();

        m_session.oia.setLockedState(9);
      }

    }

    // Checked again because fetching the streams can itself fail and set connectError.
    if (m_session.connectError == 0)
    {
      if (!m_session.getTNEnhanced())
        m_session.oia.setReadyState(4);
      isRestartable = true;
    }
    else
    {
      rc = -1;
    }
    return rc;
  }

  private int initializeReplayerConnection() throws GXTEmulationReplayer.GXIncomplatibilityException,
      GXTraceException
  {
    String protocol = m_session.getConfig().getProtocol();
    String deviceType = m_session.getConfig().getDeviceType();
    // Session type 0 marks a display-host configuration, and 1 marks any other kind.
    int sessionType = (m_session.getConfig() instanceof GXIDisplayHostConfig) ? 0 : 1;
    long delay = m_session.getConfig().getReplayDelay();
    int screenModel = m_session.getConfig().getScreenModel();
    String fileName = GXFileUtil.fixFilenameSeperators(m_session.getConfig().getReplayFile());
    GXTEmulationReplayer replayer =
        new GXTEmulationReplayer(m_session.getVersion(), deviceType, protocol, delay, sessionType, screenModel,
            fileName, m_session.getRecorderContext(), m_session.protocolHandler.getSendDataAnalyzer());
    m_session.setReplayer(replayer);

    // replayStart runs only if the replayer was built without error, and either code becomes rc.
    // The replayer's socket is taken even when rc shows a failure.
    int rc = m_session.getReplayer().errorCode();
    if (rc == 0)
    {
      rc = m_session.getReplayer().replayStart();
    }

    socket = m_session.getReplayer().getSocket();

    if (rc != 0)
    {
      m_session.connectError = rc;
      m_session.connectErrorMessage = m_session.getReplayer().errorMessage();
    }
    return rc;
  }

  protected abstract void terminateCommunicationOnError();

  /**
   * A null readthread means teardown has already run, so a second call only reports the connection
   * state again.
   */
  protected synchronized void terminateCommunication()
  {
    Thread thread = null;
    // The PS lock is taken before the session's, in the order that host data takes them
    // (analysis under the PS lock advances the session's screen number), so the two cannot deadlock.
    synchronized (m_ps)
    {
    synchronized (m_session)
    {
      if (readthread == null)
      {
        // Session is already terminated
        m_session.setConnectionState(2, false);
        return;
      }

      thread = readthread;
      // Set before the socket is closed, so the reader loop, which may wake with an IOException or
      // an interrupt, stops quietly and does not call back into this method.
      setTerminating(true);

      // The ready state passes through Integer.MIN_VALUE while the screen is cleared, then returns
      // to 4 with lock state 9.
      m_session.oia.setReadyState(Integer.MIN_VALUE);

      synchronized (m_ps)
      {
        m_ps.clearScreen();
        m_ps.endOfRecord();
      }

      m_session.oia.setReadyState(4);
      m_session.oia.setLockedState(9);

      // Terminate listener thread
      readthread = null;
      // The reader is not interrupted when it is the thread tearing down, which happens when
      // readInstream calls in after its loop ends.
      if (thread != Thread.currentThread())
      {
        try
        {
          thread.interrupt();
        }
        catch (Exception e)
        {
          // ignore
        }
      }

      if (socket != null)
      {
        try
        {
          socket.close();
        }
        catch (Exception e)
        {
          GXLog.error(this, "Error closing emulation reader socket: " + e.getMessage());
        }
        socket = null;
      }

      reset();

      // Passes isRestartable, which initialize leaves false after a failed connect.
      m_session.setConnectionState(2, isRestartable);
    }
    }

    // The streams are dropped outside the locks, and terminating is cleared last so a later
    // connection starts with it false.
    inputStream = null;
    outputStream = null;
    m_isOutputStreamTerminated = true;
    setTerminating(false);
  }

  protected synchronized void setTerminating(boolean isTerminating)
  {
    this.terminating = isTerminating;
  }

  protected boolean isTerminating()
  {
    return terminating;
  }

  /**
   * Main loop in which data is read from the host and passed to the session for processing.
   */
  public void readInstream()
  {
    // The subclass's opening data is sent before the first read.
    sendInitialBuffer();
    byte[] readBuf = new byte[BUFSIZE];
    int lenRead;

    boolean flagRead = true;
    while (flagRead)
    {
      try
      {
        lenRead = 0;
        // Stops when termination has begun or when terminateCommunication or restart has cleared
        // the stream.
        if (isTerminating() || (inputStream == null))
        {
          flagRead = false;
          continue;
        }

        lenRead = readInstream(readBuf);

        // A value of -1 marks end of stream, meaning the host closed the connection.
        if (lenRead == -1)
        {
          flagRead = false;
          continue;
        }

        // Errors while processing one packet are logged and the connection keeps reading.
        try
        {
          m_session.processOutboundPacket(readBuf, lenRead);
        }
        catch (Exception e)
        {
          GXLog.exception(this, e);
        }
      }
      catch (InterruptedIOException e)
      {
        // A read timeout or interrupt does not end the loop; the next pass rechecks the
        // terminating flag and the input stream.
        continue;
      }
      catch (IOException e)
      {
        if (!isTerminating())
        {
          GXLog.error(this, "Error reading from Host: " + e.getMessage());
          m_session.connectErrorMessage = e.getMessage();
        }
        m_session.oia.setReadyState(4);
        flagRead = false;
        continue;
      }
    }

    m_session.oia.setLockedState(9);

    // When the loop ended by itself through end of stream or an I/O error, the reader tears down
    // from its own thread. It does not do so when terminateCommunication is already running or
    // restart has cleared the socket.
    if (socket != null && !isTerminating())
    {
      terminateCommunication();
    }
  }

  protected int readInstream(byte[] readBuf) throws IOException
  {
    // Reads up to 8192 bytes, and returns -1 at end of stream as InputStream.read does.
    return inputStream.read(readBuf, 0, BUFSIZE);
  }

  protected void sendInitialBuffer()
  {

  }

  /**
   * Replaces the connection without calling terminateCommunication. The socket and streams are
   * dropped, reset runs, and open starts a fresh reader; only then is the old reader interrupted
   * and given 200 ms to exit.
   */
  public void restart()
  {
    try
    {
      // The socket is closed only if one is open.
      if (socket != null)
        socket.close();
    }
    catch (IOException e)
    {
    }

    socket = null;
    inputStream = null;
    outputStream = null;
    // Sends are discarded from here until the new reader's initialize fetches fresh streams.
    m_isOutputStreamTerminated = true;
    Thread thread = readthread;
    // Cleared before open, so that open creates a new thread instead of keeping the old one.
    readthread = null;

    reset();

    open();
    try
    {
      thread.interrupt();
    }
    catch (Exception e)
    {
      // ignore
    }

    try
    {
      if (thread != null)
        thread.join(200);
      // Reports the old reader if it has not ended within 200 ms.
      if (thread != null && thread.isAlive())
        GXLog.error(this, "Emulation reader thread did not end within 200 ms");
    }
    catch (InterruptedException e)
    {
    }
  }
}
