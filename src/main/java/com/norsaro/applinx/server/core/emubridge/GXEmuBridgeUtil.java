/*
 * Builds emulation host configurations for display and printer sessions from a GXConfigFactory,
 * and converts between 1-based linear screen positions and row/column positions. newDisplayConfig
 * and newPrinterConfig each create a config object and run the shared fillHostConfigFromOldConfig
 * copy. They then add or override type-specific settings, so the later setters win. The screen
 * helpers turn a GXScreen and its GXIHostScreen buffers into a Screen_Element, with the text
 * decoded for the configured language. The synchronized converters all lock the same
 * GXEmuBridgeUtil class monitor.
 */
package com.norsaro.applinx.server.core.emubridge;

import com.norsaro.applinx.common.designtime.model.GXISupportSsh;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXBS2000HostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXNatuxHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXUnisysHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.applinx.common.message.session.response_element.ScreenGroup_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.security.GXKeyStoreManager;
import com.norsaro.applinx.server.core.config.GXConfigFactory;
import com.norsaro.applinx.server.screen.GXScreen;
import com.norsaro.core_tech.config.GXVTHostKeyMappingBuilder;
import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.display.GXIHostScreen;
import com.norsaro.emulation.display.protocols.tnvt.GXIVTDisplayHostConfig;
import com.norsaro.emulation.display.protocols.tnvt.GXVTDisplayHostConfig;
import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.emulation.printer.GXPrinterHostConfig;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.io.File;
import java.util.List;

/**
 * Holds only static helpers and no fields.
 */
public class GXEmuBridgeUtil {

	/**
	 * Returns false when the host is third-party or its host type is 5, and true in every other
	 * case.
	 */
	public static boolean isNewAdapter(int hostType, boolean is3rdParty)
	{
		if(is3rdParty) return false;
		if(hostType == 5) return false;
		return true;
	}

	/**
	 * Delegates to GXHostUtils with the same device type string.
	 */
	public static boolean isHostCharacterMode(String deviceType)
	{
		return GXHostUtils.isHostCharacterMode(deviceType);
	}


	/**
	 * Picks the config class from the runtime type of the host configuration. A VT configuration
	 * gets a GXVTDisplayHostConfig with key mappings; any other gets a GXDisplayHostConfig, and
	 * BS2000 adds its own fields.
	 */
	public static GXIDisplayHostConfig newDisplayConfig(GXConfigFactory configFactory)
	{
		// The device type is read as a string before branching so the VT branch can replace it;
		// the check below upper-cases it, so "ansi" matches too.
		String deviceType = configFactory.getHostConfig().getHostConfiguration().getDeviceType().toString();

		if (configFactory.getHostConfig().getHostConfiguration() instanceof GXVTHostConfiguration)
		{
			GXVTDisplayHostConfig hostConfig = new GXVTDisplayHostConfig();

			fillVTHostConfigFromOldConfig(configFactory, hostConfig);
			// Cleared first so the real device type stays empty unless the substitution applies;
			// for example IBM-3151 ends with real type IBM-3151 and device type VT220-7.
			hostConfig.setRealDeviceType("");
			// ANSI and IBM-3151 terminals are driven as VT220-7, keeping the real type aside
			if (deviceType.toUpperCase().equals("ANSI") || deviceType.toUpperCase().equals("IBM-3151"))
			{
				hostConfig.setRealDeviceType(deviceType);
				deviceType = "VT220-7";
			}
			hostConfig.setDeviceType(deviceType);
			return hostConfig;
		}

		GXDisplayHostConfig hostConfig = new GXDisplayHostConfig();

		// Shared settings come first; the device type is set separately because the shared fill
		// does not set it.
		fillHostConfigFromOldConfig(configFactory, hostConfig);
		hostConfig.setDeviceType(deviceType);

		if (configFactory.getHostConfig().getHostConfiguration() instanceof GXBS2000HostConfiguration)
		{
			// For BS2000 hosts the status line flag is copied, and the application name becomes
			// the service name.
			boolean allowStatusLine = ((GXBS2000HostConfiguration) configFactory.getHostConfig().getHostConfiguration()).isStatusLine();
			hostConfig.setServiceName(((GXBS2000HostConfiguration) configFactory.getHostConfig().getHostConfiguration()).getApplication());

			hostConfig.setAllowStatusLine(allowStatusLine);
		}

		return hostConfig;
	}

