package com.norsaro.xmldatabind.generation.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Standard file open/save dialog
 *
 **/
public class GXFileOpener extends JPanel {

    /** Data member declarations ------ */
    private JTextField filenameTextField = new JTextField();
    private JButton filenameButton = new JButton();

    private GXFileChooser fileChooser;
    private String m_fileChooserDirectory;
    private String m_fileChooserFilter;
    private boolean m_isDirOnly;
    private boolean m_isApplet;

    /**
     * Creates a new GXFileOpener object
     **/
    public GXFileOpener() {
        initForm();
    }

    /**
     * Initialize the form
     *
     * @param extension
     *            extension of the file
     * @param path
     *            path of the opener
     * @param isDirectoriesOnly
     *            only directories flat
     * @param isApplet
     */
    public void init(String extension, String path, boolean isDirectoriesOnly,
            boolean isApplet, javax.swing.ImageIcon icon) {

        m_isApplet = isApplet;
        // In applet mode no chooser is created and the controls are disabled, so the browse button
        // must never be used there.
        if (m_isApplet) {
            this.setEnabled(false);
        } else
            fileChooser = new GXFileChooser();

        // intitialize privates and label
        m_fileChooserDirectory = path;
        m_fileChooserFilter = extension;
        m_isDirOnly = isDirectoriesOnly;
        if (m_isDirOnly)
            filenameButton.setToolTipText("Choose directory");

        filenameButton.setIcon(icon);
    }

    /**
     * Method that will enable/disable the open buttona nd text field
     *
     * @param enabled
     *            true if form needs to be enabled, false otherwise
     **/
    public void setEnabled(boolean enabled) {
        filenameButton.setEnabled(enabled);
        filenameTextField.setEnabled(enabled);
        if (!enabled)
            filenameTextField.setCursor(java.awt.Cursor.getDefaultCursor());
    }

    /**
     * Method that will return the selected file name
     *
     * @return String representing the full qualified name
     **/
    public String getSelectedFileName() {
        String fileName = filenameTextField.getText();
        // Never returns null, so callers can compare the result without a null check.
        return (fileName == null) ? "" : fileName;
    }

    /**
     * Method that will set the selected file name
     *
     * @param fileName
     *            file name
     **/
    public void setSelectedFileName(String fileName) {
        if (fileName != null)
            filenameTextField.setText(fileName);
        else
            filenameTextField.setText("");
    }

    /**
     * Method used for very basic file name validation It determines if a file
     * name entered in text field can be used.
     *
     * @return boolean true if file name can be used
     **/
    public boolean isFileValid() {
        boolean isValid = false;

        try {
            File f = new File(filenameTextField.getText());
            // A name is valid only if it already exists on disk, so a new save target fails this
            // check.
            isValid = f.exists();
        } catch (Exception e) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Initializes the gui
     **/
    private void initForm() {

        // Absolute layout: the field spans x 0 to 280 and the 22-pixel button sits right after it,
        // within the 299 by 24 panel.
        setLayout(null);

        // setup the text field:
        filenameTextField.setCursor(java.awt.Cursor
                .getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR));
        filenameTextField.setBounds(0, 2, 280, 18);
        add(filenameTextField);

        // setup the file open button:
        filenameButton.setToolTipText("Choose file");
        filenameButton.setDefaultCapable(false);
        filenameButton.setBounds(280, 0, 22, 22);
        add(filenameButton);

        setSize(299, 24);

        filenameButton.addActionListener(new ActionListener() {
            /**
             * Handles file navigator button activation
             *
             * @param ev
             *            event argument
             **/
            public void actionPerformed(ActionEvent ev) {
                filenameButton_actionPerformed(ev);
            }
        });
    }

    /**
     * ActionListener method
     *
     * @param ev
     *            event
     **/
    private void filenameButton_actionPerformed(ActionEvent ev) {

        // check if a path has been selected if so use it in the file chooser
        // this allows the user to roam directory structure across multiple
        // invocations of the file chooser.
        // Otherwise use the defaults
        if (m_fileChooserDirectory != null) {
            String path = getSelectedFileName();
            if ((path != null) && (!path.equals(""))) {
                // Opens the chooser at the folder of the typed path, so browsing carries on from
                // the last choice.
                String directory = convertToDirectory(path);
                fileChooser.setCurrentDirectory(new File(directory));
            } else {
                fileChooser.setCurrentDirectory(new File(m_fileChooserDirectory));
            }
        }

        if (m_fileChooserFilter != null) {
            // A "*" filter adds nothing and leaves the chooser's all-files filter in place.
            if (!m_fileChooserFilter.equals("*")) {
                fileChooser.addChoosableFileFilter(new com.norsaro.xmldatabind.generation.swing.GXFileFilter(m_fileChooserFilter));
            }
        }

        if (m_isDirOnly) {
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }

        // Display the file chooser and check to see if the user has chosen an
        // item
        int returnVal = fileChooser.showDialog(this, "Select");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Only an approve press changes the text field. A cancel leaves it as it was.
            String fileName = fileChooser.getSelectedFile().getPath();
            if (fileName != null)
                filenameTextField.setText(fileName);
        }

        // Reset the filters and other selection parameters on the filechooser
        fileChooser.resetChoosableFileFilters();
        // Moves the chooser back to its default directory before the next use.
        fileChooser.setCurrentDirectory(new File(""));
    }

    /**
     * Helper routine that will convert a file to a directory.
     *
     * @param Path
     *            path of a file
     *
     * @return String that represents the path without the file name
     **/
    public String convertToDirectory(String Path) {

        String st = "";
        String returnString = "";
        // The path is split only on backslashes, and the last token (the file name) is dropped.
        // Each remaining token is followed by two backslash characters, so "C:\a\b.txt" gives "C:"
        // and "a", each with two trailing backslashes. A path with no backslash gives "".
        StringTokenizer tok = new StringTokenizer(Path, "\\");
        int tokNum = tok.countTokens();
        for (int j = 0; j < tokNum - 1; j++) {
            st = tok.nextToken() + "\\\\";
            returnString += st;
        }
        return (returnString);

    }

}
