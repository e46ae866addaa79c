/*
 * Builds a search index for one application context by walking its entities with reflection and
 * sending each reachable indexable object to a GXIndexer as one JSON document. One creator is
 * cached per context, and every getInstance call closes the previous indexer's directory and
 * starts a new one, so createIndex works on the indexer from the latest getInstance. createIndex
 * chooses the entity types. indexEntity collects the indexable objects reachable through fields,
 * arrays and collections, each with a canonical path, and addToIndexer adds each one. Failures on
 * nested fields or single documents are logged and clear the success flag without stopping the
 * run.
 */
package com.norsaro.applinx.common.designtime.model.search;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXLanguageDirection;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXEmptyType;
import com.norsaro.applinx.common.designtime.model.search.lucene.GXFieldEnum;
import com.norsaro.applinx.common.designtime.model.search.lucene.GXIndexer;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.lang.bidi.GXLangConvContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;

public class GXIndexCreator {
	/**
	 * Supplies the entities to index and the language configuration used for text conversion; set
	 * once in the constructor.
	 */
	GXIApplicationContext m_appContext;
	/**
	 * One creator per context, found through the context's equals and hashCode; nothing in this
	 * class ever removes an entry.
	 */
	static Map<GXIApplicationContext, GXIndexCreator> indexCreatorsMap = new HashMap<>();
	/**
	 * Set to true by every reset and to false by any logged failure; only the next reset sets it
	 * back to true.
	 */
	private boolean isSuccesfulyIndexed;
	
	/**
	 * constructor
	 * @param appContext
	 * @throws GXDesignTimeException
	 */
	private GXIndexCreator( GXIApplicationContext appContext) throws GXDesignTimeException {
		m_appContext = appContext;
		resetIndexer(m_appContext);

	}
	/**
	 * A cached creator is reused but its indexer is still replaced, so every caller gets a new
	 * indexer whether or not the context was seen before.
	 */
	public static GXIndexCreator getInstance( GXIApplicationContext application) throws GXDesignTimeException {
		GXIndexCreator instance = indexCreatorsMap.get(application);
		if(instance != null){	
			instance.resetIndexer(application);
		}
		else{
			instance = new GXIndexCreator(application);
			indexCreatorsMap.put(application, instance);
		}
		return instance;
	}
	// closes the previous indexer's directory and starts a fresh indexer
	private void resetIndexer(GXIApplicationContext application) throws GXDesignTimeException {
		// The indexer is still null while the first constructor call runs, so there is nothing to
		// close then.
		if(getIndexer() != null) {
			getIndexer().closeDirectory();
		}
		indexer = new GXIndexer();
		isSuccesfulyIndexed = true;
	}
	// the empty type name means all entity types are indexed
	public void createIndex( String entityToSearch) throws GXDesignTimeException {	
		
		// Starts with all types; any name other than the empty type's name narrows the list to the
		// single type whose toString equals it, with case mattering.
		GXEntityTypesEnum[] typesEnum = GXEntityTypesEnum.values();
		if (!entityToSearch.equals(GXEmptyType.instance().getName())) {
			typesEnum = getTypeToIndex(typesEnum, entityToSearch);	
		}
		for (GXEntityTypesEnum entityType : typesEnum) {
			List<GXIEntity> applicaionEntitiesPerType = m_appContext.getEntities(entityType.getEntityType());
			for (GXIEntity entity : applicaionEntitiesPerType) {
				if(entity.getDescriptor().getName().equals("PPMPredefined-572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2")){ // this predefined entity is not indexed
					continue;
				}
				// Each entity is cast to GXIIndexable, so every entity class of the indexed types
				// must implement it.
				indexEntity( (GXIIndexable) entity);
			}
		}
		// finish runs only after every selected entity has been processed, because a
		// GXDesignTimeException from indexEntity leaves the method before this line.
		getIndexer().finish();
	}
		
