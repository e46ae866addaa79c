package com.norsaro.applinx.server.field.builders;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXNatuxUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXNatuxHostScreen;
import com.norsaro.emulation_common.GXEabConstants;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundField;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds fields from the outbound field list and fills every gap with hidden placeholders, so the
 * result covers the screen area row by row.
 */
public class GXNatuxFieldCollectionBuilder implements GXIHostFieldCollectionBuilder {
  
  /** Splits protected content where two or more blanks are followed by a non-blank */
  public static final Pattern fieldBoundaryPattern = Pattern.compile("\\s{2,}\\S");
  
  /**
   * @see com.norsaro.applinx.server.field.builders.GXIHostFieldCollectionBuilder#execute(com.norsaro.applinx.common.runtime.screen.GXHostScreen,
   *      com.norsaro.applinx.common.runtime.screen.GXHostWindow, boolean)
   */
  public GXHostFieldCollection execute(GXHostScreen screen,
                                       GXHostWindow window,
                                       boolean fetchWindowOnly) {
    GXLog.debug(this, "Building host fields for new screen");
    
    GXIOutboundScreen outboundScreen = ((GXNatuxHostScreen) screen).getOutboundScreen();
    GXIOutboundField[] fields = outboundScreen.getFields();
    // Capacity assumes roughly four entries per host field: the field itself, its splits and the
    // placeholders around it.
    List<GXIField> fieldArea = new ArrayList<GXIField>(fields.length * 4);
    GXFieldCollection fieldCollection = new GXFieldCollection(screen.getSize());
    // The tail cursor starts at buffer offset 0 and marks the first screen position not yet
    // covered.
    GXScreenPosition tailingPosition = new GXScreenPosition(0, screen.getSize());
    
    // Sort all fields per position
    sortFieldsByPosition(fields);
    
    // The window is applied to created fields only when window-only fetching was asked for.
    GXHostWindow windowToShow = fetchWindowOnly ? window : null;
    
    for (int i = 0; i < fields.length; i++) {
      // If the current field is not within the current row, than placeholders must be created to cover the
      // distance between
      while (fields[i].getPosition().getRow() > tailingPosition.getRow()) {
        // calculate the total placeholder length
        final int placeholderLength = getPlaceholderLength(screen.getSize(),
                                                           window,
                                                           tailingPosition);
        
        // ignore on placeholder with the length of 1 since it is no placeholder confusingly
        if (placeholderLength > 1) {
          fieldArea.add(createEmptyField(tailingPosition,
                                         placeholderLength,
                                         screen,
                                         windowToShow));
        }
        
        // The cursor advances even when no placeholder was added, so a length of 1 cannot make
        // this loop stall.
        tailingPosition = tailingPosition.moveBy(placeholderLength);
      }
      
      // This can be zero or negative if the cursor has already passed the field column; only gaps
      // longer than 1 get a placeholder.
      int emptyLength = fields[i].getPosition().getColumn() - tailingPosition.getColumn();
      int placeholderLengthTillWindow = getPlaceholderLength(screen.getSize(),
                                                             window,
                                                             tailingPosition);
      
      // Clamps the gap so that a placeholder never crosses a window edge.
      emptyLength = Math.min(emptyLength, placeholderLengthTillWindow);
      
      if (emptyLength > 1) {
        fieldArea.add(createEmptyField(tailingPosition,
                                       emptyLength,
                                       screen,
                                       windowToShow));
      }
      
      fieldArea.addAll(createFields(fields[i], screen, windowToShow));
      
      GXScreenPosition fieldPosition = GXScreenPosition.convertToScreenPositionWithBounds(fields[i].getPosition(),
                                                                                          screen.getSize(),
                                                                                          null);
      
      // calculate the position of the tailing by adding the content length of the field plus one position
      // for the start of the next field
      if (!fieldPosition.canMoveBy(fields[i].getContent().length() + 1)) {
        // Near the end of the buffer the cursor moves to the buffer's last cell, so the tail loop
        // below lays no placeholder over the field.
        tailingPosition = new GXScreenPosition(screen.getSize().getArea() - 1, screen.getSize());
      }
      else {
        tailingPosition = fieldPosition.moveBy(fields[i].getContent().length() + 1);
      }
    }
    
    // All host fields found - create empty field for tail
    while (tailingPosition.getPositionInBuffer() < screen.getSize().getArea()) {
      final int placeholderLength = getPlaceholderLength(screen.getSize(),
                                                         window,
                                                         tailingPosition);
      
      // ignore on placeholder with the length of 1 since it is no placeholder confusingly
      if (placeholderLength > 1) {
        fieldArea.add(createEmptyField(tailingPosition,
                                       placeholderLength,
                                       screen,
                                       windowToShow));
      }
      
      if (!tailingPosition.canMoveBy(placeholderLength)) {
        break;
      }
      
      tailingPosition = tailingPosition.moveBy(placeholderLength);
    }
    
    Iterator<GXIField> i = fieldArea.iterator();
    
    while (i.hasNext()) {
      GXIField field = i.next();
      GXScreenPosition fieldPosition = field.getPosition();
      
      // Placeholders and fields were already created with the window applied; this translates them
      // once more and drops anything outside the window.
      if (windowToShow != null) {
        fieldPosition = fieldPosition.applyWindow(window);
        
        if (!fieldPosition.isInWindow()) {
          continue;
        }
        
        field.setPosition(fieldPosition);
      }
      
      fieldCollection.add(field);
    }
    
    return fieldCollection;
  }
  
