package com.norsaro.applinx.common.designtime.model.compare;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXEntityByGuidXstreaConverter;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityUtil;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.applinx.common.util.GXEntitySorter;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXSystem;
import com.zallador.applinx.util.GXPair;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * This class <code>GXCompareApplications</code> enables to compare between two
 * applications design time model. It creates {@link GXDiff} instance that contains all the differences between the two applications.
 */
public class GXCompareApplications {
	
	private static final String BASE_SUFFIX = "_Base.xml";
	private static final String COMPARED_SUFFIX = "_Compared.xml";
	
	private static final String COMPARE_DIR = "compare";
	private static PrintStream printStream = null;
	/**
	 * Read once when the class loads, so changing the property later has no effect on saving
	 * differing entities to files.
	 */
	private static Boolean m_isSaveNotEqualEntities = Boolean.parseBoolean(GXSystem.getProperty("com.zallador.applinx.compare.save.not.equal.entities", "false" , true));
	/**
	 * Executes the applications compare process.
	 * This method calls to the following private methods:
	 * <ul>
	 *    <li>{@link #createMappingByGuidAndAfterByType(List, Map, Map, Map)}</li>
	 *    <li>{@link #compareEntities(GXFullEntitiesCompareDataModel, List)} </li>
	 *
	 * </ul>
	 * @param baseApplication Description of a base application that is being compared.
	 * @param comparedApplication Description of the latest version of the base application that is being compared.
	 * @param out {@link OutputStream} instance for logs.
	 * @return An instance of {@link GXDiff} that contains all the differences between the two given applications.
	 * @throws GXDesignTimeException
	 */
	public static GXDiff compare( GXIApplicationContext baseApplication, GXIApplicationContext comparedApplication, OutputStream out) throws GXDesignTimeException {
		
		try {
			// The stream is a static field, so two compares running at the same time share and
			// overwrite it.
			printStream = new PrintStream (out , false , "UTF8");
		} catch (UnsupportedEncodingException e ) {
			// Should do something with the print stream 
		}
		
		GXDiff diff = new GXDiff();
		GXFullEntitiesCompareDataModel fullEntitiesModel = new GXFullEntitiesCompareDataModel();
		
		// Only PUBLIC entities take part in the compare; entities with any other visibility are
		// never reported as added, removed or changed.
		List<GXIEntityDescriptor> baseEntities = getPublicEntities(baseApplication.getRoot());
		List<GXIEntityDescriptor> comparedEntities = getPublicEntities(comparedApplication.getRoot());
		
		
		printStream.println(Messages.GXCompareAppsDialog_24);
		printStream.println(GXStringConsts.NEW_LINE);
		
		Map <String , GXIEntityDescriptor>  comparedEntitiesMappedByGuid = new HashMap <String , GXIEntityDescriptor>();
		
		Map <GXPair<String, String> , GXIEntityDescriptor> 		  comparedEntitiesMappedByNameAndType = new HashMap <GXPair<String, String> , GXIEntityDescriptor>();
		
		List<GXPairEntityDataModel> entitiesExistInBothApplications = new ArrayList<GXPairEntityDataModel>();

		
		// The lookup maps are built from the compared application only; base entities are then
		// looked up against them.
		createGuidAndNameTypeMapping(comparedEntities, comparedEntitiesMappedByGuid, comparedEntitiesMappedByNameAndType);
		
		GXEntitySorter.sortEntities(baseEntities);
		GXIEntityDescriptor lastUpdatedBase = null;
		GXIEntityDescriptor lastUpdatedCompared = null;
		GXIEntityDescriptor lastCreatedBase = null;
		GXIEntityDescriptor lastCreatedCompared = null;

		Map<GXIEntityDescriptor, GXIEntityDescriptor> baseToComparedMapping = new HashMap<GXIEntityDescriptor, GXIEntityDescriptor>();
		// All matches are made before the main loop, so GUID matches take priority over name and
		// type matches for every base entity.
		createMappingByGuidAndAfterByType(baseEntities, comparedEntitiesMappedByGuid, comparedEntitiesMappedByNameAndType, baseToComparedMapping);

		// The base list is sorted first, so the removed, renamed and moved lists follow the
		// sorter's order.
		for (GXIEntityDescriptor baseEntity : baseEntities) {

			if (!isComparableEntity(baseEntity)) {
				continue;
			}
			GXIEntityDescriptor comparedEntity = baseToComparedMapping.get(baseEntity);

			// Last created and last updated are tracked only over comparable base entities and
			// their matched partners.
			lastCreatedBase = findLastCreated(lastCreatedBase , baseEntity);
			lastCreatedCompared = findLastCreated(lastCreatedCompared , comparedEntity);

			lastUpdatedBase = findLastUpdated(lastUpdatedBase , baseEntity);
			lastUpdatedCompared = findLastUpdated(lastUpdatedCompared , comparedEntity);

			boolean isEntityRemoved = comparedEntity == null;
			if (isEntityRemoved) {
				// A removed entity is stored as a pair of itself with itself, because it has no
				// partner.
				fullEntitiesModel.getRemovedEntities().add( new GXPairEntityDataModel(baseEntity , baseEntity));
			} else {
				
				handleEntitiesExistInBothApplications(entitiesExistInBothApplications, baseEntity, comparedEntity, fullEntitiesModel);
				
				// Check if the entities from both application have different names
				addEntitiesThatChangedNameToModel(diff, fullEntitiesModel, baseEntity, comparedEntity);

				// Check if the entities from both application have different locations
				addEntitiesThatChangedLocationToModel(diff, fullEntitiesModel, baseEntity, comparedEntity);
				
			}
		}

		fullEntitiesModel.getLastCreatedEntities().setSourceDesc(lastCreatedBase);
		fullEntitiesModel.getLastUpdatedEntities().setSourceDesc(lastUpdatedBase);	
		
		// This must run after the main loop: it needs the full list of matched pairs and the
		// running last created and last updated values.
		findAddedEntities(diff, comparedEntities, entitiesExistInBothApplications,fullEntitiesModel ,lastUpdatedCompared , lastCreatedCompared);
		
		// The content compare runs last because its converters read the compared-to-base GUID
		// mapping filled in the main loop.
		compareEntities(fullEntitiesModel, entitiesExistInBothApplications);
		
		// Setting the model also computes the equality flag, so all lists must be complete before
		// this call.
		diff.setEntitiesCompareDataModel(fullEntitiesModel);
		
		return diff;
	}
	

