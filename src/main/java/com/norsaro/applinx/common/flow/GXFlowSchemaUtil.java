/*
 * Builds trees of GXSchemaElement nodes that describe the data a flow can read or write. These
 * cover procedure input and output structures, screens with their fields, cursor, host keys and
 * host tables, screen properties, and session and activity property nodes. Each node gets an id
 * made from a namespace prefix, underscores, guids or fixed ids, and sometimes an "_In" or "_Out"
 * suffix. The lookup helpers later find nodes by the ending of those ids, so id building and
 * lookup must stay in step. Attribute schemas come from mutual recursion between
 * createSchemaForAttribute and the structure builders, and the class also converts schemas and
 * legacy program structures back into attribute data structures.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.activity.GXStructureAttribute;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataRole;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXLegacyAttribute;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.flow.activity.xml.GXActivityConditionTypes;
import com.norsaro.applinx.common.flow.path.GXHostKeysExpression;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * 
 * General Utilities for several Flow Schemes like - Table Schema, screen
 * schema, etc..
 * 
 * 
 */
public class GXFlowSchemaUtil {
	
	/**
	 * Gui type tags stored on schema elements; isGuiTypeScreenRelated, isGuiTypeFieldRelated and
	 * isHostKeySchema classify elements by comparing against these exact strings.
	 */
	public static final String SCREEN_GUI_TYPE = "Screen_GUI_TYPE";
	public static final String FIELD_GUI_TYPE = "Field_GUI_TYPE";
	public static final String CURSOR_GUI_TYPE = "Cursor_GUI_TYPE";
	public static final String HOSTKEY_GUI_TYPE = "HostKey_GUI_TYPE";
	public static final String MULTIPLE_FIELD_GUI_TYPE = "MultipleField_GUI_TYPE";
	public static final String BUSINESS_ENTITY_GUI_TYPE = "ENTITY_GUI_TYPE";
	public static final String HTML_FIELD_GUI_TYPE = "HtmlField_GUI_TYPE";
	public static final String HOST_TABLE_ROWS_GUI_TYPE = "HostTableRows_GUI_TYPE";
	public static final String HOST_TABLE_COLUMN_GUI_TYPE = "HostTableColumn_GUI_TYPE";
	public static final String PATH_PROCEDURE_IN_GUI_TYPE = "PathProcedureIn_GUI_TYPE";
	public static final String PATH_PROCEDURE_OUT_GUI_TYPE = "PathProcedureOut_GUI_TYPE";
	public static final String OLD_PATH_GUI_TYPE = "OldPath_GUI_TYPE";
	public static final String OLD_PATH_VAR_GUI_TYPE = "OldPathVar_GUI_TYPE";
	public static final String OLD_PATH_VAR_MULTI_GUI_TYPE = "OldPathVarMulti_GUI_TYPE";
	public static final String OLD_POSITION_GUI_TYPE = "OldPosition_GUI_TYPE";
	
	
	/**
	 * Selectors accepted by getCursorSchema to choose the field, row or column child of a cursor
	 * element; any other value matches nothing.
	 */
	public static final int CURSOR_SCHEMA_TYPE_FIELD = 1;
	public static final int CURSOR_SCHEMA_TYPE_ROW = 2;
	public static final int CURSOR_SCHEMA_TYPE_COL = 3;
	
	public static final String BUSINESS_ENTITY_INPUT_GUI_TYPE = "BUSINESS_INPUT_GUI_TYPE";
	public static final String BUSINESS_ENTITY_OUTPUT_GUI_TYPE = "BUSINESS_OUTPUT_GUI_TYPE";
	public static final String BUSINESS_ENTITY_INOUT_GUI_TYPE = "BUSINESS_INOUT_GUI_TYPE";
	
	
	// Cursor schemas..
	public static final String CURSOR_SCHEMA_NAME = "Cursor";
	/**
	 * Display names of the cursor, screen size and window elements; the lookups in this class
	 * never match on names, only on id endings.
	 */
	public static final String CURSOR_ROW_SCHEMA_NAME = "Row";
	public static final String CURSOR_COLUMN_SCHEMA_NAME = "Column";
	public static final String SCREEN_IS_WINDOW_NAME = "Is Window";
	public static final String SCREEN_WINDOW_TITLE_NAME = "Window Title";
	public static final String CURSOR_ON_FIELD_SCHEMA_NAME = "Field";
	public static final String SCREEN_SIZE_SCHEMA_NAME = "Screen Size";
	public static final String SCREEN_SIZE_HEIGHT_SCHEMA_NAME = "Height";
	public static final String SCREEN_SIZE_WIDTH_SCHEMA_NAME = "Width";
	
	/**
	 * Fixed id endings of the cursor element and its children. newSchema prepends the namespace
	 * prefix and getCursorSchema finds them again with endsWith, so a change here affects both
	 * building and lookup.
	 */
	public static final String CURSOR_SCHEMA_ID = "GXCursor";
	public static final String CURSOR_ROW_SCHEMA_ID = "GXCursorRow";
	public static final String CURSOR_COLUMN_SCHEMA_ID = "GXCursorColumn";
	public static final String CURSOR_ON_FIELD_SCHEMA_ID = "GXCursorOnField";
	public static final String TABLE_NAME_SUFFIX = " (table)";
	
	/**
	 * Id ending of the host keys element that createSchemaForScreen adds to input screens and that
	 * getHostKeySchema searches for.
	 */
	public static final String SENT_KEYS_SCHEMA_ID = "GXSentKeys";	
	
	public static final String SCREEN_SIZE_SCHEMA_ID = "GXScreenSize";
	public static final String SCREEN_SIZE_HEIGHT_SCHEMA_ID = "GXScreenSizeHeight";
	public static final String SCREEN_SIZE_WIDTH_SCHEMA_ID = "GXScreenSizeWidth";
	
	/**
	 * Id endings of the window flag and window title children built by
	 * createScreenPropertiesSchema.
	 */
	public static final String SCREEN_IS_WINDOW_SCHEMA_ID = "GXScreenIsWindow";
	public static final String SCREEN_WINDOW_TITLE_SCHEMA_ID = "GXScreenWindowTitle";
	
