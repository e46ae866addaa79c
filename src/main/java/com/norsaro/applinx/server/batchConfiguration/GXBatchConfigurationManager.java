/*
 * Stores and loads configuration objects as XML files through XStream, and checks each loaded
 * object against a class registered under a configuration id. A single instance is created on the
 * first call to instance, and it builds the serializer pair and the id registry. Reads and
 * listings resolve a location through getFileFromLocation, turn each file into an object with
 * deserializeFile and accept it only through validateObject. Writes resolve through getFile and
 * create any missing parent folders, and relative locations are taken against the server home
 * directory.
 */
package com.norsaro.applinx.server.batchConfiguration;

import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXFileAction;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Manager class for storing and retrieving batch configuration objects using
 * XML serialization.
 *
 */
public class GXBatchConfigurationManager
{

    /**
     * Maps a configuration id to the exact class a stored file must hold; it is filled once by
     * registerClassNamesById.
     */
    private Map<String, Class<?>> m_classByID;

    private XStream m_deserializer;
    private XStream m_serializer;

    private GXBatchConfigurationManager()
    {
        init();
    }

    private static class GXBatchConfigurationManagerHolder
    {

        /**
         * The holder class is loaded only on first access, so construction is lazy, and JVM class
         * initialization runs it exactly once.
         */
        private static final GXBatchConfigurationManager INSTANCE = new GXBatchConfigurationManager();
    }

    public static GXBatchConfigurationManager instance()
    {
        return GXBatchConfigurationManagerHolder.INSTANCE;
    }

    /**
     * Reads a configuration from a given file location and validates the file
     * consists the required class structure, by the given configuration id
     *
     * @param fileLocation
     * @param configurationId
     * @return
     */
    public Serializable readConfiguration(String fileLocation, String configurationId)
    {
        // A null result here covers a null or empty location as well as a file that does not
        // exist.
        File xmlFile = getFileFromLocation(fileLocation);
        if (xmlFile == null)
        {
            return null;
        }

        // Null if the file cannot be read or parsed; validateObject then rejects it.
        Object object = deserializeFile(xmlFile);

        Class<?> desiredClass = m_classByID.get(configurationId);
        if (!validateObject(object, desiredClass))
        {
            return null;
        }

        return (Serializable) object;
    }

    private boolean validateObject(Object object, Class<?> desiredClass)
    {

        // Requires an exact class match, so an object of a subclass of the registered class is
        // rejected too.
        if (object == null || !object.getClass().equals(desiredClass))
        {
            GXLog.error(this, "The stored configuration is not of class " + desiredClass.getName());
            return false;
        }

        return true;
    }

    private Object deserializeFile(File xmlFile)
    {
        Object object;
        FileInputStream fileInputStream = null;
        try
        {

            fileInputStream = new FileInputStream(xmlFile);
            object = m_deserializer.fromXML(fileInputStream);
        }
        catch (Exception ex)
        {
            // Any failure, such as a read error or malformed XML, is logged and returned as null.
            // The finally block still closes the stream.
            GXLog.exception(this, ex, "The given xml file " + xmlFile.getAbsolutePath() + " is corupted or illegal, please choose a different one");
            return null;
        }
        finally
        {
            if (fileInputStream != null)
            {
                try
                {
                    fileInputStream.close();
                }
                catch (IOException ex) 
                {
                	GXLog.exception(this, ex,ex.getMessage());
                }
            }

        }
        return object;
    }

    private File getFileFromLocation(String fileLocation)
    {
        if ((fileLocation == null) || (GXStringUtil.isStringEmpty(fileLocation)))
        {
            return null;
        }
        else
        {
            File xmlFile = null;
            xmlFile = getFile(fileLocation);

            //basic validation
            if (!xmlFile.exists())
            {
                return null;
            }
            return xmlFile;

        }
    }

    private File getFile(String fileLocation)
    {
        File xmlFile;
        if (!GXFileUtil.isAbsoluteFilePath(fileLocation))
        {
            // For example, "batch/trace.xml" resolves to batch/trace.xml under the server home
            // directory, while an absolute path is used as given.
            xmlFile = new File(GXServerContext.instance().getServerHomeDirectory(), fileLocation);
        }
        else
        {
            xmlFile = new File(fileLocation);
        }
        return xmlFile;
    }

    /**
     * Stores a configuration object in a given path.
     *
     * If the given location contain folders that don't exist, they are
     * created.
     *
     * @param configuration
     * @param fileLocation
     */
    public void writeConfiguration(Object configuration, String fileLocation)
    {
        FileOutputStream fileOutputStream = null;
        try
        {
            File targetFile = getFile(fileLocation);
            File parentFile = targetFile.getParentFile();
            // Missing folders are created. If that fails, the method logs and returns without
            // writing, and the finally block finds no open stream.
            if (!parentFile.exists())
            {
                boolean success = parentFile.mkdirs();
                if (!success)
                {
                    GXLog.error(this, "could not create directories in " + parentFile.getAbsolutePath());
                    return;
                }
            }
            fileOutputStream = new FileOutputStream(targetFile);
            // Only FileNotFoundException is caught. Any other exception from the serializer
            // reaches the caller after the stream is closed.
            m_serializer.toXML(configuration, fileOutputStream);

        }
        catch (FileNotFoundException ex)
        {
            GXLog.exception(this, ex, "Couldn't save the configuration in " + fileLocation);
        }
        finally
        {
            if (fileOutputStream != null)
            {
                try
                {
                    fileOutputStream.close();
                }
                catch (IOException ex)
                {
                    GXLog.exception(this, ex, ex.getMessage());
                }
            }
        }
    }

    private void init()
    {
        m_deserializer = GXXStreamFactory.createDeserializer();
        m_serializer = GXXStreamFactory.createSerializer();

        m_classByID = new HashMap<>();
        registerClassNamesById();
    }

    private void registerClassNamesById()
    {
        // This is the only registered id; any other id finds no class in the map.
        m_classByID.put("TraceAnalysisConfiguration", GXActivityAnalysisConfiguration.class);
    }

    public String[] getAllConfigurationFiles(String folderPath, String batchConfigurationId)
    {

        final List<String> returnedFileNames = new LinkedList<>();

        File folder = getFileFromLocation(folderPath);
        if (folder != null)
        {
            final Class<?> desiredClass = m_classByID.get(batchConfigurationId);
            try
            {
                // Every file under the folder and its subfolders is fully deserialized. perform
                // returns true for each file, whether it matched or not.
                GXFileUtil.recursiveActionOnDirectoryContent(folder, new GXFileAction()
                {
                    
                    public boolean perform(File file) throws IOException
                    {
                        Object object = deserializeFile(file);
                        if (validateObject(object, desiredClass))
                        {
                            // Only the bare file name is kept, so matching files with the same
                            // name in different subfolders appear more than once and lose their
                            // folder.
                            returnedFileNames.add(file.getName());
                        }
                        return true;
                    }
                });
            }
            catch (Exception ex)
            {
                // A failure during the walk is logged and the names gathered so far are still
                // returned. A missing folder gives an empty array.
                GXLog.exception(this, ex, ex.getMessage());
            }
        }

        return returnedFileNames.toArray(new String[]
        {
        });
    }

}
