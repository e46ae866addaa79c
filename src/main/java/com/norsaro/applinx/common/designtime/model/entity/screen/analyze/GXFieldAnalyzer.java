/*
 * Proposes field mappings for a runtime screen by looking for a table of repeated columns, then
 * adding single mappings for the remaining unprotected fields. The constructor gathers column
 * suspects, trims overlapping ones, and has every column vote on which screen rows hold the
 * header, the first table row and the last table row. The winning rows are kept in fields.
 * getMappings later hands those rows to each column, scores the columns together as a table and
 * builds one multiple mapping per column. It then names every proposed field from one shared
 * counter. Screens with a window skip table analysis and yield only single mappings.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.GXSortedHashMap;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXCounterTable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Analyze a runtime screen and return a list of field entities.
 */
public class GXFieldAnalyzer
{
  /**
   * Column suspects keyed by start column; the ascending key order is relied on when trimming
   * overlaps and when scanning the table left to right.
   */
  private SortedMap<Integer, GXAbstractColumnSuspect> m_columns          = new TreeMap<>();
  /**
   * Vote totals per screen row, indexed 1 to m_screenRows so index 0 is never used; they stay null
   * when the screen has a window.
   */
  private double[]                                    m_headRows         = null;
  private double[]                                    m_startRow         = null;
  private double[]                                    m_endRow           = null;
  private int                                         m_screenRows;
  /**
   * Elected rows; each stays 0 when no row received a positive vote.
   */
  private int                                         m_headerStart      = 0;
  private int                                         m_headerEnd        = 0;
  private int                                         m_tableStart       = 0;
  private int                                         m_tableEnd         = 0;
  private boolean                                     m_canAnalyzeMultipleFields = false;
  /**
   * Base name for fields whose name is not guessed or comes out empty; verifyUniqueFieldName
   * always appends a number to it.
   */
  static final String                                 FIELD              = "Field";

  private GXRuntimeScreen                             m_runtimeScreen;
  private GXIApplicationContext                       m_appl;

  /**
   * @param runtimeScreen
   *          the runtime screen
   * @param application
   *          the application model entity
   */
  public GXFieldAnalyzer(GXRuntimeScreen runtimeScreen, GXIApplicationContext application)
  {
    m_runtimeScreen = runtimeScreen;
    m_appl = application;
    // Table analysis runs only for screens without a window; otherwise the arrays stay null and
    // getMappings produces single mappings only.
    if (!m_runtimeScreen.hasWindow())
    {
      m_columns = buildColumns(runtimeScreen);
      m_screenRows = runtimeScreen.getHeight(false);
      // One extra slot lets screen rows be used directly as indexes.
      m_headRows = new double[m_screenRows + 1];
      m_startRow = new double[m_screenRows + 1];
      m_endRow = new double[m_screenRows + 1];
      checkColumnIntersections();
      // Fills m_headerStart, m_headerEnd, m_tableStart and m_tableEnd, which
      // locateScreenTableMultipleFields later hands to every column.
      runColumnVotesForRows();
      m_canAnalyzeMultipleFields = true;
    }
  }

  /**
   * Build a list of fields from a runtime screen.
   * 
   * @param onlyUnprotected
   *          True to keep only unprotected multiple fields.
   * @param suggestNames
   *          try to use field name when creating the field model entity.
   * @param prefix
   *          optional screen prefix to add field name with as a prefix.
   * @return
   *         The list of fields created
   * @throws GXDesignTimeException
   *           On error.
   * 
   */
  public List<GXAbstractFieldMapping> getMappings(boolean onlyUnprotected, boolean suggestNames, String prefix) throws GXDesignTimeException
  {
    List<GXAbstractFieldMapping> multiFields = null;
    if(m_canAnalyzeMultipleFields)
      multiFields = locateScreenTableMultipleFields(m_runtimeScreen, onlyUnprotected);
    else
      multiFields = new ArrayList<>();
      
    // One counter serves both the multiple and the single fields, so numbered names continue
    // across both lists.
    GXCounterTable<String> fieldNameCounter = new GXCounterTable<>();
    for (GXAbstractFieldMapping multi : multiFields)
    {
      String fieldName = multi.getField().getName();
      if (!suggestNames)
      {
        fieldName = FIELD;
      }
      if (!GXStringUtil.isStringEmpty(prefix))
      {
        fieldName = prefix + "_" + fieldName;
      }
      fieldName = verifyUniqueFieldName(fieldName, fieldNameCounter);
      // The descriptor is replaced only when disabled suggestion, the prefix or numbering changed
      // the guessed name.
      if (!fieldName.equals(multi.getField().getName()))
      {
        GXEntityDescriptor fieldDesc = new GXEntityDescriptor(m_appl, null, fieldName, GXFieldType.instance(), m_appl.getRoot().getGuid());
        multi.setField(fieldDesc);
      }
    }

    List<GXAbstractFieldMapping> fieldsArr = new ArrayList<>(multiFields);
    GXSortedHashMap fields = m_runtimeScreen.getFields().getUnprotectedFields();
    Iterator<GXIField> iterator = fields.values().iterator();
    while (iterator.hasNext())
    {
      GXIField field = iterator.next();
      // Fields that already carry a non-blank application field name get no new mapping.
      if (field.getAppFieldData() != null && !GXStringUtil.isStringEmptyWithTrim(field.getAppFieldData().getName()))
      {
        continue;
      }

      // Check if field has been added to any multiple field
      if (containdInMultipleField(multiFields, field))
      {
        continue;
      }
      // Each remaining field gets a single unprotected mapping, appended after all multiple
      // mappings.
      GXFieldMapping fieldMappingEntity = createFieldAndMapping(m_appl, m_runtimeScreen, field, prefix, suggestNames, fieldNameCounter);
      if (fieldMappingEntity != null)
        fieldsArr.add(fieldMappingEntity);
    }
    return fieldsArr;
  }

