/*
 * Unisys builder with the same two-step flow as the mainframe one: the inherited block-mode build,
 * then a skip-when-full update over the finished collection. Its unprotected-field data differs:
 * the adjustment is read straight from the block-mode buffers for the field instead of being
 * guessed from content, and no data type is set.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXUnisysUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;

public class GXUnisysFieldCollectionBuilder extends
                                           GXBlockModeHostFieldCollectionBuilder {
  
  /**
   * @see com.norsaro.applinx.server.field.builders.GXHostFieldCollectionBuilder#execute(com.norsaro.applinx.common.runtime.screen.GXHostScreen,
   *      com.norsaro.applinx.common.runtime.screen.GXHostWindow, boolean)
   */
  @Override
  public GXHostFieldCollection execute(GXHostScreen screen,
                                       GXHostWindow window,
                                       boolean fetchWindowOnly) {
    // The complete collection must exist before the skip-when-full pass can update it.
    GXHostFieldCollection result = super.execute(screen, window, fetchWindowOnly);
    
    // Screen buffers must be GXBlockModeScreenBuffers, or this cast throws.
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
    GXUnisysUnprotectedFieldData data = new GXUnisysUnprotectedFieldData();
    
    // Read for every unprotected field, with no data-type check, unlike the mainframe builder's
    // numeric-only guess.
    data.setAdjustment(buffers.getFieldAdjustment(fieldPosition));
    
    return data;
  }
}
