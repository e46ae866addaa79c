/*
 * Stores screen entities of an application in SQL tables and loads them back into the in-memory
 * element tables held in m_tables. Beside the screen row handled by the inherited entity logic, it
 * covers identifier rows, static field mappings, screen-group links, extended data passed to
 * GXScreenExtendedDataDBManager, and images split into fixed-length blocks. Loaders read result
 * sets by column position, so each reader must follow its query's select order. Identifier,
 * mapping, extended-data, group and image updates delete old rows and then insert new ones. On
 * NATURAL_UNIX hosts, images also carry outbound elements stored as XML rows.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXHierarchy;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXScreenExtendedData;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupPattern;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ExplicitGroup_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.GuiElement_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.VTParms_Element;
import com.norsaro.emulation_common.display.element.OutboundCursor_Element;
import com.norsaro.emulation_common.display.element.OutboundField_Element;
import com.norsaro.emulation_common.display.element.OutboundFields_Element;
import com.norsaro.emulation_common.display.element.OutboundHostKey_Element;
import com.norsaro.emulation_common.display.element.OutboundHostKeys_Element;
import com.norsaro.emulation_common.display.element.OutboundWindow_Element;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXCodeToStringConverter;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.filter.GXCollections;
import com.norsaro.util.filter.GXIFilter;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.xmldatabind.xmlser.GXXmlbindDefaultSerializer;
import com.norsaro.xmldatabind.xmlser.GXXmlbindObjectFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is used for creating SQL queries involving entity table and the
 * SQL tables that represent certain attributes of the entities.
 */
public class GXScreensDBManager extends GXGeneralEntityDBManager implements GXIScreenDBManager{
	public static final int SCREEN_LTR_DISPLAY      = 0x00000001;   // The display layout is always left to right
	public static final int SCREEN_LTR_OVERRIDE_DEFAULT       = 0x00000002;   // Override the application default
	public static final int SCREEN_LTR_TYPING       = 0x00000004;   // Left to right keyboard typing
	public static final int SCREEN_LTR_TAB          = 0x00000008;   // Tab and shift tab always move LTR
	
	/**
	 * Package name handed to getRootElement with every outbound XML record read back from
	 * GXOutboundScreenImages.
	 */
	private static final String NATUX_ELEMENTS_PACKAGE_NAME = "com.norsaro.emulation_common.display.element"; //NON-NLS-1$
	/**
	 * Written to GXDataVersion, and only on the sequence-1 block row of each image.
	 */
	private static final String IMAGES_CURRENT_DATA_VERSION = "1";
	/**
	 * Length limit for outbound XML: field XML of this length or more is split into a main and an
	 * extended part, and other outbound XML longer than it is rejected by checkStringLength.
	 */
	private static final int VARCHAR_SIZE = 256;

	/**
	 * Static table shared by all instances and filled once in the static block below; the
	 * registered codes 1 to 6 are single digits, so a navigation key takes exactly one character
	 * of the screen properties string.
	 */
	private static GXCodeToStringConverter s_navigationKeys = new GXCodeToStringConverter();
	
	private static final String STR_SPACE = " "; //NON-NLS-1$
	
	// Static initializer for navigation keys
	static {
		s_navigationKeys.put(1, "[tab]"); //NON-NLS-1$
		s_navigationKeys.put(2, "[up]"); //NON-NLS-1$
		s_navigationKeys.put(3, "[down]"); //NON-NLS-1$
		s_navigationKeys.put(4, "[left]"); //NON-NLS-1$
		s_navigationKeys.put(5, "[right]"); //NON-NLS-1$
		s_navigationKeys.put(6, "[enter]"); //NON-NLS-1$
	}
	
	/**
	 * @param navigationKey
	 * @return int
	 */
	private static int getNavigationKeyCode(String navigationKey){
		// Turns a key name into its code for the properties string, for example "[down]" into 3; 1
		// is passed as the second argument to getCode.
		return s_navigationKeys.getCode(navigationKey, 1);
	}

