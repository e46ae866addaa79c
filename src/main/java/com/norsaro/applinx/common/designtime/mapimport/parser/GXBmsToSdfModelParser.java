/*
 * Converts BMS map source into a mapset model, one line at a time, through convertLine. Each line
 * is filtered, parsed and cleaned, then sent by macro name: DFHMSD opens or closes a mapset,
 * DFHMDI starts or ends a map, and DFHMDF adds a field to the current map. State lives in the
 * inherited parser. This covers the in-a-mapset flag, the current map, the result mapset and the
 * per-map skipped and problematic field reports. Structural errors throw GXSdfModelParserException
 * with the line number, while bad argument values are logged and parsing goes on. terminate closes
 * a mapset left open when input ends.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfLoopField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Converter that parses a BMS file into a Host Access SDF File
 * (represented by the <code>GXSdfMapSet</code> class).
 */
public class GXBmsToSdfModelParser extends GXSdfModelAbstractParser {

	/**
	 * Used only in log text; the mapset end is detected by a DFHMSD line whose TYPE argument
	 * equals FINAL.
	 */
	private static final String END_MAPSET_MACRO_NAME = "DFHMSD TYPE=FINAL";
	private static final String XINIT_ARGUMENT = "XINIT";

	// "Attribute" argument keys & values
	private static final String IC_ATTR_VALUE = "IC";
	private static final String DRK_ATTR_VALUE = "DRK";
	private static final String NORM_ATTR_VALUE = "NORM";
	private static final String BRT_ATTR_VALUE = "BRT";
	private static final String ASKIP_ATTR_VALUE = "ASKIP";
	private static final String UNPROT_ATTR_VALUE = "UNPROT";
	private static final String NUM_ATTR_VALUE = "NUM";
	private static final String PROT_ATTR_VALUE = "PROT";
	private static final String ATTR_ARGUMENT = "ATTRB";
	private static final String POS_ARGUMENT = "POS";
	private static final String INITIAL_ARGUMENT = "INITIAL";
	private static final String UNDERLINE_HILIGHT_VALUE = "UNDERLINE";
	private static final String REVERSE_HILIGHT_VALUE = "REVERSE";
	private static final String BLINK_HILIGHT_VALUE = "BLINK";
	private static final String HILIGHT_ARGUMENT = "HILIGHT";
	private static final String DEFAULT_COLOR_VALUE = "DEFAULT";
	private static final String NEUTRAL_COLOR_VALUE = "NEUTRAL";
	private static final String YELLOW_COLOR_VALUE = "YELLOW";
	private static final String TURQUOISE_COLOR_VALUE = "TURQUOISE";
	private static final String GREEN_COLOR_VALUE = "GREEN";
	private static final String PINK_COLOR_VALUE = "PINK";
	private static final String RED_COLOR_VALUE = "RED";
	private static final String BLUE_COLOR_VALUE = "BLUE";
	private static final String COLOR_ARGUMENT = "COLOR";
	private static final String LENGTH_ARGUMENT = "LENGTH";
	private static final String OCCURS_ARGUMENT = "OCCURS";
	private static final String LINE_ARGUMENT = "LINE";
	private static final String COLUMN_ARGUMENT = "COLUMN";
	private static final String SIZE_ARGUMENT = "SIZE";
	private static final String TYPE_ARGUMENT_VALUE = "FINAL";
	private static final String TYPE_ARGUMENT = "TYPE";

	// BMS macro names
	private static final String FIELD_MACRO_NAME = "DFHMDF";
	private static final String MAP_MACRO_NAME = "DFHMDI";
	private static final String MAPSET_MACRO_NAME = "DFHMSD";

	/**
	 * Parse file even if a mapset wasn't defined.
	 */
	private static final boolean ALLOW_NO_MAPSET = false;

	/**
	 * Used in log messages
	 */
	private static final String PARSER_NAME = "BMS";

