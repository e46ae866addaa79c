/*
 * Proxies one client terminal connection to a host, or to a replayed recording, copying bytes in
 * both directions and optionally recording them. run calls doNormalRedirection, which builds a
 * send-data analyzer and then calls initSession to open the host side, wrap both sockets in
 * buffered streams, start the tracer if recording is enabled, and launch GXHostRedirectorHandler
 * on the server executor. The calling thread then copies client to host while the inner handler
 * copies host to client. Whichever loop ends first calls stopSession, which closes both sides, so
 * the other loop's next read fails and that loop ends too.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXRecorderConfiguration;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.config.GXConfigFactory;
import com.norsaro.applinx.server.core.trace.GXRecorderContext;
import com.norsaro.applinx.server.core.trace.GXRecorderContextFactory;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.emulation.session.GXTSessionFactory;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.emulation.trace.GXTEmulationReplayer;
import com.norsaro.emulation.trace.GXTEmulationTraceInfoImpl;
import com.norsaro.emulation.trace.GXTEmulationTracer;
import com.norsaro.emulation.trace.GXTIEmulationReplayer;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation.trace.GXTraceException;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.recycle.Stoppable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Terminal emulation proxy: redirects the traffic between a client socket and the host
 * (or a replay file), optionally recording it.
 *
 */
public class GXCommHandler extends GXAbstractServerObject implements Stoppable, GXTIEmulationTraceInfo {

    /**
     * Fixed answers for the GXTIEmulationTraceInfo getters below; these are not read from the
     * application configuration.
     */
    private static final String DEFAULT_DEVICE_NAME = "";
    private static final String DEFAULT_TRANSLATION_TABLE = "";
    private static final int DEFAULT_LANGUAGE = 0;
    private static final boolean DEFAULT_AUTO_RECONNECT = false;
    private static final int DEFAULT_FLICKER = 0;

    /**
     * Key recorded as a HLLAPI entry, and executed on the replayer in replay mode, after each
     * client buffer that the analyzer recognises as a user command.
     */
    private static final String HLLFUNC_KEY_TO_SEND = "[enter]";
    private static final int HLLFUNC_DEFAULT_RET = 1;

    /**
     * The acceptor supplies the client socket; initSession creates the host socket either to the
     * configured host or by taking it from the replayer.
     */
    private final Socket m_clientSocket;
    private Socket m_hostSocket;

    /**
     * The four streams are created in initSession and are closed and set to null in stopSession,
     * so a second stopSession skips them.
     */
    private BufferedOutputStream m_clientOutStream;
    private BufferedOutputStream m_hostOutStream;

    private BufferedInputStream m_clientInStream;
    private BufferedInputStream m_hostInStream;

    /**
     * trace stays null unless the recorder is enabled, and every trace write checks for that.
     */
    private String clientAddress;
    private GXTEmulationTracer trace;

    /**
     * Only set when the replay configuration is active.
     */
    private GXTIEmulationReplayer m_replayer;

    /**
     * Encoded with the platform default charset.
     */
    private final byte[] hllFuncBuff = HLLFUNC_KEY_TO_SEND.getBytes();
    private final GXApplicationConfiguration m_applicationConfig;
    private GXHostRedirectorHandler m_hostRedirectorHandler;

    /**
     * Shared by all handlers: each initSession increments it, so the first connection's recorder
     * context gets id "1", the next "2", and so on, including sessions that later fail.
     */
    private static final AtomicLong m_connectionId = new AtomicLong(0);

    /**
     * The configuration is looked up once by guid, and every getter below reads host settings from
     * it on each call.
     */
    public GXCommHandler(Socket s, GXIServerResources serverContext, String applicationGuid) {
        super(serverContext);
        m_applicationConfig = GXConfigManagerV2.instance().getApplication(applicationGuid);
        m_clientSocket = s;
        log("Waiting host delay: " + m_applicationConfig.getApplicationHostConfig().getFlicker() + " milliseconds");
    }

    private void log(String message) {
        GXLog.info(this, message);
    }

    /**
     * Swallows any failure from stopSession, so both the host thread and outside callers can stop
     * the session without handling close errors.
     */
    @Override
    public void stop() {
        try {
            stopSession();
        } catch (Exception e) {
        }
    }

    /** {@inheritDoc} */
    public void run() {
        // Blocks until the client side of the session ends.
        doNormalRedirection();
    }

