/*
 * Static helpers that inspect a runtime host screen. They guess a label for a rectangle, either by
 * scanning left for a protected, non-blank field or by reading the word above it, and widen a
 * position to a whole alphanumeric word. They also decide a rectangle's protection cell by cell
 * and pass each field that meets a rectangle to visitors until all of them abort. Further helpers
 * build neighbouring rectangles, read the screen size from the host configuration with defaults,
 * and split a multi-line selection into one identifier per row.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaAnywhere;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXColumnDefinition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GXScreenUtil {

	/**
	 * For each column, every mapping whose field equals the column's field is added, so the output
	 * follows column order. A column with no matching mapping adds nothing, and one matched by
	 * several mappings adds each of them.
	 */
	public static List<GXIScreenAreaContainer> getColumnsScreenAreas(GXSingleScreenEntity screen, List<GXColumnDefinition> columns) {
		List<GXIScreenAreaContainer> elements = new ArrayList();
		List<GXAbstractFieldMapping> mappings = screen.getMappings();
		for (GXColumnDefinition column : columns) {
			GXIEntityDescriptor colField = column.getField();
			for (GXAbstractFieldMapping mapping : mappings) {
				if (mapping.getField().equals(colField))
					elements.add(mapping);
			}
		}
		return elements;
	}

	/**
	 * Reads the text on the row offset rows above the top, starting at the left column and
	 * covering the rectangle's width, widened to a full word. The result is null when that row
	 * would lie above row 1 (top 2, offset 2 gives 0), and an empty string when the improved name
	 * is not legal.
	 */
	public static String guessNameAboveRectangle(GXRuntimeScreen screen, GXScreenRectangle rectangle, int offset) {

		if (rectangle.getTop() - offset < 1)
			return null;

		String text = getFullWord(screen, screen.createScreenPosition(rectangle.getTop() - offset, rectangle.getLeft()), rectangle.getColumnCount());

		String betterText = GXStringUtil.improveEntityName(text, screen.isRightToLeft(), false);
		if (GXStringUtil.isLegalString(betterText))
			return betterText;
		else
			return "";
	}

	public static String getLabelNearRectangle(GXRuntimeScreen screen, GXScreenRectangle rectangle) {

		// Labels are looked up only for single-row rectangles; the raw field content is returned
		// without name improvement.
		if (rectangle.getRowCount() > 1)
			return null;

		GXIField field = getNearbyField(screen, rectangle);

		if (field == null)
			return null;

		return field.getContent();

	}

	/**
	 * Scans leftwards on the given row, from column left-1 down to column 1; with left 10 it
	 * checks columns 9 through 1. An unprotected field ends the search with null, while a
	 * protected field whose improved content is blank is skipped and the scan goes on.
	 */
	private static GXIField getNearbyField(GXRuntimeScreen screen, GXScreenRectangle rectangle, int row) {
		for (int i = rectangle.getLeft(); i > 1; i--) {
			GXScreenPosition position = screen.createScreenPosition(row, i - 1);
			GXIField field = screen.getFields().get(position);
			if (field != null) {
				if (!field.isProtected())
					return null;
				else {
					String text = GXStringUtil.improveEntityName(field.getContent(), false, false);
					if (text.trim().length() > 0)
						return field;
				}
			}
		}

		return null;
	}

	private static GXIField getNearbyField(GXRuntimeScreen screen, GXScreenRectangle rectangle) {
		// The label is looked for on the rectangle's top row only.
		return getNearbyField(screen, rectangle, rectangle.getTop());
	}

	public static String guessNameNearRectangle(GXRuntimeScreen screen, GXScreenRectangle rectangle, boolean includeWhiteSpace) {

		// Multi-row rectangles take the word directly above, then the word two rows above when the
		// first attempt gives null or an empty string.
		if (rectangle.getRowCount() > 1) {
			String name = guessNameAboveRectangle(screen, rectangle, 1);

			if (name == null || name.length() == 0)
				name = guessNameAboveRectangle(screen, rectangle, 2);

			return name;
		}

		if (getProtection(screen, rectangle, true) == GXAbstractFieldMapping.GXProtection.UNPROTECTED
				|| getProtection(screen, rectangle, true) == GXAbstractFieldMapping.GXProtection.PROTECTED) {
			GXIField field = getNearbyField(screen, rectangle);

			if (field == null)
				return null;

			String text = field.getContent();

			// Right-to-left handling is used when either the screen is right-to-left or the label
			// text itself contains a right-to-left character.
			boolean isRTL = (screen.isRightToLeft() || GXStringUtil.containsRTLChar(text));
			String betterText = GXStringUtil.improveEntityName(text, isRTL, false);
			if (betterText.length() > 0)
				return betterText;
		}
		return null;
	}

	public static GXScreenRectangle getAreaOfFullWord(GXRuntimeScreen screen, GXScreenPosition startPosition, int startLength) {
		String initialText = screen.getContent(startPosition, startLength);
		boolean isChange = false;
		int initialStartCol = startPosition.getColumn();
		int resultCol = initialStartCol;
		int length = startLength;
		// Widening leftwards happens only when the first character is a letter or digit. Each
		// preceding letter or digit moves the start one column left and adds one to the length;
		// for example, "AB" at columns 4 and 5 with a start at 5 gives column 4 and length +1. The
		// scan stops at column 1.
		if (initialText != null && initialText.length() > 0 && Character.isLetterOrDigit(initialText.charAt(0))) {
			for (int i = 1; i < initialStartCol; i++) {
				try {
					String before = screen.getContent(startPosition.moveBy(-i), 1);

					if (before.length() > 0 && Character.isLetterOrDigit(before.charAt(0))) {
						resultCol--;
						length++;
						isChange = true;
					} else
						break;
				} catch (IllegalArgumentException ex) {
					break;
				}
			}
		}

		// Columns left after the selection; with width 80, column 10 and length 5 this gives 65,
		// and the right scan starts at column 15.
		int tailLength = startPosition.getScreenSize().getWidth() - (startPosition.getColumn() + startLength);

		// The right-hand scan needs the full selection text and a letter or digit as its last
		// character.
		if (initialText != null && initialText.length() >= startLength && startLength > 0 && Character.isLetterOrDigit(initialText.charAt(startLength - 1))) {
			for (int i = 1; i < tailLength; i++) {
				try {
					String after = screen.getContent(startPosition.moveBy(startLength - 1 + i), 1);

					if (after.length() > 0 && Character.isLetterOrDigit(after.charAt(0))) {
						length++;
						isChange = true;
					} else
						break;
				} catch (IllegalArgumentException ex) {
					break;
				}
			}
		}

		// When nothing was widened, the original start and length are returned unchanged.
		return isChange ? new GXScreenRectangle(screen.createScreenPosition(startPosition.getRow(), resultCol), length) : new GXScreenRectangle(startPosition, startLength);
	}

	private static String getFullWord(GXRuntimeScreen screen, GXScreenPosition startPosition, int startLength) {
		GXScreenRectangle flatRect = getAreaOfFullWord(screen, startPosition, startLength);
		// The widened rectangle is one row, so only the first content line is used.
		return screen.getContent(flatRect)[0];

	}

	/**
	 * Scans the cells row by row and returns the default as soon as any cell's protection equals
	 * it; positions with no field count as protected. With a protected default, any protected or
	 * empty cell gives PROTECTED and only all-unprotected cells give UNPROTECTED. A null screen
	 * gives the default.
	 */
	public static GXAbstractFieldMapping.GXProtection getProtection(GXRuntimeScreen screen, GXScreenRectangle rectangle, boolean isDefaultProtected) {
		GXAbstractFieldMapping.GXProtection defaultProtection = isDefaultProtected ? GXAbstractFieldMapping.GXProtection.PROTECTED : GXAbstractFieldMapping.GXProtection.UNPROTECTED;

		if (screen == null)
			return defaultProtection;

		GXFieldCollection fields = screen.getFields();

		boolean protectedField = true;
		for (int row = rectangle.getTop(); row <= rectangle.getBottom(); row++) {
			for (int col = rectangle.getLeft(); col <= rectangle.getRight(); col++) {
				GXScreenPosition position = new GXScreenPosition(row, col, screen.getSize(), screen.getWindowBound());
				GXIField field = fields.get(position);
				if (field != null) {
					protectedField = field.isProtected();
				} else
					protectedField = true;
				if (isDefaultProtected == protectedField)
					return defaultProtection;
			}
		}

		return isDefaultProtected ? GXAbstractFieldMapping.GXProtection.UNPROTECTED : GXAbstractFieldMapping.GXProtection.PROTECTED;
	}

	/**
	 * Each field's position is shifted by the screen's last window before it is tested against the
	 * rectangle, and visitors receive only the overlapping part. A null screen visits nothing.
	 */
	public static void visitFieldsInRange(GXRuntimeScreen screen, GXScreenRectangle rectangle, GXIFieldVisitor... visitors) {

		if (screen == null)
			return;

		GXFieldCollection fields = screen.getFields();
		Iterator<GXIField> iterator = fields.iterator();
		while (iterator.hasNext()) {
			GXIField field = iterator.next();

			GXScreenPosition startPos = field.getPosition();

			startPos = startPos.applyWindow(screen.getLastWindow());

			GXScreenRectangle fieldRect = new GXScreenRectangle(startPos, field.getLength());

			if (rectangle.intersects(fieldRect)) {
				GXScreenRectangle intersection = rectangle.intersection(fieldRect);

				// Aborted visitors are counted before this field is visited, so a visitor that
				// aborts on this field is only counted at the next intersecting field. With zero
				// visitors, the loop ends at the first intersecting field.
				int abortCount = 0;
				int numberOfVisitors = visitors.length;
				for (int i = 0; i < numberOfVisitors; i++) {
					if (visitors[i].shouldAbort())
						abortCount++;
					else
						visitors[i].visit(field, intersection);
				}

				if (abortCount == numberOfVisitors)
					break;
			}
		}
	}

	/**
	 * The result covers the same rows, from column 1 up to left-1; left 20 gives columns 1 through
	 * 19. A rectangle already at column 1 has nothing to its left.
	 */
	public static GXScreenRectangle getRectangleToTheLeft(GXScreenRectangle rectangle, GXRuntimeScreen screen) {
		if (rectangle.getLeft() == 1)
			return null;
		int left = 1;
		int right = rectangle.getLeft() - 1;
		// If any cell of the rectangle is unprotected, the start column moves to the nearby
		// protected label field found on the row of the screen's first unprotected field.
		if (getProtection(screen, rectangle, false) == GXAbstractFieldMapping.GXProtection.UNPROTECTED) {
			int row = ((GXIField) screen.getFields().getUnprotectedFields().getValueAt(0)).getPosition().getRow();
			GXIField field = getNearbyField(screen, rectangle, row);
			if (field != null)
				left = field.getPosition().getColumn();
		}
		return new GXScreenRectangle(rectangle.getTop(), left, rectangle.getBottom(), right, rectangle.getScreenSize(), rectangle.getWindow());
	}

	public static GXScreenRectangle getRectangleToTheRight(GXScreenRectangle rec, GXRuntimeScreen screen) {
		// No rectangle is returned when the right edge is at the last column.
		if (rec.getRight() == screen.getSize().getWidth())
			return null;

		// The result spans from the column after the right edge up to the screen width; right 30
		// on an 80-column screen gives columns 31 through 80.
		return new GXScreenRectangle(rec.getTop(), rec.getRight() + 1, rec.getBottom(), screen.getSize().getWidth(), rec.getScreenSize(), rec.getWindow());
	}

	/**
	 * Falls back to the default host height when reading the configured row count throws; the
	 * exception is logged and not rethrown.
	 */
	public static int getRows(GXIApplicationContext application) {
		int rows = GXHostUtils.DEFAULT_SIZE.getHeight();

		try {
			rows = application.getHostConfiguration().getRowsCount();
		} catch (Exception ex) {
			GXLog.exception(GXScreenUtil.class, ex, ex.getMessage());
		}

		return rows;
	}

	/**
	 * Falls back to the default host width when reading the configured model width throws; the
	 * exception is logged and not rethrown.
	 */
	public static int getColumns(GXIApplicationContext application) {
		int cols = GXHostUtils.DEFAULT_SIZE.getWidth();

		try {
			cols = application.getHostConfiguration().getModel().getWidth();
		} catch (Exception ex) {
			GXLog.exception(GXScreenUtil.class, ex, ex.getMessage());
		}
		return cols;
	}

	/**
	 * Builds one text identifier per screen row of a multi-line area. Any other area type gives
	 * null.
	 */
	public static List<GXTextIdentifier> splitRectangleToIdentifiers(GXIScreenArea area, GXScreenRectangle selectionBounds, String selectionText) {
		List<GXTextIdentifier> list = new ArrayList<GXTextIdentifier>();
		GXScreenAreaRectangle realArea = null;

		if (area instanceof GXScreenAreaAnywhere) {
			// An anywhere area becomes a rectangle anchored at (1,1) with the selection's row and
			// column counts.
			GXPosition pos1 = new GXPosition(1, 1);
			GXPosition pos2 = new GXPosition(selectionBounds.getRowCount(), selectionBounds.getColumnCount());
			realArea = new GXScreenAreaRectangle(pos1, pos2);
		} else if (area instanceof GXScreenAreaRectangle) {
			realArea = (GXScreenAreaRectangle) area;
		} else {
			return null;
		}

		String[] lines = GXStringUtil.splitByDivider(selectionText, GXStringConsts.NEW_LINE);
		List<GXScreenAreaRectangle> rects = realArea.getSingleLinesRectangles();
		// The split text must have exactly as many lines as the area has single-line rectangles,
		// and the area must be multi-line; otherwise the result is null.
		if (realArea.isMultiLine() && lines.length == rects.size()) {
			int index = 0;
			for (String line : lines) {
				GXTextIdentifier identifier = new GXTextIdentifier();
				// A blank or whitespace-only line gives an empty identifier holding that row's
				// whole rectangle. A non-blank line gives an identifier at the row's start
				// position. Example: "A", " ", "B" over three rows gives a position, an empty row
				// and a position.
				if (GXStringUtil.isStringEmptyWithTrim(line)) {
					identifier.setEmpty(true);
					identifier.setText("");
					identifier.setArea(rects.get(index));
				} else {
					identifier.setEmpty(false);
					identifier.setText(line);
					GXScreenAreaPosition pos = new GXScreenAreaPosition(rects.get(index).getStartPosition());
					identifier.setArea(pos);
				}
				index++;
				list.add(identifier);
			}

			return list;
		} else {
			return null;
		}
	}

}
