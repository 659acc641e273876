package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds a component to a container with GridBagConstraints given as arguments: the grid cell and
 * span, then the weights, then fill and anchor, then the insets and internal padding. Arguments
 * left out are 0, with fill NONE and anchor CENTER. The container's layout is not set here.
 */
public class GBA {

   public void add(Container cont, Component comp, int x, int y, int width, int height) {
      add(cont, comp, x, y, width, height, 0, 0);
   }

   public void add(Container cont, Component comp, int x, int y, int width, int height,
                   double weightx, double weighty) {
      add(cont, comp, x, y, width, height, weightx, weighty, GridBagConstraints.NONE, GridBagConstraints.CENTER);
   }

   public void add(Container cont, Component comp, int x, int y, int width, int height,
                   double weightx, double weighty, int fill, int anchor) {
      add(cont, comp, x, y, width, height, weightx, weighty, fill, anchor, 0, 0, 0, 0, 0, 0);
   }

   public void add(Container cont, Component comp, int x, int y, int width, int height,
                   double weightx, double weighty, int fill, int anchor,
                   int top, int left, int bottom, int right, int ipadx, int ipady) {
      add(cont, comp, x, y, width, height, weightx, weighty, fill, anchor,
          new Insets(top, left, bottom, right), ipadx, ipady);
   }

   public void add(Container cont, Component comp, int x, int y, int width, int height,
                   double weightx, double weighty, int fill, int anchor, Insets insets, int ipadx, int ipady) {
      cont.add(comp, new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill,
                                            insets, ipadx, ipady));
   }
}
