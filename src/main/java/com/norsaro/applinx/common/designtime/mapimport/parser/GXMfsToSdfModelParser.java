/*
 * Converts MFS source, one line at a time, into the SDF map model that the base parser collects.
 * FMT opens a mapset, DEV sets the screen size from the device type, each DPAGE starts a new map,
 * and DFLD lines become fields on the current map. convertLine is the single entry point: it
 * dispatches on the macro and switches m_parsingDisabled so that MSG sections, repeated DEV
 * statements and text after FMTEND are skipped. DO…ENDDO gathers fields into one pending list
 * field, while STACK ON/OFF records raw lines that UNSTACK later replays through convertLine.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfListField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Holds per-input state across convertLine calls: device size, DO mode and its pending list field,
 * and the stack name and stacking mode. m_hasDev is only ever set to true, so a second DEV on the
 * same instance turns parsing off.
 */
public class GXMfsToSdfModelParser extends GXSdfModelAbstractParser {

    private static final String WIDTH = "width";
    private static final String REMOVE_LINE = "REMOVE LINE";
    private static final String ADD_LINE = "ADD LINE";
    private static final String EMPTY_STRING = "";
    private static final String LINE = "LINE";
    private static final String BOUND = "BOUND";
    private static final String SUF = "SUF";
    private static final int ARG_NOT_FOUND = -1;
    private static final String DIV = "DIV";
    private static final String ENDDO = "ENDDO";
    private static final String DO = "DO";
    private static final String COPY = "COPY";
    private static final String DELETE = "DELETE";
    private static final String KEEP = "KEEP";
    private static final String OFF = "OFF";
    private static final String ON = "ON";
    private static final String NOPROT = "NOPROT";
    private static final String NODISP = "NODISP";
    private static final String NORM = "NORM";
    private static final String HI = "HI";
    private static final String NUM = "NUM";
    private static final String PROT = "PROT";
    private static final String ATTR = "ATTR";
    private static final String POS = "POS";
    private static final String LTH = "LTH";
    /**
     * Inside a DO block, DFLD names are cut to this length, e.g. "CUSTNAME" becomes "CUSTNA".
     */
    private static final int MAX_FIELD_NAME_LENGTH_IN_DO = 6;
    private static final String CURSOR = "CURSOR";
    private static final String FILL = "FILL";
    /**
     * Holds the macro name "DEV" and appears only in the warning about DEV arguments that lack a
     * value.
     */
    private static final String STRING = "DEV";
    private static final String INOUT = "INOUT";
    private static final String SYSMSG = "SYSMSG";
    private static final String IGNORE = "IGNORE";
    private static final String FEAT = "FEAT";
    /**
     * A non-parenthesized 3270 type must be 7 or 8 characters long, e.g. "3270-A2" (7) or
     * "3270-A02" (8).
     */
    private static final int TYPE_LENGTH = 7;
    private static final String A03 = "-A03";
    private static final String A3 = "-A3";
    private static final String A04 = "-A04";
    private static final String A4 = "-A4";
    private static final String A07 = "-A07";
    private static final String A7 = "-A7";
    private static final String A02 = "-A02";
    private static final String A2 = "-A2";
    private static final String TYPE3270 = "3270-";
    private static final String TYPE = "TYPE";
    private static final String UNSTACK = "UNSTACK";
    private static final String STACK = "STACK";
    private static final String DFLD = "DFLD";
    private static final String DPAGE = "DPAGE";
    private static final String FMT = "FMT";
    private static final String MSG_END = "MSGEND";
    private static final String MSG = "MSG";
    private static final String PARSER_NAME = "MFS";
    private static final String END_FILE = "END";
    private static final String FMTEND = "FMTEND";
    private static final String DEV = "DEV";
    /**
     * These macros are matched case-insensitively, and convertLine only logs a warning for them.
     */
    private static final String[] s_ignoredMacros = {"PRINT", "ALPHA", "TITLE", "SPACE", "EJECT"};
    /**
     * Reaching one of these means it appeared while parsing was on, outside a MSG…MSGEND section,
     * whose contents are skipped.
     */
    private static final String[] s_messageMacros = {"MFLD", "LPAGE", "SEG", "PASSWORD"};
    /**
     * A key in this list is warned about here and then warned about again by the final
     * "Unsupported argument" branch, because it matches none of TYPE, FEAT or SYSMSG.
     */
    private static final String[] s_unsupportedDevArgs = {"DSCA", "PAGE", "FORMS", "WIDTH", "VT", "HTAB", "PFK"};
    /**
     * While true, convertLine drops every macro except END, MSG, MSGEND, FMT, FMTEND and DEV,
     * which are checked before this flag.
     */
    private boolean m_parsingDisabled = false;
    private boolean m_hasDev;
    /**
     * Column and row counts set by DEV TYPE. They stay 0 until a supported type is seen, are
     * copied onto each map at DPAGE, and give the wrap width for POS columns below 1.
     */
    private int m_mapSizeX;
    private int m_mapSizeY;
    /**
     * Value of the DEV SYSMSG keyword.
     */
    private String m_msgFieldName;
    /**
     * True between a successful DO and its ENDDO. While set, DFLD fields go into m_currListField
     * instead of the map.
     */
    private boolean m_insideDo = false;
    /**
     * Name chosen by the last STACK ON or UNSTACK, or the empty string when none was given.
     * convertLine selects it again before appending each recorded line.
     */
    private String m_stackName;
    private boolean m_inStackingMode = false;
    private GXSdfListField m_currListField;
    private GXMfsStacker m_stacker = new GXMfsStacker();
    private static final int MAX_RECORD_WIDTH = 99;
    private static final int MAX_RECORD_HEIGHT = 99;
    /**
     * A DO count of 99 or more leaves the list field's record count unset.
     */
    private static final int DEFAULT_RECORDS_NUM = 99;
    private static final String HEIGHT = "height";

