package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapStep;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapStepInputField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXIParser;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfModelParserException;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfParserFactory;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfParserResult;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAbstractMapStepInputField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputAppField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputHostField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepSimpleAction;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Responsible to handle tasks triggered from client while importing a single map set from a 'config file'.
 */
public class GXImportScreenMapTask extends GXProgressTask {
		
	/**
	 * The {@link GXIApplicationContext} this import is based on.
	 */
	private GXHandlerApplicationContext m_application;
	
	/**
	 * The details of the importing request.
	 */
	private GXImportScreenMapRequest m_request;
	
	/**
	 * The details of the importing response.
	 */
	private GXImportScreenMapHandlerResponse m_handlerResponse;
	
	/**
	 * The sub task name.
	 */
	private String m_subTaskName;
	
	/**
	 * Construct an instance of this progress task.
	 * @param progressBarId The id of the progress entity that related to this progress task
	 * cannot be <code>null</code>.
	 * @param application The {@link GXIApplicationContext} this import is based on.
	 * @param request The details of the importing request.
	 */
	public GXImportScreenMapTask(final Long progressBarId, final GXHandlerApplicationContext application, final GXImportScreenMapRequest request) {		
		super(progressBarId);
		m_application = application;
		m_request = request;
	}
	
	
	@Override
	public String getJobName() {
		return "Importing Screen Maps";
	}