	/**
	 * get type to index
	 * 
	 * @param typesEnum
	 * @param entityToSearch
	 * @return a one-element array with the matching type, or null if none matches
	 */
	private GXEntityTypesEnum[] getTypeToIndex( GXEntityTypesEnum[] typesEnum, String entityToSearch) {
		GXEntityTypesEnum[] typeToSearch;
		typeToSearch = new GXEntityTypesEnum[1];
		for (GXEntityTypesEnum entityType : typesEnum) {
			if (entityType.toString().equals(entityToSearch)) {
				typeToSearch[0] = entityType;
				return typeToSearch;
			}
		}
		return null;
	}

	/**
	 * @param entity
	 * @throws GXDesignTimeException
	 */
	private void indexEntity( GXIIndexable entity) throws GXDesignTimeException {
		// Each object maps to the path of its parent. The entity itself maps to its own path
		// without the last segment, for example "/A (Folder)".
		Map<GXIIndexable,String> fieldsToCanonicalPathMap = new HashMap<>();
		
		fieldsToCanonicalPathMap.put(entity, getFullPathWithOutEntityName(entity));
		
		// Shared by the whole recursion for this entity, so an object reached by several fields is
		// indexed once.
		Set<Object> checkRepeatSet = new HashSet<>(); 
		try {
			GXIEntityDescriptor descriptor = ((GXIEntity) entity).getDescriptor();
			GXLog.debug(this, "going to index entity '" + descriptor.getName() + "'");
			
			// The walk starts from the entity's full path, so its direct children get paths under
			// the entity, such as "/A (Folder)/Login (Screen)".
			getAllIndexableDataProviders(entity, entity.getClass(), fieldsToCanonicalPathMap, checkRepeatSet, getFullPathForEntity(entity));
			
			for (Map.Entry<GXIIndexable, String> fieldToCanonicalSet : fieldsToCanonicalPathMap.entrySet()) {
				GXIIndexable indexableComponent = fieldToCanonicalSet.getKey();
				boolean isTextIdentifier = indexableComponent instanceof GXTextIdentifier;
				String originalText = isTextIdentifier ? ((GXTextIdentifier) indexableComponent).getText() : null;
				// Changes GXTextIdentifier text on the model object while it is indexed, then restores it.
				try {
					convertToLogical(indexableComponent, (GXIEntity) entity);
					// The general data joins the entity descriptor, the parent path and the
					// object's "name (type)" label, and the factory may then turn it into a model
					// specific to the component.
					GXIIndexableData indexableData = GXIndexableModelFactory.getIndexableModel(new GXGeneralIndexableData( descriptor, fieldToCanonicalSet.getValue(), parseIndexableData(indexableComponent)), indexableComponent);
					addToIndexer(indexableComponent, entity, indexableData);
				} finally {
					if (isTextIdentifier) {
						((GXTextIdentifier) indexableComponent).setText(originalText);
					}
				}
			}
		} catch(IllegalArgumentException | IllegalAccessException ex) {
			// Only reflection errors from the entity's own top-level fields reach here and stop
			// this entity; errors deeper in the walk are caught and logged inside
			// getAllIndexableDataProviders.
			setSuccesfulyIndexed(false);
			throw new GXDesignTimeException("Error occured while indexing field", ex);
		}
	}

	/**
	 * @param indexableComponent
	 * @param entity 
	 * @throws GXDesignTimeException 
	 */
	private void convertToLogical( GXIIndexable indexableComponent, GXIEntity entity) throws GXDesignTimeException { 
		// Only text identifiers are changed, and only when they belong to a single screen or a
		// screen group; all other components keep their text.
		if( indexableComponent instanceof GXTextIdentifier) {
			GXTextIdentifier identifier = (GXTextIdentifier) indexableComponent;
			if( entity instanceof GXSingleScreenEntity) {
				String convertToLogical = convertToLogical( identifier.getText(), (GXSingleScreenEntity) entity);
				identifier.setText( convertToLogical);
			}
			if( entity instanceof GXScreenGroupEntity) {
				String convertToLogical = convertToLogical( identifier.getText(), (GXScreenGroupEntity) entity);
				identifier.setText( convertToLogical);
			}
		}
	}