    /**
     * Records the raw line before parsing it, so the STACK OFF line itself ends up in the stack
     * and convertStack must remove it. The order of the checks matters: the macros that switch
     * m_parsingDisabled are handled before the flag is tested, so they still act inside skipped
     * sections.
     */
    @Override
    protected void convertLine(String line) throws GXSdfModelParserException {
        if (m_inStackingMode) {
            try {
                // A failure to select the stack is only logged, and the append is still tried on
                // whatever stack is current.
                m_stacker.setCurrentStack(m_stackName);
            } catch (GXMfsStackException ex) {
                log(ex.getMessage(), Level.WARN);
            }
            try {
                m_stacker.addLine(line);
            } catch (GXNoCurrentMfsStackException ex) {
                Object[] args = {ADD_LINE};
                log(MessageFormat.format("No current stack, {0} failed.", args), Level.WARN);
            }
        }
        // A null parse result means the line is dropped with no effect.
        GXSdfMapLine parsedLine = parseLine(line);
        if (parsedLine == null) {
            return;
        }
        // The unmodified name is kept for DPAGE and FMT before the rewrite below, so maps and the
        // mapset default keep their source names.
        if (parsedLine.getMacro().equals(DPAGE) || parsedLine.getMacro().equals(FMT)) {
            parsedLine.setOriginalName(parsedLine.getName());
        }
        // Only non-empty names that are not legal identifiers are rewritten by improveEntityName.
        if (!GXStringUtil.isStringEmpty(parsedLine.getName())) {
            if (!GXStringUtil.isLegalVariableName(parsedLine.getName())) {
                parsedLine.setName(GXStringUtil.improveEntityName(parsedLine.getName(), false, true));
            }
        }
        // END is compared without case; every other macro is compared exactly.
        if (parsedLine.getMacro().equalsIgnoreCase(END_FILE)) {
            setEndOfFileReached();
            return;
        }
        String macro = parsedLine.getMacro();
        /*
         * parse MSG
         */
        if (macro.equals(MSG)) {
            m_parsingDisabled = true;
            return;
        }
        if (macro.equals(MSG_END)) {
            m_parsingDisabled = false;
            return;
        }
        /*
         * Parse mapset
         */
        if (macro.equals(FMT)) {
            m_parsingDisabled = false;
            convertFmt(parsedLine);
            return;
        }
        if (macro.equals(FMTEND)) {
            handleFmtend(parsedLine);
            // The flag is set after handleFmtend, so a failed FMTEND throws without changing it.
            // Parsing then stays off until the next FMT, DEV or MSGEND.
            m_parsingDisabled = true;
            return;
        }
        if (macro.equals(DEV)) {
            // convertDev may set the flag back to true when a device was already defined.
            m_parsingDisabled = false;
            convertDev(parsedLine);
            return;
        }
        if (m_parsingDisabled) {
            return;
        }
        if (macro.equals(DPAGE)) {
            convertDpage(parsedLine);
            return;
        }
        if (macro.equals(DFLD)) {
            convertDfld(parsedLine, line);
            return;
        }
        if (macro.equals(STACK)) {
            convertStack(parsedLine);
            return;
        }
        if (macro.equals(UNSTACK)) {
            convertUnstack(parsedLine);
            return;
        }
        if (macro.equals(COPY)) {
            Object[] arg = {COPY};
            log(MessageFormat.format("Unsupported macro \"{0}\"", arg), Level.WARN);
            return;
        }
        if (macro.equals(DO)) {
            convertDo(parsedLine, line);
            return;
        }
        if (macro.equals(ENDDO)) {
            convertEndDo(parsedLine);
            return;
        }
        if (macro.equals(DIV)) {
            convertDiv(parsedLine);
            return;
        }
        // The ignored list is checked first, then the MSG-only list; any other macro gets the
        // generic warning.
        for (String ignoredMacro : s_ignoredMacros) {
            if (macro.equalsIgnoreCase(ignoredMacro)) {
                Object[] arg = {ignoredMacro};
                log(MessageFormat.format("Unsupported macro \"{0}\"", arg), Level.WARN);
                return;
            }
        }
        for (String msgMacro : s_messageMacros) {
            if (macro.equalsIgnoreCase(msgMacro)) {
                Object[] arg = {msgMacro};
                log(MessageFormat.format("Macro \"{0}\" should be inside a MSG section", arg), Level.WARN);
                return;
            }
        }
        Object[] arg = {macro};
        log(MessageFormat.format("Unsupported macro \"{0}\"", arg), Level.WARN);
    }

