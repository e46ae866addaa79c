/*
 * Holds one namespace entry for XML data binding: a qualifier string, an optional Info child that
 * carries a Core with id, name, type, guid and related fields, and an optional ReferencingEntities
 * list of Core elements. Most accessors forward to those children and create Info or Core on
 * demand, so even reading a field such as getName can add children. equals and hashCode take
 * identity from the Core reached through Info, preferring the guid and falling back to id plus
 * type. writeObjectData and readObjectData move the three parts through the binding handlers in
 * the same order. A soft-referenced entity cache sits beside the data; writeObjectData does not
 * write it, and it is transient for Java serialization.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.lang.ref.SoftReference;

public class Namespace_Element extends GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable {
    
     /**
      * Transient, so Java serialization leaves it null and getCachedEntity then returns null; the
      * SoftReference lets the garbage collector drop the entity under memory pressure, after which
      * get yields null as well.
      */
     private transient SoftReference<GXIEntity> m_cachedEntity = null;
    
    private static final long serialVersionUID = 20L;
    
    /**
     * Returned by ___get_XmlElementName as this type's XML element name; the toString header is
     * written separately as a literal.
     */
    private static String m__classname = "Namespace";
    /**
     * Filled once by the static block with reflective getters for the child elements, shared by
     * all instances and handed out through ___getContentGetMethods.
     */
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();
 /**
  * Default given to the handlers for the Qualifier attribute, both when writing and when reading.
  */
 public static final String ATT_DEF_VALUES_TABLE_Qualifier = "";
/**
 * setType goes through addInfoCore, which creates the Info child and its Core, so every element
 * made here starts with an Info and Core whose type is the namespace constant. Field initializers
 * such as m_Qualifier = null run before this body, so they do not undo the Info set here.
 */
public Namespace_Element() {
 setType(Core_Element.ATT_Type_NAMESPACE); 
 }
 /**
  * Only for tests: qualifier, Info and ReferencingEntities are each filled on their own random
  * coin flip, with children built by their test constructors. Unlike the default constructor it
  * does not call setType, so Info may be absent and no type is set.
  */
 public Namespace_Element(boolean isTest) {
 if (!isTest) throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
 com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
 if (randomizer.nextBoolean()) m_Qualifier = randomizer.nextPrintableString(randomizer.nextInt(50));
 if (randomizer.nextBoolean()) m_Info = new Info_Element(true);
 if (randomizer.nextBoolean()) m_ReferencingEntities = new ReferencingEntities_Element(true);
 }
/**
 * Always copies deeply, whatever the target held: Info and ReferencingEntities are cloned, or set
 * to null when absent here. The qualifier goes through getQualifier, so a null qualifier reaches
 * the target as the empty string. A target that is not a Namespace_Element causes a
 * ClassCastException.
 */
public void copyInto(Object target) {
 Namespace_Element out=(Namespace_Element)target;
 out.setQualifier(getQualifier());
 if (m_Info != null) out.setInfo(m_Info.clone(true));
 else out.setInfo(null);
 if (m_ReferencingEntities != null) out.setReferencingEntities(m_ReferencingEntities.clone(true));
 else out.setReferencingEntities(null);
 }
/**
 * A shallow clone shares the same Info and ReferencingEntities objects, so changes through either
 * element show in both; a deep clone copies them. The new element comes from the default
 * constructor, which already made an Info and Core; when this element has no Info, the deep branch
 * leaves that constructor-made Info in place, while the shallow branch replaces it with null.
 */
