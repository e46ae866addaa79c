/*
 * Reports a visited field's blinking flag as the visitor result for the Blinking attribute type.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenAttributeTypeOption;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXFieldBlinkingVisitor extends GXFieldVisitor<Boolean>
{

  @Override
  public void visit(GXIField field, GXScreenRectangle intersectedArea)
  {
    // The intersected area is not used; the flag applies to the whole field.
    setResult(new GXScreenAttributeTypeOption<Boolean>(field.getCommonData().isBlinking()));
  }

  @Override
  public GXTextAndAttributesDefinition.GXScreenAttributeType getType()
  {
    return GXTextAndAttributesDefinition.GXScreenAttributeType.Blinking;
  }
}
