package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXRepositoryConfiguration;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;

import org.apache.log4j.Level;

/**
 * This class allows the import of a gxar or gxz file and its entities to an ApplinX application
 *
 */
public class GXImportExecuter extends GXAbstractRemoteBatchExecuter
{
    /**
     * Placeholder {0} in these messages is filled through MessageFormat with the application name
     * or path.
     */
    public static final String FILE_NOT_FOUND = "The provided file does not exists in location {0}.";
    public static final String GXZ_GIVEN_INSTEAD_OF_GXAR = "The provided file does not contain application configuration.";
    public static final String FILE_NOT_GXZ_NOR_GXAR = "The provided file does not contain application configuration or entities.";
    public static final String FILENAME_IS_MISSING = "No file name was specified.";
    public static final String WRONG_OPERATION = "Set the -o switch to either  x, c, h. r or hr or to leave empty.";
    public static final String APPLICATION_ALREADY_EXISTS = "The {0} application already exists. Enter a different name.";
    public static final String APPLICATION_CANNOT_BE_FOUND = "The {0} application cannot be found.";
    public static final String APPLICATION_IS_READ_ONLY = "The {0} application is read only.";
    public static final String GXAR_GIVEN_INSTEAD_OF_GXZ = "The provided file does not contain entities only.";
    public static final String APPLICATION_WAS_SUCCESSFULLY_IMPORTED = "The {0} application was successfully imported.";
    public static final String ENTITIES_WERE_SUCCESSFULLY_IMPORTED = "The entities were successfully imported to the {0} application.";
    public static final String FILE_NAME_PREFIX = "-f";
    public static final String OPERATION_PREFIX = "-o";

    /**
     * Main - creates the GXImportExecuter object that imports a file to application
     */
    public static void main(String[] args)
    {

        GXLog4J.create(Level.INFO);
        GXImportExecuter executer = new GXImportExecuter();

        try
        {
            executer.execute(args);
        }
        catch (Exception ex)
        {
            GXLog.exception(GXScreenImportExecuter.class, ex, ex.getMessage());
        }
    }

    private GXOperation m_operation;

    /**
     * imports a file to server. If the application exists - replace it. If it does not exists - create a new one.
     * 
     * @see com.norsaro.applinx.server.utilities.GXAbstractRemoteBatchExecuter#run()
     */
    @Override
    protected void run() throws Exception
    {
        GXIApplicationContext context = getServer().getApplicationByName(
                getArgumentValue("-a"));
        // The replace flag is only set when the named application already exists, so h, r, hr or
        // ce on a new name create an application instead of replacing one.
        GXImportRequest importRequest = createImportRequest(context != null);
        // Entities-only (e or x) is checked first; c next; every other valid operation, including
        // h, r, hr and ce, falls through to the combined import.
        if (m_operation.isImportEntitiesOnly())
        {
            importEntities(importRequest, context);
        }
        else if (m_operation.isImportConfigurationAsNewApplication())
        {
            importConfiguration(importRequest, context);
        }
        else
        {
            importConfigurationAndEntities(importRequest, context);
        }
    }

    /**
     * imports configuration and entities to an existing application. If the application does not exist, create a new
     * one.
     * 
     * @param importRequest
     *            - the import request to send to the server.
     * @param context
     *            - the existing application context.
     * @throws GXDesignTimeException
     */

    private void importConfigurationAndEntities(GXImportRequest importRequest, GXIApplicationContext context)
            throws GXDesignTimeException
    {
        GXApplicationDescriptor applicationDescriptor = null;
        GXApplicationHostConfiguration applicationHostConfig = null;
        GXRepositoryConfiguration repositoryConfig = null;
        if (context != null)
        {
            // The existing host configuration is captured before the replace, unless h or hr asked
            // to take the host settings from the file.
            if (!m_operation.isOverrideHost())
            {
                applicationHostConfig = context.getConfiguration().getApplicationHostConfig();
            }
            // The repository configuration is kept only for r or hr; it must be read before
            // replaceApplication overwrites the configuration.
            if (m_operation.isImportToOriginalRepository())
            {
                repositoryConfig = context.getConfiguration().getRepositoryConfig();

            }
            // Passing the existing GUID makes the server replace that application rather than add
            // a second one.
            importRequest.setApplicationGuid(context.getGuid());
            applicationDescriptor = getServer().replaceApplication(importRequest);
        }
        else
        {
            applicationDescriptor = getServer().importApplication(importRequest).getAppDescriptor();
        }
        // A null descriptor skips the success message and both restores without any error being
        // logged.
        if (applicationDescriptor != null)
        {
            // The context is fetched again by GUID because the one passed in describes the
            // application before the replace.
            context = getServer().getApplication(applicationDescriptor.getGuid());
            GXLog.info(this, MessageFormat.format(APPLICATION_WAS_SUCCESSFULLY_IMPORTED,
                    getArgumentValue("-a")));

            // Both captured values are null when the application did not exist, so a newly created
            // application is left as imported.
            if (applicationHostConfig != null)
            {
                revertHostConfiguration(context, applicationHostConfig);

            }
            if (repositoryConfig != null)
            {
                modifyRepositoryConfiguration(context, repositoryConfig);
            }

        }
    }

