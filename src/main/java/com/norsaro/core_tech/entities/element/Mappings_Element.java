/*
 * Keeps an ordered list of Mapping_Element children and exposes it as an XML-bindable "Mappings"
 * element. The single Vector field is the only instance state: the typed mutators, copyInto/clone,
 * serialization and toString all read or replace it. Each of the many lookup families works the
 * same way: a getIndexOf… method walks the list in order and returns the first index whose child
 * property matches the key, or -1. The matching get… and remove… methods build on that index. A
 * static block records getMapping_List as the only content getter for introspection.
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
 * Element class whose state is one ordered, index-addressed list of Mapping_Element children;
 * duplicates and order are kept exactly as inserted or read.
 */
public class Mappings_Element extends GXXmlbindAbstractElement implements GXICopyable {
    private static final long serialVersionUID = 24L;

    @Override
    public void copyInto(Object target) {
        // The cast throws ClassCastException when target is not a Mappings_Element. Nothing is
        // changed before that point.
        Mappings_Element out = (Mappings_Element) target;
        // The target is cleared first, so it ends up mirroring this list rather than having these
        // children appended to its old ones.
        out.removeAllMapping();
        // The list is checked for null because readObjectData assigns whatever the handler
        // returns.
        if (this.m_Mapping_List != null) {
            Enumeration __enum = this.m_Mapping_List.elements();
            while (__enum.hasMoreElements()) {
                Mapping_Element curr = (Mapping_Element) __enum.nextElement();
                if (curr != null) {
                    // copyInto always deep-copies each child and drops null entries. The target
                    // therefore never shares Mapping_Element objects with this one.
                    out.addMapping(curr.clone(true));
                }
            }
        }
    }