  /**
   * Calculates only until the end of the window if a window is present
   * 
   * @param screenSize
   * @param window
   * @param tailingPosition
   * @return the length to the next position or EOL
   */
  private int getPlaceholderLength(GXSize screenSize,
                                   GXHostWindow window,
                                   GXScreenPosition tailingPosition) {
    // Without a window, or when the cursor is outside the window's rows or right of it, the length
    // runs to the end of the row, counting the cursor column; for example, width 80 at column 75
    // gives 6.
    if ((window == null) ||
        ((tailingPosition.getRow() < window.getTop()) || ((tailingPosition.getRow() > window.getBottom())) ||
         (tailingPosition.getColumn() > window.getRight()))) {
      return screenSize.getWidth() - tailingPosition.getColumn() + 1;
    }
    else {
      // within the window rows: calculate the distance till the window's left edge or till its end
      if (tailingPosition.getColumn() < window.getLeft()) {
        // Left of the window the length runs up to and including the left edge column.
        return window.getLeft() - tailingPosition.getColumn() + 1;
      }
      
      return window.getRight() - tailingPosition.getColumn() + 1;
    }
  }
  
  /**
   * Create fields from the content of an outbound field
   * 
   * @param field
   * @param screen
   * @param window
   * @return List of fields
   */
  @SuppressWarnings({ "boxing", "unqualified-field-access" })
  private List<GXIField> createFields(GXIOutboundField field,
                                      GXHostScreen screen,
                                      GXHostWindow window) {
    // A protected field splits into several fields; an unprotected field always yields exactly
    // one.
    ArrayList<GXIField> resultFields = new ArrayList<GXIField>();
    Matcher matcher;
    int index = 0;
    GXScreenPosition fieldPosition = GXScreenPosition.convertToScreenPositionWithBounds(field.getPosition(),
                                                                                        screen.getSize(),
                                                                                        null);

    if (field.isProtected()) {
      matcher = fieldBoundaryPattern.matcher(field.getContent());

      // Each match is two or more blanks followed by a non-blank; a piece ends just before that
      // non-blank, so the blanks stay with the piece before them.
      while (matcher.find(index)) {
        String contentOverride = field.getContent().substring(index, matcher.end() - 1);
        fieldPosition = GXScreenPosition.convertToScreenPositionWithBounds(field.getPosition(),
                                                                           screen.getSize(),
                                                                           null);

        // Each piece's position is its offset inside the content added to the field start.
        GXScreenPosition positionOverride = fieldPosition.moveBy(index);
        resultFields.add(createField(field, screen, window, positionOverride, contentOverride));

        // The next search starts at the non-blank that ended the match.
        index = matcher.end() - 1;
      }
    }

    // add the remaining part of the content as the last field
    String contentOverride = field.getContent().substring(index);
    GXScreenPosition positionOverride = fieldPosition.moveBy(index);
    resultFields.add(createField(field, screen, window, positionOverride, contentOverride));

    return resultFields;
  }
  
