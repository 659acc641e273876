/*
 * An internal frame showing a MyTableModel in a JTable inside a scroll pane whose scroll bars
 * always show, with the first five columns given a preferred width of 30. A listener validates
 * LorlaTia.frame again each time this frame closes.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.TableColumn;

public class ProbeInfo extends JInternalFrame{

   /**
    * Created once in the constructor from a new MyTableModel and never replaced.
    */
   JTable resultsTable;
  
  public ProbeInfo(String title, boolean resizable, boolean closeable){
   
         super( title, resizable, closeable);
         MyTableModel mtm = new MyTableModel();
         MyColumnModel mcm = new MyColumnModel();
         mcm.setColumnMargin( 30);
         resultsTable = new JTable(mtm); 
         // Runs only after the table exists, and needs the model to have at least five columns,
         // since getColumn throws for a missing index.
         changeColWidth();
         
         // Only the view is 70x70: the table keeps the size of its rows, so the scroll pane
         // reaches them all.
         resultsTable.setPreferredScrollableViewportSize(new Dimension(70,70)); 
     
         resultsTable.setVisible(true);
      
       JScrollPane resultsScrollPane = new JScrollPane(resultsTable);
       resultsScrollPane.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
       resultsScrollPane.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      
          getContentPane().add( resultsScrollPane);
        // After this frame closes, LorlaTia.frame is validated again so its layout is
        // recomputed.
        addInternalFrameListener( new InternalFrameAdapter() {
                    public void internalFrameClosed (InternalFrameEvent e) {
                    LorlaTia.frame.validate();  }
                    // Opening the frame needs no action.
                    public void internalFrameOpened( InternalFrameEvent open) { }
      });
      
    }
    
    public void changeColWidth() {
      TableColumn column = null;
      for( int i=0; i < 5; i++) {
       column = resultsTable.getColumnModel().getColumn( i);
        column.setPreferredWidth( 30);
       }
    }
    
 }
