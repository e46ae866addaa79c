/*
 * Holds one generation-rules document in memory, loads each file it includes as a nested builder
 * of the same class, and offers editing operations on its elements, children, attributes and enum
 * values. Loading parses the rules, builds one child builder per include entry, counts how often
 * each element is referenced as a child, and reconciles the version numbers stored for includes.
 * Most edits change the rules tree, keep the child reference counts in step, and then notify the
 * registered listeners. The package name and the two generation switches are pushed down into
 * include trees, and save writes only this level's rules with an incremented version.
 */
package com.norsaro.xmldatabind.generation;

import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindISerializer;
import com.norsaro.xmldatabind.generation.rules.Attribute_Element;
import com.norsaro.xmldatabind.generation.rules.Child_Element;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.EnumValue_Element;
import com.norsaro.xmldatabind.generation.rules.GenerateRules_Element;
import com.norsaro.xmldatabind.generation.rules.Import_Element;
import com.norsaro.xmldatabind.generation.rules.Include_Element;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances form a tree: each include entry maps to a child builder whose parent link points back
 * here, set only after the child has loaded and passed the duplicate-name check.
 */
public class GXTreeBuilderImpl implements GXIElementTreeBuilder {
    /**
     * Rules of this level only; null until one of the init methods runs, and most editing methods
     * dereference it without a check, so they require init first.
     */
    GenerateRules_Element m_genRules = null;
    /**
     * Maps each include's file string, exactly as written in the include entry, to the child
     * builder loaded from it; lookups by file name depend on that exact string.
     */
    Hashtable m_includesTable = new Hashtable();
    /**
     * Set by the including builder on each child after loading; reset to null whenever this
     * builder is re-initialised.
     */
    GXIElementTreeBuilder m_parent = null;
    /**
     * Maps an element name to the number of child references to it among this level's elements; a
     * name with no references has no entry at all, which is what marks it as a root.
     */
    Hashtable m_elemenetRefCount = new Hashtable();
    /**
     * Listeners are called synchronously, in registration order, by the fire methods.
     */
    Vector m_listeners = new Vector();
    /**
     * File the rules came from or were last saved to; its directory is the base for relative
     * include paths, and it is null after init from an in-memory rules object.
     */
    File m_genFile = null;

    public void addElementTreeBuilderListener(GXITreeBuilderListener listener) {
        m_listeners.addElement(listener);
    }

    public void removeElementTreeBuilderListener(GXITreeBuilderListener listener) {
        m_listeners.removeElement(listener);
    }

    /**
     * Sets m_genFile before initialising so relative includes resolve against this file's
     * directory; the stream is closed in every case, and close errors are swallowed so they cannot
     * mask a parse error.
     */
    public GenerateRules_Element init(File genrulesFile,boolean onlyImport) throws java.io.IOException,GXXmlbindException {
        FileInputStream in = null;

        try {
            in = new FileInputStream(genrulesFile);
            // A document whose root is not a GenerateRules element yields null here and is
            // rejected below.
            GenerateRules_Element genRules =
            (GenerateRules_Element)GXXmlbindFactory.newObjectFactory().getRootElement(in,
                    "com.norsaro.xmldatabind.generation.rules");

            if (genRules == null) {
                throw new GXXmlbindException("Invalid Document, no GenerateRules element defined.");
            }

            m_genFile = genrulesFile;
            initFromGenRules(genRules,onlyImport);
            return genRules;
        } finally {
            try {
                if (in != null)  in.close();
            } catch (java.io.IOException e) { /* ignore */
            }
        }
    }

    public GXIElementTreeBuilder getParentTreeBuilder() {
        return m_parent;
    }

    public void setParentTreeBuilder(GXIElementTreeBuilder parent) {
        m_parent = parent;
    }

    /**
     * Relative includes are resolved against whatever m_genFile holds at call time, or "." when it
     * is null; it is cleared afterwards, so getFile returns null and save needs an explicit
     * target.
     */
    public void init(GenerateRules_Element genrules,boolean onlyImport) throws java.io.IOException,GXXmlbindException {
        initFromGenRules(genrules,onlyImport);
        m_genFile = null;
    }

