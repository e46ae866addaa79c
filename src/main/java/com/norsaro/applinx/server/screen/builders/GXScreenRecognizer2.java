package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.core.GXHostWindowHandler;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLangArabic;
import com.norsaro.util.lang.GXLanguages;

import java.util.LinkedList;
import java.util.List;

/**
 * Identifies an abstract host screen, according to a set of identification
 * rules.
 */
public class GXScreenRecognizer2
{
   private GXStaticApplicationConfiguration m_repository;
   private GXRuntimeConfiguration m_configuration;


   /**
    * Creates a new recognizer.
    * @param repository the application rules repository
    * @param configuration the runtime configuration
    */
   public GXScreenRecognizer2(GXStaticApplicationConfiguration repository, GXRuntimeConfiguration configuration)
   {
      m_repository = repository;
      m_configuration = configuration;
   }


   /**
    * Identifies the current screen according to all the screen rules; The
    * given screen GUIDs are tried first to identify the current screen faster
    *
    * @param hostScreen the host screen to be identified
    * @param window the host window that holds the screen
    * @param screenGuids the GUIDs of the screens to try first
    * @return the current host screen entity
    */
   public GXOldScreenEntity identify(GXHostScreen hostScreen, GXHostWindow window, String[] screenGuids)
   {
      // First, try all the given screens
      if (screenGuids != null)
      {
         // The preferred GUIDs are tried first in order. A group or an unknown GUID is skipped,
         // and a screen that fails here is tested again in the full pass.
         for (int i = 0; i < screenGuids.length; i++)
         {
            if (screenGuids[i] == null)
            {
               continue;
            }

            GXOldAbstractScreenEntity screen = (GXOldAbstractScreenEntity) m_repository.getEntityByGuid(screenGuids[i]);
            if (screen != null && !(screen instanceof GXOldScreenGroupEntity) && identifyAs(hostScreen, window, screen))
            {
               return (GXOldScreenEntity) screen;
            }
         }
      }

      // try all other screens
      for(Screen_Element screenElement : m_repository.getAllScreens())
      {
         GXOldAbstractScreenEntity screen = (GXOldAbstractScreenEntity) m_repository.getEntityByGuid(screenElement.getGuid());
         if (screen != null && !(screen instanceof GXOldScreenGroupEntity) && identifyAs(hostScreen, window, screen))
         {
            return (GXOldScreenEntity) screen;
         }
      }

      // Null means no screen matched.
      return null;
   }

