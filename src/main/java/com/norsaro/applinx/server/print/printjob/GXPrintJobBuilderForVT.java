package com.norsaro.applinx.server.print.printjob;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.print.GXPage;
import com.norsaro.applinx.server.print.GXPrintJob;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.emulation.GXTSCS;
import com.norsaro.emulation_common.printer.scs.GXISCS;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.Vector;

/**
 * This is an very simple implementation that builds a GXPrintJob in
 * the simplest possible way.
 *
 * See the GXIPrintJobBuilder interface for details about how a background print job
 * should look like.
 *
 * @see GXIPrintJobBuilder
 */
public class GXPrintJobBuilderForVT extends GXAbstractApplicationObject implements GXIPrintJobBuilder
{
   protected Vector pages = new Vector ();
   
   /**
    * Class constructor.
    */
   public GXPrintJobBuilderForVT (GXAppl application)
   {
      super (application);
   }

   /**
    * @see GXIPrintJobBuilder#getPrintJob
    */
   public GXPrintJob getPrintJob (com.norsaro.emulation.printer.GXPrintJob emulationJob)
   {
      // The new job keeps the emulation job's sequence number.
      GXPrintJob newPrintJob = new GXPrintJob (emulationJob.getSeqNumber ());
      newPrintJob.setLUType (0);

      int lastScsPos = 0;
      byte[] analyzedPrintData = null;

      int scsArrayIndex = 0;
      int bufferIndex = 0;
      char[] printData = emulationJob.getPrintData ();
      Vector scsElements = emulationJob.getScsElements ();

      // Creating the context already adds page 1, so even empty data gives a job with one empty
      // page.
      GXPageContext pageContext = new GXPageContext (newPrintJob);
      // The second clause lets empty print data still enter the loop once, so SCS elements at
      // position 0 are handled here. Without a match, bufferIndex becomes 1 and the loop ends.
      while (bufferIndex < emulationJob.getPrintDataLength () || (bufferIndex == 0 && printData.length == 0))
      {
         // after every scs : insert text
         if (scsArrayIndex < scsElements.size ()  && ((GXTSCS) scsElements.elementAt (scsArrayIndex)).getPosition () == bufferIndex)
         {
            // Text between the previous SCS and this one goes onto the line first. Example: data
            // "ABCD" with an SCS at 2 adds "AB", then handles the SCS.
            if (bufferIndex - lastScsPos > 0)
            {
               String dataToAdd = new String (printData, lastScsPos, bufferIndex - lastScsPos);
               addToCurrentLine (pageContext, dataToAdd);
            }
            handleSCS (pageContext, (GXTSCS) scsElements.elementAt (scsArrayIndex));
            scsArrayIndex ++;
            // Text resumes at the SCS position, so "CD" in the example is added later.
            lastScsPos = bufferIndex;
         }
         else
         {
            bufferIndex ++;
         }
      }
      // Trailing text after the last SCS. In the example this adds "CD" from position 2 up to
      // bufferIndex, which is 4.
      if (lastScsPos < printData.length)
      {
         String dataToAdd = new String (printData, lastScsPos, bufferIndex - lastScsPos);
         addToCurrentLine (pageContext, dataToAdd);
      }
      
      // handle SCSs which are after all the text
      for (; scsArrayIndex < scsElements.size (); scsArrayIndex ++)
      {
         handleSCS (pageContext, (GXTSCS) scsElements.elementAt (scsArrayIndex));
      }            
      // Text not ended by a newline is stored as the page's last line.
      if (pageContext.m_currLine.length () > 0)
      {
         pageContext.addNewLine ();
      }
      
      return newPrintJob;
   }

   /**
    * implementation of FF
    */
   protected void addNewPage (GXPageContext pageContext)
   {
      pageContext.addNewPage ();
   }

   /**
    * implementation of BS: moves the column one position back, never below 0.
    */
   protected void backSpace (GXPageContext pageContext)
   {
      // Clamps at column 0, so a backspace at the start of a line does nothing.
      int newColumn = (pageContext.getCurrColumn () > 0) ? pageContext.getCurrColumn () - 1 : 0;
      pageContext.setCurrColumn (newColumn);
   }