	public static final String RPC_ACTIVITY_SCHEMA_ROOT_INPUT_NAME = "Input";
	public static final String RPC_ACTIVITY_SCHEMA_ROOT_OUTPUT_NAME = "Output";
	
	public static final String HOST_KEYS_SCHEMA_NAME = "HostKeys"; 	
	
	/**
	 * Values for the screenSchemaType argument of createSchemaForScreen. Input screens leave out
	 * protected fields and add host keys, while output screens keep all fields and may take host
	 * tables.
	 */
	public static final int SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN = 1;
	public static final int SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN = 2;
	
    /**
     * Separator placed between every id segment built in this class.
     */
    public static final String UNDERSCORE = "_";

 
    /**  
     * Init Procedures Schema
     * 
     * @param dataStructures  - the procedure data-structure
     * @param namespacePrefix - the namespace prefix
     * @param procedure - the procedure entity descriptor
     * @param isTarget  - boolean which stores if the Schema will represent a target/input structure
     * @param setDefaultValue - flag to setup default value
     * 
     * @return the built root schema element
     * 
     * @throws GXDesignTimeException - in case of inner design time error
     * @throws GXDataRetrievalException - in case when error during reading/writing entities data happens
     */
    public static GXSchemaElement initProcedureSchema(GXDataStructure<GXAbstractAttribute> dataStructures, String namespacePrefix, GXIEntityDescriptor procedure, boolean isTarget, boolean setDefaultValue) throws GXDesignTimeException, GXDataRetrievalException {
        // Passes setDefaultValue and isTarget in initRootSchema's parameter order, which swaps
        // them relative to this method's own order; both are booleans, so a swapped call site
        // would still compile.
        return initRootSchema(dataStructures, namespacePrefix, procedure, setDefaultValue, isTarget);
    }

    
    
    /**
     * Init Root schema
     * 
     * @param dataStructures - the procedure's data structure
     * @param namespacePrefix - the namespace prefix
     * @param business - the procedure or script descriptor
     * @param setDefaultValue - set default value
     * @param isTarget - is the structure an input or an output structure
     * 
     * @return the root schema element
     * 
     * @throws GXDesignTimeException - errors thrown during design time
     */
    @SuppressWarnings("unchecked")
	public static GXSchemaElement initRootSchema(GXDataStructure<? extends GXAbstractAttribute> dataStructures, String namespacePrefix, GXIEntityDescriptor business, boolean setDefaultValue, boolean isTarget) throws GXDesignTimeException {
        
        // isTarget picks the root name and the suffix carried by every attribute id beneath it;
        // with prefix "P" and isTarget true, the root is "In" and ids end in "_In".
        String rootName = isTarget ? "In" : "Out";
        
        GXSchemaElement schema = new GXSchemaElement(rootName, "", false);
        
        String suffix = UNDERSCORE + rootName;
        
        schema.setId(namespacePrefix);
        
        List<? extends GXAbstractAttribute> attributes = dataStructures.getAttributes();
        // Each top-level attribute is built recursively, and only those whose expose flag is still
        // set are attached, so legacy attributes hidden for this direction drop out here.
        for (GXAbstractAttribute attr : attributes){
        	GXSchemaElement schemaAttribute = createSchemaForAttribute(attr, business, namespacePrefix, suffix, setDefaultValue, isTarget);
            if (schemaAttribute.isExpose()) {
                schema.addChild(schemaAttribute);
            }
        }
        
        // The final root id appends the suffix, so "P" becomes "P_In". Child ids were built from
        // the bare prefix: an attribute with guid "A7" gets "P_A7_In".
        schema.setId(namespacePrefix + suffix);
        return schema;
    }
    
    /**
     * Creates new Gx Schema Element with the input data
     * 
     * @param name Name of new Element
     * @param desc Description of new Element
     * @param baseId proposed guid(id)
     * @param isStructure is the element a structure
     * @param isArray is the element an array
     * @param guiType gui type of the new Element
     * @param namespacePrefix prefix for the id
     * @return new GXSchemaElement with the data supplied from input
     */

    public static GXSchemaElement newSchema(String name, String desc, String baseId, boolean isStructure, boolean isArray, String guiType, String namespacePrefix){
    	
    	// A null prefix leaves the base id unchanged. Otherwise prefix "S1" and base "GXCursor"
    	// give "S1_GXCursor", the form that the endsWith lookups rely on.
    	String id = baseId;
    	GXSchemaElement schema = new GXSchemaElement(name, desc, null, isArray, isStructure);
    	if (namespacePrefix != null) id = namespacePrefix+UNDERSCORE+id;
    	schema.setId(id);    	
    	schema.setGuiType(guiType);
    	return schema;
    }
    
    
    public static GXSchemaElement createSchemaForOldPosition(String position, String guid, String namespacePrefix){
    	boolean isStructure = false;
    	boolean isArray = false;
    	
    	// The id joins the guid, "_POS" and the position; guid "G", position "5" and prefix "N"
    	// give "N_G_POS5". The element is a plain leaf named by the position itself.
    	String id = guid + "_" + "POS" + position;
    	String guiType = OLD_POSITION_GUI_TYPE;
    	GXSchemaElement fieldSchema = newSchema(position, null, id, isStructure, isArray, guiType, namespacePrefix);
    	fieldSchema.setDataType(0);
    	return fieldSchema;    	
    }
    
    /**
     * Creates a matching GXSchemaElement based of an GXFieldMapping
     * 
     * @param mapping The field mapping to create a schema element from
     * @param guid The screen guid
     * @param namespacePrefix prefix for the id
     * 
     * @return the new schema element
     */
    public static GXSchemaElement createSchemaForMapping(GXAbstractFieldMapping mapping, String guid, String namespacePrefix){
    	boolean isStructure = false;
    	// A multiple mapping becomes an array element tagged MULTIPLE_FIELD_GUI_TYPE; any other
    	// mapping becomes a single field tagged FIELD_GUI_TYPE.
    	boolean isArray = mapping instanceof GXFieldMappingMultiple;
    	
    	// The id joins the screen guid and the mapped field's guid, so the same field used on two
    	// screens yields two distinct ids.
    	String id = guid + "_" + mapping.getField().getGuid();
    	String guiType = isArray ? MULTIPLE_FIELD_GUI_TYPE : FIELD_GUI_TYPE;
    	GXSchemaElement fieldSchema = newSchema(mapping.getField().getName(), null, id, isStructure, isArray, guiType, namespacePrefix);
    	// The mapped entity is cast to GXFieldEntity. Only numeric fields get data type 4, and all
    	// others keep the type the constructor gave them.
    	if (((GXFieldEntity)mapping.getField().fetchEntity()).getDataType() == GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC){
    		fieldSchema.setDataType(4);
    	}
    	return fieldSchema;
    }
    
