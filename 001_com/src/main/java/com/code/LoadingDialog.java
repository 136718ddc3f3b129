/*
 * Shows a modal, undecorated dialog with a two-column user table ("User id", "Status") that the
 * user can filter as they type. A TableRowSorter is bound to the table's DefaultTableModel. Each
 * edit of the search field installs a case-insensitive regex row filter, and an empty field
 * removes the filter. The Search button applies the same filter on demand. Both the Ok and Cancel
 * buttons dispose the dialog. Other code fills the public table and can reach the public Ok
 * button.
 */
package com.code;

import components.GradientButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class LoadingDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * The owning frame, cast from the constructor's parent.
	 */
	NEW_MAINFRAME main;
	private final JPanel contentPanel = new JPanel();
	public JTable table;
	private JTextField txtSerach;

	public GradientButton btnNewButton;

	/**
	 * The dialog is always modal, because super receives true whatever modal holds. The parent
	 * must be a NEW_MAINFRAME, or the cast throws ClassCastException.
	 */
	public LoadingDialog(JFrame parent, boolean modal) {
		super(parent, true);
		main = (NEW_MAINFRAME) parent;
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 645, 400);
		// With a null layout, every component needs explicit bounds to appear.
		getContentPane().setLayout(null);
		contentPanel.setBounds(0, 0, 655, 400);
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, SystemColor.textHighlight, null));
		getContentPane().add(contentPanel);
		contentPanel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(21, 44, 607, 308);
		contentPanel.add(scrollPane);

		table = new JTable();
		table.setModel(new DefaultTableModel(new Object[][] {},
				new String[] { "User id", "Status" }));
		scrollPane.setViewportView(table);

		JLabel lblNewLabel = new JLabel("User summary");
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblNewLabel.setBounds(11, 11, 127, 25);
		contentPanel.add(lblNewLabel);

		btnNewButton = new GradientButton("Ok");
		btnNewButton.setFocusable(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setDefaultCapable(false);
		btnNewButton.setBorderPainted(false);
		btnNewButton.setVerifyInputWhenFocusTarget(false);
		btnNewButton.setRolloverEnabled(false);
		btnNewButton.setRequestFocusEnabled(false);
		btnNewButton.setForeground(Color.WHITE);
		btnNewButton.setGradientColor1(All_Data.color1);
		btnNewButton.setGradientColor2(All_Data.color2);
		// The hover handler swaps the two gradient colours. Entering sets color1 then color2, and
		// leaving reverses them, which makes the gradient flip direction.
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				LoadingDialog.this.btnNewButton.setGradientColor1(All_Data.color1);
				LoadingDialog.this.btnNewButton.setGradientColor2(All_Data.color2);
				LoadingDialog.this.btnNewButton.setForeground(new Color(255, 255, 255));

			}

			@Override
			public void mouseExited(MouseEvent e) {
				LoadingDialog.this.btnNewButton.setGradientColor1(All_Data.color2);
				LoadingDialog.this.btnNewButton.setGradientColor2(All_Data.color1);
				LoadingDialog.this.btnNewButton.setForeground(new Color(255, 255, 255));

			}
		});
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				dispose();
			}
		});
		btnNewButton.setBounds(280, 357, 100, 43);
		contentPanel.add(btnNewButton);

		GradientButton btnNewButton_1 = new GradientButton("Ok");
		// This cast only holds because the model set above is a DefaultTableModel. The sorter also
		// stays tied to that model instance.
		TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>((DefaultTableModel) table.getModel());
		table.setRowSorter(sorter);
		// Same filtering as the document listener below, run on click.
		btnNewButton_1.addActionListener(e -> {
			String text = txtSerach.getText().trim();
			if (text.isEmpty()) {
				sorter.setRowFilter(null);
			} else {
				// The prefix "(?i)" makes the match case-insensitive. The text is used as a
				// regular expression, so characters such as '.' or '*' keep their regex meaning. A
				// row stays visible if any of its cells contains a match.
				sorter.setRowFilter(RowFilter.regexFilter("(?i)" + text));
			}
		});
		btnNewButton_1.setText("Search");
		btnNewButton_1.setVerifyInputWhenFocusTarget(false);
		btnNewButton_1.setRolloverEnabled(false);
		btnNewButton_1.setRequestFocusEnabled(false);
		btnNewButton_1.setGradientColor2(new Color(36, 86, 161));
		btnNewButton_1.setGradientColor1(new Color(36, 86, 161));
		btnNewButton_1.setForeground(Color.WHITE);
		btnNewButton_1.setFocusable(false);
		btnNewButton_1.setFocusTraversalKeysEnabled(false);
		btnNewButton_1.setFocusPainted(false);
		btnNewButton_1.setDefaultCapable(false);
		btnNewButton_1.setBorderPainted(false);

		btnNewButton_1.setBounds(500, 7, 100, 38);
		contentPanel.add(btnNewButton_1);

		// The field is created after the Search button's lambda. This still works, because the
		// lambda reads txtSerach only when clicked.
		txtSerach = new JTextField("");
		txtSerach.setFont(new Font("Tahoma", Font.BOLD, 14));
		txtSerach.setBounds(117, 12, 369, 25);
		contentPanel.add(txtSerach);

		// Apply real-time filtering
		txtSerach.getDocument().addDocumentListener(new DocumentListener() {
			private void filter() {
				String text = txtSerach.getText().trim();
				if (text.isEmpty()) {
					sorter.setRowFilter(null);
				} else {
					sorter.setRowFilter(RowFilter.regexFilter("(?i)" + text));
				}
			}

			public void insertUpdate(DocumentEvent e) {
				filter();
			}

			public void removeUpdate(DocumentEvent e) {
				filter();
			}

			public void changedUpdate(DocumentEvent e) {
				filter();
			}
		});

		// Its caption starts as "Ok" and is replaced by "Cancel" just below. Apart from its
		// position, it behaves like the Ok button and simply disposes the dialog.
		GradientButton grdntbtnCancel = new GradientButton("Ok");
		grdntbtnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		grdntbtnCancel.setText("Cancel");
		grdntbtnCancel.setVerifyInputWhenFocusTarget(false);
		grdntbtnCancel.setRolloverEnabled(false);
		grdntbtnCancel.setRequestFocusEnabled(false);
		grdntbtnCancel.setGradientColor2(new Color(36, 86, 161));
		grdntbtnCancel.setGradientColor1(new Color(36, 86, 161));
		grdntbtnCancel.setForeground(Color.WHITE);
		grdntbtnCancel.setFocusable(false);
		grdntbtnCancel.setFocusTraversalKeysEnabled(false);
		grdntbtnCancel.setFocusPainted(false);
		grdntbtnCancel.setDefaultCapable(false);
		grdntbtnCancel.setBorderPainted(false);
		grdntbtnCancel.setBounds(434, 357, 100, 43);
		contentPanel.add(grdntbtnCancel);
	}
}