	@Override
	public List<GXSubTask> initializeSubTasks() {
		//will add getFileMessage().getFileName() to the name to make this unique...
		m_subTaskName = "Processing file: " + m_request.getFileMessage().getFileName() ;
		// The sub-task is created with weight 0; its progress is reported only through updateWork
		// calls made under this name.
		GXSubTask task = new GXSubTask(m_subTaskName, 0) {

			@Override
			public void run() {
				//this field is set to the previous weight of work set to import one screen at a time (won't necessary be weight for all screens).
				//it's assigned 0 for the case that an exception will be thrown during parsing, and then we won't need to update progress bar.
				int numOfScreenToUpdate = 0;
				int singleWeight = 0;
				//setting this task weight to be the lenght of the file
				int totalWorkWeight = m_request.getFileMessage().getFileContent().length;

				// A design time exception anywhere below is logged and marks the response failed
				// with its message, and the finally block still closes the progress.
				try {
					m_handlerResponse = new GXImportScreenMapHandlerResponse();
					//handler will be initialized with the application
					GXImportScreenMapHandler screenMapHandler = new GXImportScreenMapHandler(m_application, m_request);
					boolean isReportMode = m_request.isReportMode();;

					GXFileMessage file = m_request.getFileMessage();

					//extract model screen size and host category, and set on configuration
					GXScreenImportConfiguration importConfig = m_request.getImportConfiguration();
					// The parser may read host category and model screen size from this
					// configuration, so they must be set before parsing.
					if (importConfig != null) {
						importConfig.setHostCategory(m_application.getHostConfiguration().getCategory());
						importConfig.setModelScreenSize(m_application.getHostConfiguration().getModelScreenSize());
					}

					//create parser for the appropriate screen map type
					GXIParser<GXSdfParserResult> parser =  GXSdfParserFactory.createParser(m_request.getScreenMapType());

					GXSdfMapSet mapset = null;
					GXSdfParserResult parserResult = null;
					try
					{
						//Parse the mapset content
						parserResult = parser.evaluateExpression(file.getFileContent(), importConfig);
					}
					catch (GXSdfModelParserException ex) 
					{
						// Could not parse the file properly - indicate error
						m_handlerResponse.setSuccess(false);
						m_handlerResponse.setError(MessageFormat.format("Error importing file {0} - {1} \n___________________________________________________________\n",
								file.getFileName(), ex.getMessage()));

						//Log the error
						GXLog.error(this, ex.getMessage());
						// Return with the parse error already stored in the response; the finally
						// block still reports the full file weight.
						return;
					}

					mapset = parserResult.getMapset();

					// Check if the parsing failed
					if (mapset == null) 
					{
						// Could not parse the file properly - indicate error
						m_handlerResponse.setSuccess(false);
						m_handlerResponse.setError(MessageFormat.format(
								"Error importing file {0} - {1} \n___________________________________________________________\n", file.getFileName(),
								MessageFormat.format("File is not in {0} format", m_request.getScreenMapType())));

						return;
					}

					// Add the parser log to the server log
					String parserLog = parserResult.getLog();
					addParserLogToServerLog(mapset, parserLog);

					HashMap<String, String> parserReport = parserResult.getReport();

					// This replaces the response created above, so any success or error set
					// earlier is lost.
					m_handlerResponse = screenMapHandler.handleSdfImport(mapset, parserReport);

					Map<String, GXSingleScreenEntity> updatedScreens = m_handlerResponse.getUpdatedScreens();
					Map<String, GXSingleScreenEntity> addedScreens = m_handlerResponse.getNewScreens();

					// Are we in report mode?
					if (isReportMode) 
						return;

					// make sure that we have a valid mapset
					if (!(mapset.getMaps().isEmpty())) {
						//in case we have some maps, we want to calculate the steps
						int totalScreensWithMapSteps = 0;
						for (GXSdfMap sdfMap : mapset.getMaps()) {
							if (!sdfMap.getMapSteps().isEmpty()) {
								totalScreensWithMapSteps++;
							}
						}

						//storing the weight of working on one screen.
						//the total steps can be:[currently updated screens/added screens] + [# screen to create their map steps].
						numOfScreenToUpdate = updatedScreens.size() + addedScreens.size() + totalScreensWithMapSteps;
						// With no screens and no steps to process, the weight stays 1 so that no
						// division by zero occurs; the final update then reports the file length
						// minus 0.
						if (numOfScreenToUpdate == 0) {
							singleWeight = 1;
						} else {
							// Splits the file length evenly across the per-screen units; integer
							// division drops the remainder, e.g. 1000 bytes over 3 units gives 333
							// each, leaving 1 for the final update.
							singleWeight = totalWorkWeight / numOfScreenToUpdate;
						}

						// Update the application with the updated screens
						importedScreenUpdate(m_handlerResponse, updatedScreens, mapset, false, singleWeight);

						// Add the new screens to the application
						importedScreenUpdate(m_handlerResponse,addedScreens, mapset, true, singleWeight);

						//test it on the last step, because of the way the screens are being set.
						importedMapStepsUpdate(m_handlerResponse,mapset,addedScreens, updatedScreens, singleWeight);
					} else {
						//in case no maps were found, this is indication because a file is of a different kind
						GXImportScreenMapTask.this.updateWork(m_subTaskName,totalWorkWeight);
						singleWeight = totalWorkWeight;
						numOfScreenToUpdate = 1;
					} 
				} catch (GXDesignTimeException ex) {
					//log the exception
					GXLog.exception(GXImportScreenMapTask.this, ex, ex.getMessage());
					m_handlerResponse.setError(MessageFormat.format("Error importing file {0} - {1} \n___________________________________________________________\n",
							m_request.getFileMessage().getFileName(), ex.getMessage()));


				} finally {
					//update progress bar. to avoid unupdated progressbar in case an exception
					//occurred in the middle, we can just update that this subTask is done, and the work update will be ok.
					GXImportScreenMapTask.this.updateWork(m_subTaskName,totalWorkWeight - (singleWeight*numOfScreenToUpdate));
				}				
			}
		};
		return Arrays.asList(new GXSubTask[]{task});
	}


	@Override
	public int getTotalWork() {
		//we are not summing work in this task, so although everything is considered, return -1 to indicate unrelated.
		return -1;
	}





	/**
	 * Adds the given parser log to the Server Log.
	 * @param mapset the parsed mapset from Configuration file
	 * @param parserLog the string reported from the parser log
	 */
	private void addParserLogToServerLog(GXSdfMapSet mapset, String parserLog) {
		{
			//display the log in the tracer and append the mapset name
			StringBuffer message = new StringBuffer("Parsing mapset");

			if(mapset != null && !GXStringUtil.isStringEmpty(mapset.getName()))
			{
				message.append(" ");
				message.append(mapset.getName());
			}

			if(!GXStringUtil.isStringEmpty(parserLog))
			{
				message.append(":\n");
				message.append(parserLog);
			}
			else
			{
				message.append(" done.");
			}

			// Write the log message into the server log
			GXLog.info(this,  message.toString());
		}
	}

