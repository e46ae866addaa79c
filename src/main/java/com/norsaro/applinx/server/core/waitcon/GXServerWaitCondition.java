package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.baseobject.GXAbstractWaitCondition;
import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This element describes a wait condition for a step. This element is
 * abstract, and cannot be instantiated.
 */
public abstract class GXServerWaitCondition implements Externalizable
{
    //	Constants
    private static final long serialVersionUID = 1L;

    /**
     * Marks a condition built without a mode, so getModeString throws for it until readExternal
     * restores a real mode.
     */
    private static final int WAIT_MODE_UNDEFINED = -1;

    public static final int WAIT_FOR = 0;

    public static final int WAIT_WHILE = 1;

    // ===Fields===
    private Long m_timeout;

    /**
     * Null means no flicker was given; initialize leaves it null for a zero value.
     */
    private Long m_flicker;

    private int m_mode;

    /**
     * Constructor
     *
     * @param condition an abstract wait condition. Supposedly common for both
     *                  the server side wait condition and the common API, but this
     *                  may not be so.
     */
    protected GXServerWaitCondition( GXAbstractWaitCondition condition )
    {
        // Runs the no-mode constructor first, so this path always ends with WAIT_MODE_UNDEFINED.
        this();
        initialize( condition.getFlicker(), condition.getTimeout() );
    }

    protected GXServerWaitCondition()
    {
        // Subclasses that override getMode still carry this value in the field, and it is what
        // writeExternal stores.
        m_mode = WAIT_MODE_UNDEFINED;
    }

    /**
     * @param mode mode of wait condition
     */
    public GXServerWaitCondition( int mode )
    {
        m_mode = mode;
    }

    /**
     * @param mode      mode of wait condition
     * @param condition an abstract wait condition. Supposedly common for both
     *                  the server side wait condition and the common API, but this
     *                  may not be so.
     */
    public GXServerWaitCondition( int mode, GXAbstractWaitCondition condition )
    {
        this( mode );
        initialize( condition.getFlicker(), condition.getTimeout() );
    }

    /**
     * Initialises the wait condition. Assigns the Flicker and Timeout fields
     *
     * @param flicker The flicker
     * @param timeout The timeout
     */
    private void initialize( long flicker, long timeout )
    {
        // Timeout and flicker are not set unless they are meaningful
        if ( timeout != 0 )
        {
            // Only a nonzero value is kept; zero leaves the field null, so getTimeoutString prints
            // "timeout is null".
            m_timeout = new Long( timeout );
        }
        if ( flicker != 0 )
        {
            m_flicker = new Long( flicker );
        }
    }

    /**
     * @return the mode of this wait condition
     */
    public int getMode()
    {
        return m_mode;
    }

    /**
     * @return the flicker of this wait condition, or {@code null} if not specified.
     */
    public Long getFlicker()
    {
        return m_flicker;
    }

    /**
     * Sets a new flicker for this wait condition.
     *
     * @param flicker the new flicker for this wait condition
     */
    public void setFlicker( Long flicker )
    {
        m_flicker = flicker;
    }

    /**
     * @return the timeout of this wait condition, or {@code null} if not specified.
     */
    public Long getTimeout()
    {
        return m_timeout;
    }

    /**
     * Sets a new timeout for this wait condition.
     *
     * @param timeout the new timeout for this wait condition
     */
    public void setTimeout( Long timeout )
    {
        m_timeout = timeout;
    }

    /**
     * @return the mode as a string
     */
    protected String getModeString()
    {
        switch ( m_mode )
        {
            case WAIT_FOR:
                return "for";
            case WAIT_WHILE:
                return "while";
            default:
                // Reached for WAIT_MODE_UNDEFINED or any number other than WAIT_FOR and
                // WAIT_WHILE, so toString of such a condition throws.
                throw new IllegalStateException( "Undefined wait mode: " + m_mode );
        }
    }

    /**
     * @return string describing the timeout
     */
    protected String getTimeoutString()
    {
        return "timeout is " + m_timeout;
    }

    /**
     * @return string describing the flicker
     */
    protected String getFlickerString()
    {
        return "flicker is " + m_flicker;
    }

    // === Externalization ===
    /**
     * Serializes this wait condition to an object output stream.
     *
     * @param out the object output stream to serialize to
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        //		Timeout & flicker can be null
        GXSerializationUtils.writeObject( m_timeout, out );
        // The write order timeout, flicker, mode must match readExternal exactly, and subclasses
        // append their own fields after it.
        GXSerializationUtils.writeObject( m_flicker, out );
        out.writeInt( m_mode );
    }

    /**
     * Restores a serialized wait condition state.<br/>
     * The execution of the constructor is responsible for subclasses.
     *
     * @param in the object input stream to read client state from.
     * @throws IOException            if an I/O error occurs
     * @throws ClassNotFoundException if class can't be found
     */
    @Override
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        m_timeout = (Long) GXSerializationUtils.readObject( in );
        m_flicker = (Long) GXSerializationUtils.readObject( in );
        // Mode is read last, matching writeExternal; subclass readers must call this first to stay
        // aligned with the stream.
        m_mode = in.readInt();
    }
}
