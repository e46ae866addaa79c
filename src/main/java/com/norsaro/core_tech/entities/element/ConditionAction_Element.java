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
 * Data-bound element for one condition action. It has three attributes (ActionType, StepName,
 * OutputCollectType) and five optional child elements. Many convenience getters below create
 * missing children as a side effect, so reading through them changes what gets serialized.
 */
public class ConditionAction_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 12L;
	private static String m__classname = "ConditionAction";
	private static Vector m_contentGetMethods = new Vector();

	// ------- constructor --------

	public ConditionAction_Element()
	{
		super();
	}

	// ------- DEBUG constructor for TEST purposes --------
	public ConditionAction_Element(boolean bIsTest)
	{
		super();
		if (!bIsTest)
		{
			throw new IllegalArgumentException(
				"Called debug ctor not in test context!");
		}

		GXRandom rndGenerator = GXRandom.instance();

		if (rndGenerator.nextBoolean())
		{
			// initialize value of property 'ActionType' applying allowed range
			switch ((1 + rndGenerator.nextInt(6)))
			{
				case 1 :
					{
						m_ActionType = ATT_ActionType_END;
						break;
					}
				case 2 :
					{
						m_ActionType = ATT_ActionType_TRANSFER;
						break;
					}
				case 3 :
					{
						m_ActionType = ATT_ActionType_EXECUTE;
						break;
					}
				case 4 :
					{
						m_ActionType = ATT_ActionType_GOTO_STEP;
						break;
					}
				case 5 :
					{
						m_ActionType = ATT_ActionType_EXCEPTION;
						break;
					}
				case 6 :
					{
						m_ActionType = ATT_ActionType_NONE;
						break;
					}

				default :
					break;
			}
		}

		if (rndGenerator.nextBoolean())
		{
			// initialize value of String property 'StepName' applying allowed range
			m_StepName = rndGenerator.nextPrintableString(rndGenerator.nextInt(50));
		}

		if (rndGenerator.nextBoolean())
		{
			// initialize value of property 'OutputCollectType' applying allowed range
			switch ((1 + rndGenerator.nextInt(5)))
			{
				case 1 :
					{
						m_OutputCollectType = ATT_OutputCollectType_ALL_DATA_DISPLAY;
						break;
					}
				case 2 :
					{
						m_OutputCollectType = ATT_OutputCollectType_ALL_DATA;
						break;
					}
				case 3 :
					{
						m_OutputCollectType = ATT_OutputCollectType_ALL_APPFIELDS;
						break;
					}
				case 4 :
					{
						m_OutputCollectType = ATT_OutputCollectType_SOME_APPFIELDS;
						break;
					}
				case 5 :
					{
						m_OutputCollectType = ATT_OutputCollectType_NONE;
						break;
					}

				default :
					break;
			}
		}

		// potentially initialize the item property of this type
		if (rndGenerator.nextBoolean())
		{
			// Child test constructors also randomize, so the generated tree is random to any depth
			// those constructors reach.
			m_ActionPath = new ActionPath_Element(true);
		}

		// potentially initialize the item property of this type
		if (rndGenerator.nextBoolean())
		{
			m_ActionScreen = new ActionScreen_Element(true);
		}

		// potentially initialize the item property of this type
		if (rndGenerator.nextBoolean())
		{
			m_SetVariables = new SetVariables_Element(true);
		}

		// potentially initialize the item property of this type
		if (rndGenerator.nextBoolean())
		{
			m_CollectAppfields = new CollectAppfields_Element(true);
		}

		// potentially initialize the item property of this type
		if (rndGenerator.nextBoolean())
		{
			m_ActionError = new ActionError_Element(true);
		}
	}

	/**
	 * Overwrites every property of the target, which must be a ConditionAction_Element or the cast
	 * throws ClassCastException. Children are always deep-cloned, and absent children are
	 * explicitly set to null so that children already on the target do not survive the copy.
	 */
	public void copyInto(Object to)
	{
		ConditionAction_Element pConditionAction = (ConditionAction_Element) to;

		pConditionAction.setActionType( getActionType());
		pConditionAction.setStepName( getStepName());
		pConditionAction.setOutputCollectType( getOutputCollectType());

		// copy ActionPath
		if( m_ActionPath != null)
		{
			pConditionAction.setActionPath( m_ActionPath.clone(true));
		}
		else
		{
			pConditionAction.setActionPath( null);
		}

		// copy ActionScreen
		if( m_ActionScreen != null)
		{
			pConditionAction.setActionScreen( m_ActionScreen.clone(true));
		}
		else
		{
			pConditionAction.setActionScreen( null);
		}

		// copy SetVariables
		if( m_SetVariables != null)
		{
			pConditionAction.setSetVariables( m_SetVariables.clone(true));
		}
		else
		{
			pConditionAction.setSetVariables( null);
		}

		// copy CollectAppfields
		if( m_CollectAppfields != null)
		{
			pConditionAction.setCollectAppfields( m_CollectAppfields.clone(true));
		}
		else
		{
			pConditionAction.setCollectAppfields( null);
		}

		// copy ActionError
		if( m_ActionError != null)
		{
			pConditionAction.setActionError( m_ActionError.clone(true));
		}
		else
		{
			pConditionAction.setActionError( null);
		}
	}

	/**
	 * Builds a fresh instance. With deepCopy true, each non-null child is cloned recursively and a
	 * null child stays null because the new instance starts empty. With deepCopy false, the child
	 * references are shared, so changing a child through either object affects both.
	 */
	public ConditionAction_Element clone(boolean deepCopy)
	{
		ConditionAction_Element pConditionAction = new ConditionAction_Element();

		// Scalar properties are copied by value in both modes. StepName goes through getStepName,
		// so a null source name arrives as the empty-string default.
		pConditionAction.setActionType( getActionType());
		pConditionAction.setStepName( getStepName());
		pConditionAction.setOutputCollectType( getOutputCollectType());

		if( deepCopy)
		{
			if( m_ActionPath != null)
			{
				pConditionAction.setActionPath( m_ActionPath.clone(true));
			}
		}
		else
		{
			pConditionAction.setActionPath( m_ActionPath);
		}

		if( deepCopy)
		{
			if( m_ActionScreen != null)
			{
				pConditionAction.setActionScreen( m_ActionScreen.clone(true));
			}
		}
		else
		{
			pConditionAction.setActionScreen( m_ActionScreen);
		}

		if( deepCopy)
		{
			if( m_SetVariables != null)
			{
				pConditionAction.setSetVariables( m_SetVariables.clone(true));
			}
		}
		else
		{
			pConditionAction.setSetVariables( m_SetVariables);
		}

		if( deepCopy)
		{
			if( m_CollectAppfields != null)
			{
				pConditionAction.setCollectAppfields( m_CollectAppfields.clone(true));
			}
		}
		else
		{
			pConditionAction.setCollectAppfields( m_CollectAppfields);
		}

		if( deepCopy)
		{
			if( m_ActionError != null)
			{
				pConditionAction.setActionError( m_ActionError.clone(true));
			}
		}
		else
		{
			pConditionAction.setActionError( m_ActionError);
		}

		return pConditionAction;
	}

	// ------- serialization --------
	public void writeObjectData(GXISerializationHandler writer)
		throws IOException
	{
		// Writes the attributes first and then the children in fixed order. StepName is passed
		// with its default so the writer can compare against it. The int attributes are written
		// without a default argument.
		writer.writeIntAttribute("ActionType", m_ActionType);
		writer.writeStringAttribute("StepName", m_StepName, ATT_DEF_VALUES_TABLE_StepName);
		writer.writeIntAttribute("OutputCollectType", m_OutputCollectType);
		writer.writeChildObject("ActionPath", m_ActionPath);
		writer.writeChildObject("ActionScreen", m_ActionScreen);
		writer.writeChildObject("SetVariables", m_SetVariables);
		writer.writeChildObject("CollectAppfields", m_CollectAppfields);
		writer.writeChildObject("ActionError", m_ActionError);
	}

	// ------- deserialization --------
	public void readObjectData(GXIDeserializationHandler reader)
		throws IOException
	{
		// read value for property 'ActionType'
		m_ActionType = reader.readIntAttribute("ActionType", ATT_DEF_VALUES_TABLE_ActionType);

		// read stored String value for property 'StepName'
		m_StepName = reader.readStringAttribute("StepName", ATT_DEF_VALUES_TABLE_StepName);

		// read value for property 'OutputCollectType'
		m_OutputCollectType = reader.readIntAttribute("OutputCollectType", ATT_DEF_VALUES_TABLE_OutputCollectType);

		// read child 'ActionPath'
		m_ActionPath = (ActionPath_Element)reader.readChildObject("ActionPath", ActionPath_Element.class);

		// read child 'ActionScreen'
		m_ActionScreen = (ActionScreen_Element)reader.readChildObject("ActionScreen", ActionScreen_Element.class);

		// read child 'SetVariables'
		m_SetVariables = (SetVariables_Element)reader.readChildObject("SetVariables", SetVariables_Element.class);

		// read child 'CollectAppfields'
		m_CollectAppfields = (CollectAppfields_Element)reader.readChildObject("CollectAppfields", CollectAppfields_Element.class);

		// read child 'ActionError'
		m_ActionError = (ActionError_Element)reader.readChildObject("ActionError", ActionError_Element.class);
	}

	// -------- stringification -------------------

	public String toString(int depth)
	{
		// Produces one header line at the given depth and one line per attribute at depth+1.
		// Children print themselves at depth+1 and only when present. For example, depth 1 gives
		// "\tConditionAction\n" followed by "\t\tActionType = 0\n" and so on.
		StringBuffer stringBuf = new StringBuffer();

		// transform properties

		// indent string by depth number of tab characters (\t)
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ConditionAction\n");
		depth++;
		// transform property 'ActionType'
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ActionType = " + getActionType() + "\n");
		// transform String property 'StepName'
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("StepName = " + getStepName() + "\n");
		// transform property 'OutputCollectType'
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("OutputCollectType = " + getOutputCollectType() + "\n");
		// transform property of type 'ActionPath_Element'
		if (getActionPath() != null)
		{
			stringBuf.append(getActionPath().toString(depth));
		}

		// transform property of type 'ActionScreen_Element'
		if (getActionScreen() != null)
		{
			stringBuf.append(getActionScreen().toString(depth));
		}

		// transform property of type 'SetVariables_Element'
		if (getSetVariables() != null)
		{
			stringBuf.append(getSetVariables().toString(depth));
		}

		// transform property of type 'CollectAppfields_Element'
		if (getCollectAppfields() != null)
		{
			stringBuf.append(getCollectAppfields().toString(depth));
		}

		// transform property of type 'ActionError_Element'
		if (getActionError() != null)
		{
			stringBuf.append(getActionError().toString(depth));
		}

		return stringBuf.toString();
	}

	// private field storage ------------------------------------------

	private int m_ActionType = ATT_DEF_VALUES_TABLE_ActionType;
	/**
	 * A default of 0 equals ATT_ActionType_END, so an absent attribute reads back as END.
	 */
	public static final int ATT_DEF_VALUES_TABLE_ActionType = 0;

	/**
	 * Get the value of property 'ActionType'.
	 **/

	public int getActionType()
	{
		return m_ActionType;
	}
	/**
	 * Allowed value constants for property 'ActionType'.
	 **/

	public static final int ATT_ActionType_END = 0;
	public static final int ATT_ActionType_TRANSFER = 1;
	public static final int ATT_ActionType_EXECUTE = 2;
	public static final int ATT_ActionType_GOTO_STEP = 3;
	public static final int ATT_ActionType_EXCEPTION = 4;
	public static final int ATT_ActionType_NONE = 5;

	/**
	 * Set the value of property 'ActionType'.
	**/

	public void setActionType(int ActionType)
	{
		m_ActionType = ActionType;
	}

	private String m_StepName = null;

	/**
	 * The default for StepName is the empty string. The getter returns it for both null and "", so
	 * callers never see null from getStepName.
	 */
	public static final String ATT_DEF_VALUES_TABLE_StepName = "";

	/**
	 * Get the value of property 'StepName'.
	**/

	public String getStepName()
	{
		// null and "" are treated alike. setStepName(null) followed by getStepName() returns "".
		if (m_StepName == null || m_StepName.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_StepName;
		}
		else
		{
			return m_StepName;
		}
	}

	/**
	 * Set the value of String property 'StepName'.
	 * 
	 * @param StepName - String value of StepName to set
	**/

	public void setStepName(String StepName)
	{
		m_StepName = StepName;
	}

	private int m_OutputCollectType = ATT_DEF_VALUES_TABLE_OutputCollectType;
	/**
	 * A default of 0 equals ATT_OutputCollectType_ALL_DATA_DISPLAY.
	 */
	public static final int ATT_DEF_VALUES_TABLE_OutputCollectType = 0;

	/**
	 * Get the value of property 'OutputCollectType'.
	**/

	public int getOutputCollectType()
	{
		return m_OutputCollectType;
	}
	/**
	 * Allowed value constants for property 'OutputCollectType'.
	**/

	public static final int ATT_OutputCollectType_ALL_DATA_DISPLAY = 0;
	public static final int ATT_OutputCollectType_ALL_DATA = 1;
	public static final int ATT_OutputCollectType_ALL_APPFIELDS = 2;
	public static final int ATT_OutputCollectType_SOME_APPFIELDS = 3;
	public static final int ATT_OutputCollectType_NONE = 4;

	/**
	 * Set the value of property 'OutputCollectType'.
	**/

	public void setOutputCollectType(int OutputCollectType)
	{
		m_OutputCollectType = OutputCollectType;
	}
	private ActionPath_Element m_ActionPath;
	/**
	 * Set the value of property 'ActionPath'.
	**/

	public void setActionPath(ActionPath_Element ActionPath)
	{
		m_ActionPath = ActionPath;
	}

	/**
	 * Get the value of property 'ActionPath'. 
	 * 
	 * @return should not be null unless it was not filled 
	 * during XML import or by constructing with the TEST constructor.
	**/

	public ActionPath_Element getActionPath()
	{
		return m_ActionPath;
	}

	/**
	 * Add and return value of property 'ActionPath'.
	 * 
	 * @return only null if couldnt add object'ActionPath'.
	**/

	public ActionPath_Element addActionPath()
	{
		// Creates and attaches an empty child only when none exists. An existing child is returned
		// unchanged, so repeated calls return the same instance.
		if (getActionPath() == null)
		{
			setActionPath(new ActionPath_Element());

		}
		return m_ActionPath;
	}

	/**
	 * Set the value of attribute 'id' inside property 'ActionPath'.
	 * 
	 * @param Id - int value of Id to set
	**/

	public void setActionPathId(int Id)
	{
		// Goes through addActionPathCore, so this creates ActionPath and its Core if they are
		// missing.
		addActionPathCore().setId(Id);
	}

	/**
	 * Get the value of attribute 'id'. 
	**/

	public int getActionPathId()
	{
		// Even this getter creates ActionPath and Core when they are absent. After calling it, the
		// element serializes an ActionPath child.
		return addActionPathCore().getId();
	}

	/**
	 * Set the value of attribute 'name' inside property 'ActionPath'.
	 * 
	 * @param Name - String value of Name to set
	**/

	public void setActionPathName(String Name)
	{
		addActionPathCore().setName(Name);
	}

	/**
	 * Get the value of attribute 'name'. 
	**/

	public String getActionPathName()
	{
		return addActionPathCore().getName();
	}

	/**
	 * Set the value of attribute 'type' inside property 'ActionPath'.
	 * 
	 * @param Type - int value of Type to set
	 * Get the value of attribute 'type'. 
	**/

	public void setActionPathType(int Type)
	{
		addActionPathCore().setType(Type);
	}

	public int getActionPathType()
	{
		return addActionPathCore().getType();
	}

	/**
	 * Set the value of attribute 'parentId' inside property 'ActionPath'.
	 * 
	 * @param ParentIndex - int value of ParentIndex to set
	**/

	public void setActionPathParentIndex(int ParentIndex)
	{
		addActionPathCore().setParentIndex(ParentIndex);
	}

	/**
	 * Get the value of attribute 'parentId'. 
	**/

	public int getActionPathParentIndex()
	{
		return addActionPathCore().getParentIndex();
	}

	/**
	 * Set the value of attribute 'guid' inside property 'ActionPath'.
	 * 
	 * @param Guid - String value of Guid to set
	**/

	public void setActionPathGuid(String Guid)
	{
		addActionPathCore().setGuid(Guid);
	}

	/**
	 * Get the value of attribute 'guid'. 
	**/

	public String getActionPathGuid()
	{
		return addActionPathCore().getGuid();
	}

	/**
	 * Set the value of attribute 'parentGuid' inside property 'ActionPath'.
	 * 
	 * @param ParentGuid - String value of ParentGuid to set
	 * Get the value of attribute 'parentGuid'. 
	**/

	public void setActionPathParentGuid(String ParentGuid)
	{
		addActionPathCore().setParentGuid(ParentGuid);
	}

	public String getActionPathParentGuid()
	{
		return addActionPathCore().getParentGuid();
	}

	/**
	 * Set the value of attribute 'visibility' inside property 'ActionPath'.
	 * 
	 * @param Visibility - int value of Visibility to set
	 * Get the value of attribute 'visibility'. 
	**/

	public void setActionPathVisibility(int Visibility)
	{
		addActionPathCore().setVisibility(Visibility);
	}

	public int getActionPathVisibility()
	{
		return addActionPathCore().getVisibility();
	}

	/**
	 * Set the value of property 'Core' inside property 'ActionPath'.
	**/

	public void setActionPathCore(Core_Element Core)
	{
		// Creates ActionPath if it is missing before setting Core. Passing null still leaves an
		// ActionPath child in place.
		addActionPath().setCore(Core);
	}

	/**
	 * Get the value of property 'Core' inside property 'ActionPath'. 
	 * 
	 * @return may be null if it was not filled during XML import 
	 * or by constructing with the TEST constructor.
	**/

	public Core_Element getActionPathCore()
	{
		// Unlike the get...Id/Name accessors, this read has no side effect and returns null when
		// ActionPath is absent.
		ActionPath_Element ActionPath = getActionPath();
		return (ActionPath != null) ? ActionPath.getCore() : null;
	}

	/**
	 * Add and return value of property 'Core' inside property 'ActionPath'. 
	 * 
	 * @return should not be null unless it couldnt be added
	**/

	public Core_Element addActionPathCore()
	{
		// Creates ActionPath when needed and then creates or returns its Core.
		return addActionPath().addCore();
	}
	private ActionScreen_Element m_ActionScreen;
	/**
	 * Set the value of property 'ActionScreen'.
	**/

	public void setActionScreen(ActionScreen_Element ActionScreen)
	{
		m_ActionScreen = ActionScreen;
	}

	/**
	 * Get the value of property 'ActionScreen'. 
	 * 
	 * @return should not be null unless it was not filled 
	 * during XML import or by constructing with the TEST constructor.
	**/

	public ActionScreen_Element getActionScreen()
	{
		return m_ActionScreen;
	}

	/**
	 * Add and return value of property 'ActionScreen'.
	 * 
	 * @return only null if couldnt add object'ActionScreen'.
	**/

	public ActionScreen_Element addActionScreen()
	{
		// Lazily creates ActionScreen, following the same rules as addActionPath.
		if (getActionScreen() == null)
		{
			setActionScreen(new ActionScreen_Element());

		}
		return m_ActionScreen;
	}

	/**
	 * Set the value of attribute 'id' inside property 'ActionScreen'.
	 * 
	 * @param Id - int value of Id to set
	**/

	public void setActionScreenId(int Id)
	{
		addActionScreenCore().setId(Id);
	}

	/**
	 * Get the value of attribute 'id'. 
	**/

	public int getActionScreenId()
	{
		// This read creates ActionScreen and its Core when they are absent, which changes the
		// serialized output.
		return addActionScreenCore().getId();
	}

	/**
	 * Set the value of attribute 'name' inside property 'ActionScreen'.
	 * 
	 * @param Name - String value of Name to set
	**/

	public void setActionScreenName(String Name)
	{
		addActionScreenCore().setName(Name);
	}

	/**
	 * Get the value of attribute 'name'. 
	**/

	public String getActionScreenName()
	{
		return addActionScreenCore().getName();
	}

	/**
	 * Set the value of attribute 'type' inside property 'ActionScreen'.
	 * 
	 * @param Type - int value of Type to set
	 * Get the value of attribute 'type'. 
	**/

	public void setActionScreenType(int Type)
	{
		addActionScreenCore().setType(Type);
	}

	public int getActionScreenType()
	{
		return addActionScreenCore().getType();
	}

	/**
	 * Set the value of attribute 'parentId' inside property 'ActionScreen'.
	 * 
	 * @param ParentIndex - int value of ParentIndex to set
	**/

	public void setActionScreenParentIndex(int ParentIndex)
	{
		addActionScreenCore().setParentIndex(ParentIndex);
	}

	/**
	 * Get the value of attribute 'parentId'. 
	**/

	public int getActionScreenParentIndex()
	{
		return addActionScreenCore().getParentIndex();
	}

	/**
	 * Set the value of attribute 'guid' inside property 'ActionScreen'.
	 * 
	 * @param Guid - String value of Guid to set
	**/

	public void setActionScreenGuid(String Guid)
	{
		addActionScreenCore().setGuid(Guid);
	}

	/**
	 * Get the value of attribute 'guid'. 
	**/

	public String getActionScreenGuid()
	{
		return addActionScreenCore().getGuid();
	}

	/**
	 * Set the value of attribute 'parentGuid' inside property 'ActionScreen'.
	 * 
	 * @param ParentGuid - String value of ParentGuid to set
	 * Get the value of attribute 'parentGuid'. 
	**/

	public void setActionScreenParentGuid(String ParentGuid)
	{
		addActionScreenCore().setParentGuid(ParentGuid);
	}

	public String getActionScreenParentGuid()
	{
		return addActionScreenCore().getParentGuid();
	}

	/**
	 * Set the value of attribute 'visibility' inside property 'ActionScreen'.
	 * 
	 * @param Visibility - int value of Visibility to set
	 * Get the value of attribute 'visibility'. 
	**/

	public void setActionScreenVisibility(int Visibility)
	{
		addActionScreenCore().setVisibility(Visibility);
	}

	public int getActionScreenVisibility()
	{
		return addActionScreenCore().getVisibility();
	}

	/**
	 * Set the value of property 'Core' inside property 'ActionScreen'.
	**/

	public void setActionScreenCore(Core_Element Core)
	{
		// Creates ActionScreen if it is missing, even when Core is null.
		addActionScreen().setCore(Core);
	}

	/**
	 * Get the value of property 'Core' inside property 'ActionScreen'. 
	 * 
	 * @return may be null if it was not filled during XML import 
	 * or by constructing with the TEST constructor.
	**/

	public Core_Element getActionScreenCore()
	{
		// Has no side effect. Returns null when ActionScreen is absent.
		ActionScreen_Element ActionScreen = getActionScreen();
		return (ActionScreen != null) ? ActionScreen.getCore() : null;
	}

	/**
	 * Add and return value of property 'Core' inside property 'ActionScreen'. 
	 * 
	 * @return should not be null unless it couldnt be added
	**/

	public Core_Element addActionScreenCore()
	{
		return addActionScreen().addCore();
	}
	private SetVariables_Element m_SetVariables;
	/**
	 * Set the value of property 'SetVariables'.
	**/

	public void setSetVariables(SetVariables_Element SetVariables)
	{
		m_SetVariables = SetVariables;
	}

	/**
	 * Get the value of property 'SetVariables'. 
	 * 
	 * @return should not be null unless it was not filled 
	 * during XML import or by constructing with the TEST constructor.
	**/

	public SetVariables_Element getSetVariables()
	{
		return m_SetVariables;
	}

	/**
	 * Add and return value of property 'SetVariables'.
	 * 
	 * @return only null if couldnt add object'SetVariables'.
	**/

	public SetVariables_Element addSetVariables()
	{
		// Lazily creates SetVariables. The index and insert setters below rely on this so they
		// always have a container.
		if (getSetVariables() == null)
		{
			setSetVariables(new SetVariables_Element());

		}
		return m_SetVariables;
	}

	/**
	 * Get property element of type 'SetVariable_Element' at specified key. This property
	* needs to be contained in the composite property 'SetVariables'
	* @return Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByName(String key)
	{
		// Read-only accessors in this group never create SetVariables. When it is absent they
		// return null, -1, 0 or an empty enumeration.
		SetVariables_Element SetVariables_inst = getSetVariables();
		return (SetVariables_inst != null) ? SetVariables_inst.getSetVariableByName(key) : null;
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key. This property
	* needs to be contained in the composite property 'SetVariables'
	* @return Index of Element with given key. May be -1 if not found.
	**/

	public int getIndexOfSetVariableByName(String key)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		return (SetVariables_inst != null) ? SetVariables_inst.getIndexOfSetVariableByName(key) : -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' at specified key. This property
	* needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByName(String key)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		if (SetVariables_inst != null)
		{
			SetVariables_inst.removeSetVariableByName(key);
		}
	}

	/**
	 * Get property element of type 'SetVariable_Element' at specified key. This property
	* needs to be contained in the composite property 'SetVariables'
	* @return Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByNameIgnoreCase(String key)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		return (SetVariables_inst != null) ? SetVariables_inst.getSetVariableByNameIgnoreCase(key) : null;
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key. This property
	* needs to be contained in the composite property 'SetVariables'
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfSetVariableByNameIgnoreCase(String key)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		return (SetVariables_inst != null) ? SetVariables_inst.getIndexOfSetVariableByNameIgnoreCase(key) : -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' at specified key. This property
	* needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByNameIgnoreCase(String key)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		if (SetVariables_inst != null)
		{
			SetVariables_inst.removeSetVariableByNameIgnoreCase(key);
		}
	}

	/**
	 * Enumerate property of type 'SetVariable_Element' repetitively contained in the 
	* composite property 'SetVariables'
	* @return possibly empty enumeration, never null
	**/

	public Enumeration getSetVariable_List()
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		// The list is never null. A fresh empty enumeration stands in for a missing container.
		return (SetVariables_inst != null) ? SetVariables_inst.getSetVariable_List() : new Vector().elements();
	}

	/**
	 * Retrieve property element  of type 'SetVariable_Element' at specified index. This property
	* needs to be contained in the composite property 'SetVariables'
	* @return Element at given index. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableAt(int index)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		return (SetVariables_inst != null) ? SetVariables_inst.getSetVariableAt(index) : null;
	}

	public void removeSetVariableAt(int index)
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		if (SetVariables_inst != null)
		{
			SetVariables_inst.removeSetVariableAt(index);
		}
	}

	public void removeAllSetVariable()
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		if (SetVariables_inst != null)
		{
			SetVariables_inst.removeAllSetVariable();
		}
	}

	/**
	 * Set property element  of type 'SetVariable_Element' at specified index. This property
	* needs to be contained in the composite property 'SetVariables'
	
	**/

	public void setSetVariableAt(int index, SetVariable_Element SetVariable)
	{
		// Creates SetVariables if it is missing before delegating, so the index rules are those of
		// the container.
		addSetVariables().setSetVariableAt(index, SetVariable);
	}

	/**
	 * Insert property element at specified index of type 'SetVariable_Element' contained in the 
	* composite property 'SetVariables'
	
	**/

	public void insertSetVariableAt(int index, SetVariable_Element SetVariable)
	{
		addSetVariables().insertSetVariableAt(index, SetVariable);
	}

	/**
	 * Append an element of type 'SetVariable_Element' to repetitively available composite property 'SetVariables'
	
	@return index in list of all elements of this type the new element was added at, -1 means 'failed to add element'
	**/

	public int addSetVariable(SetVariable_Element SetVariable)
	{
		return addSetVariables().addSetVariable(SetVariable);
	}

	/**
	 * Get number of properties of type 'SetVariable_Element' contained in composite property 'SetVariables'
	
	@return number of total elements in container of repetitively available properties
	**/

	public int getSetVariableCount()
	{
		SetVariables_Element SetVariables_inst = getSetVariables();
		return (SetVariables_inst != null) ? SetVariables_inst.getSetVariableCount() : 0;
	}

	/**
	 * Get property element of type 'SetVariable_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'SetVariables'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByFieldInstanceId(int key)
	{
		// This is a linear search by value. When ids repeat, the first match in list order wins.
		int idx = getIndexOfSetVariableByFieldInstanceId(key);
		if (idx >= 0)
		{
			return getSetVariableAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfSetVariableByFieldInstanceId(int key)
	{
		// Starts at -1 and increments before the comparison, so the first element has index 0. An
		// empty or absent list returns -1.
		int idx = -1;
		Enumeration list = getSetVariable_List();
		while (list.hasMoreElements())
		{
			idx++;
			SetVariable_Element SetVariable_inst = (SetVariable_Element) list.nextElement();
			if (SetVariable_inst.getFieldInstanceId() == key)
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByFieldInstanceId(int key)
	{
		// Removes only the first matching element. Duplicates later in the list remain.
		int idx = getIndexOfSetVariableByFieldInstanceId(key);
		if (idx >= 0)
		{
			removeSetVariableAt(idx);
		}
	}
	/**
	 * Get property element of type 'SetVariable_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'SetVariables'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByFieldInstanceName(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceName(key);
		if (idx >= 0)
		{
			return getSetVariableAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfSetVariableByFieldInstanceName(String key)
	{
		// This is a linear scan that compares each element's FieldInstanceName to the key with
		// equals. The first match wins, and -1 means no match.
		int idx = -1;
		Enumeration list = getSetVariable_List();
		while (list.hasMoreElements())
		{
			idx++;
			SetVariable_Element SetVariable_inst = (SetVariable_Element) list.nextElement();
			if (SetVariable_inst.getFieldInstanceName().equals(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByFieldInstanceName(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceName(key);
		if (idx >= 0)
		{
			removeSetVariableAt(idx);
		}
	}
	/**
	 * Get property element of type 'SetVariable_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'SetVariables'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByFieldInstanceNameIgnoreCase(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceNameIgnoreCase(key);
		if (idx >= 0)
		{
			return getSetVariableAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfSetVariableByFieldInstanceNameIgnoreCase(String key)
	{
		// This is the same scan using equalsIgnoreCase, so "Abc" matches "ABC".
		int idx = -1;
		Enumeration list = getSetVariable_List();
		while (list.hasMoreElements())
		{
			idx++;
			SetVariable_Element SetVariable_inst = (SetVariable_Element) list.nextElement();
			if (SetVariable_inst.getFieldInstanceName().equalsIgnoreCase(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByFieldInstanceNameIgnoreCase(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceNameIgnoreCase(key);
		if (idx >= 0)
		{
			removeSetVariableAt(idx);
		}
	}
	/**
	 * Get property element of type 'SetVariable_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'SetVariables'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByFieldInstanceGuid(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceGuid(key);
		if (idx >= 0)
		{
			return getSetVariableAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfSetVariableByFieldInstanceGuid(String key)
	{
		// This is a linear scan on FieldInstanceGuid with exact equals. The first match wins.
		int idx = -1;
		Enumeration list = getSetVariable_List();
		while (list.hasMoreElements())
		{
			idx++;
			SetVariable_Element SetVariable_inst = (SetVariable_Element) list.nextElement();
			if (SetVariable_inst.getFieldInstanceGuid().equals(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByFieldInstanceGuid(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceGuid(key);
		if (idx >= 0)
		{
			removeSetVariableAt(idx);
		}
	}
	/**
	 * Get property element of type 'SetVariable_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'SetVariables'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public SetVariable_Element getSetVariableByFieldInstanceGuidIgnoreCase(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceGuidIgnoreCase(key);
		if (idx >= 0)
		{
			return getSetVariableAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'SetVariable_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfSetVariableByFieldInstanceGuidIgnoreCase(String key)
	{
		// This is a GUID scan using equalsIgnoreCase, so upper- and lower-case hex forms of the
		// same GUID match.
		int idx = -1;
		Enumeration list = getSetVariable_List();
		while (list.hasMoreElements())
		{
			idx++;
			SetVariable_Element SetVariable_inst = (SetVariable_Element) list.nextElement();
			if (SetVariable_inst.getFieldInstanceGuid().equalsIgnoreCase(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'SetVariable_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'SetVariables'.
	**/

	public void removeSetVariableByFieldInstanceGuidIgnoreCase(String key)
	{
		int idx = getIndexOfSetVariableByFieldInstanceGuidIgnoreCase(key);
		if (idx >= 0)
		{
			removeSetVariableAt(idx);
		}
	}

	private CollectAppfields_Element m_CollectAppfields;
	/**
	 * Set the value of property 'CollectAppfields'.
	**/

	public void setCollectAppfields(CollectAppfields_Element CollectAppfields)
	{
		m_CollectAppfields = CollectAppfields;
	}

	/**
	 * Get the value of property 'CollectAppfields'. 
	 * 
	 * @return should not be null unless it was not filled 
	 * during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfields_Element getCollectAppfields()
	{
		return m_CollectAppfields;
	}

	/**
	 * Add and return value of property 'CollectAppfields'.
	 * 
	 * @return only null if couldnt add object'CollectAppfields'.
	**/

	public CollectAppfields_Element addCollectAppfields()
	{
		// Lazily creates CollectAppfields for the index, insert and append methods below.
		if (getCollectAppfields() == null)
		{
			setCollectAppfields(new CollectAppfields_Element());

		}
		return m_CollectAppfields;
	}

	/**
	 * Enumerate property of type 'CollectAppfield_Element' repetitively contained in the 
	* composite property 'CollectAppfields'
	* @return possibly empty enumeration, never null
	**/

	public Enumeration getCollectAppfield_List()
	{
		CollectAppfields_Element CollectAppfields_inst = getCollectAppfields();
		// The list is never null. It is empty when CollectAppfields is absent.
		return (CollectAppfields_inst != null) ? CollectAppfields_inst.getCollectAppfield_List() : new Vector().elements();
	}

	/**
	 * Retrieve property element  of type 'CollectAppfield_Element' at specified index. This property
	* needs to be contained in the composite property 'CollectAppfields'
	* @return Element at given index. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfield_Element getCollectAppfieldAt(int index)
	{
		CollectAppfields_Element CollectAppfields_inst = getCollectAppfields();
		return (CollectAppfields_inst != null) ? CollectAppfields_inst.getCollectAppfieldAt(index) : null;
	}

	public void removeCollectAppfieldAt(int index)
	{
		CollectAppfields_Element CollectAppfields_inst = getCollectAppfields();
		if (CollectAppfields_inst != null)
		{
			CollectAppfields_inst.removeCollectAppfieldAt(index);
		}
	}

	public void removeAllCollectAppfield()
	{
		CollectAppfields_Element CollectAppfields_inst = getCollectAppfields();
		if (CollectAppfields_inst != null)
		{
			CollectAppfields_inst.removeAllCollectAppfield();
		}
	}

	/**
	 * Set property element  of type 'CollectAppfield_Element' at specified index. This property
	* needs to be contained in the composite property 'CollectAppfields'
	
	**/

	public void setCollectAppfieldAt(int index, CollectAppfield_Element CollectAppfield)
	{
		// Creates CollectAppfields if it is missing before delegating the indexed set.
		addCollectAppfields().setCollectAppfieldAt(index, CollectAppfield);
	}

	/**
	 * Insert property element at specified index of type 'CollectAppfield_Element' contained in the 
	* composite property 'CollectAppfields'
	
	**/

	public void insertCollectAppfieldAt(int index, CollectAppfield_Element CollectAppfield)
	{
		addCollectAppfields().insertCollectAppfieldAt(index, CollectAppfield);
	}

	/**
	 * Append an element of type 'CollectAppfield_Element' to repetitively available composite property 'CollectAppfields'
	
	@return index in list of all elements of this type the new element was added at, -1 means 'failed to add element'
	**/

	public int addCollectAppfield(CollectAppfield_Element CollectAppfield)
	{
		return addCollectAppfields().addCollectAppfield(CollectAppfield);
	}

	/**
	 * Get number of properties of type 'CollectAppfield_Element' contained in composite property 'CollectAppfields'
	
	@return number of total elements in container of repetitively available properties
	**/

	public int getCollectAppfieldCount()
	{
		CollectAppfields_Element CollectAppfields_inst = getCollectAppfields();
		return (CollectAppfields_inst != null) ? CollectAppfields_inst.getCollectAppfieldCount() : 0;
	}

	/**
	 * Get property element of type 'CollectAppfield_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'CollectAppfields'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfield_Element getCollectAppfieldById(int key)
	{
		int idx = getIndexOfCollectAppfieldById(key);
		if (idx >= 0)
		{
			return getCollectAppfieldAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'CollectAppfield_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfCollectAppfieldById(int key)
	{
		// This is a linear search on Id. The first match wins, and -1 is returned when the list is
		// empty or absent.
		int idx = -1;
		Enumeration list = getCollectAppfield_List();
		while (list.hasMoreElements())
		{
			idx++;
			CollectAppfield_Element CollectAppfield_inst = (CollectAppfield_Element) list.nextElement();
			if (CollectAppfield_inst.getId() == key)
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'CollectAppfield_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	**/

	public void removeCollectAppfieldById(int key)
	{
		// Removes only the first element whose Id matches.
		int idx = getIndexOfCollectAppfieldById(key);
		if (idx >= 0)
		{
			removeCollectAppfieldAt(idx);
		}
	}
	/**
	 * Get property element of type 'CollectAppfield_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'CollectAppfields'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfield_Element getCollectAppfieldByName(String key)
	{
		int idx = getIndexOfCollectAppfieldByName(key);
		if (idx >= 0)
		{
			return getCollectAppfieldAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'CollectAppfield_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfCollectAppfieldByName(String key)
	{
		// This is an exact Name comparison. The first match wins.
		int idx = -1;
		Enumeration list = getCollectAppfield_List();
		while (list.hasMoreElements())
		{
			idx++;
			CollectAppfield_Element CollectAppfield_inst = (CollectAppfield_Element) list.nextElement();
			if (CollectAppfield_inst.getName().equals(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'CollectAppfield_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	**/

	public void removeCollectAppfieldByName(String key)
	{
		int idx = getIndexOfCollectAppfieldByName(key);
		if (idx >= 0)
		{
			removeCollectAppfieldAt(idx);
		}
	}
	/**
	 * Get property element of type 'CollectAppfield_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'CollectAppfields'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfield_Element getCollectAppfieldByNameIgnoreCase(String key)
	{
		int idx = getIndexOfCollectAppfieldByNameIgnoreCase(key);
		if (idx >= 0)
		{
			return getCollectAppfieldAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'CollectAppfield_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfCollectAppfieldByNameIgnoreCase(String key)
	{
		// This is a case-insensitive Name comparison. The first match wins.
		int idx = -1;
		Enumeration list = getCollectAppfield_List();
		while (list.hasMoreElements())
		{
			idx++;
			CollectAppfield_Element CollectAppfield_inst = (CollectAppfield_Element) list.nextElement();
			if (CollectAppfield_inst.getName().equalsIgnoreCase(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'CollectAppfield_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	**/

	public void removeCollectAppfieldByNameIgnoreCase(String key)
	{
		int idx = getIndexOfCollectAppfieldByNameIgnoreCase(key);
		if (idx >= 0)
		{
			removeCollectAppfieldAt(idx);
		}
	}
	/**
	 * Get property element of type 'CollectAppfield_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'CollectAppfields'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfield_Element getCollectAppfieldByGuid(String key)
	{
		int idx = getIndexOfCollectAppfieldByGuid(key);
		if (idx >= 0)
		{
			return getCollectAppfieldAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'CollectAppfield_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfCollectAppfieldByGuid(String key)
	{
		// This is an exact Guid comparison. The first match wins.
		int idx = -1;
		Enumeration list = getCollectAppfield_List();
		while (list.hasMoreElements())
		{
			idx++;
			CollectAppfield_Element CollectAppfield_inst = (CollectAppfield_Element) list.nextElement();
			if (CollectAppfield_inst.getGuid().equals(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'CollectAppfield_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	**/

	public void removeCollectAppfieldByGuid(String key)
	{
		int idx = getIndexOfCollectAppfieldByGuid(key);
		if (idx >= 0)
		{
			removeCollectAppfieldAt(idx);
		}
	}
	/**
	 * Get property element of type 'CollectAppfield_Element' at specified key.
	* 
	* @return This property needs to be contained in the composite property 'CollectAppfields'.
	* Element with given key. May be null if it was not filled
	* during XML import or by constructing with the TEST constructor.
	**/

	public CollectAppfield_Element getCollectAppfieldByGuidIgnoreCase(String key)
	{
		int idx = getIndexOfCollectAppfieldByGuidIgnoreCase(key);
		if (idx >= 0)
		{
			return getCollectAppfieldAt(idx);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Get index of property element of type 'CollectAppfield_Element' at specified key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	* @return Index of Element with given key. May be -1 if not found
	* during XML import or by constructing with the TEST constructor.
	**/

	public int getIndexOfCollectAppfieldByGuidIgnoreCase(String key)
	{
		// This is a case-insensitive Guid comparison. The first match wins.
		int idx = -1;
		Enumeration list = getCollectAppfield_List();
		while (list.hasMoreElements())
		{
			idx++;
			CollectAppfield_Element CollectAppfield_inst = (CollectAppfield_Element) list.nextElement();
			if (CollectAppfield_inst.getGuid().equalsIgnoreCase(key))
			{
				return idx;
			}
		}
		return -1;
	}

	/**
	 * Remove property element of type 'CollectAppfield_Element' from particular key.
	* 
	* This property needs to be contained in the composite property 'CollectAppfields'.
	**/

	public void removeCollectAppfieldByGuidIgnoreCase(String key)
	{
		int idx = getIndexOfCollectAppfieldByGuidIgnoreCase(key);
		if (idx >= 0)
		{
			removeCollectAppfieldAt(idx);
		}
	}

	private ActionError_Element m_ActionError;
	/**
	 * Set the value of property 'ActionError'.
	**/

	public void setActionError(ActionError_Element ActionError)
	{
		m_ActionError = ActionError;
	}

	/**
	 * Get the value of property 'ActionError'. 
	 * 
	 * @return should not be null unless it was not filled 
	 * during XML import or by constructing with the TEST constructor.
	**/

	public ActionError_Element getActionError()
	{
		return m_ActionError;
	}

	/**
	 * Add and return value of property 'ActionError'.
	 * 
	 * @return only null if couldnt add object'ActionError'.
	**/

	public ActionError_Element addActionError()
	{
		// Lazily creates ActionError, following the same rules as the other add methods.
		if (getActionError() == null)
		{
			setActionError(new ActionError_Element());

		}
		return m_ActionError;
	}

	/**
	 * Set the value of attribute 'message' inside property 'ActionError'.
	 * 
	 * @param Message - String value of Message to set
	 * Get the value of attribute 'message'. 
	**/

	public void setActionErrorMessage(String Message)
	{
		addActionError().setMessage(Message);
	}

	public String getActionErrorMessage()
	{
		// This read creates ActionError when it is absent, so the element afterwards serializes an
		// ActionError child.
		return addActionError().getMessage();
	}

	/**
	 * Set the value of attribute 'type' inside property 'ActionError'.
	 * 
	 * @param Type - int value of Type to set
	 * Get the value of attribute 'type'. 
	**/

	public void setActionErrorType(int Type)
	{
		addActionError().setType(Type);
	}

	public int getActionErrorType()
	{
		return addActionError().getType();
	}

	/**
	 * Set the value of attribute 'fieldindex' inside property 'ActionError'.
	 * 
	 * @param FieldIndex - String value of FieldIndex to set
	 * Get the value of attribute 'fieldindex'. 
	**/

	public void setActionErrorFieldInstanceFieldIndex(String FieldIndex)
	{
		addActionErrorFieldInstance().setFieldIndex(FieldIndex);
	}

	public String getActionErrorFieldInstanceFieldIndex()
	{
		// Creates ActionError and its FieldInstance when they are missing.
		return addActionErrorFieldInstance().getFieldIndex();
	}

	/**
	 * Set the value of property 'FieldInstance' inside property 'ActionError'.
	**/

	public void setActionErrorFieldInstance(FieldInstance_Element FieldInstance)
	{
		// Creates ActionError if it is missing, even when FieldInstance is null.
		addActionError().setFieldInstance(FieldInstance);
	}

	/**
	 * Get the value of property 'FieldInstance' inside property 'ActionError'. 
	 * 
	 * @return may be null if it was not filled during XML import 
	 * or by constructing with the TEST constructor.
	**/

	public FieldInstance_Element getActionErrorFieldInstance()
	{
		// Has no side effect. Returns null when ActionError is absent.
		ActionError_Element ActionError = getActionError();
		return (ActionError != null) ? ActionError.getFieldInstance() : null;
	}

	/**
	 * Add and return value of property 'FieldInstance' inside property 'ActionError'. 
	 * 
	 * @return should not be null unless it couldnt be added
	**/

	public FieldInstance_Element addActionErrorFieldInstance()
	{
		// Creates ActionError and then creates or returns its FieldInstance.
		return addActionError().addFieldInstance();
	}

	/**
	 * Set the value of attribute 'id' inside property 'ActionError'.
	 * 
	 * @param Id - int value of Id to set
	**/

	public void setActionErrorFieldInstanceId(int Id)
	{
		addActionErrorFieldInstanceCore().setId(Id);
	}

	/**
	 * Get the value of attribute 'id'. 
	**/

	public int getActionErrorFieldInstanceId()
	{
		// Creates the whole chain ActionError, FieldInstance and Core when any part is missing.
		return addActionErrorFieldInstanceCore().getId();
	}

	/**
	 * Set the value of attribute 'name' inside property 'ActionError'.
	 * 
	 * @param Name - String value of Name to set
	**/

	public void setActionErrorFieldInstanceName(String Name)
	{
		addActionErrorFieldInstanceCore().setName(Name);
	}

	/**
	 * Get the value of attribute 'name'. 
	**/

	public String getActionErrorFieldInstanceName()
	{
		return addActionErrorFieldInstanceCore().getName();
	}

	/**
	 * Set the value of attribute 'type' inside property 'ActionError'.
	 * 
	 * @param Type - int value of Type to set
	 * Get the value of attribute 'type'. 
	**/

	public void setActionErrorFieldInstanceType(int Type)
	{
		addActionErrorFieldInstanceCore().setType(Type);
	}

	public int getActionErrorFieldInstanceType()
	{
		return addActionErrorFieldInstanceCore().getType();
	}

	/**
	 * Set the value of attribute 'parentId' inside property 'ActionError'.
	 * 
	 * @param ParentIndex - int value of ParentIndex to set
	**/

	public void setActionErrorFieldInstanceParentIndex(int ParentIndex)
	{
		addActionErrorFieldInstanceCore().setParentIndex(ParentIndex);
	}

	/**
	 * Get the value of attribute 'parentId'. 
	**/

	public int getActionErrorFieldInstanceParentIndex()
	{
		return addActionErrorFieldInstanceCore().getParentIndex();
	}

	/**
	 * Set the value of attribute 'guid' inside property 'ActionError'.
	 * 
	 * @param Guid - String value of Guid to set
	**/

	public void setActionErrorFieldInstanceGuid(String Guid)
	{
		addActionErrorFieldInstanceCore().setGuid(Guid);
	}

	/**
	 * Get the value of attribute 'guid'. 
	**/

	public String getActionErrorFieldInstanceGuid()
	{
		return addActionErrorFieldInstanceCore().getGuid();
	}

	/**
	 * Set the value of attribute 'parentGuid' inside property 'ActionError'.
	 * 
	 * @param ParentGuid - String value of ParentGuid to set
	 * Get the value of attribute 'parentGuid'. 
	**/

	public void setActionErrorFieldInstanceParentGuid(String ParentGuid)
	{
		addActionErrorFieldInstanceCore().setParentGuid(ParentGuid);
	}

	public String getActionErrorFieldInstanceParentGuid()
	{
		return addActionErrorFieldInstanceCore().getParentGuid();
	}

	/**
	 * Set the value of attribute 'visibility' inside property 'ActionError'.
	 * 
	 * @param Visibility - int value of Visibility to set
	 * Get the value of attribute 'visibility'. 
	**/

	public void setActionErrorFieldInstanceVisibility(int Visibility)
	{
		addActionErrorFieldInstanceCore().setVisibility(Visibility);
	}

	public int getActionErrorFieldInstanceVisibility()
	{
		return addActionErrorFieldInstanceCore().getVisibility();
	}

	/**
	 * Set the value of property 'Core' inside property 'ActionError'.
	**/

	public void setActionErrorFieldInstanceCore(Core_Element Core)
	{
		// Creates ActionError and FieldInstance if they are missing before setting Core.
		addActionErrorFieldInstance().setCore(Core);
	}

	/**
	 * Get the value of property 'Core' inside property 'ActionError'. 
	 * 
	 * @return may be null if it was not filled during XML import 
	 * or by constructing with the TEST constructor.
	**/

	public Core_Element getActionErrorFieldInstanceCore()
	{
		// Has no side effect. Returns null if either ActionError or FieldInstance is absent.
		FieldInstance_Element FieldInstance = getActionErrorFieldInstance();
		return (FieldInstance != null) ? FieldInstance.getCore() : null;
	}

	/**
	 * Add and return value of property 'Core' inside property 'ActionError'. 
	 * 
	 * @return should not be null unless it couldnt be added
	**/

	public Core_Element addActionErrorFieldInstanceCore()
	{
		// Builds the three-level chain on demand. Every get/set FieldInstance attribute accessor
		// above goes through it.
		return addActionErrorFieldInstance().addCore();
	}

	/**
	 * The element name is the fixed class-level string "ConditionAction", not the Java class name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	/**
	 * Returns the shared static list of child getters filled in by the static initializer, so
	 * every instance enumerates the same methods.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return (m_contentGetMethods).elements();
	}
	/**
	 * Registers the child getters in the same order in which writeObjectData writes the children:
	 * ActionPath, ActionScreen, SetVariables, CollectAppfields, ActionError. Keep both lists in
	 * step when adding or reordering a child. A getter whose lookup fails is skipped silently, so
	 * a renamed getter simply drops out of the enumeration.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(
				ConditionAction_Element.class.getMethod("getActionPath"));
		}
		catch (Exception exc_F)
		{
			// Never_here
		}
		try
		{
			m_contentGetMethods.addElement(
				ConditionAction_Element.class.getMethod("getActionScreen"));
		}
		catch (Exception exc_F)
		{
			// Never_here
		}
		try
		{
			m_contentGetMethods.addElement(
				ConditionAction_Element.class.getMethod("getSetVariables"));
		}
		catch (Exception exc_F)
		{
			// Never_here
		}
		try
		{
			m_contentGetMethods.addElement(
				ConditionAction_Element.class.getMethod("getCollectAppfields"));
		}
		catch (Exception exc_F)
		{
			// Never_here
		}
		try
		{
			m_contentGetMethods.addElement(
				ConditionAction_Element.class.getMethod("getActionError"));
		}
		catch (Exception exc_F)
		{
			// Never_here
		}
	}
}
