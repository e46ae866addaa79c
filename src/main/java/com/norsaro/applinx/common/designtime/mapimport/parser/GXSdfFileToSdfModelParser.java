/*
 * Parses SDF map-definition text into a GXSdfMapSet, building the model bottom-up on a stack.
 * Lexer tokens are pushed onto m_sdfStack. When END_OBJECT arrives, the keyword after it picks a
 * builder that pops the block's name, assignment and value triples and already-built inner objects
 * down to the block's keyword, then pushes the finished map or field. A second stack carries each
 * open field's type, filled in by TYPE entries. When input ends, what remains is folded into the
 * map set, fields outside their map's rectangle are removed and reported, and the result carries
 * the map set, log text and per-map report.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import static com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken.GXSdfTokenType.*;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfListField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfLoopField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken.GXSdfTokenType;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * The public entry point resets every parsing field, so one instance runs one parse at a time.
 */
public class GXSdfFileToSdfModelParser implements GXIParser<GXSdfParserResult> {

	/**
	 * Mapset SDF_TYPE string values, compared ignoring case, that getMapset turns into
	 * SdfType.SIMPLE.
	 */
	private static final String MFS = "MFS";
	private static final String BMS = "BMS";
	/**
	 * Prefix stripped from the start of TEXT values, so "{DEFAULT}Enter" is stored as "Enter".
	 */
	private static final String DEFAULT = "{DEFAULT}";
	/**
	 * First value stored in m_report for each map; validatePosition later replaces it with that
	 * map's skipped-field list.
	 */
	private static final String EMPTY_STRING = "";//$NON-NLS-1$
	
	private GXSdfLexer m_lexer;
	/**
	 * Holds lexer tokens and finished model objects (maps, fields) mixed together; a name = value
	 * pair sits as name, ASSIGNMENT, value, so builders pop the value first.
	 */
	private Stack<Object> m_sdfStack;
	/**
	 * Holds one entry per open FIELD block: a DEFAULT_FIELD_TYPE placeholder, replaced by the TYPE
	 * value token if one follows; LIFO order matches nesting, so an inner field's type is on top
	 * when its block closes.
	 */
	private Stack<GXSdfToken> m_typesStack;
	/**
	 * Maps a map name to text listing the fields dropped by validatePosition; maps with equal
	 * names share one key.
	 */
	private HashMap<String, String> m_report;
	/**
	 * Collects duplicate-field and missing-name messages, returned as the result's log text.
	 */
	private StringBuffer m_log;
	
	/**
	 * Selectors for getObjectFromStack and checkStackNotEmpty; any other value makes
	 * getObjectFromStack throw.
	 */
	private static final int TOKENS_STACK = 1;
	private static final int TYPES_STACK = 2;

	public GXSdfFileToSdfModelParser() {
		super();
	}

	/**
	 * Resets the lexer, both stacks, the report and the log before each parse, so no state carries
	 * over between calls; the bytes become text through new String(byte[]), which uses the
	 * platform default charset.
	 */
	@Override
	public GXSdfParserResult evaluateExpression(byte[] mapSource, GXScreenImportConfiguration importConfig ) throws GXSdfModelParserException {
		
		m_sdfStack = new Stack<Object>();
		m_typesStack = new Stack<GXSdfToken>();

		m_lexer = new GXSdfLexer(new String(mapSource));
		m_report = new HashMap<String, String>();
		m_log = new StringBuffer();
		
		return evaluateExpression();
	}

	/**
	 * Drives the lexer to END or ERROR, pushing most tokens and letting END_OBJECT trigger the
	 * block builders; the stack left at the end is folded into the map set.
	 */
	private GXSdfParserResult evaluateExpression() throws GXSdfModelParserException {
	
		// Must run first: it consumes the opening VERSION = 1 and leaves those three tokens at the
		// bottom of m_sdfStack, where getMapset reads them last.
		validateVersion();
		
		GXSdfToken token;
		
		// Each iteration takes a new token; branches that need the following tokens advance the
		// lexer themselves.
		while( (token = m_lexer.getNextToken()).getType() != GXSdfToken.GXSdfTokenType.END && token.getType() != GXSdfToken.GXSdfTokenType.ERROR ) {
			switch( token.getType() ) {
			// The token after END_OBJECT names the block being closed and selects its builder.
			case END_OBJECT: createAndPushObject(m_lexer.getNextToken()); break;
			// TYPE = value replaces the placeholder pushed by the innermost open FIELD; a second
			// TYPE in the same field pops a real type token instead of the placeholder and throws.
			case TYPE: 
				   token = m_lexer.getNextToken();
				   if( token.getType() != GXSdfToken.GXSdfTokenType.ASSIGNMENT ) {
					   throw new GXSdfModelParserException(String.format("evaluateExpression: Unexpected token '%s'. Was expecting ASSIGNMENT token after TYPE token", token.toString())); //$NON-NLS-1$
				   }
				   token = m_lexer.getNextToken();
				   GXSdfToken defaultType = getTokenFromStack(TYPES_STACK);
				   if( defaultType.getType() != GXSdfTokenType.DEFAULT_FIELD_TYPE ) {
					   throw new GXSdfModelParserException(String.format("Unexpected field type '%s' - was expecting DEFAULT_FIELD_TYPE.", defaultType.getType().getName())); //$NON-NLS-1$
				   }
				   m_typesStack.push(token);
				   break;
			case FIELD:
				   // Each FIELD pushes a placeholder type, so a field with no TYPE entry is later
				   // built as a simple field.
				   defaultType = new GXSdfToken(GXSdfTokenType.DEFAULT_FIELD_TYPE, null);
				   m_typesStack.push(defaultType);
				   m_sdfStack.push(token);
				   break;
			case COMMENT: break;
			case MAP: m_sdfStack.push(token); break;
			// Drops an IGNORE entry together with its assignment and value, pushing nothing.
			case IGNORE: m_lexer.getNextToken();//consume assignment
						 m_lexer.getNextToken();//consume value
				break;
			case LIB_NAME: m_sdfStack.push(token); break;
			case VERSION: m_sdfStack.push(token); break;
			// Reads and discards lexer tokens through the next VALIDITY_CHECK token, then pops the
			// BEGIN_OBJECT already pushed for this block, so nothing of it stays on the stack.
			case VALIDITY_CHECK: skipBlock(VALIDITY_CHECK.getType(), false ); removeToken(GXSdfTokenType.BEGIN_OBJECT.getType(), GXSdfTokenType.BEGIN_OBJECT.getName()); break;
		    default: m_sdfStack.push(token); break;
			}
		}
		
		// The ERROR token's value becomes the exception message; no partial map set is returned.
		if( token.getType().getType() == GXSdfTokenType.ERROR.getType() ) {
			throw new GXSdfModelParserException(token.getValue().toString());
		}
		
		GXSdfMapSet mapset = getMapset();
		
		// Runs after every map is built, so each map's rectangle is known when its fields are
		// checked.
		validatePosition(mapset);
		
		return new GXSdfParserResult(mapset , m_log.toString(), m_report);
	}
	
