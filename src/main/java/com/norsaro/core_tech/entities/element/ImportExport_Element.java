/*
 * Holds one ImportExport XML element: seven scalar attributes (names, a numeric operation status
 * and two replace flags) plus six optional child elements, and moves them to and from XML through
 * the serialization handler interfaces. writeObjectData and readObjectData handle the attributes
 * first and then the children, in the same order in which the static block registers the child
 * getters returned by ___getContentGetMethods. Child elements are created lazily by the add
 * methods. The many delegating accessors further down either go through those add methods, which
 * create a missing child, or through null checks, which leave it absent, so whether a child exists
 * depends on which accessors were called. copyInto and clone copy the attributes through the
 * getters and copy the children either as deep clones or as shared references.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class ImportExport_Element extends GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable
{
   private static final long serialVersionUID = 21L;
   /**
    * ___get_XmlElementName returns this as the element name; toString prints the same text as its
    * own literal, so a rename must change both places.
    */
   private static String m__classname = "ImportExport";
   /**
    * Holds the getter Method objects for the six child elements in registration order; the vector
    * is static, so all instances share it, and ___getContentGetMethods hands out enumerations over
    * it.
    */
   private static java.util.Vector<java.lang.reflect.Method> m_contentGetMethods = new java.util.Vector<java.lang.reflect.Method>();

   /**
    * Runs once when the class loads, before any instance exists, so the getter list is complete by
    * the time any element is serialized.
    */
   static
   {
   // Each lookup has its own try, so a failing getMethod call drops only that one getter and the
   // rest are still added; the exception is swallowed, so a getter renamed without updating its
   // string here leaves the list with no error.
   try
      { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ImportExport_Element.class.getMethod("getExport")); } catch(Exception e) {}
   try
      { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ImportExport_Element.class.getMethod("getImport")); } catch(Exception e) {}
   try
      { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ImportExport_Element.class.getMethod("getReport")); } catch(Exception e) {}
   try
      { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ImportExport_Element.class.getMethod("getFolders")); } catch(Exception e) {}
   try
      { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ImportExport_Element.class.getMethod("getFolderItems")); } catch(Exception e) {}
   try
      { m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ImportExport_Element.class.getMethod("getDB")); } catch(Exception e) {}
   }

   /**
    * Leaves every field at its initializer: strings and children null, status 0, both flags false.
    */
   public ImportExport_Element()
   {
   }

   // Test-only constructor: fills each field at random or leaves it unset.
   public ImportExport_Element(boolean test)
   {
      // Passing false throws IllegalArgumentException, so this constructor builds nothing unless
      // the caller states it is a test.
      if (!test)
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      // Each field gets its own coin flip, so any subset of fields may end up set, from none to
      // all; string lengths come from nextInt(50).
      GXRandom random = GXRandom.instance();
      if (random.nextBoolean())
         m_ApplicationName = random.nextPrintableString(random.nextInt(50));
      if (random.nextBoolean())
         m_FileName = random.nextPrintableString(random.nextInt(50));
      if (random.nextBoolean())
      {
         // The draw plus one selects one of the six status constants in declaration order, for
         // example a draw of 3 gives case 4 and the value 11; any other value falls to default and
         // leaves the status at its initial 0.
         switch (random.nextInt(6) + 1)
         {
            case 1:
               m_OperationStatus = ATT_OperationStatus_SUCCEEDED;
               break;
            case 2:
               m_OperationStatus = ATT_OperationStatus_ENCOUNTERED_PROBLEMS;
               break;
            case 3:
               m_OperationStatus = ATT_OperationStatus_FAILED;
               break;
            case 4:
               m_OperationStatus = ATT_OperationStatus_APPLICATION_ONLY;
               break;
            case 5:
               m_OperationStatus = ATT_OperationStatus_ENTITIES_ONLY;
               break;
            case 6:
               m_OperationStatus = ATT_OperationStatus_APPLICATION_AND_ENTITIES;
               break;
            default:
               break;
         }
      }
      if (random.nextBoolean())
         m_HostName = random.nextPrintableString(random.nextInt(50));
      if (random.nextBoolean())
         m_RegionName = random.nextPrintableString(random.nextInt(50));
      if (random.nextBoolean())
      {
         // Both cases assign a fixed value, so once the first flip passes, the second draw alone
         // decides whether the flag is true or false; false is also the value it keeps when
         // skipped.
         switch (random.nextInt(2) + 1)
         {
            case 1:
               m_ReplaceHost = true;
               break;
            case 2:
               m_ReplaceHost = false;
               break;
            default:
               break;
         }
      }
      if (random.nextBoolean())
      {
         switch (random.nextInt(2) + 1)
         {
            case 1:
               m_ReplaceRegion = true;
               break;
            case 2:
               m_ReplaceRegion = false;
               break;
            default:
               break;
         }
      }
      // Children are built with their own test constructors, so the random filling continues down
      // the whole tree.
      if (random.nextBoolean())
         m_Export = new com.norsaro.core_tech.entities.element.Export_Element(true);
      if (random.nextBoolean())
         m_Import = new Import_Element(true);
      if (random.nextBoolean())
         m_Report = new Report_Element(true);
      if (random.nextBoolean())
         m_Folders = new com.norsaro.core_tech.entities.element.Folders_Element(true);
      if (random.nextBoolean())
         m_FolderItems = new FolderItems_Element(true);
      if (random.nextBoolean())
         m_DB = new DB_Element(true);
   }

   /**
    * Copies this element onto an existing object, which must be an ImportExport_Element or the
    * cast throws ClassCastException. Unlike clone, every child is always deep-copied, and a null
    * child here sets the target's child to null, so each of the target's previous children is
    * replaced.
    */
   public void copyInto(Object copyInto)
   {
      ImportExport_Element copyObj = (ImportExport_Element)copyInto;
      // Strings are copied through the getters, so a null or zero-length source value reaches the
      // target as the default constant rather than as the raw value.
      copyObj.setApplicationName(getApplicationName());
      copyObj.setFileName(getFileName());
      copyObj.setOperationStatus(getOperationStatus());
      copyObj.setHostName(getHostName());
      copyObj.setRegionName(getRegionName());
      copyObj.setReplaceHost(getReplaceHost());
      copyObj.setReplaceRegion(getReplaceRegion());
      if (m_Export != null)
         copyObj.setExport(m_Export.clone(true));
      else
         copyObj.setExport(null);
      if (m_Import != null)
         copyObj.setImport(m_Import.clone(true));
      else
         copyObj.setImport(null);
      if (m_Report != null)
         copyObj.setReport(m_Report.clone(true));
      else
         copyObj.setReport(null);
      if (m_Folders != null)
         copyObj.setFolders(m_Folders.clone(true));
      else
         copyObj.setFolders(null);
      if (m_FolderItems != null)
         copyObj.setFolderItems(m_FolderItems.clone(true));
      else
         copyObj.setFolderItems(null);
      if (m_DB != null)
         copyObj.setDB(m_DB.clone(true));
      else
         copyObj.setDB(null);
   }

   /**
    * Builds a fresh element and copies the attributes through the getters, as copyInto does. With
    * deep true each non-null child is cloned recursively; with deep false the copy shares the same
    * child objects, so a folder changed through either element shows in both.
    */
   public ImportExport_Element clone(boolean deep)
   {
      ImportExport_Element copyObj = new ImportExport_Element();
      copyObj.setApplicationName(getApplicationName());
      copyObj.setFileName(getFileName());
      copyObj.setOperationStatus(getOperationStatus());
      copyObj.setHostName(getHostName());
      copyObj.setRegionName(getRegionName());
      copyObj.setReplaceHost(getReplaceHost());
      copyObj.setReplaceRegion(getReplaceRegion());
      // When deep is true and the child is null nothing is set, which leaves the new object's
      // child at its initial null, the same result a shallow copy of null gives.
      if (deep)
      {
         if (m_Export != null)
            copyObj.setExport(m_Export.clone(true));
      }
      else
         copyObj.setExport(m_Export);
      if (deep)
      {
         if (m_Import != null)
            copyObj.setImport(m_Import.clone(true));
      }
      else
         copyObj.setImport(m_Import);
      if (deep)
      {
         if (m_Report != null)
            copyObj.setReport(m_Report.clone(true));
      }
      else
         copyObj.setReport(m_Report);
      if (deep)
      {
         if (m_Folders != null)
            copyObj.setFolders(m_Folders.clone(true));
      }
      else
         copyObj.setFolders(m_Folders);
      if (deep)
      {
         if (m_FolderItems != null)
            copyObj.setFolderItems(m_FolderItems.clone(true));
      }
      else
         copyObj.setFolderItems(m_FolderItems);
      if (deep)
      {
         if (m_DB != null)
            copyObj.setDB(m_DB.clone(true));
      }
      else
         copyObj.setDB(m_DB);
      return copyObj;
   }

   /**
    * Strings are written from the raw fields, not through the getters, together with their default
    * constant, so null and zero-length values reach the handler as they are. OperationStatus is
    * written with no default, and the two flags are turned into the text true or false before
    * writing.
    */
   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeStringAttribute("ApplicationName", m_ApplicationName, ATT_DEF_VALUES_TABLE_ApplicationName);
      serializationHandler.writeStringAttribute("FileName", m_FileName, ATT_DEF_VALUES_TABLE_FileName);
      serializationHandler.writeIntAttribute("OperationStatus", m_OperationStatus);
      serializationHandler.writeStringAttribute("HostName", m_HostName, ATT_DEF_VALUES_TABLE_HostName);
      serializationHandler.writeStringAttribute("RegionName", m_RegionName, ATT_DEF_VALUES_TABLE_RegionName);
      serializationHandler.writeBooleanAttribute("ReplaceHost", m_ReplaceHost?"true":"false");
      serializationHandler.writeBooleanAttribute("ReplaceRegion", m_ReplaceRegion?"true":"false");
      // Children go out in the same order as the getters registered in the static block: Export,
      // Import, Report, Folders, FolderItems, DB.
      serializationHandler.writeChildObject("Export", m_Export);
      serializationHandler.writeChildObject("Import", m_Import);
      serializationHandler.writeChildObject("Report", m_Report);
      serializationHandler.writeChildObject("Folders", m_Folders);
      serializationHandler.writeChildObject("FolderItems", m_FolderItems);
      serializationHandler.writeChildObject("DB", m_DB);
   }

   /**
    * Every field is overwritten from the handler, children included, so anything set before the
    * call is replaced. Each attribute read passes its default constant, and each child read passes
    * the class the result is then cast to.
    */
   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      m_ApplicationName = deserializationHandler.readStringAttribute("ApplicationName", ATT_DEF_VALUES_TABLE_ApplicationName);
      m_FileName = deserializationHandler.readStringAttribute("FileName", ATT_DEF_VALUES_TABLE_FileName);
      m_OperationStatus = deserializationHandler.readIntAttribute("OperationStatus", ATT_DEF_VALUES_TABLE_OperationStatus);
      m_HostName = deserializationHandler.readStringAttribute("HostName", ATT_DEF_VALUES_TABLE_HostName);
      m_RegionName = deserializationHandler.readStringAttribute("RegionName", ATT_DEF_VALUES_TABLE_RegionName);
      m_ReplaceHost = deserializationHandler.readBooleanAttribute("ReplaceHost", ATT_DEF_VALUES_TABLE_ReplaceHost);
      m_ReplaceRegion = deserializationHandler.readBooleanAttribute("ReplaceRegion", ATT_DEF_VALUES_TABLE_ReplaceRegion);
      // The casts expect readChildObject to return an instance of the class it was given; any
      // other type throws ClassCastException here and stops the read part way, with earlier fields
      // already overwritten.
      m_Export = (com.norsaro.core_tech.entities.element.Export_Element)deserializationHandler.readChildObject("Export", com.norsaro.core_tech.entities.element.Export_Element.class);
      m_Import = (Import_Element)deserializationHandler.readChildObject("Import", Import_Element.class);
      m_Report = (Report_Element)deserializationHandler.readChildObject("Report", Report_Element.class);
      m_Folders = (com.norsaro.core_tech.entities.element.Folders_Element)deserializationHandler.readChildObject("Folders", com.norsaro.core_tech.entities.element.Folders_Element.class);
      m_FolderItems = (FolderItems_Element)deserializationHandler.readChildObject("FolderItems", FolderItems_Element.class);
      m_DB = (DB_Element)deserializationHandler.readChildObject("DB", DB_Element.class);
   }

   /**
    * componentCounter is the nesting depth: that many tabs precede the ImportExport header, and it
    * is raised by one before the attribute lines and before being handed to each child. For
    * example toString(1) gives the header after one tab, then lines such as two tabs and FileName
    * = value, and any non-null child prints itself starting at depth two.
    */
   public String toString(int componentCounter)
   {
      String message = null;
      java.lang.StringBuffer stringBuf = new java.lang.StringBuffer();
      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");

      stringBuf.append("ImportExport\n");
      componentCounter++;

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      // Attributes are read through the getters, so null strings print as the default constant,
      // and OperationStatus prints as its number, not as a constant name.
      message = "ApplicationName = " + getApplicationName();
      stringBuf.append(message+"\n");

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      message = "FileName = " + getFileName();
      stringBuf.append(message+"\n");

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      message = "OperationStatus = " + getOperationStatus();
      stringBuf.append(message+"\n");

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      message = "HostName = " + getHostName();
      stringBuf.append(message+"\n");

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      message = "RegionName = " + getRegionName();
      stringBuf.append(message+"\n");

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      message = "ReplaceHost = " + getReplaceHost();
      stringBuf.append(message+"\n");

      for (int i = 0 ; i < componentCounter ; i++)
         stringBuf.append("\t");
      message = "ReplaceRegion = " + getReplaceRegion();
      stringBuf.append(message+"\n");

      // Absent children add nothing to the text, so an element with no children ends after the
      // ReplaceRegion line.
      if (getExport()!=null)
         stringBuf.append(getExport().toString(componentCounter));
      if (getImport()!=null)
         stringBuf.append(getImport().toString(componentCounter));
      if (getReport()!=null)
         stringBuf.append(getReport().toString(componentCounter));
      if (getFolders()!=null)
         stringBuf.append(getFolders().toString(componentCounter));
      if (getFolderItems()!=null)
         stringBuf.append(getFolderItems().toString(componentCounter));
      if (getDB()!=null)
         stringBuf.append(getDB().toString(componentCounter));
      return stringBuf.toString();
   }
   public String ___get_XmlElementName()
   {
      return m__classname;
   }

   /**
    * Each call returns a new enumeration over the shared static vector, in registration order.
    */
   public java.util.Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }

   /**
    * Stays null until set or read; only the getter maps empty values to the default.
    */
   private java.lang.String m_ApplicationName = null;
   public static final java.lang.String ATT_DEF_VALUES_TABLE_ApplicationName = "";
   public java.lang.String getApplicationName()
   {
      // Both null and a zero-length value yield ATT_DEF_VALUES_TABLE_ApplicationName, so callers
      // cannot tell an unset name from an empty one.
      return m_ApplicationName==null || m_ApplicationName.length()==0?ATT_DEF_VALUES_TABLE_ApplicationName:m_ApplicationName;
   }
   public void setApplicationName(java.lang.String ApplicationName)
   {
      // Stores the argument as given, null included; the default mapping happens only on reading.
      m_ApplicationName = ApplicationName;
   }
   private java.lang.String m_FileName = null;
   public static final java.lang.String ATT_DEF_VALUES_TABLE_FileName = "";
   public java.lang.String getFileName()
   {
      // Same null-or-empty mapping to the default constant as getApplicationName.
      return m_FileName==null || m_FileName.length()==0?ATT_DEF_VALUES_TABLE_FileName:m_FileName;
   }
   public void setFileName(java.lang.String FileName)
   {
      m_FileName = FileName;
   }
   /**
    * Stored as a plain int and never checked against the constants below, so setOperationStatus
    * and readObjectData accept any number.
    */
   private int m_OperationStatus = 0;
   /**
    * The codes are 0, 1, 2 and 11, 12, 13, not consecutive, so they cannot be treated as a range;
    * the initial value and the read default are both 0, the same as SUCCEEDED.
    */
   public static final int ATT_OperationStatus_SUCCEEDED = 0;
   public static final int ATT_OperationStatus_ENCOUNTERED_PROBLEMS = 1;
   public static final int ATT_OperationStatus_FAILED = 2;
   public static final int ATT_OperationStatus_APPLICATION_ONLY = 11;
   public static final int ATT_OperationStatus_ENTITIES_ONLY = 12;
   public static final int ATT_OperationStatus_APPLICATION_AND_ENTITIES = 13;
   public static final int ATT_DEF_VALUES_TABLE_OperationStatus = 0;
   public int getOperationStatus()
   {
      return m_OperationStatus;
   }
   public void setOperationStatus(int OperationStatus)
   {
      m_OperationStatus = OperationStatus;
   }
   private java.lang.String m_HostName = null;
   public static final java.lang.String ATT_DEF_VALUES_TABLE_HostName = "";
   public java.lang.String getHostName()
   {
      // Same null-or-empty mapping to the default constant as the other string getters.
      return m_HostName==null || m_HostName.length()==0?ATT_DEF_VALUES_TABLE_HostName:m_HostName;
   }
   public void setHostName(java.lang.String HostName)
   {
      m_HostName = HostName;
   }
   private java.lang.String m_RegionName = null;
   public static final java.lang.String ATT_DEF_VALUES_TABLE_RegionName = "";
   public java.lang.String getRegionName()
   {
      // Same null-or-empty mapping to the default constant as the other string getters.
      return m_RegionName==null || m_RegionName.length()==0?ATT_DEF_VALUES_TABLE_RegionName:m_RegionName;
   }
   public void setRegionName(java.lang.String RegionName)
   {
      m_RegionName = RegionName;
   }
   /**
    * The constants below pair each boolean with its text form; writeObjectData writes literal true
    * or false text, which matches these string constants.
    */
   private boolean m_ReplaceHost = false;
   public static final boolean ATT_ReplaceHost_true = true;
   public static final boolean ATT_ReplaceHost_false = false;
   public static final java.lang.String ReplaceHost_string_true = "true";
   public static final java.lang.String ReplaceHost_string_false = "false";
   public static final boolean ReplaceHost_boolean_true = true;
   public static final boolean ReplaceHost_boolean_false = false;
   /**
    * Matches the field's initial false, so an unset flag and one read with its default look the
    * same.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_ReplaceHost = false;
   public boolean getReplaceHost()
   {
      return m_ReplaceHost;
   }
   public void setReplaceHost(boolean ReplaceHost)
   {
      m_ReplaceHost = ReplaceHost;
   }
   private boolean m_ReplaceRegion = false;
   public static final boolean ATT_ReplaceRegion_true = true;
   public static final boolean ATT_ReplaceRegion_false = false;
   public static final java.lang.String ReplaceRegion_string_true = "true";
   public static final java.lang.String ReplaceRegion_string_false = "false";
   public static final boolean ReplaceRegion_boolean_true = true;
   public static final boolean ReplaceRegion_boolean_false = false;
   /**
    * Matches the field's initial false, as with ReplaceHost.
    */
   public static final boolean ATT_DEF_VALUES_TABLE_ReplaceRegion = false;
   public boolean getReplaceRegion()
   {
      return m_ReplaceRegion;
   }
   public void setReplaceRegion(boolean ReplaceRegion)
   {
      m_ReplaceRegion = ReplaceRegion;
   }
   /**
    * Null until set, read from XML, or created by addExport.
    */
   private com.norsaro.core_tech.entities.element.Export_Element m_Export;
   public void setExport(com.norsaro.core_tech.entities.element.Export_Element Export)
   {
      m_Export = Export;
   }
   public com.norsaro.core_tech.entities.element.Export_Element getExport()
   {
      return m_Export;
   }
   /**
    * Creates an empty Export_Element only on first use and returns the same instance afterwards,
    * so repeated calls never replace an existing child.
    */
   public com.norsaro.core_tech.entities.element.Export_Element addExport()
   {
      if (getExport()==null)
         setExport(new com.norsaro.core_tech.entities.element.Export_Element());
      return m_Export;
   }
   /**
    * Each Export convenience setter creates the child if needed and forwards the flag to it.
    */
   public void setExportAppend(boolean Append)
   {
      com.norsaro.core_tech.entities.element.Export_Element export = addExport();
      export.setAppend(Append);
   }
   /**
    * Reading also goes through addExport, so even a getter call creates an empty Export child when
    * none exists, and from then on writeObjectData passes a non-null Export to the handler.
    */
   public boolean getExportAppend()
   {
      return addExport().getAppend();
   }
   public void setExportRecursive(boolean Recursive)
   {
      com.norsaro.core_tech.entities.element.Export_Element export = addExport();
      export.setRecursive(Recursive);
   }
   public boolean getExportRecursive()
   {
      return addExport().getRecursive();
   }
   public void setExportRelativePath(boolean RelativePath)
   {
      com.norsaro.core_tech.entities.element.Export_Element export = addExport();
      export.setRelativePath(RelativePath);
   }
   public boolean getExportRelativePath()
   {
      return addExport().getRelativePath();
   }
   public void setExportScreenImages(boolean ScreenImages)
   {
      com.norsaro.core_tech.entities.element.Export_Element export = addExport();
      export.setScreenImages(ScreenImages);
   }
   public boolean getExportScreenImages()
   {
      return addExport().getScreenImages();
   }
   public void setExportOverwrite(boolean Overwrite)
   {
      com.norsaro.core_tech.entities.element.Export_Element export = addExport();
      export.setOverwrite(Overwrite);
   }
   public boolean getExportOverwrite()
   {
      return addExport().getOverwrite();
   }
   public void setExportRelatedEntities(boolean RelatedEntities)
   {
      com.norsaro.core_tech.entities.element.Export_Element export = addExport();
      export.setRelatedEntities(RelatedEntities);
   }
   public boolean getExportRelatedEntities()
   {
      return addExport().getRelatedEntities();
   }
   private Import_Element m_Import;
   public void setImport(Import_Element importEle)
   {
      m_Import = importEle;
   }
   public Import_Element getImport()
   {
      return m_Import;
   }
   /**
    * Lazy creation as with addExport; the Import helpers below create the child on both reads and
    * writes.
    */
   public Import_Element addImport()
   {
      if (getImport()==null)
         setImport(new Import_Element());
      return m_Import;
   }
   public void setImportDeleteRows(boolean DeleteRows)
   {
      Import_Element imp = addImport();
      imp.setDeleteRows(DeleteRows);
   }
   public boolean getImportDeleteRows()
   {
      return addImport().getDeleteRows();
   }
   /**
    * The collision setting is passed through as a plain int; this class checks no range on it.
    */
   public void setImportUponCollision(int UponCollision)
   {
      Import_Element imp = addImport();
      imp.setUponCollision(UponCollision);
   }
   public int getImportUponCollision()
   {
      return addImport().getUponCollision();
   }
   private Report_Element m_Report;
   public void setReport(Report_Element reportEle)
   {
      m_Report = reportEle;
   }
   public Report_Element getReport()
   {
      return m_Report;
   }
   /**
    * Lazy creation as with addExport.
    */
   public Report_Element addReport()
   {
      if (getReport()==null)
         setReport(new Report_Element());
      return m_Report;
   }
   /**
    * Reading the text creates the Report child when none exists, so a read alone can add a Report
    * element to the output.
    */
   public java.lang.String getReportTextData()
   {
      return addReport().getTextData();
   }
   public void setReportTextData(java.lang.String data)
   {
      addReport().setTextData(data);
   }
   private com.norsaro.core_tech.entities.element.Folders_Element m_Folders;
   public void setFolders(com.norsaro.core_tech.entities.element.Folders_Element Folders)
   {
      m_Folders = Folders;
   }
   public com.norsaro.core_tech.entities.element.Folders_Element getFolders()
   {
      return m_Folders;
   }
   public com.norsaro.core_tech.entities.element.Folders_Element addFolders()
   {
      if (getFolders()==null)
         setFolders(new com.norsaro.core_tech.entities.element.Folders_Element());
      return m_Folders;
   }
   /**
    * Without a Folders child this returns an empty enumeration rather than null and creates
    * nothing, unlike the add-based helpers.
    */
   public java.util.Enumeration getFolder_List()
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = getFolders();
      return Folders!=null?Folders.getFolder_List():(new java.util.Vector()).elements();
   }
   /**
    * Returns null when there is no Folders child; with one, index checking is left to
    * Folders_Element.
    */
   public com.norsaro.core_tech.entities.element.Folder_Element getFolderAt(int index)
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = getFolders();
      return Folders!=null?Folders.getFolderAt(index):null;
   }
   /**
    * Removing from a missing container does nothing and does not create it.
    */
   public void removeFolderAt(int index)
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = getFolders();
      if (Folders!=null)
         Folders.removeFolderAt(index);

   }
   public void removeAllFolder()
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = getFolders();
      if (Folders!=null)
         Folders.removeAllFolder();

   }
   /**
    * Setting, inserting and adding go through addFolders, so each of them creates the container
    * first.
    */
   public void setFolderAt(int index, com.norsaro.core_tech.entities.element.Folder_Element Folder)
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = addFolders();
      Folders.setFolderAt(index, Folder);
   }
   public void insertFolderAt(int index, com.norsaro.core_tech.entities.element.Folder_Element Folder)
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = addFolders();
      Folders.insertFolderAt(index, Folder);
   }
   public int addFolder(com.norsaro.core_tech.entities.element.Folder_Element Folder)
   {
      return addFolders().addFolder(Folder);
   }
   /**
    * Zero when the container is absent, without creating it.
    */
   public int getFolderCount()
   {
      com.norsaro.core_tech.entities.element.Folders_Element Folders = getFolders();
      return Folders!=null?Folders.getFolderCount():0;
   }
   /**
    * Finds the position first, then fetches by that position; a search result of -1 gives null.
    */
   public com.norsaro.core_tech.entities.element.Folder_Element getFolderById(int key)
   {
      int i = getIndexOfFolderById(key);
      if (i >= 0)
         return getFolderAt(i);
      return null;
   }
   /**
    * Linear scan from the start: i begins at -1 and is raised before each test, so it equals the
    * position of the folder just read. The first folder whose id matches wins; for ids 7, 9, 9 and
    * key 9 the result is 1. No match, or no container, gives -1.
    */
   public int getIndexOfFolderById(int key)
   {
      java.util.Enumeration elements = getFolder_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         com.norsaro.core_tech.entities.element.Folder_Element Folder = (com.norsaro.core_tech.entities.element.Folder_Element)elements.nextElement();
         if (Folder.getId() == key)
            return i;
      }
      return -1;
   }
   /**
    * Only the first matching folder is removed; later folders with the same id stay.
    */
   public void removeFolderById(int key)
   {
      int i = getIndexOfFolderById(key);
      if (i >= 0)
         removeFolderAt(i);
   }
   public com.norsaro.core_tech.entities.element.Folder_Element getFolderByName(java.lang.String key)
   {
      int i = getIndexOfFolderByName(key);
      if (i >= 0)
         return getFolderAt(i);
      return null;
   }
   /**
    * Compares with String.equals on the folder name, so letter case matters; a null key matches
    * nothing and gives -1.
    */
   public int getIndexOfFolderByName(java.lang.String key)
   {
      java.util.Enumeration elements = getFolder_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         com.norsaro.core_tech.entities.element.Folder_Element Folder = (com.norsaro.core_tech.entities.element.Folder_Element)elements.nextElement();
         if (Folder.getName().equals(key))
            return i;
      }
      return -1;
   }
   public void removeFolderByName(java.lang.String key)
   {
      int i = getIndexOfFolderByName(key);
      if (i >= 0)
         removeFolderAt(i);
   }
   public com.norsaro.core_tech.entities.element.Folder_Element getFolderByNameIgnoreCase(java.lang.String key)
   {
      int i = getIndexOfFolderByNameIgnoreCase(key);
      if (i >= 0)
         return getFolderAt(i);
      return null;
   }
   /**
    * equalsIgnoreCase lets names that differ only in letter case match, so key docs finds a folder
    * named Docs; the first such folder in list order wins.
    */
   public int getIndexOfFolderByNameIgnoreCase(java.lang.String key)
   {
      java.util.Enumeration elements = getFolder_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         com.norsaro.core_tech.entities.element.Folder_Element Folder = (com.norsaro.core_tech.entities.element.Folder_Element)elements.nextElement();
         if (Folder.getName().equalsIgnoreCase(key))
            return i;
      }
      return -1;
   }
   /**
    * Removes only the first folder found by the case-insensitive search.
    */
   public void removeFolderByNameIgnoreCase(java.lang.String key)
   {
      int i = getIndexOfFolderByNameIgnoreCase(key);
      if (i >= 0)
         removeFolderAt(i);
   }
   public com.norsaro.core_tech.entities.element.Folder_Element getFolderByGuid(java.lang.String key)
   {
      int i = getIndexOfFolderByGuid(key);
      if (i >= 0)
         return getFolderAt(i);
      return null;
   }
   /**
    * Exact guid comparison, scanning the same way as the name search.
    */
   public int getIndexOfFolderByGuid(java.lang.String key)
   {
      java.util.Enumeration elements = getFolder_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         com.norsaro.core_tech.entities.element.Folder_Element Folder = (com.norsaro.core_tech.entities.element.Folder_Element)elements.nextElement();
         if (Folder.getGuid().equals(key))
            return i;
      }
      return -1;
   }
   public void removeFolderByGuid(java.lang.String key)
   {
      int i = getIndexOfFolderByGuid(key);
      if (i >= 0)
         removeFolderAt(i);
   }
   public com.norsaro.core_tech.entities.element.Folder_Element getFolderByGuidIgnoreCase(java.lang.String key)
   {
      int i = getIndexOfFolderByGuidIgnoreCase(key);
      if (i >= 0)
         return getFolderAt(i);
      return null;
   }
   /**
    * Differs from getIndexOfFolderByGuid only in using equalsIgnoreCase.
    */
   public int getIndexOfFolderByGuidIgnoreCase(java.lang.String key)
   {
      java.util.Enumeration elements = getFolder_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         com.norsaro.core_tech.entities.element.Folder_Element Folder = (com.norsaro.core_tech.entities.element.Folder_Element)elements.nextElement();
         if (Folder.getGuid().equalsIgnoreCase(key))
            return i;
      }
      return -1;
   }
   public void removeFolderByGuidIgnoreCase(java.lang.String key)
   {
      int i = getIndexOfFolderByGuidIgnoreCase(key);
      if (i >= 0)
         removeFolderAt(i);
   }
   private FolderItems_Element m_FolderItems;
   public void setFolderItems(FolderItems_Element FolderItems)
   {
      m_FolderItems = FolderItems;
   }
   public FolderItems_Element getFolderItems()
   {
      return m_FolderItems;
   }
   /**
    * Lazy creation as with addFolders.
    */
   public FolderItems_Element addFolderItems()
   {
      if (getFolderItems()==null)
         setFolderItems(new FolderItems_Element());
      return m_FolderItems;
   }
   /**
    * Mirrors the folder helpers: read and remove methods leave a missing FolderItems child absent
    * and return an empty enumeration, null or zero, while set, insert and add create it.
    */
   public java.util.Enumeration getFolderItemsInfo_List()
   {
      FolderItems_Element FolderItems = getFolderItems();
      return FolderItems!=null?FolderItems.getInfo_List():(new java.util.Vector()).elements();
   }
   public Info_Element getFolderItemsInfoAt(int index)
   {
      FolderItems_Element FolderItems = getFolderItems();
      return FolderItems!=null?FolderItems.getInfoAt(index):null;
   }
   public void removeFolderItemsInfoAt(int index)
   {
      FolderItems_Element FolderItems = getFolderItems();
      if (FolderItems!=null)
         FolderItems.removeInfoAt(index);

   }
   public void removeAllFolderItemsInfo()
   {
      FolderItems_Element FolderItems = getFolderItems();
      if (FolderItems!=null)
         FolderItems.removeAllInfo();

   }
   /**
    * Creates the FolderItems container first, then leaves index handling to it.
    */
   public void setFolderItemsInfoAt(int index, Info_Element Info)
   {
      FolderItems_Element FolderItems = addFolderItems();
      FolderItems.setInfoAt(index, Info);
   }
   public void insertFolderItemsInfoAt(int index, Info_Element Info)
   {
      FolderItems_Element FolderItems = addFolderItems();
      FolderItems.insertInfoAt(index, Info);
   }
   public int addFolderItemsInfo(Info_Element Info)
   {
      return addFolderItems().addInfo(Info);
   }
   /**
    * Zero when the container is absent, without creating it.
    */
   public int getFolderItemsInfoCount()
   {
      FolderItems_Element FolderItems = getFolderItems();
      return FolderItems!=null?FolderItems.getInfoCount():0;
   }
   private DB_Element m_DB;
   public void setDB(DB_Element DB)
   {
      m_DB = DB;
   }
   public DB_Element getDB()
   {
      return m_DB;
   }
   /**
    * Lazy creation as with the other add methods.
    */
   public DB_Element addDB()
   {
      if (getDB()==null)
         setDB(new DB_Element());
      return m_DB;
   }
   /**
    * Each DB setter creates the DB child if needed and stores the value on it unchanged.
    */
   public void setDBURLParameters(String URLParameters)
   {
      DB_Element db = addDB();
      db.setURLParameters(URLParameters);
   }
   /**
    * Every DB getter goes through addDB, so reading any connection setting creates an empty DB
    * child when none exists.
    */
   public String getDBURLParameters()
   {
      return addDB().getURLParameters();
   }
   public void setDBUserName(String UserName)
   {
      DB_Element db = addDB();
      db.setUserName(UserName);
   }
   public String getDBUserName()
   {
      return addDB().getUserName();
   }
   public void setDBODBC(String ODBC)
   {
      DB_Element db = addDB();
      db.setODBC(ODBC);
   }
   public String getDBODBC()
   {
      return addDB().getODBC();
   }
   public void setDBDriver(String Driver)
   {
      DB_Element db = addDB();
      db.setDriver(Driver);
   }
   public String getDBDriver()
   {
      return addDB().getDriver();
   }
   /**
    * The value is stored on the DB child as given, with no change in this class.
    */
   public void setDBPassword(String Password)
   {
      DB_Element db = addDB();
      db.setPassword(Password);
   }
   public String getDBPassword()
   {
      return addDB().getPassword();
   }
   public void setDBURLPrefix(String URLPrefix)
   {
      DB_Element db = addDB();
      db.setURLPrefix(URLPrefix);
   }
   /**
    * Like the other DB getters, this creates the DB child on the first read.
    */
   public String getDBURLPrefix()
   {
      return addDB().getURLPrefix();
   }
}