	/**
	 * @param navigationKeyCode
	 * @return String
	 */
	private static String getNavigationKeyString(int navigationKeyCode){
		// Inverse of getNavigationKeyCode, used while parsing properties: code 5 gives "[right]";
		// the empty string is passed as the second argument for codes the table does not hold.
		return s_navigationKeys.getString(navigationKeyCode, ""); //NON-NLS-1$
	}
	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_DELETE_ALL_SCREEN_MAPPINGS(){
		// Removes every mapping row of one screen; the placeholder is filled with the screen's
		// numeric id, not its GUID.
		return 	"delete from GXMappings where GXScreenIndex = %SCREEN_INDEX% "; //NON-NLS-1$
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_SCREEN_IDS_DELETE(){
		return 	"delete from GXScreenIdentifications where GXScreenIndex = %SCREEN_INDEX%"; //NON-NLS-1$
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_GROUPS_DELETE(){
		StringBuffer query = new StringBuffer("delete from "); //NON-NLS-1$
			query.append("GXScreenGroups"); //NON-NLS-1$
			// Group links are keyed by screen GUID, while identifiers, mappings and images are
			// keyed by numeric screen index.
			query.append(" where ").append("GXScreenGuid").append(" = %'SCREEN_GUID'%"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		return query.toString();
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_SCREEN_IDS_INSERT(){
		StringBuffer query = new StringBuffer();
		query.append("insert into ") //NON-NLS-1$
			.append("GXScreenIdentifications"); //NON-NLS-1$
		query.append(" (").append("GXScreenIndex").append(",").append("GXType").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXIdentificationIndex").append(",").append("GXIdentificationString").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXIdentificationLength").append(","); //NON-NLS-1$
		query.append("GXStartRow").append(",").append("GXStartCol").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append("GXEndRow").append(",").append("GXEndCol");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXBackColor").append(",").append("GXForeColor"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXIsProtected").append(",").append("GXIsHidden"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append(",").append("GXIsIntensified").append(",").append("GXIsCaseSensitive");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXIsOperatorNot").append(",").append("GXIsIdentifyByTitle");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXIsTitleContainsText");//NON-NLS-1$
		// Values are named placeholders, so setScreenIdentificationToSqlQuery fills them by name
		// and their order only has to line up with the column list built above.
		query.append(") values (%SCREEN_INDEX%, %TYPE%, %IDENTIFICATION_INDEX%, %'IDENTIFICATION_STRING'%, "); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("%IDENTIFICATION_LENGTH%, "); //NON-NLS-1$
		query.append("%START_ROW%, %START_COL%, %END_ROW%, %END_COL%"); //NON-NLS-1$ 
		query.append(", %BACK_COLOR%, %FORE_COLOR%, %IS_PROTECTED%, %IS_HIDDEN%, %IS_INTENSIFIED%, %IS_CASE_SENSITIVE%, %IS_OPERATOR_NOT%, %IS_IDENTIFY_BY_TITLE%, %IS_TITLE_CONTAINS_TEXT%"); //NON-NLS-1$ 
		query.append(")"); //NON-NLS-1$
		return query.toString();
	}

	/**
	 * @return String
	 */
	private String get_SQL_SCREEN_IDS_LOAD_ALL(){
		// Loads every identifier row; loadScreenIdentifiers fills ORDER_BY with screen index then
		// identification index so each screen's rows arrive together and in sequence.
		return  get_SQL_SCREEN_IDS_LOAD() + " order by %ORDER_BY%"; //NON-NLS-1$
	}
	
	
	/**
	 * @return String
	 */
	private String get_SQL_GROUPS_LOAD_BY_SCREEN(){
		// Adds a WHERE clause to the select of all links; neither variant has an ORDER BY.
		StringBuffer query = new StringBuffer(get_SQL_GROUPS_LOAD_ALL());
		query.append(" where ").append("GXScreenGuid").append(" = %'SCREEN_GUID'%");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		return query.toString();
	}

	/**
	 * @return String
	 */
	private String get_SQL_GROUPS_LOAD_ALL(){
		StringBuffer query = new StringBuffer("select "); //NON-NLS-1$
			query.append("GXScreenGuid").append(","); //NON-NLS-1$,  //NON-NLS-2$
				query.append("GXScreenGroupGuid"); //NON-NLS-1$
		query.append(" from ").append("GXScreenGroups"); //NON-NLS-1$,  //NON-NLS-2$
		return query.toString();
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_LOAD_ALL(){
		return get_SQL_MAPPINGS_LOAD() + " order by %ORDER_BY%"; //NON-NLS-1$
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_DEFAULT_ORDER_BY(){
		// Groups rows by screen and then by row and column, so loadStaticMappings adds each
		// screen's mappings in screen-position order.
		return "GXMappings.GXScreenIndex, GXMappings.GXRow, GXMappings.GXColumn"; //NON-NLS-1$
	}
	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_LOAD(){
		// Column order here is the order in which loadStaticMappings and getMappingElementFromRS
		// read by index: field, screen, then GXRow through GXIsSensitive. Adding or moving a
		// column means changing those readers in the same way.
		StringBuffer query = new StringBuffer("select "); //NON-NLS-1$
		query.append("GXFieldIndex").append(","); //NON-NLS-1$
		query.append("GXScreenIndex").append(",");//NON-NLS-1$
		query.append("GXRow").append(",").append("GXColumn").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXLength").append(",").append("GXProtected"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXOccurrences").append(",").append("GXGap");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXTranslateType"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXRightAdjust"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXForceSend"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXGuiElementIndex"); //NON-NLS-1$
		query.append(",").append("GXIsAutomatic"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXOffset");//NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXVTProperties");//NON-NLS-1$
		query.append(",").append("GXNextMappingId").append(",").append("GXNextMappingIndex"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXCursorMoveOnSendData");//NON-NLS-1$
		query.append(",").append("GXCursorMoveOnSendDataOffset"); //NON-NLS-1$
		query.append(",").append("GXOutputMaskName"); //NON-NLS-1$
		query.append(",").append("GXOverideCursorWhenFull"); //NON-NLS-1$
		query.append(",").append("GXCursorWhenFull"); //NON-NLS-1$
		query.append(",").append("GXOverideNextMapping"); //NON-NLS-1$
		query.append(",").append("GXUppercaseInputMode"); //NON-NLS-1$
		query.append(",").append("GXIsSensitive"); //NON-NLS-1$
		query.append(" from ").append("GXMappings"); //NON-NLS-1$ //NON-NLS-2$
		return query.toString();
	}

	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_LOAD_BY_SCREEN_INDEX(){
		return get_SQL_MAPPINGS_LOAD() + " where " + "GXScreenIndex" + " = %SCREEN_INDEX%" + " order by %ORDER_BY%"; //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_INSERT(){
		StringBuffer query = new StringBuffer();
		query.append("insert into ").append("GXMappings"); //NON-NLS-1$,  //NON-NLS-2-3$
		query.append(" (").append("GXFieldIndex").append(","); //NON-NLS-1$,  //NON-NLS-2$
		query.append("GXScreenIndex").append(",").append("GXRow").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXColumn").append(",").append("GXLength").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXProtected").append(",").append("GXOccurrences").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append("GXGap").append(",").append("GXType").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXIndex").append(",").append("GXProperties").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append("GXTranslateType"); //NON-NLS-1$
		query.append(",").append("GXGuiElementIndex"); //NON-NLS-1$
		query.append(",").append("GXRightAdjust"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXForceSend"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXIsAutomatic"); //NON-NLS-1$,  //NON-NLS-2$
		query.append(",").append("GXOffset"); //NON-NLS-1$
		query.append(",").append("GXVTProperties"); //NON-NLS-1$
		query.append(",").append("GXNextMappingId").append(",").append("GXNextMappingIndex"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXCursorMoveOnSendData"); //NON-NLS-1$
		query.append(",").append("GXCursorMoveOnSendDataOffset"); //NON-NLS-1$
		query.append(",").append("GXOutputMaskName"); //NON-NLS-1$
		query.append(",").append("GXOverideCursorWhenFull"); //NON-NLS-1$
		query.append(",").append("GXCursorWhenFull"); //NON-NLS-1$
		query.append(",").append("GXOverideNextMapping"); //NON-NLS-1$
		query.append(",").append("GXUppercaseInputMode"); //NON-NLS-1$
		query.append(",").append("GXIsSensitive"); //NON-NLS-1$
		// The insert's column order differs from the select's, for example GXGuiElementIndex sits
		// before GXRightAdjust here; values are bound by placeholder name, so only this column
		// list and this value list must agree.
		query.append(") values (%FIELD_INDEX%, %SCREEN_INDEX%, %ROW%, %COLUMN%, %LENGTH%, %PROTECTED%, %'OCCURRENCES'%, %'GAP'%, %TYPE%, %INDEX%, %'PROPERTIES'%, %TRANSLATE_TYPE%"); //NON-NLS-1$
		query.append(", %GUI_ELEMENT_INDEX%"); //NON-NLS-1$ 
		query.append(", %RIGHT_ADJUST%"); //NON-NLS-1$ 
		query.append(", %FORCE_SEND%"); //NON-NLS-1$ 
		query.append(", %IS_AUTOMATIC%"); //NON-NLS-1$ 
		query.append(", %OFFSET%");//NON-NLS-1$  
		query.append(", %'VT_PROPERTIES'%"); //NON-NLS-1$
		query.append(", %NEXT_MAPPING_ID%, %NEXT_MAPPING_INDEX%"); //NON-NLS-1$ 
		query.append(", %CURSOR_WHILE_SEND%"); //NON-NLS-1$ 
		query.append(", %CURSOR_WHILE_SEND_OFFSET%");//NON-NLS-1$  
		query.append(", %'OUTPUT_MASK_NAME'%"); //NON-NLS-1$ 
		query.append(", %OVERIDE_CURSOR_WHEN_FULL%");//NON-NLS-1$  
		query.append(", %CURSOR_WHEN_FULL%"); //NON-NLS-1$ 
		query.append(", %OVERIDE_NEXT_MAPPING%"); //NON-NLS-1$ 
		query.append(", %UPPERCASE_INPUT_MODE%"); //NON-NLS-1$ 
		query.append(", %IS_SENSITIVE%"); //NON-NLS-1$ 
		query.append(")");//NON-NLS-1$
		return query.toString();
	}

	/**
	 * @return String
	 */
	private String get_SQL_IMAGES_LOAD_INDEXES(){
		// Distinct indexes only, because one image is stored as several block rows of the same
		// screen.
		return "select distinct GXScreenIndex from GXScreenImages";   //NON-NLS-1$,  //NON-NLS-2$
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_GROUPS_INSERT(){
		StringBuffer query = new StringBuffer();
		query.append("insert into ").append("GXScreenGroups"); //NON-NLS-1$,  //NON-NLS-2$
			query.append(" (").append("GXScreenGuid").append(","); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
				query.append("GXScreenGroupGuid"); //NON-NLS-1$
			query.append(") values (%'SCREEN_GUID'%, %'GROUP_GUID'%)"); //NON-NLS-1$,  //NON-NLS-2$
		return query.toString(); 
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_SCREEN_IDS_LOAD_BY_SCREEN_INDEX(){
		return get_SQL_SCREEN_IDS_LOAD() + " where " + "GXScreenIndex" + " = %SCREEN_INDEX%" + " order by %ORDER_BY%"; //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
	}
	
	
	/**
	 * @return String
	 */
	private String get_SQL_SCREEN_IDS_LOAD(){
		// Selects in the exact order getScreenIdentificationFromRS reads, after the leading screen
		// index consumed by loadScreenIdentifiers.
		StringBuffer query = new StringBuffer();
		query.append("select ").append("GXScreenIndex");//NON-NLS-1$
		query.append(",").append("GXType").append(",");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append("GXIdentificationIndex").append(",").append("GXIdentificationString").append(",");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append("GXIdentificationLength").append(",");//NON-NLS-1$,  //NON-NLS-2$
		query.append("GXStartRow").append(",").append("GXStartCol").append(",");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append("GXEndRow").append(",").append("GXEndCol");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXBackColor").append(",").append("GXForeColor");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXIsProtected").append(",").append("GXIsHidden");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$,  //NON-NLS-4$
		query.append(",").append("GXIsIntensified").append(",").append("GXIsCaseSensitive");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXIsOperatorNot").append(",").append("GXIsIdentifyByTitle");//NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
		query.append(",").append("GXIsTitleContainsText");//NON-NLS-1$,  //NON-NLS-2$
		query.append(" from ").append("GXScreenIdentifications");//NON-NLS-1$,  //NON-NLS-2$
		return query.toString();
	}
	
	/**
	 * @return String
	 */
	private String get_SQL_SCREEN_IDS_DEFAULT_ORDER_BY(){
		return "GXScreenIdentifications.GXScreenIndex,GXScreenIdentifications.GXIdentificationIndex"; //NON-NLS-1$
	}

	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_DELETE_ALL_FIELD_MAPPINGS(){
		return "delete from GXMappings where GXFieldIndex = %FIELD_INDEX%"; //NON-NLS-1$
	}

	/**
	 * @return String
	 */
	private String get_SQL_MAPPINGS_DELETE(){
		// Deletes the single mapping row identified by both screen index and field index.
		return "delete from GXMappings where GXScreenIndex = %SCREEN_INDEX% "  //NON-NLS-1$
		+ " and GXFieldIndex = %FIELD_INDEX%"; //NON-NLS-1$
	}
	
	
	/**
	 * @return String
	 */
	private String get_SQL_IMAGES_DELETE(){
		// Removes all block rows of a screen's image at once.
		return "delete from GXScreenImages where GXScreenIndex = %SCREEN_INDEX%";	 //NON-NLS-1$
	}
	
    /**
     * Characters per image block, used to split data on insert and to pad short blocks on MySQL
     * reads; the constructor replaces this default.
     */
    private int m_blockLength = 255;
    
	/**
	 * Separate manager for extended data; load, insert, update and delete reach it with the
	 * screen's GUID.
	 */
	private final GXScreenExtendedDataDBManager m_screenExtendedDataDBManager;

	/**
	 * The constructor
	 * @param applGuid
	 * @param tables
	 */
	public GXScreensDBManager(String applGuid, GXTables tables){
		super(applGuid, tables);
		m_screenExtendedDataDBManager = new GXScreenExtendedDataDBManager(applGuid, tables);
        // DBCS languages use a shorter image data block length
        m_blockLength = GXLanguages.isDBCSLanguage(getConfig().getLanguageConfig().getType()) ? 127 : 255;
	}


	/**
	 * Load screen/s data and then the identifiers, static mappings and groups of the screen from the database.
	 * @param conn
	 * @param guid The unique id of the screen. Can be null if all screens should be loaded. 
	 * @see com.norsaro.applinx.server.core.dbmanager.GXIScreenDBManager#load(com.norsaro.applinx.server.core.GXApplDbConn, java.lang.String)
	 */
	public void load(GXApplDbConn conn, String guid) throws GXDBManagerException{
		// The base load puts the screen rows into m_tables first; every step below finds screens
		// there by GUID or index and would find nothing without it.
		super.load(conn, guid);

		int screenId = 0;
		GXOldAbstractScreenEntity screen = null;
		// A null GUID means all screens, passed on as id 0; the identifier and mapping loaders
		// filter only on ids above 0, so 0 loads every row.
		if (guid == null){
			screenId = 0;
		} else {
			// Expects the GUID to be in m_tables after the base load; if it is not, getId is
			// called on null and throws.
			screen = (GXOldAbstractScreenEntity) m_tables.getEntityByGuid(guid);
			screenId = screen.getId();
		}
		
		loadScreenIdentifiers(conn, screenId);
		loadStaticMappings(conn, screenId);
		// For all screens, every group link is read in one pass, then each screen's links are read
		// again one screen at a time through updateScreenGroups.
		if (guid == null) {
			loadScreenGroups(conn, null);
			for (Screen_Element screenElm : m_tables.getScreens()) {
				updateScreenGroups(conn, screenElm);
			}
		}
		else {
			Screen_Element screenElm = (Screen_Element) m_tables.getElementByGuid(guid);
			updateScreenGroups(conn, screenElm);
		}
	}

	/**
	 * Separately load screen extended data (regions, dynamic mappings, steps, screen group pattern and screen map data).
	 * @param conn
	 * @param guid
	 * @throws GXDBManagerException
	 */
	public void loadExtendedData(GXApplDbConn conn, String guid)throws GXDBManagerException{
		// Type 3 is the same value getEntityType returns for this manager.
		if (guid == null){  //Load all entities
			List<GXIMainLogicElement> loadedScreens = m_tables.getListByType(3); 
			for (GXIMainLogicElement currScreen : loadedScreens) {
				GXScreenExtendedData extendedData = m_screenExtendedDataDBManager.load(conn, currScreen.getGuid());
				// Elements that are not GXOldAbstractScreenEntity instances are still queried but
				// receive nothing.
				if (currScreen instanceof GXOldAbstractScreenEntity){
					copyFromExtDataToScreen((GXOldAbstractScreenEntity) currScreen, extendedData);
				}
			}
		} else {
			GXOldAbstractScreenEntity screen = (GXOldAbstractScreenEntity) m_tables.getEntityByGuid(guid);
			// Extended data is fetched even when the screen is missing from m_tables, and is then
			// discarded.
			GXScreenExtendedData extendedData = m_screenExtendedDataDBManager.load(conn, guid);
			if (screen != null){
				copyFromExtDataToScreen(screen, extendedData);
			}
		}
	}

	/**
	 * @param screen
	 * @param extendedData
	 */
	private void copyFromExtDataToScreen(GXOldAbstractScreenEntity screen, GXScreenExtendedData extendedData){
		// Regions, dynamic mappings and the map name and type go to every screen entity; steps and
		// the group pattern only to the subclasses that hold them.
		screen.setRegions(extendedData.getRegions());
		screen.setDynamicFieldMappings(extendedData.getDynamicFieldMappings());
		if (screen instanceof GXOldScreenEntity){
			((GXOldScreenEntity) screen).setSteps(extendedData.getSteps());
		}
		if (screen instanceof GXOldScreenGroupEntity){
			((GXOldScreenGroupEntity) screen).setScreenGroupPattern(extendedData.getScreenGroupPattern());
		}
		screen.setScreenMapName(extendedData.getScreenMapName());
		screen.setScreenMapType(extendedData.getScreenMapType());
	}
	/**
	 * @param screen
	 */
	private void updateScreenGroups(GXApplDbConn conn, Screen_Element screen) {
		// sub type 30 screens are skipped
		if ((screen != null) && (screen.getSubType() != Info_Element.ATT_SubType_SCREEN_GROUP)) {
			loadScreenGroups(conn, screen.getGuid());
		}
	}
	
	/**
	 * @param conn
	 */
	public void loadScreenGroups(GXApplDbConn conn, String screenGuid) {
		// Rebuilds explicit group links from GXScreenGroups. With a GUID, only that screen's rows
		// are read and its groups are cleared before the query, so a screen without rows ends with
		// none; with null or empty, all rows are read and each screen's groups are cleared when
		// its GUID first appears.
		ResultSet loadRS = null;
		GXSqlQuery loadQuery = null;
		String lastScreenGuid = ""; //NON-NLS-1$
		String currentScreenGuid = ""; //NON-NLS-1$
		String currentGroupGuid = ""; //NON-NLS-1$
		Screen_Element screenElement = null;
		if ((screenGuid != null) && (screenGuid.length() > 0)) {
			loadQuery = new GXSqlQuery(get_SQL_GROUPS_LOAD_BY_SCREEN());
            loadQuery.setParam("SCREEN_GUID", screenGuid); //NON-NLS-1$
            screenElement = (Screen_Element)m_tables.getElementByGuid(screenGuid);
			if (screenElement != null) {
				screenElement.removeAllExplicitGroup();
			}
		} else {
			loadQuery = new GXSqlQuery(get_SQL_GROUPS_LOAD_ALL());
		}
		try {
			loadRS = loadQuery.querySelect(conn);
            if (loadRS == null){
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null); //NON-NLS-1$
            }
            // Relies on each screen's rows coming together; the query has no ORDER BY, so a screen
            // whose rows reappear after another screen's is cleared again and keeps only its later
            // groups.
            while (loadRS.next()){
                int rsColumnIndex = 1;
                currentScreenGuid = loadRS.getString(rsColumnIndex ++);
                currentGroupGuid = loadRS.getString(rsColumnIndex ++);
                if (!currentScreenGuid.equals(lastScreenGuid)) {
					lastScreenGuid = currentScreenGuid;
					screenElement = (Screen_Element)m_tables.getElementByGuid(lastScreenGuid);
					if (null != screenElement) {
						screenElement.removeAllExplicitGroup();
					}
				}
				if (null != screenElement) {
					// Only the group's core is attached; a group GUID missing from m_tables is
					// logged and not stored.
					GXICoreElement groupElement = m_tables.getElementByGuid(currentGroupGuid);
					if (groupElement != null) {
						ExplicitGroup_Element groups = new ExplicitGroup_Element();
						groups.setCore(groupElement.getCoreElement());
						screenElement.addExplicitGroup(groups);
					}
					else {
						GXLog.warning(this, "Error occurred while loading screen groups: The screen group with unique id " //NON-NLS-1$
								+ currentGroupGuid + " does not exist"); //NON-NLS-1$
					}
				}
				else {
					// Rows of an unknown screen are logged one by one and ignored; screenElement
					// stays null until the GUID changes.
					GXLog.warning(this, "Error occurred while loading screen groups: The screen with unique id " //NON-NLS-1$
							+ currentScreenGuid + " does not exist"); //NON-NLS-1$
				}
            }
		}catch(Exception e){
			// Any failure, including a null result set, is logged and not thrown; groups cleared
			// before the failure stay cleared.
			printElementLoadErrorMessage("screen group", m_tables.getEntityName(screenGuid), e); //NON-NLS-1$
			return;
		}finally{
			closeQuery(loadRS, loadQuery);
		}
	}
	
	

    /**
     * Loads mapping rows into each screen's static mappings. A positive id limits the query to
     * that screen; 0 or less loads every row, ordered by screen, row and column.
     */
    public void loadStaticMappings(GXApplDbConn conn, int screenId) {
		int mappingsCounter = 0;
        ResultSet loadRS = null;
        GXSqlQuery loadQuery = null;
        final String errorLoading = "Error occurred while loading screen mappings: "; //NON-NLS-1$
        final int requestedScreenId = screenId;
		try {
			if (screenId > 0) {
				loadQuery = new GXSqlQuery(get_SQL_MAPPINGS_LOAD_BY_SCREEN_INDEX());
				loadQuery.setParam("SCREEN_INDEX", screenId); //NON-NLS-1$
			} else {
				loadQuery = new GXSqlQuery(get_SQL_MAPPINGS_LOAD_ALL());
			}
			loadQuery.setParam("ORDER_BY", get_SQL_MAPPINGS_DEFAULT_ORDER_BY()); //NON-NLS-1$

            // In-memory mappings are emptied before the query runs, so a reload never duplicates
            // them, and a failed query leaves the affected screens with none.
            removeStaticMappings(screenId);

			loadRS = loadQuery.querySelect(conn);
            if (loadRS == null){
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null); //NON-NLS-1$
            }
			while (loadRS.next()) {
                int rsColumnIndex = 1;
                int fieldIndex = loadRS.getInt(rsColumnIndex ++);
                // screenId is overwritten with each row's screen index. The count message and the
                // error name use the requested index saved before the loop.
                screenId = loadRS.getInt(rsColumnIndex ++);

				// get the screen
				Screen_Element screen =  m_tables.getScreenByIndex(screenId);
				// A row whose screen index is unknown is skipped with a warning and is not
				// counted.
				if (null == screen) {
					GXLog.warning(this, errorLoading + "The screen with index: " + screenId + " does not exist"); //NON-NLS-1$,  //NON-NLS-2$
					continue;
				}

				// get the field
				Field_Element field = m_tables.getFieldByIndex(fieldIndex);
				// A missing field skips the row; a field of length 0 is only warned about and is
				// still mapped.
				if (field == null) {
					GXLog.warning(this, errorLoading + "The field with index: " + fieldIndex //NON-NLS-1$,  //NON-NLS-2$
							+ "does not exist and cannot be mapped to screen: " + screen.getName()); //NON-NLS-1$
					continue;
				}
				else if (field.getLength() == 0) {
					GXLog.warning(this, errorLoading + "The length of field " + field.getName() //NON-NLS-1$,  //NON-NLS-2$
							+ " in screen " + screen.getName() + " is zero ."); //NON-NLS-1$ //NON-NLS-2$
				}

				// Create the mapping element from the loaded data
				Mapping_Element mapping = new Mapping_Element();
                // Reading continues at the third column, after field and screen index; the
                // returned column index is not needed again in this loop.
                rsColumnIndex = getMappingElementFromRS(mapping, loadRS, rsColumnIndex, screen);

				int col = mapping.getColumn();
				// A column below 1 is only warned about; the mapping is still added.
				if (col < 1) {
					GXLog.warning(this, errorLoading + "The position of mapping " + field.getName() //NON-NLS-1$,  //NON-NLS-2$
							+ " in screen " + screen.getName() + " is zero ."); //NON-NLS-1$ //NON-NLS-2$
				}
				
				// set the field, and the field's length when the mapping has none
				mapping.setField(field);
				// Example: a stored length of 0 for a field of length 10 gives the mapping length
				// 10; a stored 5 stays 5.
				if (mapping.getLength() <= 0) {
				    mapping.setLength(field.getLength());
				}

				// Add the mapping element to the screen's static mappings
                GXOldAbstractScreenEntity screenEntity = GXOldAbstractScreenEntity.newInstance(screen);
    			// The screen element is wrapped anew for each row; the mapping list is created
    			// when absent and set back so the element keeps it.
    			Mappings_Element staticMappings = screenEntity.getStaticMappings();
	    		if (null == staticMappings) {
		    		staticMappings = new Mappings_Element();
			    }
				staticMappings.addMapping(mapping);
    			screenEntity.setStaticMappings(staticMappings);
                mappingsCounter ++;
			}
			// The count covers only rows actually added, and the last argument tells whether a
			// single screen was requested.
			printElementCountMessage("Field Mapping", mappingsCounter, requestedScreenId > 0);
		}catch(Exception e){
			// Errors are logged, not thrown, so load reports no failure from this step.
			printElementLoadErrorMessage("mappings for screen", m_tables.getScreenName(requestedScreenId), e); //NON-NLS-1$
			return;
		}finally{
			closeQuery(loadRS, loadQuery);
		}
	}


    /**
     * Follows the same filter as the query in loadStaticMappings: one screen for a positive id,
     * every screen otherwise. A positive id must be known to m_tables, since the lookup result is
     * wrapped without a null check.
     */
    private void removeStaticMappings(int screenId) {
		if (screenId > 0) {
            Screen_Element screen =  m_tables.getScreenByIndex(screenId);
            Mappings_Element staticMappings = GXOldAbstractScreenEntity.newInstance(screen).getStaticMappings();
            if (staticMappings != null) {
                staticMappings.removeAllMapping();
            } 
		} else {
            for (Screen_Element screen : m_tables.getScreens()){
                Mappings_Element staticMappings = GXOldAbstractScreenEntity.newInstance(screen).getStaticMappings();
                if (staticMappings != null) {
                    staticMappings.removeAllMapping();
                }
    		}
		}
    }

    /**
	 * Retrieve the mapping element data from the ResultSet.
	 * @param mapping The mapping
	 * @param rs The ResultSet
     * @param nextRsColumn 
     * @param screen 
	 * @return The index of the next column to read
	 */
	protected  int getMappingElementFromRS(Mapping_Element mapping, ResultSet rs, int nextRsColumn, Screen_Element screen) throws GXDBManagerException{
		// Reads 23 consecutive columns from nextRsColumn in the order of get_SQL_MAPPINGS_LOAD,
		// GXRow through GXIsSensitive, and returns the column after the last one read; starting at
		// 3 it returns 26. Both halves wrap any failure as GXDBManagerException.
		int row = 0;
		int column = 0;
		int position = 0;
        try {
            row = rs.getInt(nextRsColumn++);
            column = rs.getInt(nextRsColumn++);

			// Both row & column values are 0 - this is a GUI mapping
			if (row == 0 && column == 0) {
				column = position;
			}
	
			mapping.setRow(row);
			mapping.setColumn(column);
			mapping.setLength(rs.getInt(nextRsColumn++));
			mapping.setProtected(rs.getInt(nextRsColumn++));
	
			int occurrences = rs.getInt(nextRsColumn++);
			// Occurrences are at least 1: a stored 0 or a negative value becomes 1.
			if (occurrences < 1) {
				occurrences = 1;
			}
			mapping.setOccurrences(occurrences);
			// Occurrences and gaps are already on the mapping when handleMappingMultiPositions is
			// called on it.
			GXElementHandler.gapsFromDbString(mapping, rs.getString(nextRsColumn++));
            mapping.setTranslateType(rs.getInt(nextRsColumn++));
			GXElementHandler.handleMappingMultiPositions(mapping);
        } catch (Exception e1) {
            throw new GXDBManagerException(e1.getMessage(), e1);
        }
		
		// Handle the VT/3270 properties
        try {
			mapping.setBlockModeRightAdjust(rs.getInt(nextRsColumn++));
			mapping.setForceSend(rs.getInt(nextRsColumn++));
			// A GUI element index with no matching element leaves the mapping without a GUI core,
			// and nothing is logged.
			GuiElement_Element guiElement = m_tables.getGuiElementByIndex(rs.getInt(nextRsColumn++));
			if (guiElement != null){
				mapping.setGuiCore(guiElement.getInfoCore());
			}
			mapping.setIsAutomatic(intToBoolean(rs.getInt(nextRsColumn++)));
            mapping.setBlockModeOffset(rs.getInt(nextRsColumn++));
            // The screen's auto-skip is copied as a default first; the VT properties string read
            // next overwrites it when it has at least two characters.
            if (screen.getVTParms() != null) {
                mapping.setBlockModeAutomaticSkip(screen.getVTParms().getAutoSkip());
            }
	
			setMappingVTFromProperties(mapping, rs.getString(nextRsColumn++));
            
			int nextMappingId = rs.getInt(nextRsColumn++);
	        // A value of 0 or less means no next mapping; an unknown positive index is logged and
	        // left unset, while the next mapping index column is still read.
	        if (nextMappingId > 0){
				Field_Element field = m_tables.getFieldByIndex(nextMappingId);
                if (field != null){
					mapping.setBlockModeNextMappingCore(field.getInfoCore());
				} else {
					GXLog.warning(this, "Error occurred while loading screen mappings: The field with index " + nextMappingId + " does not exist"); //NON-NLS-1$,  //NON-NLS-2$
				}
			}
			mapping.setBlockModeNextMappingIndex(rs.getInt(nextRsColumn++));
			mapping.setCharacterModeCursorWhileSend(rs.getInt(nextRsColumn++));
			mapping.setCharacterModeCursorWhileSendOffset(rs.getInt(nextRsColumn++));
			mapping.setCharacterModeOutputMaskName(rs.getString(nextRsColumn++));
			mapping.setCharacterModeOverrideCursorWhenFull(intToBoolean(rs.getInt(nextRsColumn++)));
			mapping.setCharacterModeCursorWhenFull(rs.getInt(nextRsColumn++));
			mapping.setCharacterModeOverrideNextMapping(intToBoolean(rs.getInt(nextRsColumn++)));
			mapping.setBlockModeUppercaseInputMode(rs.getInt(nextRsColumn++));
			mapping.setisSensitive(intToBoolean(rs.getInt(nextRsColumn++)));
		} catch (Exception e1) {
			throw new GXDBManagerException(e1.getMessage(), e1);
		}
		return nextRsColumn;
	}

	/**
	 * Reloads identifiers the way loadScreenGroups reloads groups, but keyed by numeric screen
	 * index and ordered by screen then identification index, so the clearing step below runs once
	 * per screen.
	 */
	public void loadScreenIdentifiers(GXApplDbConn conn, int screenId) {
        ResultSet loadRS = null;
        GXSqlQuery loadQuery = null;
        int lastScreenIndex = -1;
        int currentScreenIndex = -1;
        Screen_Element screenElement = null;
		if (screenId > 0){
			loadQuery = new GXSqlQuery(get_SQL_SCREEN_IDS_LOAD_BY_SCREEN_INDEX());
			loadQuery.setParam("SCREEN_INDEX", screenId); //NON-NLS-1$
			// For a single screen the identifiers are cleared before the query, so a screen with
			// no rows ends with none.
			screenElement =  m_tables.getScreenByIndex(screenId);
			if (screenElement != null){
				screenElement.removeAllIdentifier();
			}
		}else{
			loadQuery = new GXSqlQuery(get_SQL_SCREEN_IDS_LOAD_ALL());
		}
		loadQuery.setParam("ORDER_BY", get_SQL_SCREEN_IDS_DEFAULT_ORDER_BY()); //NON-NLS-1$
		try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null){
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null); //NON-NLS-1$
            }
            while (loadRS.next()) {
                int rsColumnIndex = 1;
                currentScreenIndex = loadRS.getInt(rsColumnIndex ++);
                // Marks the first row of a new screen; identifiers are cleared there so a reload
                // does not duplicate them.
                if (currentScreenIndex != lastScreenIndex) {
					lastScreenIndex = currentScreenIndex;
					screenElement = m_tables.getScreenByIndex(currentScreenIndex);
					if (screenElement != null) {
						screenElement.removeAllIdentifier();
					}
				}
				if (screenElement != null) {
					// Reading starts at column 2, after the screen index.
					Identifier_Element identifier = getScreenIdentificationFromRS(loadRS, rsColumnIndex);
					// Rows that isNullIdentifier rejects are read but not added.
					if (!isNullIdentifier(identifier)) {
						screenElement.addIdentifier(identifier);
					}
				}
				else {
					GXLog.warning(this, "Error occurred while loading screen mappings: The screen with index " + currentScreenIndex + " does not exist"); //NON-NLS-1$, //NON-NLS-2$
				}
			}
		}catch(Exception e){
			// Failures are logged, not thrown; the name is looked up with the requested id, which
			// is 0 when all screens were loaded.
			printElementLoadErrorMessage("screen indentifier", m_tables.getScreenName(screenId), e); //NON-NLS-1$
			return;
		}finally{
			closeQuery(loadRS, loadQuery);
		}
	}
	
	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager#addSpecificSelectColumns(
	 *com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter)
	 */
	protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery) {
		// These nine columns follow the base select, and getSpecificElementFromRS reads them in
		// exactly this order, so the two lists must change together.
		loadQuery.addSelectColumn("GXIsLTR"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXFlags"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXIsAutomatic"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXProperties"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXOverrideDefaultVT"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXFirstFieldId"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXLastFieldId"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXScreenGroupPriority"); //NON-NLS-1$
		loadQuery.addSelectColumn("GXIgnoreWindow"); //NON-NLS-1$
	}

	/**
	 * The ltrBits param can consist of some constants in following combination:
	 * SCREEN_LTR_DISPLAY - always left to right display
	 * SCREEN_LTR_OVERRIDE_DEFAULT - Override application default
	 * SCREEN_LTR_TYPING - Always left to right typing
	 * SCREEN_LTR_TAB - Tab and shift tab always move LTR
	 * @param screen
	 * @param ltrBits
	 */
	private static void setDirParamsToScreen(Screen_Element screen, int ltrBits){
		// Example: ltrBits 6 turns override and typing on and display and tab off.
		screen.setOverrideAppLanguageDirections((ltrBits & SCREEN_LTR_OVERRIDE_DEFAULT) == SCREEN_LTR_OVERRIDE_DEFAULT);
		screen.setIsLTR((ltrBits & SCREEN_LTR_DISPLAY) == SCREEN_LTR_DISPLAY);
		screen.setIsTypingLTR((ltrBits & SCREEN_LTR_TYPING) == SCREEN_LTR_TYPING);
		screen.setIsTabLTR((ltrBits & SCREEN_LTR_TAB) == SCREEN_LTR_TAB);
	}

	/**
	 * The ltrBits param can consist of some constants in following combination:
	 * SCREEN_LTR_DISPLAY - always left to right display
	 * SCREEN_LTR_OVERRIDE_DEFAULT - Override application default
	 * SCREEN_LTR_TYPING - Always left to right typing
	 * SCREEN_LTR_TAB - Tab and shift tab always move LTR
	 * @param screen
	 */
	private static int getDirParamsFromScreen(Screen_Element screen){
		// Inverse of setDirParamsToScreen; each flag is a distinct bit, so adding them equals
		// OR-ing them. Example: override plus tab gives 2 + 8 = 10.
		int ltrBits = 0;
		if (screen.getOverrideAppLanguageDirections()){
			ltrBits += SCREEN_LTR_OVERRIDE_DEFAULT;
		}
		if (screen.getIsLTR()){
			ltrBits += SCREEN_LTR_DISPLAY;
		}
		if (screen.getIsTypingLTR()){
			ltrBits += SCREEN_LTR_TYPING;
		}
		if (screen.getIsTabLTR()){
			ltrBits += SCREEN_LTR_TAB;
		}
		return ltrBits;
	}

	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager#getSpecificElementFromRS(
	 * com.norsaro.core_tech.entities.GXIMainLogicElement, java.sql.ResultSet, int)
	 */
	protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn) throws GXDBManagerException{
		// handle attributes 
		Screen_Element screen = (Screen_Element) element;
		try {
			// Reads the nine columns of addSpecificSelectColumns from nextRsColumn on, in that
			// order.
			int ltrBits = rs.getInt(nextRsColumn ++);
			setDirParamsToScreen(screen, ltrBits);
			screen.setFlags(rs.getInt(nextRsColumn ++));
			screen.setIsAutomatic(intToBoolean(rs.getInt(nextRsColumn ++)));
			String screenProperties = rs.getString(nextRsColumn ++);
			// Any non-empty properties string counts as overriding the application VT settings,
			// unless the next column decides otherwise.
			boolean isOverrideVTParms = setScreenAttributesFromProperties(screenProperties, screen);
			String screenVTOverrideDefault = rs.getString(nextRsColumn ++);
			// A null or empty GXOverrideDefaultVT keeps the result taken from the properties
			// string; any other value alone decides the flag.
			if (screenVTOverrideDefault != null && screenVTOverrideDefault.length() > 0){
				isOverrideVTParms = charToBoolean(screenVTOverrideDefault);
			}
			screen.setOverrideApplicationVTParms(isOverrideVTParms);
			int fieldId = rs.getInt(nextRsColumn ++);
			// An id of 0 or less means no first field; an unknown id is logged and leaves the core
			// unset. The last-field column below follows the same rule.
			if (fieldId > 0){
				Field_Element field = m_tables.getFieldByIndex(fieldId);
				if (field == null){
					GXLog.warning(this, "VT first field with index " + fieldId + " was not found while loading screen " + screen.getName()); //NON-NLS-1$,  //NON-NLS-2$
				} else {
					screen.setVTParmsFirstFieldCore(field.getInfoCore());
				}
			}
			fieldId = rs.getInt(nextRsColumn ++);
			if (fieldId > 0){
				Field_Element field = m_tables.getFieldByIndex(fieldId);
				if (field == null){
					GXLog.warning(this, "VT last field with index " + fieldId + " was not found while loading screen " + screen.getName()); //NON-NLS-1$,  //NON-NLS-2$
				} else {
					screen.setVTParmsLastFieldCore(field.getInfoCore());
				}
			}
			
			int priority = 0;
			priority = rs.getInt(nextRsColumn ++);
			// Negative priorities are stored on the screen as 0.
			if (priority <= 0) {
				priority = 0;
			}
			screen.setScreenGroupPriority(priority);
			screen.setIsIgnoreWindow(intToBoolean(rs.getInt(nextRsColumn ++)));
						
		} catch (SQLException ex) {
			// A SQL error is logged only; the screen is returned with whatever attributes were
			// read before it.
			GXLog.exception(this, ex, ex.getMessage());
		}
		return screen;
	}

	protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query) {
		// Writes the same nine columns in the forms the reader expects: direction bits, boolean
		// ints, the nine-character properties string and the VT override flag as a character.
		GXOldAbstractScreenEntity entity = (GXOldAbstractScreenEntity)element;
		Screen_Element screen = entity.getScreen();
		query.addParameter("GXIsLTR", getDirParamsFromScreen(screen)); //NON-NLS-1$
		query.addParameter("GXFlags", screen.getFlags()); //NON-NLS-1$
		query.addParameter("GXIsAutomatic", booleanToInt(screen.getIsAutomatic())); //NON-NLS-1$
		query.addParameterQuoted("GXProperties", getPropertiesFromScreenAttributes(screen)); //NON-NLS-1$
		query.addParameterQuoted("GXOverrideDefaultVT", booleanToChar(screen.getOverrideApplicationVTParms())); //NON-NLS-1$
		query.addParameter("GXFirstFieldId", screen.getVTParmsFirstFieldId()); //NON-NLS-1$
		query.addParameter("GXLastFieldId", screen.getVTParmsLastFieldId()); //NON-NLS-1$
		query.addParameter("GXScreenGroupPriority", screen.getScreenGroupPriority()); //NON-NLS-1$
		query.addParameter("GXIgnoreWindow", booleanToInt(screen.getIsIgnoreWindow())); //NON-NLS-1$
	}


	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager#delete(com.norsaro.applinx.server.core.GXApplDbConn, com.norsaro.core_tech.entities.GXIMainLogicElement)
	 */
	public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
		GXOldAbstractScreenEntity screen = (GXOldAbstractScreenEntity)element;
		// Deletes the screen row, then identifiers and mappings by numeric id, extended data by
		// GUID and name, and group links by GUID; an exception at any step leaves the later steps
		// undone.
		deleteEntity(conn, element);
		deleteScreenIdentifiers(conn, screen);
		deleteAllScreenMappings(conn, screen);
		m_screenExtendedDataDBManager.delete(conn, screen.getGuid(), screen.getName());
		deleteScreenGroups(conn, screen.getGuid());
	}

	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager#insert(com.norsaro.applinx.server.core.GXApplDbConn,com.norsaro.core_tech.entities.GXIMainLogicElement, boolean)
	 */
	public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException {
		GXOldAbstractScreenEntity screen = (GXOldAbstractScreenEntity)element;
	    // Child rows follow the screen row: identifiers and mappings are keyed by screen.getId(),
	    // extended data and group links by GUID.
	    insertEntity(conn, screen, isCopy);
		insertScreenIdentifiers(conn, screen);
        int numMappings = screen.getStaticMappingCount();
		for (int i = 0; i < numMappings; i++) {
			// Each static mapping goes through insertMapping, which skips hierarchy-2 mappings and
			// throws on an empty field name or a negative id.
			insertMapping(conn, screen.getStaticMappings().getMappingAt(i), screen);
		}
		// Inherited dynamic mappings and regions are filtered out, so only the screen's own items
		// are saved.
		List<GXFieldMappingDynamic> mappings = getMappingsToSave(screen);
		List<GXScreenRegion> regions = getRegionsToSave(screen);
		Set<GXAppMapStep> steps =  screen.getSteps();
		GXScreenGroupPattern pattern = screen.getSscreenGroupPattern();
		GXScreenExtendedData extendedData = new GXScreenExtendedData(regions, steps, mappings, pattern, screen.getScreenMapType(), screen.getScreenMapName());
		// Nothing is written for empty extended data here, while update always inserts it.
		if (!extendedData.isEmpty()){
			m_screenExtendedDataDBManager.insert(conn, extendedData, screen.getGuid(), screen.getName());
		}
		insertScreenGroups(conn, screen);
		return screen.getGuid();
	}

	/**
	 * @param screen
	 * @return the dynamic field mappings that are not inherited
	 */
	private List<GXFieldMappingDynamic> getMappingsToSave(GXOldAbstractScreenEntity screen) {
		return GXCollections.filterToCollection(screen.getDynamicFieldMappings(), new LinkedList<GXFieldMappingDynamic>(), new GXIFilter<GXFieldMappingDynamic>(){
			public boolean filterOut(GXFieldMappingDynamic item) {
				// Returning true drops the item: mappings whose hierarchy is INHERITED are left
				// out, all others are kept in a new LinkedList.
				return item.getHierarchy() == GXHierarchy.INHERITED;
			}
		});
	}

	/**
	 * @param screen
	 * @return the regions that are not inherited
	 */
	private List<GXScreenRegion> getRegionsToSave(GXOldAbstractScreenEntity screen) {
		// Builds a new list, so the screen's own region list is not changed.
		List<GXScreenRegion> regionsToSave = new LinkedList<GXScreenRegion>();
		List<GXScreenRegion> currScreenRegions = screen.getRegions();
		for (GXScreenRegion region : currScreenRegions) {
			// hierarchy 2 marks inherited regions
			if (region.getHierarchy() != 2) {
				regionsToSave.add(region);
			}
		}
		return regionsToSave;
	}

	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager#update(com.norsaro.applinx.server.core.GXApplDbConn, com.norsaro.core_tech.entities.GXIMainLogicElement)
	 */
	public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        GXOldAbstractScreenEntity newScreenEntity = (GXOldAbstractScreenEntity)element;
        // The copy held in m_tables is the old state: its id, GUID and name decide which
        // identifier, mapping and extended-data rows are deleted.
        GXOldAbstractScreenEntity oldScreen = (GXOldAbstractScreenEntity)m_tables.getEntityByGuid(newScreenEntity.getGuid());
        updateEntity(conn, newScreenEntity);
		updateScreenIdentifiers(conn, oldScreen, newScreenEntity);		
		// Mappings are replaced as a whole: every row of the old screen id is deleted before the
		// new entity's mappings are inserted.
		deleteAllScreenMappings(conn, oldScreen);
		int numMappings = newScreenEntity.getStaticMappingCount();
		for (int i = 0; i < numMappings; i++) {
			insertMapping(conn, newScreenEntity.getStaticMappings().getMappingAt(i), newScreenEntity);
		}
        // Extended data is deleted and then always inserted again, even when empty.
        m_screenExtendedDataDBManager.delete(conn, oldScreen.getGuid(), oldScreen.getName());
        List<GXFieldMappingDynamic> mappings = getMappingsToSave(newScreenEntity);
		List<GXScreenRegion> regions = getRegionsToSave(newScreenEntity);
        GXScreenExtendedData extendedData = new GXScreenExtendedData(regions, newScreenEntity.getSteps(), mappings, newScreenEntity.getSscreenGroupPattern(), newScreenEntity.getScreenMapType(), newScreenEntity.getScreenMapName());
        m_screenExtendedDataDBManager.insert(conn, extendedData, newScreenEntity.getGuid(), newScreenEntity.getName());
        String screenGuid = ((GXOldAbstractScreenEntity) element).getGuid();
		// Group links are replaced using the new entity's GUID.
		deleteScreenGroups(conn, screenGuid);
		insertScreenGroups(conn, (GXOldAbstractScreenEntity)element);		
	}

	/**
	 * @param newScreen
	 * @throws GXDBManagerException
	 */
	private void updateScreenIdentifiers(GXApplDbConn conn, GXOldAbstractScreenEntity oldScreen, GXOldAbstractScreenEntity newScreen) throws GXDBManagerException {
		// Delete comes before insert, so rows of the old screen id are gone before the new
		// identifiers are written.
		deleteScreenIdentifiers(conn, oldScreen);		
		insertScreenIdentifiers(conn, newScreen);
	}	
	
	/**
	 * @param properties
	 * @return boolean
	 */
	private static boolean setScreenAttributesFromProperties(String properties, Screen_Element screen){
		// Parses the string written by getPropertiesFromScreenAttributes, one digit per position,
		// and returns true for any non-empty string. Example: a '2' at position 3 sets cursor
		// navigation to 1 and its key to "[up]", while a '0' there sets navigation to 0.
		if(null == properties) {
			return false;
		}
		int length = properties.length();
		char ch;
		for (int i = 0; i < length; i++){		
			ch = properties.charAt(i);
			int intValue = 0;
			try{
				// A non-digit character is logged and read as 0.
				intValue = Integer.parseInt(String.valueOf(ch));
			}catch(Exception e){
				GXLog.error(GXScreensDBManager.class, "Failed to parse properties char"); //NON-NLS-1$
			}
			boolean booleanValue = intToBoolean(intValue);
			switch (i){
			case 0:
				screen.setVTParmsAutoSkip(booleanValue);
				break;
			case 1:
				screen.setVTParmsInputFieldNavigation(intValue == 0 ? 0 : 1);
				screen.setVTParmsInputFieldNavigationKey(getNavigationKeyString(intValue));
				break;
			case 2:
				screen.setVTParmsSetCursorPosition(booleanValue);
				break;
			case 3:
				screen.setVTParmsCursorNavigation(intValue == 0 ? 0 : 1);
				screen.setVTParmsCursorNavigationKey(getNavigationKeyString(intValue));
				break;
			case 4:
				screen.setVTParmsArrowsOnProtected(booleanValue);
				break;
			case 5:
				screen.setVTParmsArrowsInsideUnprotected(booleanValue);
				break;
			case 6:
				screen.setVTParmsAllScreenArrowNavigation(booleanValue);
				break;
			case 7:
				screen.setVTParmsDynamicInputCheck(booleanValue);
				break;
			case 8:
				screen.setVTParmsDoNotSendFields(booleanValue);
				break;
			// Characters past position 8 are logged and otherwise ignored.
			default:
				GXLog.error(GXScreensDBManager.class, "Character " + i + " of the properties of screen " //NON-NLS-1$
						+ screen.getName() + " cannot be interpreted."); //NON-NLS-1$
			}
		}
		// An empty string returns false, the same as null.
		return (length > 0);
	}
	
	/**
	 * Retrieve the identifier element data from the ResultSet
	 * @param rs The ResultSet
	 * @param nextRsColumn 
	 * @return The bean
	 */
	private Identifier_Element getScreenIdentificationFromRS(ResultSet rs, int nextRsColumn) throws GXDBManagerException{
	    // Reads 17 columns from nextRsColumn, GXType through GXIsTitleContainsText, in the order
	    // of get_SQL_SCREEN_IDS_LOAD; any failure is wrapped as GXDBManagerException.
	    Identifier_Element identifier = new Identifier_Element();
        try {
            identifier.setType(rs.getInt(nextRsColumn ++));
            identifier.setIndex(rs.getInt(nextRsColumn ++));
            StringBuffer identifierString = new StringBuffer();
            identifierString.append(GXStringUtil.strNoNull(rs.getString(nextRsColumn ++)));
            int identifierLength = rs.getInt(nextRsColumn ++);
            // Fill with spaces
            identifierLength -= identifierString.length();
            // Example: text "MENU" with stored length 6 becomes "MENU" plus two spaces; a stored
            // length at or below the text length adds nothing and never cuts the text.
            while (identifierLength-- > 0) {
                identifierString.append(" "); //NON-NLS-1$
            }
            identifier.setTextData(identifierString.toString());
            identifier.setStartRow(rs.getInt(nextRsColumn ++));
            identifier.setStartCol(rs.getInt(nextRsColumn ++));
            identifier.setEndRow(rs.getInt(nextRsColumn ++));
            identifier.setEndCol(rs.getInt(nextRsColumn ++));
            String colorString = rs.getString(nextRsColumn ++);
            // A null color column becomes -1; otherwise the text is converted with
            // GXStringUtil.toInt.
            identifier.setBackColor((colorString == null) ? -1 : GXStringUtil.toInt(colorString));
            colorString = rs.getString(nextRsColumn ++);
            identifier.setForeColor((colorString == null) ? -1 : GXStringUtil.toInt(colorString));

            identifier.setIsProtected(rs.getInt(nextRsColumn ++));
            identifier.setIsHidden(rs.getInt(nextRsColumn ++));
            identifier.setIsIntensified(rs.getInt(nextRsColumn ++));
            identifier.setIsCaseSensitive(intToBoolean(rs.getInt(nextRsColumn ++)));
            identifier.setIsOperatorNot(intToBoolean(rs.getInt(nextRsColumn ++)));
            identifier.setIsIdentifyByTitle(intToBoolean(rs.getInt(nextRsColumn ++)));
            identifier.setIsTitleContainText(intToBoolean(rs.getInt(nextRsColumn ++)));
        } catch (Exception e1) {
            throw new GXDBManagerException(e1.getMessage(), e1);
        }
		return identifier;
	}

	/**
	 * @param screen
	 * @return String
	 */
	private static String getPropertiesFromScreenAttributes(Screen_Element screen){
		// Builds the nine-character string that setScreenAttributesFromProperties reads position
		// by position; a screen without VT parameters yields the empty string, which on reload
		// does not count as an override.
		StringBuffer properties = new StringBuffer();
		VTParms_Element parms = screen.getVTParms();
		if (parms != null){
			for (int i = 0; i <= 8; i++){
				switch (i) {
				case 0: // AutomaticSkip
					properties.append(booleanToInt(parms.getAutoSkip()));
					break;
				case 1: // InputFieldNavigation
					// Navigation turned off is stored as 0; otherwise the key's code is stored, so
					// "[enter]" is written as 6.
					int fieldNavigation = (parms.getInputFieldNavigation() == 0) ? 
							0 : getNavigationKeyCode(parms.getInputFieldNavigationKey());
					properties.append(fieldNavigation);
					break;
				case 2: // SetCursorPosition
					properties.append(booleanToInt(parms.getSetCursorPosition()));
					break;
				case 3: // CursorNavigation
					int cursorNavigation = (parms.getCursorNavigation() == 0) ? 
							0 : getNavigationKeyCode(parms.getCursorNavigationKey());
					properties.append(cursorNavigation);
					break;
				case 4: // ArrowsOnProtected
					properties.append(booleanToInt(parms.getArrowsOnProtected()));
					break;
				case 5: // ArrowsInsideUnprotected
					properties.append(booleanToInt(parms.getArrowsInsideUnprotected()));
					break;
				case 6: // AllScreenArrowNavigation
					properties.append(booleanToInt(parms.getAllScreenArrowNavigation()));
					break;
				case 7: // DynamicInputCheck
					properties.append(booleanToInt(parms.getDynamicInputCheck()));
					break;
				case 8: // DoNotSendFields
					properties.append(booleanToInt(parms.getDoNotSendFields()));
					break;
				}
			}
		}
		return properties.toString();
	}

	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager#getEntityType()
	 */
	protected int getEntityType() {
		// Entity type shared with loadExtendedData and with the full-path lookups used in image
		// error messages.
		return 3;
	}

	/**
	 * @return String
	 */
	protected String getSpecificGuidColumnName() {
		return "GXUniqueId"; //NON-NLS-1$
	}

	/**
	 * @return String
	 */
	protected String getSpecificTableName() {
		return "GXScreens"; //NON-NLS-1$
	}

	/**
	 * Delete the screen's identifier elements.
	 * @param conn 
	 * @param screen 
	 * @throws GXDBManagerException 
     */
	private void deleteScreenIdentifiers(GXApplDbConn conn, GXOldAbstractScreenEntity screen) throws GXDBManagerException {
        // A negative count is treated as an SQL error; zero rows deleted is accepted, since a
        // screen may have no identifiers.
        int deleteResult = 0;
        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_SCREEN_IDS_DELETE());
        deleteQuery.setParam("SCREEN_INDEX", screen.getId()); //NON-NLS-1$

		try{
            deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0){
                StringBuffer buffer = new StringBuffer("SQL error: "); //NON-NLS-1$
                buffer.append(deleteQuery.toString()) ;
				throw new GXDBManagerException(buffer.toString(), null);
			}
		}catch (GXDBManagerException dbe){
			// Exceptions already of this type pass through unchanged; any other exception is
			// wrapped once.
			throw dbe;
		}catch (Exception e1){
			throw new GXDBManagerException(e1.getMessage(), e1);
		}		
	}
	
	/**
	 * Delete all the mappings that belong to the given screen
	 * @param conn
	 * @param screen
	 */
	private void deleteAllScreenMappings(GXApplDbConn conn, GXOldAbstractScreenEntity screen) throws GXDBManagerException {
        // A negative count is a failure and zero rows deleted is accepted; errors are logged with
        // the query text and rethrown.
        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_MAPPINGS_DELETE_ALL_SCREEN_MAPPINGS());
		try {
			deleteQuery.setParam("SCREEN_INDEX", screen.getId()); //NON-NLS-1$
            int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0){
                throw new GXDBManagerException("Could not delete the mappings of screen " + screen.getName() + " from the database.", null); //NON-NLS-1$,  //NON-NLS-2$
            }
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting the mappings of screen '" + screen.getName() + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + deleteQuery.toString()); //NON-NLS-1$
			throw e;
		}
	}
	
	/**
	 * Delete the screen's group
	 * @param conn 
	 * @param screenGuid 
	 * @throws GXDBManagerException 
     */
	public void deleteScreenGroups(GXApplDbConn conn, String screenGuid) throws GXDBManagerException {
        int deleteResult = 0;
        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_GROUPS_DELETE());
        deleteQuery.setParam("SCREEN_GUID", screenGuid); //NON-NLS-1$

		try{
            deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0){
                StringBuffer buffer = new StringBuffer("SQL error: "); //NON-NLS-1$
                buffer.append(deleteQuery.toString()) ;
				throw new GXDBManagerException(buffer.toString(), null);
			}
		}catch (GXDBManagerException dbe){
			throw dbe;
		}catch (Exception e1){
			throw new GXDBManagerException(e1.getMessage(), e1);
		}		
	}

	/**
	 * Insert the Identifier Elements of the screen to the database.
	 * @param conn The connection to the database.
	 * @param screen
	 */
	private void insertScreenIdentifiers(GXApplDbConn conn, GXOldAbstractScreenEntity screen) throws GXDBManagerException {
	    int insertResult = 0;
	    // Identifier indexes are renumbered 0, 1, 2 in list order and written back to the
	    // identifier objects, so stored order and in-memory order match.
	    int identifierIndex = 0;
	    // One query object serves every row; each pass sets all placeholders again before
	    // executing.
	    GXSqlQuery insertQuery = new GXSqlQuery(get_SQL_SCREEN_IDS_INSERT());
		try {
		    Identifier_Element identifier;
			for (int i = 0 ; i < screen.getIdentifierCount(); i++) {
	            identifier = screen.getIdentifiers().getIdentifierAt(i);
				identifier.setIndex(identifierIndex ++);
				setScreenIdentificationToSqlQuery(screen.getId(), identifier, insertQuery);                    
					insertResult = insertQuery.queryExecute(conn);
					// Each insert must report at least one row; zero rows counts as failure.
					if (insertResult <= 0){
                    throw new GXDBManagerException("SQL error: " + insertQuery.toString(), null); //NON-NLS-1$
				}
			}
		}catch (GXDBManagerException dbe){
			throw dbe;
		}catch (Exception e1){
			throw new GXDBManagerException(e1.getMessage(), e1);
		}
	}

    /**
     * Set the identifier parameters of the insert query
	 * @param screenIndex The index of the screen
     * @param identifier 
     * @param query 
     */
    protected void setScreenIdentificationToSqlQuery(int screenIndex, Identifier_Element identifier, GXSqlQuery query) {
        String identifierString = identifier.getTextData();

		query.setParam("SCREEN_INDEX", screenIndex); //NON-NLS-1$
		query.setParam("TYPE", identifier.getType()); //NON-NLS-1$
		query.setParam("IDENTIFICATION_INDEX", identifier.getIndex()); //NON-NLS-1$
		query.setParam("IDENTIFICATION_STRING", identifierString); //NON-NLS-1$
		// The stored length is the full text length, trailing spaces included, which
		// getScreenIdentificationFromRS uses to pad the text back; null text stores length 0.
		int identifierLength = identifierString != null ? identifierString.length() : 0;
		query.setParam("IDENTIFICATION_LENGTH", identifierLength); //NON-NLS-1$
		query.setParam("START_ROW", identifier.getStartRow()); //NON-NLS-1$
		query.setParam("START_COL", identifier.getStartCol()); //NON-NLS-1$
		query.setParam("END_ROW", identifier.getEndRow()); //NON-NLS-1$
		query.setParam("END_COL", identifier.getEndCol()); //NON-NLS-1$
		query.setParam("BACK_COLOR", identifier.getBackColor()); //NON-NLS-1$
		query.setParam("FORE_COLOR", identifier.getForeColor()); //NON-NLS-1$
		query.setParam("IS_PROTECTED", identifier.getIsProtected()); //NON-NLS-1$
		query.setParam("IS_HIDDEN", identifier.getIsHidden()); //NON-NLS-1$
		query.setParam("IS_INTENSIFIED", identifier.getIsIntensified()); //NON-NLS-1$
		query.setParam("IS_CASE_SENSITIVE", booleanToInt(identifier.getIsCaseSensitive())); //NON-NLS-1$
		query.setParam("IS_OPERATOR_NOT", booleanToInt(identifier.getIsOperatorNot())); //NON-NLS-1$
		query.setParam("IS_IDENTIFY_BY_TITLE", booleanToInt(identifier.getIsIdentifyByTitle())); //NON-NLS-1$
        query.setParam("IS_TITLE_CONTAINS_TEXT", booleanToInt(identifier.getIsTitleContainText())); //NON-NLS-1$
    }

    /**
     * Insert the mapping element to the database.
     * @param conn The connection
	 * @param mapping The mapping
	 * @param screen The screen
     * @throws GXDBManagerException 
     */
    public void insertMapping(GXApplDbConn conn, Mapping_Element mapping, GXOldAbstractScreenEntity screen) throws GXDBManagerException {
    	// inherited mappings (hierarchy 2) are not stored
    	if (mapping.getHierarchy() == 2) return;
        // Checks run before any SQL: an empty field name, a negative screen id or a negative field
        // id throws; id 0 passes these checks.
        String fieldName = mapping.getFieldName();
        if (fieldName == null || fieldName.length() == 0) {
            throw new GXDBManagerException("Mapping's field name is empty.", null); //NON-NLS-1$
        }
        
        if (screen.getId() < 0) {
            throw new GXDBManagerException("Index does not exist for screen " + screen.getName(), null); //NON-NLS-1$
        }

        int fieldIndex = mapping.getFieldId();
        if (fieldIndex < 0) {
            throw new GXDBManagerException("Index does not exist for field " + fieldName, null); //NON-NLS-1$
        }

        GXSqlQuery insertQuery = new GXSqlQuery(get_SQL_MAPPINGS_INSERT());
        try {
            setMappingElementToSqlQuery(mapping, insertQuery, screen.getId(), fieldIndex);
            int insertResult = insertQuery.queryExecute(conn);
            // Zero rows inserted is failure; the error is logged with the query text and rethrown.
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert mapping for field " + fieldName + " to the database.", null); //NON-NLS-1$,  //NON-NLS-2$
            }
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while inserting mapping for field '" + fieldName + "' to screen '" + screen.getName() + "'"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
			GXLog.error(this, "Sql query was: " + insertQuery.toString()); //NON-NLS-1$
			throw e;
		}
    }

    /**
     * Insert the screen's group.
     * @param conn 
     * @param screen 
     * @throws GXDBManagerException 
 	 */
 	public void insertScreenGroups(GXApplDbConn conn, GXOldAbstractScreenEntity screen) throws GXDBManagerException {
        // Inserts one link row per explicit group, in list order; an empty group list writes
        // nothing.
        Screen_Element screenElement = screen.getScreen();
 	    int insertResult = 0;
 	    GXSqlQuery insertQuery = new GXSqlQuery(get_SQL_GROUPS_INSERT());
 		try {
 		    ExplicitGroup_Element group;
 			for (int i = 0 ; i < screenElement.getExplicitGroupCount(); i++) {
	            group = screenElement.getExplicitGroupAt(i);
				// Both placeholders are set again for each row because the query object is reused.
				insertQuery.setParam("SCREEN_GUID", screen.getGuid()); //NON-NLS-1$
				insertQuery.setParam("GROUP_GUID", group.getGuid()); //NON-NLS-1$
				insertResult = insertQuery.queryExecute(conn);
				
				if (insertResult <= 0){
                    throw new GXDBManagerException("SQL error: " + insertQuery.toString(), null); //NON-NLS-1$
		}
		}
 		}catch (GXDBManagerException dbe){
 			throw dbe;
 		}catch (Exception e1){
 			throw new GXDBManagerException(e1.getMessage(), e1);
 		}
 	}
 	
    /**
	 * Set the mapping element data (for screen mappings insert/update and
	 * GUI mappings insert/update) as parameters of the insert/update
	 * query.
	 * 
	 * @param mapping
	 *            The mapping
	 * @param query the SQL query
     * @param screenIndex 
     * @param fieldIndex 
	 */
	protected  void setMappingElementToSqlQuery(Mapping_Element mapping, GXSqlQuery query, int screenIndex, int fieldIndex) {
		// Fills the placeholders of get_SQL_MAPPINGS_INSERT by name; gaps and VT flags are written
		// in the string forms that the loaders parse back.
		query.setParam("FIELD_INDEX", fieldIndex); //NON-NLS-1$
		query.setParam("SCREEN_INDEX", screenIndex); //NON-NLS-1$
		query.setParam("ROW", mapping.getRow()); //NON-NLS-1$
		query.setParam("COLUMN", mapping.getColumn()); //NON-NLS-1$
		query.setParam("LENGTH", mapping.getLength()); //NON-NLS-1$
		query.setParam("PROTECTED", mapping.getProtected()); //NON-NLS-1$
		query.setParam("OCCURRENCES", mapping.getOccurrences()); //NON-NLS-1$
		query.setParam("GAP", GXElementHandler.gapsToDbString(mapping)); //NON-NLS-1$
		query.setParam("TRANSLATE_TYPE", mapping.getTranslateType()); //NON-NLS-1$
		query.setParam("GUI_ELEMENT_INDEX", mapping.getGuiId()); //NON-NLS-1$
		query.setParam("RIGHT_ADJUST", mapping.getBlockModeRightAdjust()); //NON-NLS-1$
		query.setParam("FORCE_SEND", mapping.getForceSend()); //NON-NLS-1$
		query.setParam("IS_AUTOMATIC", booleanToInt(mapping.getIsAutomatic())); //NON-NLS-1$
		query.setParam("OFFSET", mapping.getBlockModeOffset()); //NON-NLS-1$
		query.setParam("VT_PROPERTIES", getPropertiesFromMappingVT(mapping)); //NON-NLS-1$
		query.setParam("NEXT_MAPPING_ID", mapping.getBlockModeNextMappingId()); //NON-NLS-1$
		query.setParam("NEXT_MAPPING_INDEX", mapping.getBlockModeNextMappingIndex()); //NON-NLS-1$
		query.setParam("CURSOR_WHILE_SEND", mapping.getCharacterModeCursorWhileSend()); //NON-NLS-1$
		query.setParam("CURSOR_WHILE_SEND_OFFSET", mapping.getCharacterModeCursorWhileSendOffset()); //NON-NLS-1$
		query.setParam("OUTPUT_MASK_NAME", mapping.getCharacterModeOutputMaskName()); //NON-NLS-1$
		query.setParam("OVERIDE_CURSOR_WHEN_FULL", booleanToInt(mapping.getCharacterModeOverrideCursorWhenFull())); //NON-NLS-1$
		query.setParam("CURSOR_WHEN_FULL", mapping.getCharacterModeCursorWhenFull()); //NON-NLS-1$
		query.setParam("OVERIDE_NEXT_MAPPING", booleanToInt(mapping.getCharacterModeOverrideNextMapping())); //NON-NLS-1$
		query.setParam("UPPERCASE_INPUT_MODE", mapping.getBlockModeUppercaseInputMode()); //NON-NLS-1$
		query.setParam("IS_SENSITIVE", booleanToInt(mapping.getisSensitive())); //NON-NLS-1$
    }
    
	/**
	 * Retrieve the mapping element VT flags according to the bean
	 * properties.
	 * @param mapping The mapping
	 * @return The VT properties string that contain the following values in order:
	 * 			OverrideDefaultVTParameters 
	 *			AutomaticSkip 
	 *			SkipOnePosition 
	 *			IsCustomCursorMovement
	 */
	protected static String getPropertiesFromMappingVT(Mapping_Element mapping){
		// Four characters in the fixed order that setMappingVTFromProperties reads: override,
		// auto-skip, skip-one-position, custom cursor movement.
		StringBuffer properties = new StringBuffer();
		for (int i = 0; i <= 3; i++){
			switch (i){
				case 0: // OverrideDefaultVTParameters
					properties.append(booleanToChar(mapping.getBlockModeOverrideDefaultVTParameters()));
					break;
				case 1: // AutomaticSkip
					properties.append(booleanToChar(mapping.getBlockModeAutomaticSkip()));
					break;
				case 2: // SkipOnePosition
					properties.append(booleanToChar(mapping.getBlockModeSkipOnePosition()));
					break;
				case 3: // IsCustomCursorMovement
					properties.append(booleanToChar(mapping.getBlockModeIsCustomCursorMovement()));
					break;
				}
		}
		return properties.toString();
	}

	/**
	 * @param properties
	 *            The mapping VT flags string
	 * @param mapping
	 *            The mapping
	 */
	protected static void setMappingVTFromProperties(Mapping_Element mapping, String properties){
		// Null leaves the mapping unchanged; a shorter string sets only its leading flags, so a
		// two-character string sets override and auto-skip and leaves the other two as they were.
		if (properties == null) {
			return;
		}
		
		char[] chars = properties.toCharArray();
		for (int i = 0; i < chars.length; i++){
			boolean isTrue = charToBoolean(String.valueOf(chars[i]));
			switch (i){
			case 0:
				mapping.setBlockModeOverrideDefaultVTParameters(isTrue);
				break;
			case 1:
				mapping.setBlockModeAutomaticSkip(isTrue);
				break;
			case 2:
				mapping.setBlockModeSkipOnePosition(isTrue);
				break;
			case 3:
				mapping.setBlockModeIsCustomCursorMovement(isTrue);
				break;
			// Characters beyond the fourth are logged and ignored.
			default:
				GXLog.error(GXScreensDBManager.class, "Character " + i + " of the properties of mapping " //NON-NLS-1$
						+ mapping.getFieldName() + " cannot be interpreted."); //NON-NLS-1$
			}
		}
	}


	/**
	 * @param conn
	 * @param screenId
	 * @return the screen with Images
	 */
	public List<ScreenImage_Element> getScreenImages(GXApplDbConn conn, Integer screenId) {
		// Loads image block rows for one screen, or every screen when screenId is null, and builds
		// one element per screen index. Failures are logged, and whatever was built before them is
		// returned.
		ResultSet imageRS = null;
		GXSqlQueryExecuter imageQuery = null;
		Map<Integer, ScreenImage_Element> images = new HashMap<Integer, ScreenImage_Element>(); 
		try {
			imageQuery = new GXSqlQueryExecuter("GXScreenImages"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXScreenIndex"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXSequence"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXRows"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXCols"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXBlockEAB"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXBlockAttr"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXBlockColor"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXBlockData"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXBlockEAD1"); //NON-NLS-1$
	        imageQuery.addSelectColumn("GXBlockEAD2"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXCreated"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXLastUpdated"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXCursorRow"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXCursorColumn"); //NON-NLS-1$
			if (screenId != null) {
				imageQuery.addCriteria("GXScreenIndex", (screenId.intValue())); //NON-NLS-1$
			}
			imageQuery.addCriteria("GXSequence", 2, 0); //NON-NLS-1$
			// Ordering by screen and then sequence is what getScreenImageElementByBlocksFromRS
			// needs, since it appends blocks in the order it reads them.
			imageQuery.addOrderBy("GXScreenIndex"); //NON-NLS-1$
			imageQuery.addOrderBy("GXSequence"); //NON-NLS-1$
			imageRS = imageQuery.querySelect(conn);
			if (imageRS == null) {
				throw new GXDBManagerException("SQL error: " + imageQuery.toString(), //NON-NLS-1$
						null);
			}
			// The first row is taken here because getScreenImageElementByBlocksFromRS begins with
			// a do-while on the current row; an empty result skips the call.
			if (imageRS.next()){
                String driver = conn.getDB().getDbConfig().getDb().getDriver();
				// MySQL is detected from the driver name, and only then is the padding of short
				// data blocks restored.
				boolean isMySql = (driver.indexOf("mysql") != -1); //NON-NLS-1$
				images.putAll(getScreenImageElementByBlocksFromRS(imageRS, isMySql));
	        }
		} catch (Exception ex) {
			printElementLoadErrorMessage("images for screens", "All screens", ex); //NON-NLS-1$,  //NON-NLS-2$
		} finally {
			closeQuery(imageRS, imageQuery);
		}
		
		//Natux
		if (!images.isEmpty() && handleNatuxImages()) {
			getNatuxScreenImages(conn, images);
		}
		// Values come out in HashMap order, not sorted by screen index.
		return new ArrayList<ScreenImage_Element>( images.values());
	}

	/**
	 * @param conn
	 * @see com.norsaro.applinx.server.core.dbmanager.GXIScreenDBManager#getAllScreenImages(com.norsaro.applinx.server.core.GXApplDbConn)
	 */
	public List<ScreenImage_Element> getAllScreenImages(GXApplDbConn conn) {
		return getScreenImages(conn, null);
	}

	/**
	 * @see com.norsaro.applinx.server.core.dbmanager.GXIScreenDBManager#getScreenImage(com.norsaro.applinx.server.core.GXApplDbConn, int)
	 */
	public ScreenImage_Element getScreenImage(GXApplDbConn conn, int screenId) {
		// A single id yields at most one image, because images are keyed by screen index.
		List<ScreenImage_Element> screenImages = getScreenImages(conn, screenId);
		if (screenImages != null && !screenImages.isEmpty()){
			return screenImages.get(0);
		}
		// Null when the screen has no image rows or loading failed.
		return null;
	}
	
	public boolean handleNatuxImages(){
		// True only when the configured host device type equals NATURAL_UNIX; image loads,
		// inserts, updates and deletes check it before using GXOutboundScreenImages.
		return getConfig().getApplicationHostConfig().getHostConfiguration().getDeviceType().equals(GXAbstractHostConfiguration.GXDeviceType.NATURAL_UNIX);
	}

	/**
	 * Fill the image with the outbound fields, window, host keys and
	 * cursor of the screen (Natux)
	 * @param conn
	 * @param screenId
	 * @param image
	 */
	protected void getNatuxScreenImage(GXApplDbConn conn, int screenId, ScreenImage_Element image) {
		// Fills one image from its screen's outbound rows. New empty field and host-key containers
		// replace the image's current ones before reading, so a screen with no rows ends with
		// empty containers.
		ResultSet imageRS = null;
		GXSqlQueryExecuter imageQuery = null;
		try {
			imageQuery = new GXSqlQueryExecuter("GXOutboundScreenImages"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXScreenIndex"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXElementXML"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXElementType"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXExtendedElementXML"); //NON-NLS-1$
			imageQuery.addOrderBy("GXElementType"); //NON-NLS-1$
			imageQuery.addCriteria("GXScreenIndex", screenId); //NON-NLS-1$
			imageRS = imageQuery.querySelect(conn);
			if (imageRS == null) {
				throw new GXDBManagerException("SQL error: " + imageQuery.toString(), //NON-NLS-1$
						null);
			} 
			
			OutboundFields_Element fieldsElement = new OutboundFields_Element();
			OutboundHostKeys_Element hostKeysElement = new OutboundHostKeys_Element();

			image.setOutboundScreenOutboundFields(fieldsElement);
			image.setOutboundScreenOutboundHostKeys(hostKeysElement);
			
            GXXmlbindObjectFactory deserializer = new GXXmlbindObjectFactory();
            while (imageRS.next()) {
            	// Columns are read by name here, so their select order does not matter.
            	int recordType = imageRS.getInt("GXElementType"); //NON-NLS-1$
        		String element = imageRS.getString("GXElementXML"); //NON-NLS-1$
        		String elementExtended = imageRS.getString("GXExtendedElementXML"); //NON-NLS-1$
        		// The extended column holds the tail split off at insert time; appending it
        		// restores the whole XML.
        		if (elementExtended != null){
        			element += elementExtended;
        		}

    			// String.getBytes here and ByteArrayOutputStream.toString on insert both use the
    			// platform default charset.
    			InputStream xmlStream = new ByteArrayInputStream(element.getBytes());
    			// record types: 0 field, 1 window, 2 cursor, 3 host key
    			switch (recordType) {
	    			case 0:
	    				fieldsElement.addOutboundField((OutboundField_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;
	    			case 1:
	    				// A later window or cursor row replaces an earlier one, while fields and
	    				// host keys accumulate in the containers created above.
	    				image.setOutboundScreenOutboundWindow((OutboundWindow_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;	 
	    			case 2:
	    				image.setOutboundScreenOutboundCursor((OutboundCursor_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;
	    			case 3:
	    				hostKeysElement.addOutboundHostKey((OutboundHostKey_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;					
            	}
            }
		} catch (Exception ex) {
			printElementLoadErrorMessage("image for screen", //NON-NLS-1$
					m_tables.getScreenName(screenId), ex);
		} finally {
			closeQuery(imageRS, imageQuery);
		}
	}
	
	/**
	 * Works like getNatuxScreenImage over a map of images: with a single image the query is
	 * filtered by its screen id, otherwise all outbound rows are read and rows of screens missing
	 * from the map are skipped.
	 */
	private void getNatuxScreenImages(GXApplDbConn conn, Map<Integer, ScreenImage_Element> images) {
		ResultSet imageRS = null;
		GXSqlQueryExecuter imageQuery = null;
		ScreenImage_Element image = new ScreenImage_Element();
		int screenId = -1;
		try {
			imageQuery = new GXSqlQueryExecuter("GXOutboundScreenImages"); //NON-NLS-1$
			
			imageQuery.addSelectColumn("GXScreenIndex"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXElementXML"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXElementType"); //NON-NLS-1$
			imageQuery.addSelectColumn("GXExtendedElementXML"); //NON-NLS-1$
			imageQuery.addOrderBy("GXScreenIndex"); //NON-NLS-1$
			imageQuery.addOrderBy("GXElementType"); //NON-NLS-1$

			if (images != null && images.size() == 1){
				// The filter id comes from the image's string screen id converted with
				// GXStringUtil.toInt.
				screenId = GXStringUtil.toInt(images.values().iterator().next().getScreenID());
				imageQuery.addCriteria("GXScreenIndex", screenId); //NON-NLS-1$
			}
			imageRS = imageQuery.querySelect(conn);
			if (imageRS == null) {
				throw new GXDBManagerException("SQL error: " + imageQuery.toString(), //NON-NLS-1$
						null);
			}
			
			int lastScreenId = -1;
			OutboundFields_Element fieldsElement = null;
			OutboundHostKeys_Element hostKeysElement = null;

            GXXmlbindObjectFactory deserializer = new GXXmlbindObjectFactory();
            while (imageRS.next()) {
            	screenId = imageRS.getInt("GXScreenIndex"); //NON-NLS-1$
            	// On a new screen id, fresh containers are attached to that screen's image; a
            	// skipped row leaves lastScreenId unchanged, so every row of a skipped screen is
            	// tested and skipped again.
            	if (screenId != lastScreenId){
            		if (!images.containsKey(screenId)){
            			continue;
            		}
        			image = images.get(screenId);
        			lastScreenId = screenId;
            		fieldsElement = new OutboundFields_Element();
            		hostKeysElement = new OutboundHostKeys_Element();

        			image.setOutboundScreenOutboundFields(fieldsElement);
        			image.setOutboundScreenOutboundHostKeys(hostKeysElement);
            	}
            	
            	int recordType = imageRS.getInt("GXElementType"); //NON-NLS-1$
        		String element = imageRS.getString("GXElementXML"); //NON-NLS-1$
        		String elementExtended = imageRS.getString("GXExtendedElementXML"); //NON-NLS-1$
        		if (elementExtended != null){
        			element += elementExtended;
        		}

    			InputStream xmlStream = new ByteArrayInputStream(element.getBytes());
    			// record types: 0 field, 1 window, 2 cursor, 3 host key
    			switch (recordType) {
	    			case 0:
	    				fieldsElement.addOutboundField((OutboundField_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;
	    			case 1:
	    				image.setOutboundScreenOutboundWindow((OutboundWindow_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;	 
	    			case 2:
	    				image.setOutboundScreenOutboundCursor((OutboundCursor_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;
	    			case 3:
	    				hostKeysElement.addOutboundHostKey((OutboundHostKey_Element) deserializer.getRootElement(xmlStream, NATUX_ELEMENTS_PACKAGE_NAME));
	    				break;					
            	}
            }
		} catch (Exception ex) {
			// screenId holds the last id read and is used only to name the screen in the message.
			printElementLoadErrorMessage("image for screen", //NON-NLS-1$
					m_tables.getScreenName(screenId), ex);
		} finally {
			closeQuery(imageRS, imageQuery);
		}
	}
	
	/**
	 * Columns shared by every outbound row; the extended XML column is added apart, and only for
	 * split field records.
	 */
	private void addNatuxInsertParameters (GXSqlQueryExecuter insertQuery, String screenId, String elementXml, short recordType){
		insertQuery.addParameter("GXScreenIndex", screenId); //NON-NLS-1$
		insertQuery.addParameterQuoted("GXElementXML", elementXml); //NON-NLS-1$
		insertQuery.addParameter("GXElementType", recordType); //NON-NLS-1$
	}
	
	/**
	 * Insert the outbound screen image to the database (Natux)
	 */
	protected void insertNatuxScreenImage(GXApplDbConn conn, ScreenImage_Element screenImage)throws GXDBManagerException{
		// Writes one outbound row per field and per host key, then one each for cursor and window
		// when present, and finally marks the screen as having an image. Record types match those
		// read back: 0 field, 3 host key, 2 cursor, 1 window.
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXOutboundScreenImages"); //NON-NLS-1$
        GXXmlbindDefaultSerializer serializer = new GXXmlbindDefaultSerializer();
        serializer.setOmitProcessingInstruction(true);
        // a buffer to be used for generating XML for elements
        ByteArrayOutputStream output = new ByteArrayOutputStream(512);
        try {
			insertQuery.resetAll();
            for (int i = 0; i < screenImage.getOutboundScreenOutboundFieldCount(); i++) {
                // The buffer is cleared before each element so each row holds one element's XML.
                output.reset();
                serializer.serialize(output, screenImage.getOutboundScreenOutboundFieldAt(i));
				// XML of 256 characters or more is split into an extended part
				String fieldXml = output.toString();
				String fieldXmlExtended = null;
				// Example: a 300-character field XML is stored as its first 255 characters plus a
				// 45-character extension; if character 255 is '=', the cut moves to 253, giving
				// 253 and 47. An extension of 256 or more characters throws.
				if (fieldXml.length() >= VARCHAR_SIZE){
					int splitIndex = 255;
					if (fieldXml.charAt(splitIndex) == '='){
						splitIndex -= 2;
					}
					fieldXmlExtended = fieldXml.substring(splitIndex);
					fieldXml = fieldXml.substring(0, splitIndex);
					if (fieldXmlExtended.length() >= VARCHAR_SIZE){
						throw new GXDBManagerException("Field cannot be stored in the database because it is too long", null);
					}
				}
                // Parameters are reset per row so one field's extended column does not carry over
                // to the next.
                insertQuery.resetParams();
                addNatuxInsertParameters(insertQuery, screenImage.getScreenID(), fieldXml, (short) 0);
                if (fieldXmlExtended != null){
                	insertQuery.addParameterQuoted("GXExtendedElementXML", fieldXmlExtended); //NON-NLS-1$
                }
                insertQuery.queryInsert(conn);
			}            
            
            for (int i = 0; i < screenImage.getOutboundScreenOutboundHostKeyCount(); i++) {
                output.reset();
    			insertQuery.resetParams();
                serializer.serialize(output, screenImage.getOutboundScreenOutboundHostKeyAt(i));
                // Host keys, cursor and window are never split; checkStringLength rejects anything
                // longer than 256 characters.
                addNatuxInsertParameters(insertQuery, screenImage.getScreenID(), checkStringLength(output.toString()), (short) 3);
                insertQuery.queryInsert(conn);
			}
   			 			            	          
            output.reset();
			insertQuery.resetParams();
            
            if (screenImage.getOutboundScreenOutboundCursor() != null) {
                serializer.serialize(output, screenImage.getOutboundScreenOutboundCursor());
                addNatuxInsertParameters(insertQuery, screenImage.getScreenID(), checkStringLength(output.toString()), (short) 2);
                insertQuery.queryInsert(conn);               
            }
            
            if (screenImage.getOutboundScreenOutboundWindow() != null) {
            	output.reset();
            	insertQuery.resetParams();
                serializer.serialize(output, screenImage.getOutboundScreenOutboundWindow());
                addNatuxInsertParameters(insertQuery, screenImage.getScreenID(), checkStringLength(output.toString()), (short) 1);
                insertQuery.queryInsert(conn);               
            }
            
            // Reached only when every insert succeeded; the string screen id is converted to find
            // the element.
            int screenIndex = GXStringUtil.toInt(screenImage.getScreenID());
            Screen_Element screenElement = m_tables.getScreenByIndex(screenIndex);
            if (screenElement != null) {
                screenElement.setImageAvailable(true);
            }
                
        }catch (GXDBManagerException e) {
            String name = m_tables.getElementFullPathById(GXStringUtil.toInt(screenImage.getScreenID()), 3);
			GXLog.error(this, "Error occurred while inserting the image of screen '" + name + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + insertQuery.getQueryForInsert()); //NON-NLS-1$
			throw e;
		} catch (Exception e) {
            // Serializer and other failures are logged the same way and rethrown as a
            // GXDBManagerException wrapping the cause.
            String name = m_tables.getElementFullPathById(GXStringUtil.toInt(screenImage.getScreenID()), 3);
			GXLog.error(this, "Error occurred while inserting the image of screen '" + name + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + insertQuery.getQueryForInsert()); //NON-NLS-1$
			throw new GXDBManagerException("Failed to serialize element", e);
		}		
	
	}
	
	/**
	 * Accepts up to VARCHAR_SIZE characters inclusive; longer XML throws with the XML itself in
	 * the message.
	 */
	private String checkStringLength(String xml) throws GXDBManagerException {
		if (xml.length() <= VARCHAR_SIZE){
			return xml;
		}
		throw new GXDBManagerException("String cannot be stored in the database because it is too long: " + xml, null);
	}

	/**
	 * Deletes every outbound row of the screen, accepting zero rows, and clears the image flag
	 * only after a successful delete.
	 */
	protected void deleteNatuxScreenImage(GXApplDbConn conn, int screenId)throws GXDBManagerException{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXOutboundScreenImages"); //NON-NLS-1$
		try {
			deleteQuery.addCriteria("GXScreenIndex", screenId); //NON-NLS-1$
            int deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0){
                throw new GXDBManagerException("Could not delete the screen image from the database.", null); //NON-NLS-1$
            }
			Screen_Element screenElement = m_tables.getScreenByIndex(screenId);
			if (screenElement != null) {
				screenElement.setImageAvailable(false);
			}
		} catch (GXDBManagerException e) {
            String name = m_tables.getElementFullPathById(screenId, 3);
			GXLog.error(this, "Error occurred while deleting the image of screen '" + name + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + deleteQuery.getQueryForDelete()); //NON-NLS-1$
			throw e;
		}
	}
	
	protected void updateNatuxScreenImage(GXApplDbConn conn, ScreenImage_Element newScreenImage)throws GXDBManagerException{
		// Replaces the outbound rows as a whole: delete by screen id, then insert.
		int id = GXStringUtil.toInt(newScreenImage.getScreenID());
		deleteNatuxScreenImage(conn, id);
		insertNatuxScreenImage(conn, newScreenImage);
	}
	
	private void addBuffersToImage( ScreenImage_Element screenImage, StringBuffer bufferEAB, StringBuffer bufferAttr, StringBuffer bufferColor, StringBuffer bufferData){
		// The EAB buffer is skipped when isBufferEmptyAndInIllegalSize flags it; attribute and
		// color are always decoded from text, and data is kept as text.
		if (!isBufferEmptyAndInIllegalSize(bufferEAB)) {
			screenImage.setHostScreenBuffersEabBinaryData(GXStringUtil.decodeBinary(bufferEAB.toString()));
		}
		screenImage.setHostScreenBuffersScreenAttrBinaryData(GXStringUtil.decodeBinary(bufferAttr.toString()));
		screenImage.setHostScreenBuffersEabColorBinaryData(GXStringUtil.decodeBinary(bufferColor.toString()));
		screenImage.setHostScreenBuffersScreenDataTextData(bufferData.toString());
	}

	private boolean isBufferEmptyAndInIllegalSize(StringBuffer buffer) {
		// True only for an odd-length buffer made entirely of '0' characters: "000" gives true,
		// "00" gives false for its even length, and an empty buffer gives false.
		if (buffer.length() % 2 != 0) {
			for (int i = 0; i < buffer.length(); i++) {
				if (buffer.charAt(i) != '0')
					return false;
			}
			return true;
		}
		return false;
	}

    /**
     * Retrieve the screen image beans from the ResultSet (as blocks).
     * A screen image, containing 5 blocks, for example, will have a separate
     * record in the table for each block. All the blocks that belong to the
     * same image will include the screen'index, number of rows and number of
     * columns.
     * These blocks MUST be retrieved from the ResultSet in their order, from
     * first block to last.
	 * @param rs The ResultSet
	 * @param isMySql
	 * @return The beans by screen index
     */
    protected Map<Integer, ScreenImage_Element> getScreenImageElementByBlocksFromRS(ResultSet rs, boolean isMySql) throws GXDBManagerException {
		// Precondition: the result set is already on its first row and sorted by screen then
		// sequence. Blocks go into four buffers per screen; when the screen index changes, the
		// finished buffers are stored into the previous image and new buffers start.
		Map<Integer, ScreenImage_Element> screenImages = new HashMap<Integer, ScreenImage_Element>();
		try{
			ScreenImage_Element screenImage = null;
			int lastScreenId = -1, screenId = -1;
			int dataLength = 0;
			int dataTmpLength = 0;
            StringBuffer bufferEAB = new StringBuffer();
            StringBuffer bufferAttr = new StringBuffer();
            StringBuffer bufferColor = new StringBuffer();
            StringBuffer bufferData = new StringBuffer();
            do{    
            	lastScreenId = rs.getInt("GXScreenIndex"); //NON-NLS-1$
				// Starting screenId at -1 makes the first row open a new image for any
				// non-negative index.
				if (screenId != lastScreenId){
					if (screenImage != null){
						addBuffersToImage( screenImage, bufferEAB, bufferAttr, bufferColor, bufferData);
		            	screenImages.put(screenId, screenImage);
					}
					screenImage = new ScreenImage_Element();	
					screenId = lastScreenId;
					// The expected size is read from this row's GXRows and GXCols. When it is 0,
					// MySQL padding fills every short block to m_blockLength.
					dataLength = rs.getInt("GXRows") * rs.getInt("GXCols"); //NON-NLS-1$ //NON-NLS-2$
					dataTmpLength = 0;
		 			 bufferEAB = new StringBuffer();
		 			 bufferAttr = new StringBuffer();
		 			 bufferColor = new StringBuffer();
		 			 bufferData = new StringBuffer();
					screenImage.setScreenID(String.valueOf(screenId));
					screenImage.setSizeHeight(rs.getInt("GXRows")); //NON-NLS-1$
					screenImage.setSizeWidth(rs.getInt("GXCols")); //NON-NLS-1$
					screenImage.setCursorRow(rs.getInt("GXCursorRow")); //NON-NLS-1$
					screenImage.setCursorColumn(rs.getInt("GXCursorColumn")); //NON-NLS-1$
				}			
				// Append the current block's data (the string must be converted to bytes at the end)
				bufferEAB.append(rs.getString("GXBlockEAB")); //NON-NLS-1$
				bufferAttr.append(rs.getString("GXBlockAttr")); //NON-NLS-1$
				bufferColor.append(rs.getString("GXBlockColor")); //NON-NLS-1$
				String blockData = rs.getString("GXBlockData"); //NON-NLS-1$
				// A null data block adds nothing, while StringBuffer.append writes the text "null"
				// for a null EAB, attribute or color block.
				if (blockData != null){
					if (isMySql){
						// On MySQL a block shorter than m_blockLength is padded with spaces.
						// Example with 255-character blocks and a 24x80 image: if block 2 comes
						// back with 200 characters after 255 read, it gets min(55, 1920 - 255) =
						// 55 spaces and becomes 255 long.
						if(blockData.length() < m_blockLength){
							int spacesLength = 0;
							if (dataLength == 0){
								spacesLength = m_blockLength - blockData.length();
							}else{
								spacesLength = Math.min(m_blockLength - blockData.length(), dataLength - dataTmpLength);
							}
							char[] spaces = new char[spacesLength];
							for (int i = 0; i < spaces.length; i++) {
								spaces[i] = ' ';
							}
							blockData += new String(spaces);
						}
						// dataTmpLength counts data characters collected so far, padding included,
						// and caps the padding near the end of the image.
						dataTmpLength += blockData.length();
					}
					bufferData.append(blockData);	
				}					
            } while (rs.next());
            // The last screen is stored after the loop, since no later screen change triggers it.
            if (screenImage != null){
            	addBuffersToImage( screenImage, bufferEAB, bufferAttr, bufferColor, bufferData);
            	screenImages.put(screenId, screenImage);
            }
		}catch(Exception e){
			throw new GXDBManagerException(e.getMessage(), e);
		}
		return screenImages;       
	}

    /**
	 * Insert a screen image record (as blocks) to the database.
	 * Each block is inserted in a separate statement.
	 * @param conn 
	 * @param screenImage The screen image bean
	 * @param isCopy if true then the insertion is done as part of element copy
	 * @param createdTime Time to use as the screen image record's "created" time
	 * @param lastUpdatedTime Time to use as the screen image record's "last updated" time
	 * @throws GXDBManagerException 
	 */
	public void insertScreenImage(GXApplDbConn conn, ScreenImage_Element screenImage, boolean isCopy, String createdTime, String lastUpdatedTime) throws GXDBManagerException {
	    int insertResult = 0;
		// Encodes the three binary buffers as text and splits all four buffers into blocks of
		// m_blockLength characters, one row per block with sequence numbers from 1. The loop runs
		// over the EAB text's length and cuts attribute and color at the same indexes, so those
		// texts must be at least as long.
		String bufferEAB = GXStringUtil.encodeBinary(screenImage.getHostScreenBuffersEabBinaryData());
		String bufferAttr = GXStringUtil.encodeBinary(screenImage.getHostScreenBuffersScreenAttrBinaryData());
		String bufferColor = GXStringUtil.encodeBinary(screenImage.getHostScreenBuffersEabColorBinaryData());
		String bufferData = screenImage.getHostScreenBuffersScreenDataTextData();
		int bufferLength = bufferEAB.length();
		int dataBufferLength = bufferData.length();
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXScreenImages"); //NON-NLS-1$
		try {
			int sequence = 1;
			int start = 0;
			int end = m_blockLength;
			// Example with 255-character blocks and a 600-character EAB text: rows cover 0-255,
			// 255-510 and 510-600 with sequences 1, 2 and 3. The data text is cut separately and
			// is null for blocks starting past its end.
			while (start < bufferLength) {
				if (end > bufferLength) {
					end = bufferLength;
				}
				String blockData = null;
				if (start < dataBufferLength){
					blockData = bufferData.substring(start, (end < dataBufferLength) ? end : dataBufferLength);
				}
				insertQuery.resetParams();
				setScreenImageElementByBlocksToSqlQuery(screenImage, insertQuery, screenImage.getScreenID(), sequence,
						// The substring method gets the BEGINNING and END
						// indices
						bufferEAB.substring(start, end),
						bufferAttr.substring(start, end),
						bufferColor.substring(start, end),
						blockData, createdTime, lastUpdatedTime);
				// Each block insert must report a row; a failure stops the loop and leaves the
				// earlier blocks stored.
				insertResult = insertQuery.queryInsert(conn);
				if (insertResult <= 0) {
					throw new GXDBManagerException("Could not insert the screen image to the database.", null); //NON-NLS-1$
				}
				start = end;
				end += m_blockLength;
				sequence++;
				insertQuery.resetParams();
			}
			// An empty EAB text inserts no rows but still marks the screen as having an image.
			int screenIndex = GXStringUtil.toInt(screenImage.getScreenID());
			Screen_Element screenElement = m_tables.getScreenByIndex(screenIndex);
			if (screenElement != null) {
				screenElement.setImageAvailable(true);
			}
		} catch (GXDBManagerException e) {
			String name = m_tables.getElementFullPathById(GXStringUtil.toInt(screenImage.getScreenID()), 3);
			GXLog.error(this, "Error occurred while inserting the image of screen '" + name + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + insertQuery.toString()); //NON-NLS-1$
			throw e;
		}

		// Outbound rows are written after the block rows, and only on NATURAL_UNIX hosts.
		if (handleNatuxImages()){
			insertNatuxScreenImage(conn, screenImage);
		}
	}
	
	/**
	 * Return the date/time of the image. Used to avoid "inconsistency" in the modification date/time
	 * of the screen image record during element update.
	 * @param conn
	 * @param screenId The id of the screen
	 * @param isLastUpdated Whether the required time is the last updated time (vs. the created time).
	 * @return
	 */
	public String getScreenImageModificationTime(GXApplDbConn conn, int screenId, boolean isLastUpdated){
		String modificationTime = null;
		String columnName = null;
		ResultSet rs = null;
		// Only the sequence-1 row carries GXCreated and GXLastUpdated, so the time is read from
		// it; null is returned when there is no such row or reading fails.
		GXSqlQueryExecuter query = new GXSqlQueryExecuter("GXScreenImages"); //NON-NLS-1$
		if (isLastUpdated){
			columnName = "GXLastUpdated"; //NON-NLS-1$
		}else{
			columnName = "GXCreated"; //NON-NLS-1$
		}
		query.addSelectColumn(columnName);
		query.addCriteria("GXScreenIndex", screenId); //NON-NLS-1$
		query.addCriteria("GXSequence", 1); //NON-NLS-1$
		try{
			rs = query.querySelect(conn);
			if (rs != null && rs.next()){
				modificationTime = rs.getString(1);
			}
		}catch(Exception ex){ 
			GXLog.error(this, "Error reading screen image modification time"); //NON-NLS-1$
		}finally{
			closeQuery(rs, query);
		}
		return modificationTime;
	}
    
    /**
	 * Add the screen image element data (obtained as blocks) to the insert query.
     * @param screenImage 
     * @param query 
     * @param screenId 
	 * @param sequence The sequence number of the block being inserted
	 * @param blockEAB The "EAB" buffer for the current block
	 * @param blockAttr The "Attribute" buffer for the current block
	 * @param blockColor The "Color" buffer for the current block
	 * @param blockData The "Data" buffer for the current block
	 * @param createdTime Time to use as the screen image record's "created" time
	 * @param lastUpdatedTime Time to use as the screen image record's "last updated" time
	 */
	protected  void setScreenImageElementByBlocksToSqlQuery(ScreenImage_Element screenImage, GXSqlQueryExecuter query, String screenId,
		int sequence, String blockEAB, String blockAttr, String blockColor,
		String blockData, String createdTime, String lastUpdatedTime) {
		query.addParameter("GXScreenIndex", screenId); //NON-NLS-1$
		query.addParameter("GXSequence", sequence); //NON-NLS-1$
		query.addParameterQuoted("GXBlockEAB", blockEAB); //NON-NLS-1$
		query.addParameterQuoted("GXBlockAttr", blockAttr); //NON-NLS-1$
		query.addParameterQuoted("GXBlockColor", blockColor); //NON-NLS-1$
		query.addParameterQuoted("GXBlockData", blockData); //NON-NLS-1$
		// Image-wide values, including data version, size, times and cursor, go only into the
		// first block's row.
		if (sequence == 1){
			query.addParameterQuoted("GXDataVersion", IMAGES_CURRENT_DATA_VERSION); //NON-NLS-1$
			query.addParameter("GXRows", screenImage.getSizeHeight()); //NON-NLS-1$
			query.addParameter("GXCols", screenImage.getSizeWidth()); //NON-NLS-1$
			String currentTime = getCurrentTime();
			// Null or empty times fall back to one getCurrentTime value, so created and
			// last-updated match when both are missing.
			if (createdTime == null || createdTime.length() == 0){
				createdTime = currentTime;
			}
			if (lastUpdatedTime == null || lastUpdatedTime.length() == 0){
				lastUpdatedTime = currentTime;
			}
			query.addParameterQuoted("GXCreated", createdTime); //NON-NLS-1$
			query.addParameterQuoted("GXLastUpdated", lastUpdatedTime); //NON-NLS-1$
			query.addParameter("GXCursorRow", screenImage.getCursorRow()); //NON-NLS-1$
			query.addParameter("GXCursorColumn", screenImage.getCursorColumn()); //NON-NLS-1$
		}
	}

	/**
	 * Create a new instance of Screen_Element. Return it.
	 * @return Screen_Element
	 */
	protected GXIMainLogicElement newEntity() {
		return new Screen_Element();
	}

    /**
     * @param conn 
     * @param field 
    */
    public void deleteAllFieldMappings(GXApplDbConn conn, Field_Element field) throws GXDBManagerException {
        // Removes a field's mappings on every screen; zero rows is accepted and a negative count
        // fails.
        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_MAPPINGS_DELETE_ALL_FIELD_MAPPINGS());
        try {
            deleteQuery.setParam("FIELD_INDEX", field.getId()); //NON-NLS-1$
            int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
				throw new GXDBManagerException("Could not delete the mappings of field " + field.getName() + " from the database.", null); //NON-NLS-1$,  //NON-NLS-2$
            }
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting the mappings of field '" + field.getName() + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + deleteQuery.toString()); //NON-NLS-1$
			throw e;
		}
	}
	
    /**
     * Delete all the mappings that belong to the given screen
     * @param conn 
     * @param screen 
     * @throws GXDBManagerException 
     */
    public void deleteAllScreenMappings(GXApplDbConn conn, Screen_Element screen) throws GXDBManagerException {
        // Same steps as the entity overload above, taking id and name from a bare Screen_Element.
        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_MAPPINGS_DELETE_ALL_SCREEN_MAPPINGS());
		try {
			deleteQuery.setParam("SCREEN_INDEX", screen.getId()); //NON-NLS-1$
            int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
				throw new GXDBManagerException("Could not delete the mappings of screen " + screen.getName() + " from the database.", null); //NON-NLS-1$,  //NON-NLS-2$
            }
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting the mappings of screen '" + screen.getName() + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + deleteQuery.toString()); //NON-NLS-1$
			throw e;
		}
	}
	
    /**
     * @param conn 
     * @param mapping 
     * @param screen 
     * @throws GXDBManagerException 
     */
    public void deleteMapping(GXApplDbConn conn, Mapping_Element mapping, Screen_Element screen) throws GXDBManagerException {
        // Validates like insertMapping, then deletes the single row of this screen and field;
        // unlike the bulk deletes, zero rows deleted counts as failure.
        String fieldName = mapping.getFieldName();
        if (fieldName == null || fieldName.length() == 0) {
            throw new GXDBManagerException("Mapping's field name is empty.", null); //NON-NLS-1$
        }
        
        int screenIndex = screen.getId();
        if (screenIndex < 0) {
            throw new GXDBManagerException("Index does not exist for screen " + screen.getName(), null); //NON-NLS-1$
        }

        int fieldIndex = mapping.getFieldId();
        if (fieldIndex < 0) {
            throw new GXDBManagerException("Index does not exist for field " + fieldName, null); //NON-NLS-1$
        }

        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_MAPPINGS_DELETE());
        try {
            deleteQuery.setParam("FIELD_INDEX", fieldIndex); //NON-NLS-1$
            deleteQuery.setParam("SCREEN_INDEX", screenIndex); //NON-NLS-1$
            int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult <= 0) {
                throw new GXDBManagerException("Could not delete mapping for field " + fieldName + " from the database.", null); //NON-NLS-1$,  //NON-NLS-2$
            }
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting mapping for field '" + fieldName + "' is screen '" + screen.getName() + "'"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
			GXLog.error(this, "Sql query was: " + deleteQuery.toString()); //NON-NLS-1$
			throw e;
		}
    }

	/**
	 * Delete all the image records belonging to the specified screen ID from
	 * the database.
	 * 
	 * @param conn
	 * @param screenId
	 */
	public void deleteScreenImage(GXApplDbConn conn, int screenId) throws GXDBManagerException {
        // Deletes all block rows, accepting zero rows; the image flag is cleared only after a
        // successful delete, and on NATURAL_UNIX hosts the outbound rows are deleted too.
        GXSqlQuery deleteQuery = new GXSqlQuery(get_SQL_IMAGES_DELETE());
		try {
			deleteQuery.setParam("SCREEN_INDEX", screenId); //NON-NLS-1$
            int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0){
                throw new GXDBManagerException("Could not delete the screen image from the database.", null); //NON-NLS-1$
            }
			Screen_Element screenElement = m_tables.getScreenByIndex(screenId);
			if (screenElement != null) {
				screenElement.setImageAvailable(false);
			}
		} catch (GXDBManagerException e) {
            String name = m_tables.getElementFullPathById(screenId, 3);
			GXLog.error(this, "Error occurred while deleting the image of screen '" + name + "'"); //NON-NLS-1$,  //NON-NLS-2$
			GXLog.error(this, "Sql query was: " + deleteQuery.toString()); //NON-NLS-1$
			throw e;
		}
		if (handleNatuxImages()){
			deleteNatuxScreenImage(conn, screenId);
		}
	}


	/**
     * @param conn 
     * @param mapping 
     * @param screen 
     * @throws GXDBManagerException 
	*/
    public void insertMapping(GXApplDbConn conn, Mapping_Element mapping, Screen_Element screen) throws GXDBManagerException {
    	// inherited mappings (hierarchy 2) are not stored
    	if (mapping.getHierarchy() == 2) return;
        // Same checks and insert as the entity overload, with id and name taken from the
        // Screen_Element.
        String fieldName = mapping.getFieldName();
        if (fieldName == null || fieldName.length() == 0) {
            throw new GXDBManagerException("Mapping's field name is empty.", null); //NON-NLS-1$
        }
        
        if (screen.getId() < 0) {
            throw new GXDBManagerException("Index does not exist for screen " + screen.getName(), null); //NON-NLS-1$
        }

        int fieldIndex = mapping.getFieldId();
        if (fieldIndex < 0) {
            throw new GXDBManagerException("Index does not exist for field " + fieldName, null); //NON-NLS-1$
        }

        GXSqlQuery insertQuery = new GXSqlQuery(get_SQL_MAPPINGS_INSERT());
        try {
            setMappingElementToSqlQuery(mapping, insertQuery, screen.getId(), fieldIndex);
            int insertResult = insertQuery.queryExecute(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert mapping for field " + fieldName + " to the database.", null); //NON-NLS-1$,  //NON-NLS-2$
            }
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while inserting mapping for field '" + fieldName + "' to screen '" + screen.getName() + "'"); //NON-NLS-1$,  //NON-NLS-2$,  //NON-NLS-3$
			GXLog.error(this, "Sql query was: " + insertQuery.toString()); //NON-NLS-1$
			throw e;
		}
    }


	/**
	 * Load the list of screens that have images. Update their properties in
	 * memory to indicate their images status.
	 * 
	 * @param conn
	 */
	public void loadScreenImagesNames(GXApplDbConn conn) {
		// Clears image availability in m_tables, then sets it for each screen index that has any
		// image row; errors are logged only, keeping the flags set before the failure.
		ResultSet imageRS = null;

		m_tables.removeAllScreenImages();

		GXSqlQuery imageQuery = new GXSqlQuery(get_SQL_IMAGES_LOAD_INDEXES());
		try {
			imageRS = imageQuery.querySelect(conn);
			if (imageRS == null) {
                throw new GXDBManagerException("SQL error: " + imageQuery.toString(), null); //NON-NLS-1$
			}
			while (imageRS.next()) {
				int screenIndex = imageRS.getInt(1);
                Screen_Element screen =  m_tables.getScreenByIndex(screenIndex);
				if (screen != null) {
					screen.setImageAvailable(true);
				}
			}
		} catch (Exception ex) {
			printElementLoadErrorMessage("screen image", null, ex); //NON-NLS-1$
		}  finally {
			closeQuery(imageRS, imageQuery);
		}
	}

	

    /**
     * @param conn 
     * @param newMapping 
     * @param oldMapping 
     * @param screen 
     * @throws GXDBManagerException 
	*/
    public void updateMapping(GXApplDbConn conn, Mapping_Element newMapping, Mapping_Element oldMapping, Screen_Element screen) throws GXDBManagerException {
		// Delete then insert: if no old row is found the delete throws and nothing is inserted.
		deleteMapping(conn, oldMapping, screen);
		insertMapping(conn, newMapping, screen);
    }

    
    /**
     * Update the screen image record in the database.
     * This is done by deleting the existing image record (all the blocks) and
     * then inserting the new record. The created time should NOT be overwritten.
     * @param conn 
     * @param newScreenImage The screen image bean
     * @throws GXDBManagerException 
     */
    public void updateScreenImage(GXApplDbConn conn, ScreenImage_Element newScreenImage) throws GXDBManagerException {
        // The created time is read before the delete removes it; last-updated is passed as null
        // and so becomes the current time.
        int id = GXStringUtil.toInt(newScreenImage.getScreenID());
        // Get the screen image created time first
        String createdTime = getScreenImageModificationTime(conn, id, false);
        deleteScreenImage(conn, id);
        insertScreenImage(conn, newScreenImage, false, createdTime, null);
		// On NATURAL_UNIX hosts the outbound rows written by insertScreenImage are then deleted
		// and inserted once more through updateNatuxScreenImage.
		if (handleNatuxImages()){
			updateNatuxScreenImage(conn, newScreenImage);
        }        
	}
	
	/**
	 * @param currIdentifier
	 * @return boolean
	 */
	private boolean isNullIdentifier(Identifier_Element currIdentifier) {
		if (currIdentifier == null)
			return true;
		// An identifier of type 0 starting at row 0, column 0 counts as empty, and
		// loadScreenIdentifiers does not add it.
		if (currIdentifier.getType() == 0 && currIdentifier.getStartRow() == 0 && currIdentifier.getStartCol() == 0) {
			return true;
		}
		return false;
	}
	
}
