/*
 * Exposes a host path as a callable procedure, both to describe it and to run it. Describing
 * builds the procedure element, the in and out attributes and the schemas from the argument
 * definitions, the path and the host service. Running converts schema input into procedure
 * arguments, then into path-request fields and variables. The request runs on an existing session,
 * or on one created for the call and ended afterwards. Out arguments are then pulled from the
 * returned screens and variables and turned back into a schema element. setPath must be called
 * before any execute call, because the request is built from getPath().getFullName().
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXGeneralException;
import com.norsaro.applinx.baseobject.GXIClientBaseObject;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.GXIVariable;
import com.norsaro.applinx.baseobject.GXPathRequest;
import com.norsaro.applinx.baseobject.GXPathResponse;
import com.norsaro.applinx.baseobject.GXScreenCollection;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.baseobject.GXVariableArray;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureArgumentsConverter;
import com.norsaro.applinx.server.field.GXFieldCollection;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Wrapping a Procedure on top of a Path.
 */
public class GXPathWrapperProcedure extends GXProcedure
{
	/**
	 * The path to run; its full name names each request, and toProcedure_Element describes it as
	 * the invoked object.
	 */
	public GXPath m_path;
	/**
	 * May be null; then no host-service core is written and a newly created session gets a null
	 * host service name.
	 */
	public GXHostService m_hostService;
	
	/**
	 * Built once in the static block; the same SESSION_SCHEMA instance is the child of both the
	 * create and the destroy schema, so a change to it shows in all three.
	 */
	public static final GXPropertiesSchemaElement SESSION_SCHEMA;
	public static final GXSchemaElement CREATE_SESSION_SCHEMA;
	public static final GXSchemaElement DESTROY_SESSION_SCHEMA;

	static
	{
		//start session meta-data
		GXPropertiesSchemaElement sessionElem = new GXPropertiesSchemaElement("session", GXPropertiesSchemaElement.EXECUTE_BO_SESSION);
		SESSION_SCHEMA = sessionElem;
		
		//create session meta-data
		CREATE_SESSION_SCHEMA = new GXSchemaElement("createEmulationSession", "", false);
		// The create schema carries the connection properties first and the session second.
		CREATE_SESSION_SCHEMA.addChild(new GXPropertiesSchemaElement("connPrps", GXPropertiesSchemaElement.CREATE_BO_SESSION_IN));
		CREATE_SESSION_SCHEMA.addChild(SESSION_SCHEMA);
		
		//destroy session meta-data		
		DESTROY_SESSION_SCHEMA = new GXSchemaElement("destroyEmulationSession", "", false);
		DESTROY_SESSION_SCHEMA.addChild(SESSION_SCHEMA);
	}

	public GXPathWrapperProcedure(GXAppl appl, String uniqueID)
	{
		super(appl, uniqueID);
	}
	
	public void setPath(GXPath path)
	{
		m_path = path;
	}
	
	public GXPath getPath()
	{
		return m_path;
	}
	
	@Override
	public GXHostService getHostService()
	{
		return m_hostService;
	}
	
	@Override
	public void setHostService(GXHostService hostService)
	{
		m_hostService = hostService;
	}
	
	/**
	 * Adds procedure type 1 to the base element, plus a host-service core (id and name) and an
	 * invoked-object core (id, name and guid) for the path; each core is added only when its
	 * source is non-null.
	 */
	@Override
	public Procedure_Element toProcedure_Element()
	{
		//init the procedure-element
		Procedure_Element procedureElem = super.toProcedure_Element();
		
		//set the procedure type
		procedureElem.setProcedureType(1);
		
		//set the host service core
		if(m_hostService != null)
		{
			Core_Element hostServiceCore = new Core_Element();
			hostServiceCore.setId(m_hostService.getId());
			hostServiceCore.setName(m_hostService.getName());
			hostServiceCore.setType(Core_Element.ATT_Type_SERVICE);
			procedureElem.setHostServiceCore(hostServiceCore);
		}
		
        if (m_path != null)
        {
			Core_Element pathCore = new Core_Element();
			pathCore.setId(m_path.getId());
			pathCore.setName(m_path.getName());
			pathCore.setGuid(m_path.getGuid());
			//older path definitions get their own core type
			if(m_path instanceof GXPathOldImpl)
				pathCore.setType(Core_Element.ATT_Type_PATH);
			else
				pathCore.setType(Core_Element.ATT_Type_PROCEDURE);
			procedureElem.setInvokedObjectCore((pathCore));
        }
        
        return procedureElem;
	}
	
