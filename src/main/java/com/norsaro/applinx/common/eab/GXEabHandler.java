package com.norsaro.applinx.common.eab;

import com.norsaro.emulation_common.GXEabConstants;

import java.util.Vector;

/**
 * 
 * Handling the EAB Record formats of a host screen.
 *
 ************************************************
 */
public class GXEabHandler  {
	

	/**
	 * When true and m_x1 is nonzero, elements outside the host window are dropped.
	 */
	private boolean m_isHostWindowEnabled;

	/**
	 * Index 0 holds a dummy element; real elements start at index 1 in screen order.
	 */
	public Vector EabElementsVector = null;
	                   
	/**
	 * Scan start for getElements; never reset, so callers that change globals should query
	 * ascending positions.
	 */
	private int lastEAB = 1;

	// set when the device type is BS2000 (9750 color handling).
	private boolean m_is9750;

	private String m_deviceType;

	private int m_x1;
	private int m_y1;
	private int m_x2;
	private int m_y2;
	private int m_language;


	private int  cols;
	private int  rows;

	/**
	 * GXEabHandler Constructor.
	 * @param isFrameEnabled whether the host window frame check is enabled
	 */
	public GXEabHandler( boolean isFrameEnabled,int x1,int x2,int y1,int y2,int language, String deviceType,
						 int Rows,int Cols,
						 byte[]screenAttributesBuffer, 
						 byte[]screenEabBuffer, 
						 byte[]screenEabColorBuffer) {

		m_isHostWindowEnabled 	= isFrameEnabled;
		m_deviceType			= deviceType;
		m_language				= language;
		this.rows				= Rows;
		this.cols				= Cols;
		this.m_x1				= x1;
		this.m_x2				= x2;
		this.m_y1				= y1;
		this.m_y2				= y2;
		this.buildEabElementsVector(screenAttributesBuffer,screenEabBuffer,screenEabColorBuffer);
	}

	/**
	 * True when the top two bits are 10, for example 0x80 to 0xBF.
	 */
	public static  boolean isReversedVideo(byte currEAB){
		
		boolean ans = false;
		
		ans = (currEAB & 0xC0)==0x80;
		
		return ans;
	}
	
