package Jama;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
* Frame showing the volcano plot of an F test
*/
public class VolcanoPlot extends JFrame {

  public VolcanoPlot() {
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
  }

  public void makeVolcanoPlot(AnovaObject AO, FtestObject FO) {
    setTitle("Volcano plot");
    DrawPanelVolcano DP = new DrawPanelVolcano(AO, FO, 0.05f, 0.05f, 0.05f, "pg");
    // the panel draws its graph at 600x600
    DP.setPreferredSize(new Dimension(600, 600));
    getContentPane().add(DP);
    pack();
  }
}