	/**
	 * For each map, drops fields whose column or row falls outside the map's rectangle and lists
	 * them in m_report, replacing the empty entry from addMapReport. Each range excludes the
	 * origin and includes the far edge: with getX 0 and width 80, columns 1 to 80 pass, while 0 or
	 * 81 are removed. Only fields returned by getFields are checked.
	 */
	private void validatePosition(GXSdfMapSet mapset) {
		
		for (GXSdfMap map : mapset.getMaps()) {
			
			StringBuffer skippedFields = new StringBuffer();
			
			Iterator<GXSdfField> i = map.getFields().iterator();
			
			while(i.hasNext()) {
				
				GXSdfField field = i.next();
				// Field columns here already include the one-column shift applied when the fields
				// were built.
				int pos = field.getPosX();
				
				if( pos <= map.getX() || pos > map.getX() + map.getWidth() ) {
					handleErrorInField(skippedFields, field, pos, "position X", map, i); //$NON-NLS-1$
					// The field is already removed, so its Y is not checked and it is listed only
					// once.
					continue;
				}
				
				pos = field.getPosY();
				
				if( pos <= map.getY() || pos > map.getY() + map.getHeight() ) {
					handleErrorInField(skippedFields, field, pos, "position Y", map, i); //$NON-NLS-1$
					continue;
				}
			}
		
			m_report.put(map.getName(), skippedFields.toString());
		}
	}
	

	/**
	 * Adds the field to the map's skipped list, logs a warning with the axis and value, and
	 * removes the field through the iterator so the loop can continue without a
	 * ConcurrentModificationException.
	 */
	private void handleErrorInField(StringBuffer skippedFields, GXSdfField field, int pos, String posName, GXSdfMap map, Iterator<GXSdfField> iterator ) {
		
		Object[] arg = new Object[]{field.getName()};
		skippedFields.append(MessageFormat.format("{0} was not added (See log for more details)\n", arg)); //$NON-NLS-1$
		Object[] logArgs = new Object[]{field.getName(), posName, pos};
		// MessageFormat treats a single quote as a quoting mark, so the doubled quote prints as
		// one apostrophe.
		GXLog.warning(this, MessageFormat.format("Field {0} {1} ({2}) is out of map range, the field won''t be added to the model", logArgs)); //$NON-NLS-1$
		
		iterator.remove();
	}

	/**
	 * Accepts only VERSION, ASSIGNMENT and a NUMBER equal to 1 as the first three tokens; any
	 * other start throws before anything else is parsed.
	 */
	private void validateVersion() throws GXSdfModelParserException {
		
		GXSdfToken token;
		
		token = m_lexer.getNextToken();
		if( token.getType().getType() != VERSION.getType() ) {
			throw new GXSdfModelParserException("validateVersion: SDF must start with 'VERSION' token"); //$NON-NLS-1$
		}
		m_sdfStack.push(token);
		
		token = m_lexer.getNextToken();
		checkTokenType(token, ASSIGNMENT.getType(), "ASSIGNMENT"); //$NON-NLS-1$
		m_sdfStack.push(token);
		
		token = m_lexer.getNextToken();
		if( getNumericValue(token, "VERSION") != 1 ) { //$NON-NLS-1$
			throw new GXSdfModelParserException("validateVersion: SDF Version unsupported"); //$NON-NLS-1$
		}
		m_sdfStack.push(token);
	}

