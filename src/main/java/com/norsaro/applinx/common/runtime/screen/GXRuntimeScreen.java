package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.baseobject.GXScreenBuffers;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Snapshot of a host screen together with its identification, windows, transforms and fields. The
 * top revision and content retriever state are transient, so they read as 0 after deserialization.
 */
public class GXRuntimeScreen implements Externalizable {
	private static final long serialVersionUID = 1L;

	private GXBasicEntityInfo m_identifiedScreenInfo;
	private GXHostScreen m_hostScreen;
	private GXHostWindow[] m_windows;
	private List m_groupInfo;
	private List m_transforms;
	private GXFieldCollection m_fields;
	private List m_attributePositions;
	private byte[] m_printData = null;
	private transient long m_topRevision;
	private transient int m_contentRetrieverState;

	private boolean m_rightToLeft;
	private boolean m_rightToLeftTabbing;
	private boolean m_rightToLeftTyping;
	private int m_language;
	private boolean m_windowOnly;

	public GXRuntimeScreen(GXHostScreen hostScreen, GXHostWindow[] windows, GXBasicEntityInfo screenInfo, boolean rightToLeftScreen, boolean rightToLeftTabbing,
			boolean isRightToLeftTyping, int language, boolean windowOnly, List groupInfo, List transforms, GXFieldCollection fields, List attributePositions,
			long topRevision, int contentRetrieverState) {
		m_hostScreen = hostScreen;
		// The array is cloned so that later changes to the caller's array do not reach this
		// screen. The window objects themselves are shared, not copied.
		m_windows = windows == null ? null : windows.clone();
		m_groupInfo = groupInfo;
		m_transforms = transforms;
		m_fields = fields;
		m_attributePositions = attributePositions;
		m_topRevision = topRevision;
		m_contentRetrieverState = contentRetrieverState;

		m_rightToLeft = rightToLeftScreen;
		m_rightToLeftTabbing = rightToLeftTabbing;
		m_rightToLeftTyping = isRightToLeftTyping;
		m_language = language;
		m_windowOnly = windowOnly;
		m_identifiedScreenInfo = screenInfo;
	}

	/**
	 * The screen's identity is given by its guid, name and path instead of an entity info.
	 */
	public GXRuntimeScreen(GXHostScreen hostScreen, GXHostWindow[] windows, String guid, String name, String absolutePath,
			boolean rightToLeftScreen, boolean rightToLeftTabbing, boolean isRightToLeftTyping, int language, boolean windowOnly,
			List groupInfo, List transforms, GXFieldCollection fields, List attributePositions, long topRevision,
			int contentRetrieverState) {
		this(hostScreen, windows, new GXBasicEntityInfo(guid, name, absolutePath), rightToLeftScreen, rightToLeftTabbing,
				isRightToLeftTyping, language, windowOnly, groupInfo, transforms, fields, attributePositions, topRevision,
				contentRetrieverState);
	}

	public GXRuntimeScreen() {
	}

	public long getTopRevision() {
		return m_topRevision;
	}

	public int getContentRetieverState() {
		return m_contentRetrieverState;
	}

	public String getGuid() {
		return m_identifiedScreenInfo.getGuid();
	}

	public String getName() {
		return m_identifiedScreenInfo.getShortName();
	}

	public String getAbsolutePath() {
		return m_identifiedScreenInfo.getAbsolutePath();
	}

	public String getFullName() {
		return m_identifiedScreenInfo.getFullName();
	}

	public List getGroupInfo() {
		return m_groupInfo;
	}

	public List getTransforms() {
		return m_transforms;
	}

	public boolean hasWindow() {
		return m_windows != null && m_windows.length > 0;
	}

	public boolean isWindowOnly() {
		return m_windowOnly;
	}

	public boolean isLocked() {
		return m_hostScreen.isLocked();
	}

	public GXFieldCollection getFields() {
		return m_fields;
	}

	public List getAttributePositions() {
		return m_attributePositions;
	}