    public static GXExpressionSchemaElement createScreenPropertiesSchema (GXObjectResultExpression expression){
    	// The wrapper takes its identity from the expression, and the expression's id then becomes
    	// the prefix of every child below it.
    	GXExpressionSchemaElement screenPropertiesSchemaElement = new GXExpressionSchemaElement(expression);
		
		screenPropertiesSchemaElement.setIsArray(false);
		screenPropertiesSchemaElement.setIsStructure(true);
		screenPropertiesSchemaElement.setName("GetScreenProperties");
		
		String namespacePrefix = expression.getId();
		// Children are added in a fixed order: cursor, screen size, window flag, window title.
		// Cursor ids carry the expression id as prefix, e.g. "E_GXCursor".
		screenPropertiesSchemaElement.addChild(createCursorSchema(namespacePrefix));
		
		screenPropertiesSchemaElement.addChild(createSchemaForScreenSize(namespacePrefix));
		
		//IsWindow
		GXSchemaElement isWindowSchema = newSchema(SCREEN_IS_WINDOW_NAME, null, SCREEN_IS_WINDOW_SCHEMA_ID, false, false, null, namespacePrefix);
		isWindowSchema.setDataType(3);
		screenPropertiesSchemaElement.addChild(isWindowSchema);
        
		//WindowTitle
		GXSchemaElement windowTitle = newSchema(SCREEN_WINDOW_TITLE_NAME, null, SCREEN_WINDOW_TITLE_SCHEMA_ID, false, false, null, namespacePrefix);
		windowTitle.setDataType(0);
		screenPropertiesSchemaElement.addChild(windowTitle);
		
    	return screenPropertiesSchemaElement;
    	
    }
    
    public static GXSchemaElement createCursorSchema(String namespacePrefix){ 
    	// The cursor is a structure tagged CURSOR_GUI_TYPE with three leaf children, and each id
    	// gets the prefix, e.g. "S_GXCursorRow". The field child is tagged FIELD_GUI_TYPE, so both
    	// screen-related and field-related checks accept it.
    	GXSchemaElement cursor = newSchema(CURSOR_SCHEMA_NAME, null, CURSOR_SCHEMA_ID, true, false, CURSOR_GUI_TYPE, namespacePrefix);
    	GXSchemaElement row = newSchema(CURSOR_ROW_SCHEMA_NAME, null, CURSOR_ROW_SCHEMA_ID, false, false, null, namespacePrefix);
    	row.setDataType(4);
    	
    	GXSchemaElement column = newSchema(CURSOR_COLUMN_SCHEMA_NAME, null, CURSOR_COLUMN_SCHEMA_ID, false, false, null, namespacePrefix);
    	column.setDataType(4);
    	
    	GXSchemaElement field = newSchema(CURSOR_ON_FIELD_SCHEMA_NAME, null, CURSOR_ON_FIELD_SCHEMA_ID, false, false, FIELD_GUI_TYPE, namespacePrefix);
    	
    	// Child order is row, column, field. getCursorSchema matches by id ending rather than by
    	// position, so this order can change without breaking lookup.
    	cursor.addChild(row);
    	cursor.addChild(column);
    	cursor.addChild(field);
    	
    	return cursor;
    }
    
    /**
     * Creates a schema element tree for the given screen, containing its
     * field mappings, the cursor schema and, for an input screen, the host
     * keys schema. For an output screen the given table schemas are added too.
     * 
     * @param screen The screen descriptor.
     * @param namespacePrefix prefix for the ids
     * @param screenSchemaType input or output screen schema type
     * @param tables table schemas by guid, may be null
     * 
     * @return The root element of the screen's schema
     */
    public static GXSchemaElement createSchemaForScreen(GXIEntityDescriptor screen, String namespacePrefix, int screenSchemaType, Hashtable<String, GXSchemaElement> tables){
    	// The screen element's id is the prefix plus the screen guid, e.g. "N_SG". Children are
    	// added in a fixed order: tables, fields, cursor, host keys.
    	GXSchemaElement screenSchema = newSchema(screen.getName(), screen.getDescription(), screen.getGuid(), true, false, SCREEN_GUI_TYPE, namespacePrefix);
    	
    	// handle host tables for output structure
    	if (tables != null && screenSchemaType == SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN){
    		Enumeration<GXSchemaElement> tableSchemas = tables.elements();
    		while (tableSchemas.hasMoreElements()){
    			GXSchemaElement tableSchema = tableSchemas.nextElement();
    			screenSchema.addChild(tableSchema);
    		}
    	}
    	
    	// A placeholder screen is never fetched and gets no field children, but it still receives
    	// the cursor element and, for input, the host keys element.
    	if (!screen.isPlaceHolder()) {
    		
    		GXAbstractScreenEntity s = (GXAbstractScreenEntity) screen.fetchEntity();
        	
        	for (GXAbstractFieldMapping mapping : s.getMappings()) {
        		// Only GXFieldMapping instances are considered. Input screens skip protected
        		// mappings, while output screens take every such mapping.
        		if (mapping instanceof GXFieldMapping){
	            	if ((screenSchemaType == SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN && mapping.getProtection() != GXAbstractFieldMapping.GXProtection.PROTECTED) || 
	            			(screenSchemaType == SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN)) {
	            		GXSchemaElement fieldSchema = createSchemaForMapping(mapping, screen.getGuid(), namespacePrefix);
	                	screenSchema.addChild(fieldSchema);
	            	}
        		}
            }
    	}    	  	
    	
    	// The cursor is prefixed with the screen id rather than namespacePrefix, so ids nest as
    	// "N_SG_GXCursor". Host keys likewise become "N_SG_GXSentKeys".
    	GXSchemaElement cursor = createCursorSchema(screenSchema.getId());
    	screenSchema.addChild(cursor);    	
    	
    	if (screenSchemaType == SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN) {
	    	GXSchemaElement sentKeysSchema = newSchema(HOST_KEYS_SCHEMA_NAME, null, SENT_KEYS_SCHEMA_ID, false, false, HOSTKEY_GUI_TYPE, screenSchema.getId());
	    	screenSchema.addChild(sentKeysSchema);
    	}
    	
    	return screenSchema;
    }
    