   /**
    * This implementation adds a new line and positions this line at the same
    * column as the call to Line Feed.
    */
   protected void lineFeed (GXPageContext pageContext)
   {
      // The column is saved before addNewLine resets it to 0. Padding with spaces then puts the
      // new line at the same column. Example: at column 5 the new line starts with five spaces.
      int column = pageContext.getCurrColumn ();
      addNewLine (pageContext);
      addSpaces (pageContext, column);
   }

   /**
    * implementation of NL
    */
   protected void addNewLine (GXPageContext pageContext)
   {
      pageContext.addNewLine ();
   }

   /**
    * implementation of CR
    */
   protected void carriageReturn (GXPageContext pageContext)
   {
      // Only the column moves back. The line text stays, so later text overwrites it through
      // addToCurrLine.
      pageContext.setCurrColumn (0);
   }

   /**
    * Pads the current line with spaces up to <code>destPos</code>.
    * Logs a warning if <code>destPos</code> is before the current column.
    */
   protected void addSpaces (GXPageContext pageContext, int destPos)
   {
      // Example: column 3 with destPos 7 appends four spaces and moves the column to 7. An equal
      // position does nothing.
      if (destPos > pageContext.getCurrColumn ())
      {
         char[] spaces = new char [destPos - pageContext.getCurrColumn ()];
         for (int i = 0; i < spaces.length; i ++)
         {
            spaces[i] = ' ';
         }
         pageContext.addToCurrLine (new String (spaces));
      }
      else if (destPos < pageContext.getCurrColumn ())
      {
         // The cursor is never moved back here. A smaller destPos only logs a warning.
         GXLog.warning (this, "addSpaces: error => destPos " + destPos + " < currPage's Column Index " + pageContext.getCurrColumn ());
      }
   }

   /**
    * must be implemented, if Behaviour for bell ( ASCII 7 ) needs to be defined.
    */
   protected void alert ()
   {
   }

   /**
    * Logs the SCS name and data, and warns if the SCS is of unknown type.
    */
   private void setSCSData (GXTSCS scs, GXISCS scs_class)
   {
      StringBuffer message = new StringBuffer ()
            .append ("scs ")
            .append ("name=[").append (scs_class.toString ()).append ("] ")
            .append ("data=[").append (GXStringUtil.encodeBinary (scs.getData ()).toUpperCase ()).append ("] ");
      GXLog.info (this, message);

      // A type of -1 marks an unknown SCS. It is still logged, with an extra warning.
      if (scs_class.getType () == -1) // unknown type
      {
         GXLog.warning (this, message.toString () + " is of unknown type");
      }
   }

   /**
    * Handles a SCS as an element to be put in print job. Handles NL, FF and CR.
    * @param pageContext - context of current page for calling other methods.
    * @param scs - the SCS to handle.
    * @return true if the SCS was handled, else false.
    */
   protected boolean handleSCS (GXPageContext pageContext, GXTSCS scs)
   {
      boolean isHandled = false;
      // Only the first data byte decides the action. A zero-length data array throws
      // ArrayIndexOutOfBoundsException.
      switch (scs.getData () [0])
      {
         // Stores the current line in the page and starts an empty line at column 0.
         case 10: // NL
            addNewLine (pageContext);
            isHandled = true;
            break;
         // Stores a non-empty unfinished line on the old page, then starts a new page.
         case 12: // FF
            addNewPage (pageContext);
            isHandled = true;
            break;
         case 13: // CR
            carriageReturn (pageContext);
            isHandled = true;
            // Any other code is ignored and returns false.
            break;
      }
      return isHandled;
   }

   /**
    * Adds ASCII data to the current line, with possible replacing of existing characters, therefore it must know
    * current cursor position in line.
    * @param pageContext -  page and cursor context for calling other methods.
    * @param data - String to add.
    */
   protected void addToCurrentLine (GXPageContext pageContext, String data)
   {
      // Empty text changes neither the line nor the column.
      if (data.length () == 0) return; // just for sure 
      pageContext.addToCurrLine (data);
   }

