/*
 * Saves and restores a screen mapper node, which adds a target screen and a sendToAbo flag to the
 * mapping data handled by GXMapperXmlHandler. The screen is written as its guid and name. On load
 * only the guid is read, checked against the application context carried by the builder context,
 * and wrapped in a fresh reference descriptor. The flag is written on every save and set again on
 * every load.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.norsaro.util.flow.xml.GXMapperXmlHandler;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXScreenMapperNodeXmlHandler extends GXMapperXmlHandler {
    private static final String TAG_NAME = "ScreenMapper";
    
    private static String MAP_SCREEN_GUID_ATTR = "mapScreenGuid";
    private static String MAP_SCREEN_NAME_ATTR = "mapScreenName";
    private static String SEND_TO_ABO_ATTR = "sendToAbo";
    
    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        // The first constructor argument is null here; relateFlowObject fills in the screen and
        // the flag afterwards.
        return new GXScreenMapperNode(null,table);
    }
    
    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXScreenMapperNode node = (GXScreenMapperNode) flowObject;
        
        GXIEntityDescriptor screen = node.getScreen();
        if (screen != null) {
            // The name is written next to the guid, but relateFlowObject reads back only the guid.
            addXmlProperty(out, MAP_SCREEN_GUID_ATTR, screen.getGuid());
            addXmlProperty(out, MAP_SCREEN_NAME_ATTR, screen.getName());
        }
        
        // The flag is written every time as "true" or "false", which is the exact string
        // relateFlowObject compares against.
        addXmlProperty(out, SEND_TO_ABO_ATTR, String.valueOf(node.isSendToAbo()));
    }
    
    public void relateFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        GXFlowObject flowObject,
        Element element,
        GXIXmlBuilderContext context) {
            
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXScreenMapperNode node = (GXScreenMapperNode) flowObject;
        
        String screenGuid = element.getAttribute(MAP_SCREEN_GUID_ATTR);
        // With no builder context, or an empty guid, the node keeps whatever screen it had.
        // Otherwise the context is cast to the execute-procedure builder context, so any other
        // context type throws ClassCastException here.
        if (context != null && screenGuid != null && screenGuid.length() > 0) {
            GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext) context;
            GXIEntityDescriptor screen = null;
            
            try {
                // The lookup only validates the guid. On GXDesignTimeException the error is logged
                // and screen stays null, so the node gets no screen and loading continues.
                screen = newContext.getApplicationContext().getEntityDescriptor(screenGuid);
            } catch (GXDesignTimeException ex) {
               GXLog.exception(this, ex, "Screen mapper contains an invalid screen: " + screenGuid + ". " + ex.getMessage());
            }
            
            // The node receives a new reference descriptor built from the guid and the application
            // context, not the descriptor the lookup just returned.
            if (screen != null)
                node.setScreen(new GXReferenceEntityDescriptor(newContext.getApplicationContext(), screenGuid));
        }
        
        // "true".equals(null) is a valid expression that will return false
        // so no need to worry of existing of SEND_TO_ABO_ATTR or not.
        node.setIsSendToAbo("true".equals(element.getAttribute(SEND_TO_ABO_ATTR)));
    }
}
