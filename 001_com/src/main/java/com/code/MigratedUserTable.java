/*
 * Builds a modal, undecorated spinner dialog that has the same layout as LoadingDialog_1. Its
 * folder-name label is package-private and static, and each new instance replaces that label.
 */
package com.code;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * Modal spinner dialog with a static folder-name label, owned by a NEW_MAINFRAME.
 */
public class MigratedUserTable extends JDialog {

	static JLabel folder_name;
	private static final long serialVersionUID = 1L;
		NEW_MAINFRAME main;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Create the dialog.
	 */
	public MigratedUserTable(JFrame parent, boolean modal) {
		// Always modal. Casting the parent to NEW_MAINFRAME throws if it is another frame type.
		super(parent, true);
		main =(NEW_MAINFRAME) parent;
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 290, 317);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, SystemColor.textHighlight, null));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		
			{
				JLabel lblNewLabel = new JLabel("");
				lblNewLabel.setBounds(75, 42, 140, 140);
				// The resource is looked up through LoadingDialog_1's class. An absolute path
				// resolves the same way from either class.
				lblNewLabel.setIcon(new ImageIcon(LoadingDialog_1.class.getResource("/Spinner.gif")));
				contentPanel.add(lblNewLabel);
			}
			{
				folder_name = new JLabel("");
				folder_name.setBounds(53, 232, 226, 14);
				contentPanel.add(folder_name);
			}
	}
}