	/**
     * Description:
     * 
     * Create Vector of elements representing the EAB Record of the screen.
     *
     ************************************************
     */
	private void buildEabElementsVector(byte[] ScreenAttrByte,byte[] ScreenEabByte,byte[] ScreenEabColorByte){
		byte currEabColor=0,prevEabColor=0, fieldAttr=0;
		byte currEab = 0,prevEab = 0, fieldEabAttr=0;

		int n;
		
		// set boolean text effects.
		boolean isUnderlined = false;
		boolean isBold = false;
		boolean isBlinking = false;
		boolean isHidden = false;
		boolean isIntensified = false;
		boolean skipElement = false; //skip underscore fields element

		n=0;
		
		//  Emulation Color byte: xxxx.xxxx
		//    						|	  |
		//						    |	  Foreground
		//							Background

		int ATTR_BYTE = getAttrByte(m_deviceType);
		// VT and BS2000 devices take EAB bytes directly without field-attribute inheritance.
		boolean isVt = m_deviceType.toUpperCase().startsWith("VT");
		boolean isAS400 = m_deviceType.equalsIgnoreCase("IBM-3179") || 
						  m_deviceType.equalsIgnoreCase("IBM-5555") || 		
						  m_deviceType.equalsIgnoreCase("IBM-3477-FC");    
	    
		m_is9750 = m_deviceType.equalsIgnoreCase("BS2000");
		// create the vector
		this.EabElementsVector = new Vector();
				
		try{
			// put a dummy empty element on position 0 (don't use it).
			GXEabElement dummy = new GXEabElement(cols);
			// Keeps real elements from index 1, matching lastEAB's starting value.
			this.EabElementsVector.addElement(dummy);

			
			// compare and create 
			for(n=0;n<ScreenAttrByte.length-1;n++){
				
				if (!isVt && !m_is9750){
					byte attr = ScreenAttrByte[n];
					// An attribute byte starts a field: its EAB becomes the field default and the
					// cell itself gets no color.
					if ( (attr & ATTR_BYTE)==ATTR_BYTE){
						//if the byte is an attribute byte keep information and skip to next byte
						fieldAttr=attr;
						fieldEabAttr=ScreenEabByte[n];		
						currEab=0;
						currEabColor=0;				
					}
					else{
						//If non field byte take info from EABbuffer
						currEabColor = ScreenEabColorByte[n];
						currEab = ScreenEabByte[n]; 
						// A cell with no own EAB inherits its field's EAB.
						if (currEab==0) {
							// Take info from the field's EAB byte.
							currEab=fieldEabAttr;
						}						
					}
				}
				else{
					currEabColor = ScreenEabColorByte[n];
					currEab = ScreenEabByte[n];					
				}
				
				
				// Without BS2000, only the upper nibble is compared, so low-bit changes do not
				// split elements.
				if ((currEabColor!=prevEabColor)||(!isEabEqual(currEab,prevEab))){
	
					//close previous element
					if (this.EabElementsVector.size() >0) {
						if(!skipElement && ((prevEabColor != 0) || (prevEab != 0))){
							// The element runs up to the previous cell, n being the first changed
							// cell.
							this.setLastElementLength(n);
						}
					}		

					
					if ((currEabColor!=0)||(currEab!=0)){
						// Upper nibble is background, lower is foreground; 0x47 gives back 4, fore
						// 7. The byte is read unsigned, so values from 0x80 give backgrounds 8-15.
						int EABBackColor = (currEabColor & 0xFF)/16;
						int EABForeColor = (currEabColor & 0xFF)%16;
	
						if (isReversedVideo(currEab)){
							int temp = EABBackColor;
							EABBackColor = EABForeColor;
							EABForeColor = temp;
							// Reverse video with equal colors would be unreadable, so fall back to
							// back 7, fore 0.
							if (EABBackColor==EABForeColor){
								EABBackColor = 7;
								EABForeColor = 0;
							}							
						}
						
						// in case of 3270/3279 - set the mask to - 0010.0000
						int underlineMask = -1;
						if (m_deviceType.equalsIgnoreCase("IBM-3278") || 
							m_deviceType.equalsIgnoreCase("IBM-3279")||
							isVt
							){
							underlineMask = 32;
						}
						else if (isAS400){
							underlineMask = 32; //0010.0000;
							if (m_language == 17){
								underlineMask = 64; //0100.0000
							}
						}
						// check if shall be under lined.
						isUnderlined =  ((currEab & underlineMask)==underlineMask);
						
						// check if shall be blinking.
						isBlinking =  ((currEab & 64)==64);						

						// check if shall be bold - VT only 
						isBold =  ((currEab & 16)==16 && isVt);
						
						// check if shall be hidden - 9750 only.
						if (m_is9750){
							isHidden =  ((currEab & 2)==2);
							// check if shall be Intensified - 9750 only.
							isIntensified =  ((currEab & 1)==1);
						}
						
						
						skipElement = false;
						
						//For non VT devices skip the element when the field attribute has both 0x0C bits set
						if (!isVt && ((fieldAttr & 0xC)==0xC)){
								// Fields whose attribute has both 0x0C bits set produce no
								// element, and their closing length is skipped too.
								skipElement = true;
						}
						
						if(!skipElement){
							GXEabElement eabElement = new GXEabElement(cols);
							// build the bew eab element
		 					eabElement.pos 				= n+1;
		 					eabElement.EABInfo 			= currEab;
		 					// Colors 1 to 7 are shifted to 9 to 15; 0 and 8 and above stay.
		 					if (EABBackColor>0 && EABBackColor<8){
		 						EABBackColor += 8;
		 					}
		 					eabElement.EABBackColor 	= EABBackColor;
		 					if (EABForeColor>0 && EABForeColor<8){
		 						EABForeColor += 8;
		 					}
		 					eabElement.EABForeColor		= EABForeColor;
		 					eabElement.isUnderlined 	= isUnderlined;
		 					eabElement.isBlinking		= isBlinking;
		 					eabElement.isBold			= isBold;
		 					if (m_is9750){
		 						eabElement.isIntensified	= isIntensified;
		 						eabElement.isHidden			= isHidden;
		 					}
		 					
							// add the new element
		 					this.EabElementsVector.addElement(eabElement);
						}
					}
				}
			
				// copy new eab attrs to previous
				prevEab = currEab;
				prevEabColor = currEabColor;
			}	
			// set length of last element
			 if(EabElementsVector.size() > 1){
			 	GXEabElement lastElement = (GXEabElement) EabElementsVector.lastElement();
		 		if (( this.EabElementsVector.size() >0)&&(lastElement.length==0)&&(!skipElement)){
		 			// When the last cell is not an attribute byte it is included in the element.
		 			if ((ScreenAttrByte[n] & ATTR_BYTE)!=ATTR_BYTE){
		 				n++;
		 			}
		 			this.setLastElementLength( n);
		 		}		 	
			 }
		}
		catch(Exception e){
			
		}
	}	
	
	
	/**
	 * BS2000 compares all bits because hidden and intensified flags live in the low bits.
	 */
	private boolean isEabEqual(byte eab1, byte eab2){
		boolean ans = false;
		// if the color is 9750 based we will check the whole byte.
		if (m_is9750){
			ans = (eab1==eab2);
		}
		else{
			ans = ((eab1 & 240)==(eab2 & 240));
		}
		return ans; 
	}
	
	
	
