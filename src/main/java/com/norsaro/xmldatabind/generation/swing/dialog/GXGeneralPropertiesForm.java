/*
 * Dialog form for three tree-builder settings: the package name, the enable-properties flag and
 * the externalizable flag. initControls creates the controls and loads their values from
 * m_treebuilder. createDialogPanel lays them out, validateForm checks the package name, and
 * updateForm writes all three values back. initControls has to run before createDialogPanel and
 * updateForm, because both use the controls it creates.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Implements the functionality for modification of the general purpose program settings **/
public class GXGeneralPropertiesForm extends GXAbstractDialog
{
    private JTextField m_packageName;
    private JCheckBox  m_enableProperties;
    private JCheckBox  m_isExternalizable;


    public GXGeneralPropertiesForm(GXXmlDatabindGUIComponent gui, String title)
    {
        super(gui, title);
    }

    @Override
    protected void validateForm() throws InvalidDataException
    {
        // Each dot-separated part must pass validateString; leading, trailing or consecutive dots
        // are rejected, and an empty name passes.
        String packageName = m_packageName.getText();
        // This check is needed because StringTokenizer skips empty tokens. For "a..b" it would
        // yield only "a" and "b", so the empty part would never reach validateString.
        if (packageName.startsWith(".") || packageName.endsWith(".") || packageName.contains(".."))
        {
            throw new InvalidDataException("Invalid package name: empty name part");
        }
        StringTokenizer strTok = new StringTokenizer(packageName, ".");

        while (strTok.hasMoreTokens())
        {
            String tok = strTok.nextToken();

            try
            {
                validateString(tok);
            }
            catch (InvalidDataException e)
            {
                // Wraps the per-part failure so that the message names the package name, while
                // keeping the original reason text.
                throw new InvalidDataException("Invalid package name: " + e.getMessage());
            }
        }
    }

    /**
     * Writes straight to the tree builder, with no rollback if a later setter is not reached.
     */
    @Override
    protected void updateForm()
    {
        // set the new values
        m_treebuilder.setEnableProperties(m_enableProperties.isSelected());
        m_treebuilder.setPackageName(m_packageName.getText());
        m_treebuilder.setIsExternalizable(m_isExternalizable.isSelected());
    }

    @Override
    protected JPanel createDialogPanel()
    {
        JPanel dialogpanel = new JPanel();
        // The grid has three rows and two columns. Components fill it row by row in add order, so
        // each label sits to the left of its control.
        GridLayout layout = new GridLayout(3,2);
        dialogpanel.setLayout(layout);
        layout.setHgap(10);
        layout.setVgap(5);

        dialogpanel.add( new JLabel( "Package Name:"));
        dialogpanel.add( m_packageName);

        dialogpanel.add( new JLabel( "Enable Properties:"));
        dialogpanel.add( m_enableProperties);

        dialogpanel.add(new JLabel("Generate Externalizable classes:"));
        dialogpanel.add(m_isExternalizable);

        return dialogpanel;
    }

    @Override
    protected void initControls()
    {
        // The value 20 sets the field's preferred width in columns. It does not limit the text
        // length.
        m_packageName = new JTextField(20);
        m_enableProperties = new JCheckBox();
        m_isExternalizable = new JCheckBox();

        m_packageName.setText(m_treebuilder.getPackageName());
        m_enableProperties.setSelected(m_treebuilder.getEnableProperties() == true);
        m_isExternalizable.setSelected(m_treebuilder.getIsExternalizable() == true);
    }
}
