/*
 * Holds an ordered, growable list of Condition_Element children and exposes it to the xmldatabind
 * layer. writeObjectData writes each entry as a "Condition" child, and readObjectData replaces the
 * list with what the handler reads back. The static reflection table lists getCondition_List as
 * the content getter. Callers edit the list by index (add, insert, set, remove) or by key; each
 * keyed family pairs a linear index search with get and remove wrappers that act on the first
 * match only. copyInto overwrites an existing target with deep clones, while clone builds a fresh
 * container that is either deep or shares the same children.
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

/**
 * Keeps no per-instance state besides the condition list, and every keyed lookup scans that list
 * in order, so lookups take time proportional to its length.
 */
public class Conditions_Element extends GXXmlbindAbstractElement implements GXICopyable {
    /**
     * Leaves the container empty apart from the list made by the instance initializer; clone uses
     * this constructor to build its result.
     */
    public Conditions_Element() {
        super();
    }

    /**
     * Test constructor that fills the container with a random number of random conditions.
     */
    public Conditions_Element(boolean isTest) {
        super();

        // Only a true flag is accepted, so passing false cannot quietly produce a randomly filled
        // container.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom r = GXRandom.instance();

        // When the random boolean comes out false the container is left empty, so test data also
        // covers the zero-element case.
        if (r.nextBoolean()) {
            int i = 0;
            // The bound is one more than the value r.nextInt(4) returns, so a draw of 2 gives an
            // upper bound of 3.
            int upperBound = r.nextInt(4) + 1;
            // Post-increment compares before counting up: with upperBound 3 the tests are 0<3, 1<3
            // and 2<3, then 3<3 fails, so exactly upperBound conditions are added.
            while (i++ < upperBound) {
                this.addCondition(new Condition_Element(true));
            }

        }
    }

    public void copyInto(Object out) {
        // The target must be a Conditions_Element; any other type makes this cast throw
        // ClassCastException before anything is changed.
        Conditions_Element copy = (Conditions_Element) out;
        // Clearing first makes the copy replace the target's list rather than extend it, so
        // calling copyInto twice on the same target still leaves one set of conditions.
        copy.removeAllCondition();

        // Null entries in the source are skipped below, so the target can end up shorter than the
        // source; each kept entry is cloned with clone(true) whatever the caller wants.
        if (m_Condition_List != null) {
            Enumeration Condition = this.m_Condition_List.elements();
            while (Condition.hasMoreElements()) {
                Condition_Element o = (Condition_Element) Condition.nextElement();
                if (o != null) {
                    copy.addCondition(o.clone(true));
                }
            }
        }
    }

    /**
     * With isDeep false the new container holds the very same Condition_Element objects, so edits
     * to a child are seen through both containers, while adding or removing entries affects only
     * one list; with isDeep true each child is cloned with clone(true). Null entries are dropped
     * in both modes.
     */
    public Conditions_Element clone(boolean isDeep) {
        Conditions_Element out = new Conditions_Element();

        if (m_Condition_List != null) {
            Enumeration Condition = this.m_Condition_List.elements();
            while (Condition.hasMoreElements()) {
                Condition_Element o = (Condition_Element) Condition.nextElement();
                if (o != null) {
                    if (isDeep) {
                        out.addCondition(o.clone(true));
                    } else {
                        out.addCondition(o);
                    }
                }
            }
        }

        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Each list entry is written as a child named "Condition"; readObjectData reads the same
        // name, so the two names must stay equal for a round trip to work.
        serializationHandler.writeChildrenVector("Condition", m_Condition_List);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Assigns the handler's vector in place of the existing list instead of appending to it,
        // so any conditions added before reading are discarded and all later methods work on the
        // returned vector.
        this.m_Condition_List = deserializationHandler.readChildrenVector("Condition", Condition_Element.class);
    }

    /**
     * Builds a tab-indented outline: with indentorSize 1 the header is one tab plus "Conditions",
     * and each child is asked to render itself at depth 2.
     */
    public String toString(int indentorSize) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < indentorSize; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Conditions\n");

        // Raising the depth after writing the header puts every child one tab deeper than this
        // container's own line.
        indentorSize++;

        // Each entry is cast to GXXmlbindIElement and its toString(int) output is appended as is;
        // no separator is added here between children.
        for (Enumeration e = m_Condition_List.elements(); e.hasMoreElements();) {
            GXXmlbindIElement curr = (GXXmlbindIElement) e.nextElement();
            stringBuf.append(curr.toString(indentorSize));
        }