    /**
     * Order matters: includes are loaded first, each checked against the names already known here,
     * then reference counts are built, generation flags set, listeners told the old tree is gone,
     * and finally include versions reconciled.
     */
    protected void initFromGenRules(GenerateRules_Element genrules,boolean onlyImport) throws java.io.IOException,GXXmlbindException {
        m_genRules = genrules;
        // Fresh tables, so re-initialising a builder drops counts and child trees left from any
        // previous document.
        m_elemenetRefCount = new Hashtable();
        m_includesTable = new Hashtable();
        m_parent = null;

        for (int i = 0;i < m_genRules.getIncludeCount();i++) {
            Include_Element inc = m_genRules.getIncludeAt(i);
            // Throws if an include file is missing or defines a name already present, aborting the
            // whole init.
            initIncludeTree(inc);
        }

        initElementRefCountTable();
        // Elements of an import-only tree are marked as not to be generated; only this level's
        // elements are flagged, nested trees are flagged by their own init.
        setShouldGenerateElements(!onlyImport);

        fireTreeRemoved();

        // new version info
        for (int i = 0;i < m_genRules.getIncludeCount();i++) {
            Include_Element inc = m_genRules.getIncludeAt(i);
            GXIElementTreeBuilder tree = getIncludeTree(inc.getFile());

            // Each include entry records the version of the included file as last seen; if the
            // loaded file's current version differs, say entry 3 against file 4, every listener
            // hears includeFileUpgraded once for that include, and the entry is then set to 4 so
            // the next save stores it.
            if (tree.getGenRules().getVersion() != inc.getVersion()) {
                for (int j = 0;j < m_listeners.size();j++) {
                    ((GXITreeBuilderListener)m_listeners.elementAt(j)).includeFileUpgraded();
                }
            }

            inc.setVersion(tree.getGenRules().getVersion());
        }
    }

