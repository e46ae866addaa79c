package com.norsaro.util.jdbc;

/**
 * This object represents a join between two objects
 * each one being either a generic table or another join.
 *
 */
public class GXJoin implements GXIJoinable {

  private GXIJoinable m_leftJoin;

  private GXIJoinable m_rightJoin;

  private String m_leftCol;

  private String m_rightCol;

  public void setLeft(GXIJoinable join, String col){
  	m_leftJoin = join;
    m_leftCol = col;
  }

  public void setRight(GXIJoinable join, String col){
  	m_rightJoin = join;
    m_rightCol = col;
  }

  /**
   * Creates a sql join string from the data of the join and the join data underneath.
   */
  public void createSQLJoin(StringBuffer sql){
    // Nested joins recurse, so the left side is emitted first, then the right, each wrapped in
    // parentheses when it is itself a join.
    createSideClause(sql,m_leftJoin);
  	sql.append(" LEFT JOIN ");
    createSideClause(sql,m_rightJoin);
  	sql.append(" ON ");
    createCriteriaClause(sql);
  }

  /**
   * Appends a table name, or a nested join in parentheses.
   */
  private void createSideClause(StringBuffer sql, GXIJoinable joinable){
    if ( joinable instanceof GXTableDefinition ){
      sql.append(((GXTableDefinition)joinable).getName());
    } else {
      sql.append("(");
      ((GXJoin)joinable).createSQLJoin(sql);
      sql.append(")");
    }
  }

  private void createCriteriaClause(StringBuffer sql){
  	// The columns are written as given, already qualified with the table name by createJoin.
  	sql.append(m_leftCol + " = " + m_rightCol);
  }

  /**
   * Creates a left join from the given table down the foreign keys..
   */
  public static GXJoin createJoin(GXTableDefinition table){
    GXJoin join = null;

    // Each column that refers to another table or has an array table builds a new join whose
    // left side is the join built so far, so the result covers all such columns.
    for ( int i =0; i<table.getColumnCount(); i++ ){
      GXColumn col = table.getColumnAt(i);

      GXTableDefinition arrayTable = col.getHelperArrayTable();
      GXTableDefinition referenceTable =  col.getReferencedTable();
      // Referenced tables are followed recursively; a cycle of references would recurse without
      // end.
      GXJoin  refTableJoin = referenceTable != null ? createJoin(referenceTable) : null;
      GXIJoinable left = join != null ? (GXIJoinable) join : table;

      // if it has a helper array table.
      if ( arrayTable != null ){
        join = new GXJoin();
        join.setLeft(left,table.getName() + "." + table.getPrimaryKeyCols()[0].getName());
        if ( referenceTable == null ){
          join.setRight(arrayTable,arrayTable.getName() + "." + arrayTable.getPrimaryKeyCols()[0].getName());
        } else {
          GXJoin arrayJoin = new GXJoin();
          // Column 2 of the array table is taken as the one that holds the referenced key.
          arrayJoin.setLeft(arrayTable,arrayTable.getName() + "." + arrayTable.getColumnAt(2).getName());
          if ( refTableJoin == null ){
            arrayJoin.setRight(referenceTable,referenceTable.getName() + "." + referenceTable.getPrimaryKeyCols()[0].getName());
          } else {
            arrayJoin.setRight(refTableJoin,referenceTable.getName() + "." + referenceTable.getPrimaryKeyCols()[0].getName());
          }

          join.setRight(arrayJoin,arrayTable.getName() + "." + arrayTable.getPrimaryKeyCols()[0].getName());
        }

        // if it is an reference and not an array.
      } else if ( referenceTable != null ){
        join = new GXJoin();
        join.setLeft(left,table.getName() + "." + col.getName());
        if ( refTableJoin != null ){
          join.setRight(refTableJoin,referenceTable.getName() + "." + referenceTable.getPrimaryKeyCols()[0].getName());
        } else {
          join.setRight(referenceTable,referenceTable.getName() + "." + referenceTable.getPrimaryKeyCols()[0].getName());
        }
      }
    }

    // Null when no column has a reference or array table.
    return join;
  }

}
