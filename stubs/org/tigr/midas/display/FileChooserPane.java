/*
 * Stand-in for MIDAS's FileChooserPane, which no registry serves: a frame holding a file chooser,
 * with only what LorlaTia calls.
 */
package org.tigr.midas.display;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileChooserPane extends JFrame {

    public FileChooserPane(int mode) {
        super("Choose a folder");
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(mode);
        getContentPane().add(chooser);
    }
}
