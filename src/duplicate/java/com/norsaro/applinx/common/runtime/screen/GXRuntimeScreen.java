/*
 * GXRuntimeScreen holds one captured host screen together with its identification, windows, group
 * info, transforms, fields, attribute positions, direction and language flags, and optional print
 * data. Most accessors pass through to the host screen or the identification info. Text is read
 * field by field: getContent(rectangle) calls getContent(position, length) once per row, and that
 * method calls getContentOneField repeatedly, moving forward by each piece's visible length.
 * writeExternal and readExternal must handle the same fields in the same order. The top revision
 * and content retriever state are not written, so after readExternal they stay 0.
 */
package com.norsaro.applinx.common.runtime.screen;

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
 * Runtime screen
 *
 */
public class GXRuntimeScreen implements Externalizable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Identification of the matched screen; the first constructor sets the placeholder name
	 * "UNKNOWN", which isIdentified checks for.
	 */
	private GXBasicEntityInfo m_identifiedScreenInfo;
	private GXHostScreen m_hostScreen;
	/**
	 * Only the last element is used, by getLastWindow, for bounds and for relative height and
	 * width.
	 */
	private GXHostWindow[] m_windows;
	private List m_groupInfo;
	private List m_transforms;
	private GXFieldCollection m_fields;
	private List m_attributePositions;
	/**
	 * Set only through setPrintData and serialized with the rest of the screen.
	 */
	private byte[] m_printData = null;
	/**
	 * Not written by writeExternal, so a deserialized screen reports 0 here.
	 */
	private transient long m_topRevision;
	private transient int m_contentRetrieverState;
	private boolean m_rightToLeft;
	private boolean m_rightToLeftTabbing;
	private boolean m_rightToLeftTyping;
	private int m_language;
	private boolean m_windowOnly;

	
	/**
	 * This constructor is needed for externalization
	 */
	public GXRuntimeScreen(){
	}
	
	/**
	 * Constructor
	 * 
	 * @param hostScreen
	 * @param windows
	 * @param rightToLeftScreen
	 * @param rightToLeftTabbing
	 * @param isRightToLeftTyping
	 * @param language
	 * @param windowOnly
	 * @param groupInfo
	 * @param transforms
	 * @param fields
	 * @param attributePositions
	 * @param topRevision
	 * @param contentRetrieverState
	 */
	public GXRuntimeScreen(GXHostScreen hostScreen,
			GXHostWindow[] windows,
			boolean rightToLeftScreen,
			boolean rightToLeftTabbing,
			boolean isRightToLeftTyping,
			int language,
			boolean windowOnly,
			List groupInfo,
			List transforms,
			GXFieldCollection fields,
			List attributePositions,
			long topRevision,
			int contentRetrieverState) {
		
		m_hostScreen = hostScreen;
		// The array is cloned so later slot changes in the caller's array do not reach this
		// screen; the window objects themselves are shared.
		m_windows = windows == null ? null : (GXHostWindow[])windows.clone();
		m_groupInfo = groupInfo;
		m_transforms = transforms;
		m_fields = fields;
		m_attributePositions = attributePositions;
		m_topRevision = topRevision;
		m_contentRetrieverState = contentRetrieverState;
		// Placeholder identity: with the name "UNKNOWN", isIdentified returns false until the
		// second constructor replaces it.
		m_identifiedScreenInfo = new GXBasicEntityInfo(null, "UNKNOWN", "/");
		m_rightToLeft = rightToLeftScreen;
		m_rightToLeftTabbing = rightToLeftTabbing;
		m_rightToLeftTyping = isRightToLeftTyping;
		m_language = language;
		m_windowOnly = windowOnly;
	}
	
	/**
	 * Constructor
	 * 
	 * @param hostScreen
	 * @param windows
	 * @param guid
	 * @param name
	 * @param absolutePath
	 * @param rightToLeftScreen
	 * @param rightToLeftTabbing
	 * @param isRightToLeftTyping
	 * @param language
	 * @param windowOnly
	 * @param groupInfo
	 * @param transforms
	 * @param fields
	 * @param attributePositions
	 * @param topRevision
	 * @param contentRetrieverState
	 */
	public GXRuntimeScreen(GXHostScreen hostScreen,
			GXHostWindow[] windows,
			String guid,
			String name,
			String absolutePath,
			boolean rightToLeftScreen,
			boolean rightToLeftTabbing,
			boolean isRightToLeftTyping,
			int language,
			boolean windowOnly,
			List groupInfo,
			List transforms,
			GXFieldCollection fields,
			List attributePositions,
			long topRevision,
			int contentRetrieverState) {
		// Sets every other field first, then overwrites the placeholder identity with the given
		// guid, name and path.
		this(hostScreen, windows, rightToLeftScreen, rightToLeftTabbing, isRightToLeftTyping, language, windowOnly, groupInfo, transforms, fields, attributePositions, topRevision, contentRetrieverState);
		m_identifiedScreenInfo = new GXBasicEntityInfo(guid, name, absolutePath);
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
	 * Bounds of the last window, or null when there are no windows; createScreenPosition passes
	 * this value on.
	 */
	public GXScreenRectangle getWindowBound() {
		GXHostWindow lastWindow = getLastWindow();
		
		if(lastWindow != null) {
			return lastWindow.getBounds();
		}
		else {
			return null;
		}
	}
	
	public GXIScreenBuffers getBuffers() {
		return m_hostScreen.getBuffers();
	}
	
	public GXScreenPosition getCursorPosition() {
		return m_hostScreen.getCursorPosition();
	}
	
	public int getSequentialNumber() {
		return m_hostScreen.getSequentialNumber();
	}
	
	public GXSize getSize() {
		return m_hostScreen.getSize();
	}
	
	/**
	 * Gets if display has changed
	 * @return boolean
	 */
	public boolean isDisplayChanged() {
		
		// Only mainframe host screens track display changes; every other host screen type reports
		// false.
		if(m_hostScreen instanceof GXMainframeHostScreen) {
			return ((GXMainframeHostScreen)m_hostScreen).isDisplayChanged();
		}
		else {
			return false;
		}
		
	}
	
	public String getScreenContent() {
		
        // Reads the original buffer content for the whole screen area, starting at row 1, column
        // 1.
        int contentLength = m_hostScreen.getSize().getArea();
        return m_hostScreen.getBuffers().getOriginalContent(new GXScreenPosition(1, 1, m_hostScreen.getSize()), contentLength);
		
	}
	
	public boolean hasAlarm() {
		
		// Only mainframe host screens can carry an alarm; every other type reports false.
		if(!(m_hostScreen instanceof GXMainframeHostScreen)) {
			return false;
		}
		
		return ((GXMainframeHostScreen)m_hostScreen).hasAlarm();
	}

	public boolean isIdentified(){
		// A screen counts as identified when its short name is anything other than the placeholder
		// "UNKNOWN".
		return !getName().equals("UNKNOWN");
	}
	
	/**
	 * Gathers keys from every host-key transform in transform order. For example, two such
	 * transforms holding 2 and 3 keys give an array of 5. m_transforms must not be null.
	 */
	public GXHostKey[] getHostKeys() {
		List hostKeys = new ArrayList();
		
		Iterator iterator = m_transforms.iterator();
		while(iterator.hasNext()) {
			GXAbstractTransformData current = (GXAbstractTransformData)iterator.next();
			
			if(current instanceof GXHostKeyTransformData) {
				GXHostKey[] tempKeys = ((GXHostKeyTransformData)current).getHostKeys();
				
				if(tempKeys != null && tempKeys.length > 0) {
					for(int i =0; i < tempKeys.length; i++) {
						hostKeys.add(tempKeys[i]);
					}
				}
			}
		}
		
		// Callers get null rather than an empty array when no transform supplies keys.
		if(hostKeys.isEmpty()) {
			return null;
		}
		
		GXHostKey[] reply = new GXHostKey[hostKeys.size()];
		hostKeys.toArray(reply);
		
		return reply;
	}

	/**
	 * Compares the direction, window-only and language values, fields, group info, host screen and
	 * identity, and compares windows element by element. The tabbing and typing flags, transforms,
	 * attribute positions, print data and revision take no part.
	 */
	public boolean equals(Object obj){
		if (!(obj instanceof GXRuntimeScreen))
			return false;
        GXRuntimeScreen other = (GXRuntimeScreen)obj;		

        return  m_rightToLeft == other.m_rightToLeft &&
        		m_windowOnly == other.m_windowOnly &&
        		(((m_fields == null && other.m_fields == null) ||
            		(m_fields != null && m_fields.equals(other.m_fields)))) &&
            ((m_groupInfo == null && other.m_groupInfo == null) ||
                (m_groupInfo != null && m_groupInfo.equals(other.m_groupInfo))) &&
            ((m_hostScreen == null && other.m_hostScreen == null) ||
                (m_hostScreen != null && m_hostScreen.equals( other.m_hostScreen)))
                && (m_identifiedScreenInfo == null && other.m_identifiedScreenInfo == null ||
                        m_identifiedScreenInfo != null && m_identifiedScreenInfo.equals( other.m_identifiedScreenInfo))
                && m_language == other.m_language
                && Arrays.equals(m_windows, other.m_windows);

                
	}

	/**
	 * Primitives come first, then the objects; readExternal reads them back in exactly this order,
	 * so both methods must change together.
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

	/**
	 * Must mirror writeExternal's order: language, the four flags, then the eight objects.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        m_language = in.readInt();
		m_rightToLeft = in.readBoolean();
		m_rightToLeftTabbing = in.readBoolean();
		m_rightToLeftTyping = in.readBoolean();
        m_windowOnly = in.readBoolean();
        
		m_identifiedScreenInfo = (GXBasicEntityInfo)GXSerializationUtils.readObject(in);
        m_hostScreen = (GXHostScreen) GXSerializationUtils.readObject(in);
        m_windows = (GXHostWindow[]) GXSerializationUtils.readObject(in);
        m_groupInfo = (List) GXSerializationUtils.readObject(in);
        m_transforms = (List) GXSerializationUtils.readObject(in);
        m_fields = (GXFieldCollection) GXSerializationUtils.readObject(in);
        m_attributePositions = (List) GXSerializationUtils.readObject(in);
        m_printData = (byte[]) GXSerializationUtils.readObject(in);
	}

	public GXHostScreen getHostScreen() {
		return m_hostScreen;
	}

	public byte[] getPrintData() {
		return m_printData;
	}
	
	public void setPrintData(byte[] printData) {
		m_printData = printData;
	}
	
	public GXHostWindow getLastWindow() {
		
		// Treats both a null array and an empty array as having no window.
		if(m_windows == null || m_windows.length <= 0) {
			return null;
		}
		
		return  m_windows[m_windows.length - 1];
	}
	
	/**
	 * Returns screen name and content
	 * @return String
	 */
	public String toString() {
		// Output is the short name, a newline, then the buffers' own text when buffers exist.
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.getName());
		sb.append('\n');
		
		if(this.getBuffers() != null) {
			sb.append(this.getBuffers().toString());
		}
		
		return sb.toString();
	}
	
	/**
	 * Get the height, Relative to the important window
	 */
	public int getHeight(boolean isRelative) {
		
		// The last window's height is used when a window exists and either the screen is
		// window-only or relative size was asked for. Example: a 24-row screen with a 10-row
		// window, isRelative false and windowOnly false, returns 24.
		if (getLastWindow()!=null && (isWindowOnly() || isRelative)){
			return getLastWindow().getHeight();
		}
		else {
			return getSize().getHeight();
		}
	}

	
	/**
	 * Get the width, Relative to the important window
	 */
	public int getWidth(boolean isRelative) {
		
		// Same choice as getHeight, applied to width.
		if (getLastWindow()!=null && (isWindowOnly() || isRelative)){
			return getLastWindow().getWidth();
		}
		else {
			return getSize().getWidth();
		}
	}
	
    /**
     * returns the string starting from [position] on length [length].
     */
    public String getContent(GXScreenPosition absPos, int length) {
    	StringBuffer sb = new StringBuffer();
    	String reply;
    	int fieldVisibleLength;
    	int remainingLength = length;
    	
    	// Each pass takes the text of the field under absPos, limited to what is still needed, and
    	// measures its width with the language-aware length.
    	while(remainingLength > 0) {
        	reply = getContentOneField(absPos, remainingLength);
        	fieldVisibleLength = GXLanguages.stringLength(reply, getLanguage(), true);
        	
        	// An empty piece is counted as one blank cell so the position still moves forward;
        	// without this the loop would read the same empty spot forever.
        	if(fieldVisibleLength == 0) {
        		reply = " ";
        		fieldVisibleLength++;
        	}
        	
        	remainingLength = remainingLength - fieldVisibleLength;
        	sb.append(reply);
        	// Stops at the end of the screen even when fewer than length cells have been
        	// collected.
        	if(absPos.canMoveBy(fieldVisibleLength)) {
        		absPos = absPos.moveBy(fieldVisibleLength);
        	} else {
        		break;
        	}
    	}
    	
    	return sb.toString();
    }
    
    private String getContentOneField(GXScreenPosition absPos, int length) {
    	// A position that no field covers yields one blank cell.
    	GXIField field = getFields().get(absPos);
        
        if (field == null){
        	return " ";
        }

        final int absFieldStartPosition = field.getPosition().getPositionInBuffer();
        
        // Offset of the requested cell from the field's first buffer cell.
        int positionInField = absPos.getPositionInBuffer() - absFieldStartPosition;
                        
        String fieldContent;
        // Visual content is preferred when present; otherwise the field's logical content is used.
        if(field.getVisualContent() != null) {
            fieldContent = field.getVisualContent();
        } else {
            fieldContent = field.getContent();
        }
        
        // On right-to-left screens the text is reversed first, so the offset is applied to the
        // reversed text.
        if(isRightToLeft()) {
            fieldContent = GXStringUtil.reverseString(fieldContent);
        }

        /*
         * If the position that was given is after the length of the field
         */
        if((positionInField > field.getLength()))
        {
            return " ";
        }
        
        int positionInFieldContent = positionInField;
        int endPositionInFieldContent;
        
        // Single-byte languages: start and end are clamped to the content length. Example: content
        // "HELLO", offset 3, length 10 gives substring(3, 5), which is "LO".
        if(!GXLanguages.isDBCSLanguage(getLanguage()))
        {
            positionInFieldContent = positionInFieldContent > fieldContent.length() ? fieldContent.length() : positionInFieldContent;
            endPositionInFieldContent = (positionInFieldContent + length > (fieldContent.length())) ? fieldContent.length() : (positionInFieldContent + length);
        }
        else {
            // Double-byte languages: cell offsets are turned into character offsets using
            // field.getContent(), not the visual or reversed text.
            positionInFieldContent = GXStringUtil.getPositionInDBCSContent(field.getContent(), 0, positionInField);
            endPositionInFieldContent = GXStringUtil.getPositionInDBCSContent(field.getContent(), positionInFieldContent, length);
        }

        // Guards the substring when the computed double-byte end runs past the text.
        if(endPositionInFieldContent > fieldContent.length()) {
            return fieldContent.substring(positionInFieldContent, fieldContent.length());
        }

        return fieldContent.substring(positionInFieldContent, endPositionInFieldContent);
    }
    
    /**
     * returns strings array representing the content in rectangle provided.
     * 
     * @param rectangle
     * @return String[]
     */
    public String[] getContent(GXScreenRectangle rectangle) {

    	GXScreenPosition rowStartPosition;
        String[] lines;
        int length;

        // A null rectangle and a rectangle with no rows both give an empty array, never null.
        if(rectangle == null)
        {
        	return new String[0];
        }
        
        int rowCount = rectangle.getRowCount();
        
        if(rowCount <= 0)
        {
            return new String[0];
        }
        
        lines = new String[rowCount];

        // Column span including both edges; Math.abs keeps it positive when left is greater than
        // right.
        length = Math.abs(rectangle.getRight() - rectangle.getLeft() + 1);
        rowStartPosition = rectangle.getTopLeft();

        for(int i = 0 ; i < lines.length ; i++)
        {
            lines[i] = getContent(rowStartPosition, length);
            // Moves one row down by getWidth(false), which is the full screen width unless the
            // screen is window-only, in which case it is the last window's width. If the move is
            // impossible, the position stays put and later lines read the same row again.
            rowStartPosition = rowStartPosition.canMoveBy(getWidth(false))? rowStartPosition.moveBy(getWidth(false)) : rowStartPosition;
        }
        
        return lines;
    }
    
    public GXScreenPosition createScreenPosition(GXPosition position) {
        return createScreenPosition(position.getRow(), position.getColumn()); 
    }

    /**
     * Positions carry the screen size and the last window's bounds, which may be null.
     */
    public GXScreenPosition createScreenPosition(int row, int column) {
        return new GXScreenPosition(row, column, getSize(), getWindowBound());
    }

    /**
     * Character mode means the host screen is a GXCharModeHostScreen.
     */
    public boolean isCharacterMode() {
        return m_hostScreen instanceof GXCharModeHostScreen;
    }
}
