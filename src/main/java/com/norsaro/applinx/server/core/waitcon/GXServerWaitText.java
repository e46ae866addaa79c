package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.baseobject.GXAbstractWaitString;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Describes a wait condition for a string.
 */
public class GXServerWaitText extends GXServerWaitOnArea
{

    //	Constants
    private static final long serialVersionUID = 1L;
    private String m_text = null;
    private boolean m_caseSensitive = false;

    /**
     * Constructor
     *
     * @param mode mode of wait condition
     */
    public GXServerWaitText( int mode )
    {
        super( mode );
    }

    /**
     * @param mode      mode of wait condition
     * @param condition an abstract wait condition. Supposedly common for both
     *                  the server side wait condition and the common API, but this
     *                  may not be so.
     */
    public GXServerWaitText( int mode, GXAbstractWaitString condition )
    {
        // The lower right is worked out before the super call, since an instance method cannot be
        // used there.
        super( mode, condition, condition.getUpperLeftPosition(),
                getLowerRightPosition( condition ) );

        m_text = condition.getString();
        m_caseSensitive = condition.isCaseSensitive();
    }

    /**
     * Uses the condition's lower right position, or else the end of the
     * string on the upper left position's row.
     */
    private static GXPosition getLowerRightPosition( GXAbstractWaitString condition )
    {
        if ( condition.getLowerRightPosition() != null )
        {
            return condition.getLowerRightPosition();
        }
        // no corners: the whole screen is searched
        if ( condition.getUpperLeftPosition() == null )
            return null;

        // The last column the text covers: text "ABC" at column 10 ends at 10 + 3 - 1 = 12, on the
        // same row.
        int column = condition.getString().length() + condition.getUpperLeftPosition().getColumn() - 1;

        return new GXPosition( condition.getUpperLeftPosition().getRow(), column );
    }

    /**
     * The text stays null, so toString prints "null" for it until setText is called.
     */
    public GXServerWaitText()
    {
    }

    /**
     * @return Returns the text.
     */
    public String getText()
    {
        return m_text;
    }

    /**
     * @param text The text to set.
     */
    public void setText( String text )
    {
        m_text = text;
    }

    /**
     * Gets whether the text is case sensitive
     *
     * @return Whether the text is case sensitive
     */
    public boolean isCaseSensitive()
    {
        return m_caseSensitive;
    }

    /**
     * Sets whether the strings case sensitive
     *
     * @param caseSensitive If <code>true</code> sets the strings case sensitive,
     *                      otherwise just set it to case insensitive
     */
    public void setCaseSensitive( boolean caseSensitive )
    {
        m_caseSensitive = caseSensitive;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder( "Wait " );

        result.append( getModeString() );
        result.append( " string, where text is \"" );
        result.append( m_text );
        result.append( "\", case sensitivity is " );
        result.append( m_caseSensitive ? "on" : "off" );
        result.append( ", " );

        result.append( getAreaString() );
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

        GXSerializationUtils.writeObject( m_text, out );
        // Written after the area fields, in the order readExternal reads them.
        out.writeBoolean( m_caseSensitive );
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

        m_text = (String) GXSerializationUtils.readObject( in );
        m_caseSensitive = in.readBoolean();
    }
}
