/*
 * Maps the CursorOldExpr element to a new GXCursorOldExpression; it defines no attributes of its
 * own, so writing and relating are left to the base handler.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXCursorOldExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCursorOldExpressionXmlHandler extends GXFlowObjectXmlHandler {
  private static final String TAG_NAME = "CursorOldExpr";

  /* (non-Javadoc)
   * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
   */
  @Override
  public String getTagName() {
    return TAG_NAME;
  }

  /* (non-Javadoc)
   * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
   */
  @Override
  protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
    // The element is not read here; the object is built only from the table.
    return new GXCursorOldExpression(table);
  }
}