	/**
	 * Matched as a case-sensitive prefix of the raw line before parseLine runs, so matching lines
	 * are never parsed at all.
	 */
	private static final String[] s_ignoredCommands = {
			"REGIONAL",
	};

	/**
	 * Compared case-insensitively against the parsed macro name, after name improvement; a match
	 * skips the line with a warning.
	 */
	private static final String[] s_ignoredMacros = {
			"PRINT",
			"TITLE",
			"SPACE",
			"ASPACE",
			"EJECT",
			"AEJECT",
			"CEJECT",
	};
	/**
	 * Compared case-insensitively and checked before any name handling, so an END line stops
	 * conversion however it is written.
	 */
	private static final String END_FILE = "END";
	/**
	 * Screen width used to split a single linear POS offset into a row and a column.
	 */
	private static final int DEFAULT_3270_COLUMNS_NUM = GXHostUtils.DEFAULT_SIZE.getWidth();
	/**
	 * Appears only in error text; map termination is detected from a DFHMDI line with TYPE=FINAL.
	 */
	private static final Object END_MAP_MACRO_NAME = "DFHMSI TYPE=FINAL";

	@Override
	protected void terminate() throws GXSdfModelParserException {
		// If input ended inside a mapset, it is closed here unless the current map is already in
		// the result mapset, which keeps that map from being added twice.
		if (isInAMapset()) {
			log("Mapset wasn't terminated (<" + END_MAPSET_MACRO_NAME + "> line is missing)",
					Level.WARN);
			if (!getResultMapset().getMaps().contains(getCurrMap())) {
				endMapset();
			}
		}
	}

	/**
	 * Main method for parsing a single line
	 *
	 * @param line line to parse
	 * @throws GXSdfModelParserException
	 */
	@Override
	protected void convertLine(String line) throws GXSdfModelParserException {

		// skip ignored commands
		for (String cmd : s_ignoredCommands) {
			// startsWith is case-sensitive and runs on the unparsed line, so only lines that begin
			// exactly with the command text are skipped.
			if (line.startsWith(cmd)) {
				Object[] arg = { cmd };
				log(MessageFormat.format("Unsupported command \"{0}\"", arg), Level.WARN);
				return;
			}
		}

		// parse a single map line
		GXSdfMapLine parsedLine = parseLine(line);
		// A null parse result is skipped silently.
		if (parsedLine == null) {
			return;
		}

		// end file
		if (parsedLine.getMacro().equalsIgnoreCase(END_FILE)) {
			setEndOfFileReached();
			return;
		}

		// keep the original map name before it is improved
		if (parsedLine.getMacro().equals(MAP_MACRO_NAME)) {
			// The raw name is copied before improvement, so the map keeps its source name next to
			// the rewritten one.
			parsedLine.setOriginalName(parsedLine.getName());
		}

		// improve names taken from parser lines
		if (!GXStringUtil.isStringEmpty(parsedLine.getName()) && !GXStringUtil.isLegalVariableName(parsedLine.getName())) {
			// Only non-empty names that fail isLegalVariableName are rewritten; legal names are
			// kept as they are.
			parsedLine.setName(GXStringUtil.improveEntityName(parsedLine.getName(), false, true));
		}

		// check that it is a supported macro
		for (String ignoredMacro : s_ignoredMacros) {
			if (parsedLine.getMacro().equalsIgnoreCase(ignoredMacro)) {
				Object[] arg = { ignoredMacro };
				log(MessageFormat.format("Unsupported macro \"{0}\"", arg), Level.WARN);
				return;
			}
		}

		// remove unsupported parsed line arguments
		if (parsedLine.getArgs() == null) {
			// A missing argument map is only logged and the line is still dispatched. DFHMSD then
			// ends an open mapset or creates one, DFHMDI keeps default map values, and DFHMDF
			// skips the field.
			Object[] args = { parsedLine.getMacro() };
			log(MessageFormat.format("No arguments were parsed for {0}", args), Level.ERROR);
		} else {
			// Arguments without a value are removed
			List<String> argsToRemove = new ArrayList<String>();

			for (Map.Entry<String, String> argEntry : parsedLine.getArgs().entrySet()) {
				// Dropping null-valued arguments here lets every later step call trim and
				// equalsIgnoreCase on values without null checks.
				if (argEntry != null && argEntry.getValue() == null) {
					argsToRemove.add(argEntry.getKey());
				}
			}

			// Keys are collected first and removed afterwards, because removing from the map while
			// iterating its entrySet would throw ConcurrentModificationException.
			Map<String, String> validArgs = parsedLine.getArgs();
			for (String invalidArg : argsToRemove) {
				validArgs.remove(invalidArg);

				Object[] arg = { invalidArg };
				log(MessageFormat.format("Unsupported argument: {0}", arg), Level.WARN);
			}
			parsedLine.setArgs(validArgs);
		}

		// Add line to appropriate section
		String macro = parsedLine.getMacro();
		// Dispatch is case-sensitive, unlike END and the ignored macros; a lowercase "dfhmdf"
		// reaches the last branch and is logged as unsupported.
		if (macro.equals(MAPSET_MACRO_NAME)) {
			convertMapset(parsedLine);
		} else if (macro.equals(MAP_MACRO_NAME)) {
			convertMap(parsedLine);
		} else if (macro.equals(FIELD_MACRO_NAME)) {
			convertField(parsedLine);
		} else {
			Object[] arg = { macro };
			log(MessageFormat.format("Unsupported macro \"{0}\"", arg), Level.WARN);
		}
	}

