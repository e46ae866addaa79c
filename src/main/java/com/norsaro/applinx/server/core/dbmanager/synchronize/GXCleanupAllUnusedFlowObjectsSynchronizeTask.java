/*
 * Removes flow objects that cannot be reached from a flow procedure's root. For each procedure it
 * renders the procedure to flow XML, parses it, and maps each GUID-like element id to every
 * GUID-like attribute value found in that element and in descendants that lack their own GUID id.
 * A depth-first walk from the root id collects the reachable set. Every object in the procedure's
 * object table outside that set is then removed. True is returned to the inherited cleanup logic
 * when anything was removed.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;
import com.norsaro.util.version.GXVersion;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Eliminates unused GXFlowObject entities that are never referred by active entities in the flow 
 */
public class GXCleanupAllUnusedFlowObjectsSynchronizeTask
        extends GXProcedureCleanupSynchronizeTask {

    public GXCleanupAllUnusedFlowObjectsSynchronizeTask() {
        super();
    }

    public boolean shouldExecute(float dbVersion, GXVersion version) {
        // Runs only when the given version compares less than or equal to the fixed version shown;
        // dbVersion is ignored.
        return version.compareTo(new GXVersion("8.2.2.0002.0319", "APX")) <= 0;
    }

    @Override
    protected GXIEntityType[] getEntitiesTypeToUpdate() {
        // Both procedure types reach cleanProcedure, which casts each to GXFlowProcedureEntity, so
        // entities of both types must be of that class.
        return new GXIEntityType[] { GXPathProcedureType.instance(), GXFlowProcedureType.instance() };
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean cleanProcedure(GXProcedureEntity<?> procedure) {        
        // A null document means the flow XML failed to parse; the error is already logged and the
        // procedure is reported as unchanged.
        Document document = getProcedureDom(procedure);
        if (document == null) {
            return false;
        }
        
        Map<String, Set<String>> parentChildRelations = getParentChildRelations(document);        

        int removedFlowNodes = cleanUnreferencedObjects(parentChildRelations, (GXFlowProcedureEntity) procedure);
        
        String procedureName = procedure.getDescriptor().getName();
        GXLog.debug(this, MessageFormat.format("Removed {0} flow objects from procedure: {1}", removedFlowNodes, procedureName));

        return removedFlowNodes != 0;
    }

    private int cleanUnreferencedObjects(Map<String, Set<String>> parentChildRelations, GXFlowProcedureEntity procedure) {
        // Ids absent from the reachable set are dropped; for example, with relations root→{A} and
        // A→{B} and table objects A, B and C, only C is removed.
        Set<String> flowObjectsReferredByRoot = getAllReferencesOfRoot(parentChildRelations, procedure);
        int removedFlowNodes = 0;
        List<GXFlowObject> elements = procedure.getFlowRoot().getObjectTable().getElements(GXFlowObject.class);
        for (GXFlowObject flowNode : elements) {
            if (!flowObjectsReferredByRoot.contains(flowNode.getId())) {
                GXLog.debug(this, MessageFormat.format("Removing flow object: \'\'{0}\'\' with guid: {1}", flowNode, flowNode.getId()));
                procedure.getFlowRoot().getObjectTable().removeFlowObject(flowNode);
                removedFlowNodes++;
            }
        }
        return removedFlowNodes;
    }

    private Set<String> getAllReferencesOfRoot(Map<String, Set<String>> parentChildRelations, GXFlowProcedureEntity procedure) {
        String rootFlowId = procedure.getFlowRoot().getId();
        Set<String> flowObjectsReferredByRoot = new HashSet<String>();
        // The root is seeded first, so it is never removed even when it has no outgoing
        // references.
        flowObjectsReferredByRoot.add(rootFlowId);
        fillFlowObjectsReferencesOfParent(flowObjectsReferredByRoot, parentChildRelations, rootFlowId);
        return flowObjectsReferredByRoot;
    }

    private Map<String, Set<String>> getParentChildRelations(Document document) {
        // Assumes the document holds at least one Nodes element; only the first one's children are
        // scanned, starting with a null parent.
        NodeList flownodes = document.getElementsByTagName("Nodes").item(0).getChildNodes();
        Map<String, Set<String>> parentChildRelations = new HashMap<String, Set<String>>();
        fillParentChildRelations(flownodes, null, parentChildRelations);
        return parentChildRelations;
    }
    
    /**
     * Builds a map of parent-child references from the flow XML nodes
     * @param nodeList
     * @param parentId
     * @param parentChildRelations
     */
    private void fillParentChildRelations(NodeList nodeList, String parentId, Map<String, Set<String>> parentChildRelations) {
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node instanceof Element) {
                Element nodeElement = (Element)node;
                String id = nodeElement.getAttribute("id");
                // An element without a GUID-like id takes its parent's id, so references inside
                // nested helper elements are credited to the nearest ancestor that has one.
                // Top-level elements of this kind are filed under a null key, which the walk from
                // the root never reads.
                if (!isGuidLike(id)) {
                    id = parentId;
                }
                addAttributeChildReferences(id, nodeElement, parentChildRelations);
                if (nodeElement.hasChildNodes()) {
                    // The resolved id is passed down as the parent for all descendants.
                    fillParentChildRelations(nodeElement.getChildNodes(), id, parentChildRelations);
                }
            }
        }
    }

    private Document getProcedureDom(GXProcedureEntity<?> procedure) {     
        GXFlowProcedureEntity procedureEntity = (GXFlowProcedureEntity)procedure;

        Map<String, Set<String>> dependenciesTree = new HashMap<String, Set<String>>();
        String rootFlowId = procedureEntity.getFlowRoot().getId();
        dependenciesTree.put(rootFlowId, new HashSet<String>());
        GXHandlerApplicationContext application = (GXHandlerApplicationContext)procedure.getDescriptor().getApplication();
        
        // The entity is converted through the application's bridge to obtain its flow XML text.
        Procedure_Element element = (Procedure_Element)application.getBridge(true).toElement(procedure);
        String flowXmlTextData = element.getFlowXmlTextData();
        Document document = null;
        try {
            document = GXFlowXmlBuilder.parseFlowXml(flowXmlTextData);
        } catch (Exception e) {
            // Parse failures are logged and swallowed, leaving the document null.
            GXLog.exception(this, e);
        } 
        return document;
    }

    /**
     * The algorithm searches in all element attributes for guids and considers them dependencies.
     * @param id
     * @param nodeElement
     * @param parentChildRelations
     */
    private void addAttributeChildReferences(String id, Element nodeElement, Map<String, Set<String>> parentChildRelations) {
        NamedNodeMap attributes = nodeElement.getAttributes();
        for (int j = 0; j < attributes.getLength(); j++) {
            String attributeName = attributes.item(j).getNodeName();
            String attributeValue = attributes.item(j).getNodeValue();
            // The id attribute is skipped because it names the element itself rather than a
            // reference; any other attribute holding a GUID-like value counts as a child of the
            // given id.
            if (!attributeName.equals("id") && isGuidLike(attributeValue)) {
                addDependencyToMap(parentChildRelations, id, attributeValue);
            }
        }
    }

    private void addDependencyToMap(Map<String, Set<String>> parentChildRelations, String parent, String child) {
        Set<String> dependenciesSet = parentChildRelations.get(parent);
        // Creates the set lazily on the first reference from this parent; the set also collapses
        // duplicate references.
        if (dependenciesSet == null) {
            dependenciesSet = new HashSet<String>();
            parentChildRelations.put(parent, dependenciesSet);
        }
        dependenciesSet.add(child);
    }

    private boolean isGuidLike(String possibleGuid) {
        if (possibleGuid == null) {
            return false;
        }
        
        // A value counts as a GUID when splitting on hyphens gives four or more pieces, so a
        // standard five-group GUID passes while a plain name without hyphens does not.
        if (GXStringUtil.splitByDivider(possibleGuid, "-").length >= 4) {
            return true;
        }
        
        return false;
    }


    private void fillFlowObjectsReferencesOfParent(Set<String> flowObjectsReferredByParent, Map<String, Set<String>> parentChildRelations, String fromGuid) {
        Set<String> set = parentChildRelations.get(fromGuid);
        if (set == null) {
            return;
        }
        for (String dependency : set) {
            // Checking membership before recursing stops cycles from recursing forever, such as A
            // referring to B and B back to A, and visits each id at most once.
            if (!flowObjectsReferredByParent.contains(dependency)) {
                flowObjectsReferredByParent.add(dependency);
                fillFlowObjectsReferencesOfParent(flowObjectsReferredByParent, parentChildRelations, dependency);
            }    
        }
    }

    @Override
    protected String getReportMessage() {
        return "Finished cleaning all unused references";
    }    
}
