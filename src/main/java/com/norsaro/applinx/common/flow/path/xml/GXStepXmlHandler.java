/*
 * Saves and restores a step node: its repeat limit, source screen, output screen mapper, wait
 * container with its wait expressions, and a list of stored input positions. Plain values and
 * references become attributes of the Step element, while input positions and the wait expression
 * list are written as child elements. On load, newFlowObject creates an empty node and
 * relateFlowObject fills it from the element. It resolves the mapper, waits and wait expression
 * ids through the flow object table, and builds the source screen from the application context in
 * the builder context.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.path.GXStepNode;
import com.norsaro.applinx.common.flow.path.GXWaitContainer;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXStepXmlHandler extends GXFlowObjectXmlHandler {

    private static final String STEP_TAG = "Step";

    private static final String SCREEN_GUID_ATTR = "SourceScreen";

    private static String INPUT_POSITION_TAG = "InputPosition";
    private static String INPUT_POSITION_VALUE_ATTR = "Value";
    private static String REPEAT_LIMIT_ATTR = "RepeatLimit";
    private static String WAITS_ATTR = "Waits";
    private static String MAPPER_REF_ATTR = "mapperRef";
    private static String OPEN = "<";
    private static String CLOSE_SINGLE = "/>";
    private static String CLOSE = ">";
    
    /**
     * These tags for the wait list are written by hand. Each expression element is opened with its
     * id attribute and closed by a literal quote and "/>" in the loop below.
     */
    private static final String WAITS_START = "<WaitExpressions>";
    private static final String WAITS_END = "</WaitExpressions>";
    private static final String WAIT_EXPR_START = "<WaitExpression WaitExprId=\"";
    private static final String WAIT_EXPRESSIONS_TAG_NAME = "WaitExpressions";
    private static final String WAIT_EXPRESSION_TAG_NAME = "WaitExpression";
    private static final String NAME = "WaitExprId";


    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        
        GXStepNode node = (GXStepNode) flowObject;
        // The repeat limit is written for every step, whatever its value, as its decimal string.
        addXmlProperty(out, REPEAT_LIMIT_ATTR, String.valueOf(node.getRepeatLimit()));
        
        GXIEntityDescriptor screen = node.getSourceScreen();
        if (screen != null) {
            addXmlProperty(
                out,
                SCREEN_GUID_ATTR,
                String.valueOf(screen.getGuid()));
        }
        GXScreenMapperNode mapper = node.getOutput();
        if (mapper != null) {
            addXmlProperty(
                out,
                MAPPER_REF_ATTR,
                mapper.getId());
        }

        GXWaitContainer waits = node.getWaits();
        if (waits != null) {
            // Writing the waits switches from attributes to element content: the Step start tag is
            // closed here and the WaitExpressions block follows, so no attribute can be added
            // after this branch.
            addXmlProperty(out, WAITS_ATTR, waits.getId());
            // Close the Step tag
            out.println(CLOSE);
            // Print the wait expressions references
            out.println(WAITS_START);
            for (int i = 0; i < waits.getChildCount(); i++) {
                // Each child is put into the container's object table before its id is written, so
                // every id saved below refers to an object registered there.
                waits.getObjectTable().putFlowObject(waits.getChildAt(i));
                GXFlowObject waitExpr = waits.getChildAt(i);
                out.print(WAIT_EXPR_START);
                // Ids are HTML-encoded because they land inside a double-quoted attribute.
                out.print(GXStringUtil.htmlEncode(waitExpr.getId()));
                out.println("\"/>");
            }
            out.println(WAITS_END);
        }
    }
    
    protected void writeXmlText(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlText(out, flowObject);
        
        GXStepNode node = (GXStepNode)flowObject;
        List<String> oldPositions = node.getOldPositions();
        if (oldPositions != null){
            // Each stored position becomes an empty InputPosition element with the string in its
            // Value attribute, such as <InputPosition Value="..."/>, written in list order.
            for (int i = 0; i < oldPositions.size(); i++){
                String strPos = oldPositions.get(i);
                out.print(OPEN);
                out.print(INPUT_POSITION_TAG);
                addXmlProperty(out, INPUT_POSITION_VALUE_ATTR, strPos);
                out.print(CLOSE_SINGLE);
            }
        }
    }

   

    public void relateFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        GXFlowObject flowObject,
        Element element,
        GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXStepNode node = (GXStepNode) flowObject;
        
        // The context is cast without a null check, so this handler needs the execute-procedure
        // builder context; a null context throws NullPointerException on the next line.
        GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext) context;
        GXIApplicationContext appl = newContext.getApplicationContext();
                
        String repeat = element.getAttribute(REPEAT_LIMIT_ATTR);
        // An absent RepeatLimit attribute keeps the node's current limit; a present one is parsed
        // with GXStringUtil.toInt.
        if (!GXStringUtil.isStringEmpty(repeat)) {
            node.setRepeatLimit(GXStringUtil.toInt(repeat));
        }
        
        String guid = element.getAttribute(SCREEN_GUID_ATTR);
        GXReferenceEntityDescriptor srcDescriptor = null;
        
        String mapperRef = element.getAttribute(MAPPER_REF_ATTR);
        GXScreenMapperNode mapper = null;
        if (mapperRef != null && mapperRef.length() > 0) {
            // The mapper is looked up directly in the table and cast to GXScreenMapperNode.
            // Without a mapperRef, mapper stays null and setOutput below clears any earlier
            // output.
            mapper = (GXScreenMapperNode) table.getFlowObject(mapperRef);
        }
        node.setOutput(mapper);
        
        // DOM returns an empty string for a missing attribute, so this test skips steps saved
        // without a source screen.
        if (! "".equals(guid)){
            srcDescriptor = new GXReferenceEntityDescriptor(appl, guid);
            node.initSourceScreen(srcDescriptor);
        }
        
        // getElementsByTagName searches all descendants in document order. Each Value found is
        // appended to the node, including empty ones.
        NodeList positions = element.getElementsByTagName(INPUT_POSITION_TAG);
        if (positions != null){
            int length = positions.getLength();
            for (int i = 0; i < length; i++) {
                Element posElement= (Element)positions.item(i);
                String val = posElement.getAttribute(INPUT_POSITION_VALUE_ATTR);
                node.addOldPosition(val);
            }
        }
        
        String waitsId = element.getAttribute(WAITS_ATTR);
        if (!GXStringUtil.isStringEmpty(waitsId)) {
            // The container is resolved first. If it cannot be found, no wait expressions are read
            // and setWaits below receives null.
            GXWaitContainer waits = (GXWaitContainer) getFlowObject(table, waitsId);
            if (waits != null) {
                NodeList expressions = 
                    element.getElementsByTagName(WAIT_EXPRESSIONS_TAG_NAME);
                if (expressions.getLength() > 0) {
                    NodeList vars = 
                        ((Element) expressions.item(0)).getElementsByTagName(WAIT_EXPRESSION_TAG_NAME);
                    for (int i = 0; i < vars.getLength(); i++) {
                        String expId = 
                            ((Element) vars.item(i)).getAttribute(NAME);
                        GXObjectResultExpression varExpression =
                            (GXObjectResultExpression) getFlowObject(table, expId);
                        if (varExpression != null) {
                            // Each resolved expression's id is handed to the container through
                            // setChildId. Ids that resolve to nothing are skipped, and an object
                            // that is not a GXObjectResultExpression throws ClassCastException.
                            waits.setChildId(varExpression.getId());
                        }
                    }
                }
            }
            node.setWaits(waits);
        }
    }
    
    
    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
     */
    public String getTagName() {
        return STEP_TAG;
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
     */
    public GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        // The node starts with a null first argument; relateFlowObject fills in its fields
        // afterwards.
        return new GXStepNode(null,table);
    }


}
