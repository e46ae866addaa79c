/*
 * Builds mainframe host screens for this connection type and decides where the cursor lands inside
 * an input field. internalCreateScreen combines the emulator session's display-changed flag with
 * block-mode buffers made from the snapshot buffers. getCursorPositionWithinInputField first
 * places the cursor at the end of the field's content, then counts it back from the field's end
 * when the cursor lies ahead of the field's logical beginning. Both methods override hooks of
 * GXHostConnection and use its emu session and screen helpers.
 */
package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXMainframeHostScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXSize;

import java.io.File;
import java.util.List;

public class GX3270HostConnection extends GXHostConnection
{
    public GX3270HostConnection(GXAppl application, int id, String serviceName) throws GXGeneralException
    {
        super(application, id, serviceName);
    }

    public GX3270HostConnection(GXAppl appl, int hashCode, String serviceName, boolean analyzeSessions, File targetDir, String traceFileName, List<GXBusinessActivityEntity<?>> activityEntities, GXLog4jLevel logLevel, long processId, GXAnalyzeSingleTraceFileResult analysisResult) throws GXGeneralException
    {
        super(appl, hashCode, serviceName, analyzeSessions, targetDir, traceFileName, activityEntities, logLevel, processId, analysisResult);
    }

    @Override
    protected GXHostScreen internalCreateScreen(int screenSequenceNumber, GXScreenSnapshot snapshot, GXSize screenSize,
            GXScreenBufferContainer screenBuffers, GXScreenPosition cursorPosition)
    {
        // The display connection is cast to GXTSession, so any other display type fails here with
        // a ClassCastException.
        boolean changed = ((GXTSession)emu.getDisplayHostConnection()).getDisplayChanged();
        GXBlockModeScreenBuffers blockModeScreenBuffers = createBlockModeScreenBuffers(screenSize, screenBuffers);
        GXHostScreen res = new GXMainframeHostScreen(blockModeScreenBuffers, cursorPosition, screenSize,
                screenSequenceNumber, changed,
                snapshot.hasAlarm());
        return res;
    }

    protected int getCursorPositionWithinInputField(int cursorPosition, int inputFieldStartPos, int inputFieldSize,
            int inputFieldContentSize)
    {
        // An invalid position is returned unchanged, which skips both the placement and the
        // count-back below.
        if (!isCurrentCursorPositionValid(
            cursorPosition, inputFieldStartPos,             
            inputFieldSize, inputFieldContentSize))
        {
            return cursorPosition;
        }        
        
        int res = cursorPosition;
               
        if (isAutoSkipFieldInCurrentScreen(inputFieldStartPos, inputFieldSize))
        {
            // When the field is the only input on the screen and its content already fills it, the
            // cursor returns to the field start instead of stopping on the last cell.
            if(isSoleInputInCurrentScreen() && inputFieldContentSize == inputFieldSize)
            {
                res = inputFieldStartPos;
            }
            else
            {
                // The cursor goes just after the content but never past the last cell. With start
                // 100 and size 10, content 4 gives 104 and content 12 gives 109.
                res = inputFieldStartPos + Math.min(inputFieldContentSize, inputFieldSize - 1);
            }
        }
        else
        {
            res = inputFieldStartPos + Math.min(inputFieldContentSize, inputFieldSize - 1);
        }
        
        // mirror the position when the cursor lies before the logical beginning of the field
        int beginningOfField = getLogicalBeginningOfField(inputFieldStartPos, inputFieldSize);       
        if (cursorPosition < beginningOfField)
        {
            // The same offset is counted back from the field's end. With start 100, size 10 and
            // res 104, the offset is 4, giving 100 + 10 - 5 = 105.
            res = inputFieldStartPos + inputFieldSize - (res - inputFieldStartPos + 1);
        }

        return res;
    }
}
