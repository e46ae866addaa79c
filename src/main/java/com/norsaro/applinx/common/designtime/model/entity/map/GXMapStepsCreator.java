/*
 * Records a navigation step between two runtime screens in the application map. addStep checks
 * both screens and the sent data, drops inputs that fall on hidden block-mode fields, and turns
 * what remains into a simple action made of a cursor buffer offset, keys and input fields. It then
 * adds that action to the source screen entity. When the entity already holds an equal step, the
 * stored and new actions are compared, and a conflict is reported with a readable description of
 * both. The outcome is returned as a result object that holds an enum status and optional text.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXCommonFieldData;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.filter.GXCollections;
import com.norsaro.util.filter.GXIFilter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GXMapStepsCreator
{
	/**
	 * Holds the status from addStep and, only on the conflict path, the text from
	 * buildConflictReason, which can itself be null.
	 */
	public static class GXAddStepResultObject
	{

		private static final long	serialVersionUID	= 1L;
		private GXAddStepResult		m_stepResult;
		private String				m_resultData;

		public void setStepResult(GXAddStepResult stepResult)
		{
			this.m_stepResult = stepResult;
		}

		public GXAddStepResult getStepResult()
		{
			return m_stepResult;
		}

		public void setResultData(String resultData)
		{
			this.m_resultData = resultData;
		}

		public String getResultData()
		{
			return m_resultData;
		}
	}

	public static enum GXAddStepResult
	{
		HIDDEN_FIELDS_OMITTED, INVALID_STEP, NO_ERROR, STEP_ALREADY_EXISTS, STEP_CONFLICTS_WITH_EXISTING_STEP;

		private static final long	serialVersionUID	= 1L;
	}

	/**
	 * Mutates sendData: its field collection is replaced by the filtered one before the action is
	 * built.
	 */
	public static GXAddStepResultObject addStep(GXRuntimeScreen sourceScreen, final GXRuntimeScreen targetScreen, GXReplayerSendData sendData, GXIApplicationContext application) throws GXDesignTimeException
	{
		GXAddStepResultObject result = new GXAddStepResultObject();
		result.setStepResult(GXAddStepResult.NO_ERROR);

		// Rejects null or "UNKNOWN" screens, a step from a screen to a screen of the same name,
		// and data without a send key or cursor position.
		if (!isValidScreen(sourceScreen) || !isValidScreen(targetScreen) || sourceScreen.getName().equals(targetScreen.getName()) || !isValidSentData(sendData))
		{
			result.setStepResult(GXAddStepResult.INVALID_STEP);
			return result;
		}

		GXIEntityDescriptor targetDesc = application.getEntityDescriptor(targetScreen.getGuid());
		
		// filter out hidden fields
        GXIField[] nonHiddenInputs = nonHiddenInputs(sendData.getFields().getFields(), sourceScreen);

        // Fewer survivors than sent fields means at least one input was hidden. This status
        // survives only when the step is added as new, because both existing-step branches
        // overwrite it.
        if (nonHiddenInputs.length < sendData.getFields().getFieldCount()) {
            result.setStepResult(GXAddStepResult.HIDDEN_FIELDS_OMITTED);
        }
        
        // Must run before toAction, which reads the fields back from sendData, so the action holds
        // only non-hidden inputs.
        sendData.setFields(new GXFieldCollection(nonHiddenInputs));
        
		GXIMapStepAction action = toAction(sendData, sourceScreen, application);
		GXAppMapStep step = new GXAppMapStep(targetDesc, action);

		GXSingleScreenEntity sourceScreenEntity = (GXSingleScreenEntity) application.getEntityDescriptor(sourceScreen.getGuid()).fetchEntity();
		// The entity's addStep returns false when an equal step is already stored. Only a
		// successful add is persisted through updateEntity.
		if (sourceScreenEntity.addStep(step))
		{
			application.updateEntity(sourceScreenEntity);
		}
		else
		{
			// Matching uses GXAppMapStep.equals, so whatever that compares decides which stored
			// step is returned.
			GXAppMapStep existingStep = getExistingStep(sourceScreenEntity.getSteps(), step);

			// Only two simple actions are compared in detail. Any other action kind falls through
			// to STEP_ALREADY_EXISTS.
			if ((step.getAction() instanceof GXMapStepSimpleAction) && (existingStep.getAction() instanceof GXMapStepSimpleAction))
			{
				GXMapStepSimpleAction newAction = (GXMapStepSimpleAction) step.getAction();
				GXMapStepSimpleAction existingAction = (GXMapStepSimpleAction) existingStep.getAction();

				if (isConflictingActions(newAction, existingAction))
				{

					result.setResultData( buildConflictReason( existingAction,  newAction));
					result.setStepResult( GXAddStepResult.STEP_CONFLICTS_WITH_EXISTING_STEP);
					return result;
				}
			}
			result.setStepResult(GXAddStepResult.STEP_ALREADY_EXISTS);
		}
		return result;
	}

	/**
	 * Returns true at the first difference: keys by case-sensitive equals, then cursor offset,
	 * then each new input's value against the stored input with the same application field or
	 * screen area. Matching is one-way, so stored inputs missing from the new action don't count.
	 * Stored {A="1", B="2"} against new {A="1"} is no conflict, while new {A="1", C="3"} is.
	 */
	private static boolean isConflictingActions(GXMapStepSimpleAction newAction, GXMapStepSimpleAction existingAction)
	{
		if (!newAction.getKeys().equals(existingAction.getKeys()))
		{
			return true;
		}

		if (newAction.getCursor() != existingAction.getCursor())
		{
			return true;
		}

		// If two stored inputs share a field or area, the later one replaces the earlier in these
		// maps.
		Map<GXIEntityDescriptor, GXMapStepInputAppField> existingAppInputsByName = new HashMap<GXIEntityDescriptor, GXMapStepInputAppField>();
		Map<GXIScreenArea, GXMapStepInputHostField> existingHostInputsByPosition = new HashMap<GXIScreenArea, GXMapStepInputHostField>();

		for (GXAbstractMapStepInputField existingInput : existingAction.getInputs())
		{
			if (existingInput instanceof GXMapStepInputAppField)
			{
				existingAppInputsByName.put(((GXMapStepInputAppField) existingInput).getApplicationField(), ((GXMapStepInputAppField) existingInput));
			}
			if (existingInput instanceof GXMapStepInputHostField)
			{
				existingHostInputsByPosition.put(((GXMapStepInputHostField) existingInput).getArea(), ((GXMapStepInputHostField) existingInput));
			}
		}

		for (GXAbstractMapStepInputField input : newAction.getInputs())
		{
			GXAbstractMapStepInputField existingInput = null;

			if (input instanceof GXMapStepInputAppField)
			{
				existingInput = existingAppInputsByName.get(((GXMapStepInputAppField) input).getApplicationField());
			}
			if (input instanceof GXMapStepInputHostField)
			{
				existingInput = existingHostInputsByPosition.get(((GXMapStepInputHostField) input).getArea());
			}

			// A new input with no stored counterpart is a conflict. An input of neither subclass
			// also lands here, since existingInput stays null.
			if (existingInput == null)
			{
				return true;
			}
			else if (!input.getValue().equals(existingInput.getValue()))
			{
				return true;
			}
		}

		return false;
	}

	private static GXAppMapStep getExistingStep(Set<GXAppMapStep> existingSteps, GXAppMapStep step)
	{
		for (GXAppMapStep existingStep : existingSteps)
		{
			if (step.equals(existingStep))
			{
				return existingStep;
			}
		}

		return null;
	}

	private static boolean isValidSentData(GXReplayerSendData sendData)
	{
		if (sendData == null || GXStringUtil.isStringEmptyWithTrim(sendData.getSendKeyAction()))
		{
			return false;
		}

		if (sendData.getCursor() == null || sendData.getCursor().getPosition() == null)
		{
			return false;
		}

		return true;
	}

	/**
	 * The name check is case-sensitive, so only exactly "UNKNOWN" is rejected.
	 */
	private static boolean isValidScreen(GXRuntimeScreen screen)
	{
		if (screen == null || screen.getName() == null)
		{
			return false;
		}

		if (screen.getName().equals("UNKNOWN"))
		{
			return false;
		}

		return true;
	}

	private static GXIMapStepAction toAction(GXReplayerSendData sendData, GXRuntimeScreen screen, GXIApplicationContext application) throws GXDesignTimeException
	{
		GXIMapStepAction action = null;
		// Converts the cursor's row and column into one buffer offset using the source screen's
		// width. This offset is what isConflictingActions compares.
		int cursorPosInBuff = GXPositionConverter.calculatePositionInBuffer(sendData.getCursor().getPosition(), screen.getWidth(false));
		

		action = new GXMapStepSimpleAction(cursorPosInBuff, toMapStepInputFields(sendData.getFields().getFields(),
				(GXSingleScreenEntity) application.getEntityDescriptor(screen.getGuid()).fetchEntity()), sendData.getSendKeyAction());

		return action;
	}

	/**
	 * Null fields give an empty list. App fields are resolved by name through the screen entity's
	 * mappings and keep their index and content; unmapped ones are skipped silently. Every other
	 * field becomes a host input built from its content and position.
	 */
	private static List<? extends GXAbstractMapStepInputField> toMapStepInputFields(GXIField[] fields, GXSingleScreenEntity screen)
	{
		List<GXAbstractMapStepInputField> stepInputFields = new ArrayList<GXAbstractMapStepInputField>();

		if (fields == null)
		{
			return stepInputFields;
		}

		for (GXIField field : fields)
		{
			if (field.isAppField())
			{
				GXAbstractFieldMapping fieldMapping = screen.getMappingByFieldName(field.getName());

				if (fieldMapping != null)
				{
					GXIEntityDescriptor fieldDesc = fieldMapping.getField();
					GXMapStepInputAppField stepField = new GXMapStepInputAppField(fieldDesc, field.getIndex(), field.getContent());
					stepInputFields.add(stepField);
				}
			}
			else
			{
				GXMapStepInputHostField stepField = new GXMapStepInputHostField(field.getContent(), GXScreenAreaFactory.buildPosition(field.getPosition()));
				stepInputFields.add(stepField);
			}
		}
		return stepInputFields;
	}

    /**
     * Keeps the order of inputs and returns a new array of those the filter does not reject.
     */
    private static GXIField[] nonHiddenInputs(final GXIField[] inputs, final GXRuntimeScreen sourceScreen) {

        List<GXIField> nonHiddenInputs = GXCollections.filterToListCopy(Arrays.asList(inputs), new GXIFilter<GXIField>() {

            @Override
            public boolean filterOut(GXIField item) {

                // find field in screen
                com.norsaro.applinx.common.runtime.field.GXIField field = sourceScreen.getFields().getUnprotectedField(new GXScreenPosition(item.getPosition().getRow(),
                        item.getPosition().getColumn(), sourceScreen.getSize()));

                // The lookup uses the runtime field type, not the imported base-object GXIField.
                // Only an unprotected field at that exact row and column is found, and only
                // block-mode data can mark it hidden; anything else is kept.
                if (field != null) {
                    GXCommonFieldData data = field.getCommonData();

                    if (data instanceof GXBlockModeCommonFieldData) {
                        return ((GXBlockModeCommonFieldData) data).isHidden();
                    }
                }
                
                return false;
            }

        });

        return nonHiddenInputs.toArray(new GXIField[nonHiddenInputs.size()]);
    }

	/**
	 * MessageFormat patterns for the conflict text. Placeholders are filled in writeStep and
	 * buildConflictReason.
	 */
	private final static String STEP_CONFLICT_REASON = "Existing step properties: {0}. Declined step properties: {1}";
    private final static String STEP_CONFLICT_REASON_KEY = "Key={0}, ";
    private final static String STEP_CONFLICT_REASON_CURSOR = "Cursor={0}";
    private final static String STEP_CONFLICT_REASON_FIELD = "{0}=\"{1}\"";
    private final static String STEP_CONFLICT_REASON_MULTI_FIELD = "{0}({1})=\"{2}\"";


	/**
	 * Builds string representation of the conflicting reason
	 * @param existingAction
	 * @param desiredAction
	 * @return null if couldn't append reason, String otherwise.
	 */
	private static String buildConflictReason(GXMapStepSimpleAction existingAction, GXMapStepSimpleAction desiredAction) {
	
		// Keys equal when case is ignored return null. A conflict caused by cursor, inputs or only
		// the letter case of the keys therefore reaches the caller with null result data.
		if (existingAction.getKeys().equalsIgnoreCase(desiredAction.getKeys()))
		{
			GXLog.debug(GXMapStepsCreator.class, "Steps conflict but the key is the same.");
			return null;
		}
		final StringBuilder stepConflictReason = new StringBuilder() ;
		stepConflictReason.append(MessageFormat.format(STEP_CONFLICT_REASON,
				writeStep(existingAction), writeStep(desiredAction)));
		return stepConflictReason.toString();
	}
	
	
	/**
	 * Example: keys ENTER, cursor 85, an app field NAME at index 0 with value ab, and a host input
	 * with value x give Key=ENTER, Cursor=85, Fields: NAME="ab";HostField="x".
	 */
	private static String writeStep(GXMapStepSimpleAction step) {
        StringBuilder stepBuilder = new StringBuilder();
        stepBuilder.append(MessageFormat.format(STEP_CONFLICT_REASON_KEY, step.getKeys()));
        // String.valueOf makes MessageFormat insert the digits as text. The int field index below
        // is passed as a number and gets locale formatting, so 1234 prints as 1,234 in English
        // locales.
        stepBuilder.append(MessageFormat.format(STEP_CONFLICT_REASON_CURSOR, String.valueOf(step.getCursor())));
        if(step.getInputs().size() > 0) {
        	stepBuilder.append(", Fields: ");
            for (int i = 0; i < step.getInputs().size(); i++) {
                GXAbstractMapStepInputField currentField = step.getInputs().get(i);
                if(currentField instanceof GXMapStepInputAppField) { 
                    // An index above zero gives the NAME(2)="v" form. Index zero or below gives
                    // NAME="v".
                    if(((GXMapStepInputAppField)currentField).getFieldIndex() > 0){
                        stepBuilder.append(MessageFormat.format(STEP_CONFLICT_REASON_MULTI_FIELD, 
                        			((GXMapStepInputAppField)currentField).getApplicationField().getName(), 
                        			((GXMapStepInputAppField)currentField).getFieldIndex(), currentField.getValue()));
                    }
                    else{
                        stepBuilder.append(MessageFormat.format(STEP_CONFLICT_REASON_FIELD, 
                        			((GXMapStepInputAppField)currentField).getApplicationField().getName(), 
                        			currentField.getValue()));
                    }
                    stepBuilder.append(";");
                }
                else if (currentField instanceof GXMapStepInputHostField){
                	stepBuilder.append(MessageFormat.format(STEP_CONFLICT_REASON_FIELD, "HostField",currentField.getValue()));
                    stepBuilder.append(";");
                }
            }
            // Drops the separator after the last field. Inputs of neither kind append nothing, so
            // no semicolon may exist.
            int indexOfLastSemicolon = stepBuilder.lastIndexOf(";");
            if (indexOfLastSemicolon != -1) {
            	stepBuilder.deleteCharAt(indexOfLastSemicolon);
            }
        }
        return stepBuilder.toString();
    }
	
}