	@SuppressWarnings("rawtypes")
	private static List<GXIEntityDescriptor> getPublicEntities(
			GXIEntityDescriptor appDescriptor) throws GXDesignTimeException
	{
		return GXEntityUtil.getAllEntityDescriptorsFlat(appDescriptor,
		
		new GXEntityFilter( null, null)
		{
			@Override
			public boolean isValid( GXIEntityDescriptor descriptor)
			{
				return descriptor.getVisibility() == GXEntityVisibility.PUBLIC;
			}
		});
	}

	/**
	 * Creates mapping between the equals entities in both compared applications by GUID and by name&type concatenation.
	 */
	private static void createMappingByGuidAndAfterByType(List<GXIEntityDescriptor> baseEntities ,
							                            Map <String , GXIEntityDescriptor>  comparedEntitiesMappedByGuid ,
							                            Map <GXPair<String, String> , GXIEntityDescriptor>   comparedEntitiesMappedByNameAndType,
							                            Map<GXIEntityDescriptor, GXIEntityDescriptor> baseToComparedMapping ) {	
		
		// In the first loop, try to find an entity in the first application with the same GUID as an entity in the second application (this is a "corresponding pair")
		for (GXIEntityDescriptor baseEntity: baseEntities) {
			GXIEntityDescriptor comparedEntity = getEntityDescByGuid(baseEntity, comparedEntitiesMappedByGuid, comparedEntitiesMappedByNameAndType);
			if (comparedEntity != null) {
				baseToComparedMapping.put(baseEntity, comparedEntity);
			}
		}
		
		// In the second loop, try to find an entity in the first application with the same name & type as an entity in the second application, and which didn't participate in a "corresponding pair".
		Collection<GXIEntityDescriptor> mappedEntitiesFromComparedApplication = baseToComparedMapping.values();
		for (GXIEntityDescriptor baseEntity: baseEntities) {
			if (baseToComparedMapping.containsKey(baseEntity)) {
				continue;
			}
			GXIEntityDescriptor comparedEntity = getEntityDescByName(baseEntity, comparedEntitiesMappedByGuid, comparedEntitiesMappedByNameAndType);
			if (comparedEntity != null && !mappedEntitiesFromComparedApplication.contains(comparedEntity)) {
				baseToComparedMapping.put(baseEntity, comparedEntity);
			}
		}

	}

