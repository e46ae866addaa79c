/*
 * Turns a block-mode field position and length into a field object. Content comes from the
 * buffers, unprotected input data is added when the start position is not protected, and display
 * attributes such as colors, intensity and blinking are attached. Host-specific subclasses
 * override createUnprotectedFieldData to add their own input attributes, and may wrap createField
 * to adjust the built field afterwards.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.eab.GXEabElement;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

public abstract class GXBlockModeHostFieldCollectionBuilder
    extends GXHostFieldCollectionBuilder
{
/*--------------------------------------------------------------------*/
/*      Methods                                                       */
/*--------------------------------------------------------------------*/

    protected GXIField createField(GXHostScreen screen, GXScreenPosition fieldPosition, int fieldLength) {
        // The cast requires the screen to hold block-mode buffers; any other buffer class throws
        // ClassCastException.
        GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();
        String content = buffers.getFieldContent(fieldPosition, fieldLength);
        GXIField field = new GXField(fieldPosition, content, fieldLength);

        // Protection is read at the field's start position only, and protected fields are left
        // without unprotected data.
        if (!buffers.isFieldProtected(fieldPosition)) {
            GXUnprotectedFieldData unprotectedData = createUnprotectedFieldData(screen, fieldPosition);

            field.setUnprotectedFieldData(unprotectedData);
        }

        // Color, blinking and underline come from the extended attribute element at the start
        // position. Intensity, hidden and reverse video are read from the buffers by position, and
        // the alternating colors are read over the whole field length.
        GXEabElement eabElement = buffers.getEabElement(fieldPosition);

        GXBlockModeCommonFieldData commonData = new GXBlockModeCommonFieldData();
        commonData.setIntensified(buffers.isFieldIntensified(fieldPosition));
        commonData.setHidden(buffers.isFieldHidden(fieldPosition));
        commonData.setForegroundColor(buffers.getFieldForegroundColor(eabElement));
        commonData.setBackgroundColor(buffers.getFieldBackgroundColor(eabElement));
        commonData.setAlternatingForegroundColor(buffers.getFieldAlternatingForegroundColor(fieldPosition, fieldLength));
        commonData.setAlternatingBackgroundColor(buffers.getFieldAlternatingBackgroundColor(fieldPosition, fieldLength));
        commonData.setBlinking(buffers.isFieldBlinking(eabElement));
        commonData.setUnderlined(buffers.isFieldUnderlined(eabElement));
        commonData.setReversedVideo(buffers.isFieldReversedVideo(fieldPosition));

        field.setCommonData(commonData);

        return field;
    }

    protected GXUnprotectedFieldData
    createUnprotectedFieldData( GXHostScreen screen, GXScreenPosition fieldPosition)
    {
        // Default for hosts with no extra input attributes: a plain unprotected data object.
        return new GXUnprotectedFieldData();
    }
}