	/**
	 * @param text
	 * @param group
	 * @throws GXDesignTimeException 
	 */
	private String convertToLogical( String text, GXScreenGroupEntity group) throws GXDesignTimeException {
		// A screen group has no screen direction, so only the application's language type decides
		// whether the text is converted.
		boolean rtlLanguage = GXLanguages.isRTLLanguage( m_appContext.getConfiguration().getLanguageConfig().getType());
		if( rtlLanguage) {
			return GXLangConvContext.instance().convertToLogical( text, true);
		}
		return text;
	}

	/**
	 * @param text
	 * @param screen
	 * @throws GXDesignTimeException 
	 */
	private String convertToLogical( String text, GXSingleScreenEntity screen) throws GXDesignTimeException {
		GXLanguageDirection languageDirections = screen.getLanguageDirections();
		// The text of a right-to-left screen is reversed first. If the application language is
		// also right-to-left, the reversed text is then converted to logical order, so both steps
		// can apply one after the other.
		if( languageDirections != null && languageDirections.isScreenDirectionRTL()) {
			text = GXStringUtil.reverseString( text);
		}
		if( GXLanguages.isRTLLanguage(m_appContext.getConfiguration().getLanguageConfig().getType())) {
			return GXLangConvContext.instance().convertToLogical( text, true);
		}
		return text;
	}

	/**
	 * @param entity
	 * @return
	 */
	private String getFullPathWithOutEntityName( GXIIndexable entity) {
		// For "/A (Folder)/Login (Screen)" this cuts at the last slash and gives "/A (Folder)";
		// the path must contain a slash, because substring(0, -1) throws.
		String path = getFullPathForEntity(entity);
		int entityNameLocationInString = path.lastIndexOf( "/");
		path = path.substring( 0 , entityNameLocationInString);
		return path;
	}
	
	private String getFullPathForEntity( GXIIndexable entity) {
		GXIEntityDescriptor descriptor = ((GXIEntity) entity).getDescriptor();
		String fullName = getFullNameForEntity(entity, descriptor);
		fullName = addFolderTypeToName(fullName);
		String entityType = descriptor.getEntityType().getName();
		return parseNameAndType(fullName, entityType);
	}

	private String addFolderTypeToName( String fullName) {
		if (fullName.charAt(0) == '/') {
			// "/A/Login" becomes "/A (Folder)/Login". The second replace removes the folder tag
			// after a segment that already ends in ")", so a table path "/A/S (Screen)/Tbl" ends
			// as "/A (Folder)/S (Screen)/Tbl".
			fullName = "/" + fullName.substring(1).replace("/", " (Folder)/").replace(") (Folder)/", ")/");
		}
		return fullName;
	}

	private String getFullNameForEntity( GXIIndexable entity, GXIEntityDescriptor descriptor) {
		String fullName = descriptor.getFullName();
		// A table entity's name is its screen's "name (type)" plus its own name, for example "/A/S
		// (Screen)/Tbl", so the folder step above marks A as a folder and leaves the screen
		// segment untagged.
		if (entity instanceof GXScreenBasedTableEntity) {
			GXIEntityDescriptor screenDescriptor = ((GXScreenBasedTableEntity) entity).getScreen();
			fullName = parseNameAndType(screenDescriptor.getFullName(), screenDescriptor.getEntityType().getName());
			fullName = fullName.concat("/" + descriptor.getName());
		}
		return fullName;
	}
	
	/**
	 * The factory's enum entry for the object gives both its node type and its display name, which
	 * are joined as "name (type)".
	 */
	private String parseIndexableData( Object fieldInstance) {
		GXIndexableModelFactory.IndexableDataEnum indexableDataEnum = GXIndexableModelFactory.getIndexableDataEnum(fieldInstance);
		String typeName = indexableDataEnum.getNodeType();
		String fieldName = indexableDataEnum.getObjectName(fieldInstance);
		return parseNameAndType(fieldName , typeName);
	}
	