  private static boolean containdInMultipleField(List<GXAbstractFieldMapping> multiFields, GXIField field)
  {
    for (GXAbstractFieldMapping absMulti : multiFields)
    {
      // The cast holds because locateScreenTableMultipleFields only adds GXFieldMappingMultiple
      // entries.
      GXFieldMappingMultiple multi = (GXFieldMappingMultiple) absMulti;
      // Only the field's start position is compared with the positions covered by each multiple
      // mapping.
      GXPosition simplePosition = field.getPosition().toSimplePosition();
      if (multi.getAllPositions().contains(simplePosition))
        return true;
    }
    return false;
  }

  private static GXFieldMapping createFieldAndMapping(GXIApplicationContext appl, GXRuntimeScreen rtScreen, GXIField field,
      String prefix, boolean guessName, GXCounterTable<String> fieldNameCounter) throws GXDesignTimeException
  {

    GXFieldMapping mappingEntiy = null;
    GXIScreenArea area = new GXScreenAreaPositionLength(field.getPosition().toSimplePosition(), field.getLength());
    GXScreenRectangle rect = new GXScreenRectangle(field.getPosition(), field.getLength());
    // Without guessing the base name is FIELD, which the uniqueness step always numbers.
    String fieldName = guessName ? GXScreenUtil.guessNameNearRectangle(rtScreen, rect, false) : FIELD;
    if (!GXStringUtil.isStringEmpty(prefix))
    {
      fieldName = prefix + "_" + fieldName;
    }
    fieldName = verifyUniqueFieldName(fieldName, fieldNameCounter);
    GXEntityDescriptor fieldDesc = new GXEntityDescriptor(appl, null, fieldName, GXFieldType.instance(), appl.getRoot().getGuid());
    mappingEntiy = new GXFieldMapping();
    mappingEntiy.setField(fieldDesc);
    mappingEntiy.setArea(area);
    mappingEntiy.setProtection(GXAbstractFieldMapping.GXProtection.UNPROTECTED);
    mappingEntiy.setForceUpdate(true);
    return mappingEntiy;
  }

  /**
   * Registers the name in the counter and appends the count minus one when the name is a repeat or
   * equals FIELD; empty names become FIELD first. For example FIELD gives Field0 then Field1,
   * while Name gives Name, then Name1, then Name2.
   */
  private static String verifyUniqueFieldName(String inFieldName, GXCounterTable<String> fieldNameCounter)
  {
    String fieldName = inFieldName;
    if (GXStringUtil.isStringEmpty(fieldName))
    {
      fieldName = FIELD;
    }
    fieldNameCounter.put(fieldName);
    int count = fieldNameCounter.getNumberOfInstances(fieldName);
    if (count > 1 || fieldName.equals(FIELD))
    {
      fieldName = fieldName + (count - 1);
    }
    return fieldName;
  }

  private void checkColumnIntersections()
  {
    GXAbstractColumnSuspect previous = null;
    for (GXAbstractColumnSuspect curr : m_columns.values())
    {
      // Columns arrive in ascending start order, so each column is only compared with its left
      // neighbour.
      if (previous != null && previous.getBounds().getRight() >= curr.getStartCol())
      { 
        // We had an intersection, let's shorten the previous one
        int length = previous.getLength() - (previous.getBounds().getRight() - (curr.getStartCol() - 2));
        // The new length puts the previous column's right edge two columns before the current
        // start, leaving one blank column between them. For example start 10 and length 8 end at
        // 17; with the next column at 15 the length becomes 8 - (17 - 13) = 4, ending at 13.
        previous.adjustLength(length, m_runtimeScreen);
      }
      previous = curr;
    }
  }

