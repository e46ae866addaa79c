package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXBusinessActivityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Utility class for Activity Trace Analysis
 *
 *
 */

public class GXTraceAnalysisUtil
{

	/**
	 * Gets the full entity name from a set of entity descriptors
	 * @param entitiesDescriptors
	 * @param application
	 * @return
	 * @throws GXDesignTimeException
	 */
	public static String getNamesFromEntitiesDescriptors(Set<GXIEntityDescriptor> entitiesDescriptors, GXIApplicationContext application) throws GXDesignTimeException
	{
		// Each entry ends with ";", so an empty set gives an empty string and one activity under
		// folder "A" gives "/A/x;".
		StringBuffer entitiesNames = new StringBuffer();

		for (GXIEntityDescriptor desc : entitiesDescriptors)
		{
			StringBuffer entityName = new StringBuffer();

			// Walks from the entity up to the root, so folder names are inserted at the front
			// while the entity's own name is appended.
			while (desc != null)
			{
				if (desc.getEntityType().equals(GXFolderType.instance()))
				{
					// The root contributes only "/", which makes every full name start with a
					// slash.
					if (!application.getRoot().equals(desc))
						{ entityName.insert(0, desc.getName() + "/"); }

					else
						{ entityName.insert(0, "/"); }
				}
				else
				{
					// Only the starting descriptor is a non-folder, so at most one name is
					// appended, before any folder prefix is inserted.
					entityName.append(desc.getName());
				}
				desc = desc.getParent();
			}

			entitiesNames.append(entityName + ";"); // ; is delimiter for each entry in entityName
		}

		return entitiesNames.toString();
	}

	/**
	 * Gets a set of entities descriptors from a set of full names
	 * @param entitiesFullName
	 * @param application
	 * @return
	 */
	public static Set<GXIEntityDescriptor> getEntitiesDescriptorsFromNames(String[] entitiesFullName, GXIApplicationContext application)
	{
		List<GXIEntity> entities = new LinkedList<GXIEntity>();
		// A name that fails to resolve is logged and skipped, so one bad entry does not stop the
		// rest.
		for (String fullName : entitiesFullName)
		{
			try
			{
				GXIEntity entity = getEntityFromFullName(fullName, application);
				// A null result means the path did not match and is dropped without logging.
				if (entity != null) { entities.add(entity); }
			}
			catch (GXDesignTimeException ex)
			{
				GXLog.error(GXTraceAnalysisUtil.class, "Could not find entity for fullname: " + fullName + ". Error is : " + ex.getMessage());
			}
		}
		// A set, so an activity named directly and also reached through its folder appears once.
		Set<GXIEntityDescriptor> descriptors = new HashSet<GXIEntityDescriptor>();
		for (GXIEntity entity : entities)
		{
			// A folder expands to every business activity beneath it; other entity types are
			// ignored.
			if (entity.getDescriptor().getEntityType().equals(GXFolderType.instance()))
			{
				try
				{
					descriptors.addAll(GXEntityUtil.getAllEntityDescriptorsFlat(entity.getDescriptor(), new GXEntityFilter(null, null)
					{
						@Override
						public boolean isValid(GXIEntityDescriptor descriptor)
						{
							return descriptor.getEntityType().equals(GXBusinessActivityType.instance());
						}
					}));
				}
				catch (GXDesignTimeException ex)
				{
					GXLog.exception(GXTraceAnalysisUtil.class, ex, ex.getMessage());
				}
			}
			else if (entity.getDescriptor().getEntityType().equals(GXBusinessActivityType.instance()))
			{
				descriptors.add(entity.getDescriptor());
			}
		}
		return descriptors;
	}

	/**
	 * Gets the entity from its hierarchical name
	 * @param fullName
	 * @param application
	 * @return
	 * @throws GXDesignTimeException
	 */
	public static GXIEntity getEntityFromFullName(String fullName, GXIApplicationContext application) throws GXDesignTimeException
	{
		// A null or empty name also resolves to the root, and the root's entity is returned
		// without a type check.
		if (GXStringUtil.isStringEmpty(fullName) || fullName.equals("/")) // empty name or "/" means the root folder
		{
			return application.getRoot().fetchEntity();
		}

		// A trailing slash marks a folder path; without it the last segment is taken as a business
		// activity.
		boolean lookingForFolder = fullName.endsWith("/");

		// Only one leading slash is stripped, so "//A" leaves an empty first segment that matches
		// no folder.
		if (fullName.startsWith("/")) { fullName = fullName.substring(1, fullName.length()); }

		String[] entityHeirarchy = fullName.split("/");
		GXIFolderEntity folder = (GXIFolderEntity) application.getRoot().fetchEntity();

		// For "A/B/x" this walks folders A and B and leaves x for the activity lookup; for "A/B/"
		// it walks both segments.
		int hierarchyLevel = entityHeirarchy.length - (lookingForFolder ? 0 : 1);

		for (int i = 0; i < hierarchyLevel; i++)
		{
			String entityName = entityHeirarchy[i];
			GXIEntity innerFolder = findEntityByNameAndType(folder, GXFolderType.instance(), entityName);

			if (innerFolder == null)
			{
				// Any missing folder along the path makes the whole lookup return null rather than
				// throw.
				return null;
			}
			folder = (GXIFolderEntity) innerFolder;
		}

		if (lookingForFolder)
		{
			return folder;
		}
		else
		{
			// Looking for business activity
			String activityEntityName = entityHeirarchy[entityHeirarchy.length - 1];
			return findEntityByNameAndType(folder, GXBusinessActivityType.instance(), activityEntityName);
		}
	}

