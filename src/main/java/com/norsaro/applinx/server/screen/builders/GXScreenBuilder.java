/*
 * Turns one host screen into a runtime screen. It finds the host window, the matching screen
 * definition and screen groups, and the fields: host fields plus application fields. It can also
 * run transforms and collect the positions of field attributes. execute is the entry point: it
 * first creates the screen recognizer that the identify methods use, then returns early for
 * Natural data transfer screens. Otherwise it builds fields, runs transforms or only converts
 * field content, and wraps everything in a GXRuntimeScreen. Transforms share one field collection,
 * and each transform step clears the regions it hides so later steps see the cleared fields.
 * Subclasses supply the host and application field builders, and applyTransforms rebuilds fields
 * and transforms for a screen that was first built without them.
 */
package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.baseobject.table.GXAbstractTable;
import com.norsaro.applinx.baseobject.table.GXColumnNotFoundException;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.entity.transform.GXGuiElementTransformDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContextWithTwoRegions;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.entity.transform_server.GXHostKeyTransformDefinition;
import com.norsaro.applinx.common.designtime.entity.transform_server.GXUserDefinedKeyTransformDefinition;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldPatternFactory;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXEmptyFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXBlockModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXNatuxHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.screen.GXUnisysHostScreen;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXRectangleTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTableTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTransformDataWithLeadingLabel;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostWindowHandler;
import com.norsaro.applinx.server.core.GXNaturalDataTransfer3270Handler;
import com.norsaro.applinx.server.core.emubridge.GXIHostConnectionVTBridge;
import com.norsaro.applinx.server.core.message.GXRuntimeSessionMessageBridge;
import com.norsaro.applinx.server.core.table.GXScreenWrapperTable;
import com.norsaro.applinx.server.core.table.GXTableExecutionContext;
import com.norsaro.applinx.server.field.GXAppFieldCollectionBuilder;
import com.norsaro.applinx.server.field.GXCombinedFieldCollectionBuilder;
import com.norsaro.applinx.server.field.GXDefinitionMismatchException;
import com.norsaro.applinx.server.field.builders.GXFieldCollectionBuilderUtilities;
import com.norsaro.applinx.server.field.builders.GXIHostFieldCollectionBuilder;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXScreenGroupsPriorityComparator;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRectangle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Base for the builders chosen by getRuntimeScreenBuilder. Subclasses only supply the two field
 * builder hooks, while identification, field combination and transforms stay here.
 */
public abstract class GXScreenBuilder {

	/**
	 * Repository of screen, group, transform and table definitions, looked up by guid throughout.
	 */
	protected GXStaticApplicationConfiguration m_repository;
	/**
	 * Session settings that decide which parts are produced (fields, attribute positions,
	 * window-only fetch, right-to-left), and the holder of the current screen definition.
	 */
	protected GXRuntimeConfiguration m_configuration;
	/**
	 * Fixed at construction, so each builder instance works on the same host screen for execute
	 * and for applyTransforms.
	 */
	private final GXHostScreen m_hostScreen;
	/**
	 * Stays null until execute runs, and execute replaces it on every call;
	 * identifyNaturalDataTransferScreen, identifyScreen and identifyGroups rely on it being set
	 * first.
	 */
	private GXScreenRecognizer2 m_screenRecognizer = null;

	protected GXScreenBuilder(GXStaticApplicationConfiguration repository, GXRuntimeConfiguration configuration, GXHostScreen hostScreen)
	{
		m_configuration = configuration;
		m_repository = repository;
		m_hostScreen = hostScreen;
	}

	/**
	 * Checks the host screen type in a fixed order (character mode, Natux, Unisys) and casts
	 * anything else to a block mode screen. A host screen of another type would fail that cast
	 * with a ClassCastException. A new static configuration is built from appl on each call, and
	 * charModeBridge is passed on only to the character mode builder.
	 */
	public static GXScreenBuilder getRuntimeScreenBuilder(GXRuntimeConfiguration configuration, GXHostScreen hostScreen, GXIHostConnectionVTBridge charModeBridge, GXAppl appl)
	{
		GXStaticApplicationConfiguration staticConf = new GXStaticApplicationConfiguration(appl);
		
		if (hostScreen instanceof GXCharModeHostScreen)
			return new GXCharModeScreenBuilder(staticConf, configuration, (GXCharModeHostScreen)hostScreen, charModeBridge);
		if (hostScreen instanceof GXNatuxHostScreen)
			return new GXNatuxScreenBuilder(staticConf, configuration, (GXNatuxHostScreen)hostScreen);
		if (hostScreen instanceof GXUnisysHostScreen)
			return new GXPrintDataScreenBuilder(staticConf, configuration, (GXUnisysHostScreen)hostScreen);
		
		return new GXBlockModeScreenBuilder(staticConf, configuration, (GXBlockModeHostScreen)hostScreen);
	}

