package com.norsaro.emulation.trace;

import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;

import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;
import java.util.Vector;

/**
 * Replays a recorded trace file in place of a live host connection: reads on the input stream are
 * served from the recorded receive sections, and writes are discarded.
 */
public abstract class GXTAbstractReplayer extends Socket implements GXTICommunicationFileConsts {

    private boolean isClosed = false;

    protected String error = "";//error info when there is an error

    protected int currSection = 0;
    protected int targetSection = 0;

    protected int replayMode = 0;

    protected ReplayOutputStream replayOutputStream;
    protected ReplayInputStream replayInputStream;

    public String errorMessage;
    public int errorCode = 0;

    protected static final int REPLAY_MODE_NORMAL = 0;
    protected static final int REPLAY_MODE_HOST_IMMITATION = 1;
    protected static final int REPLAY_MODE_CONSTANT_DELAY = 2;

    protected int delay;

    protected GXAbstractGCTObject m_gctObject;
    protected boolean m_flagUseBufferLength;
    protected volatile boolean m_nextSendKeysReached;

    public abstract GXAbstractGCTObject newGCTObject(String fileName, GXIRecorderContext recorderContext, String version);

    public abstract Class getGCTObjectClass();

    public GXTAbstractReplayer(String version,
                               long delay,
                               int sessionType,
                               String fileName,
                               GXIRecorderContext recorderContext,
                               boolean flagUseBufferLength) {
        m_flagUseBufferLength = flagUseBufferLength;
        long timeout = delay;


        // The delay picks the replay mode: -1 imitates the recorded host timing, 0 replays with no
        // waits, and any other value waits that many milliseconds per receive. The value is cast
        // to int, so a delay beyond the int range wraps before the switch.
        switch ((int) timeout) {
            case -1: {
                replayMode = REPLAY_MODE_HOST_IMMITATION;
                break;
            }
            case 0: {
                replayMode = REPLAY_MODE_NORMAL;
                break;
            }
            default: {
                replayMode = REPLAY_MODE_CONSTANT_DELAY;
                this.delay = (int) timeout;
            }
        }

        this.errorMessage = "";
        // Runs last in the constructor, after replayMode and delay are set, because the shared
        // table is handed this replayer while it is still being constructed.
        m_gctObject = createGCTObject(fileName, recorderContext, version);
    }

    protected abstract void onFileOpened();

    protected GXAbstractGCTObject createGCTObject(String fileName, GXIRecorderContext recorderContext, String version) {
        return GXGCTObjectTable.instance().getGCTObject(fileName, recorderContext, version, this);
    }

    //From Socket
    public InputStream getInputStream() {
        return replayInputStream;
    }

    //From Socket
    public OutputStream getOutputStream() {
        return replayOutputStream;
    }

    public int errorCode() {
        return errorCode;
    }

    public String errorMessage() {
        return errorMessage;
    }

    /**
     * The streams must exist before onFileOpened runs, and before any read or close call, because
     * close dereferences replayInputStream. The return value is always 0.
     */
    public int replayStart() {

        int rc = 0;

        replayInputStream = new ReplayInputStream();
        replayOutputStream = new ReplayOutputStream();

        onFileOpened();

        return rc;

    }

    // find the value of a key in the section lines
    // Ex: a=xxxx
    // Ex: b=yyyyyy
    protected String read(Vector sectionLines, String key) {

        String temp;

        for (int i = 0; i < sectionLines.size(); i++) {

            String line = (String) sectionLines.elementAt(i);
            line = line.trim();

            int index = line.indexOf("=");
            if (index > 0) {
                // non empty line (with equal sign) has been found.
                temp = line.substring(0, index);
                if (temp.equalsIgnoreCase(key)) {
                    return line.substring(index + 1);
                }
            }
        }
        return "";
    }

