/*
 * Reads the FlowProcedure element of a flow XML document into a procedure root node. newFlowObject
 * builds a GXFlowProcedureRootNode from the shared flow object table, with a null first argument,
 * and ignores the structure table and the element. relateFlowObject then gives that node an
 * application context when the builder context can supply one, and afterwards hands over to the
 * inherited relating step.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.norsaro.util.flow.xml.GXRootFlowXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * This class takes care of the flow procedure root node.
 */
public class GXFlowProcedureRootXmlHandler extends GXRootFlowXmlHandler
{
    /**
     * Public, so the element name can be read outside this class.
     */
    public static final String TAG_NAME = "FlowProcedure";

    /**
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
     */
    public String getTagName()
    {
        return TAG_NAME;
    }

    /**
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
     */
    public GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structureTable, Element tagElement)
    {
        return new GXFlowProcedureRootNode(null, flowObjectTable);
    }
    
    /**
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
     */
    public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structureTable, GXFlowObject flowObject, Element tagElement, GXIXmlBuilderContext xmlBuilderContext)
    {
        // Only the execute-procedure builder context carries an application context; with any
        // other context, or a null one, the node keeps the context it had and only the inherited
        // step runs.
        if (xmlBuilderContext instanceof GXExecuteProcedureFlowXmlBuilderContext)
        {
            // The cast of flowObject holds when the object came from this handler's newFlowObject;
            // any other flow object type would raise ClassCastException here.
            GXIApplicationContext applicationContext = ((GXExecuteProcedureFlowXmlBuilderContext) xmlBuilderContext)
                    .getApplicationContext();
            ((GXFlowProcedureRootNode) flowObject).setApplicationContext(applicationContext);
        }
        // Runs after the context is set, so the inherited step sees a node that already has it.
        super.relateFlowObject(flowObjectTable, structureTable, flowObject, tagElement, xmlBuilderContext);
    }
}
