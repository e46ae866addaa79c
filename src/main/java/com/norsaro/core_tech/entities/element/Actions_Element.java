/*
 * Keeps an ordered list of Action_Element children and binds it to an XML element named Actions,
 * whose repeated children are written and read under the name Action. Around the list sit plain
 * index operations and a family of find, index-of and remove helpers keyed on fields of each
 * action: the action field, the action screen and the block-mode and character-mode next mappings,
 * each by id, name or guid. Every find and remove helper goes through its matching index-of scan,
 * so all of them share one rule: the first match in list order wins. Copying and cloning rebuild
 * the list element by element and drop null entries.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Actions_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private static final long serialVersionUID = 13L;
	@Override
	public void copyInto(Object target) {
		Actions_Element out = (Actions_Element)target;
		out.removeAllAction();
		if(m_Action_List != null){
			for (Enumeration Action = m_Action_List.elements(); Action.hasMoreElements();) {
				Action_Element curr = (Action_Element)Action.nextElement();
				if(curr != null){
					out.addAction(curr.clone(true));
				}
			}
		}
	}

	/**
	 * Builds a fresh list in the new element; deep clones copy each action, shallow clones put the
	 * same action objects into the new list, and null entries are skipped in both cases.
	 */
	public Actions_Element clone(boolean isDeep) {
		Actions_Element out = new Actions_Element();
		if(m_Action_List != null){
			for (Enumeration Action = m_Action_List.elements(); Action.hasMoreElements();) {
				Action_Element curr = (Action_Element)Action.nextElement();
				if(curr != null){
					if(isDeep){
						out.addAction(curr.clone(true));
					}else{
						out.addAction(curr);
					}
				}
			}
		}
		return out;
	}
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// The whole list is handed to the handler as repeated children named Action, in list
		// order.
		serializationHandler.writeChildrenVector("Action", m_Action_List);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// The field is replaced by the vector the handler returns rather than merged into the
		// current one, so actions added before reading are discarded.
		m_Action_List = deserializationHandler.readChildrenVector("Action", Action_Element.class);
	}

	@Override
	public String toString(int depth) {
		// Prints the Actions header at the given indentation, then each action one tab deeper, in
		// list order.
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)stringBuf.append("\t");
		stringBuf.append("Actions\n");
		depth++;
		GXXmlbindIElement innerElement = null ;
		for (Enumeration elementsEnumeration = m_Action_List.elements();elementsEnumeration.hasMoreElements();){
			innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	/**
	 * Returns an enumeration over the stored vector itself, so it reflects the current list rather
	 * than a snapshot.
	 */
	public Enumeration getAction_List(){
		return m_Action_List.elements();
	}
	/**
	 * Vector index semantics apply: the index must be from zero to size minus one, or Vector
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Action_Element getActionAt(int index){
		return (Action_Element)m_Action_List.elementAt(index);
	}
	public void removeActionAt(int index){
		m_Action_List.removeElementAt(index);
	}
	public void removeAllAction(){
		m_Action_List.removeAllElements();
	}
	/**
	 * Overwrites an existing slot, so the index must already be in range; unlike insertActionAt it
	 * does not grow the list.
	 */
	public void setActionAt(int index,Action_Element Action){
		m_Action_List.setElementAt(Action, index);
	}
	/**
	 * Shifts the action at the index and those after it one place later; index equal to the size
	 * appends, and anything larger throws.
	 */
	public void insertActionAt(int index,Action_Element Action){
		m_Action_List.insertElementAt(Action, index);
	}
	/**
	 * The value returned is the new size, so the added action sits at that value minus one; adding
	 * to an empty list returns 1 and the action is at index 0.
	 */
	public int addAction(Action_Element Action){
		m_Action_List.addElement(Action);
		return getActionCount();
	}
	public int getActionCount(){return m_Action_List.size();}

	/**
	 * Returns null rather than throwing when no action has this action-field id.
	 */
	public Action_Element getActionByActionFieldId(int key) {
		int i = getIndexOfActionByActionFieldId(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	/**
	 * The counter starts at -1 and is increased before each action is checked, so it equals the
	 * position of the action just read; for a list whose ids are 5, 7, 7 and key 7, positions 0
	 * and 1 are checked and 1 is returned, and the later duplicate is never reached; an empty list
	 * returns -1.
	 */
	public int getIndexOfActionByActionFieldId(int key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionFieldId() == key) return i;
		}
		return -1;
	}

	/**
	 * Removes only the first matching action and does nothing when none matches; call it again to
	 * remove later duplicates.
	 */
	public void removeActionByActionFieldId(int key) {
		int i = getIndexOfActionByActionFieldId(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionFieldName(String key) {
		int i = getIndexOfActionByActionFieldName(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	/**
	 * The comparison calls equals on each action's stored name with the key as argument, so it is
	 * case-sensitive, and a null key matches nothing and yields -1.
	 */
	public int getIndexOfActionByActionFieldName(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionFieldName().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionFieldName(String key) {
		int i = getIndexOfActionByActionFieldName(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionFieldNameIgnoreCase(String key) {
		int i = getIndexOfActionByActionFieldNameIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	/**
	 * Same scan as the case-sensitive version, but names that differ only in letter case also
	 * match, so "Save" and "SAVE" find the same action.
	 */
	public int getIndexOfActionByActionFieldNameIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionFieldName().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionFieldNameIgnoreCase(String key) {
		int i = getIndexOfActionByActionFieldNameIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionFieldGuid(String key) {
		int i = getIndexOfActionByActionFieldGuid(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	/**
	 * Guid matching is exact text comparison; guids written with different letter case do not
	 * match here, only in the IgnoreCase variant.
	 */
	public int getIndexOfActionByActionFieldGuid(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionFieldGuid().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionFieldGuid(String key) {
		int i = getIndexOfActionByActionFieldGuid(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionFieldGuidIgnoreCase(String key) {
		int i = getIndexOfActionByActionFieldGuidIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByActionFieldGuidIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionFieldGuid().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionFieldGuidIgnoreCase(String key) {
		int i = getIndexOfActionByActionFieldGuidIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	/**
	 * The action-screen lookups follow the same first-match rule as the action-field ones, keyed
	 * on the screen id, name or guid stored in each action.
	 */
	public Action_Element getActionByActionScreenId(int key) {
		int i = getIndexOfActionByActionScreenId(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByActionScreenId(int key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionScreenId() == key) return i;
		}
		return -1;
	}

	public void removeActionByActionScreenId(int key) {
		int i = getIndexOfActionByActionScreenId(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionScreenName(String key) {
		int i = getIndexOfActionByActionScreenName(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	/**
	 * Case-sensitive screen-name match; a null key returns -1 because equals with null is false.
	 */
	public int getIndexOfActionByActionScreenName(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionScreenName().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionScreenName(String key) {
		int i = getIndexOfActionByActionScreenName(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionScreenNameIgnoreCase(String key) {
		int i = getIndexOfActionByActionScreenNameIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByActionScreenNameIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionScreenName().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionScreenNameIgnoreCase(String key) {
		int i = getIndexOfActionByActionScreenNameIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionScreenGuid(String key) {
		int i = getIndexOfActionByActionScreenGuid(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByActionScreenGuid(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionScreenGuid().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionScreenGuid(String key) {
		int i = getIndexOfActionByActionScreenGuid(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByActionScreenGuidIgnoreCase(String key) {
		int i = getIndexOfActionByActionScreenGuidIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByActionScreenGuidIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getActionScreenGuid().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByActionScreenGuidIgnoreCase(String key) {
		int i = getIndexOfActionByActionScreenGuidIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	/**
	 * Block-mode next-mapping lookups: the first action in list order whose block-mode mapping id
	 * equals the key is returned, or null.
	 */
	public Action_Element getActionByBlockModeNextMappingId(int key) {
		int i = getIndexOfActionByBlockModeNextMappingId(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByBlockModeNextMappingId(int key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getBlockModeNextMappingId() == key) return i;
		}
		return -1;
	}

	public void removeActionByBlockModeNextMappingId(int key) {
		int i = getIndexOfActionByBlockModeNextMappingId(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByBlockModeNextMappingName(String key) {
		int i = getIndexOfActionByBlockModeNextMappingName(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByBlockModeNextMappingName(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getBlockModeNextMappingName().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByBlockModeNextMappingName(String key) {
		int i = getIndexOfActionByBlockModeNextMappingName(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByBlockModeNextMappingNameIgnoreCase(String key) {
		int i = getIndexOfActionByBlockModeNextMappingNameIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByBlockModeNextMappingNameIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getBlockModeNextMappingName().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByBlockModeNextMappingNameIgnoreCase(String key) {
		int i = getIndexOfActionByBlockModeNextMappingNameIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByBlockModeNextMappingGuid(String key) {
		int i = getIndexOfActionByBlockModeNextMappingGuid(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByBlockModeNextMappingGuid(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getBlockModeNextMappingGuid().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByBlockModeNextMappingGuid(String key) {
		int i = getIndexOfActionByBlockModeNextMappingGuid(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByBlockModeNextMappingGuidIgnoreCase(String key) {
		int i = getIndexOfActionByBlockModeNextMappingGuidIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByBlockModeNextMappingGuidIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getBlockModeNextMappingGuid().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByBlockModeNextMappingGuidIgnoreCase(String key) {
		int i = getIndexOfActionByBlockModeNextMappingGuidIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByCharacterModeNextMappingId(int key) {
		int i = getIndexOfActionByCharacterModeNextMappingId(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	/**
	 * Character-mode next-mapping lookups use the same scan, keyed on the character-mode mapping
	 * id.
	 */
	public int getIndexOfActionByCharacterModeNextMappingId(int key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getCharacterModeNextMappingId() == key) return i;
		}
		return -1;
	}

	public void removeActionByCharacterModeNextMappingId(int key) {
		int i = getIndexOfActionByCharacterModeNextMappingId(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByCharacterModeNextMappingName(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingName(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByCharacterModeNextMappingName(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getCharacterModeNextMappingName().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByCharacterModeNextMappingName(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingName(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByCharacterModeNextMappingNameIgnoreCase(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingNameIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByCharacterModeNextMappingNameIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getCharacterModeNextMappingName().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByCharacterModeNextMappingNameIgnoreCase(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingNameIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByCharacterModeNextMappingGuid(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingGuid(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByCharacterModeNextMappingGuid(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getCharacterModeNextMappingGuid().equals(key)) return i;
		}
		return -1;
	}

	public void removeActionByCharacterModeNextMappingGuid(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingGuid(key);
		if (i >= 0)removeActionAt(i);
	}

	public Action_Element getActionByCharacterModeNextMappingGuidIgnoreCase(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingGuidIgnoreCase(key);
		if (i >= 0)return getActionAt(i);
		else return null;
	}

	public int getIndexOfActionByCharacterModeNextMappingGuidIgnoreCase(String key) {
		int i = -1;
		for (Enumeration elements = getAction_List(); elements.hasMoreElements();) {
			i++;
			Action_Element Action = (Action_Element) elements.nextElement();
			if (Action.getCharacterModeNextMappingGuid().equalsIgnoreCase(key)) return i;
		}
		return -1;
	}

	public void removeActionByCharacterModeNextMappingGuidIgnoreCase(String key) {
		int i = getIndexOfActionByCharacterModeNextMappingGuidIgnoreCase(key);
		if (i >= 0)removeActionAt(i);
	}

	/**
	 * Both constructors create this vector, and readObjectData replaces it; it may hold null
	 * entries, which copying and cloning drop.
	 */
	private Vector m_Action_List;

	public Actions_Element(){
		m_Action_List = new Vector();
	}

	/**
	 * A false flag is refused; the list starts empty and stays empty unless nextBoolean is true,
	 * in which case it gets nextInt(4) plus one actions, each built by Action_Element's own test
	 * constructor.
	 */
	public Actions_Element(boolean isTest) {
		if(!isTest)throw new IllegalArgumentException("Called debug ctor not in test context!");
		m_Action_List = new Vector();
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean()){
			int maxLenght = randomizer.nextInt(4) + 1;
			for(int i = 0; i < maxLenght ; ++i){
				addAction(new Action_Element(true));
			}
		}
	}
	@Override
	public String ___get_XmlElementName() {
		return m__classname;
	}

	private static String m__classname = "Actions";
	@Override
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
	private static Vector m_contentGetMethods = new Vector();


	static {
		try{
		// Registers getAction_List as the only content getter; if the reflective lookup fails, the
		// exception is swallowed and the content-getter list stays empty.
		m_contentGetMethods.addElement(Actions_Element.class.getMethod("getAction_List", null));
		}catch(Exception e){
			//ignore
		}
	}
}
