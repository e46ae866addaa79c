/*
 * Turns stored step wait elements and display request wait elements into server wait condition
 * objects. convertStepWaitConditions passes each wait of a step to the type-code convert. That
 * method picks a subclass and mode, fills its area, screen or text fields, then applies flicker
 * and timeout through the shared copy helpers. The request convert instead checks each optional
 * sub-element in a fixed order, builds from the first one present and parses its string attributes
 * as integers. The copy helpers leave a field null when its value is the sentinel, so toString
 * prints null for it.
 */
package com.norsaro.applinx.server.core.waitcon;

import com.norsaro.applinx.common.message.session.request_element.DisplayWaitCondition_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.List;

public class GXWaitConditionBridge
{
    /**
     * Keeps the step's wait order. A step with no waits yields an empty list, and an unconvertible
     * wait throws out of the loop, so no partial list is returned.
     */
    public static List<GXServerWaitCondition> convertStepWaitConditions( Step_Element step )
    {
        List<GXServerWaitCondition> waitConditions = new ArrayList<>();
        for ( int i = 0 ; i < step.getWaitCount() ; i++ )
        {
            waitConditions.add( convert( step.getWaitAt( i ) ) );
        }
        return waitConditions;
    }

    public static GXServerWaitCondition convert( Wait_Element waitElement )
    {
        GXServerWaitCondition wait = null;
        // Type codes: 1 host quiet, 2/5 for/while string, 3/6 for/while cursor,
        // 4/7 for/while screen, 8 while string in area
        if ( waitElement.getType() == 1 )
        {
            // A host quiet wait has no mode, and its getMode throws, so callers must not ask this
            // result for its mode. Its locked-screen flag stays false and its target sequence
            // stays 0.
            wait = new GXServerWaitHostQuiet();
        }
        else if ( waitElement.getType() == 6
                || waitElement.getType() == 3 )
        {
            // Codes 3 and 6 share one branch and differ only in mode. The start position becomes a
            // column on row 0.
            wait = new GXServerWaitCursor( waitElement.getType() == 3 ? GXServerWaitCondition.WAIT_FOR
                    : GXServerWaitCondition.WAIT_WHILE );
            ((GXServerWaitCursor) wait).setStartPosition( waitElement.getStartPosition() );
            // An end of 0 or less leaves the lower right null, so the area reads as one position.
            // Start 5 with end 0 prints "position is 5"; start 5 with end 12 prints "area starts
            // at 5 and ends at 12".
            if ( waitElement.getEndPosition() > 0 )
            {
                ((GXServerWaitCursor) wait).setEndPosition( waitElement.getEndPosition() );
            }
        }
        else if ( waitElement.getType() == 4
                || waitElement.getType() == 7 )
        {
            wait = new GXServerWaitScreen( waitElement.getType() == 4 ? GXServerWaitCondition.WAIT_FOR
                    : GXServerWaitCondition.WAIT_WHILE );
            // The three arrays are parallel: index i of each comes from the same screen id entry.
            int idCount = waitElement.getScreenIdCount();
            String[] screenNames = new String[idCount];
            // Only the names survive writeExternal. The GUID and numeric id arrays are transient,
            // so they are null on a wait that has been read back.
            String[] screenGuids = new String[idCount];
            int[] screenIds = new int[idCount];
            for ( int i = 0 ; i < idCount ; i++ )
            {
                screenNames[i] = waitElement.getScreenIdAt( i ).getCore().getName();
                screenGuids[i] = waitElement.getScreenIdAt( i ).getCore().getGuid();
                screenIds[i] = waitElement.getScreenIdAt( i ).getCore().getId();
            }

            ((GXServerWaitScreen) wait).setScreenNames( screenNames );
            ((GXServerWaitScreen) wait).setScreenGuids( screenGuids );
            ((GXServerWaitScreen) wait).setScreenIds( screenIds );
        }
        else if ( waitElement.getType() == 2
                || waitElement.getType() == 5 )
        {
            // Codes 2 and 5. The area is set as in the cursor branch, so a missing end gives a
            // single start position rather than the end-of-string column that the condition-based
            // constructor computes.
            wait = new GXServerWaitText( waitElement.getType() == 2 ? GXServerWaitCondition.WAIT_FOR
                    : GXServerWaitCondition.WAIT_WHILE );

            ((GXServerWaitText) wait).setStartPosition( waitElement.getStartPosition() );
            if ( waitElement.getEndPosition() > 0 )
            {
                ((GXServerWaitText) wait).setEndPosition( waitElement.getEndPosition() );
            }
            ((GXServerWaitText) wait).setCaseSensitive( waitElement.getCaseSensitive() );
            ((GXServerWaitText) wait).setText( waitElement.getString() );
        }
        else if ( waitElement.getType() == 8 )
        {
            // This branch expects callers to turn code 8 into a while-string wait first; it
            // rejects the code instead of mapping it.
            throw new IllegalArgumentException( "this type should have been converted to WaitWhileString" );
        }
        else
        {
            throw new IllegalArgumentException( "Wait condition of unknown type: " + waitElement );
        }

        // Every branch above either assigns wait or throws, so this holds.
        assert wait != null;
        // Applies to every type, host quiet included. A flicker of -1 and a timeout of 0 leave
        // their fields null, but a flicker of 0 is stored as 0.
        copyFlicker( wait, waitElement.getFlicker() );
        copyTimeout( wait, waitElement.getTimeout() );

        return wait;
    }