	/**
	 * Adds one attribute for each in and each out definition, in definition order; a null array
	 * adds nothing for that side.
	 */
	@Override
	protected void fillAttributes()
	{
		GXProcedureArgumentDefinition in[] = this.getInArguments();
		if (in != null)
		{
			for(GXProcedureArgumentDefinition element : in)
			{
				this.addInputAttribute(this.createAttribure(element));
			}
		}

		GXProcedureArgumentDefinition out[] = this.getOutArguments();
		if (out != null)
		{
			for(GXProcedureArgumentDefinition element : out)
			{
				this.addOutputAttribute(this.createAttribure(element));
			}
		}
	}
	
	/**
	 * A new GUID is generated on every call, so building the attributes twice gives each attribute
	 * a different GUID.
	 */
	private Attribute_Element createAttribure(GXProcedureArgumentDefinition arg)
	{
		Attribute_Element attr = new Attribute_Element();
		attr.setName(arg.getName());
		attr.setGuid(new GXGuidGen().toString());
		attr.setIsArray(arg.isArray());

		//convert the argument type to the attribute type
		attr.setType(convertArgumentDataType(arg));

		return attr;
	}
	
	//convert the data type of the Proc arg to the type of Attribute_Element
    private int convertArgumentDataType(GXProcedureArgumentDefinition argument)
    {
    	// Pairs of argument types map to one attribute type, for example 4 or 5 gives 3, while 10
    	// alone gives 9; any value outside 0 to 12 gives 1, the same as 0 and 1.
    	int newDataType = 0;
    	
    	switch(argument.getDataType())
    	{
    	case 0:
    	case 1:
    		newDataType = 1;
    		break;
    	case 2:
    	case 3:
    		newDataType = 7;
    		break;
    	case 4:
    	case 5:
    		newDataType = 3;
    		break;
    	case 6:
    	case 7:
    		newDataType = 8;
    		break;
    	case 8:
    	case 9:
    		newDataType = 4;
    		break;
    	case 10:
    		newDataType = 9;
    		break;
    	case 11:
    	case 12:
    		newDataType = 6;
    		break;
    	default:
    		newDataType = 1;
    		break;
    	}

    	return newDataType;
    }
    
	/**
	 * Executes a Procedure based on client session
	 */
	@Override
	public GXElement execute(GXElement input, GXElement connProperties, GXElement session, Long processId) throws Exception
	{			
		// Runs with the path-wrapper process type and with stateful set to false.
		return execute(input, connProperties, session,processId, false, GXLicenseProcessTypes.PROCESS_TYPE_PATH_WRAPPER_PROCEDURE);
	}
	
	@Override
	public GXElement execute(
			GXElement input, 
			GXElement connProperties, 
			GXElement session,
			Long processId,
			boolean isStateful,
			GXLicenseProcessTypes processType) throws Exception{
		// Results are shaped by getOutputMetaData and debug is off, whatever isStateful holds.
		return executePath(input, connProperties, session, getOutputMetaData(), processId, false , processType);
	}

	//Executes the Procedure, taking the licence process-type from the parent context if given
	@Override
	public GXElement execute(GXProcedureRuntimeContext parentContext, GXElement input, GXSchemaElement outputSchema, GXElement properties, GXElement session, GXElement authentications, GXSchemaElement inputSchema, Long processId, boolean isDebug, GXLicenseProcessTypes processType) throws Exception
	{
		//get the licence process-type of the caller process
		if(parentContext != null)
			processType = getPathWrapperProcessType(parentContext);
		// The processType passed in is used only when there is no parent context; otherwise it is
		// replaced by the type derived from the caller.
		return executePath(input, properties, session, outputSchema, processId, isDebug, processType);
	}
	
