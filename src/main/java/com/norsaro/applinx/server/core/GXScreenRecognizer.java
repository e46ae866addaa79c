/*
 * Decides which stored screen definition matches the current host screen by testing each
 * definition's identifiers (text, blank area, cursor position, field attributes, window) against
 * the screen's buffers. A lookup goes from getScreenId into getScreenElement, which tries any
 * given screen IDs, then the working folder, then folder 0. Each folder search walks a cached
 * array of screen IDs in m_folderScreens, ordered so that definitions with more identifiers are
 * tested first, and the first match wins. That cache is filled lazily per folder and rebuilt by
 * recordsChanged, since the constructor registers this object as a database listener. The static
 * string and attribute helpers are public and work on raw buffers without touching the cache.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.eab.GXEabHandler;
import com.norsaro.applinx.common.message.session.response_element.HostWindow_Element;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBEvent;
import com.norsaro.applinx.server.core.dbmanager.GXIDBListener;
import com.norsaro.applinx.server.field.GXFieldAttributeFactory;
import com.norsaro.applinx.server.field.attributes.GXIFieldAttributes;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Screens_Element;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.emulation.display.GXIHostScreen;
import com.norsaro.emulation_common.GXTConstants;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.lang.GXLangArabic;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.sort.GXQuickSort;
import com.norsaro.util.sort.GXSortFactory;

import java.util.Hashtable;
import java.util.List;

public class GXScreenRecognizer extends GXAbstractApplicationObject implements GXIDBListener, GXTConstants {

	/**
	 * Language code taken from the application once at construction; it controls how identifier
	 * text is turned into screen characters and how DBCS blanks are compared.
	 */
	private int language;

	/**
	 * Maps a folder ID, written as a decimal string, to the screen IDs tested for that folder: the
	 * folder's own screens sorted first, then the other screens its content returned, sorted
	 * separately.
	 */
	private Hashtable<String, int[]> m_folderScreens = new Hashtable<>();

	/**
	 * Registering as a listener keeps m_folderScreens in step with screen inserts, deletes and
	 * updates reported through recordsChanged.
	 */
	public GXScreenRecognizer(GXAppl appl) {
		super(appl);
		language = appl.getLanguage();
		appl.getAppResources().addDBListener(this);
	}

	/**
	 * True when the application resources return a definition for this ID.
	 */
	public boolean isScreenInScreenTable(int screen) {
		return getScreenById(screen) != null;
	}

	/**
	 * Returns 0 when no definition matches, so 0 serves as "not identified" for callers.
	 */
	private int getScreenId(GXOldHostScreen hostScreen, String workingFolder, int[] screenIDs) {
		Screen_Element screen = getScreenElement(hostScreen, workingFolder, screenIDs);
		if (screen != null) {
			return screen.getId();
		}

		return 0;
	}

	/**
	 * Passes no candidate IDs, so the search starts straight at the working folder.
	 */
	public int getScreenId(GXOldHostScreen hostScreen, String workingFolder) {
		return getScreenId(hostScreen, workingFolder, null);
	}

	/**
	 * Group entries are skipped by both search loops, so a group is never returned as the
	 * identified screen.
	 */
	private boolean isGroup(Screen_Element screenDef) {
		return (screenDef != null) && (screenDef.getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP);
	}

	/**
	 * Candidate IDs are all tested with no early exit, so when several match, the last matching
	 * one in the array is kept; folder searches run only if none matched.
	 */
	@Deprecated
	private Screen_Element getScreenElement(GXOldHostScreen hostScreen, String workingFolder, int[] screenIDs) {
		Screen_Element reply = null;
		boolean isFound = false;

		if (screenIDs != null) {
			for (int i = 0; i < screenIDs.length; i++) {
				Screen_Element nextScreen = getApplication().getAppResources().getScreen(screenIDs[i]);
				if (!isGroup(nextScreen)) {
					if (isScreen(nextScreen, hostScreen)) {
						reply = nextScreen;
						isFound = true;
					}
				}
			}
		}

		try {
			int folderId;

			// A null or empty folder name gives -1, which skips the working-folder search and goes
			// straight to folder 0.
			if (workingFolder != null && !"".equals(workingFolder)) {
				folderId = getApplication().getAppResources().getFolderId(workingFolder);
			} else {
				folderId = -1;
			}

			if (!isFound) {
				if (folderId >= 0) {
					reply = getScreenFromFolder(hostScreen, folderId);

					if (reply != null) {
						isFound = true;
					}
				}
			}

			// Folder 0 is the final fallback, searched even when the working folder was folder 0
			// and already failed.
			if (!isFound)
				reply = getScreenFromFolder(hostScreen, 0);

		} catch (Exception e) {
			// The exception text is appended only when it carries a message; the search result
			// reached so far is still returned.
			String line = "Error occurred while identifying screens: ";
			if (e.getMessage() != null) {
				line = line + e.toString();
			}
			GXLog.error(this, line);
		}

		return reply;
	}

	/**
	 * Looks up the cached ID array and, on a cache miss, builds it once; if the folder content
	 * cannot be read, the array stays null and no screen is found.
	 */
	@Deprecated
	private Screen_Element getScreenFromFolder(GXOldHostScreen hostScreen, int folderId) {
		int[] sortedScreens = null;
		sortedScreens = m_folderScreens.get(String.valueOf(folderId));
		if (sortedScreens == null) {
			refreshCachedFolderScreens(folderId);
			sortedScreens = m_folderScreens.get(String.valueOf(folderId));
		}
		return findScreenElement(hostScreen, sortedScreens);
	}

	/**
	 * Returns the first non-group definition in array order whose identifiers all match, so the
	 * sort order decides which of several matching screens wins; IDs with no stored definition are
	 * skipped.
	 */
	@Deprecated
	private Screen_Element findScreenElement(GXOldHostScreen hostScreen, int[] screenIDs) {
		Screen_Element reply = null;
		if (null != screenIDs) {
			for (int i = 0; i < screenIDs.length; i++) {
				int nextScreenID = screenIDs[i];
				Screen_Element nextScreen = getApplication().getAppResources().getScreen(nextScreenID);
				if ((null != nextScreen) && !isGroup(nextScreen)) {
					if (isScreen(nextScreen, hostScreen)) {
						reply = nextScreen;
						break;
					}
				}
			}
		}
		return reply;
	}

	/**
	 * Copies the screens into an array and sorts it in place with the comparator below; an empty
	 * collection skips the sorter and yields an empty array.
	 */
	private Screen_Element[] sortScreensByIdentifierNumber(Screens_Element screens) {
		Screen_Element[] screenArray = new Screen_Element[screens.getScreenCount()];
		for (int i = 0; i < screens.getScreenCount(); i++) {
			screenArray[i] = screens.getScreenAt(i);
		}

		if (screenArray.length > 0) {
			GXQuickSort sorter = (GXQuickSort) GXSortFactory.instance(1);
			sorter.sort(screenArray, new Comparator());
		}

		return screenArray;
	}

	// Screens with more identifiers come first; among single text identifiers, the longer text comes first.
	private class Comparator implements GXIComparator {
		/**
		 * For example, two single-text-identifier screens with texts "Menu" (4) and "Main Menu"
		 * (9) order as "Main Menu" first, so the more specific text is tried before a shorter text
		 * that might also appear on the same screen.
		 */
		@Override
		public int compare(Object first, Object second) {
			int fa = ((Screen_Element) first).getIdentifierCount();
			int fb = ((Screen_Element) second).getIdentifierCount();
			if (fa == fb) {
				if (fa == 1) {
					Identifier_Element idA = ((Screen_Element) first).getIdentifierAt(0);
					Identifier_Element idB = ((Screen_Element) second).getIdentifierAt(0);
					if (idA.getType() == 0 && idB.getType() == 0) {
						// A null text counts as length 0, so it sorts after any non-empty text.
						int lenA = (idA.getTextData() == null) ? 0 : idA.getTextData().length();
						int lenB = (idB.getTextData() == null) ? 0 : idB.getTextData().length();
						if (lenA > lenB) {
							return -1;
						} else if (lenA < lenB) {
							return 1;
						}
					}
				}
				// Equal counts other than one, or single identifiers that are not both text,
				// compare equal and keep no defined relative order.
				return 0;
			} else if (fa > fb) {
				return -11;
			} else {
				return 1;
			}
		}
	}

	public Screen_Element getScreenById(int id) {
		return getApplication().getAppResources().getScreen(id);
	}

	/**
	 * All identifiers must match (logical AND); the loop stops at the first failure, and a screen
	 * with no identifiers never matches because match starts false.
	 */
	public boolean isScreen(Screen_Element screen, GXOldHostScreen hostScreen) {
		boolean match = false;
		boolean invertMatch = false;
		// Column adjustment applies only when the host screen asks for window adjustment and this
		// definition has not already been marked as reversed for the new window.
		boolean toAdd = hostScreen.toAdjustWindow();
		toAdd = toAdd && !GXElementHandler.isScreenNewReveresedWindow(screen);
		try {
			for (int i = 0; i < screen.getIdentifierCount(); i++) {
				Identifier_Element currIdentifier = screen.getIdentifierAt(i);
				int absoluteStartPos, absoluteEndPos;
				// Start row and column both -1 mean the identifier covers the whole window, or the
				// whole screen when there is no window (see the window position helpers).
				if (currIdentifier.getStartRow() == -1
						&& currIdentifier.getStartCol() == -1) {
					absoluteStartPos = getWindowStartPosition(hostScreen);
					absoluteEndPos = getWindowEndPosition(hostScreen);
					int identifierStartPos = 1;
				} else {
					// Only the start column is adjusted for the window; the end position is
					// computed from the stored end row and column.
					int col = (toAdd) ? GXHostWindowHandler.adjustColToNewWindow(hostScreen.getWindowColumnCount(),
							currIdentifier.getStartCol(), currIdentifier.getStartRow())
							: currIdentifier.getStartCol();
					int identifierStartPos = GXPositionConverter.calculatePositionInBuffer(currIdentifier.getStartRow(),
							col, hostScreen.getWindowColumnCount()) + 1;
					// Positions are computed with the window's column count, then the start must
					// fall within 1 to columns times rows of the window before absolutePos maps
					// them onto the full screen.
					int identifierEndPos = GXPositionConverter.calculatePositionInBuffer(currIdentifier.getEndRow(),
							currIdentifier.getEndCol(), hostScreen.getWindowColumnCount()) + 1;

					if (identifierStartPos > 0
							&& (identifierStartPos <= hostScreen.getWindowColumnCount()
									* hostScreen.getWindowRowCount())) {
						absoluteStartPos = GXHostWindowHandler.absolutePos(hostScreen, identifierStartPos);
						absoluteEndPos = GXHostWindowHandler.absolutePos(hostScreen, identifierEndPos);
					} else {
						// An identifier whose start lies outside the window is skipped without
						// changing match, so skipping the last identifier leaves the earlier
						// result in place.
						continue;
					}
				}

				// Type codes: 0 text or blank area, 1 cursor position, 2 field attributes, 4
				// window; any other code leaves match at the previous identifier's result.
				switch (currIdentifier.getType()) {
				case 0:
					match = identifyByString(hostScreen, currIdentifier, absoluteStartPos, absoluteEndPos);
					break;

				case 1:
					match = identifyByCursorPosition(hostScreen, absoluteStartPos, absoluteEndPos);
					break;

				// The host type picks the attribute decoder used to read protected, hidden and
				// intensified flags.
				case 2:
					int hostType = getApplication().conf.getHostType();
					match = matchAttributes(hostScreen, currIdentifier, absoluteStartPos, hostType);
					break;
				case 4:
					match = identifyByWindow(hostScreen, currIdentifier);
					break;
				default:
					break;
				}

				// The NOT operator is skipped for window identifiers that check the title, because
				// identifyByWindow already inverts via its contain/not-contain flag.
				if ((currIdentifier.getType() != 4) || !currIdentifier.getIsIdentifyByTitle()) {
					invertMatch = currIdentifier.getIsOperatorNot();
					match = (invertMatch) ? !match : match;
				}

				if (!match) {
					break;
				}
			}

			// A full match with adjustment records on the definition that it has been reversed for
			// this window width, which turns off adjustment on later calls (see the toAdd test
			// above).
			if (match && toAdd) {
				GXHostWindowHandler.setScreenNewReversedWindow(screen, hostScreen.getWindowColumnCount());
			}
		} catch (Exception e) {
			GXLog.exception(this, e, "Screen identification process failed for screen " + screen.getName());
		}

		return match;
	}

	/**
	 * Fails when the host screen has no window; without a title check any window matches.
	 */
	private static boolean identifyByWindow(GXOldHostScreen hostScreen, Identifier_Element currIdentifier) {
		boolean match = false;
		boolean isIdentifyByTitle = currIdentifier.getIsIdentifyByTitle();
		if (!GXHostWindowHandler.isWindow(hostScreen.getWindowBorders())) {
			return false;
		}
		if (!isIdentifyByTitle) {
			return true;
		}

		String identifierText = currIdentifier.getTextData();
		// An identifier text of exactly one space means "title must be blank": a null or
		// whitespace-only title matches.
		boolean isEmpty = (" ").equals(identifierText);
		String title = hostScreen.getWindowTitle();

		if (isEmpty) {
			match = GXStringUtil.isStringEmptyWithTrim(title);
		} else {
			// Case-insensitive matching lowercases both sides; a null identifier text with a
			// non-null title would reach indexOf unchanged.
			if (!currIdentifier.getIsCaseSensitive()) {
				title = (title != null) ? title.toLowerCase() : title;
				identifierText = (identifierText != null) ? identifierText.toLowerCase() : identifierText;
			}
			match = (title != null && title.indexOf(identifierText) > -1);
		}
		// When the identifier says the title must not contain the text, the result is inverted,
		// including the blank-title case.
		if (!currIdentifier.getIsTitleContainText()) {
			match = !match;
		}
		return match;
	}

	/**
	 * Positions are 1-based absolute screen positions; endPos 0 means a single position rather
	 * than a rectangle.
	 */
	private boolean identifyByString(GXOldHostScreen hostScreen, Identifier_Element identifier, int startPos,
			int endPos) {
		boolean match = false;
		boolean isEmpty = (" ").equals(identifier.getTextData());
		if (isEmpty) {
			// For a blank-area identifier the rectangle size comes from the identifier's stored
			// rows and columns; with endPos 0 only one character is checked.
			int numOfRows = 1;
			int length = 1;
			if (endPos > 0) {
				numOfRows = identifier.getEndRow() - identifier.getStartRow() + 1;
				length = identifier.getEndCol() - identifier.getStartCol() + 1;
			}

			int absoluteWidth = hostScreen.getColumnCount();
			match = true;

			for (int i = 0; i < numOfRows; i++) {
				// Rows are read one screen width apart, starting at a 0-based offset: with
				// startPos 81 on an 80-column screen, two rows of length 5 are read at offsets 80
				// and 160; any non-blank character fails the match.
				String currRowData = GXLanguages.getString(hostScreen.getScreenBuffer(), hostScreen.getEAB(),
						startPos + (i * absoluteWidth) - 1, length, language);
				if (currRowData.trim().length() > 0) {
					match = false;
					break;
				}
			}
		} else {
			match = isStringInRect(hostScreen, identifier.getTextData(), startPos, endPos,
					identifier.getIsCaseSensitive(), language);
		}
		return match;
	}

	/**
	 * endPos 0 demands the cursor be exactly at startPos; an end before the start never matches.
	 */
	private boolean identifyByCursorPosition(GXOldHostScreen hostScreen, int startPos, int endPos) {
		int cursorPos = hostScreen.getCursorPosition();
		boolean match = false;

		if (endPos == 0) {
			match = (cursorPos == startPos);
		} else if (endPos >= startPos) {
			GXSize screenSize = new GXSize(hostScreen.getColumnCount(), hostScreen.getRowCount());
			GXScreenRectangle allowedRectangle = new GXScreenRectangle(new GXScreenPosition(startPos, screenSize),
					new GXScreenPosition(endPos, screenSize));
			match = allowedRectangle.contains(new GXScreenPosition(hostScreen.getCursorPosition(), screenSize), false);
		}

		return match;
	}

	/**
	 * Converts 1-based positions to 1-based row and column before delegating; endPos 0 tests the
	 * text only at startPos, shifted to a 0-based index.
	 */
	@Deprecated
	public static boolean isStringInRect(GXIHostScreen hostScreen, String string, int startPos, int endPos,
			boolean caseSensitive, int language) {
		if (endPos == 0) {
			return isStringAt(hostScreen.getScreenBuffer(), string, startPos - 1, caseSensitive, language);
		} else {
			GXPosition startPosition = new GXPosition(getRowByPos(hostScreen, startPos),
					getColumnByPos(hostScreen, startPos));
			GXPosition endPosition = new GXPosition(getRowByPos(hostScreen, endPos),
					getColumnByPos(hostScreen, endPos));
			return isStringInRect(hostScreen.getScreenBuffer(), hostScreen.getColumnCount(), string, startPosition,
					endPosition, caseSensitive, language);
		}
	}

	/**
	 * Slides the text across each row of the rectangle and returns true at the first full match;
	 * the text must fit inside the rectangle's width.
	 */
	@Deprecated
	public static boolean isStringInRect(char[] screenBuffer, int columnCount, String string, GXPosition startPos,
			GXPosition endPos, boolean caseSensitive, int language) {
		boolean match = false;
		int rowCount = endPos.getRow() - startPos.getRow() + 1;
		int colCount = endPos.getColumn() - startPos.getColumn() + 1;

		// Zero rows or columns pass this check but run no loop iterations, so they also give
		// false.
		if (rowCount < 0 || colCount < 0) {
			return false;
		}

		char[] textToLook = GXLanguages.convertStringToCharArray(string, language);

		for (int indRow = 0; indRow < rowCount; indRow++) {
			// Builds a 1-based buffer position from the 1-based row and column; the -1 in the call
			// below turns it into an array index. Example: 80 columns, start row 2 column 10 gives
			// 90, index 89.
			int pos = ((startPos.getRow() - 1 + indRow) * columnCount) + startPos.getColumn();

			// With a rectangle 11 columns wide and a 3-character text, offsets 0 to 8 are tried; a
			// text wider than the rectangle tries none.
			for (int indCol = 0; indCol <= colCount - textToLook.length; indCol++) {
				if (isCharArrayAt(screenBuffer, pos + indCol - 1, textToLook, caseSensitive, language)) {
					match = true;
					break;
				}
			}

			if (match) {
				break;
			}
		}

		return match;
	}

	/**
	 * Same search with positions whose buffer offsets are used directly as array indexes; a null
	 * end position tests only the start position.
	 */
	public static boolean isStringInRect(char[] screenBuffer, int columnCount, String string, GXScreenPosition startPos,
			GXScreenPosition endPos, boolean caseSensitive, int language) {
		boolean match = false;
		if (endPos == null) {
			return isStringAt(screenBuffer, string, startPos.getPositionInBuffer(), caseSensitive, language);
		}
		int rowCount = endPos.getRow() - startPos.getRow() + 1;
		int colCount = endPos.getColumn() - startPos.getColumn() + 1;

		if (rowCount < 0 || colCount < 0) {
			return false;
		}
		char[] textToLook = GXLanguages.convertStringToCharArray(string, language);

		for (int indRow = 0; indRow < rowCount; indRow++) {
			// Each row starts one screen width below the previous row, so the row index is added
			// to the position.
			int pos = startPos.getPositionInBuffer() + (indRow * columnCount);

			for (int indCol = 0; indCol <= colCount - textToLook.length; indCol++) {
				if (isCharArrayAt(screenBuffer, pos + indCol, textToLook, caseSensitive, language)) {
					match = true;
					break;
				}
			}

			if (match) {
				break;
			}
		}

		return match;
	}

	/**
	 * Converts the text for the session language, then compares it at a 0-based buffer index.
	 */
	public static boolean isStringAt(char[] screenBuffer, String string, int pos, boolean caseSensitive, int language) {
		char[] stringToLook = GXLanguages.convertStringToCharArray(string, language);
		return isCharArrayAt(screenBuffer, pos, stringToLook, caseSensitive, language);
	}

	/**
	 * Compares lookFor against lookIn from startPos; running past the end of lookIn, or an empty
	 * or null array on either side, gives false.
	 */
	public static boolean isCharArrayAt(char[] lookIn, int startPos, char[] lookFor, boolean caseSensitive,
			int language) {
		if ((lookIn == null) || (lookFor == null) || (lookIn.length == 0) || (lookFor.length == 0)) {
			return false;
		}
		boolean isIn = true;

		for (int i = 0; i < lookFor.length; i++) {
			if (lookIn.length <= startPos + i) {
				isIn = false;
				break;
			}

			// Null characters in lookIn are overwritten with blanks in place, so the caller's
			// buffer changes, and a null on screen then matches a searched blank.
			if (lookIn[startPos + i] == '\0') {
				lookIn[startPos + i] = ' ';
			}

			if (lookIn[startPos + i] != lookFor[i] && (caseSensitive
					|| Character.toLowerCase(lookIn[startPos + i]) != Character.toLowerCase(lookFor[i]))) {
				// A DBCS blank on the screen matches two single blanks in the searched text
				if (GXLanguages.isDBCSLanguage(language) && GXStringUtil.isDBCSBlank(lookIn[startPos + i])
						&& GXStringUtil.isBlank(lookFor[i]) && (i + 1 < lookFor.length)
						&& GXStringUtil.isBlank(lookFor[i + 1])) {
					// Skips the second searched blank, because one DBCS blank on the screen stands
					// for two blanks in the text. A single trailing blank in lookFor does not take
					// this path.
					i++;
				} else {
					// A mismatch at a lam-alef character on screen is retried by expanding it and
					// comparing the expansion with the searched text from this index on.
					if (GXLangArabic.isLamAlef(lookIn[startPos + i])) {
						return isCharArrayStartingWithLamAlefAt(lookIn, startPos, lookFor, caseSensitive, language, i);
					}
					isIn = false;
					break;
				}
			}
		}

		return isIn;
	}

	/**
	 * Takes one or two screen characters at the mismatch (two when another follows), expands them,
	 * and compares the expansion with the same number of searched characters.
	 */
	private static boolean isCharArrayStartingWithLamAlefAt(char[] lookIn, int startPos, char[] lookFor,
			boolean caseSensitive, int language, int i) {
		final int size;
		if (lookIn.length > startPos + i + 1) {
			size = 2;
		} else {
			size = 1;
		}
		char[] lamAlefRelatedCharsFromLookIn = new char[size];
		System.arraycopy(lookIn, startPos + i, lamAlefRelatedCharsFromLookIn, 0, size);

		char[] expandedFromLookIn = GXLangArabic.expandLamAlef(lamAlefRelatedCharsFromLookIn,
				lamAlefRelatedCharsFromLookIn.length, false, false);

		// The compared slice is cut to whatever searched text remains, so a short tail is compared
		// against the start of the expansion.
		char[] expandedFromLookFor = new char[Math.min(expandedFromLookIn.length, lookFor.length - i)];
		System.arraycopy(lookFor, i, expandedFromLookFor, 0, expandedFromLookFor.length);

		if (isCharArrayAt(expandedFromLookIn, 0, expandedFromLookFor, caseSensitive, language)) {
			// After the expanded part matches, any remaining searched text is compared from just
			// past the one or two screen characters that were taken, not past the expanded length.
			int remainingLength = lookFor.length - i - expandedFromLookFor.length;
			if (remainingLength == 0) {
				return true;
			} else {
				char[] remainingLookFor = new char[remainingLength];
				System.arraycopy(lookFor, i + expandedFromLookFor.length, remainingLookFor, 0, remainingLength);
				return isCharArrayAt(lookIn, startPos + i + lamAlefRelatedCharsFromLookIn.length, remainingLookFor,
						caseSensitive, language);
			}
		}
		return false;
	}

	/**
	 * Turns a 1-based screen position into a 1-based row: position 81 on an 80-column screen is
	 * row 2; out-of-bounds positions give 0.
	 */
	@Deprecated
	private static int getRowByPos(GXIHostScreen hostScreen, int pos) {
		int row = 0;

		if (!isPosOutOfBounds(hostScreen, pos)) {
			row = ((pos - 1) / hostScreen.getColumnCount()) + 1;
		}

		return row;
	}

	/**
	 * Position 81 on an 80-column screen gives column 1; out-of-bounds positions give 0.
	 */
	@Deprecated
	private static int getColumnByPos(GXIHostScreen hostScreen, int pos) {
		int col = 0;

		if (!isPosOutOfBounds(hostScreen, pos)) {
			col = ((pos - 1) % hostScreen.getColumnCount()) + 1;
		}

		return col;
	}

	/**
	 * Valid positions run from 1 to columns times rows.
	 */
	@Deprecated
	private static boolean isPosOutOfBounds(GXIHostScreen hostScreen, int pos) {
		return (pos < 1) || (pos > hostScreen.getColumnCount() * hostScreen.getRowCount());
	}

	/**
	 * An X1 of 0 is taken as "no window", giving the first screen position; otherwise x1=10, y1=5
	 * on an 80-column screen gives (5-1)*80+10 = 330.
	 */
	@Deprecated
	private int getWindowStartPosition(GXOldHostScreen hostScreen) {
		HostWindow_Element window = hostScreen.getWindowBorders();
		if (window.getX1() == 0) {
			return 1;
		}
		int x1 = window.getX1();
		int y1 = window.getY1();
		int width = hostScreen.getColumnCount();
		return ((y1 - 1) * width + x1);
	}

	/**
	 * Also tests X1, not X2, for "no window", and then returns the full screen size as the last
	 * position.
	 */
	@Deprecated
	private int getWindowEndPosition(GXOldHostScreen hostScreen) {
		HostWindow_Element window = hostScreen.getWindowBorders();
		if (window.getX1() == 0) {
			return hostScreen.getScreenSize();
		}
		int x2 = window.getX2();
		int y2 = window.getY2();
		int width = hostScreen.getColumnCount();
		return ((y2 - 1) * width + x2);
	}

	/**
	 * Each attribute flag is three-way: 0 ignores it, 1 requires it set, any other value requires
	 * it clear; all checked flags must agree.
	 */
	@Deprecated
	public static boolean matchAttributes(GXIHostScreen hostScreen, Identifier_Element identifier, int position,
			int hostType) {
		byte[] attributes = hostScreen.getFieldAttrBuffer();
		boolean isProtectedMatch = true;
		boolean isHiddenMatch = true;
		boolean isIntensifiedMatch = true;
		boolean isReversedMatch = true;
		int isProtected = identifier.getIsProtected();
		int isHidden = identifier.getIsHidden();
		int isIntensified = identifier.getIsIntensified();
		int isReversed = identifier.getIsReversed();

		GXIFieldAttributes fieldAttributes = GXFieldAttributeFactory.instance(hostType);

		// The protected, hidden and intensified flags are read from the nearest field attribute at
		// or before the position (see getAttributeAt), not from the position itself.
		if (isProtected != 0) {
			isProtectedMatch = fieldAttributes.isProtected(getAttributeAt(attributes, position));
			isProtectedMatch = ((isProtected == 1) ? isProtectedMatch : !isProtectedMatch);
		}

		if (isHidden != 0) {
			isHiddenMatch = fieldAttributes.isHidden(getAttributeAt(attributes, position));
			isHiddenMatch = ((isHidden == 1) ? isHiddenMatch : !isHiddenMatch);
		}

		if (isIntensified != 0) {
			isIntensifiedMatch = fieldAttributes.isIntensified(getAttributeAt(attributes, position));
			isIntensifiedMatch = ((isIntensified == 1) ? isIntensifiedMatch
					: !isIntensifiedMatch);
		}

		if (isReversed != 0) {
			// Reverse video is read from the extended attribute byte at the position itself,
			// shifted to a 0-based index.
			isReversedMatch = GXEabHandler.isReversedVideo(hostScreen.getEAB()[position - 1]);
			isReversedMatch = ((isReversed == 1) ? isReversedMatch : !isReversedMatch);
		}

		return (isProtectedMatch && isHiddenMatch && isIntensifiedMatch && isReversedMatch);
	}

	/**
	 * Same three-way flag test, with the block-mode buffers answering each flag for the position
	 * directly.
	 */
	public static boolean matchAttributes(GXBlockModeScreenBuffers buffers, Identifier_Element identifier,
			GXScreenPosition position, int hostType) {
		boolean isProtectedMatch = true;
		boolean isHiddenMatch = true;
		boolean isIntensifiedMatch = true;
		boolean isReversedMatch = true;
		int isProtected = identifier.getIsProtected();
		int isHidden = identifier.getIsHidden();
		int isIntensified = identifier.getIsIntensified();
		int isReversed = identifier.getIsReversed();

		if (isProtected != 0) {
			isProtectedMatch = buffers.isFieldProtected(position);
			if (isProtected != 1) {
				isProtectedMatch = !isProtectedMatch;
			}
		}

		if (isHidden != 0) {
			isHiddenMatch = buffers.isFieldHidden(position);
			if (isHidden != 1) {
				isHiddenMatch = !isHiddenMatch;
			}
		}

		if (isIntensified != 0) {
			isIntensifiedMatch = buffers.isFieldIntensified(position);
			if (isIntensified != 1) {
				isIntensifiedMatch = !isIntensifiedMatch;
			}
		}

		if (isReversed != 0) {
			isReversedMatch = buffers.isFieldReversedVideo(position);
			if (isReversed != 1) {
				isReversedMatch = !isReversedMatch;
			}
		}
		return (isProtectedMatch && isHiddenMatch && isIntensifiedMatch && isReversedMatch);
	}

	/**
	 * Finds the attribute governing a 1-based position by scanning back for the nearest non-zero
	 * byte, then wrapping to scan from the end of the buffer; an all-zero buffer gives 0.
	 */
	@Deprecated
	private static byte getAttributeAt(byte[] buffer, int screenPosition) {
		byte attribute = 0;
		int position = screenPosition - 1;

		for (int i = position; i >= 0; i--) {
			if (buffer[i] != 0) {
				attribute = buffer[i];
				break;
			}
		}

		// Example: non-zero bytes at indexes 5 and 70 and position 3 (index 2): the backward scan
		// finds nothing, and the wrap-around scan returns the byte at 70.
		if (attribute == 0) {
			for (int i = buffer.length - 1; i > position; i--) {
				if (buffer[i] != 0) {
					attribute = buffer[i];
					break;
				}
			}
		}

		return attribute;
	}

	/**
	 * Rebuilds cached folder lists only when a change can alter a folder's membership or sort
	 * order; other event types fall through with no action.
	 */
	@Override
	public void recordsChanged(GXApplicationResource applResource, List<GXDBEvent> events) {
		for (GXDBEvent event : events) {
			// Mass updates are skipped entirely here and cause no cache rebuild.
			if (event.isMassUpdate())
				continue;

			switch (event.getType()) {

			// Inserting or deleting a screen changes the folder's membership, so that folder and
			// its ancestors are rebuilt.
			case GXDBEvent.SCREEN_INSERT:
			case GXDBEvent.SCREEN_DELETE:
				cache(event.getParentId());
				break;

			case GXDBEvent.SCREEN_UPDATE:
				GXOldAbstractScreenEntity oldScreenEntity = (GXOldAbstractScreenEntity) event.getOldEntity();
				GXOldAbstractScreenEntity newScreenEntity = (GXOldAbstractScreenEntity) event.getNewEntity();
				Screen_Element oldScreen = oldScreenEntity.getScreen();
				Screen_Element newScreen = newScreenEntity.getScreen();
				int oldFolderID = oldScreen.getParentIndex();
				int oldIdentifierCount = oldScreen.getIdentifierCount();
				int newIdentifierCount = newScreen.getIdentifierCount();
				int folderID = event.getParentId();

				// A screen that moved folders changes both lists, so the new and the old folder
				// are rebuilt with their ancestors.
				if (folderID != oldFolderID) {
					cache(folderID);
					cache(oldFolderID);
				} else if (oldIdentifierCount != newIdentifierCount) {
					cache(folderID);
				} else if (oldIdentifierCount == 1) {
					String oldTxt = getIdentifierSingleText(oldScreen);
					if (oldTxt != null) {
						String newTxt = getIdentifierSingleText(newScreen);
						if (newTxt != null && oldTxt.length() != newTxt.length()) {
							cache(folderID);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Returns the text of a sole text identifier, or null for any other shape, which makes
	 * recordsChanged skip the length check.
	 */
	private static String getIdentifierSingleText(Screen_Element screen) {
		String reply = null;
		if (screen != null && screen.getIdentifierCount() == 1) {
			Identifier_Element id = screen.getIdentifierAt(0);
			if (id.getType() == 0) {
				reply = id.getTextData();
			}
		}
		return reply;
	}

	/**
	 * Builds the ID list for one folder and stores it; if the folder content cannot be read, any
	 * existing entry is left unchanged.
	 */
	private void refreshCachedFolderScreens(int folderID) {
		Screen_Element[] parentSortedScreens = null;
		Screen_Element[] subFolderSortedScreens = null;
		Screens_Element parentFolderScreens = new Screens_Element();
		Screens_Element subFolderScreens = new Screens_Element();

		FolderItems_Element folderItems = getApplication().getAppResources().getFolderContent(folderID,
				3, true);

		if (folderItems != null) {

			// Content entries with no screen definition are skipped; screens whose parent is this
			// folder go in the first group, all others in the second.
			for (int i = 0; i < folderItems.getInfoCount(); i++) {
				Screen_Element nextScreen = getApplication().getAppResources()
						.getScreen(folderItems.getInfoAt(i).getId());
				if (nextScreen != null) {
					if (nextScreen.getParentIndex() == folderID) {
						parentFolderScreens.addScreen(nextScreen);
					} else {
						subFolderScreens.addScreen(nextScreen);
					}
				}
			}

			parentSortedScreens = sortScreensByIdentifierNumber(parentFolderScreens);
			subFolderSortedScreens = sortScreensByIdentifierNumber(subFolderScreens);

			// The folder's own screens come first: two own and three other screens give IDs at
			// indexes 0-1, then 2-4.
			int[] allSortedScreens = new int[parentSortedScreens.length + subFolderSortedScreens.length];

			int i;
			for (i = 0; i < parentSortedScreens.length; i++) {
				allSortedScreens[i] = parentSortedScreens[i].getId();
			}
			for (int j = 0; j < subFolderSortedScreens.length; j++) {
				allSortedScreens[i + j] = subFolderSortedScreens[j].getId();
			}

			m_folderScreens.put(String.valueOf(folderID), allSortedScreens);
		}
	}

	/**
	 * Rebuilds the folder's list and then each ancestor's in turn, since an ancestor's list can
	 * hold screens from other folders in its content; the walk stops at a parent index below 0 or
	 * a folder that cannot be found.
	 */
	private void cache(int folderID) {
		int parentFolderID = -1;
		Folder_Element folder = getApplication().getAppResources().getFolder(folderID);
		if (folder != null) {
			refreshCachedFolderScreens(folderID);
			parentFolderID = folder.getParentIndex();
			if (parentFolderID > -1)
				cache(parentFolderID);
		}
	}

}