	/**
	 * Builds the block named by the token after END_OBJECT. FIELD and MAP leave a model object on
	 * the stack, INFORMATION fields and actions leave nothing, and INIT becomes a TEXT pair for
	 * the enclosing field.
	 */
	private void createAndPushObject (GXSdfToken token) throws GXSdfModelParserException {
		
		Object blockObject = null;
		
		switch( token.getType() ) {
		case FIELD: 		blockObject = getField(); 		break;
		// Returns at once because insertText pops the block's BEGIN_OBJECT itself.
		case INIT: insertText(); return;
		case MAP: 			blockObject = getMap(); 		break;
		case ACTION: getAction(); break;
		default: throw new GXSdfModelParserException(
					String.format("createAndPushObject: Unidentified 'END_OBJECT' type - '%s'", token.getType().getName()));	 //$NON-NLS-1$
		}
		
		// The block's BEGIN_OBJECT lies just beneath its keyword token, which the builder has
		// already popped; if it is missing, this throws.
		removeToken(BEGIN_OBJECT.getType(), BEGIN_OBJECT.getName());
		
		// getField returns null for INFORMATION blocks and getAction returns nothing, so those
		// blocks push nothing.
		if( blockObject != null ) {
			m_sdfStack.push(blockObject);
		}
	}

	/**
	 * Pops everything left after the last token: value, ASSIGNMENT, key triples for VERSION, NAME
	 * and SDF_TYPE, plus finished maps. Because this is a stack, maps reach addMap last-first, and
	 * the VERSION triple from validateVersion is read last.
	 */
	private GXSdfMapSet getMapset() throws GXSdfModelParserException {
		
		GXSdfMapSet mapSet = new GXSdfMapSet();
		
		if( m_sdfStack.empty() ) {
			throw new GXSdfModelParserException("Empty map set"); //$NON-NLS-1$
		}
		
		while( !m_sdfStack.empty() ) {
		
			Object nextObject = getObjectFromStack(TOKENS_STACK);
			
			GXSdfToken valToken;
			GXSdfToken token;
			
			if( nextObject instanceof GXSdfToken ) {
				
				valToken = (GXSdfToken)nextObject;
				removeToken(ASSIGNMENT.getType(), ASSIGNMENT.getName());	
				
				token = getTokenFromStack(TOKENS_STACK);
				
				switch( token.getType() ) {
				case VERSION: mapSet.setVersion(getNumericValue(valToken, token.getType().getName())); break; 
				case NAME: mapSet.setName(GXStringUtil.improveEntityName(getStringValue(valToken, token.getType().getName()))); break;
				// A STRING of BMS or MFS in any case falls through to the SIMPLE case and sets
				// SdfType.SIMPLE. An empty or other string leaves the type unset. A token that is
				// neither STRING nor SIMPLE throws.
				case SDF_TYPE: 
					   switch(valToken.getType()){
					   case STRING :
						   String type = (String)valToken.getValue();
						   if( GXStringUtil.isStringEmpty(type) || (
						     !type.equalsIgnoreCase(BMS) && !type.equalsIgnoreCase(MFS)) ) {
						     // Leaves only the inner switch, skipping setType.
						     break;
					         }
					   case SIMPLE: mapSet.setType(GXSdfMapSet.SdfType.SIMPLE); break;
						   default: handleTypeMismatch(token.getType().getName(), valToken.getType().getName(), "SdfType");
					   }
					   break;
				default: throw new GXSdfModelParserException(String.format("getMapset: Unexpected token '%s' in Mapset", token.getType().getName())); //$NON-NLS-1$
				}
				
			} else if( nextObject instanceof GXSdfMap ) {
				
				GXSdfMap map = (GXSdfMap)nextObject;
				mapSet.addMap(map);
				
				// Stores an empty report entry that validatePosition later overwrites.
				addMapReport(map);
			} else {
				throw new GXSdfModelParserException(String.format("getMapset: Unexpected object '%s' in Mapset - was expecting token or Map", nextObject.toString())); //$NON-NLS-1$
			}	
		}
		
		return mapSet;
	}
	
