/*
 * An abstract entity that hands every attribute operation to a single sub-structure object. It
 * asks the application context for its schema using the entity's GUID. Subclasses supply the
 * private entities and the references. Equality and hashing combine the superclass state with the
 * sub-structure.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIPrivateEntitiesContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.util.mappings.GXSchemaElement;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Abstract class representing Structure entity type. Attribute operations are
 * delegated to the inner sub structures.
 */
@XStreamAlias("StructureEntity")
public abstract class GXStructureEntity<A extends GXAbstractSubStructure> extends GXAbstractEntity implements
    Serializable, GXISchemable, GXIStructure<A>, GXIPrivateEntitiesContainer
{

  private static final long serialVersionUID = 1L;

  @XStreamAlias("subStructures")
  protected GXIStructure<A> m_subStructures;

  public A getAttribute(String guid)
  {
    return m_subStructures.getAttribute(guid);
  }

  public A removeAttribute(String guid)
  {
    return m_subStructures.removeAttribute(guid);
  }

  public void addAttribute(A attribute)
  {
    m_subStructures.addAttribute(attribute);
  }

  public List<A> getAttributes()
  {
    return m_subStructures.getAttributes();
  }

  public void setAttributes(List<A> attributes)
  {
    m_subStructures.setAttributes(attributes);
  }

  public void replaceAttribute(A replaced, A replacement)
  {
    m_subStructures.replaceAttribute(replaced, replacement);
  }

  public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException
  {
    // The schema comes from the application context, looked up by this entity's GUID, not built
    // from the fields held here.
    return ( (GXIApplicationContext) this.getDescriptor().getApplication()).fetchSchema(this.getDescriptor().getGuid(),
        isTarget, prefix, nodeName);
  }

  public abstract Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException;

  public abstract List<? extends GXIReference> getReferred();

  @Override
  public boolean equals(Object obj)
  {
    // A null object also fails the instanceof test, so both cases return false.
    if (obj == null || !(obj instanceof GXStructureEntity))
    {
      return false;
    }
    if (obj == this)
    {
      return true;
    }
    // Two entities are equal only when the superclass considers them equal and their
    // sub-structures are equal too. EqualsBuilder treats two null sub-structures as equal.
    return new EqualsBuilder().appendSuper(super.equals(obj))
    .append(this.m_subStructures, ( (GXStructureEntity<A>) obj).m_subStructures).isEquals();
  }

  @Override
  public int hashCode()
  {
    HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();
    // A null sub-structure contributes null to the hash, and otherwise its own hash code does.
    // This matches the fields used by equals.
    hashcodeBuilder.append(
        this.m_subStructures != null ? Integer.valueOf(this.m_subStructures.hashCode()) : this.m_subStructures)
      .appendSuper(super.hashCode());
    return hashcodeBuilder.hashCode();
  }
}