    /**
     * Returns the position of the first element with exactly that name in this level's element
     * list, counting from zero, or -1 when absent; callers pass the index straight to getElementAt
     * and removeElementAt.
     */
    private int getIndexOfElementByName(String key) {
        Enumeration elements = m_genRules.getElement_List();
        int i = -1;

        while (elements.hasMoreElements()) {
            // Incremented before the comparison, so the first element yields 0.
            i++;
            Element_Element Element = (Element_Element)elements.nextElement();

            if (Element.getName().equals(key)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Searches this level first; with depth it then asks each include tree recursively, in the
     * table's key order, and returns the first match found.
     */
    public Element_Element getElementByName(String name,boolean depth) {
        int elementsIndex = getIndexOfElementByName(name);

        if (elementsIndex >= 0) {
            return m_genRules.getElementAt(elementsIndex);
        }

        // look in includes for subelement
        if (depth) {
            Enumeration includefiles = getIncludeFileNames();

            while (includefiles.hasMoreElements()) {
                String filename = (String)includefiles.nextElement();
                GXIElementTreeBuilder childtree = getIncludeTree(filename);
                Element_Element element = childtree.getElementByName(name,true); // go deep

                if (element != null) {
                    return element;
                }
            }
        }

        return null;
    }

    /**
     * Only this level's elements are scanned; parents defined in include files are not returned.
     */
    public Vector getParentElementsForChild(String childName) {
        Vector v = new Vector();

        // find all elements that contains "childName" as a child
        for (int i = 0;i < m_genRules.getElementCount();i++) {
            Element_Element element = m_genRules.getElementAt(i);

            if (element.getChildByName(childName) != null) {
                v.addElement(element);
            }
        }

        return v;
    }

    /**
     * The child's reference count is raised before it is attached; nothing happens at all when the
     * element is not defined at this level, including when it lives in an include.
     */
    public void addChildForElement(String elementName,Child_Element child) {
        Element_Element element = getElementByName(elementName,false);

        if (element != null) {
            increaseElementRefCount(child.getName());

            element.addChild(child);

            fireChildAdded(elementName,child.getName());
        }
    }

    /**
     * Mirrors addChildForElement: count lowered, child detached, listeners told; silently ignored
     * if the element is not local.
     */
    public void removeChildFromElement(String elementName,String childName) {
        Element_Element element = getElementByName(elementName,false);

        if (element != null) {
            decreaseElementRefCount(childName);
            element.removeChildByName(childName);
            fireChildRemoved(elementName,childName);
        }
    }

    /**
     * Attributes carry no reference counts, so only the rules and listeners are touched.
     */
    public void addAttributeForElement(String elementName,Attribute_Element attr) {
        Element_Element element = getElementByName(elementName,false);

        if (element != null) {
            element.addAttribute(attr);
            fireAttributeAdded(elementName,attr.getName());
        }
    }

    public void removeAttributeFromElement(String elementName,String attributeName) {
        Element_Element element = getElementByName(elementName,false);

        if (element != null) {
            element.removeAttributeByName(attributeName);

            fireAttributeRemoved(elementName,attributeName);
        }
    }

    /**
     * Both the element and the attribute must exist at this level; otherwise the enum value is
     * dropped without notice.
     */
    public void addEnumValueForAttribute(String elementName,String attrName,EnumValue_Element enumValue) {
        Element_Element element = getElementByName(elementName,false);

        if (element != null) {
            Attribute_Element attr = element.getAttributeByName(attrName);

            if (attr != null) {
                attr.addEnumValue(enumValue);
                fireEnumValueAdded(elementName,attrName,enumValue.getValue());
            }
        }
    }

    /**
     * The enum entry is matched by its value string.
     */
    public void removeEnumValueFromAttribute(String elementName,String attrName,String enumValue) {
        Element_Element element = getElementByName(elementName,false);

        if (element != null) {
            Attribute_Element attr = element.getAttributeByName(attrName);

            if (attr != null) {
                attr.removeEnumValueByValue(enumValue);
                fireEnumValueRemoved(elementName,attrName,enumValue);
            }
        }
    }

    /**
     * A root is a local element that no local element lists as a child: with A holding children B
     * and C, and C holding B, the counts are B=2, C=1 and A has none, so only A is returned.
     * Include trees are not consulted.
     */
    public Enumeration getRootElementsNames() {
        Vector v = new Vector();

        Enumeration names = getElementNames(false).elements();

        while (names.hasMoreElements()) {
            String name = (String)names.nextElement();

            if (getRefCountForElement(name) <= 0) { // root?
                v.addElement(name);
            }
        }

        return v.elements();
    }

    /**
     * The package name is pushed down recursively to every include tree that is not import-only. Listeners are notified
     * only at this level. Nothing happens before init.
     */
    public void setPackageName(String packageName) {
        if (m_genRules != null) {
            m_genRules.setPackageName(packageName);
            Enumeration includeFiles = getIncludeFileNames();

            while (includeFiles.hasMoreElements()) {
                String includeFile = (String)includeFiles.nextElement();
                GXIElementTreeBuilder tree = getIncludeTree(includeFile);

                if (!m_genRules.getIncludeByFile(includeFile).getOnlyImport()) {
                    tree.setPackageName(packageName);
                }
            }

            firePackageNameHasChanged();
        }
    }

    /**
     * Unlike setPackageName this reaches every include tree, import-only ones too, and notifies no
     * listeners.
     */
    public void setEnableProperties(boolean enable) {
        if (m_genRules != null) {
            m_genRules.setEnableProperties(enable);
            Enumeration includeFiles = getIncludeFileNames();

            while (includeFiles.hasMoreElements()) {
                GXIElementTreeBuilder tree = getIncludeTree((String)includeFiles.nextElement());
                tree.setEnableProperties(enable);
            }
        }
    }

    /**
     * Like setEnableProperties: applied to all include trees recursively, with no listener event.
     */
    public void setIsExternalizable(boolean enable) {
        if (m_genRules != null) {
            m_genRules.setIsExternalizable(enable);
            Enumeration includeFiles = getIncludeFileNames();

            while (includeFiles.hasMoreElements()) {
                GXIElementTreeBuilder tree = getIncludeTree((String)includeFiles.nextElement());
                tree.setIsExternalizable(enable);
            }
        }
    }

    public GenerateRules_Element getGenRules() {
        return m_genRules;
    }

    public String getPackageName() {
        // Before init these getters return an empty package name and false flags instead of
        // failing.
        return (m_genRules != null) ? m_genRules.getPackageName() : "";
    }

    public boolean getEnableProperties() {
        return (m_genRules != null) ? m_genRules.getEnableProperties() : false;
    }

    public boolean getIsExternalizable() {
        return (m_genRules != null) ? m_genRules.getIsExternalizable() : false;
    }

    public File getFile() {
        return m_genFile;
    }

    /**
     * Rejects an existing read-only file before opening it; the stream is closed in the finally
     * block even when serialization fails.
     */
    public void save(File outFile) throws java.io.IOException,GXXmlbindException {
        if ((outFile.exists()) && (!outFile.canWrite())) {
            throw new GXXmlbindException("Cannot open file for writing: " + outFile.getPath());
        }

        FileOutputStream out = new FileOutputStream(outFile);

        // The version is bumped and listeners hear treeSaved before anything is written, so a
        // failed serialize still leaves the higher version in memory.
        m_genRules.setVersion(m_genRules.getVersion() + 1); // inc version

        // notify listeners we are goind to save the file
        for (int i = 0;i < m_listeners.size();i++) {
            ((GXITreeBuilderListener)m_listeners.elementAt(i)).treeSaved();
        }

        GXXmlbindISerializer serializer = GXXmlbindFactory.newSerializer();

        try {
            serializer.serialize(out,m_genRules);
            // Only after a successful write does this file become the base directory for later
            // relative includes.
            m_genFile = outFile;
        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null for a file name that was never included.
     */
    public GXIElementTreeBuilder getIncludeTree(String includeFile) {
        return (GXIElementTreeBuilder)m_includesTable.get(includeFile);
    }

    /**
     * Keys of a Hashtable come in no defined order, so every walk over includes visits them in
     * that order too.
     */
    public Enumeration getIncludeFileNames() {
        return m_includesTable.keys();
    }

    /**
     * Produces a flat rules object for code generation: settings from this level, this level's own
     * imports and include entries, and every element reachable through includes at any depth.
     */
    public GenerateRules_Element getGenRulesForGeneration() {
        GenerateRules_Element generateRules = new GenerateRules_Element();

        generateRules.setEnableProperties(getEnableProperties());
        generateRules.setIsExternalizable(getIsExternalizable());
        generateRules.setPackageName(getPackageName());

        // copy import from this file
        for (int i = 0;i < m_genRules.getImportCount();i++) {
            generateRules.addImport(m_genRules.getImportAt(i));
        }

        // first copy all includes from this treebuilder
        for (int i = 0;i < m_genRules.getIncludeCount();i++) { // add includes
            generateRules.addInclude(m_genRules.getIncludeAt(i));
        }

        // now add all elements, including those from included files
        Enumeration elementsNames = getElementNames(true).elements();

        while (elementsNames.hasMoreElements()) {
            generateRules.addElement(getElementByName((String)elementsNames.nextElement(),true));
        }

        return generateRules;
    }

    /**
     * Order is this level's elements in list order, then for each include tree its own deep list,
     * so nested names follow their including file's names. Duplicates are not filtered here.
     */
    public Vector getElementNames(boolean depth) {
        Vector v = new Vector();
        Enumeration elements = m_genRules.getElement_List();

        while (elements.hasMoreElements()) {
            Element_Element element = (Element_Element)elements.nextElement();
            v.addElement(element.getName());
        }

        if (depth) { // recurse deep and go after the includes
            Enumeration includes = getIncludeFileNames();

            while (includes.hasMoreElements()) {
                String filename = (String)includes.nextElement();
                GXIElementTreeBuilder subtree = getIncludeTree(filename);
                Vector incv = subtree.getElementNames(true);

                for (int i = 0;i < incv.size();i++) {
                    v.addElement(incv.elementAt(i));
                }
            }
        }

        return v;
    }

    /**
     * Appends to this level only; reference counts are not touched by this method.
     */
    public void addElement(Element_Element element) {
        m_genRules.addElement(element);
        fireElementAdded(element.getName());
    }

    /**
     * Steps: drop every child reference to this element held by local elements, then detach its
     * own children, then delete it and notify. Each child removal goes through
     * removeChildFromElement so counts and listener events stay in step.
     */
    public void removeElement(String name) {
        // first remove all references from others
        Vector elementNamesVector = getElementNames(false);
        Enumeration elementNames = elementNamesVector.elements();

        while (elementNames.hasMoreElements()) {
            Element_Element element = getElementByName((String)elementNames.nextElement(),false);

            for (int i = 0;i < element.getChildCount();i++) {
                Child_Element child = element.getChildAt(i);

                if (child.getName().equals(name)) {
                    removeChildFromElement(element.getName(),child.getName());
                }
            }
        }

        // remove its own references
        Element_Element element = getElementByName(name,false);

        // Walking backwards keeps the remaining indexes valid as each removal shortens the child
        // list.
        for (int i = element.getChildCount() - 1;i >= 0;i--) {
            Child_Element child = element.getChildAt(i);
            removeChildFromElement(name,child.getName());
        }

        // remove it
        int index = getIndexOfElementByName(name);

        if (index >= 0) {
            m_genRules.removeElementAt(index);
        }

        fireElementRemoved(name);
    }

    /**
     * The include is loaded and validated before the entry is added, so a missing file or a
     * duplicate element name throws and leaves this level's rules unchanged.
     */
    public void addIncludeFile(String filename,boolean onlyImport) throws IOException,GXXmlbindException {
        Include_Element include = new Include_Element();

        include.setFile(filename);
        include.setOnlyImport(onlyImport);

        GenerateRules_Element includeGenRules = initIncludeTree(include);
        m_genRules.addInclude(include);

        // For an import-only include, its package is imported unless it equals this package, and
        // each of its own imports is added too. Example: this package p, included package q which
        // imports r, gives new imports q and r.
        if (onlyImport) {
            String importPackage = includeGenRules.getPackageName(); // add import for package

            if (!m_genRules.getPackageName().equals(importPackage)) {
                addNewImportRule(importPackage);
            }

            for (int i = 0;i < includeGenRules.getImportCount();i++) { //add imports
                importPackage = includeGenRules.getImportAt(i).getName();
                addNewImportRule(importPackage);
            }
        }

        fireIncludeFileAdded(filename);
    }

    private void addNewImportRule(String importRule) {
        Import_Element importElement = new Import_Element();
        importElement.setName(importRule);
        m_genRules.addImport(importElement);
    }

    /**
     * Unknown file names are ignored without an event.
     */
    public void removeIncludeFile(String filename) throws IOException,GXXmlbindException {
        GXIElementTreeBuilder subtree = getIncludeTree(filename);

        if (subtree == null) {
            return;
        }

        // first remove all references for elements that are on the included file
        Vector subelementNamesVector = subtree.getElementNames(true);
        Enumeration elementNames = getElementNames(false).elements();

        while (elementNames.hasMoreElements()) {
            String elementName = (String)elementNames.nextElement();

            for (int i = 0;i < subelementNamesVector.size();i++) { // for each subelement
                removeChildFromElement(elementName,(String)subelementNamesVector.elementAt(i)); // remove it from all elements
            }
        }

        Include_Element removedElement = m_genRules.getIncludeByFile(filename); // get include
        m_genRules.removeIncludeByFile(filename);
        m_includesTable.remove(filename);

        // remove also import dependencies
        if (removedElement.getOnlyImport()) {
            m_genRules.removeImportByName(subtree.getPackageName());

            for (int i = 0;i < subtree.getGenRules().getImportCount();i++) {
                String importPackage = subtree.getGenRules().getImportAt(i).getName();
                m_genRules.removeImportByName(importPackage);
            }
        }

        fireIncludeFileRemoved(filename);
    }

    /**
     * Missing names count as zero, which is how roots and unreferenced elements are told apart.
     */
    public int getRefCountForElement(String name) {
        Integer i = (Integer)m_elemenetRefCount.get(name);

        if (i == null) {
            return 0;
        }

        return i.intValue();
    }

    /**
     * Copies content, name and version from a properties object such as one returned by
     * getElementProperties; the dirty flag is set only when the version changes.
     */
    public void updateElementProperties(String name,Element_Element properties) {
        Element_Element element = getElementByName(name,false);

        if (element == null) {
            return;
        }

        element.setContent(properties.getContent());
        element.setName(properties.getName());

        if (properties.getVersion() != element.getVersion()) {
            element.setDirty(true);
        }

        element.setVersion(properties.getVersion());

        //rename child node of other element keeping referential integrity

        if (!(name.equals(element.getName()))) { // name has changed,referential problems
            Enumeration elementsNames = getElementNames(false).elements();

            while (elementsNames.hasMoreElements()) {
                String elementName = (String)elementsNames.nextElement();
                Element_Element tempelement = getElementByName(elementName,false);
                Child_Element child = tempelement.getChildByName(name);

                if (child != null) {
                    child.setName(properties.getName());
                    decreaseElementRefCount(name);
                    increaseElementRefCount(properties.getName());
                }
            }
        }

        // Listeners get the old name and the element's current name.
        fireElementChanged(name,element.getName());
    }

    /**
     * Only the list flag and the name are taken from the properties; a new name is applied by
     * renaming the referenced element, which in turn renames this child in every local parent.
     */
    public void updateChildProperties(String elementname,String childname,Child_Element properties) {
        Element_Element element = getElementByName(elementname,false);

        if (element == null) {
            return;
        }

        Child_Element child = element.getChildByName(childname);

        if (child == null) {
            return;
        }

        child.setIsList(properties.getIsList());

        //rename element accordingly
        if (!childname.equals(properties.getName())) {
            // When the referenced element is not local, for instance it is defined in an include,
            // the rename is skipped and the child keeps its old name.
            Element_Element childElement = getElementByName(childname,false);

            if (childElement != null) {
                Element_Element elementPRP = getElementProperties(childname);
                elementPRP.setName(properties.getName());
                updateElementProperties(childname,elementPRP);
            }
        }

        fireChildChanged(elementname,childname);
    }

    /**
     * The properties getters return new objects holding only the editable fields (name, version
     * and content here), or null if any part of the path is missing; they match the inputs the
     * update methods read.
     */
    public Element_Element getElementProperties(String name) {
        Element_Element element = getElementByName(name,false);

        if (element == null) {
            return null;
        }

        Element_Element prp = new Element_Element();

        prp.setName(element.getName());
        prp.setVersion(element.getVersion());
        prp.setContent(element.getContent());

        return prp;
    }

    public Child_Element getChildProperties(String elementName,String childName) {
        Element_Element element = getElementByName(elementName,false);

        if (element == null) {
            return null;
        }

        Child_Element child = element.getChildByName(childName);

        if (child == null) {
            return null;
        }

        // The copy keeps only the name and the list flag.
        Child_Element prp = new Child_Element();

        prp.setName(child.getName());
        prp.setIsList(child.getIsList());

        return prp;
    }

    public Attribute_Element getAttributeProperties(String elementName,String attrName) {
        Element_Element element = getElementByName(elementName,false);

        if (element == null) {
            return null;
        }

        Attribute_Element attr = element.getAttributeByName(attrName);

        if (attr == null) {
            return null;
        }

        Attribute_Element prp = new Attribute_Element();

        prp.setName(attr.getName());
        prp.setDefaultValue(attr.getDefaultValue());
        prp.setIsKey(attr.getIsKey());
        prp.setType(attr.getType());

        return prp;
    }

    public EnumValue_Element getEnumValueProperties(String elementName,String attrName,String value) {
        Element_Element element = getElementByName(elementName,false);

        if (element == null) {
            return null;
        }

        Attribute_Element attr = element.getAttributeByName(attrName);

        if (attr == null) {
            return null;
        }

        EnumValue_Element enumr = attr.getEnumValueByValue(value);

        if (enumr == null) {
            return null;
        }

        EnumValue_Element prp = new EnumValue_Element();

        prp.setValue(enumr.getValue());
        prp.setConstSuffix(enumr.getConstSuffix());

        return prp;
    }

    /**
     * The name is applied last and listeners receive the old and new attribute names; attribute
     * renames need no reference bookkeeping.
     */
    public void updateAttributeProperties(String elementName,String attrname,Attribute_Element properties) {
        Element_Element element = getElementByName(elementName,false);

        if (element == null) {
            return;
        }

        Attribute_Element attr = element.getAttributeByName(attrname);

        if (attr == null) {
            return;
        }

        attr.setDefaultValue(properties.getDefaultValue());
        attr.setIsKey(properties.getIsKey());
        attr.setType(properties.getType());
        attr.setName(properties.getName());
        fireAttributeChanged(elementName,attrname,attr.getName());
    }

    public void updateEnumProperties(String elementName,String attrname,String enumValue,EnumValue_Element properties) {
        Element_Element element = getElementByName(elementName,false);

        if (element == null) {
            return;
        }

        Attribute_Element attr = element.getAttributeByName(attrname);

        if (attr == null) {
            return;
        }

        // Looked up by the old value; listeners then get both the old and the new value.
        EnumValue_Element enumValueElement = attr.getEnumValueByValue(enumValue);

        if (enumValueElement == null) {
            return;
        }

        enumValueElement.setValue(properties.getValue());
        enumValueElement.setConstSuffix(properties.getConstSuffix());
        fireEnumValueChanged(elementName,attrname,enumValue,enumValueElement.getValue());
    }

    // PRIVATE IMPLEMENTATION
    private void initElementRefCountTable() {
        for (int i = 0;i < m_genRules.getElementCount();i++) {
            Element_Element element = m_genRules.getElementAt(i);

            for (int j = 0;j < element.getChildCount();j++) {
                Child_Element child = element.getChildAt(j);
                increaseElementRefCount(child.getName());
            }
        }
    }

    /**
     * Applies the flag to this level's elements only.
     */
    private void setShouldGenerateElements(boolean shouldGenerateElement) {
        for (int i = 0;i < m_genRules.getElementCount();i++) {
            Element_Element element = m_genRules.getElementAt(i);
            element.setShouldGenereate(shouldGenerateElement);
        }
    }

    /**
     * Counting starts from 0 for unknown names, so a first reference stores 1.
     */
    private void increaseElementRefCount(String name) {
        int i = getRefCountForElement(name);

        i++;

        m_elemenetRefCount.put(name,new Integer(i));
    }

    /**
     * Dropping to zero or below deletes the entry rather than storing 0, so 1 becomes absent;
     * lowering an absent name also just leaves it absent.
     */
    private void decreaseElementRefCount(String name) {
        int i = getRefCountForElement(name);

        if (--i <= 0) {
            m_elemenetRefCount.remove(name);
        } else {
            m_elemenetRefCount.put(name,new Integer(i));
        }
    }

    /**
     * Resolves the include path, loads it into a new builder, checks its names against this tree,
     * then registers it.
     */
    private GenerateRules_Element initIncludeTree(Include_Element inc) throws IOException,GXXmlbindException {
        String filename = inc.getFile();
        String parent = null;

        if (m_genFile != null) {
            parent = m_genFile.getParent();
        }

        if (parent == null) {
            parent = ".";
        }

        File file = null;
        File f = new File(filename);

        // A path equal to its own absolute form is used as is; anything else is resolved against
        // the directory of m_genFile, or "." when there is none. Example: rules at
        // /x/rules/main.xgr with include common.xgr gives /x/rules/common.xgr.
        if (f.getAbsolutePath().equals(filename)) {
            file = f; // real path...
        } else {
            file = new File(new File(parent),filename); // relative path, referrer to the parent directory
        }

        if (file.exists()) {
            GXTreeBuilderImpl tree = new GXTreeBuilderImpl();
            // The child loads through the file-based init, so its own m_genFile is the resolved
            // file and its nested includes resolve relative to that file's directory.
            GenerateRules_Element includeGenRules = tree.init(file,inc.getOnlyImport());

            // not an onlyimport, descendants have same interface as its ancestor
            if (!inc.getOnlyImport()) {
                tree.setEnableProperties(getEnableProperties());
                tree.setPackageName(getPackageName());
            }

            Vector includeElementNames = tree.getElementNames(true);

            for (int i = 0;i < includeElementNames.size();i++) {
                String elementName = (String)includeElementNames.elementAt(i);

                // Deep lookup against this level and every include already loaded: any overlapping
                // name aborts before the child is registered. This level's rules are already set
                // when this runs, so its own element names take part in the check.
                if (getElementByName(elementName,true) != null) {
                    throw new GXXmlbindException("Element with name: " + elementName + " already defined in this xgr file.");
                }
            }

            // Keyed by the file string as written, not by the resolved path.
            m_includesTable.put(filename,tree);
            tree.setParentTreeBuilder(this);

            return includeGenRules;
        } else {
            throw new GXXmlbindException("include file : " + file + " does not exist.");
        }
    }

    /**
     * Each fire method calls its listener method on every registered listener in registration
     * order; an exception from a listener skips the remaining listeners and reaches the caller of
     * the edit.
     */
    private void fireElementAdded(String elementName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.elementAdded(elementName);
        }
    }

    private void fireElementRemoved(String elementName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.elementRemoved(elementName);
        }
    }

    private void fireChildAdded(String elementName,String childName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.childAdded(elementName,childName);
        }
    }

    private void fireChildRemoved(String elementName,String childName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.childRemoved(elementName,childName);
        }
    }

    private void fireAttributeAdded(String elementName,String attrName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.attributeAdded(elementName,attrName);
        }
    }

