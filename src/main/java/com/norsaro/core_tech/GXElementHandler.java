/*
 * Static helpers over the Core Tech element model. They find elements in a composer by guid, work
 * out multi-occurrence field positions from gaps, and turn gaps into strings and back. They also
 * keep a step's from-screens, to-screens, waits and default condition in order, parse and print
 * screen instance ranges, and map folder paths to ids and back. Others render conditions,
 * literals, variables and actions as readable text, or insert and sort parameters. The only shared
 * state is the constants: every method is static and changes the elements it is given in place.
 * Some calls depend on each other: getFieldPositionByIndex fills additional positions lazily from
 * the mapping's gaps, getStepToScreensAsCoreArray may add an any-screen to-screen, and inserted
 * parameters stay unsorted until sortParameters runs.
 */
package com.norsaro.core_tech;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.runtime.field.GXAppfieldData;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.AdditionalPositions_Element;
import com.norsaro.core_tech.entities.element.Composer_Element;
import com.norsaro.core_tech.entities.element.ConditionAction_Element;
import com.norsaro.core_tech.entities.element.ConditionTest_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FieldInstance_Element;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.core_tech.entities.element.FromScreen_Element;
import com.norsaro.core_tech.entities.element.Gaps_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.ScreenIds_Element;
import com.norsaro.core_tech.entities.element.ScreenInstanceRange_Element;
import com.norsaro.core_tech.entities.element.ScreenInstances_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.SetVariable_Element;
import com.norsaro.core_tech.entities.element.SetVariables_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Steps_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.entities.element.ToScreens_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.lang.bidi.GXLangConvContext;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *
 * Utility class for the Core Tech elements.
 *
 */
public class GXElementHandler
{
  public static final String GAPS_COORD_SEPARATOR = ":";  // the separation between row and column in gaps coordinates
  /**
   * Selects the output form of gapsToString: the session form flattens each gap into one offset,
   * row times screen width plus column.
   */
  public static final int GAPS_FOR_SESSION = 1;
  /**
   * Selects the database form of gapsToString, which keeps each gap as a "row:column" pair that
   * gapsFromDbString can read back.
   */
  public static final int GAPS_FOR_DB = 2;

  /**
   * Bit in the screen's flags word, set and cleared through setScreenFlag and tested by
   * isScreenNewReveresedWindow.
   */
  public final static int SCREEN_FLAG_NEW_REVERSED_WINDOW = 0x0001;
  /**
   * Second flag bit in the same word, set or cleared by setScreenConverted; setting it leaves
   * every other bit unchanged.
   */
  public final static int SCREEN_FLAG_CONVERTED_TO_NEW_REVERSED_WINDOW = 0x0400;

  /**
   * Looks up an element by guid, first in the composer's fields and then through any public getter
   * whose name fits the ByGuid pattern. The first non-null result wins. A null composer, or a null
   * or empty guid, returns null straight away, and so does a guid that no getter resolves.
   */
  public static GXIMainLogicElement getElementFromComposerByGuid( Composer_Element composer, String guid )
  {
    if ( composer == null || guid == null || guid.length() == 0 )
    {
      return null;
    }

    // The fields collection is checked before the reflective search, so a field guid never reaches
    // the other getters.
    if ( composer.getFields() != null && composer.getFields().getFieldByGuid( guid ) != null )
    {
      return composer.getFields().getFieldByGuid( guid );
    }

    GXIMainLogicElement toReturn = null;
    // get all methods of the composer
    Method[] composerMethods = composer.getClass().getMethods();
    // find a method that starts with "get", ends with "ByGuid" and does NOT starts with "getIndex" and try to invoke it passing the guid
    for ( int i = 0; i < composerMethods.length && toReturn == null; i++ )
    {
      String currMethodName = composerMethods[ i ].getName();
      // Only methods whose names start with "get" and end with "ByGuid" are tried, and any name
      // starting with "getIndex" is skipped.
      if ( currMethodName.startsWith( "get" ) && !currMethodName.startsWith( "getIndex" ) && currMethodName.endsWith( "ByGuid" ) )
      {
        try
        {
          // Each candidate is invoked with the guid as its only argument. A wrong parameter count
          // or type, an exception thrown inside the getter, or a result that is not a
          // GXIMainLogicElement (which fails the cast) lands in the catch, and the loop moves on
          // to the next method. A null result also lets the loop continue.
          toReturn = (GXIMainLogicElement)composerMethods[ i ].invoke( composer, guid );
        }
        catch ( Exception e )
        {
          // do nothing, we continue with next method viable to return element
        }
      }
    } // for

    return toReturn;
  }

  /**
   * In case of a mapping with multi occurrence parameter fills the additional positions array
   * @param mapping
   */
  public static void handleMappingMultiPositions( Mapping_Element mapping )
  {
    // Rebuilds the positions from scratch on each call, so changed occurrences or gaps are picked
    // up only when this method runs again.
    mapping.removeAllAdditionalPositions();
    int occurrs = mapping.getOccurrences();
    if ( occurrs > 1 )
    {
      // Builds one position per occurrence. The first is the mapping's own row and column, and
      // each later one adds the next gap, cycling through the gap list. Example: row 5, column 10,
      // three occurrences and gaps (0,20),(1,-20) give (5,10), (5,30), (6,10).
      int nextRow = mapping.getRow();
      int nextColumn = mapping.getColumn();
      // Needs at least one gap whenever occurrences exceed 1, because the modulo below divides by
      // the gap count and throws ArithmeticException when it is zero.
      int gapsNum = mapping.getGapsCount();
      for ( int i = 1; i <= occurrs; i++ )
      {
        AdditionalPositions_Element pos = new AdditionalPositions_Element();
        pos.setRow( nextRow );
        pos.setColumn( nextColumn );
        mapping.addAdditionalPositions( pos );
        Gaps_Element gap = mapping.getGapsAt( ( i - 1 ) % gapsNum );
        nextRow += gap.getRow();
        nextColumn += gap.getColumn();
      } // for each instance
    }
  } // handleMappingMultiPositions

  /**
   * Returns true when the action field name begins with "*lastup", ignoring case. The name must
   * not be null; names shorter than seven characters give false.
   */
  public static boolean isActionLastUP( Action_Element action )
  {
    boolean reply = false;
    String name = action.getActionFieldName();

    if ( name.length() >= 7 && name.substring( 0, 7 ).equalsIgnoreCase( "*lastup" ) )
    {
      reply = true;
    }
    return reply;
  }

  public static boolean isScreenIdentified( Screen_Element screen )
  {
    // A screen counts as identified when it is non-null and its name is not "UNKNOWN" in any
    // letter case.
    return ( screen != null && !screen.getName().equalsIgnoreCase( "UNKNOWN" ) );
  }

  public static Mapping_Element getMappingByName( Screen_Element screen, String fieldName )
  {
   // Only the static mappings of the screen entity built by GXOldAbstractScreenEntity are
   // searched. No static mappings, or no mapping with that field name, gives null.
   Mappings_Element staticMappings = ( GXOldAbstractScreenEntity.newInstance( screen ) ).getStaticMappings();
   if( staticMappings == null )
   {
     return null;
   }

    int index = staticMappings.getIndexOfMappingByFieldName( fieldName );
    if ( index >= 0 )
    {
      return staticMappings.getMappingAt( index );
    }
    else
    {
      return null;
    }
  } // getMappingByName

  /**
   * Returns the buffer position of one occurrence of a field: whatever offset GXPositionConverter
   * gives for the row, column and screen width, plus one. A multipleIndex below 1 uses the
   * mapping's base position. Index k reads additional position k, which is occurrence k+1, because
   * additional position 0 repeats the base position.
   */
  public static int getFieldPositionByIndex( Mapping_Element fieldMapping, int multipleIndex, int screenWidth )
  {
    int col = 0;
    int row = 0;

    if ( multipleIndex < 1 )
    {
      row = fieldMapping.getRow();
      col = fieldMapping.getColumn();
    }
    else
    {
      // Positions are built lazily, only when the list is empty. A list built before the gaps or
      // occurrences changed is not rebuilt here, so call handleMappingMultiPositions after such
      // edits.
      if ( fieldMapping.getAdditionalPositionsCount() == 0 )
      {
        handleMappingMultiPositions( fieldMapping );
      }
      AdditionalPositions_Element pos = fieldMapping.getAdditionalPositionsAt( multipleIndex );
      row = pos.getRow();
      col = pos.getColumn();
    }

    return GXPositionConverter.calculatePositionInBuffer( row, col, screenWidth ) + 1;

  } // getFieldPositionByIndex

  public static String gapsToDbString( Mapping_Element fm )
  {
    // The database form writes each gap as "row:column", so no screen width is needed.
    return gapsToString( fm, GAPS_FOR_DB, 0 ); // we do not need a screen width since we leave the data as it is
  }

  public static String gapsToSessionString( Mapping_Element fm, int screenWidth )
  {
    // The session form writes each gap as a single offset, row times screenWidth plus column.
    return gapsToString( fm, GAPS_FOR_SESSION, screenWidth );
  }