	/**
	 * Clearing the stored definition first means a failed or skipped identification leaves null
	 * behind, not the previous screen's definition.
	 */
	public GXRuntimeScreen execute(String[] screenGuids, boolean collectTransforms) {

		// Clean up previous definition
		m_configuration.setScreenDefinition(null);

		// Created before the data transfer check, because that check identifies through this
		// recognizer.
		m_screenRecognizer = new GXScreenRecognizer2(m_repository, m_configuration);

		// Special case for Natural NDTs
		if (isNDTScreen(m_hostScreen))
			return new GXNaturalDataTransferScreen(m_hostScreen, m_repository.getTopRevision(), m_configuration.getContentRetriverState(), m_configuration.isRightToLeftTyping());

		// Base identifyWindow returns zero or one window; when a subclass returns more, the last
		// one is treated as the active window, e.g. two windows gives windows[1].
		GXHostWindow[] windows = identifyWindow(m_hostScreen);
		GXHostWindow window = windows.length > 0 ? windows[windows.length - 1] : null;

		((GXServerScreenBuffers)m_hostScreen.getBuffers()).computeFieldEabs(window);
		// These defaults are kept when the database is inactive: no screen definition and an empty
		// group list.
		GXOldScreenEntity identifiedScreenDefinition = null;
		List<GXOldScreenGroupEntity> identifiedGroupDefinitions = Collections.emptyList();
		// Screen and group recognition only run with an active database; otherwise fields and
		// transforms are built from the host screen alone.
		if (m_repository.isDatabaseActive()) {
			identifiedScreenDefinition = identifyScreen(m_hostScreen, window, screenGuids);
			// After this, windows is empty and window is null. So the field positions, the fields
			// and the runtime screen below are all computed for the full screen.
			if (identifiedScreenDefinition != null && identifiedScreenDefinition.isIgnoreWindow()) {
				// If the screen is "Ignore window", null also out the window so that nothing about the
				// window will be used
				windows = new GXHostWindow[0];
				window = null;
			}
			// Stored before identifyGroups and the field and transform steps, so code that reads
			// the definition from the configuration sees the screen just found.
			m_configuration.setScreenDefinition(identifiedScreenDefinition);
			identifiedGroupDefinitions = identifyGroups(m_hostScreen, window, identifiedScreenDefinition);
		}
		((GXServerScreenBuffers)m_hostScreen.getBuffers()).populateFieldPositions(window);

		// The field collection built here is the one the transforms below modify in place.
		GXFieldCollection fields = createFieldCollection(m_hostScreen, window, identifiedScreenDefinition, identifiedGroupDefinitions, collectTransforms);
		List<GXScreenPosition> attributePositions = createAttributePositions(m_hostScreen, window);

		// Stays an empty list when transforms are not collected; field content is converted in
		// both branches, inside executeAllTransforms in the first.
		List<GXAbstractTransformData> transforms = new ArrayList<GXAbstractTransformData>();
		if (collectTransforms)	
			transforms = executeAllTransforms(window, fields, attributePositions, identifiedScreenDefinition, identifiedGroupDefinitions);
		else
			convertFieldContent(fields);		

		// Sorting in place before createRuntimeScreen makes the group info of the result follow
		// group priority.
		prioritizeScreenGroups(identifiedGroupDefinitions);
		GXRuntimeScreen runtimeScreen = createRuntimeScreen(m_hostScreen, windows, identifiedScreenDefinition, identifiedGroupDefinitions, transforms, fields, attributePositions);

		// Log what screen was found.
		reportToLog(runtimeScreen);

		return runtimeScreen;
	}


	// Checks if NDT is supported by the current gateway
	private boolean isNatuxDataTransferSupported() {
		// Data transfer is treated as unsupported for the "Natural-Unix" device type even when the
		// configuration enables it.
		return  m_configuration.isNaturalDataTransferSupported() 
				&& !m_configuration.getDeviceType().equals("Natural-Unix");
	}


	/**
	 * Returns false before calling the recognizer when the gateway lacks support, so no
	 * recognition work is done in that case.
	 */
	private boolean isNDTScreen(final GXHostScreen hostScreen) {
		if (!isNatuxDataTransferSupported()) {
			return false;
		}
		return identifyNaturalDataTransferScreen(hostScreen) != null;
	}

