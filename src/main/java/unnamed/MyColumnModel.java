/*
 * Empty subclass of DefaultTableColumnModel that adds no behavior of its own.
 */
package unnamed;

import javax.swing.table.DefaultTableColumnModel;

class MyColumnModel extends DefaultTableColumnModel {


}