  /**
   * Turns each gap into a string item and joins the items with ";" through GXStringUtil, then
   * appends one more ";". With gaps (1,0) and (0,20), the database items are "1:0" and "0:20".
   * With width 80, the session items are "80" and "20". A mapping without gaps yields "".
   */
  private static String gapsToString( Mapping_Element fm, int type, int screenWidth )
  {
    String reply = null;

    int gapsNum = fm.getGapsCount();
    if ( gapsNum > 0 )
    {
      Vector<String> vec = new Vector<String>(gapsNum);

      StringBuffer currGap;
      Gaps_Element gap;
      int pos;
      for ( int i = 0; i < gapsNum; i++ )
      {
        gap = fm.getGapsAt( i );
        currGap = new StringBuffer();
        if ( type == GAPS_FOR_DB )
        {
          currGap.append( gap.getRow() ).append( GAPS_COORD_SEPARATOR );
          currGap.append( gap.getColumn() );
        }
        else
        {
          // Example: a gap of one row and zero columns on an 80-column screen becomes offset 80.
          pos = gap.getRow() * screenWidth + gap.getColumn();
          currGap.append( pos );
        }
        vec.add( currGap.toString() );
      } // for
      reply = GXStringUtil.vectorToStringWithSeparator( vec, ";" );
      // The trailing separator is always added when there are gaps, so gapsFromDbString sees an
      // empty last entry and skips it.
      reply += ";";
    }

    return ( reply == null ) ? "" : reply;
  } // gapsToString

  /**
   * Parses the ";"-separated database form and appends one gap per non-empty entry without
   * clearing existing gaps, so calling it twice doubles the list. An entry "r:c" gives row r and
   * column c, and a bare number gives row 0 with that column. Example: "1:0;0:20;" adds (1,0) and
   * (0,20). A null or empty string adds nothing.
   */
  public static void gapsFromDbString( Mapping_Element fm, String gaps )
  {
    String gapString = null;
    if ( gaps != null && gaps.length() > 0 )
    {
      int nextIndex = 0;
      int currIndex = 0;

      while ( nextIndex >= 0 )
      {
        // When no further ";" exists, nextIndex becomes -1. That entry is taken to the end of the
        // string and the while condition ends the loop.
        nextIndex = gaps.indexOf( ";", currIndex );

        Gaps_Element gap_elem = new Gaps_Element();
        int row;
        int column;
        if ( nextIndex < 0 )
        {
          gapString = gaps.substring( currIndex );
        }
        else
        {
          gapString = gaps.substring( currIndex, nextIndex );
        }

        // Empty entries, from a trailing ";" or from ";;", are skipped, so they add no zero gap.
        if ( gapString.length() != 0 )
        {
          int sepIndex = gapString.indexOf( GAPS_COORD_SEPARATOR );

          // A session-form offset has no separator, so read here it would become a column with row
          // 0.
          if ( sepIndex < 0 )
          {
            // the gap has only the position: column
            column = GXStringUtil.toInt( gapString );
            row = 0;
          }
          else
          {
            // there is row:column
            row = GXStringUtil.toInt( gapString.substring( 0, sepIndex ) );
            column = GXStringUtil.toInt( gapString.substring( sepIndex + 1 ) );
          }

          gap_elem.setRow( row );
          gap_elem.setColumn( column );

          fm.addGaps( gap_elem );

        } //if ( gapString.length () != 0 )

        // Moves past the separator. After the last entry nextIndex is -1, so this resets to 0, but
        // the loop exits anyway.
        currIndex = nextIndex + 1;
      } // while
    }
  } // gapsFromDbString


  public static void addToscreenToStep( Step_Element step, Core_Element toScreenCore )
  {
    // Delegates to the three-argument overload with "any" as the screen instance.
    addToscreenToStep(step, toScreenCore, "any");
  }

  /**
   * Adds a to-screen wrapping the core unless an existing to-screen's core is equal to it by
   * Core_Element.equals. Duplicates are therefore ignored, and new entries go at the end.
   */
  public static void addToscreenToStep( Step_Element step, Core_Element toScreenCore, String screenInstance )
  {
    //we search to check if we have this to screen already
    for ( int i = 0; i < step.getToScreenCount(); i++ )
    {
      // Every existing to-screen must have a non-null core, since equals is called on it.
      if ( step.getToScreenAt( i ).getCore().equals( toScreenCore ) )
      {
        return;
      }
    }

    ToScreen_Element toScreen = new ToScreen_Element();
    toScreen.setCore( toScreenCore );
    step.addToScreen( toScreen );
  }

  /**
   * Same de-duplicating append as addToscreenToStep, applied to the step's from-screens.
   */
  public static void addFromscreenToStep( Step_Element step, Core_Element fromScreenCore )
  {
    //we search to check if we have this fromScreen already
    for ( int i = 0; i < step.getFromScreenCount(); i++ )
    {
      if ( step.getFromScreenAt( i ).getCore().equals( fromScreenCore ) )
      {
        return;
      }
    }

    FromScreen_Element fromScreen = new FromScreen_Element();
    fromScreen.setCore( fromScreenCore );
    step.addFromScreen( fromScreen );
  }

  /**
   * Replaces all from-screens with one new FromScreen per core, in array order, each holding that
   * entry's getCoreElement(). A null array or null step leaves the step untouched. An empty array
   * clears the from-screens.
   */
  public static void setFromScreens( Step_Element step, GXICoreElement[] cores )
  {
    if ( cores == null || step == null )
    {
      return;
    }

    step.removeAllFromScreen();
    FromScreen_Element curr;
    for ( int i = 0; i < cores.length; i++ )
    {
      curr = new FromScreen_Element();
      curr.setCore( cores[ i ].getCoreElement() );
      step.addFromScreen( curr );
    }
  } // setFromScreens

  /**
   * Makes the core the first from-screen. It either appends a new FromScreen when there are none
   * or replaces the element at index 0 with a new one. Any other from-screens stay as they are.
   */
  public static void setFirstFromScreenCore( Step_Element step, Core_Element core )
  {
    FromScreen_Element firstFrom = new FromScreen_Element();
    firstFrom.setCore( core );
    if ( step.getFromScreenCount() == 0 )
    {
      step.addFromScreen( firstFrom );
    }
    else
    {
      step.setFromScreenAt( 0, firstFrom );
    }
  } // setFirstFromScreenCore

  /**
   * Never returns null, but it can change the step: when the step has no from-screens, an empty
   * FromScreen is created, added, and returned.
   */
  public static FromScreen_Element getFirstFromScreen( Step_Element step )
  {
    FromScreen_Element reply = null;
    if ( step.getFromScreenCount() > 0 )
    {
      reply = step.getFromScreenAt( 0 );
    }

    // if we had no from we create one
    if ( reply == null )
    {
      reply = new FromScreen_Element();
      step.addFromScreen( reply );
    }
    return reply;
  } // getFirstFromScreen

  /**
   * Never returns null. When the first from-screen has no core, a new Core_Element is returned,
   * and that core is not attached to the step. Through getFirstFromScreen this may also add an
   * empty from-screen to the step.
   */
  public static Core_Element getFirstFromScreenCore( Step_Element step )
  {
    Core_Element reply = null;
    FromScreen_Element firstFrom = getFirstFromScreen( step );
    reply = ( firstFrom == null ) ? null : firstFrom.getCore();

    if ( reply == null )
    {
      reply = new Core_Element();
    }
    return reply;
  } // getFirstFromScreenCore

  /**
   * Converts a ScreenInstances_Element to its string form - list of instances and instance ranges seperated by comma,
   * or "any" when there are no ranges.
   * @param element - Entity Element
   * @return String representation of the instances
   */
  public static String screenInstancesToString( ScreenInstances_Element element )
  {
    StringBuffer reply = new StringBuffer();
    // A null element or one without ranges prints "any", which parseScreenInstances reads back as
    // null.
    if ( ( element == null ) || (element.getScreenInstanceRangeCount() == 0) )
    {
      reply.append( "any" );
    }
    else
    {
      ScreenInstanceRange_Element curr;
      int rangesCount = element.getScreenInstanceRangeCount();
      for ( int i = 0; i < rangesCount; i++ )
      {
        curr = element.getScreenInstanceRangeAt( i );
        reply.append( curr.getFrom() );
        // A single-value range, where from is not below to, prints only its from value. Example:
        // ranges (1,1) and (3,5) print "1,3-5".
        if ( curr.getFrom() < curr.getTo() )
        {
          reply.append( "-" ).append( curr.getTo() );
        }

        if ( i < rangesCount - 1 )
        {
          reply.append( "," );
        }
      } // for
    }

    return reply.toString();
  } // screenInstancesToString

