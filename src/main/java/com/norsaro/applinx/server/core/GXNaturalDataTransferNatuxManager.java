/*
 * Runs Natural Data Transfer for a session whose transfer state is held by the emulation session
 * rather than read from host screens. Each query casts the display host connection to GXTSession
 * and reads its transfer state, either the current one or the one for a work file code.
 * sendAndReceive turns the inner handler's state into a command object and passes it to the
 * session. The inner handler keeps only a work file code and reads type, state, data and errors
 * from the session on every call, so a session state must exist for that code while the handler is
 * used.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.natux.ntc.GXNaturalDataTransferState;
import com.norsaro.emulation.ntc.GXAbstractNaturalDataTransferHandler;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.util.GXLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GXNaturalDataTransferNatuxManager extends GXAbstractNaturalDataTransferManager {
    public GXNaturalDataTransferNatuxManager(GXHostConnection hostConnection) {
        super(hostConnection);
    }

    /**
     * The handler must be the inner handler type because of the cast. The session processes the
     * command itself and null is returned instead of screen buffers, so callers must accept a null
     * result.
     */
    protected byte[][] sendAndReceive(GXAbstractNaturalDataTransferHandler naturalDataTransferHandler) throws GXNaturalDataTransferException {
        GXNaturalDataTransferState ntcCommand = ((NatuxNaturalDataTransferDummyHandlers) naturalDataTransferHandler).
                prepareNaturalDataTransferCommand();
        ((GXTSession) getHostConnection().emu.getDisplayHostConnection()).
                handleNaturalDataTransferCommand(ntcCommand);
        // The command is handled by the session, no buffers are returned
        return null;
    }
    /**
     * A session counts as new only when the session holds a state whose process type is 1 or 3.
     * Any other type counts as an ongoing session.
     */
    public boolean checkIfInNewNaturalDataTransferSession() {
        GXNaturalDataTransferState ntcState = ((GXTSession) getHostConnection().emu.
                getDisplayHostConnection()).getNaturalDataTransferState();
        return (ntcState != null) && ((ntcState.getProcessType() == 1) || (ntcState.getProcessType() == 3));
    }
    public boolean checkIfInNaturalDataTransferSession() {
        return ((GXTSession) getHostConnection().emu.
                getDisplayHostConnection()).getNaturalDataTransferState() != null;
    }

    protected String getNaturalDataTransferSessionWorkFileCode() throws GXNaturalDataTransferException {
        GXNaturalDataTransferState ntcState = ((GXTSession) getHostConnection().emu.
                getDisplayHostConnection()).getNaturalDataTransferState();
        // With no session state this returns an empty string rather than throwing.
        if (ntcState == null) return "";
        return ntcState.getWorkFileCode();
    }
    protected GXAbstractNaturalDataTransferHandler newNaturalDataTransferHandler() throws GXNaturalDataTransferException {
        // The header content is null because no host screen is parsed. The work file code comes
        // from the current session state, or is empty when there is none.
        return new NatuxNaturalDataTransferDummyHandlers(getNaturalDataTransferSessionWorkFileCode(), null);
    }

    protected void removeNaturalDataTransferHandler(GXAbstractNaturalDataTransferHandler handler) {
        // The base removal runs first, then the session's state for the same work file code is
        // dropped, so later session queries no longer find it.
        super.removeNaturalDataTransferHandler(handler);
        ((GXTSession) getHostConnection().emu.getDisplayHostConnection()).removeNaturalDataTransferState(handler.getWorkFileCode());
    }

    public void setNaturalDataTransferParametersInResponse(String action, GXCommonResponseMessage responseRoot) throws GXNaturalDataTransferException {
        // The response data is replaced with a transfer screen before the base class adds the
        // transfer parameters.
        createNaturalDataTransferScreen(responseRoot);        
        super.setNaturalDataTransferParametersInResponse(action, responseRoot);
    }

    protected void setSessionNaturalDataTransferDownloadData(String action,
            GXCommonResponseMessage responseRoot, 
            GXAbstractNaturalDataTransferHandler naturalDataTransferHandler, boolean naturalDataTransferStream) {
        // Data is copied only when the handler state is 3 and data exists. The stream flag is not
        // consulted, and the chunk is never marked as the first one.
        if (("NaturalDataDownload".equals(action) || "NaturalDataDownloadContinue".equals(action)) &&
                (naturalDataTransferHandler.getState() == 3) &&
                naturalDataTransferHandler.getDownloadedData() !=
                        null) {
            GXSessionResponseBridge.setSessionNaturalDataTransferDownloadData(responseRoot,
                    naturalDataTransferHandler.getDownloadedData().toByteArray(), false);
        }
    }

    /**
     * Handler with no transfer data of its own. Every getter looks up the session state for
     * m_workfileCode, so results follow the session and not this object.
     */
    private class NatuxNaturalDataTransferDummyHandlers extends GXAbstractNaturalDataTransferHandler {
        String m_workfileCode;
        public NatuxNaturalDataTransferDummyHandlers(String workfileCode, String headerBufferContent)
                throws GXNaturalDataTransferException {
            super(headerBufferContent);
            m_workfileCode = workfileCode;
        }

        protected byte[] analyzeNaturalDataTransferBuffer(String bufferData) throws GXNaturalDataTransferException {
            return null;
        }

        public String getWorkFileCode() {
            return m_workfileCode;
        }
        private GXNaturalDataTransferState getNaturalDataTransferState() {
            return (((GXTSession) GXNaturalDataTransferNatuxManager.this.getHostConnection().emu.
                getDisplayHostConnection()).getNaturalDataTransferState(getWorkFileCode()));
        }
        public int getNaturalDataTransferType() {
            return(getNaturalDataTransferState().getProcessType());
        }

        public int getProcessedRecordsNumber() {
            return (getNaturalDataTransferState().getProcessedRecordsNumber());
        }

        /**
         * Builds a new stream on each call from the session state's data buffer. A write failure
         * is only logged and the stream is returned as filled so far.
         */
        public ByteArrayOutputStream getDownloadedData() {
            ByteArrayOutputStream ntcOutput = new ByteArrayOutputStream();
            try {
                ntcOutput.write(getNaturalDataTransferState().getDataBuffer());
            } catch (IOException e) {
                GXLog.
                        exception(this, e, "An error occured while filling downloaded data in response");
            }
            return ntcOutput;
        }

        public String getCommand() {
            // Decodes the data buffer with the platform default charset.
            if (getNaturalDataTransferState().getDataBuffer() != null) {
                return new String(getNaturalDataTransferState().getDataBuffer());
            }
            return null;
        }
        public String getPCFileName() {
            return getNaturalDataTransferState().getWorkFileName();
        }
        protected int getBufferSize() {
            return 0;
        }

        public char getDataTransferBuffersType() {
            // Takes the transfer buffer type from the first character of the work file code, so
            // the code must not be empty.
            return(m_workfileCode.charAt(0));
        }

        /**
         * The buffers and counts passed in are not used. Only an error stored in the session state
         * is rethrown.
         */
        public void analyzeOutputBuffers(final byte[][] naturalDataTransferOutputBuffers,
                                         final int currentProcessedBuffersNumber, boolean ndtStream) throws GXNaturalDataTransferException {
            GXNaturalDataTransferState ntcState = getNaturalDataTransferState();
            if (ntcState.getError() != null) {
                throw ntcState.getError();
            }
        }

        public int getState() {
            GXNaturalDataTransferState ntcState = getNaturalDataTransferState();
            // The state reported is the session's process state, not the handler's own.
            return(ntcState.getProcessState());
        }

        /**
         * The whole file is sent as a single buffer with a record count of zero, using a
         * charset that maps each byte to one character.
         */
        public NaturalDataTransferDataBuffer[] prepareUploadContent(byte[] fileContent) throws GXNaturalDataTransferException {
            NaturalDataTransferDataBuffer[] uploadBuffers = new NaturalDataTransferDataBuffer[1];
            uploadBuffers[0] = new NaturalDataTransferDataBuffer();
            uploadBuffers[0].m_recordsNumber = 0;
            uploadBuffers[0].m_content = new String(fileContent, StandardCharsets.ISO_8859_1);
            return uploadBuffers;
        }

        public String[] getNaturalDataTransferPackets() {
            // The base result is discarded. The single packet returned is the content of the next
            // upload buffer.
            super.getNaturalDataTransferPackets();
            return new String[] {getNextUploadContentBuffer().m_content};
        }

        public GXNaturalDataTransferState prepareNaturalDataTransferCommand() {
            GXNaturalDataTransferState ntcCommand = new GXNaturalDataTransferState();
            ntcCommand.setWorkFileCode(getWorkFileCode());
            ntcCommand.setProcessType(getNaturalDataTransferType());
            // super.getState() is used so the command carries the handler's own state rather than
            // the session state returned by the override above.
            ntcCommand.setProcessState(super.getState());
            // Upload data is attached only for process type 3 when the state is not 3. For
            // example, type 3 with state 1 attaches the packet, while type 1 or state 3 sends the
            // command without data.
            if ((ntcCommand.getProcessType() == 3) && (ntcCommand.getProcessState() != 3)) {
                String uploadPackets[] = getNaturalDataTransferPackets();
                if ((uploadPackets != null) && (uploadPackets.length > 0) && (uploadPackets[0] !=
                        null)) {
                    // ISO-8859-1 reverses the decoding in prepareUploadContent byte for byte. For
                    // example, byte 0xE9 became the character U+00E9 and is encoded back to 0xE9,
                    // so the file bytes reach the session unchanged.
                    ntcCommand.setDataBuffer(uploadPackets[0].getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            ntcCommand.setPCFormatType(getPCFormatType());
            ntcCommand.setIsCommandConfirmed(wasCommandConfirmed());
            return ntcCommand;
        }
    }
    private void createNaturalDataTransferScreen(GXCommonResponseMessage responseRoot) {
        // Only responses that are not old-style are changed. Their data is cast to a runtime
        // screen, and its host screen, top revision, retriever state and right-to-left flag are
        // copied into a transfer screen that replaces it.
        if (!GXSessionResponseBridge.isOldResponse(responseRoot)) {
            GXRuntimeScreen screen = (GXRuntimeScreen)responseRoot.getResponseData();
            GXNaturalDataTransferScreen naturalDataTransferScreen = new GXNaturalDataTransferScreen(screen.getHostScreen(),
                    screen.getTopRevision(), screen.getContentRetieverState(), screen.isRightToLeftTyping());
            responseRoot.setResponseData(naturalDataTransferScreen);
        }

    }

    /**
     * Stopping is passed to the session, which is given no work file code.
     */
    protected void stopCurrentProcesses() {
        ((GXTSession) getHostConnection().emu.
                getDisplayHostConnection()).stopCurrentNTCProcesses();
    }
}
