package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.baseobject.GXAbstractWaitScreen;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Describes a wait condition for a screen id.
 */
public class GXServerWaitScreen extends GXServerWaitCondition
{

    //	Constants
    private static final long serialVersionUID = 1L;
    /**
     * Transient, and writeExternal skips them, so ids and GUIDs are always null after
     * deserialization; only the names survive.
     */
    private transient int[] m_screenIds = null;
    private transient String[] m_screenGuids = null;

    //===Fields===
    private String[] m_screenNames = null;

    /**
     * @param mode mode of wait condition
     */
    public GXServerWaitScreen( int mode )
    {
        super( mode );
    }

    /**
     * Constructor
     *
     * @param mode      wait mode
     * @param condition abstract condition (common implementation)
     */
    public GXServerWaitScreen( int mode, GXAbstractWaitScreen condition )
    {
        super( mode, condition );
    }

    /**
     * Leaves the names null; getScreenNamesString and toString then throw until names are set.
     */
    public GXServerWaitScreen()
    {
    }

    //	Properties
    /**
     * @return the screenNames
     */
    public String[] getScreenNames()
    {
        return m_screenNames;
    }

    /**
     * @param screenNames the screenNames to set
     */
    public void setScreenNames( String[] screenNames )
    {
        m_screenNames = screenNames;
    }

    /**
     * @return Returns the screenGuids. This field is transient and is not
     * serialized.
     */
    public String[] getScreenGuids()
    {
        return m_screenGuids;
    }

    /**
     * @param screenGuids The screenGuids to set.
     */
    public void setScreenGuids( String[] screenGuids )
    {
        m_screenGuids = screenGuids;
    }

    /**
     * @return Returns the screenIds. This field is transient and is not
     * serialized.
     */
    public int[] getScreenIds()
    {
        return m_screenIds;
    }

    /**
     * @param screenIds The screenIds to set.
     */
    public void setScreenIds( int[] screenIds )
    {
        m_screenIds = screenIds;
    }

    /**
     * Gets a string describing the screen names setting
     *
     * @return The screen names string.
     */
    protected String getScreenNamesString()
    {
        StringBuffer result = new StringBuffer();

        // Three names give "screen is one of [a, b, c]", with the last name appended below; one
        // name gives "Screen is [a]".
        if ( m_screenNames.length > 1 )
        {
            result.append( "screen is one of [" );
            for ( int i = 0; i < m_screenNames.length - 1; i++ )
            {
                result.append( m_screenNames[i] );
                result.append( ", " );
            }
        }
        else
        {
            // An empty array prints "Screen is []", since the last-name step is skipped.
            result.append( "Screen is [" );
        }

        if ( m_screenNames.length > 0 )
        {
            result.append( m_screenNames[m_screenNames.length - 1] );
        }

        result.append( "]" );

        return result.toString();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder( "Wait " );

        result.append( getModeString() );
        result.append( " identified screen, where " );

        result.append( getScreenNamesString() );
        result.append( ", " );

        result.append( getFlickerString() );
        result.append( ", " );

        result.append( getTimeoutString() );

        return result.toString();
    }

    //===Externalization===
    /**
     * Saves a serialized wait condition state.
     *
     * @param out the object output stream to serialize to.
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        super.writeExternal( out );

        //		Only the screen names are serialized; ids and GUIDs are transient
        GXSerializationUtils.writeObject( m_screenNames, out );
    }

    /**
     * Restores a serialized wait condition state. The execution of the
     * constructor is responsible for subclasses.
     *
     * @param in the object input stream to read the state from.
     * @throws IOException            if an I/O error occurs
     * @throws ClassNotFoundException if class can't be found
     */
    @Override
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        super.readExternal( in );

        // May be null if null was written; toString would then throw.
        m_screenNames = (String[]) GXSerializationUtils.readObject( in );
    }
}
