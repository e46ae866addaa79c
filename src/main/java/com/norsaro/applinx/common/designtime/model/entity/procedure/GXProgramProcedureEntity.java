/*
 * Describes a procedure backed by a legacy RPG or COBOL program, with a location path and legacy
 * attributes split into input and output structures. Lookups by parameter type, by id and by
 * parent all scan a flattened list that is rebuilt on every call. That list holds input attributes
 * before output attributes, and each parent comes before its children. The class also supplies the
 * schema and the IDL input parameters, and it reports no references.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GXProgramProcedureEntity extends GXProcedureEntity<GXLegacyAttribute> implements Serializable
{
  public static enum GXLanguageType
  {
    RPG("RPG"), COBOL("COBOL");

    private static final long serialVersionUID = 1L;

    private String            m_text;

    private GXLanguageType(String text)
    {
      m_text = text;
    }

    @Override
    public String toString()
    {
      // Returns the same upper-case text that was given to the constant, so string comparisons
      // elsewhere can rely on "RPG" and "COBOL".
      return m_text;
    }
    
    public GXLanguageType getLanguageType (String type)
    {
      // Only the exact, case-sensitive text "RPG" maps to RPG. Anything else becomes COBOL,
      // including "rpg".
      if (type.equals("RPG"))
      {
        return RPG;
      }
      else
      {
        return COBOL;
      }
    }
  }

  private static final long serialVersionUID = 1L;
  
  /**
   * Starts as an empty string rather than null.
   */
  private String m_locationPath = "";

  /**
   * Defaults to RPG, so isRPG returns true until setLanguage changes it.
   */
  private GXLanguageType m_language = GXLanguageType.RPG;
  
  @Override
  public GXExecutionMode getExecutionMode()
  {
    // Program procedures report BOTH execution modes whatever their settings.
    return GXExecutionMode.BOTH;
  }

  @Override
  public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException
  {
    // A target schema is built from the input structure, and a source schema from the output
    // structure.
    GXDataStructure<?> dataStructures = isTarget ? getInput() : getOutput();
    GXSchemaElement res = GXFlowSchemaUtil.initProcedureSchema((GXDataStructure) dataStructures, prefix, getDescriptor(), isTarget, false);
    return res; 
  }

  /**
   * @return the locationPath
   */
  public String getLocationPath()
  {
    return m_locationPath;
  }

  /**
   * @param locationPath
   *          the locationPath to set
   */
  public void setLocationPath(String locationPath)
  {
    this.m_locationPath = locationPath;
  }

  /**
   * @return the language
   */
  public GXLanguageType getLanguage()
  {
    return m_language;
  }

  /**
   * @param language
   *          the language to set
   */
  public void setLanguage(GXLanguageType language)
  {
    this.m_language = language;
  }
  
  public List<GXLegacyAttribute> getAttributesByType (GXLegacyAttribute.GXParameterTypes ... types)
  {
    // An attribute is kept if its parameter type equals any of the given types. The break stops it
    // from being added twice when a type is repeated. Passing no types yields an empty list.
    List<GXLegacyAttribute> selectedList = new ArrayList<GXLegacyAttribute>();    
    for (GXLegacyAttribute att : getAllAttributesFlat())
    {
      for (GXLegacyAttribute.GXParameterTypes type: types)
      {
        if (att.getParameterType().equals(type))
        {
          selectedList.add(att);
          break;
        }
      }
    }

    return selectedList;
  }
  
  public List<GXLegacyAttribute> getAllAttributesFlat ()
  {
    // The linked set keeps first-seen order and drops attributes that are equal to one already
    // added.
    Set<GXLegacyAttribute> selectedList = new LinkedHashSet<GXLegacyAttribute>();    
    
    selectedList.addAll(getAllAttributesRecursively(getInput().getAttributes()));
    selectedList.addAll(getAllAttributesRecursively(getOutput().getAttributes()));
    
    return new ArrayList<GXLegacyAttribute>(selectedList);
  }

  /**
   * Returns all {@link GXLegacyAttribute} instances contains in the passed 
   * <code>attributes</code> list and their child attributes
   * 
   * @param attributes the attributes list to search through
   * @return  all {@link GXLegacyAttribute} instances contains in the passed 
   * <code>attributes</code> list and their child attributes
   */
  private Set<GXLegacyAttribute> getAllAttributesRecursively (List<GXLegacyAttribute> attributes)
  {
    // The walk is depth-first, with each parent before its children. For a structure S with
    // children a and b, followed by c, the result is S, a, b, c.
    Set<GXLegacyAttribute> attributesList = new LinkedHashSet<GXLegacyAttribute>();
    for (GXLegacyAttribute att : attributes)
    {
      attributesList.add(att);
      if (att.isStructure())
      {
        attributesList.addAll(getAllAttributesRecursively(att.getChildren()));
      }
    }
    return attributesList;
  }

  
  public GXLegacyAttribute getAttributeById (int id)
  {
    // Returns the first attribute in flattened order whose id matches, or null if none does.
    for (GXLegacyAttribute att : getAllAttributesFlat())
    {
      if (att.getId() == id)
      {
        return att;
      }
    }
    
    return null;
  }
  
  public GXLegacyAttribute findParentForAttribute(GXLegacyAttribute model)
  {
    // Attributes without a parent return null at once. Otherwise the parent structure index is
    // matched against attribute ids.
    if (model.getParentAttribute() != null)
    {      
      int parentId = model.getParentStructueIndex();
      List<GXLegacyAttribute> list = getAllAttributesFlat();
      for (GXLegacyAttribute att : list)
      {
        if (att.getId() == parentId)
        {
          return att;
        }
      }
    }
    return null;
  }
  
  @Override
  protected void appendAdditionalInputParameters(StringBuffer sb)
  {
    // Adds an input group, i_rpcConnectionParams, holding three level-2 fields: UserId, Password
    // and Region.
    sb.append("    1 i_rpcConnectionParams      In");
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("      2 UserId (AV)");
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("      2 Password (AV)");
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("      2 Region (AV)");
    sb.append(GXStringConsts.NEW_LINE);
  }
  
  public boolean isRPG()
  {
    return m_language.equals(GXLanguageType.RPG);
  }

  @Override
  public List<GXIReference> getReferred()
  {
    // Returns the shared immutable empty list, so callers cannot add references to it.
    return Collections.EMPTY_LIST;
  }
}
