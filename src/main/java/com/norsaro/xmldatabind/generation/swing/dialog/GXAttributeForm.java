/*
 * Dialog that creates an attribute on an element or edits an existing one through the builder held
 * by the base dialog. initControls fills the name, type, default-value and key fields from the
 * attribute, or from a fresh one when creating. validateForm checks the name, then the default
 * value against the chosen type, then, when editing, the attribute's enum values; updateForm
 * writes the fields back and either adds the attribute or updates it under its old name. The
 * static validateValueForType holds the type-parsing rules.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.xmldatabind.generation.rules.Attribute_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.EnumValue_Element;
import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Dialog for attributes
 */

public class GXAttributeForm extends GXAbstractDialog {
    /**
     * The element that owns the attribute; new names are checked against its children and
     * attributes.
     */
    Element_Element m_parentElement;
    /**
     * Null when creating; updateForm replaces it with the new attribute.
     */
    Attribute_Element m_attribute;

    JTextField m_name;
    JComboBox m_type;
    JTextField m_defaultValue;
    JCheckBox m_isKey;

    public GXAttributeForm(GXXmlDatabindGUIComponent gui, String title, Element_Element parentElement,
            Attribute_Element attribute) {
        super(gui, title);
        m_parentElement = parentElement;
        m_attribute = attribute;
    }

    protected void validateForm() throws InvalidDataException {
        try {
            validateString(m_name.getText());
        } catch (InvalidDataException e) {
            throw new InvalidDataException("Invalid attribute name, " + e.getMessage());
        }
        // The clash check is skipped when editing without renaming, since the attribute would
        // otherwise clash with itself.
        if ((m_attribute == null) || (m_attribute.getName().equals(m_name.getText()) == false)) {
            if (m_parentElement.getChildByName(m_name.getText()) != null) {
                throw new InvalidDataException("A child with name: " + m_name.getText() + " already defined!");
            } else if (m_parentElement.getAttributeByName(m_name.getText()) != null) {
                throw new InvalidDataException("An attribute with name: " + m_name.getText() + " already defined!");
            }
        }

        try {
            validateValueForType(m_defaultValue.getText(), m_type.getSelectedItem().toString());
        } catch (InvalidDataException e) {
            throw new InvalidDataException("Invalid default value: " + e.getMessage());
        }

        if (m_attribute != null){
            // Looked up by the old name, because the name in the text field has not been applied
            // yet.
            Attribute_Element attrib = m_parentElement.getAttributeByName(m_attribute.getName() );
            // Starts true when there are no enum values or no default, so only a non-empty default
            // with a non-empty enum list has to match one of the values.
            boolean defaultValueInList = (attrib.getEnumValueCount() <= 0) || m_defaultValue.getText().equals("");
            // Each enum value must parse under the newly chosen type. Example: values "a" and "b"
            // with type int fail with "Type int does not match enumr value: a"; values "1" and "2"
            // with default "3" fail with "Default value: 3 is not in token list!".
            for (int i=0; i< attrib.getEnumValueCount() ; i++) {
                EnumValue_Element enumr = attrib.getEnumValueAt(i);
                try {
                    validateValueForType(enumr.getValue(), m_type.getSelectedItem().toString());
                } catch (InvalidDataException e) {
                    throw new InvalidDataException("Type " + m_type.getSelectedItem().toString() +
                            " does not match enumr value: " + enumr.getValue());
                }
                if (enumr.getValue().equals(m_defaultValue.getText())) {
                    defaultValueInList = true;
                }
            }
            if (defaultValueInList == false) {
                throw new InvalidDataException("Default value: " + m_defaultValue.getText() + " is not in token list!");
            }
        }
    }

