package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound folder element. Most of its properties are wrappers that
 * delegate to the contained Info element and its Core element.
 */
public class Folder_Element extends GXXmlbindAbstractElement implements
    GXIMainLogicElement,
    GXICopyable
{
    /**
     * Held through a SoftReference so the cached entity can be reclaimed under memory pressure;
     * callers must treat a null from getCachedEntity as a cache miss.
     */
    private transient SoftReference<GXIEntity> m_cachedEntity = null;

    private static final long serialVersionUID = 20L;
    private static String m__classname = "Folder";
    private static Vector m_contentGetMethods = new Vector();
    private Info_Element m_Info;

    static {
        try {
            // The XML binding walks these getter methods to find the content of this element, so
            // renaming getInfo without updating this lookup silently drops the Info child from
            // that list, because the exception is swallowed.
            m_contentGetMethods.addElement(Folder_Element.class.getMethod("getInfo"));
        }
        catch (Exception ce) {} // End of try
    } // end of static initializer

    public Folder_Element()
    {
        // Calling setType creates the Info and its Core through addInfoCore, so a folder built
        // this way never has a null core element.
        setType(Core_Element.ATT_Type_FOLDER);
    }

    /*
     * Test-only constructor that fills the element with random content.
     */
    public Folder_Element(boolean ctorDebugToolOnly) {
        // The flag only guards against accidental use; this constructor skips setType, so the
        // element may have no Info at all.
        if (ctorDebugToolOnly == false) {
            throw new IllegalArgumentException(
                "Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            m_Info = new Info_Element(true);
        }
    }

    public void copyInto(Object destObj) {
        Folder_Element destInstance = (Folder_Element)destObj;
        if (m_Info != null) {
            // The deep copy replaces whatever Info the destination held, and a null source Info
            // clears the destination's Info as well.
            destInstance.setInfo(m_Info.clone(true));
        }
        else {
            destInstance.setInfo(null);
        }
    }

    /*
     * Objects clone.
     */
    public Folder_Element clone(boolean includingReferences) {
        Folder_Element retval = new Folder_Element();
        if (includingReferences) {
            if (m_Info != null) {
                retval.setInfo(m_Info.clone(true));
            }
        }
        else {
            // A shallow clone shares the same Info instance, so changes made through either folder
            // show in both.
            retval.setInfo(m_Info);
        }
        return retval;
    }
    
    
    public boolean equals(Object b)
    {
        boolean retVal = false;
        
        // Equality uses the core of both sides; since getCoreElement does not create missing
        // parts, a folder without Info or Core throws a NullPointerException here.
        if(b != null && b instanceof GXICoreElement)
        {

            Core_Element thisCore =  this.getCoreElement();
            Core_Element thatCore =  ((GXICoreElement)b).getCoreElement();
            
            // A non-empty GUID on both sides takes precedence; Id and Type are compared only when
            // either GUID is missing or empty.
            if(thisCore.getGuid() != null && 
               thatCore.getGuid() != null &&
               thisCore.getGuid().length()  != 0 &&
               thatCore.getGuid().length() != 0)
            {
                retVal = thisCore.getGuid().equals(thatCore.getGuid());
            }
            else
            {
                // Two folders with empty GUIDs are equal when their Id and Type match, even if
                // they differ in every other field.
                retVal = (thisCore.getId() == thatCore.getId() && thisCore.getType() == thatCore.getType());
            }
        }
        
        return retVal;
    }

    public int hashCode()
    {
        int retVal = 0;
        
        Core_Element thisCore =  this.getCoreElement();
        // Only Id and Type are hashed: equals compares them whenever either GUID is empty, so a
        // folder with a GUID can equal one without. The Id is shifted past four bits before the
        // Type is ORed in, so for example Id 3 with Type 1 gives 49; types above 15 overlap the
        // Id bits.
        retVal = (thisCore.getId() << 4) | (thisCore.getType());
        return retVal;
    }


    public GXICoreElement cloneCoreElement(boolean deep)
    {
        return this.clone(deep);
    }
    
    public Core_Element getCoreElement()
    {
      // This does not create Info or Core, so it may return null, unlike the property wrappers
      // below.
      return this.getInfoCore();
    }
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
        // Writes children elements
        serializationHandler.writeChildObject("Info", m_Info);
        return;
    }


    public void readObjectData(
        GXIDeserializationHandler deserializationHandler
    ) throws IOException
    {
        // Reads children elements
        m_Info = (Info_Element) 
            deserializationHandler.readChildObject("Info", Info_Element.class);
        return;
    }

    public String toString(int level){
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < level; i++){
            stringBuf.append("\t");
        }
        stringBuf.append("Folder\n");
        level++;

        if(this.getInfo() != null)
        {
            stringBuf.append(getInfo().toString(level));
        }

        return stringBuf.toString();
    }



    /*
     * Bean property "Info".
     * Set method.
     */
    public void setInfo(Info_Element Info) {
        m_Info = Info;
    }

    /*
     * Bean property "Info".
     * Get method.
     */
    public Info_Element getInfo() {
        return m_Info;
    }

    /*
     * Bean property "Info".
     * Creation method.
     * It ensures that getInfo (for instance, used by setter
     * and getter methods) will be not null.
     */
    public Info_Element addInfo() {
        // Every property wrapper goes through this method, so even a getter call creates an empty
        // Info as a side effect.
        if (getInfo() == null) {
            setInfo(new Info_Element());
        }
        return m_Info;
    }

    public void setSubType(int SubType) {
        addInfo().setSubType(SubType);
    }

    /*
     * Wrapper of the property : Info_Element.SubType
     * of the element Folder_Element
     */
    public int getSubType() {
        return addInfo().getSubType();
    }

    public void setDescription(String Description) {
        addInfo().setDescription(Description);
    }

    /*
     * Wrapper of the property : Info_Element.Description
     * of the element Folder_Element
     */
    public String getDescription() {
        return addInfo().getDescription();
    }

    public void setCreated(String Created) {
        addInfo().setCreated(Created);
    }

    /*
     * Wrapper of the property : Info_Element.Created
     * of the element Folder_Element
     */
    public String getCreated() {
        return addInfo().getCreated();
    }

    public void setLastUpdated(String LastUpdated) {
        addInfo().setLastUpdated(LastUpdated);
    }

    /*
     * Wrapper of the property : Info_Element.LastUpdated
     * of the element Folder_Element
     */
    public String getLastUpdated() {
        return addInfo().getLastUpdated();
    }

    public void setCreatingUser(String CreatingUser) {
        addInfo().setCreatingUser(CreatingUser);
    }

    /*
     * Wrapper of the property : Info_Element.CreatingUser
     * of the element Folder_Element
     */
    public String getCreatingUser() {
        return addInfo().getCreatingUser();
    }

    public void setModifyingUser(String ModifyingUser) {
        addInfo().setModifyingUser(ModifyingUser);
    }

    /*
     * Wrapper of the property : Info_Element.ModifyingUser
     * of the element Folder_Element
     */
    public String getModifyingUser() {
        return addInfo().getModifyingUser();
    }

    public void setVersion(long Version) {
        addInfo().setVersion(Version);
    }

    /*
     * Wrapper of the property : Info_Element.Version
     * of the element Folder_Element
     */
    public long getVersion() {
        return addInfo().getVersion();
    }

    public void setId(int Id) {
        addInfoCore().setId(Id);
    }

    /*
     * Wrapper of the property : Core_Element.Id
     * of the element Folder_Element
     */
    public int getId() {
        return addInfoCore().getId();
    }

    public void setName(String Name) {
        addInfoCore().setName(Name);
    }

    /*
     * Wrapper of the property : Core_Element.Name
     * of the element Folder_Element
     */
    public String getName() {
        return addInfoCore().getName();
    }

    public void setType(int Type) {
        addInfoCore().setType(Type);
    }

    /*
     * Wrapper of the property : Core_Element.Type
     * of the element Folder_Element
     */
    public int getType() {
        return addInfoCore().getType();
    }

    public void setParentIndex(int ParentIndex) {
        addInfoCore().setParentIndex(ParentIndex);
    }

    /*
     * Wrapper of the property : Core_Element.ParentIndex
     * of the element Folder_Element
     */
    public int getParentIndex() {
        return addInfoCore().getParentIndex();
    }

    public void setGuid(String Guid) {
        addInfoCore().setGuid(Guid);
    }

    /*
     * Wrapper of the property : Core_Element.Guid
     * of the element Folder_Element
     */
    public String getGuid() {
        return addInfoCore().getGuid();
    }

    public void setParentGuid(String ParentGuid) {
        addInfoCore().setParentGuid(ParentGuid);
    }

    /*
     * Wrapper of the property : Core_Element.ParentGuid
     * of the element Folder_Element
     */
    public String getParentGuid() {
        return addInfoCore().getParentGuid();
    }

    public void setVisibility(int Visibility) {
        addInfoCore().setVisibility(Visibility);
    }

    /*
     * Wrapper of the property : Core_Element.Visibility
     * of the element Folder_Element
     */
    public int getVisibility() {
        return addInfoCore().getVisibility();
    }

    public void setInfoCore(Core_Element Core) {
        addInfo().setCore(Core);
    }

    /*
     * Bean property "Info_Element.Core".
     * Get method.
     * WARNING: As this property is a complex one,
     * and it won't be created automatically by
     * this get method as part of a bean property chain.
     *
     */
    public Core_Element getInfoCore() {
        Info_Element tmpInfo = getInfo();
        // Returns null instead of creating parts, so reading the core here leaves the element
        // unchanged.
        return (tmpInfo != null) ? tmpInfo.getCore() : null;
    }

    /*
     * Bean property "Info_Element.Core".
     * Creation method.
     * It ensures that getInfoCore (for instance, used by setter
     * and getter methods) will be not null.
     */
    public Core_Element addInfoCore() {
        // Creates both the Info and its Core when missing, so Core_Element getters and setters
        // never see null.
        return addInfo().addCore();
    }


    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

    public GXIEntity getCachedEntity()
    {
        return (m_cachedEntity != null) ? m_cachedEntity.get() : null;
    }

    public void setCachedEntity(GXIEntity entity)
    {
        m_cachedEntity = new SoftReference<GXIEntity>(entity);
    }

    public void clearCachedEntity()
    {
        // The reference is replaced by one that holds null instead of being dropped, so
        // getCachedEntity still returns null after this call.
        m_cachedEntity = new SoftReference<GXIEntity>(null);
    }
}