	/**
	 * Pops the map's contents down to its MAP keyword token. Key/value triples set map properties,
	 * simple and list fields are added unless their name is taken, and loop fields are added
	 * without a name check. Popping yields the last source item first, so for a duplicate name the
	 * later field is kept and the earlier one is logged.
	 */
	private Object getMap() throws GXSdfModelParserException {
		
		GXSdfMap map = GXSdfMap.getInstance();
		Object nextObject = getObjectFromStack(TOKENS_STACK);
		
		while( !( nextObject instanceof GXSdfToken ) || ((GXSdfToken)nextObject).getType() != MAP ) {
		
			
			GXSdfToken valToken;
			GXSdfToken token;
			
			if( nextObject instanceof GXSdfToken ) {
				
				valToken = (GXSdfToken)nextObject;
				removeToken(ASSIGNMENT.getType(), ASSIGNMENT.getName());	
				
				token = getTokenFromStack(TOKENS_STACK);
				
				switch( token.getType() ) {
				case NAME: 
					// The raw name is kept as originalName, while name holds the improveEntityName
					// form.
					String originalName = getStringValue(valToken, token.getType().getName());
					map.setName(GXStringUtil.improveEntityName(originalName,false, true));
					map.setOriginalName(originalName);
					break; 
				case POS_X: map.setPosX(getNumericValue(valToken, token.getType().getName())); break;
				case POS_Y: map.setPosY(getNumericValue(valToken, token.getType().getName())); break;
				case WIDTH: map.setWidth(getNumericValue(valToken, token.getType().getName())); break;
				case HEIGHT: map.setHeight(getNumericValue(valToken, token.getType().getName())); break;
				// LIB_NAME inside a map is accepted and dropped.
				case LIB_NAME: break;
				case CURSOR_POS_X: map.setCursorPosX(getNumericValue(valToken, token.getType().getName())); break;
				case CURSOR_POS_Y: map.setCursorPosY(getNumericValue(valToken, token.getType().getName())); break;
				case HOST_POPUP: map.setPopup(getBooleanValue(valToken, token.getType().getName())); break;
				default: throw new GXSdfModelParserException(String.format("getMap: Unexpected token '%s' in MAP", token.getType().getName())); //$NON-NLS-1$
				}
				
			} 
			else if( nextObject instanceof GXSdfSimpleField ) {
				
				GXSdfSimpleField field = (GXSdfSimpleField)nextObject;
				
				if (!isFieldNameAlreadyUsed(field.getName(), map)) {
					map.addField(field);
				} else {
					m_log.append(MessageFormat.format("Duplicate field name \"{0}\", only one would be added.\n", field.getName())); //$NON-NLS-1$
				}
			}
			else if( nextObject instanceof GXSdfListField ) {
				
				GXSdfListField field = (GXSdfListField)nextObject;
				
				if (!isFieldNameAlreadyUsed(field.getName(), map)) {
					map.addField(field);
				} else {
					m_log.append(MessageFormat.format("Duplicate field name \"{0}\", only one would be added.\n", field.getName())); //$NON-NLS-1$
				}
			}
			else if( nextObject instanceof GXSdfLoopField ) {
				
				GXSdfLoopField field = (GXSdfLoopField)nextObject;
				map.addLoopField(field);
			} else {
				throw new GXSdfModelParserException(
					String.format("getMap: Unexpected object '%s' in a List Field - was expecting token or Field or Action", nextObject.toString())); //$NON-NLS-1$
			}	
			
			nextObject = getObjectFromStack(TOKENS_STACK);
		}
		
		// A map with no NAME entry, or a blank one, is logged and aborts the whole parse.
		if (GXStringUtil.isStringEmptyWithTrim(map.getName())) {
			m_log.append("Map definition must specify a map name"); //$NON-NLS-1$
			throw new GXSdfModelParserException("Map definition must specify a map name"); //$NON-NLS-1$
		}
		
		// Items were added in reverse of source order while popping; these calls run only after
		// the whole block is consumed.
		map.reverseFields();
		map.reverseIdentifiers();
		
		return map;
	}
	
