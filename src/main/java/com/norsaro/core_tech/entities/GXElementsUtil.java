/*
 * Utility routines over the design-time element model: they turn element type codes into display
 * names, check for duplicate elements, and collect dynamic variables written as "$(name)" along
 * with PUT field names from paths and procedures. They also walk the graph of paths reached
 * through steps and conditions, merge and cross-check screen group mappings, and build
 * input/output schemas for procedures and programs. Every method is static, and no state is kept
 * between calls beyond the constant strings and the TYPE_NAMES table. Variable collection runs
 * from getPathFieldsAndVariables or getDynamicVariablesForPathElementNonRecursive down to
 * addDynamicVariableToTable, which parses each text value and records names through
 * addCleanDynamicVariableToTable. The invoked-path walk returns the elements in the order they are
 * found, and that enumeration has the same shape getPathFieldsAndVariables reads.
 */
package com.norsaro.core_tech.entities;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXFieldBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXScreenGroupBridge;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingVTParams;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureArgumentsConverter;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Actions_Element;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BlockMode_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.ConditionTest_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.SetVariable_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class GXElementsUtil{
	/**
	 * Procedure attribute names starting with this prefix are application fields rather than flow
	 * variables; getFlowPathVariables strips it when it builds display names.
	 */
	public static final String PATH_PROCEDURE_INPUT_APPFIELD_PREFIX = "_appfield_";
	/**
	 * Opening marker of a dynamic variable reference; addDynamicVariableToTable scans text for it,
	 * and wrapAsVariable pairs it with DYNAMIC_VAR_SUFFIX.
	 */
	public static final String DYNAMIC_VAR_PREFIX = "$(";
	public static final String DYNAMIC_VAR_SUFFIX = ")";
	/**
	 * Together with VAR_MULTIPLE_SUFFIX, this produces readable indexed PUT field names such as
	 * "CUST [index: 3]" when array brackets are not requested.
	 */
	private static final String VAR_MULTIPLE_PREFIX = " [index: ";
	private static final String VAR_MULTIPLE_SUFFIX = "]";
	private static final String ELEMENT_PREFIX = "com.norsaro.core_tech.entities.element.";
	private static final String ELEMENT_SUFFIX = "_Element";
	private static final String CLOSE_PARANTHESIS = ")";
	private static final String EMPTY_STRING = "";
	private static final String EMPTY_BRACKETS = "[]";
	
	/**
	 * Produces "name (TypeName)", for example "Login (Screen)" for type code 3. An unknown type
	 * code yields the literal text "null" in the parentheses, because getElementTypeAsString
	 * returns null for it.
	 */
	public static String elementTypedName(final GXICoreElement element) {
		if (element == null)
			return null;
		return element.getName() + " (" +
			 getElementTypeAsString(element.getType())+ ")";
	}

	/**
	 * Host table elements are matched by GUID, and a match copies the existing id onto the given
	 * element as a side effect. Every other type is matched by parent index and name, and counts
	 * as a duplicate only when both the new and the existing element have public visibility.
	 */
	public static boolean checkElementAlreadyExists(GXICoreElement element, GXApplicationResource resources){
		if(isElementOfTypeThatAllowMultipleInstancesByTheSameName(element)){
			GXIMainLogicElement table = resources.getElementByGuid(element.getGuid());
			if(table != null)
				element.setId(table.getId());
			return table != null;
		}
		final GXIMainLogicElement exisitingElement = resources.getElementByName(element.getParentIndex(), element);
		if (exisitingElement == null) {
			return false;
		}
		return element.getVisibility() == Core_Element.ATT_Visibility_PUBLIC && exisitingElement.getVisibility() == Core_Element.ATT_Visibility_PUBLIC;
	}
	/**
	 * Indexed by position from getElementTypeAsString. The array order does not follow the type
	 * codes, so inserting or reordering entries changes the name returned for several codes.
	 */
	private static String[] TYPE_NAMES = {"BusinessEntity","ConnectionInfoSet","DataBase","Field","Folder","GuiElement","HostTable","Namespace","Path","Pool","Procedure","ProcedureGroup","RPC", "Screen","Service","Transform","ExternalWebService","Business Activity","Pattern"};

	/**
	 * Only the host table type allows several instances with the same name, which is why
	 * checkElementAlreadyExists matches those by GUID instead.
	 */
	private static boolean isElementOfTypeThatAllowMultipleInstancesByTheSameName(
			GXICoreElement element) {
		return element.getType() == Core_Element.ATT_Type_HOST_TABLE;
	}
	/**
	 * Maps a type code to an entry of TYPE_NAMES, for example 3 gives TYPE_NAMES[13], which is
	 * "Screen", and 14 gives "BusinessEntity". Codes without a case, such as 0, 12, 17 and 18,
	 * fall through and return null.
	 */
	public static String getElementTypeAsString(int elementType) {
		switch(elementType) {
			case 1:
				return TYPE_NAMES[4];
			case 2:
				return TYPE_NAMES[3];
			case 3:
				return TYPE_NAMES[13];
			case 4:
				return TYPE_NAMES[8];
			case 5:
				return TYPE_NAMES[14];
			case 6:
				return TYPE_NAMES[5];
			case 7:
				return TYPE_NAMES[1];
			case 8:
				return TYPE_NAMES[12];
			case 9:
				return TYPE_NAMES[10];
			case 10:
				return TYPE_NAMES[11];
			case 11:
				return TYPE_NAMES[9];
			case 13:
				return TYPE_NAMES[6];
			case 14:
				return TYPE_NAMES[0];
			case 15:
				return TYPE_NAMES[7];
			case 16:
				return TYPE_NAMES[2];
			case 19:
				return TYPE_NAMES[15];
			case 20:
				return TYPE_NAMES[16];
			case 21:
				return TYPE_NAMES[18];
			case 22:
				return TYPE_NAMES[17];
		}
		return null;
	}	
    
	/**
	 * Returns the names of the dynamic variables and <q>PUT</q> fields used by the given paths,
	 * together with the flow variables of the given procedures. 
	 * All duplicate names are removed.
	 */
	public static Enumeration getPathFieldsAndVariables(Enumeration<GXIMainLogicElement> allInvokedPaths, boolean onlyOutput,boolean appendBracketsToArrays) {
		// Dynamic variables are gathered here first and merged into fields only at the end, so a
		// variable used by several paths or procedures appears once.
		GXCaseInsensitiveHashtable varTable = new GXCaseInsensitiveHashtable();
		Hashtable fields = new Hashtable();
		while (allInvokedPaths.hasMoreElements()) {
			GXIMainLogicElement currElement = allInvokedPaths.nextElement();
			if(currElement instanceof Path_Element){
				Path_Element currPath = (Path_Element) currElement;
				// The variable names keep their "$(" and ")" markers because onlyName is false,
				// which keeps them apart from plain PUT field names in the merged table.
				Enumeration vars = getDynamicVariablesForPathElementNonRecursive(currPath, false);
				while (vars.hasMoreElements()){
					String var = (String) vars.nextElement();
					varTable.put(var, var);
				}
				// When only outputs are wanted, paths contribute just their dynamic variables and
				// none of their PUT fields.
				if(onlyOutput){
					continue;
				}
				int numSteps = currPath.getStepCount();
				for (int i = 0; i < numSteps;i++) {
					Step_Element currStep = currPath.getStepAt(i);
					Actions_Element putFields = getPutActions(currStep);
					if (putFields != null) {
						int numPutFields = putFields.getActionCount();
						for (int j=0; j < numPutFields; j++) {
							Action_Element currField = putFields.getActionAt(j);
							String putActionName = currField.getActionFieldName();
							// A non-empty field index marks the PUT as an array element; the name
							// then becomes, for field "CUST" with index "3", either "CUST[]" or
							// "CUST [index: 3]" depending on appendBracketsToArrays.
							if(currField.getFieldIndex().length() > 0 || currField.getFieldIndex().startsWith("$("))
								putActionName = buildMultiplePutFieldNameWithIndex(appendBracketsToArrays, currField, putActionName);
							// The first action seen for a name is kept. Names that are purely
							// numeric or that are themselves "$(" references are skipped, since
							// the variable pass above already covers references.
							if(shouldAddFieldName(putActionName,fields))
								fields.put(putActionName, currField);
						}
					}
				}			
			}else if (currElement instanceof Procedure_Element){
				Procedure_Element currProc = (Procedure_Element)currElement;
				Enumeration en = getFlowPathVariables(currProc,onlyOutput);
				while(en.hasMoreElements()){
					String var = (String)en.nextElement();
					varTable.put(var, var);
				}
			}
		}			
		Enumeration vars = varTable.elements();
		while (vars.hasMoreElements())
			fields.put(vars.nextElement(),"");	
		return fields.keys();
	}
	private static boolean shouldAddFieldName(String putActionName, Hashtable fields)
	{
		// Rejects a null name, a name already present, a name that is an integer, or a name that
		// starts with the dynamic variable prefix.
		return (putActionName != null && fields.get(putActionName) == null && !GXStringUtil.isIntegerNumeric(putActionName) && !putActionName.startsWith(DYNAMIC_VAR_PREFIX));
	}

	private static String buildMultiplePutFieldNameWithIndex(	boolean appendBracketsToArrays, Action_Element putAction,String putFieldName) {
		if(appendBracketsToArrays)
			putFieldName += EMPTY_BRACKETS;
		else
			putFieldName += VAR_MULTIPLE_PREFIX + putAction.getFieldIndex() + VAR_MULTIPLE_SUFFIX;
		return putFieldName;
	}
	/**
	 * Public form of the lookup: application-field attributes are included, and names carry the
	 * "$(" and ")" markers.
	 */
	public static Enumeration getFlowPathVariables(Procedure_Element proc, boolean onlyOutput) {
		return getFlowPathVariables(proc, onlyOutput,false,true);
	}	

	private static Enumeration getFlowPathVariables(Procedure_Element proc, boolean onlyOutput,boolean blockFields, boolean withDollar){
		GXCaseInsensitiveHashtable varTable = new GXCaseInsensitiveHashtable();
		// onlyOutput switches the whole scan between the output attribute list and the input
		// attribute list; the two lists are never combined.
		int count = onlyOutput ? proc.getOutputAttributesAttributeCount() : proc.getInputAttributesAttributeCount();
		for (int i=0; i < count; i++) {
			Attribute_Element attr = onlyOutput ? proc.getOutputAttributesAttributeAt(i) : proc.getInputAttributesAttributeAt(i);
			// Attributes of type 5 are left out of the variable list entirely.
			if(attr.getType() == 5){
				continue;
			}
			StringBuffer name = new StringBuffer();
			String attrName = attr.getName();
			boolean isField = attrName.startsWith(PATH_PROCEDURE_INPUT_APPFIELD_PREFIX);
			if (isField && blockFields) {
			    continue;
			}
			// With markers on, an application field loses its "_appfield_" prefix and stays bare,
			// while a flow variable is wrapped. For example "_appfield_Name" becomes "Name",
			// "CustId" becomes "$(CustId)", and an array "CustId" becomes "$(CustId[])".
			if(withDollar) {
				if (isField)
					attrName = attrName.substring(PATH_PROCEDURE_INPUT_APPFIELD_PREFIX.length());
				else
					name.append(DYNAMIC_VAR_PREFIX);
			}
			name.append(attrName);
			// The array brackets go before the closing parenthesis, so an array variable reads
			// "$(X[])" rather than "$(X)[]".
			if (attr.getIsArray())
				name.append(EMPTY_BRACKETS);
			if(withDollar && !isField)
				name.append(CLOSE_PARANTHESIS);
			String nameStr = name.toString();
			varTable.put(nameStr, nameStr);
		}
		return varTable.elements();		
	}	
	
	/**
	 * Scans only the steps of this one path; inner paths invoked by steps or conditions are not
	 * followed. Any exception is logged at debug level and swallowed, so the table keeps whatever
	 * was collected before the failure.
	 */
	private static void getDynamicVariablesForPathElementNonRecursive(Path_Element path_element, boolean onlyName, GXCaseInsensitiveHashtable reply) {
		try {
			if (path_element != null) {
				int numSteps = path_element.getStepCount();
				for (int i = 0; i < numSteps; i++) {
					Step_Element currStep = path_element.getStepAt(i);
					Actions_Element putFields = getPutActions(currStep);
					if (putFields != null) {
						int numPutFields = putFields.getActionCount();
						for (int j = 0; j < numPutFields; j++) {							
							Action_Element currField = putFields.getActionAt(j);
							// All four PUT properties, namely name, length, value and index, may
							// hold "$(" references, so each is parsed.
							addDynamicVariableToTable(reply, currField.getActionFieldName(), onlyName);
							addDynamicVariableToTable(reply, currField.getFieldLength(), onlyName);
							addDynamicVariableToTable(reply, currField.getFieldValue(), onlyName);
							addDynamicVariableToTable(reply, currField.getFieldIndex(), onlyName);
						}

					}										
					addDynamicVariableToTable(reply, currStep.getCursorPosition(), onlyName);
					addDynamicVariableToTable(reply, currStep.getHostKey(), onlyName);

					for(int wc = 0; wc < currStep.getWaitCount(); wc++) {
						addDynamicVariableToTable(reply, currStep.getWaitAt(wc).getString(), onlyName);
					}
					
					int condsCount = currStep.getConditionCount();
					for(int condNum = 0; condNum < condsCount; condNum++) {
						Condition_Element cond = currStep.getConditionAt(condNum);
						int setVarsCount = cond.getConditionActionSetVariableCount();
						for(int setVars = 0; setVars < setVarsCount; setVars++) {
							SetVariable_Element setVar = cond.getConditionActionSetVariableAt(setVars);
							// The set-variable target is a bare name, so it is wrapped as
							// "$(name)" to pass through the same parser as the other texts.
							addDynamicVariableToTable(reply, wrapAsVariable(setVar.getName()), onlyName);
							collectVariablesFromSetVarElement(setVar, reply, onlyName);
						}
						String errMsg = cond.getConditionActionActionErrorMessage();
						addDynamicVariableToTable(reply, errMsg, onlyName);
						
						ConditionTest_Element condTest = cond.getConditionTest();
						// A condition without a test contributes no literals.
						int testCount = condTest == null ? 0 : condTest.getLiteralCount();
						for(int testNum = 0; testNum < testCount; testNum++) {
							Literal_Element test = condTest.getLiteralAt(testNum);
							int testType = test.getTestType();
							// Only literals with test type 7 or 3 carry a string value that is
							// scanned for variables.
							if(testType == 7 ||
									testType == 3) {
								String stringValue = test.getStringValue();
								addDynamicVariableToTable(reply, stringValue, onlyName);
							}
							
							int srcType = test.getPositionType();
							// For position type 3, the field index is always scanned. The source
							// name is added as a variable only when the index parses to -3.
							if(srcType == 3) {
								addDynamicVariableToTable(reply, test.getFieldInstanceFieldIndex(), onlyName);
							
								if(!GXStringUtil.isStringEmpty(test.getSourceName())) {
									String indexStr = test.getFieldInstanceFieldIndex();
									int indexNum = GXStringUtil.toInt(indexStr);
									if(indexNum == -3)
										addDynamicVariableToTable(reply, wrapAsVariable(test.getSourceName()), onlyName);
								}
							}
							
							// For position type 5, a non-empty source name is itself treated as a
							// variable name.
							if(srcType == 5 && !GXStringUtil.isStringEmpty(test.getSourceName()))
								addDynamicVariableToTable(reply, wrapAsVariable(test.getSourceName()), onlyName);
							
						}
					}					
				}
			}
		} catch(Exception e) {
			GXLog.debug(GXElementsUtil.class, e.getMessage(), e);
		}
	}
	/**
	 * For example, "Count" becomes "$(Count)"; the name is not checked or escaped.
	 */
	public static String wrapAsVariable(String varName){
		return DYNAMIC_VAR_PREFIX + varName + DYNAMIC_VAR_SUFFIX;
	}


	/**
	 * Returns a new table holding the bare variable names, without markers, that are referenced by
	 * the set-variable's value or field index.
	 */
	public static GXCaseInsensitiveHashtable collectCleanVariablesFromSetVarElement(
			SetVariable_Element setVar) {
		GXCaseInsensitiveHashtable table = new GXCaseInsensitiveHashtable();
		collectVariablesFromSetVarElement(setVar, table, true);
		return table;
	}

	private static void collectVariablesFromSetVarElement(
			SetVariable_Element setVar,
			GXCaseInsensitiveHashtable reply,
			boolean onlyName) {

		// Parsing type 0 takes variables from the value text, and type 1 from the field index; any
		// other parsing type contributes nothing.
		switch(setVar.getParsingType()) {
			case 0:
				addDynamicVariableToTable(reply, setVar.getValue(), onlyName);
				break;
			case 1:
				addDynamicVariableToTable(reply, setVar.getFieldInstanceFieldIndex(), onlyName);
				break;
		}
	}
	/**
	 * 
	 * Gets all the dynamic variables used in the following parts:
	 * <li>fields of type 'Put' (name, index, length and value)</li>
	 * <li> cursor position and host key</li>
	 * <li> Wait chain</li>
	 * <li> Condition set variables</li>
	 * <li> Condition errorMessage</li>
	 * <li> Condition tests</li>
	 */
	public static Enumeration getDynamicVariablesForPathElementNonRecursive(Path_Element path_element, boolean onlyName) {
		// Values come back rather than keys, so array variables are reported in their "X[]" form,
		// as recorded by addCleanDynamicVariableToTable.
		GXCaseInsensitiveHashtable reply = new GXCaseInsensitiveHashtable();
		getDynamicVariablesForPathElementNonRecursive(path_element, onlyName,
				reply);

		return reply.elements();
	}	

	/**
	 * Adds every dynamic variable found in the given text, including variables nested in brackets.
	 * 
	 * @param onlyName
	 *            onlyName - if true will add the variable name without the
	 *            $( and ) chars
	 * 
	 */
	private static void addDynamicVariableToTable(	GXCaseInsensitiveHashtable table, String variable,  boolean onlyName) {
		
		if(variable != null) {
        
	        int length = variable.length();
	        int startAt = 0;
	        int varAt = variable.indexOf(GXElementsUtil.DYNAMIC_VAR_PREFIX, startAt);
	        while(varAt >= 0) {
	        	//find the parameter end, make sure we got all the inners
	        	
	        	boolean isInVar = true;
	        	int index = varAt + 2;
	        	int countParnthesis = 1;
	        	int countBrackets = 0;
	        	int startInner = -1;
	        	while(isInVar && index != -1 && index < variable.length()) {
	        		char c = variable.charAt(index);
	        		if(c == ')') {
	        			countParnthesis--;
	        		} else if(c == '(') {
	        			countParnthesis++;
	        		} else if(c == ']') {
	        			countBrackets--;
	        			if(countBrackets == 0) {
	        				//close inner
	        				addDynamicVariableToTable(table, variable.substring(startInner, index), onlyName);
	        			}
	        		} else if(c == '[') {
	        			if(countBrackets == 0) {
	        				startInner = index + 1;
	        			}
	        			countBrackets++;
	        		}
	        		
	        		index++;
	        		

	        		isInVar = countParnthesis > 0;
	        		// Reaching the end of the text while still inside a variable sets index to -1,
	        		// which ends the loop and makes varEnd negative.
	        		index = (length > index || !isInVar) ? index : -1;
	        	} 
	        	
	        	int varEnd = index - 1;
	            
	            // An unterminated reference, such as "$(A", stops the whole scan here, so any
	            // later references in the same text are ignored.
	            if(varEnd <= 0)
	            	return;
	        	
	        	int currStart = varAt;
	        	int currEnd = varEnd;
	        	
	            // For "$(A)" with varAt 0 and varEnd 3, onlyName takes substring(2,3), which is
	            // "A"; otherwise it takes substring(0,4), which is "$(A)".
	            if( onlyName ) {
	            	currStart += 2;
	            } else {
	            	currEnd += 1; 
	            }
	            
		        if (currStart >= currEnd)
		            return;
	        
	            String multiVarName = variable.substring(currStart, currEnd);
	            addCleanDynamicVariableToTable(table, multiVarName);
	            
	            // Scanning resumes just after the closing parenthesis, so nested references
	            // already handled through brackets are not found a second time at top level.
	            startAt = varEnd + 1;
	            
	            varAt = variable.indexOf(GXElementsUtil.DYNAMIC_VAR_PREFIX, startAt);
	        }
	    }
	}

	private static void addCleanDynamicVariableToTable(	GXCaseInsensitiveHashtable table, String cleanVariableName) {
		if(table == null || cleanVariableName == null) {
			return;
		}
		
		// A name with "[" is stored under its base name with any index dropped, so "X[1]" and
		// "X[2]" merge into one entry.
		int multiStart = cleanVariableName.indexOf('[');
		if(multiStart < 0) {
			// A plain name is added only when absent, while an array name always overwrites.
			// Whichever order "X" and "X[1]" arrive in, the stored value ends up as "X[]".
			if(!table.containsKey(cleanVariableName))
				table.put(cleanVariableName, cleanVariableName);
		} else {
			// A trailing ")" is carried over, so "$(X[$(I)])" gets the key "$(X)" and the value
			// "$(X[])".
			String closeVar = cleanVariableName.endsWith(CLOSE_PARANTHESIS) ?  CLOSE_PARANTHESIS : EMPTY_STRING; 
			String onlyName = cleanVariableName.substring(0, multiStart);
			table.put(onlyName + closeVar, onlyName + EMPTY_BRACKETS + closeVar);
		}
	}


	/**
	 * Returns all business logic invoked directly or indirectly by
	 * this path (via path step or condition). The path itself is also included in the result set. 
	 */
	public static Enumeration getAllInvokedPaths(Core_Element path_element, GXIApplicationElementProvider provider)
	{
		// The private walk returns null when the starting element cannot be resolved; that case
		// becomes an empty enumeration here.
		Vector reply = getAllInvokedPaths(path_element, provider, new HashSet<String>());
		if (reply == null)
		{
			reply = new Vector(0);
		}
		return reply.elements();
	}
	
	/**
	 * Depth-first walk: each element comes before everything it invokes, with step inner paths
	 * taken in step order and then the condition action paths. GUIDs already in pathsTable return
	 * null, which breaks cycles and keeps each element to a single appearance.
	 */
	private static Vector<GXIMainLogicElement> getAllInvokedPaths(Core_Element path, GXIApplicationElementProvider provider, HashSet<String> pathsTable)
	{
		Vector<GXIMainLogicElement> reply = null;
		try{
			GXIMainLogicElement full_elemet = provider.getElementByGuid(path.getGuid());
			Path_Element path_element = null;
			if (full_elemet == null)
			{
				return reply;
			}
			// Elements that are not paths, such as procedures, are added to the result but not
			// expanded further.
			if (!pathsTable.contains(full_elemet.getGuid())){
				pathsTable.add(full_elemet.getGuid());
				reply = new Vector<GXIMainLogicElement>();
				reply.addElement(full_elemet);
				if(full_elemet instanceof Path_Element)
				{
					path_element = (Path_Element)full_elemet;
					int numSteps = path_element.getStepCount();
	
					for (int i = 0; i < numSteps;i++){
	
						Step_Element currStep = path_element.getStepAt(i);
						
						// check step inner call
						if (currStep.getType() == 1) {
							Core_Element recursivePath = currStep.getInnerPathCore();
							if (recursivePath != null && !GXStringUtil.isStringEmptyWithTrim(recursivePath.getGuid())) 
							{
								Vector<GXIMainLogicElement> temp = getAllInvokedPaths(recursivePath, provider, pathsTable);
								if(temp != null){
									for(int j = 0; j < temp.size(); j++)
										reply.addElement(temp.elementAt(j));
								}
							}
						}
			
						// check conditions' inner calls
						for(int flowCnt = 0; flowCnt < currStep.getConditionCount(); flowCnt++) {
							Core_Element actionPath = currStep.getConditionAt(flowCnt).getConditionActionActionPathCore();
							// Condition action paths are followed only when their id is positive.
							if(actionPath != null && actionPath.getId() > 0) {
								Vector<GXIMainLogicElement> temp = getAllInvokedPaths(actionPath, provider, pathsTable);
								if(temp != null){
									for(int k = 0; k < temp.size(); k++)
										reply.addElement(temp.elementAt(k));
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// An exception ends this branch of the walk; elements gathered so far in this call are
			// still returned.
			e.printStackTrace();
		}
		
		return reply;
	}
	/**
	 * Returns the <em>actions</em> element subelement for
	 * the step, holding action of type PUT.
	 */
	 public static Actions_Element getPutActions(final Step_Element step) {
		// Action type 1 is the PUT action type used throughout this class.
		return getActionsByType(step, 1);
	}

	/**
	 * Returns null when the step has no action of the requested type, which is why callers test
	 * for null before counting. Otherwise it returns a new Actions_Element holding the matching
	 * actions in their step order.
	 */
	private static Actions_Element getActionsByType(final Step_Element step, int type) {
		Actions_Element reply = null;

		int totalStepActions = step.getActionCount();
		for (int i = 0; i < totalStepActions; i++) {
			Action_Element action = step.getActionAt(i);
			int currType = action.getType();
			if(currType == type) {
				if (reply == null)
					reply = new Actions_Element();
				reply.addAction(action);
			}
		}
		return reply;
	}	
	
	/**
	 * Check if the procedure is already a member of the group.
	 */
	 public static boolean isProcedureAlreadyInGroup(ProcedureGroup_Element procedureGroup, GXIMainLogicElement procedure){
		// Membership is decided only by equal GUIDs; names are not compared.
		for(int i = 0; i< procedureGroup.getMemberProcedureCount() ; i++){
			MemberProcedure_Element memberProcedure = procedureGroup.getMemberProcedureAt(i);
			if(memberProcedure.getGuid().equals(procedure.getGuid()))
				return true;
		}
		return false;
	}

	/**
	 * Check if the procedure is already marked as a member of the group
	 */
	 public static boolean isGroupAlreadyInProcedure(ProcedureGroup_Element procedureGroup, Procedure_Element procedure){
		// Checks the procedure's own list of group memberships, which is the reverse of
		// isProcedureAlreadyInGroup.
		for(int i = 0 ; i < procedure.getMemberOfGroupCount() ; i++){
			MemberOfGroup_Element memberGroup = procedure.getMemberOfGroupAt(i);
			if(memberGroup.getGuid().equals(procedureGroup.getGuid())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The list is copied into a typed array, so it must hold only GXOldScreenGroupEntity
	 * instances, and the later sort leaves the caller's list order untouched.
	 */
	public static Mappings_Element getStaticMappingsOfGroups(final List groups) {
		GXOldScreenGroupEntity[] groupArray = new GXOldScreenGroupEntity[groups.size()];
		groups.toArray(groupArray);
		return addStaticMappingsOfGroups(new Mappings_Element(), groupArray); 
	}
	 
	/**
	 * Merges the static mappings of the groups into the given mappings, which are changed in place
	 * and returned. Groups are sorted in place by the priority comparator first, so for each field
	 * GUID the first group in that order supplies the mapping and later groups never replace it.
	 */
	public static Mappings_Element addStaticMappingsOfGroups(Mappings_Element mappings, GXOldScreenGroupEntity[] groups) {
		if (groups == null)
		{
			return mappings;
		}
		Arrays.sort(groups, GXScreenGroupsPriorityComparator.instance());
		
		for(int i = 0 ;i < groups.length; i++) {
			Screen_Element group = groups[i].getScreen();
			GXOldAbstractScreenEntity screenEntity = GXOldAbstractScreenEntity.newInstance(group);
			Mappings_Element staticMappings = screenEntity.getStaticMappings();
			
			int mappingCount = staticMappings == null ? 0 : staticMappings.getMappingCount();
			for (int j = 0; j < mappingCount; j++) {
				Mapping_Element mapping = staticMappings.getMappingAt(j);
				int mapIndex = mappings.getIndexOfMappingByFieldGuid(mapping.getFieldGuid());
				// A field not yet mapped receives a clone with hierarchy 2. A field that is
				// already mapped keeps its mapping, and only hierarchy 0 is raised to 1.
				if(mapIndex < 0) {
					Mapping_Element mappingClone = mapping.clone(false);
					mappingClone.setHierarchy(2);
					mappings.addMapping(mappingClone);
				} else {
					Mapping_Element existingMap = mappings.getMappingAt(mapIndex);
					if(existingMap.getHierarchy() == 0) {
						existingMap.setHierarchy(1);
					}
				}
			}
		}
		return mappings;
	}

	/**
	 * Returns null when fewer than two groups are given or when no conflict is found; otherwise it
	 * returns one message that lists every conflicting field.
	 */
	public static String findScreenGroupsMappingsContradictions(GXOldScreenGroupEntity[] screenGroups, GXAppl appl) {
		if (screenGroups == null || screenGroups.length < 2)
		{
			return null;
		}
		GXIApplicationContext applicationContext = appl.getApplicationContext();
		GXFieldBridge fieldBridge = new GXFieldBridge(applicationContext);
		GXScreenGroupBridge screenBridge = new GXScreenGroupBridge(applicationContext, fieldBridge);
		
		ArrayList errors = null;
		// Records, for each field GUID, the first group that mapped it; every later group's
		// mapping of that field is compared against that first group only.
		Hashtable<String, GXOldAbstractScreenEntity> mappings = new Hashtable<String, GXOldAbstractScreenEntity>();
		for (int i=0; i < screenGroups.length; i++) {
			GXOldAbstractScreenEntity groupEntity = screenGroups[i];
			for(GXAbstractFieldMapping currMapping : groupEntity.getAllMappings(screenBridge)) {
				String mappingGuid = currMapping.getField().getGuid();
				if (mappings.containsKey(mappingGuid)) {	
					GXOldAbstractScreenEntity otherGroup = mappings.get(mappingGuid);
					GXAbstractFieldMapping otherMapping = otherGroup.getMappingByFieldGuid(mappingGuid, screenBridge);
					// With three groups A, B and C mapping field F differently, the result holds
					// two entries, "F" for B against A and for C against A, and none for B against
					// C.
					if (!currMapping.equals(otherMapping)) {
						if (errors == null)
						{
							errors = new ArrayList(2);
						}
						StringBuffer error = new StringBuffer();
						error.append("The Application Field \"");
						error.append(currMapping.getField().getName()).append("\" is mapped differently to \"");
						error.append(groupEntity.getName()).append("\" and \"");
						error.append(otherGroup.getName()).append("\"");
						errors.add(error.toString());
					}
				} else {
					mappings.put(mappingGuid, groupEntity);
				}
			}
		}
		if(errors != null) {
			StringBuffer sb = new StringBuffer("Conflict in Screen Groups");
			sb.append(": ");
			for (int i=0; i < errors.size(); i++) {
				sb.append((String)errors.get(i));
				if (i < errors.size() - 1)
				{
					sb.append(", ");
				}
			}
			sb.append(". To determine which Mapping definition will be used you can prioritize Screen Groups.");
			return sb.toString();
		}
		return null;
	}	
	
	/**
	 * 
	 * @param itemA
	 * @param itemB
	 * @return true if the two mappings have the same position, length, properties,
	 * gaps and additional positions
	 */
	public static boolean isSameMapping(Mapping_Element itemA, Mapping_Element itemB){
		// Field GUID and hierarchy are not compared; two mappings count as equal when the
		// position, length, all listed flags, and every gap and additional position match.
		boolean reply = true;
		if(itemA.getColumn() != itemB.getColumn() || itemA.getRow() != itemB.getRow() ||
				itemA.getLength() != itemB.getLength())
			return false;
		if(itemA.getForceSend() != itemB.getForceSend() ||
				itemA.getGuiId() != itemB.getGuiId() ||
				itemA.getIsAutomatic() != itemB.getIsAutomatic() ||
				itemA.getisSensitive() != itemB.getisSensitive() ||
				itemA.getBlockModeOffset() != itemB.getBlockModeOffset() ||
				itemA.getProtected() != itemB.getProtected() ||
				itemA.getBlockModeRightAdjust() != itemB.getBlockModeRightAdjust() ||
				itemA.getTranslateType() != itemB.getTranslateType())
			return false;
		
		int gaps = itemA.getGapsCount();
		if(gaps != itemB.getGapsCount())
			return false;
		// Gaps are compared index by index, so the same gaps listed in a different order count as
		// different mappings.
		for(int j = 0; j < gaps; j++) {
			if(itemA.getGapsAt(j).getColumn() != itemB.getGapsAt(j).getColumn() ||
					itemA.getGapsAt(j).getRow() != itemB.getGapsAt(j).getRow())
				return false;
		}
		
		int additionalPos = itemA.getAdditionalPositionsCount();
		if(additionalPos != itemB.getAdditionalPositionsCount())
			return false;
		for(int i = 0; i < additionalPos; i++) {
			if(itemA.getAdditionalPositionsAt(i).getColumn() != itemB.getAdditionalPositionsAt(i).getColumn() ||
					itemA.getAdditionalPositionsAt(i).getRow() != itemB.getAdditionalPositionsAt(i).getRow())
				return false;
		}
		return reply;
	}
	
	/**
	 * 
	 * @param mapping
	 * @return true if the mapping has more than one gap, or a single gap other than
	 * column 0, row 1
	 */
	public static boolean isComplicatedMultipleMapping(Mapping_Element mapping){
		// For example, no gaps gives false, a single gap at column 0 and row 1 gives false, and a
		// single gap at column 0 and row 2 gives true.
		return (mapping.getGapsCount() > 1) ||
			(mapping.getGapsCount() == 1 && (mapping.getGapsAt(0).getColumn() != 0 || 
					mapping.getGapsAt(0).getRow() != 1));
	}

	public static String getNamespaceQualifier(GXIMainLogicElement entity) {
		String namespace = null;
		// Only business entities and procedure groups carry a qualifier; any other element yields
		// null.
		if(entity instanceof BusinessEntity_Element) {
			namespace = ((BusinessEntity_Element)entity).getBusinessCoreNamespaceQualifier();
		}
		if(entity instanceof ProcedureGroup_Element) {
			namespace = ((ProcedureGroup_Element)entity).getNamespaceQualifier();
		}
		// An empty qualifier is reported as null, so callers test for null only.
		if(namespace == null || namespace.length() == 0){
			return null;
		}
		return namespace;
	}	
	
	/**
	 * Elements other than procedure groups and business entities are left unchanged without any
	 * error.
	 */
	public static void assignNamespaceToEntity(GXIMainLogicElement namespacedEntity, String qualifier) {
		if(namespacedEntity instanceof ProcedureGroup_Element) {
			((ProcedureGroup_Element)namespacedEntity).setNamespaceQualifier(qualifier);
			return;
		}	
		if(namespacedEntity instanceof BusinessEntity_Element) {
			((BusinessEntity_Element)namespacedEntity).setBusinessCoreNamespaceQualifier(qualifier);
			return;
		}
	}
	
	/**
	 * The given name serves both as the root schema name and as the name passed to every child
	 * attribute schema.
	 */
	public static GXSchemaElement createSchema(String name, Enumeration attributes, Hashtable businessEntitiesTable) {
		GXSchemaElement schema = new GXSchemaElement(name,"",false);
		return buildSchema(schema, name, attributes, businessEntitiesTable);
	}
	
	public static GXSchemaElement buildProcedureSchema(
		Procedure_Element proc, String prefix, boolean isTarget, Hashtable businessEntitiesTable)
	{
		// Procedure type 1 uses argument-based schemas, types 2 and 3 use attribute-based schemas,
		// and type 5 uses a business entity built from its attributes. Any other type throws
		// IllegalArgumentException.
		switch (proc.getProcedureType()) {
			case 1 :
				return buildPathWrapperProcedureSchema (proc, prefix, isTarget);
			case 2 :
			case 3 :
				return buildFlowProcedureSchema (proc, prefix, isTarget, businessEntitiesTable);
			case 5 :
				return
					GXBusinessEntitySchemaUtil.instance().createSchemaForBusinessLogic(
						GXElementsUtil.wrapAttributesWithBe (proc, isTarget), prefix, businessEntitiesTable, isTarget ? "_In" : "_Out");
			default :
				throw new IllegalArgumentException("Unknown procedure type: " + proc.getProcedureType());
		}
	}

	public static GXSchemaElement buildProgramSchema(RPC_Element element, String prefix, boolean isTarget) {
		// The converter receives 0 for the target side and 1 for the source side, and the result
		// is wrapped in the same input/output root as procedures.
		GXSchemaElement[] schemaChildren = GXExecuteProcedureArgumentsConverter.instance().createSchemaFromProgramArguments(element, isTarget ? 0 : 1, prefix);	
		return createSchemaFromChildren(prefix, isTarget, schemaChildren);
	}
	
	/**
	 * The target side is built from the procedure's input arguments and the source side from its
	 * output arguments.
	 */
	private static GXSchemaElement buildPathWrapperProcedureSchema(Procedure_Element proc, String prefix, boolean isTarget){
		GXSchemaElement[] schemaChildren;
		if (isTarget) {
			schemaChildren = GXExecuteProcedureArgumentsConverter.instance().
				createSchemaFromProcedureInputArguments(proc.getProcedureInputArguments(), prefix);
		}
		else {
			schemaChildren = GXExecuteProcedureArgumentsConverter.instance().
				createSchemaFromProcedureOutputArguments(proc.getProcedureOutputArguments(), prefix);
		}
		return createSchemaFromChildren(prefix, isTarget, schemaChildren);
	}

	private static GXSchemaElement createSchemaFromChildren (String prefix, boolean isTarget, GXSchemaElement[] schemaChildren)
	{
		// For prefix "P" on the target side, the root is named "Procedure Input" and given the id
		// "P_In"; children keep their array order.
		String io = isTarget ? "Input" : "Output";
		GXSchemaElement schema = new GXSchemaElement("Procedure " + io,"Procedure " + io,false);
		schema.setId(prefix + (isTarget ? "_In" : "_Out"));
		schema.setIsIOSchema(true);
		for(int i = 0; i < schemaChildren.length; i++){
			schema.addChild(schemaChildren[i]);
		}
		return schema;
	}

	/**
	 * Builds a temporary business entity holding either the input or the output attributes, so the
	 * business entity schema utility can handle procedure attributes.
	 */
	private static BusinessEntity_Element wrapAttributesWithBe(Procedure_Element procedure_element, boolean isInput){
		BusinessEntity_Element be = new BusinessEntity_Element();
		if(isInput){
			for(int i=0; i < procedure_element.getInputAttributes().getAttributeCount(); i++)
				be.addBusinessCoreAttributesAttribute(procedure_element.getInputAttributes().getAttributeAt(i));
		}
		else {
			for(int i=0; i < procedure_element.getOutputAttributesAttributeCount(); i++)
				be.addBusinessCoreAttributesAttribute(procedure_element.getOutputAttributes().getAttributeAt(i));
		}
		return be;
	}
	
	private static GXSchemaElement buildFlowProcedureSchema(Procedure_Element proc, String prefix, boolean isTarget, Hashtable businessEntitiesTable) {
		Enumeration attributes = isTarget ? proc.getInputAttributesAttribute_List() : proc.getOutputAttributesAttribute_List();	
		String rootName = isTarget ? "In" : "Out";
		GXSchemaElement schema = new GXSchemaElement(rootName,"",false);
		String suffix = "_" + rootName;
		// The id is set to the bare prefix before buildSchema because children read the parent id
		// through schema.getId(). Only after that is it changed to prefix plus "_In" or "_Out";
		// swapping these steps would change the ids of the children.
		schema.setId(prefix);
		buildSchema(schema,suffix,attributes,businessEntitiesTable);
		schema.setId(prefix + suffix);
		return schema;
	}
	/**
	 * Each attribute becomes one child schema that uses the current schema id as its parent id;
	 * the name argument is passed on to createSchemaForAttribute unchanged.
	 */
	public static GXSchemaElement buildSchema( GXSchemaElement schema,String name, Enumeration attributes, Hashtable businessEntitiesTable){
		while(attributes.hasMoreElements()){
			Attribute_Element nextAttribute = (Attribute_Element)attributes.nextElement();
			GXSchemaElement nextSchema = GXBusinessEntitySchemaUtil.instance().createSchemaForAttribute(nextAttribute, schema.getId(),businessEntitiesTable, name);
			schema.addChild(nextSchema);
		}
		return schema;
	}
	public static GXBlockModeData convertBlockModeElementToBlockModeData(BlockMode_Element element) {
		GXBlockModeData blockModeData = new GXBlockModeData();
		// A null element yields a block mode data object left at its defaults.
		if (element == null) {
			return blockModeData;
		}
		blockModeData.setRightAdjust(element.getRightAdjust());
		blockModeData.setOffset(element.getOffset());
		blockModeData.setOverrideDefaultVTParameters(element.getOverrideDefaultVTParameters());
		blockModeData.setAutomaticSkip(element.getAutomaticSkip());
		blockModeData.setSkipOnePosition(element.getSkipOnePosition());
		blockModeData.setIsCustomCursorMovement(element.getIsCustomCursorMovement());
		blockModeData.setUppercaseInputMode(element.getUppercaseInputMode());
		// The right-adjust code is used twice: it is stored directly, and it is also decoded as a
		// VT alignment that decides the hidden flag.
		GXFieldMappingVTParams.GXVTAlignment vtAlignment = GXFieldMappingVTParams.GXVTAlignment.getVTAlignmentByCode(element.getRightAdjust());
		boolean hidden = vtAlignment.equals(GXFieldMappingVTParams.GXVTAlignment.ADJUST_HIDDEN) || vtAlignment.equals(GXFieldMappingVTParams.GXVTAlignment.ADJUST_HIDDEN_CURSOR_MOVES);
		blockModeData.setHidden(hidden);
		return blockModeData;
	}
	public static boolean isPredifinedCore(Core_Element core) {
		// Returns true for a GUID that is a predefined placeholder descriptor, or for any element
		// whose id is zero or negative.
		return GXEntityPlaceHolderDescriptor.isPredefinedDescriptor(core.getGuid()) || core.getId() <= 0;
	}
}
