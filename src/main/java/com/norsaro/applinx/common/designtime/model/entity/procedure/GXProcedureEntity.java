/*
 * Base class for procedure entities, owning one input and one output data structure that are each
 * created with their role and never replaced. Subclasses declare their execution mode and may add
 * IDL parameters through appendAdditionalInputParameters. generateIDLClientCode calls that hook
 * between the input and output attributes. getPrivateEntities and getAttributeByGuid both search
 * the two structures.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIPrivateEntitiesContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXProcedureEntity<A extends GXAbstractAttribute> extends GXAbstractEntity implements Serializable, GXISchemable, GXIExecutableEntity, GXIPrivateEntitiesContainer
{
  private static final long serialVersionUID = 1L;
  private final GXDataStructure<A> m_inputs = new GXDataStructure(GXDataRole.INPUT);

  private final GXDataStructure<A> m_outputs = new GXDataStructure(GXDataRole.OUTPUT);

	public abstract GXExecutionMode getExecutionMode();

	public GXDataStructure<A> getInput() {
    return this.m_inputs;
  }

  public GXDataStructure<A> getOutput() {
    return this.m_outputs;
  }

  public Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException {
    Collection privateEntities = new ArrayList();
    List<A> attributes = new ArrayList<>();
    attributes.addAll(getOutput().getAttributes());
    attributes.addAll(getInput().getAttributes());
    // Keeps only GXAttribute structures whose data structure descriptor is non-null and has
    // PRIVATE visibility; output attributes are visited before input ones.
    for (GXAbstractAttribute attr : attributes) {
      if (((attr instanceof GXAttribute)) && (((GXAttribute)attr).isStructure())) {
        GXIEntityDescriptor ds = ((GXAttribute)attr).getDataStructure();
        if ((ds != null) && 
          (ds.getVisibility().equals(GXEntityVisibility.PRIVATE))) {
          privateEntities.add(ds);
        }
      }
    }

    return privateEntities;
  }

  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GXProcedureEntity)) {
      return false;
    }
    GXProcedureEntity<A> other = (GXProcedureEntity)obj;
    // Equality needs equal superclass state and equal input and output structures.
    return new EqualsBuilder()
      .appendSuper(super.equals(obj))
      .append(getInput(), other.getInput())
      .append(getOutput(), other.getOutput())
      .isEquals();
  }

  public void generateIDLClientCode(StringBuffer sb) {
    List inputAttributeList = getInput().getAttributes();
    List outputAttributeList = getOutput().getAttributes();

    // For a descriptor named CALC the header is "  program 'CALC' is", followed by "    define
    // data parameter".
    sb.append("  program '" + getDescriptor().getName() + "' is");
    sb.append(GXStringConsts.NEW_LINE);
    sb.append("    define data parameter");
    sb.append(GXStringConsts.NEW_LINE);

    // With no inputs, a placeholder TEXT attribute named apx_dummy_parameter is appended to the
    // list from getInput().getAttributes(), so the input section is never empty.
    if (inputAttributeList.isEmpty()) {
      GXAttribute attr = new GXAttribute();
      attr.setName("apx_dummy_parameter");
      attr.setType(GXAttribute.GXAttributeType.TEXT);
      inputAttributeList.add(attr);
    }

    // Order matters: inputs come first, then any subclass extras, then outputs, with each
    // top-level attribute written at level 1 with a direction prefix.
    appendAttributesToIdlContent(inputAttributeList, sb, "    ", "In");
    appendAdditionalInputParameters(sb);
    appendAttributesToIdlContent(outputAttributeList, sb, "    ", "Out");

    sb.append("    end-define");
    sb.append(GXStringConsts.NEW_LINE);
  }

  /**
   * Hook that writes nothing here; subclasses override it to add input lines after the declared
   * inputs.
   */
  protected void appendAdditionalInputParameters(StringBuffer sb)
  {
  }

  private void appendAttributesToIdlContent(List<? extends GXAbstractAttribute> attributeList, StringBuffer sb, String indent, String direction) {
    for (GXAbstractAttribute attr : attributeList)
      attr.appendToIdlContent(sb, 1, indent, direction, true);
  }

  public A getAttributeByGuid(String attributeGuid)
  {
    A attribute = null;
    try {
      // Input is searched first, so a guid found in both structures resolves to the input
      // attribute; the output is tried only when the input search returns null.
      attribute = getInput().getAttributeByGuidRecursive(attributeGuid);
      if (attribute == null)
        attribute = getOutput().getAttributeByGuidRecursive(attributeGuid);
    }
    catch (GXDesignTimeException ex) {
      // If the input search throws, the output search is skipped and null is returned after
      // logging.
      GXLog.exception(this, ex, this);
    }

    return attribute;
  }
}
