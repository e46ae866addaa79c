/*
 * Builds a Swing tree that mirrors an element tree builder: a root labelled with the package name,
 * then include or import nodes, then root elements with their attributes, enum values and nested
 * child elements. The model registers itself as the builder's listener and applies each add,
 * remove or rename event by walking the node tree recursively and matching element nodes by value.
 * An element referenced from several parents appears as a full copy under each one, so every
 * update reaches each copy. Changes go through DefaultTreeModel's insert, remove and nodeChanged
 * so the view is notified, and touched nodes are marked dirty. The renderer takes per-node icons
 * from the GUI component and sets tooltips on include and import nodes.
 */
package com.norsaro.xmldatabind.generation.swing;

import com.norsaro.xmldatabind.generation.GXIElementTreeBuilder;
import com.norsaro.xmldatabind.generation.GXITreeBuilderListener;
import com.norsaro.xmldatabind.generation.rules.Attribute_Element;
import com.norsaro.xmldatabind.generation.rules.Child_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.EnumValue_Element;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class GXHierarchyTreeComponent extends JTree {

	/**
	 * The model is built first through super, so the tree is fully populated before the listener,
	 * renderer and editor are attached. A single renderer instance is shared by the cell renderer
	 * and the cell editor.
	 */
	public GXHierarchyTreeComponent(GXXmlDatabindGUIComponent gui) {
		super(new GXTreeModel(gui));

		GXTreeCellRenderer renderer = new GXTreeCellRenderer(gui);

		// For insertions, TreeModelEvent.getTreePath is the path to the parent that received the
		// nodes, so expanding it makes each newly inserted node visible. The other three events
		// are ignored, so removals, renames and setRoot leave expansion alone.
		getModel().addTreeModelListener(new TreeModelListener() {
				public void treeNodesChanged(TreeModelEvent e) {}
				public void treeNodesInserted(TreeModelEvent e) {
					TreePath path = e.getTreePath();
					GXHierarchyTreeComponent.this.expandPath(path);
				}
				public void treeNodesRemoved(TreeModelEvent e) {}
				public void treeStructureChanged(TreeModelEvent e) {}
			});

		setCellRenderer(renderer);
		setShowsRootHandles(true);
		// Row 0 is the root row, the package node.
		setSelectionRow(0);
		setCellEditor(new GXTreeCellEditor(this, renderer));
	}

	// Node types: 0 = root (package), 1 = element, 2 = attribute, 3 = enum value,
	// 5 = include, 6 = include (import only), -1 = any type when searching
	static public class GXTreeModel extends DefaultTreeModel implements TreeModel, GXITreeBuilderListener {

		/**
		 * Every listener callback looks up elements through this builder, not through the builders
		 * of included files.
		 */
		private GXIElementTreeBuilder m_treeBuilder;
		private GXXmlDatabindGUIComponent m_gui;

		/**
		 * The root node must exist before super is called, so it is created from the GUI's builder
		 * and then filled by init.
		 */
		public GXTreeModel(GXXmlDatabindGUIComponent gui) {
			super(new GXTreeNode(gui.getTreeBuilder(), GXTreeNode.TYPE_ROOT, gui.getTreeBuilder().getPackageName()));
			m_gui = gui;
			m_treeBuilder = gui.getTreeBuilder();
			m_treeBuilder.addElementTreeBuilderListener(this);

			// This part builds the tree
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			init(rootNode, m_treeBuilder);
		}

	/**
	 * Include nodes are added before root elements, so they always occupy the leading child
	 * indices of the node being filled. includeFileRemoved and includeFileAdded rely on that
	 * order. Nodes are added with add rather than insertNodeInto, so no model events fire while
	 * building.
	 */
	private void init(GXTreeNode rootNode, GXIElementTreeBuilder treeBuilder) {

			// First add all the include files
			Enumeration includeFileNames = treeBuilder.getIncludeFileNames();
			while (includeFileNames.hasMoreElements()) {
				String includeFileName = (String) includeFileNames.nextElement();
				GXTreeNode includeNode = createTreeNodeForInclude(treeBuilder, includeFileName);
				rootNode.add(includeNode);
			}

			// Now add all the root elements created in this package
			Enumeration rootElementNames = treeBuilder.getRootElementsNames();
			while (rootElementNames.hasMoreElements()) {
				String elementName = (String) rootElementNames.nextElement();
				// The element name comes from the builder's own root-name enumeration, so the
				// element is looked up through that same builder.
				Element_Element element = treeBuilder.getElementByName(elementName, true);

				GXTreeNode treeNode = createTreeNodeForElement(treeBuilder, element, false);
				rootNode.add(treeNode);
			}
		}

		/**
		 * The onlyImport flag chooses the node type: true gives TYPE_IMPORT and false gives
		 * TYPE_INCLUDE. The node is filled by init using the included file's own builder, so
		 * includes inside includes become nested include nodes. The include node itself keeps the
		 * including builder.
		 */
		private GXTreeNode createTreeNodeForInclude(GXIElementTreeBuilder treeBuilder, String includefileName) {
			boolean onlyImport = treeBuilder.getGenRules().getIncludeByFile(includefileName).getOnlyImport();
			int type = onlyImport?GXTreeNode.TYPE_IMPORT:GXTreeNode.TYPE_INCLUDE;
			GXTreeNode includeTreeNode = new GXTreeNode(treeBuilder, type, includefileName); // create node without parent
			GXIElementTreeBuilder includeTreeBuilder = treeBuilder.getIncludeTree(includefileName);
			init(includeTreeNode, includeTreeBuilder);
			return includeTreeNode;
		}

	// Create the TreeNode to add to the Model
		private GXTreeNode createTreeNodeForElement(GXIElementTreeBuilder treeBuilder, Element_Element element, boolean isDirty) {

			// Add the Element's element
			GXTreeNode elementTreeNode = new GXTreeNode(treeBuilder, GXTreeNode.TYPE_ELEMENT, element.getName(), isDirty);
			// Next add the Element's attributes
			for (int i=0; i < element.getAttributeCount(); i++) {
				Attribute_Element attribute = element.getAttributeAt(i);

				GXTreeNode attributeTreeNode = createTreeNodeForAttribute(treeBuilder, attribute);
				elementTreeNode.add(attributeTreeNode);
			}
			// Next add the Element's children
			for (int i=0; i < element.getChildCount(); i++) {
				Child_Element child = element.getChildAt(i);

				// A child stores only a name, so the full element is fetched from the builder to
				// expand its own attributes and children.
				Element_Element childElement = treeBuilder.getElementByName(child.getName(), true); 
				GXTreeNode childNode = createTreeNodeForElement(treeBuilder, childElement, isDirty);
				elementTreeNode.add(childNode);
			}
			return elementTreeNode;
		}
		/**
		 * Enum value nodes become leaves under the attribute node, in the attribute's own index
		 * order.
		 */
		private GXTreeNode createTreeNodeForAttribute(GXIElementTreeBuilder treeBuilder, Attribute_Element attribute) {
			GXTreeNode attrTreeNode = new GXTreeNode(treeBuilder, GXTreeNode.TYPE_ATTRIBUTE, attribute.getName());
			for (int i=0; i < attribute.getEnumValueCount(); i++) {
				EnumValue_Element enumValue = attribute.getEnumValueAt(i);
				GXTreeNode enumValueTreeNode = createTreeNodeForEnumValue(treeBuilder, enumValue);
				attrTreeNode.add(enumValueTreeNode);
			}
			return attrTreeNode;
		}
		private GXTreeNode createTreeNodeForEnumValue(GXIElementTreeBuilder treeBuilder, EnumValue_Element enumValue) {
			return new GXTreeNode(treeBuilder, GXTreeNode.TYPE_ENUMVALUE, enumValue.getValue());
		}
		

	// ************************** GXITreeBuilderListener **************************
		public void elementAdded(String elementName) {
			Element_Element element = m_treeBuilder.getElementByName(elementName, false);
			GXTreeNode node = createTreeNodeForElement(m_treeBuilder, element, true);
			int childCount = root.getChildCount();
			insertNodeInto(node, (GXTreeNode)getRoot(), childCount);
			node.setDirty(true);
		}
		public void elementRemoved(String elementName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			removeElementNodeFromParent(rootNode, elementName);
		}
		/**
		 * Removes every element node with this name at any depth and marks its parent dirty. After
		 * a removal, i steps back one because removeNodeFromParent shifts later siblings down. For
		 * example, with children [A, B, A], removing A at index 0 would otherwise skip B. Matching
		 * nodes are not searched further. Non-element children, including include nodes, are never
		 * descended into.
		 */
		private void removeElementNodeFromParent(GXTreeNode parent, String elementName) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(elementName)) {
						// this is the node to delete
						// even if the childNode is not direct child of root
						parent.setDirty(true);
						removeNodeFromParent(node);
						i--;
					}
					else {
						// next level down!
						removeElementNodeFromParent(node, elementName);
					}
				}
			}
		}
		/**
		 * The new child subtree is added under every element node named elementName, and any
		 * root-level copy of the child is then removed. An element that is now referenced as a
		 * child no longer stands as a root element.
		 */
		public void childAdded(String elementName, String childName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			Element_Element childElement = m_treeBuilder.getElementByName(childName, true);
			addChildNodeToParent(rootNode, elementName, childElement);

			// Check we should remove an element with the same name from the branch "ROOTS"
			// This is to handle a referencing a root Element (that is at root since not a child)
			for (int i=0; i<rootNode.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)rootNode.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(childElement.getName())) {
					// this is the node to delete
					removeNodeFromParent(node);
				}
			}
		}
		/**
		 * A matching element node gets the child appended after its attributes and existing
		 * children, and the search does not descend into that node. Non-matching element nodes are
		 * searched recursively.
		 */
		private void addChildNodeToParent(GXTreeNode parent, String elementName, Element_Element childElement) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getValue().equals(elementName)) {
						// this is the node to add the child
						GXTreeNode child = createTreeNodeForElement(m_treeBuilder, childElement, true);
						insertNodeInto(child, node, node.getChildCount());
						child.setDirty(true);
					}
					else {
						// next level down!
						addChildNodeToParent(node, elementName, childElement);
					}
				}
			}
		}
		/**
		 * The child is removed under every parent named elementName. If the builder reports no
		 * remaining references to it, the child is re-added at root level as a clean subtree,
		 * mirroring what childAdded takes away. A null lookup adds nothing.
		 */
		public void childRemoved(String elementName, String childName) {
			// remove the child node from the tree
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			removeChildNodeFromParent(rootNode, elementName, childName);

			// check we should add the child to the branch "ROOTS"
			if (m_treeBuilder.getRefCountForElement(childName) == 0) {
				Element_Element childElement = m_treeBuilder.getElementByName(childName, false);
				if (childElement != null) {
					insertNodeInto(createTreeNodeForElement(m_treeBuilder, childElement, false), rootNode, rootNode.getChildCount());
				}
			}
		}
		/**
		 * A match needs both the node's name and its parent's name. At the top level the parent is
		 * the root, whose value is the package name, so a child is matched there only if the
		 * package carries the same name.
		 */
		private void removeChildNodeFromParent(GXTreeNode parent, String elementName, String childName) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(childName) && parent.getValue().equals(elementName)) {
						// this is the node to delete
						// even if the childNode is not direct child of root
						parent.setDirty(true);
						removeNodeFromParent(node);
					}
					else {
						// next level down!
						removeChildNodeFromParent(node, elementName, childName);
					}
				}
			}
		}
		public void attributeRemoved(String elementName, String attributeName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			removeAttributeNodeFromParent(rootNode, elementName, attributeName);
		}
		/**
		 * Attribute nodes are searched only among the direct children of a matching element node.
		 * The dirty flag goes on that element's parent, not on the element itself.
		 */
		private void removeAttributeNodeFromParent(GXTreeNode parent, String elementName, String attributeName) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(elementName)) {
						// this is the node to search
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode attrNode = (GXTreeNode)node.getChildAt(j);
							if (attrNode.getType() == GXTreeNode.TYPE_ATTRIBUTE && attrNode.getValue().equals(attributeName)) {
								parent.setDirty(true);
								removeNodeFromParent(attrNode);
							}
						}
					}
					else {
						// next level down!
						removeAttributeNodeFromParent(node, elementName, attributeName);
					}
				}
			}
		}
		public void attributeAdded(String elementName, String attributeName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			Element_Element element = m_treeBuilder.getElementByName(elementName, false);
			Attribute_Element attr = element.getAttributeByName(attributeName);
			addAttributeNodeToParent(rootNode, elementName, attr);
		}
		/**
		 * The insert index is the number of attribute children, which places the new attribute
		 * right after the existing ones and before the child elements. For example, children [attr
		 * a, attr b, child X] give lastAttrIndex 2, so the new attribute lands between b and X.
		 */
		private void addAttributeNodeToParent(GXTreeNode parent, String elementName, Attribute_Element attr) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(elementName)) {
						// this is the node to search
						// Count the children type attribute to get the index to add node at
						int lastAttrIndex = 0;
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode tempNode = (GXTreeNode)node.getChildAt(j);
							if (tempNode.getType() == GXTreeNode.TYPE_ATTRIBUTE) {
								lastAttrIndex++;
							}
						}
						GXTreeNode newNode = createTreeNodeForAttribute(m_treeBuilder, attr);
						insertNodeInto(newNode, node, lastAttrIndex);
						newNode.setDirty(true);
					}
					else {
						// next level down!
						addAttributeNodeToParent(node, elementName, attr);
					}
				}
			}
		}
		public void enumValueRemoved(String elementName, String attributeName, String enumValue) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			removeEnumValueFromParent(rootNode, elementName, attributeName, enumValue);
		}
		/**
		 * After each removal, reload fires a structure change for the attribute node so its
		 * subtree is redrawn. The element's parent is marked dirty whenever the attribute matches,
		 * even if no enum value was found.
		 */
		private void removeEnumValueFromParent(GXTreeNode parent, String elementName, String attributeName, String enumValue) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(elementName)) {
						// this is the node to search
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode tempNode = (GXTreeNode)node.getChildAt(j);
							if (tempNode.getType() == GXTreeNode.TYPE_ATTRIBUTE && tempNode.getValue().equals(attributeName)) {
								// this is the attribute
								for (int x=0; x < tempNode.getChildCount(); x++) {
									GXTreeNode enumNode = (GXTreeNode)tempNode.getChildAt(x);
									if (enumNode.getType() == GXTreeNode.TYPE_ENUMVALUE && enumNode.getValue().equals(enumValue)) {
										// this is the enumValue to remove
										removeNodeFromParent(enumNode);
										reload(tempNode);
									}
								}
								parent.setDirty(true);
							}
						}
					}
					else {
						// next level down!
						removeEnumValueFromParent(node, elementName, attributeName, enumValue);
					}
				}
			}
		}
		/**
		 * Each level of the lookup is null-checked, so an unknown element, attribute or value
		 * leaves the tree unchanged.
		 */
		public void enumValueAdded(String elementName, String attributeName, String enumValue) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			Element_Element element = m_treeBuilder.getElementByName(elementName, false);
			if (element != null) {
				Attribute_Element attr = element.getAttributeByName(attributeName);
				if (attr != null) {
					EnumValue_Element enumr = attr.getEnumValueByValue(enumValue);
					if (enumr != null) {
						addEnumValueToParent(rootNode, elementName, attributeName, enumr);
					}
				}
			}
		}
		/**
		 * The new enum value is appended after the attribute's existing values, in every copy of
		 * the element.
		 */
		private void addEnumValueToParent(GXTreeNode parent, String elementName, String attributeName, EnumValue_Element enumr) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getType() == GXTreeNode.TYPE_ELEMENT && node.getValue().equals(elementName)) {
						// this is the node to search
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode tempNode = (GXTreeNode)node.getChildAt(j);
							if (tempNode.getType() == GXTreeNode.TYPE_ATTRIBUTE && tempNode.getValue().equals(attributeName)) {
								// this is the attribute
								GXTreeNode newNode = createTreeNodeForEnumValue(m_treeBuilder, enumr);
								insertNodeInto(newNode, tempNode, tempNode.getChildCount());
								newNode.setDirty(true);
							}
						}
					}
					else {
						// next level down!
						addEnumValueToParent(node, elementName, attributeName, enumr);
					}
				}
			}
		}
		/**
		 * The scan returns at the first child that is not an include or import node. Include nodes
		 * are always kept at the front, so any later children are elements. Every root child is
		 * marked dirty before the matching node is removed, and the loop stops after the first
		 * match.
		 */
		public void includeFileRemoved(String includeFileName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			// first search for the node, all include nodes are the root's children
			for (int i=0; i < rootNode.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)rootNode.getChildAt(i);
				// only looking for nodes of include type
				if (node.getType() != GXTreeNode.TYPE_INCLUDE && node.getType() != GXTreeNode.TYPE_IMPORT) {
					return;
				}
				if (node.getValue().equals(includeFileName)) {
					// this is the node to delete
					includeNodeChanged();
					removeNodeFromParent(node);
					break;
				}
			}
		}
		/**
		 * Index 0 keeps include nodes ahead of the elements, and the most recently added include
		 * appears first. All root children are then marked dirty.
		 */
		public void includeFileAdded(String includeFileName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			GXTreeNode includeNode = createTreeNodeForInclude(m_treeBuilder, includeFileName);
			insertNodeInto(includeNode, rootNode, 0);
			includeNodeChanged();
		}
		/**
		 * The whole tree is rebuilt on a fresh root without firing events. setRoot then reports a
		 * structure change, which the JTree listener ignores, so nothing is expanded
		 * automatically.
		 */
		public void treeRemoved() {
			GXTreeNode newRoot = new GXTreeNode(m_treeBuilder, GXTreeNode.TYPE_ROOT, m_treeBuilder.getPackageName());
			// Now build the tree again
			init(newRoot, m_treeBuilder);
			setRoot(newRoot);
		}
		public void elementChanged(String oldName, String newName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			changeElement(rootNode, oldName,  newName);
		}
		/**
		 * Renames every element node named oldName at any depth. Unlike the remove methods, it
		 * also descends into renamed nodes, so nested copies are reached. The nodeChanged override
		 * marks each renamed node dirty.
		 */
		private void changeElement(GXTreeNode parent, String oldName, String newName) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getValue().equals(oldName)) {
						node.setValue(newName);
						nodeChanged(node);
					}
					changeElement(node, oldName, newName);
				}
			}
		}
		public void childChanged(String elementName, String childName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			changeChild(rootNode, elementName,  childName);
		}
		/**
		 * No value changes here. Each matching child node under an element named elementName is
		 * only refreshed through nodeChanged, which repaints it and marks it dirty.
		 */
		private void changeChild(GXTreeNode parent, String elementName, String childName) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getValue().equals(elementName)) {
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode childNode = (GXTreeNode)node.getChildAt(j);
							if (childNode.getType() == GXTreeNode.TYPE_ELEMENT && childNode.getValue().equals(childName)) {
								nodeChanged(childNode);
							}
						}
					}
					changeChild(node, elementName, childName);
				}
			}
		}
		public void attributeChanged(String elementName, String oldName, String newName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			changeAttribute(rootNode, elementName,  oldName, newName);
		}
		/**
		 * The inner loop stops at the first non-attribute child, relying on the attributes-first
		 * layout. For example, with [attr a, attr b, child X], it checks a and b and stops at X.
		 * An element with no attributes stops at once.
		 */
		private void changeAttribute(GXTreeNode parent, String elementName,  String oldName, String newName) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getValue().equals(elementName)) {
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode childNode = (GXTreeNode)node.getChildAt(j);
							// save time don't continue after first TYPE != ATTR
							if (childNode.getType() != GXTreeNode.TYPE_ATTRIBUTE) {
								break;
							}
							if (childNode.getValue().equals(oldName)) {
								childNode.setValue(newName);
								nodeChanged(childNode);
							}
						}
					}
					changeAttribute(node, elementName, oldName, newName);
				}
			}
		}
		public void enumValueChanged(String elementName, String attrName, String oldName, String newName) {
			GXTreeNode rootNode = (GXTreeNode)getRoot();
			changeEnumValue(rootNode, elementName,  attrName, oldName, newName);
		}
		/**
		 * Uses the same attributes-first early stop as changeAttribute. Only enum value leaves of
		 * the matching attribute are renamed, in every copy of the element.
		 */
		private void changeEnumValue(GXTreeNode parent, String elementName, String attrName, String oldValue, String newValue) {
			for (int i=0; i < parent.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)parent.getChildAt(i);
				// only looking for nodes of type Element
				if (node.getType() == GXTreeNode.TYPE_ELEMENT) {
					if (node.getValue().equals(elementName)) {
						for (int j=0; j < node.getChildCount(); j++) {
							GXTreeNode childNode = (GXTreeNode)node.getChildAt(j);
							// save time don't continue after first TYPE != ATTR
							if (childNode.getType() != GXTreeNode.TYPE_ATTRIBUTE) {
								break;
							}
							if (childNode.getValue().equals(attrName)) {
								for (int x=0; x < childNode.getChildCount(); x++) {
									GXTreeNode enumNode = (GXTreeNode)childNode.getChildAt(x);
									if (enumNode.getType() == GXTreeNode.TYPE_ENUMVALUE && enumNode.getValue().equals(oldValue)) {
										enumNode.setValue(newValue);
										nodeChanged(enumNode);
									}
								}
							}
						}
					}
					changeEnumValue(node, elementName, attrName, oldValue, newValue);
				}
			}
		}
		/**
		 * The root node's label is the package name, so renaming the package only relabels and
		 * refreshes the root.
		 */
		public void packageNameHasChanged(String newPackageName) {
			// set the label for the root of the tree
			((GXTreeNode)getRoot()).setValue(newPackageName);
			nodeChanged((GXTreeNode)getRoot());
		}

		/**
		 * Runs a depth-first, pre-order search below fromNode, which is not tested itself. Each
		 * node comes before its descendants, and siblings keep their order. Matching is a
		 * case-insensitive substring test: "ad" matches both "Address" and "Header". A type of -1
		 * accepts any node type. The result is null, not an empty array, when nothing matches.
		 * Each hit copies the array into one that is one slot longer.
		 */
		public GXTreeNode[] find(GXTreeNode fromNode, String name, int type) {
			GXTreeNode[] array = null;
			for (int i=0; i < fromNode.getChildCount(); i++) {
				GXTreeNode node = (GXTreeNode)fromNode.getChildAt(i);
				if ( node.getValue().toLowerCase().indexOf(name.toLowerCase()) >=0 && (type == -1 || type == node.getType())) {
					if (array == null) {
						array = new GXTreeNode[] {node};
					}
					else {
						// Create a new array
						GXTreeNode[] newArray = new GXTreeNode[array.length+1];
						System.arraycopy(array, 0, newArray, 0, array.length);
						newArray[array.length] = node;
						array = newArray;
					}
				}

				GXTreeNode[] arrayToAppend = find(node, name, type);
				if (arrayToAppend != null) {
					if (array == null) {
						// An empty array lets the concatenation below handle both cases the same
						// way.
						array =  new GXTreeNode[0];
					}
					// Create a new array
					GXTreeNode[] newArray = new GXTreeNode[array.length + arrayToAppend.length];
					System.arraycopy(array, 0, newArray, 0, array.length);
					System.arraycopy(arrayToAppend, 0, newArray, array.length, arrayToAppend.length);
					array = newArray;
				}
			}
			return array;
		}

		/**
		 * Every notification, including renames and package changes, also marks the node dirty.
		 * Callers must therefore pass only GXTreeNode instances, because of the cast.
		 */
		public void nodeChanged(TreeNode node) {
			super.nodeChanged(node);
			((GXTreeNode)node).setDirty(true);
		}

		/**
		 * Only the root node's flag is changed here.
		 */
		public void treeSaved() {
			((GXTreeNode)root).setDirty(false);
		}

		/**
		 * Only the root's direct children are marked dirty, through includeNodeChanged.
		 */
		public void includeFileUpgraded() {
			m_gui.showOkMessageDialog("Include file had upgraded", "Upgrading all root elements versions");
			includeNodeChanged();
		}
		/**
		 * Dirties the direct children of the root but not deeper nodes.
		 */
		private void includeNodeChanged() {
			for (int i=0; i < root.getChildCount(); i++) {
				((GXTreeNode)root.getChildAt(i)).setDirty(true);
			}
		}
	}

	/**
	 * Delegates to the model's find, which returns null when nothing matches.
	 */
	public GXTreeNode[] find(GXTreeNode fromNode, String name, int type) {
		return ((GXTreeModel)getModel()).find(fromNode, name, type);
	}

	/**
	 *  Renderer that shows the node's icon and a tooltip for include nodes.
	 */
	static class GXTreeCellRenderer extends DefaultTreeCellRenderer {

		/**
		 * Supplies the icon for each node type.
		 */
		GXXmlDatabindGUIComponent m_gui;
		
		public GXTreeCellRenderer(GXXmlDatabindGUIComponent gui) {
			m_gui = gui;
		}

		/**
		 * One label component is reused for every row. The super call sets the text and selection
		 * colours, and then the icon and tooltip are replaced. The tooltip must be set on every
		 * call so that one row's text does not carry over to the next.
		 */
		public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf,
			int row,
			boolean compHasFocus) {

			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, compHasFocus);
			GXTreeNode node = (GXTreeNode)value;
			setIcon(m_gui.getIconForTreeNode(node));
			setToolTipText(node);
			return this;
		}

		private void setToolTipText(GXTreeNode node) {
			String tooltip = null;
			if (node.getType() == GXTreeNode.TYPE_INCLUDE) {
				tooltip = "Regenerate included elements in this package";
			}
			else if (node.getType() == GXTreeNode.TYPE_IMPORT) {
				tooltip = "Import included elements from the original package. The elements are assumed to exist there";
			}
			// Only include nodes have a tooltip; other nodes get null, which clears the text.
			setToolTipText(tooltip);
		}
		public void setIcon(Icon icon) {
			super.setIcon(icon);
			super.setOpenIcon(icon);
			super.setClosedIcon(icon);
			super.setLeafIcon(icon);
		}
	}

	/**
	 * Passing the shared renderer lets DefaultTreeCellEditor place its editing field beside the
	 * icon the renderer shows.
	 */
	static class GXTreeCellEditor extends DefaultTreeCellEditor {
		GXTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
			super(tree, renderer);
		}
	}
}