    /**
     * Builds a temporary display session only to borrow its protocol handler's analyzer,
     * configured with this proxy's protocol, code page, device type and screen model. It uses an
     * empty master id and a default recorder configuration.
     */
    private GXISendDataAnalyzer getSendDataAnalyzer() {
        GXDisplayHostConfig config = new GXDisplayHostConfig();
        config.setProtocol(getProtocol());
        config.setCodePage(getCodepage());
        config.setDeviceType(getDeviceType());
        // as for any display session: no remapped device type (the VT terminal reads it)
        config.setRealDeviceType("");
        config.setScreenModel(getScreenModel());

        GXTSession session = GXTSessionFactory.createDisplaySession("", // masterId
                config, // displayConfig
                new GXTEmulationTraceInfoImpl(config), // info
                new GXRecorderContext(new GXRecorderConfiguration(), null, ""), // recorderContext
                ""
                );
        return session.protocolHandler.getSendDataAnalyzer();
    }

    @SuppressWarnings("boxing")
    private void doNormalRedirection() {

        // Read before initSession because the recorder context created there is given the client
        // address.
        clientAddress = m_clientSocket.getInetAddress().getHostAddress();

        GXISendDataAnalyzer sendDataAnalyzer = getSendDataAnalyzer();

        // initSession can fail after opening some sockets or streams; stopSession closes whatever
        // exists, thanks to its null checks.
        if (!initSession()) {
            stopSession();
            return;
        }

        // Placeholders are {0} started or ended, {1} the client IP and {2} the trace file. When
        // nothing is recorded, {2} is not in the pattern and the extra argument is ignored.
        String connectMessage = "New Terminal Emulation Proxy session {0} from IP {1}. ";
        String traceFileName = "";

        if (trace != null) {
            connectMessage += "Session recorded to {2}";
            traceFileName = trace.getFileName();
        }
        log(MessageFormat.format(connectMessage, "started", clientAddress, traceFileName));
        // Each read forwards up to 4096 bytes as one chunk, and a chunk need not match one
        // protocol message.
        byte[] cbuf = new byte[4096];
        boolean flagStop = false;
        while (!flagStop) {
            try {
                // read from client
                int bytesRead = m_clientInStream.read(cbuf);
                if (bytesRead == -1) { // socket closed by client

                    flagStop = true;
                    continue;
                }

                // only the 3270 and 5250 protocols have a send-data analyzer
                GXTReplayerSendData userCommand = (sendDataAnalyzer == null) ? null : sendDataAnalyzer.getSendDataFromBuffers(cbuf, bytesRead);

                // A user command is a buffer the analyzer decoded into a send key that is not
                // blank.
                boolean isUserCommand = (userCommand != null && !GXStringUtil.isStringEmptyWithTrim(userCommand.getStrSendKey()));

                // The trace lock keeps the HLLAPI entry and its Send entry together, and
                // stopSession takes the same lock before stopping the tracer.
                if (trace != null) {
                    synchronized (trace) {
                        if (isUserCommand) {
                            checkHllFuncSection();
                        }
                        logBuffer("Send", cbuf, bytesRead);
                    }
                }
                // do redirection
                m_hostOutStream.write(cbuf, 0, bytesRead);
                // Flushing per chunk is needed because the buffered stream would otherwise hold
                // small terminal messages back from the host.
                m_hostOutStream.flush();

                // Only in replay mode; the recorded host is driven with the same [enter] key that
                // was written to the trace.
                if (isReplayMode() && isUserCommand) {
                    // Send caller enter to host
                    m_replayer.executeCommand(HLLFUNC_KEY_TO_SEND);
                }

            } catch (IOException ex) {
                // connection terminated
                flagStop = true;
            } catch (Exception ex) {
                // Any other exception also ends the session, with its message logged.
                flagStop = true;
                log("Stopping because of Exception " + ex.getMessage());
            }
        }

        // Runs on every exit from the loop: client end of stream, I/O error or other exception.
        stopSession();
        log(MessageFormat.format(connectMessage, "ended", clientAddress, traceFileName));

    }

    /**
     * The configured replay file name is resolved against the application's home directory; the
     * registered application must be a GXHandlerApplicationContext or the cast throws.
     */
    private String resolveFullPath() {
        String fileName = m_applicationConfig.getReplayConfig().getFileName();
        GXHandlerApplicationContext applicationContext = (GXHandlerApplicationContext) GXServerContext.instance()
                .getApplication(m_applicationConfig.getGuid());
        fileName = GXConfigFactory.resolveFilePath(new File(applicationContext.getHomeDirectory()), fileName, true);
        return fileName;
    }

