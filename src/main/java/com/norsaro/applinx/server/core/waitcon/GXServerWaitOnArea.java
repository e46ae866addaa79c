package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.baseobject.GXAbstractWaitCondition;
import com.norsaro.util.GXPosition;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This element is designed for wait conditions that depend on an area or
 * position in the screen. This element is abstract and cannot be instantiated.
 */
public abstract class GXServerWaitOnArea extends GXServerWaitCondition
{
    //	Constants
    private static final long serialVersionUID = 1L;

    /**
     * Either corner may be null. getAreaString needs a non-null upper left and treats a null lower
     * right as a single position.
     */
    private GXPosition m_upperLeft = null;
    private GXPosition m_lowerRight = null;

    /**
     * @param mode mode of wait condition
     */
    public GXServerWaitOnArea( int mode )
    {
        super( mode );
    }

    /**
     * @param mode       mode of wait condition
     * @param condition  an abstract wait condition. Supposedly common for both
     *                   the server side wait condition and the common API, but this
     *                   may not be so.
     * @param upperLeft  the top left corner of the wait area
     * @param lowerRight the bottom right corner of the wait area
     */
    public GXServerWaitOnArea( int mode, GXAbstractWaitCondition condition, GXPosition upperLeft,
                               GXPosition lowerRight )
    {
        super( mode, condition );
        m_upperLeft = upperLeft;
        m_lowerRight = lowerRight;
    }

    public GXServerWaitOnArea()
    {
    }

    /**
     * @return the upperLeft
     */
    public GXPosition getUpperLeft()
    {
        return m_upperLeft;
    }

    /**
     * @return the lowerRight
     */
    public GXPosition getLowerRight()
    {
        return m_lowerRight;
    }

    /**
     * @param upperLeft New value for the m_upperLeft field
     */
    public void setUpperLeft( GXPosition upperLeft )
    {
        m_upperLeft = upperLeft;
    }

    /**
     * @param lowerRight New value for the m_lowerRight field
     */
    public void setLowerRight( GXPosition lowerRight )
    {
        m_lowerRight = lowerRight;
    }

    /**
     * Sets a start position for this area. The row is set to zero.
     *
     * @param startPosition the start position for this area
     */
    public void setStartPosition( int startPosition )
    {
        // Row 0 means a linear offset rather than a row/column pair; the describers print only the
        // column when the row is not positive.
        m_upperLeft = new GXPosition( 0, startPosition );
    }

    /**
     * Sets an end position for this area. The row is set to zero.
     *
     * @param endPosition the end position for this area
     */
    public void setEndPosition( int endPosition )
    {
        m_lowerRight = new GXPosition( 0, endPosition );
    }

    /**
     * @param position the position to get the string for
     * @return string describing the position
     */
    private static String getPositionString( GXPosition position )
    {
        StringBuffer result = new StringBuffer( "position is " );

        // A row above zero is printed as a pair, for example "(3, 10)"; otherwise only the column
        // is printed, for example "position is 42".
        if ( position.getRow() > 0 )
        {
            result.append( "(" );
            result.append( position.getRow() );
            result.append( ", " );
            result.append( position.getColumn() );
            result.append( ")" );
        }
        else
        {
            result.append( position.getColumn() );
        }

        return result.toString();
    }

    /**
     * @param topLeft     the top left corner of the area
     * @param bottomRight the bottom right corner of the area
     * @return description of an area
     */
    private static String getRectangleString( GXPosition topLeft, GXPosition bottomRight )
    {
        StringBuffer result = new StringBuffer( "area " );

        // With row 2, 2 and columns 5, 9 this gives "area includes row 2 and columns 5-9"; with
        // row 0 it gives "area starts at 5 and ends at 9".
        if ( topLeft.getRow() > 0 )
        {
            if ( bottomRight.getRow() != topLeft.getRow() )
            {
                result.append( "includes rows " );
                result.append( topLeft.getRow() );
                result.append( "-" );
                result.append( bottomRight.getRow() );
            }
            else
            {
                result.append( "includes row " );
                result.append( topLeft.getRow() );
            }

            if ( bottomRight.getColumn() != topLeft.getColumn() )
            {
                result.append( " and columns " );
                result.append( topLeft.getColumn() );
                result.append( "-" );
                result.append( bottomRight.getColumn() );
            }
            else
            {
                result.append( " and column " );
                result.append( topLeft.getColumn() );
            }
        }
        else
        {
            result.append( "starts at " );
            result.append( topLeft.getColumn() );
            result.append( " and ends at " );
            result.append( bottomRight.getColumn() );
        }

        return result.toString();
    }

    /**
     * @return string describing the area in which this wait is taking place
     */
    protected String getAreaString()
    {
        // A missing or negative-column lower right describes a single position; no corners at all
        // (a string searched on the whole screen) describe the whole screen.
        if ( m_upperLeft == null )
        {
            return "area is the whole screen";
        }
        if ( m_lowerRight == null || m_lowerRight.getColumn() < 0 )
        {
            return getPositionString( m_upperLeft );
        }

        return getRectangleString( m_upperLeft, m_lowerRight );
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
        super.writeExternal( out );

        // Positions are written with plain writeObject, not GXSerializationUtils, and must be read
        // back the same way and in the same order.
        out.writeObject( m_upperLeft );
        out.writeObject( m_lowerRight );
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
        super.readExternal( in );

        m_upperLeft = (GXPosition) in.readObject();
        m_lowerRight = (GXPosition) in.readObject();
    }
}
