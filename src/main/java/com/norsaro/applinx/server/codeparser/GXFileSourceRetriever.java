package com.norsaro.applinx.server.codeparser;

import com.norsaro.util.GXGeneralException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * Retriever for non-generic file objects. For other objects, you may need to
 * write your own retriever. It uses stored folder and suffix values in order to
 * find included objects assuming that they came in the same format.
 *
 * Note: be aware the the object name you give to getSourceCode method is not
 * the object name, but the full path and name, and for getAnotherSourceCode is
 * it name only without the path and the suffix.
 *
 */
public class GXFileSourceRetriever implements GXISourceRetriever
{

    private String m_lastFolder = null;
    private String m_lastSuffix = null;

    /**
     * get a full path name of the source file and return a reader for it.
     *
     * @param fileName
     * @return
     */
    public BufferedReader getSourceCode(String fileName) throws GXGeneralException
    {

        if (fileName == null)
        {
            throw new IllegalArgumentException("Illigal file source name value 'null'");
        }

        // Keeps the trailing separator, so a name can be appended straight on. Names without a
        // separator keep the earlier folder.
        if (fileName.lastIndexOf(File.separator) > -1)
        {
            m_lastFolder = fileName.substring(0, fileName.lastIndexOf(File.separator) + 1);
        }

        if (fileName.lastIndexOf(".") > fileName.lastIndexOf(File.separator))
        {
            // The suffix includes the dot, for example ".rpg".
            m_lastSuffix = fileName.substring(fileName.lastIndexOf("."));
        }

        try
        {
            return new BufferedReader(new FileReader(new File(fileName)));
        }
        catch (FileNotFoundException fnfe)
        {
            throw new GXGeneralException("Source file not found: " + fnfe.getMessage(), fnfe);
        }
    }

    /**
     * Get the object without path and with no suffix, and it returns a reader
     * for it.
     *
     * Note that you have to call the getSourceCode method first to set
     * the object folder and suffix.
     *
     * @param objectName object name with out path and suffix.
     * @return
     */
    public BufferedReader getAnotherSourceCode(String objectName) throws GXGeneralException
    {
        if (m_lastFolder == null || m_lastFolder.trim().equals(""))
        {
            throw new GXGeneralException(RETRIEVER_FIRST_OPERATION, null);
        }

        if (objectName == null || objectName.trim().equals(""))
        {
            throw new GXGeneralException(OBJECT_NAME_EMPTY, null);
        }

        // A blank suffix becomes "", so the name is used as given.
        String suffix = (m_lastSuffix == null || m_lastSuffix.trim().equals("")) ? "" : m_lastSuffix;

        String sourceFileName = m_lastFolder + objectName + suffix;

        //using the other method to get the result
        return getSourceCode(sourceFileName);

    }
}