    public static GXServerWaitCondition convert( DisplayWaitCondition_Element waitElement )
    {
        // The sub-elements are tested in this order, and only the first non-null one is used. When
        // none is present, the final branch throws.
        if ( waitElement.getWaitHostQuiet() != null )
        {
            GXServerWaitHostQuiet wait = new GXServerWaitHostQuiet();
            // Only the host quiet branch skips empty attribute strings; the other branches pass
            // every attribute straight to toInt.
            if ( waitElement.getWaitHostQuiet().getFlicker().length() != 0 )
            {
                copyFlicker( wait, GXStringUtil.toInt( waitElement.getWaitHostQuiet().getFlicker() ) );
            }
            if ( waitElement.getWaitHostQuiet().getTimeout().length() != 0 )
            {
                copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitHostQuiet().getTimeout() ) );
            }
            if ( waitElement.getWaitHostQuiet().getBlankScreenTimeout().length() != 0 )
            {
                copyBlankScreenTimeout( wait, GXStringUtil.toInt( waitElement.getWaitHostQuiet().getBlankScreenTimeout() ) );
            }

            return wait;
        }
        else if ( waitElement.getWaitForCursor() != null )
        {
            GXServerWaitCursor wait = new GXServerWaitCursor( GXServerWaitCondition.WAIT_FOR );
            copyFlicker( wait, GXStringUtil.toInt( waitElement.getWaitForCursor().getFlicker() ) );
            copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitForCursor().getTimeout() ) );
            // The cursor, string and screen branches below repeat the step path's rules: start on
            // row 0, and an end is set only when greater than 0.
            wait.setStartPosition( GXStringUtil.toInt( waitElement.getWaitForCursor().getStartPosition() ) );
            int endPosition = GXStringUtil.toInt( waitElement.getWaitForCursor().getEndPosition() );
            if ( endPosition > 0 )
            {
                wait.setEndPosition( endPosition );
            }

            return wait;
        }
        else if ( waitElement.getWaitWhileCursor() != null )
        {
            GXServerWaitCursor wait = new GXServerWaitCursor( GXServerWaitCondition.WAIT_WHILE );
            copyFlicker( wait, GXStringUtil.toInt( waitElement.getWaitWhileCursor().getFlicker() ) );
            copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitWhileCursor().getTimeout() ) );
            wait.setStartPosition( GXStringUtil.toInt( waitElement.getWaitWhileCursor().getStartPosition() ) );
            int endPosition = GXStringUtil.toInt( waitElement.getWaitWhileCursor().getEndPosition() );
            if ( endPosition > 0 )
            {
                wait.setEndPosition( endPosition );
            }

            return wait;
        }
        else if ( waitElement.getWaitForString() != null )
        {
            GXServerWaitText wait = new GXServerWaitText( GXServerWaitCondition.WAIT_FOR );
            copyFlicker( wait, GXStringUtil.toInt( waitElement.getWaitForString().getFlicker() ) );
            copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitForString().getTimeout() ) );
            wait.setStartPosition( GXStringUtil.toInt( waitElement.getWaitForString().getStartPosition() ) );
            int endPosition = GXStringUtil.toInt( waitElement.getWaitForString().getEndPosition() );
            if ( endPosition > 0 )
            {
                wait.setEndPosition( endPosition );
            }
            // Any non-zero integer turns case sensitivity on; for example "1" or "2" gives true
            // and "0" gives false.
            wait.setCaseSensitive( GXStringUtil.toInt( waitElement.getWaitForString().getCaseSensitive() ) != 0 );
            wait.setText( waitElement.getWaitForString().getText() );

            return wait;
        }
        else if ( waitElement.getWaitWhileString() != null )
        {
            GXServerWaitText wait = new GXServerWaitText( GXServerWaitCondition.WAIT_WHILE );
            copyFlicker( wait,
                    GXStringUtil.toInt( waitElement.getWaitWhileString().getFlicker() ) );
            copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitWhileString().getTimeout() ) );
            wait.setStartPosition( GXStringUtil.toInt( waitElement.getWaitWhileString().getStartPosition() ) );
            int endPosition = GXStringUtil.toInt( waitElement.getWaitWhileString().getEndPosition() );
            if ( endPosition > 0 )
            {
                wait.setEndPosition( endPosition );
            }
            wait.setCaseSensitive( GXStringUtil.toInt( waitElement.getWaitWhileString().getCaseSensitive() ) != 0 );
            wait.setText( waitElement.getWaitWhileString().getText() );

            return wait;
        }
        else if ( waitElement.getWaitForScreen() != null )
        {
            GXServerWaitScreen wait = new GXServerWaitScreen( GXServerWaitCondition.WAIT_FOR );
            copyFlicker( wait,
                    GXStringUtil.toInt( waitElement.getWaitForScreen().getFlicker() ) );
            copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitForScreen().getTimeout() ) );
            // A request carries a single screen name. Ids and GUIDs stay null here, whereas the
            // step path fills both.
            wait.setScreenNames( new String[] {waitElement.getWaitForScreen().getScreenName()} );

            return wait;
        }
        else if ( waitElement.getWaitWhileScreen() != null )
        {
            GXServerWaitScreen wait = new GXServerWaitScreen( GXServerWaitCondition.WAIT_WHILE );
            copyFlicker( wait, GXStringUtil.toInt( waitElement.getWaitWhileScreen().getFlicker() ) );
            copyTimeout( wait, GXStringUtil.toInt( waitElement.getWaitWhileScreen().getTimeout() ) );
            wait.setScreenNames( new String[] {waitElement.getWaitWhileScreen().getScreenName()} );

            return wait;
        }
        else
        {
            throw new IllegalArgumentException( "Wait condition of unknown type: " + waitElement );
        }
    }

    /**
     * Shared by both convert methods, which pass int values that widen to long.
     */
    private static void copyFlicker( GXServerWaitCondition wait, long value )
    {
        //		A flicker of -1 leaves the flicker unset
        if ( value != -1 )
        {
            wait.setFlicker( new Long( value ) );
        }
    }

    /**
     * Unlike flicker, the sentinel here is 0, matching the zero check in the base class
     * initialize.
     */
    private static void copyTimeout( GXServerWaitCondition wait, long value )
    {
        //		A timeout of 0 leaves the timeout unset
        if ( value != 0 )
        {
            wait.setTimeout( new Long( value ) );
        }
    }

    /**
     * Unlike timeout, 0 is a real value here and is stored; only -1 is skipped.
     */
    private static void copyBlankScreenTimeout( GXServerWaitHostQuiet wait, long value )
    {
        //		A blank screen timeout of -1 leaves it unset
        if ( value != -1 )
        {
            wait.setBlankScreenTimeout( new Long( value ) );
        }
    }
}
