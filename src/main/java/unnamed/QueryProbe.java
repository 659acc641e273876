package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * con is static, so opening a connection from any instance replaces the shared one, and
 * closeConnection closes it for everyone.
 */
public class QueryProbe {

   public static Connection con;
   ResultSet rs;
   Statement stmt;
   static int rownumber;
   static String[] sarrname; 
   static String[][] sarr; 
   static int numberOfColumns;
   static String[][] col_names;
   ResultSetMetaData rsmd;
  
     
   public void openConnection(String server) {   
      try { 
         Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
         String url = "jdbc:sybase:Tds:"+ server+":2025";
         con = DriverManager.getConnection(url, "dbuser", "DB_PASSWORD_PLACEHOLDER");
         // A scrollable result type is needed because printResults rewinds the results with
         // beforeFirst.
         stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE , ResultSet.CONCUR_UPDATABLE );
           
          }
         catch(SQLException E) { System.out.println( "in openConn"+ E); }
         catch( Exception E) { System.out.println( "in openConn"+ E); }
    }
    
    public ResultSet makeQuery( String query, String db) {
        
       // When the current database is "none", no query runs and null is returned.
       if (LorlaTia.current_db.equals( "none") ) { rs = null; return null;}
      try { 
          // Switches the database with a "use" statement before every query.
          stmt.executeUpdate( "use "+db);
          rs = stmt.executeQuery( query);
          
      }
        catch( SQLException E) { System.out.println( "in makeQuery"+E ); }
        catch( Exception E) { System.out.println( "in makeQuery"+E ); }
          return rs;
      }
      
       
     /**
      * Copies every row as strings into a 2000-row table; unused rows stay null, so a null in
      * column 0 marks the end. More than 2000 rows throws, and only the error is printed, leaving
      * the rows already read; a failed query gives no rows. The shared connection is closed on
      * return, so openConnection must be called before the next query.
      */
     public String[][] printResults( ResultSet rsmeth) {
      
        rownumber = 0;
        sarr = new String[1][1];
        try {
           rsmd = rsmeth.getMetaData();
           numberOfColumns = rsmd.getColumnCount();
           sarrname = new String[ numberOfColumns];
           sarr = new String[2000][numberOfColumns];
           rownumber = 0;
           rsmeth.beforeFirst();
           while( rsmeth.next() ) {
               for( int col = 0; col < numberOfColumns; col++) {
                  sarrname[col] = rsmd.getColumnName(col + 1);
                  sarr[rownumber][col] = rsmeth.getString( col +1);
               }
               rownumber++;
           }
          } catch( SQLException se) { System.out.println( "woops, SQLexc"+se); }
             catch( Exception exc   ) { System.out.println( "excinquery"+exc); }
          closeConnection();
          return sarr;
     }
       
      public void closeConnection()  {
         try { 
           con.close();
           }
         catch( Exception e){ }
      } 
}
