package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and TAV files (.tav) in the chooser of a pair's data file.
 */
class MyFileFilter extends FileFilter {

   public boolean accept(File f) {
      return f.isDirectory() || f.getName().toLowerCase().endsWith(".tav");
   }

   public String getDescription() {
      return "TAV files (*.tav)";
   }
}
