/*
 * Holds the root of an XML-bound data tree: up to 28 optional child elements, each null until a
 * setter, an add method, readObjectData or the test constructor fills it. writeObjectData and
 * readObjectData move the children under fixed tag names in one shared order, and toString and the
 * static getter list follow that order too. clone and copyInto duplicate the tree, shallow or
 * deep. The other public methods forward to the child containers: add-style calls create a missing
 * child first, get, remove and count calls treat a missing child as empty, and keyed lookups scan
 * a list for the first match.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;


/**
 * Every child is optional, and the copy, serialization and display methods each handle the 28
 * fields one by one in the same order. A new child therefore needs a field plus a matching entry
 * in the test constructor, copyInto, clone, writeObjectData, readObjectData, the static getter
 * list and toString. Any of those places that lacks the entry silently leaves that child out of
 * its result, for example a copy that loses it or an outline that never prints it.
 */
public class Composer_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	/**
	 * Java serialization stores this value with each serialized instance and compares it on
	 * reading. Changing it makes objects written under the old value fail to load with an
	 * InvalidClassException, even if the fields are unchanged.
	 */
	private static final long serialVersionUID = 85L;
	
	/**
	 * Each child field stays null until assigned, and null means the child is absent. Every get,
	 * list, count and remove helper below checks for that null before forwarding, and returns
	 * null, an empty enumeration, 0 or does nothing when it is found. The add helpers instead
	 * replace a null with a new empty child and keep using that same instance on later calls.
	 */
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
	 * Leaves every child null. clone builds its copy on this constructor and then sets only the
	 * children it copies, so a child absent here stays absent in the copy.
	 */
	public Composer_Element( )
	{
	}
	
	/**
	 * Builds a randomly populated instance for tests. Passing false is rejected with an exception
	 * rather than yielding an empty element, so code that wants an empty element must use the
	 * no-argument constructor instead.
	 */
	public Composer_Element(boolean isTest)
	{
		if (isTest)
		{
			// One shared generator draws a separate boolean for each child, in field order, so any
			// subset of the 28 children, from none to all of them, can come out present. Each
			// present child is built through its own test constructor with true, which fills that
			// child's content in turn, so the whole tree is random down its depth.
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
			// Reached only when isTest is false, so the flag must be true for this constructor to
			// return at all; no field has been set at this point.
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
	}
	
	/**
	 * Overwrites every child of the target with a deep clone of this instance's child, or with
	 * null where this child is absent, so afterwards the target mirrors this tree child by child.
	 * otherObj must be a Composer_Element, or the cast throws ClassCastException; a null target
	 * gets through the cast and then fails with NullPointerException on the first setter call.
	 */
	@Override
	public void copyInto(Object otherObj)
	{
		Composer_Element element = (Composer_Element) otherObj;
		
		
		// Each present child is copied with clone(true) whatever the caller wants, so copyInto
		// always asks for deep copies; there is no shallow mode here, unlike clone(boolean).
		if (m_ExtendedData != null)
		{
			element.setExtendedData(m_ExtendedData.clone(true));
		}
		else
		{			
			// The explicit null in each else branch matters: without it a child the target already
			// had would survive the copy, leaving the target with a subtree that this instance
			// does not have and that writeObjectData would then emit.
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
	 * Returns a new element. With isDeep true each present child is replaced by its own
	 * clone(true); with isDeep false the new element points at the very same child objects, so
	 * changes made through either element's children then show in both.
	 */
	public Composer_Element clone(boolean isDeep)
	{
		// Starts from all-null children, so the deep branches need no else: an absent child is
		// already null in the copy, and only present children are touched.
		Composer_Element element = new Composer_Element();
		
		
		// Every child repeats this two-way choice. Example: with isDeep false and m_Folders
		// holding three folders, the copy's getFolderCount() is 3, and removeFolderAt(0) on the
		// copy leaves this instance with two folders as well, because both share one
		// Folders_Element.
		if (isDeep)
		{
			if (m_ExtendedData != null)
			{
				element.setExtendedData(m_ExtendedData.clone(true));
			}
		}
		else
		{
			// The shallow branch copies the reference as it is, null included, so no null check is
			// needed; an absent child simply stays absent in the copy.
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
			
		
		return element;
		
	}
	
	/**
	 * Writes the 28 children as child objects under fixed tag names. Null fields are handed to the
	 * handler unchanged, so how an absent child appears in the output is decided by the handler,
	 * not here.
	 */
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		
		// The order and names of these calls must stay in step with readObjectData, which requests
		// the same tag strings in the same sequence, and with the static getter list; a tag
		// renamed here but not there leaves the two sides asking for different names.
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
	 * Element name reported by ___get_XmlElementName. toString prints the same word as a literal
	 * rather than reading this field, so renaming the element means changing both places.
	 */
	private static String m__classname = "Composer";
	/**
	 * Reflection handles for the child getters, filled once when the class is initialised and only
	 * read afterwards through ___getContentGetMethods. Their order is the order of the addElement
	 * calls in the static block below, which matches the field order and the serialization order.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	// Content getters, looked up by name, in serialization order
	static
	{
		try
		{
			// getMethod finds only public methods by exact name and an empty parameter list. If it
			// throws, the empty catch skips the entry, so renaming a getter drops it from the list
			// without any error and every later entry moves up one place.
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

	/**
	 * Replaces all 28 children with what the handler returns for each tag, in the same order
	 * writeObjectData wrote them. Every field is assigned, so a child present before the call is
	 * overwritten by whatever the handler returns for its tag, and each result is cast to the
	 * class passed alongside the tag name.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// The class argument and the cast name the same type on each line; if the handler returned
		// an object of another type, the cast would throw ClassCastException and the remaining
		// children would not be read.
		m_ExtendedData = (ExtendedData_Element)deserializationHandler.readChildObject("ExtendedData", ExtendedData_Element.class);
		m_Applications = (Applications_Element)deserializationHandler.readChildObject("Applications", Applications_Element.class);
		m_FolderItems = (FolderItems_Element)deserializationHandler.readChildObject("FolderItems", FolderItems_Element.class);
		m_Folders = (Folders_Element)deserializationHandler.readChildObject("Folders", Folders_Element.class);
		m_Fields = (Fields_Element)deserializationHandler.readChildObject("Fields", Fields_Element.class);
		m_Screens = (Screens_Element)deserializationHandler.readChildObject("Screens", Screens_Element.class);
		m_ScreenImageNames = (ScreenImageNames_Element)deserializationHandler.readChildObject("ScreenImageNames", ScreenImageNames_Element.class);
		m_Paths = (Paths_Element)deserializationHandler.readChildObject("Paths", Paths_Element.class);
		m_Services = (Services_Element)deserializationHandler.readChildObject("Services", Services_Element.class);
		m_Pools = (Pools_Element)deserializationHandler.readChildObject("Pools", Pools_Element.class);
		m_ConversionData = (ConversionData_Element)deserializationHandler.readChildObject("ConversionData", ConversionData_Element.class);
		m_GuiElements = (GuiElements_Element)deserializationHandler.readChildObject("GuiElements", GuiElements_Element.class);
		m_DBSynchronization = (DBSynchronization_Element)deserializationHandler.readChildObject("DBSynchronization", DBSynchronization_Element.class);
		m_RPCs = (RPCs_Element)deserializationHandler.readChildObject("RPCs", RPCs_Element.class);
		m_PathRecording = (PathRecording_Element)deserializationHandler.readChildObject("PathRecording", PathRecording_Element.class);
		m_Procedures = (Procedures_Element)deserializationHandler.readChildObject("Procedures", Procedures_Element.class);
		m_ProcedureGroups = (ProcedureGroups_Element)deserializationHandler.readChildObject("ProcedureGroups", ProcedureGroups_Element.class);
		m_ImportExport = (ImportExport_Element)deserializationHandler.readChildObject("ImportExport", ImportExport_Element.class);
		m_ConnectionInfoSets = (ConnectionInfoSets_Element)deserializationHandler.readChildObject("ConnectionInfoSets", ConnectionInfoSets_Element.class);
		m_ProgramImport = (ProgramImport_Element)deserializationHandler.readChildObject("ProgramImport", ProgramImport_Element.class);
		m_DeleteFail = (DeleteFail_Element)deserializationHandler.readChildObject("DeleteFail", DeleteFail_Element.class);
		m_HostTables = (HostTables_Element)deserializationHandler.readChildObject("HostTables", HostTables_Element.class);
		m_BusinessEntities = (BusinessEntities_Element)deserializationHandler.readChildObject("BusinessEntities", BusinessEntities_Element.class);
		m_Namespaces = (Namespaces_Element)deserializationHandler.readChildObject("Namespaces", Namespaces_Element.class);
		m_DataBases = (DataBases_Element)deserializationHandler.readChildObject("DataBases", DataBases_Element.class);
		m_DBMetadata = (DBMetadata_Element)deserializationHandler.readChildObject("DBMetadata", DBMetadata_Element.class);
		m_GenerateBinaryClient = (GenerateBinaryClient_Element)deserializationHandler.readChildObject("GenerateBinaryClient", GenerateBinaryClient_Element.class);
		m_ImportWsdl = (ImportWsdl_Element)deserializationHandler.readChildObject("ImportWsdl", ImportWsdl_Element.class);
	}

	/**
	 * Produces an indented outline: depth tabs, the word Composer and a newline, then each present
	 * child's toString at depth plus one, in field order, while absent children add nothing.
	 * Example: depth 1 gives one tab before Composer and passes 2 to every child.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Composer" + "\n");
		 // Incremented once here, after the header line is written, so the header uses the
		 // caller's depth and every child is rendered with one more level.
		 depth++;
		 
		// Each getter is called twice, once for the null test and once to render; with the plain
		// field getters of this class both calls return the same child object.
		if (getExtendedData() != null)
			stringBuf.append(getExtendedData().toString(depth));
		if (getApplications() != null)
			stringBuf.append(getApplications().toString(depth));
		if (getFolderItems() != null)
			stringBuf.append(getFolderItems().toString(depth));
		if (getFolders() != null)
			stringBuf.append(getFolders().toString(depth));
		if (getFields() != null)
			stringBuf.append(getFields().toString(depth));
		if (getScreens() != null)
			stringBuf.append(getScreens().toString(depth));
		if (getScreenImageNames() != null)
			stringBuf.append(getScreenImageNames().toString(depth));
		if (getPaths() != null)
			stringBuf.append(getPaths().toString(depth));
		if (getServices() != null)
			stringBuf.append(getServices().toString(depth));
		if (getPools() != null)
			stringBuf.append(getPools().toString(depth));
		if (getConversionData() != null)
			stringBuf.append(getConversionData().toString(depth));
		if (getGuiElements() != null)
			stringBuf.append(getGuiElements().toString(depth));
		if (getDBSynchronization() != null)
			stringBuf.append(getDBSynchronization().toString(depth));
		if (getRPCs() != null)
			stringBuf.append(getRPCs().toString(depth));
		if (getPathRecording() != null)
			stringBuf.append(getPathRecording().toString(depth));
		if (getProcedures() != null)
			stringBuf.append(getProcedures().toString(depth));
		if (getProcedureGroups() != null)
			stringBuf.append(getProcedureGroups().toString(depth));
		if (getImportExport() != null)
			stringBuf.append(getImportExport().toString(depth));
		if (getConnectionInfoSets() != null)
			stringBuf.append(getConnectionInfoSets().toString(depth));
		if (getProgramImport() != null)
			stringBuf.append(getProgramImport().toString(depth));
		if (getDeleteFail() != null)
			stringBuf.append(getDeleteFail().toString(depth));
		if (getHostTables() != null)
			stringBuf.append(getHostTables().toString(depth));
		if (getBusinessEntities() != null)
			stringBuf.append(getBusinessEntities().toString(depth));
		if (getNamespaces() != null)
			stringBuf.append(getNamespaces().toString(depth));
		if (getDataBases() != null)
			stringBuf.append(getDataBases().toString(depth));
		if (getDBMetadata() != null)
			stringBuf.append(getDBMetadata().toString(depth));
		if (getGenerateBinaryClient() != null)
			stringBuf.append(getGenerateBinaryClient().toString(depth));
		if (getImportWsdl() != null)
			stringBuf.append(getImportWsdl().toString(depth));
		return stringBuf.toString();
	}

	/**
	 * Replaces the child outright; passing null removes ExtendedData. The element passed in is
	 * stored, not copied, so later changes made through the caller's reference show up here too.
	 */
	public void setExtendedData(ExtendedData_Element ExtendedData)
	{
		m_ExtendedData = ExtendedData;

	}

	public ExtendedData_Element getExtendedData()
	{
		return m_ExtendedData;
		
	}

	/**
	 * Creates an empty ExtendedData_Element only when none is present and otherwise returns the
	 * existing one, so repeated calls yield the same instance; the attribute helpers below rely on
	 * it.
	 */
	public ExtendedData_Element addExtendedData()
	{
		if (getExtendedData() == null)
			setExtendedData(new ExtendedData_Element());
		return m_ExtendedData;
		
	}

	/**
	 * Attribute setters go through addExtendedData, so setting any ExtendedData attribute first
	 * creates the child if it is absent, and the child is then present for writeObjectData.
	 */
	public void setExtendedDataOldId(String OldId)
	{
		addExtendedData().setOldId(OldId);
	}

	/**
	 * Even this read goes through addExtendedData, so calling it on an element without
	 * ExtendedData creates an empty child as a side effect. From then on getExtendedData() is
	 * non-null and writeObjectData passes that child to the handler; the value returned is
	 * whatever a fresh ExtendedData_Element holds.
	 */
	public String getExtendedDataOldId()
	{
		return addExtendedData().getOldId();
	}

	public void setExtendedDataDbVersion(int DbVersion)
	{
		addExtendedData().setDbVersion(DbVersion);
	}

	/**
	 * Same creating read as the other ExtendedData getters; code that must not add the child
	 * should test getExtendedData() for null before calling any of these attribute getters.
	 */
	public int getExtendedDataDbVersion()
	{
		return addExtendedData().getDbVersion();
	}

	public void setExtendedDataScreenWidth(int ScreenWidth)
	{
		addExtendedData().setScreenWidth(ScreenWidth);
	}

	public int getExtendedDataScreenWidth()
	{
		return addExtendedData().getScreenWidth();
	}

	public void setExtendedDataTableVersion(int TableVersion)
	{
		addExtendedData().setTableVersion(TableVersion);
	}

	public int getExtendedDataTableVersion()
	{
		return addExtendedData().getTableVersion();
	}

	public void setExtendedDataFolderIndex(int FolderIndex)
	{
		addExtendedData().setFolderIndex(FolderIndex);
	}

	public int getExtendedDataFolderIndex()
	{
		return addExtendedData().getFolderIndex();
	}

	public void setExtendedDataServerVersion(String ServerVersion)
	{
		addExtendedData().setServerVersion(ServerVersion);
	}

	public String getExtendedDataServerVersion()
	{
		return addExtendedData().getServerVersion();
	}

	public void setExtendedDataRequestGuid(String RequestGuid)
	{
		addExtendedData().setRequestGuid(RequestGuid);
	}

	public String getExtendedDataRequestGuid()
	{
		return addExtendedData().getRequestGuid();
	}

	public void setExtendedDataResponseType(int ResponseType)
	{
		addExtendedData().setResponseType(ResponseType);
	}

	public int getExtendedDataResponseType()
	{
		return addExtendedData().getResponseType();
	}

	public void setApplications(Applications_Element Applications)
	{
		m_Applications = Applications;

	}

	public Applications_Element getApplications()
	{
		return m_Applications;
		
	}

	/**
	 * Lazily creates the Applications container. The set, insert and add helpers below call it,
	 * while the read and remove helpers use getApplications and leave a missing container missing.
	 */
	public Applications_Element addApplications()
	{
		if (getApplications() == null)
			setApplications(new Applications_Element());
		return m_Applications;
		
	}

	public Enumeration getApplication_List()
	{
		Applications_Element Applications = getApplications();
		// A missing container yields an enumeration over a new empty Vector, so callers can loop
		// without a null check and simply get zero iterations.
		return Applications != null ? Applications.getApplication_List() : new java.util.Vector().elements(); 
	}

	public Application_Element getApplicationAt(int index)
	{	
		Applications_Element Applications = getApplications();
		// Returns null when the container is absent; with a container present, what happens for an
		// out-of-range index is decided by Applications_Element.getApplicationAt.
		return Applications != null ? Applications.getApplicationAt(index) : null; 
	}

	public void removeApplicationAt(int index)
	{
		Applications_Element Applications = getApplications();
		// No container means nothing to remove, so the call does nothing instead of creating a
		// container just to remove from it.
		if(Applications != null)
			Applications.removeApplicationAt(index);
	}

	public void removeAllApplication()
	{
		Applications_Element Applications = getApplications();
		if (Applications != null)
			Applications.removeAllApplication();
	}

	public void setApplicationAt(int index, Application_Element Application)
	{
		// Creates the container when absent and then delegates; the index rules, including what an
		// index beyond the current size does, belong to Applications_Element.
		addApplications().setApplicationAt(index, Application);
	}

	public void insertApplicationAt(int index, Application_Element Application)
	{
		addApplications().insertApplicationAt(index, Application);
	}

	public int addApplication(Application_Element Application)
	{
		// Returns whatever position Applications_Element.addApplication reports for the added
		// element, after making sure the container exists.
		return addApplications().addApplication(Application);
	}

	public int getApplicationCount()
	{
		Applications_Element Applications = getApplications();
		// Counts 0 when the container is absent, consistent with the empty enumeration from
		// getApplication_List.
		return Applications != null ? Applications.getApplicationCount() : 0; 
	}

	public void setFolderItems(FolderItems_Element FolderItems)
	{
		m_FolderItems = FolderItems;

	}

	public FolderItems_Element getFolderItems()
	{
		return m_FolderItems;
		
	}

	public FolderItems_Element addFolderItems()
	{
		if (getFolderItems() == null)
			setFolderItems(new FolderItems_Element());
		return m_FolderItems;
		
	}

	/**
	 * The list members of FolderItems are Info elements, hence the FolderItems prefix on these
	 * helpers. They manage the top-level FolderItems child only, which is separate from the
	 * FolderItems reached through ImportExport or through DeleteFail and Referencing further down.
	 */
	public Enumeration getFolderItemsInfo_List()
	{
		FolderItems_Element FolderItems = getFolderItems();
		return FolderItems != null ? FolderItems.getInfo_List() : new java.util.Vector().elements(); 
	}

	public Info_Element getFolderItemsInfoAt(int index)
	{	
		FolderItems_Element FolderItems = getFolderItems();
		return FolderItems != null ? FolderItems.getInfoAt(index) : null; 
	}

	public void removeFolderItemsInfoAt(int index)
	{
		FolderItems_Element FolderItems = getFolderItems();
		if(FolderItems != null)
			FolderItems.removeInfoAt(index);
	}

	public void removeAllFolderItemsInfo()
	{
		FolderItems_Element FolderItems = getFolderItems();
		if (FolderItems != null)
			FolderItems.removeAllInfo();
	}

	public void setFolderItemsInfoAt(int index, Info_Element Info)
	{
		addFolderItems().setInfoAt(index, Info);
	}

	public void insertFolderItemsInfoAt(int index, Info_Element Info)
	{
		addFolderItems().insertInfoAt(index, Info);
	}

	public int addFolderItemsInfo(Info_Element Info)
	{
		return addFolderItems().addInfo(Info);
	}

	public int getFolderItemsInfoCount()
	{
		FolderItems_Element FolderItems = getFolderItems();
		return FolderItems != null ? FolderItems.getInfoCount() : 0; 
	}

	/**
	 * Stores the given container, replacing any earlier one together with every folder it held;
	 * null removes all folders at once.
	 */
	public void setFolders(Folders_Element Folders)
	{
		m_Folders = Folders;

	}

	public Folders_Element getFolders()
	{
		return m_Folders;
		
	}

	/**
	 * Creates the Folders container on first need and keeps it afterwards. The keyed lookups below
	 * never call it, so a failed lookup on an element without Folders leaves the container
	 * missing.
	 */
	public Folders_Element addFolders()
	{
		if (getFolders() == null)
			setFolders(new Folders_Element());
		return m_Folders;
		
	}

	public Enumeration getFolder_List()
	{
		Folders_Element Folders = getFolders();
		return Folders != null ? Folders.getFolder_List() : new java.util.Vector().elements(); 
	}

	public Folder_Element getFolderAt(int index)
	{	
		Folders_Element Folders = getFolders();
		return Folders != null ? Folders.getFolderAt(index) : null; 
	}

	public void removeFolderAt(int index)
	{
		Folders_Element Folders = getFolders();
		if(Folders != null)
			Folders.removeFolderAt(index);
	}

	public void removeAllFolder()
	{
		Folders_Element Folders = getFolders();
		if (Folders != null)
			Folders.removeAllFolder();
	}

	public void setFolderAt(int index, Folder_Element Folder)
	{
		addFolders().setFolderAt(index, Folder);
	}

	public void insertFolderAt(int index, Folder_Element Folder)
	{
		addFolders().insertFolderAt(index, Folder);
	}

	public int addFolder(Folder_Element Folder)
	{
		return addFolders().addFolder(Folder);
	}

	public int getFolderCount()
	{
		Folders_Element Folders = getFolders();
		return Folders != null ? Folders.getFolderCount() : 0; 
	}

	/**
	 * Resolves the key to a position with getIndexOfFolderById and then fetches that position,
	 * returning null when the scan reports -1, either because no folder matches or because there
	 * is no Folders container.
	 */
	public Folder_Element getFolderById(int key)
	{
		int i = getIndexOfFolderById(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	/**
	 * Linear scan of the folder enumeration returning the position of the first folder whose Id
	 * equals key, or -1. An absent container gives an empty enumeration and so -1. Example: Ids 4,
	 * 9, 9 with key 9 give 1, and the second 9 is never reached.
	 */
	public int getIndexOfFolderById(int key)
	{
		Enumeration elements = getFolder_List();
		// Starts at -1 and is increased before each comparison, so the first element is compared
		// at position 0 and the returned value is exactly that element's position in the list.
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			if(Folder.getId() == key)
				return i;
		}
		return -1;
	}

	/**
	 * Removes only the first folder with this Id; with duplicate Ids a second call is needed for
	 * the next one. The scan completes before removeFolderAt runs, so the list is not changed
	 * while it is being enumerated.
	 */
	public void removeFolderById(int key)
	{
		int i = getIndexOfFolderById(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByName(String key)
	{
		int i = getIndexOfFolderByName(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	/**
	 * Case-sensitive: key is passed to equals on the folder's name, so a null key matches no
	 * folder, while a folder whose getName() returned null would make this call throw
	 * NullPointerException. Example: names Main and main with key main return 1.
	 */
	public int getIndexOfFolderByName(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			if(Folder.getName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByName(String key)
	{
		int i = getIndexOfFolderByName(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByNameIgnoreCase(String key)
	{
		int i = getIndexOfFolderByNameIgnoreCase(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	/**
	 * Same scan using equalsIgnoreCase. With names Main and main, the key MAIN returns 0, the
	 * first of the two, and only that folder is returned or removed by the wrapper methods.
	 */
	public int getIndexOfFolderByNameIgnoreCase(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			if(Folder.getName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByNameIgnoreCase(String key)
	{
		int i = getIndexOfFolderByNameIgnoreCase(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByGuid(String key)
	{
		int i = getIndexOfFolderByGuid(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	/**
	 * Matches on the exact Guid string, so two Guids that differ only in letter case are different
	 * here; the IgnoreCase variant below relaxes that.
	 */
	public int getIndexOfFolderByGuid(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			if(Folder.getGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByGuid(String key)
	{
		int i = getIndexOfFolderByGuid(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public Folder_Element getFolderByGuidIgnoreCase(String key)
	{
		int i = getIndexOfFolderByGuidIgnoreCase(key);
		if(i >= 0)
			return getFolderAt(i);
		return null;
	}

	public int getIndexOfFolderByGuidIgnoreCase(String key)
	{
		Enumeration elements = getFolder_List();
		int i = -1;
		while(elements.hasMoreElements())
		{
			i++;
			Folder_Element Folder = (Folder_Element)elements.nextElement();
			if(Folder.getGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeFolderByGuidIgnoreCase(String key)
	{
		int i = getIndexOfFolderByGuidIgnoreCase(key);
		if(i >= 0)
			removeFolderAt(i);
	}
	public void setFields(Fields_Element Fields)
	{
		m_Fields = Fields;

	}

	public Fields_Element getFields()
	{
		return m_Fields;
		
	}

	public Fields_Element addFields()
	{
		if (getFields() == null)
			setFields(new Fields_Element());
		return m_Fields;
		
	}

	/**
	 * Fields are exposed with a Fields prefix, while the list members are Field elements. No keyed
	 * lookups exist for fields in this class, so finding one by value means scanning this
	 * enumeration yourself.
	 */
	public Enumeration getFieldsField_List()
	{
		Fields_Element Fields = getFields();
		return Fields != null ? Fields.getField_List() : new java.util.Vector().elements(); 
	}

	public Field_Element getFieldsFieldAt(int index)
	{	
		Fields_Element Fields = getFields();
		return Fields != null ? Fields.getFieldAt(index) : null; 
	}

	public void removeFieldsFieldAt(int index)
	{
		Fields_Element Fields = getFields();
		if(Fields != null)
			Fields.removeFieldAt(index);
	}

	public void removeAllFieldsField()
	{
		Fields_Element Fields = getFields();
		if (Fields != null)
			Fields.removeAllField();
	}

	public void setFieldsFieldAt(int index, Field_Element Field)
	{
		addFields().setFieldAt(index, Field);
	}

	public void insertFieldsFieldAt(int index, Field_Element Field)
	{
		addFields().insertFieldAt(index, Field);
	}

	public int addFieldsField(Field_Element Field)
	{
		return addFields().addField(Field);
	}

	public int getFieldsFieldCount()
	{
		Fields_Element Fields = getFields();
		return Fields != null ? Fields.getFieldCount() : 0; 
	}

	public void setScreens(Screens_Element Screens)
	{
		m_Screens = Screens;

	}

	public Screens_Element getScreens()
	{
		return m_Screens;
		
	}

	/**
	 * Lazily creates the Screens container for the set, insert and add helpers. Every keyed lookup
	 * below reads through getScreen_List and never creates it.
	 */
	public Screens_Element addScreens()
	{
		if (getScreens() == null)
			setScreens(new Screens_Element());
		return m_Screens;
		
	}

	public Enumeration getScreen_List()
	{
		Screens_Element Screens = getScreens();
		return Screens != null ? Screens.getScreen_List() : new java.util.Vector().elements(); 
	}

	public Screen_Element getScreenAt(int index)
	{	
		Screens_Element Screens = getScreens();
		return Screens != null ? Screens.getScreenAt(index) : null; 
	}

	public void removeScreenAt(int index)
	{
		Screens_Element Screens = getScreens();
		if(Screens != null)
			Screens.removeScreenAt(index);
	}

	public void removeAllScreen()
	{
		Screens_Element Screens = getScreens();
		if (Screens != null)
			Screens.removeAllScreen();
	}

	public void setScreenAt(int index, Screen_Element Screen)
	{
		addScreens().setScreenAt(index, Screen);
	}

	public void insertScreenAt(int index, Screen_Element Screen)
	{
		addScreens().insertScreenAt(index, Screen);
	}

	public int addScreen(Screen_Element Screen)
	{
		return addScreens().addScreen(Screen);
	}

	public int getScreenCount()
	{
		Screens_Element Screens = getScreens();
		return Screens != null ? Screens.getScreenCount() : 0; 
	}

	/**
	 * Two steps: the index scan, then getScreenAt for the found position, so null means either
	 * that no screen matched or that no Screens container exists.
	 */
	public Screen_Element getScreenById(int key)
	{
		int i = getIndexOfScreenById(key);
		if(i >= 0)
			return getScreenAt(i);
		return null;
	}

	/**
	 * Linear scan by numeric Id returning the first match's position or -1. Example: Ids 2, 5 with
	 * key 5: index becomes 0 for Id 2, no match, then 1 for Id 5, which is returned.
	 */
	public int getIndexOfScreenById(int key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getId() == key)
				return index;
		}
		return -1;
	}

	/**
	 * Removes at most one screen, the first with this Id; duplicate Ids need repeated calls, and
	 * an unknown Id changes nothing.
	 */
	public void removeScreenById(int key)
	{
		int index = getIndexOfScreenById(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByName(String key)
	{
		int index = getIndexOfScreenByName(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * Compares with the screen name as the receiver of equals, so each visited screen's name must
	 * be non-null for the call to run through, and a null key simply never matches.
	 */
	public int getIndexOfScreenByName(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByName(String key)
	{
		int index = getIndexOfScreenByName(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByNameIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByNameIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByNameIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByGuid(String key)
	{
		int index = getIndexOfScreenByGuid(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByGuid(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByGuid(String key)
	{
		int index = getIndexOfScreenByGuid(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByGuidIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByGuidIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByGuidIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	/**
	 * Matches screens on the first-field Id exposed by Screen_Element.getVTParmsFirstFieldId; like
	 * the other keyed lookups it stops at the first screen holding that value.
	 */
	public Screen_Element getScreenByVTParmsFirstFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldId(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldId(int key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldId() == key)
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldId(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldName(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	/**
	 * The first-field name lookups compare with equals here and equalsIgnoreCase in the variant
	 * below; either way each visited screen must return a non-null string for the comparison to
	 * run.
	 */
	public int getIndexOfScreenByVTParmsFirstFieldName(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldName(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuid(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldGuid(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuid(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsFirstFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsFirstFieldGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	/**
	 * The last-field lookups mirror the first-field ones but read the VTParmsLastField values from
	 * each screen, with the same first-match and -1 rules.
	 */
	public Screen_Element getScreenByVTParmsLastFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldId(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldId(int key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldId() == key)
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldId(int key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldId(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldName(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldName(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldName().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldName(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldName(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldNameIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuid(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldGuid(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldGuid(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuid(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByVTParmsLastFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getVTParmsLastFieldGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldGuidIgnoreCase(String key)
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	/**
	 * Keyed on the string returned by getScreenImageScreenID, compared exactly; the IgnoreCase
	 * variant below is the one to use when the letter case of the ID may differ.
	 */
	public Screen_Element getScreenByScreenImageScreenID(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenID(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByScreenImageScreenID(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getScreenImageScreenID().equals(key))
				return index;
		}
		return -1;
	}

	/**
	 * Like the other remove-by-key helpers, finds the position first and removes only when it is 0
	 * or more, so an unknown ID leaves the screens untouched.
	 */
	public void removeScreenByScreenImageScreenID(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenID(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	public Screen_Element getScreenByScreenImageScreenIDIgnoreCase(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenIDIgnoreCase(key);

		if (index >= 0)
			return getScreenAt(index);
		return null;
	}

	public int getIndexOfScreenByScreenImageScreenIDIgnoreCase(String key)
	{
		Enumeration children = getScreen_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Screen_Element child = (Screen_Element)children.nextElement();

			if (child.getScreenImageScreenID().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removeScreenByScreenImageScreenIDIgnoreCase(String key)
	{
		int index = getIndexOfScreenByScreenImageScreenIDIgnoreCase(key);

		if (index >= 0)
			removeScreenAt(index);
	}

	/**
	 * Stores the container as given; passing null drops all image names at once.
	 */
	public void setScreenImageNames(ScreenImageNames_Element ScreenImageNames)
	{
		m_ScreenImageNames = ScreenImageNames;
	}

	public ScreenImageNames_Element getScreenImageNames()
	{
		return m_ScreenImageNames;
	}

	/**
	 * Creates the container only when it is missing; the helpers below that add or replace entries
	 * depend on this, while reads never trigger it.
	 */
	public ScreenImageNames_Element addScreenImageNames()
	{
		if (getScreenImageNames()==null)
			setScreenImageNames(new ScreenImageNames_Element());
		return m_ScreenImageNames;
	}

	public Enumeration getImageName_List()
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		// Falls back to a fresh empty Vector's enumeration, so an absent container reads as an
		// empty list rather than null.
		return (parent != null) ? parent.getImageName_List() : (new Vector()).elements();
	}

	public ImageName_Element getImageNameAt(int index)
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		return (parent != null) ? parent.getImageNameAt(index) : null;
	}

	public void removeImageNameAt(int index)
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		if (parent != null)
			parent.removeImageNameAt(index);
	}

	public void removeAllImageName()
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		if (parent != null)
			parent.removeAllImageName();
	}

	public void setImageNameAt(int index, ImageName_Element ImageName)
	{
		addScreenImageNames().setImageNameAt(index, ImageName);
	}

	public void insertImageNameAt(int index, ImageName_Element ImageName)
	{
		addScreenImageNames().insertImageNameAt(index, ImageName);
	}

	public int addImageName(ImageName_Element ImageName)
	{
		return addScreenImageNames().addImageName(ImageName);
	}

	public int getImageNameCount()
	{
		ScreenImageNames_Element parent = getScreenImageNames();
		// Zero for an absent container, consistent with getImageName_List.
		return (parent != null) ? parent.getImageNameCount() : 0;
	}

	public void setPaths(Paths_Element Paths)
	{
		m_Paths = Paths;
	}

	public Paths_Element getPaths()
	{
		return m_Paths;
	}

	public Paths_Element addPaths()
	{
		if (getPaths()==null)
			setPaths(new Paths_Element());
		return m_Paths;
	}

	public Enumeration getPath_List()
	{
		Paths_Element parent = getPaths();
		return (parent != null) ? parent.getPath_List() : (new Vector()).elements();
	}

	public Path_Element getPathAt(int index)
	{
		Paths_Element parent = getPaths();
		return (parent != null) ? parent.getPathAt(index) : null;
	}

	public void removePathAt(int index)
	{
		Paths_Element parent = getPaths();
		if (parent != null)
			parent.removePathAt(index);
	}

	public void removeAllPath()
	{
		Paths_Element parent = getPaths();
		if (parent != null)
			parent.removeAllPath();
	}

	public void setPathAt(int index, Path_Element Path)
	{
		addPaths().setPathAt(index, Path);
	}

	public void insertPathAt(int index, Path_Element Path)
	{
		addPaths().insertPathAt(index, Path);
	}

	public int addPath(Path_Element Path)
	{
		return addPaths().addPath(Path);
	}

	public int getPathCount()
	{
		Paths_Element parent = getPaths();
		return (parent != null) ? parent.getPathCount() : 0;
	}

	/**
	 * Position lookup then indexed fetch; null covers both no match and no Paths container.
	 */
	public Path_Element getPathById(int key)
	{
		int index = getIndexOfPathById(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	/**
	 * First Path whose Id equals key, by linear scan from position 0; -1 when none matches or the
	 * container is absent. Example: Ids 7, 3 with key 3 give 1.
	 */
	public int getIndexOfPathById(int key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getId() == key)
				return index;
		}
		return -1;
	}

	public void removePathById(int key)
	{
		int index = getIndexOfPathById(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByName(String key)
	{
		int index = getIndexOfPathByName(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	public int getIndexOfPathByName(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getName().equals(key))
				return index;
		}
		return -1;
	}

	public void removePathByName(String key)
	{
		int index = getIndexOfPathByName(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByNameIgnoreCase(String key)
	{
		int index = getIndexOfPathByNameIgnoreCase(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	/**
	 * Case-insensitive name match; with names Login and LOGIN the key login returns 0, and only
	 * that first path is returned or removed by the wrappers.
	 */
	public int getIndexOfPathByNameIgnoreCase(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getName().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removePathByNameIgnoreCase(String key)
	{
		int index = getIndexOfPathByNameIgnoreCase(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByGuid(String key)
	{
		int index = getIndexOfPathByGuid(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	public int getIndexOfPathByGuid(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getGuid().equals(key))
				return index;
		}
		return -1;
	}

	public void removePathByGuid(String key)
	{
		int index = getIndexOfPathByGuid(key);

		if (index >= 0)
			removePathAt(index);
	}

	public Path_Element getPathByGuidIgnoreCase(String key)
	{
		int index = getIndexOfPathByGuidIgnoreCase(key);

		if (index >= 0)
			return getPathAt(index);
		return null;
	}

	public int getIndexOfPathByGuidIgnoreCase(String key)
	{
		Enumeration children = getPath_List();

		int index = -1;

		while (children.hasMoreElements())
		{
			index++;
			Path_Element child = (Path_Element)children.nextElement();

			if (child.getGuid().equalsIgnoreCase(key))
				return index;
		}
		return -1;
	}

	public void removePathByGuidIgnoreCase(String key)
	{
		int index = getIndexOfPathByGuidIgnoreCase(key);

		if (index >= 0)
			removePathAt(index);
	}

	/**
	 * Replaces the Services container. The element passed in is kept as it is, so callers holding
	 * it still see later changes made through this instance.
	 */
	public void setServices(Services_Element Services)
	{
		m_Services = Services;
	}

	public Services_Element getServices()
	{
		return m_Services;
	}

	public Services_Element addServices()
	{
		if (getServices()==null)
			setServices(new Services_Element());
		return m_Services;
	}

	/**
	 * Unlike most keyed helpers here, the IsDefault lookup is delegated to Services_Element
	 * itself, so its matching rule lives there; this wrapper only supplies null when the container
	 * is absent.
	 */
	public Service_Element getServiceByIsDefault(boolean key)
	{
		Services_Element parent = getServices();
		return (parent != null) ? parent.getServiceByIsDefault(key) : null;
	}

	public int getIndexOfServiceByIsDefault(boolean key)
	{
		Services_Element parent = getServices();
		// -1 when there is no Services container, the same not-found value the local scans below
		// use.
		return (parent != null) ? parent.getIndexOfServiceByIsDefault(key) : -1;
	}

	public void removeServiceByIsDefault(boolean key)
	{
		Services_Element parent = getServices();
		if (parent != null)
			parent.removeServiceByIsDefault(key);
	}

	/**
	 * HostName lookups are also delegated to Services_Element; the Id, Name, Guid and Pool-related
	 * keys are instead scanned in this class.
	 */
	public Service_Element getServiceByHostName(String key)
	{
		Services_Element parent = getServices();
		return (parent != null) ? parent.getServiceByHostName(key) : null;
	}

	/**
	 * For the <code>Services</code> association, get the index of element
	 * <code>Service</code> by key, or -1 if there is none.
	 * 
	 * @param HostName
	 *            value of key <code>String</code> <code>HostName</code>
	 * @return index of element <code>Service</code>
	 */
	public int getIndexOfServiceByHostName(String HostName) {
		// Delegates to Services_Element when the container exists and falls back to -1 otherwise,
		// matching the contract of the local scans.
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getIndexOfServiceByHostName(HostName);
		}

		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param HostName
	 *            value of key <code>String</code> <code>HostName</code>
	 */
	public void removeServiceByHostName(String HostName) {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeServiceByHostName(HostName);
		}

	}

	public Service_Element getServiceByHostNameIgnoreCase(
			String HostNameIgnoreCase) {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getServiceByHostNameIgnoreCase(HostNameIgnoreCase);
		}

		return null;
	}

	public int getIndexOfServiceByHostNameIgnoreCase(
			String HostNameIgnoreCase) {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services
					.getIndexOfServiceByHostNameIgnoreCase(HostNameIgnoreCase);
		}

		return -1;
	}

	public void removeServiceByHostNameIgnoreCase(String HostNameIgnoreCase) {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeServiceByHostNameIgnoreCase(HostNameIgnoreCase);
		}

	}

	/**
	 * For the <code>Services</code> association, get an enumeration on all
	 * elements <code>Service</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>Service</code>
	 */
	public Enumeration getService_List() {
		Services_Element Services = getServices();

		if (Services != null) {
			// Returns the container's own enumeration when Services exists, otherwise a new empty
			// Vector's enumeration, so the scans below run zero times on an element without
			// services.
			return Services.getService_List();
		}

		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceAt(int Index) {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getServiceAt(Index);
		}

		return null;
	}

	/**
	 * For the <code>Services</code> association, remove the element
	 * <code>Service</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removeServiceAt(int Index) {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeServiceAt(Index);
		}

	}

	/**
	 * For the <code>Services</code> association, remove all elements
	 * <code>Service</code>.
	 */
	public void removeAllService() {
		Services_Element Services = getServices();

		if (Services != null) {
			Services.removeAllService();
		}

	}

	/**
	 * For the <code>Services</code> association, set the specified element
	 * <code>Service</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is set
	 * @param Service
	 *            element to set
	 */
	public void setServiceAt(int Index, Service_Element Service) {
		Services_Element Services = addServices();

		// addServices has created the container if needed, so setting a service never fails for
		// lack of a container; the index rules are those of Services_Element.setServiceAt.
		Services.setServiceAt(Index, Service);
	}

	/**
	 * For the <code>Services</code> association, inserts the specified element
	 * <code>Service</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is inserted
	 * @param Service
	 *            element to insert
	 */
	public void insertServiceAt(int Index, Service_Element Service) {
		Services_Element Services = addServices();

		Services.insertServiceAt(Index, Service);
	}

	/**
	 * For the <code>Services</code> association, add as last element to the
	 * sequence of elements, the specified element <code>Service</code>.
	 * 
	 * @param Service
	 *            Element to add
	 * @return Index of added element
	 */
	public int addService(Service_Element Service) {
		Services_Element Services = addServices();

		// The returned position comes straight from Services_Element.addService.
		return Services.addService(Service);
	}

	/**
	 * For the <code>Services</code> association, get the number of element
	 * <code>Service</code>.
	 * 
	 * @return number of element <code>Service</code>
	 */
	public int getServiceCount() {
		Services_Element Services = getServices();

		if (Services != null) {
			return Services.getServiceCount();
		}

		return 0;
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param Id
	 *            value of key <code>%int%</code> <code>Id</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceById(int Id) {
		// Combines getIndexOfServiceById with getServiceAt; a negative position means not found
		// and maps to null.
		int index = getIndexOfServiceById(Id);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given Id, or -1.
	 */
	public int getIndexOfServiceById(int Id) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		// Pre-incremented counter: after the first nextElement it is 0, so a match on the third
		// service returns 2, and -1 survives only when nothing matched.
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getId() == Id) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param Id
	 *            value of key <code>%int%</code> <code>Id</code>
	 */
	public void removeServiceById(int Id) {
		int index = getIndexOfServiceById(Id);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param Name
	 *            value of key <code>String</code> <code>Name</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByName(String Name) {
		int index = getIndexOfServiceByName(Name);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given Name, or -1.
	 */
	public int getIndexOfServiceByName(String Name) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			// Exact, case-sensitive name comparison with the service name as receiver; a null Name
			// argument never matches and the scan then returns -1.
			if (Service.getName().equals(Name)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param Name
	 *            value of key <code>String</code> <code>Name</code>
	 */
	public void removeServiceByName(String Name) {
		int index = getIndexOfServiceByName(Name);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	public Service_Element getServiceByNameIgnoreCase(String NameIgnoreCase) {
		int index = getIndexOfServiceByNameIgnoreCase(NameIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	public int getIndexOfServiceByNameIgnoreCase(String NameIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			// equalsIgnoreCase treats Mail and MAIL as equal; among several matches the earliest
			// position wins.
			if (Service.getName().equalsIgnoreCase(NameIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	public void removeServiceByNameIgnoreCase(String NameIgnoreCase) {
		int index = getIndexOfServiceByNameIgnoreCase(NameIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param Guid
	 *            value of key <code>String</code> <code>Guid</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByGuid(String Guid) {
		int index = getIndexOfServiceByGuid(Guid);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given Guid, or -1.
	 */
	public int getIndexOfServiceByGuid(String Guid) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getGuid().equals(Guid)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param Guid
	 *            value of key <code>String</code> <code>Guid</code>
	 */
	public void removeServiceByGuid(String Guid) {
		int index = getIndexOfServiceByGuid(Guid);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	public Service_Element getServiceByGuidIgnoreCase(String GuidIgnoreCase) {
		int index = getIndexOfServiceByGuidIgnoreCase(GuidIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	public int getIndexOfServiceByGuidIgnoreCase(String GuidIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getGuid().equalsIgnoreCase(GuidIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	public void removeServiceByGuidIgnoreCase(String GuidIgnoreCase) {
		int index = getIndexOfServiceByGuidIgnoreCase(GuidIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolId
	 *            value of key <code>%int%</code> <code>PoolId</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolId(int PoolId) {
		int index = getIndexOfServiceByPoolId(PoolId);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given PoolId, or -1.
	 */
	public int getIndexOfServiceByPoolId(int PoolId) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			// Matches on the service's PoolId with ==, so the comparison is exact. Several
			// services can share a PoolId, and only the first of them is found or removed.
			if (Service.getPoolId() == PoolId) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolId
	 *            value of key <code>%int%</code> <code>PoolId</code>
	 */
	public void removeServiceByPoolId(int PoolId) {
		int index = getIndexOfServiceByPoolId(PoolId);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolName
	 *            value of key <code>String</code> <code>PoolName</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolName(String PoolName) {
		int index = getIndexOfServiceByPoolName(PoolName);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given PoolName, or -1.
	 */
	public int getIndexOfServiceByPoolName(String PoolName) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			// PoolName is compared exactly with the service's value as receiver; if getPoolName()
			// returned null for a visited service, this comparison would throw
			// NullPointerException before later services are checked.
			if (Service.getPoolName().equals(PoolName)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolName
	 *            value of key <code>String</code> <code>PoolName</code>
	 */
	public void removeServiceByPoolName(String PoolName) {
		int index = getIndexOfServiceByPoolName(PoolName);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	public Service_Element getServiceByPoolNameIgnoreCase(
			String PoolNameIgnoreCase) {
		int index = getIndexOfServiceByPoolNameIgnoreCase(PoolNameIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	public int getIndexOfServiceByPoolNameIgnoreCase(
			String PoolNameIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolName().equalsIgnoreCase(PoolNameIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	public void removeServiceByPoolNameIgnoreCase(String PoolNameIgnoreCase) {
		int index = getIndexOfServiceByPoolNameIgnoreCase(PoolNameIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolGuid
	 *            value of key <code>String</code> <code>PoolGuid</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolGuid(String PoolGuid) {
		int index = getIndexOfServiceByPoolGuid(PoolGuid);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given PoolGuid, or -1.
	 */
	public int getIndexOfServiceByPoolGuid(String PoolGuid) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolGuid().equals(PoolGuid)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolGuid
	 *            value of key <code>String</code> <code>PoolGuid</code>
	 */
	public void removeServiceByPoolGuid(String PoolGuid) {
		int index = getIndexOfServiceByPoolGuid(PoolGuid);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	public Service_Element getServiceByPoolGuidIgnoreCase(
			String PoolGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolGuidIgnoreCase(PoolGuidIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	public int getIndexOfServiceByPoolGuidIgnoreCase(
			String PoolGuidIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolGuid().equalsIgnoreCase(PoolGuidIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	public void removeServiceByPoolGuidIgnoreCase(String PoolGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolGuidIgnoreCase(PoolGuidIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolConnectionInfoSetCoreId
	 *            value of key <code>%int%</code>
	 *            <code>PoolConnectionInfoSetCoreId</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreId(
			int PoolConnectionInfoSetCoreId) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreId(PoolConnectionInfoSetCoreId);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given
	 * PoolConnectionInfoSetCoreId, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreId(
			int PoolConnectionInfoSetCoreId) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			// Compares the PoolConnectionInfoSetCoreId value that Service_Element exposes
			// directly; the first service with an equal value is the one returned.
			if (Service.getPoolConnectionInfoSetCoreId() == PoolConnectionInfoSetCoreId) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolConnectionInfoSetCoreId
	 *            value of key <code>%int%</code>
	 *            <code>PoolConnectionInfoSetCoreId</code>
	 */
	public void removeServiceByPoolConnectionInfoSetCoreId(
			int PoolConnectionInfoSetCoreId) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreId(PoolConnectionInfoSetCoreId);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolConnectionInfoSetCoreName
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreName</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreName(
			String PoolConnectionInfoSetCoreName) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreName(PoolConnectionInfoSetCoreName);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given
	 * PoolConnectionInfoSetCoreName, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreName(
			String PoolConnectionInfoSetCoreName) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			// Exact match on the service's PoolConnectionInfoSetCoreName; the IgnoreCase variant
			// below differs only in the comparison used.
			if (Service.getPoolConnectionInfoSetCoreName().equals(
					PoolConnectionInfoSetCoreName)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolConnectionInfoSetCoreName
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreName</code>
	 */
	public void removeServiceByPoolConnectionInfoSetCoreName(
			String PoolConnectionInfoSetCoreName) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreName(PoolConnectionInfoSetCoreName);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	public Service_Element getServiceByPoolConnectionInfoSetCoreNameIgnoreCase(
			String PoolConnectionInfoSetCoreNameIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(PoolConnectionInfoSetCoreNameIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	public int getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(
			String PoolConnectionInfoSetCoreNameIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreName().equalsIgnoreCase(
					PoolConnectionInfoSetCoreNameIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	public void removeServiceByPoolConnectionInfoSetCoreNameIgnoreCase(
			String PoolConnectionInfoSetCoreNameIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreNameIgnoreCase(PoolConnectionInfoSetCoreNameIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Services</code> association, get the element
	 * <code>Service</code> identified by key.
	 * 
	 * @param PoolConnectionInfoSetCoreGuid
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreGuid</code>
	 * @return element <code>Service</code>
	 */
	public Service_Element getServiceByPoolConnectionInfoSetCoreGuid(
			String PoolConnectionInfoSetCoreGuid) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuid(PoolConnectionInfoSetCoreGuid);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	/**
	 * Index of the first <code>Service</code> with the given
	 * PoolConnectionInfoSetCoreGuid, or -1.
	 */
	public int getIndexOfServiceByPoolConnectionInfoSetCoreGuid(
			String PoolConnectionInfoSetCoreGuid) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreGuid().equals(
					PoolConnectionInfoSetCoreGuid)) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * For the <code>Services</code> association, remove element
	 * <code>Service</code> by key.
	 * 
	 * @param PoolConnectionInfoSetCoreGuid
	 *            value of key <code>String</code>
	 *            <code>PoolConnectionInfoSetCoreGuid</code>
	 */
	public void removeServiceByPoolConnectionInfoSetCoreGuid(
			String PoolConnectionInfoSetCoreGuid) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuid(PoolConnectionInfoSetCoreGuid);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	public Service_Element getServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(
			String PoolConnectionInfoSetCoreGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(PoolConnectionInfoSetCoreGuidIgnoreCase);
		if (index >= 0) {
			return getServiceAt(index);
		}
		return null;
	}

	public int getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(
			String PoolConnectionInfoSetCoreGuidIgnoreCase) {
		Enumeration enumeration = getService_List();
		Service_Element Service = null;
		int index = -1;
		while (enumeration.hasMoreElements()) {
			index++;
			Service = (Service_Element) enumeration.nextElement();
			if (Service.getPoolConnectionInfoSetCoreGuid().equalsIgnoreCase(
					PoolConnectionInfoSetCoreGuidIgnoreCase)) {
				return index;
			}
		}
		return -1;
	}

	public void removeServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(
			String PoolConnectionInfoSetCoreGuidIgnoreCase) {
		int index = getIndexOfServiceByPoolConnectionInfoSetCoreGuidIgnoreCase(PoolConnectionInfoSetCoreGuidIgnoreCase);
		if (index >= 0) {
			removeServiceAt(index);
		}
	}

	/**
	 * For the <code>Pools</code> association, set the element
	 * <code>Pools</code>.
	 * 
	 * @param Pools
	 *            element <code>Pools</code> to set
	 */
	public void setPools(Pools_Element Pools) {
		m_Pools = Pools;
	}

	/**
	 * For the <code>Pools</code> association, get the element
	 * <code>Pools</code>.
	 * 
	 * @return element <code>Pools</code>
	 */
	public Pools_Element getPools() {
		return m_Pools;
	}

	/**
	 * For the <code>Pools</code> association, get the element
	 * <code>Pools</code>, creating it first if it is absent.
	 * 
	 * @return element <code>Pools</code>
	 */
	public Pools_Element addPools() {
		// Creates the Pools container on demand; among the Pool helpers only set, insert and add
		// call this.
		if (getPools() == null) {
			setPools(new Pools_Element());
		}
		return m_Pools;
	}

	/**
	 * For the <code>Pools/Pool</code> association, get an enumeration on all
	 * elements <code>Pool</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>Pool</code>
	 */
	public Enumeration getPoolsPool_List() {
		// Pool helpers carry a Pools prefix; this class offers no keyed lookups for pools, only
		// index-based access and the full enumeration.
		Pools_Element Pools = getPools();

		if (Pools != null) {
			return Pools.getPool_List();
		}

		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>Pools/Pool</code> association, get the element
	 * <code>Pool</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>Pool</code>
	 */
	public Pool_Element getPoolsPoolAt(int Index) {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			return Pools.getPoolAt(Index);
		}

		return null;
	}

	/**
	 * For the <code>Pools/Pool</code> association, remove the element
	 * <code>Pool</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removePoolsPoolAt(int Index) {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			Pools.removePoolAt(Index);
		}

	}

	/**
	 * For the <code>Pools/Pool</code> association, remove all elements
	 * <code>Pool</code>.
	 */
	public void removeAllPoolsPool() {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			Pools.removeAllPool();
		}

	}

	/**
	 * For the <code>Pools/Pool</code> association, set the specified element
	 * <code>Pool</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is set
	 * @param Pool
	 *            element to set
	 */
	public void setPoolsPoolAt(int Index, Pool_Element Pool) {
		Pools_Element Pools = addPools();

		// setPoolAt on the container, after addPools has made sure one exists.
		Pools.setPoolAt(Index, Pool);
	}

	/**
	 * For the <code>Pools/Pool</code> association, inserts the specified
	 * element <code>Pool</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is inserted
	 * @param Pool
	 *            element to insert
	 */
	public void insertPoolsPoolAt(int Index, Pool_Element Pool) {
		Pools_Element Pools = addPools();

		Pools.insertPoolAt(Index, Pool);
	}

	/**
	 * For the <code>Pools/Pool</code> association, add as last element to the
	 * sequence of elements, the specified element <code>Pool</code>.
	 * 
	 * @param Pool
	 *            Element to add
	 * @return Index of added element
	 */
	public int addPoolsPool(Pool_Element Pool) {
		Pools_Element Pools = addPools();

		return Pools.addPool(Pool);
	}

	/**
	 * For the <code>Pools/Pool</code> association, get the number of element
	 * <code>Pool</code>.
	 * 
	 * @return number of element <code>Pool</code>
	 */
	public int getPoolsPoolCount() {
		Pools_Element Pools = getPools();

		if (Pools != null) {
			return Pools.getPoolCount();
		}

		return 0;
	}

	/**
	 * For the <code>ConversionData</code> association, set the element
	 * <code>ConversionData</code>.
	 * 
	 * @param ConversionData
	 *            element <code>ConversionData</code> to set
	 */
	public void setConversionData(ConversionData_Element ConversionData) {
		// Replaces the child with the given element, or removes it when passed null.
		m_ConversionData = ConversionData;
	}

	/**
	 * For the <code>ConversionData</code> association, get the element
	 * <code>ConversionData</code>.
	 * 
	 * @return element <code>ConversionData</code>
	 */
	public ConversionData_Element getConversionData() {
		return m_ConversionData;
	}

	/**
	 * For the <code>ConversionData</code> association, get the element
	 * <code>ConversionData</code>, creating it first if it is absent.
	 * 
	 * @return element <code>ConversionData</code>
	 */
	public ConversionData_Element addConversionData() {
		if (getConversionData() == null) {
			setConversionData(new ConversionData_Element());
		}
		return m_ConversionData;
	}

	/**
	 * For the <code>ConversionData/FileName</code> association, set the
	 * attribute value <code>FileName</code>.
	 * 
	 * @param FileName
	 *            value to set
	 */
	public void setConversionDataFileName(String FileName) {
		// Every ConversionData attribute setter creates the child first, so setting a single value
		// is enough to make ConversionData present for writeObjectData.
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setFileName(FileName);
	}

	/**
	 * For the <code>ConversionData/FileName</code> association, get the
	 * attribute value <code>FileName</code>.
	 * 
	 * @return value of attribute <code>FileName</code>
	 */
	public String getConversionDataFileName() {
		// This getter also calls addConversionData, so reading FileName from an element without
		// ConversionData creates an empty child and returns what a new ConversionData_Element
		// holds.
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getFileName();
	}

	/**
	 * For the <code>ConversionData/OnlyInput</code> association, set the
	 * attribute value <code>OnlyInput</code>.
	 * 
	 * @param OnlyInput
	 *            value to set
	 */
	public void setConversionDataOnlyInput(boolean OnlyInput) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setOnlyInput(OnlyInput);
	}

	/**
	 * For the <code>ConversionData/OnlyInput</code> association, get the
	 * attribute value <code>OnlyInput</code>.
	 * 
	 * @return value of attribute <code>OnlyInput</code>
	 */
	public boolean getConversionDataOnlyInput() {
		// Boolean attribute read with the same creating side effect; test getConversionData() for
		// null first when the element must stay unchanged.
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getOnlyInput();
	}

	/**
	 * For the <code>ConversionData/ErrorLine</code> association, set the
	 * attribute value <code>ErrorLine</code>.
	 * 
	 * @param ErrorLine
	 *            value to set
	 */
	public void setConversionDataErrorLine(int ErrorLine) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setErrorLine(ErrorLine);
	}

	/**
	 * For the <code>ConversionData/ErrorLine</code> association, get the
	 * attribute value <code>ErrorLine</code>.
	 * 
	 * @return value of attribute <code>ErrorLine</code>
	 */
	public int getConversionDataErrorLine() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getErrorLine();
	}

	/**
	 * For the <code>ConversionData/UniqueId</code> association, set the
	 * attribute value <code>UniqueId</code>.
	 * 
	 * @param UniqueId
	 *            value to set
	 */
	public void setConversionDataUniqueId(boolean UniqueId) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setUniqueId(UniqueId);
	}

	/**
	 * For the <code>ConversionData/UniqueId</code> association, get the
	 * attribute value <code>UniqueId</code>.
	 * 
	 * @return value of attribute <code>UniqueId</code>
	 */
	public boolean getConversionDataUniqueId() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getUniqueId();
	}

	/**
	 * For the <code>ConversionData/OneFieldLength</code> association, set the
	 * attribute value <code>OneFieldLength</code>.
	 * 
	 * @param OneFieldLength
	 *            value to set
	 */
	public void setConversionDataOneFieldLength(boolean OneFieldLength) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setOneFieldLength(OneFieldLength);
	}

	/**
	 * For the <code>ConversionData/OneFieldLength</code> association, get the
	 * attribute value <code>OneFieldLength</code>.
	 * 
	 * @return value of attribute <code>OneFieldLength</code>
	 */
	public boolean getConversionDataOneFieldLength() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getOneFieldLength();
	}

	/**
	 * For the <code>ConversionData/FolderId</code> association, set the
	 * attribute value <code>FolderId</code>.
	 * 
	 * @param FolderId
	 *            value to set
	 */
	public void setConversionDataFolderId(int FolderId) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setFolderId(FolderId);
	}

	/**
	 * For the <code>ConversionData/FolderId</code> association, get the
	 * attribute value <code>FolderId</code>.
	 * 
	 * @return value of attribute <code>FolderId</code>
	 */
	public int getConversionDataFolderId() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getFolderId();
	}

	/**
	 * For the <code>ConversionData/UnprotectedAsBoth</code> association, set
	 * the attribute value <code>UnprotectedAsBoth</code>.
	 * 
	 * @param UnprotectedAsBoth
	 *            value to set
	 */
	public void setConversionDataUnprotectedAsBoth(boolean UnprotectedAsBoth) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setUnprotectedAsBoth(UnprotectedAsBoth);
	}

	/**
	 * For the <code>ConversionData/UnprotectedAsBoth</code> association, get
	 * the attribute value <code>UnprotectedAsBoth</code>.
	 * 
	 * @return value of attribute <code>UnprotectedAsBoth</code>
	 */
	public boolean getConversionDataUnprotectedAsBoth() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getUnprotectedAsBoth();
	}

	/**
	 * For the <code>ConversionData/IsHebrewDos</code> association, set the
	 * attribute value <code>IsHebrewDos</code>.
	 * 
	 * @param IsHebrewDos
	 *            value to set
	 */
	public void setConversionDataIsHebrewDos(boolean IsHebrewDos) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setIsHebrewDos(IsHebrewDos);
	}

	/**
	 * For the <code>ConversionData/IsHebrewDos</code> association, get the
	 * attribute value <code>IsHebrewDos</code>.
	 * 
	 * @return value of attribute <code>IsHebrewDos</code>
	 */
	public boolean getConversionDataIsHebrewDos() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getIsHebrewDos();
	}

	/**
	 * For the <code>ConversionData/SkipWrite</code> association, set the
	 * attribute value <code>SkipWrite</code>.
	 * 
	 * @param SkipWrite
	 *            value to set
	 */
	public void setConversionDataSkipWrite(boolean SkipWrite) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setSkipWrite(SkipWrite);
	}

	/**
	 * For the <code>ConversionData/SkipWrite</code> association, get the
	 * attribute value <code>SkipWrite</code>.
	 * 
	 * @return value of attribute <code>SkipWrite</code>
	 */
	public boolean getConversionDataSkipWrite() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getSkipWrite();
	}

	/**
	 * For the <code>ConversionData/SearchWindows</code> association, set the
	 * attribute value <code>SearchWindows</code>.
	 * 
	 * @param SearchWindows
	 *            value to set
	 */
	public void setConversionDataSearchWindows(boolean SearchWindows) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setSearchWindows(SearchWindows);
	}

	/**
	 * For the <code>ConversionData/SearchWindows</code> association, get the
	 * attribute value <code>SearchWindows</code>.
	 * 
	 * @return value of attribute <code>SearchWindows</code>
	 */
	public boolean getConversionDataSearchWindows() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getSearchWindows();
	}

	/**
	 * For the <code>ConversionData/NumberOfIds</code> association, set the
	 * attribute value <code>NumberOfIds</code>.
	 * 
	 * @param NumberOfIds
	 *            value to set
	 */
	public void setConversionDataNumberOfIds(int NumberOfIds) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setNumberOfIds(NumberOfIds);
	}

	/**
	 * For the <code>ConversionData/NumberOfIds</code> association, get the
	 * attribute value <code>NumberOfIds</code>.
	 * 
	 * @return value of attribute <code>NumberOfIds</code>
	 */
	public int getConversionDataNumberOfIds() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getNumberOfIds();
	}

	/**
	 * For the <code>ConversionData/StartLine</code> association, set the
	 * attribute value <code>StartLine</code>.
	 * 
	 * @param StartLine
	 *            value to set
	 */
	public void setConversionDataStartLine(int StartLine) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setStartLine(StartLine);
	}

	/**
	 * For the <code>ConversionData/StartLine</code> association, get the
	 * attribute value <code>StartLine</code>.
	 * 
	 * @return value of attribute <code>StartLine</code>
	 */
	public int getConversionDataStartLine() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getStartLine();
	}

	/**
	 * For the <code>ConversionData/ReportMode</code> association, set the
	 * attribute value <code>ReportMode</code>.
	 * 
	 * @param ReportMode
	 *            value to set
	 */
	public void setConversionDataReportMode(boolean ReportMode) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setReportMode(ReportMode);
	}

	/**
	 * For the <code>ConversionData/ReportMode</code> association, get the
	 * attribute value <code>ReportMode</code>.
	 * 
	 * @return value of attribute <code>ReportMode</code>
	 */
	public boolean getConversionDataReportMode() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getReportMode();
	}

	/**
	 * For the <code>ConversionData/AddIdentifierOffset</code> association, set
	 * the attribute value <code>AddIdentifierOffset</code>.
	 * 
	 * @param AddIdentifierOffset
	 *            value to set
	 */
	public void setConversionDataAddIdentifierOffset(boolean AddIdentifierOffset) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.setAddIdentifierOffset(AddIdentifierOffset);
	}

	/**
	 * For the <code>ConversionData/AddIdentifierOffset</code> association, get
	 * the attribute value <code>AddIdentifierOffset</code>.
	 * 
	 * @return value of attribute <code>AddIdentifierOffset</code>
	 */
	public boolean getConversionDataAddIdentifierOffset() {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.getAddIdentifierOffset();
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, get an
	 * enumeration on all elements <code>UniqueIdPosition</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>UniqueIdPosition</code>
	 */
	public Enumeration getUniqueIdPosition_List() {
		// Unlike the attribute getters, the UniqueIdPosition helpers for reading and removing use
		// getConversionData and never create the child; an absent child reads as an empty list.
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			return ConversionData.getUniqueIdPosition_List();
		}

		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, get the
	 * element <code>UniqueIdPosition</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>UniqueIdPosition</code>
	 */
	public UniqueIdPosition_Element getUniqueIdPositionAt(int Index) {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			return ConversionData.getUniqueIdPositionAt(Index);
		}

		return null;
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, remove
	 * the element <code>UniqueIdPosition</code> identified by a specified
	 * index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removeUniqueIdPositionAt(int Index) {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			ConversionData.removeUniqueIdPositionAt(Index);
		}

	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, remove
	 * all elements <code>UniqueIdPosition</code>.
	 */
	public void removeAllUniqueIdPosition() {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			ConversionData.removeAllUniqueIdPosition();
		}

	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, set the
	 * specified element <code>UniqueIdPosition</code> to a specified index.
	 * 
	 * @param Index
	 *            index where element is set
	 * @param UniqueIdPosition
	 *            element to set
	 */
	public void setUniqueIdPositionAt(int Index,
			UniqueIdPosition_Element UniqueIdPosition) {
		ConversionData_Element ConversionData = addConversionData();

		// addConversionData has run first, so placing a UniqueIdPosition creates the
		// ConversionData child when it was missing.
		ConversionData.setUniqueIdPositionAt(Index, UniqueIdPosition);
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association,
	 * inserts the specified element <code>UniqueIdPosition</code> to a
	 * specified index.
	 * 
	 * @param Index
	 *            index where element is inserted
	 * @param UniqueIdPosition
	 *            element to insert
	 */
	public void insertUniqueIdPositionAt(int Index,
			UniqueIdPosition_Element UniqueIdPosition) {
		ConversionData_Element ConversionData = addConversionData();

		ConversionData.insertUniqueIdPositionAt(Index, UniqueIdPosition);
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, add as
	 * last element to the sequence of elements, the specified element
	 * <code>UniqueIdPosition</code>.
	 * 
	 * @param UniqueIdPosition
	 *            Element to add
	 * @return Index of added element
	 */
	public int addUniqueIdPosition(UniqueIdPosition_Element UniqueIdPosition) {
		ConversionData_Element ConversionData = addConversionData();

		return ConversionData.addUniqueIdPosition(UniqueIdPosition);
	}

	/**
	 * For the <code>ConversionData/UniqueIdPosition</code> association, get the
	 * number of element <code>UniqueIdPosition</code>.
	 * 
	 * @return number of element <code>UniqueIdPosition</code>
	 */
	public int getUniqueIdPositionCount() {
		ConversionData_Element ConversionData = getConversionData();

		if (ConversionData != null) {
			// 0 when ConversionData is absent; this read does not create it.
			return ConversionData.getUniqueIdPositionCount();
		}

		return 0;
	}

	/**
	 * For the <code>GuiElements</code> association, set the element
	 * <code>GuiElements</code>.
	 * 
	 * @param GuiElements
	 *            element <code>GuiElements</code> to set
	 */
	public void setGuiElements(GuiElements_Element GuiElements) {
		m_GuiElements = GuiElements;
	}

	/**
	 * For the <code>GuiElements</code> association, get the element
	 * <code>GuiElements</code>.
	 * 
	 * @return element <code>GuiElements</code>
	 */
	public GuiElements_Element getGuiElements() {
		return m_GuiElements;
	}

	/**
	 * For the <code>GuiElements</code> association, get the element
	 * <code>GuiElements</code>, creating it first if it is absent.
	 * 
	 * @return element <code>GuiElements</code>
	 */
	public GuiElements_Element addGuiElements() {
		if (getGuiElements() == null) {
			setGuiElements(new GuiElements_Element());
		}
		return m_GuiElements;
	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, get an
	 * enumeration on all elements <code>GuiElement</code>.
	 * 
	 * @return <code>Enumeration</code> on all <code>GuiElement</code>
	 */
	public Enumeration getGuiElement_List() {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			return GuiElements.getGuiElement_List();
		}

		return new java.util.Vector().elements();
	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, get the element
	 * <code>GuiElement</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to get
	 * @return element <code>GuiElement</code>
	 */
	public GuiElement_Element getGuiElementAt(int Index) {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			return GuiElements.getGuiElementAt(Index);
		}

		return null;
	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, remove the
	 * element <code>GuiElement</code> identified by a specified index.
	 * 
	 * @param Index
	 *            index of element to remove
	 */
	public void removeGuiElementAt(int Index) {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			GuiElements.removeGuiElementAt(Index);
		}

	}

	/**
	 * For the <code>GuiElements/GuiElement</code> association, remove all
	 * elements <code>GuiElement</code>.
	 */
	public void removeAllGuiElement() {
		GuiElements_Element GuiElements = getGuiElements();

		if (GuiElements != null) {
			GuiElements.removeAllGuiElement();
		}

	}

    /**
     * GuiElement writers create the container on demand through addGuiElements; the keyed lookups
     * below do not.
     */
    public void setGuiElementAt(int index, GuiElement_Element GuiElement) {
        addGuiElements().setGuiElementAt(index, GuiElement);
    }

    public void insertGuiElementAt(int index, GuiElement_Element GuiElement) {
        addGuiElements().insertGuiElementAt(index, GuiElement);
    }

    public int addGuiElement(GuiElement_Element GuiElement) {
        return addGuiElements().addGuiElement(GuiElement);
    }

    public int getGuiElementCount() {
        GuiElements_Element GuiElements = getGuiElements();
        // Zero without a container, consistent with the empty enumeration from getGuiElement_List.
        return GuiElements != null ? GuiElements.getGuiElementCount() : 0;
    }

    public GuiElement_Element getGuiElementById(int key) {

        int i = getIndexOfGuiElementById(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    /**
     * Scans GuiElements in order and returns the first position whose Id equals key, or -1.
     * Example: Ids 10, 11, 10 with key 10 gives 0.
     */
    public int getIndexOfGuiElementById(int key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getId()==key)
                return i;

        }

        return -1;
    }

    /**
     * Removes only the earliest GuiElement with this Id; later duplicates stay.
     */
    public void removeGuiElementById(int key) {

        int i = getIndexOfGuiElementById(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByName(String key) {

        int i = getIndexOfGuiElementByName(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    public int getIndexOfGuiElementByName(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            // Exact name comparison with the element's name as receiver; a null key returns -1
            // after the full scan.
            if( GuiElement.getName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByName(String key) {

        int i = getIndexOfGuiElementByName(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByNameIgnoreCase(String key) {

        int i = getIndexOfGuiElementByNameIgnoreCase(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    public int getIndexOfGuiElementByNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByNameIgnoreCase(String key) {

        int i = getIndexOfGuiElementByNameIgnoreCase(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByGuid(String key) {

        int i = getIndexOfGuiElementByGuid(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    public int getIndexOfGuiElementByGuid(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getGuid().equals(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByGuid(String key) {

        int i = getIndexOfGuiElementByGuid(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    public GuiElement_Element getGuiElementByGuidIgnoreCase(String key) {

        int i = getIndexOfGuiElementByGuidIgnoreCase(key);
        if (i>=0)
            return getGuiElementAt(i);
        return null;
    }

    public int getIndexOfGuiElementByGuidIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getGuiElement_List();
        while( elements.hasMoreElements()) {

            i++;

            GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
            if( GuiElement.getGuid().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeGuiElementByGuidIgnoreCase(String key) {

        int i = getIndexOfGuiElementByGuidIgnoreCase(key);
        if (i>=0)
            removeGuiElementAt(i);
    }

    /**
     * Stores or clears the child; null removes it.
     */
    public void setDBSynchronization(DBSynchronization_Element DBSynchronization) {
        m_DBSynchronization = DBSynchronization;
    }

    public DBSynchronization_Element getDBSynchronization() {
        return m_DBSynchronization;
    }

    /**
     * Creates the child only when absent and returns the same instance on later calls.
     */
    public DBSynchronization_Element addDBSynchronization() {

        if (getDBSynchronization()==null)
            setDBSynchronization(new DBSynchronization_Element());

        return m_DBSynchronization;
    }

    public void setDBSynchronizationSynchronized(boolean Synchronized) {
        // Setting any DBSynchronization attribute creates the child first.
        addDBSynchronization().setSynchronized(Synchronized);
    }

    public boolean getDBSynchronizationSynchronized() {
        // This read also creates the child when it is absent, so checking a flag on a fresh
        // Composer_Element leaves a new empty DBSynchronization child behind, which
        // writeObjectData will then pass on.
        return addDBSynchronization().getSynchronized();
    }

    public void setDBSynchronizationReport(String Report) {
        addDBSynchronization().setReport(Report);
    }

    public String getDBSynchronizationReport() {
        return addDBSynchronization().getReport();
    }

    public void setDBSynchronizationLatestVersion(boolean LatestVersion) {
        addDBSynchronization().setLatestVersion(LatestVersion);
    }

    public boolean getDBSynchronizationLatestVersion() {
        return addDBSynchronization().getLatestVersion();
    }

    public void setRPCs(RPCs_Element RPCs) {
        m_RPCs = RPCs;
    }

    public RPCs_Element getRPCs() {
        return m_RPCs;
    }

    /**
     * Lazy creation, used only by the set, insert and add helpers.
     */
    public RPCs_Element addRPCs() {

        if (getRPCs()==null)
            setRPCs(new RPCs_Element());

        return m_RPCs;
    }

    public Enumeration getRPC_List() {

        RPCs_Element RPCs = getRPCs();
        // Returns an empty enumeration when no RPCs container exists.
        return RPCs!=null?RPCs.getRPC_List():(new Vector()).elements();
    }

    public RPC_Element getRPCAt(int index) {

        RPCs_Element RPCs = getRPCs();
        return RPCs!=null?RPCs.getRPCAt(index):null;
    }

    public void removeRPCAt(int index) {

        RPCs_Element RPCs = getRPCs();
        if (RPCs!=null)
            RPCs.removeRPCAt(index);
    }

    public void removeAllRPC() {

        RPCs_Element RPCs = getRPCs();
        if (RPCs!=null)
            RPCs.removeAllRPC();
    }

    public void setRPCAt(int index, RPC_Element RPC) {
        addRPCs().setRPCAt(index, RPC);
    }

    public void insertRPCAt(int index, RPC_Element RPC) {
        addRPCs().insertRPCAt(index, RPC);
    }

    public int addRPC(RPC_Element RPC) {
        return addRPCs().addRPC(RPC);
    }

    public int getRPCCount() {
        RPCs_Element RPCs = getRPCs();
        return RPCs != null ? RPCs.getRPCCount() : 0;
    }

    public RPC_Element getRPCById(int key) {

        int i = getIndexOfRPCById(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    /**
     * Linear scan for the first RPC with the given Id; -1 when none matches or the list is empty.
     */
    public int getIndexOfRPCById(int key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getId()==key)
                return i;

        }

        return -1;
    }

    public void removeRPCById(int key) {

        int i = getIndexOfRPCById(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByName(String key) {

        int i = getIndexOfRPCByName(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    public int getIndexOfRPCByName(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            // Exact name match; since the key is the argument of equals, a null key finds nothing.
            if( RPC.getName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByName(String key) {

        int i = getIndexOfRPCByName(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByNameIgnoreCase(String key) {

        int i = getIndexOfRPCByNameIgnoreCase(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    public int getIndexOfRPCByNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByNameIgnoreCase(String key) {

        int i = getIndexOfRPCByNameIgnoreCase(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByGuid(String key) {

        int i = getIndexOfRPCByGuid(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    public int getIndexOfRPCByGuid(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getGuid().equals(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByGuid(String key) {

        int i = getIndexOfRPCByGuid(key);
        if (i>=0)
            removeRPCAt(i);
    }

    public RPC_Element getRPCByGuidIgnoreCase(String key) {

        int i = getIndexOfRPCByGuidIgnoreCase(key);
        if (i>=0)
            return getRPCAt(i);
        return null;
    }

    public int getIndexOfRPCByGuidIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getRPC_List();
        while( elements.hasMoreElements()) {

            i++;

            RPC_Element RPC = (RPC_Element)elements.nextElement();
            if( RPC.getGuid().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeRPCByGuidIgnoreCase(String key) {

        int i = getIndexOfRPCByGuidIgnoreCase(key);
        if (i>=0)
            removeRPCAt(i);
    }

    /**
     * Replaces the child; passing null removes it together with every recorded setting it held.
     */
    public void setPathRecording(PathRecording_Element PathRecording) {
        m_PathRecording = PathRecording;
    }

    public PathRecording_Element getPathRecording() {
        return m_PathRecording;
    }

    public PathRecording_Element addPathRecording() {

        if (getPathRecording()==null)
            setPathRecording(new PathRecording_Element());

        return m_PathRecording;
    }

    public void setPathRecordingName(String Name) {
        // Writes go through addPathRecording, creating the child when absent.
        addPathRecording().setName(Name);
    }

    public String getPathRecordingName() {
        // Reading the name creates the child too when it is absent, so a mere read changes what
        // writeObjectData later receives.
        return addPathRecording().getName();
    }

    public void setPathRecordingPathType(int PathType) {
        addPathRecording().setPathType(PathType);
    }

    public int getPathRecordingPathType() {
        return addPathRecording().getPathType();
    }

    public void setPathRecordingOverrideSteps(boolean OverrideSteps) {
        addPathRecording().setOverrideSteps(OverrideSteps);
    }

    public boolean getPathRecordingOverrideSteps() {
        return addPathRecording().getOverrideSteps();
    }

    public void setPathRecordingIgnoreUnidentifiedScreens(boolean IgnoreUnidentifiedScreens) {
        addPathRecording().setIgnoreUnidentifiedScreens(IgnoreUnidentifiedScreens);
    }

    public boolean getPathRecordingIgnoreUnidentifiedScreens() {
        return addPathRecording().getIgnoreUnidentifiedScreens();
    }

    public void setPathRecordingDefaultWaitTimeout(long DefaultWaitTimeout) {
        addPathRecording().setDefaultWaitTimeout(DefaultWaitTimeout);
    }

    public long getPathRecordingDefaultWaitTimeout() {
        return addPathRecording().getDefaultWaitTimeout();
    }

    public void setPathRecordingDefaultWaitFlicker(long DefaultWaitFlicker) {
        addPathRecording().setDefaultWaitFlicker(DefaultWaitFlicker);
    }

    public long getPathRecordingDefaultWaitFlicker() {
        return addPathRecording().getDefaultWaitFlicker();
    }

    public void setPathRecordingIsWaitForExpected(boolean IsWaitForExpected) {
        addPathRecording().setIsWaitForExpected(IsWaitForExpected);
    }

    public boolean getPathRecordingIsWaitForExpected() {
        return addPathRecording().getIsWaitForExpected();
    }

    public void setPathRecordingIsNewPath(boolean IsNewPath) {
        addPathRecording().setIsNewPath(IsNewPath);
    }

    public boolean getPathRecordingIsNewPath() {
        return addPathRecording().getIsNewPath();
    }

    public void setPathRecordingIsCollectScreens(boolean IsCollectScreens) {
        addPathRecording().setIsCollectScreens(IsCollectScreens);
    }

    public boolean getPathRecordingIsCollectScreens() {
        return addPathRecording().getIsCollectScreens();
    }

    public void setPathRecordingFolderId(int FolderId) {
        addPathRecording().setFolderId(FolderId);
    }

    public int getPathRecordingFolderId() {
        return addPathRecording().getFolderId();
    }

    public void setProcedures(Procedures_Element Procedures) {
        m_Procedures = Procedures;
    }

    public Procedures_Element getProcedures() {
        return m_Procedures;
    }

    /**
     * Creates the Procedures container on demand for the writing helpers.
     */
    public Procedures_Element addProcedures() {

        if (getProcedures()==null)
            setProcedures(new Procedures_Element());

        return m_Procedures;
    }

    public Enumeration getProcedure_List() {

        Procedures_Element Procedures = getProcedures();
        // An absent container gives an empty enumeration, so every keyed lookup below returns -1
        // and every get-by-key returns null.
        return Procedures!=null?Procedures.getProcedure_List():(new Vector()).elements();
    }

    public Procedure_Element getProcedureAt(int index) {

        Procedures_Element Procedures = getProcedures();
        return Procedures!=null?Procedures.getProcedureAt(index):null;
    }

    public void removeProcedureAt(int index) {

        Procedures_Element Procedures = getProcedures();
        if (Procedures!=null)
            Procedures.removeProcedureAt(index);
    }

    public void removeAllProcedure() {

        Procedures_Element Procedures = getProcedures();
        if (Procedures!=null)
            Procedures.removeAllProcedure();
    }

    public void setProcedureAt(int index, Procedure_Element Procedure) {
        addProcedures().setProcedureAt(index, Procedure);
    }

    public void insertProcedureAt(int index, Procedure_Element Procedure) {
        addProcedures().insertProcedureAt(index, Procedure);
    }

    public int addProcedure(Procedure_Element Procedure) {
        return addProcedures().addProcedure(Procedure);
    }

    public int getProcedureCount() {
        Procedures_Element Procedures = getProcedures();
        return Procedures != null ? Procedures.getProcedureCount() : 0;
    }

    public Procedure_Element getProcedureById(int key) {

        int i = getIndexOfProcedureById(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    /**
     * First Procedure whose Id equals key, found by linear scan; its position or -1.
     */
    public int getIndexOfProcedureById(int key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getId()==key)
                return i;

        }

        return -1;
    }

    public void removeProcedureById(int key) {

        int i = getIndexOfProcedureById(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByName(String key) {

        int i = getIndexOfProcedureByName(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByName(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByName(String key) {

        int i = getIndexOfProcedureByName(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByNameIgnoreCase(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByNameIgnoreCase(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByGuid(String key) {

        int i = getIndexOfProcedureByGuid(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByGuid(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getGuid().equals(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByGuid(String key) {

        int i = getIndexOfProcedureByGuid(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByGuidIgnoreCase(String key) {

        int i = getIndexOfProcedureByGuidIgnoreCase(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByGuidIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getGuid().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByGuidIgnoreCase(String key) {

        int i = getIndexOfProcedureByGuidIgnoreCase(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    /**
     * Keys on the InvokedObjectId each Procedure_Element exposes; several procedures can share it,
     * and only the first is returned or removed.
     */
    public Procedure_Element getProcedureByInvokedObjectId(int key) {

        int i = getIndexOfProcedureByInvokedObjectId(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByInvokedObjectId(int key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getInvokedObjectId()==key)
                return i;

        }

        return -1;
    }

    public void removeProcedureByInvokedObjectId(int key) {

        int i = getIndexOfProcedureByInvokedObjectId(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByInvokedObjectName(String key) {

        int i = getIndexOfProcedureByInvokedObjectName(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByInvokedObjectName(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getInvokedObjectName().equals(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByInvokedObjectName(String key) {

        int i = getIndexOfProcedureByInvokedObjectName(key);
        if (i>=0)
            removeProcedureAt(i);
    }

    public Procedure_Element getProcedureByInvokedObjectNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByInvokedObjectNameIgnoreCase(key);
        if (i>=0)
            return getProcedureAt(i);
        return null;
    }

    public int getIndexOfProcedureByInvokedObjectNameIgnoreCase(String key) {

        int i = -1;

        Enumeration elements = getProcedure_List();
        while( elements.hasMoreElements()) {

            i++;

            Procedure_Element Procedure = (Procedure_Element)elements.nextElement();
            if( Procedure.getInvokedObjectName().equalsIgnoreCase(key))
                return i;

        }

        return -1;
    }

    public void removeProcedureByInvokedObjectNameIgnoreCase(String key) {

        int i = getIndexOfProcedureByInvokedObjectNameIgnoreCase(key);
        if (i>=0)
            removeProcedureAt(i);
    }

	public Procedure_Element getProcedureByInvokedObjectGuid(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuid(InvokedObjectGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	/**
	 * Scans for the first procedure whose InvokedObjectGuid equals the argument exactly; the
	 * counter is raised before each test, so the first procedure is position 0.
	 */
	public int getIndexOfProcedureByInvokedObjectGuid(String InvokedObjectGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getInvokedObjectGuid().equals(InvokedObjectGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByInvokedObjectGuid(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuid(InvokedObjectGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByInvokedObjectGuidIgnoreCase(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuidIgnoreCase(InvokedObjectGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByInvokedObjectGuidIgnoreCase(String InvokedObjectGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getInvokedObjectGuid().equalsIgnoreCase(InvokedObjectGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByInvokedObjectGuidIgnoreCase(String InvokedObjectGuid)
	{
		int i = getIndexOfProcedureByInvokedObjectGuidIgnoreCase(InvokedObjectGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	/**
	 * Host-service lookups key on the HostServiceId of each procedure; the index scan below
	 * returns the first matching position or -1.
	 */
	public Procedure_Element getProcedureByHostServiceId(int HostServiceId)
	{
		int i = getIndexOfProcedureByHostServiceId(HostServiceId);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByHostServiceId(int HostServiceId)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceId() == HostServiceId)
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceId(int HostServiceId)
	{
		int i = getIndexOfProcedureByHostServiceId(HostServiceId);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceName(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceName(HostServiceName);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByHostServiceName(String HostServiceName)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			// Exact host service name match; use the IgnoreCase variant when letter case may
			// differ.
			if(element.getHostServiceName().equals(HostServiceName))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceName(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceName(HostServiceName);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceNameIgnoreCase(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceNameIgnoreCase(HostServiceName);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByHostServiceNameIgnoreCase(String HostServiceName)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceName().equalsIgnoreCase(HostServiceName))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceNameIgnoreCase(String HostServiceName)
	{
		int i = getIndexOfProcedureByHostServiceNameIgnoreCase(HostServiceName);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceGuid(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuid(HostServiceGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByHostServiceGuid(String HostServiceGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceGuid().equals(HostServiceGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceGuid(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuid(HostServiceGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	public Procedure_Element getProcedureByHostServiceGuidIgnoreCase(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuidIgnoreCase(HostServiceGuid);
		if(i >= 0)
			return getProcedureAt(i);
		return null;
	}

	public int getIndexOfProcedureByHostServiceGuidIgnoreCase(String HostServiceGuid)
	{
		Enumeration list = getProcedure_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			Procedure_Element element = (Procedure_Element)list.nextElement();
			if(element.getHostServiceGuid().equalsIgnoreCase(HostServiceGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureByHostServiceGuidIgnoreCase(String HostServiceGuid)
	{
		int i = getIndexOfProcedureByHostServiceGuidIgnoreCase(HostServiceGuid);
		if(i >= 0)
			removeProcedureAt(i);
	}

	/**
	 * Stores the container as given, replacing any earlier one.
	 */
	public void setProcedureGroups(ProcedureGroups_Element Value)
	{
		m_ProcedureGroups = Value;
	}

	public ProcedureGroups_Element getProcedureGroups()
	{
		return m_ProcedureGroups;
	}

	/**
	 * Lazily creates the ProcedureGroups container; only the set, insert and add helpers call it.
	 */
	public ProcedureGroups_Element addProcedureGroups()
	{
		if(this.getProcedureGroups() == null)
			this.setProcedureGroups(new ProcedureGroups_Element());
		return m_ProcedureGroups;
	}

	public Enumeration getProcedureGroup_List()
	{
		ProcedureGroups_Element list = this.getProcedureGroups();
		// An absent container reads as an empty list.
		return(list != null? list.getProcedureGroup_List() : new Vector().elements());
	}

	public ProcedureGroup_Element getProcedureGroupAt(int index)
	{
		ProcedureGroups_Element list = this.getProcedureGroups();
		return(list != null ? list.getProcedureGroupAt(index) : null);
	}

	public void removeProcedureGroupAt(int index)
	{
		ProcedureGroups_Element list =  getProcedureGroups();
		if(list != null)
			list.removeProcedureGroupAt(index);
	}
	public void removeAllProcedureGroup()
	{
		ProcedureGroups_Element list =  getProcedureGroups();
		if(list != null)
			list.removeAllProcedureGroup();
	}

	public void setProcedureGroupAt(int index, ProcedureGroup_Element value)
	{
		addProcedureGroups().setProcedureGroupAt(index, value);
	}

	public void insertProcedureGroupAt(int index, ProcedureGroup_Element value)
	{
		addProcedureGroups().insertProcedureGroupAt(index, value);
	}

	public int addProcedureGroup(ProcedureGroup_Element value)
	{
		return addProcedureGroups().addProcedureGroup(value);
	}

	public int getProcedureGroupCount()
	{
		ProcedureGroups_Element list =  getProcedureGroups();
		return(list != null ? list.getProcedureGroupCount() : 0);
	}
	public ProcedureGroup_Element getProcedureGroupById(int Id)
	{
		int i = getIndexOfProcedureGroupById(Id);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	/**
	 * Returns the first ProcedureGroup position with the given Id, or -1; the list is walked from
	 * position 0 upward.
	 */
	public int getIndexOfProcedureGroupById(int Id)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getId() == Id)
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupById(int Id)
	{
		int i = getIndexOfProcedureGroupById(Id);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByName(String Name)
	{
		int i = getIndexOfProcedureGroupByName(Name);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByName(String Name)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getName().equals(Name))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByName(String Name)
	{
		int i = getIndexOfProcedureGroupByName(Name);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNameIgnoreCase(String Name)
	{
		int i = getIndexOfProcedureGroupByNameIgnoreCase(Name);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByNameIgnoreCase(String Name)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getName().equalsIgnoreCase(Name))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNameIgnoreCase(String Name)
	{
		int i = getIndexOfProcedureGroupByNameIgnoreCase(Name);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByGuid(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuid(Guid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByGuid(String Guid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getGuid().equals(Guid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByGuid(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuid(Guid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByGuidIgnoreCase(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuidIgnoreCase(Guid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByGuidIgnoreCase(String Guid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getGuid().equalsIgnoreCase(Guid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByGuidIgnoreCase(String Guid)
	{
		int i = getIndexOfProcedureGroupByGuidIgnoreCase(Guid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	/**
	 * Groups can also be found by the NamespaceCore values they expose; each of these lookups
	 * returns the first group with an equal value.
	 */
	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreId(int NamespaceCoreId)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreId(NamespaceCoreId);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByNamespaceCoreId(int NamespaceCoreId)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreId() == NamespaceCoreId)
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreId(int NamespaceCoreId)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreId(NamespaceCoreId);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreName(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreName(NamespaceCoreName);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByNamespaceCoreName(String NamespaceCoreName)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreName().equals(NamespaceCoreName))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreName(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreName(NamespaceCoreName);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreNameIgnoreCase(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(NamespaceCoreName);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(String NamespaceCoreName)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreName().equalsIgnoreCase(NamespaceCoreName))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreNameIgnoreCase(String NamespaceCoreName)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreNameIgnoreCase(NamespaceCoreName);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreGuid(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuid(NamespaceCoreGuid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByNamespaceCoreGuid(String NamespaceCoreGuid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreGuid().equals(NamespaceCoreGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreGuid(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuid(NamespaceCoreGuid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	public ProcedureGroup_Element getProcedureGroupByNamespaceCoreGuidIgnoreCase(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(NamespaceCoreGuid);
		if(i >= 0)
			return getProcedureGroupAt(i);
		return null;
	}

	public int getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(String NamespaceCoreGuid)
	{
		Enumeration list = getProcedureGroup_List();
		int index = -1;
		while(list.hasMoreElements())
		{
			index++;
			ProcedureGroup_Element element = (ProcedureGroup_Element)list.nextElement();
			if(element.getNamespaceCoreGuid().equalsIgnoreCase(NamespaceCoreGuid))
				return index;
		}
		return -1;
	}

	public void removeProcedureGroupByNamespaceCoreGuidIgnoreCase(String NamespaceCoreGuid)
	{
		int i = getIndexOfProcedureGroupByNamespaceCoreGuidIgnoreCase(NamespaceCoreGuid);
		if(i >= 0)
			removeProcedureGroupAt(i);
	}

	/**
	 * Replaces the ImportExport child; the nested Export, Import, Report, Folders, FolderItems and
	 * DB elements reached through it are replaced along with it.
	 */
	public void setImportExport(ImportExport_Element Value)
	{
		m_ImportExport = Value;
	}

	public ImportExport_Element getImportExport()
	{
		return m_ImportExport;
	}

	/**
	 * Creates the ImportExport child on demand; every nested helper below that writes, and many
	 * that read, goes through it.
	 */
	public ImportExport_Element addImportExport()
	{
		if(this.getImportExport() == null)
			this.setImportExport(new ImportExport_Element());
		return m_ImportExport;
	}

	/**
	 * Attribute access on ImportExport goes through addImportExport whether setting or getting.
	 */
	public void setImportExportApplicationName(String ApplicationName)
	{
		addImportExport().setApplicationName(ApplicationName);
	}

	/**
	 * A read that creates the ImportExport child when it is absent.
	 */
	public String getImportExportApplicationName()
	{
		return addImportExport().getApplicationName();
	}

	public void setImportExportFileName(String FileName)
	{
		addImportExport().setFileName(FileName);
	}

	public String getImportExportFileName()
	{
		return addImportExport().getFileName();
	}

	public void setImportExportOperationStatus(int OperationStatus)
	{
		addImportExport().setOperationStatus(OperationStatus);
	}

	public int getImportExportOperationStatus()
	{
		return addImportExport().getOperationStatus();
	}

	public void setImportExportHostName(String HostName)
	{
		addImportExport().setHostName(HostName);
	}

	public String getImportExportHostName()
	{
		return addImportExport().getHostName();
	}

	public void setImportExportRegionName(String RegionName)
	{
		addImportExport().setRegionName(RegionName);
	}

	public String getImportExportRegionName()
	{
		return addImportExport().getRegionName();
	}

	public void setImportExportReplaceHost(boolean ReplaceHost)
	{
		addImportExport().setReplaceHost(ReplaceHost);
	}

	public boolean getImportExportReplaceHost()
	{
		return addImportExport().getReplaceHost();
	}

	public void setImportExportReplaceRegion(boolean ReplaceRegion)
	{
		addImportExport().setReplaceRegion(ReplaceRegion);
	}

	public boolean getImportExportReplaceRegion()
	{
		return addImportExport().getReplaceRegion();
	}

	/**
	 * Two levels deep: addImportExportExport first makes sure ImportExport exists and then asks it
	 * for its Export element through addExport, so this setter reaches Export even on an element
	 * that had no ImportExport.
	 */
	public void setImportExportExportAppend(boolean Append)
	{
		addImportExportExport().setAppend(Append);
	}

	/**
	 * Reads go through the same add chain, so reading Append leaves ImportExport behind on an
	 * element that had none.
	 */
	public boolean getImportExportExportAppend()
	{
		return addImportExportExport().getAppend();
	}

	public void setImportExportExportRecursive(boolean Recursive)
	{
		addImportExportExport().setRecursive(Recursive);
	}

	public boolean getImportExportExportRecursive()
	{
		return addImportExportExport().getRecursive();
	}

	public void setImportExportExportRelativePath(boolean RelativePath)
	{
		addImportExportExport().setRelativePath(RelativePath);
	}

	public boolean getImportExportExportRelativePath()
	{
		return addImportExportExport().getRelativePath();
	}

	public void setImportExportExportScreenImages(boolean ScreenImages)
	{
		addImportExportExport().setScreenImages(ScreenImages);
	}

	public boolean getImportExportExportScreenImages()
	{
		return addImportExportExport().getScreenImages();
	}

	public void setImportExportExportOverwrite(boolean Overwrite)
	{
		addImportExportExport().setOverwrite(Overwrite);
	}

	public boolean getImportExportExportOverwrite()
	{
		return addImportExportExport().getOverwrite();
	}

	public void setImportExportExportRelatedEntities(boolean RelatedEntities)
	{
		addImportExportExport().setRelatedEntities(RelatedEntities);
	}

	public boolean getImportExportExportRelatedEntities()
	{
		return addImportExportExport().getRelatedEntities();
	}

	/**
	 * Hands the Export element to the ImportExport child, creating that child first if missing.
	 */
	public void setImportExportExport(Export_Element Export)
	{
		addImportExport().setExport(Export);
	}

	public Export_Element getImportExportExport()
	{
		// Plain read: returns null without creating anything when ImportExport is absent,
		// otherwise whatever ImportExport_Element.getExport returns.
		ImportExport_Element ImportExport =  getImportExport();
		return ImportExport != null ? ImportExport.getExport() : null;
	}

	public Export_Element addImportExportExport()
	{
		// Delegates to ImportExport_Element.addExport after making sure ImportExport exists.
		return addImportExport().addExport();
	}

	public void setImportExportImportDeleteRows(boolean DeleteRows)
	{
		// Import attributes follow the same pattern as the Export ones: addImportExportImport
		// ensures ImportExport, then calls addImport on it.
		addImportExportImport().setDeleteRows(DeleteRows);
	}

	public boolean getImportExportImportDeleteRows()
	{
		return addImportExportImport().getDeleteRows();
	}

	public void setImportExportImportUponCollision(int UponCollision)
	{
		addImportExportImport().setUponCollision(UponCollision);
	}

	public int getImportExportImportUponCollision()
	{
		return addImportExportImport().getUponCollision();
	}

	public void setImportExportImport(Import_Element Import)
	{
		addImportExport().setImport(Import);
	}

	public Import_Element getImportExportImport()
	{
		ImportExport_Element ImportExport =  getImportExport();
		return ImportExport != null ? ImportExport.getImport() : null;
	}

	public Import_Element addImportExportImport()
	{
		return addImportExport().addImport();
	}

	
	
	//ImportExportReport_Element: optional 

	public void setImportExportReport(Report_Element Report)
	{
		// Report helpers: set and add create ImportExport when absent, while get returns null in
		// that case.
		addImportExport().setReport(Report);
	}
	
	public Report_Element getImportExportReport()
	{
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getReport() : null;
	}
	
	public Report_Element addImportExportReport()
	{
		return	addImportExport().addReport();
	}
	
	public String getImportExportReportTextData()
	{
		// Reading the report text creates ImportExport when it is absent, since it goes through
		// addImportExportReport.
		return	addImportExportReport().getTextData();
	}
	
	public void setImportExportReportTextData(String data)
	{
		addImportExportReport().setTextData(data);
	}
	
	//ImportExportFolders_Element: optional 

	public void setImportExportFolders(Folders_Element Folders)
	{
		// These Folders belong to the ImportExport child and are independent of the top-level
		// Folders handled by setFolders and getFolder_List.
		addImportExport().setFolders(Folders);
	}
	
	public Folders_Element getImportExportFolders()
	{
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getFolders() : null;
	}
	
	public Folders_Element addImportExportFolders()
	{
		return	addImportExport().addFolders();
	}

	//ImportExportFolderList: list sub-elements

	//getter for all Folder_Element	

	public Enumeration getImportExportFolder_List()
	{
		// Reads the ImportExport folders without creating anything; no ImportExport, or no Folders
		// inside it, both give an empty enumeration.
		Folders_Element Folders = getImportExportFolders();
		return	(Folders != null) ? Folders.getFolder_List() : new Vector().elements();
	}
	
	//getter for Folder_Element with index "index"

	public Folder_Element getImportExportFolderAt(int index)
	{
		Folders_Element Folders = getImportExportFolders();
		return	(Folders != null) ? Folders.getFolderAt(index) : null;
	}
	
	//removeAt for Folder_Element with index "index"

	public void removeImportExportFolderAt(int index)
	{
		Folders_Element Folders = getImportExportFolders();
		if (Folders != null) Folders.removeFolderAt(index);
	}
	
	//removeAll for Folder_Element

	public void removeAllImportExportFolder()
	{
		Folders_Element Folders = getImportExportFolders();
		if (Folders != null) Folders.removeAllFolder();
	}
	
	//setAt for Folder_Element with index "index"

	public void setImportExportFolderAt(int index, Folder_Element Folder)
	{
		// Writing a folder creates ImportExport and its Folders when absent.
		addImportExportFolders().setFolderAt(index, Folder);
	}
	
	//insertAt for Folder_Element with index "index"

	public void insertImportExportFolderAt(int index, Folder_Element Folder)
	{
		addImportExportFolders().insertFolderAt(index, Folder);
	}
	
	//add for Folder_Element

	public int addImportExportFolder(Folder_Element Folder)
	{
		return	addImportExportFolders().addFolder(Folder);
	}
	
	//get the size of Folder_Element sub-sequence elements

	public int getImportExportFolderCount()
	{
		Folders_Element Folders = getImportExportFolders();
		return	(Folders != null) ? Folders.getFolderCount() : 0;
	}
	
	
	//ImportExportFolderItems_Element: optional 

	public void setImportExportFolderItems(FolderItems_Element FolderItems)
	{
		// As with Folders, this FolderItems is the one inside ImportExport, not the top-level
		// FolderItems child.
		addImportExport().setFolderItems(FolderItems);
	}
	
	public FolderItems_Element getImportExportFolderItems()
	{
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getFolderItems() : null;
	}
	
	public FolderItems_Element addImportExportFolderItems()
	{
		return	addImportExport().addFolderItems();
	}

	//ImportExportFolderItemsInfoList: list sub-elements

	//getter for all Info_Element	

	public Enumeration getImportExportFolderItemsInfo_List()
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		// Null-checked read through the ImportExport FolderItems; an absent one reads as empty.
		return	(FolderItems != null) ? FolderItems.getInfo_List() : new Vector().elements();
	}
	
	//getter for Info_Element with index "index"

	public Info_Element getImportExportFolderItemsInfoAt(int index)
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		return	(FolderItems != null) ? FolderItems.getInfoAt(index) : null;
	}
	
	//removeAt for Info_Element with index "index"

	public void removeImportExportFolderItemsInfoAt(int index)
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		if (FolderItems != null) FolderItems.removeInfoAt(index);
	}
	
	//removeAll for Info_Element

	public void removeAllImportExportFolderItemsInfo()
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		if (FolderItems != null) FolderItems.removeAllInfo();
	}
	
	//setAt for Info_Element with index "index"

	public void setImportExportFolderItemsInfoAt(int index, Info_Element Info)
	{
		addImportExportFolderItems().setInfoAt(index, Info);
	}
	
	//insertAt for Info_Element with index "index"

	public void insertImportExportFolderItemsInfoAt(int index, Info_Element Info)
	{
		addImportExportFolderItems().insertInfoAt(index, Info);
	}
	
	//add for Info_Element

	public int addImportExportFolderItemsInfo(Info_Element Info)
	{
		return	addImportExportFolderItems().addInfo(Info);
	}
	
	//get the size of Info_Element sub-sequence elements

	public int getImportExportFolderItemsInfoCount()
	{
		FolderItems_Element FolderItems = getImportExportFolderItems();
		return	(FolderItems != null) ? FolderItems.getInfoCount() : 0;
	}
	
	
	//ImportExportDB_Element attributes

	public void setImportExportDBURLParameters( String URLParameters )
	{
		// DB attribute setters and getters both go through addImportExportDB, so touching any DB
		// attribute creates ImportExport and its DB element when absent.
		addImportExportDB().setURLParameters(URLParameters);
	}
	public String getImportExportDBURLParameters()
	{
		return addImportExportDB().getURLParameters();
	}
	
	public void setImportExportDBUserName( String UserName )
	{
		addImportExportDB().setUserName(UserName);
	}
	
	public String getImportExportDBUserName()
	{
		return addImportExportDB().getUserName();
	}
	
	public void setImportExportDBODBC( String ODBC )
	{
		addImportExportDB().setODBC(ODBC);
	}
	
	public String getImportExportDBODBC()
	{
		return addImportExportDB().getODBC();
	}
	
	public void setImportExportDBDriver( String Driver )
	{
		addImportExportDB().setDriver(Driver);
	}
	
	public String getImportExportDBDriver()
	{
		return addImportExportDB().getDriver();
	}
	
	public void setImportExportDBPassword( String Password )
	{
		addImportExportDB().setPassword(Password);
	}
	
	public String getImportExportDBPassword()
	{
		return addImportExportDB().getPassword();
	}
	
	public void setImportExportDBURLPrefix( String URLPrefix )
	{
		addImportExportDB().setURLPrefix(URLPrefix);
	}
	
	public String getImportExportDBURLPrefix()
	{
		return addImportExportDB().getURLPrefix();
	}
	
	
	//ImportExportDB_Element: optional 

	public void setImportExportDB(DB_Element DB)
	{
		addImportExport().setDB(DB);
	}
	
	public DB_Element getImportExportDB()
	{
		// Returns null when ImportExport is absent, creating nothing.
		ImportExport_Element ImportExport = getImportExport();
		return	(ImportExport != null) ? ImportExport.getDB() : null;
	}
	
	public DB_Element addImportExportDB()
	{
		return	addImportExport().addDB();
	}

	//ConnectionInfoSets_Element: optional 

	public void setConnectionInfoSets(ConnectionInfoSets_Element ConnectionInfoSets)
	{
		// Stores or clears the ConnectionInfoSets child.
		m_ConnectionInfoSets =ConnectionInfoSets; 	
	}
	
	public ConnectionInfoSets_Element getConnectionInfoSets()
	{
		return m_ConnectionInfoSets; 	
	}
	
	public ConnectionInfoSets_Element addConnectionInfoSets()
	{
		// Creates the container only when it is missing.
		if (getConnectionInfoSets() == null ) setConnectionInfoSets( new ConnectionInfoSets_Element() ) ;
		return m_ConnectionInfoSets; 	
	}

	//ConnectionInfoSetList: list sub-elements

	//getter for all ConnectionInfoSet_Element	

	public Enumeration getConnectionInfoSet_List()
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		// An absent container reads as an empty enumeration.
		return	(ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSet_List() : new Vector().elements();
	}
	
	//getter for ConnectionInfoSet_Element with index "index"

	public ConnectionInfoSet_Element getConnectionInfoSetAt(int index)
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		return	(ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSetAt(index) : null;
	}
	
	//removeAt for ConnectionInfoSet_Element with index "index"

	public void removeConnectionInfoSetAt(int index)
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		if (ConnectionInfoSets != null) ConnectionInfoSets.removeConnectionInfoSetAt(index);
	}
	
	//removeAll for ConnectionInfoSet_Element

	public void removeAllConnectionInfoSet()
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		if (ConnectionInfoSets != null) ConnectionInfoSets.removeAllConnectionInfoSet();
	}
	
	//setAt for ConnectionInfoSet_Element with index "index"

	public void setConnectionInfoSetAt(int index, ConnectionInfoSet_Element ConnectionInfoSet)
	{
		addConnectionInfoSets().setConnectionInfoSetAt(index, ConnectionInfoSet);
	}
	
	//insertAt for ConnectionInfoSet_Element with index "index"

	public void insertConnectionInfoSetAt(int index, ConnectionInfoSet_Element ConnectionInfoSet)
	{
		addConnectionInfoSets().insertConnectionInfoSetAt(index, ConnectionInfoSet);
	}
	
	//add for ConnectionInfoSet_Element

	public int addConnectionInfoSet(ConnectionInfoSet_Element ConnectionInfoSet)
	{
		return	addConnectionInfoSets().addConnectionInfoSet(ConnectionInfoSet);
	}
	
	//get the size of ConnectionInfoSet_Element sub-sequence elements

	public int getConnectionInfoSetCount()
	{
		ConnectionInfoSets_Element ConnectionInfoSets = getConnectionInfoSets();
		return	(ConnectionInfoSets != null) ? ConnectionInfoSets.getConnectionInfoSetCount() : 0;
	}
	
	
	//getter for ConnectionInfoSet_Element by ID

	public ConnectionInfoSet_Element getConnectionInfoSetById(int key)
	{
		int i = getIndexOfConnectionInfoSetById(key);
		// Maps a -1 position to null, otherwise fetches by the found position.
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetById(int key)
	{
		// First set whose Id equals key, by linear scan, or -1.
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			if (curItem.getId() == key) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetById(int key)
	{
		int i = getIndexOfConnectionInfoSetById(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	//getter for ConnectionInfoSet_Element by Name

	public ConnectionInfoSet_Element getConnectionInfoSetByName(String key)
	{
		int i = getIndexOfConnectionInfoSetByName(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByName(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			// Exact name comparison; a set named Prod is not found by key prod, which the
			// IgnoreCase variant would find.
			if (curItem.getName().equals(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByName(String key)
	{
		int i = getIndexOfConnectionInfoSetByName(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	public ConnectionInfoSet_Element getConnectionInfoSetByNameIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByNameIgnoreCase(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByNameIgnoreCase(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			if (curItem.getName().equalsIgnoreCase(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByNameIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByNameIgnoreCase(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	//getter for ConnectionInfoSet_Element by Guid

	public ConnectionInfoSet_Element getConnectionInfoSetByGuid(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuid(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByGuid(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			if (curItem.getGuid().equals(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByGuid(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuid(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	public ConnectionInfoSet_Element getConnectionInfoSetByGuidIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuidIgnoreCase(key);
		if (i >= 0) return getConnectionInfoSetAt(i); else return null;
	}
	
	public int getIndexOfConnectionInfoSetByGuidIgnoreCase(String key)
	{
		Enumeration elements	=	getConnectionInfoSet_List();
		int i	=	-1;
		while (elements.hasMoreElements())
		{
			i++;
			ConnectionInfoSet_Element curItem	=	(ConnectionInfoSet_Element)elements.nextElement();
			if (curItem.getGuid().equalsIgnoreCase(key)) return i;
		}
		return -1;
	
	}
	
	public void removeConnectionInfoSetByGuidIgnoreCase(String key)
	{
		int i = getIndexOfConnectionInfoSetByGuidIgnoreCase(key);
		if (i >= 0) removeConnectionInfoSetAt(i);
	
	}
	
	//Program import
	public void setProgramImport(ProgramImport_Element ProgramImport)
	{
		// Replaces the ProgramImport child outright.
		m_ProgramImport =ProgramImport; 	
	}
	
	public ProgramImport_Element getProgramImport()
	{
		return m_ProgramImport; 	
	}
	
	public ProgramImport_Element addProgramImport()
	{
		// Creates the child when absent; every ProgramImport attribute helper below goes through
		// here.
		if (getProgramImport() == null ) setProgramImport( new ProgramImport_Element() ) ;
		return m_ProgramImport; 	
	}
	
	public void setProgramImportFilename( String Filename )
	{
		// Setting an attribute creates ProgramImport when absent.
		addProgramImport().setFilename(Filename);
	}
	
	public String getProgramImportFilename()
	{
		// Reading an attribute also creates ProgramImport when absent, so a read alone makes the
		// child non-null.
		return addProgramImport().getFilename();
	}
	
	public void setProgramImportLanguage( String Language )
	{
		addProgramImport().setLanguage(Language);
	}
	
	public String getProgramImportLanguage()
	{
		return addProgramImport().getLanguage();
	}
	
	public void setProgramImportParameterNames( int ParameterNames )
	{
		addProgramImport().setParameterNames(ParameterNames);
	}
	
	public int getProgramImportParameterNames()
	{
		return addProgramImport().getParameterNames();
	}
	
	public void setProgramImportHostLibrary( String HostLibrary )
	{
		addProgramImport().setHostLibrary(HostLibrary);
	}
	
	public String getProgramImportHostLibrary()
	{
		return addProgramImport().getHostLibrary();
	}
	
	public void setProgramImportHostFileName( String HostFileName )
	{
		addProgramImport().setHostFileName(HostFileName);
	}
	
	public String getProgramImportHostFileName()
	{
		return addProgramImport().getHostFileName();
	}
	
	public void setProgramImportHostMember( String HostMember )
	{
		addProgramImport().setHostMember(HostMember);
	}
	
	public String getProgramImportHostMember()
	{
		return addProgramImport().getHostMember();
	}
	
	public void setProgramImportHostName( String HostName )
	{
		addProgramImport().setHostName(HostName);
	}
	
	public String getProgramImportHostName()
	{
		return addProgramImport().getHostName();
	}
	
	public void setProgramImportHostUserID( String HostUserID )
	{
		addProgramImport().setHostUserID(HostUserID);
	}
	
	public String getProgramImportHostUserID()
	{
		return addProgramImport().getHostUserID();
	}
	
	public void setProgramImportHostPassword( String HostPassword )
	{
		addProgramImport().setHostPassword(HostPassword);
	}
	
	public String getProgramImportHostPassword()
	{
		return addProgramImport().getHostPassword();
	}
	
	public void setProgramImportApplinXHostName( String ApplinXHostName )
	{
		addProgramImport().setApplinXHostName(ApplinXHostName);
	}
	
	public String getProgramImportApplinXHostName()
	{
		return addProgramImport().getApplinXHostName();
	}
	
	public void setProgramImportLineLength( int LineLength )
	{
		addProgramImport().setLineLength(LineLength);
	}
	
	public int getProgramImportLineLength()
	{
		return addProgramImport().getLineLength();
	}
	
	public void setProgramImportRetrieveServiceName( String RetrieveServiceName )
	{
		addProgramImport().setRetrieveServiceName(RetrieveServiceName);
	}
	
	public String getProgramImportRetrieveServiceName()
	{
		return addProgramImport().getRetrieveServiceName();
	}
	
	public void setProgramImportRetrieveProcedureName( String RetrieveProcedureName )
	{
		addProgramImport().setRetrieveProcedureName(RetrieveProcedureName);
	}
	
	public String getProgramImportRetrieveProcedureName()
	{
		return addProgramImport().getRetrieveProcedureName();
	}
	
	//DeleteFail_Element: optional 

	public void setDeleteFail(DeleteFail_Element DeleteFail)
	{
		// Stores or clears the DeleteFail child.
		m_DeleteFail =DeleteFail; 	
	}
	
	public DeleteFail_Element getDeleteFail()
	{
		return m_DeleteFail; 	
	}
	
	public DeleteFail_Element addDeleteFail()
	{
		// Creates DeleteFail on demand; the whole chain of DeleteProblemEntity and Referencing
		// helpers below builds on it.
		if (getDeleteFail() == null ) setDeleteFail( new DeleteFail_Element() ) ;
		return m_DeleteFail; 	
	}

	public void setDeleteFailDeleteProblemEntity(DeleteProblemEntity_Element DeleteProblemEntity)
	{
		// Passes the entity to DeleteFail, creating DeleteFail first if missing.
		addDeleteFail().setDeleteProblemEntity(DeleteProblemEntity);
	}
	
	public DeleteProblemEntity_Element getDeleteFailDeleteProblemEntity()
	{
		// Plain read: null if DeleteFail is absent, nothing created.
		DeleteFail_Element DeleteFail = getDeleteFail();
		return	(DeleteFail != null) ? DeleteFail.getDeleteProblemEntity() : null;
	}
	
	public DeleteProblemEntity_Element addDeleteFailDeleteProblemEntity()
	{
		// Ensures DeleteFail, then asks it for its DeleteProblemEntity through
		// addDeleteProblemEntity.
		return	addDeleteFail().addDeleteProblemEntity();
	}

	public void setDeleteFailDeleteProblemEntitySubType( int SubType )
	{
		// Three levels deep: addDeleteFailDeleteProblemEntityInfo ensures DeleteFail, then reaches
		// its DeleteProblemEntity and that entity's Info through add calls, and SubType is set on
		// that Info.
		addDeleteFailDeleteProblemEntityInfo().setSubType(SubType);
	}
	
	public int getDeleteFailDeleteProblemEntitySubType()
	{
		// Even this read runs the same add chain, so whatever those add calls create on a miss
		// exists after the call.
		return addDeleteFailDeleteProblemEntityInfo().getSubType();
	}
	
	public void setDeleteFailDeleteProblemEntityDescription( String Description )
	{
		addDeleteFailDeleteProblemEntityInfo().setDescription(Description);
	}
	
	public String getDeleteFailDeleteProblemEntityDescription()
	{
		return addDeleteFailDeleteProblemEntityInfo().getDescription();
	}
	
	public void setDeleteFailDeleteProblemEntityCreated( String Created )
	{
		addDeleteFailDeleteProblemEntityInfo().setCreated(Created);
	}
	
	public String getDeleteFailDeleteProblemEntityCreated()
	{
		return addDeleteFailDeleteProblemEntityInfo().getCreated();
	}
	
	public void setDeleteFailDeleteProblemEntityLastUpdated( String LastUpdated )
	{
		addDeleteFailDeleteProblemEntityInfo().setLastUpdated(LastUpdated);
	}
	
	public String getDeleteFailDeleteProblemEntityLastUpdated()
	{
		return addDeleteFailDeleteProblemEntityInfo().getLastUpdated();
	}
	
	public void setDeleteFailDeleteProblemEntityCreatingUser( String CreatingUser )
	{
		addDeleteFailDeleteProblemEntityInfo().setCreatingUser(CreatingUser);
	}
	
	public String getDeleteFailDeleteProblemEntityCreatingUser()
	{
		return addDeleteFailDeleteProblemEntityInfo().getCreatingUser();
	}
	
	public void setDeleteFailDeleteProblemEntityModifyingUser( String ModifyingUser )
	{
		addDeleteFailDeleteProblemEntityInfo().setModifyingUser(ModifyingUser);
	}
	
	public String getDeleteFailDeleteProblemEntityModifyingUser()
	{
		return addDeleteFailDeleteProblemEntityInfo().getModifyingUser();
	}
	
	public void setDeleteFailDeleteProblemEntityVersion( long Version )
	{
		addDeleteFailDeleteProblemEntityInfo().setVersion(Version);
	}
	
	public long getDeleteFailDeleteProblemEntityVersion()
	{
		return addDeleteFailDeleteProblemEntityInfo().getVersion();
	}
	

	public void setDeleteFailDeleteProblemEntityInfo(Info_Element Info)
	{
		// Hands Info to the DeleteProblemEntity, reached through the add chain.
		addDeleteFailDeleteProblemEntity().setInfo(Info);
	}
	
	public Info_Element getDeleteFailDeleteProblemEntityInfo()
	{
		// Walks the chain with plain getters, so it returns null as soon as DeleteFail or
		// DeleteProblemEntity is absent and creates nothing.
		DeleteProblemEntity_Element DeleteProblemEntity = getDeleteFailDeleteProblemEntity();
		return	(DeleteProblemEntity != null) ? DeleteProblemEntity.getInfo() : null;
	}
	
	public Info_Element addDeleteFailDeleteProblemEntityInfo()
	{
		return	addDeleteFailDeleteProblemEntity().addInfo();
	}

	public void setDeleteFailDeleteProblemEntityId( int Id )
	{
		// Core values sit one level below Info: addDeleteFailDeleteProblemEntityInfoCore goes
		// DeleteFail, DeleteProblemEntity, Info, Core, each reached through an add call.
		addDeleteFailDeleteProblemEntityInfoCore().setId(Id);
	}
	
	public int getDeleteFailDeleteProblemEntityId()
	{
		// A read of the Id runs that full add chain as well.
		return addDeleteFailDeleteProblemEntityInfoCore().getId();
	}
	
	public void setDeleteFailDeleteProblemEntityName( String Name )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setName(Name);
	}
	
	public String getDeleteFailDeleteProblemEntityName()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getName();
	}
	
	public void setDeleteFailDeleteProblemEntityType( int Type )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setType(Type);
	}
	
	public int getDeleteFailDeleteProblemEntityType()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getType();
	}
	
	public void setDeleteFailDeleteProblemEntityParentIndex( int ParentIndex )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setParentIndex(ParentIndex);
	}
	
	public int getDeleteFailDeleteProblemEntityParentIndex()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getParentIndex();
	}
	
	public void setDeleteFailDeleteProblemEntityGuid( String Guid )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setGuid(Guid);
	}
	
	public String getDeleteFailDeleteProblemEntityGuid()
	{
		return addDeleteFailDeleteProblemEntityInfoCore().getGuid();
	}
	
	public void setDeleteFailDeleteProblemEntityParentGuid( String ParentGuid )
	{
		addDeleteFailDeleteProblemEntityInfoCore().setParentGuid(ParentGuid);
	}

  public String getDeleteFailDeleteProblemEntityParentGuid()
  {
    return addDeleteFailDeleteProblemEntityInfoCore().getParentGuid();
  }

  public void setDeleteFailDeleteProblemEntityVisibility(int Visibility)
  {
    addDeleteFailDeleteProblemEntityInfoCore().setVisibility(Visibility);
  }

  public int getDeleteFailDeleteProblemEntityVisibility()
  {
    return addDeleteFailDeleteProblemEntityInfoCore().getVisibility();
  }

  public void setDeleteFailDeleteProblemEntityInfoCore(Core_Element Core)
  {
    addDeleteFailDeleteProblemEntityInfo().setCore(Core);
  }

  public Core_Element getDeleteFailDeleteProblemEntityInfoCore()
  {
    Info_Element Info;
    Info = getDeleteFailDeleteProblemEntityInfo();
    // Null-checked read through two getter levels; null if any step on the way is absent.
    return(Info!=null)?Info.getCore():null;
  }

  public Core_Element addDeleteFailDeleteProblemEntityInfoCore()
  {
    return addDeleteFailDeleteProblemEntityInfo().addCore();
  }

  public void setDeleteFailDeleteProblemEntityMappingID(MappingID_Element MappingID)
  {
    // MappingID is the second branch under DeleteProblemEntity, next to Info.
    addDeleteFailDeleteProblemEntity().setMappingID(MappingID);
  }

  public MappingID_Element getDeleteFailDeleteProblemEntityMappingID()
  {
    DeleteProblemEntity_Element DeleteProblemEntity;
    DeleteProblemEntity = getDeleteFailDeleteProblemEntity();
    return(DeleteProblemEntity!=null)?DeleteProblemEntity.getMappingID():null;
  }

  public MappingID_Element addDeleteFailDeleteProblemEntityMappingID()
  {
    return addDeleteFailDeleteProblemEntity().addMappingID();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreen(MappingIDScreen_Element MappingIDScreen)
  {
    // MappingIDScreen hangs off MappingID, which is reached through the add chain from DeleteFail.
    addDeleteFailDeleteProblemEntityMappingID().setMappingIDScreen(MappingIDScreen);
  }

  public MappingIDScreen_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDScreen()
  {
    MappingID_Element MappingID;
    MappingID = getDeleteFailDeleteProblemEntityMappingID();
    return(MappingID!=null)?MappingID.getMappingIDScreen():null;
  }

  public MappingIDScreen_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDScreen()
  {
    return addDeleteFailDeleteProblemEntityMappingID().addMappingIDScreen();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenId(int Id)
  {
    // Screen core values: the chain runs DeleteFail, DeleteProblemEntity, MappingID,
    // MappingIDScreen, Core, five levels, each through an add call, for reads and writes alike.
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setId(Id);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenId()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getId();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenName(String Name)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setName(Name);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenName()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getName();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenType(int Type)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setType(Type);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenType()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getType();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentIndex(int ParentIndex)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setParentIndex(ParentIndex);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentIndex()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getParentIndex();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenGuid(String Guid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setGuid(Guid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentGuid(String ParentGuid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setParentGuid(ParentGuid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenParentGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getParentGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenVisibility(int Visibility)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().setVisibility(Visibility);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenVisibility()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore().getVisibility();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore(Core_Element Core)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDScreen().setCore(Core);
  }

  public Core_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore()
  {
    MappingIDScreen_Element MappingIDScreen;
    MappingIDScreen = getDeleteFailDeleteProblemEntityMappingIDMappingIDScreen();
    return(MappingIDScreen!=null)?MappingIDScreen.getCore():null;
  }

  public Core_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDScreenCore()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDScreen().addCore();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDField(MappingIDField_Element MappingIDField)
  {
    // MappingIDField is the sibling of MappingIDScreen under MappingID; its Core helpers below
    // mirror the screen ones.
    addDeleteFailDeleteProblemEntityMappingID().setMappingIDField(MappingIDField);
  }

  public MappingIDField_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDField()
  {
    MappingID_Element MappingID;
    MappingID = getDeleteFailDeleteProblemEntityMappingID();
    return(MappingID!=null)?MappingID.getMappingIDField():null;
  }

  public MappingIDField_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDField()
  {
    return addDeleteFailDeleteProblemEntityMappingID().addMappingIDField();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldId(int Id)
  {
    // Field core values are reached through DeleteFail, DeleteProblemEntity, MappingID,
    // MappingIDField and Core, each via an add call.
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setId(Id);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldId()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getId();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldName(String Name)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setName(Name);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldName()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getName();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldType(int Type)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setType(Type);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldType()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getType();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentIndex(int ParentIndex)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setParentIndex(ParentIndex);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentIndex()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getParentIndex();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldGuid(String Guid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setGuid(Guid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentGuid(String ParentGuid)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setParentGuid(ParentGuid);
  }

  public String getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldParentGuid()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getParentGuid();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldVisibility(int Visibility)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().setVisibility(Visibility);
  }

  public int getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldVisibility()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore().getVisibility();
  }

  public void setDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore(Core_Element Core)
  {
    addDeleteFailDeleteProblemEntityMappingIDMappingIDField().setCore(Core);
  }

  public Core_Element getDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore()
  {
    MappingIDField_Element MappingIDField;
    MappingIDField = getDeleteFailDeleteProblemEntityMappingIDMappingIDField();
    // Returns null without creating anything if MappingIDField, or any level above it, is absent.
    return(MappingIDField!=null)?MappingIDField.getCore():null;
  }

  public Core_Element addDeleteFailDeleteProblemEntityMappingIDMappingIDFieldCore()
  {
    return addDeleteFailDeleteProblemEntityMappingIDMappingIDField().addCore();
  }

  public void setDeleteFailReferencing(Referencing_Element Referencing)
  {
    // Referencing is the other branch under DeleteFail, beside DeleteProblemEntity.
    addDeleteFail().setReferencing(Referencing);
  }

  public Referencing_Element getDeleteFailReferencing()
  {
    DeleteFail_Element DeleteFail;
    DeleteFail = getDeleteFail();
    return(DeleteFail!=null)?DeleteFail.getReferencing():null;
  }

  public Referencing_Element addDeleteFailReferencing()
  {
    return addDeleteFail().addReferencing();
  }

  public void setDeleteFailReferencingFolderItems(FolderItems_Element FolderItems)
  {
    // This FolderItems sits under DeleteFail and Referencing and is separate from both the
    // top-level FolderItems and the ImportExport one.
    addDeleteFailReferencing().setFolderItems(FolderItems);
  }

  public FolderItems_Element getDeleteFailReferencingFolderItems()
  {
    Referencing_Element Referencing;
    Referencing = getDeleteFailReferencing();
    return(Referencing!=null)?Referencing.getFolderItems():null;
  }

  public FolderItems_Element addDeleteFailReferencingFolderItems()
  {
    return addDeleteFailReferencing().addFolderItems();
  }

  public Enumeration getDeleteFailReferencingFolderItemsInfo_List()
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    // Empty enumeration when DeleteFail, Referencing or its FolderItems is absent; nothing is
    // created.
    return(FolderItems!=null)?FolderItems.getInfo_List():(new Vector()).elements();
  }

  public Info_Element getDeleteFailReferencingFolderItemsInfoAt(int index)
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    return(FolderItems!=null)?FolderItems.getInfoAt(index):null;
  }

  public void removeDeleteFailReferencingFolderItemsInfoAt(int index)
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    if(FolderItems!=null)
      FolderItems.removeInfoAt(index);
  }

  public void removeAllDeleteFailReferencingFolderItemsInfo()
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    if(FolderItems!=null)
      FolderItems.removeAllInfo();
  }

  public void setDeleteFailReferencingFolderItemsInfoAt(int index, Info_Element Info)
  {
    // Writing an Info creates DeleteFail, Referencing and FolderItems through the add chain when
    // missing.
    addDeleteFailReferencingFolderItems().setInfoAt(index, Info);
  }

  public void insertDeleteFailReferencingFolderItemsInfoAt(int index, Info_Element Info)
  {
    addDeleteFailReferencingFolderItems().insertInfoAt(index, Info);
  }

  public int addDeleteFailReferencingFolderItemsInfo(Info_Element Info)
  {
    return addDeleteFailReferencingFolderItems().addInfo(Info);
  }

  public int getDeleteFailReferencingFolderItemsInfoCount()
  {
    FolderItems_Element FolderItems;
    FolderItems = getDeleteFailReferencingFolderItems();
    return(FolderItems!=null)?FolderItems.getInfoCount():0;
  }

  /**
   * Stores or clears the HostTables container.
   */
  public void setHostTables(HostTables_Element HostTables)
  {
    m_HostTables = HostTables;
  }

  public HostTables_Element getHostTables()
  {
    return m_HostTables;
  }

  public HostTables_Element addHostTables()
  {
    // Creates HostTables only when absent; the keyed lookups below never call this.
    if (getHostTables() == null)
    {
      setHostTables(new HostTables_Element());
    }
    return m_HostTables;
  }

  public Enumeration getHostTable_List()
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    // An absent container reads as an empty enumeration, so lookups return -1.
    return(HostTables!=null)?HostTables.getHostTable_List():(new Vector()).elements();
  }

  public HostTable_Element getHostTableAt(int index)
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    return(HostTables!=null)?HostTables.getHostTableAt(index):null;
  }

  public void removeHostTableAt(int index)
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    if(HostTables!=null)
      HostTables.removeHostTableAt(index);
  }

  public void removeAllHostTable()
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    if(HostTables!=null)
      HostTables.removeAllHostTable();
  }

  public void setHostTableAt(int index, HostTable_Element HostTable)
  {
    addHostTables().setHostTableAt(index, HostTable);
  }

  public void insertHostTableAt(int index, HostTable_Element HostTable)
  {
    addHostTables().insertHostTableAt(index, HostTable);
  }

  public int addHostTable(HostTable_Element HostTable)
  {
    return addHostTables().addHostTable(HostTable);
  }

  public int getHostTableCount()
  {
    HostTables_Element HostTables;
    HostTables = getHostTables();
    return(HostTables!=null)?HostTables.getHostTableCount():0;
  }

  public HostTable_Element getHostTableById(int key)
  {
    int i = getIndexOfHostTableById(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  /**
   * First HostTable whose Id equals key, by linear scan; its position or -1.
   */
  public int getIndexOfHostTableById(int key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getId() == key)
        return i;
    }
    return -1;
  }

  public void removeHostTableById(int key)
  {
    int i = getIndexOfHostTableById(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByName(String key)
  {
    int i = getIndexOfHostTableByName(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByName(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getName().equals(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByName(String key)
  {
    int i = getIndexOfHostTableByName(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByNameIgnoreCase(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByNameIgnoreCase(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getName().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByNameIgnoreCase(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByGuid(String key)
  {
    int i = getIndexOfHostTableByGuid(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByGuid(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getGuid().equals(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByGuid(String key)
  {
    int i = getIndexOfHostTableByGuid(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByGuidIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByGuidIgnoreCase(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByGuidIgnoreCase(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getGuid().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByGuidIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByGuidIgnoreCase(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  /**
   * Host tables can also be found by the InvokedObject values each HostTable_Element exposes; the
   * first match wins.
   */
  public HostTable_Element getHostTableByInvokedObjectId(int key)
  {
    int i = getIndexOfHostTableByInvokedObjectId(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByInvokedObjectId(int key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectId() == key)
        return i;
    }
    return -1;
  }

  public void removeHostTableByInvokedObjectId(int key)
  {
    int i = getIndexOfHostTableByInvokedObjectId(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectName(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectName(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByInvokedObjectName(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectName().equals(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByInvokedObjectName(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectName(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectNameIgnoreCase(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByInvokedObjectNameIgnoreCase(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectName().equalsIgnoreCase(key))
        return i;
    }
    return -1;
  }

  public void removeHostTableByInvokedObjectNameIgnoreCase(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectNameIgnoreCase(key);
    if(i>=0)
      removeHostTableAt(i);
  }

  public HostTable_Element getHostTableByInvokedObjectGuid(String key)
  {
    int i = getIndexOfHostTableByInvokedObjectGuid(key);
    if(i>=0)
      return getHostTableAt(i);
    return null;
  }

  public int getIndexOfHostTableByInvokedObjectGuid(String key)
  {
    Enumeration e = getHostTable_List();
    int i = -1;
    while(e.hasMoreElements())
    {
      i++;
      HostTable_Element HostTable = (HostTable_Element)e.nextElement();
      if(HostTable.getInvokedObjectGuid().equals(key))
        return i;
    }
    return -1;
  }

	public void removeHostTableByInvokedObjectGuid(String rxInvokedObjectGuid) {
		int nIndex = this.getIndexOfHostTableByInvokedObjectGuid(rxInvokedObjectGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	/**
	 * Returns null for a -1 position, otherwise the table at the found position.
	 */
	public HostTable_Element getHostTableByInvokedObjectGuidIgnoreCase(String rxInvokedObjectGuid) {
		int nIndex = this.getIndexOfHostTableByInvokedObjectGuidIgnoreCase(rxInvokedObjectGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	/**
	 * Case-insensitive match on InvokedObjectGuid; the counter is raised before each comparison,
	 * so the first table is position 0.
	 */
	public int getIndexOfHostTableByInvokedObjectGuidIgnoreCase(String rxInvokedObjectGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getInvokedObjectGuid().equalsIgnoreCase(rxInvokedObjectGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByInvokedObjectGuidIgnoreCase(String rxInvokedObjectGuid) {
		int nIndex = this.getIndexOfHostTableByInvokedObjectGuidIgnoreCase(rxInvokedObjectGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	/**
	 * MasterScreen lookups compare each table's MasterScreenId with ==; with Ids 3, 8, 3 and key 3
	 * the result is position 0.
	 */
	public HostTable_Element getHostTableByMasterScreenId(int rnMasterScreenId) {
		int nIndex = this.getIndexOfHostTableByMasterScreenId(rnMasterScreenId);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenId(int rnMasterScreenId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenId() == rnMasterScreenId)
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenId(int rnMasterScreenId) {
		int nIndex = this.getIndexOfHostTableByMasterScreenId(rnMasterScreenId);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenName(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenName(rxMasterScreenName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenName(String rxMasterScreenName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenName().equals(rxMasterScreenName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenName(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenName(rxMasterScreenName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenNameIgnoreCase(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenNameIgnoreCase(rxMasterScreenName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenNameIgnoreCase(String rxMasterScreenName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenName().equalsIgnoreCase(rxMasterScreenName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenNameIgnoreCase(String rxMasterScreenName) {
		int nIndex = this.getIndexOfHostTableByMasterScreenNameIgnoreCase(rxMasterScreenName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenGuid(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuid(rxMasterScreenGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenGuid(String rxMasterScreenGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenGuid().equals(rxMasterScreenGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenGuid(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuid(rxMasterScreenGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByMasterScreenGuidIgnoreCase(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuidIgnoreCase(rxMasterScreenGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByMasterScreenGuidIgnoreCase(String rxMasterScreenGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getMasterScreenGuid().equalsIgnoreCase(rxMasterScreenGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByMasterScreenGuidIgnoreCase(String rxMasterScreenGuid) {
		int nIndex = this.getIndexOfHostTableByMasterScreenGuidIgnoreCase(rxMasterScreenGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	/**
	 * LookupPath lookups follow the same first-match rule on the LookupPathId, Name and Guid
	 * values of each table.
	 */
	public HostTable_Element getHostTableByLookupPathId(int rnLookupPathId) {
		int nIndex = this.getIndexOfHostTableByLookupPathId(rnLookupPathId);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathId(int rnLookupPathId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathId() == rnLookupPathId)
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathId(int rnLookupPathId) {
		int nIndex = this.getIndexOfHostTableByLookupPathId(rnLookupPathId);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathName(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathName(rxLookupPathName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathName(String rxLookupPathName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathName().equals(rxLookupPathName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathName(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathName(rxLookupPathName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathNameIgnoreCase(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathNameIgnoreCase(rxLookupPathName);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathNameIgnoreCase(String rxLookupPathName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathName().equalsIgnoreCase(rxLookupPathName))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathNameIgnoreCase(String rxLookupPathName) {
		int nIndex = this.getIndexOfHostTableByLookupPathNameIgnoreCase(rxLookupPathName);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathGuid(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuid(rxLookupPathGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathGuid(String rxLookupPathGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathGuid().equals(rxLookupPathGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathGuid(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuid(rxLookupPathGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	public HostTable_Element getHostTableByLookupPathGuidIgnoreCase(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuidIgnoreCase(rxLookupPathGuid);
		return (nIndex >= 0)?this.getHostTableAt(nIndex):null;
	}
	public int getIndexOfHostTableByLookupPathGuidIgnoreCase(String rxLookupPathGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getHostTable_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			HostTable_Element eltHostTable = (HostTable_Element) enoEnumerator.nextElement();
			if (eltHostTable.getLookupPathGuid().equalsIgnoreCase(rxLookupPathGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeHostTableByLookupPathGuidIgnoreCase(String rxLookupPathGuid) {
		int nIndex = this.getIndexOfHostTableByLookupPathGuidIgnoreCase(rxLookupPathGuid);
		if (nIndex >= 0)
			this.removeHostTableAt(nIndex);
	}
	/**
	 * Stores or clears the BusinessEntities container.
	 */
	public void setBusinessEntities(BusinessEntities_Element reltBusinessEntities) {
		m_BusinessEntities = reltBusinessEntities;
	}
	public BusinessEntities_Element getBusinessEntities() {
		return m_BusinessEntities;
	}
	public BusinessEntities_Element addBusinessEntities() {
		// Creates the container only when it is absent.
		if (this.getBusinessEntities() == null)
			this.setBusinessEntities(new BusinessEntities_Element());
		return m_BusinessEntities;
	}
	public Enumeration getBusinessEntity_List() {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		// An absent container reads as empty.
		return (eltBusinessEntities != null)?eltBusinessEntities.getBusinessEntity_List():new Vector().elements();
	}
	public BusinessEntity_Element getBusinessEntityAt(int rnIndex) {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		return (eltBusinessEntities != null)?eltBusinessEntities.getBusinessEntityAt(rnIndex):null;
	}
	public void removeBusinessEntityAt(int rnIndex) {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		if (eltBusinessEntities != null)
			eltBusinessEntities.removeBusinessEntityAt(rnIndex);
	}
	public void removeAllBusinessEntity() {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		if (eltBusinessEntities != null)
			eltBusinessEntities.removeAllBusinessEntity();
	}
	public void setBusinessEntityAt(int rnIndex, BusinessEntity_Element BusinessEntity) {
		this.addBusinessEntities().setBusinessEntityAt(rnIndex,BusinessEntity);
	}
	public void insertBusinessEntityAt(int rnIndex, BusinessEntity_Element BusinessEntity) {
		this.addBusinessEntities().insertBusinessEntityAt(rnIndex,BusinessEntity);
	}
	public int addBusinessEntity(BusinessEntity_Element reltBusinessEntity) {
		return this.addBusinessEntities().addBusinessEntity(reltBusinessEntity);
	}
	public int getBusinessEntityCount() {
		BusinessEntities_Element eltBusinessEntities = this.getBusinessEntities();
		return (eltBusinessEntities != null)?eltBusinessEntities.getBusinessEntityCount():0;
	}
	/**
	 * Position lookup, then fetch; null if no entity has this Id.
	 */
	public BusinessEntity_Element getBusinessEntityById(int rnId) {
		int nIndex = this.getIndexOfBusinessEntityById(rnId);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	/**
	 * First BusinessEntity with an equal Id; the list is walked from position 0.
	 */
	public int getIndexOfBusinessEntityById(int rnId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getId() == rnId)
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityById(int rnId) {
		int nIndex = this.getIndexOfBusinessEntityById(rnId);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByName(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByName(rxName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByName(String rxName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getName().equals(rxName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByName(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByName(rxName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNameIgnoreCase(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByNameIgnoreCase(rxName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNameIgnoreCase(String rxName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getName().equalsIgnoreCase(rxName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNameIgnoreCase(String rxName) {
		int nIndex = this.getIndexOfBusinessEntityByNameIgnoreCase(rxName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByGuid(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuid(rxGuid);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByGuid(String rxGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getGuid().equals(rxGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByGuid(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuid(rxGuid);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByGuidIgnoreCase(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuidIgnoreCase(rxGuid);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByGuidIgnoreCase(String rxGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getGuid().equalsIgnoreCase(rxGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByGuidIgnoreCase(String rxGuid) {
		int nIndex = this.getIndexOfBusinessEntityByGuidIgnoreCase(rxGuid);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	/**
	 * Keyed on the BusinessCoreDBName each entity exposes, compared exactly; only the first entity
	 * with that name is returned or removed.
	 */
	public BusinessEntity_Element getBusinessEntityByBusinessCoreDBName(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBName(rxBusinessCoreDBName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByBusinessCoreDBName(String rxBusinessCoreDBName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getBusinessCoreDBName().equals(rxBusinessCoreDBName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByBusinessCoreDBName(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBName(rxBusinessCoreDBName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByBusinessCoreDBNameIgnoreCase(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(rxBusinessCoreDBName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(String rxBusinessCoreDBName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getBusinessCoreDBName().equalsIgnoreCase(rxBusinessCoreDBName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByBusinessCoreDBNameIgnoreCase(String rxBusinessCoreDBName) {
		int nIndex = this.getIndexOfBusinessEntityByBusinessCoreDBNameIgnoreCase(rxBusinessCoreDBName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	/**
	 * NamespaceCore lookups match an entity by the namespace values it carries, first match only.
	 */
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreId(int rnNamespaceCoreId) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreId(rnNamespaceCoreId);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreId(int rnNamespaceCoreId) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getNamespaceCoreId() == rnNamespaceCoreId)
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreId(int rnNamespaceCoreId) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreId(rnNamespaceCoreId);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreName(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreName(rxNamespaceCoreName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreName(String rxNamespaceCoreName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getNamespaceCoreName().equals(rxNamespaceCoreName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreName(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreName(rxNamespaceCoreName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreNameIgnoreCase(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(rxNamespaceCoreName);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(String rxNamespaceCoreName) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getNamespaceCoreName().equalsIgnoreCase(rxNamespaceCoreName))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreNameIgnoreCase(String rxNamespaceCoreName) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreNameIgnoreCase(rxNamespaceCoreName);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}
	public BusinessEntity_Element getBusinessEntityByNamespaceCoreGuid(String rxNamespaceCoreGuid) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreGuid(rxNamespaceCoreGuid);
		return (nIndex >= 0)?this.getBusinessEntityAt(nIndex):null;
	}
	public int getIndexOfBusinessEntityByNamespaceCoreGuid(String rxNamespaceCoreGuid) {
		int nIndex = -1;
		Enumeration enoEnumerator = this.getBusinessEntity_List();
		while (enoEnumerator.hasMoreElements()) {
			nIndex++;
			BusinessEntity_Element eltBusinessEntity = (BusinessEntity_Element) enoEnumerator.nextElement();
			if (eltBusinessEntity.getNamespaceCoreGuid().equals(rxNamespaceCoreGuid))
				return nIndex;
		}
		return -1;
	}
	public void removeBusinessEntityByNamespaceCoreGuid(String rxNamespaceCoreGuid) {
		int nIndex = this.getIndexOfBusinessEntityByNamespaceCoreGuid(rxNamespaceCoreGuid);
		if (nIndex >= 0)
			this.removeBusinessEntityAt(nIndex);
	}

	public BusinessEntity_Element getBusinessEntityByNamespaceCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getNamespaceCoreGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByNamespaceCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByNamespaceCoreGuidIgnoreCase(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	/**
	 * ParentCore lookups work the same way on each entity's ParentCoreId, ParentCoreName and
	 * ParentCoreGuid values.
	 */
	public BusinessEntity_Element getBusinessEntityByParentCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByParentCoreId(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreId(int key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreId() == key)
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreId(int key)
	{
		int i = getIndexOfBusinessEntityByParentCoreId(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreName(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreName(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreName(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreName().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreName(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreName(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreNameIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreNameIgnoreCase(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreNameIgnoreCase(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreName().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreNameIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreNameIgnoreCase(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreGuid(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuid(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreGuid(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreGuid().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreGuid(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuid(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	public BusinessEntity_Element getBusinessEntityByParentCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(key);
		if(i >= 0)
			return getBusinessEntityAt(i);
		else
			return null;
	}

	public int getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(String key)
	{
		Enumeration list = getBusinessEntity_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		BusinessEntity_Element value = (BusinessEntity_Element)list.nextElement();
    		if(value.getParentCoreGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeBusinessEntityByParentCoreGuidIgnoreCase(String key)
	{
		int i = getIndexOfBusinessEntityByParentCoreGuidIgnoreCase(key);
		if(i >= 0)
			removeBusinessEntityAt(i);
	}

	///Namespaces
	public void setNamespaces(Namespaces_Element Namespaces)
	{
		// Stores or clears the Namespaces container.
		m_Namespaces = Namespaces;
	}

	public Namespaces_Element getNamespaces()
	{
		return m_Namespaces;
	}

	public Namespaces_Element addNamespaces()
	{
		// Creates Namespaces only when it is absent and keeps it thereafter.
		if(getNamespaces() == null)
		{
			setNamespaces(new Namespaces_Element());
		}
		return m_Namespaces;
	}

	public Enumeration getNamespace_List()
	{
		Namespaces_Element group = getNamespaces();
		// Returns an empty enumeration when Namespaces is absent.
		if(group != null)
			return group.getNamespace_List();
		else
		{
			Vector value = new Vector();
			return value.elements();
		}
	}

	public Namespace_Element getNamespaceAt(int index)
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			return group.getNamespaceAt(index);
		else
			return null;
	}

	public void removeNamespaceAt(int index)
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			group.removeNamespaceAt(index);
	}

	public void removeAllNamespace()
	{
		Namespaces_Element group = getNamespaces();
		if(group != null)
			group.removeAllNamespace();
	}

	public void setNamespaceAt(int index, Namespace_Element value)
	{
		// Creates the container before setting, so the index rules are those of
		// Namespaces_Element.setNamespaceAt.
		Namespaces_Element group = addNamespaces();
		group.setNamespaceAt(index, value);
	}

	public void insertNamespaceAt(int index, Namespace_Element value)
	{
		Namespaces_Element group = addNamespaces();
		group.insertNamespaceAt(index, value);
	}

	public int addNamespace(Namespace_Element value)
	{
		Namespaces_Element group = addNamespaces();
		return group.addNamespace(value);
	}

	public int getNamespaceCount()
	{
		Namespaces_Element group = getNamespaces();
		return group!=null ? group.getNamespaceCount(): 0;
	}

	public Namespace_Element getNamespaceById(int key)
	{
		int i = getIndexOfNamespaceById(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	/**
	 * First Namespace whose Id equals key, by linear scan; its position or -1.
	 */
	public int getIndexOfNamespaceById(int key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getId() == key)
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceById(int key)
	{
		int i = getIndexOfNamespaceById(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByName(String key)
	{
		int i = getIndexOfNamespaceByName(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByName(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getName().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByName(String key)
	{
		int i = getIndexOfNamespaceByName(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByNameIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByNameIgnoreCase(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByNameIgnoreCase(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		// Case-insensitive: names Core and CORE are equal here, and the earlier one is
    		// returned.
    		if(value.getName().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByNameIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByNameIgnoreCase(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByGuid(String key)
	{
		int i = getIndexOfNamespaceByGuid(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByGuid(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getGuid().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByGuid(String key)
	{
		int i = getIndexOfNamespaceByGuid(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	public Namespace_Element getNamespaceByGuidIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByGuidIgnoreCase(key);
		if(i >= 0)
			return getNamespaceAt(i);
		else
			return null;
	}

	public int getIndexOfNamespaceByGuidIgnoreCase(String key)
	{
		Enumeration list = getNamespace_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		Namespace_Element value = (Namespace_Element)list.nextElement();
    		if(value.getGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeNamespaceByGuidIgnoreCase(String key)
	{
		int i = getIndexOfNamespaceByGuidIgnoreCase(key);
		if(i >= 0)
			removeNamespaceAt(i);
	}

	///DataBases
	public void setDataBases(DataBases_Element DataBases)
	{
		// Stores or clears the DataBases container.
		m_DataBases = DataBases;
	}

	public DataBases_Element getDataBases()
	{
		return m_DataBases;
	}

	public DataBases_Element addDataBases()
	{
		if(getDataBases() == null)
		{
			setDataBases(new DataBases_Element());
		}
		return m_DataBases;
	}

	public Enumeration getDataBase_List()
	{
		DataBases_Element group = getDataBases();
		// An absent container reads as an empty enumeration.
		if(group != null)
			return group.getDataBase_List();
		else
		{
			Vector value = new Vector();
			return value.elements();
		}
	}

	public DataBase_Element getDataBaseAt(int index)
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			return group.getDataBaseAt(index);
		else
			return null;
	}

	public void removeDataBaseAt(int index)
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			group.removeDataBaseAt(index);
	}

	public void removeAllDataBase()
	{
		DataBases_Element group = getDataBases();
		if(group != null)
			group.removeAllDataBase();
	}

	public void setDataBaseAt(int index, DataBase_Element value)
	{
		// Creates DataBases when absent, then sets the entry.
		DataBases_Element group = addDataBases();
		group.setDataBaseAt(index, value);
	}

	public void insertDataBaseAt(int index, DataBase_Element value)
	{
		DataBases_Element group = addDataBases();
		group.insertDataBaseAt(index, value);
	}

	public int addDataBase(DataBase_Element value)
	{
		DataBases_Element group = addDataBases();
		return group.addDataBase(value);
	}

	public int getDataBaseCount()
	{
		DataBases_Element group = getDataBases();
		return group!=null ? group.getDataBaseCount(): 0;
	}

	public DataBase_Element getDataBaseById(int key)
	{
		int i = getIndexOfDataBaseById(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	/**
	 * First DataBase whose Id equals key, scanning from position 0; -1 if none.
	 */
	public int getIndexOfDataBaseById(int key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getId() == key)
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseById(int key)
	{
		int i = getIndexOfDataBaseById(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByName(String key)
	{
		int i = getIndexOfDataBaseByName(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByName(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getName().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByName(String key)
	{
		int i = getIndexOfDataBaseByName(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByNameIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByNameIgnoreCase(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByNameIgnoreCase(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getName().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByNameIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByNameIgnoreCase(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByGuid(String key)
	{
		int i = getIndexOfDataBaseByGuid(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByGuid(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getGuid().equals(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByGuid(String key)
	{
		int i = getIndexOfDataBaseByGuid(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	public DataBase_Element getDataBaseByGuidIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByGuidIgnoreCase(key);
		if(i >= 0)
			return getDataBaseAt(i);
		else
			return null;
	}

	public int getIndexOfDataBaseByGuidIgnoreCase(String key)
	{
		Enumeration list = getDataBase_List();
    	int i = -1;
    	while (list.hasMoreElements())
    	{
    		i++;
    		DataBase_Element value = (DataBase_Element)list.nextElement();
    		if(value.getGuid().equalsIgnoreCase(key))
    			return i;
    	}
    	return -1;
	}

	public void removeDataBaseByGuidIgnoreCase(String key)
	{
		int i = getIndexOfDataBaseByGuidIgnoreCase(key);
		if(i >= 0)
			removeDataBaseAt(i);
	}

	///DBMetadata
	public void setDBMetadata(DBMetadata_Element DBMetadata)
	{
		// Stores or clears the DBMetadata child.
		m_DBMetadata = DBMetadata;
	}

	public DBMetadata_Element getDBMetadata()
	{
		return m_DBMetadata;
	}

	public DBMetadata_Element addDBMetadata()
	{
		// Creates DBMetadata only when absent.
		if(getDBMetadata() == null)
		{
			setDBMetadata(new DBMetadata_Element());
		}
		return m_DBMetadata;
	}

	public void setDBMetadataDataBaseGuid(String DataBaseGuid)
	{
		// Both setter and getter of DataBaseGuid go through addDBMetadata, so either creates the
		// child when absent.
		DBMetadata_Element group = addDBMetadata();
		group.setDataBaseGuid(DataBaseGuid);
	}

	public String getDBMetadataDataBaseGuid()
	{
		DBMetadata_Element group = addDBMetadata();
		return group.getDataBaseGuid();
	}

	public void setDBMetadataSelectStatement(String SelectStatement)
	{
		DBMetadata_Element group = addDBMetadata();
		group.setSelectStatement(SelectStatement);
	}

	public String getDBMetadataSelectStatement()
	{
		DBMetadata_Element group = addDBMetadata();
		return group.getSelectStatement();
	}

	public Enumeration getDBOutputParam_List()
	{
		// The DBOutputParam reads use getDBMetadata and create nothing; an absent child reads as
		// an empty list.
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			return group.getDBOutputParam_List();
		else
		{
			Vector value = new Vector();
			return value.elements();
		}
	}

	public DBOutputParam_Element getDBOutputParamAt(int index)
	{
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			return group.getDBOutputParamAt(index);
		else
			return null;
	}

	public void removeDBOutputParamAt(int index)
	{
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			group.removeDBOutputParamAt(index);
	}

	public void removeAllDBOutputParam()
	{
		DBMetadata_Element group = getDBMetadata();
		if(group != null)
			group.removeAllDBOutputParam();
	}

	public void setDBOutputParamAt(int index, DBOutputParam_Element value)
	{
		// Writing a DBOutputParam creates DBMetadata when absent.
		DBMetadata_Element group = addDBMetadata();
		group.setDBOutputParamAt(index, value);
	}

	public void insertDBOutputParamAt(int index, DBOutputParam_Element value)
	{
		DBMetadata_Element group = addDBMetadata();
		group.insertDBOutputParamAt(index, value);
	}

	public int addDBOutputParam(DBOutputParam_Element value)
	{
		DBMetadata_Element group = addDBMetadata();
		return group.addDBOutputParam(value);
	}

	public int getDBOutputParamCount()
	{
		DBMetadata_Element group = getDBMetadata();
		// Zero when DBMetadata is absent.
		return group!=null ? group.getDBOutputParamCount(): 0;
	}

	///GenerateBinaryClient
	public void setGenerateBinaryClient(GenerateBinaryClient_Element GenerateBinaryClient)
	{
		// Stores or clears the GenerateBinaryClient child.
		m_GenerateBinaryClient = GenerateBinaryClient;
	}

	public GenerateBinaryClient_Element getGenerateBinaryClient()
	{
		return m_GenerateBinaryClient;
	}

	public GenerateBinaryClient_Element addGenerateBinaryClient()
	{
		// Creates the child only when absent.
		if(getGenerateBinaryClient() == null)
		{
			setGenerateBinaryClient(new GenerateBinaryClient_Element());
		}
		return m_GenerateBinaryClient;
	}

	public void setGenerateBinaryClientGenerationType(int GenerationType)
	{
		// Setter and getter both run through addGenerateBinaryClient, creating the child on first
		// use.
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		group.setGenerationType(GenerationType);
	}

	public int getGenerateBinaryClientGenerationType()
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		return group.getGenerationType();
	}

	public void setGenerateBinaryClientEntityGUID(String EntityGUID)
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		group.setEntityGUID(EntityGUID);
	}

	public String getGenerateBinaryClientEntityGUID()
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		return group.getEntityGUID();
	}

	public String getGenerateBinaryClientTextData()
	{
		// Reading the text data also creates the child when absent.
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		return group.getTextData();
	}

	public void setGenerateBinaryClientTextData(String data)
	{
		GenerateBinaryClient_Element group = addGenerateBinaryClient();
		group.setTextData(data);
	}

	///ImportWsdl
	public void setImportWsdl(ImportWsdl_Element ImportWsdl)
	{
		// Stores or clears the ImportWsdl child.
		m_ImportWsdl = ImportWsdl;
	}

	public ImportWsdl_Element getImportWsdl()
	{
		return m_ImportWsdl;
	}

	public ImportWsdl_Element addImportWsdl()
	{
		// Creates ImportWsdl only when absent.
		if(getImportWsdl() == null)
		{
			setImportWsdl(new ImportWsdl_Element());
		}
		return m_ImportWsdl;
	}

	public void setImportWsdlWsdlUri(String WsdlUri)
	{
		// Setting the URI creates ImportWsdl when absent.
		ImportWsdl_Element group = addImportWsdl();
		group.setWsdlUri(WsdlUri);
	}

	public String getImportWsdlWsdlUri()
	{
		// Reading the URI creates ImportWsdl too when it is absent.
		ImportWsdl_Element group = addImportWsdl();
		return group.getWsdlUri();
	}

	/**
	 * Returns the fixed element name held in m__classname, the same for every instance whatever
	 * children it holds.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Each call returns a new Enumeration over the shared list, so several callers can walk it
	 * independently; the entries come in the order the static block added them, each a reflected
	 * getter returning one child.
	 */
	public Enumeration ___getContentGetMethods()
	{
		// Backed by a static Vector shared by all instances, filled once by the static block with
		// the getters of the 28 children.
		return m_contentGetMethods.elements();
	}
}
