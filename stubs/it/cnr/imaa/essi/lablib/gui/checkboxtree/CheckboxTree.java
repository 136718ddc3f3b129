// Stand-in for lablib's it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree (not served here),
// on JTree. The program only declares a field of this type and calls none of its members.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import javax.swing.JTree;

public class CheckboxTree extends JTree {

	private static final long serialVersionUID = 1L;
}