    /**
     * createMapset runs before the name check, so the mapset exists even when the exception is
     * thrown. The name becomes the default name, and convertDpage uses the original default name
     * for any DPAGE that has no name.
     */
    private void convertFmt(GXSdfMapLine line) throws GXSdfModelParserException {
        if (line.getArgs() != null) {
            if (!line.getArgs().isEmpty()) {
                Object[] arg = {line.getArgs().toString()};
                log(MessageFormat.format("Unsupported mapset arguments \"{0}\"", arg), Level.WARN);
            }
        }
        createMapset(line);
        if (GXStringUtil.isStringEmpty(line.getName())) {
            log("Mapset definition must specify a name", Level.ERROR);
            Object[] arg = {"Mapset definition must specify a name", getLineNumber()};
            throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
        }
        setDefaultName(line.getName());
        setOriginalDefaultName(line.getOriginalName());
    }

    /**
     * Throws when no mapset is open. Otherwise it closes the mapset, adds the map still being
     * built and runs correctMap with that map's skipped-fields report. Earlier maps are handed to
     * savePreviousMap by convertDpage when the next DPAGE starts.
     */
    private void handleFmtend(GXSdfMapLine line) throws GXSdfModelParserException {
        if (!isInAMapset()) {
            Object[] mapsetMacros = {FMT, FMTEND};
            log(MessageFormat.format("Mapset must be defined (using \"{0}\") before it can be terminated (using \"{1}\")",
                    mapsetMacros), Level.ERROR);
            Object[] arg = {MessageFormat.format("Mapset must be defined (using \"{0}\") before it can be terminated (using \"{1}\")",
                    mapsetMacros), getLineNumber()};
            throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
        }
        setInAMapset(false);
        if (getCurrMap() != null) {
            GXSdfMapSet mapset = getResultMapset();
            mapset.addMap(getCurrMap());
            setResultMapset(mapset);
            correctMap(getCurrMap(), getCurrMapSkippedFieldsReport());
        }
        if (line.getArgs() != null && line.getArgs().size() > 0) {
            log("Arguments for FMTEND statement are not supported.\n", Level.WARN);
        }
    }

