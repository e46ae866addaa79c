/*
 * Maps a screen properties expression to a ScreenProperties element whose only extra data is a
 * reference to its selected schema. writeXmlProperties adds the selectedPropertyRef id to the base
 * attributes. relateFlowObject reads that id back after newFlowObject has created the empty
 * expression, resolving it through the shared flow object table.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXScreenPropertiesExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXScreenPropertiesExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "ScreenProperties";
    private static final String SEL_REF_TAG = "selectedPropertyRef";

    public GXScreenPropertiesExpressionXmlHandler() {
        super();
    }

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        return new GXScreenPropertiesExpression(table);
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXScreenPropertiesExpression expr = (GXScreenPropertiesExpression) flowObject;
        // Only the selected schema's reference is stored, under the same name relateFlowObject
        // reads.
        addFlowObjectRefIfNotNull(out, SEL_REF_TAG, expr.getSelectedSchema());
    }

    public void relateFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        GXFlowObject flowObject,
        Element element,
        GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXScreenPropertiesExpression expr = (GXScreenPropertiesExpression) flowObject;
        
        String selectedId = element.getAttribute(SEL_REF_TAG);
        if (!GXStringUtil.isStringEmpty(selectedId)) {
            // The resolved object is cast to GXGetValueExpression, so an id pointing at another
            // kind of flow object throws ClassCastException. An unresolved id leaves the current
            // selection as it is.
            GXGetValueExpression selected =(GXGetValueExpression) getFlowObject(table, selectedId);
            if (selected != null) 
                expr.setSelectedSchema(selected);
        }
    }
}
