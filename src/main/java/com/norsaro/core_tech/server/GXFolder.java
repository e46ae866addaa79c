/*
 * Folder entity that keeps child entities in a vector and updates each child's parent link as
 * children are added. A positive id loads guid, name, description and parent from the folder
 * element, while id 0, the root, loads nothing.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.element.Core_Element;

import java.util.Vector;

public class GXFolder extends GXGeneralEntity
{
  public static final String FOLDER_PATH_SEPERATOR = "/";
  public static final String ROOT_FOLDER_NAME = FOLDER_PATH_SEPERATOR;
  public static final int ROOT_FOLDER_INDEX = 0;
  
  private Vector m_children = new Vector();
  
  public GXFolder(GXAppl application, int id)
  {
    super(application, id);
    // Only positive ids load. Loading builds a new folder for the parent index, which loads its
    // own parent in turn, so construction walks up the chain until it reaches id 0 or below.
    if(id>0)
    {
      GXGeneralEntitiesUtil.setInfoToGeneralEntity(application.getAppResources().getElement(id, Core_Element.ATT_Type_FOLDER), this);
    }
  }

  public void addChild(GXGeneralEntity child)
  {
    // A child moves rather than being duplicated: it is first removed from its old parent's list.
    // Adding a child to the same folder twice removes it and then re-adds it, so it appears once,
    // at the end.
    GXFolder parentFolder = child.getParentFolder();
    if(parentFolder != null)
    {
      parentFolder.removeChild(child);
    }
    child.setParentFolder(this);
    m_children.addElement(child);
  }
  
  public void removeChild(GXGeneralEntity child)
  {
    m_children.removeElement(child);
  }

  public GXICoreElement toXmlElement()
  {
    throw new RuntimeException("Method not implemented.");
  }
}
