package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;

/**
 * Class used to produce a schema element representing of the loop (for/while)
 * counter
 */
public class GXLoopCounterSchemaElement extends GXSchemaElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param id
	 * @param loopName
	 */
	public GXLoopCounterSchemaElement(String id, String loopName) {
		// The loop name becomes the element name; the id, when given, gets a "_1" suffix, so id
		// "loop7" yields "loop7_1".
		super(loopName, "", null, false, false);
		setGuiType("GXCounterSchema");
		if (id != null) {
			setId(id + "_1");
		}
		setDataType(4);		
	}

	/**
	 * This is a read only schema element
	 * @return
	 */
	public boolean isReadOnly() {
		// Always read-only, whatever its parent allows.
		return true;
	}
}
