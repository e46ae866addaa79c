/*
 * Recognizes host keys on a host screen and turns them into transform data together with the
 * screen regions they should hide. process runs the recognizer, converts each pattern's keys from
 * buffer offsets to screen positions and sorts them by action position. It collects hide regions
 * for every pattern except the no-erase one. Keys whose positions fall outside the window are
 * gathered in a member list during conversion and returned as a second transform data. Because
 * that list is cleared at the start of process and read at its end, each call must finish before
 * the next one begins on the same instance.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXPositionedHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXUserDefinedKey;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.fieldstable.hostkeys.GXHostKeyData;
import com.norsaro.applinx.server.fieldstable.hostkeys.GXHostKeyRecognizer;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.lang.bidi.GXLangConvContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GXHostKeyTransformDefinition extends GXTransformDefinition
{
	private static final long	serialVersionUID	= 1L;
	protected GXRuntimeConfiguration	m_configuration		= null;
	/**
	 * Keys whose positions fall outside the window collect here during the current call.
	 */
	private List<GXHostKey> m_keysNotInWindw = new ArrayList<GXHostKey>();

	public GXHostKeyTransformDefinition(GXRuntimeConfiguration configuration)
	{
		m_configuration = configuration;
	}

	/**
	 * Always throws: this definition needs the screen and window, so callers must use the
	 * two-argument overload.
	 */
	public GXAbstractTransformData[] process(@SuppressWarnings("unused")
	GXTransformContext context)
	{
		throw new UnsupportedOperationException("Use: process(GXHostScreen, GXWindow)");
	}

	/**
	 * Create a host key for the given screen
	 */
	public GXAbstractTransformData[] process(GXHostScreen hostScreen, GXHostWindow window)
	{
		// Drops keys left from the previous call; convertHostKeys refills the list and
		// populateHostKeysTransformData reads it afterwards.
		m_keysNotInWindw.clear();
		GXHostKeyRecognizer hostKeysBuilder = new GXHostKeyRecognizer(m_configuration);
		GXHostKeyTransformData hostKeysTransformData = null;
		GXHostKeyData hostKeysData = hostKeysBuilder.createTheKeys(hostScreen, window);

		// When no pattern was recognized, an empty array is returned.
		if (hostKeysData.getHostKeysMap().size() != 0)
		{

			List<GXScreenRectangle> regionsToHide = new ArrayList<GXScreenRectangle>();
			List<GXHostKey> finalKeys = new ArrayList<GXHostKey>();
			Map<String, com.norsaro.applinx.server.fieldstable.hostkeys.GXHostKey[]> hostKeysSets = hostKeysData.getHostKeysMap();
			GXPositionedHostKey[] positionedHostKeys;
			GXSize screenSize = hostScreen.getSize();

			Iterator<String> iterator = hostKeysSets.keySet().iterator();

			while (iterator.hasNext())
			{

				String patternName = iterator.next();
				List<GXPositionedHostKey> keys = convertHostKeys(hostKeysSets
						.get(patternName), screenSize, window != null ? window : null);

				// Sorting by action position puts keys of the same row next to each other, which
				// the row grouping in getRegionsToHide relies on.
				Collections.sort(keys, new Comparator<GXPositionedHostKey>()
				{

					@Override
					public int compare(GXPositionedHostKey o1, GXPositionedHostKey o2)
					{
						GXScreenPosition pos1 = o1.getActionPosition();
						GXScreenPosition pos2 = o2.getActionPosition();

						return pos1.compareTo(pos2);
					}

				});

				positionedHostKeys = new GXPositionedHostKey[keys.size()];
				keys.toArray(positionedHostKeys);

				/* skip regions to hide for no erase pattern */
				if (!patternName.equalsIgnoreCase(GXPatternConfiguration.GXPatternType.NATURAL_NO_ERASE.toString()))
				{
					// Keys from the no-erase pattern are still kept but hide nothing.
					regionsToHide.addAll(getRegionsToHide(positionedHostKeys));
				}

				// Every converted key is kept, whatever its pattern; keys outside the window never
				// reach this list.
				finalKeys.addAll(Arrays.asList(positionedHostKeys));
			}

			GXPositionedHostKey[] finalPositionedHostKeys = new GXPositionedHostKey[finalKeys.size()];
			GXScreenRectangle[] finalRegionsToHide = new GXScreenRectangle[regionsToHide.size()];
			
			finalKeys.toArray(finalPositionedHostKeys);
			regionsToHide.toArray(finalRegionsToHide);

			// Keys of all patterns are merged into one transform data in pattern iteration order,
			// with each pattern's keys sorted.
			hostKeysTransformData = new GXHostKeyTransformData(finalPositionedHostKeys, finalRegionsToHide);

			return populateHostKeysTransformData(hostKeysTransformData);
		}

		return new GXAbstractTransformData[0];
	}

	private GXAbstractTransformData[] populateHostKeysTransformData(GXHostKeyTransformData hostKeysTransformData)
	{
		// The result has one element, or two when some keys lay outside the window; the second
		// carries those keys with no regions to hide.
		if(m_keysNotInWindw.isEmpty())
		{
			return new GXAbstractTransformData[]{hostKeysTransformData};
		}
		
		GXAbstractTransformData[] reply = new GXAbstractTransformData[2];
		
		reply[0] = hostKeysTransformData;
		GXHostKey[] keysNotInWindow = new GXHostKey[m_keysNotInWindw.size()];
		m_keysNotInWindw.toArray(keysNotInWindow);
		reply[1] = new GXHostKeyTransformData(keysNotInWindow, null);
		
		return reply;
	}

	/**
	 * Computes the regions to hide for one pattern's sorted keys. The first key decides the width,
	 * the height and the window. It also decides whether the pattern counts as natural, that is,
	 * whether its caption sits on a different row from its action.
	 */
	private List<GXScreenRectangle> getRegionsToHide(GXPositionedHostKey[] keys)
	{
		GXScreenPosition regionStart, regionEnd;
		if (keys.length == 0)
		{
			return new ArrayList<GXScreenRectangle>();
		}

		List<GXScreenRectangle> regionsToHide = new ArrayList<GXScreenRectangle>();

		// Inside a window with fetch-window-only set, the width is the window column count minus
		// one; otherwise it is the full screen width.
		int width = keys[0].getActionPosition().getWindow() != null && m_configuration.isFetchWindowOnly() ? 
													keys[0].getActionPosition().getWindow().getColumnCount() - 1 : 
													keys[0].getActionPosition().getScreenSize().getWidth();

		int height = keys[0].getActionPosition().getWindow() != null && m_configuration.isFetchWindowOnly() ? 
													keys[0].getActionPosition().getWindow().getRowCount() : 
													keys[0].getActionPosition().getScreenSize().getHeight();

		GXSize screenSize = keys[0].getActionPosition().getScreenSize();
		GXScreenRectangle window = keys[0].getActionPosition().getWindow();
		boolean isNaturalPattern = keys[0].getActionPosition().getRow() != keys[0].getCaptionPosition().getRow(); 

		// Whole-row mode: every row holding an action or caption is hidden once, with
		// shouldHideRow (indexed by row minus one) preventing duplicate regions. Rows at or beyond
		// the height are skipped, and a caption is only considered when its key's action row is
		// within range.
		if (isNaturalPattern || m_configuration.isEraseLinesWithKeys())
		{
			boolean[] shouldHideRow = new boolean[height];

			Arrays.fill(shouldHideRow, false);

			for (int index = 0; index < keys.length; index++)
			{
				GXScreenPosition actionPosition = keys[index].getActionPosition();
				GXScreenPosition captionPosition = keys[index].getCaptionPosition();

				if (actionPosition.getRow() - 1 < shouldHideRow.length)
				{
					if (!shouldHideRow[actionPosition.getRow() - 1])
					{
						int actionStartCol = actionPosition.getColumn();
						int lengthToRowEnd = width - actionStartCol;

						// The region runs from position minus column plus one to position plus
						// width minus column. Example: position 90, column 10, width 80 gives 81
						// to 160, which is 80 positions.
						regionStart = new GXScreenPosition(actionPosition.getPositionInBuffer() - actionStartCol + 1,
								screenSize, window);
						
						regionEnd = new GXScreenPosition(actionPosition.getPositionInBuffer() + lengthToRowEnd,
								screenSize, window);

						regionsToHide.add(new GXScreenRectangle(regionStart, regionEnd));

						shouldHideRow[actionPosition.getRow() - 1] = true;
					}

					if ((captionPosition.getRow() - 1) < shouldHideRow.length && !shouldHideRow[captionPosition.getRow() - 1])
					{

						int captionStartCol = captionPosition.getColumn();
						int lengthToRowEnd = width - captionStartCol;

						// Built with the caption's own window, while the action region used the
						// first key's window.
						regionStart = new GXScreenPosition(captionPosition.getPositionInBuffer() - captionStartCol + 1,
								screenSize, captionPosition.getWindow());
						
						regionEnd = new GXScreenPosition(captionPosition.getPositionInBuffer() + lengthToRowEnd,
								screenSize, captionPosition.getWindow());

						regionsToHide.add(new GXScreenRectangle(regionStart, regionEnd));

						shouldHideRow[captionPosition.getRow() - 1] = true;
					}
				}
			}
		}
		else
		{
			// one region per row, spanning the first to the last key in that row
			int firstKeyInRowIndex = 0, lastKeyInRowIndex = 0;

			// Keys are grouped into runs with the same action row; a run closes when the row
			// changes, and the last run is added after the loop. Example: keys on rows 23, 23, 24
			// give two regions, one from the first key to the second and one for the third.
			for (int index = 1; index < keys.length; index++)
			{
				if (keys[index].getActionPosition().getRow() != keys[index - 1].getActionPosition().getRow())
				{
					regionStart = getRegionStart(keys[firstKeyInRowIndex], screenSize, window);
					regionEnd = getRegionEnd(keys[lastKeyInRowIndex], screenSize, window);
					regionsToHide.add(new GXScreenRectangle(regionStart, regionEnd));

					firstKeyInRowIndex = index;
					lastKeyInRowIndex = index;
				}
				else
				{
					lastKeyInRowIndex = index;
				}
			}

			regionStart = getRegionStart(keys[firstKeyInRowIndex], screenSize, window);
			regionEnd = getRegionEnd(keys[lastKeyInRowIndex], screenSize, window);

			regionsToHide.add(new GXScreenRectangle(regionStart, regionEnd));
		}

		return regionsToHide;
	}

	/**
	 * Converts recognizer keys to positioned keys. A key gets positions only when both its action
	 * and caption offsets convert. Otherwise it is recorded in m_keysNotInWindw as a user-defined
	 * key with zero values and left out of the result.
	 */
	private List<GXPositionedHostKey> convertHostKeys(com.norsaro.applinx.server.fieldstable.hostkeys.GXHostKey[] hostKeys,
			GXSize screenSize, GXHostWindow window)
	{
		GXScreenPosition actionPosition;
		GXScreenPosition captionPosition;
		GXScreenPosition displayPosition;
		List<GXPositionedHostKey> keys = new ArrayList<GXPositionedHostKey>();
		List<String> keySeperatorsList = getHostKeysSeperators();

		for (int i = 0; i < hostKeys.length; i++)
		{

			String caption = convertCaption(hostKeys[i].getCaption(), keySeperatorsList);
			// A null display text stays null rather than being converted.
			String displayText = hostKeys[i].getDisplayText() == null ? null : convertCaption(hostKeys[i].getDisplayText(), keySeperatorsList);

			actionPosition = null;
			captionPosition = null;
			displayPosition = null;

			actionPosition = convertPosition(hostKeys[i].getActionPositionInBuffer(), screenSize, window);
			captionPosition = convertPosition(hostKeys[i].getCaptionPositionInBuffer(), screenSize, window);

			if (actionPosition != null && captionPosition != null)
			{
				// Two-row keys are displayed at their caption, other keys at their action.
				displayPosition = hostKeys[i].isTwoRowsKey() ? captionPosition : actionPosition;

				keys.add(new GXPositionedHostKey(hostKeys[i].getAction(), hostKeys[i].getActionLength(),
						actionPosition, caption, hostKeys[i].getCaptionLength(), captionPosition,
						displayText, displayPosition, hostKeys[i].isRightToLeftPattern()));
			}
			/* map hostKey outside form window */
			else
			{
				m_keysNotInWindw.add(new GXUserDefinedKey(hostKeys[i].getAction(), caption, 0, 0));
			}
		}

		return keys;
	}

	/**
	 * Collects the separators of used patterns only, skipping null ones; duplicates are kept. The
	 * list feeds the logical conversion of captions.
	 */
	private List<String> getHostKeysSeperators()
	{
		List<String> keySepartorsList = new ArrayList<String>();

		for (GXPatternConfiguration patternConfiguration : m_configuration.getHostKeyPatterns())
		{
			if (patternConfiguration.isUsed())
			{
				String keySepartor = patternConfiguration.getKeySeperator();

				if (keySepartor != null)
				{
					keySepartorsList.add(keySepartor);
				}
			}
		}

		return keySepartorsList;
	}

	/**
	 * Turns a buffer offset into a screen position. Inside the window, row and column are computed
	 * with the window width. Outside it, null is returned when only the window is fetched;
	 * otherwise the screen width is used and the window is dropped. Without a window, the screen
	 * width is used.
	 */
	private GXScreenPosition convertPosition(int position, GXSize screenSize, GXHostWindow window)
	{
		int row;
		int column;

		// The window area is compared with a raw buffer position. A position at or beyond the
		// area lies outside the window.
		if (window != null && window.getBounds().getArea() > position)
		{
			row = GXPositionConverter.calculateRow(position, window.getWidth());
			column = GXPositionConverter.calculateColumn(position, window.getWidth());
		}
		else if (window != null && position >= window.getBounds().getArea())
		{
			/* position lies outside the window */
			if (m_configuration.isFetchWindowOnly())
			{
				return null;
			}
			
			row = GXPositionConverter.calculateRow(position, screenSize.getWidth());
			column = GXPositionConverter.calculateColumn(position, screenSize.getWidth());
			// Dropping the window makes the result window-free and skips the applyWindow step
			// below.
			window = null;
		}
		else
		{
			row = GXPositionConverter.calculateRow(position, screenSize.getWidth());
			column = GXPositionConverter.calculateColumn(position, screenSize.getWidth());
		}

		GXScreenRectangle windowBounds = window == null ? null : window.getBounds();

		GXScreenPosition result = new GXScreenPosition(row, column, screenSize, windowBounds);
		
		// Reached with a window only for positions inside it; those are passed through
		// applyWindow(null) unless only the window is fetched.
		if (window != null && !m_configuration.isFetchWindowOnly())
		{
			result = result.applyWindow(null);
		}

		return result;
	}

	/**
	 * Returns the text unchanged unless logical encoding is requested and the configured language
	 * is right-to-left. In that case the text is converted to logical order using the typing
	 * direction and the separators. The Natux subclass calls it with a null separator list.
	 */
	public String convertCaption(String text, List<String> keySeperatorsList)
	{
		if (m_configuration.isLogicalEncodingRequested() &&
				GXLanguages.isRTLLanguage(m_configuration.getLanguage()))
		{
			text = GXLangConvContext.instance().convertToLogical(text, m_configuration.isRightToLeftTyping(), keySeperatorsList);
		}

		return text;
	}

	/**
	 * When the key's pattern direction differs from the screen's, the region starts at the
	 * caption; otherwise it starts at the action.
	 */
	private GXScreenPosition getRegionStart(GXPositionedHostKey key, GXSize screenSize, GXScreenRectangle window)
	{

		if (key.isRightToLeftPattern() != m_configuration.isRightToLeftScreen())
		{
			return new GXScreenPosition(key.getCaptionPosition().getPositionInBuffer(), screenSize,
					window);
		}
		else
		{
			return new GXScreenPosition(key.getActionPosition().getPositionInBuffer(), screenSize, window);
		}
	}

	/**
	 * Mirrors getRegionStart: on a direction mismatch the region ends at the action position plus
	 * its length, otherwise at the last caption position. Example: a caption at 1003 with length 5
	 * ends at 1007.
	 */
	private GXScreenPosition getRegionEnd(GXPositionedHostKey key, GXSize screenSize, GXScreenRectangle window)
	{
		if (key.isRightToLeftPattern() != m_configuration.isRightToLeftScreen())
		{
			return new GXScreenPosition(key.getActionPosition().getPositionInBuffer() + key.getActionLength(),
					screenSize, window);
		}
		else
		{
			return new GXScreenPosition(key.getCaptionPosition().getPositionInBuffer()
					+ key.getCaptionLength() - 1, screenSize, window);
		}
	}
}