    /**
     * Always builds a new list. With isDeep false, the new list holds the same child objects, so
     * edits to a child show in both elements. Null entries are skipped either way, so [a, null, b]
     * clones to a list of count 2.
     */
    public Mappings_Element clone(boolean isDeep) {
        Mappings_Element out = new Mappings_Element();
        if (this.m_Mapping_List != null) {
            Enumeration __enum = this.m_Mapping_List.elements();
            while (__enum.hasMoreElements()) {
                Mapping_Element curr = (Mapping_Element) __enum.nextElement();
                if (curr != null) {
                    if (isDeep) {
                        out.addMapping(curr.clone(true));
                    } else {
                        out.addMapping(curr);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Starts with the empty Vector from the field initializer.
     */
    public Mappings_Element() {
    }

    /**
     * Fills the element with random test data. Passing false throws before any state is touched.
     */
    public Mappings_Element(boolean __isTest) {
        if (!__isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom r = GXRandom.instance();
        // When nextBoolean is false, the element stays empty.
        if (r.nextBoolean()) {
            // The count is offset by one, so the taken branch never adds zero children. If
            // nextInt(4) yields 0 to 3, it adds 1 to 4 children, for example 2 gives 3.
            int __mappingkount = r.nextInt(4) + 1;
            for (int i = 0; i < __mappingkount; i++) {
                // Each child is built with its own test constructor, so children are random too.
                this.addMapping(new Mapping_Element(true));
            }
        }
    }

    @Override
    public void writeObjectData(GXISerializationHandler __h) throws IOException {
        // Every element is written under the child tag "Mapping", in list order. Index positions
        // survive a write and read round trip.
        __h.writeChildrenVector("Mapping", this.m_Mapping_List);
    }

    @Override
    public void readObjectData(GXIDeserializationHandler __h) throws IOException {
        // The list is replaced wholesale, so children present before the read are discarded rather
        // than merged.
        this.m_Mapping_List = __h.readChildrenVector("Mapping", Mapping_Element.class);
    }

    @Override
    public String toString(int depth) {
        // Builds an indented text dump. The header is indented by depth tabs and each child is
        // asked to print itself one level deeper. With depth 2, the output is two tabs,
        // "Mappings", a newline, then each child's text at depth 3.
        StringBuffer stringBuf = new StringBuffer();
        GXXmlbindIElement innerElement = null;
        int index;
        for (index = 0; index < depth; ++index) {
            stringBuf.append("\t");
        }
        stringBuf.append("Mappings\n");
        // Raising depth once before the loop gives all children the same indent.
        ++depth;
        Enumeration elementsEnumeration = this.m_Mapping_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            // Children are used through the GXXmlbindIElement interface, so only their own
            // toString(int) shapes their part of the output.
            innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }
    /**
     * Name returned by ___get_XmlElementName for this element. It differs from the "Mapping" tag
     * used for each child.
     */
    private static String m__classname = "Mappings";
    /**
     * Raw Vector of children. The typed mutators insert only Mapping_Element values or null, and
     * readObjectData may swap in a different Vector.
     */
    private Vector m_Mapping_List = new Vector();

    public Enumeration getMapping_List() {
        // Enumerates the live Vector, not a copy, so changing the list while a caller enumerates
        // affects what that caller sees.
        return this.m_Mapping_List.elements();
    }

    public Mapping_Element getMappingAt(int index) {
        // elementAt accepts only 0 through count minus 1; any other index throws
        // ArrayIndexOutOfBoundsException.
        return ((Mapping_Element) this.m_Mapping_List.elementAt(index));
    }

    public void removeMappingAt(int index) {
        // Later elements shift down by one, so any index obtained earlier from a lookup may now
        // point at a different child.
        this.m_Mapping_List.removeElementAt(index);
    }

    public void removeAllMapping() {
        this.m_Mapping_List.removeAllElements();
    }

    public void setMappingAt(int index, Mapping_Element Mapping) {
        // Replaces an existing slot only. The index must be below the count, so this cannot
        // append.
        this.m_Mapping_List.setElementAt(Mapping, index);
    }

    public void insertMappingAt(int index, Mapping_Element Mapping) {
        // insertElementAt also accepts index equal to the count, which appends; elements at and
        // after index shift up.
        this.m_Mapping_List.insertElementAt(Mapping, index);
    }

    public int addMapping(Mapping_Element Mapping) {
        // Returns the new count, which is the added child's index plus one. Adding to an empty
        // list returns 1, and that child is at index 0.
        this.m_Mapping_List.addElement(Mapping);
        return this.getMappingCount();
    }

    public int getMappingCount() {
        return this.m_Mapping_List.size();
    }

    /**
     * Returns the first child whose field id equals key, or null when none does. Later duplicates
     * are never reached.
     */
    public Mapping_Element getMappingByFieldId(int key) {
        int i = getIndexOfMappingByFieldId(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * i starts at -1 and is raised before each test, so the first child is index 0. An empty list
     * skips the loop and returns -1.
     */
    public int getIndexOfMappingByFieldId(int key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            // Plain int equality, so any int key, including 0 or negative values, is compared as
            // is.
            if (curr.getFieldId() == key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only the first matching child is removed. Clearing every duplicate needs repeated calls
     * until the index is -1.
     */
    public void removeMappingByFieldId(int key) {
        int i = getIndexOfMappingByFieldId(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByFieldName(String key) {
        int i = getIndexOfMappingByFieldName(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive match on the child's field name. Because equals is called on the child's
     * value, a null key never matches.
     */
    public int getIndexOfMappingByFieldName(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getFieldName().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByFieldName(String key) {
        int i = getIndexOfMappingByFieldName(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByFieldNameIgnoreCase(String key) {
        int i = getIndexOfMappingByFieldNameIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Same scan as the exact-name version but via equalsIgnoreCase, so "Total" and "TOTAL" both
     * match a child named "total".
     */
    public int getIndexOfMappingByFieldNameIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getFieldName().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the first case-insensitive match only; an exact-case match later in the list is not
     * preferred.
     */
    public void removeMappingByFieldNameIgnoreCase(String key) {
        int i = getIndexOfMappingByFieldNameIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByFieldGuid(String key) {
        int i = getIndexOfMappingByFieldGuid(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan over the child's field guid; the first hit wins.
     */
    public int getIndexOfMappingByFieldGuid(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getFieldGuid().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByFieldGuid(String key) {
        int i = getIndexOfMappingByFieldGuid(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByFieldGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByFieldGuidIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive guid scan. Guids that differ only in letter case are treated as equal here
     * but not by the exact version.
     */
    public int getIndexOfMappingByFieldGuidIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getFieldGuid().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByFieldGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByFieldGuidIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByGuiId(int key) {
        int i = getIndexOfMappingByGuiId(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Int match on the child's gui id, with the same first-match, -1-when-absent rule.
     */
    public int getIndexOfMappingByGuiId(int key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getGuiId() == key) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByGuiId(int key) {
        int i = getIndexOfMappingByGuiId(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByGuiName(String key) {
        int i = getIndexOfMappingByGuiName(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan on the child's gui name.
     */
    public int getIndexOfMappingByGuiName(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getGuiName().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByGuiName(String key) {
        int i = getIndexOfMappingByGuiName(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByGuiNameIgnoreCase(String key) {
        int i = getIndexOfMappingByGuiNameIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive scan on the child's gui name.
     */
    public int getIndexOfMappingByGuiNameIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getGuiName().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByGuiNameIgnoreCase(String key) {
        int i = getIndexOfMappingByGuiNameIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByGuiGuid(String key) {
        int i = getIndexOfMappingByGuiGuid(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan on the child's gui guid.
     */
    public int getIndexOfMappingByGuiGuid(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getGuiGuid().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByGuiGuid(String key) {
        int i = getIndexOfMappingByGuiGuid(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByGuiGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByGuiGuidIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive scan on the child's gui guid.
     */
    public int getIndexOfMappingByGuiGuidIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getGuiGuid().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByGuiGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByGuiGuidIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByBlockModeNextMappingId(int key) {
        int i = getIndexOfMappingByBlockModeNextMappingId(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Finds the first child whose block-mode next mapping id equals key. Several children can
     * share that value, and only the lowest index is returned.
     */
    public int getIndexOfMappingByBlockModeNextMappingId(int key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getBlockModeNextMappingId() == key) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByBlockModeNextMappingId(int key) {
        int i = getIndexOfMappingByBlockModeNextMappingId(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByBlockModeNextMappingName(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingName(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan on the block-mode next mapping name.
     */
    public int getIndexOfMappingByBlockModeNextMappingName(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getBlockModeNextMappingName().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByBlockModeNextMappingName(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingName(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByBlockModeNextMappingNameIgnoreCase(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingNameIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive scan on the block-mode next mapping name.
     */
    public int getIndexOfMappingByBlockModeNextMappingNameIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getBlockModeNextMappingName().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByBlockModeNextMappingNameIgnoreCase(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingNameIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByBlockModeNextMappingGuid(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingGuid(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan on the block-mode next mapping guid.
     */
    public int getIndexOfMappingByBlockModeNextMappingGuid(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getBlockModeNextMappingGuid().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByBlockModeNextMappingGuid(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingGuid(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByBlockModeNextMappingGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingGuidIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive scan on the block-mode next mapping guid.
     */
    public int getIndexOfMappingByBlockModeNextMappingGuidIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getBlockModeNextMappingGuid().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByBlockModeNextMappingGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByBlockModeNextMappingGuidIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByCharacterModeNextMappingId(int key) {
        int i = getIndexOfMappingByCharacterModeNextMappingId(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Int match on the character-mode next mapping id. Like every getIndexOf method, it costs a
     * full pass when nothing matches.
     */
    public int getIndexOfMappingByCharacterModeNextMappingId(int key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getCharacterModeNextMappingId() == key) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByCharacterModeNextMappingId(int key) {
        int i = getIndexOfMappingByCharacterModeNextMappingId(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByCharacterModeNextMappingName(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingName(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan on the character-mode next mapping name.
     */
    public int getIndexOfMappingByCharacterModeNextMappingName(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getCharacterModeNextMappingName().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByCharacterModeNextMappingName(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingName(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByCharacterModeNextMappingNameIgnoreCase(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingNameIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive scan on the character-mode next mapping name.
     */
    public int getIndexOfMappingByCharacterModeNextMappingNameIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getCharacterModeNextMappingName().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByCharacterModeNextMappingNameIgnoreCase(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingNameIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByCharacterModeNextMappingGuid(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingGuid(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-sensitive scan on the character-mode next mapping guid.
     */
    public int getIndexOfMappingByCharacterModeNextMappingGuid(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getCharacterModeNextMappingGuid().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeMappingByCharacterModeNextMappingGuid(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingGuid(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }

    public Mapping_Element getMappingByCharacterModeNextMappingGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingGuidIgnoreCase(key);
        if (i >= 0) {
            return getMappingAt(i);
        }
        return null;
    }

    /**
     * Case-insensitive scan on the character-mode next mapping guid.
     */
    public int getIndexOfMappingByCharacterModeNextMappingGuidIgnoreCase(String key) {
        Enumeration en = getMapping_List();
        Mapping_Element curr = null;
        int i = -1;
        while (en.hasMoreElements()) {
            i++;
            curr = (Mapping_Element) en.nextElement();
            if (curr.getCharacterModeNextMappingGuid().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes at most one child, the first case-insensitive guid match; the list is unchanged when
     * the index is -1.
     */
    public void removeMappingByCharacterModeNextMappingGuidIgnoreCase(String key) {
        int i = getIndexOfMappingByCharacterModeNextMappingGuidIgnoreCase(key);
        if (i >= 0) {
            this.removeMappingAt(i);
        }
    }
    // ------------ Introspection ---------------------------------

    @Override
    public String ___get_XmlElementName() {
        // Reports "Mappings" as this element's XML name for every instance.
        return m__classname;
    }
    /**
     * Shared by all instances: reflective getters whose results make up this element's content,
     * filled once when the class loads.
     */
    private static Vector m_contentGetMethods = new Vector();

    static {
        try {
            // Looks up the public no-argument getMapping_List. If the lookup throws, the exception
            // is dropped and the vector stays empty.
            m_contentGetMethods.addElement(Mappings_Element.class.getMethod("getMapping_List"));
        } catch (Exception e) {
        }
    }

    @Override
    public Enumeration ___getContentGetMethods() {
        // Hands out an enumeration over the shared static vector, so every instance reports the
        // same getter list.
        return m_contentGetMethods.elements();
    }

}