	/**
	 * Returns the first child matching both type and exact, case-sensitive name, or null when none
	 * matches.
	 */
	private static GXIEntity findEntityByNameAndType(GXIFolderEntity folder, GXIEntityType type, String entityName) throws GXDesignTimeException
	{
		for (GXIEntityDescriptor descriptor : folder.getEntities())
		{
			if (descriptor.getEntityType().equals(type) && descriptor.getName().equals(entityName))
			{
				return descriptor.fetchEntity();
			}
		}
		return null;
	}

	/**
	 * Gets the root directory for an application that contains activity trace files.
	 *
	 * @param applicationName Application unique name.
	 * @param serverHomeDir Absolute path of the server home directory.
	 * if this path is specified then the returned result is the absolute application root path;
	 * otherwise, application's relative path.
	 * @return Application's root directory. The returned path is relative to host if
	 * the server's home directory is not specified; otherwise, it is absolute path.
	 */
	public static String getApplicationRoot(String applicationName, String serverHomeDir)
	{
		// Replaces every "<application-name>" placeholder in the default path with the given name.
		String relativePath = GXConsts.HOST_APPLICATION_DEFAULT_PATH.replace("<application-name>", applicationName);
		if (serverHomeDir == null)
		{
			return relativePath;
		}

		return serverHomeDir + File.separator + relativePath;
	}

	/**
	 * Creates a configuration with default arguments. The activity trace files are searched in
	 * the default location of the application.
	 *
	 * @param applicationName The application to be analyzed.
	 * @param serverHomeDir The absolute path of the server's home directory.
	 */
	public static GXActivityAnalysisConfiguration initConfiguration(String applicationName, String serverHomeDir)
	{
		return initConfiguration(applicationName, serverHomeDir, false);
	}

	/**
	 * Creates a configuration with default arguments. The activity trace files
	 * are searched in the default location of the application.
	 *
	 * @param applicationName The application to be analyzed.
	 * @param serverHomeDir The absolute path of the server's home directory.
	 * @param renameTraceFiles Whether the trace files should be renamed.
	 */
	public static GXActivityAnalysisConfiguration initConfiguration(String applicationName, String serverHomeDir, boolean renameTraceFiles)
	{
		GXActivityAnalysisConfiguration configuration = new GXActivityAnalysisConfiguration();

		// An empty entity list selects all activities.
		configuration.setActivityEntities(""); // all activities are included!
		// The output and trace directories are both placed under the same application root.
		configuration.setAnalysisTargetDirectory(getApplicationRoot(applicationName, serverHomeDir) + GXActivityAnalysisConfiguration.DEFAULT_OUTPUT_DIR);
		configuration.setGctFilesPaths(getApplicationRoot(applicationName, serverHomeDir) + GXActivityAnalysisConfiguration.DEFAULT_TRACE_DIR);
		configuration.setLogLevel(GXLog4jLevel.INFO);
		configuration.setRenameTraceFiles(renameTraceFiles);
		return configuration;
	}

	/**
	 * Generates the name of analyzed file.
	 * @param originalName the name of the file
	 * @return a name like "5123456(analyzed).gct".
	 */
	public static String generateAnalyzedFileName(String originalName)
	{
		String gctName = null;
		// Looks for the last "gct" in the name, so "gctx.gct" splits at its extension.
		int indexOfGCTExt = originalName.lastIndexOf("gct");
		// Throws when "gct" is missing (index -1) or is at the very start (index 0), because the
		// end index becomes negative.
		gctName = originalName.substring(0, indexOfGCTExt - 1); // -1 to remove the '.'
		StringBuffer analyzedFileName = new StringBuffer();
		analyzedFileName.append(gctName);
		analyzedFileName.append("(analyzed)");
		analyzedFileName.append(".");
		// For "5123456.gct" this gives "5123456" + "(analyzed)" + "." + "gct"; anything after the
		// last "gct" is kept as well.
		if (indexOfGCTExt > 0) { analyzedFileName.append(originalName.substring(indexOfGCTExt)); }
		return analyzedFileName.toString();
	}
}
