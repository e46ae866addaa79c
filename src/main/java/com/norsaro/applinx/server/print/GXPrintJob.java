package com.norsaro.applinx.server.print;

import java.util.Vector;

/**
 * The object representation of a print job.
 */
public class GXPrintJob
{
   //---------------------------------------------------------------------------
   //-------------------------Members-------------------------------------------
   //---------------------------------------------------------------------------

   private Vector m_pages; // holds GXPage elements
   private int m_seqNumber;
   /**
    * Holds 0 until setLUType is called. The VT builder always sets it to 0.
    */
   private int m_LU_Type;

   //---------------------------------------------------------------------------
   //-------------------------C'tor---------------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Class constructor
    * @param seqNumber to see sequence number of Job
    */
   public GXPrintJob (int seqNumber)
   {
      // Pages are kept in the order added. GXPageContext numbers each page as the count plus one,
      // so page numbers match position + 1.
      m_pages = new Vector ();
      // Copied from the emulation job, so the built job keeps the same sequence number.
      m_seqNumber = seqNumber;
   }

   //---------------------------------------------------------------------------
   //-------------------------public methods------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Returns the LU type of the job.
    */
   public int getLUType ()
   {
      return m_LU_Type;
   }

   /**
    * Sets the LU type of the the job.
    * @param LU_Type
    */
   public void setLUType (int LU_Type)
   {
      m_LU_Type = LU_Type;
   }

   /**
    * Adds a page to the job.
    * @param page the new page that is to be added to this job.
    */
   public void addPage (GXPage page)
   {
      m_pages.addElement (page);
   }

   /**
    * Returns the page at the specified <code>index</code>
    * @param index the requested page's index.
    * @return the page at <code>index</code>; an index out of range throws
    *  an <code>ArrayIndexOutOfBoundsException</code>.
    */
   public GXPage getPageAt (int index)
   {
      return (GXPage) m_pages.elementAt (index);
   }

   /**
    * Returns number of pages in the job.
    */
   public int getPageCount ()
   {
      // A job built by GXPageContext always has at least one page, because the context adds a page
      // when it is created.
      return m_pages.size ();
   }

   /**
    * Returns the Sequence Number of job.
    */
   public int getSeqNumber ()
   {
      return m_seqNumber;
   }

}
