/*
 * Starts the code-generation GUI. It sets up logging at INFO, builds a GXTreeBuilderImpl from a
 * rules file or from an empty GenerateRules_Element, and then hands that tree to a
 * GXXmlDatabindGUIComponent, which it shows.
 */
package com.norsaro.xmldatabind.generation.swing;

import com.norsaro.xmldatabind.generation.rules.GenerateRules_Element;

import java.io.File;

/**
 * App hosting the GUI
 *
 *
 */
public class GXApplication {

    /**
     * Application launch
     *
     * @param args
     *            arguments list
     * @exception com.norsaro.xmldatabind.GXXmlbindException
     *                in case of problems with XMl generation
     * @exception java.io.IOException
     *                in case of problems with I/O
     **/
    static public void main(String[] args)
            throws java.io.IOException, com.norsaro.xmldatabind.GXXmlbindException {
        com.norsaro.util.GXLog4J.create(org.apache.log4j.Level.INFO);

        com.norsaro.xmldatabind.generation.GXTreeBuilderImpl treeBuilder = new com.norsaro.xmldatabind.generation.GXTreeBuilderImpl();

        java.io.File xgrfile = null;
        java.io.File xslfile = null;
        java.io.File generationdir = null;

        // Arguments are positional: first the rules file, then the generation directory, then the
        // XSL file. A missing argument leaves its variable null, and any arguments past the third
        // are ignored.
        if (args.length > 0)
            xgrfile = new File(args[0]);
        if (args.length > 1)
            generationdir = new File(args[1]);
        if (args.length > 2)
            xslfile = new File(args[2]);

        if (null != xgrfile) {
            treeBuilder.init(xgrfile, false);
        } else {
            treeBuilder.init(new GenerateRules_Element(), false);
        }

        GXXmlDatabindGUIComponent gui = new GXXmlDatabindGUIComponent(treeBuilder);
        // The GUI fields are overwritten only when an argument supplied them; otherwise the
        // component keeps its own values.
        if (null != generationdir)
            gui.m_generationDir = generationdir;
        if (null != xslfile)
            gui.m_xslfile = xslfile;
        gui.show();
    }
}
