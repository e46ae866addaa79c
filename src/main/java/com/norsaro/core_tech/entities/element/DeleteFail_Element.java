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
 * Represents a DeleteFail node in the generic xml description.
 *
 */
public class DeleteFail_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	/** Unique Id. */
	private static final long serialVersionUID = 20L;

	private static String m__classname = "DeleteFail";
	private static Vector m_contentGetMethods = new Vector();

	static
	{
		try
		{
			// Each lookup has its own try so that a missing getter skips only that entry and does
			// not stop the other from being registered; a failure here is silent and only shortens
			// the list.
			m_contentGetMethods.addElement(DeleteFail_Element.class.getMethod("getDeleteProblemEntity"));
		}
		catch (Exception e)
		{
		}
		try
		{
			// Registration order fixes the order of the enumeration handed out by
			// ___getContentGetMethods, and it matches the child order used in writeObjectData.
			m_contentGetMethods.addElement(DeleteFail_Element.class.getMethod("getReferencing"));
		}
		catch (Exception e)
		{
		}
	}

	// data members
	private com.norsaro.core_tech.entities.element.DeleteProblemEntity_Element m_DeleteProblemEntity;
	private com.norsaro.core_tech.entities.element.Referencing_Element m_Referencing;

	/**
	 * Construct an instance of DeleteFail_Element.
	 */
	public DeleteFail_Element()
	{
	}

	/**
	 * Construct an instance of DeleteFail_Element for testing purposes.
	 */
	public DeleteFail_Element(boolean isTest)
	{
		// This constructor fills the element with random content and must be used only in tests;
		// passing false fails at once.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		// instantiate the container that supplies the values
		GXRandom randomizer = GXRandom.instance();

		// set the data members values.
		if (randomizer.nextBoolean())
			m_DeleteProblemEntity = new DeleteProblemEntity_Element(true);

		// Each child is created independently on a random coin flip, so a test instance may hold
		// both, one or neither child.
		if (randomizer.nextBoolean())
			m_Referencing = new Referencing_Element(true);

	}

	/**
	 * Copy the internal attributes of this object into the provided one.
	 *
	 * @param target the target
	 */
	public void copyInto(final Object target)
	{
		// The target must be a DeleteFail_Element; any other type fails here with a
		// ClassCastException before anything is copied.
		final DeleteFail_Element out = (DeleteFail_Element) target;

		// Copies are always deep, whatever the target held before.
		if (m_DeleteProblemEntity != null)
			out.setDeleteProblemEntity(m_DeleteProblemEntity.clone(true));
		else
			out.setDeleteProblemEntity(null);

		if (m_Referencing != null)
			out.setReferencing(m_Referencing.clone(true));
		else
			out.setReferencing(null);

	}

	/**
	 * Construct a copy of this DeleteFail_Element.
	 * Child objects are cloned when deep, shared otherwise.
	 *
	 * @param isDeep defines behaviour
	 * @return clone
	 */
	public DeleteFail_Element clone(final boolean isDeep)
	{
		// The new instance starts with both children null, so in the deep branch a null source
		// child simply stays null.
		final DeleteFail_Element out = new DeleteFail_Element();

		if (isDeep)
		{
			if (m_DeleteProblemEntity != null)
				out.setDeleteProblemEntity(m_DeleteProblemEntity.clone(true));
		}
		else
		{
			// A shallow clone shares the child object, so later changes to it are visible through
			// both the original and the clone.
			out.setDeleteProblemEntity(m_DeleteProblemEntity);
		}

		if (isDeep)
		{
			if (m_Referencing != null)
				out.setReferencing(m_Referencing.clone(true));
		}
		else
		{
			out.setReferencing(m_Referencing);
		}

		return out;

	}

	/** {@inheritDoc} */
	public void writeObjectData(final GXISerializationHandler serializationHandler) throws IOException
	{
		// The child names written here must match the names read in readObjectData; changing one
		// side alone breaks round-tripping. Null children are passed to the handler as they are.
		serializationHandler.writeChildObject("DeleteProblemEntity", m_DeleteProblemEntity);
		serializationHandler.writeChildObject("Referencing", m_Referencing);
	}

	/** {@inheritDoc} */
	public void readObjectData(final GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Both fields are overwritten with what the handler returns, replacing any children set
		// before the read.
		m_DeleteProblemEntity = (com.norsaro.core_tech.entities.element.DeleteProblemEntity_Element)deserializationHandler.readChildObject("DeleteProblemEntity", com.norsaro.core_tech.entities.element.DeleteProblemEntity_Element.class);
		m_Referencing = (com.norsaro.core_tech.entities.element.Referencing_Element)deserializationHandler.readChildObject("Referencing", com.norsaro.core_tech.entities.element.Referencing_Element.class);
	}

	/** {@inheritDoc} */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		// Indentation is one tab per level; at depth 0 the header has no tab and the children are
		// printed at depth 1, one tab in.
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("DeleteFail\n");
		// Raised once so that both children are indented one level below this node; absent
		// children print nothing.
		++depth;
		if (getDeleteProblemEntity() != null)
			stringBuf.append(getDeleteProblemEntity().toString(depth));
		if (getReferencing() != null)
			stringBuf.append(getReferencing().toString(depth));

		return stringBuf.toString();
	}

	/**
	 * Set method for the DeleteProblemEntity attribute.
	 *
	 * @param DeleteProblemEntity the new value.
	 */
	public void setDeleteProblemEntity(final DeleteProblemEntity_Element DeleteProblemEntity)
	{
		m_DeleteProblemEntity = DeleteProblemEntity;
	}

	/**
	 * Get method for the DeleteProblemEntity attribute.
	 *
	 * @return the DeleteProblemEntity attribute
	 */
	public DeleteProblemEntity_Element getDeleteProblemEntity()
	{
		return m_DeleteProblemEntity;
	}

	/**
	 * Add method for the DeleteProblemEntity attribute.
	 *
	 * @return the DeleteProblemEntity attribute.
	 */
	public DeleteProblemEntity_Element addDeleteProblemEntity()
	{
		// Idempotent: an existing DeleteProblemEntity is kept and returned, and a new empty one is
		// created only when none is set.
		if (getDeleteProblemEntity() == null)
			setDeleteProblemEntity(new DeleteProblemEntity_Element());

		return m_DeleteProblemEntity;
	}

	/**
	 * Set method for the child attribute SubType.
	 *
	 * @param SubType the new value for the child attribute.
	 */
	public void setDeleteProblemEntitySubType(final int SubType)
	{
		addDeleteProblemEntityInfo().setSubType(SubType);
	}

	/**
	 * Get method for the child attribute SubType.
	 *
	 * @return the value of the SubType child attribute.
	 */
	public int getDeleteProblemEntitySubType()
	{
		// Reading through this getter is not side-effect free: addDeleteProblemEntityInfo creates
		// the DeleteProblemEntity and its Info if they are absent, so a plain read can add empty
		// children that are later serialized. The other value getters that go through an add
		// method behave the same way.
		return addDeleteProblemEntityInfo().getSubType();
	}

	/**
	 * Set method for the child attribute Description.
	 *
	 * @param Description the new value for the child attribute.
	 */
	public void setDeleteProblemEntityDescription(final String Description)
	{
		addDeleteProblemEntityInfo().setDescription(Description);
	}

	/**
	 * Get method for the child attribute Description.
	 *
	 * @return the value of the Description child attribute.
	 */
	public String getDeleteProblemEntityDescription()
	{
		return addDeleteProblemEntityInfo().getDescription();
	}

	/**
	 * Set method for the child attribute Created.
	 *
	 * @param Created the new value for the child attribute.
	 */
	public void setDeleteProblemEntityCreated(final String Created)
	{
		addDeleteProblemEntityInfo().setCreated(Created);
	}

	/**
	 * Get method for the child attribute Created.
	 *
	 * @return the value of the Created child attribute.
	 */
	public String getDeleteProblemEntityCreated()
	{
		return addDeleteProblemEntityInfo().getCreated();
	}

	/**
	 * Set method for the child attribute LastUpdated.
	 *
	 * @param LastUpdated the new value for the child attribute.
	 */
	public void setDeleteProblemEntityLastUpdated(final String LastUpdated)
	{
		addDeleteProblemEntityInfo().setLastUpdated(LastUpdated);
	}

	/**
	 * Get method for the child attribute LastUpdated.
	 *
	 * @return the value of the LastUpdated child attribute.
	 */
	public String getDeleteProblemEntityLastUpdated()
	{
		return addDeleteProblemEntityInfo().getLastUpdated();
	}

	/**
	 * Set method for the child attribute CreatingUser.
	 *
	 * @param CreatingUser the new value for the child attribute.
	 */
	public void setDeleteProblemEntityCreatingUser(final String CreatingUser)
	{
		addDeleteProblemEntityInfo().setCreatingUser(CreatingUser);
	}

	/**
	 * Get method for the child attribute CreatingUser.
	 *
	 * @return the value of the CreatingUser child attribute.
	 */
	public String getDeleteProblemEntityCreatingUser()
	{
		return addDeleteProblemEntityInfo().getCreatingUser();
	}

	/**
	 * Set method for the child attribute ModifyingUser.
	 *
	 * @param ModifyingUser the new value for the child attribute.
	 */
	public void setDeleteProblemEntityModifyingUser(final String ModifyingUser)
	{
		addDeleteProblemEntityInfo().setModifyingUser(ModifyingUser);
	}

	/**
	 * Get method for the child attribute ModifyingUser.
	 *
	 * @return the value of the ModifyingUser child attribute.
	 */
	public String getDeleteProblemEntityModifyingUser()
	{
		return addDeleteProblemEntityInfo().getModifyingUser();
	}

	/**
	 * Set method for the child attribute Version.
	 *
	 * @param Version the new value for the child attribute.
	 */
	public void setDeleteProblemEntityVersion(final long Version)
	{
		addDeleteProblemEntityInfo().setVersion(Version);
	}

	/**
	 * Get method for the child attribute Version.
	 *
	 * @return the value of the Version child attribute.
	 */
	public long getDeleteProblemEntityVersion()
	{
		return addDeleteProblemEntityInfo().getVersion();
	}

	/**
	 * Set method for the Info attribute.
	 *
	 * @param Info the new value.
	 */
	public void setDeleteProblemEntityInfo(final Info_Element Info)
	{
		// Creates DeleteProblemEntity first if needed; passing null replaces the Info in an
		// existing or newly created parent.
		addDeleteProblemEntity().setInfo(Info);
	}

	/**
	 * Get method for the Info attribute.
	 *
	 * @return the Info attribute
	 */
	public Info_Element getDeleteProblemEntityInfo()
	{
		final DeleteProblemEntity_Element DeleteProblemEntity = getDeleteProblemEntity();
		// Unlike the add and value accessors, this getter never creates anything and returns null
		// when DeleteProblemEntity is absent.
		return (DeleteProblemEntity != null) ? DeleteProblemEntity.getInfo() : null;
	}

	/**
	 * Add method for the Info attribute.
	 *
	 * @return the Info attribute.
	 */
	public Info_Element addDeleteProblemEntityInfo()
	{
		return addDeleteProblemEntity().addInfo();
	}

	/**
	 * Set method for the child attribute Id.
	 *
	 * @param Id the new value for the child attribute.
	 */
	public void setDeleteProblemEntityId(final int Id)
	{
		addDeleteProblemEntityInfoCore().setId(Id);
	}

	/**
	 * Get method for the child attribute Id.
	 *
	 * @return the value of the Id child attribute.
	 */
	public int getDeleteProblemEntityId()
	{
		// As with the Info getters, this read creates DeleteProblemEntity, Info and Core when any
		// of them is missing.
		return addDeleteProblemEntityInfoCore().getId();
	}

	/**
	 * Set method for the child attribute Name.
	 *
	 * @param Name the new value for the child attribute.
	 */
	public void setDeleteProblemEntityName(final String Name)
	{
		addDeleteProblemEntityInfoCore().setName(Name);
	}

	/**
	 * Get method for the child attribute Name.
	 *
	 * @return the value of the Name child attribute.
	 */
	public String getDeleteProblemEntityName()
	{
		return addDeleteProblemEntityInfoCore().getName();
	}

	/**
	 * Set method for the child attribute Type.
	 *
	 * @param Type the new value for the child attribute.
	 */
	public void setDeleteProblemEntityType(final int Type)
	{
		addDeleteProblemEntityInfoCore().setType(Type);
	}

	/**
	 * Get method for the child attribute Type.
	 *
	 * @return the value of the Type child attribute.
	 */
	public int getDeleteProblemEntityType()
	{
		return addDeleteProblemEntityInfoCore().getType();
	}

	/**
	 * Set method for the child attribute ParentIndex.
	 *
	 * @param ParentIndex the new value for the child attribute.
	 */
	public void setDeleteProblemEntityParentIndex(final int ParentIndex)
	{
		addDeleteProblemEntityInfoCore().setParentIndex(ParentIndex);
	}

	/**
	 * Get method for the child attribute ParentIndex.
	 *
	 * @return the value of the ParentIndex child attribute.
	 */
	public int getDeleteProblemEntityParentIndex()
	{
		return addDeleteProblemEntityInfoCore().getParentIndex();
	}

	/**
	 * Set method for the child attribute Guid.
	 *
	 * @param Guid the new value for the child attribute.
	 */
	public void setDeleteProblemEntityGuid(final String Guid)
	{
		addDeleteProblemEntityInfoCore().setGuid(Guid);
	}

	/**
	 * Get method for the child attribute Guid.
	 *
	 * @return the value of the Guid child attribute.
	 */
	public String getDeleteProblemEntityGuid()
	{
		return addDeleteProblemEntityInfoCore().getGuid();
	}

	/**
	 * Set method for the child attribute ParentGuid.
	 *
	 * @param ParentGuid the new value for the child attribute.
	 */
	public void setDeleteProblemEntityParentGuid(final String ParentGuid)
	{
		addDeleteProblemEntityInfoCore().setParentGuid(ParentGuid);
	}

	/**
	 * Get method for the child attribute ParentGuid.
	 *
	 * @return the value of the ParentGuid child attribute.
	 */
	public String getDeleteProblemEntityParentGuid()
	{
		return addDeleteProblemEntityInfoCore().getParentGuid();
	}

	/**
	 * Set method for the child attribute Visibility.
	 *
	 * @param Visibility the new value for the child attribute.
	 */
	public void setDeleteProblemEntityVisibility(final int Visibility)
	{
		addDeleteProblemEntityInfoCore().setVisibility(Visibility);
	}

	/**
	 * Get method for the child attribute Visibility.
	 *
	 * @return the value of the Visibility child attribute.
	 */
	public int getDeleteProblemEntityVisibility()
	{
		return addDeleteProblemEntityInfoCore().getVisibility();
	}

	/**
	 * Set method for the Core attribute.
	 *
	 * @param Core the new value.
	 */
	public void setDeleteProblemEntityInfoCore(final Core_Element Core)
	{
		// Creates DeleteProblemEntity and Info if needed before setting Core.
		addDeleteProblemEntityInfo().setCore(Core);
	}

	/**
	 * Get method for the Core attribute.
	 *
	 * @return the Core attribute
	 */
	public Core_Element getDeleteProblemEntityInfoCore()
	{
		final Info_Element Info = getDeleteProblemEntityInfo();
		// Returns null without creating anything when either DeleteProblemEntity or its Info is
		// missing.
		return (Info != null) ? Info.getCore() : null;
	}

	/**
	 * Add method for the Core attribute.
	 *
	 * @return the Core attribute.
	 */
	public Core_Element addDeleteProblemEntityInfoCore()
	{
		return addDeleteProblemEntityInfo().addCore();
	}

	/**
	 * Set method for the MappingID attribute.
	 *
	 * @param MappingID the new value.
	 */
	public void setDeleteProblemEntityMappingID(final MappingID_Element MappingID)
	{
		// Creates DeleteProblemEntity if needed before setting MappingID.
		addDeleteProblemEntity().setMappingID(MappingID);
	}

	/**
	 * Get method for the MappingID attribute.
	 *
	 * @return the MappingID attribute
	 */
	public MappingID_Element getDeleteProblemEntityMappingID()
	{
		final DeleteProblemEntity_Element DeleteProblemEntity = getDeleteProblemEntity();
		return (DeleteProblemEntity != null) ? DeleteProblemEntity.getMappingID() : null;
	}

	/**
	 * Add method for the MappingID attribute.
	 *
	 * @return the MappingID attribute.
	 */
	public MappingID_Element addDeleteProblemEntityMappingID()
	{
		return addDeleteProblemEntity().addMappingID();
	}

	/**
	 * Set method for the MappingIDScreen attribute.
	 *
	 * @param MappingIDScreen the new value.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreen(final MappingIDScreen_Element MappingIDScreen)
	{
		// Creates DeleteProblemEntity and MappingID if needed.
		addDeleteProblemEntityMappingID().setMappingIDScreen(MappingIDScreen);
	}

	/**
	 * Get method for the MappingIDScreen attribute.
	 *
	 * @return the MappingIDScreen attribute
	 */
	public MappingIDScreen_Element getDeleteProblemEntityMappingIDMappingIDScreen()
	{
		final MappingID_Element MappingID = getDeleteProblemEntityMappingID();
		// Returns null without creating anything when DeleteProblemEntity or MappingID is missing.
		return (MappingID != null) ? MappingID.getMappingIDScreen() : null;
	}

	/**
	 * Add method for the MappingIDScreen attribute.
	 *
	 * @return the MappingIDScreen attribute.
	 */
	public MappingIDScreen_Element addDeleteProblemEntityMappingIDMappingIDScreen()
	{
		return addDeleteProblemEntityMappingID().addMappingIDScreen();
	}

	/**
	 * Set method for the child attribute Id.
	 *
	 * @param Id the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenId(final int Id)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setId(Id);
	}

	/**
	 * Get method for the child attribute Id.
	 *
	 * @return the value of the Id child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDScreenId()
	{
		// This read can create the whole chain DeleteProblemEntity, MappingID, MappingIDScreen and
		// Core as a side effect.
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getId();
	}

	/**
	 * Set method for the child attribute Name.
	 *
	 * @param Name the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenName(final String Name)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setName(Name);
	}

	/**
	 * Get method for the child attribute Name.
	 *
	 * @return the value of the Name child attribute.
	 */
	public String getDeleteProblemEntityMappingIDMappingIDScreenName()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getName();
	}

	/**
	 * Set method for the child attribute Type.
	 *
	 * @param Type the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenType(final int Type)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setType(Type);
	}

	/**
	 * Get method for the child attribute Type.
	 *
	 * @return the value of the Type child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDScreenType()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getType();
	}

	/**
	 * Set method for the child attribute ParentIndex.
	 *
	 * @param ParentIndex the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenParentIndex(final int ParentIndex)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setParentIndex(ParentIndex);
	}

	/**
	 * Get method for the child attribute ParentIndex.
	 *
	 * @return the value of the ParentIndex child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDScreenParentIndex()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getParentIndex();
	}

	/**
	 * Set method for the child attribute Guid.
	 *
	 * @param Guid the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenGuid(final String Guid)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setGuid(Guid);
	}

	/**
	 * Get method for the child attribute Guid.
	 *
	 * @return the value of the Guid child attribute.
	 */
	public String getDeleteProblemEntityMappingIDMappingIDScreenGuid()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getGuid();
	}

	/**
	 * Set method for the child attribute ParentGuid.
	 *
	 * @param ParentGuid the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenParentGuid(final String ParentGuid)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setParentGuid(ParentGuid);
	}

	/**
	 * Get method for the child attribute ParentGuid.
	 *
	 * @return the value of the ParentGuid child attribute.
	 */
	public String getDeleteProblemEntityMappingIDMappingIDScreenParentGuid()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getParentGuid();
	}

	/**
	 * Set method for the child attribute Visibility.
	 *
	 * @param Visibility the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenVisibility(final int Visibility)
	{
		addDeleteProblemEntityMappingIDMappingIDScreenCore().setVisibility(Visibility);
	}

	/**
	 * Get method for the child attribute Visibility.
	 *
	 * @return the value of the Visibility child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDScreenVisibility()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreenCore().getVisibility();
	}

	/**
	 * Set method for the Core attribute.
	 *
	 * @param Core the new value.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDScreenCore(final Core_Element Core)
	{
		addDeleteProblemEntityMappingIDMappingIDScreen().setCore(Core);
	}

	/**
	 * Get method for the Core attribute.
	 *
	 * @return the Core attribute
	 */
	public Core_Element getDeleteProblemEntityMappingIDMappingIDScreenCore()
	{
		final MappingIDScreen_Element MappingIDScreen = getDeleteProblemEntityMappingIDMappingIDScreen();
		return (MappingIDScreen != null) ? MappingIDScreen.getCore() : null;
	}

	/**
	 * Add method for the Core attribute.
	 *
	 * @return the Core attribute.
	 */
	public Core_Element addDeleteProblemEntityMappingIDMappingIDScreenCore()
	{
		return addDeleteProblemEntityMappingIDMappingIDScreen().addCore();
	}

	/**
	 * Set method for the MappingIDField attribute.
	 *
	 * @param MappingIDField the new value.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDField(final MappingIDField_Element MappingIDField)
	{
		// Creates DeleteProblemEntity and MappingID if needed.
		addDeleteProblemEntityMappingID().setMappingIDField(MappingIDField);
	}

	/**
	 * Get method for the MappingIDField attribute.
	 *
	 * @return the MappingIDField attribute
	 */
	public MappingIDField_Element getDeleteProblemEntityMappingIDMappingIDField()
	{
		final MappingID_Element MappingID = getDeleteProblemEntityMappingID();
		// Returns null without creating anything when DeleteProblemEntity or MappingID is missing.
		return (MappingID != null) ? MappingID.getMappingIDField() : null;
	}

	/**
	 * Add method for the MappingIDField attribute.
	 *
	 * @return the MappingIDField attribute.
	 */
	public MappingIDField_Element addDeleteProblemEntityMappingIDMappingIDField()
	{
		return addDeleteProblemEntityMappingID().addMappingIDField();
	}

	/**
	 * Set method for the child attribute Id.
	 *
	 * @param Id the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldId(final int Id)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setId(Id);
	}

	/**
	 * Get method for the child attribute Id.
	 *
	 * @return the value of the Id child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDFieldId()
	{
		// This read can create the whole chain DeleteProblemEntity, MappingID, MappingIDField and
		// Core as a side effect.
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getId();
	}

	/**
	 * Set method for the child attribute Name.
	 *
	 * @param Name the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldName(final String Name)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setName(Name);
	}

	/**
	 * Get method for the child attribute Name.
	 *
	 * @return the value of the Name child attribute.
	 */
	public String getDeleteProblemEntityMappingIDMappingIDFieldName()
	{
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getName();
	}

	/**
	 * Set method for the child attribute Type.
	 *
	 * @param Type the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldType(final int Type)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setType(Type);
	}

	/**
	 * Get method for the child attribute Type.
	 *
	 * @return the value of the Type child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDFieldType()
	{
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getType();
	}

	/**
	 * Set method for the child attribute ParentIndex.
	 *
	 * @param ParentIndex the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldParentIndex(final int ParentIndex)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setParentIndex(ParentIndex);
	}

	/**
	 * Get method for the child attribute ParentIndex.
	 *
	 * @return the value of the ParentIndex child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDFieldParentIndex()
	{
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getParentIndex();
	}

	/**
	 * Set method for the child attribute Guid.
	 *
	 * @param Guid the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldGuid(final String Guid)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setGuid(Guid);
	}

	/**
	 * Get method for the child attribute Guid.
	 *
	 * @return the value of the Guid child attribute.
	 */
	public String getDeleteProblemEntityMappingIDMappingIDFieldGuid()
	{
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getGuid();
	}

	/**
	 * Set method for the child attribute ParentGuid.
	 *
	 * @param ParentGuid the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldParentGuid(final String ParentGuid)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setParentGuid(ParentGuid);
	}

	/**
	 * Get method for the child attribute ParentGuid.
	 *
	 * @return the value of the ParentGuid child attribute.
	 */
	public String getDeleteProblemEntityMappingIDMappingIDFieldParentGuid()
	{
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getParentGuid();
	}

	/**
	 * Set method for the child attribute Visibility.
	 *
	 * @param Visibility the new value for the child attribute.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldVisibility(final int Visibility)
	{
		addDeleteProblemEntityMappingIDMappingIDFieldCore().setVisibility(Visibility);
	}

	/**
	 * Get method for the child attribute Visibility.
	 *
	 * @return the value of the Visibility child attribute.
	 */
	public int getDeleteProblemEntityMappingIDMappingIDFieldVisibility()
	{
		return addDeleteProblemEntityMappingIDMappingIDFieldCore().getVisibility();
	}

	/**
	 * Set method for the Core attribute.
	 *
	 * @param Core the new value.
	 */
	public void setDeleteProblemEntityMappingIDMappingIDFieldCore(final Core_Element Core)
	{
		addDeleteProblemEntityMappingIDMappingIDField().setCore(Core);
	}

	/**
	 * Get method for the Core attribute.
	 *
	 * @return the Core attribute
	 */
	public Core_Element getDeleteProblemEntityMappingIDMappingIDFieldCore()
	{
		final MappingIDField_Element MappingIDField = getDeleteProblemEntityMappingIDMappingIDField();
		return (MappingIDField != null) ? MappingIDField.getCore() : null;
	}

	/**
	 * Add method for the Core attribute.
	 *
	 * @return the Core attribute.
	 */
	public Core_Element addDeleteProblemEntityMappingIDMappingIDFieldCore()
	{
		return addDeleteProblemEntityMappingIDMappingIDField().addCore();
	}

	/**
	 * Set method for the Referencing attribute.
	 *
	 * @param Referencing the new value.
	 */
	public void setReferencing(final Referencing_Element Referencing)
	{
		m_Referencing = Referencing;
	}

	/**
	 * Get method for the Referencing attribute.
	 *
	 * @return the Referencing attribute
	 */
	public Referencing_Element getReferencing()
	{
		return m_Referencing;
	}

	/**
	 * Add method for the Referencing attribute.
	 *
	 * @return the Referencing attribute.
	 */
	public Referencing_Element addReferencing()
	{
		// Idempotent: an existing Referencing is kept, so repeated calls return the same instance.
		if (getReferencing() == null)
			setReferencing(new Referencing_Element());

		return m_Referencing;
	}

	/**
	 * Set method for the FolderItems attribute.
	 *
	 * @param FolderItems the new value.
	 */
	public void setReferencingFolderItems(final FolderItems_Element FolderItems)
	{
		// Creates Referencing if needed before setting FolderItems.
		addReferencing().setFolderItems(FolderItems);
	}

	/**
	 * Get method for the FolderItems attribute.
	 *
	 * @return the FolderItems attribute
	 */
	public FolderItems_Element getReferencingFolderItems()
	{
		final Referencing_Element Referencing = getReferencing();
		return (Referencing != null) ? Referencing.getFolderItems() : null;
	}

	/**
	 * Add method for the FolderItems attribute.
	 *
	 * @return the FolderItems attribute.
	 */
	public FolderItems_Element addReferencingFolderItems()
	{
		return addReferencing().addFolderItems();
	}

	/**
	 * Get the enumeration of the elements stored in the repeatable child Info.
	 *
 	 * @return the attribute.
	 */
	public Enumeration getReferencingFolderItemsInfo_List()
	{
		final FolderItems_Element FolderItems = getReferencingFolderItems();
		// An absent FolderItems yields an empty enumeration, not null, so callers can iterate
		// without a null check.
		return (FolderItems != null) ? FolderItems.getInfo_List() : new Vector().elements();
	}

	/**
	 * Get the element stored at the given index.
	 *
	 * @param index the index of the element to be retrieved.
	 * @return the requested element (null if there is no FolderItems element).
	 */
	public Info_Element getReferencingFolderItemsInfoAt(final int index)
	{
		final FolderItems_Element FolderItems = getReferencingFolderItems();
		return (FolderItems != null) ? FolderItems.getInfoAt(index) : null;
	}

	/**
	 * Remove the element at the given index.
	 *
	 * @param index the index of the element to be removed.
	 */
	public void removeReferencingFolderItemsInfoAt(final int index)
	{
		final FolderItems_Element FolderItems = getReferencingFolderItems();
		// Removal is a no-op when there is no FolderItems, so a remove never creates the parent
		// chain.
		if (FolderItems != null)
			FolderItems.removeInfoAt(index);
	}

	/**
	 * Remove all elements.
	 */
	public void removeAllReferencingFolderItemsInfo()
	{
		final FolderItems_Element FolderItems = getReferencingFolderItems();
		// Also a no-op when FolderItems is absent.
		if (FolderItems != null)
			FolderItems.removeAllInfo();
	}

	/**
	 * Set the element at the given index.
	 *
	 * @param index the index of the element to be set.
	 * @param Info the value of the element to be set.
	 */
	public void setReferencingFolderItemsInfoAt(final int index, final Info_Element Info)
	{
		// Writes first create Referencing and FolderItems if needed, so setting, inserting or
		// adding always has a list to work on.
		addReferencingFolderItems().setInfoAt(index, Info);
	}

	/**
	 * Insert an element at the given index.
	 *
	 * @param index the index where the element is to be inserted.
	 * @param Info the value of the element to be inserted.
	 */
	public void insertReferencingFolderItemsInfoAt(final int index, final Info_Element Info)
	{
		addReferencingFolderItems().insertInfoAt(index, Info);
	}

	/**
	 * Add an element at the next free position to the Info repeatable child.
	 * @param Info The Info to add.
	 *
	 * @return the index at position the value was added.
	 */
	public int addReferencingFolderItemsInfo(final Info_Element Info)
	{
		// The returned index is whatever FolderItems.addInfo reports for the new entry.
		return addReferencingFolderItems().addInfo(Info);
	}

	/**
	 * Get the number of elements in the Info array.
	 *
	 * @return the number of elements.
	 */
	public int getReferencingFolderItemsInfoCount()
	{
		final FolderItems_Element FolderItems = getReferencingFolderItems();
		// Reports 0 when Referencing or FolderItems is absent, and this read creates nothing.
		return (FolderItems != null) ? FolderItems.getInfoCount() : 0;
	}


	/** {@inheritDoc} */
	public String ___get_XmlElementName()
	{
		// This static name is used as the XML element name for every instance.
		return m__classname;
	}

	/** {@inheritDoc} */
	public Enumeration ___getContentGetMethods()
	{
		// Each call returns a fresh enumeration over the shared static list built in the static
		// initializer.
		return m_contentGetMethods.elements();
	}

}
