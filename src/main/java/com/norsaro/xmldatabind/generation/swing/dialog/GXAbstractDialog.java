/*
 * Base for the editor's modal dialogs: the constructor builds the OK/Cancel row and the keyboard
 * shortcuts, and show() has the subclass create its controls and panel, then blocks until the
 * dialog is disposed. OK runs validateForm and, only if it passes, updateForm, a GUI refresh and
 * disposal with a true result; a validation failure shows its message and leaves the dialog open.
 * Cancel or any other close yields false. validateString is a shared check for identifier-like
 * names.
 */
package com.norsaro.xmldatabind.generation.swing.dialog;

import com.norsaro.xmldatabind.generation.GXIElementTreeBuilder;
import com.norsaro.xmldatabind.generation.swing.GXXmlDatabindGUIComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** The parent of all dialogs. Holding the OK, Cancel buttons and the dialog
 * itself
 */

public abstract class GXAbstractDialog {
    protected JDialog m_dialog;
    protected JButton m_ok;
    private JButton m_cancel;
    /**
     * Stays false unless onOk completes, so show() returns false after Cancel or any other close.
     */
    private boolean m_result = false;
    protected GXIElementTreeBuilder m_treebuilder;
    protected GXXmlDatabindGUIComponent m_gui;
    protected KeyListener m_keyListener;

    public GXAbstractDialog(GXXmlDatabindGUIComponent gui, String title) {
        m_gui = gui;
        m_treebuilder = gui.getTreeBuilder();
        // Modal, so the show call in show() does not return until the dialog is disposed.
        m_dialog = new JDialog(gui.getMainFrame(), title, true);
        JPanel okCancelPanel = new JPanel();
        BoxLayout layout = new BoxLayout(okCancelPanel, BoxLayout.X_AXIS);
        okCancelPanel.setLayout(layout);
        m_ok = new JButton("OK");
        m_ok.setDefaultCapable(true);
        m_cancel = new JButton("Cancel");
        // The empty panel absorbs spare width in the horizontal box, pushing the buttons to the
        // right.
        okCancelPanel.add(new JPanel());
        okCancelPanel.add(m_ok);
        okCancelPanel.add(Box.createHorizontalStrut(10));
        okCancelPanel.add(m_cancel);
        JPanel cont = new JPanel();
        BoxLayout contlayout = new BoxLayout(cont, BoxLayout.Y_AXIS);
        cont.setLayout(contlayout);
        cont.add(Box.createVerticalStrut(10));
        cont.add(okCancelPanel);
        m_dialog.getContentPane().add("South", cont);
        m_ok.setPreferredSize(new Dimension(80, 30));
        m_cancel.setPreferredSize(new Dimension(80, 30));
        // Enter presses OK and Escape presses Cancel; show() attaches this listener to the dialog
        // and every container inside it.
        m_keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                char key = e.getKeyChar();
                if (key == KeyEvent.VK_ENTER) {
                    m_ok.doClick();
                } else if (key == KeyEvent.VK_ESCAPE) {
                    m_cancel.doClick();
                }
            }

        };
        m_ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onOk();
            }
        }
        );
        m_cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                m_result = false;
                m_dialog.dispose();
            }
        }
        );
    }

    public boolean show() {
        // initControls must run first: subclasses create their fields there and createDialogPanel
        // adds those fields, so reversing the order would add null components.
        initControls();
        m_dialog.getContentPane().add("West", createDialogPanel());
        m_dialog.addKeyListener(m_keyListener);
        m_dialog.getContentPane().addKeyListener(m_keyListener);
        // Attaches the shortcuts to nested components too, so keys typed while a field has focus
        // still reach the listener.
        addKeyListener(m_dialog.getContentPane());
        m_dialog.pack();
        m_dialog.setResizable(false);
        m_dialog.setLocationRelativeTo(m_dialog.getParent());
        // Blocks here until OK or Cancel disposes the dialog, then reports the result they set.
        m_dialog.show();
        return m_result;
    }

    public void addKeyListener(Container container) {

        // Depth-first: every component that is itself a Container, which includes all Swing
        // components, gets the listener after its own children.
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component comp = container.getComponent(i);
            if (comp instanceof Container) {
                addKeyListener((Container) comp);
                comp.addKeyListener(m_keyListener);
            }
        }
    }

    protected void onOk() {
        try {
            validateForm();
        } catch (InvalidDataException e) {
            // After showing the message the method returns, leaving the dialog open with m_result
            // unchanged.
            JOptionPane.showMessageDialog(m_dialog, e.getMessage());
            m_dialog.transferFocus();
            return;
        }
        updateForm();
        m_result = true;
        m_gui.refresh();
        m_dialog.dispose();
    }

    protected abstract void validateForm() throws InvalidDataException;

    protected abstract void updateForm();

    protected abstract JPanel createDialogPanel();

    protected abstract void initControls();

    /**
     * Accepts non-empty names made of letters, digits and underscores that do not start with a
     * digit. Checks run per character in order: " 1" reports whitespace, "2abc" reports the
     * leading digit, "a-b" reports "invalid char: -", and "my_name1" passes.
     */
    protected void validateString(String str) throws InvalidDataException {
        if (str.equals("")) {
            throw new InvalidDataException("empty value!");
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isWhitespace(c)) {
                throw new InvalidDataException("contains whitespace!");
            }

            if (Character.isDigit(c) && i == 0) {
                throw new InvalidDataException("cannot start with digit!");
            }

            if (!Character.isLetterOrDigit(c) && c != '_') {
                throw new InvalidDataException("invalid char: " + c);
            }
        }
    }
}
