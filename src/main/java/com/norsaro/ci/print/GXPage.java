/*
 * Holds the text lines of one report page, built either line by line from printed content or all
 * at once from a received page element. Lines live in a Vector that can hold StringBuffers (lines
 * built here) and Strings (loaded lines). addToCurrLine overlays content onto existing text at the
 * current column, appends the rest, and wraps onto new lines when wrapping and a column limit are
 * both set. Text that no longer fits once the line limit is reached is returned to the caller.
 * Lengths and columns are measured with GXLanguages for the page language, so they can differ from
 * char counts.
 */
package com.norsaro.ci.print;

import com.norsaro.applinx.common.ci_interfaces.GXIPageInterface;
import com.norsaro.applinx.common.ci_interfaces.GXISCSInterface;
import com.norsaro.applinx.common.message.session.response_element.Page_Element;
import com.norsaro.util.lang.GXLanguages;

import java.util.Vector;

/**
 * Container for report info, per page of report.
 */

public class GXPage implements GXIPageInterface
{
	
	private final boolean DEFAULT_WRAP_TEXT_ON_MPP= false;
	private final int DEFAULT_MAX_COLUMN_COUNT= 0;
	private final int DEFAULT_MAX_LINE_COUNT= 0;
	
	/**
	 * Zero means no limit; the isValidMax checks treat only positive values as real limits.
	 */
	protected final static int MAX_CHARS_UNBOUND= 0;

	private boolean m_isWrapTextOnMPP;
	private int m_maxLineCountInPage= MAX_CHARS_UNBOUND;
	private int m_maxColumnCountInPage= MAX_CHARS_UNBOUND;
	private int m_seqPageNum= -1;
	private boolean m_isPageCompleted= false;
	private Vector m_lines= new Vector();
	private StringBuffer m_currLine= new StringBuffer();
	private int m_columnIndex= 0;	
	private String m_originalBuffer= "";
	/**
	 * Starts as an empty array, so getSCSElements returns an empty array rather than null until
	 * setSCSElements is called.
	 */
	private GXISCSInterface[] m_scsElements= new GXSCS[0];
	/**
	 * Language-measured length of the current line; the wrap loop compares it with the column
	 * limit.
	 */
	private int m_currentLineLength= 0;
	private int m_language = 0;

	public GXPage()
	{
	}
	
	protected GXPage(int pageNum, int lineCountPerPage, int charactersPerLine, int language)
	{
		setDefaultParameters();
		setMaxLineCountInPage(lineCountPerPage);
		// The stored value is the last column index, so 80 characters per line gives 79, and the
		// wrap loop's room on a line becomes 79 + 1 - length.
		setMaxColumnCountInPage(charactersPerLine - 1);
		setSeqPageNumber(pageNum);
		this.m_language = language;
		// The first line is the current buffer itself, so appends to m_currLine show up in m_lines
		// without adding it again.
		m_lines.addElement(m_currLine);
	}
	
	/**
	 * A loaded page keeps its lines as Strings and is marked complete, and wrapping stays off
	 * because the flag keeps its false initial value.
	 */
	protected GXPage(Page_Element xml_page, int seqPageNumber){
		int l_c= xml_page.getLineCount();
		for(int idx= 0; idx < l_c; idx++){
			m_lines.addElement(xml_page.getLineAt(idx).getTextData());
		}
		int c_c= xml_page.getControlCount();
		this.m_scsElements= new GXSCS[c_c];
		for(int idx= 0; idx < c_c; idx++){
			this.m_scsElements[idx]= new GXSCS(xml_page.getControlAt(idx));
		}
		m_isPageCompleted= true;
		m_seqPageNum= seqPageNumber;
	}

	public void setIsWrapTextOnMPP(boolean isWrap){
		m_isWrapTextOnMPP= isWrap;
	}
	
