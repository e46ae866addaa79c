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
 * DataBase Entity Element. This class holds all data of a DataBase Entity.
 */
public class DataBase_Element extends GXXmlbindAbstractElement
   implements GXIMainLogicElement, GXICopyable
{
   /**
    * A transient soft cache of the entity built from this element. It is not serialized and the
    * garbage collector may clear it under memory pressure.
    */
   private transient SoftReference <GXIEntity> m_cachedEntity = null;
   private static final long serialVersionUID = 20L;
   private static String m__classname = "DataBase";
   private static Vector m_contentGetMethods = new Vector();
   /**
    * Registers getInfo as the only child getter. A failure from reflection is swallowed, which
    * would leave the list empty.
    */
   static
   {
      try
      {
         m_contentGetMethods.addElement(DataBase_Element.class.getMethod("getInfo"));
      }
      catch (Exception exc)
      {
      }
   }
   /**
    * The no-argument constructor creates Info and Core on demand through setType and stamps the
    * type as 16.
    */
   public DataBase_Element()
   {
      setType(Core_Element.ATT_Type_DATABASE);
   }
   /**
    * This constructor is for tests only and does not call setType, so the type is not set to 16.
    * Info is filled only half the time and is otherwise null.
    */
   public DataBase_Element(boolean isTest)
   {
      super();
      if(! isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom randomizer = GXRandom.instance();
      if(randomizer.nextBoolean())
      {
         m_DsnName = randomizer.nextPrintableString(randomizer.nextInt(50)); 
      }
      if(randomizer.nextBoolean())
      {
         m_Driver = randomizer.nextPrintableString(randomizer.nextInt(50)); 
      }
      if(randomizer.nextBoolean())
      {
         m_UrlPrefix = randomizer.nextPrintableString(randomizer.nextInt(50)); 
      }
      if(randomizer.nextBoolean())
      {
         m_Username = randomizer.nextPrintableString(randomizer.nextInt(50)); 
      }
      if(randomizer.nextBoolean())
      {
         m_Password = randomizer.nextPrintableString(randomizer.nextInt(50)); 
      }
      if(randomizer.nextBoolean())
      {
         m_Info = new Info_Element(true); 
      }
   }
   //
   // GXICopyable INTERFACE METHODS
   //
   public void copyInto(Object target)
   {
      // Info is deep-cloned into the target whatever the caller wants. A null Info clears the
      // target's Info.
      DataBase_Element out = (DataBase_Element)target;
      out.setDsnName(getDsnName());
      out.setDriver(getDriver());
      out.setUrlPrefix(getUrlPrefix());
      out.setUsername(getUsername());
      out.setPassword(getPassword());
      if (m_Info != null)
      {
         out.setInfo(m_Info.clone(true));
      }
      else
      {
         out.setInfo(null);
      }
   }
   /**
    * The new element already holds an Info of type 16 from the constructor. A deep clone with a
    * null m_Info keeps that Info, while a shallow clone replaces it with this element's Info,
    * which may be null.
    */
   public DataBase_Element clone(boolean isDeep)
   {
      DataBase_Element out = new DataBase_Element();
      out.setDsnName(getDsnName());
      out.setDriver(getDriver());
      out.setUrlPrefix(getUrlPrefix());
      out.setUsername(getUsername());
      out.setPassword(getPassword());
      if(isDeep)
      {
         if (m_Info != null)
         {
            out.setInfo(m_Info.clone(true));
         }
      }
      else
      {
         out.setInfo(m_Info);
      }
      return out;
   }
   /**
    * This method is to determine if the specified object 
    * (as parameter) and this object represent the same 
    * object (same identity), and not to determine if the 
    * two objects are equal in value. <p>
    * Two objects are identical if their guids are equal; 
    * when both guids are missing, their id and type are 
    * compared instead, and a guid on one side only makes 
    * them different.
    */
   public boolean equals(Object obj)
   {
      boolean reply = false;
      // Identity is decided through Core. It relies on getCoreElement, which returns null when
      // Info or Core is missing; then only the same instance is identical.
      if(obj != null && obj instanceof GXICoreElement)
      {
         Core_Element core = getCoreElement();
         Core_Element other = ((GXICoreElement)obj).getCoreElement();
         // The guid wins only when both sides have a non-empty one. When neither has one, the id
         // and the type must both match.
         if (core == null || other == null)
         {
            reply = (obj == this);
         }
         else if (core.getGuid() != null && other.getGuid() != null && 
             core.getGuid().length() != 0 && other.getGuid().length() != 0)
         {
            reply = core.getGuid().equals(other.getGuid());
         }
         else if ((core.getGuid() == null || core.getGuid().length() == 0) && 
             (other.getGuid() == null || other.getGuid().length() == 0))
         {
            reply = (core.getId() == other.getId()) && 
                    (core.getType() == other.getType());
         }
      }
      return reply;
   }
   /**
    * Returns a hashcode consistent with equals: the guid's 
    * hashcode if a guid is set, otherwise a value built 
    * from the id and type.
    */
   public int hashCode()
   {
      Core_Element core = getCoreElement();
      if (core == null)
      {
         return 0;
      }
      else if (core.getGuid() != null && core.getGuid().length() != 0)
      {
         return core.getGuid().hashCode();
      }
      else
      {
         // Example: id 3 and type 16 give (3<<4)|16 = 48|16 = 48. Different id and type pairs can
         // collide, which is allowed because equal objects still share a hash.
         return (core.getId() << 4) | core.getType();
      }
   }
   //
   // SERIALIZATION/DESERIALIZATION METHODS
   //
    public GXICoreElement cloneCoreElement(boolean isDeep) 
    {
       return clone(isDeep);
    }
    /**
     * Reads the core without creating it, so the result may be null.
     */
    public Core_Element getCoreElement()
    {
       return getInfoCore();
    }
   public void writeObjectData(GXISerializationHandler serializationHandler)
   throws IOException
   {
      serializationHandler.writeStringAttribute("DsnName", m_DsnName, ATT_DEF_VALUES_TABLE_DsnName);
      serializationHandler.writeStringAttribute("Driver", m_Driver, ATT_DEF_VALUES_TABLE_Driver);
      serializationHandler.writeStringAttribute("UrlPrefix", m_UrlPrefix, ATT_DEF_VALUES_TABLE_UrlPrefix);
      serializationHandler.writeStringAttribute("Username", m_Username, ATT_DEF_VALUES_TABLE_Username);
      serializationHandler.writeStringAttribute("Password", m_Password, ATT_DEF_VALUES_TABLE_Password);
      // Info is written as a child object after the string attributes.
      serializationHandler.writeChildObject("Info", m_Info);
   }
   public void readObjectData(GXIDeserializationHandler deserializationHandler)
   throws IOException
   {
      m_DsnName = deserializationHandler.readStringAttribute("DsnName", ATT_DEF_VALUES_TABLE_DsnName);
      m_Driver = deserializationHandler.readStringAttribute("Driver", ATT_DEF_VALUES_TABLE_Driver);
      m_UrlPrefix = deserializationHandler.readStringAttribute("UrlPrefix", ATT_DEF_VALUES_TABLE_UrlPrefix);
      m_Username = deserializationHandler.readStringAttribute("Username", ATT_DEF_VALUES_TABLE_Username);
      m_Password = deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password);
      // The child read here replaces any Info created earlier, including the one made by the
      // no-argument constructor.
      m_Info = (Info_Element) deserializationHandler.readChildObject("Info",
                               Info_Element.class);
   }
   //
   // DEBUG
   //
   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();
      for(int i=0; i<depth; i++) stringBuf.append("\t");
      stringBuf.append("DataBase\n");
      depth ++;
      for(int i=0; i<depth; i++) stringBuf.append("\t");
      stringBuf.append("DsnName = " + getDsnName() + "\n");
      for(int i=0; i<depth; i++) stringBuf.append("\t");
      stringBuf.append("Driver = " + getDriver() + "\n");
      for(int i=0; i<depth; i++) stringBuf.append("\t");
      stringBuf.append("UrlPrefix = " + getUrlPrefix() + "\n");
      for(int i=0; i<depth; i++) stringBuf.append("\t");
      stringBuf.append("Username = " + getUsername() + "\n");
      for(int i=0; i<depth; i++) stringBuf.append("\t");
      stringBuf.append("Password = " + getPassword() + "\n");
      // The Info block is printed at the inner depth, level with the attribute lines.
      if(getInfo() != null) stringBuf.append(getInfo().toString(depth));
      return stringBuf.toString();
   }
   //
   // ATTRIBUTE: "DsnName"
   //
 
   private String m_DsnName = null;
 
   public static final String ATT_DEF_VALUES_TABLE_DsnName = "";
   /*
     * default value: ""
     */
   /**
    * Get the value of the "DsnName" attribute.
    *
    * @return String
    */
   public String getDsnName()
   {
      if( m_DsnName == null || m_DsnName.length() == 0)
         return ATT_DEF_VALUES_TABLE_DsnName;
      return m_DsnName;
   }
   /**
    * Set the value of the "DsnName" attribute.
    *
    */
   public void setDsnName(String DsnName)
   {
      m_DsnName = DsnName;
   }
   //
   // ATTRIBUTE: "Driver"
   //
 
   private String m_Driver = null;
 
   public static final String ATT_DEF_VALUES_TABLE_Driver = "";
   /*
     * default value: ""
     */
   /**
    * Get the value of the "Driver" attribute.
    *
    * @return String
    */
   public String getDriver()
   {
      if( m_Driver == null || m_Driver.length() == 0)
         return ATT_DEF_VALUES_TABLE_Driver;
      return m_Driver;
   }
   /**
    * Set the value of the "Driver" attribute.
    *
    */
   public void setDriver(String Driver)
   {
      m_Driver = Driver;
   }
   //
   // ATTRIBUTE: "UrlPrefix"
   //
 
   private String m_UrlPrefix = null;
 
   public static final String ATT_DEF_VALUES_TABLE_UrlPrefix = "";
   /*
     * default value: ""
     */
   /**
    * Get the value of the "UrlPrefix" attribute.
    *
    * @return String
    */
   public String getUrlPrefix()
   {
      if( m_UrlPrefix == null || m_UrlPrefix.length() == 0)
         return ATT_DEF_VALUES_TABLE_UrlPrefix;
      return m_UrlPrefix;
   }
   /**
    * Set the value of the "UrlPrefix" attribute.
    *
    */
   public void setUrlPrefix(String UrlPrefix)
   {
      m_UrlPrefix = UrlPrefix;
   }
   //
   // ATTRIBUTE: "Username"
   //
 
   private String m_Username = null;
 
   public static final String ATT_DEF_VALUES_TABLE_Username = "";
   /*
     * default value: ""
     */
   /**
    * Get the value of the "Username" attribute.
    *
    * @return String
    */
   public String getUsername()
   {
      if( m_Username == null || m_Username.length() == 0)
         return ATT_DEF_VALUES_TABLE_Username;
      return m_Username;
   }
   /**
    * Set the value of the "Username" attribute.
    *
    */
   public void setUsername(String Username)
   {
      m_Username = Username;
   }
   //
   // ATTRIBUTE: "Password"
   //
 
   private String m_Password = null;
 
   public static final String ATT_DEF_VALUES_TABLE_Password = "";
   /*
     * default value: ""
     */
   /**
    * Get the value of the "Password" attribute.
    *
    * @return String
    */
   public String getPassword()
   {
      if( m_Password == null || m_Password.length() == 0)
         return ATT_DEF_VALUES_TABLE_Password;
      return m_Password;
   }
   /**
    * Set the value of the "Password" attribute.
    *
    */
   public void setPassword(String Password)
   {
      m_Password = Password;
   }
   //
   // Object: Info
   //
   private Info_Element m_Info;
   /**
    * Set the "Info" object.
    */
   public void setInfo(Info_Element Info)
   {
      m_Info = Info;
   }
   public Info_Element getInfo()
   {
      return m_Info;
   }
   /**
    * Creates Info lazily. Every Info and Core getter below goes through this, so even a read can
    * allocate it.
    */
   public Info_Element addInfo()
   {
      if (getInfo() == null) setInfo(new Info_Element());
      return m_Info;
   }
   //
   // Information inside object: Info
   //
   public void setSubType( int SubType )
   {
      addInfo().setSubType( SubType );
   }
   public int getSubType()
   {
      return addInfo().getSubType();
   }
   public void setDescription( String Description )
   {
      addInfo().setDescription( Description );
   }
   public String getDescription()
   {
      return addInfo().getDescription();
   }
   public void setCreated( String Created )
   {
      addInfo().setCreated( Created );
   }
   public String getCreated()
   {
      return addInfo().getCreated();
   }
   public void setLastUpdated( String LastUpdated )
   {
      addInfo().setLastUpdated( LastUpdated );
   }
   public String getLastUpdated()
   {
      return addInfo().getLastUpdated();
   }
   public void setCreatingUser( String CreatingUser )
   {
      addInfo().setCreatingUser( CreatingUser );
   }
   public String getCreatingUser()
   {
      return addInfo().getCreatingUser();
   }
   public void setModifyingUser( String ModifyingUser )
   {
      addInfo().setModifyingUser( ModifyingUser );
   }
   public String getModifyingUser()
   {
      return addInfo().getModifyingUser();
   }
   public void setVersion( long Version )
   {
      addInfo().setVersion( Version );
   }
   public long getVersion()
   {
      return addInfo().getVersion();
   }
   //
   // Information inside object: Core
   //
   public void setId( int Id )
   {
      addInfoCore().setId( Id );
   }
   public int getId()
   {
      return addInfoCore().getId();
   }
   public void setName( String Name )
   {
      addInfoCore().setName( Name );
   }
   public String getName()
   {
      return addInfoCore().getName();
   }
   public void setType( int Type )
   {
      addInfoCore().setType( Type );
   }
   public int getType()
   {
      return addInfoCore().getType();
   }
   public void setParentIndex( int ParentIndex )
   {
      addInfoCore().setParentIndex( ParentIndex );
   }
   public int getParentIndex()
   {
      return addInfoCore().getParentIndex();
   }
   public void setGuid( String Guid )
   {
      addInfoCore().setGuid( Guid );
   }
   public String getGuid()
   {
      return addInfoCore().getGuid();
   }
   public void setParentGuid( String ParentGuid )
   {
      addInfoCore().setParentGuid( ParentGuid );
   }
   public String getParentGuid()
   {
      return addInfoCore().getParentGuid();
   }
   public void setVisibility( int Visibility )
   {
      addInfoCore().setVisibility( Visibility );
   }
   public int getVisibility()
   {
      return addInfoCore().getVisibility();
   }
   public void setInfoCore( Core_Element Core )
   {
      addInfo().setCore( Core );
   }
   /**
    * Unlike addInfoCore, this never allocates and returns null when Info is absent.
    */
   public Core_Element getInfoCore()
   {
      Info_Element Info;
      Info = getInfo();
      return Info!=null?Info.getCore():null;
   }
   public Core_Element addInfoCore()
   {
      return addInfo().addCore();
   }
   /**
    * Return the XML element name that is associated 
    * with this object. The returned value 
    * may depend on current status of the object.
    *
    * @return String	The XML element name that is 
    *          associated with this object.
    */
   public String ___get_XmlElementName()
   {
      return m__classname;
   }
   /**
    * Return a enumeration of all get methods for 
    * all contained/childs objects.
    *
    * @return Enumeration	An enumeration of all get 
    *          methods for all contained/child objects.
    */
   public Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }
    /**
     * Returns null when nothing was ever cached or the referent has been collected.
     */
    public GXIEntity getCachedEntity()
    {
        if (m_cachedEntity != null)
        {
            return m_cachedEntity.get();
        }
        else
           return null;
    }
    public void setCachedEntity(GXIEntity entity)
    {
        m_cachedEntity = new SoftReference<GXIEntity>(entity);
    }
    /**
     * Replaces the reference with an empty SoftReference rather than null. getCachedEntity still
     * returns null afterwards.
     */
    public void clearCachedEntity()
    {
        m_cachedEntity = new SoftReference<GXIEntity>(null);
    }
}