    public static GXSchemaElement createSchemaForScreen(GXIEntityDescriptor screen, String namespacePrefix, boolean isTarget){
    	// True selects an input screen and false an output screen. Tables are always null here, so
    	// output screens built through this overload carry no table children.
    	int screenSchemaType = isTarget ? SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN : SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN;
    	Hashtable<String, GXSchemaElement> tables = null;
    	return createSchemaForScreen(screen, namespacePrefix, screenSchemaType, tables);
    }
    
    public static GXSchemaElement createSchemaForScreenSize(String namespacePrefix){
    	// The size element uses its own name as base id, so prefix "N" gives "N_Screen Size".
    	// Width and height are prefixed with "Screen Size" instead of namespacePrefix, giving
    	// "Screen Size_GXScreenSizeWidth", and each child's description equals its name.
    	GXSchemaElement screenSizeSchema = newSchema(SCREEN_SIZE_SCHEMA_NAME, null, SCREEN_SIZE_SCHEMA_NAME, true, false, null, namespacePrefix);
    	GXSchemaElement width = newSchema(SCREEN_SIZE_WIDTH_SCHEMA_NAME, SCREEN_SIZE_WIDTH_SCHEMA_NAME, SCREEN_SIZE_WIDTH_SCHEMA_ID, false, false, null, SCREEN_SIZE_SCHEMA_NAME);
    	GXSchemaElement height = newSchema(SCREEN_SIZE_HEIGHT_SCHEMA_NAME, SCREEN_SIZE_HEIGHT_SCHEMA_NAME, SCREEN_SIZE_HEIGHT_SCHEMA_ID, false, false, null, SCREEN_SIZE_SCHEMA_NAME);
    	
    	screenSizeSchema.addChild(width);
    	screenSizeSchema.addChild(height);
    	
    	return screenSizeSchema;
    }
    
    /**
     * Creates a map of root schema elements based on all tables on the given Screen Entity.
     * 
     * @param screen
     * @param namespacePrefix
     * @return a map of guid to root schema element from given screen entity (empty if the given screen is not a
     *         GXSingleScreen), or null if the screen has no application or a referring table cannot be fetched
     */
    @SuppressWarnings("unchecked")
    public static  Hashtable<String, GXSchemaElement> buildMapperHostTablesSchemas(GXIEntityDescriptor screen,
    																			   String namespacePrefix){
    	// The map fills as tables are found; if a design time exception is thrown, the catch logs
    	// it and returns whatever was collected before the failure.
    	Hashtable<String, GXSchemaElement> tablesByGuids = new Hashtable<String, GXSchemaElement>();     	   	    	
    	try {	
    		// Screens whose entity type is not GXSingleScreenType skip the whole scan and receive
    		// the empty map.
    		if (screen.getEntityType() instanceof GXSingleScreenType) {    		
		        if ((GXIApplicationContext)screen.getApplication() == null)
		        	 	return null;
	    		
		        // Scans every entity that refers to this screen; only references with the
		        // host-table-screen role are turned into table schemas.
		        List<? extends GXIReference> references =  ((GXIApplicationContext)screen.getApplication()).findReferingEntities(screen);
		        for (GXIReference ref : references){
		        	if (ref.getRole().equals(GXEntityRole.HOST_TABLE_SCREEN)){
		        		GXScreenBasedTableEntity table =  (GXScreenBasedTableEntity) ( (GXIEntityDescriptor)ref.getTarget()).fetchEntity();
		        		// A single table that cannot be fetched makes the whole call return null,
		        		// discarding tables already collected, so callers must handle null as well
		        		// as an empty map.
		        		if (table == null)
		    	    		return null;
		    	    	GXSchemaElement schema = table.fetchSchema(false, namespacePrefix, null);
		    	    	// Keyed by the table's guid, so a second table with the same guid replaces
		    	    	// the first.
		    	    	tablesByGuids.put(table.getDescriptor().getGuid(), schema);
		        	}
		        }   		
	    		return tablesByGuids;
    		}
    	} catch (GXDesignTimeException ex){
    		GXLog.exception(GXFlowSchemaUtil.class, ex, "Failed to get table schema: the screen schema is not complete!");
    	} 
    	return tablesByGuids;   	    	    	
    }
 
    /**
     * Return specified child schema according to requested type/
     * 
     * type value is one of: CURSOR_SCHEMA_TYPE_FIELD, CURSOR_SCHEMA_TYPE_ROW or CURSOR_SCHEMA_TYPE_COL
     * 
     * @param screen
     * @param type
     * @return Element according to type.
     */
    public static GXSchemaElement getCursorSchema(GXSchemaElement screen, int type){    	
    	GXSchemaElement reply = null;
    	int count = screen.getChildCount();
    	for (int i=0; i<count; i++){
			GXSchemaElement tempChild = screen.getElementAt(i);
			String childGuid = tempChild.getId();
			// Searches only direct children and takes the first whose id ends in "GXCursor", the
			// ending newSchema gave the cursor, e.g. "N_SG_GXCursor".
			if (childGuid.endsWith(CURSOR_SCHEMA_ID)){
				int cursorChildCount = tempChild.getChildCount();
				for (int j=0; j<cursorChildCount; j++){
					
					GXSchemaElement posSchema = tempChild.getElementAt(j);
					String posElemGuid = posSchema.getId();
					// Each cursor child's id ending is compared with the one chosen by type; a
					// type outside the three selectors leaves reply null.
					switch (type) {
						case CURSOR_SCHEMA_TYPE_FIELD:  if (posElemGuid.endsWith(CURSOR_ON_FIELD_SCHEMA_ID))
																reply = posSchema;	
														break;
						case CURSOR_SCHEMA_TYPE_ROW:    if (posElemGuid.endsWith(CURSOR_ROW_SCHEMA_ID))
																reply = posSchema;
														break;
						case CURSOR_SCHEMA_TYPE_COL:    if (posElemGuid.endsWith(CURSOR_COLUMN_SCHEMA_ID))
																reply = posSchema;
														
														
					}
					
					// Stops at the first matching cursor child.
					if (reply != null)
						break;
				}
				
				// Only the first cursor element is searched. If it has no matching child, the
				// result is null even when another cursor element follows.
				break;
			}
		}
    	return reply;    	
    }
    