    /**
     * Only the first DEV counts. A repeated DEV logs an error and turns parsing off until the next
     * FMT or MSGEND. A DEV with no argument map is ignored, and a missing TYPE key throws. Note
     * that containsKey(TYPE) is case-sensitive, while the loop matches keys without case.
     */
    private void convertDev(GXSdfMapLine parsedLine) throws GXSdfModelParserException {
        if (m_hasDev) {
            log("More than one device definition detected, only the first one would be used.\n", Level.ERROR);
            m_parsingDisabled = true;
            return;
        }
        if (parsedLine.getArgs() == null) {
            log("No arguments for 'DEV' statement. Ignoring the statement.", Level.ERROR);
            return;
        }
        if (!parsedLine.getArgs().containsKey(TYPE)) {
            Object[] arg = {"Missing TYPE in DEV statement.", getLineNumber()};
            throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
        }
        for (Map.Entry<String, String> argEntry : parsedLine.getArgs().entrySet()) {
            // A key without a value is skipped with a warning; its value is never examined.
            if (GXStringUtil.isStringEmpty(argEntry.getValue())) {
                Object[] args = {STRING, argEntry.getKey()};
                log(MessageFormat.format("Unsupported \"{0}\" argument \"{1}\", was expecting 'keyword=value'.", args),
                        Level.WARN);
                continue;
            }
            for (String unsupportedArg : s_unsupportedDevArgs) {
                if (argEntry.getKey().equalsIgnoreCase(unsupportedArg)) {
                    Object[] args = {argEntry.getKey()};
                    log(MessageFormat.format("Unsupported 'DEV' argument \"{0}\".", args), Level.WARN);
                }
            }
            /*
             * parse arguments
             */
            if (argEntry.getKey().equalsIgnoreCase(TYPE)) {
                // Both sizes are reset first, so a type that is not recognised leaves 0 and
                // isValidDevType returns false.
                m_mapSizeX = 0;
                m_mapSizeY = 0;
                String type = argEntry.getValue();

                if (!type.startsWith("(")) {
                    // "3270-A2" passes the length test and ends with "-A2", so it gives MODEL2. A
                    // 7- or 8-character "3270-" string whose suffix matches none of the checks
                    // keeps UNDEFINED, and UNDEFINED's height and width are used.
                    if (type.startsWith(TYPE3270) && (type.length() == TYPE_LENGTH + 1 || type.length() == TYPE_LENGTH)) {
                        GXAbstractHostConfiguration.GXDeviceModel model = GXAbstractHostConfiguration.GXDeviceModel.UNDEFINED;
                        if (type.endsWith(A03) || type.endsWith(A3)) {
                            model = GXAbstractHostConfiguration.GXDeviceModel.MODEL3;
                        }
                        if (type.endsWith(A04) || type.endsWith(A4)) {
                            model = GXAbstractHostConfiguration.GXDeviceModel.MODEL4;
                        }
                        if (type.endsWith(A07) || type.endsWith(A7)) {
                            model = GXAbstractHostConfiguration.GXDeviceModel.MODEL5;
                        }
                        if (type.endsWith(A02) || type.endsWith(A2)) {
                            model = GXAbstractHostConfiguration.GXDeviceModel.MODEL2;
                        }
                        m_mapSizeY = model.getHeight();
                        m_mapSizeX = model.getWidth();
                    } else {
                        Object[] arg = {type};
                        log(MessageFormat.format("Unsupported device (DEV) type \"{0}\"", arg), Level.ERROR);
                        throw new GXSdfModelParserException(MessageFormat.format("Unsupported device (DEV) type \"{0}\"",
                                arg));
                    }
                } else {
                    // "(3270,2)" or "(3270)" gives MODEL2 sizes. Any other parenthesized form,
                    // such as "(3270,3)", leaves the sizes at 0 and returns early. That skips the
                    // remaining arguments and leaves m_hasDev false, so a later DEV is still
                    // accepted.
                    String[] args = parseComplexArgs(type, ",", "(", ")");
                    if ((args.length > 1 && args[0].equals("3270") && args[1].equals("2")) || (args.length == 1 && args[0].equals("3270"))) {
                        m_mapSizeY = GXAbstractHostConfiguration.GXDeviceModel.MODEL2.getHeight();
                        m_mapSizeX = GXAbstractHostConfiguration.GXDeviceModel.MODEL2.getWidth();
                    }
                    if (!isValidDevType()) {
                        Object[] arg = {type};
                        log(MessageFormat.format("Unsupported device (DEV) type \"{0}\"", arg), Level.ERROR);
                        return;
                    }
                }
            } else if (argEntry.getKey().equalsIgnoreCase(FEAT)) {
                String[] values = null;
                // FEAT is accepted quietly only when it is IGNORE or a parenthesized list whose
                // first item is IGNORE, e.g. "(IGNORE,CARD)".
                if (isComplexArg(argEntry.getValue())) {
                    values = parseComplexArgs(argEntry.getValue(), ",", "(", ")");
                }
                if (!(argEntry.getValue().equals(IGNORE) || (values != null && values[0].equals(IGNORE)))) {
                    Object[] args = {argEntry.getValue(), argEntry.getKey()};
                    log(MessageFormat.format("Unsupported value \"{0}\" for keyword \"{1}\"", args), Level.WARN);
                }
            } else if (argEntry.getKey().equalsIgnoreCase(SYSMSG)) {
                // The value is stored; convertDfld compares field names against it.
                m_msgFieldName = argEntry.getValue();
            } else {
                Object[] arg = {argEntry.getKey()};
                log(MessageFormat.format("Unsupported argument: {0}", arg), Level.WARN);
            }
        }
        // Set only after every argument is processed, so the early returns above leave room for
        // another DEV.
        m_hasDev = true;
    }

    /**
     * True for values such as "(2,5)".
     */
    private boolean isComplexArg(String value) {
        return value.startsWith("(") && value.endsWith(")");
    }

    /**
     * Both dimensions must be non-zero. After the reset, only a recognised parenthesized TYPE
     * reaches this check.
     */
    private boolean isValidDevType() {
        return m_mapSizeX != 0 && m_mapSizeY != 0;
    }

    private void convertDpage(GXSdfMapLine parsedLine) throws GXSdfModelParserException {
        /*
         * TODO handle case when thesre's no mapset definition ('FMT' command)
         */
        /*
         * save current map
         */
        savePreviousMap();
        /*
         * Create a new map
         */
        GXSdfMap currMap = GXSdfMap.getInstance();
        /*
         * set name
         */
        currMap.setName(getMapName(parsedLine, true));
        /*
         * set original name
         */
        if (GXStringUtil.isStringEmpty(parsedLine.getName())) {   // in case the name is taken from the default name
            currMap.setOriginalName(getOriginalDefaultName());
        } else {
            currMap.setOriginalName(parsedLine.getOriginalName());
        }
        /*
         * set map size
         */
        currMap.setHeight(m_mapSizeY);
        currMap.setWidth(m_mapSizeX);
        /*
         * update map attributes from arguments
         */
        if (parsedLine.getArgs() != null) {
            for (Map.Entry<String, String> argEntry : parsedLine.getArgs().entrySet()) {
                updateMapAttribute(currMap, argEntry.getKey(), argEntry.getValue());
            }
        } else {
            log("Unable to parse arguments", Level.WARN);
        }
        setCurrMap(currMap);
        /*
         * clean report of un-parsed fields of the new map
         */
        createNewSkippedFieldsReport();
        createNewProblematicFieldsReport();
    }

