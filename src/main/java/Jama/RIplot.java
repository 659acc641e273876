package Jama;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
* Frame showing the RI plot of the log data, one series per array
*/
public class RIplot extends JFrame {

  public RIplot() {
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  }

  public void makeRIplot(DataObject DO, String title) {
    setTitle(title);
    DrawPanel DP = new DrawPanel(DO.getAdjData(), DO.getNarrays(), null);
    // the panel draws its graph at 600x600
    DP.setPreferredSize(new Dimension(600, 600));
    getContentPane().add(DP);
    pack();
  }
}