  /**
   * Converts the screen instances string to an ScreenInstances_Element, if the String is in an INVALID format then the function will throw a GXGeneralException with a suitable message.
   * @param str - String representation of instances - list of instances and instance ranges seperated by comma
   * @return ScreenInstances_Element - Entity Element, null for an empty string or "any"
   * @throws GXGeneralException
   */
  public static ScreenInstances_Element parseScreenInstances( String str ) throws GXGeneralException
  {
    // States of the checking machine, each naming the kind of the last meaningful character read.
    final int NONE = 0;
    final int NUMERIC = 1;
    final int COMMA = 2;
    final int HYPHEN = 3;
    final int SPACE_AFTER_NUMERIC = 4;
    final int NUMERIC_AFTER_HYPHEN = 5;

    ScreenInstances_Element out = null;

    if ( str != null && str.length() > 0 )
    {
      if ( !str.equalsIgnoreCase( "any" ) )
      {
        int lastCharType = NONE;
        // isError is set again at the start of every character and cleared only when that
        // character passes. Any break leaves it true and causes the exception below.
        boolean isError = true;

        for ( int i = 0; i < str.length(); i++ )
        {
          isError = true;
          char c = str.charAt( i );

          if ( GXStringUtil.isNumberChar( c ) )
          {
            // A digit after a space that followed a number is refused, so "1 2" fails.
            if ( lastCharType == SPACE_AFTER_NUMERIC )
            {
              break; // there is no valid last character
            }
            // Digits after a hyphen are tracked as the upper bound, which lets a second hyphen be
            // refused: "1-2-3" fails at the second "-".
            lastCharType = ( lastCharType == HYPHEN || lastCharType == NUMERIC_AFTER_HYPHEN ) ? NUMERIC_AFTER_HYPHEN : NUMERIC;
          }
          else if ( c == ',' )
          {
            // A comma must follow a number, a space after a number, or an upper bound. A leading
            // comma or ",," therefore fails.
            if ( lastCharType != NUMERIC && lastCharType != SPACE_AFTER_NUMERIC && lastCharType != NUMERIC_AFTER_HYPHEN )
            {
              break; // does not follow a numeric character or a space after a numeric character or numeric after hyphen
            }
            lastCharType = COMMA;
          }
          else if ( c == '-' )
          {
            // A hyphen must follow a lower bound or a space after it, so "-3" and "1--2" fail.
            if ( lastCharType != NUMERIC && lastCharType != SPACE_AFTER_NUMERIC )
            {
              break; // does not follow a numeric character or a space after a numeric character
            }
            lastCharType = HYPHEN;
          }
          else if ( c == ' ' )
          {
            // Spaces change the state only right after a number. Elsewhere, such as after a comma
            // or hyphen, they are ignored.
            if ( lastCharType == NUMERIC )
            {
              lastCharType = SPACE_AFTER_NUMERIC;
            }
          }
          else
          {
            // Any other character, letters included, fails the check.
            break;
          }
          isError = false;
        } // for

        if ( isError )
        {
          throw new GXGeneralException( "Screen instances may contain only numerics, commas(,) and hyphens(-)", null );
        }

        out = new ScreenInstances_Element();
        boolean moreInstances = true;
        int indexOfNextComma = 0;
        // Starting at -1 makes the first segment begin at index 0. Later segments begin just after
        // the previous comma.
        int indexOfPrevComma = -1;
        int lastNumber = -1;
        int from = 0;
        int to = 0;
        ScreenInstanceRange_Element lastRange = null;

        while ( moreInstances )
        {
          indexOfNextComma = str.indexOf( ",", indexOfPrevComma + 1 );

          String currInstanceStr = null;
          if ( indexOfNextComma < 0 )
          {
            moreInstances = false;
            currInstanceStr = str.substring( indexOfPrevComma + 1 );
          }
          else
          {
            currInstanceStr = str.substring( indexOfPrevComma + 1, indexOfNextComma );
            indexOfPrevComma = indexOfNextComma;
          }
          int indexOfHyphen = currInstanceStr.indexOf( "-" );

          if ( indexOfHyphen < 0 )
          {
            // A segment without a hyphen goes to toInt as it stands, while both halves of a
            // hyphenated segment are trimmed first.
            from = GXStringUtil.toInt( currInstanceStr );
            to = from;
          }
          else
          {
            from = GXStringUtil.toInt( currInstanceStr.substring( 0, indexOfHyphen ).trim() );
            to = GXStringUtil.toInt( currInstanceStr.substring( indexOfHyphen + 1 ).trim() );

            // A reversed range is normalised, so "5-3" becomes 3..5.
            if ( to < from )
            {
              int temp = to;
              to = from;
              from = temp;
            }
          }
          //if this range overlaps or touches the last one, we just merge the range instead of new adding a range object
          if ( from <= lastNumber + 1 && lastNumber >= 0 && lastRange != null && to >= lastRange.getFrom() - 1 )
          {
            if ( lastRange != null )
            {
              if ( lastRange.getTo() < to )
              {
                lastRange.setTo( to );
              }
              if ( lastRange.getFrom() > from )
              {
                lastRange.setFrom( from );
              }
            }
          }
          else
          {
            // A non-merging segment becomes a new range appended in input order; ranges are not
            // sorted.
            ScreenInstanceRange_Element range = new ScreenInstanceRange_Element();
            range.setFrom( from );
            range.setTo( to );
            lastRange = range;
            out.addScreenInstanceRange( range );
          }

          if ( lastRange != null )
          {
            // lastNumber follows the upper end of the range just added or extended, and the next
            // merge test uses it.
            lastNumber = lastRange.getTo();
          }
          else
          {
            GXLog.error( GXElementHandler.class, "lastRange was null , last number was not changed." );
          }
        }
      }
    }
    return out;
  } // parseScreenInstances

  public static void addScreenidToWait( Wait_Element wait, Core_Element screenCore )
  {
    // Appends a ScreenId for the core without checking for duplicates, unlike the step to-screen
    // and from-screen helpers.
    ScreenId_Element screenId = new ScreenId_Element();
    screenId.setCore( screenCore );
    wait.addScreenId( screenId );
  }

  /**
   * Returns the index of the wait element if exists in step of same type and sequence,
   *  otherwise returns -1
   * @param wait
   * @param step
   * @return
   */
  public static int findWaitOfSameTypeInStep( Wait_Element wait, Step_Element step )
  {
    // Returns the index of the first non-null wait whose type and sequence both equal those of the
    // given wait; the given wait must be non-null.
    int reply = -1;
    Wait_Element curr;
    for ( int i = 0; i < step.getWaitCount(); i++ )
    {
      curr = step.getWaitAt( i );
      if ( ( curr != null ) && ( curr.getType() == wait.getType() ) && ( curr.getSequence() == wait.getSequence() ) )
      {
        reply = i;
        break;
      }
    } // for

    return reply;
  } // findWaitOfSameTypeInStep

  public static Core_Element[] getStepFromScreensAsCoreArray( Step_Element step )
  {
    // A null step gives an empty array. Entries are null wherever a from-screen has no core.
    int elementCount = ( step == null ) ? 0 : step.getFromScreenCount();
    Core_Element[] fromScreensArray = new Core_Element[ elementCount ];

    for ( int i = 0; i < elementCount; i++ )
    {
      fromScreensArray[ i ] = step.getFromScreenAt( i ).getCore();
    }

    return fromScreensArray;
  } // getStepFromScreensAsCoreArray

  public static Core_Element[] getStepToScreensAsCoreArray( Step_Element step )
  {
    // The step must be non-null. When it has no to-screens container, verifyStepToScreen adds the
    // any-screen core before the container is read again, so this call can change the step.
    ToScreens_Element toScreens = step.getToScreens();
    if ( toScreens == null )
    {
      verifyStepToScreen( step );
      toScreens = step.getToScreens();
    }

    int elementCount = toScreens.getToScreenCount();
    Core_Element[] toScreensArray = new Core_Element[ elementCount ];

    for ( int i = 0; i < elementCount; i++ )
    {
      toScreensArray[ i ] = toScreens.getToScreenAt( i ).getCore();
    }

    return toScreensArray;
  } // getStepToScreensAsCoreArray

  public static Core_Element[] screenIdsElementToCoreArray( ScreenIds_Element screenIds )
  {
    // A null input gives null, unlike getStepFromScreensAsCoreArray, which returns an empty array
    // for a null step.
    if ( screenIds == null )
    {
      return null;
    }

    Core_Element[] screenIdsArray = new Core_Element[ screenIds.getScreenIdCount() ];

    for ( int i = 0; i < screenIds.getScreenIdCount(); i++ )
    {
      screenIdsArray[ i ] = screenIds.getScreenIdAt( i ).getCore();
    }

    return screenIdsArray;
  } // screenIdsElementToCoreArray

  /**
    Sorts the steps by sequence.
    The sorting is done in such a way that it keeps the
    steps in order as inserted (not to change the creation order.
    *
  */
  public static void sortSteps( Steps_Element steps )
  {
    // Makes a single pass. Each step whose sequence is below the highest seen so far is removed
    // and reinserted by insertStepBySequence. Removing and inserting keep the count fixed, and
    // every later step stays at its index, so the loop index stays valid. Example: sequences 1,3,2
    // become 1,2,3. Steps already in order are never moved.
    if ( steps != null )
    {
      int stepsNum = steps.getStepCount();
      int prevSeq = -1;
      int currSeq = -1;

      Step_Element step;

      for ( int i = 0; i < stepsNum; i++ )
      {
        step = steps.getStepAt( i );
        currSeq = step.getSequence();

        // prevSeq is updated only for steps left in place, so it always holds the largest sequence
        // seen so far.
        if ( currSeq < prevSeq )
        {
          steps.removeStepAt( i );
          insertStepBySequence( step, steps );
        }
        else
        {
          prevSeq = currSeq;
        }
      } // for
    } // if ( steps != null )
  } // sortSteps

