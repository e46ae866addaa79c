/*
 * Keeps an ordered list of Word_Element children for a Words element and converts it to and from
 * XML child elements and an Externalizable stream. The list is one Vector: the accessors change it
 * in place, and the serializers replace it as a whole. equals compares entries in order. clone can
 * share the entries or copy them. toString prints each child one level deeper. A static block
 * registers getWord_List as the content getter, which the binding layer reads through
 * ___getContentGetMethods.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Words_Element extends GXXmlbindAbstractElement implements Externalizable {

    private static final long serialVersionUID = 1L;

    private static String m__classname = "Words";
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Externalizable creates instances through this no-arg constructor; the word list starts
     * empty.
     */
    public Words_Element() {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Words_Element)) {
            return false;
        }
        Words_Element otherElement = (Words_Element) other;
        // Sizes are checked first, so the paired walk below cannot run past the end of the other
        // list.
        if (m_Word_List.size() != otherElement.m_Word_List.size()) {
            return false;
        }
        Enumeration elementsEnumeration = m_Word_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_Word_List.elements();
        // Order matters: the same words in a different order make the two elements unequal. Each
        // pair is compared by Word_Element.equals, which means by Text.
        while (elementsEnumeration.hasMoreElements()) {
            if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A shallow copy shares the same Word_Element objects, so a later setText on one shows in
     * both; a deep copy clones each word. Null entries are skipped, so the copy can be shorter
     * than the original.
     */
    public Words_Element clone(boolean isDeep) {
        Words_Element out = new Words_Element();
        if (m_Word_List != null) {
            Enumeration Word = m_Word_List.elements();
            while (Word.hasMoreElements()) {
                Word_Element curr = (Word_Element) Word.nextElement();
                if (curr != null) {
                    if (isDeep) {
                        out.addWord(curr.clone(true));
                    } else {
                        out.addWord(curr);
                    }
                }
            }
        }
        return out;
    }

    @Override
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Each list entry is written as a child element named "Word".
        serializationHandler.writeChildrenVector("Word", m_Word_List);
    }

    @Override
    public void writeExternal(ObjectOutput outStream) throws IOException {
        safeWriteElementList(outStream, m_Word_List);
    }

    @Override
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Replaces the whole list with the one the handler builds, rather than appending to the
        // current words.
        m_Word_List = deserializationHandler.readChildrenVector("Word", Word_Element.class);
    }

    @Override
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        // Replaces the list with the one read back as Word_Element objects, the counterpart of
        // safeWriteElementList in writeExternal.
        m_Word_List = safeReadElementList(inStream, Word_Element.class);
    }

//// Represent as String
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Words" + "\n");
        depth++;
        // Each child indents itself: with depth 0 the output is "Words\n" followed by, for each
        // word, "\tWord\n\t\tText = ...\n".
        Enumeration elementsEnumeration = m_Word_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

    //// Random instance constructor
    public Words_Element(boolean isTest) {
        super();
        // Refuses to run outside tests.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        // After a coin flip the list either stays empty or gets nextInt(4)+1 random words, each
        // built by the Word test constructor.
        if (randomizer.nextBoolean()) {
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++) {
                addWord(new Word_Element(true));
            }
        }
    }

    /**
     * The single shared store for all accessors below; changes made through them show in equals,
     * clone and the serializers.
     */
    private Vector m_Word_List = new Vector();

    /**
     * Enumerates the live Vector. This is the method the static block registers by name, so
     * renaming it makes that lookup fail and leaves m_contentGetMethods empty.
     */
    public Enumeration getWord_List() {
        return m_Word_List.elements();
    }

    /**
     * The index must be in 0..count-1, or Vector throws ArrayIndexOutOfBoundsException.
     */
    public Word_Element getWordAt(int index) {
        return (Word_Element) m_Word_List.elementAt(index);
    }

    public void removeWordAt(int index) {
        m_Word_List.removeElementAt(index);
    }

    public void removeAllWord() {
        m_Word_List.removeAllElements();
    }

    /**
     * Replaces an existing slot only; the index must be below the count.
     */
    public void setWordAt(int index, Word_Element Word) {
        m_Word_List.setElementAt(Word, index);
    }

    /**
     * An index equal to the count appends; later entries shift up by one.
     */
    public void insertWordAt(int index, Word_Element Word) {
        m_Word_List.insertElementAt(Word, index);
    }

    /**
     * Appends at the end and returns the new size, for example 3 after adding to a list of two.
     */
    public int addWord(Word_Element Word) {
        m_Word_List.addElement(Word);
        return getWordCount();
    }

    public int getWordCount() {
        return m_Word_List.size();
    }

    static {
        try {
            // Registers getWord_List as the only content getter; if the lookup throws, the
            // exception is caught and the vector stays empty.
            m_contentGetMethods.addElement(Words_Element.class.getMethod("getWord_List"));
        } catch (Exception e) {
        }
    }

//////// XML BIND INTERFACE IMPLEMENTATION ////////
    public String ___get_XmlElementName() {
        // Supplies "Words" as the XML element name.
        return Words_Element.m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return Words_Element.m_contentGetMethods.elements();
    }
}