    /**
     * Gets the host key schema element from the given root schema element.
     * 
     * @param screen root schema of the screen
     * @return host key schema element from the given root element
     */
    public static GXSchemaElement getHostKeySchema(GXSchemaElement screen){
    	GXSchemaElement reply = null;
    	int count = screen.getChildCount();
    	for (int i=0; i<count; i++){
			GXSchemaElement tempChild = screen.getElementAt(i);
			String childGuid = tempChild.getId();
			// Checks direct children only and returns the first whose id ends in "GXSentKeys".
			// Output screens get no host keys element, so they yield null.
			if (childGuid.endsWith(SENT_KEYS_SCHEMA_ID)){
				reply = tempChild;
				break;
			}
		}
    	return reply;     	    	
    }
    
	public static GXSchemaElement getHostKeyByCommand(GXMapperExpressionsContainer container, String command){
		// Reuses the first free text expression whose text equals command exactly (case-sensitive)
		// and returns its schema, leaving the container unchanged.
		for (int i = 0 ; i < container.getExpressionsCount() ; i++){
			GXObjectResultExpression hostKey = container.getExpressionAt(i);
			if (hostKey instanceof GXFreeTextExpression && ((GXFreeTextExpression)hostKey).getFreeText().equals(command))
				return hostKey.asSchema();
		}
		
		// When nothing matches, a new host keys expression is built on the container's object
		// table, given the command text and appended, so this call changes the container.
		GXObjectResultExpression hostKey = new GXHostKeysExpression(container.getObjectTable());
		((GXHostKeysExpression)hostKey).setFreeText(command);
		container.addExpression(hostKey);
		return hostKey.asSchema();		
	}    
    
    public static boolean isSchemaScreenReleated(GXSchemaElement schema){
        // True when the element's own gui type, or its direct parent's, is screen related;
        // grandparents are not checked. For example, a cursor row has a null type, but its parent
        // cursor is CURSOR_GUI_TYPE, so the result is true.
        boolean isSchemaScreenRelated = false;
    	String guiType = schema.getGuiType();
        
    	boolean isSchemaParentScreenRelated = false;
    	GXSchemaElement parent = schema.getParent();
    	if (parent != null)
    		isSchemaParentScreenRelated = isGuiTypeScreenRelated(parent.getGuiType());
    		

        isSchemaScreenRelated	=   isGuiTypeScreenRelated(guiType);
        
        return isSchemaParentScreenRelated || isSchemaScreenRelated;
    }

    /**
     * boolean is guiType is related to screen entity
     * @param guiType
     * @return
     */
    public static boolean isGuiTypeScreenRelated(String guiType){
    	// Seven tags count as screen related: screen, field, cursor, host key, multiple field,
    	// host table rows and host table column. Null and every other tag, such as business
    	// entity, HTML field and the path tags, give false.
    	return ((guiType != null) &&
    			(guiType.equals(SCREEN_GUI_TYPE) 					||
    			 guiType.equals(FIELD_GUI_TYPE) 					||
    			 guiType.equals(CURSOR_GUI_TYPE) 					||
    			 guiType.equals(HOSTKEY_GUI_TYPE)					||
    			 guiType.equals(MULTIPLE_FIELD_GUI_TYPE)			||
    			 guiType.equals(HOST_TABLE_ROWS_GUI_TYPE) 			||
                 guiType.equals(HOST_TABLE_COLUMN_GUI_TYPE)));
    }
    
    
    /**
     * @return <code>true</code> if schema has schema id type field related - screen, field or table
     */
    public static boolean isGuiTypeFieldRelated(String guiType) {
    	// Accepts the same tags as isGuiTypeScreenRelated minus cursor and host key; null gives
    	// false.
    	return ((guiType != null) &&
    			(guiType.equals(SCREEN_GUI_TYPE) 					||
    			guiType.equals(FIELD_GUI_TYPE) 						||
    			guiType.equals(MULTIPLE_FIELD_GUI_TYPE)				||
    			guiType.equals(HOST_TABLE_ROWS_GUI_TYPE) 			||
                guiType.equals(HOST_TABLE_COLUMN_GUI_TYPE)));
    }
    
    
    public static boolean isHostKeySchema(GXSchemaElement schema){
    	// equals is called on the element's gui type, so a gui type must be set; an element
    	// created with a null gui type would throw NullPointerException here.
    	return (schema.getGuiType().equals(HOSTKEY_GUI_TYPE));      
    }

    public static GXDataStructureEntity getSessionData(GXIApplicationContext application){
        GXDataStructureEntity sessionData = null;
        
        try {
        	// A null application is logged and gives null without calling it. A design time
        	// exception is also logged and gives null, so callers cannot tell the two cases apart.
        	if (application == null) {
        		GXLog.error("Session Data", "Could not retrieve session data.");
        		return null;        		
        	}
        	
        	sessionData = application.getSessionData();
        }
        catch (GXDesignTimeException ex){
            GXLog.exception("Session Data", ex, "Could not retrieve session data");
        }
        
        return sessionData;
    }   
    
