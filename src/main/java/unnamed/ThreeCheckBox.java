/*
 * A panel of three check boxes placed through the shared static GBA helper, with each box's
 * checked state mirrored as 1 or 0 in value1 to value3. Only the three-name constructor registers
 * listeners, so with the no-argument constructor the values stay 0 whatever the boxes show.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ThreeCheckBox extends JPanel {

   private JCheckBox CB1,CB2,CB3;
  static GBA gba = new GBA();
  public int value1,value2,value3;

public ThreeCheckBox(){
  CB1 = new JCheckBox();
  CB2 = new JCheckBox();
  CB3 = new JCheckBox();

  gba.add(this,CB1,0,0,1,1);
  gba.add(this,CB2,1,0,1,1);
  gba.add(this,CB3,2,0,1,1);

  value1 = 0;
  value2 = 0;
  value3 = 0;

  repaint();
}

public ThreeCheckBox(String Name1, String Name2, String Name3){
CB1 = new JCheckBox(Name1,true);
CB2 = new JCheckBox(Name2);
CB3 = new JCheckBox(Name3);

   gba.add(this,CB1,0,0,1,1);
   gba.add(this,CB2,1,0,1,1);
   gba.add(this,CB3,2,0,1,1);

   // value1 starts at 1 to match CB1, which is created checked.
   value1 = 1;
   value2 = 0;
   value3 = 0;

   CB1.addItemListener(
		    new ItemListener() {
      public void itemStateChanged(ItemEvent event) {
        if(event.getSource()==CB1) {
           if(event.getStateChange() == ItemEvent.SELECTED) value1 = 1; else value1 = 0;
         }
      }
    });
    CB2.addItemListener(
		    new ItemListener() {
      public void itemStateChanged(ItemEvent event) {
        if(event.getSource()==CB2) {
           if(event.getStateChange() == ItemEvent.SELECTED) value2 = 1; else value2 = 0;
         }
      }
    });
    CB3.addItemListener(
		    new ItemListener() {
      public void itemStateChanged(ItemEvent event) {
        if(event.getSource()==CB3) {
           if(event.getStateChange() == ItemEvent.SELECTED) value3 = 1; else value3 = 0;
         }
      }
    });
   repaint();
  }

}
