/*
 * Step handler for explicit steps that adds a Waits reference and a list of old input positions to
 * the base step format. The positions are written as self-closing InputPosition elements with a
 * Value attribute inside every SourceScreen element, so each source screen repeats the whole list.
 * When reading, the base class calls relateNodeSourceScreenData once for each source screen, and
 * positions already present are skipped, so the repeated copies collapse back into one list.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXAbstractStepNode;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXWaitContainer;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXExplicitStepXmlHandler extends GXAbstractStepXmlHandler {

	private static String STEP_TAG = "StepNode";
	private static String WAITS_ATTR = "Waits";
	private static String INPUT_POSITION_TAG = "InputPosition";
	private static String INPUT_POSITION_VALUE_ATTR="Value";
	private static String INPUT_FIELD_VALUE_ATTR = "Value";
	
	@Override
	public String getTagName() {
		return STEP_TAG;
	}
	
	@Override
	public GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
		return new GXExplicitStepNode(null, table);
	}
	
	@Override
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlProperties(out, flowObject);
		GXExplicitStepNode node = (GXExplicitStepNode) flowObject;
		GXWaitContainer waits = node.getWaits();
		addFlowObjectRefIfNotNull(out, WAITS_ATTR, waits);
	}
	
	@Override
	protected void writeScreenXmlProperties(PrintWriter out, String tag, String guid, String name, GXAbstractStepNode node){
		super.writeScreenXmlProperties(out, tag, guid, name, node);
	}
	
	@Override
	protected void writeScreenXmlContents(PrintWriter out, String tag, String guid, GXAbstractStepNode node) {
		// Target screens get no child elements from this handler, only the base attributes.
		if(tag.equals(SOURCE_SCREEN)) {
			Vector oldPositions = ((GXExplicitStepNode)node).getOldPositions();
			if(oldPositions!=null){
				// For example, positions "a" and "b" on a step with two source screens produce
				// four InputPosition elements, two inside each SourceScreen.
				for(int i=0; i<oldPositions.size(); i++){
					String strPos = (String)oldPositions.elementAt(i);
					out.print(OPEN);
					out.print(INPUT_POSITION_TAG);
					addXmlProperty(out, INPUT_POSITION_VALUE_ATTR, strPos);
					out.print(CLOSE_SINGLE);
				}
			}
		}		
	}
	
    @Override
    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject( table,  structuresTable,  flowObject,  element, context);
        GXExplicitStepNode node = (GXExplicitStepNode) flowObject;        
        String waitsId = element.getAttribute(WAITS_ATTR);
        // The id is resolved through the table and cast to GXWaitContainer; an absent or empty
        // Waits attribute leaves the node's waits unchanged.
        if(!GXStringUtil.isStringEmpty(waitsId)){
        	GXWaitContainer waits = (GXWaitContainer) getFlowObject(table, waitsId);
        	node.setWaits(waits);
        }
    }

	/**
	 * This runs once per source screen and every source screen element holds the same positions,
	 * so a position that was already added is skipped.
	 */
	@Override
	protected void relateNodeSourceScreenData(GXAbstractStepNode node,
			String screenGuid, Element curr) {		
		GXExplicitStepNode step = (GXExplicitStepNode)node;
		NodeList positions = curr.getElementsByTagName(INPUT_POSITION_TAG);		
		if(positions!=null){
			int length = positions.getLength();
			for(int i=0; i<length; i++){
				Element posElement = (Element)positions.item(i);
				// Reads the same "Value" attribute name that writeScreenXmlContents uses when
				// writing.
				String val = posElement.getAttribute(INPUT_FIELD_VALUE_ATTR);
				Vector oldPositions = step.getOldPositions();
				// The list is fetched again on each pass, so duplicates inside one element are
				// caught as well; a null list means nothing has been added yet. With two source
				// screens each holding a and b, the first call adds a and b and the second adds
				// nothing.
				if(oldPositions==null || !oldPositions.contains(val)){
					step.addOldPosition(val);
				}
			}
		}
	}	
}