	/**
	 *  Get entity descriptor that was created last.
	 * 
	 * @param lastCreatedEntity
	 * @param entityToCompare
	 * @return entity descriptor that was created last
	 */
	private static GXIEntityDescriptor findLastCreated(GXIEntityDescriptor lastCreatedEntity  , GXIEntityDescriptor entityToCompare) {

		// both are null   
		if (lastCreatedEntity == null && entityToCompare == null) {
			return null;
			
		}
		
		// first is null
		if (lastCreatedEntity == null) {
			return entityToCompare;
		}
		
		// second is null
		if (entityToCompare == null) {
			return lastCreatedEntity;
		}
			
		// compare creating dates
		if (lastCreatedEntity.getCreated().getTime() < entityToCompare.getCreated().getTime()) {
			return entityToCompare;
		} else {
			return lastCreatedEntity ;
		}
		
	}
	
	/**
	 *   Get entity descriptor that was updated last.
	 * 
	 * @param lastUpdatedEntity
	 * @param entityToCompare
	 * @return entity descriptor that was updated last
	 */
	private static GXIEntityDescriptor findLastUpdated(GXIEntityDescriptor lastUpdatedEntity  , GXIEntityDescriptor entityToCompare) {

		// both are null   
		if (lastUpdatedEntity == null && entityToCompare == null) {
			return null;
			
		}
		
		// first is null
		if (lastUpdatedEntity == null) {
			return entityToCompare;
		}
		
		// second is null
		if (entityToCompare == null) {
			return lastUpdatedEntity;
		}
			
		// compare update dates
		if (lastUpdatedEntity.getLastUpdated().getTime()< entityToCompare.getLastUpdated().getTime()) {
			return entityToCompare;
		} else {
			return lastUpdatedEntity ;
		}
		
	}
	
	/**
	 * Compares between pairs of entities from both applications.
	 * 
	 * @param fullEntitiesModel output data model that updates according to the difference between the pairs. 
	 * @param entitiesExistInBothApplications list of pairs of entities
	 */
	private static void compareEntities( GXFullEntitiesCompareDataModel fullEntitiesModel, List<GXPairEntityDataModel> entitiesExistInBothApplications) {

		GXXStreamCompareEntities xStreamCompareBaseApp = GXXStreamCompareEntities.getInstance(GXComparedApplicationTypeEnum.BASE);

		GXXStreamCompareEntities xStreamCompareComparedApp = GXXStreamCompareEntities.getInstance(GXComparedApplicationTypeEnum.COMPARED);

		// Both converters share one GUID mapping, so compared entities are written with their base
		// GUIDs. Without this, a matched pair with different GUIDs would never produce equal XML.
		xStreamCompareComparedApp.registerConverter(new GXEntityByGuidXstreaConverter(fullEntitiesModel.getComparedGuidToBaseGuidMapping(), GXComparedApplicationTypeEnum.COMPARED)); // adds to the alias type of all entities attribute guid, which is equal to its base applications entity guid.
		xStreamCompareBaseApp.registerConverter(new GXEntityByGuidXstreaConverter(fullEntitiesModel.getComparedGuidToBaseGuidMapping(), GXComparedApplicationTypeEnum.BASE)); 


		// The converters are registered anew on every call to instances obtained through
		// getInstance.
		for (GXPairEntityDataModel gxPairEntityDataModel : entitiesExistInBothApplications) {
			compareEntity(fullEntitiesModel, xStreamCompareBaseApp, xStreamCompareComparedApp, gxPairEntityDataModel);
		}
		

	}
	
