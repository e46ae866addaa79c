/*
 * Builds the Swing main window of an editor for generation-rule documents held by a
 * GXIElementTreeBuilder. The left side is a tree of the root, elements, children, attributes,
 * enumerated values and include or import files, and the right side is an HTML preview. The
 * constructor loads icons, creates every Action in initActions, then calls init to build the
 * frame, menus, tree listeners and layout; init only wires up actions that already exist, so that
 * order is required. Tree selection drives two listeners: one enables actions by node type, the
 * other renders the matching rule element through an XSL stylesheet into the preview. File actions
 * open, save and generate DTD or Java through the tree builder and GXTreeGenerator, and a find
 * frame searches the tree.
 */
package com.norsaro.xmldatabind.generation.swing;

import com.norsaro.util.GXLog;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIElement;
import com.norsaro.xmldatabind.GXXmlbindISerializer;
import com.norsaro.xmldatabind.generation.GXIElementTreeBuilder;
import com.norsaro.xmldatabind.generation.GXTreeGenerator;
import com.norsaro.xmldatabind.generation.rules.Attribute_Element;
import com.norsaro.xmldatabind.generation.rules.Child_Element;
import com.norsaro.xmldatabind.generation.rules.Content_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.GenerateRules_Element;
import com.norsaro.xmldatabind.generation.swing.dialog.GXAttributeForm;
import com.norsaro.xmldatabind.generation.swing.dialog.GXChildForm;
import com.norsaro.xmldatabind.generation.swing.dialog.GXElementForm;
import com.norsaro.xmldatabind.generation.swing.dialog.GXEnumValueForm;
import com.norsaro.xmldatabind.generation.swing.dialog.GXGeneralPropertiesForm;
import com.norsaro.xmldatabind.generation.swing.dialog.GXIncludeForm;
import com.norsaro.xmldatabind.xmlser.GXXslDefaultTransformer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;

public class GXXmlDatabindGUIComponent 
{
	/**
	 * Every image path below is relative, so Class.getResourceAsStream in loadImage resolves it
	 * against the package of the runtime class of this object, not against the working directory.
	 */
	protected static final String RESOURCE_PATH = "resource";
	protected static final String IMAGE_ROOT = "resource" + "/" + "root.gif";
	
	protected static final String IMAGE_ELEMENT = "resource" + "/" + "element.gif";
    protected static final String IMAGE_ATTRIBUTE = "resource" + "/" + "attribute.gif";
	protected static final String IMAGE_ATTRIBUTE_KEY = "resource" + "/" + "attribute_key16.gif";
	protected static final String IMAGE_CHILD = "resource"	 + "/" + "child16.gif";
	protected static final String IMAGE_CHILD_LIST = "resource" + "/" + "child_list16.gif";
	protected static final String IMAGE_ENUMVALUE = "resource" + "/" + "enumvalue.gif";
	protected static final String IMAGE_INCLUDE = "resource" + "/" + "include16.gif";
	protected static final String IMAGE_IMPORT = "resource" + "/" + "import16.gif";

	/**
	 * The NA variants are drawn by getIconForTreeNode for nodes whose canBeModified() is false;
	 * include and import nodes have no NA variant.
	 */
	protected static final String IMAGE_ELEMENT_NA = "resource" + "/" + "element16na.gif";
	protected static final String IMAGE_ATTRIBUTE_NA = "resource" + "/" + "attribute16na.gif";
	protected static final String IMAGE_ATTRIBUTE_KEY_NA = "resource" + "/" + "attribute_key16na.gif";
	protected static final String IMAGE_CHILD_NA = "resource"	 + "/" + "child16na.gif";
	protected static final String IMAGE_CHILD_LIST_NA = "resource" + "/" + "child_list16na.gif";
	protected static final String IMAGE_ENUMVALUE_NA = "resource" + "/" + "enum16na.gif";


	/**
	 * Each icon field stays null if its resource could not be read, because loadImageIcon returns
	 * null on failure and the constructor stores that result unchanged.
	 */
	public ImageIcon m_rootIcon;
	
	public ImageIcon m_includeIcon;
	public ImageIcon m_importIcon;

	public ImageIcon m_elementIcon;
	public ImageIcon m_childIcon;
	public ImageIcon m_attrIcon;
	public ImageIcon m_childListIcon;
	public ImageIcon m_attrKeyIcon;
	public ImageIcon m_enumValueIcon;

	public ImageIcon m_elementIconNA;
	public ImageIcon m_childIconNA;
	public ImageIcon m_attrIconNA;
	public ImageIcon m_childListIconNA;
	public ImageIcon m_attrKeyIconNA;
	public ImageIcon m_enumValueIconNA;
	
	/**
	 * Reads a class-relative resource fully into a byte array, then builds an Image from it. On
	 * any exception it prints the trace and returns null.
	 */
	public Image loadImage(String imageFileName)
	{
		Image image = null;
		byte[] imageBytes = null;
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		// The stream is null when the resource is missing; the read below then throws, the catch
		// prints the trace and the method returns null.
		InputStream in = this.getClass().getResourceAsStream(imageFileName);
	    try
    	{
		    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// Copies the stream in 4096-byte chunks until read returns -1, so images of any size
			// end up whole in the buffer before Toolkit decodes them.
			byte[] chunk = new byte[4096];
			int count;
			while ((count = in.read(chunk)) != -1)
			{
				buffer.write(chunk, 0, count);
			}
			imageBytes = buffer.toByteArray();
			image = toolkit.createImage(imageBytes);
		}
		catch (Exception exc)
		{
			exc.printStackTrace(System.out);
		}
		finally
		{
			// The close has its own empty catch so that a failing close cannot replace the image
			// already built, nor the exception already handled.
			try
			{
				in.close();
			}
			catch(Exception exc){}			
		}
		
		return image;
	}
	
	/**
	 * Wraps loadImage in an ImageIcon, or returns null when the image could not be loaded, so
	 * callers must accept null icons.
	 */
	public ImageIcon loadImageIcon(String imagefileName)
	{
		Image image = loadImage(imagefileName);
		
		if (image != null)
		{
			return new ImageIcon(image);
		}
		
		return null;
	}
	

	
	
	/**
	 * Created as a field initializer, so it already exists when init calls changeTitle, which
	 * writes the current path into it.
	 */
	StatusBar m_statusbar = new StatusBar();
	
	// A simple little status bar
	class StatusBar extends JComponent {
		JLabel m_label = new JLabel();
	
		public StatusBar() {
			super();
			setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
			add(m_label);
		}
	
		public void paint(Graphics g) {
			super.paint(g);
		}
	
		public void setLabel(String text) {
			m_label.setText(text);
		}
		
	}
	
