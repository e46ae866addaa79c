package com.norsaro.xmldatabind.generation.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

class GXFileChooser extends JFileChooser {
    private int realResponse;
    private boolean openButtonArmed = false;

    /**
     * Overridden method that arms the open button instead of cancel button
     *
     * @param parent
     *            the dialogs parent window
     * @param approveButtonText
     *            the text of the open button
     * @return JFileChooser.APPROVE_OPTION or JFileChooser.CANCEL_OPTION
     **/
    public int showDialog(Component parent, String approveButtonText) {
        // Starts as cancel, so closing the dialog any way other than the approve button reports
        // cancel.
        realResponse = JFileChooser.CANCEL_OPTION;

        // tell JFileChooser to use this button text:
        setApproveButtonText(approveButtonText);

        // The listener is attached only once; attaching it on every call would stack duplicate
        // listeners on the button.
        if (!openButtonArmed)
            armApproveButton();

        // The superclass result is ignored, and realResponse decides the outcome instead.
        super.showDialog(parent, approveButtonText);
        return realResponse;
    }

    /**
     * Arm the open button instead of cancel button
     **/
    private void armApproveButton() {

        ActionListener specialListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                realResponse = JFileChooser.APPROVE_OPTION;
                approveSelection();
            }
        };
        attachActionListener(this, specialListener);

        openButtonArmed = true;
    }

    /**
     * Attach a new listener to the open button instead of cancel button
     *
     * @param cont
     *            component that a listener will be attached to
     * @param aListener
     *            a action listener to be attached
     **/
    private void attachActionListener(Container cont, ActionListener aListener) {

        Component comps[] = cont.getComponents();
        int max = comps.length;

        for (int i = 0; i < max; i++) {
            Component comp = comps[i];
            // Recurses only into JPanels, so buttons inside other container types are not found.
            if (comp instanceof JPanel) {
                attachActionListener((Container) comp, aListener);
            } else if (comp instanceof AbstractButton) {
                // The approve button is located by its label, so setApproveButtonText must run
                // before this search.
                if (((AbstractButton) comp).getText()
                        .equals(getApproveButtonText())) {
                    ((AbstractButton) comp).addActionListener(aListener);
                }
            }
        }
    }

    /**
     * Public method that may be called by actionListener on open button to
     * indicate that the user has made a selection Overloaded superclass approve
     * selection to handle case when no entry is made It is necessary to
     * differentiate between open button selection and cancel button selection
     *
     **/
    public void approveSelection() {

        // In directory-only mode with nothing selected, approving picks the current directory
        // instead of returning no file.
        if (getSelectedFile() == null
                && getFileSelectionMode() == JFileChooser.DIRECTORIES_ONLY)
            setSelectedFile(getCurrentDirectory());
        realResponse = JFileChooser.APPROVE_OPTION;
        super.approveSelection();
    }

}