        return stringBuf.toString();
    }

    /**
     *
     * Data member for Contained Item
     */
    private Vector m_Condition_List;

    /**
     * Returned by ___get_XmlElementName as this container's element name, unlike the "Condition"
     * name used for each child in writeObjectData.
     */
    static private String m__classname = "Conditions";

    static private final long serialVersionUID = 15L;

    /**
     * Shared by all instances and filled once by the static initializer; ___getContentGetMethods
     * enumerates it.
     */
    static private Vector m_contentGetMethods = new Vector();

    {
        // Runs for every constructor before its body, so both the plain and the test constructor
        // start with an empty, non-null list that addCondition can use at once.
        this.m_Condition_List = new Vector();
    }

    static {
        try {
            // Looks up the public no-argument getter by reflection; if the lookup throws, the
            // exception is ignored and the vector stays empty.
            m_contentGetMethods.addElement(Conditions_Element.class.getMethod("getCondition_List"));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first condition whose sequence equals key, or null when the index search reports
     * -1.
     */
    public Condition_Element getConditionBySequence(final int key) {
        final int i = getIndexOfConditionBySequence(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Linear scan in list order: i starts at -1 and is raised before each test, so the first
     * element is index 0 and the first match wins. With sequences 5, 7, 7 a key of 7 gives 1; an
     * unknown key or an empty list gives -1.
     */
    public int getIndexOfConditionBySequence(final int key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getSequence() == key)
            return i;
        }
        return -1;
    }

    /**
     * Removes at most one entry, the first with that sequence, so in the 5, 7, 7 example one 7
     * remains; a key that is not found leaves the list unchanged.
     */
    public void removeConditionBySequence(final int key) {
        final int i = getIndexOfConditionBySequence(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    /**
     * Returns a new Enumeration over the live Vector rather than over a copy, so changes made to
     * the list while enumerating show through.
     */
    public Enumeration getCondition_List() {
        return m_Condition_List.elements();
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index below 0 or at or past getConditionCount,
     * and ClassCastException if the stored entry is not a Condition_Element.
     */
    public Condition_Element getConditionAt(int index) {
        return (Condition_Element) this.m_Condition_List.elementAt(index);
    }

    /**
     * Shifts later entries down by one, so any index obtained earlier from a getIndexOf method is
     * stale after this call.
     */
    public void removeConditionAt(int index) {
        this.m_Condition_List.removeElementAt(index);
    }

    public void removeAllCondition() {
        this.m_Condition_List.removeAllElements();
    }

    /**
     * Replaces an existing slot only: index must be below the current size, otherwise Vector
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setConditionAt(int index, Condition_Element inst) {
        this.m_Condition_List.setElementAt(inst, index);
    }

    /**
     * Accepts an index equal to the size, which appends; entries at and after index move up one
     * place.
     */
    public void insertConditionAt(int index, Condition_Element inst) {
        this.m_Condition_List.insertElementAt(inst, index);
    }

    /**
     * Returns the size after appending, which is the new entry's index plus one, so adding to a
     * list of 2 returns 3. A null argument is stored too, and copyInto and clone later skip it.
     */
    public int addCondition(Condition_Element inst) {
        this.m_Condition_List.addElement(inst);
        return this.getConditionCount();
    }

    public int getConditionCount() {
        return this.m_Condition_List.size();
    }

    public Condition_Element getConditionByConditionActionActionPathId(final int key) {
        final int i = getIndexOfConditionByConditionActionActionPathId(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Same first-match scan as the sequence search, keyed by getConditionActionActionPathId; int
     * keys are compared with ==, so this test cannot throw for any entry.
     */
    public int getIndexOfConditionByConditionActionActionPathId(final int key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionPathId() == key)
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionPathId(final int key) {
        final int i = getIndexOfConditionByConditionActionActionPathId(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionPathName(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathName(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Calls equals on each entry's value, not on key. A null key therefore finds nothing, but
     * every entry reached must return a non-null name or the scan throws NullPointerException.
     */
    public int getIndexOfConditionByConditionActionActionPathName(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionPathName().equals(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionPathName(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathName(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionPathNameIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathNameIgnoreCase(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive variant: "Main" and "MAIN" match here but not in the exact name search
     * above; a null key never matches because equalsIgnoreCase returns false for null.
     */
    public int getIndexOfConditionByConditionActionActionPathNameIgnoreCase(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionPathName().equalsIgnoreCase(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionPathNameIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathNameIgnoreCase(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionPathGuid(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathGuid(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Guid values are compared by exact string equality, so two spellings that differ only in
     * letter case count as different keys here.
     */
    public int getIndexOfConditionByConditionActionActionPathGuid(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionPathGuid().equals(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionPathGuid(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathGuid(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionPathGuidIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathGuidIgnoreCase(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Same as the exact guid scan except that letter case is ignored, so an upper-case key finds a
     * guid stored in lower case.
     */
    public int getIndexOfConditionByConditionActionActionPathGuidIgnoreCase(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionPathGuid().equalsIgnoreCase(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionPathGuidIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionPathGuidIgnoreCase(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionScreenId(final int key) {
        final int i = getIndexOfConditionByConditionActionActionScreenId(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Because the loop stops at the first equal id, an earlier entry hides any later entry with
     * the same screen id from the get, index and remove methods.
     */
    public int getIndexOfConditionByConditionActionActionScreenId(final int key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionScreenId() == key)
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionScreenId(final int key) {
        final int i = getIndexOfConditionByConditionActionActionScreenId(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionScreenName(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenName(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * The screen name search compares exactly and stops at the first match; its get and remove
     * wrappers return null or do nothing when it reports -1.
     */
    public int getIndexOfConditionByConditionActionActionScreenName(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionScreenName().equals(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionScreenName(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenName(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionScreenNameIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenNameIgnoreCase(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    public int getIndexOfConditionByConditionActionActionScreenNameIgnoreCase(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionScreenName().equalsIgnoreCase(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionScreenNameIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenNameIgnoreCase(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionScreenGuid(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenGuid(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Exact, case-sensitive guid match; use the IgnoreCase variant below when stored guids may
     * differ in letter case.
     */
    public int getIndexOfConditionByConditionActionActionScreenGuid(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionScreenGuid().equals(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionScreenGuid(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenGuid(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionScreenGuidIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenGuidIgnoreCase(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    public int getIndexOfConditionByConditionActionActionScreenGuidIgnoreCase(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionScreenGuid().equalsIgnoreCase(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionScreenGuidIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionScreenGuidIgnoreCase(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceId(final int key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceId(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * A result of -1 is the only not-found signal, and a returned index stays valid only until the
     * list is next modified.
     */
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceId(final int key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionErrorFieldInstanceId() == key)
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionErrorFieldInstanceId(final int key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceId(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceName(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceName(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * As with the other name searches, each entry scanned before a match must have a non-null
     * error field instance name.
     */
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceName(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionErrorFieldInstanceName().equals(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionErrorFieldInstanceName(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceName(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Matches regardless of letter case, so the first entry whose name equals key when case is
     * ignored wins, even if a later entry matches exactly.
     */
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionErrorFieldInstanceName().equalsIgnoreCase(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceNameIgnoreCase(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceGuid(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuid(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Exact string comparison of the error field instance guid; a null key returns -1 after
     * scanning the whole list.
     */
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceGuid(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionErrorFieldInstanceGuid().equals(key))
            return i;
        }
        return -1;
    }

    public void removeConditionByConditionActionActionErrorFieldInstanceGuid(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuid(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    public Condition_Element getConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(key);
        if (i >= 0) {
            return getConditionAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive guid scan; like every index search here it returns the position of the
     * first hit.
     */
    public int getIndexOfConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(final String key) {
        int i = -1;
        final Enumeration elements = getCondition_List();
        while (elements.hasMoreElements()) {
            i++;
            final Condition_Element e = ((Condition_Element) elements.nextElement());
            if (e.getConditionActionActionErrorFieldInstanceGuid().equalsIgnoreCase(key))
            return i;
        }
        return -1;
    }

    /**
     * Looks up the index and removes only that one position, leaving any later matching entries in
     * place.
     */
    public void removeConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(final String key) {
        final int i = getIndexOfConditionByConditionActionActionErrorFieldInstanceGuidIgnoreCase(key);
	    if (i >= 0) {
            removeConditionAt(i);
        }
    }

    /**
     *
     * @return class name of this container
     */
    public String ___get_XmlElementName() {
        // Returns the static "Conditions" name shared by all instances.
        return m__classname;
    }

    /**
     * get vector of get methods for this container
     *
     * @return get methods
     */
    public Enumeration ___getContentGetMethods() {
        // Enumerates the shared static vector, which holds the getCondition_List Method when the
        // reflective lookup succeeded and is empty otherwise.
        return m_contentGetMethods.elements();
    }
}