	/**
	 * Determines the process-type of the process calling the Path Wrapper Procedure <br>
	 * 
	 * If the caller is counted as NONE process-type will be "Workbench".
	 * If the caller is counted as NSR process-type will be "NSR".
	 * Otherwise will be regular PROCESS_TYPE_PATH_WRAPPER_PROCEDURE
	 */
	private GXLicenseProcessTypes getPathWrapperProcessType(GXProcedureRuntimeContext parentContext) {
		// The caller's counted-as value chooses the type: NONE gives workbench, NSR gives NSR, and
		// every other value gives the path-wrapper type.
		GXLicenseProcessTypes.GXCountedAs countedAs = parentContext.getCountedAs();
		switch(countedAs){
			case NONE :  return GXLicenseProcessTypes.PROCESS_TYPE_WORKBENCH;
			case NSR :  return GXLicenseProcessTypes.PROCESS_TYPE_NSR;
			default : return GXLicenseProcessTypes.PROCESS_TYPE_PATH_WRAPPER_PROCEDURE;
		}		
	}

	/**
	 * Schema-level run: it converts input elements into arguments, reads the session id and
	 * password from the session element, runs the argument-level executePath, and maps the out
	 * arguments onto outSchema.
	 */
	public GXElement executePath(
						GXElement input, 
						GXElement connProperties, 
						GXElement session,
						GXSchemaElement outSchema,
						Long processId,
						boolean isDebug,
						GXLicenseProcessTypes processtype) throws Exception{
		//convert arguments
		GXProcedureArgument[] inargs = createPathProcedureInput(this.getInArguments(), input);
		
		//extract session Id from input session
		String sessionId = GXElement.getElementPropertyValue(session, "SessionId");
		// A null session id makes the argument-level executePath create its own session and end it
		// afterwards instead of attaching.
		String password =  GXElement.getElementPropertyValue(session, "SessionPassword");
		
		GXProcedureArgument[] outargs;
		// This single property asks for field content trimming on all fields; the argument-level
		// call appends more entries when it creates a session.
		GXVariable[] properties = new GXVariable[]{new GXVariable("com.norsaro.applinx.screen.content.trim.fields", "all")};	
		outargs = executePath(getApplication(), sessionId, password, properties, inargs, processId, isDebug, processtype);
		//convert the result arguments to schema-base elements
		return createPathProcedureOutput(outargs, outSchema);
	}
	
	/**
	 * Collects the string value of each direct child whose schema name matches, in child order;
	 * for example children acct, acct and name with schemaName acct give a two-element array.
	 * Returns null, not an empty array, when nothing matches.
	 */
	protected String[] getValues(GXElement element, String schemaName)
	{
		Vector v = new Vector();
		for(int i=0; i < element.getChildCount(); i++)
		{
			GXElement childElement = element.getElementAt(i);
			if(childElement.getDefinition().getName().equals(schemaName))
			{
				v.addElement(childElement.getString());
			}
		}
		String retVal[] = null;
		if(v.size() > 0)
		{
			retVal = new String[v.size()];
			v.copyInto(retVal);
		}
		return retVal;
	}

	/**
	 * Builds one argument per definition at the same index, from the input values named after that
	 * definition; null definitions give a null result.
	 */
	protected GXProcedureArgument[] createPathProcedureInput(GXProcedureArgumentDefinition definitions[], GXElement input) throws Exception
	{
		if(definitions != null)
		{
			GXProcedureArgument[] args = new GXProcedureArgument[definitions.length];
			for(int i=0; i<definitions.length; i++)
			{
				GXProcedureArgumentDefinition argDef = definitions[i];
				String[] values = getValues(input, argDef.getName());
				args[i] = GXProcedureArgumentDefinition.createObjectFromStringArray(argDef.getName(), argDef.getDataType(), values);
			}
			return args;
		}
		return null;
	}

