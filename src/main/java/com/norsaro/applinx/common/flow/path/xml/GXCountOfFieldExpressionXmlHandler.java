/*
 * Reads and writes a count-of-field expression, whose state is a field and a screen, each
 * identified by guid. newFlowObject creates an empty GXCountOfFieldExpression. writeXmlProperties
 * adds fieldName, fieldGuid and screenGuid attributes. relateFlowObject rebuilds the screen and
 * field as reference descriptors bound to the application context of the builder context. This
 * handler writes the field name but does not read it back, because the descriptor is rebuilt from
 * the guid alone.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXCountOfFieldExpression;
import com.norsaro.applinx.common.flow.path.GXIFieldExpression;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCountOfFieldExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "CountOfFieldExpr";
    private static final String FIELD_NAME_TAG = "fieldName";
    private static final String FIELD_GUID_TAG = "fieldGuid";
    private static final String SCREEN_GUID_TAG = "screenGuid";
    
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
        return new GXCountOfFieldExpression(table);
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
     */
    @Override
    public void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        // The cast is to the field-expression interface, so the object only has to implement
        // GXIFieldExpression.
        GXIFieldExpression expr = (GXIFieldExpression) flowObject;
        GXIEntityDescriptor field = expr.getField();
        // A missing field writes neither a name nor a guid, and a missing screen writes no
        // screenGuid; on reading, those properties are then left unset.
        if(field != null) {
            addXmlProperty(out, FIELD_NAME_TAG, field.getName());
            addXmlProperty(out, FIELD_GUID_TAG, field.getGuid());
        }
        GXIEntityDescriptor screen = expr.getScreen();
        if(screen != null) {
            addXmlProperty(out, SCREEN_GUID_TAG, screen.getGuid());
        }
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
     */
    @Override
    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXIFieldExpression expr = (GXIFieldExpression) flowObject;
        // The cast requires the execute-procedure builder context; its application context is what
        // both reference descriptors are bound to.
        GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext) context;
        String screenGuid = element.getAttribute(SCREEN_GUID_TAG);
        // An absent attribute reads as an empty string, so setScreen and setField are called only
        // when a guid was actually written.
        if(!GXStringUtil.isStringEmpty(screenGuid)) {
            expr.setScreen(new GXReferenceEntityDescriptor(newContext.getApplicationContext(), screenGuid));
        }
        String fieldGuid = element.getAttribute(FIELD_GUID_TAG);
        if(!GXStringUtil.isStringEmpty(fieldGuid)) {
            expr.setField(new GXReferenceEntityDescriptor(newContext.getApplicationContext(), fieldGuid));
        }
    }
}