   /**
    * Checks if the given screen entity should be identified as the input host screen/window
    * @param hostScreen the host screen to be identified
    * @param window the host window that holds the screen
    * @param screen the screen entity
    */
   public boolean identifyAs(GXHostScreen hostScreen, GXHostWindow window, GXOldAbstractScreenEntity screen)
   {
      // Match this screen to the current one
      boolean match = false;
      boolean invertMatch = false;
      GXScreenPosition startPosition = null;
      GXScreenPosition endPosition = null;
      int i = 0;

      // With the window cleared, positions are taken against the whole screen and window
      // identifiers never match.
      if (screen instanceof GXOldScreenEntity && ((GXOldScreenEntity)screen).isIgnoreWindow())
      {
         // Ignore window for a specific screen (skip the window rules)
         window = null;
      }

      try
      {
         for (i = 0; i < screen.getIdentifierCount(); i++)
         {
            Identifier_Element currIdentifier = screen.getScreen().getIdentifierAt(i);

            // security
            if (isNullIdentifier(currIdentifier))
               continue;

            try
            {
               endPosition = getEndPosition(hostScreen, window, currIdentifier);
               startPosition = getStartPosition(hostScreen, window, screen, currIdentifier);

            }
            catch (IllegalArgumentException ilaex)
            {
               // if we have illegal argument exception, such identifier should be ignored as such
               return false;
            }


            // When a window is present, identifier positions are window-relative. A position that
            // falls outside the window rejects the screen. Positions are then converted back to
            // main-screen coordinates for matching.
            if (window != null)
            {
// Following code will check if identifiers that refers to outside window (in
// main screen) have a window main part to be from other window than from the
// given window, which means this screen's identifier should not perform on
// the given window (may correspond with other screens) but the main screen

               if (endPosition != null)
               {
                  // correct the main screen end position only if the identifier not "all screen"
                  if (!isAllScreenIdentifier(currIdentifier))
                  {
                     // we have position in main screen that exceeded the window boundaries
                     // ignore the current screen (inner screen)
                     if (!endPosition.isInWindow())
                     {
                        return false;
                     }
                  }
                  // The end position is converted even for "all screen" identifiers, where it is
                  // the window corner.
                  endPosition = endPosition.applyWindow(null);
               }

               // correct the main screen start position only if the identifier not "all screen"
               if (!isAllScreenIdentifier(currIdentifier))
               {
                  if (!startPosition.isInWindow())
                  {
                     return false;
                  }
               }
               startPosition = startPosition.applyWindow(null);
            }

            // identifier types: 0 - string, 1 - cursor, 2 - attributes, 4 - window
            switch (currIdentifier.getType())
            {
               case 1:
                  match = identifyByCursorPosition(hostScreen.getCursorPosition(), startPosition, endPosition);
                  break;
               case 0:
                  match = identifyByString(hostScreen, m_configuration.getLanguage(),   currIdentifier, startPosition, endPosition);
                  break;
               case 2:
                  // The cast needs block-mode buffers. With any other buffer type the
                  // ClassCastException goes to the catch-all handler, which rejects the screen.
                  match = (matchAttributes((GXBlockModeScreenBuffers)hostScreen.getBuffers(), currIdentifier, startPosition, m_configuration.getHostType()));
                  break;
               case 4:
                  match = identifyByWindow(currIdentifier, window);
                  break;
               default:
                  throw new IllegalArgumentException("Invalid identifier type: " + currIdentifier.getType());
            }

            // The NOT operator does not apply to window identifiers that check the title, because
            // those use their own contains/not-contains flag.
            if (currIdentifier.getType() != 4 ||
                  !currIdentifier.getIsIdentifyByTitle())
            {
               invertMatch = (currIdentifier.getIsOperatorNot());
               match = (invertMatch) ? !match : match;
            }
            // Identifiers are combined with AND, and evaluation stops at the first one that fails.
            if (!match)
               break;
         }

         // The reversed-window column fix is recorded on the screen definition only after a full
         // match, so a screen that fails does not mark the definition.
         if (match && window != null)
         {
            if (shouldFixLeftColumn(window, screen))
            {
               GXHostWindowHandler.setScreenNewReversedWindow(screen.getScreen(), window.getWidth());
            }
         }

         return match;
      }
      catch (Throwable  e)
      {
         GXLog.exception(this, e, "Screen identification process failed for screen " + screen.getName() + ", identifier #" + i);
         return false;
      }
   }

   private static boolean identifyByWindow(Identifier_Element currIdentifier, GXHostWindow window)
   {
      // a window identifier never matches when there is no window
      if (window == null)
      {
         return false;
      }

      boolean match = false;

      boolean isIdentifyByTitle = currIdentifier.getIsIdentifyByTitle();

      // A window identifier that does not check the title matches any window.
      if (!isIdentifyByTitle)
      {
         return true;
      }

      String identifierText = currIdentifier.getTextData();
      // As in identifyByString, a single space as the text means the title must be empty or all
      // blanks.
      boolean isEmpty = " ".equals(identifierText);
      String title = window.getTitle();

      if (isEmpty)
      {
         match = GXStringUtil.isStringEmptyWithTrim(title);
      }
      else
      {
         if (!currIdentifier.getIsCaseSensitive())
         {
              title = (title != null) ? title.toLowerCase() : title;
              identifierText = (identifierText != null) ? identifierText.toLowerCase() : identifierText;
         }

         // A missing title never contains the text. The result is then flipped when the identifier
         // asks that the title must not contain it.
         match = (title != null && title.indexOf(identifierText) > -1);
      }

      if (!currIdentifier.getIsTitleContainText())
         match = !match;

      return match;
   }