	/**
	 * Children of the result follow the order of outSchema, not the order of args. An array value
	 * adds one child per element (three elements give three children), a scalar adds one child,
	 * and a schema name with no argument adds an empty child. If two arguments share a name, the
	 * later one wins in the lookup table.
	 */
	protected GXElement createPathProcedureOutput(GXProcedureArgument args[], GXSchemaElement outSchema)
	{
		if(args != null)
		{
			Map<String, GXProcedureArgument> argsTable = new HashMap<String, GXProcedureArgument>();
			for(GXProcedureArgument arg : args)
			{
				argsTable.put(arg.getName(), arg);
			}
			
			GXElement out = outSchema.createElement();
			
			for(int i=0; i<outSchema.getChildCount(); i++)
			{
				GXSchemaElement childSchema = outSchema.getElementAt(i);
				GXProcedureArgument arg = argsTable.get(childSchema.getName());
				if(arg != null)
				{
					if(arg.getValue() instanceof Object[])
					{
						Object[] array = (Object[])arg.getValue();
						for(Object element: array)
						{
							GXElement childElement = childSchema.createElement();
							childElement.setValue((element));
							out.addChild(childElement);							
						}
					}
					else
					{
						GXElement childElement = childSchema.createElement();
						childElement.setValue((arg.getValue()));
						out.addChild(childElement);
					}
				}				
				else
				{
					GXElement childElement = childSchema.createElement();
					out.addChild(childElement);
				}				
			}
			return out;
		}
		return null;		
	}

	/**
	 * Gets the meta-data of the Procedure's input
	 */
	@Override
	public GXSchemaElement getInputMetaData()
	{
		// The schema is rebuilt from the procedure element on each call, with null passed as the
		// second argument.
		return GXExecuteProcedureArgumentsConverter.instance().createPathProcedureInputSchema(getProcedureElement(), null);
	}
	
	/**
	 * Gets the meta-data of the Procedure's output
	 */
	@Override
	public GXSchemaElement getOutputMetaData()
	{
		// Built the same way as the input schema, and it is what the four-argument execute path
		// maps results onto.
		return GXExecuteProcedureArgumentsConverter.instance().createPathProcedureOutputSchema(getProcedureElement(), null);		
	}
	
	@Override
	public GXPropertiesSchemaElement getPropertiesMetaData()
	{
		// No properties schema is offered for this procedure type.
		return null;
	}
	
	@Override
	public GXPropertiesSchemaElement getSessionMetaData()
	{
		return SESSION_SCHEMA;
	}
	
	@Override
	public GXSchemaElement getCreateSessionMetaData()
	{
		return CREATE_SESSION_SCHEMA;
	}
	
	@Override
	public GXSchemaElement getDestroySessionMetaData()
	{
		return DESTROY_SESSION_SCHEMA;
	}

