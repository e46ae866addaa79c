package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenAttributeTypeOption;
import com.norsaro.applinx.common.flow.path.GXITestAttributeExpression;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

public abstract class GXFieldColorVisitor extends GXFieldVisitor<GXITestAttributeExpression.GXScreenAttributeTypeColors>
{

  @Override
  public void visit(GXIField field, GXScreenRectangle intersectedArea)
  {
    int[] colors = getColorsBuffer(field);
    if (colors == null)
    {
      int colorIndex = getColor(field);
      if (isValidColor(colorIndex))
      {
        setColor(colorIndex);
      }
      return;
    }
    int fieldStartColumn = field.getPosition().getColumn();
    // The indexes are positions within the field, relative to its start column. Each valid colour
    // overwrites the last one, so the rightmost valid colour in the area wins.
    for (int i = intersectedArea.getLeft() - fieldStartColumn; i <= (intersectedArea.getRight() - fieldStartColumn); i++)
    {
      int index = colors[i];
      if (isValidColor(index))
      {
        setColor(index);
      }
    }
  }

  private GXITestAttributeExpression.GXScreenAttributeTypeColors setColor(int index)
  {
    // The colour index is used directly as an ordinal of GXScreenAttributeTypeColors. Subclasses
    // must reject values outside that range through isValidColor.
    GXITestAttributeExpression.GXScreenAttributeTypeColors c = GXITestAttributeExpression.GXScreenAttributeTypeColors.values()[index];
    setResult(new GXScreenAttributeTypeOption<GXITestAttributeExpression.GXScreenAttributeTypeColors>(c));
    return c;
  }

  /**
   * Get the colors array of the field supplied
   * 
   * @param field
   *          the field
   * @return the buffer (may be null).
   */
  protected abstract int[] getColorsBuffer(GXIField field);

  /**
   * Check if the color specified is valid (valid return code from field)
   * 
   * @param colorIndex
   *          the color index
   * @return true if color is valid
   */
  protected abstract boolean isValidColor(int colorIndex);

  protected abstract int getColor(GXIField field);
}
