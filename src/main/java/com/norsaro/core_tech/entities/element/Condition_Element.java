/*
 * Holds one XML-bound condition: an integer Sequence attribute plus two optional child elements, a
 * ConditionAction_Element and a ConditionTest_Element. writeObjectData and readObjectData move
 * these three values to and from the serialization handlers by fixed names. copyInto and clone
 * duplicate them. Most of the remaining methods are flattened accessors that reach several levels
 * into the children. Null-safe getters return null, -1, 0 or an empty enumeration when a level is
 * missing. Setters, and many scalar getters, go through add* methods that create each missing
 * level first. So merely reading a value can grow the tree that is later serialized.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class Condition_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 15L;

	/**
	 * Leaves Sequence at 0 and both children null; clone starts from this state and then fills in
	 * fields.
	 */
	public Condition_Element() {}

	/**
	 * Test-only constructor. It throws IllegalArgumentException unless isTest is true, then
	 * decides each of the three fields with an independent coin flip.
	 */
	public Condition_Element(boolean isTest)
	{

		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		//------- testing--------

		GXRandom randomizer = GXRandom.instance();

		// nextInt(2) + 1 yields 1 or 2, selecting Sequence -1 or -2, the same values as
		// ATT_Sequence_DEFAULT and ATT_Sequence_ANY_CASE. When the outer flip is false, Sequence
		// stays at its initial 0.
		if (randomizer.nextBoolean())
			switch (randomizer.nextInt(2) + 1)
			{

				case 1:
					m_Sequence = -1;
					break;

				case 2:
					m_Sequence = -2;
					break;

			}

		// Children come from their own test constructors, so the random fill continues down the
		// tree.
		if (randomizer.nextBoolean())
			m_ConditionAction = new ConditionAction_Element(true);

		if (randomizer.nextBoolean())
			m_ConditionTest = new ConditionTest_Element(true);
	}

	/**
	 * Overwrites every field of the target with this element's state, deep-copying both children.
	 */
	@Override
	public void copyInto(Object target)
	{

		// Throws ClassCastException if target is not a Condition_Element; nothing is written to
		// the target in that case.
		Condition_Element out = (Condition_Element) target;

		out.setSequence(getSequence());

		// A null child here explicitly clears the target's child, so stale children in the target
		// do not survive the copy.
		if (m_ConditionAction != null)
		{
			out.setConditionAction(m_ConditionAction.clone(true));
		}
		else
		{
			out.setConditionAction(null);
		}

		if (m_ConditionTest != null)
		{
			out.setConditionTest(m_ConditionTest.clone(true));
		}
		else
		{
			out.setConditionTest(null);
		}

	}


	/**
	 * Deep mode clones each non-null child, so the copy can be edited independently. Shallow mode
	 * puts the same child objects into the copy, so edits made through either element's children
	 * show up in both. Sequence is a primitive and is copied by value in both modes.
	 */
	public Condition_Element clone(boolean isDeep)
	{

		Condition_Element out = new Condition_Element();

		out.setSequence(getSequence());

		if (isDeep)
		{
			// When the source child is null, nothing is set, and the fresh copy keeps the null
			// from the default constructor.
			if (m_ConditionAction != null)
				out.setConditionAction(m_ConditionAction.clone(true));
		}
		else
		{
			out.setConditionAction(m_ConditionAction);
		}

		if (isDeep)
		{
			if (m_ConditionTest != null)
				out.setConditionTest(m_ConditionTest.clone(true));
		}
		else
		{
			out.setConditionTest(m_ConditionTest);
		}

		return out;

	}


	/**
	 * Writes Sequence as an attribute and then the two children by name. readObjectData must use
	 * these exact names, "Sequence", "ConditionAction" and "ConditionTest", or the values will not
	 * round-trip.
	 */
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws java.io.IOException
	{

		serializationHandler.writeIntAttribute("Sequence", m_Sequence);

		serializationHandler.writeChildObject("ConditionAction", m_ConditionAction);

		serializationHandler.writeChildObject("ConditionTest", m_ConditionTest);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
			throws java.io.IOException
	{

		// An absent Sequence attribute reads back as 0, matching the field's initial value rather
		// than ATT_Sequence_DEFAULT.
		m_Sequence = deserializationHandler.readIntAttribute("Sequence", 0);

		// The cast assumes the handler returns an object of the class it is given; any other type
		// would throw ClassCastException here.
		m_ConditionAction = (ConditionAction_Element) deserializationHandler.readChildObject("ConditionAction", ConditionAction_Element.class);

		m_ConditionTest = (ConditionTest_Element) deserializationHandler.readChildObject("ConditionTest", ConditionTest_Element.class);
	}

	/**
	 * Renders an indented text tree: the "Condition" header at depth tabs, the Sequence line and
	 * any non-null children one tab deeper. For example, depth 1 with Sequence 0 gives
	 * "\tCondition\n\t\tSequence = 0\n", followed by each child rendered at depth 2.
	 */
	@Override
	public String toString(int depth)
	{

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		
		stringBuf.append("Condition\n");

		// The increment makes the Sequence line and both children share the deeper indent;
		// children add their own nesting beneath it.
		depth++;

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");

		stringBuf.append("Sequence = " + getSequence() + "\n");

		if (getConditionAction() != null)
			stringBuf.append(getConditionAction().toString(depth));

		if (getConditionTest() != null)
			stringBuf.append(getConditionTest().toString(depth));

		return stringBuf.toString();
	}

	/**
	 * XML element name reported for this class through ___get_XmlElementName.
	 */
	private static String m__classname = "Condition";

	@Override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Reflective getters for the child content, built once per class load in the order action then
	 * test, which matches the order writeObjectData writes the children. If a method lookup
	 * throws, the exception is swallowed and that getter is simply absent from the list.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static
	{
		try
		{
			m_contentGetMethods.addElement(Condition_Element.class.getMethod("getConditionAction"));
		}
		catch (Exception e)
		{
		}

		try
		{
			m_contentGetMethods.addElement(Condition_Element.class.getMethod("getConditionTest"));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Returns a new Enumeration over the shared static Vector on each call. Callers iterate the
	 * list but should not expect a per-instance copy.
	 */
	@Override
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}



	public static final int ATT_DEF_VALUES_TABLE_Sequence = 0;

	/**
	 * Special Sequence values; the test constructor assigns exactly these two. The setter does not
	 * check its argument, so any int, including 0, can be stored.
	 */
	public static final int ATT_Sequence_DEFAULT = -1;
	public static final int ATT_Sequence_ANY_CASE = -2;

	private int m_Sequence = 0;

	public int getSequence()
	{
		return m_Sequence;
	}

	public void setSequence(int Sequence)
	{
		m_Sequence = Sequence;
	}

	private ConditionAction_Element m_ConditionAction;

	public void setConditionAction(ConditionAction_Element ConditionAction)
	{
		m_ConditionAction = ConditionAction;
	}

	public ConditionAction_Element getConditionAction()
	{
		return m_ConditionAction;
	}

	/**
	 * Lazily creates the ConditionAction child on first use and returns the existing one
	 * afterwards. Repeated calls therefore share one instance and never replace it.
	 */
	public ConditionAction_Element addConditionAction()
	{
		if (getConditionAction() == null)
			setConditionAction(new ConditionAction_Element());
		return m_ConditionAction;
	}

	/**
	 * Routed through addConditionAction, so setting a field on an element without an action first
	 * creates an empty action to hold it.
	 */
	public void setConditionActionActionType(int ActionType)
	{
		addConditionAction().setActionType(ActionType);
	}

	/**
	 * This getter also goes through addConditionAction. Reading the value on an element with no
	 * action creates and attaches one, and writeObjectData will then emit that new child.
	 */
	public int getConditionActionActionType()
	{
		return addConditionAction().getActionType();
	}

	public void setConditionActionStepName(java.lang.String StepName)
	{
		addConditionAction().setStepName(StepName);
	}

	public java.lang.String getConditionActionStepName()
	{
		return addConditionAction().getStepName();
	}

	public void setConditionActionOutputCollectType(int OutputCollectType)
	{
		addConditionAction().setOutputCollectType(OutputCollectType);
	}

	public int getConditionActionOutputCollectType()
	{
		return addConditionAction().getOutputCollectType();
	}

	public void setConditionActionActionPath(ActionPath_Element ActionPath)
	{
		addConditionAction().setActionPath(ActionPath);
	}

	/**
	 * Unlike the scalar getters, this one does not create anything. It returns null when either
	 * the action or its ActionPath is missing.
	 */
	public ActionPath_Element getConditionActionActionPath()
	{
		ConditionAction_Element ConditionAction = getConditionAction();
		return ConditionAction != null ? ConditionAction.getActionPath() : null;
	}

	/**
	 * Creates the action if needed, then delegates to the action's addActionPath, which is
	 * expected to reuse or create the path in the same way.
	 */
	public ActionPath_Element addConditionActionActionPath()
	{
		return addConditionAction().addActionPath();
	}

	/**
	 * Chains through addConditionActionActionPathCore. On an empty element this creates
	 * ConditionAction, then ActionPath, then Core before setting Id.
	 */
	public void setConditionActionActionPathId(int Id)
	{
		addConditionActionActionPathCore().setId(Id);
	}

	/**
	 * Also creates the full action, path and Core chain if missing, so the returned value comes
	 * from a freshly made Core when nothing existed before.
	 */
	public int getConditionActionActionPathId()
	{
		return addConditionActionActionPathCore().getId();
	}

	public void setConditionActionActionPathName(java.lang.String Name)
	{
		addConditionActionActionPathCore().setName(Name);
	}

	public java.lang.String getConditionActionActionPathName()
	{
		return addConditionActionActionPathCore().getName();
	}

	public void setConditionActionActionPathType(int Type)
	{
		addConditionActionActionPathCore().setType(Type);
	}

	public int getConditionActionActionPathType()
	{
		return addConditionActionActionPathCore().getType();
	}

	public void setConditionActionActionPathParentIndex(int ParentIndex)
	{
		addConditionActionActionPathCore().setParentIndex(ParentIndex);
	}

	public int getConditionActionActionPathParentIndex()
	{
		return addConditionActionActionPathCore().getParentIndex();
	}

	public void setConditionActionActionPathGuid(java.lang.String Guid)
	{
		addConditionActionActionPathCore().setGuid(Guid);
	}

	public java.lang.String getConditionActionActionPathGuid()
	{
		return addConditionActionActionPathCore().getGuid();
	}

	public void setConditionActionActionPathParentGuid(java.lang.String ParentGuid)
	{
		addConditionActionActionPathCore().setParentGuid(ParentGuid);
	}

	public java.lang.String getConditionActionActionPathParentGuid()
	{
		return addConditionActionActionPathCore().getParentGuid();
	}

	public void setConditionActionActionPathVisibility(int Visibility)
	{
		addConditionActionActionPathCore().setVisibility(Visibility);
	}

	public int getConditionActionActionPathVisibility()
	{
		return addConditionActionActionPathCore().getVisibility();
	}

	/**
	 * Replaces the Core of the action path, creating the action and path first if absent; passing
	 * null clears only the Core.
	 */
	public void setConditionActionActionPathCore(Core_Element Core)
	{
		addConditionActionActionPath().setCore(Core);
	}

	/**
	 * Null-safe at both levels: it returns null when the action or path is absent and creates
	 * nothing.
	 */
	public Core_Element getConditionActionActionPathCore()
	{
		ActionPath_Element ActionPath = getConditionActionActionPath();
		return ActionPath != null ? ActionPath.getCore() : null;
	}

	public Core_Element addConditionActionActionPathCore()
	{
		return addConditionActionActionPath().addCore();
	}

	/**
	 * The ActionScreen accessors mirror the ActionPath ones: set/add/scalar methods create missing
	 * levels, get methods return null instead.
	 */
	public void setConditionActionActionScreen(ActionScreen_Element ActionScreen)
	{
		addConditionAction().setActionScreen(ActionScreen);
	}

	public ActionScreen_Element getConditionActionActionScreen()
	{
		ConditionAction_Element ConditionAction = getConditionAction();
		return ConditionAction != null ? ConditionAction.getActionScreen() : null;
	}

	public ActionScreen_Element addConditionActionActionScreen()
	{
		return addConditionAction().addActionScreen();
	}

	/**
	 * Creates ConditionAction, ActionScreen and Core as needed before setting Id, just like the
	 * action-path variant.
	 */
	public void setConditionActionActionScreenId(int Id)
	{
		addConditionActionActionScreenCore().setId(Id);
	}

	public int getConditionActionActionScreenId()
	{
		return addConditionActionActionScreenCore().getId();
	}

	public void setConditionActionActionScreenName(java.lang.String Name)
	{
		addConditionActionActionScreenCore().setName(Name);
	}

	public java.lang.String getConditionActionActionScreenName()
	{
		return addConditionActionActionScreenCore().getName();
	}

	public void setConditionActionActionScreenType(int Type)
	{
		addConditionActionActionScreenCore().setType(Type);
	}

	public int getConditionActionActionScreenType()
	{
		return addConditionActionActionScreenCore().getType();
	}

	public void setConditionActionActionScreenParentIndex(int ParentIndex)
	{
		addConditionActionActionScreenCore().setParentIndex(ParentIndex);
	}

	public int getConditionActionActionScreenParentIndex()
	{
		return addConditionActionActionScreenCore().getParentIndex();
	}

	public void setConditionActionActionScreenGuid(java.lang.String Guid)
	{
		addConditionActionActionScreenCore().setGuid(Guid);
	}

	public java.lang.String getConditionActionActionScreenGuid()
	{
		return addConditionActionActionScreenCore().getGuid();
	}

	public void setConditionActionActionScreenParentGuid(java.lang.String ParentGuid)
	{
		addConditionActionActionScreenCore().setParentGuid(ParentGuid);
	}

	public java.lang.String getConditionActionActionScreenParentGuid()
	{
		return addConditionActionActionScreenCore().getParentGuid();
	}

	public void setConditionActionActionScreenVisibility(int Visibility)
	{
		addConditionActionActionScreenCore().setVisibility(Visibility);
	}

	public int getConditionActionActionScreenVisibility()
	{
		return addConditionActionActionScreenCore().getVisibility();
	}

	public void setConditionActionActionScreenCore(Core_Element Core)
	{
		addConditionActionActionScreen().setCore(Core);
	}

	/**
	 * Returns null without side effects when either the action or its ActionScreen is missing.
	 */
	public Core_Element getConditionActionActionScreenCore()
	{
		ActionScreen_Element ActionScreen = getConditionActionActionScreen();
		return ActionScreen != null ? ActionScreen.getCore() : null;
	}

	public Core_Element addConditionActionActionScreenCore()
	{
		return addConditionActionActionScreen().addCore();
	}

	/**
	 * Installs a SetVariables container on the action, creating the action if there is none.
	 */
	public void setConditionActionSetVariables(SetVariables_Element SetVariables)
	{
		addConditionAction().setSetVariables(SetVariables);
	}

	public SetVariables_Element getConditionActionSetVariables()
	{
		ConditionAction_Element ConditionAction = getConditionAction();
		return ConditionAction != null ? ConditionAction.getSetVariables() : null;
	}

	public SetVariables_Element addConditionActionSetVariables()
	{
		return addConditionAction().addSetVariables();
	}

	/**
	 * Name lookups on set variables delegate to the container and return null when the container
	 * or the action is missing; nothing is created.
	 */
	public SetVariable_Element getConditionActionSetVariableByName(String key)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getSetVariableByName(key) : null;
	}

	/**
	 * Returns -1 when there is no container, the same value the scan-style lookups below use for
	 * "not found".
	 */
	public int getIndexOfConditionActionSetVariableByName(String key)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getIndexOfSetVariableByName(key) : -1;
	}

	/**
	 * No-op when the action or its SetVariables container is missing, so removal never creates
	 * structure.
	 */
	public void removeConditionActionSetVariableByName(String key)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		if (SetVariables != null)
			SetVariables.removeSetVariableByName(key);
	}

	public SetVariable_Element getConditionActionSetVariableByNameIgnoreCase(String key)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getSetVariableByNameIgnoreCase(key) : null;
	}

	public int getIndexOfConditionActionSetVariableByNameIgnoreCase(String key)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getIndexOfSetVariableByNameIgnoreCase(key) : -1;
	}

	public void removeConditionActionSetVariableByNameIgnoreCase(String key)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		if (SetVariables != null)
			SetVariables.removeSetVariableByNameIgnoreCase(key);
	}

	/**
	 * With no container, an empty Enumeration is returned instead of null, so callers can loop
	 * without a null check.
	 */
	public Enumeration getConditionActionSetVariable_List()
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getSetVariable_List() : new Vector().elements();
	}

	/**
	 * Returns null when the container is missing. What happens for an out-of-range index with a
	 * container present depends on SetVariables_Element.
	 */
	public SetVariable_Element getConditionActionSetVariableAt(int index)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getSetVariableAt(index) : null;
	}

	public void removeConditionActionSetVariableAt(int index)
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		if (SetVariables != null)
			SetVariables.removeSetVariableAt(index);
	}

	public void removeAllConditionActionSetVariable()
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		if (SetVariables != null)
			SetVariables.removeAllSetVariable();
	}

	/**
	 * Positional writes go through addConditionActionSetVariables, so they first create the action
	 * and the container when missing.
	 */
	public void setConditionActionSetVariableAt(int index, SetVariable_Element SetVariable)
	{
		addConditionActionSetVariables().setSetVariableAt(index, SetVariable);
	}

	public void insertConditionActionSetVariableAt(int index, SetVariable_Element SetVariable)
	{
		addConditionActionSetVariables().insertSetVariableAt(index, SetVariable);
	}

	/**
	 * Appending creates the container if needed and returns whatever addSetVariable returns.
	 */
	public int addConditionActionSetVariable(SetVariable_Element SetVariable)
	{
		return addConditionActionSetVariables().addSetVariable(SetVariable);
	}

	/**
	 * Counts as 0 when either the action or the container is missing.
	 */
	public int getConditionActionSetVariableCount()
	{
		SetVariables_Element SetVariables = getConditionActionSetVariables();
		return SetVariables != null ? SetVariables.getSetVariableCount() : 0;
	}

	/**
	 * CollectAppfields accessors follow the same split as SetVariables: reads and removals are
	 * null-safe, writes create the missing levels.
	 */
	public void setConditionActionCollectAppfields(CollectAppfields_Element CollectAppfields)
	{
		addConditionAction().setCollectAppfields(CollectAppfields);
	}

	public CollectAppfields_Element getConditionActionCollectAppfields()
	{
		ConditionAction_Element ConditionAction = getConditionAction();
		return ConditionAction != null ? ConditionAction.getCollectAppfields() : null;
	}

	public CollectAppfields_Element addConditionActionCollectAppfields()
	{
		return addConditionAction().addCollectAppfields();
	}

	/**
	 * Empty Enumeration rather than null when there is no action or no CollectAppfields container.
	 */
	public Enumeration getConditionActionCollectAppfield_List()
	{
		CollectAppfields_Element CollectAppfields = getConditionActionCollectAppfields();
		return CollectAppfields != null ? CollectAppfields.getCollectAppfield_List() : new Vector().elements();
	}

	public CollectAppfield_Element getConditionActionCollectAppfieldAt(int index)
	{
		CollectAppfields_Element CollectAppfields = getConditionActionCollectAppfields();
		return CollectAppfields != null ? CollectAppfields.getCollectAppfieldAt(index) : null;
	}

	/**
	 * Does nothing unless both the action and the CollectAppfields container exist.
	 */
	public void removeConditionActionCollectAppfieldAt(int index)
	{
		CollectAppfields_Element CollectAppfields = getConditionActionCollectAppfields();
		if (CollectAppfields != null)
			CollectAppfields.removeCollectAppfieldAt(index);
	}

	public void removeAllConditionActionCollectAppfield()
	{
		CollectAppfields_Element CollectAppfields = getConditionActionCollectAppfields();
		if (CollectAppfields != null)
			CollectAppfields.removeAllCollectAppfield();
	}

	/**
	 * Creates the action and its CollectAppfields container before delegating the positional
	 * write.
	 */
	public void setConditionActionCollectAppfieldAt(int index, CollectAppfield_Element CollectAppfield)
	{
		addConditionActionCollectAppfields().setCollectAppfieldAt(index, CollectAppfield);
	}

	public void insertConditionActionCollectAppfieldAt(int index, CollectAppfield_Element CollectAppfield)
	{
		addConditionActionCollectAppfields().insertCollectAppfieldAt(index, CollectAppfield);
	}

	public int addConditionActionCollectAppfield(CollectAppfield_Element CollectAppfield)
	{
		return addConditionActionCollectAppfields().addCollectAppfield(CollectAppfield);
	}

	/**
	 * 0 when the container or the action is absent.
	 */
	public int getConditionActionCollectAppfieldCount()
	{
		CollectAppfields_Element CollectAppfields = getConditionActionCollectAppfields();
		return CollectAppfields != null ? CollectAppfields.getCollectAppfieldCount() : 0;
	}

	/**
	 * Goes through addConditionActionActionError, creating ConditionAction and ActionError as
	 * needed before setting Message.
	 */
	public void setConditionActionActionErrorMessage(java.lang.String Message)
	{
		addConditionActionActionError().setMessage(Message);
	}

	/**
	 * Creates the action and ActionError as a side effect when they are missing, just like the
	 * setter.
	 */
	public java.lang.String getConditionActionActionErrorMessage()
	{
		return addConditionActionActionError().getMessage();
	}

	public void setConditionActionActionErrorType(int Type)
	{
		addConditionActionActionError().setType(Type);
	}

	public int getConditionActionActionErrorType()
	{
		return addConditionActionActionError().getType();
	}

	public void setConditionActionActionError(ActionError_Element ActionError)
	{
		addConditionAction().setActionError(ActionError);
	}

	/**
	 * Null-safe read that returns null without creating the action or the error.
	 */
	public ActionError_Element getConditionActionActionError()
	{
		ConditionAction_Element ConditionAction = getConditionAction();
		return ConditionAction != null ? ConditionAction.getActionError() : null;
	}

	public ActionError_Element addConditionActionActionError()
	{
		return addConditionAction().addActionError();
	}

	/**
	 * Three levels deep: the action, ActionError and FieldInstance are each created if missing
	 * before FieldIndex is set.
	 */
	public void setConditionActionActionErrorFieldInstanceFieldIndex(java.lang.String FieldIndex)
	{
		addConditionActionActionErrorFieldInstance().setFieldIndex(FieldIndex);
	}

	public java.lang.String getConditionActionActionErrorFieldInstanceFieldIndex()
	{
		return addConditionActionActionErrorFieldInstance().getFieldIndex();
	}

	public void setConditionActionActionErrorFieldInstance(FieldInstance_Element FieldInstance)
	{
		addConditionActionActionError().setFieldInstance(FieldInstance);
	}

	/**
	 * Returns null when any of the action, error or field-instance levels is missing; creates
	 * nothing.
	 */
	public FieldInstance_Element getConditionActionActionErrorFieldInstance()
	{
		ActionError_Element ActionError = getConditionActionActionError();
		return ActionError != null ? ActionError.getFieldInstance() : null;
	}

	public FieldInstance_Element addConditionActionActionErrorFieldInstance()
	{
		return addConditionActionActionError().addFieldInstance();
	}

	/**
	 * Deepest chain in the class. On an empty element it creates ConditionAction, ActionError,
	 * FieldInstance and Core in turn before setting Id.
	 */
	public void setConditionActionActionErrorFieldInstanceId(int Id)
	{
		addConditionActionActionErrorFieldInstanceCore().setId(Id);
	}

	public int getConditionActionActionErrorFieldInstanceId()
	{
		return addConditionActionActionErrorFieldInstanceCore().getId();
	}

	public void setConditionActionActionErrorFieldInstanceName(java.lang.String Name)
	{
		addConditionActionActionErrorFieldInstanceCore().setName(Name);
	}

	public java.lang.String getConditionActionActionErrorFieldInstanceName()
	{
		return addConditionActionActionErrorFieldInstanceCore().getName();
	}

	public void setConditionActionActionErrorFieldInstanceType(int Type)
	{
		addConditionActionActionErrorFieldInstanceCore().setType(Type);
	}

	public int getConditionActionActionErrorFieldInstanceType()
	{
		return addConditionActionActionErrorFieldInstanceCore().getType();
	}

	public void setConditionActionActionErrorFieldInstanceParentIndex(int ParentIndex)
	{
		addConditionActionActionErrorFieldInstanceCore().setParentIndex(ParentIndex);
	}

	public int getConditionActionActionErrorFieldInstanceParentIndex()
	{
		return addConditionActionActionErrorFieldInstanceCore().getParentIndex();
	}

	public void setConditionActionActionErrorFieldInstanceGuid(java.lang.String Guid)
	{
		addConditionActionActionErrorFieldInstanceCore().setGuid(Guid);
	}

	public java.lang.String getConditionActionActionErrorFieldInstanceGuid()
	{
		return addConditionActionActionErrorFieldInstanceCore().getGuid();
	}

	public void setConditionActionActionErrorFieldInstanceParentGuid(java.lang.String ParentGuid)
	{
		addConditionActionActionErrorFieldInstanceCore().setParentGuid(ParentGuid);
	}

	public java.lang.String getConditionActionActionErrorFieldInstanceParentGuid()
	{
		return addConditionActionActionErrorFieldInstanceCore().getParentGuid();
	}

	public void setConditionActionActionErrorFieldInstanceVisibility(int Visibility)
	{
		addConditionActionActionErrorFieldInstanceCore().setVisibility(Visibility);
	}

	public int getConditionActionActionErrorFieldInstanceVisibility()
	{
		return addConditionActionActionErrorFieldInstanceCore().getVisibility();
	}

	/**
	 * Replaces only the Core under the field instance, building the action, error and
	 * field-instance levels first if they are absent.
	 */
	public void setConditionActionActionErrorFieldInstanceCore(Core_Element Core)
	{
		addConditionActionActionErrorFieldInstance().setCore(Core);
	}

	/**
	 * Null-safe through all four levels, returning null at the first missing one.
	 */
	public Core_Element getConditionActionActionErrorFieldInstanceCore()
	{
		FieldInstance_Element FieldInstance = getConditionActionActionErrorFieldInstance();
		return FieldInstance != null ? FieldInstance.getCore() : null;
	}

	public Core_Element addConditionActionActionErrorFieldInstanceCore()
	{
		return addConditionActionActionErrorFieldInstance().addCore();
	}

	/**
	 * Second optional child. Like m_ConditionAction, it is written by name in writeObjectData and
	 * may stay null.
	 */
	private ConditionTest_Element m_ConditionTest;

	public void setConditionTest(ConditionTest_Element ConditionTest)
	{
		m_ConditionTest = ConditionTest;
	}

	public ConditionTest_Element getConditionTest()
	{
		return m_ConditionTest;
	}

	/**
	 * Lazily creates the ConditionTest child on first call and returns the same instance
	 * afterwards.
	 */
	public ConditionTest_Element addConditionTest()
	{
		if (getConditionTest() == null)
			setConditionTest(new ConditionTest_Element());
		return m_ConditionTest;
	}

	public void setConditionTestIsOperatorNot(boolean IsOperatorNot)
	{
		addConditionTest().setIsOperatorNot(IsOperatorNot);
	}

	/**
	 * Reading the flag creates a ConditionTest when none exists, so a later write will include
	 * that child.
	 */
	public boolean getConditionTestIsOperatorNot()
	{
		return addConditionTest().getIsOperatorNot();
	}

	/**
	 * The Literal accessors omit the ConditionTest prefix but operate on the test's literal list.
	 * They return an empty Enumeration when there is no test.
	 */
	public Enumeration getLiteral_List()
	{
		ConditionTest_Element ConditionTest = getConditionTest();
		return ConditionTest != null ? ConditionTest.getLiteral_List() : new Vector().elements();
	}

	public Literal_Element getLiteralAt(int index)
	{
		ConditionTest_Element ConditionTest = getConditionTest();
		return ConditionTest != null ? ConditionTest.getLiteralAt(index) : null;
	}

	/**
	 * Removals are no-ops when there is no test, and they never create one.
	 */
	public void removeLiteralAt(int index)
	{
		ConditionTest_Element ConditionTest = getConditionTest();
		if (ConditionTest != null)
			ConditionTest.removeLiteralAt(index);
	}

	public void removeAllLiteral()
	{
		ConditionTest_Element ConditionTest = getConditionTest();
		if (ConditionTest != null)
			ConditionTest.removeAllLiteral();
	}

	/**
	 * Positional writes create the ConditionTest first when it is missing.
	 */
	public void setLiteralAt(int index, Literal_Element Literal)
	{
		addConditionTest().setLiteralAt(index, Literal);
	}

	public void insertLiteralAt(int index, Literal_Element Literal)
	{
		addConditionTest().insertLiteralAt(index, Literal);
	}

	public int addLiteral(Literal_Element Literal)
	{
		return addConditionTest().addLiteral(Literal);
	}

	/**
	 * 0 when there is no ConditionTest.
	 */
	public int getLiteralCount()
	{
		ConditionTest_Element ConditionTest = getConditionTest();
		return ConditionTest != null ? ConditionTest.getLiteralCount() : 0;
	}

	/**
	 * Two-step lookup: it finds the index by scanning, then fetches by position. A miss returns
	 * null without touching the list.
	 */
	public Literal_Element getLiteralByFieldInstanceId(int key)
	{
		int i = getIndexOfLiteralByFieldInstanceId(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Linear scan from the front. i starts at -1 and is incremented before each comparison, so it
	 * equals the current literal's position. For literals [a, b, c] with b matching, it returns 1.
	 * Only the first match is reported; later duplicates are never seen.
	 */
	public int getIndexOfLiteralByFieldInstanceId(int key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getFieldInstanceId() == key)
				return i;
		}

		return -1;
	}

	/**
	 * Removes only the first literal whose FieldInstanceId equals key. Call repeatedly to remove
	 * all duplicates.
	 */
	public void removeLiteralByFieldInstanceId(int key)
	{
		int i = getIndexOfLiteralByFieldInstanceId(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceName(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceName(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Same scan as the Id variant, but with a case-sensitive String.equals called on the literal's
	 * value against key.
	 */
	public int getIndexOfLiteralByFieldInstanceName(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getFieldInstanceName().equals(key))
				return i;
		}

		return -1;
	}

	public void removeLiteralByFieldInstanceName(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceName(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceNameIgnoreCase(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Case-insensitive variant: with names "Qty" and "qty", the first one found wins for either
	 * key spelling.
	 */
	public int getIndexOfLiteralByFieldInstanceNameIgnoreCase(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getFieldInstanceName().equalsIgnoreCase(key))
				return i;
		}

		return -1;
	}

	public void removeLiteralByFieldInstanceNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceNameIgnoreCase(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceGuid(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuid(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Matches the GUID exactly, character for character; the IgnoreCase variant below differs only
	 * in using equalsIgnoreCase.
	 */
	public int getIndexOfLiteralByFieldInstanceGuid(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getFieldInstanceGuid().equals(key))
				return i;
		}

		return -1;
	}

	/**
	 * Removes just the first match, or nothing if the scan returns -1.
	 */
	public void removeLiteralByFieldInstanceGuid(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuid(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByFieldInstanceGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuidIgnoreCase(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	public int getIndexOfLiteralByFieldInstanceGuidIgnoreCase(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getFieldInstanceGuid().equalsIgnoreCase(key))
				return i;
		}

		return -1;
	}

	public void removeLiteralByFieldInstanceGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByFieldInstanceGuidIgnoreCase(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	/**
	 * The LiteralScreen lookups repeat the FieldInstance pattern: a linear scan that returns the
	 * first index, or -1, and null-returning wrappers built on it.
	 */
	public Literal_Element getLiteralByLiteralScreenId(int key)
	{
		int i = getIndexOfLiteralByLiteralScreenId(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Numeric comparison with ==, so keys match only on exact int equality.
	 */
	public int getIndexOfLiteralByLiteralScreenId(int key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getLiteralScreenId() == key)
				return i;
		}

		return -1;
	}

	public void removeLiteralByLiteralScreenId(int key)
	{
		int i = getIndexOfLiteralByLiteralScreenId(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenName(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenName(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Case-sensitive String.equals on the literal's LiteralScreen name, evaluated in list order.
	 */
	public int getIndexOfLiteralByLiteralScreenName(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getLiteralScreenName().equals(key))
				return i;
		}

		return -1;
	}

	public void removeLiteralByLiteralScreenName(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenName(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenNameIgnoreCase(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Same as the name lookup above, but comparing with equalsIgnoreCase.
	 */
	public int getIndexOfLiteralByLiteralScreenNameIgnoreCase(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getLiteralScreenName().equalsIgnoreCase(key))
				return i;
		}

		return -1;
	}

	public void removeLiteralByLiteralScreenNameIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenNameIgnoreCase(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenGuid(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuid(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * The returned index stays valid only until the literal list is modified, for example by an
	 * insert or a removal.
	 */
	public int getIndexOfLiteralByLiteralScreenGuid(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getLiteralScreenGuid().equals(key))
				return i;
		}

		return -1;
	}

	public void removeLiteralByLiteralScreenGuid(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuid(key);
		if (i >= 0)
			removeLiteralAt(i);
	}

	public Literal_Element getLiteralByLiteralScreenGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuidIgnoreCase(key);
		if (i >= 0)
			return getLiteralAt(i);
		return null;
	}

	/**
	 * Case-insensitive GUID scan; the first literal whose screen GUID matches in any letter case
	 * is reported.
	 */
	public int getIndexOfLiteralByLiteralScreenGuidIgnoreCase(java.lang.String key)
	{
		int i = -1;

		Enumeration elements = getLiteral_List();

		while (elements.hasMoreElements())
		{

			Literal_Element Literal;

			i++;

			Literal = (Literal_Element)elements.nextElement();

			if (Literal.getLiteralScreenGuid().equalsIgnoreCase(key))
				return i;
		}

		return -1;
	}

	/**
	 * Uses the case-insensitive index, so only the first literal matching in any letter case is
	 * removed.
	 */
	public void removeLiteralByLiteralScreenGuidIgnoreCase(java.lang.String key)
	{
		int i = getIndexOfLiteralByLiteralScreenGuidIgnoreCase(key);
		if (i >= 0)
			removeLiteralAt(i);
	}





}