	/**
	 * Argument-level run: it opens or attaches a session, sends one path request, and builds one
	 * out argument per out definition. The finally block always releases the session it touched.
	 */
	public GXProcedureArgument[] executePath(
				GXAppl appl, 
				String sessionId,
				String password,
				GXVariable[] properties, 
				GXProcedureArgument[] in,
				Long processId,
				boolean isDebug,
				GXLicenseProcessTypes processType) throws Exception{
		// Records whether this call created the session, so the finally block ends it instead of
		// detaching.
		boolean closeAfterUse = false;
		GXIClientBaseObject baseObject = null;
		try {
			//create a session if the session id is null
			if (sessionId == null)
			{ 
				closeAfterUse = true;
				String hostServiceName = null;
				if (m_hostService!=null)
					hostServiceName=m_hostService.getName();
				GXVariable varLogical2Visual = new GXVariable(
						"com.norsaro.applinx.screen.content.encoding.logical"	,"true"); 
				GXVariable varProcessType = new GXVariable(		
						"com.norsaro.process.type",
						"pathWrapperProcedure");
				// Appends the encoding and process-type properties after the caller's ones; for
				// example, the single property from the schema-level call becomes an array of
				// three, with those two last.
				if (properties==null){
					properties =new GXVariable [] { varLogical2Visual,varProcessType };
				}
				else
				{
					//append the encoding and process-type properties
					GXVariable [] newPrp = new GXVariable[properties.length+2];
					System.arraycopy(properties, 0, newPrp, 0, properties.length);
					newPrp[newPrp.length-2]=varLogical2Visual;
					newPrp[newPrp.length-1]=varProcessType;
					properties=newPrp;
				}
				// Only the host service name and the properties are given; all other creation
				// parameters are null.
				baseObject = appl.createBaseObject(
						null,
						null,
						null,
						null,
						null,
						hostServiceName,
						properties
						);
			}
			else
			{
				// An existing session is attached with its password and the given properties, and
				// left running afterwards.
				baseObject=appl.getBaseObject(
						sessionId,password,properties);
			}

			//convert all the input fields and variables
			GXInputFieldsAndVariables inputAndVariables = createInputFieldsAndVariables(in);			
			//run the Path
			GXPathResponse response = null;
			GXPathRequest request = new GXPathRequest(getPath().getFullName(), isDebug);
			request.addInputFields(inputAndVariables.fields);
			//add the variables
			for(GXIVariable variable: inputAndVariables.variables)
			{
				request.addVariable(variable);
			}
			//add the process-id
			if(processId != null)
				request.addVariable("com.norsaro.process.id", processId.toString());
			response = baseObject.executePath(request);

			//Screen object from base object
			GXScreenCollection screens = (GXScreenCollection)response.getScreens();

			//prepare the output
			GXProcedureArgument out[] = new GXProcedureArgument[getOutArguments().length];
			
			//extract results from response by fields and variables
			GXIScreenCollection screenCollection = new GXScreenCollection(screens.getScreenArray());
			
			GXProcedureArgumentDefinition[] outArgsDef = getOutArguments();
			for(int argscounter=0 ; argscounter < outArgsDef.length; argscounter++)
			{				
				GXProcedureArgumentDefinition def = outArgsDef[argscounter];
				// Each definition gets its own query, which picks the matching fields from the
				// screens; definitions without a field definition get no fields.
				GXIScreenCollectionFieldsQuery query = new GXProcedureArgumentFieldsQuery(def);
				GXIField[] fields = screenCollection.getFields(query).getFields();
				out[argscounter] = createOutputArg(def, fields, response);
			}				
			
			return out;
		}			
		finally
		{
			// Runs after success or failure; errors from ending or detaching are logged, not
			// rethrown, so the result or the original exception still reaches the caller. The
			// session id is read first so that the log can name it even after the session ends.
			if (baseObject!=null)
			{
				String sessionID = baseObject.getSessionID();
				if(closeAfterUse)					
				{
					try 
					{
						appl.endSession(baseObject);
					} 
					catch (GXGeneralException e) 
					{
						GXLog.error(this, "Error closing session ["+sessionID+"] in path wrapper. rc:"+e.getErrorCode()+", message:"+e.getMessage());
					}
				}
				else
				{
					try 
					{
						appl.detachSession(baseObject);
					} 
					catch (GXGeneralException e) 
					{
						GXLog.error(this,  "Error detaching from session ["+sessionID+"] in path wrapper. rc:"+e.getErrorCode()+", message:"+e.getMessage());
					}					
				}
			}
		}
	}
	