    /**
     * restores the given repository configuration on the imported application
     * 
     * @param context
     *            - the imported application context
     * @param repositoryConfig
     *            - the original application repository configuration
     */
    private void modifyRepositoryConfiguration(GXIApplicationContext context,
            GXRepositoryConfiguration repositoryConfig)
    {
        // A failure here is logged as a warning and not rethrown, so the import still counts as
        // done.
        try
        {
            GXApplicationConfiguration configuration = context.getConfiguration();
            configuration.setRepositoryConfig(repositoryConfig);
            // The last argument is true here and false in revertHostConfiguration; the two
            // restores differ only in that flag.
            context.updateConfiguration(configuration, null, true);
        }
        catch (GXDesignTimeException e)
        {
            GXLog.warning(this, "could not import gxz to database, application will use gxz as a repository");
        }
    }

    /**
     * imports a configuration to a new application, if the application name already exists, log an error.
     * 
     * @param importRequest
     *            - the import request to send to the server.
     * @param context
     *            - the existing application context.
     * @throws GXDesignTimeException
     */

    private GXIApplicationContext importConfiguration(GXImportRequest importRequest, GXIApplicationContext context)
            throws GXDesignTimeException
    {
        // Operation c never replaces: an existing name is logged as an error and the server is not
        // called.
        if (context == null)
        {
            getServer().importApplication(importRequest);
            // The new context is looked up by name, relying on the request carrying the -a value
            // set in validateArguments.
            context = getServer().getApplicationByName(getArgumentValue("-a"));
            GXLog.info(this,
                    MessageFormat.format(APPLICATION_WAS_SUCCESSFULLY_IMPORTED,
                            getArgumentValue("-a")));

        }
        else
        {
            GXLog.error(this, MessageFormat.format(APPLICATION_ALREADY_EXISTS,
                    getArgumentValue("-a")));
        }
        return context;
    }

    /**
     * imports the given entities to the existing application. If the application does not exist or it is read-only do
     * nothing.
     * 
     * @param importRequest
     *            - the import request to send to the server.
     * @param context
     *            - the existing application context.
     * @throws GXDesignTimeException
     */
    private void importEntities(GXImportRequest importRequest, GXIApplicationContext context)
            throws GXDesignTimeException
    {
        // Entity import needs an existing, writable application; both other cases only log an
        // error and return normally.
        if (context == null)
        {
            GXLog.error(this,
                    MessageFormat.format(APPLICATION_CANNOT_BE_FOUND, getArgumentValue("-a")));

        }
        else if (context.isReadOnly())
        {
            GXLog.error(this,
                    MessageFormat.format(APPLICATION_IS_READ_ONLY, getArgumentValue("-a")));

        }
        else
        {
            context.importEntities(importRequest, null);
            GXLog.info(this, MessageFormat.format(ENTITIES_WERE_SUCCESSFULLY_IMPORTED,
                    getArgumentValue("-a")));

        }
    }

    /**
     * on replace application, revert the host configuration to the existing one
     * 
     * @param context
     *            - the imported application context
     * @param applicationHostConfig
     *            - the original application host configuration
     */
    private void revertHostConfiguration(GXIApplicationContext context,
            GXApplicationHostConfiguration applicationHostConfig)
    {
        try
        {
            // The server-level host configuration is updated before the application configuration
            // points at it.
            getServer().updateHostConfiguration(applicationHostConfig.getHostConfiguration());

            GXApplicationConfiguration configuration = context.getConfiguration();
            configuration.setHostConfig(applicationHostConfig);

            context.updateConfiguration(configuration, null, false);
        }
        catch (GXDesignTimeException e)
        {
            // Errors are logged and swallowed, so a failed host restore does not undo the replace
            // already done.
            GXLog.exception(this, e, e.getMessage());
        }
    }

    /**
     * creates an import request contains the entity details.
     * 
     * @return the created import request
     */
    private GXImportRequest createImportRequest(boolean applicationExists) throws IOException,
            FileNotFoundException
    {
        GXImportRequest importRequest = new GXImportRequest();
        // The whole file is read into memory; validateArguments has already checked that it
        // exists.
        File file = new File(getArgumentValue(FILE_NAME_PREFIX));
        importRequest.setFileContent(GXFileUtil.readEntireStream(new FileInputStream(file)));
        importRequest.setOverwrite(m_operation.isOverwriteEntities());
        importRequest.setReplaceApplication(m_operation.isReplaceApplication() && applicationExists);
        String applicationName = getUserArgumentValue("-a");
        // An empty user value leaves the name unset on the request, so the server applies its own
        // default.
        if (!applicationName.equals(""))
        {
            importRequest.setApplicationName(applicationName);
        }
        return importRequest;
    }