	/**
	 * <p>
	 * Creates an artificial list of STATIC mappings from the list of DYNAMIC ones. <br>
	 * We build the expected products of the transform engine, in order to populate the latter with the data it produces when it's
	 * run <i>in reality</i>.
	 * </p>
	 * 
	 * @return the artificially created collection of Mappings.
	 */
	private Mappings_Element createFakeStaticMappingsFromDynamic(GXIApplicationElementProvider repository,
			List<GXFieldMappingDynamic> dynamicFieldMappings, GXHostScreen hostScreen, GXHostWindow window,
			GXFieldCollection justTheHostFields) {

		// Never returns null: with no dynamic mappings, or when every mapping fails, the result is
		// an empty Mappings_Element.
		Mappings_Element fakeMappings = new Mappings_Element();
		if (dynamicFieldMappings != null && dynamicFieldMappings.size() > 0) {

			// One context serves all mappings; each loop pass re-initializes it with that
			// mapping's two regions.
			GXTransformContextWithTwoRegions context = new GXTransformContextWithTwoRegions(hostScreen,
					m_configuration.isFetchWindowOnly(), m_configuration.isReadOnlyScreen(), window, justTheHostFields);

			for (GXFieldMappingDynamic fieldMappingDynamic : dynamicFieldMappings) {
				try
				{
					// The first two areas of a mapping become the context's two regions; a mapping
					// with fewer areas throws here, and the catch below skips it.
					List<GXIScreenArea> areas = fieldMappingDynamic.getAreas();
					context.initialize(GXEntityUtil.toScreenRegion(areas.get(0)), GXEntityUtil.toScreenRegion(areas.get(1)));

					GXFieldPatternFactory factory = GXFieldPatternFactory.getInstance();
					// The transform definition pairs the mapping's field pattern with a field
					// product definition built from its protection, length and by-length flag.
					GXTransformDefinition def = new GXTransformDefinition(fieldMappingDynamic.getFieldPattern(),
							factory.createFieldProductDefinition(fieldMappingDynamic.getProtection(), fieldMappingDynamic.getLength(), 
									fieldMappingDynamic.isByLength()));					
					GXAbstractTransformData[] data = def.process(context, "DynamicField");

					/*
					 * We select the "header" of data that is produced, if any, and feed it to the Screen Model builder.
					 */
					if (data.length > 0) {
						// Arrays.asList is backed by the data array, so the sort orders the array
						// in place, and the first element after natural ordering is taken. That
						// element is cast to data with a leading label; another data type would
						// throw and be caught below.
						List<GXAbstractTransformData> dataAsList = Arrays.asList(data);
						Collections.sort(dataAsList);
						GXIScreenRowPart hostField = ((GXTransformDataWithLeadingLabel) dataAsList.get(0)).getRowPart();

						if (hostField != null) {
							Mapping_Element fakeStaticMapping = new Mapping_Element();
							// Protection maps to a number: BOTH gives 2, UNPROTECTED gives 0, and
							// any other value gives 1.
							if(fieldMappingDynamic.getProtection()==GXAbstractFieldMapping.GXProtection.BOTH)
								fakeStaticMapping.setProtected(2);
							else if(fieldMappingDynamic.getProtection()==GXAbstractFieldMapping.GXProtection.UNPROTECTED)
								fakeStaticMapping.setProtected(0);
							else 
								fakeStaticMapping.setProtected(1);
							
							// Length, row and column come from the host field the transform found,
							// not from the dynamic mapping itself.
							fakeStaticMapping.setLength(hostField.getLength());
							fakeStaticMapping.setRow(hostField.getPosition().getRow());
							fakeStaticMapping.setColumn(hostField.getPosition().getColumn());
							fakeStaticMapping.setField((Field_Element) repository.getElementByGuid(fieldMappingDynamic.getField().getGuid()));

							fakeMappings.addMapping(fakeStaticMapping);
						}
					}
				}catch(Throwable t){
					// A failure in one mapping is logged and printed, and the loop goes on with
					// the next mapping, so one bad mapping drops only its own fake static mapping.
					GXLog.exception(this, t, "");
					t.printStackTrace();
				}
			}
		}
		return fakeMappings;
	}





	/**
	 * Sorts the caller's list in place, so every later user of that list sees the priority order.
	 */
	private void prioritizeScreenGroups(final List<GXOldScreenGroupEntity> identifiedGroupDefinitions) {
		Collections.sort(identifiedGroupDefinitions, GXScreenGroupsPriorityComparator.instance());
	}


	/**
	 * A null guid means no screen was identified, so there are no tables to look up.
	 */
	private boolean screenHasTable(final String guid) {
		if (guid == null) {
			return false;
		}
		final HostTables_Element tablesElement = m_repository.getHostTablesByScreenGuid(guid);
		return tablesElement != null;
	}


	/**
	 * Builds one table transform data per host table attached to the screen, in repository order.
	 */
	@SuppressWarnings("unchecked")
	private Collection<GXAbstractTransformData> executeTableTransforms(final String screenGuid, final GXClientScreen screen) {

		final Collection<GXAbstractTransformData> tables = new ArrayList<GXAbstractTransformData>();

		try {
			final HostTables_Element tablesElement = m_repository.getHostTablesByScreenGuid(screenGuid);
			if (tablesElement != null) {
				Enumeration enumer = tablesElement.getHostTable_List();
				while (enumer.hasMoreElements()) {
					HostTable_Element tableElement = (HostTable_Element) enumer.nextElement();
					// Runs the table definition against the client screen, which already carries
					// the fields and earlier transforms.
					GXITable table = createScreenTable(tableElement, screen);
					
					Mappings_Element mappings = null;
					// Static mappings are read only when the table's invoked object is a screen
					// element; otherwise null mappings go to findTableCorners.
					final GXIMainLogicElement screenLogicElem = m_repository.getElementByGuid(tableElement.getInvokedObjectGuid());					
					if (screenLogicElem != null && screenLogicElem instanceof Screen_Element) 
						mappings = GXOldAbstractScreenEntity.newInstance((Screen_Element) screenLogicElem).getStaticMappings();
					
					// Header and corner coordinates are only set on tables that extend
					// GXAbstractTable; other GXITable implementations are added as they are.
					if (table instanceof GXAbstractTable) {						
						((GXAbstractTable)table).setHeaderCoordinates(new GXRectangle(tableElement.getTableHeaderUpperLeftRow(), tableElement.getTableHeaderUpperLeftColumn(), tableElement.getTableHeaderLowerRightRow(), tableElement.getTableHeaderLowerRightColumn()));
						// When no corners are found, the table keeps whatever corner coordinates
						// it had before.
						final GXScreenRectangle corners = GXRuntimeSessionMessageBridge.findTableCorners(tableElement, mappings, m_hostScreen.getSize());
						if (corners != null) {
							((GXAbstractTable)table).setCornersCoordinates(GXScreenRectangle.convertFromScreenRectangle(corners));
						}
					}
					tables.add(new GXTableTransformData(table, null, null, null));
				}
			}
		} catch (GXColumnNotFoundException e) {
			// A missing column stops the loop; tables added before it are still returned.
			GXLog.exception(this, e, "Unexpected error creating screen table");
		}
		return tables;
	}


