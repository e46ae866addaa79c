package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Vector;

/**
 * Root element for the "Composer" content. It holds up to 28 optional child sections, and each one
 * may be null. Only the no-argument constructor gives an element with every child absent.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	/**
	 * Changing this value makes instances written by Java serialization under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 85L;
	
	private ExtendedData_Element m_ExtendedData;
	private Applications_Element m_Applications;
	private FolderItems_Element m_FolderItems;
	private Folders_Element m_Folders;
	private Fields_Element m_Fields;
	private Screens_Element m_Screens;
	private ScreenImageNames_Element m_ScreenImageNames;
	private Paths_Element m_Paths;
	private Services_Element m_Services;
	private Pools_Element m_Pools;
	private ConversionData_Element m_ConversionData;
	private GuiElements_Element m_GuiElements;
	private DBSynchronization_Element m_DBSynchronization;
	private RPCs_Element m_RPCs;
	private PathRecording_Element m_PathRecording;
	private Procedures_Element m_Procedures;
	private ProcedureGroups_Element m_ProcedureGroups;
	private ImportExport_Element m_ImportExport;
	private ConnectionInfoSets_Element m_ConnectionInfoSets;
	private ProgramImport_Element m_ProgramImport;
	private DeleteFail_Element m_DeleteFail;
	private HostTables_Element m_HostTables;
	private BusinessEntities_Element m_BusinessEntities;
	private Namespaces_Element m_Namespaces;
	private DataBases_Element m_DataBases;
	private DBMetadata_Element m_DBMetadata;
	private GenerateBinaryClient_Element m_GenerateBinaryClient;
	private ImportWsdl_Element m_ImportWsdl;
	
	/**
	 * Leaves every child null. clone relies on this empty starting state to skip null children in
	 * its deep branch.
	 */
	public Composer_Element( )
	{
	}
	
	/**
	 * Test-only constructor. Each of the 28 children is present or absent on its own coin flip
	 * from GXRandom, so any of 2^28 presence patterns can come up. A present child is also built
	 * with its own test constructor, so it is filled with random content in the same way.
	 */
	public Composer_Element(boolean isTest)
	{
		// Passing false is rejected, so this constructor can only ever make a randomized instance.
		if (isTest)
		{
			// One shared randomizer is used for all 28 draws. The same sequence from it always
			// gives the same presence pattern.
			GXRandom randomizer = GXRandom.instance();
			if (randomizer.nextBoolean()) m_ExtendedData = new ExtendedData_Element(true);
			if (randomizer.nextBoolean()) m_Applications = new Applications_Element(true);
			if (randomizer.nextBoolean()) m_FolderItems = new FolderItems_Element(true);
			if (randomizer.nextBoolean()) m_Folders = new Folders_Element(true);
			if (randomizer.nextBoolean()) m_Fields = new Fields_Element(true);
			if (randomizer.nextBoolean()) m_Screens = new Screens_Element(true);
			if (randomizer.nextBoolean()) m_ScreenImageNames = new ScreenImageNames_Element(true);
			if (randomizer.nextBoolean()) m_Paths = new Paths_Element(true);
			if (randomizer.nextBoolean()) m_Services = new Services_Element(true);
			if (randomizer.nextBoolean()) m_Pools = new Pools_Element(true);
			if (randomizer.nextBoolean()) m_ConversionData = new ConversionData_Element(true);
			if (randomizer.nextBoolean()) m_GuiElements = new GuiElements_Element(true);
			if (randomizer.nextBoolean()) m_DBSynchronization = new DBSynchronization_Element(true);
			if (randomizer.nextBoolean()) m_RPCs = new RPCs_Element(true);
			if (randomizer.nextBoolean()) m_PathRecording = new PathRecording_Element(true);
			if (randomizer.nextBoolean()) m_Procedures = new Procedures_Element(true);
			if (randomizer.nextBoolean()) m_ProcedureGroups = new ProcedureGroups_Element(true);
			if (randomizer.nextBoolean()) m_ImportExport = new ImportExport_Element(true);
			if (randomizer.nextBoolean()) m_ConnectionInfoSets = new ConnectionInfoSets_Element(true);
			if (randomizer.nextBoolean()) m_ProgramImport = new ProgramImport_Element(true);
			if (randomizer.nextBoolean()) m_DeleteFail = new DeleteFail_Element(true);
			if (randomizer.nextBoolean()) m_HostTables = new HostTables_Element(true);
			if (randomizer.nextBoolean()) m_BusinessEntities = new BusinessEntities_Element(true);
			if (randomizer.nextBoolean()) m_Namespaces = new Namespaces_Element(true);
			if (randomizer.nextBoolean()) m_DataBases = new DataBases_Element(true);
			if (randomizer.nextBoolean()) m_DBMetadata = new DBMetadata_Element(true);
			if (randomizer.nextBoolean()) m_GenerateBinaryClient = new GenerateBinaryClient_Element(true);
			if (randomizer.nextBoolean()) m_ImportWsdl = new ImportWsdl_Element(true);
		}
		else
		{
			// Guards against building a random tree outside tests. Callers who want an empty
			// element use the no-argument constructor.
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
	}
	
	@Override
	public void copyInto(Object otherObj)
	{
		// Every field is written on the target, including nulls, so afterwards the target mirrors
		// this object exactly rather than keeping any values it had before. Each non-null child is
		// deep-cloned, so the target shares no child objects with this one. otherObj must be a
		// Composer_Element or the cast throws ClassCastException; a null target fails with
		// NullPointerException at the first setter.
		Composer_Element element = (Composer_Element) otherObj;
		
		
		if (m_ExtendedData != null)
		{
			element.setExtendedData(m_ExtendedData.clone(true));
		}
		else
		{			
			element.setExtendedData(null);
		}
		
		if (m_Applications != null)
		{
			element.setApplications(m_Applications.clone(true));
		}
		else
		{			
			element.setApplications(null);
		}
		
		if (m_FolderItems != null)
		{
			element.setFolderItems(m_FolderItems.clone(true));
		}
		else
		{			
			element.setFolderItems(null);
		}
		
		if (m_Folders != null)
		{
			element.setFolders(m_Folders.clone(true));
		}
		else
		{			
			element.setFolders(null);
		}
		
		if (m_Fields != null)
		{
			element.setFields(m_Fields.clone(true));
		}
		else
		{			
			element.setFields(null);
		}
		
		if (m_Screens != null)
		{
			element.setScreens(m_Screens.clone(true));
		}
		else
		{			
			element.setScreens(null);
		}
		
		if (m_ScreenImageNames != null)
		{
			element.setScreenImageNames(m_ScreenImageNames.clone(true));
		}
		else
		{			
			element.setScreenImageNames(null);
		}
		
		if (m_Paths != null)
		{
			element.setPaths(m_Paths.clone(true));
		}
		else
		{			
			element.setPaths(null);
		}
		
		if (m_Services != null)
		{
			element.setServices(m_Services.clone(true));
		}
		else
		{			
			element.setServices(null);
		}
		
		if (m_Pools != null)
		{
			element.setPools(m_Pools.clone(true));
		}
		else
		{			
			element.setPools(null);
		}
		
		if (m_ConversionData != null)
		{
			element.setConversionData(m_ConversionData.clone(true));
		}
		else
		{			
			element.setConversionData(null);
		}
		
		if (m_GuiElements != null)
		{
			element.setGuiElements(m_GuiElements.clone(true));
		}
		else
		{			
			element.setGuiElements(null);
		}
		
		if (m_DBSynchronization != null)
		{
			element.setDBSynchronization(m_DBSynchronization.clone(true));
		}
		else
		{			
			element.setDBSynchronization(null);
		}
		
		if (m_RPCs != null)
		{
			element.setRPCs(m_RPCs.clone(true));
		}
		else
		{			
			element.setRPCs(null);
		}
		
		if (m_PathRecording != null)
		{
			element.setPathRecording(m_PathRecording.clone(true));
		}
		else
		{			
			element.setPathRecording(null);
		}
		
		if (m_Procedures != null)
		{
			element.setProcedures(m_Procedures.clone(true));
		}
		else
		{			
			element.setProcedures(null);
		}
		
		if (m_ProcedureGroups != null)
		{
			element.setProcedureGroups(m_ProcedureGroups.clone(true));
		}
		else
		{			
			element.setProcedureGroups(null);
		}
		
		if (m_ImportExport != null)
		{
			element.setImportExport(m_ImportExport.clone(true));
		}
		else
		{			
			element.setImportExport(null);
		}
		
		if (m_ConnectionInfoSets != null)
		{
			element.setConnectionInfoSets(m_ConnectionInfoSets.clone(true));
		}
		else
		{			
			element.setConnectionInfoSets(null);
		}
		
		if (m_ProgramImport != null)
		{
			element.setProgramImport(m_ProgramImport.clone(true));
		}
		else
		{			
			element.setProgramImport(null);
		}
		
		if (m_DeleteFail != null)
		{
			element.setDeleteFail(m_DeleteFail.clone(true));
		}
		else
		{			
			element.setDeleteFail(null);
		}
		
		if (m_HostTables != null)
		{
			element.setHostTables(m_HostTables.clone(true));
		}
		else
		{			
			element.setHostTables(null);
		}
		
		if (m_BusinessEntities != null)
		{
			element.setBusinessEntities(m_BusinessEntities.clone(true));
		}
		else
		{			
			element.setBusinessEntities(null);
		}
		
		if (m_Namespaces != null)
		{
			element.setNamespaces(m_Namespaces.clone(true));
		}
		else
		{			
			element.setNamespaces(null);
		}
		
		if (m_DataBases != null)
		{
			element.setDataBases(m_DataBases.clone(true));
		}
		else
		{			
			element.setDataBases(null);
		}
		
		if (m_DBMetadata != null)
		{
			element.setDBMetadata(m_DBMetadata.clone(true));
		}
		else
		{			
			element.setDBMetadata(null);
		}
		
		if (m_GenerateBinaryClient != null)
		{
			element.setGenerateBinaryClient(m_GenerateBinaryClient.clone(true));
		}
		else
		{			
			element.setGenerateBinaryClient(null);
		}
		
		if (m_ImportWsdl != null)
		{
			element.setImportWsdl(m_ImportWsdl.clone(true));
		}
		else
		{			
			element.setImportWsdl(null);
		}
		
	}
	
	/**
	 * Returns a new Composer_Element; this object is never changed. Unlike copyInto, this method
	 * can do either a deep or a shallow copy, chosen by isDeep.
	 */
	public Composer_Element clone(boolean isDeep)
	{
		Composer_Element element = new Composer_Element();
		
		
		// With isDeep true, each non-null child is cloned with clone(true), so nested objects are
		// copied all the way down. A null child is skipped because the new element already starts
		// with every field null. With isDeep false, the same child instances are shared, so a
		// change made through either element's children shows in both.
		if (isDeep)
		{
			if (m_ExtendedData != null)
			{
				element.setExtendedData(m_ExtendedData.clone(true));
			}
		}
		else
		{
			// Shallow branch: the reference is copied as is, null included, so no null check is
			// needed here.
			element.setExtendedData(m_ExtendedData);
		}
			
		
		if (isDeep)
		{
			if (m_Applications != null)
			{
				element.setApplications(m_Applications.clone(true));
			}
		}
		else
		{
			element.setApplications(m_Applications);
		}
			
		
		if (isDeep)
		{
			if (m_FolderItems != null)
			{
				element.setFolderItems(m_FolderItems.clone(true));
			}
		}
		else
		{
			element.setFolderItems(m_FolderItems);
		}
			
		
		if (isDeep)
		{
			if (m_Folders != null)
			{
				element.setFolders(m_Folders.clone(true));
			}
		}
		else
		{
			element.setFolders(m_Folders);
		}
			
		
		if (isDeep)
		{
			if (m_Fields != null)
			{
				element.setFields(m_Fields.clone(true));
			}
		}
		else
		{
			element.setFields(m_Fields);
		}
			
		
		if (isDeep)
		{
			if (m_Screens != null)
			{
				element.setScreens(m_Screens.clone(true));
			}
		}
		else
		{
			element.setScreens(m_Screens);
		}
			
		
		if (isDeep)
		{
			if (m_ScreenImageNames != null)
			{
				element.setScreenImageNames(m_ScreenImageNames.clone(true));
			}
		}
		else
		{
			element.setScreenImageNames(m_ScreenImageNames);
		}
			
		
		if (isDeep)
		{
			if (m_Paths != null)
			{
				element.setPaths(m_Paths.clone(true));
			}
		}
		else
		{
			element.setPaths(m_Paths);
		}
			
		
		if (isDeep)
		{
			if (m_Services != null)
			{
				element.setServices(m_Services.clone(true));
			}
		}
		else
		{
			element.setServices(m_Services);
		}
			
		
		if (isDeep)
		{
			if (m_Pools != null)
			{
				element.setPools(m_Pools.clone(true));
			}
		}
		else
		{
			element.setPools(m_Pools);
		}
			
		
		if (isDeep)
		{
			if (m_ConversionData != null)
			{
				element.setConversionData(m_ConversionData.clone(true));
			}
		}
		else
		{
			element.setConversionData(m_ConversionData);
		}
			
		
		if (isDeep)
		{
			if (m_GuiElements != null)
			{
				element.setGuiElements(m_GuiElements.clone(true));
			}
		}
		else
		{
			element.setGuiElements(m_GuiElements);
		}
			
		
		if (isDeep)
		{
			if (m_DBSynchronization != null)
			{
				element.setDBSynchronization(m_DBSynchronization.clone(true));
			}
		}
		else
		{
			element.setDBSynchronization(m_DBSynchronization);
		}
			
		
		if (isDeep)
		{
			if (m_RPCs != null)
			{
				element.setRPCs(m_RPCs.clone(true));
			}
		}
		else
		{
			element.setRPCs(m_RPCs);
		}
			
		
		if (isDeep)
		{
			if (m_PathRecording != null)
			{
				element.setPathRecording(m_PathRecording.clone(true));
			}
		}
		else
		{
			element.setPathRecording(m_PathRecording);
		}
			
		
		if (isDeep)
		{
			if (m_Procedures != null)
			{
				element.setProcedures(m_Procedures.clone(true));
			}
		}
		else
		{
			element.setProcedures(m_Procedures);
		}
			
		
		if (isDeep)
		{
			if (m_ProcedureGroups != null)
			{
				element.setProcedureGroups(m_ProcedureGroups.clone(true));
			}
		}
		else
		{
			element.setProcedureGroups(m_ProcedureGroups);
		}
			
		
		if (isDeep)
		{
			if (m_ImportExport != null)
			{
				element.setImportExport(m_ImportExport.clone(true));
			}
		}
		else
		{
			element.setImportExport(m_ImportExport);
		}
			
		
		if (isDeep)
		{
			if (m_ConnectionInfoSets != null)
			{
				element.setConnectionInfoSets(m_ConnectionInfoSets.clone(true));
			}
		}
		else
		{
			element.setConnectionInfoSets(m_ConnectionInfoSets);
		}
			
		
		if (isDeep)
		{
			if (m_ProgramImport != null)
			{
				element.setProgramImport(m_ProgramImport.clone(true));
			}
		}
		else
		{
			element.setProgramImport(m_ProgramImport);
		}
			
		
		if (isDeep)
		{
			if (m_DeleteFail != null)
			{
				element.setDeleteFail(m_DeleteFail.clone(true));
			}
		}
		else
		{
			element.setDeleteFail(m_DeleteFail);
		}
			
		
		if (isDeep)
		{
			if (m_HostTables != null)
			{
				element.setHostTables(m_HostTables.clone(true));
			}
		}
		else
		{
			element.setHostTables(m_HostTables);
		}
			
		
		if (isDeep)
		{
			if (m_BusinessEntities != null)
			{
				element.setBusinessEntities(m_BusinessEntities.clone(true));
			}
		}
		else
		{
			element.setBusinessEntities(m_BusinessEntities);
		}
			
		
		if (isDeep)
		{
			if (m_Namespaces != null)
			{
				element.setNamespaces(m_Namespaces.clone(true));
			}
		}
		else
		{
			element.setNamespaces(m_Namespaces);
		}
			
		
		if (isDeep)
		{
			if (m_DataBases != null)
			{
				element.setDataBases(m_DataBases.clone(true));
			}
		}
		else
		{
			element.setDataBases(m_DataBases);
		}
			
		
		if (isDeep)
		{
			if (m_DBMetadata != null)
			{
				element.setDBMetadata(m_DBMetadata.clone(true));
			}
		}
		else
		{
			element.setDBMetadata(m_DBMetadata);
		}
			
		
		if (isDeep)
		{
			if (m_GenerateBinaryClient != null)
			{
				element.setGenerateBinaryClient(m_GenerateBinaryClient.clone(true));
			}
		}
		else
		{
			element.setGenerateBinaryClient(m_GenerateBinaryClient);
		}
			
		
		if (isDeep)
		{
			if (m_ImportWsdl != null)
			{
				element.setImportWsdl(m_ImportWsdl.clone(true));
			}
		}
		else
		{
			element.setImportWsdl(m_ImportWsdl);
		}
			
		
		// For a deep clone, the returned element and this one share no child objects.
		return element;
		
	}
	
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		
		// Children are written one by one in a fixed order, each under its own element name. Each
		// child, null or not, is passed to the handler, so the handler decides what a missing
		// child produces in the output. Renaming one of these strings changes the element name in
		// the written output.
		serializationHandler.writeChildObject("ExtendedData", m_ExtendedData);
		serializationHandler.writeChildObject("Applications", m_Applications);
		serializationHandler.writeChildObject("FolderItems", m_FolderItems);
		serializationHandler.writeChildObject("Folders", m_Folders);
		serializationHandler.writeChildObject("Fields", m_Fields);
		serializationHandler.writeChildObject("Screens", m_Screens);
		serializationHandler.writeChildObject("ScreenImageNames", m_ScreenImageNames);
		serializationHandler.writeChildObject("Paths", m_Paths);
		serializationHandler.writeChildObject("Services", m_Services);
		serializationHandler.writeChildObject("Pools", m_Pools);
		serializationHandler.writeChildObject("ConversionData", m_ConversionData);
		serializationHandler.writeChildObject("GuiElements", m_GuiElements);
		serializationHandler.writeChildObject("DBSynchronization", m_DBSynchronization);
		serializationHandler.writeChildObject("RPCs", m_RPCs);
		serializationHandler.writeChildObject("PathRecording", m_PathRecording);
		serializationHandler.writeChildObject("Procedures", m_Procedures);
		serializationHandler.writeChildObject("ProcedureGroups", m_ProcedureGroups);
		serializationHandler.writeChildObject("ImportExport", m_ImportExport);
		serializationHandler.writeChildObject("ConnectionInfoSets", m_ConnectionInfoSets);
		serializationHandler.writeChildObject("ProgramImport", m_ProgramImport);
		serializationHandler.writeChildObject("DeleteFail", m_DeleteFail);
		serializationHandler.writeChildObject("HostTables", m_HostTables);
		serializationHandler.writeChildObject("BusinessEntities", m_BusinessEntities);
		serializationHandler.writeChildObject("Namespaces", m_Namespaces);
		serializationHandler.writeChildObject("DataBases", m_DataBases);
		serializationHandler.writeChildObject("DBMetadata", m_DBMetadata);
		serializationHandler.writeChildObject("GenerateBinaryClient", m_GenerateBinaryClient);
		serializationHandler.writeChildObject("ImportWsdl", m_ImportWsdl);
	}

	/**
	 * Class-level name for this element. It is the same for every instance and differs from the
	 * Java class name.
	 */
	private static String m__classname = "Composer";
	/**
	 * Built once when the class is loaded and only appended to in the static block below. It holds
	 * java.lang.reflect.Method objects as raw Vector entries.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	// Content getters, looked up by name, in serialization order
	static
	{
		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getExtendedData"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getApplications"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getFolderItems"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getFolders"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getFields"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getScreens"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getScreenImageNames"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getPaths"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getServices"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getPools"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getConversionData"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getGuiElements"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getDBSynchronization"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getRPCs"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getPathRecording"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getProcedures"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getProcedureGroups"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getImportExport"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getConnectionInfoSets"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getProgramImport"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getDeleteFail"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getHostTables"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getBusinessEntities"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getNamespaces"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getDataBases"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getDBMetadata"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getGenerateBinaryClient"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Composer_Element.class.getMethod("getImportWsdl"));
		}
		catch (Exception e)
		{
		}

		
	}
}