	private String parseNameAndType( String name, String type) {
		return name +" (" + type + ")";
	}

	private void addToIndexer( GXIIndexable field, GXIIndexable entity, GXIIndexableData indexableData) throws GXDesignTimeException {
		try {
			getIndexer().addDocument( convertToJSONObject(indexableData));
		} catch (Exception ex){
			// A document that cannot be added is logged and clears the success flag, but the
			// remaining components of the entity are still indexed.
			GXLog.error(this, "Can not add document of field: '" + indexableData.getComponentType() + "' from entity '" + indexableData.getEntityDescriptor().getName() + "' to indexer");
			setSuccesfulyIndexed(false);
		}
	}
	
	/**
	 * Replaced on every reset; getIndexer returns the current one.
	 */
	private GXIndexer indexer;
	
	private JSONObject convertToJSONObject(GXIIndexableData indexableData) {
		JSONObject jsonObject = new JSONObject();
		// Produces one flat document per indexable object, with keys taken from the GXFieldEnum
		// type strings.
		jsonObject.put(GXFieldEnum.CONTENT.getType(), indexableData.getContent());
		jsonObject.put(GXFieldEnum.COMPONENT_TYPE.getType(), indexableData.getComponentType());
		jsonObject.put(GXFieldEnum.ENTITY.getType(), indexableData.getEntityDescriptor().getName());
		jsonObject.put(GXFieldEnum.ENTITY_TYPE.getType(), indexableData.getEntityDescriptor().getEntityType().toString());
		jsonObject.put(GXFieldEnum.GUID.getType(), indexableData.getGUID());
		jsonObject.put(GXFieldEnum.COMPONENT_NAME.getType(), indexableData.getComponentName());
		jsonObject.put(GXFieldEnum.CANONICAL_PATH.getType(), indexableData.getCanonicalPath());
		return jsonObject;
	}
	
	/**
	 * Writes the document's values to standard output and always returns null.
	 */
	StringBuilder printData( GXIIndexableData indexableData) {
		System.out.println("******************************************");
		System.out.println("entity name  =  " + indexableData.getEntityDescriptor().getName());
		System.out.println("entity type  =  " + indexableData.getEntityDescriptor().getEntityType());
		
		System.out.println("content  =  "+indexableData.getContent());
		System.out.println("componentType  =  "+indexableData.getComponentType());
		System.out.println("component Name  =  "+indexableData.getComponentName());
		System.out.println("path =  "+indexableData.getCanonicalPath());
		System.out.println("******************************************");
		return null;
	}

	private void getAllIndexableDataProviders( Object instance, Class<?> aClass, Map<GXIIndexable,String> fieldsToCanonicalPathMap, Set<Object> checkRepeatSet, String currentPath) throws IllegalArgumentException, IllegalAccessException {
		// Reads the declared fields of the class and of each superclass on the same instance, and
		// adds the elements of the instance itself when it is an array or a collection.
		do {
			List<Object> fieldInstances = getAllInstances( getAllDeclaredFields(aClass), instance);
			addFieldsFromCollections( fieldInstances, instance, aClass, checkRepeatSet);
			for (Object fieldInstance : fieldInstances) {
				try {
					if(checkRepeatSet.contains(fieldInstance)){// visit each object only once, so cyclic references do not recurse endlessly
						continue;
					}
					checkRepeatSet.add(fieldInstance);
					// Collection elements can be null; such a null is recorded in the set and
					// skipped.
					if(fieldInstance == null) {
						continue;
					}
					// The object itself is stored under its parent's path. Only its children get a
					// longer path, and only when the factory marks this kind of node as part of
					// the path.
					String canonnicalPath = currentPath;
					if( GXIIndexable.class.isAssignableFrom(fieldInstance.getClass( ))) {
						GXIndexableModelFactory.IndexableDataEnum indexableDataEnum = GXIndexableModelFactory.getIndexableDataEnum(fieldInstance);
						fieldsToCanonicalPathMap.put( (GXIIndexable) fieldInstance, canonnicalPath);
						if( indexableDataEnum.shouldBeAddedToCanonicalPath()) {
							canonnicalPath = concatCanonicalPath( currentPath, parseIndexableData(fieldInstance));
						}
					}
					// Recursion also goes into objects that are not indexable, so indexables held
					// inside plain containers are still found.
					getAllIndexableDataProviders( fieldInstance, fieldInstance.getClass(), fieldsToCanonicalPathMap, checkRepeatSet, canonnicalPath);
				} catch(Exception ex) {
					GXLog.exception( this, ex);
					setSuccesfulyIndexed( false);
				}
			}
			// The loop ends after Object, which has no superclass.
			aClass = aClass.getSuperclass();
		} while(aClass != null);
	}