	/**
	 * updates the application with the imported screens
	 * @param handlerResponse The object that represents the handler response of the screen import action
	 * @param updatedScreens the collection of updated screen entities
	 * @param sdfMapSet the parsed map set
	 * @param isNew flag indicating whether given screens are to be created, or updated.
	 * @param singleWeight the current weight of one screen work
	 */
	public void importedScreenUpdate(GXImportScreenMapHandlerResponse handlerResponse,Map<String, GXSingleScreenEntity> updatedScreens,GXSdfMapSet sdfMapSet, boolean isNew, int singleWeight) {
		// Each screen is processed on its own. A failure is logged and recorded against that
		// screen in the report, and the loop goes on with the next one. Progress advances for
		// every screen either way.
		for (GXSingleScreenEntity entity : updatedScreens.values()) {
			try {
				String screenName = entity.getDescriptor().getName();
				GXSingleScreenEntity addedScreen = (GXSingleScreenEntity)updateEntity(entity, isNew);
				
				// Assumes the parsed set has a map under the entity's name; if that lookup returns
				// null, the call fails with an exception other than the design time one and leaves
				// this loop.
				for (GXSdfField field : sdfMapSet.getSdfMapByName(screenName).getFieldsBySdfType(GXSdfField.GXSdfFieldType.SIMPLE)) {
					GXSdfSimpleField simpleField = (GXSdfSimpleField)field;
					// Only fields that have an input mask are copied onto the existing field
					// entity, and only when a field with the same name exists in the application.
					if (simpleField.getInputMask() != null) {
						GXIEntityDescriptor fieldDesc = m_application.getEntityDescriptorByName(simpleField.getName(), GXFieldType.instance());
						if (fieldDesc != null) {
							GXFieldEntity fieldEntity = (GXFieldEntity)fieldDesc.fetchEntity();
							fieldEntity.setInputMask(simpleField.getInputMask());
							m_application.updateEntity(fieldEntity);
						}
					}
				}
				
				//fetching fixed table description in order to update record actions to reference the newly saved screen entity 
				GXScreenBasedTableEntity table = handlerResponse.getTables().get(screenName);
				if(table != null){
					table = GXImportScreenMapHandler.handleTableReferences(table, addedScreen);
					updateEntity(table, isNew);
				}
				
				//create screen image
				ScreenImage_Element screenImage = GXImportScreenMapScreenImageHandler.createScreenImage(m_application, sdfMapSet.getSdfMapByName(screenName), entity);
				if(isNew){
					m_application.createScreenImage(screenImage, entity.getDescriptor().getGuid());
				}else{
					m_application.updateScreenImage(screenImage);
				}
			} catch (GXDesignTimeException ex) {
				// Write the logs
				GXLog.error(this,MessageFormat.format("Error importing Screen {0} - {1} \n___________________________________________________________\n",
						entity.getDescriptor().getName(), ex.getMessage()));

				handlerResponse.getImportScreenMapReport().setError(entity, ex.getMessage(), isNew);
			} finally {
				updateWork(m_subTaskName, singleWeight);
			}
		}
	}

	/**
	 * Creates the entity when isNew is true and updates it otherwise. Either way, the
	 * application's returned entity is handed back.
	 */
	private GXIEntity updateEntity(GXIEntity entity, boolean isNew) throws GXDesignTimeException{
		if(isNew)
			return m_application.createEntity(entity);
		return m_application.updateEntity(entity);
	}