  /**
   * Inserts the step before the first step whose sequence is greater than or equal to its own,
   * which puts it ahead of existing steps with the same sequence. If no such step exists, the step
   * is not reinserted. sortSteps always has one, because the step was moved only since an earlier
   * step had a larger sequence.
   */
  private static void insertStepBySequence( Step_Element step, Steps_Element steps )
  {
    int stepsNum = steps.getStepCount();
    int newSeq = step.getSequence();

    int currSeq = -1;
    Step_Element curr;

    for ( int i = 0; i < stepsNum; i++ )
    {
      curr = steps.getStepAt( i );
      currSeq = curr.getSequence();

      if ( currSeq >= newSeq )
      {
        steps.insertStepAt( i, step );
        break;
      }
    } // for
  } // insertStepBySequence


  public static String formatEntityName( GXICoreElement core )
  {
    // Example: a screen core named Login prints "Screen 'Login'". A null core gives "".
    return ( core == null ) ? "" : formatEntityName( core.getType(), core.getName() );
  }

  public static String formatEntityName( int type, String name )
  {
    // An unknown type has an empty type name, so the result then starts with a space, as in "
    // 'Login'".
    return getCoreTypeAsString( type ) + " '" + name + "'";
  }

  public static String getCoreTypeAsString( int type )
  {
    // Returns the display name of a core type constant, or "" for a type not listed.
    switch ( type )
    {
      case Core_Element.ATT_Type_ALL:
        return "All";
      case Core_Element.ATT_Type_FOLDER:
        return "Folder";
      case Core_Element.ATT_Type_FIELD:
        return "Field";
      case Core_Element.ATT_Type_SCREEN:
        return "Screen";
      case Core_Element.ATT_Type_PATH:
        return "Path";
      case Core_Element.ATT_Type_SERVICE:
        return "Service";
      case Core_Element.ATT_Type_GUI_ELEMENT:
        return "Gui Element";
      case Core_Element.ATT_Type_CONNECTION_INFO_SET:
        return "Connection Information Set";
      case Core_Element.ATT_Type_RPC:
        return "Program";
      case Core_Element.ATT_Type_PROCEDURE:
        return "Procedure";
      case Core_Element.ATT_Type_PROCEDURE_GROUP:
        return "Procedure Group";
      case Core_Element.ATT_Type_POOL:
        return "Pool";
      case Core_Element.ATT_Type_HOST_TABLE:
        return "Table";
      case Core_Element.ATT_Type_BUSINESS_ENTITY:
        return "Data Structure";
      case Core_Element.ATT_Type_NAMESPACE:
        return "Namespace";
      case Core_Element.ATT_Type_DATABASE:
        return "Database";
      case Core_Element.ATT_Type_TRANSFORM:
        return "Transformation";
      case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE:
        return "External Web Service";
      case Core_Element.ATT_Type_PATTERN:
        return "Pattern";
      case Core_Element.ATT_Type_BUSINESS_ACTIVITY:
        return "Business Activity";
	  default:
	    return "";
    }
  } // getCoreTypeAsString

  /**
  * Check if text is a dynamic variable value
  *
  * @param text
  * @return
  */
  public static boolean isDynamicVar( String text )
  {
    // The text must not be null. Note that "$()" also passes here, while getLiteralString strips a
    // variable wrapper only when at least one character is inside it.
    return (text.startsWith( "$(" ) && text.endsWith( ")" ));
  } //isDynamicVar

  /**
  * Formats a folder path (Adds a separator '/' to a folder path if one is not already there)
  * @param folderPath current folderPath
  * @return Formatted folder path
  */
  public static String formatFolderPath( String folderPath )
  {
    // The path must not be null. For example, "" becomes "/" and "/a" becomes "/a/".
    return (folderPath.endsWith( "/" ) ) ? folderPath : folderPath + "/";
  }

  /**
  * Get a folder Full Path (include all parent folders)
  *
  * @param folders
  * @param folderId
  * @return String - Folder path
  */
  public static String getFolderPathFromId( Folders_Element folders, int folderId )
  {
    // Builds the path by recursing up through parent folders until it reaches id 0 or an id that
    // getFolderById does not resolve; both return "/". Example: folder "b" whose parent is "a",
    // whose parent is 0, gives "/a/b". The parent links must end at such an id, or the recursion
    // never stops.
    Folder_Element folder = folders.getFolderById( folderId );
    if( folder != null && folder.getId() != 0 )
    {
      String parentPath = getFolderPathFromId( folders, folder.getParentIndex() );
      if ( ! parentPath.endsWith( "/" ) )
        parentPath += "/";

      return parentPath + folder.getName();
    }
    return "/";

  } //getFolderPathFromId

  /**
  * Gets an folder ID from a full path
  *
  * @param folders
  * @param folderPath
  * @return
  */
  public static int getFolderIdFromPath( Folders_Element folders, String folderPath )
  {
    // Resolves the path from the root, whose id is 0. It returns -1 when any part is missing.
    return getFolderIdFromPath( folders, 0, folderPath );
  }

  /**
  * Gets an folder ID from a full path
  *
  * @param folders
  * @param parentId
  * @param folderPath
  * @return
  */
  private static int getFolderIdFromPath( Folders_Element folders, int parentId, String folderPath )
  {
    // Resolves everything before the last "/" first, then looks up the final name under that
    // parent. Example: "/a/b" resolves "/a" (name "a" under 0, say id 3) and then "b" under 3. "/"
    // and "" both return 0. "/a/" returns the id of "a". A path without "/" looks up its whole
    // text under the root.
    int lastSepIndex = folderPath.lastIndexOf( "/" );

    if( lastSepIndex >= 0 && lastSepIndex > 0 )
    {
      parentId = getFolderIdFromPath( folders, parentId, folderPath.substring( 0, lastSepIndex ) );
      // A missing ancestor stops the search with -1 instead of looking up later names under an
      // invalid parent.
      if ( parentId < 0 )
      {
        return -1;
      }
    }

    // A path ending in "/" names the folder already resolved, so there is no final name to look
    // up.
    if ( lastSepIndex == folderPath.length() - 1 )
    {
      return parentId ;
    }

    return getFolderIdByNameAndParent( folders, folderPath.substring( lastSepIndex + 1 ), parentId );

  }//getFolderIdFromPath

   /**
    * This function returns the folder's id if found, otherwise -1.
    *
    * @param folders
    * @param folderName
    * @param parentId
    * @return
    */
  private static int getFolderIdByNameAndParent( Folders_Element folders, String folderName, int parentId )
  {
    // Returns the id of the first folder in list order with this parent and a name equal ignoring
    // case, or -1 if there is none.
    for( int i = 0; i < folders.getFolderCount(); i++ )
    {
      Folder_Element folder = folders.getFolderAt( i );
      if( folder.getParentIndex() == parentId &&
          folder.getName().equalsIgnoreCase( folderName ) )
      {
        return folder.getId();
      }
    }

    return -1;
  } // getFolderIdByNameAndParent

   /**
  * Get entity full name
  *
  * @param folder - Folder path
  * @param shortName - Short entity name
  * @return Full Entity name
  */
  public static String getFullEntityName( String folder, String shortName )
  {
    // A null folder returns the short name unchanged. Otherwise exactly one "/" joins the two:
    // "/a" or "/a/" with "x" both give "/a/x".
    if ( folder == null )
    {
      return shortName;
    }

    if ( folder.endsWith( "/" ) )
    {
      return folder.concat( shortName );
    }
    else
    {
      return folder.concat( "/" ).concat( shortName );
    }
  } // getFullEntityName

   /**
    * Returns the short name of entity (removes the folder path)
    *
    * @param fullName
    * @return
    */
  public static String getShortEntityName( String fullName )
  {
    if ( fullName == null )
    {
      return null;
    }

    String name = fullName;

    // Keeps the text after the last "/". "/a/x" gives "x", a name without "/" is returned whole,
    // and a trailing "/" gives "".
    int lastSeparatorIndex = fullName.lastIndexOf( "/" );
    if ( lastSeparatorIndex > -1 )
    {
      name = fullName.substring( lastSeparatorIndex + 1 );
    }
    return name;
  } // getShortEntityName

  public static void setScreenNewReveresedWindow( Screen_Element screen, boolean state )
  {
    setScreenFlag( screen, state, SCREEN_FLAG_NEW_REVERSED_WINDOW );
  }

  public static boolean isScreenNewReveresedWindow( Screen_Element screen )
  {
    // True only when the bit is set, whatever the other flag bits hold.
    return ( ( screen.getFlags() & SCREEN_FLAG_NEW_REVERSED_WINDOW ) == SCREEN_FLAG_NEW_REVERSED_WINDOW );
  }

  public static void setScreenConverted( Screen_Element screen, boolean state )
  {
    setScreenFlag( screen, state, SCREEN_FLAG_CONVERTED_TO_NEW_REVERSED_WINDOW );
  }