	private GXITable createScreenTable(final HostTable_Element tableElement, final GXClientScreen screen) throws GXColumnNotFoundException {
		// The table entity from the repository is cast to the screen wrapper type, and its id is
		// set to -1 before it runs against the client screen.
		GXScreenWrapperTable tableWrapper = (GXScreenWrapperTable) m_repository.getHostTableEntity(tableElement);
		tableWrapper.setId(-1);
		return tableWrapper.execute(new GXTableExecutionContext(screen));
	}


	/**
	 * The absolute path already ends with its separator, so path "apps/main/" and name "Login"
	 * give "Identified screen [apps/main/Login]".
	 */
	public static String getScreenIdentificationMessage(GXRuntimeScreen runtimeScreen) {
		if (runtimeScreen.getGuid() != null)
			return "Identified screen [" + runtimeScreen.getAbsolutePath() + runtimeScreen.getName() + "]";
		else
			return "Screen was not identified";
	}


	/**
	 * Each name is prefixed with ", " and the first two characters are then deleted. For groups G1
	 * and G2, ", G1, G2" becomes "G1, G2".
	 */
	private static String getGroupIdentificationMessage(GXRuntimeScreen runtimeScreen) {
		List<GXBasicEntityInfo> groupInfo = runtimeScreen.getGroupInfo();
		StringBuffer allGroups = new StringBuffer();
		for (GXBasicEntityInfo info : groupInfo) {
			allGroups.append(", ").append(info.getFullName());
		}
		if (allGroups.length() > 0) {
			allGroups.delete(0, 2);
			return "Identified screen groups [" + allGroups.toString() + "]";
		} else {
			return "No screen groups were identified";
		}
	}


	/**
	 * Returns the data transfer screen. If the <code>hostScreen</code> is not the data transfer screen
	 * then <code>null</code> is returned.
	 * 
	 * @param hostScreen
	 *            The host screen that should contain the data transfer screen.
	 */
	protected GXOldScreenEntity identifyNaturalDataTransferScreen(GXHostScreen hostScreen) {
		// The data transfer definition comes from the screen model and is matched with no window,
		// so the whole host screen is compared.
		GXOldScreenEntity dataTransferScreenDefinition = GXNaturalDataTransfer3270Handler.getDataTransferScreen(m_configuration.getScreenModel());
		if (m_screenRecognizer.identifyAs(hostScreen, null, dataTransferScreenDefinition))
			return dataTransferScreenDefinition;
		else
			return null;
	}


	/**
	 * Wraps the single window found by the handler, or returns an empty array when there is none,
	 * so callers never get null.
	 */
	protected GXHostWindow[] identifyWindow(GXHostScreen hostScreen) {
		GXHostWindowHandler windowHandler = new GXHostWindowHandler(m_configuration);
		GXHostWindow window = windowHandler.identifyWindow(hostScreen);
		return window == null ? new GXHostWindow[0] : new GXHostWindow[] { window };
	}


	/**
	 * Delegates to the recognizer created in execute, limited to the given screen guids.
	 */
	protected GXOldScreenEntity identifyScreen(GXHostScreen hostScreen, GXHostWindow window, String[] screenGuids) {
		return m_screenRecognizer.identify(hostScreen, window, screenGuids);
	}


	/**
	 * Returns the groups of the identified screen, or the implicitly identified groups when no screen was identified.
	 */
	protected List<GXOldScreenGroupEntity> identifyGroups(GXHostScreen hostScreen, GXHostWindow window, GXOldScreenEntity identifiedScreenDefinition) {
		if (identifiedScreenDefinition == null)
			return m_screenRecognizer.identifyImplicitGroups(hostScreen, window);
		else
			return GXOldScreenEntity.getScreenGroupEntities(identifiedScreenDefinition.getScreen(), m_repository);
	}


	/**
	 * Hook for subclasses: builds the host-level field collection for the configured host type.
	 */
	protected abstract GXIHostFieldCollectionBuilder createHostFieldBuilder(int hostType);


	/**
	 * Hook for subclasses: builds the application fields from definitions, mappings and host
	 * fields.
	 */
	protected abstract GXAppFieldCollectionBuilder createAppFieldBuilder();