  /**
   * @param field
   * @param screen
   * @param window
   * @param positionOverride
   * @param contentOverride
   * @return
   */
  private GXIField createField(GXIOutboundField field,
                               GXHostScreen screen,
                               GXHostWindow window,
                               GXScreenPosition positionOverride,
                               String contentOverride) {
    if (window != null) {
      positionOverride = positionOverride.applyWindow(window);
    }
    
    // Colours are read before the reversal check below swaps them.
    int foregroundColor = GXEabConstants.getNumberByColor(field.getForegroundColor());
    int backgroundColor = GXEabConstants.getNumberByColor(field.getBackgroundColor());
    
    GXIField resultField = new GXField(positionOverride,
                                       contentOverride,
                                       contentOverride.length());
    
    if (!field.isProtected()) {
      GXNatuxUnprotectedFieldData data = new GXNatuxUnprotectedFieldData();
      
      if (field.isNumericOnly()) {
        // The guess uses the whole content of the host field, not the piece passed in.
        data.setAdjustment(GXFieldCollectionBuilderUtilities.guessNumericFieldAdjustment(field.getContent()));
      }
      else if (field.isFieldRtl()) {
        data.setAdjustment(3);
      }
      
      // data type 2 is numeric, 0 is undefined
      data.setDataType(field.isNumericOnly() ? 2
                                            : 0);
      
      resultField.setUnprotectedFieldData(data);
    }
    
    GXBlockModeCommonFieldData commonData = new GXBlockModeCommonFieldData();
    
    commonData.setHidden(field.isHidden());
    commonData.setIntensified(field.isIntensified());
    
    // Reverse video is stored as swapped colours and also as the reversed flag.
    if (field.isReversed()) {
      commonData.setForegroundColor(backgroundColor);
      commonData.setBackgroundColor(foregroundColor);
    }
    else {
      commonData.setForegroundColor(foregroundColor);
      commonData.setBackgroundColor(backgroundColor);
    }
    
    commonData.setReversedVideo(field.isReversed());
    commonData.setBlinking(field.isBlinking());
    commonData.setUnderlined(field.isUnderlined());
    
    resultField.setCommonData(commonData);
    
    GXLog.debug(this, "Added field: " + resultField);
    
    return resultField;
  }
  
  /**
   * Creates a empty field as placeholder
   * 
   * @param fieldPosition
   * @param fieldLength
   * @param screen
   * @param window
   * 
   * @return the empty field
   */
  @SuppressWarnings({ "unqualified-field-access" })
  private GXIField createEmptyField(GXScreenPosition fieldPosition,
                                    int fieldLength,
                                    GXHostScreen screen,
                                    GXHostWindow window) {
    if (window != null) {
      fieldPosition = fieldPosition.applyWindow(window);
    }
    
    // Placeholders carry no text; their length alone covers the gap, and they are marked hidden.
    GXIField resultField = new GXField(fieldPosition, "", fieldLength);
    
    GXBlockModeCommonFieldData commonData = new GXBlockModeCommonFieldData();
    
    commonData.setHidden(true);
    
    resultField.setCommonData(commonData);
    
    GXLog.debug(this, "Added field: " + resultField);
    
    return resultField;
  }
  
  /**
   * @param fields
   */
  private void sortFieldsByPosition(GXIOutboundField[] fields) {
    // Sorts in place, so the caller's array order changes; the gap logic in execute relies on
    // ascending positions.
    Arrays.sort(fields, new Comparator<GXIOutboundField>() {
      
      public int compare(GXIOutboundField first, GXIOutboundField second) {
        return first.getPosition().compareTo(second.getPosition());
      }
    });
  }
}
