/*
 * A host connection that builds Unisys-style host screens from block-mode screen buffers and
 * decides where the cursor lands inside an input field. The decision depends on whether the
 * field's unprotected data reports a nonzero adjustment. Both constructors pass their arguments
 * unchanged to the base connection.
 */
package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIAdjustmentSupport;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXUnisysHostScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXSize;

import java.io.File;
import java.util.List;

public class GXT27HostConnection extends GXHostConnection
{
    public GXT27HostConnection(GXAppl a_applinxSession, int a_hashCode, String a_serviceName) throws GXGeneralException
    {
        super(a_applinxSession, a_hashCode, a_serviceName);
    }

    public GXT27HostConnection(GXAppl a_glAppl, int a_traceHashCode, String a_procedureName, boolean a_openSession, File a_rootDir,
                               String a_planName, List<GXBusinessActivityEntity<?>> a_resources, GXLog4jLevel a_logLevel,
                               long a_requestId, GXAnalyzeSingleTraceFileResult a_result) throws GXGeneralException
    {
        super(a_glAppl, a_traceHashCode, a_procedureName, a_openSession, a_rootDir, a_planName, a_resources, a_logLevel, a_requestId, a_result);
    }

    /**
     * Builds the block-mode buffers from the raw screen data first, because the Unisys screen is
     * built from those buffers, the cursor, the size, the sequence number and the snapshot's print
     * data.
     */
    @Override
    protected GXHostScreen internalCreateScreen(int a_currentScreenSequentialNumber, GXScreenSnapshot a_snapshot, GXSize a_screenSize, GXScreenBufferContainer a_rawData, GXScreenPosition a_cursorPosition)
    {
        GXBlockModeScreenBuffers m_screenInternalBuffers = createBlockModeScreenBuffers(a_screenSize, a_rawData);
        return new GXUnisysHostScreen(m_screenInternalBuffers, a_cursorPosition, a_screenSize, a_currentScreenSequentialNumber, a_snapshot.getPrintData());
    }


    /**
     * Returns the cursor unchanged when the base-class validity check rejects it. Otherwise it
     * moves the cursor to the last cell of an adjusted field, or to just after the content of any
     * other field.
     */
    @Override protected int getCursorPositionWithinInputField(int a_currCursorPos, int a_currFieldPosition, int a_currFieldLength, int a_currFieldContentLength)
    {
        if (!isCurrentCursorPositionValid(a_currCursorPos, a_currFieldPosition, a_currFieldLength, a_currFieldContentLength))
        {
            return a_currCursorPos;
        }

        int retCursorPos = a_currCursorPos;

        GXIField     field   = null;
        boolean isRightAdjust = false;

        // The lookup uses the cell one before a_currFieldPosition, sized by the untransformed
        // runtime screen, and searches the latest screen's unprotected fields.
        GXScreenPosition screenPosition = new GXScreenPosition(a_currFieldPosition - 1, m_runtimeScreenNotTransformed.getSize());
        field = getLatestScreen().getFields().getUnprotectedField(screenPosition);
        if (field != null)
        {
            GXUnprotectedFieldData fieldData = field.getUnprotectedFieldData();
            // Only field data that implements GXIAdjustmentSupport can mark a field as adjusted; a
            // missing field or other data keeps isRightAdjust false.
            if (fieldData instanceof GXIAdjustmentSupport)
            {
                int rightAdjust = ((GXIAdjustmentSupport) fieldData).getAdjustment();
                isRightAdjust = ((rightAdjust != 0) ? true : false);
            }
        }
        if (isRightAdjust)
        {
            // Example: a field at 10 with length 5 gives 10 + 5 - 1 = 14, its last cell.
            retCursorPos = a_currFieldPosition + a_currFieldLength - 1;
        }
        else
        {
            // The content length is capped at length - 1 so the cursor stays inside the field.
            // Example: field at 10, length 5, content 3 gives 13; content 7 gives 10 + min(7, 4) =
            // 14.
            retCursorPos = a_currFieldPosition + Math.min(a_currFieldContentLength, a_currFieldLength - 1);
        }

        return retCursorPos;
    }

}