   /**
    * This inner class groups the current Job and the current page and methods that deal with
    * properties concerning both of them. It always belongs to one print Job, where currPage points
    * to the current page of the context, and keeps the current line and cursor column.
    */
   class GXPageContext
   {
      GXPrintJob m_currPrintJob;
      GXPage m_currPage = null;
      StringBuffer m_currLine;
      int m_currColumn;
      
      /** Constructor - sets printjob and adds a new page */
      GXPageContext (GXPrintJob printJob)
      {
         m_currPrintJob = printJob;
         addNewPage ();
      }

      void addToCurrLine (String content)
      {
         // overwrite the part of the line after the cursor, then append the rest
         if (m_currColumn < m_currLine.length ())
         {
            // Overwrites only as much as fits before the line's end. Example: line "HELLO" at
            // column 0 with "AB" gives "ABLLO" and column 2.
            int lengthToReplace = Math.min (m_currLine.length () - m_currColumn, content.length ());
            replace (m_currLine, m_currColumn, m_currColumn + lengthToReplace, content.substring (0, lengthToReplace));
            m_currColumn += lengthToReplace;
            // Whatever did not fit into the existing text is appended after it. Example: "HELLO"
            // at column 3 with "XYZ" gives "HELXY" followed by "Z".
            content = content.substring (lengthToReplace);
         }
         if (content.length () > 0)
         {
            m_currLine.append (content);
            m_currColumn += content.length ();
         }
      }

      void setCurrColumn (int col)
      {
         m_currColumn = col;
      }

      int getCurrColumn ()
      {
         return m_currColumn;
      }

      void addNewPage ()
      {
         // A non-empty unfinished line is stored on the old page before the new one starts.
         if (m_currLine != null && m_currLine.length () > 0)
         {
            m_currPage.addLine (m_currLine.toString ());
         }
         // Page numbers start at 1 and follow the job's page count.
         m_currPage = new GXPage (m_currPrintJob.getPageCount () + 1);
         m_currPrintJob.addPage (m_currPage);
         // The line and column are reset for the new page.
         m_currLine = new StringBuffer ();
         m_currColumn = 0;
      }

      void addNewLine ()
      {
         // Stores the current line in the page and starts an empty line.
         m_currPage.addLine (m_currLine.toString ());
         m_currLine = new StringBuffer ();
         m_currColumn = 0;
      }

      /**
       * Places a new String at a certain position within the given buffer.
       * Characters '_' and ' ' of the new String do not overwrite existing ones. The part of the new
       * String that goes beyond the end of the buffer is appended.
       * @param buff - StringBuffer on which replacing is done
       * @param indStart - start replace here. If bigger than length of the buffer, bigger than indEnd or
       *                   negative, a StringIndexOutOfBoundsException will be thrown.
       * @param indEnd - replace until here reached. If buffer is too small, the remaining
       *                 part of dataToSet is appended.
       * @param dataToSet - the String that is to be put.
       * @return amount appended to buff, a positive value if appending was necessary to extend buffer, otherwise 0
       */
      protected int replace (StringBuffer buff, int indStart, int indEnd, String dataToSet)
            throws StringIndexOutOfBoundsException
      {
         int appendLen = 0;
         // indStart may equal the buffer length, which means pure appending.
         if ((indStart > indEnd) || (indStart > buff.length ()) || (indStart < 0))
         {
            throw new StringIndexOutOfBoundsException ();
         }
         if (indEnd > buff.length ())
         {
            // appendLen counts the characters of dataToSet that fall past the buffer's end.
            // Example: buffer length 4, indStart 2, indEnd 6 gives appendLen 2.
            appendLen = indEnd - buff.length ();
            indEnd = buff.length ();
         }
         for (int i = indStart; i < indEnd; i ++)
         {
            char ch = dataToSet.charAt (i - indStart);
            // '_' and ' ' keep the existing character. Example: "HELLO" with "_B" at 0 gives
            // "HBLLO".
            if ((ch != '_') && (ch != ' '))
            {
               buff.setCharAt (i, ch);
            }
         }
         if (appendLen > 0)
         {
            // add the characters of dataToSet that could not go into buff
            buff.append (dataToSet.substring (dataToSet.length () - appendLen));
         }
         return appendLen;
      }

   }
}