	/**
	 * Starts from an empty-string value and fills it from the first source that applies: a field
	 * definition, then a variable name, then cursor fetch type 2 or 3. Data types other than 0 and
	 * 1 keep the empty string.
	 */
	private GXProcedureArgument createOutputArg(GXProcedureArgumentDefinition def, GXIField[] fields, GXPathResponse response)
	{
		//the field output value
		GXProcedureArgument arg = new GXProcedureArgument(def.getName(), "");
		
		if(def.getFieldDefinition() != null)	
		{
			//text type
			if(fields.length <= 0)
				return arg;
			
			switch(def.getDataType())
			{				
			// Type 0 joins the chosen content of every matching field into one string with no
			// separator; type 1 gives a string array with one entry per field.
			case 0:
				StringBuffer strBuff = new StringBuffer();
				for(GXIField field: fields)
				{
					strBuff.append(fetchContentAccordingToFieldOption(field, def));
				}
				arg.setValue(strBuff.toString());
				break;
			case 1:
				String str[] = new String[fields.length];
				for(int i=0; i<fields.length; i++)
				{
					str[i] = fetchContentAccordingToFieldOption(fields[i], def);
				}
				arg.setValue(str);
				break;
			default:
				break;
			}
		}
		else if(def.getVariableName() != null)
		{
			String varName = def.getVariableName();
			switch(def.getDataType())
			{				
			case 0:
				// A scalar argument read from an array variable joins the elements with no
				// separator, so values AB and CD become ABCD.
				if(response.isVariableArray(varName))
				{
					int varCount = response.getVariableCount(varName);
					StringBuffer varStr = new StringBuffer();
					for(int i=0; i<varCount; i++)
					{
						varStr.append(response.getVariableAt(varName, i));
					}					
					arg.setValue(varStr.toString());
				}
				else
					arg.setValue(response.getVariable(varName));
				break;
			case 1:
				// The array is taken as the response returns it, with no conversion.
				arg.setValue(response.getVariableArray(varName));
				break;
			default:
				break;
			}		
		}
		//cursor offset on the last screen
		else if (def.getFetchCursorType()==2){
			// Uses the last returned screen; the offset is counted from 1 along rows, so row 3,
			// column 5 on an 80-column screen gives (3-1)*80+5 = 165.
			GXIScreen lastscreen = response.getScreens().getScreenAt((response.getScreens().getScreenCount()-1));
			GXPosition cursorPos = lastscreen.getCursorPosition();
			int pos = (cursorPos.getRow() - 1) * (lastscreen.getColumns()) + cursorPos.getColumn(); 
						arg.setValue(String.valueOf(pos));
		}
		//field under the cursor on the last screen, or the cursor offset if there is none
		else if (def.getFetchCursorType()==3){
			GXIScreen lastscreen = response.getScreens().getScreenAt((response.getScreens().getScreenCount()-1));
			GXPosition cursorPos = lastscreen.getCursorPosition();
			// The name of the field under the cursor is returned when there is one; otherwise the
			// same offset as type 2 is returned.
			GXIField field = lastscreen.getFields().getFieldByPosition(cursorPos);
			if (field!=null)
				arg.setValue(field.getName());
			else{
				
				int pos = (cursorPos.getRow() - 1) * (lastscreen.getColumns()) + cursorPos.getColumn();
				arg.setValue(String.valueOf(pos));
			}

		}
		return arg;
	}
	
	/**
	 * Determines what content of the field within a screen will be returned as the value of the proc' argument including the field value, the field attribute, the field foreground or the field background
	 * according to the option set at the argument definition  
	 */
	private String fetchContentAccordingToFieldOption(GXIField field, GXProcedureArgumentDefinition def)
	{
		String content = null;
		switch(def.getFieldOption())
		{
		case 0:
			content = field.getContent();
			break;
		case 1:
			content = String.valueOf(field.isProtected());
			break;
		case 2:
			content = String.valueOf(field.isVisible());
			break;
		case 3:
			content = String.valueOf(field.isHighIntensified());
			break;
		case 4:
			content = getColorString(field.getFGColor());
			break;
		case 5:
			content = getColorString(field.getBGColor());
			break;
		default:
			content = "";
		}
		
		return content;
	}
	