	/**
     * Description:
     * 
     * Set length of EabElementsVector last element.
     * 
     * @param loopIndex
     *            last position
     *
     ************************************************
     */
	private void setLastElementLength(int loopIndex){
		// Exceptions are swallowed, leaving the length unchanged.
		try{
			int lastIndex = this.EabElementsVector.size()-1;
			GXEabElement currElement = (GXEabElement) this.EabElementsVector.elementAt(lastIndex);
			int pos  = currElement.pos;
			// Inclusive end: element at pos 5 closing at index 9 gets length 5.
			int len = loopIndex+1-currElement.pos;
			int col = (pos-1)%cols;
			// create open attribute elements till the end of line.
			while((col+len)>cols){				
				//close previous element
				int row = ((pos-1)/cols)+1;
				currElement.length = cols-col;
				GXEabElement lastElement = (GXEabElement) this.EabElementsVector.elementAt(lastIndex);
				currElement = (GXEabElement)lastElement.clone();
				lastIndex++;
				this.EabElementsVector.insertElementAt(currElement,lastIndex);
				currElement.pos = (cols*row)+1;
				pos  = currElement.pos;
				len = loopIndex+1-currElement.pos;
				col = (pos-1)%cols;				
			}
			currElement.length = len;
		}
		catch(Exception e){}
	}
	
	
	
	
	/**
     * Get an EAB vector saved in eab handling object.
     * @param int pos
     * @param int len
     */
	public Vector getElements(int pos, int len){
		return this.getElements(pos, len,true);
	}		


