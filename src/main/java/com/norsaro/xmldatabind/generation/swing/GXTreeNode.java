/*
 * Tree node for the Swing editor that carries an int type code, a display string and the tree
 * builder that owns the rule it belongs to. The string doubles as the user object, so the tree
 * shows it directly. isRemovable and canBeModified decide editing rights from the builder's parent
 * link and from whether a named element is found in the builder. setDirty(true) marks a node and
 * every ancestor dirty, bumping an element's version once per dirty cycle, while setDirty(false)
 * walks down through modifiable children.
 */
package com.norsaro.xmldatabind.generation.swing;

import com.norsaro.xmldatabind.generation.GXIElementTreeBuilder;
import com.norsaro.xmldatabind.generation.rules.Element_Element;

import javax.swing.tree.DefaultMutableTreeNode;

/** Representing a node of the tree in the GUI, managing its own type,
 * value and a treebuilder which builds the actual rule.
 */
public class GXTreeNode extends DefaultMutableTreeNode {

    /**
     * Type codes stored in m_type; isRemovable, canBeModified and setDirty branch on them.
     */
    public static final int TYPE_ROOT = 0;
    public static final int TYPE_ELEMENT = 1;
    public static final int TYPE_ATTRIBUTE = 2;
    public static final int TYPE_ENUMVALUE = 3;
    public static final int TYPE_CHILD = 4;
    public static final int TYPE_INCLUDE = 5;
    public static final int TYPE_IMPORT = 6;

    private int m_type;
    private String m_value;
    private GXIElementTreeBuilder m_treeBuilder;
    private boolean m_dirty;

    public GXTreeNode(GXIElementTreeBuilder treeBuilder, int type, String value) {
        m_type = type;
        m_treeBuilder = treeBuilder;
        m_value = value;
        m_dirty = false;
    }

    public GXTreeNode(GXIElementTreeBuilder treeBuilder, int type, String value, boolean isDirty) {
        this(treeBuilder, type, value);
        m_dirty = isDirty;
    }

    public int getType() {
        return m_type;
    }

    public GXIElementTreeBuilder getTreeBuilder() {
        return m_treeBuilder;
    }

    public void setValue(String value) {
        m_value = value;
    }

    public String getValue() {
        return m_value;
    }

    /**
     * Returning the value keeps the user object in step with setValue, since the constructors
     * never pass a user object to the superclass.
     */
    public Object getUserObject() {
        return getValue();
    }

    public String toString() {
        // A root with an empty value shows a placeholder label instead of a blank entry.
        if (m_type == TYPE_ROOT && getValue().equals("")) {
            return "<No package defined>";
        } else {
            return getValue();
        }
    }

    /**
     * A node counts as read-only whenever its builder has a parent builder.
     */
    public boolean isReadOnly() {
        return m_treeBuilder.getParentTreeBuilder() != null;
    }

    public boolean isRemovable() {
        boolean isReadOnly = isReadOnly();

        if (isReadOnly == true) {
            return false;
        }

        switch (getType()) {
            case GXTreeNode.TYPE_ROOT:
                return false;

            // An attribute can be removed only when the parent node's value names an element the
            // builder returns for a lookup with false.
            case GXTreeNode.TYPE_ATTRIBUTE:
                String parentElement = ((GXTreeNode) getParent()).getValue();
                if (m_treeBuilder.getElementByName(parentElement, false) != null) {
                    return true;
                }
                return false;

            case GXTreeNode.TYPE_ELEMENT:
            case GXTreeNode.TYPE_CHILD:
                return true;

            // Enum values take their attribute's answer, which in turn depends on the attribute's
            // element.
            case GXTreeNode.TYPE_ENUMVALUE:
                return ((GXTreeNode) getParent()).isRemovable();

            // Read-only nodes already returned above, so includes and imports reach this point
            // only when editable and always yield true.
            case GXTreeNode.TYPE_INCLUDE: //fall through
            case GXTreeNode.TYPE_IMPORT:
                if (isReadOnly == false) {
                    return true;
                } else {
                    return false;
                }

            default:
                return true;
        }
    }

    /**
     * Stricter than removable: includes and imports are excluded, elements pass only when the
     * builder finds them by name, and other removable nodes pass.
     */
    public boolean canBeModified() {
        boolean isRemovable = isRemovable();

        if (isRemovable == false) {
            return false;
        }

        // includes and imports cannot be modified
        if (getType() == TYPE_INCLUDE || getType() == TYPE_IMPORT) {
            return false;
        } else if (getType() == GXTreeNode.TYPE_ELEMENT) {
            // only elements defined in this rule can be modified
            if (m_treeBuilder.getElementByName(getValue(), false) != null) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public boolean isDirty() {
        return m_dirty;
    }

    public void setDirty(boolean isDirty) {
        if (isDirty) {
            // The version is bumped only on the first transition to dirty: this node must not be
            // dirty yet and the element's own flag must still be clear, which holds because that
            // flag is set only further down. Example: version 3 becomes 4 on the first
            // setDirty(true), a second call leaves it at 4 until setDirty(false) clears both
            // flags.
            if ((m_type == TYPE_ELEMENT) && (m_dirty == false)) {
                Element_Element element = m_treeBuilder.getElementByName(getValue(), false);
                if (!element.getDirty()) {
                    element.setVersion(element.getVersion() + 1);
                }
            }
            // Dirtiness climbs to every ancestor, so a changed attribute also marks its element
            // and the root.
            if (getParent() != null) {
                ((GXTreeNode) getParent()).setDirty(true);
            }
        } else {
            // Clearing descends only into children that canBeModified, so other child nodes keep
            // their flags.
            for (int i = 0; i < getChildCount(); i++) {
                GXTreeNode child = (GXTreeNode) getChildAt(i);
                if (child.canBeModified()) {
                    child.setDirty(false);
                }
            }
        }
        // Runs in both directions after the version check above, so the element's flag follows
        // this node's.
        if (m_type == TYPE_ELEMENT) {
            Element_Element element = m_treeBuilder.getElementByName(getValue(), false);
            element.setDirty(isDirty);
        }
        m_dirty = isDirty;
    }
}