	/**
	 * Values 1 to 15 each map to the named color; 0 and any value outside 1 to 15 give "Black".
	 */
	private String getColorString(int color){
		String s=null;

		switch(color)
		{
		case 1 :
			s="Blue";
			break;

		case 5 :
			s="Magenta";
			break;

		case 9 :
			s="LightBlue";
			break;

		case 2 :
			s="Green";
			break;

		case 3 :
			s="Cyan";
			break;

		case 10 :
			s="LightGreen";
			break;

		case 4 :
			s="Red";
			break;

		case 11 :
			s="LightCyan";
			break;

		case 6 :
			s="Brown";
			break;

		case 12 :
			s="LightRed";
			break;

		case 7 :
			s="White";
			break;

		case 13 :
			s="LightMagenta";
			break;

		case 8 :
			s="Gray";
			break;

		case 14 :
			s="LightYellow";
			break;

		case 15 :
			s="LightWhite";
			break;

		default:
			s="Black";
		}
		return s;		

	}
	
	/**
	 * Looks arguments up by name, so a later duplicate name replaces an earlier one. The loop
	 * walks the definitions, so arguments without a matching definition are ignored. The encoding
	 * variable always comes first in the variable list.
	 */
	private GXInputFieldsAndVariables createInputFieldsAndVariables(GXProcedureArgument[] in)
	{
		Map<String, GXProcedureArgument> inArgTable = new HashMap<String, GXProcedureArgument>();
		//add all the in arguments to the lookup table
		for(GXProcedureArgument element : in)
		{
			inArgTable.put(element.getName(), element);
		}
		
		List<GXInputField> fieldsList = new ArrayList<GXInputField>();
		List<GXIVariable> variablesList = new ArrayList<GXIVariable>();

		// pass the logical-to-visual encoding flag
		GXVariable logical2Visualvar = new GXVariable("com.norsaro.applinx.screen.content.encoding.logical");
		logical2Visualvar.setValue("true");
		// Sent as a request variable here, and also as a session property when executePath creates
		// the session.
		variablesList.add(logical2Visualvar);
		
		GXProcedureArgumentDefinition[] inArgs = this.getInArguments();
		for(GXProcedureArgumentDefinition def : inArgs)
		{
			GXProcedureArgument arg = inArgTable.get(def.getName());
			// arguments without a value are skipped
			if (arg != null && arg.getValue()!=null )  
			{
				//Field In Definition
				if(def.getFieldDefinition() != null)
				{
					GXInputField field = new GXInputField();
					field.setName(def.getFieldDefinition().getName());
					// A negative multiple index leaves the field without an index.
					if (def.getMultipleIndex()>=0)
					{
						//multiple field
						field.setIndex(def.getMultipleIndex());
					}
					field.setValue(arg.getValue().toString());
					
					fieldsList.add(field);
				}
				//Variable or Variable Array In Definition
				else if(def.getVariableName() != null)
				{
					GXIVariable variable = null;
					
					//Variable array In Definition
					if(def.getDataType() == 1) 
					{
						variable = new GXVariableArray(def.getVariableName(), null);
						Object vals = arg.getValue();
						if(!(vals instanceof String[]))
							throw new RuntimeException("Unexpected type of array variable values in Procedure argument definition!");
						((GXVariableArray)variable).setValues((String[])vals);
						variablesList.add(variable);
					}
					//Variable In Definition
					else
					{
						if (arg.getValue()!=null)
						{
							variable = new GXVariable(def.getVariableName());
							((GXVariable)variable).setValue(arg.getValue().toString());
							variablesList.add(variable);
						}
					}
				}
				else
					throw new RuntimeException("No field definition nor variable name in Procedure argument definition!");
			}			
		}
		
		//save the input fields to an array
		GXInputField[] fields = new GXInputField[fieldsList.size()];
		// The lists are copied into arrays in insertion order, so fields and variables reach the
		// request in definition order.
		for(int i=0; i<fields.length; i++)
			fields[i] = fieldsList.get(i);
		
		//save the vriables to an array
		GXIVariable[] variables = new GXIVariable[variablesList.size()];
		for(int i=0; i<variables.length; i++)
			variables[i] = variablesList.get(i);
		
		//holder for the fields and the variables
		GXInputFieldsAndVariables inputAndVariables = new GXInputFieldsAndVariables();
		//set the fields and the variables in the holder
		inputAndVariables.variables = variables;
		inputAndVariables.fields = fields;
		
		return inputAndVariables;
	}
	
