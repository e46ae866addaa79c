package com.norsaro.applinx.common.eab;

public class GXEabElement  {
	public int EABForeColor; // the foreground color number
	public int EABBackColor; // the background color number

	public int EABInfo;		// field information byte, 
                                // {underlinded,blink,inverted,write,protected,etc}
	public  int pos;		// the relative first position at the eab element 1 3 4 6 8 9....
	public  int length;	    // the relative length of the eab eement.

	public  boolean  isBehindTextField = false; 
	public  boolean  isUnderlined      = false;
	public  boolean  isBold            = false;
	public  boolean  isBlinking		   = false;
	
	public  boolean  isHidden		   = false;
	public  boolean  isIntensified	   = false;
	
	private int m_modelScreenWidth = 0;



	/**
	 * GXEabElement Constructor.
	 * @param modelScreenWidth 
	 */
	public GXEabElement( int modelScreenWidth) {
		  // Kept as the fallback width when the row and column getters are passed 0.
		  m_modelScreenWidth = modelScreenWidth;
		  // -1 marks "no color"; segment code tests for -1 before copying colors.
		  EABForeColor = -1;
		  EABBackColor = -1;
	}
	
	/**
	 * Clone the EAB.
	 * @return the eab element.
	 */
	public Object clone(){
		//create a new eab with the same color attributes
		GXEabElement newEAB =  new GXEabElement(m_modelScreenWidth);
		newEAB.EABBackColor = this.EABBackColor;
		newEAB.EABForeColor = this.EABForeColor;
		newEAB.EABInfo 		= this.EABInfo;
		newEAB.pos 			= this.pos;
		newEAB.length 		= this.length;
		newEAB.isBehindTextField = this.isBehindTextField;
		newEAB.isUnderlined = this.isUnderlined;
		newEAB.isBold = this.isBold;
		newEAB.isBlinking = this.isBlinking;
        newEAB.isHidden = this.isHidden;
        newEAB.isIntensified = this.isIntensified;
		return newEAB;
	}
	
	
	/**
	 * Return the row position inside the frame
	 * 
	 * @return the row position 1,2,3..
	 */
	public int getRowPosition(int modelScreenWidth){
		// Passing 0 uses the width given at construction; pos is 1-based.
		if (modelScreenWidth==0){
			modelScreenWidth =  m_modelScreenWidth;
		}
		// Example: width 80, pos 81 gives row 2.
		return 1+(this.pos-1)/modelScreenWidth;
	}
	
	/**
	 * Return the column position inside the frame
	 * 
	 * @return the column position 1,2,3..
	 */
	public int getColPosition(int modelScreenWidth){
		if (modelScreenWidth==0){
			modelScreenWidth =  m_modelScreenWidth;
		}
		// Example: width 80, pos 81 gives column 1.
		return 1+(this.pos-1)%modelScreenWidth;
	}
	
	public String toString(){
		StringBuffer buf = new StringBuffer();		
		buf.append("pos="+this.pos);
		buf.append(" fColor="+EABForeColor);
		buf.append(" bColor="+EABBackColor);
		buf.append(" length="+this.length);
		buf.append(" behindText="+(isBehindTextField?"V":"X"));	
		buf.append(" underlinded="+(isUnderlined?"V":"X"));
		buf.append(" bold="+(isBold?"V":"X"));
		buf.append(" blink="+(isBlinking?"V":"X"));
		buf.append(" info="+EABInfo);
		return buf.toString();
	}

	
}
