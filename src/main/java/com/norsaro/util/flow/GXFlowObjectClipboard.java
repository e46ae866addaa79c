package com.norsaro.util.flow;

/**
 * This is a singleton that is used
 * to cut/copy flow objects between
 * flow designers..
 *
 */
public final class GXFlowObjectClipboard {

	/**
	 * The table is private to the clipboard: a pasted object is copied out of it again, so later
	 * edits in a designer never change the clipboard contents.
	 */
	private GXFlowObjectTable m_table;
	private String m_rootObjectId;
	private static GXFlowObjectClipboard m_instance;
	
	/**
	 * Singelton retrieval method
	 * @return GXFlowObjectClipboard the singleton flow object clipboard.
	 */
	public static synchronized GXFlowObjectClipboard instance(){
		// The lazy creation is synchronized, so only one instance is ever built.
		if (m_instance == null){
			m_instance = new GXFlowObjectClipboard();
		}
		return m_instance;
	}
	private GXFlowObjectClipboard() {
	}

	/**
	 * Places the GXFlowObject/GXFlowObjectTable in the clipboard. Any previous object
	 * in the clipboard os overritten.
	 * @param flowObject GXFlowObject with which origin table to place in clip board.
	 */
	public synchronized void putInClipboard(GXFlowObject flowObject) {
		// A fresh table per put drops whatever was copied before, so the clipboard only ever holds
		// one root object and its deep copy.
		m_table = new GXFlowObjectTable();
		GXFlowObject copyflowObject = flowObject.copyDeep(m_table);
		m_rootObjectId = copyflowObject.getId();
	}

	/**
	 * Checks to see if there is an object in the clip board.
	 * @return boolean true or false depending on if there is an object in the clip board.
	 */
	public synchronized boolean hasObject() {
		// The root id is set together with the table, so checking the table alone is enough.
		return (m_table != null);
	}

	/**
	 * Clears the clip board.
	 */
	public synchronized void clearClipboard() {
		m_table = null;
		m_rootObjectId = null;
	}

	/**
	 * Retrieves the object from the clipboard. The user gives a table a whom they have control
	 * the object will bellong to.
	 * @param table GXFlowObjectTable which is to be the target table after object is moved.
	 * @return GXFlowObject flow object in clip board with new id and belonging to designated table.
	 */
	public synchronized GXFlowObject getFromClipboard(GXFlowObjectTable table) {
		GXFlowObject obj = null;
		// Returns null when the clipboard is empty. Every paste makes another deep copy into the
		// caller's table, so pasting twice gives two separate objects.
		if (m_table != null) {
			obj = m_table.getFlowObject(m_rootObjectId);
			obj = obj.copyDeep(table);
		}
		return obj;
	}

}
