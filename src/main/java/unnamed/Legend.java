package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class Legend extends JPanel{
	//FYI: super = JPanel
	//Legend method:Draws the content of the panel i.e the probe buttons
//When any button is pressed it returns information on that probe's experiment from the database
	
	class ButtonPush implements ActionListener{
			ProbeInfo jif;	
			
			public void actionPerformed(ActionEvent e){
				// A JButton's action command defaults to its text, so this is the label set in
				// drawContent.
				String command = e.getActionCommand();
				command = command.trim();
				// The probe button has been clicked
				// If a db has not been selected then warn user
				if (LorlaTia.current_db == null){ 
					JOptionPane.showMessageDialog(LorlaTia.frame, "Must choose a database to receive ProbeInformation",
						"ProbeInformation", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// db has been selected so query DB for probe information
				QueryProbe query_p = new QueryProbe();
				// escape quotes so the probe name stays a literal
				String safeCommand = command.replace("'", "''");
				// The same name is matched against both sample_name and name.
				String ask = "select * from probe, probe_source " + //query the database 
								"where sample_name = '" + safeCommand + "'" + " and name = '" + safeCommand + "'";
				
				try{
					query_p.openConnection("cub");
					ResultSet rs = query_p.makeQuery(ask, LorlaTia.current_db);
					// storeit is static and shared by all buttons. It starts as one row of nulls,
					// as a failed query leaves it.
					storeit = query_p.printResults(rs);
					//call printResults to get the data which you want to display
					} catch(Exception exception){
						System.out.println("Exception" + exception);
				}
				
				//no data found
				if(storeit[0][0]==null){ 
					jif = new ProbeInfo("NO DATA FOR " + command, true, true);
				} else {
					jif = new ProbeInfo("Probe Information: " + command, true, true);
				}
				jif.setPreferredSize(new Dimension (100, 100));
				
				// A new ProbeInfo is added on every click, in place of the one before. validate
				// makes the frame lay out the added component.
				Component before = ((BorderLayout) LorlaTia.frame.getContentPane().getLayout()).getLayoutComponent("South");
				if (before != null) LorlaTia.frame.getContentPane().remove(before);
				LorlaTia.frame.getContentPane().add(jif, "South");
				jif.setPreferredSize( new Dimension (100, 100));
				jif.setVisible(true);
				LorlaTia.frame.validate();
			}
	  }
	
	JPanel legpan = new JPanel();
	JScrollPane jp;
	JButton [] button;
	GBA gridb = new GBA();
	static String [][] storeit = { {null, null}};
	
	public Legend(){
		jp = new JScrollPane(legpan); //scroll pane
		jp.setPreferredSize(new Dimension (170,170));
		jp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jp.createVerticalScrollBar();
		jp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		setBackground(new Color(50, 100,200, 100));
		add(jp);
	} 	
	
	//once you know the # of probes, draw the probes
	public void drawContent(int probecount) {
		button = new JButton[probecount]; 
		//create new set of buttons indexed by the # of probes you are expecting
		legpan.setLayout(new GridBagLayout()); //inner panel layout
		for(int i = 0; i < probecount; i++){
			//with a database the button shows the last word of the selected entry
			if(LorlaTia.current_db != null) {
				// The button shows the last space-separated word of the entry. An empty entry
				// makes nextToken throw NoSuchElementException.
				StringTokenizer st = new StringTokenizer((LorlaTia.selV[i]).toString(), " ");
				String a = st.nextToken();
				while(st.hasMoreTokens()){
					a = st.nextToken();					
				}
				button[i] = new JButton(a);
			} else {
				// Without a database, arraySt supplies the names and must hold at least probecount
				// entries.
				button[i] = new JButton(LorlaTia.arraySt[i]);
			}
			button[i].addActionListener(new ButtonPush());
			gridb.add(legpan,new CirclePanel(i,10), 0, i, 1, 1, 1, 1, GridBagConstraints.BOTH, 
								GridBagConstraints.CENTER, new Insets(2, 2, 2, 2), 0, 0);
			gridb.add(legpan,button[i],  1, i, 10,1,1, 1, GridBagConstraints.BOTH,
					  GridBagConstraints.CENTER, new Insets(2, 2, 2, 2), 0, 0);
			}
		}
	}
