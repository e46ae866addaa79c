/*
 * Read-only transform for a screen row part and its leading label, ordered so that blank content
 * comes after non-blank content. The score behind that order is transient and is computed only
 * inside compareTo.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXOutputTransformData extends GXTransformDataWithLeadingLabel {

	private static final long serialVersionUID = 1L;
	/**
	 * The score is not serialized, so a reloaded instance starts at 0 until compareTo recalculates
	 * it.
	 */
	private transient int score = 0;
	
	public GXOutputTransformData() {
	}

	public GXOutputTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		GXIScreenRowPart rowPart,
		GXTextTransformData leadingLabel) {
		super(position, regionsToHide, style, rowPart, leadingLabel);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
	}

	/**
	 * Both objects' scores are computed before comparing. Non-output data sorts before this one.
	 */
	public int compareTo(Object o) {
		calculateScore();
		if (!(o instanceof GXOutputTransformData)) 
		{
			return 1;
		}
		
		((GXOutputTransformData)o).calculateScore();
		// A blank instance compared with a non-blank one gives 1 - 0 = 1, so the blank content
		// sorts after.
		return this.getScore() - ((GXOutputTransformData)o).getScore();
	}
	
	private void calculateScore(){
		// Sets the score to 1 for content that is empty after trimming; nothing here sets it back
		// to 0.
		if(m_rowPart.getContent().trim().equals("")) this.score =1;
	}
	
	public int getScore(){
		return this.score;
	}
}