	/**
	 * Starts a new mapset, or ends the current one when 'TYPE' is final
	 * (or when no arguments were parsed while in a mapset).
	 *
	 * @param line
	 *            an instance of <code>GXSdfMapLine</code> with macro name
	 *            <code>DFHMSD</code>
	 * @throws GXSdfModelParserException
	 */
	private void convertMapset(GXSdfMapLine line) throws GXSdfModelParserException {
		// With no arguments, an open mapset is treated as ended; outside a mapset the line falls
		// through to createMapset.
		if (line.getArgs() == null) {
			if (isInAMapset()) {
				log("Currently in a mapset, so assuming that the mapset macro with no arguments " +
						"was an end mapset macro", Level.WARN);
				endMapset();
				return;
			}
		} else if (line.getArgs().containsKey(TYPE_ARGUMENT)) {
			// The value cannot be null here because convertLine removed null-valued arguments. Any
			// TYPE other than FINAL, in any case, starts a new mapset.
			if (line.getArgs().get(TYPE_ARGUMENT).equalsIgnoreCase(TYPE_ARGUMENT_VALUE)) {
				if (isInAMapset()) {
					endMapset();
					return;
				} else {
					// Closing a mapset that was never opened aborts the whole parse with the
					// current line number.
					Object[] mapsetMacros = { MAPSET_MACRO_NAME, END_MAPSET_MACRO_NAME };
					log(MessageFormat.format("Mapset must be defined (using \"{0}\") before it " +
							"can be terminated (using \"{1}\")", mapsetMacros), Level.ERROR);
					Object[] arg = { MessageFormat.format("Mapset must be defined (using \"{0}\") before it " +
								"can be terminated (using \"{1}\")", mapsetMacros), getLineNumber() };
					throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
				}
			}
		}
		// Reached for every DFHMSD line that does not end a mapset.
		createMapset(line);
	}

	/**
	 * Termination of current mapset and reset relevant fields
	 */
	private void endMapset() {
		// Terminate last map
		setInAMapset(false);
		// The flag is cleared first, so the mapset counts as closed even with no current map. The
		// map is added to the result mapset before correctMap runs with its skipped-fields report.
		// Clearing the current map keeps terminate and later maps from adding it again.
		if (getCurrMap() != null) {
			GXSdfMapSet mapset = getResultMapset();
			mapset.addMap(getCurrMap());
			correctMap(getCurrMap(), getCurrMapSkippedFieldsReport());
			setResultMapset(mapset);
			// Reset current SDF map
			setCurrMap(null);
		}
	}