	/**
	 * Returns this instance for the anonymous Action and listener classes, where a bare this would
	 * refer to the anonymous object instead of this component.
	 */
	public GXXmlDatabindGUIComponent getGUIComponent()
	{
		return this;
	}

	
	public JFrame getMainFrame()
	{
		return mainFrame;
	}
	
    
    /**
     * Icons and the tree builder are set before initActions and init run, because init's
     * changeTitle reads m_treeBuilder and the tree it creates gets this component. initActions
     * must precede init, which adds the Action fields to menus and popups; a null Action there
     * would fail.
     */
    public GXXmlDatabindGUIComponent(GXIElementTreeBuilder treeBuilder)
    {
        m_rootIcon = loadImageIcon(IMAGE_ROOT);

        m_includeIcon = loadImageIcon(IMAGE_INCLUDE);
        m_importIcon = loadImageIcon(IMAGE_IMPORT);
        
        m_elementIcon = loadImageIcon(IMAGE_ELEMENT);
        m_childIcon = loadImageIcon(IMAGE_CHILD);
        m_childListIcon = loadImageIcon(IMAGE_CHILD_LIST);
        m_attrIcon = loadImageIcon(IMAGE_ATTRIBUTE);
        m_attrKeyIcon = loadImageIcon(IMAGE_ATTRIBUTE_KEY);
        m_enumValueIcon = loadImageIcon(IMAGE_ENUMVALUE);

        m_elementIconNA = loadImageIcon(IMAGE_ELEMENT_NA);
        m_childIconNA = loadImageIcon(IMAGE_CHILD_NA);
        m_childListIconNA = loadImageIcon(IMAGE_CHILD_LIST_NA);
        m_attrIconNA = loadImageIcon(IMAGE_ATTRIBUTE_NA);
        m_attrKeyIconNA = loadImageIcon(IMAGE_ATTRIBUTE_KEY_NA);
        m_enumValueIconNA = loadImageIcon(IMAGE_ENUMVALUE_NA);
        
        m_treeBuilder = treeBuilder;
        
        initActions();
        init();
    }
    

    public void show()
    {
    	mainFrame.show();
    }


    /**
     * A null title becomes an empty string before the dialog is shown, and mainFrame as owner
     * centers the dialog over the main window.
     */
    protected void showErrorDialog(String title, String message)
    {
        if(title == null)
        {
            title = "";
        }

        JOptionPane.showMessageDialog(mainFrame, message, title, JOptionPane.ERROR_MESSAGE);
    }

    protected void showErrorDialog(String message)
    {
        showErrorDialog("Error", message);
    }
    
