package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;

/**
 * Lists the chosen probe pairs as "a-->b" rows, each with a file. hm maps the key "a b" to the
 * counter value it was added with.
 */
public class ExpList extends JPanel{
	
	// sub class DrawLabel
	public class DrawLabel implements Icon{
		int width;
		int height;
		String labeltext;
		int counter;
		String f;
		String s;
		String file;
		public int getIconWidth(){ return width; } 
		public int getIconHeight(){ return height;}
	
	
		/**
		 * file stays null with this constructor, and paintIcon passes it to drawString, which
		 * throws NullPointerException on null.
		 */
		DrawLabel(int x, int y, String first, String second){
			width = x;
			height = y;
			f = first;		
			s = second;
		}
		
		DrawLabel(int x, int y, String first, String second, String FILE){
			width = x;
			height = y;
			f = first;
			s = second;
			file = FILE;
			
		}
		//colors the label icon
		public void paintIcon(Component c, Graphics g, int x, int y){
			int vert = 10; // height from top for icon
			g.setFont(new Font("Arial",Font.BOLD, 14));
	    	g.setColor(Color.green);
	    	g.drawString(f, 0, vert);
	    	
	    	g.setColor(Color.black);
	    	g.drawString("-->", 20, vert);
	    	
	    	g.setColor(Color.red);
	    	g.drawString(s, 50, vert);
	    	
	    	g.setColor(Color.blue);
	    	g.drawString(":", 70, vert);
	    	
	    	g.setFont(new Font("Arial", Font.BOLD, 10));
	    	g.drawString(file, 90 , vert);
	    }
	}
	
	
	//CLASS__CLASS SUBCLASS 
		public static class ColorLabelRenderer extends JLabel implements ListCellRenderer {
			private final ExpList expList;
		
			ColorLabelRenderer(ExpList expList){
				this.expList = expList;
				setOpaque(false);
			}
		
			/**
			 * The icon is the label in Icon_hm of the pair that value names.
			 */
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
				Set set = Icon_hm.keySet();
				Object [] obj = set.toArray();
				Icon i = null;
				for (int k = 0; k < obj.length; k++){
					DrawLabel label = (DrawLabel) obj[k];
					if (value.equals(label.f + "-->" + label.s)) i = label;
				}
				setIcon(i);
				setPreferredSize(new Dimension(60,20));
				return this;
			}
		}// END OF CLASS__END OF CLASS
	
	static DefaultListModel listModel = new DefaultListModel(); //default ListModel
	static DefaultListModel listModelFile = new DefaultListModel(); //list models
	JList list = new JList(listModel);
	static int scroll_counter = 0;
	JScrollPane jscrollp; //Scroll pane
	static boolean bool;
	static HashMap hm = new HashMap(); //new hashmaps
	static String keyM;
	String semC, semR;
	static int savek, hmsize;
	int k;
	String [] first = new String[1000];
	String [] second = new String[1000]; // string arrays
	static HashMap Icon_hm = new HashMap(); //hashmaps
	DrawLabel[] labelIcon = new DrawLabel[1000]; //array of drawlabels
	
	String FolderStr;
	
	ExpList(){
		jscrollp = new JScrollPane(list);
		add(jscrollp);
		list.setCellRenderer( new ColorLabelRenderer(this));
		jscrollp.setPreferredSize(new Dimension(200,200));
		jscrollp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jscrollp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		setBackground(new Color (50,100,200, 100));
		FolderStr = "C:\\";
	}

	public void setFolderString(String str){
		FolderStr = str;
	}
	
	public String getFolderString(){
		return FolderStr;
	}
	
	public void add2List(String a, String b){
		hmsize = hm.size(); //set hashmap size
		Integer valueI = new Integer(scroll_counter); //add it to integer
		savek = scroll_counter; //save the counter as a public ExpList variable
		a=a.trim(); b=b.trim(); //trim all the t&n&r&f
		String s = a + "-->" + b; //save the first and the second labels to a string

		// first, second and labelIcon hold 1000 entries, so an index of 1000 or more throws
		// ArrayIndexOutOfBoundsException.
		first[savek] = a; //keep the first label in an array
		second[savek] = b; //keep the second label in an array

		keyM = a + " " + b;  //store the name 

		// The pair goes into hm before the duplicate check, so a repeated pair still updates its
		// value but adds no row and opens no dialog.
		hm.put(keyM, valueI); //put the name and it's value in the hashmap
		for (int p =0; p < listModel.getSize(); p++){ //search the bottom list
			Object obj = listModel.getElementAt(p); 
			if(obj.toString().equals(s)){
			return;
			}
		}// end for
		
		//file chooser to pick the file for this pair
		JFileChooser chooser = new JFileChooser(FolderStr);
		MyFileFilter filter = new MyFileFilter();
		chooser.setFileFilter(filter);

		int returnVal = chooser.showOpenDialog(this);
		// A cancelled dialog leaves f empty, and the empty name goes into listModelFile so that
		// the files stay in line with the pairs listed below.
		String f = "";
		if (returnVal == JFileChooser.APPROVE_OPTION){
			 f = chooser.getSelectedFile().getName();
			 // Remembering the folder makes the next dialog open where this one ended.
			 FolderStr = chooser.getCurrentDirectory().getPath();
		} 
		listModelFile.addElement(f);
		labelIcon[savek] = new DrawLabel(10, 10, first[savek], second[savek], f); //store in an array the DrawLabel
		Icon_hm.put(labelIcon[savek], valueI);
		
		listModel.addElement(s);
		scroll_counter++;
		repaint();
	}//END OF ADD2LIST

	public String getList(){
		// Each entry is followed by a tab, so a non-empty result ends with one. An empty list
		// gives "".
		String S = "";
		for (int p = 0; p < listModel.getSize(); p++){
                         Object obj = listModel.getElementAt(p);
                         String s = obj.toString() + "\t";
			 
                         S += s;
		}
		return S;
	}

	public String getFileList(){
		String S = "";
		for (int p = 0; p < listModel.getSize(); p++){
                         Object obj = listModelFile.getElementAt(p);
                         String s = obj.toString() + "\t";
                         S += s;
		}
		return S;
	} 
	public int GetListSize(){
		return listModel.getSize();
	}
	
	public String GetFile(int index){
		 Object obj = listModelFile.getElementAt(index);
		 return obj.toString();
	}
	//remove the listElements
	public void removeListEle(String a, String b){
		// Unlike add2List, a and b are not trimmed here, so they must match the stored names
		// exactly.
		String s = a + " " + b;
		String str = a + "-->" + b;
		bool = hm.containsKey(s);
		 if(bool) {
			 try{
			 	 for (int p = 0; p < listModel.getSize(); p++){
                          Object obj = listModel.getElementAt(p);
			  
                          if(obj.toString().equals(str)) {
				    	listModel.removeElement(obj);
  					listModelFile.removeElementAt(p);
				}	
			}
			 			 
			}
	   catch(Exception e) {
			// Any exception is printed and swallowed. The hm and counter updates below still run.
			System.out.println("INEXPLISTEXECT" + e);
 	   }
	   // hm keeps the counter the pair was added with, which indexes its label
	   k = ((Integer) hm.remove(s)).intValue();
	   Icon_hm.remove(labelIcon[k]);
		}

	 repaint();	
	}
	
}
