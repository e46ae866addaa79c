/*
 * Supplies the input attributes for unprotected fields on Fujitsu block-mode screens. The
 * inherited createField calls this only for fields whose start is not protected, and the result
 * carries just the data type read from the buffers at that position.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXFujitsuUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

public class GXFujitsuFieldCollectionBuilder
    extends GXBlockModeHostFieldCollectionBuilder
{
    protected GXUnprotectedFieldData
    createUnprotectedFieldData( GXHostScreen screen, GXScreenPosition fieldPosition )
    {
        GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();
        GXFujitsuUnprotectedFieldData data = new GXFujitsuUnprotectedFieldData();

        data.setDataType( buffers.getFieldDataType(fieldPosition));

        return data;
    }
}
