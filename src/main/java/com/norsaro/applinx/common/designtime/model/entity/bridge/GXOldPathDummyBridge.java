/*
 * Converts legacy path elements to GXOldPathEntity models and back, building on the generic
 * conversion in GXAbstractDummyBridge. Reading a path walks every step and collects references to
 * the entities it names, each tagged with a GXEntityRole. These include source and target screens,
 * the inner path, PUT input fields with their field mappings, condition targets and fields, and
 * the screens of screen waits. The model also stores the element's raw data. Writing a path only
 * adds the sub type from the path descriptor to the generic element.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXOldPathEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.old.GXOldPathEntity;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.CollectAppfield_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.SetVariable_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXOldPathDummyBridge  extends GXAbstractDummyBridge<GXOldPathEntity,Path_Element>{

	public GXOldPathDummyBridge(GXIApplicationContext appl) {
		super(appl);
	}

  @Override
	public Path_Element toElement(GXIEntity entity) {
	  // The cast requires the entity's descriptor to be a GXOldPathEntityDescriptor. The sub type
	  // is copied onto the info element of the element produced by the superclass.
	  Path_Element elem = super.toElement(entity);
	  GXOldPathEntityDescriptor desc = (GXOldPathEntityDescriptor)entity.getDescriptor();
	  elem.getInfo().setSubType(desc.getSubType());
    return elem;
	}

  @Override
  public GXOldPathEntity toModelEntity(GXIMainLogicElement element) {
    // A null element yields a null model rather than an empty entity.
    if(element == null)
      return null;

    Path_Element path = (Path_Element) element;
    // The superclass builds the base model first; references and raw data are then set on it.
    GXOldPathEntity model = super.toModelEntity(element);
    model.setReferredEntities(getPathChildren(path));
    model.setOldEntityRawData(getRawData(element));
    return model;
  }

  @SuppressWarnings("unchecked")
  private List<GXIReference> getPathChildren(Path_Element path) {
    if(path == null)
      return new ArrayList<GXIReference>();
    
    // A HashSet keeps equal references only once, for example the same screen reached by several
    // steps under the same role. The list returned at the end has no defined order.
    Set<GXIReference> reply = new HashSet<GXIReference>();
    /*
     * 1. parse steps 
     * 2. parse inner path, fromscreen, toscreen, inputfield and condition stuff 
     * 3. map step fields to the previous screen (field mapping)
     */
    {
      Enumeration<Step_Element> steps = path.getStep_List();
      while(steps.hasMoreElements()){
        Step_Element step = steps.nextElement();

        // Every source screen of the step is referenced, but the field mapping below uses only the
        // first.
        Core_Element[] fromScreens = GXElementHandler.getStepFromScreensAsCoreArray(step);
        for(Core_Element fromScreen : fromScreens){
          addRefFromCore(fromScreen, GXEntityRole.OLD_PATH_STEP_SOURCE_SCREEN, reply);
        }
        
        Core_Element innerPath = step.getInnerPathCore();
        addRefFromCore(innerPath, GXEntityRole.OLD_PATH_INNER_PATH, reply);
        
        Core_Element[] toScreens = GXElementHandler.getStepToScreensAsCoreArray(step);
        for(Core_Element toScreen : toScreens){
          addRefFromCore(toScreen, GXEntityRole.OLD_PATH_STEP_DESTINATION_SCREEN, reply);
        }
        
        Enumeration<Action_Element> inputs = step.getAction_List();
        while(inputs.hasMoreElements()){
          Action_Element input = inputs.nextElement();
          // Only PUT actions that carry an input field core contribute; other action types add no
          // references.
          if(input.getType() ==Action_Element.ATT_Type_PUT){
            Core_Element inputField = input.getActionFieldCore();
            if(inputField != null){
              addRefFromCore(inputField, GXEntityRole.OLD_PATH_INPUT_FIELD,reply);

              // Mapping entry where the path has no dependency to, because entry point
              if(fromScreens != null && fromScreens.length > 0 && fromScreens[0] != null && !GXElementsUtil.isPredifinedCore(fromScreens[0])){
                addNewMapping(fromScreens, inputField,reply,GXEntityRole.OLD_PATH_STEP_FIELD_MAPPING);
              }
            }
          }
        }

        // Each condition may reference an error field, a path, a screen, collected output fields,
        // variable fields, and literal fields and screens, each under its own role.
        Enumeration<Condition_Element> conds = step.getCondition_List();
        while(conds.hasMoreElements()){
          Condition_Element cond = conds.nextElement();
          Core_Element errorFieldInstance = cond.getConditionActionActionErrorFieldInstanceCore();
          addRefFromCore(errorFieldInstance,GXEntityRole.OLD_PATH_CONDITION_ERROR_FIELD,reply);
          Core_Element conditionalPath = cond.getConditionActionActionPathCore();
          addRefFromCore(conditionalPath,GXEntityRole.OLD_PATH_CONDITION_PATH,reply);
          Core_Element conditionalScreen = cond.getConditionActionActionScreenCore();
          addRefFromCore(conditionalScreen,GXEntityRole.OLD_PATH_CONDITION_SCREEN,reply);
          Enumeration<CollectAppfield_Element> outFields = cond.getConditionActionCollectAppfield_List();
          while(outFields.hasMoreElements()){
            Core_Element outField = outFields.nextElement().getCore();
            addRefFromCore(outField,GXEntityRole.OLD_PATH_CONDITION_OUTPUT_FIELD,reply);
          }
          Enumeration<SetVariable_Element> setVars = cond.getConditionActionSetVariable_List();
          while(setVars.hasMoreElements()){
            SetVariable_Element setVar = setVars.nextElement();
            addRefFromCore(setVar.getFieldInstanceCore(),GXEntityRole.OLD_PATH_CONDITION_VARIABLE_FIELD,reply);
          }
          Enumeration<Literal_Element> literals = cond.getLiteral_List();
          while(literals.hasMoreElements()){
            Literal_Element literal = literals.nextElement();
            addRefFromCore(literal.getFieldInstanceCore(),GXEntityRole.OLD_PATH_CONDITION_LITERAL_FIELD,reply);
            addRefFromCore(literal.getLiteralScreenCore(),GXEntityRole.OLD_PATH_CONDITION_LITERAL_SCREEN,reply);
          }
        }
        Enumeration<Wait_Element> waits = step.getWait_List();
        while(waits.hasMoreElements()){
          Wait_Element wait = waits.nextElement();
          
          //right now only wait for screen and wait for one of screens is transformed
          //into a wait for screen confition
          //other wait conditions are not supported by the new app.conditions
          int waitType = wait.getType();
          // Waits of any type other than 4 or 7 are skipped whole, so their screens are never
          // referenced.
          if(!(waitType == 4 || waitType == 7))
            continue;
          
          Enumeration<ScreenId_Element> waitScreens = wait.getScreenId_List();
          while(waitScreens.hasMoreElements()){
            Core_Element waitScreen = waitScreens.nextElement().getCore();
            addRefFromCore(waitScreen,GXEntityRole.OLD_PATH_CONDITION_WAIT_FOR_SCREEN,reply);
          }
        }
      }
    }
    
    return new ArrayList<GXIReference>(reply);
  }

  @Override
  protected Path_Element newElement() {
    return  new Path_Element();
  }

  @Override
  protected GXOldPathEntity newModelEntity() {
    return new GXOldPathEntity();
  }

}