public Namespace_Element clone(boolean isDeep) {
 Namespace_Element out=new Namespace_Element();
 out.setQualifier(this.getQualifier());
 if (isDeep) {
 if (m_Info != null) { out.setInfo(m_Info.clone(true)); }
 } else {out.setInfo(m_Info); }
 if (isDeep) {
 if (m_ReferencingEntities != null) { out.setReferencingEntities(m_ReferencingEntities.clone(true)); }
 } else {out.setReferencingEntities(m_ReferencingEntities); }
 return out;
 } 
 /**
  * Two core elements are equal by guid when both guids are non-null and non-empty; when neither has
  * a guid they are equal only when both id and type match, and a guid on one side only makes them
  * different. Any GXICoreElement can compare equal, not only a
  * Namespace_Element. If this element has no Info or no Core, getCoreElement returns null and the
  * guid check throws NullPointerException.
  */
 public boolean equals(Object obj) {
 boolean reply = false;
 if ((obj != null)) {
 if (obj instanceof com.norsaro.core_tech.entities.GXICoreElement) {
 com.norsaro.core_tech.entities.element.Core_Element core = (getCoreElement());
 com.norsaro.core_tech.entities.element.Core_Element other = (((com.norsaro.core_tech.entities.GXICoreElement)obj).getCoreElement());
 if (
 ((core.getGuid() != null) && (other.getGuid() != null)) &&
 ((core.getGuid().length() != 0) && (other.getGuid().length() != 0))) {
 reply = core.getGuid().equals(other.getGuid()); }
 else if (((core.getGuid() == null) || (core.getGuid().length() == 0)) && ((other.getGuid() == null) || (other.getGuid().length() == 0))) {
 reply = ((core.getId() == other.getId()) &&  (core.getType() == other.getType()));
 }
 }
 }
 return reply;
 }
/**
 * Follows the same split as equals, so elements equal by guid hash by guid and elements equal by
 * id and type hash by those. Example: no guid, id 3 and type 5 give (3 << 4) | 5 = 48 | 5 = 53.
 * Different id and type pairs can share a hash, since a type of 16 or more overlaps the shifted id
 * bits.
 */
public int hashCode() {
com.norsaro.core_tech.entities.element.Core_Element core = (getCoreElement());
if ((core.getGuid() != null) && (core.getGuid().length() != 0)) return (core.getGuid().hashCode());
else return ((core.getId() << 4) | (core.getType()));
}
public com.norsaro.core_tech.entities.GXICoreElement cloneCoreElement(boolean isDeep) {return clone(isDeep);}
/**
 * Reads the Core without creating anything, unlike getId or getGuid, so it returns null when Info
 * or its Core is absent.
 */
public com.norsaro.core_tech.entities.element.Core_Element getCoreElement() {return getInfoCore();}
 
 
 /**
  * Writes the raw field rather than getQualifier, so the handler can receive null when no
  * qualifier was set; the child order matches readObjectData.
  */
 public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
              serializationHandler.writeStringAttribute("Qualifier", m_Qualifier, ATT_DEF_VALUES_TABLE_Qualifier);
 serializationHandler.writeChildObject ("Info", m_Info);
 serializationHandler.writeChildObject ("ReferencingEntities", m_ReferencingEntities);
 }
 
 /**
  * Replaces all three parts with whatever the handler returns, discarding any Info the constructor
  * created.
  */
 public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
              m_Qualifier = deserializationHandler.readStringAttribute("Qualifier", ATT_DEF_VALUES_TABLE_Qualifier);
 m_Info = (Info_Element)deserializationHandler.readChildObject("Info" ,Info_Element.class);
 m_ReferencingEntities = (ReferencingEntities_Element)deserializationHandler.readChildObject("ReferencingEntities" ,ReferencingEntities_Element.class);
 } 
 
 /**
  * Indents the header by depth tabs and the qualifier line by depth + 1 tabs, then appends Info
  * and ReferencingEntities at depth + 1 through their own toString. For depth 1 the header gets
  * one tab and the qualifier line two.
  */
 public String toString(int depth) {
       StringBuffer stringBuf = new StringBuffer();
       for (int i = 0; i < depth; i++) stringBuf.append("\t");
       stringBuf.append("Namespace" + "\n");
       ++depth;
       for (int i = 0; i < depth; i++) stringBuf.append("\t");
       stringBuf.append("Qualifier = " + getQualifier() + "\n");
       if (getInfo() != null) stringBuf.append(getInfo().toString(depth));
       if (getReferencingEntities() != null) stringBuf.append(getReferencingEntities().toString(depth));
       return stringBuf.toString();
   }
   
 static {
 // Registers each child getter by reflection for the binding framework; if a lookup throws, that
 // getter is left out of the list and loading the class still succeeds.
 try { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.Namespace_Element.class.getMethod("getInfo")); } catch (Exception e) {}
 try { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.Namespace_Element.class.getMethod("getReferencingEntities")); } catch (Exception e) {}
 }
 
    private  String m_Qualifier =null;
 private Info_Element m_Info;
 private ReferencingEntities_Element m_ReferencingEntities;