	/**
	 * Converts an instance of <code>GXSdfMapLine</code> with macro name
	 * <code>DFHMDI</code> to an instance of <code>GXSdfMap</code>
	 * 
	 * @param line
	 *            an instance of <code>GXSdfMapLine</code> with macro name
	 *            <code>DFHMDI</code>
	 * @throws GXSdfModelParserException
	 */
	private void convertMap(GXSdfMapLine line) throws GXSdfModelParserException {
		// Check that mapset is currently being processed
		if (getResultMapset() == null) {
			// This checks the result mapset, not the in-a-mapset flag, so a map line after a
			// closed mapset is still accepted.
			log("Mapset must be defined ('" + MAPSET_MACRO_NAME + "') before defining a map", Level.ERROR);
			Object[] arg = { "Mapset must be defined ('" + MAPSET_MACRO_NAME + "') before defining a map",
					getLineNumber() };
			throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
		}

		// The argument map is checked for null before the TYPE lookup.
		if (line.getArgs() != null && line.getArgs().containsKey(TYPE_ARGUMENT) &&
				line.getArgs().get(TYPE_ARGUMENT).equalsIgnoreCase(TYPE_ARGUMENT_VALUE)) {
			// A map TYPE=FINAL saves and clears the current map; with no current map it aborts
			// with the line number.
			if (getCurrMap() != null) {
				savePreviousMap();
				setCurrMap(null);
			} else {
				Object[] mapMacros = { MAP_MACRO_NAME, END_MAP_MACRO_NAME };
				log(MessageFormat.format("Map must be defined (using \"{0}\") before it " +
						"can be terminated (using \"{1}\")", mapMacros), Level.ERROR);
				Object[] arg = { MessageFormat.format("Map must be defined (using \"{0}\") before it " +
							"can be terminated (using \"{1}\")", mapMacros), getLineNumber() };
				throw new GXSdfModelParserException(MessageFormat.format("{0} (line #{1})\n", arg));
			}
		} else {
			// The previous map is saved before the new one replaces it as the current map.
			savePreviousMap();

			GXSdfMap currMap = GXSdfMap.getInstance();
			// The map gets the improved name via getMapName, while the raw source name is kept as
			// its original name.
			currMap.setName(getMapName(line, false));
			currMap.setOriginalName(line.getOriginalName());
			if (line.getArgs() != null) {

				for (Map.Entry<String, String> argEntry : line.getArgs().entrySet()) {
					updateMapAttribute(currMap, argEntry.getKey(), argEntry.getValue());
				}
			} else {
				log("Unable to parse arguments", Level.WARN);
			}

			setCurrMap(currMap); // Set the new map as currMap
			// Reports are created after the new map becomes current, so skipped and problematic
			// fields are recorded per map.
			createNewSkippedFieldsReport(); // New report
			createNewProblematicFieldsReport(); // New report
		}
	}

