/*
 * Dialog form that adds or edits one enumeration value of an attribute that belongs to an element.
 * initControls creates the value and constant-suffix fields and fills them from the value, or from
 * a blank one. createDialogPanel lays them out as two label and field rows, and validateForm
 * checks them against the parent attribute. updateForm writes the fields into the value and
 * registers it with the tree builder, using the parent element and attribute names. A null enum
 * value means creation mode.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.xmldatabind.generation.rules.Attribute_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.EnumValue_Element;
import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GXEnumValueForm extends GXAbstractDialog
{
    Element_Element m_parentElement;
    Attribute_Element m_parentAttribute;
    /**
     * Value being edited, or null in creation mode until updateForm creates it.
     */
    EnumValue_Element m_enumValue;
    JTextField m_value;
    JTextField m_constSuffix;

    public GXEnumValueForm(GXXmlDatabindGUIComponent gui, String title, Element_Element parentElement, Attribute_Element parentAttribute, EnumValue_Element enumValue)
    {
        super(gui, title);
        m_parentElement = parentElement;
        m_parentAttribute = parentAttribute;
        m_enumValue = enumValue;
    }

    @Override
    protected void validateForm() throws InvalidDataException
    {
        // The constant suffix is optional, so only non-empty text is validated.
        if (!m_constSuffix.getText().equals(""))
        {
            try
            {
                validateString(m_constSuffix.getText());
            }
            catch (InvalidDataException e)
            {
                throw new InvalidDataException("Invalid const suffix value, " + e.getMessage());
            }
        }

        if (m_enumValue == null || !m_enumValue.getValue().equals(m_value.getText()))
        {
            // Uniqueness is checked only for a new value or a changed one, so keeping an existing
            // value does not match itself.
            if (m_parentAttribute.getEnumValueByValue(m_value.getText()) != null)
            {
                 throw new InvalidDataException("A token value '" + m_value.getText() + "' is already defined!");
            }

            // if we are editing a value and it's changed to something else, ensure it's not the default value
            if (m_enumValue != null && !m_enumValue.getValue().equals(m_value.getText()))
            {
                // A value equal to the attribute's default cannot be renamed; the old value is
                // compared, not the typed one.
                if (m_parentAttribute.getDefaultValue().equals(m_enumValue.getValue()))
                {
                    throw new InvalidDataException("Cannot change value, it is the attribute default value!");
                }
            }
        }

        try
        {
            // Every value, new or unchanged, must also be valid for the attribute's declared type.
            GXAttributeForm.validateValueForType(m_value.getText(), m_parentAttribute.getType());
        }
        catch (InvalidDataException e)
        {
            throw e;
        }

    }

    @Override
    protected void updateForm()
    {
        boolean isNewElement = false;
        String enumValue = "";

        if (m_enumValue == null)
        {
            isNewElement = true;
            m_enumValue = new EnumValue_Element();
        }
        else
        {
            // The old value is kept so the tree builder can locate the entry after setValue
            // changes it.
            enumValue = m_enumValue.getValue();
        }

        m_enumValue.setValue(m_value.getText());
        m_enumValue.setConstSuffix(m_constSuffix.getText());

        if (isNewElement)
            m_treebuilder.addEnumValueForAttribute(m_parentElement.getName(), m_parentAttribute.getName(), m_enumValue)  ;
        else
            m_treebuilder.updateEnumProperties(m_parentElement.getName(), m_parentAttribute.getName(), enumValue, m_enumValue);
    }

    @Override
    protected JPanel createDialogPanel()
    {
        JPanel dialogpanel = new JPanel();
        GridLayout layout = new GridLayout(2,2);
        layout.setHgap(10);
        layout.setVgap(5);
        dialogpanel.setLayout(layout);
        dialogpanel.add(new JLabel("Value:"));
        dialogpanel.add(m_value);
        dialogpanel.add(new JLabel("Constant:"));
        dialogpanel.add(m_constSuffix);

        return dialogpanel;
    }

    @Override
    protected void initControls()
    {
        m_value = new JTextField(15);
        m_constSuffix = new JTextField(15);

        // A blank value supplies the initial field texts while m_enumValue stays null for
        // updateForm.
        EnumValue_Element theValue = m_enumValue;

        if (theValue == null)
            theValue = new EnumValue_Element();

        m_value.setText(theValue.getValue());
        m_constSuffix.setText(theValue.getConstSuffix());
    }
}