	/**
	 * Compares between a pair of entities.
	 * 
	 * @param fullEntitiesModel output data model that updates according to the difference between the pairs. 
	 * @param xStreamCompareBaseApp a xstream stub for base application
	 * @param xStreamCompareComparedApp a xstream stub for compared application
	 * @param gxPairEntityDataModel pair of entities from both applications that need to be compared.
	 */
	private static void compareEntity(GXFullEntitiesCompareDataModel fullEntitiesModel, GXXStreamCompareEntities xStreamCompareBaseApp, GXXStreamCompareEntities xStreamCompareComparedApp, GXPairEntityDataModel gxPairEntityDataModel) {
		
		// Fetches each entity and gets the part of it that is compared
		Object baseEntity = gxPairEntityDataModel.getSourceDesc().fetchEntity().getComparedPart();
		Object comparedEntity = gxPairEntityDataModel.getDestinationDesc().fetchEntity().getComparedPart();

		// converts loaded entities to string that is XML representation 
		String baseXML = xStreamCompareBaseApp.toXML(baseEntity);
		String comparedXML = xStreamCompareComparedApp.toXML(comparedEntity);

		 
		// Equality is an exact string match of the XML, so differences in field order or
		// whitespace also count as changes.
		if (baseXML.equals(comparedXML)) { // if entities are equal add to identical entities list
			fullEntitiesModel.getIdenticaEntities().add(gxPairEntityDataModel);

		} else { // if entities are not equal add to changes entities list
			fullEntitiesModel.getChangedEntities().add(gxPairEntityDataModel);

			// saves the XML of both entities to files, if enabled
			if(m_isSaveNotEqualEntities){
				// The entity name becomes part of the file name, and a later entity with the same
				// name overwrites earlier files.
				saveToFiles(gxPairEntityDataModel.getSourceDesc().getName(), StringEscapeUtils.unescapeXml(baseXML), StringEscapeUtils.unescapeXml(comparedXML));
			}
		}
	}


	/**
	 * Files go to a "compare" folder under java.io.tmpdir. Failures are only logged, and the
	 * compare result is unaffected.
	 */
	private static void saveToFiles(String entityName , String baseXML, String comparedXML) {

		// get temporary location 
		String tempDir  = System.getProperty("java.io.tmpdir");

		try {

			String compareDir  = tempDir  + File.separator + COMPARE_DIR + File.separator;

			// create compare directory 
			Path dirPath = Paths.get(compareDir);
			if (!Files.exists(dirPath)) {
				// Only the last folder level is created, which relies on the temporary directory
				// already existing.
				Files.createDirectory(Paths.get(compareDir));
			}

			// writes to XML files
			Files.write(Paths.get(compareDir + entityName + BASE_SUFFIX), baseXML.getBytes("UTF8"));
			Files.write(Paths.get(compareDir + entityName + COMPARED_SUFFIX), comparedXML.getBytes("UTF8"));

		} catch (IOException ex) {
			GXLog.exception(GXCompareApplications.class , ex);
		}
	}