	/**
	 * Updates the map attribute with the specified name ('SIZE', 'LINE' or 'COLUMN').
	 * The parameter key is case-insensitive.
	 *
	 * @param map the map to update.
	 * @param attName the name of the map attribute that needs to be updated.
	 * @param attValue the proposed value for the attribute, taken from the parsed line.
	 * @throws com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfModelParserException
	 *         if an exception occurs while parsing the arguments of the map.
	 */
	private void updateMapAttribute(GXSdfMap map, String attName, String attValue) throws GXSdfModelParserException {

		// Argument names are compared case-insensitively.
		if (attName.equalsIgnoreCase(SIZE_ARGUMENT)) {
			// For example, SIZE=(24,80) splits into "24" and "80", giving height 24 and width 80.
			String[] vals = parseComplexArgs(attValue, ",", "(", ")");
			if (vals.length < 2) {
				Object[] arg = { SIZE_ARGUMENT };
				log(MessageFormat.format(
						"Unsupported number of values for \"{0}\" argument - was expecting two. Default values would be used.",
						arg), Level.ERROR);
				// With fewer than two values, height and width keep the values the new map was
				// created with.
				return;
			} else if (vals.length > 2) {
				Object[] args = { SIZE_ARGUMENT, vals.length };
				log(MessageFormat.format("Unnecessary values for \"{0}\" argument -  number of values was {1} " +
						"but only two were expected. Only the first two would be used.", args), Level.ERROR);
			}

			// Height is set before the width is parsed, so with SIZE=(24,X) the height 24 stays
			// set and only the error is logged.
			try {
				map.setHeight(Integer.parseInt(vals[0]));
				map.setWidth(Integer.parseInt(vals[1]));
			} catch (NumberFormatException e) {
				Object[] args = { "(" + vals[0] + ", " + vals[1] + ")", SIZE_ARGUMENT };
				log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
			}
		} else if (attName.equalsIgnoreCase(LINE_ARGUMENT)) {
			// A non-numeric LINE or COLUMN value is ignored without a log entry.
			if (GXStringUtil.isIntegerNumeric(attValue)) {
				map.setPosY(Integer.parseInt(attValue));
			}
		} else if (attName.equalsIgnoreCase(COLUMN_ARGUMENT)) {
			if (GXStringUtil.isIntegerNumeric(attValue)) {
				map.setPosX(Integer.parseInt(attValue));
			}
		} else {
			// Any other map argument, including a TYPE other than FINAL, is only warned about.
			Object[] arg = { attName };
			log(MessageFormat.format("Unsupported map argument \"{0}\"", arg), Level.WARN);
		}
	}

	/**
	 * Converts an instance of <code>GXSdfMapLine</code> with macro name
	 * <code>DFHMDF</code> to a <code>GXSdfSimpleField</code> (and a
	 * <code>GXSdfLoopField</code> when 'OCCURS' is given) in the current map.
	 *
	 * @param parsedLine an instance of <code>GXSdfMapLine</code> with macro name
	 *            <code>DFHMDF</code>
	 * @throws GXSdfModelParserException
	 */
	private void convertField(GXSdfMapLine parsedLine) throws GXSdfModelParserException {

		// The field must sit inside a map, so this check runs before anything else.
		checkInAMap();

		// Loop fields
		GXSdfLoopField loopField = null;
		if (parsedLine.getArgs() == null) {
			log("Unable to parse arguments, no field object would be created", Level.ERROR);
			// The skipped-fields report gets an entry such as "NAME (line #N)", but only for named
			// fields.
			if (parsedLine.getName() != null) {
				Object[] args = { parsedLine.getName(), getLineNumber() };
				addToCurrMapSkippedFieldsReport(MessageFormat.format("{0} (line #{1})\n", args));
			}
			return;
		}

		if (parsedLine.getArgs().containsKey(OCCURS_ARGUMENT)) {
			loopField = new GXSdfLoopField();
			try {
				// OCCURS=3 gives a loop field with 3 horizontal clones; a non-numeric count is
				// logged, but the loop field is still added with its default count.
				loopField.setHorizontalClonesNum(Integer.parseInt(parsedLine.getArgs().get(OCCURS_ARGUMENT)));
			} catch (NumberFormatException e) {
				Object[] args = { parsedLine.getArgs().get(OCCURS_ARGUMENT), OCCURS_ARGUMENT };
				log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
			}
		}

		// Simple Field
		GXSdfSimpleField field = new GXSdfSimpleField();

		//set model name
		if (parsedLine.getName() != null) {
			field.setName(parsedLine.getName());
		}

		// The duplicate check runs before any attribute is applied, and the whole line is dropped,
		// including any loop field.
		if (isFieldNameAlreadyUsed(field.getName(), getCurrMap())) {
			log(MessageFormat.format("Duplicate field name \"{0}\", only one would be added.\n", field.getName()), Level.WARN);
			return;
		}

		//Handle Macro Arguments
		for (Map.Entry<String, String> argEntry : parsedLine.getArgs().entrySet()) {
			// Values are never null here because convertLine removed null-valued arguments.
			updateFieldAttribute(field, argEntry.getKey().trim(), argEntry.getValue().trim());
		}

		// Add the new field/form to the map
		GXSdfMap currMap = getCurrMap();
		// The loop field is added to the map before the simple field.
		if (loopField != null) {
			currMap.addLoopField(loopField);
		}
		currMap.addField(field);
		setCurrMap(currMap);
	}