    /**
     * Handles only CURSOR. FILL is accepted without effect, and a key without a value is warned
     * about. For example, CURSOR=((5,10)) loses its outer parentheses to give "(5,10)", which
     * splits into "5" and "10", giving row 5, column 10.
     */
    private void updateMapAttribute(GXSdfMap currMap, String key, String value) throws GXSdfModelParserException {
        if (value == null) {
            Object[] args = {DPAGE, key};
            log(MessageFormat.format("Unsupported \"{0}\" argument \"{1}\", was expecting 'keyword=value'.", args), Level.WARN);
            return;
        }
        if (key.equals(FILL)) {
            /*
             * TODO: is this required?
             */
            return;
        }
        if (key.equals(CURSOR)) {
            if (!isComplexArg(value)) {
                Object[] errorArgs = {value, CURSOR};
                log(MessageFormat.format("Unsupported value \"{0}\" for argument \"{1}\" - outer parenthesis missing.",
                        errorArgs), Level.ERROR);
                return;
            }
            value = value.substring(1, value.length() - 1);
            String[] args = parseComplexArgs(value, ",", "(", ")");
            // Two or three parts are allowed: the first is the row (Y) and the second the column
            // (X). A third part is accepted but not used.
            if (args == null || args.length > 3 || args.length < 2) {
                Object[] errorArgs = {value, CURSOR};
                log(MessageFormat.format("Unsupported value {0} for argument {1}", errorArgs), Level.ERROR);
                return;
            }
            try {
                currMap.setCursorPosY(Integer.parseInt(args[0]));
                currMap.setCursorPosX(Integer.parseInt(args[1]));
            } catch (NumberFormatException e) {
                Object[] errorArgs = {value, CURSOR};
                log(MessageFormat.format("Unsupported value {0} for argument {1}", errorArgs), Level.ERROR);
            }
        } else {
            Object[] arg = {key};
            log(MessageFormat.format("Unsupported map argument \"{0}\"", arg), Level.WARN);
        }
    }

    /**
     * checkInAMap runs first. The duplicate check uses the possibly truncated name, so two DO
     * fields that share their first six characters collide. text is the first comma-separated
     * piece after "DFLD" in the raw line; it is how updateFieldAttribute recognises a literal. If
     * any attribute throws, the whole field is dropped and noted in the skipped-fields report.
     */
    private void convertDfld(GXSdfMapLine parsedLine, String originalLine) throws GXSdfModelParserException {
        checkInAMap();
        GXSdfSimpleField field = new GXSdfSimpleField();
        String name = parsedLine.getName();
        if (name != null) {
            if (m_insideDo && name.length() > MAX_FIELD_NAME_LENGTH_IN_DO) {
                field.setName(name.substring(0, MAX_FIELD_NAME_LENGTH_IN_DO));
            } else {
                field.setName(name);
            }
            if (name.equals(m_msgFieldName)) {
            }
        }
        if (isFieldNameAlreadyUsed(field.getName(), getCurrMap())) {
            log(MessageFormat.format("Duplicate field name \"{0}\", only one would be added.\n", field.getName()),
                    Level.WARN);
            return;
        }
        if (parsedLine.getArgs() == null || parsedLine.getArgs().size() == 0) {
            log("Unable to parse arguments, no field object would be created", Level.ERROR);
            return;
        }
        String text = getArgsInOrder(originalLine, DFLD).get(0);
        for (Map.Entry<String, String> argEntry : parsedLine.getArgs().entrySet()) {
            try {
                updateFieldAttribute(field, argEntry.getKey().trim(), argEntry.getValue(), text);
            } catch (GXSdfModelParserException ex) {
                Object[] args = {field.getName()};
                addToCurrMapSkippedFieldsReport(MessageFormat.format("{0} was not added (See log for more details)\n",
                        args));
                /*
                 * field wasn't added
                 */
                return;
            }
        }
        // Inside DO, the field becomes part of the list field's first record and reaches the map
        // only at ENDDO.
        if (m_insideDo) {
            m_currListField.addFirstRecordField(field);
        } else {
            GXSdfMap currMap = getCurrMap();
            currMap.addField(field);
            setCurrMap(currMap);
        }
    }

