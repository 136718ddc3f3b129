/*
 * Shows a modal dialog for pairing source users with destination users. The "Map users" button
 * finds the table row whose first column matches the selected source user. It writes the selected
 * destination into that row, along with a mailbox kind or the main frame's destination type. OK
 * copies the table's second and third columns into columns 2 and 3 of the same rows in
 * NEW_MAINFRAME.table, then closes the dialog. Whether the mailbox-kind radio buttons are shown is
 * decided once, from the main frame's destination type at construction time.
 */
package com.code;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

public class MapUser extends JDialog {

	private static final long serialVersionUID = 1L;
	NEW_MAINFRAME main;
	private final JPanel contentPanel = new JPanel();
	public JTable table;
	/**
	 * The group keeps only one mailbox kind selected at a time. Mailbox starts selected, so the
	 * group always has a selection.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	public JComboBox<String> sourceUser;
	public JComboBox<String> destUser;
	private JRadioButton rdbtnMailBox;
	private JRadioButton rdbtnOnline;
	private JRadioButton rdbtnPublicFolder;

	/**
	 * Create the dialog.
	 */
	public MapUser(JFrame parent, boolean modal) {
		// Always modal, and the parent must be a NEW_MAINFRAME.
		super(parent, true);
		main = (NEW_MAINFRAME) parent;
		setUndecorated(false);
		setResizable(true);
		setBounds(100, 100, 855, 483);
		getContentPane().setLayout(null);
		contentPanel.setBounds(0, 0, 839, 444);
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, SystemColor.textHighlight, null));
		getContentPane().add(contentPanel);
		contentPanel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 207, 736, 221);
		contentPanel.add(scrollPane);

		table = new JTable();
		scrollPane.setViewportView(table);
		table.setModel(new DefaultTableModel(new Object[][] {},
				new String[] { "Source User", "Destination User", "Mailbox" }));

		JButton btnNewButton = new JButton("OK");
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// copies the mapping of each row into the same row of the main table
				for (int i = 0; i < NEW_MAINFRAME.table.getRowCount(); i++) {
					// The loop runs over the main table's row count, so this table needs at least
					// that many rows. Otherwise getValueAt throws.
					NEW_MAINFRAME.table.setValueAt(MapUser.this.table.getValueAt(i, 1), i, 2);
					NEW_MAINFRAME.table.setValueAt(MapUser.this.table.getValueAt(i, 2), i, 3);
				}
				dispose();
			}
		});
		btnNewButton.setBounds(382, 439, 89, 33);
		contentPanel.add(btnNewButton);

		JLabel lblNewLabel_1 = new JLabel("Destination User :");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblNewLabel_1.setBounds(419, 67, 118, 33);
		contentPanel.add(lblNewLabel_1);

		destUser = new JComboBox<>();
		destUser.setBounds(549, 65, 300, 33);
		contentPanel.add(destUser);

		JLabel lblNewLabel = new JLabel("Map User");
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 20));
		lblNewLabel.setBounds(382, 11, 167, 44);
		contentPanel.add(lblNewLabel);

		JButton btnNewButton_1 = new JButton("Map users");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the first row whose trimmed first column equals the selected source user is
				// updated, because of the break below. Both combo boxes need a selection, or
				// toString throws on null.
				for (int i = 0; i < table.getRowCount(); i++) {
					if (table.getValueAt(i, 0).toString().trim()
							.equals(sourceUser.getSelectedItem().toString().trim())) {
						table.setValueAt(destUser.getSelectedItem().toString().trim(), i, 1);

						// The destination type is read again on each click. If it is not the value
						// tested here, column 2 receives the type's own text instead of a
						// radio-button label. For example, with "Online archive" chosen and the
						// tested type selected, column 2 becomes "Online archive".
						if (NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("Office 365")) {
							if (rdbtnPublicFolder.isSelected()) {
								table.setValueAt(rdbtnPublicFolder.getText(), i, 2);
							} else if (rdbtnOnline.isSelected()) {
								table.setValueAt(rdbtnOnline.getText(), i, 2);
							} else if (rdbtnMailBox.isSelected()) {
								table.setValueAt(rdbtnMailBox.getText(), i, 2);
							}

						} else {
							table.setValueAt(NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().toString(), i,
									2);
						}
						break;
					}
				}
			}
		});
		btnNewButton_1.setBounds(756, 205, 89, 33);
		contentPanel.add(btnNewButton_1);

		JLabel lblNewLabel_2 = new JLabel("Source User :");
		lblNewLabel_2.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblNewLabel_2.setBounds(10, 66, 101, 33);
		contentPanel.add(lblNewLabel_2);

		sourceUser = new JComboBox<>();
		sourceUser.setBounds(115, 68, 300, 33);
		contentPanel.add(sourceUser);

		rdbtnMailBox = new JRadioButton("Mailbox");
		rdbtnMailBox.setSelected(true);
		rdbtnMailBox.setBackground(Color.WHITE);
		rdbtnMailBox.setBounds(549, 105, 109, 23);
		buttonGroup.add(rdbtnMailBox);
		contentPanel.add(rdbtnMailBox);

		rdbtnPublicFolder = new JRadioButton("Public folder");
		buttonGroup.add(rdbtnPublicFolder);
		rdbtnPublicFolder.setBackground(Color.WHITE);
		rdbtnPublicFolder.setBounds(549, 162, 109, 23);
		contentPanel.add(rdbtnPublicFolder);

		rdbtnOnline = new JRadioButton("Online archive");
		rdbtnOnline.setBackground(Color.WHITE);
		rdbtnOnline.setBounds(549, 133, 109, 23);
		buttonGroup.add(rdbtnOnline);
		contentPanel.add(rdbtnOnline);

		JLabel lblNewLabel_3 = new JLabel("Select mailbox :");
		lblNewLabel_3.setFont(new Font("Tahoma", Font.PLAIN, 14));
		lblNewLabel_3.setBounds(419, 109, 130, 33);

		// Visibility is set only here. A later change of the main frame's destination type does
		// not show or hide these controls until a new dialog is built.
		if (NEW_MAINFRAME.comboBox_fileDestination_type.getSelectedItem().equals("Office 365")) {
			rdbtnMailBox.setVisible(true);
			rdbtnPublicFolder.setVisible(true);
			rdbtnOnline.setVisible(true);
			lblNewLabel_3.setVisible(true);
		} else {
			rdbtnMailBox.setVisible(false);
			rdbtnPublicFolder.setVisible(false);
			rdbtnOnline.setVisible(false);
			lblNewLabel_3.setVisible(false);

		}
		contentPanel.add(lblNewLabel_3);

		// The label keeps its placeholder text "New label".
		JLabel lblNewLabel_4 = new JLabel("New label");
		lblNewLabel_4.setBounds(10, 179, 46, 14);
		contentPanel.add(lblNewLabel_4);
	}
}