	protected GXFieldCollection createFieldCollection(GXHostScreen hostScreen, GXHostWindow window, GXOldScreenEntity identifiedScreenDefinition,
			List<GXOldScreenGroupEntity> identifiedGroupDefinitions, boolean collectTransforms) {
		
		// When fields are not returned, an empty collection comes back and no host fields,
		// application fields or dynamic mappings are computed.
		if (!m_configuration.isReturnFields())
			return new GXEmptyFieldCollection();

		// Host fields are limited to the window only when a window-only fetch is configured and
		// transforms are being collected.
		GXHostFieldCollection hostFields = createHostFieldBuilder(m_configuration.getHostType()).execute(hostScreen, window,
				m_configuration.isFetchWindowOnly() && collectTransforms);
		List<GXIField> applicationFields = null; // Assume, application fields are null...
		// Application fields are built only when a screen or at least one group was identified;
		// otherwise only host fields can be combined.
		if (identifiedScreenDefinition != null || !identifiedGroupDefinitions.isEmpty()) {
			try {
				List<GXFieldMappingDynamic> dynamicMappings = new ArrayList<GXFieldMappingDynamic>();
				// An identified screen's dynamic mappings take precedence; group mappings are
				// merged only when no screen was identified.
				if (identifiedScreenDefinition != null)
					dynamicMappings = identifiedScreenDefinition.getDynamicFieldMappings();
				else if (!identifiedGroupDefinitions.isEmpty()) {
					for (final GXOldScreenGroupEntity groupDef : identifiedGroupDefinitions) {
						dynamicMappings.addAll(groupDef.getDynamicFieldMappings());
					}
				}
				
				Mappings_Element runtimeMappingsFromDynamic = new Mappings_Element();
				if (dynamicMappings != null && dynamicMappings.size() > 0) {

					// The transform context gets a collection with host fields only and no
					// application fields. It holds no host fields at all unless fetching host
					// fields is enabled.
					GXFieldCollection hostFieldsWrappedInFieldCollection = new GXCombinedFieldCollectionBuilder().execute(
							hostScreen, window, null, m_configuration.isFetchHostFields() ? hostFields : null);
					hostFieldsWrappedInFieldCollection.setSequentialScreenNumber(hostScreen.getSequentialNumber());

					runtimeMappingsFromDynamic = createFakeStaticMappingsFromDynamic(this.m_repository, dynamicMappings,
							m_hostScreen, window, hostFieldsWrappedInFieldCollection);

				}

				// Real static mappings from the definitions and the fake ones derived from dynamic
				// mappings both reach the application field builder here.
				applicationFields = createAppFieldBuilder().execute(hostScreen, window, identifiedScreenDefinition,
						identifiedGroupDefinitions, runtimeMappingsFromDynamic, hostFields);
			} catch (GXDefinitionMismatchException e) {
				// On a definition mismatch, applicationFields stays null and the combined
				// collection below holds only host fields.
				GXLog.exception(this, e, "Screen will not have application fields");
			}
		}
		// Host fields join the result only when fetching host fields is enabled, so the collection
		// may hold application fields alone.
		GXFieldCollection combinedFields = new GXCombinedFieldCollectionBuilder().execute(hostScreen, window, applicationFields,
				m_configuration.isFetchHostFields() ? hostFields : null);
		
		if (identifiedScreenDefinition != null) {
			// The full repository name is set only for an identified screen; group-only matches
			// leave it unset.
			String fullPathAndName = m_repository.getEntityFullName(identifiedScreenDefinition.getGuid());
			combinedFields.setFullScreenName(fullPathAndName);
			
		}
		combinedFields.setSequentialScreenNumber(hostScreen.getSequentialNumber());
		return combinedFields;
	}


	/**
	 * Returns the positions of all non-empty field attributes, relative to the window when only the window is fetched.
	 */
	private List<GXScreenPosition> createAttributePositions(GXHostScreen hostScreen, GXHostWindow window) {
		// Returns null, not an empty list, when attribute positions are disabled; that null is
		// passed straight into the runtime screen.
		if (!m_configuration.isReturnAttributePositions())
			return null;
		// Each non-zero byte marks an attribute, and its index is a linear screen offset that
		// GXScreenPosition turns into a position using the screen size.
		byte[] attrBuffer = hostScreen.getBuffers().getFieldAttributes();

		List<GXScreenPosition> attributes = new ArrayList<GXScreenPosition>();
		GXScreenRectangle windowBounds = null;
		// Window bounds apply only for a window-only fetch with a window present; attributes
		// outside the window are dropped, and those inside become window-relative.
		if (m_configuration.isFetchWindowOnly() && window != null)
			windowBounds = window.getBounds();
		for (int i = 0; i < attrBuffer.length; i++) {
			if (attrBuffer[i] != 0) {
				GXScreenPosition currAttr = new GXScreenPosition(i, hostScreen.getSize(), null);
				if (windowBounds == null || windowBounds.contains(currAttr, false)) {
					if (windowBounds != null) {
						currAttr = currAttr.applyWindow(window);
					}
					attributes.add(currAttr);
				}
			}
		}
		return attributes;
	}


	/**
	 * Overridable hook that supplies the host keys transform for the current configuration.
	 */
	protected GXHostKeyTransformDefinition getHostKeysTransformDefinition() {
			return new GXHostKeyTransformDefinition(m_configuration);
		
	}