  /**
   * Setting ORs the bit in. Clearing subtracts only the part of the bit that is currently set,
   * which equals clearing it and never borrows from other bits. Example: flags 0x0401, clearing
   * 0x0400, gives 0x0001; clearing a bit that is already clear subtracts 0.
   */
  private static void setScreenFlag( Screen_Element screen, boolean state, int flag )
  {
    int flags = screen.getFlags();

    if ( state )
    {
      flags |= flag;
    }
    else
    {
      flags -= ( screen.getFlags() & flag );
    }

    screen.setFlags( flags );
  } // setScreenFlag

  
  /** Get conditionTest string 
   * @param test ConditionTest_Element
   * @param language language code
   * @return String - condition string
   */
      public static String getConditionTestString( ConditionTest_Element test, int language, String screenDir, boolean breakLines )
      {
        // Returns "" for a null test or one without literals.
        StringBuffer reply = new StringBuffer();

        if( test != null && test.getLiteralCount() > 0 )
        {
          // Only the first literal decides whether this is the default branch: test type 8 is the
          // code getLiteralString prints as "default". When it matches, no literal is printed.
          boolean isDefault =
            ( test.getLiteralAt( 0 ).getTestType() == 8 );

          if( isDefault )
          {
            reply.append( "default" );
            if( breakLines )
            {
              reply.append( ": \n" );
            }
          }
          else// Not default
          {
            // Multi-line form: "if (" or "if not (" on its own line, each literal indented on its
            // own line, and a closing ")" line.
            if ( breakLines )
            {
              reply.append( "if " );
              if( test.getIsOperatorNot() )
              {
                reply.append( "not " );
              }
              reply.append( "(\n" );
            }
            else
            {
              // Single-line form is wrapped in "NOT(...)" only when negated. Otherwise literals
              // are printed bare, for example "lit1 AND lit2".
              if( test.getIsOperatorNot() )
              {
                reply.append( "NOT(" );
              }
            }

            int count = test.getLiteralCount();
            Literal_Element literal;

            for( int i = 0; i < count; i++ )
            {
              literal = test.getLiteralAt( i );
              if ( breakLines )
              {
               reply.append( "  " );
              }
              reply.append( getLiteralString( literal, language, screenDir ) );

              if( i < count - 1 )
              {
                // " AND " goes after every literal except the last, before that literal's line
                // break in the multi-line form.
                reply.append( " AND " );
              } // Not last

              if ( breakLines )
              {
                reply.append( "\n" );
              }
            } // for each literal
            // A closing parenthesis is needed whenever one was opened: always in the multi-line
            // form, and in the single-line form only for NOT.
            if ( breakLines || test.getIsOperatorNot() )
            {
              reply.append( ")" );
              if ( breakLines )
              {
                reply.append( "\n" );
              }
            }
          } // if ( isDefault ) else
        } // if ( test != null && test.getLiteralCount () > 0 )

        return reply.toString();
      } // getConditionTestString


      private static void addNot( StringBuffer out, boolean isNot )
      {
        // Appends lowercase "not " with its trailing space, so the next word can follow directly.
        if ( isNot )
        {
          out.append( "not " );
        }
      }

  public static boolean isLiteralTestTypeAttribute( int testType )
  {
    // These four codes are the attribute tests that getLiteralString prints as hidden (4),
    // intensified (5), protected (6) and reversed (9).
    return ( testType == 4
                  || testType == 5
                  || testType == 6
                  || testType == 9
                );
  }

   /**
    * Builds a test phrase from the literal's test type, then a position phrase from its position
    * type, and skips the position phrase for the default type. A null literal, or unknown codes,
    * add nothing. Most phrases end with a space, so the two parts join directly.
    */
   public static String getLiteralString( Literal_Element literal, int language, String screenDir )
    {
      StringBuffer reply = new StringBuffer();
      boolean isDefault = false;

      if( literal != null )
      {
        boolean isNot = literal.getIsOperatorNot();

        switch( literal.getTestType() )
        {
          case 8:
            isDefault = true;
            reply.append( "default " );
            break;

          case 0:
           // Prints, for example, "screen is not [Main] in position (1,1)" when negated with a
           // position of type 1.
           reply.append( "screen is " );
           addNot( reply, isNot);

            reply.append( "[" ).append( literal.getLiteralScreenName() ).append( "] " );
            break;

          case 1:
            reply.append( "backgroung color is " );
            addNot( reply, isNot);
            reply.append( " " );
            break;

          case 2:
            reply.append( "foregroung color is " );
            addNot( reply, isNot);
            reply.append( " " );
            break;

          case 3:
            String value = literal.getStringValue();
            boolean isDynamicVar = false;
            boolean isEmpty = false;
            // An empty or null value with the attribute flag set is printed as an empty-string
            // test, "the string is empty". Otherwise the value must be non-null, because its
            // length is read below.
            if( ( ( value == null || value.length() == 0 ) && literal.getAttributeValue() ) )
            {
              isEmpty = true;
            }
            else
            {
              // A value of at least four characters wrapped in "$(" and ")" is a variable
              // reference. Its inner name is kept and the text is not direction-converted.
              if ( value.length() >= 4 &&
                   value.substring( 0, 2 ).equalsIgnoreCase( "$(" ) &&
                   value.charAt( value.length() - 1) == ')' )
              {
                value = value.substring( 2, value.length() - 1 );
                isDynamicVar = true;
              }

              // For a right-to-left language, the literal text is reversed to match the screen
              // direction and then converted to logical order. screenDir must be non-null here.
              if ( GXLanguages.isRTLLanguage( language ) && ! isDynamicVar )
              {
                boolean isRightToLeft = ( screenDir.equalsIgnoreCase("RTL") );
                value = GXLangConv.reverseStringAccordingToScreenDirection( value, isRightToLeft );
                value = GXLangConvContext.instance().convertToLogical( value, true );
              }
            }

           // Example: "$(ACCT)" with no NOT prints "the string  from the variable [ACCT] is ". A
           // plain value "ABC" prints "the string [ABC] is ".
           reply.append( "the string " );

           if ( isDynamicVar )
           { // The string is a dynamic value
             reply.append( " from the variable " );
           }

           if ( !isEmpty )
           {
             reply.append( "[" ).append( value ).append( "] " );
           }

           reply.append( "is " );

           addNot( reply, isNot);

           if ( isEmpty )
           {
             reply.append( "empty ");
           }
            break;

          case 6:
            // The word "not" appears when the NOT operator and the attribute value are equal.
            // Attribute true without NOT prints "protected ". Attribute false without NOT prints
            // "not protected ". A NOT operator reverses both.
            isNot = ( isNot ) ? literal.getAttributeValue() : !literal.getAttributeValue();
            addNot( reply, isNot);
            reply.append( "protected " );
            break;

          case 5:
            isNot = ( isNot ) ? literal.getAttributeValue() : !literal.getAttributeValue();
            addNot( reply, isNot);
            reply.append( "intensified " );
            break;

           case 9:
            isNot = ( isNot ) ? literal.getAttributeValue() : !literal.getAttributeValue();
            addNot( reply, isNot);
            reply.append( "reversed " );
            break;

           case 4:
             isNot = ( isNot ) ? literal.getAttributeValue() : !literal.getAttributeValue();
             addNot( reply, isNot);
             reply.append( "hidden " );
            break;

            case 7:
          reply.append( "numeric value is " );
           // An unknown comparator code returns null, which StringBuffer appends as the text
           // "null".
           reply.append( getConditionNumericComperatorString( literal.getNumericComperator() ) );

           reply.append( " " );

           // The value must be non-null. Example: comparator 4 with "$(LIMIT)" prints "numeric
           // value is greater than variable [LIMIT] ".
           String numValue = literal.getStringValue();
           boolean isValueDynamicVar = false;
            if (  numValue.length() >= 4 &&
             numValue.substring( 0, 2 ).equalsIgnoreCase( "$(" ) &&
             numValue.charAt( numValue.length() - 1) == ')' )
            {
              numValue = numValue.substring( 2, numValue.length() - 1 );
              isValueDynamicVar = true;
            }

           if ( isValueDynamicVar )
           {
             reply.append( "variable " );
           }

           reply.append( "[" ).append( numValue ).append( "] " );
            break;
        } // switch( literal.getTestType () )

        if( isDefault == false )
        {
          switch( literal.getPositionType() )
          {
            case 0:
              reply.append( "in rectangle (" );
              int row1 = literal.getStartPosPositionRow();
               int col1 = literal.getStartPosPositionColumn();
               int row2 = literal.getEndPosPositionRow();
               int col2 = literal.getEndPosPositionColumn();

               // When both rows are 0 and the end column is at least 80, the rows are left out.
               // Example: columns 1 to 80 print "in rectangle (1->80)", while rows 2 to 4 print
               // "in rectangle (2,1->4,80)".
               boolean isOld = ( row1 == 0 && row2 == 0 && col2 >= 80 );

               if ( !isOld )//"OLD" values
               {
                 reply.append( row1 ).append( "," );
               }
              reply.append( col1 ).append( "->" );
              if ( ! isOld )//"OLD" values
              {
                reply.append( row2 ).append( "," );
              }
              reply.append( col2 ).append( ")" );

              break;
            case 1:
              reply.append( "in position (" );
              reply.append( literal.getStartPosPositionRow() ).append( "," );
              reply.append( literal.getStartPosPositionColumn() ).append( ")" );
              break;
            case 2:
              reply.append( "in the last unprotected field" );
             break;
            // Prints the field instance text. When the index string is exactly "-3" and a
            // non-empty source name exists, it adds the variable, for example "in field F[any
            // index](set into V)". The index string must be non-null.
            case 3:
             reply.append( "in " );
             reply.append( getFieldInstanceString( literal.getFieldInstance() ) );
             //IMPORTANT:if position type is FIELD INSTANCE and index is -3 which is "set into [variable name]" we add it at the end
             if ( literal.getFieldInstanceFieldIndex().equals( String.valueOf(-3)) )
             {
               String setIntoVar = literal.getSourceName();
               if ((setIntoVar != null)  && (setIntoVar.length()>0))
               {
                 reply.append( "(set into " ).append( setIntoVar ).append( ")" );
               }
             }
             break;
           case 5:
             // Position type 5 reads from a variable, printed as "value of variable [X]".
             reply.append( "value of variable [" ).append( literal.getSourceName() ).append( "]" );
             break;
          } // switch (literal.getPositionType () )
        } // if( isDefault == false )
      } // if( literal != null )

      return reply.toString();
    } // getLiteralString