	public boolean isRightToLeft() {
		return m_rightToLeft;
	}

	public boolean isRightToLeftTabbing() {
		return m_rightToLeftTabbing;
	}

	public boolean isRightToLeftTyping() {
		return m_rightToLeftTyping;
	}

	public int getLanguage() {
		return m_language;
	}

	public GXHostWindow[] getWindows() {
		return m_windows;
	}

	/**
	 * @category accessor
	 * @return GXScreenRectangle the bounds of the last window, or null if there is none
	 */
	public GXScreenRectangle getWindowBound() {
		GXHostWindow lastWindow = getLastWindow();
		if (lastWindow != null) {
			return lastWindow.getBounds();
		}
		return null;
	}

	public GXIScreenBuffers getBuffers() {
		return m_hostScreen.getBuffers();
	}

	/**
	 * @return GXScreenPosition
	 * @category accessor
	 */
	public GXScreenPosition getCursorPosition() {
		return m_hostScreen.getCursorPosition();
	}

	public int getSequentialNumber() {
		return m_hostScreen.getSequentialNumber();
	}

	/**
	 * Returns the size of the underlying host screen, NOT the size of the window
	 * 
	 * @return GXSize
	 * @category accessor
	 */
	public GXSize getSize() {
		return m_hostScreen.getSize();
	}

	/**
	 * @return true if screen display is changed
	 * @category accessor
	 */
	public boolean isDisplayChanged() {
		if (m_hostScreen instanceof GXMainframeHostScreen) {
			return ((GXMainframeHostScreen) m_hostScreen).isDisplayChanged();
		}
		return false;
	}

	/**
	 * @return String return the screen content as one string (without screen formatting)
	 * @category accessor
	 */

	public String getScreenContent() {
		int contentLength = m_hostScreen.getSize().getArea();
		return m_hostScreen.getBuffers().getOriginalContent(new GXScreenPosition(1, 1, m_hostScreen.getSize()),
				contentLength);
	}

	/**
	 * @return boolean true if screen has an alarm
	 * @category accessor
	 */

	public boolean hasAlarm() {
		if (!(m_hostScreen instanceof GXMainframeHostScreen)) {
			return false;
		}
		return ((GXMainframeHostScreen) m_hostScreen).hasAlarm();
	}

	/**
	 * @return boolean true if this screen is not the unknown screen
	 * @category accessor
	 */
	public boolean isIdentified() {
		// Throws NullPointerException if there is no identified screen info, which is the case for
		// a default-constructed screen that has not been read yet.
		return !getName().equals("UNKNOWN");
	}

	/**
	 * @return GXHostKey[] all hostkeys of the screen
	 * @category accessor
	 */
	public GXHostKey[] getHostKeys() {
		// Gathers host keys from every host key transform in transform order. It returns null, not
		// an empty array, when no keys are found.
		GXHostKey[] reply;
		List hostKeys = new ArrayList();
		GXAbstractTransformData transformData;
		Iterator iterator = m_transforms.iterator();

		while (iterator.hasNext()) {

			transformData = (GXAbstractTransformData) iterator.next();

			if (transformData instanceof GXHostKeyTransformData) {

				GXHostKey[] tempKeys = ((GXHostKeyTransformData) transformData).getHostKeys();
				if (tempKeys != null && tempKeys.length > 0) {
					for (int i = 0; i < tempKeys.length; i++) {
						hostKeys.add(tempKeys[i]);
					}
				}
			}
		}
		if (hostKeys.isEmpty()) {
			return null;
		}
		reply = new GXHostKey[hostKeys.size()];
		hostKeys.toArray(reply);
		return reply;

	}