	/**
	 * Shared settings are filled first, then printer-specific values are added, some of which
	 * replace what the shared fill wrote.
	 */
	public static GXIPrinterConfig newPrinterConfig(GXConfigFactory configFactory)
	{
		GXPrinterHostConfig hostConfig = new GXPrinterHostConfig();

		fillHostConfigFromOldConfig(configFactory, hostConfig);
		hostConfig.setAssociateDeviceName(configFactory.getDynamicConfig().getAssociateDeviceName());
		// Replaces the replay delay that the shared fill took from the dynamic config with the
		// printer replay delay code, so this call must stay after the fill.
		hostConfig.setReplayDelay(configFactory.getApplConfig().getPrinterConfig().getReplayConfig().getDelay().getCode());

		String protocol = configFactory.getHostConfig().getHostConfiguration().getProtocol().toString();
		String deviceType = configFactory.getHostConfig().getHostConfiguration().getDeviceType().toString();

		// The host type number derived from protocol and device type drives both the printer
		// device type and the printer protocol below.
		int hostType = GXHostUtils.getHostType(protocol, deviceType);

		hostConfig.setDeviceType(GXHostUtils.decideDeviceTypePrinter(hostType, configFactory.getApplConfig().getLanguageConfig().getType()));
		// Overwrites the protocol string set by the shared fill; host types other than 0 and 1 end
		// with an empty protocol.
		hostConfig.setProtocol(decidePrinterProtocol(hostType));

		hostConfig.setMessageLibrary(configFactory.getDynamicConfig().getMessageLibrary());
		hostConfig.setMessageQueue(configFactory.getDynamicConfig().getMessageQueue());

		hostConfig.setTransparentASCII(configFactory.getDynamicConfig().isTransparentBlockDataASCII());
		hostConfig.setIgnoreTransparentBlocks(configFactory.getDynamicConfig().isIgnoreTransparentBlocks());
		hostConfig.setIgnoreFFWithinTransparent(configFactory.getDynamicConfig().isIgnoreFFinTransparentBlock());
		hostConfig.setIgnoreVCS(configFactory.getDynamicConfig().isIgnoreVerticalChannelSelect());
		// Escape translation and its translation value are set only when the dynamic config asks
		// for them; otherwise the config keeps its own default.
		if (configFactory.getDynamicConfig().isTranslateESC())
		{
			hostConfig.setTranslateEscape(true);
			hostConfig.setEscapeTranslation(configFactory.getDynamicConfig().getEscapeTranslation());
		}
		hostConfig.setResponseDelay(configFactory.getApplConfig().getPrinterConfig().getResponseDelayAmount());
		hostConfig.setTransparentStartTrigger(configFactory.getDynamicConfig().getTransparentStartTrigger());
		hostConfig.setTransparentEndTrigger(configFactory.getDynamicConfig().getTransparentEndTrigger());
		hostConfig.setBypassGDI(configFactory.getDynamicConfig().isBypassGDI());
		hostConfig.setHostPrintTransform(configFactory.getDynamicConfig().isHostPrintTranform());
		hostConfig.setDoNotPrintSISOAsSpace(configFactory.getDynamicConfig().isDoNotPrintSISOAsSpace());
		hostConfig.setPrinterModel(configFactory.getDynamicConfig().getPrinterModel());
		hostConfig.setDrawer1(configFactory.getDynamicConfig().getDrawer1());
		hostConfig.setDrawer2(configFactory.getDynamicConfig().getDrawer2());
		hostConfig.setEnvelopeHopper(configFactory.getDynamicConfig().getEnvelopeHopper());
		hostConfig.setCustomizedObject(configFactory.getDynamicConfig().getCustomizedObject());
		hostConfig.setCustomizedLibrary(configFactory.getDynamicConfig().getCustomizedLibrary());

		return hostConfig;
	}

	/**
	 * Maps host type 0 to TN3270E and 1 to TN5250E; any other value returns an empty string rather
	 * than failing.
	 */
	private static String decidePrinterProtocol(int hostType)
	{
		switch (hostType)
		{
		case 0:
			return "TN3270E";
		case 1:
			return "TN5250E";
		default:
			return "";
		}
	}

