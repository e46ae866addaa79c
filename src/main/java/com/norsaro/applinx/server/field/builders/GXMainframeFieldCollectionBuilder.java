/*
 * Mainframe builder that runs the inherited block-mode build and then, once the whole collection
 * exists, updates each field's skip-when-full property from the block-mode buffers and window. Its
 * unprotected-field hook records the buffer's data type for the field and, only for numeric
 * fields, sets an adjustment guessed from the field's current text.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXMainframeUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

public class GXMainframeFieldCollectionBuilder extends
                                              GXBlockModeHostFieldCollectionBuilder {
  
  /**
   * @see com.norsaro.applinx.server.field.builders.GXHostFieldCollectionBuilder#execute(com.norsaro.applinx.common.runtime.screen.GXHostScreen,
   *      com.norsaro.applinx.common.runtime.screen.GXHostWindow, boolean)
   */
  @Override
  public GXHostFieldCollection execute(GXHostScreen screen,
                                       GXHostWindow window,
                                       boolean fetchWindowOnly) {
    // The skip-when-full pass below needs the finished collection, so the full build must run
    // first.
    GXHostFieldCollection result = super.execute(screen, window, fetchWindowOnly);
    
    // Screen buffers must be GXBlockModeScreenBuffers here, or the cast throws.
    GXFieldCollectionBuilderUtilities.updateSkipWhenFullProperty((GXBlockModeScreenBuffers) screen.getBuffers(),
                                                                 result,
                                                                 window);
    
    return result;
  }
  
  /**
   * @param screen
   * @param fieldPosition
   * @return Field data
   */
  @Override
  protected GXUnprotectedFieldData createUnprotectedFieldData(GXHostScreen screen,
                                                              GXScreenPosition fieldPosition) {
    GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) screen.getBuffers();
    GXMainframeUnprotectedFieldData data = new GXMainframeUnprotectedFieldData();
    // The length is needed only to cut the field's text out of the buffer for the numeric guess.
    int fieldLength;
    
    data.setDataType(buffers.getFieldDataType(fieldPosition));
    
    fieldLength = buffers.getFieldLength(fieldPosition);
    
    // data type 2 is numeric
    if (data.getDataType() == 2) {
      // The adjustment is inferred from the text read at this position over fieldLength cells, so
      // an empty or blank field leaves the guess with nothing but spaces to work on.
      data.setAdjustment(GXFieldCollectionBuilderUtilities.guessNumericFieldAdjustment(buffers.getFieldContent(fieldPosition,
                                                                                                               fieldLength)));
    }
    
    return data;
  }
}