	/*
	 * Update steps on new and existing screens
	 */
	/**
	 * 
	 * @param handlerResponse The object that represents the handler response of the screen import action
	 * @param sdfMapSet the map set for the current file
	 * @param newScreens the collection of newly added screen entities
	 * @param screens the collection of updated screen entities
	 * @param singleWeight the current weight of one screen work-
	 */
	private void importedMapStepsUpdate(GXImportScreenMapHandlerResponse handlerResponse, GXSdfMapSet sdfMapSet, Map<String, GXSingleScreenEntity> newScreens, Map<String, GXSingleScreenEntity> screens, int singleWeight) {
		GXAppMapStep mapStepEntity;
		GXIMapStepAction stepAction;
		GXSingleScreenEntity sourceScreen;
		GXSingleScreenEntity screen;
		GXIEntityDescriptor targetScreenDescriptor;
		GXSingleScreenEntity targetScreen;
		int cursorPositionInBuffer;
		
		StringBuffer mapStepsReport = new StringBuffer();
		for(GXSdfMap sdfMap : sdfMapSet.getMaps())
		{
			//no need to continue if the map has no map steps
			if (sdfMap.getMapSteps().size() == 0) 
			{					
				continue;
			}
			
			try{
				//get the screenEntity for the sdfMap, from the collection of new screens
				String guid = getScreenByName(newScreens, screens, sdfMap.getOriginalName()).getDescriptor().getGuid();
				//retrieving the entity
				try{
					sourceScreen = (GXSingleScreenEntity) m_application.getEntity(guid);
				}catch(GXDesignTimeException ex){
					GXLog.warning(this, MessageFormat.format("Map steps were not added to screen [{0}] - could not retrieve screen", sdfMap.getName()));
					//go to the rest of the maps.
					continue;
				}	
				
				
				//clean all old map steps
				boolean hadOldSteps = sourceScreen.getSteps() != null && !sourceScreen.getSteps().isEmpty();
				sourceScreen.setSteps(new HashSet<>());
				mapStepsReport.append("Old map steps were removed from screen [");
				mapStepsReport.append(sourceScreen.getDescriptor().getName());
				mapStepsReport.append("].\n");
	
				for (GXSdfMapStep sdfMapStep : sdfMap.getMapSteps()) 
				{
					//Find the appropriate target screen in step
					targetScreen = getScreenByName(newScreens, screens, sdfMapStep.getTargetScreenName());
					
					if (targetScreen == null)
					{
						//No relevant GXSingleScreenEntity object was found.
						GXLog.warning(this, MessageFormat.format("Map step {0} was not added to screen [{1}] - target screen [{2}] was not found", sdfMapStep.toString(), sourceScreen.getDescriptor().getName(), sdfMapStep.getTargetScreenName()));
						//it's not necessarily a fatal error. go to the next mapstep
						continue;
					}
					targetScreenDescriptor = targetScreen.getDescriptor();
						
					
					if(sdfMapStep.getKeys() == null)
					{			
						GXLog.warning(this,  MessageFormat.format("Map step {0} was not added to screen [{1}] - no send keys were defined", sdfMapStep.toString(), sourceScreen.getDescriptor().getName()));						
					}
					else
					{
						//calculate absolute cursor position
						cursorPositionInBuffer = GXPositionConverter.calculatePositionInBuffer( sdfMapStep.getCursor().getPosY(),sdfMapStep.getCursor().getPosX(), sdfMap.getWidth());
							
						//Create the step action with the input fields and the send keys
						stepAction = new GXMapStepSimpleAction(cursorPositionInBuffer, createMapStepInputFields(sdfMapStep, sourceScreen, sdfMap),  sdfMapStep.getKeys());
							
						//Create the map step and add it to the map
						mapStepEntity = new GXAppMapStep(targetScreenDescriptor, stepAction);
						sourceScreen.addStep(mapStepEntity);
						mapStepsReport.append("Map step ["+ sourceScreen.getDescriptor().getName() + "] -> " + sdfMapStep.toString() + " was added \n");
					}		
				}
				
				// Update the imported screen if it had old map steps or there are map steps for it
				if (hadOldSteps || sourceScreen.getSteps().size() > 0) {
					try {
						//updating entity
						screen = m_application.updateEntity(sourceScreen);	
						// The stored maps are refreshed with the returned entity so that later
						// lookups, such as targets of other maps' steps, see the version that
						// holds the new steps.
						updateScreensCollection(newScreens, screens, screen, sdfMap.getOriginalName());
					}
					catch (GXDesignTimeException ex) {
						//An error occurred during update entity. It's just a warning. just trace it.
						GXLog.warning(this, MessageFormat.format("Updating imported screen [{0}] map steps failed ({1})", sourceScreen.getDescriptor().getName(), ex.getMessage()));
					}
				}	
			}
			finally{
				//updating progress bar for this screen. if any error occurred, would still try to update bar
				updateWork(m_subTaskName, singleWeight);
			}
		}
		
		//update the report in response object.
		handlerResponse.getImportScreenMapReport().setMapStepsReport(mapStepsReport.toString());
	}






