package com.norsaro.util.auditing;

import com.norsaro.util.GXIIdentifiedLoggingEventMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.auditing.config.GXAuditingParamsConfiguration;
import com.norsaro.util.auditing.config.GXLogParams;
import com.norsaro.util.logging.GXStopAppenderEventMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Logs Invocation events to the logger.
 * This listener does NOT collect performance data (min, max times etc...).
 * It is used to log the events as they are invoked.
 */
public class GXSynchronousInvocationLogger implements GXIInvocationListener {

    /**
     * Separate logging category so machine-readable lines can be routed apart from the
     * human-readable ones logged under this class.
     */
    private static final String MACHINE_LOGGING_CATEGORY = "com.norsaro.util.auditing.machine-readable";

    private static final String APPLICATION_TOKEN = "%a";

    protected static final String PROCESS_TOKEN = "%p";

    private static final String TIME_TOKEN = "%t";

    private static final String NAME_TOKEN = "%n";

    private static final int AUDITOR_ID_LEN = 4;
    private static final int NODE_TYPE_LEN = 8;
    private static final int EVENT_TYPE_LEN = 4;

    static {
        // Turns off the logger's message prefix for both categories, so each line starts directly
        // with the formatted audit text.
        GXLog4J.instance().setMessagePrefixEnabled(GXSynchronousInvocationLogger.class, false);
        GXLog4J.instance().setMessagePrefixEnabled(MACHINE_LOGGING_CATEGORY, false);
    }

    protected static class GXAuditingEventMessage implements GXIIdentifiedLoggingEventMessage {

        private final GXInvocationEvent m_event;
        private final String m_message;

        protected GXAuditingEventMessage(GXInvocationEvent event, String message) {
            m_event = event;
            m_message = message;
        }

        public Hashtable getIdentifiers() {
            return getIdentifiersPerEvent(m_event);
        }

        public static Hashtable getIdentifiersPerEvent(GXInvocationEvent event) {
            //logName, appName, processTag, timeTag
            Hashtable identifiers = new Hashtable();

            // These tokens are the keys the logging layer reads from getIdentifiers, so changing a
            // token string breaks whatever pattern uses it.
            identifiers.put(NAME_TOKEN, event.getNodeConfiguration().getAuditingParams().getLogParams().getLogName());
            identifiers.put(APPLICATION_TOKEN, event.getInvokerApplicationName());
            identifiers.put(PROCESS_TOKEN, event.getAuditorSource().getProcessAuditorId());
            // A new SimpleDateFormat per call, since that class is not thread-safe; the dots keep
            // the value free of colons and slashes.
            identifiers.put(TIME_TOKEN, (new SimpleDateFormat("yyyy.MM.dd HH.mm.ss")).format(new Date(event.getTimestamp())));

            return identifiers;
        }

        public Object getInternalMessage() {
            return m_message;
        }
    }

    /**
     * Logs the start event if the log level is LOG_ALL and the event passes the in-depth check.
     */
    public void invocationStarted(GXInvocationEvent.InvocationStarted event, int depth) {

        //Try to get the judgment out as soon as possible. (Avoid the synchronization.)
        GXLogParams params = event.getNodeConfiguration().getAuditingParams().getLogParams();
        // Only LOG_OFF returns early; every other level falls through to the checks under the
        // lock.
        if (params.getLoglevel().equals(GXLogParams.GXLogLevel.LOG_OFF)) {
            return;
        }

        // The lock keeps each event's human and machine lines together in order relative to other
        // threads.
        synchronized (this) {

            //If we were requested to log start-events at all
            if (logStartEvents(params)) {
                if (checkInDepthLogging(event.getNodeConfiguration().getAuditingParams(), event, depth)) {
                    if (params.isLogHumanReadable())
                        GXLog.info(this, formatHumanReadableEvent(event, depth, null));
                    if (params.isLogMachineReadable())
                        GXLog.info(MACHINE_LOGGING_CATEGORY, formatMachineReadableEvent(event, depth, null));
                }
            }
        }
    }

    public void invocationFinished(GXInvocationEvent.InvocationFinished event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
        internalInvocationFinishedOrAborted(event, startEvent, depth);
    }

    public void invocationAborted(GXInvocationEvent.InvocationAborted event, GXInvocationEvent.InvocationStarted startEvent, int depth) {
        internalInvocationFinishedOrAborted(event, startEvent, depth);
    }

    private void internalInvocationFinishedOrAborted(GXInvocationEvent event, GXInvocationEvent.InvocationStarted startEvent, int depth) {

        //Try to get the judgment out as soon as possible. (Avoid the synchronization.)
        GXLogParams params = event.getNodeConfiguration().getAuditingParams().getLogParams();
        if (params.getLoglevel().equals(GXLogParams.GXLogLevel.LOG_OFF)) {
            return;
        }

        synchronized (this) {
            long startTimestamp = startEvent.getTimestamp();

            //Only for in-depth auditing or process initiators
            if (checkInDepthLogging(event.getNodeConfiguration().getAuditingParams(), event, depth)) {
                //Total time since the start event
                long totalInvocationTime = event.getTimestamp() - startTimestamp;

                // Logs an end event only when it ran at least the threshold time, unless the
                // all-summary setting forces it.
                if (totalInvocationTime >= params.getTimeThreshold() || params.isLogAllSummary()) {
                    logFinishedOrAbortedEvents(event, depth, params, totalInvocationTime);
                }

            }
        }
    }