    /**
     * registers the command line arguments of the utility and their descriptions.
     */
    @Override
    protected void init()
    {
        addArgument(FILE_NAME_PREFIX, "The path and name of the gxz/gxar file [required].", "");
        addArgument(OPERATION_PREFIX, "The operation to be performed: x, c, h, r or hr."
                + "\n"
                + "         x - " + "Import entities from a gxz file, override conflicting entities."
                + "\n"
                + "         c - "
                + "Import configuration from a gxar file as a new application."
                + "\n"
                + "         h - " + "When importing, override also the host configuration."
                + "\n"
                + "         r - "
                + "When importing, retain the repository configuration (import the gxz within the gxar, to the currently configured repository)."
                + "\n"
                + "         hr - " + "Perform both 'h' and 'r' operations."
                + "\n"
                + "         "
                + "When not set, entities and/or configuration will be imported to an existing application when one exists, or to a new application.",
                "");

    }

    /* (non-Javadoc)
     * @see com.norsaro.applinx.server.utilities.GXAbstractRemoteBatchExecuter#getScriptDescription()
     */
    @Override
    protected String getScriptDescription()
    {
        return "This program allows you to import an application configuration and repository from a gxar or a gxz file";
    }

    /* 
     * (non-Javadoc)
     * @see com.norsaro.applinx.server.utilities.GXAbstractRemoteBatchExecuter#getScriptFileName()
     */
    @Override
    protected String getScriptFileName()
    {
        return "importapp.bat/sh";
    }

    /**
     * validate that the file name is not null the the file exists on the disk, that valid cases represent the input in
     * the arguments.
     * 
     * @return true if the given arguments are valid; false otherwise
     */
    @Override
    protected boolean validateArguments()
    {

        // Order matters: the file checks run before isValidOperation, and m_operation was built in
        // parseArguments from the same -f value.
        if (GXStringUtil.isStringEmptyWithTrim(getArgumentValue(FILE_NAME_PREFIX)))
        {
            GXLog.error(this, FILENAME_IS_MISSING);
            return false;
        }
        else if (!getArgumentValue(FILE_NAME_PREFIX).endsWith("gxar")
                && !getArgumentValue(FILE_NAME_PREFIX).endsWith("gxz"))
        {

            GXLog.error(this, FILE_NOT_GXZ_NOR_GXAR);
            return false;
        }
        else if (m_operation.isImportApplicationConfiguration()
                && !getArgumentValue(FILE_NAME_PREFIX).endsWith("gxar"))
        {
            GXLog.error(this, GXZ_GIVEN_INSTEAD_OF_GXAR);
            return false;
        }
        File file = new File(getArgumentValue(FILE_NAME_PREFIX));
        if (!file.exists())
        {
            GXLog.error(this, MessageFormat.format(FILE_NOT_FOUND, file.getAbsolutePath()));
            return false;
        }
        if (!m_operation.isValidOperation())
        {
            GXLog.error(this, WRONG_OPERATION);
            return false;
        }
        // With no -o and a gxz file the operation defaults to e, so this only rejects an explicit
        // x given with a gxar.
        if (m_operation.isImportEntitiesOnly() && !getArgumentValue(FILE_NAME_PREFIX).endsWith("gxz"))
        {
            GXLog.error(this, GXAR_GIVEN_INSTEAD_OF_GXZ);
            return false;
        }
        boolean isApplicationNameLegal = validateApplicationName();
        if (m_operation.isImportEntitiesOnly())
        {
            if (!isApplicationNameLegal)
            {
                return false;
            }
        }
        else
        {
            // For configuration imports an illegal or missing name falls back to the file name
            // without extension, e.g. "app.gxar" gives "app".
            if (!isApplicationNameLegal)
            {
                String fileName = GXFileUtil.getFileNameNoExtenstion(getArgumentValue(FILE_NAME_PREFIX));
                getArgument("-a").setValue(fileName);
            }
        }
        return true;
    }

    /**
     * parses the arguments from the command line and creates the operation from them.
     * 
     * @return true if arguments are successfully parsed; false otherwise.
     */
    @Override
    protected boolean parseArguments(String[] args)
    {
        boolean returnValue = super.parseArguments(args);

        // The operation is built even when parsing failed, so empty -o and -f values reach
        // GXOperation.
        m_operation = new GXOperation(getArgumentValue(OPERATION_PREFIX), getArgumentValue(FILE_NAME_PREFIX));
        return returnValue;

    }
}
