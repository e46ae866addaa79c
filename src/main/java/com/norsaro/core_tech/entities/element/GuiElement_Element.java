/*
 * Models one GUI-control element for XML data binding: an int GUI type, an int generation type, a
 * values-source string, an ordered Vector of Values children and an optional Info child whose Core
 * carries id, type and guid. writeObjectData and readObjectData move those fields through the
 * serialization handlers under matching names and defaults. Identity (equals, hashCode) and the
 * many Info and Core pass-through accessors all go through the Info → Core chain, which the
 * accessors create on demand. A soft-referenced entity can be cached alongside, outside Java
 * serialization.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

public class GuiElement_Element extends GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable {

    /**
     * Transient, so Java serialization leaves it out; the soft reference lets the garbage
     * collector drop the entity under memory pressure, after which getCachedEntity returns null.
     */
    private transient SoftReference<GXIEntity> m_cachedEntity = null;

    /**
     * setType goes through addInfoCore, so an element built here already has an Info, with its
     * Core's type set to the GUI element constant; clone relies on this and overwrites or clears
     * that Info afterwards.
     */
    public GuiElement_Element() {
        super();
        setType(Core_Element.ATT_Type_GUI_ELEMENT);
    }

    // random value ctor

    public GuiElement_Element(boolean GXIfForDebugOnly) {
        super();
        if (!GXIfForDebugOnly) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom gxrr = GXRandom.instance();
        // Each field is set on a coin flip; the switch handles results 1 to 3, and any other
        // result leaves the field at its default 0.
        if (gxrr.nextBoolean()) {
            switch (gxrr.nextInt(3) + 1) {
                case 1:
                    m_GuiType = ATT_GuiType_CHECKBOX;
                    break;
                case 2:
                    m_GuiType = ATT_GuiType_RADIO_BUTTON;
                    break;
                case 3:
                    m_GuiType = ATT_GuiType_COMBOBOX;
                    break;
            }
        }
        if (gxrr.nextBoolean()) {
            switch (gxrr.nextInt(2) + 1) {
                case 1:
                    m_GenerationType = ATT_GenerationType_STATIC;
                    break;
                case 2:
                    m_GenerationType = ATT_GenerationType_DYNAMIC;
                    break;
            }
        }
        if (gxrr.nextBoolean()) {
            m_ValuesSource = gxrr.nextPrintableString(gxrr.nextInt(50));
        }
        if (gxrr.nextBoolean()) {
            // Adding 1 means that when this branch runs it appends at least one random Values
            // child.
            int nRepeats = gxrr.nextInt(4) + 1;
            for (int i = 0; i < nRepeats; i++) {
                this.addValues(new Values_Element(true));
            }
        }
        if (gxrr.nextBoolean()) {
            m_Info = new Info_Element(true);
        }
    }

    /**
     * Overwrites the target in place and throws ClassCastException unless it is a
     * GuiElement_Element. Values and Info are always deep-copied, unlike clone(false). Null
     * entries in the source list are skipped, so the target list can be shorter than the source.
     */
    public void copyInto(Object where) {
        GuiElement_Element out = (GuiElement_Element) where;
        out.setGuiType(this.getGuiType());
        out.setGenerationType(this.getGenerationType());
        out.setValuesSource(this.getValuesSource());
        // Clears the target first; without it, copying into a populated element would append to
        // its existing Values.
        out.removeAllValues();
        Values_Element curr = null;
        if (m_Values_List != null) {
            for (Enumeration Values = m_Values_List.elements(); Values.hasMoreElements(); ) {
                curr = (Values_Element) Values.nextElement();
                if (curr != null) {
                    out.addValues(curr.clone(true));
                }
            }
        }
        if (m_Info != null) {
            out.setInfo(m_Info.clone(true));
        } else {
            out.setInfo(null);
        }
    }

    /**
     * A shallow clone shares the Values children and the Info object with this element; a deep
     * clone copies them. A deep clone of an element with no Info sets the new element's Info to
     * null, replacing the one the no-arg constructor created.
     */
    public GuiElement_Element clone(boolean deep) {
        GuiElement_Element out = new GuiElement_Element();
        out.setGuiType(this.getGuiType());
        out.setGenerationType(this.getGenerationType());
        // getValuesSource turns a null source into the empty default, so the copy holds an empty
        // string where the original held null.
        out.setValuesSource(this.getValuesSource());
        Values_Element curr = null;
        if (m_Values_List != null) {
            for (Enumeration Values = m_Values_List.elements(); Values.hasMoreElements(); ) {
                curr = (Values_Element) Values.nextElement();
                if (curr != null) {
                    if (deep) {
                        out.addValues(curr.clone(true));
                    } else {
                        out.addValues(curr);
                    }
                }
            }
        }
        if (deep) {
            if (m_Info != null) {
                out.setInfo(m_Info.clone(true));
            } else {
                out.setInfo(null);
            }
        } else {
            out.setInfo(m_Info);
        }
        return out;
    }

    public boolean equals(Object obj) {
        boolean reply = false;
        // Any GXICoreElement qualifies, not only this class, so an element of another type with
        // the same guid compares equal.
        if (obj != null && obj instanceof GXICoreElement) {
            Core_Element core = this.getCoreElement();
            Core_Element other = ((GXICoreElement) obj).getCoreElement();
            // With a null or empty guid on either side, identity falls back to id plus type; two
            // elements with guids are equal only when the guids match. The cores come from
            // getInfoCore, which returns null when Info is absent; an element without a Core is
            // equal only to itself.
            if (core == null || other == null) {
                reply = this == obj;
            } else if (core.getGuid() == null || other.getGuid() == null || core.getGuid().length() == 0 || other.getGuid().length() == 0) {
                reply = core.getId() == other.getId() && core.getType() == other.getType();
            } else {
                reply = core.getGuid().equals(other.getGuid());
            }
        }
        return reply;
    }

    public int hashCode() {
        Core_Element core = this.getCoreElement();
        if (core == null) {
            return System.identityHashCode(this);
        }
        // Mirrors the fallback in equals, with or without a guid, since an element with a guid
        // equals one without it that has the same id and type: id shifted four bits, then OR'ed
        // with type. Example: id 3, type 6 gives (3 << 4) | 6 = 48 | 6 = 54. A type above 15
        // overlaps the id bits, which only adds collisions, not inequality.
        return (core.getId() << 4) | core.getType();
    }

    /**
     * Returns a GuiElement_Element via clone, so deep or shallow follows the same rules.
     */
    public GXICoreElement cloneCoreElement(boolean deep) {
        return this.clone(deep);
    }

    /**
     * Uses the non-creating getInfoCore, so equals and hashCode never add an Info or Core as a
     * side effect.
     */
    public Core_Element getCoreElement() {
        return getInfoCore();
    }

    /**
     * The attribute and child names here must match those in readObjectData exactly, or a round
     * trip loses the field.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        serializationHandler.writeIntAttribute("GuiType", m_GuiType);
        serializationHandler.writeIntAttribute("GenerationType", m_GenerationType);
        serializationHandler.writeStringAttribute("ValuesSource", m_ValuesSource, "");
        serializationHandler.writeChildrenVector("Values", m_Values_List);
        serializationHandler.writeChildObject("Info", m_Info);
    }

    /**
     * Replaces the Values list and Info wholesale with whatever the handler returns; an absent
     * GuiType or GenerationType reads as 0 and an absent ValuesSource as the empty string.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        m_GuiType = deserializationHandler.readIntAttribute("GuiType", 0);
        m_GenerationType = deserializationHandler.readIntAttribute("GenerationType", 0);
        m_ValuesSource = deserializationHandler.readStringAttribute("ValuesSource", "");
        m_Values_List = deserializationHandler.readChildrenVector("Values", Values_Element.class);
        m_Info = (Info_Element) deserializationHandler.readChildObject("Info", Info_Element.class);
    }

    /**
     * Each nesting level adds one tab. With offset 0 the header has no tab, the three attribute
     * lines get one tab, and Info and each Values child are printed at offset 1. Info is printed
     * before Values, the reverse of the serialization order.
     */
    public String toString(int offset) {
        int i = 0;
        StringBuffer stringBuf = new StringBuffer();
        for (i = 0; i < offset; i++) stringBuf.append("\t");
        stringBuf.append("GuiElement\n");
        offset++;
        for (i = 0; i < offset; i++) stringBuf.append("\t");
        stringBuf.append("GuiType = " + this.getGuiType() + "\n");
        for (i = 0; i < offset; i++) stringBuf.append("\t");
        stringBuf.append("GenerationType = " + this.getGenerationType() + "\n");
        for (i = 0; i < offset; i++) stringBuf.append("\t");
        stringBuf.append("ValuesSource = " + this.getValuesSource() + "\n");

        if (this.getInfo() != null) {
            stringBuf.append(this.getInfo().toString(offset));
        }
        for (Enumeration elementsEnumeration = m_Values_List.elements(); elementsEnumeration.hasMoreElements();) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(offset));
        }
        return stringBuf.toString();
    }

    /**
     * 0 is the default; 1 to 3 are the named control kinds, but the setter accepts any int.
     */
    private int m_GuiType = 0;

    public static final int ATT_DEF_VALUES_TABLE_GuiType = 0;

    public static final int ATT_GuiType_CHECKBOX = 1;

    public static final int ATT_GuiType_RADIO_BUTTON = 2;

    public static final int ATT_GuiType_COMBOBOX = 3;

    public int getGuiType() {
        return m_GuiType;
    }

    public void setGuiType(int GuiType) {
        m_GuiType = GuiType;
    }

    /**
     * 0 is the default, 1 static, 2 dynamic; the setter does not range-check.
     */
    private int m_GenerationType = 0;

    public static final int ATT_DEF_VALUES_TABLE_GenerationType = 0;

    public static final int ATT_GenerationType_STATIC = 1;

    public static final int ATT_GenerationType_DYNAMIC = 2;

    public int getGenerationType() {
        return m_GenerationType;
    }

    public void setGenerationType(int GenerationType) {
        m_GenerationType = GenerationType;
    }

    /**
     * May hold null, but the getter reports both null and empty as the empty default.
     */
    private String m_ValuesSource = null;

    public static final String ATT_DEF_VALUES_TABLE_ValuesSource = "";

    public String getValuesSource() {
        return (m_ValuesSource == null || m_ValuesSource.length() == 0) ? ATT_DEF_VALUES_TABLE_ValuesSource : m_ValuesSource;
    }

    public void setValuesSource(String ValuesSource) {
        m_ValuesSource = ValuesSource;
    }

    /**
     * Index order here is the order the index-based and lookup methods use.
     */
    private Vector m_Values_List = new Vector();

    /**
     * Null until set, read, or created by addInfo; the no-arg constructor creates it through
     * setType.
     */
    private Info_Element m_Info;

    /**
     * The XML element name reported by ___get_XmlElementName.
     */
    private static String m__classname = "GuiElement";

    /**
     * Reflective getters for child content, in the order Values list then Info; shared by all
     * instances.
     */
    private static Vector m_contentGetMethods = new Vector();

    static {
        // A failed lookup is swallowed, so that getter is simply left out of the list.
        try {
            m_contentGetMethods.addElement(GuiElement_Element.class.getMethod("getValues_List"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(GuiElement_Element.class.getMethod("getInfo"));
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the first element whose display value matches, or null when none does.
     */
    public Values_Element getValuesByDisplayValue(String key) {
        int i = getIndexOfValuesByDisplayValue(key);
        if (i >= 0) {
            return getValuesAt(i);
        } else {
            return null;
        }
    }

    /**
     * Linear scan for the first match. i is incremented before the comparison, so a match on the
     * first element returns 0. Matching is case-sensitive; -1 means no match.
     */
    public int getIndexOfValuesByDisplayValue(String key) {
        Enumeration elements = this.getValues_List();
        int i = -1;
        while (elements.hasMoreElements()) {
            i++;
            Values_Element Values = (Values_Element) elements.nextElement();
            if (Values.getDisplayValue().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first match; later elements with the same display value stay.
     */
    public void removeValuesByDisplayValue(String key) {
        int i = getIndexOfValuesByDisplayValue(key);
        if (i >= 0) {
            removeValuesAt(i);
        }
    }

    public Values_Element getValuesByDisplayValueIgnoreCase(String key) {
        int i = getIndexOfValuesByDisplayValueIgnoreCase(key);
        if (i >= 0) {
            return getValuesAt(i);
        } else {
            return null;
        }
    }

    /**
     * Same scan as the case-sensitive version, using equalsIgnoreCase on the display value.
     */
    public int getIndexOfValuesByDisplayValueIgnoreCase(String key) {
        Enumeration elements = this.getValues_List();
        int i = -1;
        while (elements.hasMoreElements()) {
            i++;
            Values_Element Values = (Values_Element) elements.nextElement();
            if (Values.getDisplayValue().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeValuesByDisplayValueIgnoreCase(String key) {
        int i = getIndexOfValuesByDisplayValueIgnoreCase(key);
        if (i >= 0) {
            removeValuesAt(i);
        }
    }

    public Values_Element getValuesByHostValue(String key) {
        int i = getIndexOfValuesByHostValue(key);
        if (i >= 0) {
            return getValuesAt(i);
        } else {
            return null;
        }
    }

    /**
     * Same first-match scan as the display-value lookup, comparing host values instead.
     */
    public int getIndexOfValuesByHostValue(String key) {
        Enumeration elements = this.getValues_List();
        int i = -1;
        while (elements.hasMoreElements()) {
            i++;
            Values_Element Values = (Values_Element) elements.nextElement();
            if (Values.getHostValue().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeValuesByHostValue(String key) {
        int i = getIndexOfValuesByHostValue(key);
        if (i >= 0) {
            removeValuesAt(i);
        }
    }

    public Values_Element getValuesByHostValueIgnoreCase(String key) {
        int i = getIndexOfValuesByHostValueIgnoreCase(key);
        if (i >= 0) {
            return getValuesAt(i);
        } else {
            return null;
        }
    }

    /**
     * Case-insensitive variant of the host-value scan.
     */
    public int getIndexOfValuesByHostValueIgnoreCase(String key) {
        Enumeration elements = this.getValues_List();
        int i = -1;
        while (elements.hasMoreElements()) {
            i++;
            Values_Element Values = (Values_Element) elements.nextElement();
            if (Values.getHostValue().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeValuesByHostValueIgnoreCase(String key) {
        int i = getIndexOfValuesByHostValueIgnoreCase(key);
        if (i >= 0) {
            removeValuesAt(i);
        }
    }


    public Enumeration getValues_List() {
        return m_Values_List.elements();
    }

    /**
     * An index outside 0 to size-1 makes the Vector throw ArrayIndexOutOfBoundsException.
     */
    public Values_Element getValuesAt(int index) {
        return (Values_Element) m_Values_List.elementAt(index);
    }

    public void removeValuesAt(int index) {
        m_Values_List.removeElementAt(index);
    }

    public void removeAllValues() {
        m_Values_List.removeAllElements();
    }

    /**
     * Takes index first, while Vector.setElementAt takes the element first; the arguments are
     * swapped on the way through.
     */
    public void setValuesAt(int index, Values_Element Values) {
        m_Values_List.setElementAt(Values, index);
    }

    public void insertValuesAt(int index, Values_Element Values) {
        m_Values_List.insertElementAt(Values, index);
    }

    /**
     * Returns the new size, which is also the one-based position of the added element; for an
     * empty list it returns 1.
     */
    public int addValues(Values_Element Values) {
        m_Values_List.addElement(Values);
        return getValuesCount();
    }

    public int getValuesCount() {
        return m_Values_List.size();
    }

    public void setInfo(Info_Element Info) {
        m_Info = Info;
    }

    public Info_Element getInfo() {
        return m_Info;
    }

    /**
     * Get-or-create: later calls return the same Info until setInfo replaces it.
     */
    public Info_Element addInfo() {
        if (getInfo() == null) {
            this.setInfo(new Info_Element());
        }
        return m_Info;
    }

    public void setSubType(int SubType) {
        this.addInfo().setSubType(SubType);
    }

    /**
     * Even this getter creates an Info when none exists, so reading a fresh debug-built element
     * changes its state; the other Info pass-throughs below behave the same way.
     */
    public int getSubType() {
        return this.addInfo().getSubType();
    }

    public void setDescription(String Description) {
        this.addInfo().setDescription(Description);
    }

    public String getDescription() {
        return this.addInfo().getDescription();
    }

    public void setCreated(String Created) {
        this.addInfo().setCreated(Created);
    }

    public String getCreated() {
        return this.addInfo().getCreated();
    }

    public void setLastUpdated(String LastUpdated) {
        this.addInfo().setLastUpdated(LastUpdated);
    }

    public String getLastUpdated() {
        return this.addInfo().getLastUpdated();
    }

    public void setCreatingUser(String CreatingUser) {
        this.addInfo().setCreatingUser(CreatingUser);
    }

    public String getCreatingUser() {
        return this.addInfo().getCreatingUser();
    }

    public void setModifyingUser(String ModifyingUser) {
        this.addInfo().setModifyingUser(ModifyingUser);
    }

    public String getModifyingUser() {
        return this.addInfo().getModifyingUser();
    }

    public void setVersion(long Version) {
        this.addInfo().setVersion(Version);
    }

    public long getVersion() {
        return this.addInfo().getVersion();
    }

    /**
     * Goes through addInfoCore, so setting or reading any Core field creates the Info first if
     * needed.
     */
    public void setId(int Id) {
        this.addInfoCore().setId(Id);
    }

    public int getId() {
        return this.addInfoCore().getId();
    }

    public void setName(String Name) {
        this.addInfoCore().setName(Name);
    }

    public String getName() {
        return this.addInfoCore().getName();
    }

    public void setType(int Type) {
        this.addInfoCore().setType(Type);
    }

    public int getType() {
        return this.addInfoCore().getType();
    }

    public void setParentIndex(int ParentIndex) {
        this.addInfoCore().setParentIndex(ParentIndex);
    }

    public int getParentIndex() {
        return this.addInfoCore().getParentIndex();
    }

    public void setGuid(String Guid) {
        this.addInfoCore().setGuid(Guid);
    }

    public String getGuid() {
        return this.addInfoCore().getGuid();
    }

    public void setParentGuid(String ParentGuid) {
        this.addInfoCore().setParentGuid(ParentGuid);
    }

    public String getParentGuid() {
        return this.addInfoCore().getParentGuid();
    }

    public void setVisibility(int Visibility) {
        this.addInfoCore().setVisibility(Visibility);
    }

    public int getVisibility() {
        return this.addInfoCore().getVisibility();
    }

    /**
     * Creates an Info if absent before attaching the given Core.
     */
    public void setInfoCore(Core_Element Core) {
        this.addInfo().setCore(Core);
    }

    /**
     * Non-creating counterpart of addInfoCore; returns null when either the Info or its Core is
     * missing.
     */
    public Core_Element getInfoCore() {
        Info_Element Info = this.getInfo();
        return Info != null ? Info.getCore() : null;
    }

    /**
     * Ensures an Info exists, then delegates to that Info's addCore.
     */
    public Core_Element addInfoCore() {
        return this.addInfo().addCore();
    }


    public String ___get_XmlElementName() {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

    /**
     * Returns null when nothing was ever cached, after clearCachedEntity, or after the collector
     * reclaimed the entity.
     */
    public GXIEntity getCachedEntity() {
        if (m_cachedEntity != null) {
            return m_cachedEntity.get();
        }
        return null;
    }

    public void setCachedEntity(GXIEntity e) {
        m_cachedEntity = new SoftReference(e);
    }

    /**
     * Stores a reference to null rather than nulling the field; getCachedEntity returns null in
     * both cases.
     */
    public void clearCachedEntity() {
        m_cachedEntity = new SoftReference(null);
    }

    private static final long serialVersionUID = 20L;
}
