/*
 * A JFrame that prefers a 600 by 600 root pane and prints itself onto one page by calling paint on
 * graphics scaled evenly to fit the imageable area.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JFrame;
import javax.swing.JRootPane;

class MyJFrame extends JFrame implements Printable {
   /**
    * Field initializers run after super(title), so the root pane already exists here and is stored
    * before the constructor body uses it.
    */
   JRootPane rootPane = getRootPane();
   
   public MyJFrame( String title) {
      super(title);
      rootPane.setPreferredSize(new Dimension( 600, 600));
   }
   public int print( Graphics g, PageFormat pf, int pageIndex) {
          if( pageIndex > 0) {  return Printable.NO_SUCH_PAGE;}
          else{
                        Graphics2D g2 = (Graphics2D)g;
                        g2.translate(pf.getImageableX(), pf.getImageableY());
                        // The smaller of the two ratios scales both axes, so the frame keeps its
                        // aspect ratio on the page.
                        if( (pf.getImageableWidth()/getWidth() < pf.getImageableHeight()/getHeight() ) )
                             {  g2.scale( pf.getImageableWidth()/getWidth(), pf.getImageableWidth()/getWidth() ); }
                        else{ g2.scale( pf.getImageableHeight()/getHeight(), pf.getImageableHeight()/getHeight() ); }
                        paint(g2);
                        return PAGE_EXISTS;}
    }
    
    public void paintAll(Graphics g) {
                  // Adds nothing beyond the inherited behavior.
                  super.paintAll( g);
     
    }
    
}
