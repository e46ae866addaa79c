/*
 * Converts a runtime screen into a Screen_Element message by wrapping it in a GXClientScreen and
 * copying over field counts, size, text direction, cursor, screen name and folder, an optional
 * host window, host and application fields, screen groups and the screen buffers. A null runtime
 * screen yields an element with none of these set.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXScreenBuffers;
import com.norsaro.applinx.baseobject.internal.GXClientFieldCollection;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.baseobject.internal.GXClientWindow;
import com.norsaro.applinx.common.message.session.response_element.HostWindow_Element;
import com.norsaro.applinx.common.message.session.response_element.ScreenGroup_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.message.GXHostFieldsContainer;
import com.norsaro.applinx.server.core.message.GXRuntimeSessionMessageBridge;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.lang.GXLanguages;

public class GXScreenConverter {
	
	public static Screen_Element fillScreenElement(GXRuntimeScreen runtimeScreen, boolean isCharacterMode, GXHostFieldsContainer currentXmlHostFieldsContainer){
		Screen_Element screen_element = new Screen_Element();
		// Callers get an empty element, not null, when there is no runtime screen.
		if( runtimeScreen == null ) {
      return screen_element;
    }
		GXClientScreen clientScreen = new GXClientScreen(runtimeScreen);
		int unprotectedFieldsNum = clientScreen.getUnprotectedFields().size();
		screen_element.setUnprotectedFieldsNumber(unprotectedFieldsNum);
    // The protected count is derived: 12 fields with 5 unprotected give 7.
    screen_element.setProtectedFieldsNumber(clientScreen.getFields().getFieldCount() - unprotectedFieldsNum);
		screen_element.setColumns(clientScreen.getSize().getWidth());
		screen_element.setRows(clientScreen.getSize().getHeight());
		screen_element.setCharacterMode(isCharacterMode);
		screen_element.setDisplayChanged(clientScreen.isDisplayChanged());
		
		// One direction value drives the screen, typing and tab directions alike.
		String screenDirection = clientScreen.isDirectionRTL() ? "RTL" : "LTR";
		screen_element.setScreenDir(screenDirection);
		screen_element.setTypingDir(screenDirection);
		screen_element.setTabDir(screenDirection);
		
		GXPosition cursorPos = clientScreen.getCursorPositionPerTheEntiteScreenBoundries();
    // the cursor position is sent 1-based
    int positionIBuffer = GXPositionConverter.calculatePositionInBuffer(cursorPos, clientScreen.getSize().getWidth()) + 1;
		screen_element.setCursorPos(positionIBuffer);
		String screenFolder = null;
    String fullScreenName;
    // A null name or the name "UNKNOWN" yields the id "UNKNOWN"; the folder path is copied in
    // either case.
    if (clientScreen.getName() != null && !clientScreen.getName().equals("UNKNOWN"))
      fullScreenName = clientScreen.getFullName();
    else
      fullScreenName = "UNKNOWN";
    
    screenFolder = clientScreen.getFolderPath();
    screen_element.setId(fullScreenName);
    screen_element.setScreenFolder(screenFolder);
    
    // if Window exists add it to the screen_element object
    
    if(clientScreen.isWindowOnly()) {
      HostWindow_Element window = toWindowElement((GXClientWindow)clientScreen.getWindow());
      screen_element.setHostWindow(window.clone(true));
    }		
    // Host fields are added only when the caller passes a container.
    if (currentXmlHostFieldsContainer != null) {
      GXRuntimeSessionMessageBridge.addHostFieldCollectionToXmlScreen((GXClientFieldCollection) clientScreen.getFields(), screen_element, 
          currentXmlHostFieldsContainer, clientScreen.getSize().getWidth());
    }
		// Add the screen groups to the screen element
		
		String[] groups = clientScreen.getScreenGroupNames();
		if (groups != null && groups.length > 0){
			for (int i=0; i<groups.length; i++){
				ScreenGroup_Element group = new ScreenGroup_Element();
				group.setName(groups[i]);
				screen_element.addScreenGroup(group);
			}
		}

		// Application fields are always added, with null as the first argument.
		GXRuntimeSessionMessageBridge.addAppFieldCollectionToXmlScreen(null, (GXClientFieldCollection)clientScreen.getFields(), screen_element, clientScreen.getColumns());
		
		// Screen buffers
		GXScreenBuffers buffers = clientScreen.getBuffers(false);
		// Text is capped at the screen area; a 2000-character buffer on a 24x80 screen sends 1920
		// characters, built together with the extended attribute buffer and the screen language.
		int screenDataLenToSend = Math.min(buffers.getScreenBuffer().length(), clientScreen.getSize().getArea());
		String screenData = GXLanguages.getString(
				buffers.getScreenBuffer().toCharArray(),
				buffers.getEABBuffer(),
				0,
				screenDataLenToSend,
        clientScreen.getLanguage());
		
		screen_element.setBuffersScreenDataTextData(screenData);
		screen_element.setBuffersScreenAttrBinaryData(buffers.getFieldAttributeBuffer());
		screen_element.setBuffersEabBinaryData(buffers.getEABBuffer());
		screen_element.setBuffersEabColorBinaryData(buffers.getEABColor());
		// if screen is nds (natural data transfer) add session type to runtime screen.
		if( runtimeScreen instanceof GXNaturalDataTransferScreen ) {
		  GXNaturalDataTransferScreen naturalScreen = (GXNaturalDataTransferScreen)runtimeScreen;
		  screen_element.setNaturalDataTransferSessionType( naturalScreen.getSessionType() );
		}
		return screen_element;
	} // fillScreenElement

  /**
   * Given a user window (worker) make a bind object for that window.
   * @param window the user window
   * @return a binding element for window's parameters
   */
  private static HostWindow_Element toWindowElement(GXClientWindow window) {
    HostWindow_Element hostWindow = new HostWindow_Element();
    hostWindow.setX1(window.getBounds().getStartColumn());
    hostWindow.setX2(window.getBounds().getEndColumn());
    hostWindow.setY1(window.getBounds().getStartRow());
    hostWindow.setY2(window.getBounds().getEndRow());
    // The frame flag is the negation of the bounds-include-border flag, and the title is kept only
    // when the window has one.
    hostWindow.setIncludeFrame(!window.isBoundsIncludeBorder());
    hostWindow.setKeepTitle(window.getTitle() != null);
    hostWindow.setHorizontalChar(window.getHorizontalCharacter());
    return hostWindow; 
  }
}
