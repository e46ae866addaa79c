package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.baseobject.GXAbstractWaitCursor;

/**
 * This element describes a wait condition for the position of the cursor.
 */
public class GXServerWaitCursor extends GXServerWaitOnArea
{
    //	Constants
    private static final long serialVersionUID = 1L;

    /**
     * @param mode mode of wait condition
     */
    public GXServerWaitCursor( int mode )
    {
        super( mode );
    }

    /**
     * @param mode      mode of wait condition
     * @param condition an abstract wait condition. Supposedly common for both
     *                  the server side wait condition and the common API, but this
     *                  may not be so.
     */
    public GXServerWaitCursor( int mode, GXAbstractWaitCursor condition )
    {
        // The area comes straight from the condition; a null lower right makes getAreaString
        // describe a single position.
        super( mode, condition, condition.getUpperLeftPosition(), condition.getLowerRightPosition() );
    }

    public GXServerWaitCursor()
    {
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Output looks like "Wait for cursor, where position is 5, flicker is null, timeout is
        // 100".
        StringBuilder result = new StringBuilder( "Wait " );

        // Throws if the mode is undefined, for example after the no-argument constructor.
        result.append( getModeString() );
        result.append( " cursor, where " );

        result.append( getAreaString() );
        result.append( ", " );

        result.append( getFlickerString() );
        result.append( ", " );

        result.append( getTimeoutString() );

        return result.toString();
    }
}