	/**
	 * Compares exact, case-sensitive names against fields already in the map; an empty name never
	 * counts as used, so unnamed fields are all kept.
	 */
	private boolean isFieldNameAlreadyUsed(String fieldName, GXSdfMap map) {
		
		if (GXStringUtil.isStringEmpty(fieldName)) {
			return false;
		}
		
		for (GXSdfField field : map.getFields()) {
			if (fieldName.equals(field.getName())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Pops this field's entry from the types stack and dispatches on it. DEFAULT_FIELD_TYPE means
	 * no TYPE was given and builds a simple field.
	 */
	private Object getField() throws GXSdfModelParserException {
		
		GXSdfToken typeToken = getFieldType();
		boolean isLoopField = false;
		
		GXSdfField field = null;
		GXSdfLoopField loopField = null;
		
		switch( typeToken.getType() ) {
		case SIMPLE: field = getSimpleField(); break;
		case LIST: field = getListField(); break;
		case LOOP: isLoopField = true; loopField = getLoopField(); break;
		// Pops and drops everything down to this block's FIELD token, inner fields included.
		case INFORMATION: skipBlock(FIELD.getType(), true); return null;
		case DEFAULT_FIELD_TYPE: field = getSimpleField(); break;
		default: throw new GXSdfModelParserException(
				String.format("getField: Unidentified field type '%s'", typeToken.getType())); //$NON-NLS-1$
		}
		
		if( isLoopField ) {
			return loopField;	
		} else {
			return field;
		}
	}
	
	/**
	 * With fromStack set, pops stack entries until a token whose type id equals blockType.
	 * Otherwise it reads lexer tokens until that type or END. In both cases the matching token is
	 * consumed and not pushed.
	 */
	private void skipBlock(int blockType, boolean fromStack) throws GXSdfModelParserException {
		
		GXSdfToken token;
		
		if( fromStack ) {
			Object nextObject = getObjectFromStack(TOKENS_STACK);
			
			while( !( nextObject instanceof GXSdfToken ) || ((GXSdfToken)nextObject).getType().getType() != blockType ) {
				nextObject = getObjectFromStack(TOKENS_STACK);
			}
		} else {
			token = m_lexer.getNextToken();
			while( token.getType().getType() != END.getType() && token.getType().getType() != blockType ) {
				token = m_lexer.getNextToken();
			}
		}
	}

	/**
	 * Works like getMap but for a LIST field: WIDTH and HEIGHT set the record size, DIRECTION
	 * takes V_FIRST or H_FIRST, and inner simple fields go to addFirstRecordField in reverse
	 * source order, as popping yields them.
	 */
	private GXSdfListField getListField() throws GXSdfModelParserException {
		
		GXSdfListField field = new GXSdfListField();
		
		Object nextObject = getObjectFromStack(TOKENS_STACK);
		
		while( !( nextObject instanceof GXSdfToken ) || ((GXSdfToken)nextObject).getType() != FIELD ) {
		
			GXSdfToken valToken;
			GXSdfToken token;
			
			if( nextObject instanceof GXSdfToken ) {
				
				valToken = (GXSdfToken)nextObject;
				
				removeToken(ASSIGNMENT.getType(), ASSIGNMENT.getName());
				
				token = getTokenFromStack(TOKENS_STACK);
				
				switch( token.getType() ) {
				case NAME: field.setName(GXStringUtil.improveEntityName(getStringValue(valToken, token.getType().getName()))); break;
				// Source columns are shifted by one, so POS_X 0 is stored as 1; rows are not
				// shifted. Simple fields get the same shift.
				case POS_X: field.setPosX(getNumericValue(valToken, token.getType().getName()) + 1); break;
				case POS_Y: field.setPosY(getNumericValue(valToken, token.getType().getName())); break;
				case WIDTH: field.setRecordWidth(getNumericValue(valToken, token.getType().getName())); break;
				case HEIGHT: field.setRecordHeight(getNumericValue(valToken, token.getType().getName())); break;
				case RECORDS_PER_LINE: break;//ignored
				case RECORDS_NUM: field.setRecordsNum(getNumericValue(valToken, token.getType().getName())); break;
				case DIRECTION:
					   switch(valToken.getType()){
					   case V_FIRST: field.setDirection(GXSdfListField.Direction.VERTICAL_FIRST); break;
					   case H_FIRST: field.setDirection(GXSdfListField.Direction.HORIZONTAL_FIRST); break;
					   default: handleTypeMismatch(token.getType().getName(), valToken.getType().getName(), "Direction");
					   }
					   break;
				case FIRST_RECORD_INDEX: break;//ignored
				default: throw new GXSdfModelParserException(String.format("getListField: Unexpected token '%s' in List Field", token.getType().getName())); //$NON-NLS-1$
				}
				
			} else if( nextObject instanceof GXSdfSimpleField ) {
				
				GXSdfSimpleField innerField = (GXSdfSimpleField)nextObject;
				field.addFirstRecordField(innerField);
			} else {
				throw new GXSdfModelParserException(
					String.format("getListField: Unexpected object '%s' in a List Field - was expecting token or Simple Field or Action", nextObject.toString())); //$NON-NLS-1$
			}	
			
			nextObject = getObjectFromStack(TOKENS_STACK);
		}
		
		return field;
	}

	/**
	 * Pops value, ASSIGNMENT, key triples until the popped value is the FIELD keyword. A nested
	 * model object here makes getTokenFromStack throw, so simple fields cannot contain fields.
	 */
	private GXSdfSimpleField getSimpleField() throws GXSdfModelParserException {
		
		GXSdfSimpleField field = new GXSdfSimpleField();
		
		GXSdfToken valToken = getTokenFromStack(TOKENS_STACK);
		
		while( valToken.getType() != FIELD ) {
		
			
			GXSdfToken token;
			
			removeToken(ASSIGNMENT.getType(), ASSIGNMENT.getName());
			
			token = getTokenFromStack(TOKENS_STACK);
			
			switch( token.getType() ) {
			case NAME: field.setName(GXStringUtil.improveEntityName(getStringValue(valToken, token.getType().getName()))); break;
			case POS_Y: field.setPosY(getNumericValue(valToken, token.getType().getName())); break;
			case POS_X: field.setPosX(getNumericValue(valToken, token.getType().getName()) + 1); break;
			case LENGTH: field.setLength(getNumericValue(valToken, token.getType().getName())); break;
			// TEXT accepts a string or a number: NUMBER 42 is stored as "42", and a leading
			// {DEFAULT} is removed, so "{DEFAULT}42" becomes "42".
			case TEXT:  String value = null;
						switch(valToken.getType()){
						case STRING: value = getStringValue(valToken, token.getType().getName()); break;
						case NUMBER: value = Integer.toString(getNumericValue(valToken, token.getType().getName())); break;
						default: handleTypeMismatch(token.getType().getName(), valToken.getType().getName(), "String or number");
						}
						if( value != null ) {
							if( value.startsWith(DEFAULT) ) {
								value = value.substring(DEFAULT.length(), value.length());
							}
						field.setText(value); 
						} 
						break;
			case ATTR: updateAttribute( field, valToken, token.getType().getName()); break;  
			case HILIGHT_UNDERLINE: field.setHilightUnderline(getBooleanValue(valToken, token.getType().getName())); break;
			case BRIGHT:   updateBrightness( field, valToken, token.getType().getName()); break;
			case HILIGHT_BLINK: field.setHilightBlink(getBooleanValue(valToken, token.getType().getName())); break;
			case HILIGHT_REVERSE: field.setHilightReverse(getBooleanValue(valToken, token.getType().getName())); break;
			case COLOR:  updateColor( field, valToken, token.getType().getName()); break;
			case FULL_TEXT: break;
			case HILIGHT: updateHilight(valToken, token, field); break;
			case FILTER: break;
			case DBCS_MODE:  updateDbcsMode( field, valToken, token.getType().getName()); break;
			case OFFSET_FROM_BOTTOM: field.setOffsetFromBottom(getNumericValue(valToken, token.getType().getName())); break;
			// Only negative offsets are kept: -2 is set, while 0 or 3 is logged and the field
			// keeps its existing offset. Bottom and right offsets take any value.
			case OFFSET_FROM_TOP:
				int offset = getNumericValue(valToken, token.getType().getName());
				if(offset < 0){
					field.setOffsetFromTop(offset);
				}else{
					GXLog.warning(this, String.format("Offset from top %d isn't negative, leaving default offset.", offset));
				}
				break;
			case OFFSET_FROM_LEFT:
				offset = getNumericValue(valToken, token.getType().getName());
				if(offset < 0){
					field.setOffsetFromLeft(offset);
				}else{
					GXLog.warning(this, String.format("Offset from left %d isn't negative, leaving default offset.", offset));
				}
				break;
			case OFFSET_FROM_RIGHT: field.setOffsetFromRight(getNumericValue(valToken, token.getType().getName())); break;
			// These keys are accepted and their values dropped.
			case LIST_HEADER_OF:
			case LIST_VIEWER_OF:
			case EXPLAINER_OF:
			case IC: //ignore IC tokens
			case MESSAGE:
			break;
			default: throw new GXSdfModelParserException(String.format("getSimpleField: Unexpected token '%s' in Simple Field", token.getType().getName())); //$NON-NLS-1$
			}
			
			valToken = getTokenFromStack(TOKENS_STACK);
		}
		
		return field;
	}

	/**
	 * BLINK, REVERSE and UNDERLINE each switch one flag on without clearing the others, so two
	 * HILIGHT entries combine; OFF clears all three.
	 */
	private void updateHilight(GXSdfToken valToken, GXSdfToken token, GXSdfSimpleField field) throws GXSdfModelParserException {
		
		switch(valToken.getType()){
		case BLINK: field.setHilightBlink(true); break;
		case REVERSE: field.setHilightReverse(true); break;
		case UNDERLINE: field.setHilightUnderline(true); break;
		case OFF: field.setHilightBlink(false);
				  field.setHilightReverse(false);
				  field.setHilightUnderline(false);
				  break;
		default: handleTypeMismatch(token.getType().getName(), valToken.toString(), "Highlight option"); //$NON-NLS-1$
		}
	}

	/**
	 * Builds a LOOP field from clone counts, offsets and inner simple fields, popping down to its
	 * FIELD keyword; inner fields arrive last-first.
	 */
	private GXSdfLoopField getLoopField() throws GXSdfModelParserException {
		
		GXSdfLoopField field = new GXSdfLoopField();
		
		Object nextObject = getObjectFromStack(TOKENS_STACK);
		
		while( !( nextObject instanceof GXSdfToken ) || ((GXSdfToken)nextObject).getType() != FIELD) {
		
			GXSdfToken valToken;
			GXSdfToken token;
			
			if( nextObject instanceof GXSdfToken ) {
				
				valToken = (GXSdfToken)nextObject;
				
				removeToken(ASSIGNMENT.getType(), ASSIGNMENT.getName());
				
				token = getTokenFromStack(TOKENS_STACK);
				
				switch( token.getType() ) {
				case HORIZONTAL_CLONES: field.setHorizontalClonesNum(getNumericValue(valToken, token.getType().getName())); break;
				case HORIZONTAL_OFFSET: field.setHorizontalOffset(getNumericValue(valToken, token.getType().getName())); break;
				case VERTICAL_CLONES: field.setVerticalClonesNum(getNumericValue(valToken, token.getType().getName())); break;
				case VERTICAL_OFFSET: field.setVerticalOffset(getNumericValue(valToken, token.getType().getName())); break;
				default: throw new GXSdfModelParserException(String.format("getLoopField: Unexpected token '%s' in Loop Field", token.getType().getName())); //$NON-NLS-1$
				}
			} else if( nextObject instanceof GXSdfSimpleField ) {
				
				GXSdfSimpleField innerField = (GXSdfSimpleField)nextObject;
				field.addField(innerField);			
			} else {
				throw new GXSdfModelParserException(
					String.format("getLoopField: Unexpected object '%s' in a Loop Field - was expecting token or Simple Field", nextObject.toString())); //$NON-NLS-1$
			}	
			
			nextObject = getObjectFromStack(TOKENS_STACK);
		}
		
		return field;
	}

	/**
	 * Pops an ACTION block's KEY, DESC and KIND triples down to the ACTION keyword and keeps none
	 * of them. Each case pops the next value itself because the loop condition tests valToken, so
	 * the loop stops once the popped value is the ACTION token.
	 */
	private void getAction() throws GXSdfModelParserException {
		
		GXSdfToken valToken;
		
		valToken = getTokenFromStack(TOKENS_STACK);
		
		while( valToken.getType() != ACTION) {
		
			GXSdfToken token;
			
			removeToken(ASSIGNMENT.getType(), ASSIGNMENT.getName());
			
			token = getTokenFromStack(TOKENS_STACK);
			
			switch( token.getType() ) {
			case KEY: valToken = getTokenFromStack(TOKENS_STACK); break;
			case DESC: valToken = getTokenFromStack(TOKENS_STACK); break;
			case KIND: valToken = getTokenFromStack(TOKENS_STACK); break;
			default: throw new GXSdfModelParserException(String.format("getAction: Unexpected token '%s' in Action", token.getType().getName())); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Requires a NUMBER token holding a non-null Integer; handleTypeMismatch always throws, so the
	 * unboxing cast only runs on an Integer.
	 */
	private int getNumericValue(GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {
		
		checkTokenType( valToken, NUMBER.getType(), "NUMBER"); //$NON-NLS-1$
		
		final Object value = valToken.getValue();
		
		if( value == null ) {
			throw new GXSdfModelParserException(String.format("Value expected for NUMBER token (but the value is NULL)")); //$NON-NLS-1$
		}
		
		if( !(value instanceof Integer) ) {
			handleTypeMismatch(tokenName, value.getClass().toString(), "Integer"); //$NON-NLS-1$
		}
		
		return (int)value;
	}
	
	/**
	 * Applies the same checks as getNumericValue, here for a STRING token holding a String.
	 */
	private String getStringValue(GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {

		checkTokenType( valToken, STRING.getType(), "STRING"); //$NON-NLS-1$
		
		final Object value = valToken.getValue();
		
		if( value == null ) {
			throw new GXSdfModelParserException(String.format("Value expected for STRING token (but the value is NULL)")); //$NON-NLS-1$
		}
		
		if( !(value instanceof String) ) {
			handleTypeMismatch(tokenName, value.getClass().toString(), "String"); //$NON-NLS-1$
		}
		
		return (String)value;
	}
	
	/**
	 * Accepts only 0 or 1: 1 gives true, 0 gives false and 2 throws.
	 */
	private boolean getBooleanValue(GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {

		int value = getNumericValue(valToken, tokenName);
		
		if( value != 1 && value != 0 ) {
			handleTypeMismatch(tokenName, "Generic Integer", "0 or 1"); //$NON-NLS-1$
		}
		
		return value == 1;
	}
	
	/**
	 * Maps each DBCS token type to its DbcsMode; any other token throws.
	 */
	private void updateDbcsMode(GXSdfSimpleField field, GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {
		
		switch(valToken.getType()) {
		   case NONE: field.setDbcsMode(GXSdfSimpleField.DbcsMode.NONE); break;
		   case DBCS3270: field.setDbcsMode(GXSdfSimpleField.DbcsMode.DCBS_3270); break;
		   case DBCS5250: field.setDbcsMode(GXSdfSimpleField.DbcsMode.DBCS_5250); break;
		   case EITHER5250: field.setDbcsMode(GXSdfSimpleField.DbcsMode.EITHER_5250); break;
		   case MIXED5250:  field.setDbcsMode(GXSdfSimpleField.DbcsMode.MIXED_5250); break;
		   case GRAPHIC5250: field.setDbcsMode(GXSdfSimpleField.DbcsMode.GRAPHIC_5250); break;
		   default: handleTypeMismatch(tokenName, valToken.getType().getName(), "DBCS Mode"); //$NON-NLS-1$
		}
	}

	/**
	 * ASKIP and PROT both give PROTECTED. NUM sets the numeric data type and leaves protection
	 * unchanged, so each ATTR entry sets only one of the two.
	 */
	private void updateAttribute(GXSdfSimpleField field, GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {
		
		switch(valToken.getType()) {
		   case ASKIP: field.setAttribute(GXAbstractFieldMapping.GXProtection.PROTECTED); break;
		   case PROT: field.setAttribute(GXAbstractFieldMapping.GXProtection.PROTECTED); break;
		   case UNPROT: field.setAttribute(GXAbstractFieldMapping.GXProtection.UNPROTECTED); break;
		   case NUM: field.setDataType(GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC); break;
		   default: handleTypeMismatch(tokenName, valToken.getType().getName(), "Attribute"); //$NON-NLS-1$
		}
		
	}

	/**
	 * Maps BRT, NORM and DRK one-to-one; any other token throws.
	 */
	private void updateBrightness(GXSdfSimpleField field, GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {
		
		switch(valToken.getType()) {
		   case BRT: field.setBright(GXSdfSimpleField.Brightness.BRT); break;
		   case NORM: field.setBright(GXSdfSimpleField.Brightness.NORM); break;
		   case DRK: field.setBright(GXSdfSimpleField.Brightness.DRK); break;
		   default: handleTypeMismatch(tokenName, valToken.getType().getName(), "Brightness"); //$NON-NLS-1$
		}
	}

	/**
	 * PINK becomes LIGHT_PURPLE, TURQUOISE becomes AQUA, and both NEUTRAL and DEFAULT become
	 * WHITE; other tokens throw.
	 */
	private void updateColor(GXSdfSimpleField field, GXSdfToken valToken, String tokenName) throws GXSdfModelParserException {
		
		switch(valToken.getType()){
		   case BLUE: field.setForegroundcolor(GXSdfSimpleField.Color.BLUE); break;
		   case RED: field.setForegroundcolor(GXSdfSimpleField.Color.RED); break;
		   case PINK: field.setForegroundcolor(GXSdfSimpleField.Color.LIGHT_PURPLE); break;
		   case GREEN:  field.setForegroundcolor(GXSdfSimpleField.Color.GREEN); break;
		   case TURQUOISE: field.setForegroundcolor(GXSdfSimpleField.Color.AQUA); break;
		   case YELLOW: field.setForegroundcolor(GXSdfSimpleField.Color.YELLOW); break;
		   case NEUTRAL: field.setForegroundcolor(GXSdfSimpleField.Color.WHITE); break;
		   case DEFAULT: field.setForegroundcolor(GXSdfSimpleField.Color.WHITE); break;
		   default: handleTypeMismatch(tokenName, valToken.getType().getName(), "Color"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Always throws, naming the offending value, the attribute and what was expected; callers rely
	 * on this to end their path.
	 */
	private void handleTypeMismatch(String leftValue, String rightValue, String expectedRightValue) throws GXSdfModelParserException {
		throw new GXSdfModelParserException(
				String.format("Type mismatch: '%s' cannot be assigned to a '%s' attribute (expecting %s)", //$NON-NLS-1$
						rightValue, leftValue, expectedRightValue)); 
	}
	
	/**
	 * Pops one token and throws unless it has the expected type; used to discard ASSIGNMENT and
	 * BEGIN_OBJECT tokens whose place on the stack is fixed.
	 */
	private void removeToken(int expectedType, String expectedTypeName) throws GXSdfModelParserException {
		
		GXSdfToken token = getTokenFromStack(TOKENS_STACK);
		
		checkTokenType( token, expectedType, expectedTypeName );
	}

	/**
	 * Pops the types stack and accepts only a token whose type id lies in the inclusive
	 * FIELD_TYPES_START to FIELD_TYPES_END range.
	 */
	private GXSdfToken getFieldType() throws GXSdfModelParserException {
		
		GXSdfToken token = getTokenFromStack(TYPES_STACK);
		
		if( token.getType().getType() < FIELD_TYPES_START.getType() ||
			token.getType().getType() > FIELD_TYPES_END.getType()) {
			throw new GXSdfModelParserException(
					String.format("removeToken: Unexpected type '%s' - was expecting a FieldType", token)); //$NON-NLS-1$
		}
		
		return token;
	}

	/**
	 * Turns an INIT block into a TEXT pair for the enclosing field. From the top down, the stack
	 * must hold STRING, INIT, BEGIN_OBJECT. Those three are popped, then TEXT, ASSIGNMENT and
	 * STRING are pushed in that order, so getSimpleField pops them as value, assignment, key.
	 */
	private void insertText() throws GXSdfModelParserException {
		
		GXSdfToken stringToken = getTokenFromStack(TOKENS_STACK);
		
		checkTokenType(stringToken, STRING.getType(), "STRING"); //$NON-NLS-1$
		
		removeToken(INIT.getType(), INIT.getName());
		removeToken(BEGIN_OBJECT.getType(), BEGIN_OBJECT.getName());
		
		m_sdfStack.push(new GXSdfToken(GXSdfTokenType.TEXT, null));
		m_sdfStack.push(new GXSdfToken(GXSdfTokenType.ASSIGNMENT, null));
		m_sdfStack.push(stringToken);
	}

	/**
	 * Compares integer type ids, not enum values; the message shows the token's own text.
	 */
	private void checkTokenType(GXSdfToken token, int expectedType, String typeName) throws GXSdfModelParserException {
		
		if( token.getType().getType() != expectedType ) {
			throw new GXSdfModelParserException(
					String.format("checkTokenType: Unexpected token '%s' - was expecting a %s token", token, typeName)); //$NON-NLS-1$
		}		
	}

	/**
	 * Throws when the popped entry is a built model object rather than a token; that entry is
	 * already off the stack by then.
	 */
	private GXSdfToken getTokenFromStack(int stack) throws GXSdfModelParserException {
		
		Object sdfObject = getObjectFromStack(stack);
		
		if(!(sdfObject instanceof GXSdfToken)) {throw new GXSdfModelParserException(String.format("getTokenFromStack: Unexpected object '%s' - was expecting an SdfToken", sdfObject)); //$NON-NLS-1$
		}
		return (GXSdfToken)sdfObject;
	}

	/**
	 * Checks for emptiness first, so an exhausted stack raises GXSdfModelParserException instead
	 * of the EmptyStackException that Stack.pop would throw.
	 */
	private Object getObjectFromStack(int stack) throws GXSdfModelParserException {
		
		switch( stack ) {
		case TOKENS_STACK: checkStackNotEmpty(stack); return m_sdfStack.pop();
		case TYPES_STACK: checkStackNotEmpty(stack); return m_typesStack.pop();
		default: throw new GXSdfModelParserException(String.format("getObjectFromStack: Unknown stack identifier '%s'", stack)); //$NON-NLS-1$
		}
	}

	private void checkStackNotEmpty(int stack) throws GXSdfModelParserException {
		
		switch( stack ) {
		case TOKENS_STACK: 
			if( m_sdfStack.empty() ) {
				throw new GXSdfModelParserException("checkStackNotEmpty: Unexpexted end of stack (Tokens stack)"); //$NON-NLS-1$
			}
			break;
		case TYPES_STACK:
			if( m_typesStack.empty() ) {
				throw new GXSdfModelParserException("checkStackNotEmpty: Unexpexted end of stack (Types stack)"); //$NON-NLS-1$
			}
			break;
		default: break;
		}
	}

	/**
	 * Seeds the map's report entry; a later map with the same name replaces it.
	 */
	private void addMapReport(GXSdfMap map) {
		m_report.put(map.getName(), EMPTY_STRING);
	}

	
}