    /**
     * Returns the JOptionPane result constant; callers compare it with YES_OPTION and
     * CANCEL_OPTION, and closing the dialog returns CLOSED_OPTION, which matches neither.
     */
    protected int showYesNoCancelMessageDialog(String title, String message)
    {
        if(title == null)
        {
            title = "";
        }

        return JOptionPane.showConfirmDialog(mainFrame, message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }
    
    protected int showYesNoMessageDialog(String title, String message)
    {
        if(title == null)
        {
            title = "";
        }

        return JOptionPane.showConfirmDialog(mainFrame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    public void showOkMessageDialog(String title, String message)
    {
        if(title == null)
        {
            title = "";
        }

        JOptionPane.showMessageDialog(mainFrame, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    
    /**
     * Adds a chooser filter for the given extensions, starts in currentDir and returns null unless
     * the user approves; the returned file may lack the extension, so callers append it
     * themselves.
     */
    public File showOpenFileDialog(File currentDir, final String[] fileFilter)
    {
    	 JFileChooser fileChooser = new JFileChooser();
    	 
    	 fileChooser.addChoosableFileFilter(getFileFilter(fileFilter));
    	 fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	 fileChooser.setCurrentDirectory(currentDir);
    	 
    	 int retVal = -1;
         retVal = fileChooser.showOpenDialog(mainFrame);
         
         if( retVal != JFileChooser.APPROVE_OPTION)
         {
             return null;
         }
         
         return fileChooser.getSelectedFile();
    }

    
    protected File showSaveFileDialog(File currentDir, final String[] fileFilter)
    {
    	 JFileChooser fileChooser = new JFileChooser();
    	 
    	 fileChooser.addChoosableFileFilter(getFileFilter(fileFilter));
    	 fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	 fileChooser.setCurrentDirectory(currentDir);
    	 
    	 int retVal = -1;
         retVal = fileChooser.showSaveDialog(mainFrame);
         
         if( retVal != JFileChooser.APPROVE_OPTION)
         {
             return null;
         }
         
         return fileChooser.getSelectedFile();
    	
    }


	/**
	 * Builds a filter from a list of bare extensions. Directories are always accepted so the user
	 * can still browse. For a file, the text after the last dot is compared case-sensitively with
	 * each entry: with {"xgr"}, "model.xgr" passes, "model.XGR" does not, and ".xgr" fails because
	 * lastDotIndex must be greater than 0. The description joins entries as "*.ext ", so {"xgr"}
	 * gives "*.xgr " with a trailing space.
	 */
	protected FileFilter getFileFilter(final String[] filefilter) {
		return new FileFilter()
		{
		     public boolean accept(File f)
		     {
				if (f.isDirectory())
				{
				    return true;
				}

				int lastDotIndex = f.getName().lastIndexOf(".");
				if (lastDotIndex > 0)
				{
				    String ext = f.getName().substring(lastDotIndex+1, f.getName().length());
				    for (int i = 0; i < filefilter.length; i++)
					{
					    if (ext.equals(filefilter[i]))
					    {
					    	return true;
					    }
					}
				}
				return false;
		     }

		     public String getDescription()
		     {
		     	String str = "";
		     	for (int i = 0; i < filefilter.length; i++)
		     	{
		     	    str += "*." + filefilter[i] + " ";
		     	}
		     	return str;
		     }
		};
	}
	
	
	/**
	 * Returns null when nothing is selected; the action handlers call this without a null check,
	 * relying on the selection listener to have disabled them in that case.
	 */
	public GXTreeNode getLastSelectedNode()
	{
		return (GXTreeNode) this.m_tree.getLastSelectedPathComponent();
	}
	
	/**
	 * Shows a directory-only chooser. When the choice is approved, the chosen directory is kept as
	 * the next default generation directory.
	 */
	protected File showGenerateDialog(File currentDir)
	{
	    // Restricting selection to directories means the approved file is the output folder passed
	    // by path to the Java generators.
	    final JFileChooser fileChooser = new GXFileChooser();
	    fileChooser.setCurrentDirectory(currentDir);
	    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    int i = fileChooser.showDialog(mainFrame, "Select");
	    
	    File f = null;
	    
	    if(i == JFileChooser.APPROVE_OPTION) 
	    {
	        f = fileChooser.getSelectedFile();
	        this.m_generationDir = f;
	    }
	    
	    return f;
	}

    /**
     * A directory argument only sets where the chooser starts, while a file argument preselects
     * that file.
     */
    protected File showXSLSelectionDialog(File xslFile)
    {
        final JFileChooser fileChooser = new GXFileChooser();        
        if (xslFile.isDirectory())
        {
            fileChooser.setCurrentDirectory(xslFile);
        }
        else
        {
            fileChooser.setSelectedFile(xslFile);
        }
        
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addChoosableFileFilter(new GXFileFilter("XSL"));
        int i = fileChooser.showDialog(mainFrame, "Select");
        
        File f = null;
        
        // Compares the result with 0, which is the value of JFileChooser.APPROVE_OPTION, so any
        // other result yields null.
        if(i == 0) 
        {
            f = fileChooser.getSelectedFile();
        }
        
        return f;
        
    }
    
    
    /**
     * Start location for the XSL chooser: m_xslfile if set, otherwise the generation directory,
     * which in turn falls back to getCurrentDir.
     */
    protected File getXslFileDir()
    {
    	if (this.m_xslfile == null)
	    {
	        return getGenerationDir();
	    }
	    return this.m_xslfile;
    }
	
	
	/**
	 * Returns the directory last approved in showGenerateDialog, or getCurrentDir until one has
	 * been chosen.
	 */
	protected File getGenerationDir()
	{
	    if (this.m_generationDir == null)
	    {
	        return getCurrentDir();
	    }
	    return m_generationDir;
	}
	
    
    
    /**
     * Derives the directory from the tree builder's current file: "/work/model.xgr" gives "/work".
     * A file with no parent, such as a bare "model.xgr", or no file at all gives ".", the process
     * working directory.
     */
    public File getCurrentDir()
    {
        File lastFile = this.m_treeBuilder.getFile();
        
        File currentDir = null;
        if (lastFile != null)
        {
            String parent = lastFile.getParent();
            if (parent == null)
            {
                currentDir =  new File(".");            
            }
            else
            {
                currentDir = new File( parent);
            }    
        }
        else
        {
            currentDir = new File(".");
        }    

        return currentDir;
    }
    
    
    /**
     * Creates the Action objects shared by the menus, the popup menu and the selection listener.
     * Handlers that act on a node read the current tree selection and assume the selection
     * listener has enabled them only for a fitting node type.
     */
    protected void initActions()
    {
        openFileAction = new AbstractAction("Open")
        {
            public void actionPerformed(ActionEvent e)
            {
                GXTreeNode root = (GXTreeNode)m_tree.getModel().getRoot();

                int save = JOptionPane.NO_OPTION;

                // Asks about saving only when the root is dirty and the document is not empty,
                // meaning it has children or a non-empty root value; a dirty but empty document is
                // discarded silently.
                if(root.isDirty() && (root.getChildCount() > 0 || !root.getValue().equals("")))
                {
                    save = showYesNoCancelMessageDialog(null, "Do you want to save the current Document?");
                }

                if(save == JOptionPane.CANCEL_OPTION) // user cancelled
                {
                    return;
                }

                // If the root is still dirty after the save attempt, the user cancelled Save As or
                // saving failed, so opening stops rather than losing unsaved changes.
                if(save == JOptionPane.YES_OPTION) // user wants to save
                {
                   saveFileAction.actionPerformed(e);
                   if(root.isDirty())
                   {
                       return;
                   }
                }

                try
                {
                    File file = showOpenFileDialog(getCurrentDir(), new String[]{"xgr"});
                    if(file != null)
                    {
                    	// The name check and the append keep the document extension: choosing
                    	// "model" opens "model.xgr", while "model.xgr" is used unchanged.
                    	if (!file.getName().endsWith(".xgr"))
                    	{ 
                    		file = new File(file.getPath() + ".xgr");
                    	}
                        // The second argument tells the builder whether the current root node is
                        // of the import type.
                        m_treeBuilder.init(file, (root.getType() == GXTreeNode.TYPE_IMPORT));
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    showErrorDialog("Cannot open file: " +  ex.getMessage());
                }

                // Runs after every path except the cancel returns, so the title and status bar
                // follow the builder's file even when opening failed.
                changeTitle();
            }

        };


        newFileAction = new AbstractAction("New")
        {
            public void actionPerformed(ActionEvent e)
            {
                GXTreeNode root = (GXTreeNode)m_tree.getModel().getRoot();

                int save = JOptionPane.NO_OPTION;

                // Unlike Open, failures here are only printed and no error dialog is shown.
                try
                {
                    if(root.isDirty() && (root.getChildCount() > 0 || !root.getValue().equals("")))
                    {
                        save = showYesNoCancelMessageDialog(null, "Do you want to save the current Document?");
                    }

                    if(save == JOptionPane.CANCEL_OPTION) // user cancelled
                    {
                        return;
                    }


                    if(save == JOptionPane.YES_OPTION) // user wants to save
                    {
                        saveFileAction.actionPerformed(e);
                        if(root.isDirty())
                        {
                            return;
                        }
                    }

                    // Replaces the document with a fresh GenerateRules_Element.
                    m_treeBuilder.init(new GenerateRules_Element(), false);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }

                changeTitle();
            }

        };

        saveFileAction = new AbstractAction("Save")
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // A document with no file yet is routed to Save As, which asks for a name; if
                    // that dialog is cancelled the document stays dirty, which the Open, New and
                    // window-closing handlers detect.
                    if(m_treeBuilder.getFile() != null)
                    {
                        m_treeBuilder.save(m_treeBuilder.getFile());
                    }
                    else 
                    {
                    	saveAsAction.actionPerformed(e);
                    }

                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    showErrorDialog("Cannot save file: " +  ex.getMessage());
                }

                changeTitle();
            }
        };


        saveAsAction = new AbstractAction("Save As")
        {
            public void actionPerformed(ActionEvent e)
            {
            	 try
                {    
                    File file = showSaveFileDialog(getCurrentDir(), new String[]{"xgr"});
                    if(file != null)
                    {
                    	// Appends ".xgr" when missing, so "model" is saved as "model.xgr" and the
                    	// Open filter will list it.
                    	if (!file.getName().endsWith(".xgr"))
                    	{ 
                    		file = new File(file.getPath() + ".xgr");
                    	}
                    	
                        m_treeBuilder.save(file);
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    showErrorDialog("Cannot save file: " + ex.getMessage());
                }

                changeTitle();
                
            }
        };
        
        // Asks for a target file in the current directory, appends ".dtd" when missing, then
        // passes the builder's rules for generation to the generator; cancelling the chooser does
        // nothing.
        generateDtdAction = new AbstractAction("Generated DTD")
        {
            public void actionPerformed(ActionEvent e)
            {
                File file = showSaveFileDialog(getCurrentDir(), new String[]{"dtd"});
                if(file != null)
                {
                	if (!file.getName().endsWith(".dtd"))
                	{ 
                		file = new File(file.getPath() + ".dtd");
                	}
                	
                    GenerateRules_Element genRules = m_treeBuilder.getGenRulesForGeneration();
                    try
                    { 
                    	GXTreeGenerator.instance().generateDTD(genRules, file);
                    }                    
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
    				    showErrorDialog("Cannot generate dtd file: " + ex.getMessage());
                    }
                }
            }
        };
        
        generateJavaAction = new AbstractAction("Generate Java")
        {
            public void actionPerformed(ActionEvent e)
            {
            	// The chosen directory is remembered by showGenerateDialog, so the next generation
            	// starts there.
            	File f = showGenerateDialog(getGenerationDir());
            	if (f != null)
            	{
            		try
                    {
            			GenerateRules_Element genRules = m_treeBuilder.getGenRulesForGeneration();
                        GXTreeGenerator.instance().generateJava(genRules, f.getPath());
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                        showErrorDialog("Cannot generate java : " + ex.getMessage());
                    }
            	}
            }
        };
        
        generateJavaWithXSLAction = new AbstractAction("Generate Java (XSL)")
        {
            public void actionPerformed(ActionEvent e)
            {
                // The XSL file is chosen first and the output directory second; cancelling either
                // dialog ends the action without generating.
                File xslFile = showXSLSelectionDialog(getXslFileDir());
                if (xslFile != null)
                {
                    File f = showGenerateDialog(getGenerationDir());
                    if (f != null)
                    {
                        try
                        {
                            GenerateRules_Element genRules = m_treeBuilder.getGenRulesForGeneration();
                            // The stylesheet is passed as a freshly opened FileInputStream to the
                            // generator together with the rules and output path.
                            GXTreeGenerator.instance().generateJava(genRules, f.getPath(), new FileInputStream(xslFile));
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                            showErrorDialog("Cannot generate java from XSL: " + ex.getMessage());
                        }
                    }
                }
            }
        };
        
        
        newIncludeFile = new AbstractAction("New Include File")
        {
        	public void actionPerformed(ActionEvent e)
            {
        		GXIncludeForm form = new GXIncludeForm(getGUIComponent(), "New Include File");
                form.show();
            }
        };
                
        newElementAction = new AbstractAction("New Element")
        {
	    	public void actionPerformed(ActionEvent e) 
	    	{
	            GXElementForm form = new GXElementForm(getGUIComponent(), "New Element", null);
	            form.show();
	    	}
        };
        
        addChildAction = new AbstractAction("New Child") 
        {
    	    public void actionPerformed(ActionEvent e) 
    	    {
    	        // The selected node's value is taken as an element name; the selection listener
    	        // enables this action only for modifiable element nodes whose element has no
    	        // content definition.
    	        GXTreeNode elementNode = getLastSelectedNode();
    	        GXChildForm form = new GXChildForm(getGUIComponent(), "New Child", m_treeBuilder.getElementByName(elementNode.getValue(), false), null);
    	        form.show();
    	    }
    	};
    	
        addAttributeAction = new AbstractAction("New Attribute") 
        {
            public void actionPerformed(ActionEvent e) 
            {
                GXTreeNode elementNode = getLastSelectedNode();
                GXAttributeForm form = new GXAttributeForm(getGUIComponent(), "New Attribute", m_treeBuilder.getElementByName(elementNode.getValue(), false), null);
                form.show();
            }
        };

        addEnumValueAction = new AbstractAction("New Enumerated Value") 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // An enumerated value belongs to an attribute, so the selected node is the
                // attribute and its parent node names the element that owns it.
                GXTreeNode attrNode = getLastSelectedNode();
                
                Element_Element parentelement = m_treeBuilder.getElementByName(((GXTreeNode)attrNode.getParent()).getValue(), false);
                GXEnumValueForm form = new GXEnumValueForm(getGUIComponent(), "New Enumerated Value", parentelement, parentelement.getAttributeByName(attrNode.getValue()), null);
                form.show();                
            }
        };
        
        removeAction = new AbstractAction("Delete") {
            public void actionPerformed(ActionEvent e) {
                GXTreeNode node = getLastSelectedNode();
                // Nodes that are not removable are ignored here as well as by the disabled menu
                // entry, because the Delete accelerator can still reach this handler.
                if (!node.isRemovable())
                {
                	return;
                }
                
                GXTreeNode parent = (GXTreeNode)node.getParent();
                try 
                {
                    switch(node.getType()) 
                    {
                        // An element node directly under the root is a top-level element
                        // definition and is removed outright; under another element it is a child
                        // reference, so only that reference is removed from the parent.
                        case GXTreeNode.TYPE_ELEMENT : // element or child
                        {
                            if(parent.getType() == GXTreeNode.TYPE_ROOT) 
                            {
                            	m_treeBuilder.removeElement(node.getValue());
                            }
                            else if(parent.getType() == GXTreeNode.TYPE_ELEMENT) 
                            {
                                m_treeBuilder.removeChildFromElement(parent.getValue(), node.getValue());
                            }
                            break;
                        }
                            
                        case GXTreeNode.TYPE_ATTRIBUTE : // attribute
                        {
                        	m_treeBuilder.removeAttributeFromElement(parent.getValue(), node.getValue());
                        	break;
                        }
                            
                        // The node path is element, attribute, enumerated value, so the
                        // grandparent supplies the element name and the parent the attribute name.
                        case GXTreeNode.TYPE_ENUMVALUE : // enumerated value
                        {												
                            GXTreeNode parentElement = (GXTreeNode) parent.getParent();
                            m_treeBuilder.removeEnumValueFromAttribute(parentElement.getValue(), parent.getValue(), node.getValue());
                            break;												
                        }
						
                        case GXTreeNode.TYPE_INCLUDE: // include file
                        case GXTreeNode.TYPE_IMPORT: // imported file
                        {
                        	// Include and import nodes share this branch and are only removed
                        	// after a Yes answer.
                        	int rs = showYesNoMessageDialog("Delete include file " + node.getValue(), "Removing include file will affect all document's elements.\nAre you sure you want to delete this include file?");
                        	if (rs == JOptionPane.YES_OPTION)
                        	{    
                        		m_treeBuilder.removeIncludeFile(node.getValue());
                        	}
                        	break;
                        }
                    } 
                } 
                catch (Exception ex) 
                {
                    ex.printStackTrace();
                    showErrorDialog("Cannot delete: " + ex.getMessage());
                }
            }
        };
        
        findAction = new AbstractAction("Find") {
            public void actionPerformed(ActionEvent e) 
            {
                // init's horizontal split takes the editor scroll pane away from the vertical
                // split, so it has to be put back on top of the find desktop first, and only then
                // can the vertical split become the right side. Iconifying the find frame reverses
                // this.
                verticalSplitPane.setTopComponent(right);
                verticalSplitPane.setBottomComponent(finddesktop);
                
                treeTable.setRightComponent(verticalSplitPane);
                
           		// The find frame is iconified to hide it, so showing it means deiconifying,
           		// selecting it and focusing the search field.
           		finddesktop.getDesktopManager().deiconifyFrame(findDialog);
                try
                {
	           		findDialog.setSelected(true);
	                findDialog.setIcon(false);
                }
                catch(Exception ex)
                {
                	ex.printStackTrace();
                }
                findDialog.m_whatToFind.grabFocus();
            }
        };

        
        modifyAction = new AbstractAction("Modify") 
        {
            public void actionPerformed(ActionEvent e) 
            {
                GXTreeNode node = getLastSelectedNode();
                
                // Checked again because a double-click calls this handler directly.
                if (!node.canBeModified())
                {
                	return;
                }
                    	
            	GXTreeNode parent = (GXTreeNode)node.getParent();

                switch (node.getType()) 
                {
                    case GXTreeNode.TYPE_ELEMENT: // element or child
                    {
                    	// Element nodes directly under the root edit the element definition, while
                    	// element nodes deeper down are child references and open the child form
                    	// with their parent element.
                    	if(parent == null) 
                    	{
                            GXLog.warning(this, "Parent is not defined");
                        }
                        else if(parent.getType() == GXTreeNode.TYPE_ROOT) 
                        {
                        	GXElementForm form = new GXElementForm(getGUIComponent(), "Modify Element: " + node.getValue(), m_treeBuilder.getElementProperties(node.getValue()));
                            form.show();
                        } 
                        else
                        {
                        	Element_Element parentElement = m_treeBuilder.getElementByName(parent.getValue(), false);
                            Child_Element prp = m_treeBuilder.getChildProperties(parentElement.getName(), node.getValue());
                            GXChildForm form = new GXChildForm(getGUIComponent(), "Modify Child: " + prp.getName(), parentElement, prp); 
                            form.show();
                        }
                        break;
                    }
                    
                    case GXTreeNode.TYPE_ATTRIBUTE: // attribute
                    {
                        Element_Element element = m_treeBuilder.getElementByName(parent.getValue(), false);
                        GXAttributeForm form = new GXAttributeForm(getGUIComponent(), "Modify Attribute: " + node.getValue(), element , m_treeBuilder.getAttributeProperties(element.getName(), node.getValue()));
                        form.show();
                        break;
                    } 
                    
                    case GXTreeNode.TYPE_ENUMVALUE: // enumerated value
                    {
                        // As in Delete, the enumerated value's grandparent node is the element and
                        // its parent node the attribute whose token value is edited.
                        GXTreeNode parentElementNode = (GXTreeNode) parent.getParent();
                        Element_Element element = m_treeBuilder.getElementByName(parentElementNode.getValue(), false);
                        Attribute_Element attr = element.getAttributeByName(parent.getValue());                        
                        GXEnumValueForm form = new GXEnumValueForm(getGUIComponent(), "Modify Token Value: " + node.getValue(), element, attr, m_treeBuilder.getEnumValueProperties(element.getName(), attr.getName(), node.getValue()));
                        form.show();
                        break;
                    }
                    
                   
                }
            }
        };
        
        
        generalProperties = new AbstractAction("General Properties") 
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		GXGeneralPropertiesForm form = new GXGeneralPropertiesForm(getGUIComponent(), "General Properties");
        		form.show();
        	}
        };
        
    }



    /**
     * The vertical split stacks the preview above the find desktop; treeTable is the main
     * horizontal split whose right side alternates between right alone and the vertical split.
     */
    JSplitPane verticalSplitPane;
    JScrollPane right;
    JSplitPane treeTable;
    TreeSelectionListener htmltreeSelectionListener;
    TreeSelectionListener treeSelectionListener;

    /**
     * Sets the frame title to a fixed name plus the current file name, or "New Document" when
     * there is no file, and shows the absolute path of getCurrentDir in the status bar.
     */
    protected void changeTitle()
	{
        File file = m_treeBuilder.getFile();
        String title = "NORSARO Business-Model Generator";
        if(file != null) 
        {
        	title += " - " + file.getName();
        } 
        else 
        {
        	title += " - New Document";
        }
        mainFrame.setTitle(title);
        
        m_statusbar.setLabel("Current path: " + getCurrentDir().getAbsolutePath());
    }

	
	/**
	 * Builds the whole window. The look and feel is set before any component exists so that all of
	 * them use it. The title is set early, then the tree, both selection listeners, mouse
	 * handling, close handling, menus, preview, find frame and layout are created, and finally the
	 * frame is shown.
	 */
	protected void init()     
	{
        try 
        {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception exc) 
        {
            System.err.println("Error loading L&F: " + exc);
        }
        
        mainFrame = new JFrame();
        
        changeTitle();
        
        // The tree gets this component so it can call back for icons and the tree builder; it is
        // registered with the ToolTipManager because JTree shows no tooltips otherwise.
        m_tree = new GXHierarchyTreeComponent(this);
        ToolTipManager.sharedInstance().registerComponent(m_tree);
             
        treeSelectionListener = new TreeSelectionListener() 
        {
            public void valueChanged( TreeSelectionEvent e) 
            {
                GXTreeNode node = getLastSelectedNode();
            
                // Adding an include file is disabled first and re-enabled only in the root branch,
                // so every other node type leaves it off.
                newIncludeFile.setEnabled(false);
                
                // With no selection every node action is disabled; file, find and properties
                // actions are not touched by this listener.
                if (node == null) 
                {
                    removeAction.setEnabled(false);
                    modifyAction.setEnabled(false);
                    addAttributeAction.setEnabled(false);
                    addChildAction.setEnabled(false);
                    addEnumValueAction.setEnabled(false);
                    newElementAction.setEnabled(false);
                    return;
                }
                    
    
                if(node.canBeModified()) 
                {
                    modifyAction.setEnabled(true);
                } 
                else 
                {
                    modifyAction.setEnabled(false);
                }
                
                if(node.isRemovable()) 
                {
                    removeAction.setEnabled(true);
                } 
                else 
                {
                    removeAction.setEnabled(false);
                }
                
                // Read-only nodes and include or import nodes never allow adding anything,
                // although modify and remove have already been set from the node's own flags
                // above.
                if(node.isReadOnly() || node.getType() == GXTreeNode.TYPE_INCLUDE || node.getType() == GXTreeNode.TYPE_IMPORT)
                {
                	addAttributeAction.setEnabled(false);
                    addChildAction.setEnabled(false);
                    addEnumValueAction.setEnabled(false);
                    newElementAction.setEnabled(false);
                }
                else
                {
                    GXTreeNode parent = (GXTreeNode)node.getParent();
                    
                    switch(node.getType()) 
                    {
                        case GXTreeNode.TYPE_ROOT: // root
                        {
                             addAttributeAction.setEnabled(false);
                            addChildAction.setEnabled(false);
                            addEnumValueAction.setEnabled(false);
                            newElementAction.setEnabled(true);
                            newIncludeFile.setEnabled(true);
                            break;
                        }
                        
                        case GXTreeNode.TYPE_ELEMENT: // element or child
                        {
                            // Attributes can be added to any modifiable element node, but children
                            // only when the element is found and has no content definition, so an
                            // element with content never gets child references.
                            if(node.canBeModified()) 
                            {
                            	addAttributeAction.setEnabled(true);
                        		Element_Element element = m_treeBuilder.getElementByName(node.getValue(), false);
                        		if (element != null)
                        		{	
                        			Content_Element content = element.getContent();
                        			if (content ==null)
                        			{              		                                
		                                addChildAction.setEnabled(true);
		                            }
		                        	else
	                        		{	
	                        			addChildAction.setEnabled(false);
	                        		}
		                        }
		                    }
		                    else
		                    {
		                        addAttributeAction.setEnabled(false);
		                        addChildAction.setEnabled(false);
		                    }
                            
                            addEnumValueAction.setEnabled(false);
                            newElementAction.setEnabled(false);                        
                            break;
                        }
                        
                        case GXTreeNode.TYPE_ATTRIBUTE: // attribute
                        {
                             addAttributeAction.setEnabled(false);
                            addChildAction.setEnabled(false);
                            String attributeType = m_treeBuilder.getAttributeProperties(parent.getValue(), node.getValue()).getType();
                            // Boolean attributes take no user-added enumerated values; any other
                            // modifiable attribute does.
                            if(node.canBeModified() && !attributeType.equals("boolean")) 
                            {
                                addEnumValueAction.setEnabled(true);
                            } 
                            else 
                            {
                                addEnumValueAction.setEnabled(false);
                            }
                                
                            newElementAction.setEnabled(false);
                            break;
                        }
                        
                        case GXTreeNode.TYPE_ENUMVALUE: // enumerated value
                        {
    						GXTreeNode parentElement = (GXTreeNode) parent.getParent();
                            
                            String parentAttributeType = m_treeBuilder.getAttributeProperties(parentElement.getValue(), parent.getValue()).getType();
                            // Values under a boolean attribute are locked: this branch overrides
                            // the modify and remove states set above, so it must stay after them.
                            if(parentAttributeType.equals("boolean")) 
                            {
                                modifyAction.setEnabled(false);
                                removeAction.setEnabled(false);                                
                                addAttributeAction.setEnabled(false);
                                addChildAction.setEnabled(false);
                                addEnumValueAction.setEnabled(false);
                                newElementAction.setEnabled(false);
                            } 
                            else 
                            {
                                 addAttributeAction.setEnabled(false);
                                addChildAction.setEnabled(false);
                                addEnumValueAction.setEnabled(false);
                                newElementAction.setEnabled(false);                            
                            }                            
                            break;
                        }
                    }
                }
            }
        };
        
        // Picks the rule element to preview for the selected node. Attributes and enumerated
        // values show their owning element, found through one or two parent steps, and include or
        // import nodes show the included tree's rules.
        htmltreeSelectionListener = new TreeSelectionListener() 
        {
        
            public void valueChanged( TreeSelectionEvent e) 
            {
                GXTreeNode node = getLastSelectedNode();
                
                if (node == null) 
                {
                	m_editor.setText("");
                    return;
                }
                
                GXXmlbindIElement element = null;
                
                switch (node.getType()) 
                {
	                case GXTreeNode.TYPE_ROOT: // root
					{
	                	 element = m_treeBuilder.getGenRules();
						break;
					}
	                case GXTreeNode.TYPE_ELEMENT: // element or child
	                {
	                	element = m_treeBuilder.getElementByName(node.getValue(), true);
	                	break;
	                }
					case GXTreeNode.TYPE_ATTRIBUTE: // attribute
					{
					    element = m_treeBuilder.getElementByName(((GXTreeNode) node.getParent()).getValue(), true);
                        break;
					}
					case GXTreeNode.TYPE_ENUMVALUE: // enumerated value
					{					
						GXTreeNode parentAttribute = (GXTreeNode) node.getParent();						
						GXTreeNode parentElement = (GXTreeNode) parentAttribute.getParent();
	                    element = m_treeBuilder.getElementByName(parentElement.getValue(), true);						
						break;
					}
				
					case GXTreeNode.TYPE_INCLUDE: // include file
					case GXTreeNode.TYPE_IMPORT: // imported file
					{
						element = m_treeBuilder.getIncludeTree(node.getValue()).getGenRules();
						break;
					}
					
				}
                
                if(element != null) 
                {
                    try 
                    {   
                        // The element is serialized through the elements.xsl resource into a
                        // memory buffer, and that HTML is then loaded into the read-only editor,
                        // whose content type is text/html. Errors are only printed and the
                        // previous preview remains.
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        GXXslDefaultTransformer transformer = new GXXslDefaultTransformer(this.getClass().getResourceAsStream("resource/elements.xsl"));
            
                        GXXmlbindISerializer serializer = GXXmlbindFactory.newSerializer();
                        serializer.serialize(out, element, transformer);
                        
                        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
                        m_editor.read(in, null);
                    } 
                    catch (Exception ex) 
                    {
                        ex.printStackTrace();
                    }
                } 
                else 
                {
                    m_editor.setText("");
                }                
            }
        };
        
        m_tree.addMouseListener(new MouseAdapter() 
        {
                public void mouseReleased(MouseEvent e) 
                {           
                    // Checked on release; the node under the pointer is selected first so that the
                    // selection listener has updated every action's enabled state before the popup
                    // appears.
                    if (e.isPopupTrigger()) 
                    {
                    	m_tree.setSelectionRow(m_tree.getRowForLocation(e.getX(), e.getY())); // select the node under pointer
                        GXTreeNode node = getLastSelectedNode();
                        
                        if(node == null) 
                        {                              
                            return; 
                        }

						// All node actions are added regardless of node type; actions the
						// selection listener disabled appear as disabled items.
						JPopupMenu popup = new JPopupMenu();
                        popup.add(removeAction);
                        popup.add(modifyAction);
                        popup.add(addAttributeAction);
                        popup.add(addChildAction);
                        popup.add(addEnumValueAction);                        
                        popup.add(newElementAction);
                        popup.add(newIncludeFile);                        
                        
                        popup.show(m_tree,e.getX(), e.getY());
                    } 
                    else if (e.getClickCount() == 2) 
                    {   
                    	// A double-click edits the node, but only when modify is enabled for it.
                    	if (modifyAction.isEnabled())
							modifyAction.actionPerformed(null);   
                    }
                }
            }
        );
        
        // Closing does nothing by default, so the listener below decides: it offers to save a
        // dirty, non-empty document, returns on Cancel or on a failed save, and otherwise exits
        // the whole process.
        mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent event) 
            {
                GXTreeNode root = (GXTreeNode)m_tree.getModel().getRoot();
                
                int save = JOptionPane.NO_OPTION;
                
                try
                {
                	if((root.isDirty()) && (root.getChildCount() > 0 || !root.getValue().equals("")))
                    {
                        save = showYesNoCancelMessageDialog(null, "Do you want to save the current Document?");
                    }
                                
                    if(save == JOptionPane.CANCEL_OPTION) // user cancelled
                    {
                    	return;
                    }
                    
                    if(save == JOptionPane.YES_OPTION) // user wants to save
                    {
                        saveFileAction.actionPerformed(null);
                        if(((GXTreeNode)m_tree.getModel().getRoot()).isDirty())
                        {
                        	return;
                        }
                    }
                    
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                
        	    mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        	    super.windowClosing(event);
                System.exit(0);
            }
        });

        JMenuBar menuBar = new JMenuBar();
        mainFrame.setJMenuBar(menuBar);
        
        m_fileMenu = new JMenu("File");
        m_fileMenu.setMnemonic('F');
        
        JMenuItem newFileMenu = m_fileMenu.add(newFileAction);
        newFileMenu.setMnemonic('N');
        // Accelerators are Ctrl+N, Ctrl+O and Ctrl+S for file actions, Ctrl+F for Find, and Delete
        // without modifiers for removal.
        newFileMenu.setAccelerator(KeyStroke.getKeyStroke('N', InputEvent.CTRL_MASK));
        
        JMenuItem openFileMenu = m_fileMenu.add(openFileAction);
        openFileMenu.setMnemonic('O');
        openFileMenu.setAccelerator(KeyStroke.getKeyStroke('O', InputEvent.CTRL_MASK));
        
        JMenuItem saveFileMenu = m_fileMenu.add(saveFileAction);
        saveFileMenu.setMnemonic('S');
        saveFileMenu.setAccelerator(KeyStroke.getKeyStroke('S', InputEvent.CTRL_MASK));
        
        m_fileMenu.add(saveAsAction);
        
        m_fileMenu.add(generateDtdAction);
        m_fileMenu.add(generateJavaAction);
        m_fileMenu.add(generateJavaWithXSLAction);
        
        menuBar.add(m_fileMenu);

        m_editMenu = new JMenu("Edit");
        m_editMenu.setMnemonic('E');
        
        JMenuItem findMenu = m_editMenu.add(findAction);
        findMenu.setMnemonic('F');
        findMenu.setAccelerator(KeyStroke.getKeyStroke('F', InputEvent.CTRL_MASK));

        JMenuItem removeMenu = m_editMenu.add(removeAction);
        removeMenu.setMnemonic('D');
        removeMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        
        m_editMenu.add(modifyAction);
        m_editMenu.add(addAttributeAction);
        m_editMenu.add(addChildAction);
        m_editMenu.add(addEnumValueAction);
        m_editMenu.add(newElementAction);
        m_editMenu.add(newIncludeFile);

        menuBar.add(m_editMenu);
        
        m_toolsMenu = new JMenu("Tools");
        m_toolsMenu.setMnemonic('T');

        m_toolsMenu.add(generalProperties);
        menuBar.add(m_toolsMenu);
        
        
        // A read-only HTML pane that only shows the preview written by the second selection
        // listener.
        m_editor = new JEditorPane();
        m_editor.setContentType("text/html");
        m_editor.setEditable(false);
      
       

        
        findDialog = new FindDialog();

        right = new JScrollPane(m_editor);

                
        finddesktop = new JDesktopPane();
        
        // The editor scroll pane starts on top of the find desktop here, but creating treeTable
        // below moves it into the horizontal split, so the vertical split is hidden until Find
        // runs.
        verticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, right, finddesktop);
        
        
        
        try
        {
        	// Maximizing fills the desktop with the find frame; a refused change is ignored.
        	findDialog.setMaximum(true);
        }
        catch(Exception e)
        {        	
        }
        
        finddesktop.add(findDialog);
 
		
        JScrollPane left = new JScrollPane(m_tree);
        verticalSplitPane.setPreferredSize(new Dimension(350, 570));

        left.setPreferredSize(new Dimension(250, 570));
        // A zero minimum size lets the split divider collapse the tree pane entirely.
        left.setMinimumSize(new Dimension(0,0));
        
        right.setPreferredSize(new Dimension(350, 370));


        treeTable = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
        mainFrame.getContentPane().setLayout(new BorderLayout());
        mainFrame.setSize(700,570);
                
        // The string form of add passes "Center" as the BorderLayout constraint, and "South" is
        // used the same way for the status bar.
        mainFrame.getContentPane().add("Center", treeTable);
        
        // The root row is selected before the listeners are attached, so no event fires; refresh
        // then syncs action states and the preview with that selection.
        m_tree.setSelectionRow(0);
        m_tree.addTreeSelectionListener(treeSelectionListener);
        m_tree.addTreeSelectionListener(htmltreeSelectionListener);
        
        refresh();
        
        mainFrame.getContentPane().add( "South", m_statusbar);
        mainFrame.show();
    }
    
    
    
		
    /**
     * Re-runs both selection listeners against the current selection; they ignore the event
     * argument, so passing null is enough.
     */
    public void refresh()
    {
        treeSelectionListener.valueChanged(null);
        htmltreeSelectionListener.valueChanged(null);
    }

	
		
	public GXHierarchyTreeComponent getTree()
	{
		return (GXHierarchyTreeComponent)m_tree;
	}
	
	public GXIElementTreeBuilder getTreeBuilder()
	{
		return m_treeBuilder;
	}
    
    /**
     * Chooses an icon from the node type and its rules: elements under an element are child
     * references and use the list or single child icon by the child's isList flag, other elements
     * use the element icon, and attributes use the key icon when isKey is set. Each of these uses
     * its NA variant when the node cannot be modified. Types not handled return null.
     */
    public Icon getIconForTreeNode(GXTreeNode node)
    {
    	Icon icon = null;
    	GXTreeNode parent = (GXTreeNode)node.getParent();
        
        switch(node.getType()) 
        {
            case GXTreeNode.TYPE_ROOT: // root
            {
                icon = m_rootIcon;
				break;
            }
            
            case GXTreeNode.TYPE_ELEMENT: // element or child
            {
                if(parent.getType() == GXTreeNode.TYPE_ELEMENT) 
                {
                    Element_Element parent_element = m_treeBuilder.getElementByName(parent.getValue(), true);
                    Child_Element child_element = parent_element.getChildByName(node.getValue());

					if(child_element.getIsList()) 
					{
						if(!node.canBeModified()) 
						{
                            icon = m_childListIconNA;
                        } 
                        else 
                        {
                            icon = m_childListIcon;
                        }
					} 
				    else 
				    {
				        if(!node.canBeModified()) 
						{
                            icon = m_childIconNA;
                        } 
                        else 
                        {
                            icon = m_childIcon;
                        }
					}
				} 
				else 
				{
					if(!node.canBeModified()) 
					{
						icon = m_elementIconNA;
					} 
					else 
					{
						icon = m_elementIcon;
					}
				}
                break;
            }
            
            case GXTreeNode.TYPE_ATTRIBUTE: // attribute
            {
                Element_Element parent_element = m_treeBuilder.getElementByName(parent.getValue(), true);
                Attribute_Element attr = parent_element.getAttributeByName(node.getValue());
                if(attr.getIsKey()) 
                {
					if(!node.canBeModified()) 
					{
						icon = m_attrKeyIconNA;
					} 
					else 
					{
					    icon = m_attrKeyIcon;
					}
                } 
                else 
                {
					if(!node.canBeModified()) 
					{
					    icon = m_attrIconNA;
					} 
					else 
					{
					    icon = m_attrIcon;
					}
                }
				break;
			}
            
            case GXTreeNode.TYPE_ENUMVALUE: // enumerated value
            {
                if(!node.canBeModified()) 
                {
                    icon = m_enumValueIconNA;
                } 
                else 
                {
                     icon = m_enumValueIcon;
                }
				break;
            }
            
			case GXTreeNode.TYPE_INCLUDE: // include file
			{
				icon = m_includeIcon;
				break;
			}
			case GXTreeNode.TYPE_IMPORT: // imported file
			{
				icon = m_importIcon;
				break;
			}
			
        }
        
        return icon;
    
    }
    
    
    /**
     * An internal frame holding the search field, a node-type filter and a result table; it lives
     * in the find desktop and is hidden by iconifying, never by closing.
     */
    class FindDialog extends JInternalFrame 
    {
		JTextField m_whatToFind;
        JButton m_findButton;
        GXFindResultTable m_table;
        JComboBox m_nodeType;
             
        KeyListener m_keyListener = new KeyAdapter() 
	    {
	         public void keyPressed(KeyEvent e) 
	         {
	             // The key character is compared with the VK_ENTER and VK_ESCAPE codes, which
	             // equal the characters for Enter and Escape. Enter clicks Find and Escape
	             // iconifies the frame, which the frame listener turns into restoring the plain
	             // preview.
	             char key = e.getKeyChar();
	             
	             if(key == KeyEvent.VK_ENTER) 
	             {
	                 m_findButton.doClick();
	             }
	             else if(key == KeyEvent.VK_ESCAPE) //ESC
	             {
	                  	try
	                  	{
	             	  		
	             	  		setIcon(true);
	                  	}
	                  	catch(Exception ex)
	                  	{
	                  	    ex.printStackTrace();
	                  	}
	            }
	          }
	     };

    	     
	    /**
	     * Walks the component tree depth-first and attaches the key listener to every nested
	     * container, so Enter and Escape work from whichever field has focus; the frame itself is
	     * not given the listener.
	     */
	    protected void addKeyListener(Container container) 
	    {
	         for(int i = 0; i < container.getComponentCount(); i++) 
	         {
	             Component comp = container.getComponent(i);
	             if(comp instanceof Container) 
	             {
	                 addKeyListener((Container)comp);
	                 comp.addKeyListener(m_keyListener);
	             }
	         }
	     }

    

        public FindDialog() 
		{
         	setIconifiable(true);
            setTitle("Find");
            setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

            addInternalFrameListener(new InternalFrameAdapter()
            {
               // Iconifying swaps the right side of the main split back to the preview alone and
               // returns focus to the tree.
               public void internalFrameIconified(InternalFrameEvent e)
               {
                  treeTable.setRightComponent(right);
                  m_tree.grabFocus();
               }
            
               public void internalFrameDeiconified(InternalFrameEvent e)
               {
                  // On reappearing, the previous search text is selected so that typing replaces
                  // it.
                  m_whatToFind.select(0,m_whatToFind.getText().length());
                  m_whatToFind.grabFocus();
               }
            });

            m_whatToFind = new JTextField(25);
            m_whatToFind.grabFocus();
            
            m_nodeType = new JComboBox();
            // The item order is significant: the Find handler maps indexes 0 to 3 to node types by
            // position.
            m_nodeType.addItem("All types");
            m_nodeType.addItem("Elements Only");
            m_nodeType.addItem("Attributes Only");
            m_nodeType.addItem("Enumerated Values Only");
            m_nodeType.setSelectedIndex(0);
            
            m_table = new GXFindResultTable(getGUIComponent());
            
            m_whatToFind.getDocument().addDocumentListener(new DocumentListener()
            {
            	// Keeps the Find button enabled only while the field holds text; insert and remove
            	// events delegate here.
            	public void changedUpdate(DocumentEvent e)
                { 
                  	if(m_whatToFind.getText().equals(""))
                      	m_findButton.setEnabled(false);
                  	else 
                  		m_findButton.setEnabled(true);
                }
            	
            	public void insertUpdate(DocumentEvent e)
                { 
                  	changedUpdate(e);
                }
            	
            	public void removeUpdate(DocumentEvent e)
                { 
                  	changedUpdate(e);
                }
            });

            m_findButton = new JButton("Find");
            m_findButton.setEnabled(false);
            m_findButton.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent ev) 
                { 
                 	String toFind = m_whatToFind.getText();
                 	
                 	// Index 0 maps to -1, which the tree's find receives for "All types", and
                 	// indexes 1 to 3 map to the element, attribute and enumerated-value node
                 	// types.
                 	int type = -1;
                 	switch(m_nodeType.getSelectedIndex())
                 	{
                 		case 0:
                 		{
                 			type = -1;
                 			break;
                 		}
                 		case 1:
                 		{
                 			type = GXTreeNode.TYPE_ELEMENT; // elements
                 			break;
                 		}
                 		case 2:
                 		{
                 			type = GXTreeNode.TYPE_ATTRIBUTE; // attributes
                 			break;
                 		}
                 		case 3:
                 		{
                 			type = GXTreeNode.TYPE_ENUMVALUE; // enumerated values
                 			break;
                 		}
                 	}
                 	
                
                  	// Searches from the tree root; a null result clears the table, otherwise the
                  	// table is filled with the matching nodes.
                  	GXTreeNode[] array = ((GXHierarchyTreeComponent)m_tree).find((GXTreeNode)getTree().getModel().getRoot(), toFind, type);
                
                  	if(array != null) 
                  	{
                      	m_table.newRows(array);
                  	} 
                  	else 
                  	{
                  		m_table.clearAll();
                  	}
                }
            });

            JPanel panel = new JPanel();
            panel.setLayout(new GridBagLayout());
            
            // The button sits at column 0 of row 0 and the search field spans columns 1 and 2 of
            // the same row.
            GridBagConstraints _jButton1Cnstr = 
                    new GridBagConstraints ();
            _jButton1Cnstr.gridx = 0;
            _jButton1Cnstr.gridy = 0;
            _jButton1Cnstr.insets = new java.awt.Insets(13,20,0,0);
            
            panel.add(m_findButton, _jButton1Cnstr);
            
            GridBagConstraints _jTextField1Cnstr = 
                    new GridBagConstraints ();
            // Caps the panel height at 100 so the vertical BoxLayout gives the extra space to the
            // result table.
            panel.setMaximumSize(new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width, 100));
                    
            _jTextField1Cnstr.gridx = 1;
            _jTextField1Cnstr.gridy = 0;
            _jTextField1Cnstr.gridwidth = 2;
            _jTextField1Cnstr.fill = GridBagConstraints.HORIZONTAL;
            _jTextField1Cnstr.ipadx = 233;
            _jTextField1Cnstr.ipady = -1;
            _jTextField1Cnstr.insets = new java.awt.Insets(13,19,0,74);
            _jTextField1Cnstr.anchor = GridBagConstraints.WEST;
            _jTextField1Cnstr.weightx = 1.0;
            panel.add(m_whatToFind, _jTextField1Cnstr);
            
            
            JLabel label = new JLabel("Match Node:");
            GridBagConstraints _jLabel1Cnstr = 
                    new GridBagConstraints ();
            _jLabel1Cnstr.gridx = 1;
            _jLabel1Cnstr.gridy = 1;
            _jLabel1Cnstr.ipadx = 78;
            _jLabel1Cnstr.ipady = 3;
            _jLabel1Cnstr.insets = new java.awt.Insets(12,19,0,0);
            _jLabel1Cnstr.anchor = GridBagConstraints.WEST;
            panel.add(label, _jLabel1Cnstr);
            
            GridBagConstraints _jComboBox1Cnstr = 
                    new GridBagConstraints ();            
            // The combo box shares column 1 of row 1 with the label; its 99-pixel left inset moves
            // it to the right of the label.
            _jComboBox1Cnstr.gridx = 1;
            _jComboBox1Cnstr.gridy = 1;
            _jComboBox1Cnstr.gridwidth = 2;
            _jComboBox1Cnstr.fill = GridBagConstraints.HORIZONTAL;
            _jComboBox1Cnstr.ipadx = 93;
            _jComboBox1Cnstr.ipady = -1;
            _jComboBox1Cnstr.insets = new java.awt.Insets(12,99,0,74);
            _jComboBox1Cnstr.weightx = 1.0;
            panel.add(m_nodeType, _jComboBox1Cnstr);
            
            this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
            this.getContentPane().add(panel);
            this.getContentPane().add(Box.createVerticalStrut(10));
            
            this.getContentPane().add(new JScrollPane(m_table));
            
            // Called last, after every child is in place, so the recursive walk reaches all of
            // them.
            addKeyListener(this);
        }    
    }
        
	
	FindDialog findDialog;
           
    JFrame mainFrame;
    /**
     * Declared as JTree but holds the GXHierarchyTreeComponent created in init; getTree and the
     * Find handler cast it back.
     */
    JTree m_tree;
    
    JMenu m_fileMenu;
    JMenu m_editMenu; 
    JMenu m_toolsMenu;
    
    JEditorPane m_editor;
    
    /**
     * Set only by an approved showGenerateDialog; while null, getGenerationDir falls back to
     * getCurrentDir.
     */
    File m_generationDir;
    /**
     * Read by getXslFileDir to choose where the XSL chooser starts; while null, the generation
     * directory is used.
     */
    File m_xslfile;
    
    JDesktopPane finddesktop;
    
    GXIElementTreeBuilder m_treeBuilder;
    
    /**
     * All Action fields are created in initActions and stay null until it runs.
     */
    Action openFileAction;
    
    Action newFileAction;
    Action saveFileAction;
    Action saveAsAction;
    Action generateDtdAction;
    Action generateJavaAction;
    Action generateJavaWithXSLAction;
    Action newElementAction;
    Action addChildAction;
    Action addAttributeAction;
    Action addEnumValueAction;
    Action removeAction;
    Action modifyAction;
    Action newIncludeFile;
    Action findAction;
    Action generalProperties;    
}
