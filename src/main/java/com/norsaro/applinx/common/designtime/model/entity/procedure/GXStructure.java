package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.activity.GXStructureAttribute;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Represents a structure of attributes, implements the
 * {@link GXIStructure} interface. The type parameter specifies the type
 * of attributes that the structure consist of.
 */
@XStreamAlias("Structure")
public class GXStructure<A extends GXAbstractSubStructure> implements GXIStructure<A>, Serializable
{

  private static final long serialVersionUID = 1L;

  @XStreamAlias("attributes")
  private List<A> m_attributes = new ArrayList<A>();

  /**
   * Searches the underlying attributes list for the first attribute the with
   * name equal to the given search parameter and returns it. If no attribute
   * with such name is found, returns null.
   * 
   * @param name
   *          the search parameter, the name of the attribute to search.
   * @return the found attribute with the given name, or null if no such
   *         attribute exists.
   */
  public A getAttributeByName(final String name)
  {
    // Shallow search of this level only; the first match wins, and an attribute with a null name
    // throws.
    for (A attribute : m_attributes)
    {
      if (attribute.getName().equals(name))
      {
        return attribute;
      }
    }
    return null;
  }

  /**
   * Returns the attribute with the given GUID, if there is such in the inner
   * list. This method supports shallow-lookup, meaning that it does not search
   * recursively for attributes found in the nested structures and it does not
   * cross entity boundaries. For "deep-looks" one should use
   * {@link #getAttributeByGuidRecursive(String)}.
   * 
   * @param guid
   *          the GUID to lookup for.
   * @return the found attribute with the GUID passed as parameter, or
   *         <code>null</code> if not found.
   * @see #getAttributeByGuidRecursive(String)
   */
  public A getAttribute(final String guid)
  {
    for (A attribute : m_attributes)
    {
      if (attribute.getGuid().equals(guid))
      {
        return attribute;
      }
    }
    return null;
  }

  /**
   * <p>
   * Returns the attribute with the given GUID. This methods uses recursive
   * acquisition of the attributes, meaning that it continues to search in the
   * nested structures.
   * </p>
   * 
   * <p>
   * Further this method takes advantage of the {@link GXAttribute}'s referred
   * functionality when it encounters such kind of attribute.
   * </p>
   * 
   * <p>
   * The {@link #getAttribute(String)} should be used in the cases where a
   * shallow search only is needed.
   * </p>
   * 
   * 
   * @param guid
   *          the needed attribute GUID.
   * @return the found attribute or null if not found.
   * @throws GXDesignTimeException
   *           if an error occurs during the attribute fetching (when the
   *           attribute is a {@link GXAttribute} for example).
   * @see #getAttribute(String)
   */
  public A getAttributeByGuidRecursive(final String guid) throws GXDesignTimeException
  {
    // Each attribute is checked itself before its nested content, so a shallower match wins over a
    // deeper one.
    for (A attribute : m_attributes)
    {
      // Lookup current level.
      if (attribute.getGuid().equals(guid))
      {
        return attribute;
      }

      /**
       * If the attribute is of type {@link GXAttribute}, we should take
       * advantage of the referred functionality to resolve the referred
       * structure.
       */
      if (attribute instanceof GXAttribute)
      {
        final List<? extends GXIReference> referredList = ((GXIReferenceContainer) attribute).getReferred();
        // Only an attribute with exactly one reference is followed; zero or several references are
        // skipped.
        if (referredList != null && referredList.size() == 1)
        {
          // recursively search nested attributes
          final GXIDescriptor descriptor = referredList.get(0).getTarget();
          // this method loads the referred entity, fetches its attributes
          // and wraps them in a dummy structure with which we will perform search
          final GXStructure<A> referredStructure = extractStructureFromReferredEntity(descriptor);
          // A search that finds nothing in the referred structure falls through to the remaining
          // attributes of this level.
          final A found = referredStructure.getAttributeByGuidRecursive(guid);
          if (found != null)
          {
            return found;
          }
        }
      }
      else if (attribute instanceof GXStructureAttribute)
      {
        // recursively search nested attributes
        final GXDataStructure<GXAbstractAttribute> childStructure = ((GXStructureAttribute) attribute).getChildStructure();
        final A found = (A) childStructure.getAttributeByGuidRecursive(guid);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Returns a new {@link GXStructure} instance with contains the child structure attributes
   * of the referred structured entity pointed by the passed {@link GXIDescriptor}.
   * 
   * @param entityDescriptor the descriptor of the entity, which child structures should be returned
   * @return a new {@link GXStructure} instance with contains the child structure attributes
   * of the referred structured entity pointed by the passed {@link GXIDescriptor}
   * @throws GXDesignTimeException if an error occurs during the retrieval,
   * like invalid descriptor in the referred list.
   */
  private GXStructure<A> extractStructureFromReferredEntity(GXIDescriptor entityDescriptor) throws GXDesignTimeException
  {
    final GXICoreApplication application = entityDescriptor.getApplication();
    // The referred entity is loaded by GUID and assumed to be a data structure; only its attribute
    // list is copied into a new structure.
    final GXIDataStructure<A> dataStructure = (GXIDataStructure) application.getEntity(entityDescriptor.getGuid());
    GXStructure<A> dummyStructure = new GXStructure<A>();
    dummyStructure.setAttributes(dataStructure.getAttributes());
    return dummyStructure;
  }

  /**
   * Removes only the first attribute with the given GUID and returns it, or null when none
   * matches.
   */
  public A removeAttribute(String guid)
  {
    int i = 0;
    for (A attribute : m_attributes)
    {
      if (attribute.getGuid().equals(guid))
      {
        // Removing by index takes the matched element even when equal duplicates exist.
        return m_attributes.remove(i);
        // we issue remove with index to make sure we remove the right element in case
        // if duplication of attributes exists
      }
      i++;
    }
    return null;
  }

  /**
   * Null attributes are silently dropped, so the list never holds null.
   */
  public void addAttribute(A attribute)
  {
    if (attribute == null)
    {
      return;
    }

    m_attributes.add(attribute);
  }

  public List<A> getAttributes()
  {
    // Returns a copy; changing it does not alter the structure.
    return new ArrayList<A>(m_attributes);
  }

  /**
   * Nulls in the given list are skipped through addAttribute.
   */
  public void setAttributes(List<A> attributes)
  {
    m_attributes.clear();
    for (A attr : attributes)
    {
      this.addAttribute(attr);
    }
  }
  
  public void replaceAttribute(A replaced, A replacement)
  {
    // Works on a copy and writes it back, so the stored list changes only when a match is found.
    List<A> attributes = getAttributes();
    
    int index = 0;
    while (index < attributes.size() && (!attributes.get(index).getGuid().equals(replaced.getGuid())))
    {
      index++;
    }
    
    // No attribute with the replaced GUID: nothing changes.
    if (index == attributes.size())
    {
      return;
    }
    
    attributes.remove(index);
    attributes.add(index, replacement);
    setAttributes(attributes);    
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
    {
      return false;
    }
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof GXStructure))
    {
      return false;
    }
    // Equality is by attribute list in order, so the same attributes in another order are not
    // equal.
    return new EqualsBuilder().append(this.getAttributes(), ((GXStructure<A>) obj).getAttributes()).isEquals();
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();
    hashcodeBuilder.append(this.getAttributes());
    return hashcodeBuilder.hashCode();

  }
}
