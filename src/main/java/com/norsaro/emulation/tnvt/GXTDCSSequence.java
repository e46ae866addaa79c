/*
 * Parses a DCS control sequence: bytes up to the final character go through the inherited CSI
 * parsing, and later bytes are collected as a data string until a terminator arrives, either 0x9C
 * or ESC followed by 92.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;

public class GXTDCSSequence extends GXTCSISequence {
    private String DCSString = null;

    private boolean completed = false;

    /**
     * Set when an ESC was the last available byte, so the next add decides whether it completes
     * the terminator.
     */
    private boolean escPending = false;

    public GXTDCSSequence(GXTSession session, GXTVTProtocolHandler protocolHandler, GXTVTTerminal terminal) {
        super(session, protocolHandler, terminal);
    }

    public void init() {
        super.init();
        completed = false;
        escPending = false;
        DCSString = null;
    }

    public boolean isComplete() {
        return completed;
    }

    public int add(short word) throws GXTSeqException {
        if (escPending) {
            escPending = false;
            if (word == 92) {
                completed = true;
                return 0;
            }
            m_protocolHandler.reverse();
            cancel();
            throw new GXTSeqException(1);
        }
        // Once a final character is known, bytes are treated as data, not parameters.
        if (finalCharacter() != -1) {
            if (word == 0x9C || word == 27) {
                if (word == 27) {
                    // Looks ahead at the byte after ESC; anything other than 92 is pushed back for
                    // reprocessing, the sequence is cancelled and parsing fails.
                    if (m_protocolHandler.forward()) {
                        if (m_protocolHandler.currentCharacter() == 92)
                            completed = true;
                        else {
                            m_protocolHandler.reverse();
                            cancel();
                            throw new GXTSeqException(1);
                        }
                    } else
                        escPending = true;

                } else
                    completed = true;

            } else {
                char[] chars = { (char)word};
                if (DCSString == null) DCSString = new String(chars); else {
                    String s = new String(chars);
                    DCSString = DCSString.concat(s);
                }
            }
        } else
            super.add(word);
        return 0;
    }

    public void execute() {
        if (!isComplete()) return;

        // With terminal mode 25 on, the sequence goes to the printer; otherwise the switch has no
        // cases, so nothing runs.
        if (m_terminal.isModeOn(25)) {
            m_printer.writeSequence();
            return;
        }

        switch (finalCharacter()) {
        default:
            return;
        }
    }

    public short[] toShortArray() {
        return toShortArray((short) 0x90);
    }

}