    /**
     * Empty values, the String and boolean types and any type not listed are accepted outright;
     * int, long, float and double must parse with their wrapper's valueOf. Example: "12.5" fails
     * as int but passes as float or double, and "3000000000" fails as int but passes as long.
     */
    public static void validateValueForType(String value, String type) throws InvalidDataException{
        if (value.equals("")) return;
        if (type.equals("String") || type.equals("boolean")) {
            return;
        }
        if (type.equals("int")) {
            try {
                Integer.valueOf(value);
            } catch (Exception e) {
                throw new InvalidDataException(value + " does not match type: " + type);
            }
        } else if (type.equals("long")) {
            try {
                Long.valueOf(value);
            } catch (Exception e) {
                throw new InvalidDataException(value + " does not match type: " + type);
            }
        } else if (type.equals("float")) {
            try {
                Float.valueOf(value);
            } catch (Exception e) {
                throw new InvalidDataException(value + " does not match type: " + type);
            }
        } else if (type.equals("double")) {
            try {
                Double.valueOf(value);
            } catch (Exception e) {
                throw new InvalidDataException(value + " does not match type: " + type);
            }
        }
    }

    protected void updateForm() {
        boolean isNewElement = false;
        String attributeName = "";
        if (m_attribute == null) {
            isNewElement = true;
            m_attribute = new Attribute_Element();
        } else {
            // Captured before setName overwrites it, so the update call can find the attribute
            // under its old name.
            attributeName = m_attribute.getName();
        }

        m_attribute.setName(m_name.getText() );
        m_attribute.setType(m_type.getSelectedItem().toString() );
        m_attribute.setIsKey(m_isKey.isSelected() );
        m_attribute.setDefaultValue(m_defaultValue.getText() );

        if (isNewElement) {
            m_treebuilder.addAttributeForElement(m_parentElement.getName(), m_attribute );
            // A new boolean attribute gets the enum values "true" and "false", added after the
            // attribute itself; editing an existing attribute to boolean adds none.
            if (m_attribute.getType().equals("boolean")) {
                EnumValue_Element trueEnumValueElement = new EnumValue_Element();
                trueEnumValueElement.setValue("true");
                trueEnumValueElement.setConstSuffix("true");
                EnumValue_Element falseEnumValueElement = new EnumValue_Element();
                falseEnumValueElement.setValue("false");
                falseEnumValueElement.setConstSuffix("false");
                m_treebuilder.addEnumValueForAttribute(m_parentElement.getName(), m_attribute.getName(), trueEnumValueElement);
                m_treebuilder.addEnumValueForAttribute(m_parentElement.getName(), m_attribute.getName(), falseEnumValueElement);
            }
        } else {
            m_treebuilder.updateAttributeProperties(m_parentElement.getName(), attributeName, m_attribute);
        }
    }

    protected JPanel createDialogPanel() {
        JPanel dialogpanel = new JPanel();
        // Four label/control rows; the controls must already exist, which show() ensures by
        // calling initControls first.
        GridLayout layout = new GridLayout(4,2);
        layout.setHgap(10);
        layout.setVgap(5);
        dialogpanel.setLayout(layout);
        dialogpanel.add(new JLabel("Name:"));
        dialogpanel.add(m_name);
        dialogpanel.add(new JLabel("Type:"));
        dialogpanel.add(m_type);
        dialogpanel.add(new JLabel("Defualt Value:"));
        dialogpanel.add(m_defaultValue);
        dialogpanel.add(new JLabel("Is Key:"));
        dialogpanel.add(m_isKey);
        return dialogpanel;
    }

    protected void initControls() {
      m_name = new JTextField(15);
      m_isKey = new JCheckBox();
      m_defaultValue = new JTextField(15);

      m_type = new JComboBox();
      m_type.addItem("String");
      m_type.addItem("int");
      m_type.addItem("long");
      m_type.addItem("float");
      m_type.addItem("double");
      m_type.addItem("boolean");

      // A fresh Attribute_Element supplies the field defaults when creating.
      Attribute_Element theAttribute = m_attribute;
      if (theAttribute == null) {
          theAttribute = new Attribute_Element();
      }

      m_name.setText(theAttribute.getName() );
      m_type.setSelectedItem(theAttribute.getType() );
      m_defaultValue.setText(theAttribute.getDefaultValue() );
      m_isKey.setSelected(theAttribute.getIsKey() );
    }
}
