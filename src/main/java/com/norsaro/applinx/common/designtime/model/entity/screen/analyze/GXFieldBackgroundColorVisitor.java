/*
 * Feeds background colors to the GXFieldColorVisitor logic: the per-column alternating background
 * buffer when the field has one, otherwise the field's single background color.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXFieldBackgroundColorVisitor extends GXFieldColorVisitor
{

  @Override
  protected int[] getColorsBuffer(GXIField field)
  {
    return field.getCommonData().getAlternatingBackgroundColor();
  }

  @Override
  protected boolean isValidColor(int color)
  {
    // Negative values mean no color and are skipped, so only non-negative values become enum
    // results.
    return color >= 0;
  }

  @Override
  protected int getColor(GXIField field)
  {
    return field.getCommonData().getBackgroundColor();
  }

  @Override
  public GXTextAndAttributesDefinition.GXScreenAttributeType getType()
  {
    return GXTextAndAttributesDefinition.GXScreenAttributeType.BackgroundColor;
  }
}
