package com.norsaro.applinx.server.print;

import java.util.Vector;

/**
 * The object representation of a page in a print job.
 *
 * @see GXPrintJob
 */
public class GXPage
{
   //---------------------------------------------------------------------------
   //-------------------------Members-------------------------------------------
   //---------------------------------------------------------------------------

   private Vector m_lines;
   /**
    * Numbers given by GXPageContext start at 1, taken from the job's page count plus one.
    */
   private int m_seqNumber;

   //---------------------------------------------------------------------------
   //-------------------------C'tor---------------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Class constructor.
    * @param seqNumber - sequence number
    */
   public GXPage (int seqNumber)
   {
      // Lines are kept in the order added. Index 0 is the first line stored.
      m_lines = new Vector ();
      m_seqNumber = seqNumber;
   }

   //---------------------------------------------------------------------------
   //-------------------------public methods------------------------------------
   //---------------------------------------------------------------------------

   /**
    * Adds a new line to this page.
    *
    * @param line the line to add
    */
   public void addLine (String line)
   {
      m_lines.addElement (line);
   }

   /**
    * Returns the line at the given index.
    *
    * @param index the index of the requested line.
    * @return the String at <code>index</code> position.
    */
   public String getLineAt (int index)
   {
      // An index outside 0 to getLineCount() - 1 throws ArrayIndexOutOfBoundsException.
      return (String) m_lines.elementAt (index);
   }


   /**
    * Returns the number of lines of this page.
    *
    * @return the number of lines in the page.
    */
   public int getLineCount ()
   {
      return m_lines.size ();
   }

}
