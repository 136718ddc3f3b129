package com.code;

import com.activation.Starting_Frame;

import components.GradientButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Start screen for the restore flow, centred on screen. Closing it reopens BackupAndRestore, and
 * Continue opens the main frame with the restore sources (PST, OST).
 */
public class Restore extends JFrame {

	private JPanel contentPane;

	public Restore(boolean demo, int version) {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 600);
		Dimension size = getToolkit().getScreenSize();
		setLocation(size.width / 2 - getWidth() / 2, size.height / 2 - getHeight() / 2);
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				NEW_MAINFRAME.class.getResource("/"+All_Data.brand+"128x128.png")));
		setTitle(All_Data.messageboxtitle);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0) {
				new BackupAndRestore(demo, version).setVisible(true);
			}
		});
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		GradientButton btnNewButton = new GradientButton("Continue");
		btnNewButton.setBorderPainted(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setForeground(Color.WHITE);
		btnNewButton.setGradientColor1(All_Data.color1);
		btnNewButton.setGradientColor2(All_Data.color2);
		btnNewButton.setFont(new Font("Arial", Font.BOLD, 16));
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Restore.this.dispose();
				NEW_MAINFRAME mf = new NEW_MAINFRAME(demo, version);
				NEW_MAINFRAME.comboBox_FiletypeChooser.removeAllItems();
				for (int j = 0; j < ArrayForComboBox.sop_input_restore.length; j++) {
					NEW_MAINFRAME.comboBox_FiletypeChooser.addItem(ArrayForComboBox.sop_input_restore[j]);
				}
				Starting_Frame.mf = mf;
				mf.setVisible(true);
			}
		});
		btnNewButton.setBounds(376, 233, 120, 50);
		contentPane.add(btnNewButton);

		JLabel lblNewLabel_1 = new JLabel("<html>By Clicking <b>Continue</b>, You Will Be Able To Restore"
				+ " Your <b>PST</b> Or <b>OST</b> Files To <b>O365</b>.</html>");
		lblNewLabel_1.setFont(new Font("Verdana", Font.PLAIN, 14));
		lblNewLabel_1.setBounds(10, 40, 874, 134);
		contentPane.add(lblNewLabel_1);
	}
}