	/**
     * Get an EAB vector saved in eab handling object.
     * @param int    pos
     * @param int    len
     * @param bollean changeGlobals
     * @return Vector an eab vector from pos till pos+len;
     */
	private Vector getElements(int pos, int len, boolean changeGlobals){
		//if eab position in frame,return the saved eab element
		int lastEabEnd = 0;
		GXEabElement eabElement = null;

		Vector eabVector = new Vector();
		for (int eabIndex=lastEAB;eabIndex<this.EabElementsVector.size();eabIndex++){
			eabElement = (GXEabElement) this.EabElementsVector.elementAt(eabIndex);
			int eabPos = eabElement.pos;
			int eabLen = eabElement.length; 

			// Selects elements starting inside the range or overlapping its start, and skips ones
			// starting before the previous match ends.
			if (
					(eabPos>=lastEabEnd)&&
					((
					   (eabPos >= pos) && (eabPos < pos+len)
					)
					||
//					eabPos overlap the pos from the left
					(
						(eabPos < pos) && (eabPos+eabLen > pos)
					)
				 )){
				int eabRow = eabElement.getRowPosition(cols);
				int eabCol = eabElement.getColPosition(cols);

				// Elements outside the host window are skipped but do not stop the scan.
				if (checkIfEabInFrame(eabRow,eabCol,eabLen)){
					if (changeGlobals){
						lastEAB = eabIndex;
					}

					eabVector.addElement(eabElement);						
					lastEabEnd = eabPos + eabLen;
				}
			}
			// Elements are sorted by position, so nothing later can match.
			if (eabPos>=pos+len){
				break;
			}
		}

		// Returns null, not an empty vector, when nothing matches.
		if (eabVector.size()<=0){
			eabVector = null;
		}


		return eabVector;
	}
	

	/**
     * Get an EAB saved in eab handling object.
     * @param int pos
     * @param int len
     */
	public GXEabElement getElement(int pos, int len){
		GXEabElement eabElement = null;

		// Read-only lookup: does not move lastEAB.
		Vector eabVector = this.getElements(pos,len,false);
		// get the first element only.
		if(eabVector!=null){
			eabElement = (GXEabElement) eabVector.elementAt(0);
		}
		return eabElement;
	}


	public String[] getFieldColors(int pos, int len){
		String []colors = null;
		
		String foreColor = null;
		String backColor = null;
		
		GXEabElement eabElement = getElement(pos,len);		

		if (eabElement != null){
			
			colors = getEabColors(eabElement);
			backColor = colors[0];
			foreColor = colors[1];
			
			// Equal colors are unreadable, so the foreground becomes black.
			if (backColor.equalsIgnoreCase(foreColor)){
				foreColor = "black";
			}

			return new String[]{backColor,foreColor};
			
		}
		else{
			return null;
		}
	}

	public String[] getEabColors(GXEabElement element){
		String backColor = GXEabConstants.getColorHTMLByNumber(element.EABBackColor);
		String foreColor = GXEabConstants.getColorHTMLByNumber(element.EABForeColor);
		return new String[]{backColor,foreColor};
	}
	

	
	/**
     * Check if eab position is inside the frame.
     * If enabled by configuration- perform the check.
     * return true if the eab is inside the frame.
     */
	public boolean checkIfEabInFrame(int row, int col,int len){
		// A zero m_x1 disables the check. Rows are allowed an offset of 1 and columns of 2 for the
		// window border.
		if(0 != m_x1 && m_isHostWindowEnabled){              
			boolean reply = true;
			int windowHeight = m_y2-m_y1;
			int windowWidth = m_x2-m_x1;
			int hOffset =2;
			int vOffset =1;
			if ((row-vOffset<0)|| (row-vOffset>windowHeight)){
				reply = false;
			}
			if ((col-hOffset<0)||(col+len-hOffset)>=windowWidth){
				reply = false;
			}
			return reply;
		}
		else{
			return true;
		}	    	   
	}

