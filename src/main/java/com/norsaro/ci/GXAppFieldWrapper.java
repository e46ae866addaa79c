/*
 * Turns one application field that may repeat on a host screen into per-occurrence positions,
 * protection flags and converted content. The constructor notes whether the device type names a VT
 * terminal, then init fills the arrays that every accessor reads. getMultiplePositions chooses
 * between relative and absolute positions, and getContent, isProtected and getIndexByPosition all
 * go through that choice.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.ci_interfaces.GXIGuiPropertiesInterface;
import com.norsaro.applinx.common.message.session.response_element.AppField_Element;
import com.norsaro.util.GXStringUtil;

import java.util.Vector;

class GXAppFieldWrapper{
	public static final String DEFAULT_OCCURRENCES = "1";
	public static final String DEFAULT_GAP = "";
	public static final int DEFAULT_INDEX = 0;

	AppField_Element m_appField;
	GXIGuiPropertiesInterface m_guiElement;

	int numOfOccurrences;
	int[] positions;
	int[] absolutePositions;
	boolean[] protectedOccurences;
	Vector gaps;
	String[] contents;
	GXScreenWrapper m_screen;
	boolean m_isVtHost = false;
	
	public GXAppFieldWrapper(AppField_Element af, GXScreenWrapper screen)
	{
		m_appField = af;
		m_screen = screen;
		m_isVtHost = (m_screen.m_session.getApplicationParm("DeviceType").toLowerCase().indexOf("vt") != -1);
		init();
	}

	public AppField_Element getAppFieldElement()
	{
		return m_appField;
	}

	/**
	 * The order matters: gaps are parsed only for two or more occurrences, positions need those
	 * gaps, and both the position and protection arrays are sized by the occurrence count.
	 */
	protected void init()
	{
		analyzeOccurrences();
		analyzeGaps();
		analyzePositions();
		analyzeProtectedOccurences();

	}

	public boolean isMultipleAppField(){
		String gapString = m_appField.getGaps();

		return (numOfOccurrences > 1) || (gapString != null && gapString.length() > 0);
	}

	public int getNumOfOccurrences(){
		return numOfOccurrences;
	}

	public int getLength(){
		return m_appField.getFieldLength();
	}

	
	public int getPosition(){
		return getPosition(DEFAULT_INDEX);
	}

	public String getName(){
		return m_appField.getName();
	}

	
	public int getDataType(){
		return m_appField.getFieldDataType();
	}

	
	public int getProtectedType(){
		return m_appField.getFieldProtected();
	}

	
	public int getOccurrences(){
		return numOfOccurrences;
	}

	protected String getTranslation(){
		return m_appField.getFieldTranslation();
	}

	protected int getTranslationType(){
		return m_appField.getTranslateType();
	}


	protected int getScreenIndex(){
		return m_screen.getScreenIndex();
	}

	public GXIGuiPropertiesInterface getGuiProperties(){
		return m_guiElement;
	}

	
	public void setGuiProperties(GXIGuiPropertiesInterface guiProperties){
		m_guiElement = guiProperties;
	}

	
	public String getInputMask(){
		return m_appField.getInputMask();
	}

	
	/**
	 * On a host-window screen the relative positions are used only while the window is enabled,
	 * and the absolute ones otherwise; other screens always use the relative array.
	 */
	public int[] getMultiplePositions(){
		if(m_screen.isHostWindow()){
			if(m_screen.isHostWindowEnabled()){
				return positions;
			}
			else{
				return absolutePositions;
			}
		}
		else{
			return positions;
		}
	}

	
	public int getPosition(int index){
		int[] positionsArray = getMultiplePositions();
		if(index >= 0 && index < positionsArray.length){
			return positionsArray[index];
		}
		else{
			return 0;
		}
	}

	
	/**
	 * The sorted search returns a candidate slot, which is kept only if the position lies within
	 * that occurrence's span of getLength characters; otherwise the result is 0, so a miss looks
	 * the same as a hit on the first occurrence. Example: length 10 and candidate slot 1 at 180,
	 * so 185 returns 1 and 195 returns 0.
	 */
	public int getIndexByPosition(int inPosition){
		int[] positionsArray = getMultiplePositions();
		int index = GXScreenWrapper.findInSortedArray(positionsArray, inPosition, 0, positionsArray.length -1);
		if(inPosition >= positionsArray[index] && inPosition < positionsArray[index] + getLength()){
		return index;
		}
		else{
			return 0;
		}
	}


	
	public String getContent(int index){
		String content = "";
		if(index < getNumOfOccurrences() && index >= 0){
			int[] positionsArray = getMultiplePositions();
			content = getConvertedContent(index, positionsArray[index]);			
		}
		return content;
	}

	
	protected String getConvertedContent(int multipleIndex, int pos){
		int fieldIndex = m_screen.m_session.getFieldByPosition(pos);
		boolean isNumeric = (m_screen.m_session.getDataType(fieldIndex) == 2);
		return m_screen.getConvertedContent(getName(), pos, getLength(),isProtected(multipleIndex),m_appField.getProtectedDefinition() == 2,isNumeric);
	}

	
	/**
	 * Indexes at or past the occurrence count are treated as protected. VT hosts use the parsed
	 * flags, while other hosts ask the screen for the host field now at that occurrence's
	 * position.
	 */
	public boolean isProtected(int index){
		if(index < getNumOfOccurrences()){
			if(m_isVtHost){
				return protectedOccurences[index];
			}
			else{
				int position = getPosition(index);
				int hostFieldIndex = m_screen.getFieldByPosition(position); 
				hostFieldIndex--;
				return m_screen.getFieldAt(hostFieldIndex).getFieldProtected() == 1;				
			}
		}
		else{
			return true;
		}
	}
	
	
	public boolean isProtected(){
		return m_appField.getFieldProtected() == 1;
	}





	
	public String[] getMultipleContents(){
		int[] arrPositions = getMultiplePositions();
		String[] contents = new String[arrPositions.length];
		for(int i=0; i < contents.length; i++){
			contents[i] = getContent(i);
		}
		return contents;
	}



	/**
	 * Every number must end with a semicolon, and text after the last semicolon is dropped, so
	 * "80;2" yields only 80.
	 */
	private void analyzeGaps(){
		String gapstr = m_appField.getGaps();

		if (numOfOccurrences >= 2) {
			gaps = new Vector(5); //create a vector with 5 next gaps probable to be needed
			int lastGap    = 0;
			int indGaps    = 0;
			int nextGap    = 0;

			do {
				nextGap = gapstr.indexOf( ";", lastGap);
				if (nextGap == -1) break;
				gaps.addElement(new Integer(gapstr.substring(lastGap , nextGap)));
				lastGap = nextGap + 1;
				indGaps++;
			}
			while (true);

		}
		else
			gaps = new Vector(0);

		gaps.trimToSize();
	}

	/**
	 * Missing or unparsable values, and any value below two, all become one, so positions[0]
	 * always exists.
	 */
	private void analyzeOccurrences(){
		try{
			numOfOccurrences = Integer.parseInt(m_appField.getOccurrences());
		}
		catch(Exception e){
			numOfOccurrences = Integer.parseInt(DEFAULT_OCCURRENCES);
		}
		if(numOfOccurrences < 2){
			numOfOccurrences = Integer.parseInt(DEFAULT_OCCURRENCES);
		}
	}

	/**
	 * Each position adds a gap to the previous one, cycling through the gap list. Example: start
	 * 100, gaps 80 and 2, four occurrences give 100, 180, 182, 262. With an empty list the modulo
	 * throws, so the previous position is repeated.
	 */
	private void analyzePositions(){
		positions = new int[numOfOccurrences];
		positions[0] = m_appField.getFieldPosition();
		for(int i = 1; i < positions.length; i++){
			try{
				positions[i] = positions[i-1] + ((Integer)gaps.elementAt((i - 1) % gaps.size())).intValue();
			}
			catch(Exception e){
				positions[i] = positions[i-1];				
			}

		}
		if(m_screen.isHostWindow()){
			absolutePositions = new int[positions.length];
			for(int i = 0; i < absolutePositions.length; i++){
				absolutePositions[i] = m_screen.absolutePos(positions[i]);
			}
		}
	}

	/**
	 * Occurrence 0 takes the field-level flag. Later occurrences read the character at the same
	 * index of the protection string, where 'p' means protected. An empty or null string copies
	 * the field-level flag to all occurrences.
	 */
	private void analyzeProtectedOccurences(){
		protectedOccurences = new boolean[numOfOccurrences];

		protectedOccurences[0] = isProtected();
		String protectedString = GXStringUtil.strNoNull(m_appField.getProtectedPositions());
		for(int i = 1; i < protectedOccurences.length; i++){
			if(!protectedString.equals("")){
				char p = protectedString.charAt(i);
				protectedOccurences[i] = p == 'p';
			}
			else{
				protectedOccurences[i] = isProtected();
			}
		}
	}

	
}