	/**
	 * This method adds the pair of entity to output model (fullEntitiesModel)
	 *  
	 * @param entitiesExistInBothApplications output, Pair of entity description from source and destination that exists in both applications.
	 * @param baseEntity source entity description.
	 * @param comparedEntity destination entity description
	 * @param fullEntitiesModel	 output data model
	 */
	private static void handleEntitiesExistInBothApplications(List<GXPairEntityDataModel> entitiesExistInBothApplications, GXIEntityDescriptor baseEntity,
			GXIEntityDescriptor comparedEntity, GXFullEntitiesCompareDataModel fullEntitiesModel) {
		// Add the pair to the list of entities that exist in both applications
		entitiesExistInBothApplications.add(new GXPairEntityDataModel(baseEntity, comparedEntity));
		// The mapping is keyed by the compared GUID, so a compared entity matched twice keeps the
		// last base GUID.
		fullEntitiesModel.getComparedGuidToBaseGuidMapping().put(comparedEntity.getGuid(), baseEntity.getGuid());
	}


	/**
	 * Entities whose name starts with "PPMPredefined", and session data entities, are skipped on
	 * both sides.
	 */
	private static boolean isComparableEntity(GXIEntityDescriptor entityDesc) {
		// PPM predefined entities and session data entities are ignored

		if (entityDesc.getName().startsWith("PPMPredefined") ||
				GXSessionDataType.instance().equals(entityDesc.getEntityType())) {
			return false;
		}
		else {
			return true;
		}
							
	}


	private static void addEntitiesThatChangedLocationToModel(GXDiff diff, GXFullEntitiesCompareDataModel fullEntitiesModel,
			GXIEntityDescriptor baseEntity, GXIEntityDescriptor comparedEntity) {
		
		String baseEntityPath = getEntityPath(baseEntity);
		
		String comparedEntityPath = getEntityPath(comparedEntity);
		
		// Entity changes his location 
		if (!baseEntityPath.equals(comparedEntityPath)) {
			
			fullEntitiesModel.getMovedEntities().add(new GXPairEntityDataModel(baseEntity , comparedEntity));
		}
	}


	/**
	 * Extracts the entity path by subtracting its name from its full name.
	 * 
	 * @param entity source or destination entity description
	 * @return entity path (full name without name)
	 */
	private static String getEntityPath(GXIEntityDescriptor entity) {
		// The entity path is the full name minus the trailing name. Example: full name "a/b/Foo"
		// with name "Foo" gives "a/b/". This assumes the full name ends with the name.
		return entity.getFullName().substring(0 , entity.getFullName().length() - entity.getName().length());
	}


	private static void addEntitiesThatChangedNameToModel(GXDiff diff, GXFullEntitiesCompareDataModel fullEntitiesModel,
			GXIEntityDescriptor baseEntity, GXIEntityDescriptor comparedEntity) {
		// check if base and second has the same name
		if (!baseEntity.getName().equals(comparedEntity.getName())) {

			// A rename and a move are checked separately, so a single entity can appear in both
			// lists.
			fullEntitiesModel.getRenameEntities().add(new GXPairEntityDataModel(baseEntity , comparedEntity));
		}
	}

	/**
	 * Iterate over the compared entities list and gets those that do not exist in both applications (find added entities),  
	 * in addition it gets last created / last updated entities. 
	 * 
	 * @param comparedEntities list of entity descriptors of destination application
	 * @param entitiesExistInBothApplications list of entity descriptors that exists in both applications.
	 * @param fullEntitiesModel output data model
	 * @param lastUpdatedCompared updated last entity reference
	 * @param lastCreatedCompared created last entity reference
	 */
	private static void findAddedEntities(GXDiff diff, List<GXIEntityDescriptor> comparedEntities, 
											List<GXPairEntityDataModel> entitiesExistInBothApplications, GXFullEntitiesCompareDataModel fullEntitiesModel, 
												GXIEntityDescriptor lastUpdatedCompared, GXIEntityDescriptor lastCreatedCompared) {

		// This sorts the list the caller passed in, in place.
		GXEntitySorter.sortEntities(comparedEntities);
				
		Set<GXIEntityDescriptor> entitiesExistInBothApplicationsSet = createSetOfTheEntitiesThatAlreadyFoundInComparedApplication(entitiesExistInBothApplications);

		
		for (GXIEntityDescriptor comparedEntity : comparedEntities) {
			
			// Membership uses descriptor equality and hashing, which must be consistent with the
			// matching done earlier.
			if (!entitiesExistInBothApplicationsSet.contains(comparedEntity) && isComparableEntity(comparedEntity)) {

				fullEntitiesModel.getAddedEntities().add(new GXPairEntityDataModel(comparedEntity , comparedEntity));

				lastCreatedCompared = findLastCreated(lastCreatedCompared , comparedEntity);
				lastUpdatedCompared = findLastUpdated(lastUpdatedCompared , comparedEntity);
			}
			
		}
		// set destination entity desc for last created and updated entities
		fullEntitiesModel.getLastCreatedEntities().setDestinationDesc(lastCreatedCompared);
		fullEntitiesModel.getLastUpdatedEntities().setDestinationDesc(lastUpdatedCompared);

	}