    /**
     * Returns without error for unknown or valueless keys. It throws only for a POS with the wrong
     * number of parts, which makes convertDfld drop the field.
     */
    private void updateFieldAttribute(GXSdfSimpleField field, String key, String value, String fieldText)
            throws GXSdfModelParserException {
        String[] vals;
        if (value == null) {
            if (GXStringUtil.isStringEmpty(key)) {
                return;
            } else {
                Object[] argName = {key};
                log(MessageFormat.format("Unsupported argument: {0}", argName), Level.WARN);
                return;
            }
        }
        // A positional literal arrives with its key and value equal to the literal itself. When it
        // matches the first argument, it becomes the field text, with quotes stripped: "'NAME:'"
        // becomes "NAME:".
        if (value.equals(key) && key.equals(fieldText)) {
            if (isInit(key)) {
                key = key.substring(1, key.length() - 1);
            }
            field.setText(key);
            return;
        }
        value = value.trim();
        if (GXStringUtil.isStringEmpty(value)) {
            Object[] args = {key, DFLD};
            log(MessageFormat.format("Unsupported argument: \"{0}\" for \"{1}\" statement", args), Level.WARN);
        }
        // A non-numeric LTH is warned about, and the length stays unset.
        if (key.equals(LTH)) { // field length
            try {
                field.setLength(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Object[] args = {value, LTH};
                log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.WARN);
            }
        } else if (key.equalsIgnoreCase(POS)) {// position
            value = value.trim();
            vals = getComplexArgs(value, POS);
            if (vals == null) {
                return;
            }
            if (vals.length != 2 && vals.length != 3) {
                Object[] args = {POS, value};
                log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
                throw new GXSdfModelParserException(MessageFormat.format("Unsupported value {0} for argument {1}", args));
            }
            try {
                int posX = Integer.parseInt(vals[1]);
                int posY = Integer.parseInt(vals[0]);
                // A column below 1 wraps to the end of the row above. On an 80-column device,
                // POS=(5,0) becomes row 4, column 80.
                if (posX < 1) {
                    int columnNum = m_mapSizeX != 0 ? m_mapSizeX
                            : GXAbstractHostConfiguration.GXDeviceModel.MODEL2.getWidth();
                    posX += columnNum;
                    posY--;
                }
                // A row below 1 is only reported as problematic; the position is still stored.
                if (posY < 1) {
                    Object[] args = {value, POS};
                    log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
                    addToCurrMapProblematicFieldsReport(field.getName());
                }
                field.setPosY(posY);
                field.setPosX(posX);
            } catch (NumberFormatException e) {
                Object[] args = {value, POS};
                log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
                addToCurrMapProblematicFieldsReport(field.getName());
            }
        } else if (key.equalsIgnoreCase(ATTR)) {
            vals = getComplexArgs(value, ATTR);
            if (vals == null) {
                return;
            }
            boolean isProt = false;
            boolean isNum = false;
            for (int i = 0; i < vals.length; i++) {
                boolean unidentifiedVal = true;
                vals[i] = vals[i].trim();
                if (vals[i].equalsIgnoreCase(PROT)) {
                    isProt = true;
                    unidentifiedVal = false;
                } else if (vals[i].equalsIgnoreCase(NUM)) {
                    isNum = true;
                    unidentifiedVal = false;
                } else if (vals[i].equalsIgnoreCase(NOPROT)) {
                    unidentifiedVal = false;
                } else if (vals[i].equalsIgnoreCase(HI)) {
                    field.setBright(GXSdfSimpleField.Brightness.BRT);
                    unidentifiedVal = false;
                } else if (vals[i].equalsIgnoreCase(NORM)) {
                    field.setBright(GXSdfSimpleField.Brightness.NORM);
                    unidentifiedVal = false;
                } else if (vals[i].equalsIgnoreCase(NODISP)) {
                    field.setBright(GXSdfSimpleField.Brightness.DRK);
                    unidentifiedVal = false;
                }
                if (unidentifiedVal) {
                    Object[] args = {value, key};
                    log(MessageFormat.format("Unsupported value \"{0}\" for keyword \"{1}\"", args), Level.WARN);
                }
            }
            // A field without a name is a literal, so it is always made protected, whatever ATTR
            // says.
            if (GXStringUtil.isStringEmpty(field.getName())) {
                isProt = true;
            }
            if (isProt) {
                field.setAttribute(GXAbstractFieldMapping.GXProtection.PROTECTED);
            } else if (isNum) {
                field.setDataType(GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC);
            } else {
                field.setAttribute(GXAbstractFieldMapping.GXProtection.UNPROTECTED);
            }
        } else {
            Object[] args = {key};
            log(MessageFormat.format("Unsupported argument: {0}", args), Level.WARN);
        }
    }

    /**
     * Returns null for a value not in parentheses or one that fails to parse; callers treat null
     * as "skip this keyword".
     */
    private String[] getComplexArgs(String value, String argName) {
        String[] vals = null;
        if (value.startsWith("(")) {
            try {
                vals = parseComplexArgs(value, ",", "(", ")");
            } catch (GXSdfModelParserException e) {
                Object[] args = {value, argName};
                log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
                return null;
            }
        }
        return vals;
    }

    /**
     * True for a quoted literal such as "'ABC'"; isInit checks only the first and last characters.
     */
    private boolean isInit(String key) {
        return key.startsWith("'") && key.endsWith("'");
    }