    /**
     * Synchronized because wait needs this object's monitor. wait releases the monitor, so
     * stopSession can run during the delay. With a flicker of 200, each host chunk reaches the
     * client 200 ms late; 0 or less means no delay. An interrupt is only logged, and the chunk is
     * still forwarded.
     */
    private synchronized void waitDelay() {
        long hostDelay = m_applicationConfig.getApplicationHostConfig().getFlicker(); 
        if (hostDelay > 0) {
            try {
                GXLog.debug(this, "waiting host delay: " + hostDelay);
                wait(hostDelay);
            } catch (InterruptedException e) {
                GXLog.warning(this, "wait host delay interrupted");
            }
        }
    }

    /**
     * Order matters: recorder context, host socket, streams, tracer, and the host-reading thread
     * last, so that thread never reads before the streams exist. Each failure returns false, and
     * the caller then runs stopSession.
     */
    private boolean initSession() {

        // create the recorder context
        GXIRecorderContext context = GXRecorderContextFactory.createRecorderContext(m_applicationConfig,
                null,
                Long.toString(m_connectionId.incrementAndGet()), // id
                clientAddress);

        // Live mode: a plain TCP connection to the configured host address and port.
        if (!m_applicationConfig.getReplayConfig().isActive()) {
            try {
                m_hostSocket = new Socket(getHostAddress(), getPort());
            } catch (IOException ex) {
                GXLog.error(this, getHostAddress() + " could not be connected");
                return false;
            }
        } else {
            // Replay mode: the replayer is started from the resolved replay file, and the same
            // flicker delay is also given to the replayer.
            try {
                long delay = m_applicationConfig.getApplicationHostConfig().getFlicker();
                int screenModel = getScreenModel();
                m_replayer = new GXTEmulationReplayer(getServerContext().getVersion(), getDeviceType(), getProtocol(), delay, getSessionType(), screenModel, getReplayFileName(), context,
                        null);
                m_replayer.replayStart();
                // The replayer supplies a socket, so the rest of the session treats the replay
                // exactly like a real host.
                m_hostSocket = m_replayer.getSocket();
            } catch (GXTEmulationReplayer.GXIncomplatibilityException incompatibilityEx) {
                GXLog.error(this, "Could not be connected to replay file: " + getReplayFileName());
                return false;
            } catch (GXTraceException ex) {
                // A trace error is logged and the session is not started.
                GXLog.exception(this, ex, ex.getMessage());
                return false;
            }
        }
        try {
            m_hostOutStream = new BufferedOutputStream(m_hostSocket.getOutputStream());
            m_clientOutStream = new BufferedOutputStream(m_clientSocket.getOutputStream());
            m_hostInStream = new BufferedInputStream(m_hostSocket.getInputStream());
            m_clientInStream = new BufferedInputStream(m_clientSocket.getInputStream());
        } catch (IOException ex) {
            GXLog.error(this, "Could not create Stream: " + ex.getLocalizedMessage());
            return false;
        }

        // The tracer starts only after the streams exist; if it cannot open its file the session
        // is abandoned.
        if (m_applicationConfig.getRecorderConfig().isEnabled()) {
            trace = new GXTEmulationTracer(getServerContext().getVersion(), this, context);
            trace.start();

            if (!trace.isFileOpened()) {
                return false;
            }
        }

        // Host-to-client copying runs on a pooled server thread, while the current thread keeps
        // the client-to-host loop.
        m_hostRedirectorHandler = new GXHostRedirectorHandler();
        getServerContext().execute(m_hostRedirectorHandler);

        return true;
    }

    /**
     * Synchronized because both loops may call it. It closes in a fixed order: the tracer, then
     * the client side, then the host side. A close failure on the client side is logged and does
     * not stop the host side from being closed.
     */
    private synchronized void stopSession() {

        // Taking the trace lock makes stop wait until the client loop finishes any Send entry it
        // is writing.
        if (trace != null) {
            synchronized (trace) {
                trace.stop();
            }
        }
        try {
            if (m_clientInStream != null) {
                m_clientInStream.close();
                m_clientInStream = null;
            }
            if (m_clientOutStream != null) {
                m_clientOutStream.close();
                m_clientOutStream = null;
            }
            // Closing the client socket makes a blocked client read fail or return -1, which ends
            // the client loop.
            m_clientSocket.close();
        } catch (IOException ex) {
            GXLog.error(this, "Could not stop Terminal Emulation Proxy Connections: " + ex.getLocalizedMessage());
        }
        try {
            if (m_hostInStream != null) {
                m_hostInStream.close();
                m_hostInStream = null;
            }
            if (m_hostOutStream != null) {
                m_hostOutStream.close();
                m_hostOutStream = null;
            }
            // Null when the host connection or the replayer failed in initSession.
            if (m_hostSocket != null) {
                m_hostSocket.close();
            }
        } catch (IOException ex) {
            GXLog.error(this, "Could not stop Terminal Emulation Proxy Connections: " + ex.getLocalizedMessage());

        }
    }

