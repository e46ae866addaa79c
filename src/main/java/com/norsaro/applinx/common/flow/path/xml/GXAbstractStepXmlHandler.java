/*
 * Base handler for step nodes that writes and reads a repeat limit plus nested SourceScreen and
 * TargetScreen elements. writeXmlText writes one element for each source screen and then one for
 * each target screen. writeScreenXML builds each of these from a start tag carrying guid and name,
 * the subclass's child contents, and an end tag; a target screen also carries a mapperRef to the
 * node's output mapper for that screen. relateFlowObject does the reverse. It parses the repeat
 * limit, rebuilds the source and target descriptor lists from the child elements, and lets
 * subclasses read data for each source screen. It also binds an output mapper to each target
 * screen, creating one when no reference is given.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXAbstractStepNode;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class GXAbstractStepXmlHandler extends GXFlowObjectXmlHandler {
    private static String REPEAT_LIMIT_ATTR = "RepeatLimit";
    protected static final String SOURCE_SCREEN = "SourceScreen";
    private static final String TARGET_SCREEN = "TargetScreen";
    /**
     * Markup pieces shared with subclasses, so they can write their own child elements in the same
     * style.
     */
    protected static final String OPEN = "<";
    private static final String GUID_ATTR = "guid";
    private static final String NAME_ATTR = "name";
    private static final String MAPPER_REF_ATTR = "mapperRef";
    protected static final String CLOSE = ">";
    protected static final String CLOSE_SINGLE = "/>"; 
    protected static final String OPEN_CLOSE_TAG = "</";

    @Override
    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXAbstractStepNode node = (GXAbstractStepNode) flowObject;
        addXmlProperty(out, REPEAT_LIMIT_ATTR, String.valueOf(node.getRepeatLimit()));
    }


    /**
     * Produces <tag attributes>contents</tag>. For example, a source screen with guid g and name n
     * gives a SourceScreen start tag with guid and name attributes, then the subclass's children,
     * then </SourceScreen>. The properties must be printed between OPEN plus tag and CLOSE so that
     * they land inside the start tag.
     */
    private void writeScreenXML(PrintWriter out, String tag, String guid, String name, GXAbstractStepNode node) {
        out.print(OPEN);
        out.print(tag);
        writeScreenXmlProperties(out, tag, guid, name, node);
        out.print(CLOSE);
        writeScreenXmlContents(out, tag, guid, node);
        out.print(OPEN_CLOSE_TAG);
        out.print(tag);
        out.print(CLOSE);
    }


    protected void writeScreenXmlProperties(PrintWriter out, String tag, String guid, String name, GXAbstractStepNode node) {
        addXmlProperty(out, GUID_ATTR, guid);
        addXmlProperty(out, NAME_ATTR, name);
        // Only target screens get a mapperRef, and only when the node has an output mapper
        // registered for that guid; relateFlowObject uses it to look the same mapper object up
        // again.
        if (tag.equals(TARGET_SCREEN)) {
            GXScreenMapperNode mapper = node.getOutputByScreenId(guid);
            if (mapper != null) {
                addXmlProperty(out, MAPPER_REF_ATTR, mapper.getId());
            }
        }
    }

    /**
     * Writes the child elements of one screen element; it is called for both the source and the
     * target tag, so implementations branch on tag.
     */
    protected abstract void writeScreenXmlContents(PrintWriter out, String tag, String guid, GXAbstractStepNode node);
    
    @Override
    protected void writeXmlText(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlText(out, flowObject);
        GXAbstractStepNode node = (GXAbstractStepNode) flowObject;
        if (node.getSourceScreensCount() > 0) {
            Iterator iter = node.getSourceScreens().iterator();
            while (iter.hasNext()) {
                GXIEntityDescriptor src = (GXIEntityDescriptor) iter.next();
                writeScreenXML(out, SOURCE_SCREEN, src.getGuid(), src.getName(), node);
            }
        }
        if (node.getTargetScreensCount() > 0) {
            Iterator iter = node.getTargetScreens().iterator();
            while (iter.hasNext()) {
                GXIEntityDescriptor tgt = (GXIEntityDescriptor) iter.next();
                writeScreenXML(out, TARGET_SCREEN, tgt.getGuid(), tgt.getName(), node);
            }
        }
    }

    /**
     * Called for each SourceScreen element that has attributes, right after that screen's
     * descriptor is added, so subclasses can read that element's nested data.
     */
    protected abstract void relateNodeSourceScreenData(GXAbstractStepNode node, String screenGuid, Element curr);

    @Override
    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXAbstractStepNode node = (GXAbstractStepNode) flowObject;
        // The builder context must be a GXExecuteProcedureFlowXmlBuilderContext; its application
        // context is used to turn screen guids into reference descriptors.
        GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext) context;
        GXIApplicationContext appl = newContext.getApplicationContext();
        String repeat = element.getAttribute(REPEAT_LIMIT_ATTR);
        // An absent RepeatLimit attribute comes back as an empty string, so the node keeps its
        // current repeat limit.
        if (!GXStringUtil.isStringEmpty(repeat)) {
            node.setRepeatLimit(GXStringUtil.toInt(repeat));
        }
        if (element.hasChildNodes()) {
            // getElementsByTagName searches all descendants, not just direct children, so matching
            // elements nested deeper are collected as well.
            NodeList srcList = element.getElementsByTagName(SOURCE_SCREEN);
            int len = srcList.getLength();
            if (len > 0) {
                List srcDescriptors = new LinkedList();
                for (int i = 0; i < len; i++) {
                    Element curr = (Element) srcList.item(i);
                    // Elements without attributes are skipped entirely: they add no descriptor and
                    // no source-screen data. The guid is read with a literal equal to GUID_ATTR.
                    if (curr.hasAttributes()) {
                        String guid = curr.getAttribute("guid");
                        srcDescriptors.add(new GXReferenceEntityDescriptor(appl, guid));
                        relateNodeSourceScreenData(node, guid, curr); 
                    }
                }
                // The source list is replaced only when at least one SourceScreen element exists;
                // otherwise the node's current source screens stay.
                node.setSourceScreens(srcDescriptors);
            }
            NodeList tgtList = element.getElementsByTagName(TARGET_SCREEN);
            len = tgtList.getLength();
            if (len > 0) {
                List tgtDescriptors = new LinkedList();
                // The mapper array is indexed by element position, while tgtDescriptors only grows
                // for elements that have attributes, so the current screen is its last entry.
                GXScreenMapperNode mappers[] = new GXScreenMapperNode[len];
                for (int i = 0; i < len; i++) {
                    Element curr = (Element) tgtList.item(i);
                    if (curr.hasAttributes()) {
                        String guid = curr.getAttribute("guid");
                        tgtDescriptors.add(new GXReferenceEntityDescriptor(appl, guid));
                        String mapperRef = curr.getAttribute(MAPPER_REF_ATTR);
                        // A mapperRef resolves to an existing mapper in the table. Without one, a
                        // new mapper named "Output_" plus the new descriptor's name is created in
                        // the table and given that screen.
                        if (mapperRef != null && mapperRef.length() > 0) {
                            mappers[i] = (GXScreenMapperNode) table.getFlowObject(mapperRef);
                        } else {
                            mappers[i] = new GXScreenMapperNode("Output_" + ((GXIEntityDescriptor) tgtDescriptors.get(tgtDescriptors.size() - 1)).getName(), table);
                            mappers[i].setScreen((GXIEntityDescriptor) tgtDescriptors.get(tgtDescriptors.size() - 1));
                        }
                        // The table lookup can return null; in that case no output is registered
                        // for this guid.
                        if (mappers[i] != null) {
                            node.setOutput(guid, mappers[i]);
                        }
                    }
                }
                node.setTargetScreens(tgtDescriptors);
            }
        }
    }
}