	/**
	 * Applies one argument to the field, comparing names case-insensitively; unknown names are
	 * ignored without a log entry. Most bad values are logged and the field name is added to the
	 * current map's problematic-fields report.
	 */
	private void updateFieldAttribute(GXSdfSimpleField field, String attName, String attValue) {
		if (GXStringUtil.isStringEmpty(attName)) {
			return;
		}
		if (attName.equalsIgnoreCase(LENGTH_ARGUMENT)) {
			try {
				// Both LENGTH=(10) and LENGTH=10 give length 10.
				field.setLength(Integer.parseInt(removeParenthesis(attValue)));
			} catch (NumberFormatException e) {
				Object[] args = { attValue, LENGTH_ARGUMENT };
				log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
				addToCurrMapProblematicFieldsReport(field.getName());
			}
		} else if (attName.equalsIgnoreCase(COLOR_ARGUMENT)) {
			attValue = removeParenthesis(attValue);
			// Colors are renamed as they are mapped: PINK becomes LIGHT_PURPLE, TURQUOISE becomes
			// AQUA, and both NEUTRAL and DEFAULT become WHITE.
			if (attValue.equalsIgnoreCase(BLUE_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.BLUE);
					return;
				} else if (attValue.equalsIgnoreCase(RED_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.RED);
					return;
				} else if (attValue.equalsIgnoreCase(PINK_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.LIGHT_PURPLE);
					return;
				} else if (attValue.equalsIgnoreCase(GREEN_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.GREEN);
					return;
				} else if (attValue.equalsIgnoreCase(TURQUOISE_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.AQUA);
					return;
				} else if (attValue.equalsIgnoreCase(YELLOW_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.YELLOW);
					return;
				} else if (attValue.equalsIgnoreCase(NEUTRAL_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.WHITE);
					return;
				} else if (attValue.equalsIgnoreCase(DEFAULT_COLOR_VALUE)) {
					field.setForegroundcolor(GXSdfSimpleField.Color.WHITE);
					return;
				} else {
					Object[] args = { attValue, COLOR_ARGUMENT };
					log(MessageFormat.format("Unsupported value {0} for argument {1}", args),
							Level.ERROR);
					addToCurrMapProblematicFieldsReport(field.getName());
				}
			}
		if (attName.equalsIgnoreCase(HILIGHT_ARGUMENT)) {
			attValue = removeParenthesis(attValue);
			// Each value sets only its own flag and leaves the other highlight flags unchanged.
			if (attValue.equalsIgnoreCase(BLINK_HILIGHT_VALUE)) {
					field.setHilightBlink(true);
					return;
				} else if (attValue.equalsIgnoreCase(REVERSE_HILIGHT_VALUE)) {
					field.setHilightReverse(true);
					return;
				} else if (attValue.equalsIgnoreCase(UNDERLINE_HILIGHT_VALUE)) {
					field.setHilightUnderline(true);
					return;
				} else {
					Object[] args = { attValue, HILIGHT_ARGUMENT };
					log(MessageFormat.format("Unsupported value {0} for argument {1}", args),
							Level.ERROR);
					addToCurrMapProblematicFieldsReport(field.getName());
				}
			}
		if (attName.equalsIgnoreCase(INITIAL_ARGUMENT)) {
			attValue = attValue.trim();
			// INITIAL='NAME:' gives text NAME:; an unquoted value is rejected and the text is
			// unchanged. XINIT also writes the text, so whichever argument is handled later wins.
			if ((attValue.startsWith("'") && attValue.endsWith("'"))) {
				attValue = attValue.substring(1, attValue.length() - 1);

				field.setText(attValue);
			} else {
				Object[] args = { attValue, INITIAL_ARGUMENT };
				log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
				addToCurrMapProblematicFieldsReport(field.getName());
			}
		}
		if (attName.equalsIgnoreCase(POS_ARGUMENT)) {
			attValue = attValue.trim();
			String[] vals;
			// POS=(3,10) gives posY 3 and posX 11: only the column gets the +1. A single
			// parenthesized value such as (165) is unwrapped and handled as a linear offset below.
			if (attValue.startsWith("(")) {
				try {
					vals = parseComplexArgs(attValue, ",", "(", ")");
				} catch (GXSdfModelParserException e) {
					Object[] args = { attValue, POS_ARGUMENT };
					log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
					addToCurrMapProblematicFieldsReport(field.getName());
					return;
				}

				if (vals.length == 2) {
					try {
						field.setPosY(Integer.parseInt(vals[0]));
						field.setPosX(Integer.parseInt(vals[1]) + 1);
					} catch (NumberFormatException e) {
						Object[] args = { "(" + vals[0] + ", " + vals[1] + ")", POS_ARGUMENT };
						log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
						addToCurrMapProblematicFieldsReport(field.getName());
					}
					return;
				} else if (vals.length == 1) {
					attValue = vals[0];
				} else {
					Object[] args = { POS_ARGUMENT, attValue };
					log(MessageFormat
							.format("Unsupported number of values for \"{0}\" argument - was expecting two. Default values would be used.",
									args), Level.ERROR);
					addToCurrMapProblematicFieldsReport(field.getName());
					return;
				}

			}

			if (GXStringUtil.isIntegerNumeric(attValue)) {
				int val = Integer.parseInt(attValue);
				// The offset is zero-based and the result one-based; for a width of 80, POS=165
				// gives posY 1+165/80=3 and posX 1+165-160=6.
				field.setPosY(1 + val / DEFAULT_3270_COLUMNS_NUM);
				field.setPosX(1 + val - (DEFAULT_3270_COLUMNS_NUM * (field.getPosY() - 1)));
			} else {
				Object[] args = { attValue, POS_ARGUMENT };
				log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
				addToCurrMapProblematicFieldsReport(field.getName());
			}
		}
		if (attName.equalsIgnoreCase(ATTR_ARGUMENT)) {
			String[] vals;
			// An unparenthesized value is treated as a one-element list; it is warned about but
			// still applied.
			if (attValue.startsWith("(")) {
				try {
					vals = parseComplexArgs(attValue, ",", "(", ")");
				} catch (GXSdfModelParserException e) {
					Object[] args = { attValue, ATTR_ARGUMENT };
					log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.ERROR);
					addToCurrMapProblematicFieldsReport(field.getName());
					return;
				}
			} else {
				vals = new String[1];
				vals[0] = attValue;
				log("Single value was detected for argument '" + ATTR_ARGUMENT + "'", Level.WARN);
			}

			boolean isProt = false;
			boolean isNum = false;
			boolean isAskip = false;
			// isUnprot starts true, so a list without PROT or ASKIP, such as (NUM), makes the
			// field unprotected and numeric.
			boolean isUnprot = true;
			for (int i = 0; i < vals.length; i++) {
				boolean unidentifiedVal = true; // This is set to true for each iteration for detecting unidentified values
				vals[i] = vals[i].trim();
				if (vals[i].equalsIgnoreCase(PROT_ATTR_VALUE)) {
					isProt = true;
					isUnprot = false;
					unidentifiedVal = false;
				}
				if (vals[i].equalsIgnoreCase(UNPROT_ATTR_VALUE)) {
					isUnprot = true;
					unidentifiedVal = false;
				}
				if (vals[i].equalsIgnoreCase(ASKIP_ATTR_VALUE)) {
					isAskip = true;
					isUnprot = false;
					unidentifiedVal = false;
				}
				if (vals[i].equalsIgnoreCase(NUM_ATTR_VALUE)) {
					isNum = true;
					unidentifiedVal = false;
				}
				// Brightness is overwritten by each value, so (BRT,DRK) ends as DRK.
				if (vals[i].equalsIgnoreCase(BRT_ATTR_VALUE)) {
					field.setBright(GXSdfSimpleField.Brightness.BRT);
					unidentifiedVal = false;
				}
				if (vals[i].equalsIgnoreCase(NORM_ATTR_VALUE)) {
					field.setBright(GXSdfSimpleField.Brightness.NORM);
					unidentifiedVal = false;
				}
				if (vals[i].equalsIgnoreCase(DRK_ATTR_VALUE)) {
					field.setBright(GXSdfSimpleField.Brightness.DRK);
					unidentifiedVal = false;
				}
				// IC is accepted but does not change the field.
				if (vals[i].equalsIgnoreCase(IC_ATTR_VALUE)) {
					unidentifiedVal = false;
				}
				// Unknown ATTRB values are only warned about; they are not added to the
				// problematic-fields report.
				if (unidentifiedVal) {
					Object[] args = { vals[i], ATTR_ARGUMENT };
					log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.WARN);
				}
			}
			// The unprotected check runs second and so overrides. With (PROT,UNPROT) the field
			// ends UNPROTECTED, while (UNPROT,PROT) ends PROTECTED because PROT clears isUnprot
			// afterwards. NUM applies only to unprotected fields, so (ASKIP,NUM) is protected with
			// its data type unchanged.
			if (isProt || isAskip) {
				field.setAttribute(GXAbstractFieldMapping.GXProtection.PROTECTED);
			}
			if (isUnprot) {
				if (isNum) {
					field.setDataType(GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC);
				}
				field.setAttribute(GXAbstractFieldMapping.GXProtection.UNPROTECTED);
			}
		}

		if (attName.equalsIgnoreCase(XINIT_ARGUMENT)) {
			attValue = attValue.trim();
			// The quoted value is read as hex, so XINIT='0A41' gives the bytes 0x20 and 0x41. An
			// unquoted value is only warned about and not reported as problematic.
			if ((attValue.startsWith("'") && attValue.endsWith("'"))) {
				attValue = attValue.substring(1, attValue.length() - 1);

				field.setText(hexToString(attValue));
			} else {
				Object[] args = { attValue, XINIT_ARGUMENT };
				log(MessageFormat.format("Unsupported value {0} for argument {1}", args), Level.WARN);
			}
		}
	}

	private String hexToString(String hexaString) {
		// Integer division sizes the array, so for example five digits give two bytes.
		byte[] bytes = new byte[hexaString.length() / 2];
		for (int i = 0; i + 1 < hexaString.length(); i += 2) {
			// Two hex digits per byte; an odd-length string leaves a single trailing digit, which
			// is ignored.
			bytes[i / 2] = (byte) Integer.parseInt(hexaString.substring(i, i + 2), 16);
			// bytes below 0x40 are replaced by a blank
			if ((bytes[i / 2] & 0xFF) < 0x40) {
				bytes[i / 2] = 0x20;
			}
		}
		// new String(byte[]) decodes the bytes with the platform default charset.
		return new String(bytes);
	}

	private String removeParenthesis(String value) {
		value = value.trim();
		// Only one enclosing pair is removed, so "((5))" becomes "(5)", and an unbalanced "(5" is
		// returned unchanged.
		if (value.startsWith("(") && value.endsWith(")")) {
			value = value.substring(1, value.length() - 1);
		}
		return value;
	}

	/**
	 * get parser name
	 *
	 * @return parser name
	 */
	@Override
	protected String getParserName() {
		return PARSER_NAME;
	}

}