   private boolean isNullIdentifier(Identifier_Element currIdentifier)
   {
      if (currIdentifier == null)
      {
         return true;
      }

      // An identifier whose coordinates, type and text are all zero or empty is treated as an
      // unfilled slot and skipped. A null text throws here and is caught by identifyAs.
      if (currIdentifier.getStartRow()  > 0 || currIdentifier.getStartCol() > 0 ||
          currIdentifier.getEndRow()  > 0 || currIdentifier.getEndCol() > 0 ||
          currIdentifier.getType()  > 0 || currIdentifier.getTextData().length() > 0)
      {
         return false;
      }

      return true;
   }


   /**
    * Identifies implicit groups.
    * An implicit group is a group not configured to be explicitly associated with certain activitites.
    *
    * @param hostScreen the host screen to be identified
    * @param window the host window that holds the screen
    * @return the list of all identified group
    */
   public List<GXOldScreenGroupEntity> identifyImplicitGroups(GXHostScreen hostScreen, GXHostWindow window)
   {
      List<GXOldScreenGroupEntity> groupList = new LinkedList<GXOldScreenGroupEntity>();

      List<GXOldScreenGroupEntity> allScreenGroups = m_repository.getAllScreenGroups();

      for(GXOldScreenGroupEntity groupEntity : allScreenGroups)
      {
         Screen_Element currGroup = groupEntity.getScreen();

         // Default groups are always included without running their identifiers.
         if (!GXOldScreenGroupEntity.isDefaultGroup(currGroup))
         {
            if (!identifyAs(hostScreen, window, groupEntity))
            {
               continue;
            }
         }

         groupList.add(groupEntity);
      }

      return groupList;
   }

   private static boolean shouldFixLeftColumn(GXHostWindow window, GXOldAbstractScreenEntity screen)
   {
      return (window.isLeftColumnWrong() && !GXElementHandler.isScreenNewReveresedWindow(screen.getScreen()));
   }

   private static GXScreenPosition getStartPosition(GXHostScreen hostScreen, GXHostWindow window, GXOldAbstractScreenEntity screen, Identifier_Element identifier)
   {
  // check "all screen" identifier (-1,-1) and convert accordingly
     if (isAllScreenIdentifier(identifier))
     {
        // With no window, "all screen" starts at buffer offset 0.
        return (window != null) ? window.getTopLeft() : new GXScreenPosition(0, hostScreen.getSize());
     }
     else
     {
        if (window != null)
        {
           // this should be relevant only for reversed screens
           int column = shouldFixLeftColumn(window, screen) 
                           ? GXHostWindowHandler.adjustColToNewWindow(window.getWidth(), identifier.getStartCol(), identifier.getStartRow())
                           : identifier.getStartCol();
           GXScreenPosition result = new GXScreenPosition(identifier.getStartRow() , column, hostScreen.getSize());
           
           // A start position inside the window size is tied to the window bounds. Otherwise a
           // plain screen position is used, which the caller then rejects as outside the window.
           if (result.getRow() <= window.getHeight() 
                 && result.getColumn() <= window.getWidth())
           {
              GXScreenRectangle winBounds = (window == null) ? null : window.getBounds();
              return new GXScreenPosition(result.getRow(), result.getColumn(), result.getScreenSize(), winBounds);
           }                     
        }
        return new GXScreenPosition(identifier.getStartRow() , identifier.getStartCol(), hostScreen.getSize());
     }
   }

   private static boolean isAllScreenIdentifier(Identifier_Element identifier)
   {
      return identifier.getStartRow() == - 1 && identifier.getStartCol() == -1;
   }

   private static boolean isEndPositionDefined(Identifier_Element identifier)
   {
      // The name is inverted: the result is true when the end row is 0, meaning no end position
      // was given.
      return identifier.getEndRow() == 0;
   }
   