    private void fireAttributeRemoved(String elementName,String attrName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.attributeRemoved(elementName,attrName);
        }
    }

    private void fireEnumValueAdded(String elementName,String attrName,String enumValue) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.enumValueAdded(elementName,attrName,enumValue);
        }
    }

    private void fireEnumValueRemoved(String elementName,String attrName,String enumValue) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.enumValueRemoved(elementName,attrName,enumValue);
        }
    }

    private void fireIncludeFileAdded(String includeFile) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.includeFileAdded(includeFile);
        }
    }

    private void fireIncludeFileRemoved(String includeFile) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.includeFileRemoved(includeFile);
        }
    }

    /**
     * Sent on every init, after the new tree is in place and before any includeFileUpgraded
     * events.
     */
    private void fireTreeRemoved() {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.treeRemoved();
        }
    }

    /**
     * The two names are equal when only content or version changed.
     */
    private void fireElementChanged(String oldName,String newName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.elementChanged(oldName,newName);
        }
    }

    private void fireChildChanged(String elementName,String childName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.childChanged(elementName,childName);
        }
    }

    private void fireAttributeChanged(String elementName,String oldName,String newName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.attributeChanged(elementName,oldName,newName);
        }
    }

    /**
     * Carries the old and the new value of the enum entry.
     */
    private void fireEnumValueChanged(String elementName,String attributeName,String oldName,String newName) {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.enumValueChanged(elementName,attributeName,oldName,newName);
        }
    }

    /**
     * Reads the package name at notification time, so listeners receive the value just set.
     */
    private void firePackageNameHasChanged() {
        for (int i = 0;i < m_listeners.size();i++) {
            GXITreeBuilderListener listener = (GXITreeBuilderListener)m_listeners.elementAt(i);
            listener.packageNameHasChanged(getPackageName());
        }
    }
}