	/**
	 * Replaces the entry under this name in whichever map holds it, checking updated screens
	 * first. If neither map holds the name, nothing is added.
	 */
	private void updateScreensCollection(
			Map<String, GXSingleScreenEntity> newScreens,
			Map<String, GXSingleScreenEntity> screens,
			GXSingleScreenEntity screen, String name) {
		//try to find the screen in one of the  collections, and replace wih the newly added/updated screen object
		//we need to do that because of the backwards reference of the entity to the step and the step to the entity within the appLinx framework...
		if(screens.remove(name) !=null)
			screens.put(name, screen);
		else{
			if(newScreens.remove(name) != null)
				newScreens.put(name, screen);
		}
	}

	/**
	 * Updated screens take priority over new screens when both hold the same name. Returns null if
	 * neither holds it.
	 */
	private GXSingleScreenEntity getScreenByName(
			Map<String, GXSingleScreenEntity> newScreens,
			Map<String, GXSingleScreenEntity> screens, String name) {
		//first, check in the screens collection.
		if(screens.get(name)!=null)
			return screens.get(name);
		if(newScreens.get(name)!=null)
			return newScreens.get(name);
		return null;
	}





	/**
	 * Creates the input fields for a map step
	 * 
	 * @param sdfMapStep the {@link GXSdfMapStep} to create map step input fields on
	 * @param sourceScreen the entity representing the screen for which to create the map step on
	 * @param sdfMap the {@link GXSdfMap} including the map step
	 * @return a list with all the fields to that belong to map step
	 */

	private List<? extends GXAbstractMapStepInputField> createMapStepInputFields(GXSdfMapStep sdfMapStep, GXSingleScreenEntity sourceScreen, GXSdfMap sdfMap) {
		GXPosition position;
		GXFieldMapping mapping;
		GXAbstractMapStepInputField inputField = null;
		List<GXAbstractMapStepInputField> mapStepInputFields = new ArrayList<GXAbstractMapStepInputField>();

		for (GXSdfMapStepInputField sdfInputField : sdfMapStep.getInputFields()) {
			// Text range not set 
			if(GXStringUtil.isStringEmpty(sdfInputField.getText())){
				continue;
			}

			// Converts the field's start coordinates into a position relative to the map.
			position = sdfMap.getRelativePosition(sdfInputField.getStartPosition().getPosX(), sdfInputField.getStartPosition().getPosY());

			// A position inside a mapped field becomes a reference to that field, using the index
			// at that position; any other position becomes a raw host position.
			mapping = sourceScreen.getMappingByPosition(position);  // Check for a mapped field that contains this position
			if (mapping != null) {
				// Found an appLinx Field
				inputField = new GXMapStepInputAppField(mapping.getField(),mapping.getIndex(position),sdfInputField.getText());

			} else {
				// Unmapped field
				inputField = new GXMapStepInputHostField(sdfInputField.getText(),
						new GXScreenAreaPosition(position));
			}

			// And finally add the created input field to the input fields list 
			if(inputField != null){
				mapStepInputFields.add(inputField);
			} else {
				GXLog.warning(this, MessageFormat.format("Input field ({0}) not added in map step ({1}), screen ({2})",
						sdfInputField,sdfMapStep,sourceScreen.getDescriptor().getName()));
			}
		}
		return mapStepInputFields;
	}

	public GXImportScreenMapHandlerResponse getHandlerResponse(){
		return m_handlerResponse;
	}
}