	/**
	 * Copies the settings that display and printer sessions share from the factory's host, dynamic
	 * and application configs into newConfig; callers add type-specific values afterwards.
	 */
	protected static void fillHostConfigFromOldConfig(GXConfigFactory oldConfig, GXIHostConfig newConfig)
	{
		newConfig.setAutoReconnect(oldConfig.getHostConfig().getHostConfiguration().isAutoReconnect());
		newConfig.setCodePage(oldConfig.getHostConfig().getHostConfiguration().getCodePage().getCode());
		newConfig.setConnectTimeout(oldConfig.getHostConfig().getHostConfiguration().getConnectionTimeout());
		newConfig.setDeviceName(oldConfig.getDynamicConfig().getDeviceName());
		newConfig.setHostUsername(oldConfig.getDynamicConfig().getHostUsername());
		newConfig.setHostPassword(oldConfig.getDynamicConfig().getHostPassword());
		newConfig.setHostNewPassword(oldConfig.getDynamicConfig().getHostNewPassword());
		newConfig.setHostAddress(oldConfig.getDynamicConfig().getHostAddress());
		// The port is held as a string in the dynamic config and converted with
		// GXStringUtil.toInt.
		newConfig.setHostPort(GXStringUtil.toInt(oldConfig.getDynamicConfig().getHostPort()));
		newConfig.setIsReplayEnabled(oldConfig.getDynamicConfig().isReplayMode());
		newConfig.setLanguage(oldConfig.getApplConfig().getLanguageConfig().getType());
		newConfig.setProtocol(oldConfig.getHostConfig().getHostConfiguration().getProtocol().toString());
		newConfig.setReplayDelay(oldConfig.getDynamicConfig().getReplayDelay());
		String screenModel = oldConfig.getHostConfig().getHostConfiguration().getModel().getNumberValue();
		// A model value that GXStringUtil does not accept as non-negative is replaced by "0", so
		// parseInt below does not throw.
		if (!GXStringUtil.isNonNegative(screenModel)) screenModel = "0";

		int model = Integer.parseInt(screenModel);

		// The parsed model is also reused below to work out Natux screen columns and rows.
		newConfig.setScreenModel(model);
		newConfig.setUpperCaseInput(oldConfig.getHostConfig().getHostConfiguration().isInputToUppercase());
		newConfig.setHllapiName(oldConfig.getDynamicConfig().getHllapiName());

		// a bare replay file name is looked up in the application's records folder
		String replayFileName = oldConfig.resolveReplayFileName();
		// The records folder is prepended only in replay mode, and only when the name contains
		// neither the platform separator nor '/'. For example, session1 becomes
		// <appHome>/records/session1, while dir/session1 is passed unchanged.
		if (oldConfig.getDynamicConfig().isReplayMode() && replayFileName.indexOf(File.separator) == -1 && replayFileName.indexOf('/') == -1)
		{
			String replayFile = oldConfig.getAppHomeDir() + File.separator + "records" + File.separator + replayFileName;
			newConfig.setReplayFile(replayFile);
		}
		else
			newConfig.setReplayFile(replayFileName);

		newConfig.setPrintingEnabled(oldConfig.getApplConfig().getPrinterConfig().isEnablePrinter());
		newConfig.setSSLConnectionToHost(oldConfig.getHostConfig().getHostConfiguration().isUseSSLConnection());
		// Keystore settings are fixed GXKeyStoreManager constants with the JCEKS type, not values
		// read from the factory.
		newConfig.setKeyStorePassword(GXKeyStoreManager.KEYSTORE_PASSWORD);
		newConfig.setKeyPassword(GXKeyStoreManager.KEY_PASSWORD);
		newConfig.setKeyStoreFileName(GXKeyStoreManager.KEYSTORE_PATH);
		newConfig.setKeyStoreType("JCEKS");

		newConfig.setScreenRTL(oldConfig.getApplConfig().getLanguageConfig().getLanguageDir().isScreenDirectionRTL());
		newConfig.setTypeRTL(oldConfig.getApplConfig().getLanguageConfig().getLanguageDir().isTypingDirectionRTL());
		newConfig.setTabRTL(oldConfig.getApplConfig().getLanguageConfig().getLanguageDir().isTabDirectionRTL());

		// These host-specific branches are exclusive and chosen by the runtime class; hosts that
		// match none of them get only the common settings.
		if (oldConfig.getHostConfig().getHostConfiguration() instanceof GXNatuxHostConfiguration)
		{
			GXNatuxHostConfiguration hostConfiguration = (GXNatuxHostConfiguration) oldConfig.getHostConfig().getHostConfiguration();

			newConfig.setRemoveWindowFrame(hostConfiguration.isRemoveWindowFrame());
			newConfig.setOffsetNeeded(hostConfiguration.isConformToMainframe());
			newConfig.setServiceName(hostConfiguration.getApplicationScript());
			newConfig.setParameters(hostConfiguration.getParameterFile());

			// GXHostUtils resolves the width and height from the screen model together with the
			// configured Natux columns and rows.
			int columns = GXHostUtils.getScreenColumns(model, hostConfiguration.getColumns());
			int rows = GXHostUtils.getScreenRows(model, hostConfiguration.getRows());

			newConfig.setScreenWidth(columns);
			newConfig.setScreenHeight(rows);
		}
		else if (oldConfig.getHostConfig().getHostConfiguration() instanceof GXUnisysHostConfiguration)
		{
			GXUnisysHostConfiguration hostConfiguration = (GXUnisysHostConfiguration) oldConfig.getHostConfig().getHostConfiguration();
			newConfig.setSendAllFields(hostConfiguration.isSendAllData());
		}
		else if (oldConfig.getHostConfig().getHostConfiguration() instanceof GXVTHostConfiguration)
		{
			GXVTHostConfiguration hostConfiguration = (GXVTHostConfiguration) oldConfig.getHostConfig().getHostConfiguration();
			newConfig.setAutoWrap(hostConfiguration.isAutoWrap());
		}
		// SSH is checked apart from the branches above, so any host configuration implementing
		// GXISupportSsh gets its flag copied.
		if (oldConfig.getHostConfig().getHostConfiguration() instanceof GXISupportSsh)
			newConfig.setIsUseSsh(((GXISupportSsh) oldConfig.getHostConfig().getHostConfiguration()).isUseSSH());

		newConfig.setUser(oldConfig.getDynamicConfig().getUser());
		newConfig.setSubPassword(oldConfig.getDynamicConfig().getSubPassword());
		newConfig.setCurrentLibrary(oldConfig.getDynamicConfig().getCurrentLibrary());
		newConfig.setInitialMenu(oldConfig.getDynamicConfig().getInitialMenu());
		newConfig.setProgramToCall(oldConfig.getDynamicConfig().getProgramToCall());

		newConfig.setKerberosServicesTicket(oldConfig.getDynamicConfig().getKerberosServicesTicket());
		newConfig.setKerberosEncoding(oldConfig.getDynamicConfig().getKerberosEncoding());
	}