	private void setDefaultParameters(){
		m_isWrapTextOnMPP= DEFAULT_WRAP_TEXT_ON_MPP;
		m_maxLineCountInPage= DEFAULT_MAX_LINE_COUNT;
		m_maxColumnCountInPage= DEFAULT_MAX_COLUMN_COUNT;
	}
	
	public void setComplete(){
		m_isPageCompleted= true;
	}
	
	@Override
	public boolean isComplete(){
		return m_isPageCompleted;
	}	

	protected int getCurrColumn(){
		return m_columnIndex;
	}
	
	protected void setCurrColumn(int column){
		m_columnIndex= column;
	}
	
	/**
	 * The new buffer becomes the current line, and the column goes to its end so the next write
	 * appends.
	 */
	protected void addNewLine(String content){
		if (content.length() > 0){
			m_currLine= new StringBuffer(content);
			m_currentLineLength= getStringLength(content);
			setCurrColumn(getStringLength(content));
		}else{
			m_currLine= new StringBuffer();
			setCurrColumn(0);
			m_currentLineLength= 0;
		}
		m_lines.addElement(m_currLine);
	}
	
	/**
	 * Returns true when content matches the text already at the current column; positions past the
	 * line end must be spaces. With line "AB CD", column 3 and content "CD  ", the trimmed length
	 * is 2 and 5 - 3 >= 2, so C and D match and the trailing spaces pass.
	 */
	public boolean isEmphasis(String content){
		int nextTextStart= getCurrColumn();
		int contentLength = content.trim().length();	
		if (nextTextStart < m_currLine.length() &&
			  (m_currLine.length() - nextTextStart >= contentLength)){
			for (int i=0; i < content.length(); i++){
				if ((nextTextStart + i) < m_currLine.length()){
					if (m_currLine.charAt(nextTextStart+i) != content.charAt(i)) {
						return false;
					}
				}else{
					if (content.charAt(i) != ' '){
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * If data does not fit in page, the overflow is returned.
	 */
	protected String addToCurrLine(String content){
		String dataForNextPage= "";
		int lineLength= getStringLength(m_currLine.toString());
		int contentLength= content.length();
		
		// Overlay step: with line "HELLO", column 1 and content "_AX", 3 characters are replaced
		// and '_' keeps 'E', giving "HEAXO" with column 4 and no content left.
		if (getCurrColumn() < lineLength) {
			int lengthToReplace= Math.min(lineLength - m_columnIndex, contentLength);
			replace(m_currLine, m_columnIndex, m_columnIndex + lengthToReplace, content.substring(0, lengthToReplace));
			setCurrColumn(getCurrColumn() + lengthToReplace);
			// Cut of this already replaced data (because it's already in the current line)
			content= content.substring(lengthToReplace);			
		}
		if (m_isWrapTextOnMPP && isValidMaxColumnCount()){
			int newContentLength= getStringLength(content);
			while (newContentLength + m_currentLineLength > getMaxColumnCountInPage()){
				// Room left on the line, e.g. limit 79 and length 70 gives 10;
				// findRequiredStringLength turns this into a char count for the language.
				int endOfDataForCurrLine= getMaxColumnCountInPage() + 1 - m_currLine.length(); 
				if (endOfDataForCurrLine > 0){
					int actualEnd= findRequiredStringLength(content, endOfDataForCurrLine);
					String contentForCurrentLine= content.substring(0, actualEnd);
					m_currLine.append(contentForCurrentLine);
					m_currentLineLength+= getStringLength(contentForCurrentLine);
					// Cut off from content and move onto the next line (which is created as needed)
					content= content.substring(actualEnd);
				}
				// When the page is full under a real line limit, the rest is handed back for the
				// next page instead of opening a line.
				if (getLineCount() >= m_maxLineCountInPage && isValidMaxLineCount()){
					// This data will be added to a new page, not this one
					dataForNextPage= content;					
					content= "";
					break;
				}else{
					// addNewLine resets m_currentLineLength, so the loop test runs again against
					// the fresh line.
					addNewLine("");
				}
				newContentLength= getStringLength(content);
			}
		}
		m_currLine.append(content);
		m_currentLineLength+= getStringLength(content);
		setCurrColumn(getStringLength(m_currLine.toString()));
		return dataForNextPage;
	}
	private int getStringLength(String content) {
		return GXLanguages.stringLength(content, m_language, true);
	}
	
	private int findRequiredStringLength(String original, int position) {
		return GXLanguages.findRequiredStringLength(original, m_language, position);
    }

	@Override
	public int getLineCount(){
		return m_lines.size();
	}
	
	public boolean hasContent(){
		for (int i= 0; i < m_lines.size(); i++){
			if (getLineAt(i).length() > 0){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String getLineAt(int index){
		// Lines built here are StringBuffers and loaded lines are Strings; a null entry reads as
		// "".
		Object line= m_lines.elementAt(index);
		if (line == null) {
			return "";
		}
		if (line instanceof java.lang.StringBuffer) {
			return line.toString();
		}	else {
			return (String)line;
		}
	}
	
	@Override
	public int getSeqPageNumber()
	{
		return m_seqPageNum;
	}
	
	protected void setSeqPageNumber(int pageNum){
		m_seqPageNum= pageNum;
	}
	
	protected void setMaxLineCountInPage(int maxCount){
		m_maxLineCountInPage= maxCount;
	}
	
	protected int getMaxLineCountInPage(){
		return m_maxLineCountInPage;
	}
	
	protected void setMaxColumnCountInPage(int maxColumns){
		m_maxColumnCountInPage= maxColumns;
	}
	
	protected int getMaxColumnCountInPage(){
		return m_maxColumnCountInPage;
	}
	
	protected boolean isValidMaxLineCount(){
		return (m_maxLineCountInPage > MAX_CHARS_UNBOUND);
	}
	
	protected boolean isValidMaxColumnCount(){
		return (m_maxColumnCountInPage > MAX_CHARS_UNBOUND);
	}
	
	protected int getMaxColumnIndexInCurrLine(){
		return getStringLength(m_currLine.toString());
	}
		
	protected void setOriginalBuffer(String buffer)
	{
		m_originalBuffer= buffer;
	}
	
	@Override
	public String getOriginalBuffer()
	{
		return m_originalBuffer;
	}
	
	protected void setSCSElements(GXISCSInterface[] scsElements)
	{
		m_scsElements= scsElements;
	}
	
	@Override
	public GXISCSInterface[] getSCSElements()
	{
		return m_scsElements;
	}

	/*
	 * GXPage.replace<br>
	 * Function to replace a portion of the original page
	 * with data from the update screen. '_' and ' ' in the
	 * new data leave the original character in place.
	 */
	protected int replace(StringBuffer buff, 
											    int indStart, 
											    int indEnd, 
											    String dataToSet) 
    throws StringIndexOutOfBoundsException{

		//If the end index is past the current line, the overflow is appended at the end
		int appendLen= 0;
		
		// Characters of dataToSet overwrite buff, except '_' and ' ', which keep the original;
		// anything past the buffer end is appended as is. replace(buff "ABC", 1, 5, "X_YZ") clamps
		// the end to 3, writes X, keeps C, then appends "YZ", giving "AXCYZ" and returning 2.
		if (indStart <= indEnd && indStart <= buff.length() && indStart >= 0){
			if (indEnd > buff.length()){
				appendLen= indEnd - buff.length();
				indEnd= buff.length();			
			}
			
			char ch;
			for (int i= indStart; i < indEnd; i++) {
				ch = dataToSet.charAt(i-indStart);
				if (ch != '_' && ch != ' ') {
					buff.setCharAt(i, ch);
				}
			}
			if (appendLen > 0){
				buff.append(dataToSet.substring(dataToSet.length() - appendLen));
			}
			return appendLen;			
		}else{
			throw new StringIndexOutOfBoundsException();
		}
	}
	
}