   /** Method to get a field instance as string
   * @param field - FieldInstance_Element
   * @return String
   */

  public static String getFieldInstanceString( FieldInstance_Element field )
  {
    // Prints "field NAME[index]"; a null field gives "".
    StringBuffer reply = null;
    if( field != null )
    {
      reply = new StringBuffer();
      reply.append( "field " ).append( field.getName() );
      String indexStr = field.getFieldIndex();

      reply.append( "[" );
      // Numeric index -2 prints "every index" and -3 prints "any index". Any other numeric or
      // non-numeric index text is printed as given, so "1" gives "field F[1]".
      if ( GXStringUtil.isIntegerNumeric( indexStr ) )
      {
        switch ( GXStringUtil.toInt( indexStr ) )
        {
          case -2:
            reply.append( "every index" );
            break;
          case -3:
            reply.append( "any index" );
            break;
          default:
           reply.append( indexStr );
        } // switch
      } // if
      else
      {
        reply.append( indexStr );
      }

     reply.append( "]" );
    } // if( field != null )
    return (reply == null) ? "" : reply.toString();
  } // getFieldInstanceString

  public static String getConditionNumericComperatorString( int comperator )
  {
    // Maps comparator codes to phrases; note that code 3 is "greater than or equal to" and code 4
    // is "greater than". Unknown codes return null.
    switch( comperator )
    {
      case 0:
        return "equal to";
      case 1:
        return "less than";
      case 2:
        return "less than or equal to";
      case 4:
        return "greater than";
      case 3:
        return "greater than or equal to";
      case 5:
        return "not equal to";
    }
    return null;
  } // getConditionNumericComperatorString


  /**
   * Returns "" for null or an empty list. Otherwise it prints a header, made plural when there is
   * more than one variable, then "name <- value" per variable. Single-line example: "set the
   * following variables:A <- 'x', B <- field F[1]". The multi-line form puts each variable
   * indented on its own line.
   */
  public static String getSetVariablesString( SetVariables_Element vars, boolean breakLines )
    {
      StringBuffer reply = null;
      if( vars != null && vars.getSetVariableCount() > 0 )
      {
        SetVariable_Element var;
        int count = vars.getSetVariableCount();

        reply = new StringBuffer();

        reply.append( "set the following variable" );
        if( count > 1 )
        {
          reply.append( "s" );
        }
        reply.append( ":" );

        if ( breakLines )
        {
          reply.append( "\n" );
        }

        for( int i = 0; i < count; i++ )
        {
          var = vars.getSetVariableAt( i );

          if ( breakLines )
          {
           reply.append( "  " );
          }

          reply.append( var.getName() ).append( " <- " );
          // A numeric flag adds "numeric value of " before the source, whatever the parsing type.
          if( var.getIsNumeric() )
          {
            reply.append( "numeric value of " );
          }
          // Parsing types: 1 is a field instance, 0 a quoted literal value, 2 the raw value
          // unquoted, and 3 the screen buffer. Any other type leaves just "name <- ".
          switch( var.getParsingType() )
          {
            case 1:
              reply.append( getFieldInstanceString( var.getFieldInstance() ) );
              break;

            case 0:
              reply.append( "'" ).append( var.getValue() ).append( "'" );
              break;

            case 2:
              reply.append( var.getValue() );
              break;

            case 3:
              reply.append( "Screen buffer" );
              break;
          } // switch

          if ( breakLines )
          {
            reply.append( "\n" );
          }
          else if( ( i + 1 ) < count )
          {
            // Commas separate entries only in the single-line form, and none follows the last
            // entry.
            reply.append( ", " );
          }
        } // for each variable
      } // if( vars != null && vars.getSetVariableCount () > 0 )
      return reply == null ? "" : reply.toString();
    } // getSetVariablesString


  public static String getConditionActionString( ConditionAction_Element action )
  {
    // Single-line form without the set-variables prefix or the specific field list.
    return  getConditionActionString( action, false, false );
  }

  /**
   * Returns the condition action as a string
   *
   * @param action
   * @param withVars include set variables string
   * @param breakLines have new lines
   * @return String
   */
  public static String getConditionActionString(
    ConditionAction_Element action, boolean withVars, boolean breakLines )
  {
    // Builds "[variables and ][collect ... and ]action". Example: collect type 1 with action type
    // 0 gives "collect all screen data and end current path". A null action gives "".
    StringBuffer reply = null;
    if( action != null )
    {
      reply = new StringBuffer();

      String vars;
      if( withVars )
      {
        vars = getSetVariablesString( action.getSetVariables(), breakLines );
        // The "and" joiner is added only when variables produced text, so an empty variable list
        // adds nothing.
        if ( vars.length() > 0 )
        {
          reply.append( vars );

          if ( breakLines )
          {
            reply.append( "and\n" );
          }
          else
          {
           reply.append( " and " );
          }
        }
      } // if( withVars )

      int collect = action.getOutputCollectType();

      // Collect type 4 leaves out the collect phrase entirely. An unlisted collect type still
      // prints "collect and ".
      if( collect != 4 )
      {
        reply.append( "collect " );

        int fieldsCount;

        switch( collect )
        {
          case 0:
            reply.append( "all screen data and display attributes " );
            break;

          case 1:
            reply.append( "all screen data " );
            break;

          case 2:
            reply.append( "all fields " );
            break;

          case 3:
            reply.append( "specific fields" );
            // The names of the specific fields are listed only when withVars is set. Otherwise
            // just "specific fields " is printed.
            if ( withVars )
            {
              reply.append( ": " );
              if ( breakLines )
              {
                reply.append( "\n" );
              }

              fieldsCount = action.getCollectAppfieldCount();

              for( int fc = 0; fc < fieldsCount; fc++ )
              {
                if ( breakLines )
                {
                  reply.append( "  " );
                }
                reply.append( action.getCollectAppfieldAt( fc ).getName() );
                if( ( fc + 1 ) < fieldsCount )
                {
                  reply.append( ", " );
                }
                if ( breakLines )
                {
                  reply.append( "\n" );
                }
              } // for each field
            }
            else
            {
              reply.append( " " );
            }
            break;
        } // switch( collect )
        reply.append( "and " );
      } // if( collect != 4 )

      // Action types 0 to 5 each add one phrase, and any other code adds none. Types 1 and 2 print
      // a target screen only when both the screen element and its name are non-null.
      switch( action.getActionType() )
      {
        case 0:
          reply.append( "end current path" );
          break;

        case 1:

          reply.append( "end this path and start path [" );
          reply.append( action.getActionPathName() ).append( "]" );

          if( ( action.getActionScreen() != null ) &&
              ( action.getActionScreenName() != null ) )
          {
            reply.append( " to screen [" ).append( action.getActionScreenName() ).append( "]" );
          }
          break;

        case 2:
          reply.append( "execute path [" );
          reply.append( action.getActionPathName() ).append( "]" );

          if( ( action.getActionScreen() != null ) &&
              ( action.getActionScreenName() != null ) )
          {
            reply.append( " to screen [" ).append( action.getActionScreenName() ).append( "]" );
          }
          reply.append( " and then continue current path" );
          break;

        case 3:
          reply.append( "perform step [" ).append( action.getStepName() ).append( "]" );
          break;

        case 4:
          reply.append( "end all paths, error: " );

          // Error type 0 prints the stored message. Any other error type prints the text of the
          // error field instance.
          if( action.getActionErrorType() == 0 )
          {
            reply.append( action.getActionErrorMessage() );
          }
          else // From Field
          {
            reply.append( "value from " ).append( getFieldInstanceString( action.getActionErrorFieldInstance() ) );
          }
          break;

        case 5:
          reply.append( "continue" );
      }
    } // if( action != null )
    return (reply == null) ? "" : reply.toString();
  } // getConditionActionString

  public static String getLegacyLanguageName( int languageType )
  {
    // Code 1 gives "RPG", and every other code, unknown ones included, gives "Cobol".
    switch( languageType )
    {
      case 1:
        return "RPG";

      default:
        return "Cobol";
    }
  } // getLegacyLanguageName

  /**
   * Checking if path exception or not from info subtype
   * @param infoSubType
   * @return
   */
  public static boolean isInfoExceptionPath( int infoSubType )
  {
    // True only for the exact, by-screen and map exception subtypes.
    return ( infoSubType == Info_Element.ATT_SubType_PATH_EXACT_EXCEPTION )
    || ( infoSubType == Info_Element.ATT_SubType_PATH_BYSCREEN_EXCEPTION )
    || ( infoSubType == Info_Element.ATT_SubType_PATH_MAP_EXCEPTION );
  }