    /**
     * STACK with no arguments, or with ON, starts recording. With more than one argument, ON is
     * removed and the first remaining key becomes the stack name; otherwise the name is empty.
     */
    private void convertStack(GXSdfMapLine parsedLine) {
        if (parsedLine.getArgs() == null) {
            log("Unable to parse arguments", Level.ERROR);
            return;
        }
        if (parsedLine.getArgs().size() == 0 || parsedLine.getArgs().containsKey(ON)) {
            /*
             * init new stack
             */
            if (parsedLine.getArgs().size() > 1) {
                parsedLine.getArgs().remove(ON);
                m_stackName = parsedLine.getArgs().keySet().toArray()[0].toString();
            } else {
                m_stackName = EMPTY_STRING;
            }
            try {
                m_stacker.initStack(m_stackName);
            } catch (GXMfsStackException e) {
                Object[] arg = {m_stackName, e.getMessage()};
                log(MessageFormat.format("Stack \"{0}\" initialization Failed. Details: {1}", arg), Level.ERROR);
                return;
            }
            // Stacking mode turns on only after initStack succeeds, so a failed init records
            // nothing.
            m_inStackingMode = true;
        } else if (parsedLine.getArgs().containsKey(OFF)) {
            /*
             *  stop add lines to stack
             */
            m_inStackingMode = false;
            /*
             * remove last line (the 'STACK OFF')
             */
            try {
                m_stacker.removeLastLine();
            } catch (GXNoCurrentMfsStackException ex) {
                Object[] args = {REMOVE_LINE};
                log(MessageFormat.format("No current stack, {0} failed.", args), Level.ERROR);
            }
        } else {
            log("Expecting 'ON' or 'OFF' after 'STACK'", Level.WARN);
        }
    }

    /**
     * The default is DELETE: the stack is removed after replay unless KEEP is given. After KEEP or
     * DELETE is removed, the first remaining key is the stack name, or the empty string.
     */
    private void convertUnstack(GXSdfMapLine parsedLine) throws GXSdfModelParserException {
        if (parsedLine.getArgs() == null) {
            log("Unable to parse arguments", Level.ERROR);
            return;
        }
        boolean isForDelete = true;
        if (parsedLine.getArgs().containsKey(KEEP)) {
            isForDelete = false;
            parsedLine.getArgs().remove(KEEP);
        } else if (parsedLine.getArgs().containsKey(DELETE)) {
            parsedLine.getArgs().remove(DELETE);
        }
        if (parsedLine.getArgs().size() > 0) {
            m_stackName = parsedLine.getArgs().keySet().toArray()[0].toString();
        } else {
            m_stackName = EMPTY_STRING;
        }
        try {
            m_stacker.setCurrentStack(m_stackName);
        } catch (GXMfsStackException ex) {
            log(ex.getMessage(), Level.WARN);
            return;
        }
        // The stack is selected again before deleting, because replayed lines pass through
        // convertLine and may select another stack.
        parseStack();
        if (isForDelete) {
            try {
                m_stacker.setCurrentStack(m_stackName);
            } catch (GXMfsStackException ex) {
                log(ex.getMessage(), Level.WARN);
                return;
            }
            try {
                m_stacker.deleteCurrStack();
            } catch (GXNoCurrentMfsStackException e) {
                Object[] args = {DELETE};
                log(MessageFormat.format("No current stack, {0} failed.", args), Level.ERROR);
            }
        }
    }

    /**
     * Each recorded line goes through convertLine in order, so recorded DFLDs and other macros
     * take effect at the point of UNSTACK. The stack size is read again on each pass, and a line
     * that cannot be read is skipped.
     */
    private void parseStack() throws GXSdfModelParserException {
        if (m_stacker.isStackEmpty()) {
            log("Stack is empty, can't unstack.", Level.WARN);
            return;
        }
        String line;
        for (int i = 0; i < m_stacker.getStackSize(); i++) {
            try {
                line = m_stacker.getStackLine(i);
            } catch (GXNoCurrentMfsStackException ex) {
                Object[] args = {i, m_stackName};
                log(MessageFormat.format("Can''t get line #{0} from stack \"{1}\", skipping it.", args), Level.WARN);
                continue;
            }
            convertLine(line);
        }
    }

