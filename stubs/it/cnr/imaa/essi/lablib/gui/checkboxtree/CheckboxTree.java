// Stand-in for lablib's it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree (not served here),
// on JTree: each row is drawn with a check box; a click checks or clears the row and every row
// under it (lablib's default propagating mode). The program reads the checked rows through
// getCheckingPaths.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckboxTree extends JTree {

	private static final long serialVersionUID = 1L;
	private final Set<TreePath> checked = new LinkedHashSet<TreePath>();

	public CheckboxTree() {
		setCellRenderer(new TreeCellRenderer() {
			final JCheckBox box = new JCheckBox();

			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
					boolean expanded, boolean leaf, int row, boolean hasFocus) {
				box.setText(String.valueOf(value));
				box.setOpaque(false);
				box.setSelected(checked.contains(tree.getPathForRow(row)));
				return box;
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (path != null) {
					if (checked.contains(path)) {
						checked.removeIf(path::isDescendant);
					} else {
						addCheckingPath(path);
					}
					repaint();
				}
			}
		});
	}

	/** Checks the path and every path under it. */
	public void addCheckingPath(TreePath path) {
		checked.add(path);
		Enumeration<?> children = ((DefaultMutableTreeNode) path.getLastPathComponent()).children();
		while (children.hasMoreElements()) {
			addCheckingPath(path.pathByAddingChild(children.nextElement()));
		}
	}

	public void clearChecking() {
		checked.clear();
		repaint();
	}

	public TreePath[] getCheckingPaths() {
		return checked.toArray(new TreePath[0]);
	}
}