/**
 * Maps both null and empty to the empty string, so callers never get null here.
 */
public String getQualifier() {
    if ((m_Qualifier == null) || (m_Qualifier.length() == 0)) return "";
    return m_Qualifier;
}
public void setQualifier(String Qualifier ) {m_Qualifier = Qualifier; }
public void setInfo(Info_Element Info) {m_Info = Info;
}
public com.norsaro.core_tech.entities.element.Info_Element getInfo() {return m_Info;
}
/**
 * Creates an empty Info only when none exists and returns the current one; all Info-forwarding
 * accessors below rely on this get-or-create step.
 */
public com.norsaro.core_tech.entities.element.Info_Element addInfo() {
if (getInfo() == null) setInfo(new Info_Element());
return m_Info;
}
/**
 * From here each getter and setter forwards to Info or its Core through addInfo or addInfoCore, so
 * even a read creates the missing child: getSubType on an element without Info adds one and
 * returns the new Info's value.
 */
public void setSubType(int SubType) {addInfo().setSubType(SubType);}
public int getSubType() {return addInfo().getSubType();}
public void setDescription(String Description) {addInfo().setDescription(Description);}
public java.lang.String getDescription() {return addInfo().getDescription();}
public void setCreated(String Created) {addInfo().setCreated(Created);}
public java.lang.String getCreated() {return addInfo().getCreated();}
public void setLastUpdated(String LastUpdated) {addInfo().setLastUpdated(LastUpdated);}
public java.lang.String getLastUpdated() {return addInfo().getLastUpdated();}
public void setCreatingUser(String CreatingUser) {addInfo().setCreatingUser(CreatingUser);}
public java.lang.String getCreatingUser() {return addInfo().getCreatingUser();}
public void setModifyingUser(String ModifyingUser) {addInfo().setModifyingUser(ModifyingUser);}
public java.lang.String getModifyingUser() {return addInfo().getModifyingUser();}
public void setVersion(long Version) {addInfo().setVersion(Version);}
public long getVersion() {return addInfo().getVersion();}
public void setId(int Id) {addInfoCore().setId(Id);}
public int getId() {return addInfoCore().getId();}
public void setName(String Name) {addInfoCore().setName(Name);}
public java.lang.String getName() {return addInfoCore().getName();}
public void setType(int Type) {addInfoCore().setType(Type);}
public int getType() {return addInfoCore().getType();}
public void setParentIndex(int ParentIndex) {addInfoCore().setParentIndex(ParentIndex);}
public int getParentIndex() {return addInfoCore().getParentIndex();}
public void setGuid(String Guid) {addInfoCore().setGuid(Guid);}
public java.lang.String getGuid() {return addInfoCore().getGuid();}
public void setParentGuid(String ParentGuid) {addInfoCore().setParentGuid(ParentGuid);}
public java.lang.String getParentGuid() {return addInfoCore().getParentGuid();}
public void setVisibility(int Visibility) {addInfoCore().setVisibility(Visibility);}
public int getVisibility() {return addInfoCore().getVisibility();}
/**
 * Creates the Info if needed before handing the Core to it.
 */
public void setInfoCore(com.norsaro.core_tech.entities.element.Core_Element Core) {addInfo().setCore(Core);}
public com.norsaro.core_tech.entities.element.Core_Element getInfoCore() {
com.norsaro.core_tech.entities.element.Info_Element Info = getInfo();
return ((Info != null) ? Info.getCore() : null);
}
/**
 * Get-or-create for the Core, used by every Core-forwarding accessor; it first makes the Info
 * through addInfo.
 */
public com.norsaro.core_tech.entities.element.Core_Element addInfoCore() {return addInfo().addCore();}
public void setReferencingEntities(ReferencingEntities_Element ReferencingEntities) {m_ReferencingEntities = ReferencingEntities;
}
public com.norsaro.core_tech.entities.element.ReferencingEntities_Element getReferencingEntities() {return m_ReferencingEntities;
}
public com.norsaro.core_tech.entities.element.ReferencingEntities_Element addReferencingEntities() {
if (getReferencingEntities() == null) setReferencingEntities(new ReferencingEntities_Element());
return m_ReferencingEntities;
}
/**
 * The ReferencingEntities lookups and removals from here on never create the container: lookups
 * return null, -1, an empty enumeration or zero when it is absent, and removals do nothing.
 */
