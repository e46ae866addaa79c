package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.baseobject.GXWaitHostQuiet;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Describes the wait host quiet condition
 */
public class GXServerWaitHostQuiet extends GXServerWaitCondition
{
    //	Constants
    private static final long serialVersionUID = 1L;

    /**
     * Null means no blank screen timeout; the bridge leaves it null when given -1.
     */
    private Long m_blankScreenTimeout = null;
    private boolean m_returnLockedScreen = false;
    private int m_targetSequencial = 0;

    /**
     * Constructor
     */
    public GXServerWaitHostQuiet()
    {
    }

    /**
     * Constructor
     *
     * @param condition corresponding abstract condition (common implementation)
     */
    public GXServerWaitHostQuiet( GXWaitHostQuiet condition )
    {
        super( condition );

        // The flag is the inverse of the condition's wait-for-unlock setting: waiting for unlock
        // means a locked screen is not returned.
        m_returnLockedScreen = !condition.isWaitForSystemUnlock();
    }

    //	Properties
    /**
     * A host quiet wait has no mode.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public int getMode()
    {
        // Callers must check the type before asking for a mode. writeExternal reads the field
        // directly, so serialization still works.
        throw new UnsupportedOperationException();
    }

    /**
     * @return the blankScreenTimeout
     */
    public Long getBlankScreenTimeout()
    {
        return m_blankScreenTimeout;
    }

    /**
     * @param blankScreenTimeout the blankScreenTimeout to set
     */
    public void setBlankScreenTimeout( Long blankScreenTimeout )
    {
        m_blankScreenTimeout = blankScreenTimeout;
    }

    /**
     * @param returnLockedScreen the returnLockedScreen to set
     */
    public void setReturnLockedScreen( boolean returnLockedScreen )
    {
        m_returnLockedScreen = returnLockedScreen;
    }

    /**
     * @return Returns the targetSequencial.
     */
    public int getTargetSequencial()
    {
        return m_targetSequencial;
    }

    /**
     * @param targetSequencial The targetSequencial to set.
     */
    public void setTargetSequencial( int targetSequencial )
    {
        m_targetSequencial = targetSequencial;
    }

    /**
     * @return Returns a String describing the Blank Screen Time Out setting
     */
    protected String getBlankScreenTimeoutString()
    {
        return "blank screen timeout is " + m_blankScreenTimeout;
    }

    /**
     * @return Returns a String describing the Target Sequential setting
     */
    protected String getTargetSequencialString()
    {
        return "target sequnical is " + m_targetSequencial;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Omits the mode on purpose, since getModeString would throw for this condition's
        // undefined mode.
        StringBuilder result = new StringBuilder( "Wait until host is quiet, where " );

        result.append( getFlickerString() );
        result.append( ", " );

        result.append( getTimeoutString() );
        result.append( ", " );

        result.append( getBlankScreenTimeoutString() );
        result.append( ", " );

        result.append( getTargetSequencialString() );

        return result.toString();
    }

    /**
     * @return the returnLockedScreen
     */
    public boolean isReturnLockedScreen()
    {
        return m_returnLockedScreen;
    }

    //===Externalization===
    /**
     * Serializes this wait condition to an object output stream.
     *
     * @param out the object output stream to serialize to.
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        // The base fields go first; the three fields here follow in the same order that
        // readExternal reads them.
        super.writeExternal( out );

        GXSerializationUtils.writeObject( m_blankScreenTimeout, out );
        //		Yes/no
        out.writeBoolean( m_returnLockedScreen );
        out.writeInt( m_targetSequencial );
    }

    /**
     * Restores a serialized wait condition state.<br/>
     * The execution of the constructor is responsible for subclasses.
     *
     * @param in the object input stream to read the state from.
     * @throws IOException            if an I/O error occurs
     * @throws ClassNotFoundException if class can't be found
     */
    @Override
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        super.readExternal( in );

        m_blankScreenTimeout = (Long) GXSerializationUtils.readObject( in );
        m_returnLockedScreen = in.readBoolean();
        // Read in the order written: blank screen timeout, locked-screen flag, target sequence.
        m_targetSequencial = in.readInt();
    }
}
