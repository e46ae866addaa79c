/*
 * Copies the area reference of a screen area expression to and from XML. When writing, the base
 * properties go out first, and then the expression's area is written as an areaRef attribute
 * through addFlowObjectRefIfNotNull. When reading, relateFlowObject looks up that id in the flow
 * object table and sets the object it finds as the area.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXIScreenAreaExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public abstract class GXAbstractAreaExpressionXmlHandler extends GXFlowObjectXmlHandler {
  private static final String AREA_REF_TAG = "areaRef";

  /* (non-Javadoc)
   * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
   */
  @Override
  public void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
    super.writeXmlProperties(out, flowObject);
    // The cast assumes every object given to this handler implements GXIScreenAreaExpression; any
    // other type throws ClassCastException here.
    GXIScreenAreaExpression expr = (GXIScreenAreaExpression) flowObject;
    addFlowObjectRefIfNotNull(out, AREA_REF_TAG, expr.getArea());
  }

  /* (non-Javadoc)
   * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
   */
  @Override
  public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
    super.relateFlowObject(table, structuresTable, flowObject, element, context);
    GXIScreenAreaExpression expr = (GXIScreenAreaExpression) flowObject;
    // DOM getAttribute returns an empty string when the attribute is absent, so the emptiness
    // check below covers both a missing and a blank reference.
    String areaId = element.getAttribute(AREA_REF_TAG);
    if(!GXStringUtil.isStringEmpty(areaId)) {
      GXFlowObject areaFlowObject = getFlowObject(table, areaId);
      // If the lookup yields null, setArea is not called and the area is left as it was.
      if(areaFlowObject != null) {
        expr.setArea(areaFlowObject);
      }
    }

  }
}
