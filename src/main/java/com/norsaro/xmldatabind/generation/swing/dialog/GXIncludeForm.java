/*
 * Dialog form that adds an include file to the tree builder. initControls creates a file field, a
 * Browse button that opens a file chooser limited to xgr files, and an only-import checkbox.
 * createDialogPanel stacks the file row above the checkbox row. The include is added inside
 * validateForm, so a file that fails to load is reported as invalid input, and updateForm has
 * nothing left to do.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GXIncludeForm extends GXAbstractDialog
{
    private JTextField m_filename;
    private JButton browseButton;
    private JCheckBox chkOnlyImport;

    public GXIncludeForm(GXXmlDatabindGUIComponent gui, String title)
    {
        super(gui, title);
    }

    @Override
    protected void validateForm() throws InvalidDataException
    {
        if (m_filename.getText().equals(""))
            throw new InvalidDataException("File name is empty.");

        // The extension is appended when it is missing, so "schema" becomes "schema.xgr", and the
        // field itself is changed to the name that is used.
        if (!m_filename.getText().endsWith(".xgr"))
            m_filename.setText(m_filename.getText() + ".xgr");

        try
        {
            // Builder errors become InvalidDataException with the same message; IO errors also
            // print a stack trace first.
            m_treebuilder.addIncludeFile(m_filename.getText(), chkOnlyImport.isSelected());
        }
        catch (GXXmlbindException e)
        {
            throw new InvalidDataException(e.getMessage());
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new InvalidDataException("Unexpected IO Exception:" + e.getMessage());
        }
    }

    @Override
    protected void updateForm()
    {

    }

    @Override
    protected JPanel createDialogPanel()
    {
        JPanel dialogPanel = new JPanel();
        // Y_AXIS stacks the two row panels vertically, in the order they are added.
        BoxLayout boxLayout = new BoxLayout(dialogPanel, BoxLayout.Y_AXIS);
        dialogPanel.setLayout(boxLayout);

        JPanel panel1 = new JPanel();
        JPanel panel2 = new JPanel();

        panel1.add(BorderLayout.WEST, new JLabel("File:"));
        panel1.add(BorderLayout.CENTER, m_filename);
        panel1.add(BorderLayout.EAST, browseButton);

        panel2.add(BorderLayout.WEST, chkOnlyImport);
        panel2.add(BorderLayout.CENTER, new JLabel("Only import included elements"));

        dialogPanel.add(BorderLayout.NORTH, panel1);
        dialogPanel.add(BorderLayout.SOUTH, panel2);

        return dialogPanel;
    }

    @Override
    protected void initControls()
    {
        m_filename = new JTextField(20);
        browseButton = new JButton("Browse");
        browseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // A null result leaves the field unchanged.
                File f = m_gui.showOpenFileDialog(m_gui.getCurrentDir(), new String[]{"xgr"});

                if (f != null)
                {
                    String path = f.getPath();

                    // Same extension rule as validateForm.
                    if (!path.endsWith(".xgr"))
                        path += ".xgr";
                
                    m_filename.setText(path);
                }
            }
        });

        chkOnlyImport = new JCheckBox();
        // Unticked at first, so addIncludeFile receives false unless the user ticks the box.
        chkOnlyImport.setSelected(false);
    }
}