	/**
	 * Runs the shared fill, then adds the keyboard mappings as two parallel arrays: the host key
	 * name at index i, and its hex code decoded to bytes at the same index.
	 */
	private static void fillVTHostConfigFromOldConfig(GXConfigFactory oldConfig, GXIVTDisplayHostConfig newConfig)
	{
		fillHostConfigFromOldConfig(oldConfig, newConfig);

		List<GXKeyboardMapping> configurationKeys = GXVTHostKeyMappingBuilder.getAllKeyboardHexaHostKeyMappings(oldConfig.getApplConfig().getKeyboardMappings().getKeyboardMappingsList());

		// When the builder returns null, no mapping arrays are set at all; an empty list sets two
		// empty arrays.
		if (configurationKeys != null)
		{
			String[] keys = new String[configurationKeys.size()];
			byte[][] keysData = new byte[configurationKeys.size()][];
			for (int i = 0; i < configurationKeys.size(); i++)
			{
				GXKeyboardMapping keyConfiguration = configurationKeys.get(i);
				keys[i] = keyConfiguration.getHostKey();
				keysData[i] = GXStringUtil.decodeBinary(keyConfiguration.getHexaCode());
			}

			newConfig.setKeysMappingsNames(keys);
			newConfig.setKeysMappingsValues(keysData);
		}

	}

