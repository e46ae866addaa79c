/*
 * Reads and writes a field area, which combines an optional index reference, a multiple flag, a
 * field and a screen. Writing emits isMultiple only when the flag is set, then the field's name
 * and guid, the screen's guid, and the id of the index flow object as indexRef. Relating resolves
 * indexRef through the flow object table. It rebuilds the field and screen as reference
 * descriptors bound to the application context taken from the builder context.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXFieldArea;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXFieldAreaXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "FieldArea";
    private static final String INDEX_REF_TAG = "indexRef";
    private static final String FIELD_NAME_TAG = "fieldName";
    private static final String FIELD_GUID_TAG = "fieldGuid";
    private static final String SCREEN_GUID_TAG = "screenGuid";
    private static final String IS_MULTIPLE_TAG = "isMultiple";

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
        return new GXFieldArea(table);
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
     */
    @Override
    public void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXFieldArea expr = (GXFieldArea) flowObject;
        GXIEntityDescriptor field = expr.getField();
        
        // The flag is written as "1" and only when it is true, so a missing attribute stands for
        // false.
        if(expr.isMultiple()){
        	addXmlProperty(out, IS_MULTIPLE_TAG, "1");
        }
        
        if(field != null) {
            addXmlProperty(out, FIELD_NAME_TAG, field.getName());
            addXmlProperty(out, FIELD_GUID_TAG, field.getGuid());
        }
        
        GXIEntityDescriptor screen = expr.getScreen();
        if(screen != null) {
            addXmlProperty(out, SCREEN_GUID_TAG, screen.getGuid());
        }
        
        // Only the index object's id is stored; on reading, it is looked up in the same flow
        // object table, so the index must be an object of that table.
        if(expr.getIndex() != null)
        	addXmlProperty(out, INDEX_REF_TAG, expr.getIndex().getId());
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
     */
    @Override
    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXFieldArea expr = (GXFieldArea) flowObject;
        // The builder context must be the execute-procedure context; its application context is
        // shared by the screen and field descriptors below.
        GXIApplicationContext appl = ((GXExecuteProcedureFlowXmlBuilderContext) context).getApplicationContext();
    
        String indexId = element.getAttribute(INDEX_REF_TAG);
        if(!GXStringUtil.isStringEmpty(indexId)) {
            GXFlowObject indexFlowObject = getFlowObject(table, indexId);
            // An id that cannot be resolved leaves the index unchanged instead of setting it to
            // null.
            if(indexFlowObject != null) {
                expr.setIndex(indexFlowObject);
            }
        }
        
        String isMultiStr = element.getAttribute(IS_MULTIPLE_TAG);
        // Any non-empty value, not only "1", sets the flag; this method only ever sets it to true
        // and never clears it.
        if(!GXStringUtil.isStringEmpty(isMultiStr)) {
        	expr.setMultiple(true);
        }
        
        String screenGuid = element.getAttribute(SCREEN_GUID_TAG);
        if(!GXStringUtil.isStringEmpty(screenGuid)) {
            expr.setScreen(new GXReferenceEntityDescriptor(appl, screenGuid));
        }
        
        // Only the guid is read back; the fieldName attribute written above is not used here.
        String fieldGuid = element.getAttribute(FIELD_GUID_TAG);
        if(!GXStringUtil.isStringEmpty(fieldGuid)) {
            expr.setField(new GXReferenceEntityDescriptor(appl, fieldGuid));
        }
    }
}
