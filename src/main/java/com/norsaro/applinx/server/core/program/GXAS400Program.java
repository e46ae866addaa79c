/*
 * Represents an AS400 program call whose input and output arguments share one memory layout, and
 * which carries the library string read from the RPC element. At construction the argument
 * metadata is copied and reordered with DTComparator, so that an argument whose members refer to
 * fields of another argument comes before it. getParsingOrder exposes that order for parsing host
 * buffers. The comparator decides each pair by collecting every member of one argument and the
 * leaf ids of the other, then looking for a reference that matches.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.server.legacytype.GXAbstractLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXStructureLegacyTypeSchema;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.mappings.GXElement;

import java.util.Vector;

/**
 * A class to hold AS400 programs
 *
 */
public class GXAS400Program extends GXProgram
{
  private String m_libraries = "";
  
  // array relevant for parsing hosts buffers
  private GXAbstractLegacyTypeSchema[] m_argsInParsingOrder;
  
  public GXAS400Program(GXAppl appl, RPC_Element rpc_element)
  {
    super(appl, rpc_element);
    m_libraries = rpc_element.getLibs();
    setParsingOrder();
  }

  /* (non-Javadoc)
   * @see com.norsaro.applinx.server.core.program.GXProgram#createOutputArguments()
   */
  protected GXElement[] createOutputArguments()
  {
    return createArguments();  // same as input, no seperated memory for each direction
  }
  /** @return the libraries */
  public String getLibraries()
  {
    return m_libraries;
  }

  // init the arguments naming array in parsing order
  private void setParsingOrder() 
  {
    
    // The array is cloned so that sorting reorders only this copy and not the array
    // getArgumentsMetaData returns; the schema objects inside are the same ones.
    m_argsInParsingOrder = getArgumentsMetaData().clone();
    GXBubbleSortEx sorter = new GXBubbleSortEx();
    sorter.sort(m_argsInParsingOrder, new DTComparator());
  }
  
  GXAbstractLegacyTypeSchema[] getParsingOrder()
  {
    return m_argsInParsingOrder;
  }
  
  /**
   * implementation of IComparator that orders two data types by the references
   * between their members, used for sorting
   */
  public class DTComparator implements GXIComparator
  {
    /* (non-Javadoc)
     * @see com.norsaro.util.collections.GXIComparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object a, Object b)
    {
      GXAbstractLegacyTypeSchema dta = (GXAbstractLegacyTypeSchema)a;
      GXAbstractLegacyTypeSchema dtb = (GXAbstractLegacyTypeSchema)b;
      
      if (hasReference(dta, dtb))
      {
        // dta goes first when any member of dta (dta itself or a nested child) references a leaf
        // id of dtb. For example, if a field in dta has references {7} and dtb contains a leaf
        // whose getApplinXId is 7, the result is -1. When neither argument references the other,
        // the result is 0.
        return -1;
      }
      if (hasReference(dtb, dta))
      {
        return 1;
      }
      return 0;
    }
    
    private boolean hasReference(GXAbstractLegacyTypeSchema dta, GXAbstractLegacyTypeSchema dtb)
    {
      GXNumericHashtable memeberIDs = new GXNumericHashtable();
      Vector memebers = new Vector();
      fillDataTypeMemebers(dta, memebers);
      fillDataTypeMemeberIDs(dtb, memeberIDs);
      for(int i=0; i<memebers.size(); i++)
      {
        GXAbstractLegacyTypeSchema nextLT = ((GXAbstractLegacyTypeSchema)memebers.elementAt(i));
        if (nextLT.hasReference())
        {
          int[] ids = nextLT.getReferences();
          for(int j=0; j<ids.length; j++)
            if (memeberIDs.containsKey(ids[j]))
              return true;
        }
      }
      return false;
      
    }
    
    private void fillDataTypeMemeberIDs(GXAbstractLegacyTypeSchema schema, GXNumericHashtable memeberIDs)
    {
        String dummyObject = "";

        if (schema.isStructure())
        {
          GXStructureLegacyTypeSchema struct = (GXStructureLegacyTypeSchema)schema;
          for(int i=0; i<struct.getChildCount(); i++)
          {
            fillDataTypeMemeberIDs((GXAbstractLegacyTypeSchema)struct.getElementAt(i), memeberIDs);
          }
        }
        else
        {
          // Only leaf ids are recorded, and structures contribute through their children; the
          // table serves as a set, so the stored value does not matter.
          if (!memeberIDs.containsKey(schema.getApplinXId()))
          {
            memeberIDs.put(schema.getApplinXId(), dummyObject);
          }
        }
    }

    
    private void fillDataTypeMemebers(GXAbstractLegacyTypeSchema schema, Vector memebers)
    {
        // Unlike the id collection, this adds the structure itself as well as its descendants, so
        // a reference declared on a structure also counts; contains() keeps duplicates out.
        if (memebers.contains(schema) == false)
        {
          memebers.addElement(schema);
        }
        
        if (schema.isStructure())
        {
          GXStructureLegacyTypeSchema struct = (GXStructureLegacyTypeSchema)schema;
          for(int i=0; i<struct.getChildCount(); i++)
          {
            fillDataTypeMemebers((GXAbstractLegacyTypeSchema)struct.getElementAt(i), memebers);
          }
        }
    }
  }
  
  
}