    public static GXPropertiesSchemaElement getActivityPropertiesSchema(String id, GXActivityConditionTypes type){
    	// END maps to end rule properties, START and ABORT share start rule properties, and any
    	// other condition type returns null.
    	if (type.equals(GXActivityConditionTypes.END)){
    		return getActivityEndRulePropertiesSchema(id);
    	}    	
    	if (type.equals(GXActivityConditionTypes.START) || type.equals(GXActivityConditionTypes.ABORT)){
    		return getActivityStartRulePropertiesSchema(id);
    	}
    	
    	
    	return null;
    }
    
    public static GXPropertiesSchemaElement getActivityStartRulePropertiesSchema (String id){
       return new GXPropertiesSchemaElement(id, GXPropertiesSchemaElement.CREATE_ACTIVITY_START_RULE_PROPERTIES);
    }
    public static GXPropertiesSchemaElement getActivityEndRulePropertiesSchema (String id){
        return new GXPropertiesSchemaElement(id, GXPropertiesSchemaElement.CREATE_ACTIVITY_END_RULE_PROPERTIES);
    }   
    
    public static GXPropertiesSchemaElement getExecuteProcedureAuthenticationSchema (String id){    	
        return new GXPropertiesSchemaElement(id, GXPropertiesSchemaElement.CREATE_EXECUTE_PROCEDURE_AUTHENTICATIONS);
    }
    
    public static GXPropertiesSchemaElement getRPCActivityPropertiesSchema (String id){
        return new GXPropertiesSchemaElement(id, GXPropertiesSchemaElement.CREATE_RPC_ACTIVITY_PROPERTIES);
    }
    
    public static GXPropertiesSchemaElement getSessionSchema (GXIApplicationContext application,String id, boolean isTarget){
		// isTarget routes to the target session node, otherwise to the read-only source node.
		if (isTarget){
			return getSessionTargetSchema(application, id);
		}
		return getSessionSourceSchema(application, id);
    }
    
	public static GXPropertiesSchemaElement getActivitySessionSchema(GXIApplicationContext application, String id, boolean isTarget) {
		// Target and source activity sessions use different property kinds.
		int type = (isTarget) ? GXPropertiesSchemaElement.CREATE_BO_ACTIVITY_SESSION_TARGET : GXPropertiesSchemaElement.CREATE_BO_ACTIVITY_SESSION_SOURCE;  
		// Session data may be null when the lookup fails, and it is passed on as is.
		GXPropertiesSchemaElement activitySessionSchema = new GXPropertiesSchemaElement(id, type, getSessionData(application));
		activitySessionSchema.setName("Session");
		return activitySessionSchema;
	}

    public static GXPropertiesSchemaElement getSessionTargetSchema(GXIApplicationContext application, String id){
    	GXPropertiesSchemaElement targetSessionSchema = new GXPropertiesSchemaElement(id, GXPropertiesSchemaElement.SESSION_TARGET_NODE, getSessionData(application));
        targetSessionSchema.setName("Session");
        return targetSessionSchema;
    }
    
    public static GXPropertiesSchemaElement getSessionSourceSchema(GXIApplicationContext application,String id){
        GXPropertiesSchemaElement sourceSessionSchema =  new GXPropertiesSchemaElement(id, GXPropertiesSchemaElement.CREATE_BO_SESSION_OUT, getSessionData(application));
        sourceSessionSchema.setName("Session");
        // Only the source session is marked read-only; the target session stays writable.
        sourceSessionSchema.setReadOnly(true);
        return sourceSessionSchema;
    }
    
    
    /**
     * Creates a matching GXSchemaElement based off an GXAbstractAttribute
     * 
     * @param attr The attribute to create a schema element from
     * @param business 
     * 
     * @return the new schema element
     * @throws GXDesignTimeException 
     */
    public static GXSchemaElement createSchemaForAttribute(GXAbstractAttribute attr, GXIEntityDescriptor business, String namespacePrefix, String suffix, boolean setDefaultValue, boolean isTarget) throws GXDesignTimeException, GXDataRetrievalException  { 
        GXSchemaElement entitySchema;
        // The attribute's default goes to the constructor only when setDefaultValue is set; nested
        // calls from the structure builders always pass false.
        GXSchemaElement attrSchema = new GXSchemaElement(attr.getName(), null, setDefaultValue ? attr.getDefaultValue() : null, attr.isArray());
        
        // Sets the data type, structure flag, id, description and gui type. The returned id, e.g.
        // "P_A_In" for prefix "P", guid "A" and suffix "_In", is the base for nested prefixes.
        String strId = initSchemaForSimpleAttribute(attr, namespacePrefix, suffix, attrSchema);
        
        entitySchema = null;
        if (attr instanceof GXAttribute){
            GXAttribute simpleAttribute = (GXAttribute) attr;

            // A structure attribute that refers to a separate data structure is resolved by guid
            // through the business descriptor's application, so business must be non-null on this
            // path. With structure guid "D", the nested prefix is "P_A_In_D", and a child "C" gets
            // the id "P_A_In_D_C_In".
            if (simpleAttribute.isStructure() && simpleAttribute.getDataStructure() != null) {
            	GXIEntity logic = business.getApplication().getEntity(simpleAttribute.getDataStructure().getGuid());
            	entitySchema = createSchemaForBusinessLogic((GXDataStructureEntity)logic, business, strId + UNDERSCORE + simpleAttribute.getDataStructure().getGuid(), suffix, isTarget);
            }
            else {
	            // An inline structure holds its children itself, and its nested prefix appends the
	            // attribute's own guid, e.g. "P_A_In_A".
	            if (isStructureAttribute(simpleAttribute) && simpleAttribute instanceof GXStructureAttribute) {            	
	            	GXStructureAttribute<GXAttribute> structureAttribute = (GXStructureAttribute<GXAttribute>)simpleAttribute;
	            	entitySchema = createSchemaForStructureAttribute(structureAttribute, business, strId + UNDERSCORE + simpleAttribute.getGuid(), suffix, isTarget);
	            }
            }
        } else {
            if (attr instanceof GXLegacyAttribute){
                GXLegacyAttribute legacyAttribute = (GXLegacyAttribute) attr;
                // Legacy attributes decide exposure per direction, and an unexposed one is dropped
                // by whichever caller attaches it: initRootSchema or the copy loop below.
                attrSchema.setIsExpose(legacyAttribute.getExposeUsage().doExpose(isTarget));
                if (legacyAttribute.isStructure()){
                    // Legacy structures recurse through createSchemaForLegacyStructure, which
                    // passes a null business; the legacy branch never reads business.
                    entitySchema = createSchemaForLegacyStructure(legacyAttribute, strId + UNDERSCORE + legacyAttribute.getGuid(), suffix, isTarget);
                }
            }
        }
        
        // The intermediate root from the structure builders is discarded and only its exposed
        // children move under attrSchema, so that root's own id never enters the final tree.
        if (entitySchema != null){
            for (int i = 0; i < entitySchema.getChildCount(); i++) { 
                GXSchemaElement schemaChild = entitySchema.getElementAt(i);
                if (schemaChild.isExpose()) {
                    attrSchema.addChild(schemaChild);
                }
            }
            
        }
        
        return attrSchema;
    }