	/**
	 * @param currentPath
	 * @param toConcat
	 * @return
	 */
	private String concatCanonicalPath( String currentPath, String toConcat) {
		return currentPath + "/" + toConcat;
	}

	/**
	 * @param aClass
	 * @return the declared fields of product classes, object arrays and collections
	 */
	private List<Field> getAllDeclaredFields(Class<?> aClass) {
		List<Field> fieldToCollet = new ArrayList<>();
		Field[] fields = aClass.getDeclaredFields();
		for (Field field : fields) {
			// A field is followed only if its declared type name starts with one of the two listed
			// package prefixes, or is an object array or a Collection. This leaves out String, Map
			// and all other JDK types.
			boolean isSAGClass = field.getType().getName().startsWith("com.norsaro") || field.getType().getName().startsWith("com.zallador");
			if (isSAGClass || isSearchableFieldArray(field.getType()) || isSearchableCollection(field.getType())) {
				fieldToCollet.add(field);
			}
		}
		return fieldToCollet;
	}
	
	private boolean isSearchableCollection(Class<?> type) {
		return Collection.class.isAssignableFrom(type);
	}
	
	private boolean isSearchableFieldArray(Class<?> type) {
		// Primitive arrays hold no objects to index.
		return type.isArray() && !type.getComponentType().isPrimitive();
	}

	/**
	 * @param classFields
	 * @param instance
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	private List<Object> getAllInstances(List<Field> classFields, Object instance) throws IllegalArgumentException, IllegalAccessException {
		List<Object> objList = new ArrayList<>();

		for (Field field : classFields) {
			if (field.getType().isPrimitive()) {
				continue;
			}
			// Fields of closed JDK modules cannot be opened on Java 9 and later; the elements of
			// collections and arrays are reached through addFieldsFromCollections instead.
			if (!field.trySetAccessible()) {
				continue;
			}
			// Static fields are read as well, since get ignores the instance for them.
			Object obj = field.get(instance);
			if (obj != null) {
				objList.add(obj);
			}
		}
		return objList;
	}

	private void addFieldsFromCollections( List<Object> fieldInstances, Object instance, Class<?> aClass, Set<Object> checkRepeatSet) {
		// Elements are added to the same list as the field values, so they get the container's
		// path and the same check for repeats.
		if (isSearchableFieldArray(instance.getClass())) {
			try {
				for (Object obj : (Object[]) instance) {
					if (obj != null && !obj.getClass().isPrimitive()) {
						fieldInstances.add(obj);
					}
				}
			} catch (Exception ex) {
				GXLog.exception(this, ex);
				setSuccesfulyIndexed(false);
			}
		}
		if (isSearchableCollection(instance.getClass())) {
			// Unlike array elements, collection elements are added even when null.
			for (Object obj : (Collection<?>) instance) {
				fieldInstances.add(obj);
			}
		}
	}
	
	private void setSuccesfulyIndexed(boolean isSuccesfulyIndexed) {
		this.isSuccesfulyIndexed = isSuccesfulyIndexed;	
	}
	
	public boolean isSuccesfulyIndexed(){
		return isSuccesfulyIndexed;	
	}
	
	public GXIndexer getIndexer(){
		return indexer;
	}
}
