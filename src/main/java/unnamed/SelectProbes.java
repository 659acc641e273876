/*
 * Builds a list of generated labels, A through Z, then A1 through Z1 and so on, and reports
 * selections through MyListL. The one-argument constructor lists 76 rounds of 26 labels with
 * nothing selected. The two-argument constructor generates 260 labels and preselects those named
 * in arrayprobes. It lists them plain or, when a database is given, prefixes them to probe names
 * read through QueryProbe. getProbeNames returns the labels parsed at the last selection change.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.sql.ResultSet;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel holding a multi-select list of probe labels; each selection change is written into static
 * LorlaTia fields.
 */
public class SelectProbes extends JPanel {
   
   JScrollPane jscrollp;
    
  class MyListL implements ListSelectionListener {

        public  void valueChanged( ListSelectionEvent e) {
               
               // Every change replaces all four arrays with new ones sized to the current
               // selection, so they line up index by index.
               LorlaTia.sel_ind = listselect.getSelectedIndices();
               LorlaTia.probeCount = LorlaTia.sel_ind.length;
               LorlaTia.selV = listselect.getSelectedValues();
                LorlaTia.arraySt = new String[ LorlaTia.probeCount];
                LorlaTia.probe_names = new String[ LorlaTia.probeCount];
                for( int i =0; i < LorlaTia.probeCount; i++) {
                   Object ob = LorlaTia.selV[i];
       
                   String sg = ob.toString();
                   // first token is the list label, the last one the probe name
                   StringTokenizer st = new StringTokenizer( sg, " ");
                   // Example: for "C  probeX", arraySt gets "C" and probe_names gets "probeX"; a
                   // plain label such as "C" has no second token, so probe_names[i] stays null.
                   LorlaTia.arraySt[i] = st.nextToken();
                   while(st.hasMoreTokens() )  { LorlaTia.probe_names[i] =st.nextToken(); }
               }
            }
        }
   
    
    DefaultListModel listModel = new DefaultListModel(); 
    JList listselect =  new JList( listModel);
   
   SelectProbes( String db) {
      // Alpha 100 makes the red background translucent.
      setBackground( new Color( 220, 20, 0, 100));
      setVisible( true);
      setOpaque( true);
      LorlaTia.current_db = db;
      String []str_name = new String[ 2000];
      int load =0 ;
      // labels A..Z, then A1..Z1 and so on
      for(int numb=0; numb < 76; numb++) {
        for( int i = 65; i <= 90; i++) {
            // Example: numb 0 with i 65 gives "A", and numb 1 with i 66 gives "B1"; 76 rounds of
            // 26 make 1976 labels, within the 2000-slot array.
            if( numb==0) str_name[load] = String.valueOf( ((char)i));
            else str_name[load] = String.valueOf( ((char)i))+numb;
            listModel.addElement( str_name[load]); 
            load++;
        }
      }  
      
    
    listselect.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jscrollp = new JScrollPane( listselect);
    jscrollp.setPreferredSize( new Dimension( 150, 200));
    MyListL thelist = new MyListL(); 
    listselect.addListSelectionListener( thelist );
    add(jscrollp);
    
  }  
  
   SelectProbes( String[]arrayprobes, String db)  {
      setBackground( new Color( 220, 20, 0, 100));
      setVisible( true);
      setOpaque( true);
      String []str_name = new String[ 2000];
      LorlaTia.current_db = db;
      // A null db or a current database of "none" leaves both db and current_db null, so only
      // plain labels are listed and no query runs.
      if (db == null || LorlaTia.current_db.equals( "none")) {
       try { if ( db != null )
          { LorlaTia.current_db.equals( "none"); } }
         catch( Exception exect) { System.out.println( "error in true" +exect); }
         LorlaTia.current_db = null; db = null;
      }
      int indexarray[] = new int[ arrayprobes.length];
      int k =0;
      int load =0 ;
      int count = 0;
      // Ten rounds give 260 labels; in the database case they serve only for matching and as
      // prefixes here, and are added to the list later.
      for(int numb=0; numb < 10; numb++) {
        for( int i = 65; i <= 90; i++) {
            if( numb==0) str_name[load] = String.valueOf( ((char)i));
            else str_name[load] = String.valueOf( ((char)i))+numb;
            if ( db == null) listModel.addElement( str_name[load]);
            for( k =0; k < arrayprobes.length; k++) {
                // Each arrayprobes entry matches at most one label, so count never exceeds the
                // array length. Only the count slots filled are selected.
                if( str_name[load].equals(arrayprobes[k])) {indexarray[count]=load; count++; }
            }
          
            load++;
        }
      }  
       
      if( db != null) {  try {
           QueryProbe queryprobe = new QueryProbe();
           queryprobe.openConnection("dbserver.example");
           String ask = "select distinct name from probe";
           ResultSet rs = queryprobe.makeQuery( ask, db);
           String[][] sarray =queryprobe.printResults( rs);
           int j=0;
           // Stops at the first row with null in column 0. Row j is shown as its label, two spaces
           // and the name, and the tokenizer in MyListL skips the empty token between the spaces.
           for (j=0; sarray[j][0] != null; j++ )       { String tot = str_name[j]+"  "+sarray[j][0];
             listModel.addElement(tot);
             }
               // Pads the list with plain labels up to all 260 entries; nothing is added when the
               // query returned 260 or more rows.
               for( int finish = j; finish < 260; finish++) {listModel.addElement( str_name[finish]); }   }
            catch( Exception exSelect) { System.out.println( "in SelectprobesQuery"+exSelect); }
       }
      // Set before MyListL is registered, so this preselection triggers no listener.
      listselect.setSelectedIndices(java.util.Arrays.copyOf(indexarray, count));
    
    listselect.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jscrollp = new JScrollPane( listselect);
    jscrollp.setPreferredSize( new Dimension( 150, 200));
    MyListL thelist = new MyListL(); 
    listselect.addListSelectionListener( thelist );
    // Only selV is refreshed for the preselection; arraySt, probe_names and sel_ind keep their
    // earlier values until the user changes the selection.
    LorlaTia.selV = listselect.getSelectedValues();
    add(jscrollp);
   }  
   /**
    * Returns the shared static array, holding the labels from the last selection change in any
    * SelectProbes list.
    */
   public String[] getProbeNames() {  return LorlaTia.arraySt; } 
}