	/**
	 * Creates set of entities that already found IN compared application.
	 * 
	 * @param entitiesExistInBothApplications list of destination entities that were already compared to source (base) entity descriptors from base application. 
	 */
	private static Set<GXIEntityDescriptor> createSetOfTheEntitiesThatAlreadyFoundInComparedApplication(List<GXPairEntityDataModel> entitiesExistInBothApplications) {
		Set<GXIEntityDescriptor> tempIndeticalEntities = new HashSet<GXIEntityDescriptor>();

		for (GXPairEntityDataModel mismatchEntity: entitiesExistInBothApplications) {
			tempIndeticalEntities.add(mismatchEntity.getDestinationDesc());
		}
		return tempIndeticalEntities;
	}

	/**
	 * Returns entity that should match to the give entity descriptor by using entity name (concatenate by type).
	 */
	private static GXIEntityDescriptor getEntityDescByName( GXIEntityDescriptor entityDesc,  Map <String , GXIEntityDescriptor>  entitiyGuidMap
			,  Map <GXPair<String, String> , GXIEntityDescriptor>   entitiesNameAndTypeMap) {


		// find the same entity in the compared application
		if (entitiesNameAndTypeMap.containsKey(createNameAndTypeContcat(entityDesc))) {
			
			// The key is the full name, not the short name, so an entity that was both moved and
			// renamed cannot be matched here.
			return entitiesNameAndTypeMap.get(createNameAndTypeContcat(entityDesc));
		}
		
		
		return null;
	}


	/**
	 * Returns entity that should match to the give entity descriptor by using equal GUID.
	 */
	private static GXIEntityDescriptor getEntityDescByGuid( GXIEntityDescriptor entityDesc,  Map <String , GXIEntityDescriptor>  entitiyGuidMap
			,  Map <GXPair<String, String> , GXIEntityDescriptor>   entitiesNameAndTypeMap) {


		// find the same entity in the compared application
		if (entitiyGuidMap.containsKey(entityDesc.getGuid())) {
			return entitiyGuidMap.get(entityDesc.getGuid());
		}
		
		return null;
	}

	/**
	 * Creates maps of entities by name&type and by entity GUID, from the given list.
	 */
	private static void createGuidAndNameTypeMapping(List<GXIEntityDescriptor> entitiesList , Map <String , GXIEntityDescriptor>  entitiesGuidMap,  Map <GXPair<String, String> , GXIEntityDescriptor>   entitiesNameAndTypeMap ) {

		for (GXIEntityDescriptor entityDesc : entitiesList) {
			entitiesGuidMap.put(entityDesc.getGuid(), entityDesc); 
			// If two compared entities share a GUID or a full name and type, the later one in the
			// list replaces the earlier one in that map.
			entitiesNameAndTypeMap.put(createNameAndTypeContcat(entityDesc), entityDesc); 
		}
	}


	/**
	 * Returns pair of full name and type of the given entity.
	 */
	private static GXPair<String, String> createNameAndTypeContcat(GXIEntityDescriptor entityDesc) {
		
		return new GXPair<String, String>(entityDesc.getFullName(), entityDesc.getEntityType().toString());
	}	
	
}