	/**
	 * Positions are 1-based over the whole buffer, from 1 to columns times rows. pos - 1 gives the
	 * zero-based index passed to GXPositionConverter, and any value out of range returns 0.
	 */
	public static synchronized int convertPosToRow(GXIHostScreen screen, int pos)
	{
		int screenSize = screen.getColumnCount() * screen.getRowCount();
		if ((pos >= 1) && (pos <= screenSize)) return GXPositionConverter.calculateRow(pos - 1, screen.getColumnCount());
		return 0;
	}

	/**
	 * Uses the same range rule as convertPosToRow: on an 80-column, 24-row screen, pos 1921 is
	 * past 1920 and returns 0.
	 */
	public static synchronized int convertPosToCol(GXIHostScreen screen, int pos)
	{
		int screenSize = screen.getColumnCount() * screen.getRowCount();
		if ((pos >= 1) && (pos <= screenSize)) return GXPositionConverter.calculateColumn(pos - 1, screen.getColumnCount());
		return 0;
	}

	/**
	 * Relative positions use the screen width and, when both window corners exist, the window
	 * height (rows 5 to 12 give 8); otherwise the host row count is used.
	 */
	public static GXPosition convertToNewPosition(GXScreen screen, int pos, boolean isRelative)
	{
		int width = isRelative ? screen.getWidth() : screen.getHostScreen().getColumnCount();
		int height = isRelative && screen.getWindowLowerRight() != null && screen.getWindowUpperLeft() != null ? screen.getWindowLowerRight().getRow() - screen.getWindowUpperLeft().getRow() + 1
				: screen.getHostScreen().getRowCount();
		return convertToNewPosition(width, height, pos);
	}

	/**
	 * Applies the same rule to a GXRuntimeScreen: when a window exists, the height is bottom minus
	 * top plus one.
	 */
	public static GXPosition convertToNewPosition(GXRuntimeScreen screen, int pos, boolean isRelative)
	{
		int width = isRelative ? screen.getSize().getWidth() : screen.getHostScreen().getSize().getWidth();
		int height = isRelative && screen.hasWindow() ? screen.getWindowBound().getBottom() - screen.getWindowBound().getTop() + 1 : screen.getHostScreen().getSize().getHeight();
		return convertToNewPosition(width, height, pos);
	}

	/**
	 * Uses the window's column and row counts when windowBounds is given, otherwise the full
	 * screen size.
	 */
	public static GXPosition convertToNewPosition(GXSize screenSize, GXScreenRectangle windowBounds, int positionInBuffer, boolean isRelative)
	{
		if (windowBounds == null) return convertToNewPosition(screenSize.getWidth(), screenSize.getHeight(), positionInBuffer);
		return convertToNewPosition(windowBounds.getColumnCount(), windowBounds.getRowCount(), positionInBuffer);
	}

	/**
	 * Out-of-range positions, including 0 and negatives, give GXPosition(0, 0) instead of an
	 * error; with 80 columns and 24 rows, both pos 0 and pos 1921 give (0, 0).
	 */
	public static GXPosition convertToNewPosition(int columns, int rows, int pos)
	{
		int screenSize = columns * rows;
		int row = 0;
		int col = 0;

		if ((pos >= 1) && (pos <= screenSize))
		{
			row = GXPositionConverter.calculateRow(pos - 1, columns);
			col = GXPositionConverter.calculateColumn(pos - 1, columns);
		}

		return new GXPosition(row, col);
	}

	/**
	 * Reverses convertToNewPosition by adding one to the zero-based buffer index; a null position
	 * gives -1, unlike the 0 the other converters return.
	 */
	public static int convertNewPositionToOld(GXPosition position, int screenWidth)
	{
		return position == null ? -1 : GXPositionConverter.calculatePositionInBuffer(position, screenWidth) + 1;
	}

