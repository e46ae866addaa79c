/*
 * Builds a screen's field collection by walking the field start positions held in its server
 * buffers and turning each one into a field through a factory that subclasses must supply. execute
 * sizes an empty collection to the screen and feeds each position to createFields, which reads the
 * field length from the buffers and passes it to createField. When a window is given and
 * fetchWindowOnly is true, positions are first moved into window coordinates and those outside the
 * window are dropped. Fields are added in the order the buffers' iterator returns positions, one
 * per position by default.
 */
package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;

import java.util.ListIterator;

public abstract class GXHostFieldCollectionBuilder implements
                                                   GXIHostFieldCollectionBuilder {
  
  public GXHostFieldCollectionBuilder() {
    super();
  }
  
  /**
   * @param screen
   * @param window
   * @param fetchWindowOnly
   * @return Fields
   */
  public GXHostFieldCollection execute(GXHostScreen screen,
                                       GXHostWindow window,
                                       boolean fetchWindowOnly) {
    // The buffers must be GXServerScreenBuffers or the cast throws ClassCastException before
    // anything is built.
    GXServerScreenBuffers buffers = (GXServerScreenBuffers) screen.getBuffers();
    GXHostFieldCollection result = new GXHostFieldCollection(screen.getSize());
    ListIterator<GXScreenPosition> iterator = buffers.fieldPositionIterator();
    
    while (iterator.hasNext()) {
      GXScreenPosition fieldPosition = iterator.next();
      
      // Both conditions are needed: a window with fetchWindowOnly false leaves positions in screen
      // coordinates and keeps every field.
      if ((window != null) && fetchWindowOnly) {
        // From here on the translated position replaces the screen one, so createFields receives
        // window-relative coordinates.
        fieldPosition = fieldPosition.applyWindow(window);
        
        if (!fieldPosition.isInWindow()) {
          continue;
        }
      }
      
      // The window is passed on even when fetchWindowOnly is false, so overrides can still see it.
      createFields(screen, window, buffers, result, fieldPosition);
    }
    
    return result;
  }
  
  /**
   * @param screen
   * @param window
   * @param buffers
   * @param result
   * @param fieldPosition
   */
  protected void createFields(GXHostScreen screen,
                              GXHostWindow window,
                              GXServerScreenBuffers buffers,
                              GXHostFieldCollection result,
                              GXScreenPosition fieldPosition) {
    // Subclasses override createFields to change how many fields one position yields; this default
    // yields exactly one.
    GXIField field = createField(screen,
                                 fieldPosition,
                                 buffers.getFieldLength(fieldPosition));
    
    result.add(field);
  }
  
  /**
   * @param screen
   * @param fieldPosition
   * @param fieldLength
   * @return Field
   */
  protected abstract GXIField createField(GXHostScreen screen,
                                          GXScreenPosition fieldPosition,
                                          int fieldLength);
}