	/**
	 * Runs the transformations of the identified screen or groups and clears the regions they hide. Never returns
	 * null, at most an empty list.
	 */
	protected List<GXAbstractTransformData> executeTransforms(GXHostScreen hostScreen, GXHostWindow window,
			GXOldScreenEntity identifiedScreenDefinition, List<GXOldScreenGroupEntity> identifiedGroupDefinitions,
			GXFieldCollection fields) {
		ArrayList<GXAbstractTransformData> reply = new ArrayList<GXAbstractTransformData>();

		List<GXScreenRegion> regions = getTransformationRegions(identifiedScreenDefinition, identifiedGroupDefinitions);
		if (regions == null || regions.isEmpty())
			return reply;

		// One context serves every region; it is re-initialized per region and its row parts are
		// recalculated after each transform.
		GXTransformContext context = new GXTransformContext(hostScreen, m_configuration.isFetchWindowOnly(),
				m_configuration.isReadOnlyScreen(), window, fields);
		for (GXScreenRegion region : regions) {
			context.initialize(region);
			String guid = region.getTrasformGuid();
			// A region names its transform by guid; a guid missing from the repository is logged
			// and that region is skipped.
			GXTransformOldEntity entity = (GXTransformOldEntity) m_repository.getEntityByGuid(guid);
			if (entity == null) {
				GXLog.error(this, "Transformation \"" + region.getTrasformName() + "\" not found in the repository");
				continue;
			}
			GXTransformDefinition transfromDefinition = entity.getDefinition();
			GXAbstractTransformData[] transformData = transfromDefinition.process(context, entity.getName());
			// Hidden regions must be cleared before the row parts are recalculated, so the next
			// region's transform sees fields without the areas this one covered.
			clearRegions(Arrays.asList(transformData), fields);
			context.reCalculateRowParts(fields);
			reply.addAll(Arrays.asList(transformData));
		}
		return reply;
	}


	/**
	 * Collects the transformation regions: the active regions of the identified screen as held in the repository, or,
	 * when no screen was identified, the regions of all identified screen groups.
	 */
	private List<GXScreenRegion> getTransformationRegions(GXOldScreenEntity screen, List<GXOldScreenGroupEntity> groups) {
		List<GXScreenRegion> regions = null;

		if (screen != null) {
			// The screen entity is fetched again from the repository by guid, and its active
			// regions are taken from that copy, not from the passed definition.
			GXOldScreenEntity screenEntity = (GXOldScreenEntity) m_repository.getEntityByGuid(screen.getGuid());
			regions = screenEntity.getActiveRegions(m_repository);
		} else {
			// With no identified screen, the regions of all groups are joined in list order; an
			// empty group list gives an empty list.
			regions = new ArrayList<GXScreenRegion>();
			for (GXOldScreenGroupEntity group : groups) {
				regions.addAll(group.getRegions());
			}
		}
		return regions;
	}


	private List<GXAbstractTransformData> executeHostKeyTransforms(GXHostScreen hostScreen, GXHostWindow window,
			GXFieldCollection fields) {
		ArrayList<GXAbstractTransformData> reply = new ArrayList<GXAbstractTransformData>();

		// Host keys are derived from the host screen and window; user-defined keys are processed
		// with no context. Both results go into one list.
		GXHostKeyTransformDefinition transfromDefinition = getHostKeysTransformDefinition();
		GXAbstractTransformData[] transformData = transfromDefinition.process(hostScreen, window);
		reply.addAll(Arrays.asList(transformData));

		GXTransformDefinition userKeysTransfromDefinition = new GXUserDefinedKeyTransformDefinition(m_configuration);
		transformData = userKeysTransfromDefinition.process(null, "UserDefinedHostKeyTransform");
		reply.addAll(Arrays.asList(transformData));

		// Regions hidden by either host key result are cleared from the shared fields before later
		// transforms run.
		clearRegions(reply, fields);
		return reply;
	}


	private List<GXAbstractTransformData> executeGuiElementTransforms(GXOldScreenEntity identifiedScreenDefinition,
			List<GXOldScreenGroupEntity> identifiedGroupDefinitions, GXFieldCollection fields) {
		ArrayList<GXAbstractTransformData> reply = new ArrayList<GXAbstractTransformData>();

		// GUI element transforms use the identified screen or groups together with the current
		// fields, and their hidden regions are then cleared.
		GXGuiElementTransformDefinition transfromDefinition = new GXGuiElementTransformDefinition(m_repository);
		GXAbstractTransformData[] transformData = transfromDefinition.process(identifiedScreenDefinition,
				identifiedGroupDefinitions, fields);
		reply.addAll(Arrays.asList(transformData));

		clearRegions(reply, fields);
		return reply;
	}


	/**
	 * Skips the call on the field collection when no transform has anything to hide.
	 */
	protected static void clearRegions(List<GXAbstractTransformData> transforms, GXFieldCollection fields) {
		Collection<GXScreenRectangle> regions = collectRegionsToHide(transforms);
		if (!regions.isEmpty()) {
			fields.clearRegions(regions);
		}

	}