	/**
	 * Does not compare tabbing, typing direction, transforms, attribute positions or print data,
	 * so screens that differ only in those count as equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof GXRuntimeScreen)) {
			return false;
		} else {
			GXRuntimeScreen other = (GXRuntimeScreen) obj;

			return m_rightToLeft == other.m_rightToLeft && m_windowOnly == other.m_windowOnly
					&& ((m_fields == null && other.m_fields == null) || (m_fields != null && m_fields.equals(other.m_fields)))
					&& ((m_groupInfo == null && other.m_groupInfo == null) || (m_groupInfo != null && m_groupInfo.equals(other.m_groupInfo)))
					&& ((m_hostScreen == null && other.m_hostScreen == null) || (m_hostScreen != null && m_hostScreen.equals(other.m_hostScreen)))
					&& ((m_identifiedScreenInfo == null && other.m_identifiedScreenInfo == null) || (m_identifiedScreenInfo != null && m_identifiedScreenInfo
							.equals(other.m_identifiedScreenInfo))) && m_language == other.m_language && Arrays.equals(m_windows, other.m_windows);
		}
	}

	/**
	 * Uses only fields that equals compares, so equal screens share a hash code.
	 */
	public int hashCode() {
		int result = m_language;
		result = 31 * result + (m_rightToLeft ? 1 : 0);
		result = 31 * result + (m_windowOnly ? 1 : 0);
		return result;
	}

	/**
	 * The field order is a wire format shared with readExternal and with subclasses that append
	 * data after it. Changing it breaks existing serialized data.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		out.writeInt(m_language);
		out.writeBoolean(m_rightToLeft);
		out.writeBoolean(m_rightToLeftTabbing);
		out.writeBoolean(m_rightToLeftTyping);
		out.writeBoolean(m_windowOnly);
		GXSerializationUtils.writeObject(m_identifiedScreenInfo, out);
		GXSerializationUtils.writeObject(m_hostScreen, out);
		GXSerializationUtils.writeObject(m_windows, out);
		GXSerializationUtils.writeObject(m_groupInfo, out);
		GXSerializationUtils.writeObject(m_transforms, out);
		GXSerializationUtils.writeObject(m_fields, out);
		GXSerializationUtils.writeObject(m_attributePositions, out);
		GXSerializationUtils.writeObject(m_printData, out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

		m_language = in.readInt();
		m_rightToLeft = in.readBoolean();
		m_rightToLeftTabbing = in.readBoolean();
		m_rightToLeftTyping = in.readBoolean();
		m_windowOnly = in.readBoolean();
		m_identifiedScreenInfo = (GXBasicEntityInfo) GXSerializationUtils.readObject(in);
		m_hostScreen = (GXHostScreen) GXSerializationUtils.readObject(in);
		m_windows = (GXHostWindow[]) GXSerializationUtils.readObject(in);
		m_groupInfo = (List) GXSerializationUtils.readObject(in);
		m_transforms = (List) GXSerializationUtils.readObject(in);
		m_fields = (GXFieldCollection) GXSerializationUtils.readObject(in);
		m_attributePositions = (List) GXSerializationUtils.readObject(in);
		m_printData = (byte[]) GXSerializationUtils.readObject(in);
	}

	/**
	 * @category accessor
	 * @return GXHostScreen
	 */
	public GXHostScreen getHostScreen() {
		return m_hostScreen;
	}

	/**
	 * @category accessor
	 * @return byte[] returns print data as byte[]
	 */
	public byte[] getPrintData() {
		return m_printData;
	}

	/**
	 * @category accessor
	 * @param printData
	 *            the print data
	 */
	public void setPrintData(byte[] printData) {
		this.m_printData = printData;
	}