	/**
	 * Filters the appropriate fields from the screen-collection based on the argument definition 
	 */
	private static class GXProcedureArgumentFieldsQuery implements GXIScreenCollectionFieldsQuery
	{
		private final GXProcedureArgumentDefinition m_arg;
		public GXProcedureArgumentFieldsQuery(GXProcedureArgumentDefinition arg)
		{
			m_arg = arg;
		}
		@Override
		public GXIFieldCollection getFields(GXIScreenCollection screenCollection)
		{
			//no need to search for field if it is not defined
			if(m_arg.getFieldDefinition() == null)
			{
				// An empty collection lets createOutputArg fall through to the variable or cursor
				// branches.
				return new GXFieldCollection();
			}
			
			GXScreenCollection screens = null;
			//get the screens
			if(m_arg.getScreenDefinition() != null)
			{				
				//get the screens with the specified name
				screens = (GXScreenCollection)screenCollection.getScreens(m_arg.getScreenDefinition().getName());
				if (screens == null)
					return new GXFieldCollection();
				
				//get the screen with the specified instance
				if ( m_arg.getScreenInstance() >= 0 && screens.getScreenCount() > m_arg.getScreenInstance() )
				{
					screens = new GXScreenCollection( screens.getScreenAt( m_arg.getScreenInstance() ) );
				}
			}
			else
			{
				screens = (GXScreenCollection)screenCollection;			//screens not specified
			}
			
			GXIField[] fieldsArray = null;

			//will take only the Fields of the last screen that contains the specified Field Name
			if(!m_arg.getAccumulateFromAllScreens())
			{
				// Searches from the last screen backwards and stops at the first one that has a
				// match; for example, if screens 1 and 3 of 4 match, only screen 3's fields are
				// returned.
				for(int i=screens.getScreenCount() - 1; i>=0; i--)
				{
					GXIScreen screen = screens.getScreenAt(i);
					GXIFieldCollection fieldCollection = screen.getFields();
					GXIField [] result = fieldCollection.getFields(m_arg.getFieldDefinition().getName()).getFields();
					if(result.length > 0)
					{
						fieldsArray = result;
						break;
					}
				}
			}

			//will accumulate the Fields of all the screens according to specified Field Name
			else
			{
				// Appends matches in screen order, so fields from earlier screens come first.
				for(int i=0; i<screens.getScreenCount(); i++)
				{
					GXIScreen screen = screens.getScreenAt(i);
					GXIFieldCollection fieldCollection = screen.getFields();
					GXIField [] result = fieldCollection.getFields(m_arg.getFieldDefinition().getName()).getFields();
					if(result.length <= 0)
						continue;
					//append these fields to the previous fields
					if(fieldsArray == null)
						fieldsArray = result;
					else				
					{
						GXIField[] tempFieldsArray = new GXIField[fieldsArray.length + result.length];
						System.arraycopy(fieldsArray, 0, tempFieldsArray, 0, fieldsArray.length);
						System.arraycopy(result, 0, tempFieldsArray, fieldsArray.length, result.length);
						fieldsArray = tempFieldsArray;						
					}
				}
			}
			// Never returns a null array; when nothing matched, an empty collection is returned.
			fieldsArray = fieldsArray != null ? fieldsArray : new GXIField[0];
			return new com.norsaro.applinx.baseobject.GXFieldCollection(fieldsArray);
		}
	} 
	
	/**
	 * Carries the converted input from createInputFieldsAndVariables to executePath.
	 */
	private static class GXInputFieldsAndVariables
	{
		public GXInputField[] fields;
		public GXIVariable[] variables;
	}

	@Override
	public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs processTypeCountedAs) {
		// Returns the path-wrapper type whatever the counted-as value is.
		return GXLicenseProcessTypes.PROCESS_TYPE_PATH_WRAPPER_PROCEDURE;
	}
}
