/*
 * Builds the input attributes for unprotected fields on BS2000 block-mode screens. The inherited
 * createField calls this only for fields whose start position is not protected; the data type is
 * read from the buffers at that position.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBS2000UnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXBS2000HostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

public class GXBS2000FieldCollectionBuilder
    extends GXBlockModeHostFieldCollectionBuilder
{
    protected GXUnprotectedFieldData
    createUnprotectedFieldData( GXHostScreen screen, GXScreenPosition fieldPosition )
    {
        GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();
        GXBS2000UnprotectedFieldData data = new GXBS2000UnprotectedFieldData();

        data.setDataType( buffers.getFieldDataType(fieldPosition));
        // Skip-when-full is read from the whole screen rather than the field, so every unprotected
        // field on one screen gets the same value.
        data.setSkipWhenFull( ((GXBS2000HostScreen)screen).isSkipWhenFull() );

        return data;
    }
}