	protected GXRuntimeScreen createRuntimeScreen(GXHostScreen hostScreen, GXHostWindow[] windows,
			GXOldScreenEntity identifiedScreenDefinition, List<GXOldScreenGroupEntity> identifiedGroupDefinitions,
			List<GXAbstractTransformData> transforms, GXFieldCollection fields, List<GXScreenPosition> attributePositions) {

		// Group info keeps the order of the group list, which is already priority-sorted by the
		// callers; a null list gives an empty info list.
		List<GXBasicEntityInfo> groupInfo = Collections.emptyList();
		if (identifiedGroupDefinitions != null) {
			groupInfo = new ArrayList<GXBasicEntityInfo>(identifiedGroupDefinitions.size());
			for (GXOldScreenGroupEntity entity : identifiedGroupDefinitions) {
				groupInfo.add(m_repository.getBasicEntityInfo(entity.getGuid()));
			}
		}

		GXBasicEntityInfo screenInfo = null;
		if (identifiedScreenDefinition != null) {
			String fullPathAndName = m_repository.getEntityFullName(identifiedScreenDefinition.getGuid());
			// The path keeps everything up to and including the last "/": "apps/main/Login" gives
			// "apps/main/". A name with no "/" gives index -1 and so an empty path.
			int lastSeparator = fullPathAndName.lastIndexOf("/");
			String absolutePath = fullPathAndName.substring(0, lastSeparator + 1);
			screenInfo = new GXBasicEntityInfo(identifiedScreenDefinition.getGuid(), identifiedScreenDefinition.getName(),
					absolutePath);
		} else {
			screenInfo = GXBasicEntityInfo.unidentifiedScreen();
		}
				
		return newRuntimeScreen(hostScreen, windows, transforms, fields, attributePositions, groupInfo, screenInfo);
	}


	private GXRuntimeScreen newRuntimeScreen(GXHostScreen hostScreen, GXHostWindow[] windows,
			List<GXAbstractTransformData> transforms, GXFieldCollection fields, List<GXScreenPosition> attributePositions,
			List<GXBasicEntityInfo> groupInfo, GXBasicEntityInfo screenInfo) {
		// The window-only flag of the runtime screen is true only when a window-only fetch is
		// configured and at least one window exists.
		return new GXRuntimeScreen(hostScreen, windows, screenInfo, m_configuration.isRightToLeftScreen(), m_configuration
				.isRightToLeftTabbing(), m_configuration.isRightToLeftTyping(), m_configuration.getLanguage(), m_configuration
				.isFetchWindowOnly()
				&& windows.length > 0, groupInfo, transforms, fields, attributePositions, m_repository.getTopRevision(), m_configuration
				.getContentRetriverState());
	}


	/**
	 * Converts each field's content in place using the configuration; a null or empty collection
	 * is left as it is.
	 */
	protected void convertFieldContent(GXFieldCollection fields) {
		if (fields == null || fields.size() == 0)
			return;
		GXFieldCollectionBuilderUtilities util = new GXFieldCollectionBuilderUtilities(m_configuration);
		Iterator<GXIField> i = fields.iterator();
		while (i.hasNext()) {
			GXIField field = i.next();
			util.convertContent(field);
		}
	}


	/**
	 * Both messages are built only when debug logging is enabled for this class.
	 */
	protected void reportToLog(GXRuntimeScreen runtimeScreen) {
		if (GXLog.isDebugEnabled(this)) {
			GXLog.debug(this, getScreenIdentificationMessage(runtimeScreen));
			GXLog.debug(this, getGroupIdentificationMessage(runtimeScreen));
		}
	}

	
	/**
	 * Order matters: host keys, then GUI elements, then repository transforms (only with an active
	 * database). All three clear hidden regions in the same fields, then content is converted, and
	 * table transforms run last on the result.
	 */
	private List<GXAbstractTransformData> executeAllTransforms(GXHostWindow window, GXFieldCollection fields, List<GXScreenPosition> attributePositions,GXOldScreenEntity identifiedScreenDefinition,List<GXOldScreenGroupEntity> identifiedGroupDefinitions){
		List<GXAbstractTransformData> transforms = new ArrayList<GXAbstractTransformData>();
      
		transforms.addAll(executeHostKeyTransforms(m_hostScreen, window, fields));
		transforms.addAll(executeGuiElementTransforms(identifiedScreenDefinition, identifiedGroupDefinitions, fields)) ;
		if (m_repository.isDatabaseActive())
			transforms.addAll(executeTransforms(m_hostScreen, window, identifiedScreenDefinition, identifiedGroupDefinitions,
						fields));
           
		convertFieldContent(fields);
          
		// Now that we have the transforms, the groups and the fields we can create another runtime screen, and if the
		// screen has a table, we can run the table patching. 

		if (identifiedScreenDefinition != null && screenHasTable(identifiedScreenDefinition.getGuid())) {
			// Groups are sorted here too because the temporary runtime screen below is built
			// before execute sorts them.
			prioritizeScreenGroups(identifiedGroupDefinitions);
			
			// The temporary screen gets at most the single active window, matching what the fields
			// were built for.
			final GXHostWindow[] patchWindows = (window == null) ? new GXHostWindow[0] : new GXHostWindow[] { window };
			GXRuntimeScreen tempPatchRuntimeScreen = createRuntimeScreen(m_hostScreen, patchWindows, identifiedScreenDefinition,
					identifiedGroupDefinitions, transforms, fields, attributePositions);
			// Table transforms read a client view of a temporary runtime screen that already holds
			// every transform and the converted fields.
			GXClientScreen screen = new GXClientScreen(tempPatchRuntimeScreen);
			transforms.addAll(executeTableTransforms(identifiedScreenDefinition.getGuid(), screen));			

		}
		return transforms;
	}
	
