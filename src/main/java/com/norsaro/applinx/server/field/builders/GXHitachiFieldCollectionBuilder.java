/*
 * Supplies the input attributes for unprotected fields on Hitachi block-mode screens. The
 * inherited createField calls this only when the field's start position is not protected, and it
 * records only the data type found in the buffers at that position.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXHitachiUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

public class GXHitachiFieldCollectionBuilder
    extends GXBlockModeHostFieldCollectionBuilder
{
    protected GXUnprotectedFieldData
    createUnprotectedFieldData( GXHostScreen screen, GXScreenPosition fieldPosition )
    {
        GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();
        GXHitachiUnprotectedFieldData data = new GXHitachiUnprotectedFieldData();

        data.setDataType( buffers.getFieldDataType(fieldPosition));

        return data;
    }
}