public com.norsaro.core_tech.entities.element.Core_Element getReferencingEntitiesCoreById(int key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreById(key) : null;
}
public int getIndexOfReferencingEntitiesCoreById(int key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getIndexOfCoreById(key) : -1;
}
public void removeReferencingEntitiesCoreById(int key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeCoreById(key);
}
public com.norsaro.core_tech.entities.element.Core_Element getReferencingEntitiesCoreByName(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreByName(key) : null;
}
public int getIndexOfReferencingEntitiesCoreByName(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getIndexOfCoreByName(key) : -1;
}
public void removeReferencingEntitiesCoreByName(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeCoreByName(key);
}
public com.norsaro.core_tech.entities.element.Core_Element getReferencingEntitiesCoreByNameIgnoreCase(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreByNameIgnoreCase(key) : null;
}
public int getIndexOfReferencingEntitiesCoreByNameIgnoreCase(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getIndexOfCoreByNameIgnoreCase(key) : -1;
}
public void removeReferencingEntitiesCoreByNameIgnoreCase(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeCoreByNameIgnoreCase(key);
}
public com.norsaro.core_tech.entities.element.Core_Element getReferencingEntitiesCoreByGuid(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreByGuid(key) : null;
}
public int getIndexOfReferencingEntitiesCoreByGuid(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getIndexOfCoreByGuid(key) : -1;
}
public void removeReferencingEntitiesCoreByGuid(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeCoreByGuid(key);
}
public com.norsaro.core_tech.entities.element.Core_Element getReferencingEntitiesCoreByGuidIgnoreCase(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreByGuidIgnoreCase(key) : null;
}
public int getIndexOfReferencingEntitiesCoreByGuidIgnoreCase(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getIndexOfCoreByGuidIgnoreCase(key) : -1;
}
public void removeReferencingEntitiesCoreByGuidIgnoreCase(String key) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeCoreByGuidIgnoreCase(key);
}
public java.util.Enumeration getReferencingEntitiesCore_List() {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return ((ReferencingEntities != null) ? ReferencingEntities.getCore_List() : new java.util.Vector().elements());
}
public com.norsaro.core_tech.entities.element.Core_Element getReferencingEntitiesCoreAt(int index) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreAt(index) : null;
}
public void removeReferencingEntitiesCoreAt(int index) {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeCoreAt(index);
}
public void removeAllReferencingEntitiesCore() {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
if (ReferencingEntities != null) ReferencingEntities.removeAllCore();
}
/**
 * Setting, inserting or adding a Core are the only ReferencingEntities operations that create the
 * container on demand, through addReferencingEntities.
 */
public void setReferencingEntitiesCoreAt(int index,com.norsaro.core_tech.entities.element.Core_Element Core) {addReferencingEntities().setCoreAt(index,Core);}
public void insertReferencingEntitiesCoreAt(int index,com.norsaro.core_tech.entities.element.Core_Element Core) {addReferencingEntities().insertCoreAt(index,Core);}
public int addReferencingEntitiesCore(com.norsaro.core_tech.entities.element.Core_Element Core) {return addReferencingEntities().addCore(Core);}
public int getReferencingEntitiesCoreCount() {
com.norsaro.core_tech.entities.element.ReferencingEntities_Element ReferencingEntities = getReferencingEntities();
return (ReferencingEntities != null) ? ReferencingEntities.getCoreCount() : 0;
}
 
 public String ___get_XmlElementName() { return m__classname; }
 public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); } 
 
    /**
     * Returns null when no cache was ever set, after clearCachedEntity, or once the collector has
     * dropped the soft reference.
     */
    @Override
    public GXIEntity getCachedEntity() {
        if (m_cachedEntity != null) {
            return m_cachedEntity.get();
        } else {
            return null;
        }
    }

    @Override
    public void setCachedEntity(GXIEntity entity) {
        // Replaces any earlier reference; a later clearCachedEntity drops it.
        m_cachedEntity = new SoftReference<GXIEntity>(entity);
    }

    @Override
    public void clearCachedEntity() {
        // Stores a reference to null instead of nulling the field, so getCachedEntity returns null
        // through get().
        m_cachedEntity = new SoftReference<GXIEntity>(null);
    }

 
 
 
}
