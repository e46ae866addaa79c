/*
 * Converts legacy procedure elements that wrap a path into GXOldPathWrapperProcedureEntity models,
 * and back, through GXAbstractEntityBridge. Reading records the invoked object's GUID and the
 * references the procedure holds: the host service pool, the invoked object, and the mapped
 * objects and screens of the input and output arguments. It also stores an XStream XML copy of the
 * element. Writing delegates unchanged to the superclass.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.old.GXOldPathWrapperProcedureEntity;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.InputAttributes_Element;
import com.norsaro.core_tech.entities.element.OutputAttributes_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXOldPathWrapperProcedureBridge extends
		GXAbstractEntityBridge<GXOldPathWrapperProcedureEntity,Procedure_Element> {

	public GXOldPathWrapperProcedureBridge(GXIApplicationContext app) {
		super(app);
	}

  @Override
  public Procedure_Element toElement(GXIEntity entity) {
    return super.toElement(entity);
  }

  @Override
  public GXOldPathWrapperProcedureEntity toModelEntity(GXIMainLogicElement element) {
    // A null element yields a null model rather than an empty entity.
    if (element == null)
      return null;

    Procedure_Element proc = (Procedure_Element) element;
    GXOldPathWrapperProcedureEntity model = super.toModelEntity(element);
    model.setInvokedPathGuid(proc.getInvokedObjectGuid());
    model.setReferredEntities(getProcedureChildren(proc));
    model.setOldEntityRawData(getRawData(element));
    return model;
  }
  
  /**
   * Serializes the whole element with XStream, omitting GUID, id, parent GUID and info fields. As
   * a result, two procedures that differ only in those fields give the same XML. A new XStream
   * instance is built on each call.
   */
  public String getRawData(GXIMainLogicElement element){
	  XStream xstream = new XStream();
	  xstream.omitField(Attribute_Element.class, "m_Guid");
	  xstream.omitField(Procedure_Element.class, "m_Info");
	  xstream.omitField(InputAttributes_Element.class, "m_Id");
	  xstream.omitField(OutputAttributes_Element.class, "m_Id");
	  xstream.omitField(Core_Element.class, "m_Guid");
	  xstream.omitField(Core_Element.class, "m_ParentGuid");
	  xstream.omitField(Core_Element.class, "m_Id");
	  return xstream.toXML(element);
  }
  private List<GXIReference> getProcedureChildren(Procedure_Element proc) {
    if(proc == null)
      return new ArrayList<GXIReference>();
    
    // Collected in a HashSet, so equal references appear only once, for example one screen mapped
    // by several arguments under the same role. The returned list has no defined order.
    Set<GXIReference> reply = new HashSet<GXIReference>();
    {
      // pool:
      Core_Element service = proc.getHostServiceCore();
      addRefFromCore(service, GXEntityRole.PROCEDURE_POOL,reply);
      
      // invoked obj:
      Core_Element obj = proc.getInvokedObjectCore();
      addRefFromCore(obj, GXEntityRole.PROCEDURE_INVOKED_OBJECT,reply);
      
      // input args:
      {
        addIOArgsToCollection(reply, GXEntityRole.PROCEDURE_INPUT_ARGUMENT, proc.getProcedureInputArgumentsProcedureArgument_List());
      }
      // output args:
      addIOArgsToCollection(reply, GXEntityRole.PROCEDURE_OUTPUT_ARGUMENT, proc.getProcedureOutputArgumentsProcedureArgument_List());
      
    }
    return new ArrayList<GXIReference>(reply);
  }
  
  /**
   * The mapped object and the mapped screen of each argument are both recorded under the same
   * role. Input versus output is therefore the only distinction the references keep.
   */
  private void addIOArgsToCollection(Set<GXIReference> refs, GXEntityRole role, Enumeration<ProcedureArgument_Element> inArgs){
    while(inArgs.hasMoreElements()){
      ProcedureArgument_Element arg = inArgs.nextElement();
      Core_Element mappedObj = arg.getMappedObjectCore();
      addRefFromCore(mappedObj, role, refs);
      Core_Element mappedScrn = arg.getMappedScreenCore();
      addRefFromCore(mappedScrn, role, refs);
    }
  }

  private void addRefFromCore(Core_Element target, GXEntityRole role, Set<GXIReference> refs){
    // Null cores and predefined cores are skipped. Any other core becomes a reference by its GUID
    // in this bridge's application.
    if(target != null && !GXElementsUtil.isPredifinedCore(target)){
      refs.add(new GXEntityByGuidReference<GXIEntity>(getApplication(), target.getGuid(), role));
    }
  }

	@Override
	protected Procedure_Element newElement() {
		return new Procedure_Element();
	}

	@Override
	protected GXOldPathWrapperProcedureEntity newModelEntity() {
		return new GXOldPathWrapperProcedureEntity();
	}
	
}