    /**
     * Sets isClosed before waking any blocked reader, so that its next read throws EOFException
     * instead of waiting again.
     */
    public void close() {

        currSection = 0;
        isClosed = true;
        releaseReader();
        
        replayInputStream.wakeUp();
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void releaseReader() {
    	GXGCTObjectTable.instance().releaseGCTObject(m_gctObject);
    }

    protected String addNL(String line) {

        String NL = new String(new char[] {'\n'});

        return line.endsWith(NL) ? line : line + NL;
    }

    public String getError() {
        return error;
    }

    public abstract String getStatus();

    /**
     * Everything written to the replayer is dropped; only the recorded responses are played back.
     */
    protected class ReplayOutputStream extends OutputStream {

        public void write(int i) {
        }

        public void flush() {
        }

        public void close() {
        }

    }

    protected GXTAbstractReplaySection getSection(int secNum) {
        return (m_gctObject != null) ? m_gctObject.getSection(secNum) : null;
    }

    protected int getMaxSection() {
        return (m_gctObject != null) ? m_gctObject.getMaxSection() : -1;
    }

    protected String getFileName(){
        return (m_gctObject != null) ? m_gctObject.getFileName(): null;
    }

    public long getReplayVersion(){
        return (m_gctObject != null) ? m_gctObject.getReplayVersion() : -1;
    }

    /**
     * Returns -1 while no GCT object is attached, even though the parse itself does not depend on
     * it.
     */
    public long getVersionAsLong(String version){
        return (m_gctObject != null) ? GXVersion.getVersionAsLong(version) : -1;
    }

    protected class ReplayInputStream extends InputStream {

        private int m_lastReadByteFromCurrentSection = 0;

        /**
         * Always returns 0, never -1, so a caller that relies on single-byte reads never sees end
         * of stream.
         */
        public int read() {
            // Single-byte reads are not supported; only the buffered read is used.
            return 0;
        }

        /**
         * Reads the current response section (read method is part of
         * java.io.InputStream). This will wait on the m_gctObject sections
         * until they are written.
         */
        public synchronized int read(byte[] buffer, int offset, int bufLen) throws EOFException {
            int len = 0;

            if (isClosed) {
            	throw new EOFException("End of recording");
            }

            while(m_gctObject.isFileActive()) {
	            /*
	             * If the current section exceeds the last section then
	             * we need to reset and start processing again.
	             */
	            if (currSection > targetSection) {
                    GXLog.debug(this, "read currSection > targetSection");

	            	// Restarts from section 1 only while the GCT object reports remaining loops;
	            	// otherwise it signals end of stream.
	            	if(m_gctObject.getEndLoop() <= 0) {
	            		return -1;
	            	}

	                currSection = 0;
	            }
	
                int startSection;
                // With buffer-length mode, a partly served section is read again from where the
                // last read stopped, instead of advancing to the next section.
                if (m_flagUseBufferLength && m_lastReadByteFromCurrentSection != 0) {
                    //--- last read bytes were from currentSection, then there is probably some more from curr section
                    startSection = currSection;
                } else {
                    startSection = currSection + 1;
                }

                for (int sectionNum = startSection; sectionNum <= targetSection; sectionNum++) {
	                GXTAbstractReplaySection section = getSection(sectionNum);
	
                    if (section.isReceiveSection()) {
                        // A section is served from its start, to the caller's offset. In
                        // buffer-length mode a read that is being continued resumes instead.
                        int offsetInSectionBuffer = 0;
                        len = section.buffer.length - offsetInSectionBuffer;
                        if (m_flagUseBufferLength) {
                            if (m_lastReadByteFromCurrentSection != 0) {
                                offsetInSectionBuffer = m_lastReadByteFromCurrentSection + 1;
                            }
                            //--- serve only up to bufLen, not more
                            len = Math.min(bufLen, section.buffer.length - offsetInSectionBuffer);
                            if (bufLen < section.buffer.length) {
                                //--- save lastRead byte
                                m_lastReadByteFromCurrentSection = offsetInSectionBuffer + len - 1;
                                if (m_lastReadByteFromCurrentSection == section.buffer.length -1) {
                                    //--- mark that we finished reading the entire section
                                    m_lastReadByteFromCurrentSection = 0;
                                }
                            } else {
                                m_lastReadByteFromCurrentSection = 0;
                            }
                        }
                        System.arraycopy(section.buffer, offsetInSectionBuffer, buffer, offset, len);

	                    // Check if host imitation mode is on
                        if (replayMode != REPLAY_MODE_NORMAL) {
                            long timeDiff;

                            // This part of the code causes delays
                            try {
                                if (currSection != 0) {
                                    // Measures the delay from the closest earlier send or receive
                                    // section back to currSection. Sections that are neither send
                                    // nor receive are skipped, and only one wait is made per read.
                                    for (int reffSection = sectionNum - 1; reffSection >= currSection; reffSection--) {
                                        GXTAbstractReplaySection lastSection = getSection(reffSection);
                                        if ((lastSection.isReceiveSection()) || (lastSection.isSendSection())) {
                                            timeDiff = getTimeDifference(lastSection.timeStamp, section.timeStamp);
                                            if (timeDiff > 0) {
                                                //Need to put in a try catch because the wait could be interrupted
                                                try {
                                                    // Uses a timed wait on this monitor, so wakeUp or
                                                    // close can end the delay early.
                                                    wait(timeDiff);
                                                    GXLog.debug(this, "read done waiting");
                                                } catch (InterruptedException ie) {
                                                    GXLog.warning(this, "Waiting for replay interrupted");
                                                }
                                            } else {
                                                GXLog.debug(this, "read timeDiff <= 0");
                                            }

                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                GXLog.exception(this, e, "Imitating host failed");
                            }
                        }

	                    //If the read was successful then move to the new section num
	                    currSection = sectionNum;

                        GXLog.debug(this, "currSection = " + currSection + " read len = " + len);

	                    // Stop processing to return a message
	                    return len;
	                }
	            }
		
                //if this was the END of the current section, set the await the next target
                currSection = targetSection;
                m_nextSendKeysReached = true;
                this.wakeUp();

                GXLog.debug(this, "currSection = " + currSection);

                /* Need to  put in a try catch because it could break out
                 * before the next one is found.  Note this is a blocking
                 * call that waits for the next section to be loaded.
                 */
                try {
                    wait();
                }
                catch (InterruptedException ie) {
                	GXLog.warning(this, "Waiting for replay interrupted (2)");
                	return -1;
                }
                catch (Exception e) {
                	GXLog.exception(this, e, "Waiting for replay failed");
	                
                	// Get out of the waiting for the file to be loaded
	                return -1;
                }
            }
            return -1;
        }

        public synchronized void wakeUp() {
            notifyAll();
        }

        public long getTimeDifference(Date sendTimeStamp, Date currentTimestamp) {

            // Constant-delay mode ignores the timestamps. Otherwise, a missing timestamp on either
            // side gives 0, which means no wait.
            if (replayMode == REPLAY_MODE_CONSTANT_DELAY) {
                return delay;
            }

            long ms1 = getTimeInMilliSeconds(sendTimeStamp);
            if (ms1 == -1) {
                return 0;
            }

            long ms2 = getTimeInMilliSeconds(currentTimestamp);
            if (ms2 == -1) {
                return 0;
            }

            return (ms2 - ms1);
        }

        public long getTimeInMilliSeconds(Date sendTimeStamp) {
            if (sendTimeStamp == null)
                return -1;

            return sendTimeStamp.getTime();
        }
    }

    public boolean isNextSendKeysReached() {
        return m_nextSendKeysReached;
    }
}