   private static GXScreenPosition getEndPosition(GXHostScreen hostScreen, GXHostWindow window, Identifier_Element identifier)
   {
      // check "all screen" identifier (-1,-1) and convert accordingly
      if (isAllScreenIdentifier(identifier))
      {
         // Without a window the end is the last cell, area minus one. Example: 24x80 gives 1919.
         return  (window != null) ? window.getBottomRight() : new GXScreenPosition(hostScreen.getSize().getArea() - 1, hostScreen.getSize());
      }
      else
      {
         if (isEndPositionDefined(identifier))
         {
            // if a end position is not defined, no such position exists
            return null;
         }
         else
         {
            GXScreenPosition result = new GXScreenPosition(identifier.getEndRow(), identifier.getEndCol(), hostScreen.getSize());
            if (window != null
                  && result.getRow() <= window.getHeight() 
                  && result.getColumn() <= window.getWidth())
            {
               GXScreenRectangle winBounds = (window == null) ? null : window.getBounds();
               return new GXScreenPosition(result.getRow(), result.getColumn(), result.getScreenSize(), winBounds);
            }
            return result;
         }
      }
   }

   /**
    * Matches the given identifier string in the given screen, from start
    * position to end position.
    *
    * @param hostScreen the screens buffers
    * @param language the language of the identifier's text data
    * @param identifier the identifier element
    * @param startPos the starting position
    * @param endPos the ending position
    * @return true if the text data was found in the rectangle given by the
    *         begin and end positions
    */
   private static boolean identifyByString(GXHostScreen hostScreen, int language, Identifier_Element identifier, GXScreenPosition startPos, GXScreenPosition endPos)
   {
      boolean match = false;
      // A single space as the identifier text means "the area must be blank", not "find a space".
      boolean isEmpty = " ".equals(identifier.getTextData());

      if (isEmpty)
      {
         // in case of EMPTY textof the identifier, we will "search" the entire
         // "rectangle" , and assure that it is entirely blank
         int numOfRows = 1;
         int length = 1;
         if (endPos != null)
         {
            // The blank-rectangle size comes from the identifier's raw coordinates, but rows are
            // read from the window-adjusted start position. With no end position only one cell is
            // checked.
            numOfRows = identifier.getEndRow() - identifier.getStartRow() + 1;
            length = identifier.getEndCol() - identifier.getStartCol() + 1;
         }
         match = true;

         // for each row
         for (int i = 0; i < numOfRows; i++)
         {
            // see if we went "beyond" the row length (to the next row)
            if (length < 0)
            {
               // no identifier string found
               match = false;
               return match;
            }

            // create the position and take the original text for current row
            // part
            GXScreenPosition position = new GXScreenPosition(startPos.getRow() + i, startPos.getColumn(), startPos.getScreenSize());
            String currRowData = ((GXServerScreenBuffers)hostScreen.getBuffers()).getOriginalContent(position, length);

            // if trimmed row part data is greater than 0 then not matched
            if (currRowData.trim().length() > 0)
            {
               // no identifier string found
               match = false;
               return match;
            }
         }
      }
      else
      {
         // when text is not empty we act as before
         match = isStringInRect(hostScreen, identifier.getTextData(), startPos, endPos, 
                                   identifier.getIsCaseSensitive(), language);
      }

      return match;
   }

   private static boolean identifyByCursorPosition(GXScreenPosition cursorPosition, GXScreenPosition topLeft, GXScreenPosition bottomRight)
   {
      // With no end position the cursor must sit exactly on the start position.
      if (bottomRight == null)
         return cursorPosition.equals(topLeft);

      // A cursor identifier whose end comes before its start throws. identifyAs turns that
      // IllegalArgumentException into a failed match only when it comes from the position setup;
      // from here it reaches the Throwable handler.
      if (bottomRight.compareTo(topLeft) < 0)
      {
         throw new IllegalArgumentException("Identifier end position " + bottomRight.getPositionInBuffer() + " cannot be smaller than start position "
                                        + topLeft.getPositionInBuffer());
      }

      GXScreenRectangle matchBounds = new GXScreenRectangle(topLeft, bottomRight);
      return matchBounds.contains(cursorPosition, false);
   }