    /**
     * The positional arguments are the record count, the record height and the record width; "DO
     * 3,2,10" gives 3 records, 2 rows each, 10 columns wide. A count of 99 or more is ignored, a
     * height or width of 99 or more throws, and a non-numeric part is logged and left unset. DO
     * mode starts only if BOUND, when present, equals LINE.
     */
    private void convertDo(GXSdfMapLine parsedLine, String originalLine) throws GXSdfModelParserException {
        GXSdfListField field = new GXSdfListField();
        if (!GXStringUtil.isStringEmpty(parsedLine.getName())) {
            field.setName(parsedLine.getName());
        }
        field.setDirection(GXSdfListField.Direction.HORIZONTAL_FIRST);
        if (parsedLine.getArgs() == null || parsedLine.getArgs().size() == 0) {
            log("Expecting 'DO' arguments, none were parsed", Level.ERROR);
            return;
        }
        List<String> args = getArgsInOrder(originalLine, DO);
        if (args.size() == 0) {
            log("Expecting 'DO' arguments, none were parsed", Level.ERROR);
            return;
        }
        try {
            int recordsNum = Integer.parseInt(args.get(0));
            if (recordsNum < DEFAULT_RECORDS_NUM) {
                field.setRecordsNum(recordsNum);
            }
        } catch (NumberFormatException e) {
            Object[] errorArgs = {args.get(0), DO};
            log(MessageFormat.format("Unsupported value \"{0}\" for keyword \"{1}\"", errorArgs), Level.ERROR);
        }
        if (args.size() >= 2) {
            try {
                int recordHeight = Integer.parseInt(args.get(1));
                if (recordHeight < MAX_RECORD_HEIGHT) {
                    field.setRecordHeight(recordHeight);
                } else {
                    throw new GXSdfModelParserException(MessageFormat.format("Unsupported record {0} '99' in line {1}",
                            HEIGHT,
                            getLineNumber()));
                }
            } catch (NumberFormatException e) {
                Object[] errorArgs = {args.get(1), DO};
                log(MessageFormat.format("Unsupported value \"{0}\" for keyword \"{1}\"", errorArgs), Level.ERROR);
            }
        }
        if (args.size() >= 3) {
            try {
                int recordWidth = Integer.parseInt(args.get(2));
                if (recordWidth < MAX_RECORD_WIDTH) {
                    field.setRecordWidth(recordWidth);
                } else {
                    throw new GXSdfModelParserException(MessageFormat.format("Unsupported record {0} '99' in line {1}",
                            WIDTH,
                            getLineNumber()));
                }
            } catch (NumberFormatException e) {
                Object[] errorArgs = {args.get(2), DO};
                log(MessageFormat.format("Unsupported value \"{0}\" for keyword \"{1}\"", errorArgs), Level.ERROR);
            }
        }
        if (parsedLine.getArgs().containsKey(SUF)) {
        }
        if (parsedLine.getArgs().containsKey(BOUND)) {
            if (!parsedLine.getArgs().get(BOUND).equals(LINE)) {
                Object[] errorArgs = {parsedLine.getArgs().get(BOUND), BOUND};
                log(MessageFormat.format("Unsupported value \"{0}\" for keyword \"{1}\"", errorArgs), Level.ERROR);
                return;
            }
        }
        m_insideDo = true;
        m_currListField = field;
    }

    /**
     * Takes the raw text after the first occurrence of the macro name and splits it at each comma.
     * The pieces are not trimmed one by one, only the whole remainder; a trailing comma adds no
     * empty piece.
     */
    private List<String> getArgsInOrder(String originalLine, String macroName) {
        String args = originalLine.substring(originalLine.indexOf(macroName) + macroName.length());
        args = args.trim();
        List<String> seperatedArgs = new ArrayList<String>();
        int nextArgIndex = args.indexOf(",");
        // The text before each comma is collected, then the text after the last comma.
        // For "DO 3,2,10" this yields ["3", "2", "10"].
        while (nextArgIndex != ARG_NOT_FOUND) {
            seperatedArgs.add(args.substring(0, nextArgIndex));
            args = args.substring(nextArgIndex + 1);
            nextArgIndex = args.indexOf(",");
        }
        if (args.trim().length() > 0) {
            seperatedArgs.add(args);
        }
        return seperatedArgs;
    }

    private void convertEndDo(GXSdfMapLine parsedLine) {
        if (!m_insideDo) {
            log("Unexpected 'ENDDO', 'DO' should be defined first", Level.ERROR);
            return;
        }
        // An unmatched ENDDO is ignored. Otherwise DO mode ends and the pending list field is
        // added to the map.
        m_insideDo = false;
        // TODO handle more than one field in do. (possible?)
        if (parsedLine.getArgs() != null && parsedLine.getArgs().size() != 0) {
            log("No arguments are supported for 'ENDDO'", Level.WARN);
        }
        // The list field is added to the map only here, so a DO without a matching ENDDO never
        // reaches the map.
        GXSdfMap currMap = getCurrMap();
        currMap.addField(m_currListField);
        setCurrMap(currMap);
    }

    /**
     * Only checks for TYPE=INOUT and warns otherwise; the model is not changed.
     */
    private void convertDiv(GXSdfMapLine parsedLine) {
        if (parsedLine.getArgs() != null && parsedLine.getArgs().containsKey(TYPE) && (parsedLine.getArgs().get(TYPE)).equals(INOUT)) {
        } else {
            log("Expecting 'TYPE=INOUT' in DIV statement.", Level.WARN);
        }
    }

    @Override
    protected String getParserName() {
        return PARSER_NAME;
    }

    @Override
    protected void terminate() throws GXSdfModelParserException {
    }

    @Override
    protected String getNewLine() {
        // Lines in this format are separated by CRLF.
        return "\r\n";
    }
}