	private static boolean isStructureAttribute(GXAttribute attr) {
		// True only for a GXStructureAttribute whose child structure is non-null.
		return attr instanceof GXStructureAttribute && 
			   ((GXStructureAttribute<GXAttribute>) attr).getChildStructure() != null;
	}


	/**
	 * @param attr
	 * @param namespacePrefix
	 * @param suffix
	 * @param attrSchema
	 * @return
	 */
	public static String initSchemaForSimpleAttribute(GXAbstractAttribute attr,
			String namespacePrefix, String suffix, GXSchemaElement attrSchema) {
	    // Data type and structure flag are copied first because the branch below reads isStructure
	    // from the element, not from the attribute.
	    attrSchema.setDataType(attr.getSchemaType());
        attrSchema.setIsStructure(attr.isStructure());
        
        String strId = namespacePrefix + UNDERSCORE + attr.getGuid();
        // A null suffix leaves the id as "prefix_guid".
        if (suffix != null) {
        	strId += suffix;
        }
        
        attrSchema.setId(strId);
        attrSchema.setDescription(attr.getDescription());

        // Structures are tagged BUSINESS_ENTITY_GUI_TYPE and get no default value; non-structures
        // get the attribute's default.
        if (attrSchema.isStructure()){
            attrSchema.setGuiType(BUSINESS_ENTITY_GUI_TYPE);
        }
        else {
        	attrSchema.setDefaultValue(attr.getDefaultValue());
        }
		return strId;
	}


	/**
	 * @param structureAttribute
	 * @param business
	 * @param namespacePrefix
	 * @param suffix
	 * @param isTarget
	 * @return
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public static GXSchemaElement createSchemaForStructureAttribute(
			GXStructureAttribute<GXAttribute> structureAttribute,
			GXIEntityDescriptor business, String namespacePrefix, 
			String suffix, boolean isTarget) throws GXDesignTimeException,
			GXDataRetrievalException {
		// The root's id is the prefix plus suffix, and its children are built with the same prefix
		// and suffix. Exposure is not filtered here; createSchemaForAttribute filters when it
		// copies the children.
		GXSchemaElement root = new GXSchemaElement(structureAttribute.getName(), structureAttribute.getDescription(), false);
        
        initStructureRootSchema(namespacePrefix, suffix, root);
        List<GXAttribute> attributes = structureAttribute.getAttributes();

        addAttributesToRoot(business, namespacePrefix, suffix, root, attributes, isTarget);
        
        return root;
	}

	
	/**
	 * Works like createSchemaForStructureAttribute, but the name, description and child list come
	 * from the fetched data structure entity.
	 */
	public static GXSchemaElement createSchemaForBusinessLogic(
			GXDataStructureEntity logic, GXIEntityDescriptor business,
			String namespacePrefix, String suffix, boolean isTarget) throws GXDesignTimeException,
			GXDataRetrievalException {
		GXSchemaElement root = new GXSchemaElement(logic.getDescriptor().getName(), logic.getDescriptor().getDescription(), false);
        
        initStructureRootSchema(namespacePrefix, suffix, root);
        List<GXAttribute> attributes = logic.getAttributes();

        addAttributesToRoot(business, namespacePrefix, suffix, root, attributes, isTarget);
        
        return root;
	}


	/**
	 * @param legacyStructure
	 * @param namespacePrefix
	 * @param suffix
	 * @param isTarget
	 * @return
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public static GXSchemaElement createSchemaForLegacyStructure(
			GXLegacyAttribute legacyStructure, String namespacePrefix,
			String suffix, boolean isTarget) throws GXDesignTimeException, GXDataRetrievalException {
		// The root is named from the legacy attribute's original name and description, and its
		// children go through the legacy branch of createSchemaForAttribute.
		GXSchemaElement root = new GXSchemaElement(legacyStructure.getOriginalName(), legacyStructure.getOriginalDescription(), false);
		
		initStructureRootSchema(namespacePrefix, suffix, root);
        List<GXLegacyAttribute> attributes = legacyStructure.getChildren();

        addAttributesToLegacyStructureRoot(namespacePrefix, suffix, root, attributes, isTarget);
        
        return root;
	}


	/**
	 * @param namespacePrefix
	 * @param suffix
	 * @param root
	 * @param attributes
	 * @param isTarget
	 * @throws GXDesignTimeException
	 */
	private static void addAttributesToLegacyStructureRoot(
			String namespacePrefix, String suffix, GXSchemaElement root,
			List<GXLegacyAttribute> attributes, boolean isTarget)
			throws GXDesignTimeException {
		// A null child list leaves the root empty. Children receive a null business and
		// setDefaultValue false.
		if (attributes != null) {
			for (GXLegacyAttribute attribute : attributes) {
				GXSchemaElement attrSchema = createSchemaForAttribute(attribute, null, namespacePrefix, suffix, false, isTarget);
				root.addChild(attrSchema);
			}
        }
	}


