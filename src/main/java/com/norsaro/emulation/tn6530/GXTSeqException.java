package com.norsaro.emulation.tn6530;

/**
 * Exception related to the execution of a 6530 sequence. Its type is either
 * CANCELLED or INVALID.
 */
public class GXTSeqException extends Exception {
    /**
     * Used to indicate that the proccess was stoped whileit was waiting for
     * data.
     */
    public static final int CANCELLED = 1;

    /**
     * Used to indicate that the setence was not recognized as a seq
     */
    public static final int INVALID = 2;

    private int m_type;

    /**
     * 
     * @param type int CANCELLED or INVALID.
     */
    GXTSeqException(int type) {
        super("ApplinX 6530 Sequence Exception");
        m_type = type;
    }

    /**
     * 
     * @return int the type of exception, CANCELLED or INVALID.
     */
    public int id() {
        return m_type;
    }
}