    private void logBuffer(String action, byte[] b, int len) {
        if (trace != null)
            trace.writeComm(action, b, len);
    }

    /**
     * Writes the HLLAPI entry with the fixed code 3, the key's byte length and return value 1.
     */
    private void checkHllFuncSection() {

        if (trace != null)
            trace.writeHllapi(3, hllFuncBuff.length, HLLFUNC_DEFAULT_RET, hllFuncBuff);
    }

    /**
     * These getters serve GXTIEmulationTraceInfo, since this object is passed to
     * GXTEmulationTracer; getFileName gives the configured file name format rather than a resolved
     * name.
     */
    public String getFileName() {
        return m_applicationConfig.getRecorderConfig().getFileManager().getFileNameFormat();
    }

    public boolean getAutoReconnect() {
        return DEFAULT_AUTO_RECONNECT;
    }

    public int getLanguage() {
        return DEFAULT_LANGUAGE;
    }

    /**
     * A model that GXStringUtil.isNonNegative rejects falls back to 0; for example, "2" gives 2.
     */
    public int getScreenModel() {
        String screenModel = m_applicationConfig.getApplicationHostConfig().getHostConfiguration().getModel().getNumberValue();
        if (!GXStringUtil.isNonNegative(screenModel)) {
            screenModel = "0";
        }
        int model = Integer.parseInt(screenModel);
        return model;
    }

    public String getProtocol() {
        return m_applicationConfig.getApplicationHostConfig().getHostConfiguration().getProtocol().toString();
    }

    public String getDeviceName() {
        return DEFAULT_DEVICE_NAME;
    }

    public String getDeviceType() {
        return m_applicationConfig.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString();
    }

    public String getTranslationTable() {
        return DEFAULT_TRANSLATION_TABLE;
    }

    public String getHostAddress() {
        return m_applicationConfig.getApplicationHostConfig().getHostConfiguration().getAddress();
    }

    public int getPort() {
        return m_applicationConfig.getApplicationHostConfig().getHostConfiguration().getPort();
    }

    public int getApplicationFlicker() {
        return DEFAULT_FLICKER;
    }

    /**
     * Fixed session type passed to the replayer in initSession.
     */
    public int getSessionType() {
        return 0;
    }

    public boolean isReplayMode() {
        return m_applicationConfig.getReplayConfig().isActive();
    }

    /**
     * Resolved against the home directory on every call, so initSession's error message reports
     * the same full path the replayer was given.
     */
    public String getReplayFileName() {
        return resolveFullPath();
    }

    public String getCodepage() {
        return m_applicationConfig.getApplicationHostConfig().getHostConfiguration().getCodePage().getCode();
    }

    public boolean getFlagSuppressHiddenFields() {
        return false;
    }

    public String getJobName() {
        return "Client_Terminal_Emulation_Proxy_Handler";
    }

    /**
     * Host-to-client copy loop that shares the outer handler's streams and runs on the server
     * executor.
     */
    private class GXHostRedirectorHandler implements Stoppable {

        public String getJobName() {
            return "Host_Terminal_Emulation_Proxy_Handler";
        }

        /** {@inheritDoc} */
        public void run() {

            byte[] cbuf = new byte[4096];
            boolean flagStop = false;
            while (!flagStop) {
                try {
                    // read from host
                    int bytesRead = m_hostInStream.read(cbuf);
                    // When the host closes, the loop ends and stop closes the client side as well.
                    if (bytesRead == -1) { // socket closed by host

                        flagStop = true;
                        continue;
                    }

                    // write to trace
                    logBuffer("Recv", cbuf, bytesRead);

                    // wait delay
                    waitDelay();

                    // do redirection
                    m_clientOutStream.write(cbuf, 0, bytesRead);
                    m_clientOutStream.flush();

                } catch (IOException ex) {
                    // connection terminated
                    flagStop = true;
                } catch (Exception ex) {
                    flagStop = true;
                    log("Stopping because of Exception " + ex.getMessage());
                }
            }
            // Delegates to the outer stop, so the end of either direction tears down the whole
            // session.
            stop();
        }

        public void stop() {
            GXCommHandler.this.stop();
        }
    }
}
