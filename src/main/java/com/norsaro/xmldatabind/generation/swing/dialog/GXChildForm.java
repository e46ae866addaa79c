/*
 * Dialog that adds a child reference from an element to another element, or edits whether an
 * existing child is a list. initControls offers a sorted list of the builder's element names,
 * minus the parent and names already used as children or attributes, plus a button that opens an
 * element dialog to create a new element or modify the child's one. validateForm guards new names
 * against clashes, and updateForm adds or updates the child through the builder.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.util.sort.GXSortFactory;
import com.norsaro.util.sort.GXStringComparator;
import com.norsaro.xmldatabind.generation.rules.Child_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Dialog for children
 */

public class GXChildForm extends GXAbstractDialog {
    /**
     * Null when creating; updateForm replaces it with the new child.
     */
    Child_Element m_child;
    Element_Element m_parentElement;
    JComboBox m_name;
    JCheckBox m_isList;
    JButton newButton;

    public GXChildForm(GXXmlDatabindGUIComponent gui, String title, Element_Element parentElement, Child_Element child) {
        super(gui, title);
        m_parentElement = parentElement;
        m_child = child;
    }

    /**
     * Only new children are checked; when editing, the name combo is disabled, so the name cannot
     * change.
     */
    protected void validateForm() throws InvalidDataException {
        if (m_child == null) {
            String name = m_name.getSelectedItem().toString();
            if (m_parentElement.getAttributeByName(name) != null) {
                throw new InvalidDataException("An attribute with name: " + name + " is already defined!");
            } else if (m_parentElement.getChildByName(name) != null) {
                throw new InvalidDataException("A child with name: " + name + " is already defined!");
            }
        }
    }

    protected void updateForm() {
        boolean isNew = false;
        if (m_child == null) {
            isNew = true;
            m_child = new Child_Element();
        }
        m_child.setName(m_name.getSelectedItem().toString() );
        m_child.setIsList(m_isList.isSelected() );

        if (isNew) {
            m_treebuilder.addChildForElement(m_parentElement.getName(), m_child);
        } else {
            // The name could not be edited, so the current name identifies the existing child.
            m_treebuilder.updateChildProperties(m_parentElement.getName(), m_child.getName(), m_child);
        }
    }

    protected JPanel createDialogPanel() {
        JPanel dialogpanel = new JPanel();
        // Two rows of three cells; the second row holds only the label and checkbox, leaving its
        // last cell empty.
        GridLayout layout = new GridLayout(2,3);
        layout.setHgap(10);
        layout.setVgap(5);
        dialogpanel.setLayout(layout);
        dialogpanel.add(new JLabel("Name:"));
        dialogpanel.add(m_name);
        dialogpanel.add(newButton);

        dialogpanel.add(new JLabel("Is List:"));
        dialogpanel.add(m_isList);
        return dialogpanel;
    }

    protected void initControls() {
        if (m_child != null) {
            newButton = new JButton("Modify Element");
            // Modify is enabled only when the builder returns the child's element for a lookup
            // with false.
            if (m_treebuilder.getElementByName(m_child.getName(), false) == null) {
                newButton.setEnabled(false);
            } else {
                newButton.setEnabled(true);
            }
        } else {
            newButton = new JButton("New Element");
        }
        newButton.setSize(10, 20);
        m_name = new JComboBox();
        m_isList = new JCheckBox();
        Vector elementNames = m_treebuilder.getElementNames(true);

        GXSortFactory.instance().sort(elementNames, GXStringComparator.instance(true));

        // Example: with elements A, B and C and parent A that already has child B, only C is
        // offered.
        for (int i = 0; i < elementNames.size(); i++) {
            String elementName = (String) elementNames.elementAt(i);
            if (   (m_parentElement.getName().equals(elementName) == false)
                   && (m_parentElement.getChildByName(elementName) == null)
                   && (m_parentElement.getAttributeByName(elementName) == null)) {
                m_name.addItem(elementName);
            }
        }

        newButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Create mode: a confirmed new element is added and selected, and OK and the combo
                // are re-enabled in case they were disabled below for an empty list.
                if (m_child == null) {
                    GXElementForm form = new GXElementForm(m_gui, "Create New Element", null);
                    boolean rs = form.show();
                    if (rs == true) {
                        Element_Element newelement = form.getElement();
                        m_name.addItem(newelement.getName());
                        m_name.setSelectedItem(newelement.getName());
                        m_ok.setEnabled(true);
                        m_name.setEnabled(true);
                    }
                } else {
                    // Edit mode: the element's name after editing is added and selected, so a
                    // renamed element shows in the combo.
                    Element_Element elementprp = m_treebuilder.getElementProperties(m_child.getName());
                    GXElementForm form = new GXElementForm(m_gui, "Modify Element " + elementprp.getName(), elementprp);
                    boolean rs = form.show();
                    if (rs == true) {
                        Element_Element newelement = form.getElement();
                        m_name.addItem(newelement.getName());
                        m_name.setSelectedItem(newelement.getName());
                    }
                }
            }
        }
        );

        if (m_child != null) {
            // The child's own name was filtered out above as an existing child, so it is added
            // back, selected and locked.
            m_name.addItem(m_child.getName());
            m_name.setSelectedItem(m_child.getName());
            m_name.setEnabled(false);

            m_isList.setSelected(m_child.getIsList() );
        } else {
            if (m_name.getItemCount() > 0) {
                m_name.setSelectedIndex(0);
            } else {
                // With nothing to choose, OK and the combo are disabled and the new-element dialog
                // opens at once, still inside show() before this dialog appears; confirming it
                // re-enables both.
                m_ok.setEnabled(false);
                m_name.setEnabled(false);
                newButton.doClick();
            }
        }
    }
}