	/**
	 * @category accessor
	 * @return GXHostWindow returns last window
	 */
	public GXHostWindow getLastWindow() {
		if (m_windows != null && m_windows.length > 0) {
			return m_windows[m_windows.length - 1];
		}
		return null;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getName());
		sb.append('\n');
		if (getBuffers() != null) {
			sb.append(getBuffers().toString());
		}
		return sb.toString();
	}

	/**
	 * @return int the number of rows of the last window if window only or relative, otherwise of the screen
	 * @category accessor
	 * @param isRelative
	 *            boolean whether to use the last window
	 */
	public int getHeight(boolean isRelative) {
		// A relative request, or a window-only screen, uses the last window's size. Without a
		// window the full host screen size is always used.
		if (getLastWindow() != null && (isWindowOnly() || isRelative)) {
			return getLastWindow().getHeight();
		}
		return getSize().getHeight();
	}

	/**
	 * @return int
	 * @category accessor
	 */
	public int getWidth(boolean isRelative) {
		if (getLastWindow() != null && (isWindowOnly() || isRelative)) {
			return getLastWindow().getWidth();
		}
		return getSize().getWidth();
	}

	/**
	 * Walks field by field until the requested visible length is used up. An empty chunk counts as
	 * one blank column so the loop always moves forward. It stops early when the position can no
	 * longer move.
	 */
	public String getContent(GXScreenPosition absPos, int length) {
		StringBuffer sb = new StringBuffer();
		String reply;
		int fieldVisibleLength;
		int remainingLength = length;

		while (remainingLength > 0) {

			reply = getContentOneField(absPos, remainingLength);
			// Visible width, not char count, so that double-byte languages advance the position
			// correctly.
			fieldVisibleLength = GXLanguages.stringLength(reply, getLanguage(), true);
			if (fieldVisibleLength == 0) {
				reply = " ";
				fieldVisibleLength++;
			}
			remainingLength -= fieldVisibleLength;
			sb.append(reply);
			if (!absPos.canMoveBy(fieldVisibleLength)) {
				break;
			} else {
				absPos = absPos.moveBy(fieldVisibleLength);
			}

		}
		return sb.toString();
	}

	/**
	 * Get the field content from the given position
	 * 
	 * @param absPos
	 *            the position from which field content is to be returned
	 * @param length
	 *            the no of characters to be returned
	 * @return String
	 */
	private String getContentOneField(GXScreenPosition absPos, int length) {

		GXIField field;
		int absFieldStartPosition;

		field = getFields().get(absPos);

		if (field == null) {
			return " ";
		}

		absFieldStartPosition = field.getPosition().getPositionInBuffer();

		if (getWindowBound() != null) {
		}

		// Offset of the requested position from the start of the field, in buffer cells.
		int positionInField = absPos.getPositionInBuffer() - absFieldStartPosition;
		String fieldContent;
		if (field.getVisualContent() != null) {
			fieldContent = field.getVisualContent();
		} else {
			fieldContent = field.getContent();
		}

		if (isRightToLeft()) {
			fieldContent = GXStringUtil.reverseString(fieldContent);
		}

		// A position past the field's length yields a single blank column.
		if (positionInField > field.getLength()) {
			return " ";
		}

		// retrieve first and last position of the substring.
		int positionInFieldContent = positionInField;
		int endPositionInFieldContent;
		if (!GXLanguages.isDBCSLanguage(getLanguage())) {
			// Both ends are clamped to the content length so substring cannot throw when the
			// content is shorter than the field.
			positionInFieldContent = positionInFieldContent > fieldContent.length() ? fieldContent.length() : positionInFieldContent;
			endPositionInFieldContent = positionInFieldContent + length > fieldContent.length() ? fieldContent.length() : positionInFieldContent + length;

		} else {
			// for DBCS, take width of 'pos' parameter into account
			positionInFieldContent = GXStringUtil.getPositionInDBCSContent(field.getContent(), 0, positionInField);
			endPositionInFieldContent = GXStringUtil.getPositionInDBCSContent(field.getContent(), positionInFieldContent, length);
		}

		if (endPositionInFieldContent > fieldContent.length()) {
			return fieldContent.substring(positionInFieldContent, fieldContent.length());
		}
		return fieldContent.substring(positionInFieldContent, endPositionInFieldContent);
	}

	/**
	 * Method to get content from parameter in String[] format
	 * 
	 * @category accessor
	 * @param rectangle
	 *            GXScreenRectangle
	 * 
	 * @return String[] the content
	 */
	public String[] getContent(GXScreenRectangle rectangle) {
		if (rectangle == null) {
			return new String[0];
		}

		int rowCount = rectangle.getRowCount();
		if (rowCount <= 0) {
			return new String[0];
		}
		String[] lines = new String[rowCount];
		// Inclusive column span. For example left 5 and right 10 gives a width of 6, and abs()
		// tolerates a swapped left and right.
		int length = Math.abs(rectangle.getRight() - rectangle.getLeft()) + 1;
		GXScreenPosition rowStartPosition = rectangle.getTopLeft();

		for (int i = 0; i < lines.length; i++) {
			lines[i] = getContent(rowStartPosition, length);
			// Rows advance by the full screen width; at the last row the start position stays put.
			if (rowStartPosition.canMoveBy(getWidth(false))) {
				rowStartPosition = rowStartPosition.moveBy(getWidth(false));
			}
		}
		return lines;

	}

	/**
	 * Get content as an array of lines either of the whole screen or of the window if the param is true.
	 * 
	 * @param onlyWind
	 *            boolean whether to return the entire screen or just the window
	 * @return String[] the lines
	 */
	public String[] getContent(boolean onlyWind) {
		GXClientScreen0 clientScreen = new GXClientScreen0(this);
		GXScreenBuffers requestBuffers = clientScreen.getBuffers(onlyWind);

		int width;
		int height;
		if (isWindowEnabled(onlyWind)) {
			GXHostWindow window = getLastWindow();
			width = window.getWidth();
			height = window.getHeight();
		} else {
			GXSize size = getSize();
			width = size.getWidth();
			height = size.getHeight();
		}

		return split(requestBuffers.getScreenBuffer(), width, height);
	}

	/**
	 * Cuts the buffer into height rows of width chars. A row past the end of the data is padded
	 * with '\0' characters.
	 */
	private String[] split(String screen, int width, int height) {
		String[] lines = new String[height];
		char[] chars = screen.toCharArray();
		int from = 0;
		// Together with min() this caps each copy to the remaining characters; rows with nothing
		// left to copy are skipped.
		int totalLength = chars.length;
		for (int i = 0; i < height; i++) {
			char[] line = new char[width];
			int count = Math.min(width, totalLength - from);
			if (count > 0) {
				System.arraycopy(chars, from, line, 0, count);
			}
			lines[i] = new String(line);
			from += width;
		}
		return lines;
	}

	/**
	 * Creates a new screen position for this GXScreen.
	 * 
	 * @param position
	 *            the position.
	 * @return the screen position
	 */
	public GXScreenPosition createScreenPosition(GXPosition position) {
		return createScreenPosition(position.getRow(), position.getColumn());
	}

	/**
	 * Creates a new screen position for this GXScreen.
	 * 
	 * @param row
	 *            the row.
	 * @param column
	 *            the column.
	 * @return the screen position
	 */
	public GXScreenPosition createScreenPosition(int row, int column) {
		return new GXScreenPosition(row, column, getSize(), getWindowBound());
	}

	/**
	 * @return true if the screen is a mainframe character mode screen
	 */
	public boolean isCharacterMode() {
		return m_hostScreen instanceof GXCharModeHostScreen;
	}

	/**
	 * hasWindow already guarantees getLastWindow is non-null, so the last check is redundant but
	 * harmless.
	 */
	private boolean isWindowEnabled(boolean onlyWind) {
		return onlyWind && hasWindow() && getLastWindow() != null;
	}

	/**
	 * Exposes this screen's window check to GXClientScreen through its m_screen reference.
	 */
	static class GXClientScreen0 extends GXClientScreen {

		public GXClientScreen0() {
			super();
		}

		public GXClientScreen0(GXRuntimeScreen screen) {
			super(screen);
		}

		public boolean isWindowEnabled(boolean onlyWind) {
			return m_screen.isWindowEnabled(onlyWind);
		}
	}
}
