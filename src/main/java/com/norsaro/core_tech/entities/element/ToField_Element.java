/*
 * Holds one ToField element: an int MultipleIndex attribute and an optional Mapping child, which
 * are the only instance state. readObjectData and writeObjectData move these two fields through
 * the XML databinding handlers, and toString prints them as an indented tree. copyInto and clone
 * duplicate them. Most of the class is flattened accessors that reach into the Mapping tree
 * (Field, Info, Core, Gui, BlockMode, CharacterMode, NextMapping). Accessors that return a child
 * element or a list are null-safe and create nothing. Scalar property getters and setters go
 * through the add* methods, which build every missing level first, so even a read can create
 * elements.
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

public class ToField_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 24L;
    /**
     * Returned by ___get_XmlElementName as this element's XML name; it is static but not final, so
     * one assignment would change the name for every instance.
     */
    private static String m__classname = "ToField";
    
    /** Method Descriptors used to access content. */
    private static Vector m_contentGetMethods = new Vector();
    static {
        // Looks up the public no-argument getMapping by reflection once per class load, so the
        // content-method list holds that single entry. Any exception from the lookup is ignored,
        // which leaves the list empty.
        try {
            m_contentGetMethods.addElement(ToField_Element.class.getMethod("getMapping"));
        }  catch (Exception ex) {}
    }
    /**
     * Default MultipleIndex value. The field starts with it, and readObjectData passes it to
     * readIntAttribute together with the attribute name.
     */
    public static final int ATT_DEF_VALUES_TABLE_MultipleIndex = 0;
   
   /**
    * Empty Contructor.
    */
   public ToField_Element()
   {
      // Leaves MultipleIndex at its default of 0 and Mapping null.
      super();
   }
   
   /**
    * Contructor used for test cases.
    *  @param isTest Used to make signature unique. Must be true
    */
   public ToField_Element(final boolean isTest)
   {  	 
	   // Passing false throws IllegalArgumentException before any field is touched, so this
	   // constructor only builds random content when explicitly asked to.
	   if ( !isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
	   
	   // The same randomizer instance feeds both coin flips below, so each of the two fields is
	   // filled or left at its default independently.
	   GXRandom randomizer = GXRandom.instance();
	   	  
	   // Fill Elements and Groups...    		
	   if ( randomizer.nextBoolean()) {  		  
		   // MultipleIndex  		  
		   switch( randomizer.nextInt(1) + 1) {  		  
			   // The switch has only case 1, so any other result of nextInt(1) + 1 leaves
			   // MultipleIndex at its default of 0.
			   case 1:  		  
				   // NOT_MULTIPLE is -1, which differs from the default of 0, so a test can tell
				   // whether this branch ran.
				   setMultipleIndex(ToField_Element.ATT_MultipleIndex_NOT_MULTIPLE);  		  
		   }  		  
	   }  		  
	   
	   
	   // Uses Mapping_Element's own test constructor, so the child's contents are also filled
	   // randomly.
	   if ( randomizer.nextBoolean()) {  		  
		   // Mapping  		  
		   m_Mapping = new Mapping_Element(true);  		  
	   }  	 
   }

   /**
    * Copies the contents of this ToField_Element to the ToField_Element which is passed as
    * parameter.
    * @param targetObject The ToField_Element to copy this ToField_Element into.
    */
   public void copyInto(final Object targetObject)
   {
      // The target must be a ToField_Element; any other type raises ClassCastException from this
      // cast before anything is copied.
      final ToField_Element obj = (ToField_Element)targetObject;
      
      // copy members
      obj.setMultipleIndex(getMultipleIndex());
      if (m_Mapping != null)
      {
         // Always copies the Mapping as a deep clone, even though clone(false) shares it, so the
         // target does not share the Mapping tree with this object through this call.
         obj.setMapping(m_Mapping.clone(true));
      }
      else
      {
         // Explicitly clears any Mapping the target already had, so after copyInto the target
         // mirrors this object rather than merging into it.
         obj.setMapping(null);
      }
   }
   
   /**
    * Clones this ToField_Element either shallow or deep depending on value of property
    * deep.
    * @param deep whether to clone deeply or not.
    * @return The cloned ToField_Element.
    */
   public ToField_Element clone(final boolean deep)
   {
      // Starts from the empty constructor, so a deep clone of an object without a Mapping keeps
      // Mapping null.
      final ToField_Element cloned = new ToField_Element();
      
      // copy attributes
      cloned.setMultipleIndex(getMultipleIndex());
      
      // When deep, the Mapping is cloned with the same deep flag. Otherwise the same Mapping
      // reference is shared, so writes through either object's flattened setters show up in both.
      if (deep)
      {
         // copy elements
         if (m_Mapping != null)
         {
            cloned.setMapping(m_Mapping.clone(deep));
         }
      }
      else
      {
         cloned.setMapping(m_Mapping);
      }
      
      return cloned;
   }
   
   /**
    * Writes all attributes and child elements to the output stream.
    * @param outStream
    * @throws IOException
    */ 
   public void writeObjectData(final GXISerializationHandler outStream) throws IOException 
   {
      // write attributes first
      outStream.writeIntAttribute("MultipleIndex", m_MultipleIndex);
      
      // write child elements
      outStream.writeChildObject("Mapping", m_Mapping);
   }
   
   /**
    * Reads all attributes and child elements from the input stream
    * @param inStream
    * @throws IOException
    */
   public void readObjectData(final GXIDeserializationHandler inStream) throws IOException {
      // Overwrites MultipleIndex from the attribute read by readIntAttribute, called with the
      // default constant as its second argument.
      m_MultipleIndex = inStream.readIntAttribute("MultipleIndex", com.norsaro.core_tech.entities.element.ToField_Element.ATT_DEF_VALUES_TABLE_MultipleIndex);
      // Overwrites any existing Mapping with the child read by readChildObject. The class argument
      // names the expected type, and the result is cast to Mapping_Element.
      m_Mapping = (Mapping_Element)inStream.readChildObject("Mapping", com.norsaro.core_tech.entities.element.Mapping_Element.class);
   }
   
   /**
    * Returns a string representation of this object.
    * @param tabs to indent the top level structure.
    * @return A string representation of this object.
    */ 
   public String toString(int tabs) 
   {
      // For example, with tabs = 1 and no Mapping the result is "\tToField\n\t\tMultipleIndex =
      // 0\n".
      final StringBuffer stringBuf = new StringBuffer();
      int i = 0;
      for (i = 0; i < tabs; i++) stringBuf.append("\t");
      stringBuf.append("ToField\n");
      // Increments the local tabs so the attribute line and the Mapping subtree sit one level
      // deeper than the element name.
      tabs++;
      for (i = 0; i < tabs; i++) stringBuf.append("\t");
      stringBuf.append("MultipleIndex = " + getMultipleIndex() + "\n");
      // A null Mapping adds nothing. Otherwise the Mapping's own toString is appended at the
      // deeper indent.
      if (getMapping() != null) stringBuf.append(getMapping().toString(tabs));
      return stringBuf.toString();
   }
   
   // ---------------------------------------------------------------------------
   // Attributes
   // ---------------------------------------------------------------------------
   
   private int m_MultipleIndex = com.norsaro.core_tech.entities.element.ToField_Element.ATT_DEF_VALUES_TABLE_MultipleIndex;
   
   /** Constant to be used for property MultipleIndex when NOT_MULTIPLE */ 
   public static final int ATT_MultipleIndex_NOT_MULTIPLE = -1;
   
   // ---------------------------------------------------------------------------
   // Elements
   // ---------------------------------------------------------------------------
   
   private com.norsaro.core_tech.entities.element.Mapping_Element m_Mapping;
   
   // ---------------------------------------------------------------------------
   // Getter/Setter for attributes
   // ---------------------------------------------------------------------------
   
   public int getMultipleIndex() {
      return m_MultipleIndex;
   }
   
   public void setMultipleIndex(final int MultipleIndex) {
      // Accepts any int without checking; NOT_MULTIPLE (-1) and the default 0 are the only values
      // named here.
      this.m_MultipleIndex = MultipleIndex;
   }
   
   // ---------------------------------------------------------------------------
   // Getter/Setter for direct child elements
   // ---------------------------------------------------------------------------
   
   public void setMapping(final com.norsaro.core_tech.entities.element.Mapping_Element Mapping) {
      // Passing null removes the Mapping child, so writeObjectData and toString then see no
      // Mapping.
      this.m_Mapping = Mapping;
   }
   
   public com.norsaro.core_tech.entities.element.Mapping_Element getMapping() {
      return m_Mapping;
   }
   
   /**
    * Lazily creates an empty Mapping on first use and returns the existing one after that. Every
    * flattened setter and scalar getter below depends on this, so they never meet a null Mapping.
    */
   public com.norsaro.core_tech.entities.element.Mapping_Element addMapping() {
      if (getMapping() == null)
         this.setMapping(new com.norsaro.core_tech.entities.element.Mapping_Element());
      return m_Mapping;
   }
   
   // ---------------------------------------------------------------------------
   // Flattened Getter/Setter for direct child element Mapping
   // ---------------------------------------------------------------------------
   
   public void setMappingLength(int Length)
   {
      // Creates the Mapping if absent, so setting one property is enough to bring the whole child
      // into existence.
      this.addMapping().setLength(Length);
   }
   public int getMappingLength()
   {
      // Even this read creates an empty Mapping when none exists. After calling it,
      // writeObjectData and toString include a Mapping child that was not there before.
      return this.addMapping().getLength(); 
   }
   
   public void setMappingRow(int Row)
   {
      // Like the other Mapping scalar accessors, this delegates straight to the Mapping obtained
      // from addMapping.
      this.addMapping().setRow(Row);
   }
   public int getMappingRow()
   {
      return this.addMapping().getRow(); 
   }
   
   public void setMappingColumn(int Column)
   {
      this.addMapping().setColumn(Column);
   }
   public int getMappingColumn()
   {
      return this.addMapping().getColumn(); 
   }
   
   public void setMappingTranslation(String Translation)
   {
      this.addMapping().setTranslation(Translation);
   }
   public String getMappingTranslation()
   {
      return this.addMapping().getTranslation(); 
   }
   
   public void setMappingTranslateType(int TranslateType)
   {
      this.addMapping().setTranslateType(TranslateType);
   }
   public int getMappingTranslateType()
   {
      return this.addMapping().getTranslateType(); 
   }
   
   public void setMappingProtected(int Protected)
   {
      this.addMapping().setProtected(Protected);
   }
   public int getMappingProtected()
   {
      return this.addMapping().getProtected(); 
   }
   
   public void setMappingOccurrences(int Occurrences)
   {
      this.addMapping().setOccurrences(Occurrences);
   }
   public int getMappingOccurrences()
   {
      return this.addMapping().getOccurrences(); 
   }
   
   public void setMappingForceSend(int ForceSend)
   {
      this.addMapping().setForceSend(ForceSend);
   }
   public int getMappingForceSend()
   {
      return this.addMapping().getForceSend(); 
   }
   
   public void setMappingIsAutomatic(boolean IsAutomatic)
   {
      this.addMapping().setIsAutomatic(IsAutomatic);
   }
   public boolean getMappingIsAutomatic()
   {
      return this.addMapping().getIsAutomatic(); 
   }
   
   public void setMappingHierarchy(int Hierarchy)
   {
      this.addMapping().setHierarchy(Hierarchy);
   }
   public int getMappingHierarchy()
   {
      return this.addMapping().getHierarchy(); 
   }
   
   public void setMappingisSensitive(boolean isSensitive)
   {
      this.addMapping().setisSensitive(isSensitive);
   }
   public boolean getMappingisSensitive()
   {
      return this.addMapping().getisSensitive(); 
   }
   
   
   /**
    * Get all list items for Gaps. 
    * @return an Enumeration of the Gaps items, empty if there is no Mapping.
    */
   public Enumeration getMappingGaps_List()
   {
      final Mapping_Element Mapping = getMapping();
      // Unlike the scalar getters, this builds no Mapping. With no Mapping it returns an
      // enumeration over a fresh empty Vector.
      return (Mapping != null ? Mapping.getGaps_List() : new Vector().elements());
   }
   
   /**
    * Gets the Gaps item at the specified index.
    * @param index
    * @return the Gaps item or null if there is no Mapping.
    */
   public Gaps_Element getMappingGapsAt(final int index)
   {
      final Mapping_Element Mapping = getMapping();
      // Returns null without creating a Mapping. With a Mapping present, range handling for index
      // is left to Mapping.getGapsAt.
      return (Mapping != null ? Mapping.getGapsAt(index) : null);
   }
   
   /**
    * Removes the Gaps item at the specified index.
    * @param index
    */
   public void removeMappingGapsAt(int index)
   {
      final Mapping_Element Mapping = getMapping();
      // Does nothing when there is no Mapping, rather than creating one just to remove from it.
      if (Mapping != null) Mapping.removeGapsAt(index);
   }
   
   /**
    * Removes all items of type Gaps.
    */
   public void removeAllMappingGaps()
   {
      final Mapping_Element Mapping = getMapping();
      // Also a no-op without a Mapping, so calling it never adds a Mapping child.
      if (Mapping != null) Mapping.removeAllGaps();
   }
   
   /**
    * Sets a Gaps item at the specified position.
    * @param index
    * @param Gaps
    */
   public void setMappingGapsAt(final int index, final Gaps_Element Gaps) 
   {
      // Writing a Gaps item creates the Mapping if needed. Only the read and remove paths for Gaps
      // avoid creating it.
      this.addMapping().setGapsAt(index, Gaps);
   }
       
   /**
    * Inserts a Gaps item to the specified position.
    * @param index
    * @param Gaps
    */
   public void insertMappingGapsAt(final int index, final Gaps_Element Gaps) 
   {
      this.addMapping().insertGapsAt(index, Gaps);
   }
   
   /**
    * Adds a Gaps item to the list.
    * @param Gaps
    * @return the list index.
    */
   public int addMappingGaps(final Gaps_Element Gaps) 
   {
      // Returns the index reported by Mapping.addGaps; on a newly created Mapping this is the
      // first position in its list.
      return this.addMapping().addGaps(Gaps);
   }

   /**
   * Returns the number of items of type Gaps.
   * @return int the number of items of type Gaps.
   */
   public int getMappingGapsCount()
   {
      final Mapping_Element Mapping = getMapping();
      // Reports 0 without creating a Mapping, matching what an empty list would give.
      return (Mapping != null ? Mapping.getGapsCount() : 0);
   }
   
   
   public void setMappingFieldDataType(int DataType)
   {
      // Goes through addMappingField, which creates Mapping and then Field if either is missing,
      // so this setter can add two elements.
      this.addMappingField().setDataType(DataType);
   }
   public int getMappingFieldDataType()
   {
      return this.addMappingField().getDataType(); 
   }
   
   public void setMappingFieldLength(int Length)
   {
      this.addMappingField().setLength(Length);
   }
   public int getMappingFieldLength()
   {
      return this.addMappingField().getLength(); 
   }
   
   public void setMappingFieldExampleValue(String ExampleValue)
   {
      this.addMappingField().setExampleValue(ExampleValue);
   }
   public String getMappingFieldExampleValue()
   {
      return this.addMappingField().getExampleValue(); 
   }
   
   public void setMappingFieldInputMask(String InputMask)
   {
      this.addMappingField().setInputMask(InputMask);
   }
   public String getMappingFieldInputMask()
   {
      return this.addMappingField().getInputMask(); 
   }
   
   /**
    * Creates the Mapping if needed but stores the given Field as-is; passing null clears the Field
    * under an existing or new Mapping.
    */
   public void setMappingField(com.norsaro.core_tech.entities.element.Field_Element Field) {
      this.addMapping().setField(Field);
   }
   
   public com.norsaro.core_tech.entities.element.Field_Element getMappingField() {
      final Mapping_Element Mapping = getMapping();
      // Returns null, and creates nothing, when there is no Mapping.
      return (Mapping!= null? Mapping.getField() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Field_Element addMappingField() {
      // Two-level lazy creation: addMapping builds the Mapping and addField builds its Field, each
      // only when absent.
      return this.addMapping().addField();
   }
   
   
   public void setMappingFieldSubType(int SubType)
   {
      // Info sits three levels down (Mapping, Field, Info), and addMappingFieldInfo creates
      // whichever of them is missing.
      this.addMappingFieldInfo().setSubType(SubType);
   }
   public int getMappingFieldSubType()
   {
      return this.addMappingFieldInfo().getSubType(); 
   }
   
   public void setMappingFieldDescription(String Description)
   {
      this.addMappingFieldInfo().setDescription(Description);
   }
   public String getMappingFieldDescription()
   {
      return this.addMappingFieldInfo().getDescription(); 
   }
   
   public void setMappingFieldCreated(String Created)
   {
      this.addMappingFieldInfo().setCreated(Created);
   }
   public String getMappingFieldCreated()
   {
      return this.addMappingFieldInfo().getCreated(); 
   }
   
   public void setMappingFieldLastUpdated(String LastUpdated)
   {
      this.addMappingFieldInfo().setLastUpdated(LastUpdated);
   }
   public String getMappingFieldLastUpdated()
   {
      return this.addMappingFieldInfo().getLastUpdated(); 
   }
   
   public void setMappingFieldCreatingUser(String CreatingUser)
   {
      this.addMappingFieldInfo().setCreatingUser(CreatingUser);
   }
   public String getMappingFieldCreatingUser()
   {
      return this.addMappingFieldInfo().getCreatingUser(); 
   }
   
   public void setMappingFieldModifyingUser(String ModifyingUser)
   {
      this.addMappingFieldInfo().setModifyingUser(ModifyingUser);
   }
   public String getMappingFieldModifyingUser()
   {
      return this.addMappingFieldInfo().getModifyingUser(); 
   }
   
   public void setMappingFieldVersion(long Version)
   {
      // Version is carried as a long, unlike the int and String properties around it.
      this.addMappingFieldInfo().setVersion(Version);
   }
   public long getMappingFieldVersion()
   {
      return this.addMappingFieldInfo().getVersion(); 
   }
   
   public void setMappingFieldInfo(com.norsaro.core_tech.entities.element.Info_Element Info) {
      // Creates Mapping and Field as needed before storing the given Info, which may be null.
      this.addMappingField().setInfo(Info);
   }
   
   public com.norsaro.core_tech.entities.element.Info_Element getMappingFieldInfo() {
      // Null-safe at each level: null if either Mapping or Field is missing, with nothing created.
      final Field_Element Field = getMappingField();
      return (Field!= null? Field.getInfo() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Info_Element addMappingFieldInfo() {
      return this.addMappingField().addInfo();
   }
   
   
   public void setMappingFieldId(int Id)
   {
      // Core is four levels down (Mapping, Field, Info, Core), and this setter can create all
      // four.
      this.addMappingFieldInfoCore().setId(Id);
   }
   public int getMappingFieldId()
   {
      // Reading the id can also create all four levels when they are missing.
      return this.addMappingFieldInfoCore().getId(); 
   }
   
   public void setMappingFieldName(String Name)
   {
      this.addMappingFieldInfoCore().setName(Name);
   }
   public String getMappingFieldName()
   {
      return this.addMappingFieldInfoCore().getName(); 
   }
   
   public void setMappingFieldType(int Type)
   {
      this.addMappingFieldInfoCore().setType(Type);
   }
   public int getMappingFieldType()
   {
      return this.addMappingFieldInfoCore().getType(); 
   }
   
   public void setMappingFieldParentIndex(int ParentIndex)
   {
      this.addMappingFieldInfoCore().setParentIndex(ParentIndex);
   }
   public int getMappingFieldParentIndex()
   {
      return this.addMappingFieldInfoCore().getParentIndex(); 
   }
   
   public void setMappingFieldGuid(String Guid)
   {
      this.addMappingFieldInfoCore().setGuid(Guid);
   }
   public String getMappingFieldGuid()
   {
      return this.addMappingFieldInfoCore().getGuid(); 
   }
   
   public void setMappingFieldParentGuid(String ParentGuid)
   {
      this.addMappingFieldInfoCore().setParentGuid(ParentGuid);
   }
   public String getMappingFieldParentGuid()
   {
      return this.addMappingFieldInfoCore().getParentGuid(); 
   }
   
   public void setMappingFieldVisibility(int Visibility)
   {
      this.addMappingFieldInfoCore().setVisibility(Visibility);
   }
   public int getMappingFieldVisibility()
   {
      return this.addMappingFieldInfoCore().getVisibility(); 
   }
   
   public void setMappingFieldInfoCore(com.norsaro.core_tech.entities.element.Core_Element Core) {
      // Creates Mapping, Field and Info as needed before storing the given Core.
      this.addMappingFieldInfo().setCore(Core);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element getMappingFieldInfoCore() {
      final Info_Element Info = getMappingFieldInfo();
      // Returns null as soon as Mapping, Field or Info is missing.
      return (Info!= null? Info.getCore() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element addMappingFieldInfoCore() {
      return this.addMappingFieldInfo().addCore();
   }
   
   
   /**
    * Get all list items for AdditionalPositions. 
    * @return an Enumeration of the AdditionalPositions items, empty if there is no Mapping.
    */
   public Enumeration getMappingAdditionalPositions_List()
   {
      final Mapping_Element Mapping = getMapping();
      // Same null-safe pattern as the Gaps list: an empty enumeration and no new Mapping when
      // Mapping is null.
      return (Mapping != null ? Mapping.getAdditionalPositions_List() : new Vector().elements());
   }
   
   /**
    * Gets the AdditionalPositions item at the specified index.
    * @param index
    * @return the AdditionalPositions item or null if there is no Mapping.
    */
   public AdditionalPositions_Element getMappingAdditionalPositionsAt(final int index)
   {
      final Mapping_Element Mapping = getMapping();
      // Returns null without creating a Mapping; with a Mapping, index handling is up to
      // getAdditionalPositionsAt.
      return (Mapping != null ? Mapping.getAdditionalPositionsAt(index) : null);
   }
   
   /**
    * Removes the AdditionalPositions item at the specified index.
    * @param index
    */
   public void removeMappingAdditionalPositionsAt(int index)
   {
      final Mapping_Element Mapping = getMapping();
      // No-op without a Mapping.
      if (Mapping != null) Mapping.removeAdditionalPositionsAt(index);
   }
   
   /**
    * Removes all items of type AdditionalPositions.
    */
   public void removeAllMappingAdditionalPositions()
   {
      final Mapping_Element Mapping = getMapping();
      if (Mapping != null) Mapping.removeAllAdditionalPositions();
   }
   
   /**
    * Sets a AdditionalPositions item at the specified position.
    * @param index
    * @param AdditionalPositions
    */
   public void setMappingAdditionalPositionsAt(final int index, final AdditionalPositions_Element AdditionalPositions) 
   {
      // Creates the Mapping before setting the item.
      this.addMapping().setAdditionalPositionsAt(index, AdditionalPositions);
   }
       
   /**
    * Inserts a AdditionalPositions item to the specified position.
    * @param index
    * @param AdditionalPositions
    */
   public void insertMappingAdditionalPositionsAt(final int index, final AdditionalPositions_Element AdditionalPositions) 
   {
      this.addMapping().insertAdditionalPositionsAt(index, AdditionalPositions);
   }
   
   /**
    * Adds a AdditionalPositions item to the list.
    * @param AdditionalPositions
    * @return the list index.
    */
   public int addMappingAdditionalPositions(final AdditionalPositions_Element AdditionalPositions) 
   {
      // Creates the Mapping if needed and returns the index from addAdditionalPositions.
      return this.addMapping().addAdditionalPositions(AdditionalPositions);
   }

   /**
   * Returns the number of items of type AdditionalPositions.
   * @return int the number of items of type AdditionalPositions.
   */
   public int getMappingAdditionalPositionsCount()
   {
      final Mapping_Element Mapping = getMapping();
      // Reports 0 when Mapping is absent, without creating it.
      return (Mapping != null ? Mapping.getAdditionalPositionsCount() : 0);
   }
   
   
   public void setMappingGui(com.norsaro.core_tech.entities.element.Gui_Element Gui) {
      // Creates the Mapping if needed; the Gui passed in, including null, replaces any existing
      // one.
      this.addMapping().setGui(Gui);
   }
   
   public com.norsaro.core_tech.entities.element.Gui_Element getMappingGui() {
      final Mapping_Element Mapping = getMapping();
      // Returns null, creating nothing, when there is no Mapping.
      return (Mapping!= null? Mapping.getGui() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Gui_Element addMappingGui() {
      return this.addMapping().addGui();
   }
   
   
   public void setMappingGuiId(int Id)
   {
      // This Core sits under Gui (Mapping, Gui, Core). It is a different element from the Core
      // under Field's Info unless the same instance was set into both.
      this.addMappingGuiCore().setId(Id);
   }
   public int getMappingGuiId()
   {
      return this.addMappingGuiCore().getId(); 
   }
   
   public void setMappingGuiName(String Name)
   {
      this.addMappingGuiCore().setName(Name);
   }
   public String getMappingGuiName()
   {
      return this.addMappingGuiCore().getName(); 
   }
   
   public void setMappingGuiType(int Type)
   {
      this.addMappingGuiCore().setType(Type);
   }
   public int getMappingGuiType()
   {
      return this.addMappingGuiCore().getType(); 
   }
   
   public void setMappingGuiParentIndex(int ParentIndex)
   {
      this.addMappingGuiCore().setParentIndex(ParentIndex);
   }
   public int getMappingGuiParentIndex()
   {
      return this.addMappingGuiCore().getParentIndex(); 
   }
   
   public void setMappingGuiGuid(String Guid)
   {
      this.addMappingGuiCore().setGuid(Guid);
   }
   public String getMappingGuiGuid()
   {
      return this.addMappingGuiCore().getGuid(); 
   }
   
   public void setMappingGuiParentGuid(String ParentGuid)
   {
      this.addMappingGuiCore().setParentGuid(ParentGuid);
   }
   public String getMappingGuiParentGuid()
   {
      return this.addMappingGuiCore().getParentGuid(); 
   }
   
   public void setMappingGuiVisibility(int Visibility)
   {
      this.addMappingGuiCore().setVisibility(Visibility);
   }
   public int getMappingGuiVisibility()
   {
      return this.addMappingGuiCore().getVisibility(); 
   }
   
   public void setMappingGuiCore(com.norsaro.core_tech.entities.element.Core_Element Core) {
      this.addMappingGui().setCore(Core);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element getMappingGuiCore() {
      final Gui_Element Gui = getMappingGui();
      // Null if either Mapping or Gui is missing.
      return (Gui!= null? Gui.getCore() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element addMappingGuiCore() {
      // Creates Mapping, Gui and Core in that order, each only if absent.
      return this.addMappingGui().addCore();
   }
   
   
   public void setMappingBlockModeRightAdjust(int RightAdjust)
   {
      // BlockMode is a direct Mapping child. These accessors create Mapping and BlockMode as
      // needed.
      this.addMappingBlockMode().setRightAdjust(RightAdjust);
   }
   public int getMappingBlockModeRightAdjust()
   {
      return this.addMappingBlockMode().getRightAdjust(); 
   }
   
   public void setMappingBlockModeOffset(int Offset)
   {
      this.addMappingBlockMode().setOffset(Offset);
   }
   public int getMappingBlockModeOffset()
   {
      return this.addMappingBlockMode().getOffset(); 
   }
   
   public void setMappingBlockModeOverrideDefaultVTParameters(boolean OverrideDefaultVTParameters)
   {
      this.addMappingBlockMode().setOverrideDefaultVTParameters(OverrideDefaultVTParameters);
   }
   public boolean getMappingBlockModeOverrideDefaultVTParameters()
   {
      // Reading this flag can still create Mapping and BlockMode as a side effect.
      return this.addMappingBlockMode().getOverrideDefaultVTParameters(); 
   }
   
   public void setMappingBlockModeAutomaticSkip(boolean AutomaticSkip)
   {
      this.addMappingBlockMode().setAutomaticSkip(AutomaticSkip);
   }
   public boolean getMappingBlockModeAutomaticSkip()
   {
      return this.addMappingBlockMode().getAutomaticSkip(); 
   }
   
   public void setMappingBlockModeSkipOnePosition(boolean SkipOnePosition)
   {
      this.addMappingBlockMode().setSkipOnePosition(SkipOnePosition);
   }
   public boolean getMappingBlockModeSkipOnePosition()
   {
      return this.addMappingBlockMode().getSkipOnePosition(); 
   }
   
   public void setMappingBlockModeIsCustomCursorMovement(boolean IsCustomCursorMovement)
   {
      this.addMappingBlockMode().setIsCustomCursorMovement(IsCustomCursorMovement);
   }
   public boolean getMappingBlockModeIsCustomCursorMovement()
   {
      return this.addMappingBlockMode().getIsCustomCursorMovement(); 
   }
   
   public void setMappingBlockModeUppercaseInputMode(int UppercaseInputMode)
   {
      this.addMappingBlockMode().setUppercaseInputMode(UppercaseInputMode);
   }
   public int getMappingBlockModeUppercaseInputMode()
   {
      return this.addMappingBlockMode().getUppercaseInputMode(); 
   }
   
   public void setMappingBlockMode(com.norsaro.core_tech.entities.element.BlockMode_Element BlockMode) {
      // Creates the Mapping if needed before storing the given BlockMode.
      this.addMapping().setBlockMode(BlockMode);
   }
   
   public com.norsaro.core_tech.entities.element.BlockMode_Element getMappingBlockMode() {
      final Mapping_Element Mapping = getMapping();
      // Returns null when Mapping is absent; otherwise whatever Mapping holds, possibly null.
      return (Mapping!= null? Mapping.getBlockMode() : null);
   }
   
   public com.norsaro.core_tech.entities.element.BlockMode_Element addMappingBlockMode() {
      return this.addMapping().addBlockMode();
   }
   
   
   public void setMappingBlockModeNextMappingIndex(int Index)
   {
      // NextMapping under BlockMode is three levels deep, and the index setter creates any missing
      // level.
      this.addMappingBlockModeNextMapping().setIndex(Index);
   }
   public int getMappingBlockModeNextMappingIndex()
   {
      return this.addMappingBlockModeNextMapping().getIndex(); 
   }
   
   public void setMappingBlockModeNextMapping(com.norsaro.core_tech.entities.element.NextMapping_Element NextMapping) {
      // Creates Mapping and BlockMode as needed before storing the given NextMapping.
      this.addMappingBlockMode().setNextMapping(NextMapping);
   }
   
   public com.norsaro.core_tech.entities.element.NextMapping_Element getMappingBlockModeNextMapping() {
      final BlockMode_Element BlockMode = getMappingBlockMode();
      // Null when Mapping or BlockMode is missing, with nothing created.
      return (BlockMode!= null? BlockMode.getNextMapping() : null);
   }
   
   public com.norsaro.core_tech.entities.element.NextMapping_Element addMappingBlockModeNextMapping() {
      return this.addMappingBlockMode().addNextMapping();
   }
   
   
   public void setMappingBlockModeNextMappingId(int Id)
   {
      // Core under BlockMode's NextMapping is four levels deep (Mapping, BlockMode, NextMapping,
      // Core). Setting its id builds any missing level.
      this.addMappingBlockModeNextMappingCore().setId(Id);
   }
   public int getMappingBlockModeNextMappingId()
   {
      return this.addMappingBlockModeNextMappingCore().getId(); 
   }
   
   public void setMappingBlockModeNextMappingName(String Name)
   {
      this.addMappingBlockModeNextMappingCore().setName(Name);
   }
   public String getMappingBlockModeNextMappingName()
   {
      return this.addMappingBlockModeNextMappingCore().getName(); 
   }
   
   public void setMappingBlockModeNextMappingType(int Type)
   {
      this.addMappingBlockModeNextMappingCore().setType(Type);
   }
   public int getMappingBlockModeNextMappingType()
   {
      return this.addMappingBlockModeNextMappingCore().getType(); 
   }
   
   public void setMappingBlockModeNextMappingParentIndex(int ParentIndex)
   {
      this.addMappingBlockModeNextMappingCore().setParentIndex(ParentIndex);
   }
   public int getMappingBlockModeNextMappingParentIndex()
   {
      return this.addMappingBlockModeNextMappingCore().getParentIndex(); 
   }
   
   public void setMappingBlockModeNextMappingGuid(String Guid)
   {
      this.addMappingBlockModeNextMappingCore().setGuid(Guid);
   }
   public String getMappingBlockModeNextMappingGuid()
   {
      return this.addMappingBlockModeNextMappingCore().getGuid(); 
   }
   
   public void setMappingBlockModeNextMappingParentGuid(String ParentGuid)
   {
      this.addMappingBlockModeNextMappingCore().setParentGuid(ParentGuid);
   }
   public String getMappingBlockModeNextMappingParentGuid()
   {
      return this.addMappingBlockModeNextMappingCore().getParentGuid(); 
   }
   
   public void setMappingBlockModeNextMappingVisibility(int Visibility)
   {
      this.addMappingBlockModeNextMappingCore().setVisibility(Visibility);
   }
   public int getMappingBlockModeNextMappingVisibility()
   {
      return this.addMappingBlockModeNextMappingCore().getVisibility(); 
   }
   
   public void setMappingBlockModeNextMappingCore(com.norsaro.core_tech.entities.element.Core_Element Core) {
      // Creates Mapping, BlockMode and NextMapping as needed before storing the given Core.
      this.addMappingBlockModeNextMapping().setCore(Core);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element getMappingBlockModeNextMappingCore() {
      final NextMapping_Element NextMapping = getMappingBlockModeNextMapping();
      // Returns null at the first missing level among Mapping, BlockMode and NextMapping.
      return (NextMapping!= null? NextMapping.getCore() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element addMappingBlockModeNextMappingCore() {
      return this.addMappingBlockModeNextMapping().addCore();
   }
   
   
   public void setMappingCharacterModeCursorWhileSend(int CursorWhileSend)
   {
      // CharacterMode is another direct Mapping child, created lazily by these accessors the same
      // way as BlockMode.
      this.addMappingCharacterMode().setCursorWhileSend(CursorWhileSend);
   }
   public int getMappingCharacterModeCursorWhileSend()
   {
      return this.addMappingCharacterMode().getCursorWhileSend(); 
   }
   
   public void setMappingCharacterModeCursorWhileSendOffset(int CursorWhileSendOffset)
   {
      this.addMappingCharacterMode().setCursorWhileSendOffset(CursorWhileSendOffset);
   }
   public int getMappingCharacterModeCursorWhileSendOffset()
   {
      return this.addMappingCharacterMode().getCursorWhileSendOffset(); 
   }
   
   public void setMappingCharacterModeOverrideCursorWhenFull(boolean OverrideCursorWhenFull)
   {
      this.addMappingCharacterMode().setOverrideCursorWhenFull(OverrideCursorWhenFull);
   }
   public boolean getMappingCharacterModeOverrideCursorWhenFull()
   {
      return this.addMappingCharacterMode().getOverrideCursorWhenFull(); 
   }
   
   public void setMappingCharacterModeCursorWhenFull(int CursorWhenFull)
   {
      this.addMappingCharacterMode().setCursorWhenFull(CursorWhenFull);
   }
   public int getMappingCharacterModeCursorWhenFull()
   {
      return this.addMappingCharacterMode().getCursorWhenFull(); 
   }
   
   public void setMappingCharacterModeOverrideNextMapping(boolean OverrideNextMapping)
   {
      this.addMappingCharacterMode().setOverrideNextMapping(OverrideNextMapping);
   }
   public boolean getMappingCharacterModeOverrideNextMapping()
   {
      return this.addMappingCharacterMode().getOverrideNextMapping(); 
   }
   
   public void setMappingCharacterModeOutputMaskName(String OutputMaskName)
   {
      this.addMappingCharacterMode().setOutputMaskName(OutputMaskName);
   }
   public String getMappingCharacterModeOutputMaskName()
   {
      return this.addMappingCharacterMode().getOutputMaskName(); 
   }
   
   public void setMappingCharacterMode(com.norsaro.core_tech.entities.element.CharacterMode_Element CharacterMode) {
      // Creates the Mapping if needed before storing the given CharacterMode.
      this.addMapping().setCharacterMode(CharacterMode);
   }
   
   public com.norsaro.core_tech.entities.element.CharacterMode_Element getMappingCharacterMode() {
      final Mapping_Element Mapping = getMapping();
      // Returns null, creating nothing, when there is no Mapping.
      return (Mapping!= null? Mapping.getCharacterMode() : null);
   }
   
   public com.norsaro.core_tech.entities.element.CharacterMode_Element addMappingCharacterMode() {
      return this.addMapping().addCharacterMode();
   }
   
   
   public void setMappingCharacterModeNextMappingIndex(int Index)
   {
      // This NextMapping is reached through CharacterMode, not BlockMode. These accessors read and
      // write a different NextMapping from the BlockMode ones unless the same instance was set
      // into both.
      this.addMappingCharacterModeNextMapping().setIndex(Index);
   }
   public int getMappingCharacterModeNextMappingIndex()
   {
      return this.addMappingCharacterModeNextMapping().getIndex(); 
   }
   
   public void setMappingCharacterModeNextMapping(com.norsaro.core_tech.entities.element.NextMapping_Element NextMapping) {
      // Creates Mapping and CharacterMode as needed before storing the given NextMapping.
      this.addMappingCharacterMode().setNextMapping(NextMapping);
   }
   
   public com.norsaro.core_tech.entities.element.NextMapping_Element getMappingCharacterModeNextMapping() {
      final CharacterMode_Element CharacterMode = getMappingCharacterMode();
      // Null when Mapping or CharacterMode is missing.
      return (CharacterMode!= null? CharacterMode.getNextMapping() : null);
   }
   
   public com.norsaro.core_tech.entities.element.NextMapping_Element addMappingCharacterModeNextMapping() {
      return this.addMappingCharacterMode().addNextMapping();
   }
   
   
   public void setMappingCharacterModeNextMappingId(int Id)
   {
      // Builds Mapping, CharacterMode, NextMapping and Core as needed before setting the id.
      this.addMappingCharacterModeNextMappingCore().setId(Id);
   }
   public int getMappingCharacterModeNextMappingId()
   {
      return this.addMappingCharacterModeNextMappingCore().getId(); 
   }
   
   public void setMappingCharacterModeNextMappingName(String Name)
   {
      this.addMappingCharacterModeNextMappingCore().setName(Name);
   }
   public String getMappingCharacterModeNextMappingName()
   {
      return this.addMappingCharacterModeNextMappingCore().getName(); 
   }
   
   public void setMappingCharacterModeNextMappingType(int Type)
   {
      this.addMappingCharacterModeNextMappingCore().setType(Type);
   }
   public int getMappingCharacterModeNextMappingType()
   {
      return this.addMappingCharacterModeNextMappingCore().getType(); 
   }
   
   public void setMappingCharacterModeNextMappingParentIndex(int ParentIndex)
   {
      this.addMappingCharacterModeNextMappingCore().setParentIndex(ParentIndex);
   }
   public int getMappingCharacterModeNextMappingParentIndex()
   {
      return this.addMappingCharacterModeNextMappingCore().getParentIndex(); 
   }
   
   public void setMappingCharacterModeNextMappingGuid(String Guid)
   {
      this.addMappingCharacterModeNextMappingCore().setGuid(Guid);
   }
   public String getMappingCharacterModeNextMappingGuid()
   {
      return this.addMappingCharacterModeNextMappingCore().getGuid(); 
   }
   
   public void setMappingCharacterModeNextMappingParentGuid(String ParentGuid)
   {
      this.addMappingCharacterModeNextMappingCore().setParentGuid(ParentGuid);
   }
   public String getMappingCharacterModeNextMappingParentGuid()
   {
      return this.addMappingCharacterModeNextMappingCore().getParentGuid(); 
   }
   
   public void setMappingCharacterModeNextMappingVisibility(int Visibility)
   {
      this.addMappingCharacterModeNextMappingCore().setVisibility(Visibility);
   }
   public int getMappingCharacterModeNextMappingVisibility()
   {
      return this.addMappingCharacterModeNextMappingCore().getVisibility(); 
   }
   
   public void setMappingCharacterModeNextMappingCore(com.norsaro.core_tech.entities.element.Core_Element Core) {
      // Creates Mapping, CharacterMode and NextMapping as needed before storing the given Core.
      this.addMappingCharacterModeNextMapping().setCore(Core);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element getMappingCharacterModeNextMappingCore() {
      final NextMapping_Element NextMapping = getMappingCharacterModeNextMapping();
      // Returns null at the first missing level in the CharacterMode chain.
      return (NextMapping!= null? NextMapping.getCore() : null);
   }
   
   public com.norsaro.core_tech.entities.element.Core_Element addMappingCharacterModeNextMappingCore() {
      // Each add step creates its element only if absent, so repeated calls return the same Core.
      return this.addMappingCharacterModeNextMapping().addCore();
   }
   
   
   public String ___get_XmlElementName() {
      // Returns "ToField", the same name toString prints.
      return m__classname;
   }
   
   /**
    * Returns Enumeration of all get Methods for the content of this Element.
    */
   public Enumeration ___getContentGetMethods() {
      // Returns a fresh Enumeration on each call, but all instances share the one static Vector
      // built in the static initializer.
      return ToField_Element.m_contentGetMethods.elements();
   }
}
