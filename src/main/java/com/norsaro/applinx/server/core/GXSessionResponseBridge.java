/*
 * Routes each value written into a session response to one of two shapes. If the message's
 * response data is a Root_Element (the old form), the value is set on that element; otherwise most
 * setters replace the response data with one dedicated object, or with the runtime screen or table
 * itself. Callers pick the old form by calling createOldResponse first; without it, isOldResponse
 * is false and the new branch runs. In the new form, several setters cast the current response
 * data to a specific type, so the call that creates it must come first: setPathOutput before
 * setPathLog, a create...Response method before the transfer-progress setters, and
 * setSessionScreen with a GXNaturalDataTransferScreen before the transfer-screen setters. Some
 * old-only methods silently do nothing in the new form, while others throw
 * UnsupportedOperationException.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXAbstractNaturalDataTransferResponse;
import com.norsaro.applinx.baseobject.GXCreateSessionResponse;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferDownloadResponse;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferUploadResponse;
import com.norsaro.applinx.baseobject.GXPathResponse;
import com.norsaro.applinx.baseobject.GXSessionStatusResponse;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.message.session.response_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.ScreenContent_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.message.session.response_element.Translation_Element;
import com.norsaro.applinx.common.message.session.response_element.Var_Element;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.message.GXHostFieldsContainer;
import com.norsaro.applinx.server.core.message.GXRuntimeSessionMessageBridge;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;

public class GXSessionResponseBridge {

	/**
	 * instanceof is false for null, so a message whose response data was never set is treated as
	 * the new form.
	 */
	public static boolean isOldResponse(GXCommonResponseMessage responseRoot) {
		return responseRoot.getResponseData() instanceof Root_Element;
	}

	public static void createOldResponse(GXCommonResponseMessage responseRoot) {
		// Replaces any existing response data; from then on every method here takes its old branch
		// for this message.
		responseRoot.setResponseData(new Root_Element());
	}
	
	/**
	 * Callers check isOldResponse before calling this; for any other response data the cast throws
	 * ClassCastException.
	 */
	private static Root_Element getOldResponseData(GXCommonResponseMessage responseRoot){
		return (Root_Element)responseRoot.getResponseData(); 
	}
	
	public static void setUserId(GXCommonResponseMessage responseRoot, String userId) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setGeneralUserInfoId(userId);
		} else {
			// In the new form the user id becomes the whole response data, discarding whatever was
			// stored before.
			responseRoot.setResponseData(new GXCreateSessionResponse(userId));
		}
	}

	public static String getUserId(GXCommonResponseMessage responseRoot) {
		if (isOldResponse(responseRoot)) {
			String sessionId = getOldResponseData(responseRoot).getGeneralUserInfoId();
			// Only the old branch maps an empty id to null; the new branch returns the stored id
			// unchanged.
			if (sessionId.length() <= 0) {
				return null;
			} else {
				return sessionId;
			}
		} else {
			// Expects the response data set by setUserId; any other new-form object makes this
			// cast throw.
			return ((GXCreateSessionResponse)responseRoot.getResponseData()).getUserId();
		}
	}

	public static void setSessionSeqScreenNumber(GXCommonResponseMessage responseRoot, int screenNumber) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionSeqScreenNumber(screenNumber);
		} else {
			// In the new form a status response holding only the screen number replaces the
			// current response data.
			responseRoot.setResponseData(new GXSessionStatusResponse(screenNumber));
		}
	}

	public static void setSessionScreen(GXCommonResponseMessage responseRoot, GXRuntimeScreen screen,
			boolean isCharModeScreen, GXHostFieldsContainer hostFieldContainer) {
		if (isOldResponse(responseRoot)) {
			// In the old form the screen is converted to a Screen_Element and appended, and print
			// data and Natural transfer details are then added to the same root.
			Screen_Element screenElement = GXScreenConverter
					.fillScreenElement(screen, isCharModeScreen,hostFieldContainer);
			addSessionOldScreen(responseRoot, screenElement);
			if (screen.getPrintData() != null) {
				Var_Element var = new Var_Element();
				var.setName("PrintData");
				// The binary print data is encoded to text so it fits a text variable named
				// "PrintData".
				var.setTextData(GXStringUtil.encodeBinary(screen.getPrintData()));
				getOldResponseData(responseRoot).addSessionVar(var);
			}
			if (screen instanceof GXNaturalDataTransferScreen) {
				GXNaturalDataTransferScreen naturalScreen = (GXNaturalDataTransferScreen) screen;
				getOldResponseData(responseRoot).setSessionNaturalDataTransferFilename(
						naturalScreen.getFileName());
				getOldResponseData(responseRoot).setSessionNaturalDataTransferWorkfileCode(
						naturalScreen.getWorkFileCode());
				// Command bytes and the synchronous flag are copied only for session type 5; other
				// types carry only the file name and work-file code.
				if (naturalScreen.getSessionType() == 5) {
					getOldResponseData(responseRoot).setSessionNaturalDataTransferBufferBinaryData(
							naturalScreen.getCommand().getBytes());	
					getOldResponseData(responseRoot).setSessionNaturalDataTransferIsCommandSynchronous(
							naturalScreen.isCommandSynchronous());
				}
			}
		} else {
			// In the new form the runtime screen object itself becomes the response data; the
			// transfer-screen setters below cast it back to GXNaturalDataTransferScreen.
			responseRoot.setResponseData(screen);
		}
	}

	public static void setSessionHostTable(GXCommonResponseMessage responseRoot, GXITable table, boolean fullDetails,
			boolean screenDirectionRTL, Mappings_Element mappings, GXSize screenSize, HostTable_Element tableElement) {
		if (isOldResponse(responseRoot)) {
			// In the old form each call appends another converted table, so repeated calls add
			// several tables.
			getOldResponseData(responseRoot).addSessionHostTable(
					GXRuntimeSessionMessageBridge.getTableForResponse(table, fullDetails, screenDirectionRTL, mappings,
							screenSize, tableElement));
		} else {
			// In the new form only the table from the last call remains, and the mapping,
			// direction, size and element arguments are not used.
			responseRoot.setResponseData(table);
		}
	}

	public static void setPathOutput(GXCommonResponseMessage responseRoot, GXIPathOutput pathOutput,
			GXApplicationConfiguration applConfig) {
		if (isOldResponse(responseRoot)) {
			GXRuntimeSessionMessageBridge.addPathOutputToResponse(getOldResponseData(responseRoot), pathOutput, applConfig);
		} else {
			if (pathOutput != null) {
				// Each path screen is wrapped in a GXClientScreen at the same index; a path with
				// zero screens gives an empty array.
				GXIScreen[] screens = new GXIScreen[pathOutput.getScreenCount()];
				for (int i = 0; i < screens.length; i++) {
					screens[i] = new GXClientScreen(pathOutput.getScreenAt(i));
				}
				responseRoot.setResponseData(new GXPathResponse(screens, pathOutput.getVariables()));
			} else {
				// A null path output still yields a GXPathResponse, so a later setPathLog can cast
				// the response data.
				responseRoot.setResponseData(new GXPathResponse(null, null));
			}
		}
	}

	public static void setPathLog(GXCommonResponseMessage responseRoot, String message) {
		// In the new branch the response data is cast to GXPathResponse, so setPathOutput must
		// already have run on this message.
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionLogMessage(message);
		} else {
			((GXPathResponse)responseRoot.getResponseData()).setPathExecutionLog(message);
		}
	}

	/* Methods to deal with only New Business Objects */
	public static void createNaturalDataTransferDownloadResponse(GXCommonResponseMessage responseRoot) {
		// Does nothing in the old form, because the old root holds the transfer fields directly.
		if (!isOldResponse(responseRoot)) {
			responseRoot.setResponseData(new GXNaturalDataTransferDownloadResponse());
		}
	}

	public static void createNaturalDataTransferUploadResponse(GXCommonResponseMessage responseRoot) {
		if (!isOldResponse(responseRoot)) {
			responseRoot.setResponseData(new GXNaturalDataTransferUploadResponse());
		}
	}

	/* Methods for both Old and New Business Objects */
	public static void setSessionNaturalDataTransferProcessedRecordsNumber(GXCommonResponseMessage responseRoot,
			int processedRecordsNumber) {
		// In the new form null response data is skipped; any other object must be a
		// GXAbstractNaturalDataTransferResponse, as made by the two create methods above.
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionNaturalDataTransferProcessedRecordsNumber(
					processedRecordsNumber);
		} else if (responseRoot.getResponseData() != null) {
			((GXAbstractNaturalDataTransferResponse)responseRoot.getResponseData()).setNumProcessedRecords(processedRecordsNumber);
		}
	}

	public static void setSessionNaturalDataTransferIsTransferComplete(GXCommonResponseMessage responseRoot,
			boolean isComplete) {
		// Follows the same rule as the processed-records setter: in the new form null data is
		// skipped and anything else is cast to the abstract transfer response.
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionNaturalDataTransferIsTransferComplete(isComplete);
		} else if (responseRoot.getResponseData() != null) {
			((GXAbstractNaturalDataTransferResponse)responseRoot.getResponseData()).setComplete(isComplete);
		}
	}

	public static void setSessionNaturalDataTransferDownloadData(GXCommonResponseMessage responseRoot, byte[] data, boolean firstChunk) {
		// The old root has no first-chunk field, so firstChunk is dropped there; the new branch
		// needs the download response made by createNaturalDataTransferDownloadResponse.
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionNaturalDataTransferBufferBinaryData(data);
		} else {
			((GXNaturalDataTransferDownloadResponse)responseRoot.getResponseData()).setData(data);
			((GXNaturalDataTransferDownloadResponse)responseRoot.getResponseData()).setFirstChunk(firstChunk);
		}
	}

	public static void setSessionNaturalDataTransferType(GXCommonResponseMessage responseRoot,
			int type) {
		if (isOldResponse(responseRoot)) {
			// Writes onto the first screen element, so a screen must already have been added, for
			// example by setSessionScreen or addSessionOldScreen.
			getOldResponseData(responseRoot).getSessionScreenAt(0).setNaturalDataTransferSessionType(type);
		} else {
			((GXNaturalDataTransferScreen)responseRoot.getResponseData()).setSessionType(type);
		}
	}
	
	public static void setSessionNaturalDataTransferCommand(GXCommonResponseMessage responseRoot,
			String command) {
		if (isOldResponse(responseRoot)) {
			// In the old form the command is stored, using the platform default charset, in the
			// same buffer field that setSessionNaturalDataTransferDownloadData fills.
			getOldResponseData(responseRoot).setSessionNaturalDataTransferBufferBinaryData(command.getBytes());
		} else {
			((GXNaturalDataTransferScreen)responseRoot.getResponseData()).setCommand(command);
		}
	}
	
	public static void setSessionNaturalDataTransferCommandSynchronous(GXCommonResponseMessage responseRoot,
			boolean sync) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionNaturalDataTransferIsCommandSynchronous(sync);
		} else {
			((GXNaturalDataTransferScreen)responseRoot.getResponseData()).setCommandSynchronous(sync);
		}
	}

	public static void setSessionNaturalDataTransferFilename(GXCommonResponseMessage responseRoot,
			String filename) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionNaturalDataTransferFilename(filename);
		} else {
			((GXNaturalDataTransferScreen)responseRoot.getResponseData()).setFileName(filename);
		}

	}

	public static void setSessionNaturalDataTransferWorkingCode(GXCommonResponseMessage responseRoot,
			String workingCode) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionNaturalDataTransferWorkfileCode(workingCode);
		} else {
			((GXNaturalDataTransferScreen)responseRoot.getResponseData()).setWorkFileCode(workingCode);
		}
	}

	/* Methods supported only for Old Business Objects */

	public static void setTableType(GXCommonResponseMessage responseRoot, String type) {
		// Applies only to the old form; in the new form the call has no effect.
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setGeneralType(type);
		}
	}

	/**
	 * setSessionScreen's old branch also uses this method, and screens are appended in call order.
	 */
	public static void addSessionOldScreen(GXCommonResponseMessage responseRoot, Screen_Element screen_element) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).addSessionScreen(screen_element);
		} else {
			throw new UnsupportedOperationException("BUG: Old screen called for new BO");
		}
	}
	
	public static void setSessionTranslationsLanguage(GXCommonResponseMessage responseRoot, String language) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionTranslationsLanguage(language);
		} else {
			throw new UnsupportedOperationException("Explicit translation not yet supported in new BO");
		}
	}

	public static void addSessionTranslation(GXCommonResponseMessage responseRoot,
            Translation_Element translation) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).addSessionTranslation(translation);
		} else {
			throw new UnsupportedOperationException("Explicit translation not yet supported in new BO");
		}
	}

	public static void setScreenImage(GXCommonResponseMessage responseRoot, Screen_Element screen) {
		if (isOldResponse(responseRoot)) {
			// Inserts at index 0, so the image goes ahead of any screens added earlier and becomes
			// the element that setSessionNaturalDataTransferType writes to.
			getOldResponseData(responseRoot).insertSessionScreenAt(0, screen);
		} else {
			throw new UnsupportedOperationException("Screen image not yet supported in new BO");
		}
	}

	/**
	 * This setter and the other ApplInfo setters below act only on the old form and are silently
	 * ignored in the new one.
	 */
	public static void setSessionApplInfoDeviceType(GXCommonResponseMessage responseRoot, String deviceType) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoDeviceType(deviceType);
		}
	}

	public static void setSessionApplInfoLanguage(GXCommonResponseMessage responseRoot, int language) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoLanguage(language);
		}
	}

	public static void setSessionApplInfoId(GXCommonResponseMessage responseRoot, String id) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoId(id);
		}
	}

    public static void setSessionApplInfoRemoveCharacter(GXCommonResponseMessage responseRoot, String removeChar) {
    	if (isOldResponse(responseRoot)) {
    		getOldResponseData(responseRoot).setSessionApplInfoRemoveCharacter(removeChar);
    	}
    }

	public static void setSessionApplInfoScreenContent(GXCommonResponseMessage responseRoot,
            ScreenContent_Element screenContent) {
       	if (isOldResponse(responseRoot)) {
    		getOldResponseData(responseRoot).setSessionApplInfoScreenContent(screenContent);
    	}
	}

	public static void setSessionApplInfoDeviceName(GXCommonResponseMessage responseRoot, String deviceName) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoDeviceName(deviceName);
		}
	}

	public static void setSessionApplInfoHostAddress(GXCommonResponseMessage responseRoot, String hostAddress) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoHostAddress(hostAddress);
		}
	}

	public static void setSessionApplInfoHostPort(GXCommonResponseMessage responseRoot, String hostPort) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoHostPort(hostPort);
		}
	}

	public static void setSessionApplInfoTranslateLanguage(GXCommonResponseMessage responseRoot,
            String language) {
		if (isOldResponse(responseRoot)) {
			getOldResponseData(responseRoot).setSessionApplInfoTranslateLanguage(language);
		}
	}

}
