/*
 * Draws a square grid of integer cells with a header row and a header column of names, and turns
 * mouse presses into cell toggles. A press goes from MouseClickAdapter to processMouseClick, which
 * converts pixels to a header-inclusive column and row. cellHit removes the header offset,
 * matrixCellHit flips the cell between 0 and 1 and records the change in the static command array,
 * and repaint redraws through paintComponent and drawImage. The grid and its dimension are static,
 * so all instances share one grid, and initializeMatrix on any of them replaces it. print reuses
 * drawImage, scaled to fit one page.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

public class MatrixDisplay extends JPanel implements Printable{

	/**
	 * Only the no-argument constructor creates and registers this listener, so a panel built with
	 * the three-argument constructor does not react to presses.
	 */
	private MouseClickAdapter meventListener;

	private static class MouseClickAdapter extends MouseAdapter {

		private final MatrixDisplay owner;
		
		public void mousePressed(MouseEvent event) {
			owner.processMouseClick(event.getX(), event.getY());
		}
		
		MouseClickAdapter( MatrixDisplay owner) {
			this.owner = owner;
		} 
	}

	private final int topBorder = 20;
	private final int rightBorder = 20;
	private final int bottomBorder = 20;
	private final int leftBorder = 20;

	
	/**
	 * Static, like matrix, so it holds the size of the one grid that every instance draws and
	 * edits.
	 */
	private static int dimension;
	private static int[][] matrix;
	/**
	 * Recomputed on each drawImage call; getTargetRow and getTargetColumn use whatever values the
	 * last drawing left.
	 */
	private int drawableWidth, drawableHeight;
	private int cellWidth, cellHeight;
        String [] names;
	
        boolean flag;
        static String[][]stored ;
       /**
        * Shared by all instances: [0] is "200" when a cell was cleared or "400" when it was set,
        * and [1] and [2] are the column and row names.
        */
       public static String[] command = new String[3]; 
	
	// constructors
	public MatrixDisplay() {
	  String[] empty = new String[0];
		meventListener = new MouseClickAdapter( this);
          	addMouseListener(meventListener);
		// With dimension 0 nothing is drawn and every click is ignored until
		// initializeMatrixDisplay is called with a real size.
		initializeMatrixDisplay(0, 0,empty);
	}
	
	public MatrixDisplay(int dimension, int value, String[] names) {
		initializeMatrixDisplay(dimension, value,names);
	}

  /**
   * names needs at least dimension entries, since drawImage and matrixCellHit index it by cell
   * position.
   */
  public void initializeMatrixDisplay(int dimension, int value,String[] names) {
		initializeMatrix(dimension, value);
                setMatrixNames(names);
		setBackground(new Color(50, 100, 200));
  }

	public void initializeMatrix(int dimension, int value) {
		MatrixDisplay.dimension = dimension;
		matrix = new int[dimension][dimension];
		for (int i = 0; i < dimension; i++)  {
			for (int j = 0; j < dimension; j++) {
				matrix[i][j] = value;
                     }
        }

	}
  
  public void setCommand( String flag, String col, String row) {
      
     // Writes into the shared array in place, so an array returned earlier by getCommand shows the
     // new values.
     command[0] = flag; command[1] = col;  command[2] = row;  
  
  }
  
  public String[] getCommand() {
    return  command ;
  }

  public void setMatrixNames( String[] names) {
    this.names=names;
  }

 // column and row 0 hold the labels, so matrix cells start at 1
 public void cellHit( int col, int row) {
   
   // Example: header-inclusive column 3, row 1 becomes matrix cell (2, 0); an index of 0 or less,
   // meaning a header or the border, is ignored.
   if ( ( col > 0) && ( row > 0) )
     matrixCellHit( col-1, row-1);

   }


        
 public void matrixCellHit( int col, int row) {
   // Only the upper bound is checked here because cellHit passes only non-negative indices.
   if ( (col >= dimension) || (row >= dimension) ) return;
    // Any nonzero value, such as a 2 set through initializeMatrix, is cleared to 0 and reported as
    // "200"; a 0 becomes 1 and is reported as "400".
    if( matrix[col][row] != 0) { matrix[col][row] = 0;   
                        setCommand( "200",names[col],names[row]);
    }
    else {  matrix[col][row] = 1;   setCommand( "400",names[col],names[row]); 
    } 
 }
 
 /**
  * Zeroes the shared grid without repainting, so the caller must trigger a repaint to see the
  * change.
  */
 public static void matrixClear() {
  
   for (int col = 0; col < dimension; col++) {
			for (int row = 0; row < dimension; row++) {
				matrix[col][row] = 0; }
   }
 }
 public int print( Graphics g, PageFormat pf, int pageIndex) {
          if( pageIndex > 0)
             {  return Printable.NO_SUCH_PAGE;}
          else{
                        Graphics2D g2 = (Graphics2D)g;
                        g2.translate(pf.getImageableX(), pf.getImageableY());
                        // The smaller ratio scales both axes, so the panel fits without
                        // distortion. Example: a 500x700 imageable area and a 600x600 panel give
                        // 0.83 and 1.17, so both axes scale by 0.83.
                        if( (pf.getImageableWidth()/getWidth() < pf.getImageableHeight()/getHeight() ) )
                              {  g2.scale( pf.getImageableWidth()/getWidth(), pf.getImageableWidth()/getWidth() ); }
                        else{ g2.scale( pf.getImageableHeight()/getHeight(), pf.getImageableHeight()/getHeight() ); }
                        drawImage(g2);
                        System.out.println("willPrint"+ getWidth()+" "+ getHeight());
                        
                        return PAGE_EXISTS;}
             }
       
 public void drawImage( Graphics2D g) {

    drawableWidth = (int)getSize().getWidth() - leftBorder - rightBorder;
    drawableHeight =  (int) getSize().getHeight() - topBorder - bottomBorder;
    // These two lines make the drawing area a square with the shorter side. Example: a 640x480
    // panel leaves 600x440 inside the borders, and both become 440.
    if ( drawableWidth < drawableHeight) drawableHeight = drawableWidth;
    if ( drawableHeight < drawableWidth) drawableWidth = drawableHeight;
    // One extra cell is reserved for the headers. Example: 440 with dimension 5 gives 440/6 = 73
    // pixels; cellWidth always equals cellHeight because the area is square.
    cellWidth = drawableWidth / (dimension+1);
    cellHeight = drawableHeight / (dimension+1);
    for (int i = 1; i <= dimension; i++)
    {
       g.setColor( Color.green);
       if ( cellWidth > 16 ) {  g.setFont(new Font( "Helvetica", Font.BOLD, 16)); }
       else  {g.setFont(new Font( "Helvetica", Font.BOLD, cellWidth)); }
       g.drawString( "C y 3", leftBorder+cellWidth, 15);
       // Header cell for column i in row 0, shifted right by 10 pixels like the grid itself; its
       // label is names[i-1].
       g.drawRect(leftBorder + i*cellWidth + 10, topBorder, cellWidth, cellHeight);
       g.fillRect(leftBorder + i*cellWidth + 10, topBorder, cellWidth, cellHeight);
       g.setColor( Color.black);
       g.setFont( new Font( "Helvetica", Font.BOLD, (3*cellWidth)/4) );
       g.drawString( names[i-1], (leftBorder + i*cellWidth + cellWidth/4)+10,  topBorder + cellHeight);
                    
        g.setColor( Color.red);
        // Wide cells get the caption on one line above the row headers; narrower cells get it
        // stacked one character per line, left of the border.
        if ( cellWidth > 18 ) { g.setFont(new Font( "Helvetica", Font.BOLD, 16));
       g.drawString( "C y 5", leftBorder, topBorder + cellHeight - cellHeight/8);  }
      else {  g.setFont(new Font( "Helvetica", Font.BOLD, cellWidth));
       g.drawString( "C", leftBorder- cellWidth/2 -5, topBorder + 2*cellHeight );
       g.drawString( "y", leftBorder- cellWidth/2 -5, topBorder + 2*cellHeight+15);
       g.drawString( "5", leftBorder- cellWidth/2 -5, topBorder + 2*cellHeight+35);
          }
       g.drawRect(leftBorder + 10, topBorder + i*cellHeight, cellWidth, cellHeight);
       g.fillRect(leftBorder + 10, topBorder + i*cellHeight, cellWidth, cellHeight);
       g.setColor( Color.black);
       g.setFont( new Font( "Helvetica", Font.BOLD, (3*cellWidth)/4) );
       g.drawString( names[i-1], leftBorder + cellWidth/4 +10, topBorder + i*cellHeight+cellHeight);
     }
    // Cell (i, j) is drawn one cell right of and below the headers; using cellWidth for the y
    // offset works because the cells are square.
    for (int i = 0; i < dimension; i++)
       for (int j = 0; j < dimension; j++)
        { g.setColor(convertValueToColor(matrix[i][j]));
       g.fillRect(leftBorder + (i + 1) * cellWidth + 10, topBorder + (j + 1) * cellWidth, cellWidth, cellHeight);
       g.setColor( Color.black); 
       g.drawRect( leftBorder + (i + 1) * cellWidth +10, topBorder + (j + 1) * cellWidth, cellWidth, cellHeight);
      }
   }
   
   /**
    * These invert drawImage's offsets, including the 10-pixel horizontal shift, and a result of 0
    * means the header. Example: cellWidth 73 and x = 180 give (180 - 20 - 10) / 73 = 2, which
    * cellHit maps to matrix column 1.
    */
   public int getTargetRow( int ypixel) { return ( ypixel-topBorder)/cellHeight;}
   public int getTargetColumn( int xpixel) { return ( xpixel-leftBorder-10)/cellWidth; }   
      

	/**
	 * 1 and 5 through 7 all map to blue; 0 and any value outside 0 to 7 map to white.
	 */
	public Color convertValueToColor(int value) {
		switch(value) {
		case 0: return Color.white;
		case 1: return Color.blue;
		case 2: return Color.red;
		case 3: return Color.green;
		case 4: return Color.yellow;
		case 5: return Color.blue;
		case 6: return Color.blue;
		case 7: return Color.blue;
		default: return Color.white;
		}
	}

	public void paintComponent( Graphics g) {
		super.paintComponent( g);
		Graphics2D g2 = (Graphics2D) g;
                drawImage( g2);
        }
         
	public void processMouseClick(int x, int y) {
		int col = getTargetColumn(x);
		int row = getTargetRow(y);
	        cellHit(col, row);
		// Repaints after every press, including ignored ones, so a toggled cell shows its new
		// color at once.
		repaint();
	}

}