    private void logFinishedOrAbortedEvents(GXInvocationEvent event, int depth, GXLogParams params, long totalInvocationTime) {
        //Log the finished event
        if (params.isLogHumanReadable()) {
            //If need only finished events, then the depth should be zero
            GXLog.info(this, formatHumanReadableEvent(event, logStartEvents(params) ? depth : 0, "Total time = " + totalInvocationTime));
            // Only the outermost end emits the stop message; the message carries the same
            // identifiers as the event lines.
            if (depth == 0) //Depth zero means the outermost invocation (not nested)
                GXLog.info(this, new GXStopAppenderEventMessage(GXAuditingEventMessage.getIdentifiersPerEvent(event)));
        }
        if (params.isLogMachineReadable()) {
            GXLog.info(MACHINE_LOGGING_CATEGORY, formatMachineReadableEvent(event, depth, String.valueOf(totalInvocationTime)));
            if (depth == 0)
                GXLog.info(MACHINE_LOGGING_CATEGORY, new GXStopAppenderEventMessage(GXAuditingEventMessage.getIdentifiersPerEvent(event)));
        }
    }

    private GXIIdentifiedLoggingEventMessage formatHumanReadableEvent(GXInvocationEvent event, int depth, String extraMessage) {
        StringBuffer buf = new StringBuffer();
        String processId = event.getAuditorSource().getProcessAuditorId().toString();
        //Pad it to 4 characters with leading zeros
        processId = paddString(processId, AUDITOR_ID_LEN, '0', false);
        buf.append(processId).append(' ');
        buf.append(paddString(event.getExtraInfo().getShortNodeType(), NODE_TYPE_LEN, ' ', true)).append(' ');
        buf.append(paddString(event.getShortType(), EVENT_TYPE_LEN, ' ', true)).append(' ');
        // Two spaces per nesting level, so depth 3 indents six spaces.
        for (int i = 0; i < depth; i++) {
            buf.append("  ");
        }
        buf.append(event.getExtraInfo().getNodeType()).append(' ');
        buf.append(event.getInvokerApplicationName());
        buf.append(":").append(event.getInvokerID()).append(' ');
        buf.append(event.getEventType());
        if (extraMessage != null)
            buf.append(". ").append(extraMessage);
        //Then the extraInfo
        buf.append(event.getExtraInfo().getHumanReadableInfo());

        return createEventMessage(event, buf.toString());
    }

    private GXIIdentifiedLoggingEventMessage formatMachineReadableEvent(GXInvocationEvent event, int depth, String extraMessage) {
        StringBuffer buf = new StringBuffer();
        buf.append(event.getAuditorSource().getProcessAuditorId());
        buf.append(',');
        buf.append(depth);
        buf.append(',');
        buf.append(event.getExtraInfo().getNodeType());
        buf.append(',');
        buf.append(event.getInvokerApplicationName());
        buf.append(',');
        buf.append(event.getInvokerID());
        buf.append(',');
        buf.append(event.getEventType());
        buf.append(',');
        // A null extra message adds no empty field, so start lines have one field fewer than end
        // lines.
        if (extraMessage != null)
            buf.append(extraMessage).append(',');
        //Then the extraInfo
        buf.append(event.getExtraInfo().getMachineReadableInfo());

        int size = buf.length();
        //trim trailing comma if exists
        if (buf.charAt(size - 1) == ',') --size;
        return createEventMessage(event, buf.toString().substring(0, size));
    }

    private GXIIdentifiedLoggingEventMessage createEventMessage(GXInvocationEvent event, String message) {
        return new GXAuditingEventMessage(event, message);
    }

    /**
     * Returns false for an event without extra info, which cannot be formatted; otherwise true
     * when in-depth auditing is on, or else only for a process-initiating event.
     */
    private boolean checkInDepthLogging(GXAuditingParamsConfiguration params, GXInvocationEvent event, int depth) {
        /**
         * Without extra info neither the line nor the initiator is known, so don't log it.
         */
        if (event.getExtraInfo() == null) return false;
        /**
         * Always log in case of in-depth logging
         */
        if (params.isInDepthAuditing()) return true;

        //If initiator then log, else not
        return event.getExtraInfo().isProcessInitiator();
    }

    private boolean logStartEvents(GXLogParams params) {
        //Start events are logged only with LOG_ALL
        return params.getLoglevel() == GXLogParams.GXLogLevel.LOG_ALL;
    }

    /**
     * Pads to the given length but never truncates; a string already that long or longer comes
     * back unchanged. For example "AB" padded to 4 from the right gives "AB  ".
     */
    private String paddString(String string, int length, char padding, boolean fromRight) {
        StringBuffer buf = new StringBuffer();
        if (fromRight) buf.append(string);
        for (int i = 0; i < length - string.length(); i++) {
            buf.append(padding);
        }
        if (!fromRight) buf.append(string);
        return buf.toString();
    }

}
