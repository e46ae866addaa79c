/*
 * Common base for named application entities: it stores id, guid, name, description and parent
 * folder, and builds folder paths by walking up the parent links. Constructors fill these fields
 * from an id, a logic element, explicit values or a guid lookup in the application resources.
 * Subclasses supply toXmlElement to turn themselves into a core element.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public abstract class GXGeneralEntity extends GXAbstractApplicationObject implements GXIGeneralEntity, GXIFolder
{
  public GXGeneralEntity(GXAppl application, int id)
  {
    super(application);
    m_id = id;
  }

  /**
   * Takes guid, name, description and parent from the element, and leaves the id at 0.
   */
  public GXGeneralEntity(GXAppl application, GXIMainLogicElement element)
  {
    super(application);
    GXGeneralEntitiesUtil.setInfoToGeneralEntity(element, this);
  }

  public GXGeneralEntity(GXAppl application, int id, String name, String description)
  {
    this(application,id);
    setName(name);
    setDescription(description);
  }
  
  public GXGeneralEntity(GXAppl application, String guid)
  {
    super(application);
    // A null or empty guid leaves every field unset. An unknown guid keeps the guid but leaves
    // name, description and parent null.
    if((guid!=null) && guid.length()>0)
    {
      m_guid = guid;
      GXIMainLogicElement element = application.getAppResources().getElementByGuid(guid);
      if(element != null)
      {
        setName(element.getName());
        setDescription(element.getDescription());
        setParentFolder(new GXFolder(application, element.getParentIndex()));
      }
    }
  }

  private int m_id;
  private String m_guid;
  private String m_name;
  private String m_description;
  private GXFolder m_parentFolder;
  
  public String getGuid()
  {
    return m_guid;
  }

  public void setGuid(String guid)
  {
    m_guid = guid;
  }

  public int getId()
  {
    return m_id;
  }
  
  public void setId(int id)
  {
    m_id = id;
  }
  
  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getDescription()
  {
    return m_description;
  }

  public abstract GXICoreElement toXmlElement();
  
  public void setDescription(String description)
  {
    m_description = description;
  }
  
  public GXFolder getParentFolder()
  {
    return m_parentFolder;
  }

  public void setParentFolder(GXFolder parentFolder)
  {
    m_parentFolder = parentFolder;
  }
  
  /**
   * This only removes the entity from the folder's child list; m_parentFolder still points at the
   * old folder afterwards.
   */
  public void removeFromParent()
  {
    if(m_parentFolder != null)
    {
      m_parentFolder.removeChild(this);
    }
  }
  
  /**
   * Example: entity E sits in folder B, B sits in folder A, and A's parent is the root with id 0.
   * A's path is "/", so B's path is "/A/" and E's path is "/A/B/", which makes getFullName
   * "/A/B/E". With no parent the path is "/".
   */
  public String getAbsolutePath()
  {
    if(m_parentFolder != null && m_parentFolder.getId() != GXFolder.ROOT_FOLDER_INDEX)
    {
      return m_parentFolder.getAbsolutePath() + m_parentFolder.getName() + GXFolder.FOLDER_PATH_SEPERATOR;
    }
    else
    {
      return GXFolder.ROOT_FOLDER_NAME;
    }
  }
  
  public String getFullName()
  {
    return getAbsolutePath() + getName();
  }
  
  /**
   * Copies the id but not the guid. The target receives the same parent folder reference.
   */
  protected void copyProperties(GXGeneralEntity entity)
  {
    entity.setId(m_id);
    entity.setName(m_name);
    entity.setDescription(m_description);
    entity.setParentFolder(m_parentFolder);
  }
}
