/*
 * Answers screen-recognition questions about a live emulator screen: which known screen it is,
 * whether a given screen matches, and whether text or the cursor sits at given positions. Every
 * public query that takes a GXIHostScreen first copies that screen into one reused GXOldHostScreen
 * snapshot, so the instance keeps per-call state that reflects only the latest query. Screen
 * matching goes to the GXScreenRecognizer, and window geometry goes to the GXHostWindowHandler,
 * which also marks window borders on the snapshot. Positions are 1-based and, unless a caller
 * marks them absolute, relative to the detected window.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIHostScreen;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;

public class GXTScreenReco {

	private GXHostWindowHandler windowIdentifier;
	private GXScreenRecognizer screenRecognizer;
	/**
	 * Created once and overwritten by every snapshot, so its contents belong to the latest query
	 * only.
	 */
	private GXOldHostScreen hostScreen;
	private int language;
	private boolean screenDirectionRTL;
	private int protocolType;

	public GXTScreenReco(int language, boolean screenDirectionRTL, int protocolType,
			GXScreenRecognizer screenRecognizer, GXHostWindowHandler windowIdentifier) {
		this.windowIdentifier = windowIdentifier;
		this.screenRecognizer = screenRecognizer;
		this.language = language;
		this.screenDirectionRTL = screenDirectionRTL;
		this.protocolType = protocolType;
		this.hostScreen = new GXOldHostScreen();
	}

	private void getHostScreenSnapshot(GXIHostScreen ps) {

		this.hostScreen.setColumnCount(ps.getColumnCount());
		this.hostScreen.setRowCount(ps.getRowCount());
		this.hostScreen.setScreenBuffer(ps.getScreenBuffer());
		this.hostScreen.setFieldAttrBuffer(ps.getFieldAttrBuffer());
		this.hostScreen.setEabBuffer(ps.getEAB());
		// The emulator cursor is stored plus one to match the 1-based positions used here; an
		// emulator value of 0 becomes 1.
		this.hostScreen.setCursorPosition(ps.getCursorPosition() + 1);
		if (this.protocolType == 3) {
			adjustForVT(ps);
		}
		// Only a GXTSession exposes an outbound screen; for any other screen implementation the
		// window handler receives null.
		GXIOutboundScreen outboundScreen = null;
		if (ps instanceof GXTSession) {
			GXTSession session = (GXTSession) ps;
			outboundScreen = session.getOutboundScreen();		
		}
		
		this.windowIdentifier.setWindowBorders(this.hostScreen, outboundScreen);
	}

	public GXHostScreen getHostScreen(GXOldHostScreen hs) {
		return this.windowIdentifier.getHostScreen(hs);
	}

	/**
	 * Runs only for language 13 with right-to-left direction; the buffers set by the snapshot are
	 * replaced with clones before the in-place adjustment, and only this path sets the EAB color
	 * buffer.
	 */
	private void adjustForVT(GXIHostScreen ps) {
		if (this.language == 13 && this.screenDirectionRTL) {
			this.hostScreen.setScreenBuffer(ps.getScreenBuffer().clone());
			this.hostScreen.setFieldAttrBuffer(ps.getFieldAttrBuffer().clone());
			this.hostScreen.setEabBuffer(ps.getEAB().clone());
			this.hostScreen.setEabColorBuffer(ps.getEabColor().clone());
			this.hostScreen.adjustForVT(this.language, this.screenDirectionRTL);
		}
	}

	public boolean isScreenInScreenTable(int screen) {
		return this.screenRecognizer.isScreenInScreenTable(screen);
	}

	/**
	 * Returns the id of the first listed screen that matches, in list order; a 0 entry is skipped
	 * and a -1 entry hands over to full recognition at that point. For {0, 7, -1}, screen 7 is
	 * tested and, if it fails, the whole screen table is searched.
	 */
	public int getScreenIdFromList(GXIHostScreen ps, int[] screens, String workingFolder) {
		getHostScreenSnapshot(ps);
		// A null list means no restriction, so full recognition decides.
		if (screens == null) {
			return getCurrentScreenId(workingFolder);
		}
		for (int i = 0; i < screens.length; i++) {
			if (screens[i] == -1) {
				return getCurrentScreenId(workingFolder);
			}
			if (screens[i] != 0) {
				Screen_Element screen = this.screenRecognizer.getScreenById(screens[i]);
				if ((screen != null) && (this.screenRecognizer.isScreen(screen, this.hostScreen))) {
					return screen.getId();
				}
			}
		}
		// Nothing listed matched and no -1 entry was reached; 0 means no screen.
		return 0;
	}

	/**
	 * Returns the recognized screen's id, or 0 when GXElementHandler does not count the
	 * recognizer's result as identified.
	 */
	private int getCurrentScreenId(String workingFolder) {
		int screenId = this.screenRecognizer.getScreenId(this.hostScreen, workingFolder);
		Screen_Element screen = this.screenRecognizer.getScreenById(screenId);
		if (GXElementHandler.isScreenIdentified(screen)) {
			return screen.getId();
		}
		return 0;
	}

	public boolean isScreen(GXIHostScreen ps, Screen_Element screen, String workingFolder) {
		getHostScreenSnapshot(ps);
		// A null screen asks whether the current screen is any identified screen at all.
		if (screen == null) {
			return getCurrentScreenId(workingFolder) != 0;
		}
		return this.screenRecognizer.isScreen(screen, this.hostScreen);
	}

	public boolean isScreenIdentified(String screenId) {
		return (screenId != null) && (!screenId.equalsIgnoreCase("UNKNOWN"));
	}

	public boolean isTextAt(GXIHostScreen ps, String s, int pos, boolean caseSensitive, boolean isAbsolute) {
		getHostScreenSnapshot(ps);
		if (!isAbsolute) {
			pos = GXHostWindowHandler.absolutePos(this.hostScreen, pos);
		}
		// The screen buffer is indexed from 0, hence the minus one on the 1-based position.
		return GXScreenRecognizer.isStringAt(this.hostScreen.getScreenBuffer(), s, pos - 1, caseSensitive, this.language);
	}

	public boolean isTextAt(GXIHostScreen ps, String s, int pos, boolean caseSensitive) {
		return isTextAt(ps, s, pos, caseSensitive, false);
	}

	public boolean isTextInRect(GXIHostScreen ps, String s, int startPos, int endPos, boolean caseSensitive) {
		getHostScreenSnapshot(ps);
		if (startPos == 0) {
			startPos = 1;
		}
		// Zero end means the last position of the window, or of the whole screen when there is no
		// window; a window over rows 5..10 and columns 10..49 gives 6 * 40 = 240.
		if (endPos == 0) {
			int numRows;
			int numCols;
			if (GXHostWindowHandler.isWindow(this.hostScreen.getWindowBorders())) {
				numRows = this.hostScreen.getWindowBorders().getY2() - this.hostScreen.getWindowBorders().getY1() + 1;
				numCols = this.hostScreen.getWindowBorders().getX2() - this.hostScreen.getWindowBorders().getX1() + 1;
			} else {
				numRows = this.hostScreen.getRowCount();
				numCols = this.hostScreen.getColumnCount();
			}
			endPos = numRows * numCols;
		}
		// Both ends are window-relative until here, including the defaults filled in above.
		startPos = GXHostWindowHandler.absolutePos(this.hostScreen, startPos);
		endPos = GXHostWindowHandler.absolutePos(this.hostScreen, endPos);
		return GXScreenRecognizer.isStringInRect(this.hostScreen, s, startPos, endPos, caseSensitive, this.language);
	}

	public boolean isCursorInRect(GXIHostScreen ps, int startPos, int endPos) {
		return isCursorInRect(ps, startPos, endPos, false);
	}

	public boolean isCursorInRect(GXIHostScreen ps, int startPos, int endPos, boolean isAbsolute) {
		getHostScreenSnapshot(ps);
		if (!isAbsolute) {
			startPos = GXHostWindowHandler.absolutePos(this.hostScreen, startPos);
			endPos = GXHostWindowHandler.absolutePos(this.hostScreen, endPos);
			// right-to-left screens: mirror the positions within their row
			if ((this.protocolType == 3) && (this.screenDirectionRTL)) {
				startPos = GXPositionConverter.mirrorPosition(startPos - 1, ps.getColumnCount()) + 1;
				endPos = GXPositionConverter.mirrorPosition(endPos - 1, ps.getColumnCount()) + 1;
			}
		}
		// Positions outside 1..screen size give false before any row or column conversion.
		if ((isPosOutOfBounds(startPos)) || (isPosOutOfBounds(endPos))) {
			return false;
		}
		int startCol = GXEmuBridgeUtil.convertPosToCol(ps, startPos);
		int startRow = GXEmuBridgeUtil.convertPosToRow(ps, startPos);
		int endCol = GXEmuBridgeUtil.convertPosToCol(ps, endPos);
		int endRow = GXEmuBridgeUtil.convertPosToRow(ps, endPos);

		int cursorPos = ps.getCursorPosition();
		int currRow = GXPositionConverter.calculateRow(cursorPos, ps.getColumnCount());
		int currCol = GXPositionConverter.calculateColumn(cursorPos, ps.getColumnCount());
		// The test is a rectangle of rows and columns, not a linear range, so a cursor on a middle
		// row is inside only when its column also lies between the start and end columns.
		return (currRow >= startRow) && (currRow <= endRow) && (currCol >= startCol) && (currCol <= endCol);
	}

	public boolean isCursorAt(GXIHostScreen ps, int pos) {
		int cursorPosition = 0;

		getHostScreenSnapshot(ps);

		// When a window is identified, the snapshot cursor is made relative to its bounds before
		// comparing; otherwise the absolute 1-based cursor is compared.
		GXHostWindow window = this.windowIdentifier.identifyWindow(getHostScreen(this.hostScreen));
		if (window != null) {
			GXRectangle rec = new GXRectangle(window.getBounds().getTop(), window.getBounds().getLeft(), window
					.getBounds().getBottom(), window.getBounds().getRight());
			cursorPosition = GXPositionConverter.relativePosition(this.hostScreen.getCursorPosition(),
					this.hostScreen.getColumnCount(), rec);
		} else {
			cursorPosition = this.hostScreen.getCursorPosition();
		}
		return cursorPosition == pos;
	}

	/**
	 * Valid positions run from 1 to the snapshot's screen size inclusive.
	 */
	protected boolean isPosOutOfBounds(int pos) {
		return (pos < 1) || (pos > this.hostScreen.getScreenSize());
	}
}