  /**
   * For a given path type - returns the corresponding PathInfo subtype
   *
   * @param pathType
   * @param isException
   * @return
   */
  public static int getInfoPathSubType( int pathType, boolean isException )
  {
    int reply = 0;

    // Path types 0, 1 and 2 map to the by-screen, exact and map subtypes, or their exception forms
    // when isException is set. Any other path type returns 0.
    switch ( pathType )
    {
      case 0 :
        reply = ( isException ) ? Info_Element.ATT_SubType_PATH_BYSCREEN_EXCEPTION : Info_Element.ATT_SubType_PATH_BYSCREEN;
        break;

      case 1 :
        reply = ( isException ) ? Info_Element.ATT_SubType_PATH_EXACT_EXCEPTION : Info_Element.ATT_SubType_PATH_EXACT;
        break;

      case 2 :
        reply = ( isException ) ? Info_Element.ATT_SubType_PATH_MAP_EXCEPTION : Info_Element.ATT_SubType_PATH_MAP;
        break;
    } // switch

    return reply;
  } // getInfoPathSubType

  public static boolean isInfoProcedurePathSubType( int subType )
  {
    return ( subType == Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH ) || ( subType == Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION );
  }

  public static int getInfoProcedureSubType( int procedureType )
  {
    int reply = 0;
    // Procedure types 0, 1, 2, 3 and 5 map to the RPC, path, flow, flow-path and external web
    // service subtypes. Type 4 and any other code return 0.
    switch ( procedureType )
    {
      case 0:
        reply = Info_Element.ATT_SubType_PROCEDURE_RPC;
        break;

      case 1:
        reply = Info_Element.ATT_SubType_PROCEDURE_PATH;
        break;

      case 2:
        reply = Info_Element.ATT_SubType_PROCEDURE_FLOW;
        break;

      case 3:
        reply = Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH;
        break;

      case 5:
        reply = Info_Element.ATT_SubType_PROCEDURE_EXT_WS;
        break;
    } // switch

    return reply;
  } // getInfoProcedureSubType

  /**
   * Combines the collect types of the step's conditions. Any condition with type 0 returns 0 at
   * once. Otherwise the result is the first type other than 4 in condition order, or 4 when all
   * are 4, the step has no conditions, or the step is null. Example: types 4,2,1 give 2, and types
   * 2,0 give 0.
   */
  public static int getMaxStepCollectScreen( Step_Element step )
   {
     int type;
     int reply = 4;
     Condition_Element condition;
     if ( step != null )
     {
       for ( int i = 0; i < step.getConditionCount(); i++ )
       {
         condition = step.getConditionAt( i );
         type = condition.getConditionActionOutputCollectType();
         if ( type == 0 )
         {
           return type;
         }
         else if ( reply == 4 )
         {
           reply = type;
         }
       }
     }
     return reply;
   } // getMaxStepCollectScreen

   public static boolean isRPCReference( String value )
   {
      // The value must not be null; any text starting with "#" counts, for example "#12".
      return value.startsWith( "#" );
   }

   public static String convertRPCParameterIdToPropertyString( int parameterId )
   {
      // Example: parameter id 12 becomes "#12", which convertPropertyStringToRPCParameterId reads
      // back as 12.
      return "#" + parameterId;
   }

   public static int convertPropertyStringToRPCParameterId( String property )
   {
     // Returns -1 when the text does not start with "#" or the rest is not an integer, as with "#"
     // or "#x". The parse exception is swallowed.
     int parameterId = -1;
     if ( isRPCReference( property ) )
     {
       try
       {
         parameterId = Integer.parseInt( property.substring( 1 ) );
       }
       catch ( Exception e ) {}
     }
     return parameterId;
   } // convertPropertyStringToRPCParameterId

   /**
   * This function verifies that the step has a default action, adding one
   * if it has none
   *
   * @param step
   */
   public static void verifyStepDefaultAction( Step_Element step, boolean isCollectAll )
   {
    // The default condition is the one with sequence -1. An existing one is left as it is, even
    // when its collect type does not match isCollectAll.
    Condition_Element defCond = step.getConditionBySequence( -1 );

    boolean hasDefault = ( defCond != null );

    if ( ! hasDefault )
    {
      defCond = new Condition_Element();
      defCond.setSequence( -1 );

      // create cond test with default literal
      Literal_Element lit = new Literal_Element();
      // Test type 8 is what getConditionTestString prints as "default".
      lit.setTestType( 8 );
      defCond.addLiteral( lit );

      // Action type 5 prints as "continue". Collect type 0 collects all screen data and
      // attributes, and type 4 collects nothing.
      defCond.setConditionActionActionType( 5 );
      if ( isCollectAll )
      {
        defCond.setConditionActionOutputCollectType( 0 );
      }
      else
      {
        defCond.setConditionActionOutputCollectType( 4 );
      }

      int condCount = step.getConditionCount();
      if ( condCount == 0 )
      {
        step.addCondition( defCond );
      }
      else
      {
        // The new default always goes to index 0, ahead of every other condition.
        step.insertConditionAt( 0, defCond );
      }
    }
  } // verifyStepDefaultAction

   public static void verifyStepToScreen( Step_Element step )
   {
      // A step without to-screens gets one to-screen holding the any-screen core from
      // GXCommonCoreEntities. A null step is ignored.
      if ( step != null && step.getToScreenCount() == 0 )
      {
         ToScreen_Element toAny = new ToScreen_Element();
         toAny.setCore( GXCommonCoreEntities.getScreenCoreAny() );
         step.addToScreen( toAny );
      }
   } // verifyStepToScreen

   /**
   * @param vec - A list that cores would be added to
   * @param core - The core to add to the list
   * @param noRepeat - If true then the same core won't be added twice
   * @param allowUnknownAny - If true then unknown/any would be added, otherwise not.
   */
   private static void addCoreToVector( List<GXICoreElement> vec, Core_Element core, boolean noRepeat, boolean allowUnknownAny )
   {
     // Null lists or cores are ignored. With noRepeat, duplicates are found through the list's
     // contains, which uses equals. Cores with id 0 or -1 are added only when allowUnknownAny is
     // set.
     int curr;
     if ( ( vec != null ) && ( core != null ) )
     {
       curr = core.getId();
       if ( ( ! noRepeat || ! vec.contains( core ) ) && ( allowUnknownAny || ( curr != 0 && curr != -1 )  ) )
       {
         vec.add( core );
       }
    }
   } // addCoreToVector

  /**
  * Same as getPathInitialScreens( path, null, false )
  * @param path
  * @return
  */
  public static List<GXICoreElement> getPathInitialScreens( Path_Element path )
  {
    // With no screen to find, this returns the full list, or null for a null path. Cores with id 0
    // or -1 are left out.
    return getPathInitialScreens( path, null, false );
  }

  /**
  * Find all "initial" screens(CORES) of path. Initial screens are any screens that
  * if a screen entity navigates to them as a next screen then we assume that this
  * screen entity is a part of this path. It is allways assumed that the "Any screen"
  * should not be added unless stated in allowUnknownAny parameter.
  *
  * @param path -Path entity to work on
  * @param findScreen - if specified the method also verifies that the given screen/Unknown-any
  *  is part of the initial screens.
  * @param allowUnknownAny - Allows the addition of "Unknown/Any" screens.
  * @return List of initial screens cores. If findScreen is specified and not found then returns null. Also returns null if path is null
  */
  private static List<GXICoreElement> getPathInitialScreens( Path_Element path, Core_Element findScreen, boolean allowUnknownAny )
  {
    // With no screen to find, isFound starts true and only the null-path case gives null.
    List<GXICoreElement> vec = null;

    boolean isFound = ( findScreen == null );
    Enumeration e;

    if ( path != null )
    {
      Step_Element step;
      Core_Element[] currScreens;

      int numOfSteps = path.getStepCount();
      // for this record type only the first one or two steps are considered
      if( path.getRecordType() == 1 && numOfSteps > 0 )
      {
        if ( path.getStepAt( 0 ).getType() == 2 && numOfSteps > 1 )
        {
          numOfSteps = 2;
        }
        else
        {
          numOfSteps = 1;
        }
      }

      vec = new ArrayList<GXICoreElement>(numOfSteps);
      Core_Element currScreen;

      for( int i = 0; i < numOfSteps; i++ )
      {
        step = path.getStepAt( i );

        // Steps of type 2 contribute their to-screens, and all other steps their from-screens.
        // Each core is added before the search test, so a matched screen is also in the returned
        // list.
        if( step.getType() == 2 )
        {
          e = step.getToScreen_List();
          while ( e.hasMoreElements() )
          {
            currScreen = ( ( ToScreen_Element )e.nextElement() ).getCore();
            addCoreToVector( vec, currScreen, true, allowUnknownAny );

            // A screen with id -1 counts as a match for any searched screen. Here a match stops
            // both loops, so the list stops growing at that point.
            if ( ( findScreen != null ) &&
                 (  findScreen.equals( currScreen ) || currScreen.getId() == -1  )
              )
            {
              isFound = true;
              i = numOfSteps; // stopping the loop
              break;
            } // if
          } // while
        }
        else
        {
          currScreens = getStepFromScreensAsCoreArray( step );
          for ( int j = 0; j < currScreens.length; j++)
          {
            if ( currScreens[j] != null )
            {
              addCoreToVector( vec, currScreens[j], true, allowUnknownAny );

              // Unlike the to-screen branch, a match here ends only the inner loop, so the
              // remaining steps are still collected.
              if ( ( findScreen != null ) &&
                 (  findScreen.equals( currScreens[j] ) || currScreens[j].getId() == -1  )
                )
              {
                isFound = true;
                break;
              } // if
            } // if ( currScreens[j] != null )
          } // for
        }
      } // for
    }

    return ( isFound ) ? vec : null;
  } // getPathInitialScreens