	/**
	 * @param namespacePrefix
	 * @param suffix Suffix to the Id
	 * @param root
	 */
	private static void initStructureRootSchema(String namespacePrefix,
			String suffix, GXSchemaElement root) {
		// Tags the root as a business entity and sets its id to prefix plus suffix, e.g.
		// "P_A_In_D" and "_In" give "P_A_In_D_In".
		root.setGuiType(BUSINESS_ENTITY_GUI_TYPE);
        String strId = namespacePrefix;
        if (suffix != null) {
        	strId += suffix;
        }
        
        root.setId(strId);
	}


	/**
	 * @param business
	 * @param namespacePrefix
	 * @param suffix
	 * @param root
	 * @param attributes
	 * @param isTarget
	 * @throws GXDesignTimeException
	 */
	private static void addAttributesToRoot(GXIEntityDescriptor business,
			String namespacePrefix, String suffix, GXSchemaElement root,
			List<GXAttribute> attributes, boolean isTarget)
			throws GXDesignTimeException {
		// A null list leaves the root empty. Each child gets setDefaultValue false and the same
		// business descriptor, so nested data structure references resolve in the same
		// application.
		if (attributes != null) {
			for (GXAttribute attribute : attributes) {
				GXSchemaElement attrSchema = createSchemaForAttribute(attribute, business, namespacePrefix, suffix, false, isTarget);
	            root.addChild(attrSchema);
	        }
		}
	}


	public static GXDataStructure<GXAttribute> toDataStructure(
			GXDataStructure<GXLegacyAttribute> programDS,
			GXDataRole role) {
		// Legacy attributes not exposed for the role are skipped, because createAttribute returns
		// null for them.
		GXDataStructure<GXAttribute> result = new GXDataStructure<GXAttribute>(role);
		List<GXLegacyAttribute> children = programDS.getAttributes();
		for (GXLegacyAttribute legacyAttr : children) {
			GXAttribute attribute = createAttribute(legacyAttr, null, role);
			if (attribute != null) {
				result.addAttribute(attribute);
			}
		}
		return result;
	}

	
	/**
	 * @param legacyAttr
	 * @param parent
	 * @param role
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static GXAttribute createAttribute(
			GXLegacyAttribute legacyAttr, GXStructureAttribute<GXAbstractAttribute> parent, GXDataRole role) {
		// Exposure is checked for the input direction only when role is INPUT, and any other role
		// counts as output. Returning before the parent add means hidden children never join their
		// parent.
		if (!legacyAttr.getExposeUsage().doExpose(role == GXDataRole.INPUT)) { 
			return null;
		}
		
		GXAttribute attribute = null;
		if (legacyAttr.isStructure()) {
			// Each child attaches itself to this structure through the parent argument, so the
			// return value of the recursive call is ignored.
			attribute = new GXStructureAttribute<GXAbstractAttribute>(legacyAttr.getName());
			for (GXLegacyAttribute legacyAttrChild : legacyAttr.getChildren()) {
				createAttribute(legacyAttrChild, (GXStructureAttribute)attribute, role);
			}
			
			attribute.setType(GXAttribute.GXAttributeType.DATA_STRUCTURE);
		}
		else {
			attribute = new GXAttribute();
			attribute.setType(GXAttribute.GXAttributeType.TEXT);
		}
		
		// Copies are marked not editable, and leaves are typed TEXT whatever the legacy
		// attribute's type.
		attribute.setEditable(false);
		attribute.setName(legacyAttr.getName());
		attribute.setGuid(legacyAttr.getGuid());
		attribute.setArray(legacyAttr.isArray());
		attribute.setDefaultValue(legacyAttr.getDefaultValue());

		// Top-level attributes (parent null) are returned to toDataStructure, which adds them
		// once; nested ones attach to their parent here.
		if (parent != null) {
			parent.addAttribute(attribute);
			
			// For input arrays, the same attribute object is added count times in total. For count
			// 3, one add happens above and the loop runs with count 2, then 1, adding two more, so
			// there are three entries sharing one instance.
			if (role == GXDataRole.INPUT &&	legacyAttr.isArray() && legacyAttr.getCount() > 1) {
				int count = legacyAttr.getCount() - 1;
				while (count-- > 0) {
					parent.addAttribute(attribute);
				}
			}
		}

		return attribute;
	}
	
    public static GXDataStructure<GXAbstractAttribute> toDataStructure(GXSchemaElement schema,GXDataRole role) {
		// Only direct children are converted, each as a flat text attribute; the children of a
		// nested structure are not copied.
		GXDataStructure<GXAbstractAttribute> ds = new GXDataStructure<GXAbstractAttribute>(role);
		for (GXSchemaElement child : schema.getChildren()) {
			ds.addAttribute(createAttribute(child));
		}
		return ds;
	}
	
	private static GXAttribute createAttribute(GXSchemaElement elem) {
	    GXAttribute attr = new GXAttribute();
	    attr.setName(elem.getName());
	    // The attribute's guid takes the schema element's id, e.g. "P_A_In", not the guid the
	    // element was built from.
	    attr.setGuid(elem.getId());
	    attr.setArray(elem.isArray());
	    attr.setType(GXAttribute.GXAttributeType.TEXT);
	    
	    // A non-null default is converted with toString; a null default leaves the attribute
	    // without one.
	    if (elem.getDefaultValue() != null) {
	    		attr.setDefaultValue(elem.getDefaultValue().toString());
	    }
	    
	    return attr;
	}
	
	
    public static List<GXAbstractAttribute> getPrimitiveAttributes(GXSchemaElement schema, GXDataRole role) {
		// Collects leaf elements of the whole tree, depth-first in child order, into a fresh list.
		List<GXAbstractAttribute> ds = new ArrayList<GXAbstractAttribute>();
		getPrimitiveAttributes(schema, role, ds);
		return ds;
	}
	
    public static List<GXAbstractAttribute> getPrimitiveAttributes(GXSchemaElement schema, GXDataRole role,List<GXAbstractAttribute> ds) {
		for (GXSchemaElement child : schema.getChildren()) {
			// Elements with children are descended into rather than added. Any element without
			// children, including an empty structure, becomes a flat text attribute appended to
			// the shared list.
			if (child.getChildCount() != 0	) {
				getPrimitiveAttributes(child, role, ds);
			}
			else {
				ds.add(createAttribute(child));
			}
		}
		return ds;
	}
}