	private List<GXOldScreenGroupEntity> getIdentifiedScreenGroups(GXRuntimeScreen runtimeScreenNotTransformed){
		List<GXBasicEntityInfo> identifiedGroupInfos = runtimeScreenNotTransformed.getGroupInfo();
		// Rebuilds group entities from the guids in the screen's group info, in the same order,
		// casting each repository result to a group entity.
		List<GXOldScreenGroupEntity> identifiedGroupDefinitions = new ArrayList<GXOldScreenGroupEntity>(identifiedGroupInfos.size());
		for (final GXBasicEntityInfo groupInfo : identifiedGroupInfos) {
			identifiedGroupDefinitions.add((GXOldScreenGroupEntity) m_repository.getEntityByGuid(groupInfo.getGuid()));
		}
		return identifiedGroupDefinitions;
	}
	
	private GXOldScreenEntity getIdentifiedScreen(GXRuntimeScreen runtimeScreenNotTransformed){
		String guid = runtimeScreenNotTransformed.getGuid();
		// A null guid or the "UNKNOWN" guid means the screen was not identified, and null is
		// returned.
		if (guid != null && !"UNKNOWN".equals(guid)) {
			return (GXOldScreenEntity)m_repository.getEntityByGuid(guid);
		}
		return null;
	}
	/**
	 * Runs all transforms on a runtime screen that was built without them.
	 * 
	 * Each call returns a new runtime screen holding a newly created list of {@link GXAbstractTransformData} objects. 
	 * @param runtimeScreenNotTransformed
	 * @return the transformed runtime screen
	 */
	public GXRuntimeScreen applyTransforms(GXRuntimeScreen runtimeScreenNotTransformed){
		// Special case for Natural NDTs
		if (runtimeScreenNotTransformed instanceof GXNaturalDataTransferScreen)
			return runtimeScreenNotTransformed;

		// Uses the last window recorded on the screen, matching the window chosen by execute, and
		// an empty window list when the screen ignored its window.
		GXHostWindow window = runtimeScreenNotTransformed.getLastWindow();
		final List<GXOldScreenGroupEntity> groupDefinitions = getIdentifiedScreenGroups(runtimeScreenNotTransformed);
		
		final GXOldScreenEntity screenDefinition = getIdentifiedScreen(runtimeScreenNotTransformed);
		
		// Fields are rebuilt from this builder's host screen with transform collection on, so the
		// window-only field rule of transform runs applies.
		GXFieldCollection fields = createFieldCollection(m_hostScreen, window, screenDefinition, groupDefinitions, true);
		
		
		final List<GXScreenPosition> attributePositions = createAttributePositions(m_hostScreen, window);
		
		final List<GXAbstractTransformData> transforms = executeAllTransforms(window, fields, attributePositions,screenDefinition,groupDefinitions);
		
		GXBasicEntityInfo screenInfo = null;
		
		// Screen info is copied from the input screen rather than looked up again, so the identity
		// stays the same as the untransformed screen.
		if (runtimeScreenNotTransformed.isIdentified()) {
			screenInfo = new GXBasicEntityInfo(runtimeScreenNotTransformed.getGuid(), runtimeScreenNotTransformed.getName(),
					runtimeScreenNotTransformed.getAbsolutePath());
		} else {
			screenInfo = GXBasicEntityInfo.unidentifiedScreen();
		}
		
		
		// Host screen, windows and group info come from the input screen, while fields, attribute
		// positions and transforms are newly built.
		GXRuntimeScreen transformedScreen = 
			newRuntimeScreen(runtimeScreenNotTransformed.getHostScreen(), runtimeScreenNotTransformed.getWindows(), transforms, fields, attributePositions, runtimeScreenNotTransformed.getGroupInfo(), screenInfo);
		
		// Print data is not part of the rebuilt parts, so it is carried over from the input screen
		// by hand.
		transformedScreen.setPrintData(runtimeScreenNotTransformed.getPrintData());

		return transformedScreen;
	}
	
	


	/**
	 * Rectangle transform data is skipped, and so is data with no hidden regions; every other
	 * rectangle is added, duplicates included.
	 */
	private static Collection<GXScreenRectangle> collectRegionsToHide(Collection<GXAbstractTransformData> transforms) {
		Collection<GXScreenRectangle> regions = new ArrayList<GXScreenRectangle>();
		for (GXAbstractTransformData transformData : transforms) {
			if (transformData instanceof GXRectangleTransformData)
				continue;
			if (transformData.getRegionsToHide() != null)
				regions.addAll(Arrays.asList(transformData.getRegionsToHide()));
		}
		return regions;
	}
}
