/*
 * Static helpers for flow objects and nodes: reflective calls between objects found by id in a
 * table, unique name generation, scope lookup and Swing tree building. New names come from
 * getNewName, which appends "_n" with a growing n until the name is free among the names gathered,
 * either from the whole table or from the nodes visible in a scope. Scope visibility is computed
 * by getNodesForScope walking the node's path to root and collecting the siblings before the path
 * at each container. renameDeep and getRenamedCopy apply this naming to a node and everything
 * under it.
 */
package com.norsaro.util.flow;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * Helper methods for flow objects and nodes.
 */
public class GXFlowUtil {
    public GXFlowUtil() {
    }

    public static void executeMethodOnFlowObject(String parentId, String childId, String method, GXFlowObjectTable table, String key) {

        try {
            // A child id not in the table is passed to the method as null; a parent id not in the
            // table fails with a NullPointerException, wrapped like every other failure.
            GXFlowObject parent = table.getFlowObject(parentId);
            GXFlowObject child = table.getFlowObject(childId);
            // Reflection looks for a public method taking exactly (GXFlowObject, String). Any
            // failure, including a missing parent, is passed on to the caller as an unchecked
            // exception.
            Method refmethod = parent.getClass().getMethod(method, new Class[]{GXFlowObject.class, String.class});
            refmethod.invoke(parent, new Object[]{child, key});
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    public static void executeMethodOnFlowObject(String parentId, String childId, String method, GXFlowObjectTable table) {

        try {
            GXFlowObject parent = table.getFlowObject(parentId);
            GXFlowObject child = table.getFlowObject(childId);
            // getMethod needs the declared parameter type to be exactly GXFlowObject; a method
            // declared with a subtype parameter is not found.
            Method refmethod = parent.getClass().getMethod(method, new Class[]{GXFlowObject.class});
            refmethod.invoke(parent, new Object[]{child});
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }

    public static void executeTypeMethodOnFlowObject(String parentId, Object type, String method, GXFlowObjectTable table) {

        try {
            GXFlowObject parent = table.getFlowObject(parentId);
            Method refmethod = null;
            // The method must take a primitive int. A type argument that is not an Integer fails
            // inside invoke and is passed on to the caller as an unchecked exception.
            refmethod = parent.getClass().getMethod(method, new Class[]{int.class});

            // The argument is unboxed to int when invoked, so an Integer works and any other type
            // fails.
            refmethod.invoke(parent, new Object[]{type});
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
    }


    public static GXFlowObject copyFlowObject(GXFlowObject fromObject) {
        // The copy is placed in the source object's own table.
        return fromObject.copyDeep(fromObject.getObjectTable());
    }

    public static void setNewName(GXAbstractNode newNode, GXAbstractNode selectedNode, GXFlowObjectTable objectTable) {
        String nodeName;
        // Structure nodes are named from "Object" among structure nodes in the selected node's
        // scope and its direct children, e.g. with "Object_1" and "Object_2" taken the result is
        // "Object_3"; the name goes to both struct and node. Other nodes are checked against every
        // node in the table.
        if (newNode instanceof GXStructureDefinitionNode) {
            GXAbstractNode[] currentStructs = GXFlowUtil.getAllNodesForScope(GXStructureDefinitionNode.class, selectedNode);

            nodeName = GXFlowUtil.getNewName(currentStructs, "Object", 1);
            ((GXStructureDefinitionNode) newNode).getStruct().setName(nodeName);
        } else {
            nodeName = GXFlowUtil.getNewNodeName(newNode.getDefaultNodeName(), objectTable);
        }

        newNode.setName(nodeName);
    }


    public static String getNewName(String[] names, String name, int index) {
        // Index 0 or less tries the bare name first; from index 1 upwards only suffixed names are
        // made. Example: names {"Loop_1"}, name "Loop", index 1: "Loop_1" is taken, the recursion
        // tries index 2 and returns "Loop_2".
        String newName = index <= 0 ? name : name + "_" + index;

        if (nameExists(names, newName)) {
            return getNewName(names, name, index + 1);
        } else {
            return newName;
        }
    }

    public static boolean nameExists(String[] names, String name) {
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                // Null entries are skipped; the match is exact and case-sensitive.
                if (names[i] != null && names[i].equals(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Names are all computed against the same selected node and table; null branch entries match
     * no instanceof test and are passed over.
     */
    public static void renameDeep(GXFlowObject flowObject, GXAbstractNode selectedNode, GXFlowObjectTable objectTable) {
        if (flowObject instanceof GXAbstractNode) {
            setNewName((GXAbstractNode) flowObject, selectedNode, objectTable);
        }

        if (flowObject instanceof GXIBranchable) {
            GXFlowObject[] branches = ((GXIBranchable) flowObject).getBranches();
            if (branches != null) {
                for (int i = 0; i < branches.length; i++) {
                    renameDeep(branches[i], selectedNode, objectTable);
                }
            }
        }

        if (flowObject instanceof GXIFlowObjectContainer) {
            GXIFlowObjectContainer container = (GXIFlowObjectContainer) flowObject;
            for (int i = 0; i < container.getChildCount(); i++) {
                renameDeep(container.getChildAt(i), selectedNode, objectTable);
            }
        }
    }

    public static GXAbstractNode[] getNodesForScope(Class[] types, GXAbstractNode scope) {
        return getNodesForScope(types, scope, true);
    }

    public static GXAbstractNode[] getNodesForScope(Class[] types, GXAbstractNode scope, boolean isAddScope) {
        // The last path entry is handled as the scope itself; with a one-element path the loop
        // does not run and the result is empty even when isAddScope is set.
        GXAbstractNode[] pathToRoot = scope.getPathToRoot();

        GXAbstractNode parent;
        GXAbstractNode childOfParentInPath;
        GXAbstractNode child;

        Vector<GXAbstractNode> nodes = new Vector<GXAbstractNode>();
        // Return-value nodes never list themselves.
        isAddScope = isAddScope && !(scope instanceof GXIReturnValueNode);
        for (int i = 0; i < pathToRoot.length - 1; i++) {
            parent = pathToRoot[i];
            childOfParentInPath = pathToRoot[i + 1];
            if (i == 0) {
                addNodeToVector(types, parent, nodes);
            }

            // For a container on the path (not parallel actions), only children up to and
            // including the one on the path are candidates, so later siblings are never visible.
            // Example: children [A, Loop, B] with the scope inside B: A is added, the container
            // Loop is skipped, and B is added as the path child.
            if (parent instanceof GXFlowNodeContainer && !(parent instanceof GXParallelActionsNode)) {
                GXFlowNodeContainer parentNode = (GXFlowNodeContainer) parent;
                int indexOfChildInPath = parentNode.getChildIndex(childOfParentInPath);

                for (int j = 0; j <= indexOfChildInPath; j++) {
                    child = (GXAbstractNode) parentNode.getChildAt(j);
                    //Get everything but the scope (unless we want scope added)
                    if ((isAddScope || !child.equals(scope)) &&
                            //Get everything but container nodes UNLESS the node is the one on the path
                            (!(child instanceof GXFlowNodeContainer) ||
                            // or it is parallel actions.
                                    child instanceof GXParallelActionsNode
                                    || j >= indexOfChildInPath) &&
                            //Get everything but the parallel node we are in
                            !(child instanceof GXParallelActionsNode && j == indexOfChildInPath)
                            ) {
                        addNodeToVector(types, child, nodes);
                    }
                }
            } else {
                // For other parents only the path child is a candidate; on reaching an on-error
                // node its parent is taken back out of the collected nodes.
                if (childOfParentInPath instanceof GXOnErrorNode) {
                    nodes.removeElement(childOfParentInPath.getParent());
                }
                if (isAddScope || !childOfParentInPath.equals(scope)) {
                    addNodeToVector(types, childOfParentInPath, nodes);
                }
            }
        }

        GXAbstractNode[] nodesArray = new GXAbstractNode[nodes.size()];
        nodes.copyInto(nodesArray);
        return nodesArray;
    }

    private static void addNodeToVector(Class[] types, GXAbstractNode node, Vector<GXAbstractNode> vector) {
        // A null type array means no filter.
        if (types == null) {
            vector.addElement(node);
        } else {
            if (isType(types, node)) {
                vector.addElement(node);
            }
        }
    }

    public static boolean isType(Class[] types, Object obj) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].isInstance(obj)) {
                return true;
            }
        }

        return false;
    }

    public GXAbstractNode[] getNodeStructures(GXAbstractNode node) {
        return getNodeChildrenOfType(new Class[]{GXStructureDefinitionNode.class}, node);
    }


    public static GXAbstractNode[] getAllNodesForScope(Class nodeClass, GXAbstractNode node) {
        GXAbstractNode[] scopeStructs = GXFlowUtil.getNodesForScope(new Class[]{nodeClass}, node);
        // Direct children of the node come after the scope nodes, so both are checked when naming
        // a structure.
        GXAbstractNode[] nodeStructs = GXFlowUtil.getNodeChildrenOfType(new Class[]{nodeClass}, node);

        return concatArrays(scopeStructs, nodeStructs);
    }

    private static GXAbstractNode[] concatArrays(GXAbstractNode[] a, GXAbstractNode[] b) {
        GXAbstractNode[] result = new GXAbstractNode[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    private static GXAbstractNode[] getNodeChildrenOfType(Class[] types, GXAbstractNode node) {
        GXAbstractNode child;
        Vector<GXAbstractNode> childNodes = new Vector<GXAbstractNode>();

        // Only direct children are collected; a non-container node gives an empty array.
        if (node instanceof GXFlowNodeContainer) {
            GXFlowNodeContainer parent = (GXFlowNodeContainer) node;
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                child = (GXAbstractNode) parent.getChildAt(i);
                if (types == null) {
                    childNodes.addElement(child);
                } else {
                    if (isType(types, child)) {
                        childNodes.addElement(child);
                    }
                }
            }
        }

        GXAbstractNode[] nodesArray = new GXAbstractNode[childNodes.size()];
        childNodes.copyInto(nodesArray);
        return nodesArray;
    }

    public static String getNewName(GXAbstractNode[] nodes, String name, int index) {
        return getNewName(convertToStringArray(nodes), name, index);
    }

    public boolean nameExists(GXAbstractNode[] nodes, String name, GXAbstractNode excludeNode) {
        for (int i = 0; i < nodes.length; i++) {
            // excludeNode is compared by identity, so an equal but distinct node still counts as a
            // clash.
            if (nodes[i].getName().equals(name) && nodes[i] != excludeNode) {
                return true;
            }
        }

        return false;
    }

    private static String[] convertToStringArray(GXAbstractNode[] nodes) {
        String[] names = new String[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            names[i] = nodes[i].getName();
        }
        return names;
    }

    public static String getNewNodeName(String baseName, GXFlowObjectTable table) {

        // Node names are kept unique across the whole table, not just within a scope.
        GXAbstractNode[] currentNodes = table.getFlowNodes();

        return GXFlowUtil.getNewName(currentNodes, baseName, 1);
    }

    public static DefaultMutableTreeNode createNode(GXAbstractNode node) {
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
        //First, check to see if it is a node container, and if so, add children.
        if (node instanceof GXFlowNodeContainer) {
            GXFlowNodeContainer container = (GXFlowNodeContainer) node;
            for (int i = 0; i < container.getChildCount(); i++) {
                GXAbstractNode childNode = (GXAbstractNode) container.getChildAt(i);
                MutableTreeNode childTreeNode = createNode(childNode);
                treeNode.add(childTreeNode);
            }
            //If it is not a container, but branchable, add the branches.

        } else if (node instanceof GXIBranchable) {
            GXIBranchable branchable = (GXIBranchable) node;
            GXFlowObject[] branches = branchable.getBranches();
            for (int i = 0; i < branches.length; i++) {
                // Each branch is cast to GXAbstractNode, so every branch must be a node.
                GXAbstractNode branchnode = (GXAbstractNode) branches[i];
                treeNode.add(createNode(branchnode));
            }

        } else if (node instanceof GXAbstractOnErrorContainerNode) {

            GXAbstractOnErrorContainerNode onErrorContainer = (GXAbstractOnErrorContainerNode) node;

            GXAbstractNode onErrorBlock = (GXAbstractNode) onErrorContainer.getOnErrorBlock();
            if (onErrorBlock != null) {
                treeNode.add(createNode(onErrorBlock));
            }

        }
        return treeNode;

    }

    public static GXAbstractNode getRenamedCopy(GXAbstractNode node, GXAbstractNode target, GXFlowObjectTable objectTable) {
        // The copy is put into the target table first, so the new names are chosen against the
        // destination, with target as the scope.
        GXAbstractNode nodeCopy = (GXAbstractNode) node.copyDeep(objectTable);
        renameDeep(nodeCopy, target, objectTable);
        return nodeCopy;
    }

    public static boolean isChildOfNode(GXAbstractNode parent, GXAbstractNode child) {
        //Get path from child to root.
        GXAbstractNode[] pathToRoot = child.getPathToRoot();
        // Uses equals against every entry on the child's path, so a node counts as its own child
        // when its path includes itself.
        for (GXAbstractNode node : pathToRoot) {
            if (parent.equals(node)) {
                return true;
            }
        }
        return false;
    }
}