  public static int getParameterRedefineIndex( Parameter_Element parameter, int usage )
  {
    // Usage 0 reads the input index and usage 2 the output index. Any other usage prefers a
    // positive input index, else falls back to the output index.
    switch ( usage )
    {
      case 0:
        return parameter.getInputRedefineIndex();
      case 2:
        return parameter.getOutputRedefineIndex();
    }

    if ( parameter.getInputRedefineIndex() > 0 )
    {
      return parameter.getInputRedefineIndex();
    }

    return parameter.getOutputRedefineIndex();
  } // getParameterRedefineIndex


  /**
   * This function creates a new parameter element and sets a guid in it.
   * @return The created Parameter_Element
   */
   public static Parameter_Element getNewParameterElement()
   {
     Parameter_Element parameter = new Parameter_Element();
     // Each call gives a parameter with a fresh guid from GXGuidGen and every other field left at
     // its default.
     parameter.setGuid( new GXGuidGen().toString() );
     return parameter;
   } // getNewParameterElement


   /**
    * This function takes care of inserting a parameter (MUST have it's group set)
    * into the correct group & place, according to the "after"/"before" settings.
    * It also verifies that the inserted parameter has a valid ID. (Note: the modified
    * parameters list is NOT reorganized according to sequences/groups. If this
    * reorganization is required it must be done explicitly.)
    * @param parmsElement
    * @param insertedParm
    * @param atParm
    * @param insertAfter
    */
    public static void insertParameterIntoParametersElement(
      Parameters_Element parmsElement, Parameter_Element insertedParm, Parameter_Element atParm, boolean insertAfter )
    {
      if ( parmsElement == null || insertedParm == null )
      {
        return;
      }

      // Inserting after a parameter with sequence s gives s+1; inserting before it gives s.
      // Example: a group with sequences 1,2,3, inserting after 2, gives the new parameter 3 and
      // the loop moves the old 3 to 4. Inserting before 2 moves the old 2 and 3 to 3 and 4.
      if ( atParm != null )
      {
        // taking the group of the parameter we insert after/before
        insertedParm.setParentStructureIndex( atParm.getParentStructureIndex() );
        // seting the sequnce a bit lower/bigger than the current parm we insert after/before
        insertedParm.setSequence( atParm.getSequence() + ( insertAfter ? 1 : 0 ) );
      }
      else
      {
        // when no relative parameter is given the new parameter will be the last parameter of it's
        // group if inserting after, otherwise the first one
        insertedParm.setSequence( insertAfter ? -1 : 1 );
      }

      int maxSequence = 0; // for setting sequence when we insert at end
      int newId = 0; // for getting an id for inserted parm - if it has no id
      Enumeration parameters = parmsElement.getParameter_List();
      Parameter_Element currParm;

      while ( parameters.hasMoreElements() )
      {
        currParm = ( Parameter_Element )parameters.nextElement();

        // Ids are scanned across all groups, so an assigned id is one more than the largest id in
        // the whole list.
        if ( currParm.getId() > newId )
        {
          newId = currParm.getId();
        }

        if ( currParm.getParentStructureIndex() == insertedParm.getParentStructureIndex() )
        {
          // maxSequence starts at 0, so appending to an empty group gives sequence 1.
          if ( ( insertedParm.getSequence() == -1 ) && ( currParm.getSequence() > maxSequence ) )
          {
            maxSequence = currParm.getSequence();
          }
         else if ( insertedParm.getSequence() > -1 &&
                   currParm.getSequence() >= insertedParm.getSequence() )
          {
           currParm.setSequence( currParm.getSequence() + 1 );
         }
        } // if ( currParm.getParentStructureIndex () == insertedParm.getParentStructureIndex () )
     } // while ( parameters.hasMoreElements () )

      // An id of 0 means "not yet assigned"; a non-zero id is kept as it is.
      if ( insertedParm.getId() == 0 )
      {
        insertedParm.setId( ++newId );
      }

      if( insertedParm.getSequence() == -1 )
      {
        insertedParm.setSequence( ++maxSequence );
      }

      // The parameter is appended at the end of the list whatever its sequence; call
      // sortParameters if list order must follow groups and sequences.
      parmsElement.addParameter( insertedParm );
    } // insertParameterIntoParametersElement

    /**
    * Sorts a parametersElement by ParentStructureIndex and then by Sequence.
    * @param parmsElement
    */
    public static void sortParameters( Parameters_Element parmsElement )
    {
      Parameter_Element currIParm;
      Parameter_Element currJParm;
      // Selection-style sort by parent structure index, then sequence. For each position, later
      // entries are scanned and swapped into the candidate slot whenever they order strictly
      // before it. Example with (group,sequence) pairs (1,2),(0,5),(1,1): the result is
      // (0,5),(1,1),(1,2).
      for ( int i = 0; i < parmsElement.getParameterCount() - 1; i++ )
      {
        currIParm = parmsElement.getParameterAt( i );
        for ( int j = i + 1; j < parmsElement.getParameterCount(); j++ )
        {
          currJParm = parmsElement.getParameterAt( j );
          if ( ( currJParm.getParentStructureIndex() < currIParm.getParentStructureIndex() ) ||
               ( ( currJParm.getParentStructureIndex() == currIParm.getParentStructureIndex() ) &&
                 ( currJParm.getSequence() < currIParm.getSequence() ) ) )
          {
            // Swaps through setParameterAt instead of moving items, so the list size never changes
            // during the sort.
            parmsElement.setParameterAt( j, currIParm );
            currIParm = currJParm;
          }
        } // for

        // The smallest candidate found goes into position i, even when it is the element that was
        // already there.
        parmsElement.setParameterAt( i, currIParm );
      } // for
    } // sortParameters

    /**
     * Returns the predefined entity element with the given guid
     *
     * @param guid - guid of the entity
     * @return GXIMainLogicElement, null if the guid is not of a predefined entity
     */
    public static GXIMainLogicElement getPredefinedElementByGuid( String guid )
    {
      GXIMainLogicElement reply = null;
      if( guid != null && guid.length() > 0 )
      {
       // "<Any screen>" and "ANYSCREEN" both give a new Screen_Element whose info core is
       // clone(true) of the common any-screen core. Each call builds a new screen.
       if( guid.equals( "<Any screen>" ) ||
           ( guid.equals( "ANYSCREEN" ) ) )
        {
          Screen_Element screen = new Screen_Element();
          screen.setInfoCore( GXCommonCoreEntities.getScreenCoreAny().clone( true ) );
          reply = screen;
        }
        else if( guid.equals( "UNKNOWN" ) )
        {
          // "UNKNOWN" gives a new Screen_Element built the same way from the common unknown-screen
          // core.
          Screen_Element screen = new Screen_Element();
          screen.setInfoCore( GXCommonCoreEntities.getScreenCoreUnknown().clone( true ) );
          reply = screen;
        }
        else if ( guid.equals( GXApplicationResource.DUMMY_APPLICATION_MAP.getGuid() ))
        {
         // Returns the shared static DUMMY_APPLICATION_MAP object itself, so changes to it are
         // seen by every caller. Any other guid, or a null or empty one, gives null.
         reply = GXApplicationResource.DUMMY_APPLICATION_MAP;
        }
      }

      return reply;
   } // getPredefinedElementByGuid


  /**
   * Session-form offsets for runtime gap objects, built the same way as the Mapping_Element
   * overload. Example: width 80 and gap (2,5) give "165;".
   */
  public static String gapsToSessionString( List gaps, int screenWidth )
  {
    return gapsToString( gaps, GAPS_FOR_SESSION, screenWidth );
  }

  /**
   * The list must be non-null and hold only GXAppfieldData.GXGap items; any other item fails the
   * cast with ClassCastException. An empty list gives "".
   */
  private static String gapsToString( List gaps, int type, int screenWidth )
  {
    String reply = null;

    int gapsNum = gaps.size();
    if ( gapsNum > 0 )
    {
      Vector gapVevtor = new Vector( gapsNum );
      StringBuffer currGap;

      GXAppfieldData.GXGap gap;
      int pos;

      Iterator iterator = gaps.iterator();

      while ( iterator.hasNext() )
      {
        gap = ( GXAppfieldData.GXGap )iterator.next();
        currGap = new StringBuffer();
        if ( type == GAPS_FOR_DB )
        {
          currGap.append( gap.getRow() ).append( GAPS_COORD_SEPARATOR );
          currGap.append( gap.getColumn() );
        }
        else
        {
          pos = gap.getRow() * screenWidth + gap.getColumn();
          currGap.append( pos );
        }
        gapVevtor.addElement( currGap.toString() );
      } // while
      reply = GXStringUtil.vectorToStringWithSeparator( gapVevtor, ";" );
      // As in the Mapping_Element overload, a trailing ";" is always added after the last item
      // when there are gaps.
      reply += ";";
    }

    return ( reply == null ) ? "" : reply;
  } // gapsToString ( List gaps, int type, int screenWidth )

}
