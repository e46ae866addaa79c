/*
 * Carries the inputs for running a path: named variables inherited from GXVariables, a collection
 * of input field values, and settings such as path name or element, working folder, destination
 * screen, debug mode, convert-to-visual and whether output is required. Variables and fields are
 * kept apart, and one encoding variable is diverted into the convert-to-visual flag instead of
 * being stored.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.server.core.GXInputFieldCollection;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

/**
 * The path input implementation class.
 */
public class GXPathInputImpl extends GXVariables implements GXIPathInput
{

    private static final long serialVersionUID = 1L;

    private GXInputFieldCollection m_fieldCollections;

    private String m_pathName;

    private GXIMainLogicElement m_path;

    private String m_workingFolder;

    private String m_destinationScreenName;

    private boolean m_isDebug = false;

    private boolean m_isConvertToVisual = false;

    /**
     * Output is required unless a caller turns it off.
     */
    private boolean m_outputRequired = true;

    /**
     * The constructor.
     */
    public GXPathInputImpl()
    {
        super();
        // The collection is created here and has no setter, so getInputFieldCollection never
        // returns null.
        m_fieldCollections = new GXInputFieldCollection();
    }

    public void addInputFieldToCollection(String fieldName, String fieldContent)
    {
        m_fieldCollections.addField(fieldName, fieldContent);
    }

    public void addInputFieldToCollection(String fieldName, int fieldIndex, String fieldContent)
    {
        m_fieldCollections.addField(fieldName, fieldIndex, fieldContent);
    }

    public GXInputFieldCollection getInputFieldCollection()
    {
        return m_fieldCollections;
    }

    public void setPathName(String pathName)
    {
        m_pathName = pathName;
    }

    public String getPathName()
    {
        return m_pathName;
    }

    public void setWorkingFolder(String workingFolder)
    {
        m_workingFolder = workingFolder;
    }

    public String getWorkingFolder()
    {
        return m_workingFolder;
    }

    public void setDestinationScreenName(String screenName)
    {
        m_destinationScreenName = screenName;
    }

    public String getDestinationScreenName()
    {
        return m_destinationScreenName;
    }

    public void setDebugMode(boolean isDebug)
    {
        m_isDebug = isDebug;
    }

    public boolean isDebugMode()
    {
        return m_isDebug;
    }

    public void setConvertToVisual(boolean convert)
    {
        m_isConvertToVisual = convert;
    }

    public boolean isConvertToVisual()
    {
        return m_isConvertToVisual;
    }

    public boolean isOutputRequired()
    {
        return m_outputRequired;
    }

    public void setOutputRequired(boolean outputRequired)
    {
        m_outputRequired = outputRequired;
    }

    public GXIMainLogicElement getPath()
    {
        return m_path;
    }

    public void setPath(GXIMainLogicElement path)
    {
        m_path = path;
    }

    /*
     * The logical encoding variable sets the convert-to-visual flag instead of
     * being stored as a variable.
     */
    public void setVariable(String name, String value)
    {
        // The null check comes before equals; any value other than true, ignoring case, including
        // null, turns the flag off, and this variable is not stored.
        if(name != null && name.equals("com.norsaro.applinx.screen.content.encoding.logical")) {
            this.setConvertToVisual(Boolean.valueOf(value).booleanValue());
        } else {
            super.setVariable(name, value);
        }
    }

    public GXVariables toVariables()
    {
        // Built from the inherited variables only, so the field collection and the other settings
        // are not carried over, and the encoding variable never appears since it was never stored.
        return new GXVariables(m_vars);
    }
    
}