	/**
	 * segmentic a field.
	 * 
	 * @param fieldpos
	 * @param fieldLength
	 * @return the field parts.
	 */
	public Vector getFieldSegments(int fieldpos, int fieldLength) {
		
		Vector segments = new Vector();

		GXEabElement segmentEab = null;
		GXEabElement CurrEab = null;
		
		boolean isSplitColors = false;
		boolean isInEab = false;
		Vector vEabElements = getElements(fieldpos, fieldLength,false);
		int cursor = 0;
		int vIndex = 0;
		
		if (vEabElements != null){
			CurrEab = (GXEabElement) vEabElements.elementAt(vIndex);
			if (vEabElements.size()>=1){
				isSplitColors = true;
				// A single element covering the whole field gives one colored segment.
				if(vEabElements.size()==1 && isInEab(fieldpos,fieldLength,CurrEab)){
					isInEab = true;
					isSplitColors = false;
				}
				
			}	
		}
		

		//loop to diff segments.
		while(fieldpos+cursor<fieldpos+fieldLength){					

			// create the current segment.
			segmentEab = new GXEabElement(cols);
			segmentEab.pos = fieldpos+cursor;
			
			// check if set the segment length.
			if (isSplitColors){
				//New segment, try to visit the next eab segment.
				if (isInEab(segmentEab.pos,1,CurrEab)){
					isInEab = true;
					// The segment ends at the element end or the field end, whichever is first.
					segmentEab.length = Math.min( CurrEab.pos-segmentEab.pos + CurrEab.length,fieldpos-segmentEab.pos + fieldLength);							
				}
				else {
					isInEab = false;
					segmentEab.EABBackColor=-1;
					segmentEab.EABForeColor=-1;
					segmentEab.isUnderlined=false;
					segmentEab.isBold=false;
					segmentEab.isBlinking=false;					
					// An element ahead bounds this uncolored gap.
					if (CurrEab.pos > segmentEab.pos){
						segmentEab.length = Math.min( CurrEab.pos-segmentEab.pos,fieldpos-segmentEab.pos + fieldLength);
					}
					else{
						// no more eab segments, so this is the last otherwise set 
						// CurrEab as new one and take the last element if is the
						// last one else take the length taking next segment into 
						// account
						vIndex++;

						if (vIndex>=vEabElements.size()){
							CurrEab = null;
							segmentEab.length = fieldpos-segmentEab.pos + fieldLength;
						}
						else{
							CurrEab = (GXEabElement) vEabElements.elementAt(vIndex);	
							segmentEab.length = Math.min( CurrEab.pos-segmentEab.pos,fieldpos-segmentEab.pos + fieldLength);
							// check if next segment is colored
							isInEab = isInEab(segmentEab.pos,1,CurrEab);						
						}
					}
				}
			}
			else{
				// Without elements or splitting, one segment covers the field.
				segmentEab.length = fieldLength;
			}

			
			// if segment in eab, pasage the colors/
			if ((isInEab)&&((CurrEab.EABForeColor != -1) || (CurrEab.EABBackColor != -1) )){
				segmentEab.EABForeColor = CurrEab.EABForeColor;
				segmentEab.EABBackColor = CurrEab.EABBackColor;
				segmentEab.isUnderlined = CurrEab.isUnderlined;
				segmentEab.isBold = CurrEab.isBold;
				segmentEab.isBlinking = CurrEab.isBlinking;
			}
			
			cursor += segmentEab.length;
			segments.addElement(segmentEab);								
		}
		return segments;
	}

	

	
	
	
	/**
	 * Gets the attribute byte according to the emu type.
	 * @param deviceType
	 * @return attribute byte prossessed.
	 */
	private int getAttrByte(String deviceType){
		// Bits 0xC0 mark an attribute byte; the AS/400 devices use bit 0x80 only.
		int attrByte = 192;
		if(deviceType.equalsIgnoreCase("IBM-3179") ||
		   deviceType.equalsIgnoreCase("IBM-5555")    ||		
		   deviceType.equalsIgnoreCase("IBM-3477-FC")){
		   attrByte = 128;
		}			
	return attrByte;
	}


	/**
	 * check if field is inside an eab.
	 * @param pos
	 * @param length
	 * @param CurrEab
	 * @return true if the range pos..pos+length is covered by the eab
	 */
	private boolean isInEab(int pos, int length,GXEabElement CurrEab) {
		boolean answer = false;
		
		// Covers the range when it lies fully within the element; null never covers.
		if(CurrEab!= null &&
		   CurrEab.pos <= pos && 
		   (CurrEab.pos +CurrEab.length) >= (pos + length)){
			answer = true;
		}
		return answer;
	}
}
