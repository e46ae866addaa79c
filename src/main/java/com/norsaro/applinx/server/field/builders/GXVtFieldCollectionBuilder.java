/*
 * Character-mode builder whose only change is the unprotected-field hook, which reads nothing from
 * the screen.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;

public class GXVtFieldCollectionBuilder extends GXCharModeHostFieldCollectionBuilder {
  
  /**
   * @see com.norsaro.applinx.server.field.builders.GXCharModeHostFieldCollectionBuilder#createUnprotectedFieldData(com.norsaro.applinx.common.runtime.screen.GXHostScreen,
   *      com.norsaro.applinx.common.runtime.GXScreenPosition)
   */
  @Override
  protected GXUnprotectedFieldData createUnprotectedFieldData(GXHostScreen screen,
                                                              GXScreenPosition fieldPosition) {
    // Each call returns a new default GXUnprotectedFieldData, with no data type or adjustment
    // taken from the buffers.
    return new GXUnprotectedFieldData();
  }
}
