/*
 * Converts a parsed set of SDF screen maps into design-time screen entities, field mappings and
 * screen-based tables, and writes a text report of what changed. handleSdfImport takes the maps in
 * order. It skips a map that has overflowing fields or a size error. Otherwise it finds the
 * same-named screen in the target folder or creates one, replaces its identifiers and rebuilds its
 * automatic field mappings. Existing automatic mappings go into a candidate list: each imported
 * field reclaims a candidate by case-insensitive name or gets a new mapping, and candidates left
 * at the end are reported as deleted. The report buffer and the counters are instance state shared
 * by the helpers, reset at the start of each map and after each screen's summary is written.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.mapimport.model.GXGap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfAttributeIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfListField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfTextIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenArea;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapSingleReport;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapSummaryReport;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFieldsMappings;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXColumnDefinition;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAttributeIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTransformationArea;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenBasedTableType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.util.GXPosition;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GXImportScreenMapHandler {

    /**
     * Outcome of one field mapping in an import; the report message is the word that ends the
     * field's report line, as in "... was deleted".
     */
    public enum GXImportScreenMapFieldMappingStatus {
        ADDED("added"), UPDATED("updated"), DELETED("deleted");

        private String m_reportMessage;

        private static final long serialVersionUID = 1L;

        private GXImportScreenMapFieldMappingStatus(String reportMessage) {
            m_reportMessage = reportMessage;
        }

        public String getReportMessage() {
            return m_reportMessage;
        }
    }

    /**
     * Appended to the screen name to name a newly created table, so a screen "Menu" gets a table
     * "MenuTable".
     */
    private static final String TABLE_NAME_POSTFIX = "Table";
    /**
     * Used when the parser report has no entry for a map, so the field-problems buffer is never
     * built from null.
     */
    private static final String EMPTY_REPORT = "";

    /**
     * Copied into the identification config of each screen this handler creates; updated screens
     * keep their own map type.
     */
    private GXImportScreenMapRequest.GXScreenMapType m_mapType;

    /**
     * Source of host configuration, guids, entity lookup and the root folder used as the default
     * target.
     */
    private GXIApplicationContext m_application;
    /**
     * The "Summary" counters are reset by initScreenSummaryReport at the start of each map and
     * passed to that screen's single report; both sets are incremented together.
     */
    private int m_addedFieldsCountSummary = 0;
    private int m_updatedFieldsCountSummary = 0;
    private int m_deletedFieldsCountSummary = 0;
    /**
     * Per-screen counters written into the screen's summary text; initScreenReport zeroes them
     * after that text is built.
     */
    private int m_updatedFieldsCount = 0;
    private int m_addedFieldsCount = 0;
    private int m_deletedFieldsCount = 0;
    private int m_addedIdentifiersCount = 0;
    private int m_addedIdentifiersCountSummary = 0;
    /**
     * Guid of the folder that new screens, fields and tables go into; also the folder an existing
     * screen must be in to be updated.
     */
    private String m_folderGuid;
    /**
     * Replaced with a new buffer for each map, so the buffer handed to a finished single report is
     * not written to again.
     */
    private StringBuffer m_currentScreenReport;
    /**
     * Collects per-map errors and per-screen reports across the whole map set and is returned in
     * the response.
     */
    private GXImportScreenMapSummaryReport m_summaryReport = new GXImportScreenMapSummaryReport();

    /**
     * A request without a folder guid targets the application's root folder.
     */
    public GXImportScreenMapHandler(GXIApplicationContext application, GXImportScreenMapRequest req) throws GXDesignTimeException {
        m_application = application;
        m_folderGuid = req.getFolderGuid();
        if (m_folderGuid==null) {
            m_folderGuid = application.getRoot().getGuid();
        }
        m_mapType = req.getScreenMapType();
    }

    /**
     * Returns added and updated screens keyed by each map's original name, plus tables keyed by
     * screen name; a later map with the same original name replaces the earlier entry. The parser
     * report is looked up by map name.
     */
    public GXImportScreenMapHandlerResponse handleSdfImport(GXSdfMapSet mapSet,HashMap<String,String> parserReport) throws GXDesignTimeException{
        initScreenSummaryReport();
        Map<String, GXSingleScreenEntity> updatedScreens = new HashMap<String, GXSingleScreenEntity>();
        Map<String, GXSingleScreenEntity> addedScreens = new HashMap<String, GXSingleScreenEntity>();
        HashMap<String, GXScreenBasedTableEntity> tables = new HashMap<String, GXScreenBasedTableEntity>();
        GXSingleScreenEntity screen = null;

        for (GXSdfMap sdfMap : mapSet.getMaps()) {
            // Counters and the report buffer start clean for each map, so nothing from a skipped
            // or earlier map leaks into this one.
            initScreenSummaryReport();

            String mapParserReport = parserReport.get(sdfMap.getName());
            if (mapParserReport == null) {
                mapParserReport = EMPTY_REPORT;
            }

            // An overflowing map is recorded as an error under its name and skipped entirely: no
            // screen is created, updated or reported.
            if (sdfMap.hasOverflowingFields()) {
                m_summaryReport.setError(sdfMap.getName(), MessageFormat.format(
                                "Map {0} was not imported because some fields exceeded the screen height. Set the message line row to \"Last\" and then reattempt to import the map.\n___________________________________________________________\n",
                                sdfMap.getName()));
                 continue;
            }

            // A non-null message from the host-configuration size check means the map does not fit
            // and is skipped the same way.
            String errorMessage = sdfMap.validateMapSize(m_application.getHostConfiguration());
            if (errorMessage!=null) {
                m_summaryReport.setError(sdfMap.getName(), errorMessage);
                continue;
            }

            // Starts with the parser's text for this map; handleSimpleField appends a line for
            // each zero-length field, and the whole buffer is copied into the screen report at
            // finalization.
            StringBuffer fieldProblemsReport = new StringBuffer(mapParserReport);

            // Looks the screen up by the map's name, of single-screen type, relative to the target
            // folder's descriptor.
            GXIEntityDescriptor screenDescriptor = m_application.getEntityDescriptorByName(sdfMap.getName(),
                    m_application.getEntityDescriptor(m_folderGuid), GXSingleScreenType.instance());

            // This fresh entity is used only when a new screen is needed; the else branch replaces
            // it with the stored one.
            screen = new GXSingleScreenEntity();
            List<GXFieldEntity> updatedFields = new ArrayList<GXFieldEntity>();

            if (isNewScreenNeeded(screenDescriptor)) {
                m_currentScreenReport.append(MessageFormat.format("Screen {0} was added\n", sdfMap.getName()));
                // A new screen gets a freshly generated guid and the map's name, and is placed in
                // the target folder.
                GXEntityDescriptor desc = new GXEntityDescriptor(m_application, m_application.createGuid(), sdfMap.getName(),
                        GXSingleScreenType.instance(), m_folderGuid);
                screen.setDescriptor(desc);
                // Marking it automatic lets a later import of the same map update it, since the
                // update branch refuses screens that are not automatic.
                screen.getIdentificationConfig().setIsAutomatic(true);
                screen.getIdentificationConfig().setMapType(m_mapType);
                screen.getIdentificationConfig().setMapName(sdfMap.getOriginalName());
                addedScreens.put(sdfMap.getOriginalName(), screen);
            } else {
                screen = (GXSingleScreenEntity) screenDescriptor.fetchEntity();
                // A screen that is not automatic is left untouched and only an error is recorded;
                // its fields and identifiers are not processed and no single report is made for
                // it.
                if (!screen.getIdentificationConfig().isAutomatic()) {
                    m_summaryReport.setError(screen, "Cannot override screen \n___________________________________________________________\n");
                    continue;
                }
                // The stored entity is registered before its fields are rebuilt; the changes below
                // are made on this same object.
                updatedScreens.put(sdfMap.getOriginalName(), screen);
                m_currentScreenReport.append(MessageFormat.format("Screen {0} was updated\n", sdfMap.getName()));
            }

            handleSdfFields(sdfMap, screen, updatedFields, tables, fieldProblemsReport);
            // Only the sizes of these copies are used, and they count all screens added or updated
            // so far, so after the last map the summary holds the totals.
            finalizeSingleScreenReport(screen, new ArrayList<GXSingleScreenEntity>(addedScreens.values()), new ArrayList<GXSingleScreenEntity>(updatedScreens.values()),
                    fieldProblemsReport);
        }
        return new GXImportScreenMapHandlerResponse(updatedScreens, addedScreens, m_summaryReport, tables);
    }

    /**
     * Besides the current buffer, only the "Summary" counters are reset here; the per-screen
     * counters are reset in finalizeSingleScreenReport.
     */
    private void initScreenSummaryReport() {
        //reset current screen report (on import map)
        m_currentScreenReport = new StringBuffer();
        m_addedIdentifiersCountSummary = 0;

        m_addedFieldsCountSummary = 0;
        m_updatedFieldsCountSummary = 0;
        m_deletedFieldsCountSummary = 0;
    }

    private void initScreenReport() {
        m_updatedFieldsCount = 0;
        m_addedFieldsCount = 0;
        m_deletedFieldsCount = 0;
        m_addedIdentifiersCount = 0;
    }

    /**
     * A new screen is needed when no descriptor was found or when the one found lives outside the
     * target folder.
     */
    private boolean isNewScreenNeeded(GXIEntityDescriptor screenDescriptor) {
        return (screenDescriptor == null || !screenDescriptor.getFolder().getGuid().equals(m_folderGuid));
    }

    /**
     * Order matters: identifiers are replaced first, then automatic mappings are pulled into the
     * candidate list, then each field reclaims or creates a mapping, and whatever candidates
     * remain are reported deleted.
     */
    private void handleSdfFields(GXSdfMap sdfMap, GXSingleScreenEntity screen, List<GXFieldEntity> updatedFields,
            HashMap<String, GXScreenBasedTableEntity> tables, StringBuffer fieldProblemsReport) throws GXDesignTimeException {

        List<GXIdentifier> identifiers = new ArrayList<GXIdentifier>();

        // the screen's old identifiers are replaced by the imported ones
        if (screen.getIdentifiers() != null && screen.getIdentifiers().size() > 0) {
            m_currentScreenReport.append("Old identifires were removed\n");
        }

        // Only identifiers accepted by handleIdentifiers are counted and reported as added.
        for (GXSdfIdentifier identifier : sdfMap.getIdentifiers()) {
            if (handleIdentifiers(sdfMap, identifier, identifiers)) {
                handleIdentifierReport(identifier);
            }
        }
        screen.setIdentifiers(identifiers);

        List<GXFieldMapping> screenEntityImportedFields = new ArrayList<GXFieldMapping>();
        // After this call the screen keeps only its non-automatic mappings, and the list holds the
        // automatic ones that are still unmatched.
        handleScreenEntityFields(screen, screenEntityImportedFields);

        for (GXSdfField sdfField : sdfMap.getFields()) {
            // A list field with more than one record becomes table columns: each named field of
            // its first record becomes one multiple mapping repeated once per record. A list with
            // exactly one record is handled as plain simple fields further down.
            if (sdfField instanceof GXSdfListField && ((GXSdfListField) sdfField).getRecordsNum() > 1) {
                GXSdfListField listSdfField = (GXSdfListField) sdfField;
                ArrayList<GXFieldMappingMultiple> columns = new ArrayList<GXFieldMappingMultiple>();

                for (GXSdfSimpleField simpleSdfField : listSdfField.getFirstRecordFields()) {
                    if (simpleSdfField.getName()!=null) {

                        // The cast holds because a multiple request returns either a new multiple
                        // mapping or a reused one turned into a multiple.
                        GXFieldMappingMultiple fieldMappingMultiple = (GXFieldMappingMultiple) retrieveMapping(screen, simpleSdfField, true, screenEntityImportedFields);
                        // Snapshot taken before any change, so handleReportField can tell whether
                        // the mapping was altered.
                        GXFieldMappingMultiple oldFieldMappingMultiple = (GXFieldMappingMultiple) fieldMappingMultiple.clone(true);
                        // The mapping is taken out of the candidates and, if it was there, put
                        // back after editing, so handleReportField finds it by name and reports an
                        // update rather than an addition.
                        boolean exists = screenEntityImportedFields.remove(fieldMappingMultiple);

                        // calculateFieldRelativePosition also writes the relative coordinates back
                        // into the SDF field.
                        GXScreenAreaPositionLength area = new GXScreenAreaPositionLength(calculateFieldRelativePosition(simpleSdfField, sdfMap),
                                simpleSdfField.getLength());
                        fieldMappingMultiple.setArea(area);
                        handleFieldMappingAttributes(fieldMappingMultiple, simpleSdfField);

                        // The occurrence count equals the list's record count; old gaps are
                        // cleared so that only the gaps of this import remain.
                        fieldMappingMultiple.setOccurrences(((GXSdfListField) sdfField).getRecordsNum());
                        fieldMappingMultiple.getGaps().clear();
                        ((GXSdfListField) sdfField).compressGapsList();

                        // Each gap is copied as a row and column pair onto every column of the
                        // list.
                        for (GXGap gap : ((GXSdfListField) sdfField).getGaps()) {
                            fieldMappingMultiple.addGap(gap.getRow(), gap.getColumn());
                        }
                        columns.add(fieldMappingMultiple);
                        if (exists) {
                            screenEntityImportedFields.add(fieldMappingMultiple);
                        }
                        handleReportField(oldFieldMappingMultiple, fieldMappingMultiple, screenEntityImportedFields);
                    }
                }
                // Converts the list field's own coordinates in place; the returned position is not
                // used.
                calculateFieldRelativePosition(listSdfField, sdfMap);
                // Called after all columns of this list are built, so the table gets every column
                // at once.
                handleTable(columns, screen, tables);
            } else if (sdfField instanceof GXSdfSimpleField) {
                GXSdfSimpleField simpleSdfField = (GXSdfSimpleField) sdfField;
                handleSimpleField(sdfMap, screen, fieldProblemsReport, screenEntityImportedFields, simpleSdfField);
            } else if (sdfField instanceof GXSdfListField && ((GXSdfListField) sdfField).getRecordsNum() == 1) {
                for (GXSdfSimpleField simpleSdfField : ((GXSdfListField) sdfField).getFirstRecordFields()) {
                    // Fields without a name are skipped, as in lists with more records.
                    if (simpleSdfField.getName()!=null) {
                        handleSimpleField(sdfMap, screen, fieldProblemsReport, screenEntityImportedFields, simpleSdfField);
                    }
                }
            }
        }
        // Any mapping still in the candidate list was not matched by an imported field and is
        // treated as deleted.
        handleDeletedFieldsReport(screen, screenEntityImportedFields);
    }

    private void handleSimpleField(GXSdfMap sdfMap, GXSingleScreenEntity screen, StringBuffer fieldProblemsReport, List<GXFieldMapping> screenEntityImportedFields,
            GXSdfSimpleField sdfSimpleField) {
        // A field with no positive length gets no mapping and only a line in the problems report;
        // a same-named mapping from an earlier import then stays a candidate and is reported
        // deleted.
        if (sdfSimpleField.getLength() > 0) {
            GXFieldMapping fieldMapping = retrieveMapping(screen, sdfSimpleField, false, screenEntityImportedFields);
            GXFieldMapping oldFieldMapping = (GXFieldMapping) fieldMapping.clone(true);
            // Same remove and re-add as for list columns: a reused mapping goes back into the
            // candidates so the report finds it as existing.
            boolean exists = screenEntityImportedFields.remove(fieldMapping);

            handleFieldMappingAttributes(fieldMapping, sdfSimpleField);
            GXScreenAreaPositionLength area = new GXScreenAreaPositionLength(calculateFieldRelativePosition(sdfSimpleField, sdfMap), sdfSimpleField.getLength());
            fieldMapping.setArea(area);
            if (exists) {
                screenEntityImportedFields.add(fieldMapping);
            }
            handleReportField(oldFieldMapping, fieldMapping, screenEntityImportedFields);
        } else {
            handleSdfFieldErrorReport(sdfSimpleField, fieldProblemsReport);
        }
    }

    /**
     * Splits the screen's mappings by the automatic flag; automatic ones are treated as
     * import-owned and may be reused or deleted, the others are kept as they are.
     */
    private void handleScreenEntityFields(GXSingleScreenEntity screenEntity, List<GXFieldMapping> screenEntityImportedFields) {
        // get from the originalScreen the fields that exists only on the original screen and not on the imported screen
        List<GXAbstractFieldMapping> originalFieldMappings = new LinkedList<GXAbstractFieldMapping>();

        for (GXAbstractFieldMapping fieldMapping : screenEntity.getMappings()) {
            if (!fieldMapping.isAutomatic()) {
                originalFieldMappings.add(fieldMapping);
            } else {
                // The cast expects every automatic mapping to be a GXFieldMapping.
                screenEntityImportedFields.add((GXFieldMapping) fieldMapping);
            }
        }
        screenEntity.setMappings(originalFieldMappings);
    }

    /**
     * Builds or updates the one screen-based table for a screen from its list columns; new columns
     * are created with a name and caption only, and handleTableReferences can later fill their
     * field references.
     */
    private void handleTable(ArrayList<GXFieldMappingMultiple> mappings, GXSingleScreenEntity screen, HashMap<String, GXScreenBasedTableEntity> tables)
            throws GXDesignTimeException {
        List<GXColumnDefinition> columns;

        String screenName = screen.getDescriptor().getName();

        GXScreenBasedTableEntity table = null;
        Collection<GXIEntityDescriptor> screenTables = screen.getPrivateEntities();

        // When the screen already owns private entities, the first one is taken as its table and
        // updated rather than a new one created.
        if (screenTables.size() > 0) {
            table = (GXScreenBasedTableEntity) screenTables.iterator().next().fetchEntity();
            columns = new ArrayList<GXColumnDefinition>();
            for (GXColumnDefinition column : table.getColumns()) {
                //keep the columns whose field is referenced from a non automatically created fieldsMapping
                GXAbstractFieldMapping mapping = screen.getMappingByFieldEntity(column.getField());
                // Columns tied to a manual mapping survive; columns whose mapping is automatic, or
                // that have no mapping on the screen, are dropped because the imported columns are
                // added again below.
                if (mapping != null && !mapping.isAutomatic()) {
                    columns.add(column);
                }
            }

            for (GXFieldMappingMultiple mapping : mappings) {
                GXColumnDefinition column = new GXColumnDefinition();
                column.setCaption(mapping.getField().getName());
                column.setName(mapping.getField().getName());
                columns.add(column);
            }
            table.setColumns(columns);
        } else {
            // With no existing table a new one is made only for at least two columns, so a list
            // whose records hold one named field gets no table.
            if (mappings.size() < 2) {
                return;
            }

            columns = new ArrayList<GXColumnDefinition>();
            for (GXFieldMappingMultiple mapping : mappings) {
                GXColumnDefinition column = new GXColumnDefinition();
                column.setCaption(mapping.getField().getName());
                column.setName(mapping.getField().getName());
                columns.add(column);
            }

            table = new GXScreenBasedTableEntity();
            table.setScreen(screen.getDescriptor());
            table.setColumns(columns);
            table.setTableEnabled(true);
            // The new table descriptor has a null guid, is named after the screen plus the
            // postfix, and sits in the target folder.
            GXEntityDescriptor tableDescriptor = new GXEntityDescriptor(m_application, null, screenName + TABLE_NAME_POSTFIX,
                    GXScreenBasedTableType.instance(), m_folderGuid);
            table.setDescriptor(tableDescriptor);
        }

        // Keyed by screen name, so a later list on the same screen or a later same-named screen
        // replaces this entry.
        tables.put(screenName, table);
    }

    /**
     * Sets the FieldEntity references of the table columns that have none, using the screen's field mappings.
     */
    static public GXScreenBasedTableEntity handleTableReferences(GXScreenBasedTableEntity table, GXSingleScreenEntity screen) {
        // Each column without a field is expected to have a mapping found by its name on the
        // screen, as new columns from handleTable do when their mappings were added to that
        // screen.
        List<GXColumnDefinition> columns = new ArrayList<GXColumnDefinition>();
        table.setScreen(screen.getDescriptor());
        for (GXColumnDefinition column : table.getColumns()) {
            if (column.getField() == null) {
                column.setField(screen.getMappingByFieldName(column.getName()).getField());
            }
            columns.add(column);
        }
        table.setColumns(columns);
        return table;
    }

    /**
     * Builds a text or attribute identifier from a valid SDF identifier and adds it to the list;
     * returns whether the identifier was valid, which drives the caller's count and report line.
     */
    private boolean handleIdentifiers(GXSdfMap sdfMap, GXSdfIdentifier sdfIdentifier,
            List<GXIdentifier> identifiers) {
        if (sdfIdentifier.isValidIdentifier()) {
            if (sdfIdentifier instanceof GXSdfTextIdentifier) {
                GXSdfTextIdentifier sdfTextIdentifier = (GXSdfTextIdentifier) sdfIdentifier;
                GXTextIdentifier identifier = new GXTextIdentifier();
                identifier.setArea(getIdentifierArea(sdfTextIdentifier, sdfMap));
                identifier.setText(sdfTextIdentifier.getText());
                identifier.setCaseSensitive(sdfTextIdentifier.isCaseSensitive());
                identifier.setMatch(sdfTextIdentifier.isMatch());
                // The empty flag comes from the SDF identifier's empty-with-trim check rather than
                // from the raw text.
                identifier.setEmpty(sdfTextIdentifier.isEmptyWithTrim());
                identifiers.add(identifier);
            } else if (sdfIdentifier instanceof GXSdfAttributeIdentifier) {
                GXSdfAttributeIdentifier sdfAttIdentifier = (GXSdfAttributeIdentifier) sdfIdentifier;
                GXAttributeIdentifier attIdentifier = new GXAttributeIdentifier();
                attIdentifier.setType(sdfAttIdentifier.getAttribute().getType());
                attIdentifier.setMatch(sdfAttIdentifier.isMatch());
                attIdentifier.setArea(getIdentifierArea(sdfAttIdentifier, sdfMap));
                identifiers.add(attIdentifier);
            }
            return true;
        }
        return false;
    }

    /**
     * A non-position area becomes an anywhere area. A position-length area becomes a rectangle
     * from the start and the length, a rectangle area gets both corners converted, and any other
     * position area becomes a single position.
     */
    private GXIScreenArea getIdentifierArea(GXSdfIdentifier sdfIdentifier, GXSdfMap sdfMap) {
        GXSdfScreenArea screenArea = sdfIdentifier.getScreenArea();
        GXPosition startPosition;
        if (!(screenArea instanceof GXSdfScreenAreaPosition)) {
            return GXScreenAreaFactory.buildAnywhere();
        } else {
            GXSdfScreenAreaPosition screenAreaPosition = (GXSdfScreenAreaPosition) screenArea;
            // Converting the start also writes the relative position back into the SDF area, so
            // the area's later text form shows relative coordinates.
            startPosition = getRelativeIdentifierPosition(sdfMap, screenAreaPosition, true);
            sdfIdentifier.setScreenArea(screenArea);

            if (sdfIdentifier.getScreenArea() instanceof GXSdfScreenAreaPositionLength) {
                return GXScreenAreaFactory.buildRectangle(startPosition, screenAreaPosition.getLength());
            } else if (sdfIdentifier.getScreenArea() instanceof GXSdfScreenAreaRectangle) {
                GXPosition endPosition = getRelativeIdentifierPosition(sdfMap, screenAreaPosition, false);
                return GXScreenAreaFactory.buildRectangle(startPosition, endPosition);
            } else {
                return GXScreenAreaFactory.buildPosition(startPosition);
            }
        }
    }

    /**
     * The end corner is used only when a rectangle is asked for its end; every other case converts
     * the start. Either way the converted position replaces the one stored in the SDF area.
     */
    private GXPosition getRelativeIdentifierPosition(GXSdfMap sdfMap, GXSdfScreenAreaPosition screenAreaPosition, boolean isStartPosition) {
        GXPosition position = null;
        if (screenAreaPosition instanceof GXSdfScreenAreaRectangle && !isStartPosition) {
            GXSdfScreenAreaRectangle screenAreaRectangle = (GXSdfScreenAreaRectangle) screenAreaPosition;
            position = sdfMap.getRelativePosition(screenAreaRectangle.getEndPosition().getPosX(), screenAreaRectangle.getEndPosition().getPosY());
            ((GXSdfScreenAreaRectangle) screenAreaPosition).setEndPosition(new GXSdfPosition(position));
        } else {
            position = sdfMap
                    .getRelativePosition(screenAreaPosition.getStartPosition().getPosX(), screenAreaPosition.getStartPosition().getPosY());
            screenAreaPosition.setStartPosition(new GXSdfPosition(position));
        }
        return position;
    }

    /**
     * The map turns the field's column and row into a relative position, which is then stored back
     * on the field, X as column and Y as row.
     */
    private GXPosition calculateFieldRelativePosition(GXSdfField sdfField, GXSdfMap sdfMap) {
        GXPosition position = sdfMap.getRelativePosition(sdfField.getPosX(), sdfField.getPosY());
        sdfField.setPosX(position.getColumn());
        sdfField.setPosY(position.getRow());
        return position;
    }

    /**
     * Marking the mapping automatic makes the next import treat it as a candidate for reuse or
     * deletion; protection is taken from the field's attribute.
     */
    private void handleFieldMappingAttributes(GXFieldMapping fieldMapping, GXSdfSimpleField sdfField) {
        fieldMapping.setAutomatic(true);
        fieldMapping.setProtection(sdfField.getAttribute());
    }

    /**
     * Reuses an earlier automatic mapping with the same name, ignoring case, or else creates a new
     * field descriptor with a null guid in the target folder. A reused simple mapping asked for as
     * a list column is copied into a new multiple mapping. Either way the mapping is added to
     * the screen's mappings, so a reused one goes back on the screen.
     */
    private GXFieldMapping retrieveMapping(GXSingleScreenEntity singleScreen, GXSdfField sdfField, boolean isFieldMappingMultiple,
            List<GXFieldMapping> screenEntityImportedFields) {
        // Only unmatched automatic mappings are searched, so when two fields in one map share a
        // name, the first reclaims the old mapping and the second gets a new field.
        GXFieldMapping fieldMapping = getFieldMappingByName(screenEntityImportedFields, sdfField.getName());
        if (fieldMapping != null && isFieldMappingMultiple && !(fieldMapping instanceof GXFieldMappingMultiple)) {
            GXFieldMapping simpleMapping = fieldMapping;
            fieldMapping = new GXFieldMappingMultiple();
            simpleMapping.copyInto(fieldMapping);
            // The converted mapping takes the simple one's place in the candidate list at the same
            // index, so the caller's remove finds the new object.
            screenEntityImportedFields.set(screenEntityImportedFields.indexOf(simpleMapping), fieldMapping);
        }
        if (fieldMapping == null) {
            GXEntityDescriptor fieldDescriptor = new GXEntityDescriptor(m_application, null, sdfField.getName(), GXFieldType.instance(), m_folderGuid);
            fieldMapping = isFieldMappingMultiple ? new GXFieldMappingMultiple() : new GXFieldMapping();
            fieldMapping.setField(fieldDescriptor);
        }
        // The mapping is added to the screen here, since handleScreenEntityFields left only manual
        // mappings on it.
        singleScreen.getMappings().add(fieldMapping);
        return fieldMapping;
    }

    /**
     * Deleted mappings are already off the screen; here each is stripped from transformation
     * areas, reported and counted.
     */
    private void handleDeletedFieldsReport(GXSingleScreenEntity screen, List<GXFieldMapping> screenEntityImportedFields) throws GXDesignTimeException {
        for (GXFieldMapping mapping : screenEntityImportedFields) {
            handleDeletedFieldsReferingEntities(screen, mapping);

            handleFieldReport(mapping, GXImportScreenMapFieldMappingStatus.DELETED);
            m_deletedFieldsCount++;
            m_deletedFieldsCountSummary++;

        }
    }

    /**
     * Remove deleted fields that refered by transformations.
     */
    private void handleDeletedFieldsReferingEntities(GXSingleScreenEntity screen, GXFieldMapping mapping) throws GXDesignTimeException {
        // Removes the deleted field from every fields-mappings transformation area. A
        // transformation left with no fields is dropped and noted in the report. Regions whose
        // area is not a fields-mappings area are kept as they are.
        List<GXTransformationArea> regions = screen.getRegions();
        List<GXTransformationArea> updatedRegions = new ArrayList<GXTransformationArea>();

        for (GXTransformationArea region : regions) {
            GXIScreenArea transformationArea = region.getArea();
            if (transformationArea instanceof GXScreenAreaFieldsMappings) {
                List<GXIEntityDescriptor> fields = ((GXScreenAreaFieldsMappings) transformationArea).getFields();
                List<GXIEntityDescriptor> updatedFields = new ArrayList<GXIEntityDescriptor>();

                for (GXIEntityDescriptor field : fields) {
                    // Fields are compared by their entity descriptor, so every occurrence of the
                    // deleted field's descriptor is removed from the region.
                    if (!field.equals(mapping.getField())) {
                        updatedFields.add(field);
                    }
                }

                // If there are no fields mappings left after the deletion of the mapping - the transformation should be
                // deleted altogether
                if (updatedFields.isEmpty()) {
                    String screenName = screen.getDescriptor().getName();
                    String transformationName = region.getTransformationDescriptor().getName();
                    String fieldName = mapping.getField().getName();

                    m_currentScreenReport.append(MessageFormat.format(
                            "The transformation {0} was removed from the screen {1} as the field {2} no longer exists in the screen.\n", transformationName, screenName,
                            fieldName));

                } else {
                    ((GXScreenAreaFieldsMappings) transformationArea).setFields(updatedFields);
                    region.setArea(transformationArea);
                    updatedRegions.add(region);

                }
            } else {
                updatedRegions.add(region);
            }
        }
        // The screen gets the filtered list, which no longer holds the regions left without
        // fields.
        screen.setRegions(updatedRegions);
    }

    /**
     * Writes one line as "Field", the name, the position, the occurrences in brackets for a
     * multiple mapping, then "was" and the status word; a multiple with 5 occurrences shows "
     * (5)".
     */
    private void handleFieldReport(GXFieldMapping fieldMapping, GXImportScreenMapFieldMappingStatus status) {
        m_currentScreenReport.append("Field " + fieldMapping.getField().getName() + " " + fieldMapping.getPosition());
        if (fieldMapping instanceof GXFieldMappingMultiple) {
            m_currentScreenReport.append(" (" + ((GXFieldMappingMultiple) fieldMapping).getOccurrences() + ")");
        }
        m_currentScreenReport.append(" was " + status.getReportMessage() + "\n");
    }

    private void handleIdentifierReport(GXSdfIdentifier identifier) {
        m_addedIdentifiersCount++;
        m_addedIdentifiersCountSummary++;
        // The area's text is taken after getIdentifierArea converted it, so it shows relative
        // coordinates.
        m_currentScreenReport.append("Identifier in position " + identifier.getScreenArea().toString() + " was added\n");
    }

    /**
     * Builds the screen's report text and stores it in the summary keyed by the screen entity;
     * called once per screen after its fields are handled.
     */
    private void finalizeSingleScreenReport(GXSingleScreenEntity screen, List<GXSingleScreenEntity> addedScreens, List<GXSingleScreenEntity> updatedScreens,
            StringBuffer fieldProblemsReport) {
        String screenName = screen.getDescriptor().getName();

        if (screen.getIdentifiers().isEmpty()) {
            m_currentScreenReport.append(MessageFormat.format("The imported screen {0} was imported without any screen identifiers\n", screenName));
        }
        m_currentScreenReport.append(fieldProblemsReport.toString());

        // summary report of the single screen import
        m_currentScreenReport.append("\nScreen " + screenName + " import summary:\n\n");
        // Only the identifier line changes with the count: 1 gives "1 identifier was added", 0 or
        // 2 give "identifiers were added"; field lines always use the plural.
        m_currentScreenReport.append(m_addedIdentifiersCount + " identifier");
        if (m_addedIdentifiersCount == 1) {
            m_currentScreenReport.append(" was added\n");
        } else {
            m_currentScreenReport.append("s were added\n");
        }
        m_currentScreenReport.append(m_addedFieldsCount + " fields were added\n");
        m_currentScreenReport.append(m_updatedFieldsCount + " fields were updated\n");
        m_currentScreenReport.append(m_deletedFieldsCount + " fields were deleted\n");
        m_currentScreenReport.append("___________________________________________________________\n");

        // Per-screen counters are zeroed only after their values are in the text, so the next
        // screen starts from zero.
        initScreenReport();

        // The single report gets the "Summary" counters, which still hold this screen's values
        // until the next map resets them, and the buffer, which the next map replaces.
        GXImportScreenMapSingleReport report = new GXImportScreenMapSingleReport(m_addedIdentifiersCountSummary,m_addedFieldsCountSummary,
                        m_updatedFieldsCountSummary, m_deletedFieldsCountSummary, m_currentScreenReport);
        m_summaryReport.setAddedScreensCount(addedScreens.size());
        m_summaryReport.setUpdatedScreensCount(updatedScreens.size());
        m_summaryReport.getReportSingleScreens().put(screen,report);
    }

    /**
     * A name still found in the candidates means the mapping existed before this import: it is
     * removed so it is not reported deleted, and it counts as updated only if it differs from the
     * snapshot or its length changed. Otherwise it counts as added.
     */
    private void handleReportField(GXFieldMapping oldFieldMapping, GXFieldMapping fieldMapping, List<GXFieldMapping> screenEntityImportedFields) {
        String fieldName = oldFieldMapping.getField().getName();
        GXFieldMapping importedField = getFieldMappingByName(screenEntityImportedFields, fieldName);
        if (importedField != null) {
            screenEntityImportedFields.remove(fieldMapping);
            if (!importedField.equals(oldFieldMapping) || importedField.getLength() != oldFieldMapping.getLength()) {
                handleFieldReport(fieldMapping, GXImportScreenMapFieldMappingStatus.UPDATED);
                m_updatedFieldsCount++;
                m_updatedFieldsCountSummary++;
            }
        } else {
            handleFieldReport(fieldMapping, GXImportScreenMapFieldMappingStatus.ADDED);
            m_addedFieldsCount++;
            m_addedFieldsCountSummary++;
        }
    }

    /**
     * Returns the first mapping whose field name matches ignoring case, so "custno" finds
     * "CUSTNO", or null when none matches.
     */
    private GXFieldMapping getFieldMappingByName(List<GXFieldMapping> screenEntityImportedFields, String name) {
        for (GXFieldMapping importField : screenEntityImportedFields) {
            if (name.equalsIgnoreCase(importField.getField().getName())) {
                return importField;
            }
        }
        return null;
    }

    /**
     * Only this line reaches the report; the detail of the failure is meant for the log.
     */
    private void handleSdfFieldErrorReport(GXSdfSimpleField simpleSdfField, StringBuffer fieldProblemsReport) {
        fieldProblemsReport.append(MessageFormat.format("{0} was not added (See log for more details)\n", simpleSdfField.getName()));
    }
}
