package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the last probe query, as Legend keeps them in storeit, with the column names
 * QueryProbe read.
 */
class MyTableModel extends AbstractTableModel {

   public int getRowCount() {
      return QueryProbe.rownumber;
   }

   public int getColumnCount() {
      return QueryProbe.numberOfColumns;
   }

   public String getColumnName(int col) {
      return QueryProbe.sarrname[col];
   }

   public Object getValueAt(int row, int col) {
      return Legend.storeit[row][col];
   }
}
