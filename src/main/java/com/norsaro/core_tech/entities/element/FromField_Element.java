/*
 * Holds one XML-bound "FromField" element: an int MultipleIndex attribute and an optional
 * Mapping_Element child subtree, written and read by name through the xmldatabind serialization
 * handlers. copyInto and clone duplicate the attribute and either deep-copy or share the child,
 * while toString renders an indented text dump that recurses into the child. Most of the class is
 * flat pass-through accessors that reach into the child chain (Mapping, then Field, Info, Core,
 * Gui, BlockMode, CharacterMode, NextMapping) through add* helpers, the first of which,
 * addMapping, attaches a new Mapping_Element when none is present. Element-returning get* methods
 * and the list accessors instead stop at a missing node and return null, an empty enumeration or
 * 0.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class FromField_Element extends GXXmlbindAbstractElement implements  GXICopyable {
 
	/**
	 * Version tag for Java serialization; changing it makes previously serialized instances fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 24L;
	  
 
	/**
	 * Reflective getters that describe this element's child content, shared by every instance and
	 * filled once when the class loads; ___getContentGetMethods hands it out, and only getMapping
	 * is registered.
	 */
	private static Vector  m_contentGetMethods = new Vector(); 
	static
	{
		// Any exception from the reflective lookup is swallowed, so if getMapping could not be
		// found the list would simply stay empty rather than the class failing to load.
		try {
			m_contentGetMethods.addElement(FromField_Element.class.getMethod("getMapping"));
 
		 } catch (Exception e) {
		}
	}
 
	
	/**
	 * Leaves MultipleIndex at 0 and Mapping null; clone relies on this starting state, and
	 * readObjectData overwrites both fields afterwards.
	 */
	public FromField_Element()
	{
 
	}

	/*
	 *  extra debug and test help constructor which initializes all fields to random data.
	 *  This argument has no use. It is just the signature change of standard constructor!
	 */
	public FromField_Element(boolean b)
	{
		// Only the value true is accepted, so an accidental call with false fails fast instead of
		// producing a randomly filled element.
		if (!b)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		// Each field is filled or left at its default by an independent coin flip, so two debug
		// instances usually differ.
		GXRandom r = GXRandom.instance();
		if(r.nextBoolean()){
			// The switch has only a default branch, so whenever the first coin flip is true
			// MultipleIndex becomes -1 (the ATT_MultipleIndex_NOT_MULTIPLE value), whatever
			// nextInt returns; otherwise it stays 0.
			switch (r.nextInt(1) + 1){
				default:
				 m_MultipleIndex = -1;
				 break;
			} 
		}
		// Recurses into the child's own random-filling constructor, so a debug instance can carry
		// a whole random subtree.
		if (r.nextBoolean()) m_Mapping = new  Mapping_Element(true);
	}
	/**
	 * Overwrites the given target with this element's state; the cast throws ClassCastException if
	 * the target is not a FromField_Element.
	 */
	public void copyInto(Object object)
	{
		FromField_Element clone = (FromField_Element) object;

		clone.setMultipleIndex (getMultipleIndex());
		if(m_Mapping!=null){
			// The child is always deep-copied here, unlike clone(false), so the target never
			// shares a Mapping with this element.
			clone.setMapping ( m_Mapping.clone(true) );
		}else
		{
			// Explicitly clearing the target's child keeps a previously attached Mapping from
			// surviving the copy.
			clone.setMapping(null);
		}
	}
	
	/**
	 * Creates a copy of this object.
	 * 
	 * @param deepCopy if true it creates a deep copy, otherwise the child element is shared.
	 */
	public FromField_Element   clone(boolean deepCopy)
	{
		 // Starts from the no-arg constructor, so with deepCopy true and no child here the clone's
		 // Mapping stays null.
		 FromField_Element clone = new FromField_Element();
		clone.setMultipleIndex(getMultipleIndex());
		if(deepCopy){
			if(m_Mapping!=null){
				clone.setMapping(m_Mapping.clone(true));
			}
		}else
		{
			// Shallow mode hands over the same Mapping instance, so later edits through either
			// element's Mapping accessors are visible in both.
			clone.setMapping(m_Mapping);
		}
		return clone;
	}	
 

	/**
	 * Writes the attribute before the child; the names "MultipleIndex" and "Mapping" must match
	 * those used in readObjectData or a round trip loses the values.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
		serializationHandler.writeIntAttribute("MultipleIndex",  m_MultipleIndex);
		serializationHandler.writeChildObject("Mapping",  m_Mapping);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException
	{
		// A missing MultipleIndex attribute reads back as 0, the same value as
		// ATT_DEF_VALUES_TABLE_MultipleIndex, not -1.
		m_MultipleIndex = deserializationHandler.readIntAttribute("MultipleIndex",  0);
		// The handler is given Mapping_Element.class to build the child, and its Object result is
		// cast back to that type.
		m_Mapping = (Mapping_Element) deserializationHandler.readChildObject("Mapping", Mapping_Element.class);
	 
	}
	/**
	 * pos is the indentation depth in tabs; for example pos 1 yields "\tFromField\n" then
	 * "\t\tMultipleIndex = 0\n", after which the child is rendered at depth 2.
	 */
	public String toString(int pos)
	{
		StringBuffer stringBuf = new StringBuffer ();
			int i = 0;
			for (i=0; i < pos; i++){
				stringBuf.append("\t");
			}
			stringBuf.append("FromField" +"\n");
			// The increment is local, so the caller's depth is unaffected and the attribute line
			// and child sit one tab deeper than the element name.
			pos++;
			for (i=0; i < pos; i++){
				stringBuf.append("\t");
			}
			stringBuf.append("MultipleIndex" + " = " + getMultipleIndex() + "\n");
			// A missing child contributes nothing, so the dump then ends after the MultipleIndex
			// line.
			if(getMapping()!= null )
				stringBuf.append(getMapping().toString(pos));
		return stringBuf.toString();
	}
 
	/**
	 * Matches the 0 default used by readObjectData for an absent MultipleIndex attribute.
	 */
	public static final int ATT_DEF_VALUES_TABLE_MultipleIndex = 0;
	private int m_MultipleIndex;
	/**
	 * The -1 value that the debug constructor assigns to MultipleIndex.
	 */
	public static final int ATT_MultipleIndex_NOT_MULTIPLE = -1;
	private Mapping_Element m_Mapping;

	/**
		Gets the value of MultipleIndex attribute.
	**/
	public int   getMultipleIndex ()
	{
		return m_MultipleIndex;
	}

	/**
	  Sets the value of MultipleIndex attribute.
	**/
	public void setMultipleIndex (int  MultipleIndex )
	{
		m_MultipleIndex = MultipleIndex;
	}

	public void setMapping (Mapping_Element  Mapping )
	{
		m_Mapping = Mapping;
	}
 	
	public Mapping_Element  getMapping ( )
	{
		return m_Mapping;
	}	
	/**
	 * Lazily creates the child: the first call attaches a new empty Mapping_Element, and later
	 * calls return that same instance, so every add-based accessor below works on one shared
	 * child.
	 */
	public Mapping_Element addMapping() {
		if(getMapping () == null) setMapping(new  Mapping_Element());
		return m_Mapping;
	}
 	
	/**
	 * Mapping scalar accessors route through addMapping, so even a getter such as getMappingLength
	 * attaches a new Mapping_Element to an element that had none and then reads that new child's
	 * value.
	 */
	public void setMappingLength (int  Length )
	{
		addMapping().setLength(Length);
	}

	public int   getMappingLength ( )
	{
		return addMapping().getLength();
	}
	
	public void setMappingRow (int  Row )
	{
		addMapping().setRow(Row);
	}

	public int   getMappingRow ( )
	{
		return addMapping().getRow();
	}
	
	public void setMappingColumn (int  Column )
	{
		addMapping().setColumn(Column);
	}

	public int   getMappingColumn ( )
	{
		return addMapping().getColumn();
	}
	
	public void setMappingTranslation (String   Translation )
	{
		addMapping().setTranslation(Translation);
	}

	public String   getMappingTranslation ( )
	{
		return addMapping().getTranslation();
	}
	
	public void setMappingTranslateType (int  TranslateType )
	{
		addMapping().setTranslateType(TranslateType);
	}

	public int   getMappingTranslateType ( )
	{
		return addMapping().getTranslateType();
	}
	
	public void setMappingProtected (int  Protected )
	{
		addMapping().setProtected(Protected);
	}

	public int   getMappingProtected ( )
	{
		return addMapping().getProtected();
	}
	
	public void setMappingOccurrences (int  Occurrences )
	{
		addMapping().setOccurrences(Occurrences);
	}

	public int   getMappingOccurrences ( )
	{
		return addMapping().getOccurrences();
	}
	
	public void setMappingForceSend (int  ForceSend )
	{
		addMapping().setForceSend(ForceSend);
	}

	public int   getMappingForceSend ( )
	{
		return addMapping().getForceSend();
	}
	
	public void setMappingIsAutomatic (boolean  IsAutomatic )
	{
		addMapping().setIsAutomatic(IsAutomatic);
	}

	public boolean   getMappingIsAutomatic ( )
	{
		return addMapping().getIsAutomatic();
	}
	
	public void setMappingHierarchy (int  Hierarchy )
	{
		addMapping().setHierarchy(Hierarchy);
	}

	public int   getMappingHierarchy ( )
	{
		return addMapping().getHierarchy();
	}
	
	public void setMappingisSensitive (boolean  isSensitive )
	{
		addMapping().setisSensitive(isSensitive);
	}

	public boolean   getMappingisSensitive ( )
	{
		return addMapping().getisSensitive();
	}
	
	/**
	 * Read-only list access: with no Mapping it returns an enumeration over a fresh empty Vector
	 * and does not create a child.
	 */
	public  Enumeration  getMappingGaps_List() {
		Mapping_Element Mapping = getMapping ();
		if (Mapping!= null)
			return Mapping.getGaps_List();
		else
			return (new Vector()).elements();
	}
	
	/**
	 * Returns null when there is no Mapping; index checks are left to Mapping_Element.getGapsAt.
	 */
	public  Gaps_Element  getMappingGapsAt(int  index){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getGapsAt(index);
		else
			return null;
	}
	
	/**
	 * Silently does nothing when there is no Mapping, so removing from an empty element never
	 * creates a child.
	 */
	public void removeMappingGapsAt(int index){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			Mapping.removeGapsAt(index);
	}
	
	public void removeAllMappingGaps(){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			Mapping.removeAllGaps();
	}
	
	/**
	 * Writers go through addMapping, so setting, inserting or adding a Gaps entry on an element
	 * without a Mapping first attaches one.
	 */
	public void setMappingGapsAt(int  index, Gaps_Element Gaps){
		addMapping().setGapsAt( index, Gaps);
	}
	
	public void insertMappingGapsAt(int  index, Gaps_Element Gaps){
		addMapping().insertGapsAt( index, Gaps);
	}
	
	/**
	 * Returns whatever Mapping_Element.addGaps returns for the appended entry.
	 */
	public int addMappingGaps(Gaps_Element  Gaps){
		return addMapping().addGaps( Gaps);
	}
	
	/**
	 * Reports 0 instead of creating a Mapping, so counting is free of side effects.
	 */
	public int getMappingGapsCount(){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getGapsCount();
		else
			return 0;  
	}
	
	/**
	 * Field-level accessors take the path addMapping then addField on the child, so both setters
	 * and getters pass through addMapping and may attach a Mapping.
	 */
	public void setMappingFieldDataType (int  DataType )
	{
		addMappingField().setDataType(DataType);
	}

	public int   getMappingFieldDataType ( )
	{
		return addMappingField().getDataType();
	}
	
	public void setMappingFieldLength (int  Length )
	{
		addMappingField().setLength(Length);
	}

	public int   getMappingFieldLength ( )
	{
		return addMappingField().getLength();
	}
	
	public void setMappingFieldExampleValue (String   ExampleValue )
	{
		addMappingField().setExampleValue(ExampleValue);
	}

	public String   getMappingFieldExampleValue ( )
	{
		return addMappingField().getExampleValue();
	}
	
	public void setMappingFieldInputMask (String   InputMask )
	{
		addMappingField().setInputMask(InputMask);
	}

	public String   getMappingFieldInputMask ( )
	{
		return addMappingField().getInputMask();
	}
	
	/**
	 * Replaces the Field on the Mapping, creating the Mapping first if needed.
	 */
	public void setMappingField (Field_Element  Field )
	{
		addMapping().setField(Field);
	}
 	
	/**
	 * Unlike addMappingField, this only reads: null when either the Mapping is absent or it holds
	 * no Field.
	 */
	public Field_Element  getMappingField ( )
	{
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getField();
		else
			return null;
	}	
	public Field_Element addMappingField() {
		return addMapping().addField();
	}
 	
	/**
	 * Info-level accessors go one hop deeper, through addMappingFieldInfo, which is
	 * addMappingField followed by addInfo on the Field.
	 */
	public void setMappingFieldSubType (int  SubType )
	{
		addMappingFieldInfo().setSubType(SubType);
	}

	public int   getMappingFieldSubType ( )
	{
		return addMappingFieldInfo().getSubType();
	}
	
	public void setMappingFieldDescription (String   Description )
	{
		addMappingFieldInfo().setDescription(Description);
	}

	public String   getMappingFieldDescription ( )
	{
		return addMappingFieldInfo().getDescription();
	}
	
	public void setMappingFieldCreated (String   Created )
	{
		addMappingFieldInfo().setCreated(Created);
	}

	public String   getMappingFieldCreated ( )
	{
		return addMappingFieldInfo().getCreated();
	}
	
	public void setMappingFieldLastUpdated (String   LastUpdated )
	{
		addMappingFieldInfo().setLastUpdated(LastUpdated);
	}

	public String   getMappingFieldLastUpdated ( )
	{
		return addMappingFieldInfo().getLastUpdated();
	}
	
	public void setMappingFieldCreatingUser (String   CreatingUser )
	{
		addMappingFieldInfo().setCreatingUser(CreatingUser);
	}

	public String   getMappingFieldCreatingUser ( )
	{
		return addMappingFieldInfo().getCreatingUser();
	}
	
	public void setMappingFieldModifyingUser (String   ModifyingUser )
	{
		addMappingFieldInfo().setModifyingUser(ModifyingUser);
	}

	public String   getMappingFieldModifyingUser ( )
	{
		return addMappingFieldInfo().getModifyingUser();
	}
	
	public void setMappingFieldVersion (long  Version )
	{
		addMappingFieldInfo().setVersion(Version);
	}

	public long   getMappingFieldVersion ( )
	{
		return addMappingFieldInfo().getVersion();
	}
	
	/**
	 * Replaces the Field's Info after reaching the Field through addMappingField.
	 */
	public void setMappingFieldInfo (Info_Element  Info )
	{
		addMappingField().setInfo(Info);
	}
 	
	/**
	 * Walks the read-only getters, returning null as soon as the Mapping or Field is missing, and
	 * never creates nodes.
	 */
	public Info_Element  getMappingFieldInfo ( )
	{
		Field_Element Field = getMappingField ();
		if (Field!=null)
			return Field.getInfo();
		else
			return null;
	}	
	public Info_Element addMappingFieldInfo() {
		return addMappingField().addInfo();
	}
 	
	/**
	 * Core-level accessors walk four hops (Mapping, Field, Info, Core) through the add helpers,
	 * starting with addMapping.
	 */
	public void setMappingFieldId (int  Id )
	{
		addMappingFieldInfoCore().setId(Id);
	}

	public int   getMappingFieldId ( )
	{
		return addMappingFieldInfoCore().getId();
	}
	
	public void setMappingFieldName (String   Name )
	{
		addMappingFieldInfoCore().setName(Name);
	}

	public String   getMappingFieldName ( )
	{
		return addMappingFieldInfoCore().getName();
	}
	
	public void setMappingFieldType (int  Type )
	{
		addMappingFieldInfoCore().setType(Type);
	}

	public int   getMappingFieldType ( )
	{
		return addMappingFieldInfoCore().getType();
	}
	
	public void setMappingFieldParentIndex (int  ParentIndex )
	{
		addMappingFieldInfoCore().setParentIndex(ParentIndex);
	}

	public int   getMappingFieldParentIndex ( )
	{
		return addMappingFieldInfoCore().getParentIndex();
	}
	
	public void setMappingFieldGuid (String   Guid )
	{
		addMappingFieldInfoCore().setGuid(Guid);
	}

	public String   getMappingFieldGuid ( )
	{
		return addMappingFieldInfoCore().getGuid();
	}
	
	public void setMappingFieldParentGuid (String   ParentGuid )
	{
		addMappingFieldInfoCore().setParentGuid(ParentGuid);
	}

	public String   getMappingFieldParentGuid ( )
	{
		return addMappingFieldInfoCore().getParentGuid();
	}
	
	public void setMappingFieldVisibility (int  Visibility )
	{
		addMappingFieldInfoCore().setVisibility(Visibility);
	}

	public int   getMappingFieldVisibility ( )
	{
		return addMappingFieldInfoCore().getVisibility();
	}
	
	public void setMappingFieldInfoCore (Core_Element  Core )
	{
		addMappingFieldInfo().setCore(Core);
	}
 	
	/**
	 * Null if any of Mapping, Field or Info is absent; nothing is created along the way.
	 */
	public Core_Element  getMappingFieldInfoCore ( )
	{
		Info_Element Info = getMappingFieldInfo ();
		if (Info!=null)
			return Info.getCore();
		else
			return null;
	}	
	public Core_Element addMappingFieldInfoCore() {
		return addMappingFieldInfo().addCore();
	}
 	
	/**
	 * AdditionalPositions follows the Gaps pattern: reads and removals never create a Mapping, and
	 * set, insert and add go through addMapping.
	 */
	public  Enumeration  getMappingAdditionalPositions_List() {
		Mapping_Element Mapping = getMapping ();
		if (Mapping!= null)
			return Mapping.getAdditionalPositions_List();
		else
			return (new Vector()).elements();
	}
	
	public  AdditionalPositions_Element  getMappingAdditionalPositionsAt(int  index){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getAdditionalPositionsAt(index);
		else
			return null;
	}
	
	public void removeMappingAdditionalPositionsAt(int index){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			Mapping.removeAdditionalPositionsAt(index);
	}
	
	public void removeAllMappingAdditionalPositions(){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			Mapping.removeAllAdditionalPositions();
	}
	
	public void setMappingAdditionalPositionsAt(int  index, AdditionalPositions_Element AdditionalPositions){
		addMapping().setAdditionalPositionsAt( index, AdditionalPositions);
	}
	
	public void insertMappingAdditionalPositionsAt(int  index, AdditionalPositions_Element AdditionalPositions){
		addMapping().insertAdditionalPositionsAt( index, AdditionalPositions);
	}
	
	public int addMappingAdditionalPositions(AdditionalPositions_Element  AdditionalPositions){
		return addMapping().addAdditionalPositions( AdditionalPositions);
	}
	
	/**
	 * 0 when there is no Mapping.
	 */
	public int getMappingAdditionalPositionsCount(){
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getAdditionalPositionsCount();
		else
			return 0;  
	}
	
	/**
	 * Replaces the Gui on the Mapping, creating the Mapping first if needed.
	 */
	public void setMappingGui (Gui_Element  Gui )
	{
		addMapping().setGui(Gui);
	}
 	
	/**
	 * Null when there is no Mapping; does not create one.
	 */
	public Gui_Element  getMappingGui ( )
	{
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getGui();
		else
			return null;
	}	
	public Gui_Element addMappingGui() {
		return addMapping().addGui();
	}
 	
	/**
	 * Gui Core accessors reach the Core through addMappingGui and then addCore, starting with
	 * addMapping.
	 */
	public void setMappingGuiId (int  Id )
	{
		addMappingGuiCore().setId(Id);
	}

	public int   getMappingGuiId ( )
	{
		return addMappingGuiCore().getId();
	}
	
	public void setMappingGuiName (String   Name )
	{
		addMappingGuiCore().setName(Name);
	}

	public String   getMappingGuiName ( )
	{
		return addMappingGuiCore().getName();
	}
	
	public void setMappingGuiType (int  Type )
	{
		addMappingGuiCore().setType(Type);
	}

	public int   getMappingGuiType ( )
	{
		return addMappingGuiCore().getType();
	}
	
	public void setMappingGuiParentIndex (int  ParentIndex )
	{
		addMappingGuiCore().setParentIndex(ParentIndex);
	}

	public int   getMappingGuiParentIndex ( )
	{
		return addMappingGuiCore().getParentIndex();
	}
	
	public void setMappingGuiGuid (String   Guid )
	{
		addMappingGuiCore().setGuid(Guid);
	}

	public String   getMappingGuiGuid ( )
	{
		return addMappingGuiCore().getGuid();
	}
	
	public void setMappingGuiParentGuid (String   ParentGuid )
	{
		addMappingGuiCore().setParentGuid(ParentGuid);
	}

	public String   getMappingGuiParentGuid ( )
	{
		return addMappingGuiCore().getParentGuid();
	}
	
	public void setMappingGuiVisibility (int  Visibility )
	{
		addMappingGuiCore().setVisibility(Visibility);
	}

	public int   getMappingGuiVisibility ( )
	{
		return addMappingGuiCore().getVisibility();
	}
	
	public void setMappingGuiCore (Core_Element  Core )
	{
		addMappingGui().setCore(Core);
	}
 	
	/**
	 * Read-only: null if the Mapping or Gui is missing.
	 */
	public Core_Element  getMappingGuiCore ( )
	{
		Gui_Element Gui = getMappingGui ();
		if (Gui!=null)
			return Gui.getCore();
		else
			return null;
	}	
	public Core_Element addMappingGuiCore() {
		return addMappingGui().addCore();
	}
 	
	/**
	 * BlockMode accessors go through addMappingBlockMode, so each read or write starts with
	 * addMapping.
	 */
	public void setMappingBlockModeRightAdjust (int  RightAdjust )
	{
		addMappingBlockMode().setRightAdjust(RightAdjust);
	}

	public int   getMappingBlockModeRightAdjust ( )
	{
		return addMappingBlockMode().getRightAdjust();
	}
	
	public void setMappingBlockModeOffset (int  Offset )
	{
		addMappingBlockMode().setOffset(Offset);
	}

	public int   getMappingBlockModeOffset ( )
	{
		return addMappingBlockMode().getOffset();
	}
	
	public void setMappingBlockModeOverrideDefaultVTParameters (boolean  OverrideDefaultVTParameters )
	{
		addMappingBlockMode().setOverrideDefaultVTParameters(OverrideDefaultVTParameters);
	}

	public boolean   getMappingBlockModeOverrideDefaultVTParameters ( )
	{
		return addMappingBlockMode().getOverrideDefaultVTParameters();
	}
	
	public void setMappingBlockModeAutomaticSkip (boolean  AutomaticSkip )
	{
		addMappingBlockMode().setAutomaticSkip(AutomaticSkip);
	}

	public boolean   getMappingBlockModeAutomaticSkip ( )
	{
		return addMappingBlockMode().getAutomaticSkip();
	}
	
	public void setMappingBlockModeSkipOnePosition (boolean  SkipOnePosition )
	{
		addMappingBlockMode().setSkipOnePosition(SkipOnePosition);
	}

	public boolean   getMappingBlockModeSkipOnePosition ( )
	{
		return addMappingBlockMode().getSkipOnePosition();
	}
	
	public void setMappingBlockModeIsCustomCursorMovement (boolean  IsCustomCursorMovement )
	{
		addMappingBlockMode().setIsCustomCursorMovement(IsCustomCursorMovement);
	}

	public boolean   getMappingBlockModeIsCustomCursorMovement ( )
	{
		return addMappingBlockMode().getIsCustomCursorMovement();
	}
	
	public void setMappingBlockModeUppercaseInputMode (int  UppercaseInputMode )
	{
		addMappingBlockMode().setUppercaseInputMode(UppercaseInputMode);
	}

	public int   getMappingBlockModeUppercaseInputMode ( )
	{
		return addMappingBlockMode().getUppercaseInputMode();
	}
	
	public void setMappingBlockMode (BlockMode_Element  BlockMode )
	{
		addMapping().setBlockMode(BlockMode);
	}
 	
	/**
	 * Null when there is no Mapping; does not create one.
	 */
	public BlockMode_Element  getMappingBlockMode ( )
	{
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getBlockMode();
		else
			return null;
	}	
	public BlockMode_Element addMappingBlockMode() {
		return addMapping().addBlockMode();
	}
 	
	/**
	 * This NextMapping hangs under BlockMode and is a separate node from the CharacterMode
	 * NextMapping reached by the CharacterMode accessors further down.
	 */
	public void setMappingBlockModeNextMappingIndex (int  Index )
	{
		addMappingBlockModeNextMapping().setIndex(Index);
	}

	public int   getMappingBlockModeNextMappingIndex ( )
	{
		return addMappingBlockModeNextMapping().getIndex();
	}
	
	public void setMappingBlockModeNextMapping (NextMapping_Element  NextMapping )
	{
		addMappingBlockMode().setNextMapping(NextMapping);
	}
 	
	/**
	 * Returns null if the Mapping or its BlockMode is absent.
	 */
	public NextMapping_Element  getMappingBlockModeNextMapping ( )
	{
		BlockMode_Element BlockMode = getMappingBlockMode ();
		if (BlockMode!=null)
			return BlockMode.getNextMapping();
		else
			return null;
	}	
	public NextMapping_Element addMappingBlockModeNextMapping() {
		return addMappingBlockMode().addNextMapping();
	}
 	
	/**
	 * BlockMode NextMapping Core accessors go through addMappingBlockModeNextMapping and then
	 * addCore, starting with addMapping.
	 */
	public void setMappingBlockModeNextMappingId (int  Id )
	{
		addMappingBlockModeNextMappingCore().setId(Id);
	}

	public int   getMappingBlockModeNextMappingId ( )
	{
		return addMappingBlockModeNextMappingCore().getId();
	}
	
	public void setMappingBlockModeNextMappingName (String   Name )
	{
		addMappingBlockModeNextMappingCore().setName(Name);
	}

	public String   getMappingBlockModeNextMappingName ( )
	{
		return addMappingBlockModeNextMappingCore().getName();
	}
	
	public void setMappingBlockModeNextMappingType (int  Type )
	{
		addMappingBlockModeNextMappingCore().setType(Type);
	}

	public int   getMappingBlockModeNextMappingType ( )
	{
		return addMappingBlockModeNextMappingCore().getType();
	}
	
	public void setMappingBlockModeNextMappingParentIndex (int  ParentIndex )
	{
		addMappingBlockModeNextMappingCore().setParentIndex(ParentIndex);
	}

	public int   getMappingBlockModeNextMappingParentIndex ( )
	{
		return addMappingBlockModeNextMappingCore().getParentIndex();
	}
	
	public void setMappingBlockModeNextMappingGuid (String   Guid )
	{
		addMappingBlockModeNextMappingCore().setGuid(Guid);
	}

	public String   getMappingBlockModeNextMappingGuid ( )
	{
		return addMappingBlockModeNextMappingCore().getGuid();
	}
	
	public void setMappingBlockModeNextMappingParentGuid (String   ParentGuid )
	{
		addMappingBlockModeNextMappingCore().setParentGuid(ParentGuid);
	}

	public String   getMappingBlockModeNextMappingParentGuid ( )
	{
		return addMappingBlockModeNextMappingCore().getParentGuid();
	}
	
	public void setMappingBlockModeNextMappingVisibility (int  Visibility )
	{
		addMappingBlockModeNextMappingCore().setVisibility(Visibility);
	}

	public int   getMappingBlockModeNextMappingVisibility ( )
	{
		return addMappingBlockModeNextMappingCore().getVisibility();
	}
	
	public void setMappingBlockModeNextMappingCore (Core_Element  Core )
	{
		addMappingBlockModeNextMapping().setCore(Core);
	}
 	
	/**
	 * Null if any node on the Mapping, BlockMode, NextMapping path is absent.
	 */
	public Core_Element  getMappingBlockModeNextMappingCore ( )
	{
		NextMapping_Element NextMapping = getMappingBlockModeNextMapping ();
		if (NextMapping!=null)
			return NextMapping.getCore();
		else
			return null;
	}	
	public Core_Element addMappingBlockModeNextMappingCore() {
		return addMappingBlockModeNextMapping().addCore();
	}
 	
	/**
	 * CharacterMode accessors go through addMappingCharacterMode, which is addCharacterMode on the
	 * Mapping obtained from addMapping.
	 */
	public void setMappingCharacterModeCursorWhileSend (int  CursorWhileSend )
	{
		addMappingCharacterMode().setCursorWhileSend(CursorWhileSend);
	}

	public int   getMappingCharacterModeCursorWhileSend ( )
	{
		return addMappingCharacterMode().getCursorWhileSend();
	}
	
	public void setMappingCharacterModeCursorWhileSendOffset (int  CursorWhileSendOffset )
	{
		addMappingCharacterMode().setCursorWhileSendOffset(CursorWhileSendOffset);
	}

	public int   getMappingCharacterModeCursorWhileSendOffset ( )
	{
		return addMappingCharacterMode().getCursorWhileSendOffset();
	}
	
	public void setMappingCharacterModeOverrideCursorWhenFull (boolean  OverrideCursorWhenFull )
	{
		addMappingCharacterMode().setOverrideCursorWhenFull(OverrideCursorWhenFull);
	}

	public boolean   getMappingCharacterModeOverrideCursorWhenFull ( )
	{
		return addMappingCharacterMode().getOverrideCursorWhenFull();
	}
	
	public void setMappingCharacterModeCursorWhenFull (int  CursorWhenFull )
	{
		addMappingCharacterMode().setCursorWhenFull(CursorWhenFull);
	}

	public int   getMappingCharacterModeCursorWhenFull ( )
	{
		return addMappingCharacterMode().getCursorWhenFull();
	}
	
	public void setMappingCharacterModeOverrideNextMapping (boolean  OverrideNextMapping )
	{
		addMappingCharacterMode().setOverrideNextMapping(OverrideNextMapping);
	}

	public boolean   getMappingCharacterModeOverrideNextMapping ( )
	{
		return addMappingCharacterMode().getOverrideNextMapping();
	}
	
	public void setMappingCharacterModeOutputMaskName (String   OutputMaskName )
	{
		addMappingCharacterMode().setOutputMaskName(OutputMaskName);
	}

	public String   getMappingCharacterModeOutputMaskName ( )
	{
		return addMappingCharacterMode().getOutputMaskName();
	}
	
	public void setMappingCharacterMode (CharacterMode_Element  CharacterMode )
	{
		addMapping().setCharacterMode(CharacterMode);
	}
 	
	/**
	 * Null when there is no Mapping; does not create one.
	 */
	public CharacterMode_Element  getMappingCharacterMode ( )
	{
		Mapping_Element Mapping = getMapping ();
		if (Mapping!=null)
			return Mapping.getCharacterMode();
		else
			return null;
	}	
	public CharacterMode_Element addMappingCharacterMode() {
		return addMapping().addCharacterMode();
	}
 	
	/**
	 * Index of the NextMapping under CharacterMode, independent of the BlockMode NextMapping
	 * index.
	 */
	public void setMappingCharacterModeNextMappingIndex (int  Index )
	{
		addMappingCharacterModeNextMapping().setIndex(Index);
	}

	public int   getMappingCharacterModeNextMappingIndex ( )
	{
		return addMappingCharacterModeNextMapping().getIndex();
	}
	
	public void setMappingCharacterModeNextMapping (NextMapping_Element  NextMapping )
	{
		addMappingCharacterMode().setNextMapping(NextMapping);
	}
 	
	/**
	 * Null if the Mapping or its CharacterMode is missing.
	 */
	public NextMapping_Element  getMappingCharacterModeNextMapping ( )
	{
		CharacterMode_Element CharacterMode = getMappingCharacterMode ();
		if (CharacterMode!=null)
			return CharacterMode.getNextMapping();
		else
			return null;
	}	
	public NextMapping_Element addMappingCharacterModeNextMapping() {
		return addMappingCharacterMode().addNextMapping();
	}
 	
	/**
	 * CharacterMode NextMapping Core accessors go through addMappingCharacterModeNextMapping and
	 * then addCore, starting with addMapping.
	 */
	public void setMappingCharacterModeNextMappingId (int  Id )
	{
		addMappingCharacterModeNextMappingCore().setId(Id);
	}

	public int   getMappingCharacterModeNextMappingId ( )
	{
		return addMappingCharacterModeNextMappingCore().getId();
	}
	
	public void setMappingCharacterModeNextMappingName (String   Name )
	{
		addMappingCharacterModeNextMappingCore().setName(Name);
	}

	public String   getMappingCharacterModeNextMappingName ( )
	{
		return addMappingCharacterModeNextMappingCore().getName();
	}
	
	public void setMappingCharacterModeNextMappingType (int  Type )
	{
		addMappingCharacterModeNextMappingCore().setType(Type);
	}

	public int   getMappingCharacterModeNextMappingType ( )
	{
		return addMappingCharacterModeNextMappingCore().getType();
	}
	
	public void setMappingCharacterModeNextMappingParentIndex (int  ParentIndex )
	{
		addMappingCharacterModeNextMappingCore().setParentIndex(ParentIndex);
	}

	public int   getMappingCharacterModeNextMappingParentIndex ( )
	{
		return addMappingCharacterModeNextMappingCore().getParentIndex();
	}
	
	public void setMappingCharacterModeNextMappingGuid (String   Guid )
	{
		addMappingCharacterModeNextMappingCore().setGuid(Guid);
	}

	public String   getMappingCharacterModeNextMappingGuid ( )
	{
		return addMappingCharacterModeNextMappingCore().getGuid();
	}
	
	public void setMappingCharacterModeNextMappingParentGuid (String   ParentGuid )
	{
		addMappingCharacterModeNextMappingCore().setParentGuid(ParentGuid);
	}

	public String   getMappingCharacterModeNextMappingParentGuid ( )
	{
		return addMappingCharacterModeNextMappingCore().getParentGuid();
	}
	
	public void setMappingCharacterModeNextMappingVisibility (int  Visibility )
	{
		addMappingCharacterModeNextMappingCore().setVisibility(Visibility);
	}

	public int   getMappingCharacterModeNextMappingVisibility ( )
	{
		return addMappingCharacterModeNextMappingCore().getVisibility();
	}
	
	public void setMappingCharacterModeNextMappingCore (Core_Element  Core )
	{
		addMappingCharacterModeNextMapping().setCore(Core);
	}
 	
	/**
	 * Null if any node on the Mapping, CharacterMode, NextMapping path is absent; nothing is
	 * created.
	 */
	public Core_Element  getMappingCharacterModeNextMappingCore ( )
	{
		NextMapping_Element NextMapping = getMappingCharacterModeNextMapping ();
		if (NextMapping!=null)
			return NextMapping.getCore();
		else
			return null;
	}	
	public Core_Element addMappingCharacterModeNextMappingCore() {
		return addMappingCharacterModeNextMapping().addCore();
	}
 	

	/*
	 * Xml element tag name of this element.
	 */
	private static String m__classname = "FromField";
 
	/**
	 * Returns the tag name held in m__classname for this element.
	 */
	public String   ___get_XmlElementName() {
		return m__classname;
	}
 
	/**
	 * Each call returns a new enumeration over the shared static list, so callers can iterate
	 * independently.
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
