/*
 * Dialog form that creates a new element or edits an existing one. initControls builds the name,
 * version, has-content and content-type controls and fills them from the element, or from a blank
 * one. createDialogPanel lays them out, validateForm checks the input against the tree builder,
 * and updateForm writes it into the element and either adds the element to the tree builder or
 * updates it there. A null element passed to the constructor means creation mode; updateForm then
 * creates the element, so getElement returns it afterwards. All four hooks share the control
 * fields, so initControls must run before the others.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GXElementForm extends GXAbstractDialog
{
    /**
     * Element being edited, or null when the form creates a new one; updateForm replaces null with
     * the new element.
     */
    Element_Element m_element;
    JTextField m_name;
    JCheckBox m_hasContent;
    JComboBox  m_contentType;
    JTextField m_version;

    public GXElementForm(GXXmlDatabindGUIComponent gui, String title, Element_Element element)
    {
        super(gui, title);
        m_element = element;
    }

    @Override
    protected void validateForm() throws InvalidDataException
    {
        try
        {
            validateString(m_name.getText());
        }
        catch (InvalidDataException e)
        {
            // Wraps the name error so the message says which field failed.
            throw new InvalidDataException("Invalid element name, " + e.getMessage());
        }

        try
        {
            // Parsed here only as a check, on trimmed text, so " 3 " passes and updateForm later
            // stores it as 3, while "abc" is rejected.
            Integer.parseInt(m_version.getText().trim());
        }
        catch (NumberFormatException ex)
        {
            throw new InvalidDataException("Invalid version number: " + ex.getMessage());
        }

        // check if element with the new name exists (also only if we are not modifying existing)
        if (m_element == null || !m_element.getName().equals(m_name.getText()))
        {
            // The duplicate and attribute-clash checks run only for a new element or a renamed
            // one, so saving an element under its own name does not find itself.
            Element_Element element = m_treebuilder.getElementByName(m_name.getText(),true);

            if (element != null)
                throw new InvalidDataException("Element " + m_name.getText()  + " already defined!");

            // check if there is an attribute in the parent(s) collection with the same name as this element.
            // cannot allow that
            if (m_element != null)
            {
                // Parents are found by the stored old name, because the rename is not applied
                // until updateForm; none of them may already have an attribute with the new name.
                Vector parents = m_treebuilder.getParentElementsForChild(m_element.getName());

                for (int i = 0; i < parents.size(); i++)
                {
                    Element_Element parent = (Element_Element)parents.elementAt(i);

                    if (parent.getAttributeByName(m_name.getText()) != null)
                        throw new InvalidDataException("Element: " + parent.getName() + " has attribute with the same name: " + m_name.getText());
                }
            }
        }

        // if there are childen defined, cannot set content
        if (m_element != null)
        {
            // Looked up by the stored name rather than the typed one, for the same reason: the
            // rename has not been applied yet.
            Element_Element element = m_treebuilder.getElementByName(m_element.getName(),false);

            if (element.getChildCount() > 0 && m_hasContent.isSelected())
                throw new InvalidDataException("Element " + m_name.getText()  + " already has children, and cannot contain content!");
        }
    }

    @Override
    protected void updateForm()
    {
        boolean isNewElement = false;
        String elementName = "";

        if (m_element == null)
        {
            isNewElement = true;
            m_element = new Element_Element();
        }
        else
        {
            // The old name is kept so the tree builder can find the entry to update after setName
            // changes it.
            elementName = m_element.getName();
        }

        m_element.setName(m_name.getText());
        // No catch is needed here only because validateForm has already rejected non-numeric
        // version text.
        m_element.setVersion(Integer.parseInt(m_version.getText().trim()));

        if (m_hasContent.isSelected())
        {
            m_element.setContentType(m_contentType.getSelectedItem().toString());
        }
        else
        {
            m_element.setContent(null);
        }

        if (isNewElement)
            m_treebuilder.addElement(m_element);
        else
            m_treebuilder.updateElementProperties(elementName, m_element) ;
    }

    @Override
    protected JPanel createDialogPanel()
    {
        JPanel dialogpanel = new JPanel();
        // Four rows of label and control pairs: name, version, has content and content type.
        GridLayout layout = new GridLayout(4,2);
        dialogpanel.setLayout(layout);
        layout.setHgap(10);
        layout.setVgap(5);

        dialogpanel.add(new JLabel("Name:"));
        dialogpanel.add(m_name);

        dialogpanel.add( new JLabel("Version:"));
        dialogpanel.add( m_version);

        dialogpanel.add( new JLabel( "Has Content:"));
        dialogpanel.add( m_hasContent);

        dialogpanel.add( new JLabel( "Content Type:"));
        dialogpanel.add( m_contentType);

        return dialogpanel;
    }

    @Override
    protected void initControls()
    {
        // createDialogPanel adds these controls, so they must exist before it runs, or adding them
        // would fail on null.
        m_name = new JTextField(15);
        m_version = new JTextField(5);
        m_hasContent = new JCheckBox();
        m_contentType = new JComboBox();

        m_contentType.addItem("Text");
        m_contentType.addItem("Binary");

        m_hasContent.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // A content type can only be chosen while Has Content is ticked.
                if (m_hasContent.isSelected())
                    m_contentType.setEnabled(true);
                else
                    m_contentType.setEnabled(false);
            }
        });

        Element_Element theElement = m_element;

        if (theElement == null)
            theElement = new Element_Element();

        m_name.setText(theElement.getName());
        m_version.setText(Integer.toString(theElement.getVersion()));

        // The checkbox is ticked when content is non-null, whatever the content type is.
        boolean hasContent = (theElement.getContent() != null);
        m_hasContent.setSelected(hasContent);

        if (hasContent)
        {
            m_contentType.setSelectedItem(theElement.getContentType());
        }
        else
        {
            m_contentType.setEnabled(false);
        }
    }

    /**
     * In creation mode this is null until updateForm has run, and after that it is the newly added
     * element.
     */
    public Element_Element getElement()
    {
        return m_element;
    }
}