   private static boolean isStringInRect(GXHostScreen hostScreen, String string, GXScreenPosition startPos, GXScreenPosition endPos, boolean caseSensitive, int language)
   {
      // if the end position is null then it is a special case - all we want is
      // to check if the string is at the startPos
      if (endPos == null)
      {
         return isStringAt(((GXServerScreenBuffers)hostScreen.getBuffers()).getTextBuffer(), string, startPos.getPositionInBuffer(), caseSensitive, language);
      }

      return isStringInRect(((GXServerScreenBuffers)hostScreen.getBuffers()).getTextBuffer(), hostScreen.getSize().getWidth(), string, startPos, endPos, caseSensitive, language);
   }

   private static boolean isStringInRect(char[] screenBuffer, int columnCount, String string, GXScreenPosition startPos, GXScreenPosition endPos, boolean caseSensitive, int language)
   {
      boolean match = false;
      // calculate the numbers of row in the rectangle
      int rowCount = endPos.getRow() - startPos.getRow() + 1;

      // calculate the numbers of columns in the rectangle
      int colCount = endPos.getColumn() - startPos.getColumn() + 1;

      // check if we have a negative number that may appear in case of an error
      // that passed validation
      if (rowCount < 0 || colCount < 0)
      {
         return false;
      }

      // convert the string inot a character array
      char[] textToLook = GXLanguages.convertStringToCharArray(string, language);

      // for each row in rectangle
      for (int indRow = 0; indRow < rowCount; indRow++)
      {
         // zero base position
         int pos = (startPos.getRow() - 1 + indRow) * columnCount + startPos.getColumn();

         // for each possible start position in the current line,
         for (int indCol = 0; indCol <= colCount - textToLook.length; indCol++)
         {
            // we look for the identifier string at the start position
            if (isCharArrayAt(screenBuffer, pos + indCol - 1, textToLook, caseSensitive, language))
            {
               // if we found the string then we must return from this method
               // saying we found it
               match = true;
               break;
            }
         }

         if (match)
         {
            break;
         }
      }
      return match;
   }

   private static boolean isStringAt(char[] screenBuffer, String string, int pos, boolean caseSensitive, int language)
   {
      // convert string from unicode to host buffer
      char[] stringToLook = GXLanguages.convertStringToCharArray(string, language);

      return isCharArrayAt(screenBuffer, pos, stringToLook, caseSensitive, language);
   }

   private static boolean isCharArrayAt(char[] lookIn, int startPos, char[] lookFor, boolean caseSensitive, int language)
   {
      if (lookIn == null || lookFor == null || lookIn.length == 0 || lookFor.length == 0)
      {
         return false;
      }

      boolean isIn = true;

      // go thru all characters of string to look
      for (int i = 0; i < lookFor.length; i++)
      {
         // Stops the match as soon as the pattern would run past the end of the buffer, so a
         // pattern near the last cell fails instead of throwing.
         if (lookIn.length <= startPos + i)
         {
            isIn = false;
            break;
         }
         // Null cells in the screen buffer are rewritten to blanks in place, so the caller's text
         // buffer is modified and a blank in the identifier text matches an unwritten cell.
         if (lookIn[startPos + i] == 0)
         {
            lookIn[startPos + i] = ' ';
         }

         // if characters are not equal
         if (lookIn[startPos + i] != lookFor[i])
         {
            // and sensitivity is not required
            if (!caseSensitive)
            {
               // then we compare in lower case
               if (Character.toLowerCase(lookIn[startPos + i]) == Character.toLowerCase(lookFor[i]))
               {
                  continue;
               }
            }
            // DBCS languages can match double blanks with single blank, need to
            // skip 1 character.
            if (GXLanguages.isDBCSLanguage(language) && GXStringUtil.isDBCSBlank(lookIn[startPos + i]) && GXStringUtil.isBlank(lookFor[i])
                  && i + 1 < lookFor.length && GXStringUtil.isBlank(lookFor[i + 1]))
            {
               i++;
               continue;
            }
            // A joined lam-alef cell on screen has no single-character equivalent in the
            // identifier text, so the rest of the match goes to the expanding comparison.
            if (GXLangArabic.isLamAlef(lookIn[startPos + i]))
            {
               return isCharArrayStartingWithLamAlefAt(lookIn, startPos, lookFor, caseSensitive, language, i);
            }
            isIn = false;
            break;
         }
      }
      return isIn;
   }

