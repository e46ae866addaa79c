/*
 * Builds fields for character-mode screens, where protection comes from a set of unprotected
 * buffer offsets kept on the screen rather than from field attributes. createFields asks the
 * buffers for the field length at a position and checks whether an active window cuts across it.
 * It then adds either one field or two fields split at the window edge. Each field gets its
 * content, optional input data, and color, blink, underline and bold attributes.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.eab.GXEabElement;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXCharModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.screen.buffers.GXCharModeScreenBuffers;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.util.GXLog;

import java.util.LinkedList;
import java.util.List;

public class GXCharModeHostFieldCollectionBuilder
    extends GXHostFieldCollectionBuilder
{
/*--------------------------------------------------------------------*/
/*      Methods                                                       */
/*--------------------------------------------------------------------*/

    protected GXIField createField( GXHostScreen screen, GXScreenPosition fieldPosition, int fieldLength)
    {
        GXCharModeScreenBuffers buffers = (GXCharModeScreenBuffers) screen.getBuffers();
        String content = buffers.getFieldContent(fieldPosition, fieldLength);
        GXIField field = new GXField(fieldPosition, content, fieldLength);
        GXLog.debug(this, "creating field: " + field);

        // Character mode screens carry no protection attributes: a field is unprotected when its
        // start was visited by the field traversal (buffer offsets kept on the host screen).
        if (screen instanceof GXCharModeHostScreen && ((GXCharModeHostScreen) screen).getUnprotectedPositions() != null
                && ((GXCharModeHostScreen) screen).getUnprotectedPositions().contains(Integer.valueOf(fieldPosition.getPositionInBuffer()))) {
            field.setUnprotectedFieldData(createUnprotectedFieldData(screen, fieldPosition));
        }

        // Unlike block mode, every display attribute set here comes from the extended attribute
        // element at the start position.
        GXEabElement eabElement = buffers.getEabElement( fieldPosition );

        GXCharModeCommonFieldData commonData = new GXCharModeCommonFieldData();
        commonData.setForegroundColor( buffers.getFieldForegroundColor(eabElement));
        commonData.setBackgroundColor( buffers.getFieldBackgroundColor(eabElement));
        commonData.setBlinking( buffers.isFieldBlinking(eabElement));
        commonData.setUnderlined( buffers.isFieldUnderlined(eabElement));
        commonData.setBold( buffers.isFieldBold(eabElement));
        field.setCommonData( commonData );

        return field;
    }

    protected void createFields(GXHostScreen screen, GXHostWindow window,
                                GXServerScreenBuffers buffers,
                                GXHostFieldCollection result,
                                GXScreenPosition fieldPosition)
    {
        int defaultFieldLength = buffers.getFieldLength( fieldPosition);
        // fixFieldLengthByWindow fetches the same buffer length again, so both values start from
        // one lookup.
        int modifiedFieldLengthByWindow = fixFieldLengthByWindow( buffers, fieldPosition, window );

        // A window length of zero, or one not shorter than the full field, leaves the field whole.
        // Example: a 20-column field at column 5, with the window's left edge at 10, gives 10 - 5
        // + 1 = 6, so the field is split into lengths 6 and 14.
        if( modifiedFieldLengthByWindow < defaultFieldLength &&
            modifiedFieldLengthByWindow != 0 )
        { // fields are split (in 2) by window
            result.addAll( splitFieldsByWindow( screen, fieldPosition, defaultFieldLength, modifiedFieldLengthByWindow ));
        }
        else
        {
            result.add( createField(screen, fieldPosition, defaultFieldLength));
        }
    }

    private List< GXIField >
    splitFieldsByWindow( GXHostScreen screen, GXScreenPosition fieldPosition, int defaultFieldLength, int modifiedFieldLengthByWindow )
   {
        int lengthField1 = modifiedFieldLengthByWindow;
        int lengthField2 = defaultFieldLength - modifiedFieldLengthByWindow;
        // The second part starts right after the first, so together the two parts cover the same
        // characters as the unsplit field.
        GXScreenPosition fieldPosition2 = fieldPosition.moveBy( lengthField1 );
        List< GXIField > fieldList = new LinkedList< GXIField >();

        fieldList.add( createField( screen, fieldPosition, lengthField1 ));
        fieldList.add( createField( screen, fieldPosition2, lengthField2 ));

        return fieldList;
    }

    /**
     * Returns the length of the field's first part as cut by the window. This applies only when
     * the row lies between top and bottom and the start column is at or left of the right edge. A
     * field starting left of the window ends at the left edge column, and one starting inside ends
     * at the right edge column, both inclusive. With no window, or outside those bounds, the full
     * buffer length is returned.
     */
    private int fixFieldLengthByWindow(GXServerScreenBuffers buffers, GXScreenPosition fieldPosition, GXHostWindow window)
    {
        int fieldLength = buffers.getFieldLength(fieldPosition);

        if (window == null)
            return fieldLength;

        if (fieldPosition.getRow() >= window.getTop() &&
            fieldPosition.getRow() <= window.getBottom() &&
            fieldPosition.getColumn() <= window.getRight() )
        {
            // Example with the right edge at 40: a field at column 35 gives 40 - 35 + 1 = 6. If
            // that field is only 4 long, 6 is not shorter, so createFields keeps it whole.
            if (fieldPosition.getColumn() < window.getLeft())
                return( window.getLeft() - fieldPosition.getColumn() + 1 );
            else
                return( window.getRight() - fieldPosition.getColumn() + 1 );
        }
        return fieldLength;
    }

    /**
     * Default for hosts that have no extra input attributes; subclasses override it.
     */
    protected GXUnprotectedFieldData createUnprotectedFieldData( GXHostScreen screen, GXScreenPosition fieldPosition )
    {
        return new GXUnprotectedFieldData();
    }
}
