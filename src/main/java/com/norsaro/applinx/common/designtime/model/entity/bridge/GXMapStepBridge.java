/*
 * Converts map steps between the legacy Step_Element form and the designtime model, in both
 * directions. toModelEntity builds a GXAppMapStep from the step's first target screen plus one
 * action. The action is an inner-path action when the step names an inner path with a non-empty
 * GUID; otherwise it is a simple action of cursor, host keys and input fields. toElement reverses
 * this for a GXSoloMapStep, writing the screens and then either the inner path or keys, cursor and
 * PUT actions. Host field positions are translated between the stored int relative form and
 * screen-area positions using a runtime screen loaded offline for the step's source screen, so
 * both directions need that screen to be loadable through m_appl.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAbstractMapStepInputField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInnerPathAction;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputAppField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputHostField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepSimpleAction;
import com.norsaro.applinx.common.designtime.model.entity.map.GXSoloMapStep;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXTables;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.screen.builders.GXOfflineScreenHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Actions_Element;
import com.norsaro.core_tech.entities.element.FromScreen_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.InnerPath_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.entities.element.ToScreens_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GXMapStepBridge {
    protected GXIApplicationContext m_applContext;
    /**
     * Keyed by screen GUID; getRuntimeScreen consults it before loading a screen offline.
     */
    private Map<String, GXRuntimeScreen> m_cachedOfflineScreens = new HashMap<String, GXRuntimeScreen>();

    private GXAppl m_appl;
    /**
     * Optional element table. When set, external input fields and descriptors are resolved from it
     * instead of the application context or resources. It stays null when the one-argument
     * constructor is used.
     */
    private GXTables m_tables;
    
    public GXMapStepBridge(GXAppl appl){
      m_appl = appl;
      // The application context is looked up once, by the application's GUID, from the server's
      // global context, and is shared by every descriptor this bridge builds.
      m_applContext = GXServerContext.instance().getGXGlobal().getApplicationContext(appl.getGuid());
    }
    
    public GXMapStepBridge(GXAppl appl, GXTables tables){
      this(appl);
      m_tables = tables;
    }
    
		/**
		 * Resolves the target screen first, then the action. The target's GUID, name and parent
		 * GUID become a single-screen descriptor.
		 */
		public GXAppMapStep toModelEntity(Step_Element stepElement) throws GXDesignTimeException {
      ToScreen_Element targetScreen = getTargetScreenFromStep(stepElement);
      GXIMapStepAction action = getActionFromStep(stepElement);
      GXEntityDescriptor targetScreenDesc = new GXEntityDescriptor(m_applContext, targetScreen.getGuid(), targetScreen.getName(),
          GXSingleScreenType.instance(), targetScreen.getParentGuid());
			return new GXAppMapStep(targetScreenDesc, action);
		}
		
    private ToScreen_Element getTargetScreenFromStep(Step_Element stepElement){
      // Only the first target screen is used. When the count differs from one, each further target
      // from index 1 up is logged at info level, and the result is still whatever sits at index 0.
      if(stepElement.getToScreenCount() != 1){
        // Map Step has one target screen - therefore more than one is removed with an warning
        ToScreens_Element targetScreens = stepElement.getToScreens();
        GXLog.info(this, "Step '" + stepElement.getName()+"' has multiple target screens.");
        for(int i=1; i< targetScreens.getToScreenCount(); i++){
          ToScreen_Element targetScreen = targetScreens.getToScreenAt(i);
          GXLog.info(this, "\t Target screen " + "'"+targetScreen.getName()+ "' was removed.");
        }
      }
      return stepElement.getToScreenAt(0);
    }
    
    private GXIMapStepAction getActionFromStep(Step_Element stepElement) throws GXDesignTimeException {
      GXIMapStepAction reply;

      InnerPath_Element innerPath = stepElement.getInnerPath();
      // A step counts as an inner-path step only when the inner path exists and its GUID is
      // non-null and non-empty. With an empty GUID the step falls through to cursor, keys and
      // inputs even though an inner path element is present.
      if (innerPath != null && innerPath.getGuid() != null && !innerPath.getGuid().equals("")) {
        GXIEntityDescriptor innerPathCore = new GXEntityDescriptor(m_applContext, innerPath.getGuid(), innerPath.getName(), GXOldPathType
            .instance(), null);
        reply = new GXMapStepInnerPathAction(innerPathCore);
      } else {
        // The cursor is stored as a string. toElement writes it back with String.valueOf, so a
        // cursor of 245 round-trips as "245".
        int cursorPos = GXStringUtil.toInt(stepElement.getCursorPosition());
        String keys = stepElement.getHostKey();
        List<? extends GXAbstractMapStepInputField> inputs = getInputsFromStep(stepElement);
        reply = new GXMapStepSimpleAction(cursorPos, inputs, keys);
      }
      return reply;
    }

    /**
     * Returns inputs in the order of the step's actions, skipping those without a usable value.
     */
    private List<? extends GXAbstractMapStepInputField> getInputsFromStep(Step_Element stepElement) throws GXDesignTimeException {
      List<GXAbstractMapStepInputField> inputs = new ArrayList<GXAbstractMapStepInputField>();
      Enumeration<Action_Element> actionList = stepElement.getAction_List();
      while (actionList.hasMoreElements()) {
        Action_Element action = actionList.nextElement();
        // if the value of the action is null or empty, it is ignored because it
        // will add no value
        String value = action.getFieldValue();
        // A value such as "   " trims to empty and is dropped just like null.
        if (value == null || value.trim().equals("")) {
          continue;
        }
        int fieldType = action.getFieldType();
        switch (fieldType) {
        case 0: {
          // it is an host input
          int relativePosition = GXStringUtil.toInt(action.getActionFieldName());
          // Every host input in the step resolves the same first source screen by GUID.
          GXRuntimeScreen screen = getRuntimeScreen(stepElement.getFromScreenAt(0).getGuid());
          GXPosition pos = GXEmuBridgeUtil.convertToNewPosition(screen, relativePosition, true);
          GXAbstractMapStepInputField input = new GXMapStepInputHostField(value, GXScreenAreaFactory.buildPosition(pos));
          inputs.add(input);
          break;
        }
        case 1: {
          // it is an external input
          // exact position of field via index
          int fieldIndex = GXStringUtil.toInt(action.getFieldIndex());
          String fieldGuid = action.getActionFieldGuid();
          GXIEntityDescriptor field;
          // With a table set, the field descriptor is built from that table element's core;
          // otherwise the application context supplies it directly.
          if(m_tables != null){
            field = GXDescriptorBridge.toModel(m_tables.getElementByGuid(fieldGuid).getCoreElement(), m_applContext);
          } else {
            field = m_applContext.getEntityDescriptor(fieldGuid);
          }
          GXAbstractMapStepInputField input = new GXMapStepInputAppField(field, fieldIndex, value);
          inputs.add(input);
          break;
        }
        // Any field type other than 0 or 1 is logged as a warning and adds no input.
        default: {
          GXLog.warning(this, "Action of the type " + fieldType
              + " is no longer supported for maps. This input is removed: " + stepElement.getName()
              + "-" + action.getActionFieldName());
        }
        }
        
      }
      return inputs;
    }

    /**
     * Returns the screen from the map when present; otherwise it loads the screen offline through
     * the application.
     */
    private GXRuntimeScreen getRuntimeScreen(String guid) throws GXDesignTimeException {
      GXRuntimeScreen screen = m_cachedOfflineScreens.get(guid);
      if (screen == null) {
        screen = GXOfflineScreenHandler.getOfflineScreen(m_appl, guid, false, null);
      }
      return screen;
    }

    /**
     * Converts a map step entity to a step element.
     * @param stepEntity the entity to be converted
     * @return step element containing the same information
     * @throws GXDesignTimeException an exception might utilize getting the old
     *           descriptors of an inner path
     */
		public Step_Element toElement(GXSoloMapStep stepEntity) throws GXDesignTimeException {
			// Source and target each become a single screen element, matching toModelEntity, which
			// reads only index 0 of each.
			Step_Element stepElement = new Step_Element();
			
			ToScreen_Element toScreen = new ToScreen_Element();
			FromScreen_Element fromScreen = new FromScreen_Element();
			toScreen.setCore(GXDescriptorBridge.toCoreElement(stepEntity.getTargetScreenDescriptor()));
			fromScreen.setCore(GXDescriptorBridge.toCoreElement(stepEntity.getSourceScreenDescriptor()));
			stepElement.addToScreen(toScreen);
			stepElement.addFromScreen(fromScreen);
			
			GXIMapStepAction entityAction = stepEntity.getAction();
			// Any action that is not an inner-path action is cast to GXMapStepSimpleAction, so
			// another action type would raise ClassCastException.
			if(entityAction instanceof GXMapStepInnerPathAction){
			  // Action is an inner path
			  GXIEntityDescriptor innerPath = ((GXMapStepInnerPathAction)entityAction).getInnerPath();
			  stepElement.setInnerPathCore(GXDescriptorBridge.toCoreElement(innerPath));
			  // The step type is set only in this branch; simple steps keep whatever type a new
			  // Step_Element has.
			  stepElement.setType(Step_Element.ATT_Type_INNER_PATH);
			} else {
			  // Normal path action
			  GXMapStepSimpleAction action = (GXMapStepSimpleAction)entityAction;
			  stepElement.setHostKey(action.getKeys());
        stepElement.setCursorPosition(String.valueOf(action.getCursor()));
        // Host positions are counted against the source screen, the same screen toModelEntity uses
        // to decode them.
        Actions_Element oldActions = getOldActions(action, stepEntity.getSourceScreenDescriptor().getGuid());
			  stepElement.setActions(oldActions);
			}
			return stepElement;
		}

    /**
     * Transforms a simple action to the old representation of actions, which are
     * a collection of action elements.
     * @param action action model to be converted to the old representation
     * @param sourceScreenGuid GUID of the step's source screen, whose width host positions are counted in
     * @return old action element collection to be contained in the step element
     */
    private Actions_Element getOldActions(GXMapStepSimpleAction action, String sourceScreenGuid) throws GXDesignTimeException {
      Actions_Element reply = new Actions_Element();
      List<GXAbstractMapStepInputField> inputs = action.getInputs();
      // Each input becomes a PUT action, in input order. Inputs that are neither application nor
      // host fields add nothing to the result.
      for(GXAbstractMapStepInputField input : inputs){
        String value = input.getValue();
        Action_Element actionElement = new Action_Element();

        actionElement.setFieldValue(value);
        actionElement.setType(Action_Element.ATT_Type_PUT);
        // Application fields keep their descriptor core and index. Their field type is left unset
        // here, whereas host fields are marked numeric below.
        if(input instanceof GXMapStepInputAppField){
          GXIEntityDescriptor appfieldDescriptor = ((GXMapStepInputAppField)input).getApplicationField();
          actionElement.setActionFieldCore(GXDescriptorBridge.toCoreElement(appfieldDescriptor));

          int fieldIndex = ((GXMapStepInputAppField)input).getFieldIndex();
          actionElement.setFieldIndex(String.valueOf(fieldIndex));
          reply.addAction(actionElement);
        } else if(input instanceof GXMapStepInputHostField){
          GXIScreenArea area = ((GXMapStepInputHostField)input).getArea();
          // The host field's position is stored as the int relative position that toModelEntity
          // reads back for field type 0, counted in the width of the source screen.
          int relativePosition = GXEmuBridgeUtil.convertNewPositionToOld(((GXScreenAreaPosition)area).getStartPosition(),
              getRuntimeScreen(sourceScreenGuid).getSize().getWidth());
          actionElement.setFieldType(Action_Element.ATT_FieldType_NUMERIC);
          actionElement.setActionFieldName(String.valueOf(relativePosition));
          reply.addAction(actionElement);
        }
      }
      return reply;
    }

    /**
     * Resolves a descriptor by GUID from the table when one is set. Otherwise it looks in the
     * application's resources, and falls back to a predefined placeholder descriptor when the
     * resources hold no such element.
     */
    protected GXIEntityDescriptor getEntityDescriptor(String guid) throws GXDesignTimeException {
      if(m_tables != null){
        GXIMainLogicElement elem = m_tables.getElementByGuid(guid);
        return GXDescriptorBridge.toModel(elem.getCoreElement(), m_applContext);
      }
      GXIMainLogicElement element = m_appl.getAppResources().getElementByGuid(guid);
      if (element == null)
        return GXEntityPlaceHolderDescriptor.getPredefinedDescriptor(guid);
      Info_Element info = element.getInfo();
      return GXDescriptorBridge.toModel(info, m_applContext);
    }

    /**
     * Returns the GUID of a step, built from its first source and first target screen.
     * @param step the step element
     * @return GUID of the step
     */
    public static String getGuid(Step_Element step) {
      // Joins the first source GUID and the first target GUID with "::". For example, a step from
      // screen A to screen B gets "A::B", so two steps between the same screens share a GUID.
      return step.getFromScreenAt(0).getGuid() + "::" + step.getToScreenAt(0).getGuid();
    }
}
