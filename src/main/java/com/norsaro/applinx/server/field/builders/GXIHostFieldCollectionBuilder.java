/*
 * Contract for turning a host screen into its field collection, where fetchWindowOnly with a
 * non-null window asks for just the fields inside that window.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;

public interface GXIHostFieldCollectionBuilder {
  
  /**
   * @param screen
   * @param window
   * @param fetchWindowOnly
   * @return Fields
   */
  GXHostFieldCollection execute(GXHostScreen screen,
                                GXHostWindow window,
                                boolean fetchWindowOnly);
}
