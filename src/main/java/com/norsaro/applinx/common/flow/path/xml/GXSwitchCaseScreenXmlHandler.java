/*
 * Maps a switch-case-screen node to a SwitchCaseScreen element that lists the screens it switches
 * on. writeXmlText emits one empty Screen child per case screen, carrying that screen's guid and
 * name. relateFlowObject rebuilds the list from those children as reference descriptors bound to
 * the application context taken from the builder context. Only the guid is read back, so a saved
 * name plays no part in loading.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXSwitchCaseScreenNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXSwitchCaseScreenXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "SwitchCaseScreen";

    private static final String SCREEN_TAG = "Screen";
    private static final String OPEN = "<";
    private static final String GUID_ATTR = "guid";
    private static final String NAME_ATTR = "name";
    protected static final String CLOSE = "/>";


    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        // The second constructor argument is null; the case screens are attached later in
        // relateFlowObject.
        return new GXSwitchCaseScreenNode(table, null);
    }

    /**
     * writes an object of type Collection of type GXIEntityDescriptor
     * <br>
     * (for example: List&lt;GXIEntityDescriptor&gt;) to the out Writer xml file
     */

    protected void writeXmlText(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlText(out, flowObject);
        GXSwitchCaseScreenNode node = (GXSwitchCaseScreenNode) flowObject;
        
        List<GXIEntityDescriptor> src = node.getCaseScreens();
        // A null list writes no Screen children, and relateFlowObject then leaves the node's case
        // screens unset.
        if (src != null){
            for (GXIEntityDescriptor curr : src) {
            // Each screen is written as <Screen guid="..." name="..."/>, in list order.
            writeScreenXML(out, SCREEN_TAG, curr.getGuid(), curr.getName());
            }
        }
    }

    private void writeScreenXML(
        PrintWriter out,
        String tag,
        String guid,
        String name) {

        out.print(OPEN);
        out.print(tag);
        addXmlProperty(out, GUID_ATTR, guid);
        addXmlProperty(out, NAME_ATTR, name);
        out.print(CLOSE);
    }

    public void relateFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        GXFlowObject flowObject,
        Element element,
        GXIXmlBuilderContext context) {

        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXSwitchCaseScreenNode caseNode = (GXSwitchCaseScreenNode) flowObject;

        // Screen elements are searched among all descendants. If none are found, or there is no
        // builder context, the node's existing case screens are left unchanged.
        if (element.hasChildNodes()) {
            NodeList srcList = element.getElementsByTagName(SCREEN_TAG);
            int len = srcList.getLength();
            if (len > 0 && context != null) {
                // The cast means a non-null context must be the execute-procedure builder context;
                // any other type throws ClassCastException.
                GXExecuteProcedureFlowXmlBuilderContext newContext =
                    (GXExecuteProcedureFlowXmlBuilderContext) context;
                GXIApplicationContext appl = newContext.getApplicationContext();
                List<GXIEntityDescriptor> list = new LinkedList<GXIEntityDescriptor>();
                for (int i = 0; i < len; i++) {
                    Element curr = (Element) srcList.item(i);
                    // A Screen element with no attributes is skipped, while one that has
                    // attributes but no guid still yields a descriptor with an empty guid.
                    if (curr.hasAttributes()) {
                        String guid = curr.getAttribute(GUID_ATTR);
                        list.add(new GXReferenceEntityDescriptor(appl, guid));
                    }
                }
                // The order of Screen elements in the file becomes the order of the list handed to
                // the node.
                caseNode.setCaseScreens(list);
            }
        }
    }

}// class end