	/**
	 * Row and column must each lie within 1 and the screen's row or column count; otherwise 0 is
	 * returned, which is never a valid 1-based position.
	 */
	public static synchronized int convertRowColToPos(GXIHostScreen screen, int row, int col)
	{
		if ((row >= 1) && (row <= screen.getRowCount())) if (col >= 1 && col <= screen.getColumnCount()) return GXPositionConverter.calculatePositionInBuffer(row, col, screen.getColumnCount()) + 1;
		return 0;
	}

	public static Screen_Element createOldScreenElementFromNewScreen(GXScreen screen, GXApplicationConfiguration conf)
	{
		Screen_Element reply = new Screen_Element();
		fillOldScreenElementFromNewScreen(reply, screen, conf);
		return reply;
	}

	/**
	 * Returns null for a null screen. Otherwise at most columns times rows entries are decoded, so
	 * a 24x80 screen with a 2000-entry buffer yields text from the first 1920.
	 */
	public static String getScreenDataFromBuffer(GXIHostScreen screen, int language)
	{
		String reply = null;

		if (screen != null)
		{
			int screenSize = screen.getColumnCount() * screen.getRowCount();
			int screenDataLenToSend = Math.min(screen.getScreenBuffer().length, screenSize);
			reply = GXLanguages.getString(screen.getScreenBuffer(), screen.getEAB(), 0, screenDataLenToSend, language);
		}
		return reply;
	}

	/**
	 * Copies the screen's name, groups, size, cursor, EAB, color and attribute buffers, decoded
	 * text, sequence number, window corners and direction flags into the element.
	 */
	public static void fillOldScreenElementFromNewScreen(Screen_Element old, GXScreen screen, GXApplicationConfiguration conf)
	{
		old.setId(screen.getName());

		String[] groups = screen.getScreenGroupNames();

		// A null group array adds no groups; otherwise each name becomes its own
		// ScreenGroup_Element, in array order.
		if (groups != null)
		{
			for (int i = 0; i < groups.length; i++)
			{
				ScreenGroup_Element group = new ScreenGroup_Element();
				group.setName(groups[i]);
				old.addScreenGroup(group);
			}
		}

		old.setColumns(screen.getHostScreen().getColumnCount());
		old.setRows(screen.getHostScreen().getRowCount());

		int pos = screen.getHostScreen().getCursorPosition();

		old.setCursorPos(pos);

		old.setBuffersEabBinaryData(screen.getHostScreen().getEAB());
		old.setBuffersEabColorBinaryData(screen.getHostScreen().getEabColor());
		old.setBuffersScreenAttrBinaryData(screen.getHostScreen().getFieldAttrBuffer());

		String screenData = getScreenDataFromBuffer(screen.getHostScreen(), conf.getLanguageConfig().getType());
		old.setBuffersScreenDataTextData(screenData);

		old.setSeqNumber(screen.getHostScreen().getSequentialObject().getNumber());

		// Window corners map column to X and row to Y; the frame counts as included when the
		// screen does not remove it.
		if (screen.isWindow())
		{
			GXPosition leftUpper = screen.getWindowUpperLeft();
			GXPosition rightBottom = screen.getWindowLowerRight();

			old.setHostWindowX1(leftUpper.getColumn());
			old.setHostWindowY1(leftUpper.getRow());
			old.setHostWindowX2(rightBottom.getColumn());
			old.setHostWindowY2(rightBottom.getRow());
			old.setHostWindowIncludeFrame(!screen.isRemoveFrame());
		}

		// Only RTL values are written; for left-to-right, the element's direction fields keep
		// their own defaults.
		if (screen.isDirectionRTL()) old.setScreenDir("RTL");

		if (conf.getLanguageConfig().getLanguageDir().isTypingDirectionRTL()) old.setTypingDir("RTL");

		if (conf.getLanguageConfig().getLanguageDir().isTabDirectionRTL()) old.setTabDir("RTL");

		// The null check keeps screens without a definition from failing; definition id -4 sets
		// the Natural data transfer session type to -1.
		if (screen.getDefinition() != null && screen.getDefinition().getId() == -4)
		{
			old.setNaturalDataTransferSessionType(-1);
		}
	}

	/**
	 * Returns a new array of len zero chars; a negative len throws NegativeArraySizeException.
	 */
	protected static char[] initScreenBuffer(int len)
	{
		char[] screenBuffer = new char[len];
		return screenBuffer;
	}
}