  /**
   * Run a vote for each column and fill data to calculate it.
   */
  private void runColumnVotesForRows()
  {
    // Each row's totals are reset, then summed over all columns, each column voting with its
    // certainty score.
    for (int i = 1; i <= m_screenRows; i++)
    {
      m_headRows[i] = 0;
      m_startRow[i] = 0;
      m_endRow[i] = 0;

      for (GXAbstractColumnSuspect suspect : m_columns.values())
      {
        m_headRows[i] += suspect.voteHeader(i);
        m_startRow[i] += suspect.voteStartRow(i);
        m_endRow[i] += suspect.voteEndRow(i);
      }
    }

    double startScore = 0;
    double endScore = 0;
    double headScore = 0;
    // Once we voted for rows lets elect one.
    for (int i = 1; i <= m_screenRows; i++)
    {
      // Strict comparison keeps the earliest row among ties for header and start, while the end
      // check uses >= and so keeps the latest tied row with a positive total.
      if (m_headRows[i] > headScore)
      {
        headScore = m_headRows[i];
        m_headerStart = m_headerEnd = i;
      }

      if (m_startRow[i] > startScore)
      {
        startScore = m_startRow[i];
        m_tableStart = i;
      }

      if (m_endRow[i] > 0 && m_endRow[i] >= endScore)
      {
        endScore = m_endRow[i];
        m_tableEnd = i;
      }
    }
    
    // Check if multi line headers where selected
    if(headScore>0)
    {
      // The header grows upward, then downward, over adjacent rows whose total is above half the
      // winning total; with a best total of 4, a row at 2.5 joins and a row at 2 stops the growth.
      for (int i = m_headerStart-1; i > 0; i--)
      {
        if (m_headRows[i] > (headScore/2))
        {
          m_headerStart = i;
        }
        else
          break;
      }
      
      for (int i = m_headerStart+1; i < m_screenRows; i++)
      {
        if (m_headRows[i] > (headScore/2))
        {
          m_headerEnd = i;
        }
        else
          break;
      }
    }
  }

  private static SortedMap<Integer, GXAbstractColumnSuspect> buildColumns(GXRuntimeScreen runtimeScreen)
  {
    SortedMap<Integer, GXAbstractColumnSuspect> columnSuspects = new TreeMap<>();
    // Unprotected suspects go in first, so a text suspect at an already taken start column is
    // dropped.
    for (GXAbstractColumnSuspect curr : GXUnprotectedColumnSuspect.findColumnSuspects(runtimeScreen))
    {
      columnSuspects.put(curr.getStartCol(), curr);
    }

    for (GXAbstractColumnSuspect curr : GXTextColumnSuspect.findColumnSuspects(runtimeScreen))
    {
      if (!columnSuspects.containsKey(curr.getStartCol()))
      {
        columnSuspects.put(curr.getStartCol(), curr);
      }
    }
    return columnSuspects;
  }

  private List<GXAbstractFieldMapping> locateScreenTableMultipleFields(GXRuntimeScreen runtimeScreen, boolean onlyUnprotected)
  {
    List<GXAbstractFieldMapping> fields = new LinkedList<>();

    double tableScore = 1;
    for (int currCol : m_columns.keySet())
    {
      GXAbstractColumnSuspect curr = m_columns.get(currCol);

      // A column as wide as the screen stops the scan, so any columns to its right are ignored.
      if (curr.getLength() == runtimeScreen.getSize().getWidth())
        break; // A full-width line ends the table

      // Each column's bounds and header are set from the elected rows here, before it is scored
      // and mapped.
      curr.setTableRows(m_headerStart, m_headerEnd, m_tableStart, m_tableEnd,runtimeScreen);
      // Scores multiply, so one column with text at its sides can pull the whole table below 1; a
      // column later skipped by the onlyUnprotected filter still counts in the score.
      tableScore *= curr.columnScore(runtimeScreen);
      try
      {
        GXFieldMappingMultiple field = curr.buildFieldMapping(runtimeScreen, m_appl);
        if(onlyUnprotected && field.getProtection()!=GXAbstractFieldMapping.GXProtection.UNPROTECTED)
          continue;
        fields.add(field);
      }
      catch (GXDesignTimeException ex)
      {
        // A column whose mapping fails is logged and skipped, so it does not count toward
        // MIN_TABLE_COLS.
        GXLog.error(this, "Failed to build field: " + ex.getMessage());
      }
    }
    // A table needs at least MIN_TABLE_COLS mapped columns and a combined score of at least 1.
    boolean hasTable = fields.size() >= GXAbstractColumnSuspect.MIN_TABLE_COLS && tableScore >= 1;
    // When only unprotected fields are wanted the columns are returned even without a table;
    // otherwise a rejected table gives an empty list.
    return !hasTable && !onlyUnprotected ? new ArrayList<>() : fields;
  }

}