   private static boolean isCharArrayStartingWithLamAlefAt(char[] lookIn, int startPos, char[] lookFor, boolean caseSensitive, int language, int i)
   {
      // fix an LAM ALEF problem
      // two cases:
      // 1) LookFor string contains ALEF-HAMZA-ABOVE and need to be matched with
      // ALEF-MADDA-ABOVE in lookIn
      // 2) LookFor string contains LAM and ALEF-MADDA-ABOVE and lookIn contains
      // LAM-ALEF

      int size = 0;
      // Copies two screen cells when two remain from the mismatch point, otherwise only the last
      // one, so the copy never reads past the buffer end.
      if (lookIn.length >= startPos + i + 2)
      {
         size = 2;
      }
      else
      {
         size = 1;
      }
      char[] lamAlefRelatedCharsFromLookIn = new char[size];

      System.arraycopy(lookIn, startPos + i, lamAlefRelatedCharsFromLookIn, 0, size);

      // expand LAM ALEF characters to their equivalent, not-joined ones
      char[] expandedFromLookIn = GXLangArabic.expandLamAlef(lamAlefRelatedCharsFromLookIn, lamAlefRelatedCharsFromLookIn.length, false, false);

      // find the shorter sub char array from xpanded buffer or from the original
      // lookfor string
      char[] expandedFromLookFor = new char[Math.min(expandedFromLookIn.length, lookFor.length - i)];
      System.arraycopy(lookFor, i, expandedFromLookFor, 0, expandedFromLookFor.length);

      // check if current chars are equal
      if (isCharArrayAt(expandedFromLookIn, 0, expandedFromLookFor, caseSensitive, language))
      {
         // check if we have finished with lookFor
         int remainingLength = lookFor.length - i - expandedFromLookFor.length;
         if (remainingLength == 0)
         {
            // we are done - all parts that were expected has already been matched
            return true;
         }
         // if we have more characters in the lookFor string, continue the matching from where we stopped
         char[] remainingLookFor = new char[remainingLength];
         System.arraycopy(lookFor, i + expandedFromLookFor.length, remainingLookFor, 0, remainingLength);
         // Resumes on screen after the cells that were copied and expanded, not after the expanded
         // length, because one screen cell can expand into two characters.
         return isCharArrayAt(lookIn, startPos + i + lamAlefRelatedCharsFromLookIn.length, remainingLookFor, caseSensitive, language);
      }
      return false;

   }


   private static boolean matchAttributes(GXBlockModeScreenBuffers buffers, Identifier_Element identifier, GXScreenPosition position, int hostType)
   {
      boolean isProtectedMatch = true, isHiddenMatch = true, isIntensifiedMatch = true, isReversedMatch = true;

      int isProtected = identifier.getIsProtected();
      int isHidden = identifier.getIsHidden();
      int isIntensified = identifier.getIsIntensified();
      int isReversed = identifier.getIsReversed();

      // Each attribute flag means 0 = ignore, 1 = must be set, any other value = must not be set.
      // All are read at the identifier's start position only.
      if (isProtected != 0)
      {
         isProtectedMatch = buffers.isFieldProtected(position);
         if (isProtected != 1)
            isProtectedMatch = !isProtectedMatch;
      }
      if (isHidden != 0)
      {
         isHiddenMatch = buffers.isFieldHidden(position);
         if (isHidden != 1)
            isHiddenMatch = !isHiddenMatch;
      }
      if (isIntensified != 0)
      {
         isIntensifiedMatch = buffers.isFieldIntensified(position);
         if (isIntensified != 1)
            isIntensifiedMatch = !isIntensifiedMatch;
      }
      if (isReversed != 0)
      {
         isReversedMatch = buffers.isFieldReversedVideo(position);
         if (isReversed != 1)
            isReversedMatch = !isReversedMatch;
      }

      return isProtectedMatch && isHiddenMatch && isIntensifiedMatch && isReversedMatch;
   }
}
