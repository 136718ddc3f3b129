/*
 * Shows a centred, non-resizable intro frame that explains the backup flow, with a step image and
 * a gradient Continue button. Continue disposes this frame, builds a new NEW_MAINFRAME with the
 * same demo flag and version, and refills its static file-type combo box from
 * ArrayForComboBox.sop_input. It then renames the step buttons for backup, stores the frame in
 * Starting_Frame.mf and shows it. Closing the window from its title bar instead opens a
 * BackupAndRestore window with the same arguments. The button's text and gradient colours switch
 * between All_Data's normal and hover pairs on focus and mouse events.
 */
package com.code;

import com.activation.Starting_Frame;

import components.GradientButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EmptyBorder;

public class Backup extends JFrame {

	private JPanel contentPane;
	

	/**
	 * Create the frame.
	 */
	public Backup(boolean demo, int version) {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 600);
		Toolkit toolKit = getToolkit();
		Dimension size = toolKit.getScreenSize();
		// Centres the frame: on a 1920 by 1080 screen the 900 by 600 window lands at 960 - 450 =
		// 510 and 540 - 300 = 240.
		setLocation(size.width / 2 - getWidth() / 2, size.height / 2
				- getHeight() / 2);

		setIconImage(Toolkit.getDefaultToolkit().getImage(
				NEW_MAINFRAME.class.getResource("/"+All_Data.brand+"128x128.png")));

		setTitle(All_Data.messageboxtitle);
		
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			// windowClosing fires only for a close request from the window system, not for
			// dispose(), so the Continue path does not open BackupAndRestore.
			public void windowClosing(WindowEvent arg0) {
				System.out.println("111115");
				
					    BackupAndRestore backupAndRestore = new BackupAndRestore(demo, version);
						backupAndRestore.setVisible(true);
			}
		});
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		GradientButton btnNewButton = new GradientButton("Continue");
		btnNewButton.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent arg0) {
				btnNewButton.setForeground(Color.BLACK);
         		btnNewButton.setGradientColor2(All_Data.hovercolor1);
         		btnNewButton.setGradientColor1(All_Data.hovercolor2);
			}
			@Override
			public void focusLost(FocusEvent e) {
				btnNewButton.setForeground(Color.WHITE);
         		btnNewButton.setGradientColor1(All_Data.color1);
         		btnNewButton.setGradientColor2(All_Data.color2);
			}
		});
		btnNewButton.setBorderPainted(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setShadowColor(Color.BLACK);
		btnNewButton.setForeground(Color.WHITE);
		btnNewButton.setGradientColor1(All_Data.color1);
		btnNewButton.setGradientColor2(All_Data.color2);
		btnNewButton.setFont(new Font("Arial", Font.BOLD, 16));
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnNewButton.setForeground(Color.BLACK);
         		btnNewButton.setGradientColor2(All_Data.hovercolor2);
         		btnNewButton.setGradientColor1(All_Data.hovercolor1);
         		
			}
			@Override
			public void mouseExited(MouseEvent e) {	
				btnNewButton.setForeground(Color.WHITE);
         		btnNewButton.setGradientColor2(All_Data.color2);
         		btnNewButton.setGradientColor1(All_Data.color1);
			}
		});
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Backup.this.dispose();
				NEW_MAINFRAME mf = new NEW_MAINFRAME(demo, version);
				
				// The combo box is a static member reached through the class, so it is cleared
				// first and afterwards holds only the sop_input labels.
				NEW_MAINFRAME.comboBox_FiletypeChooser.removeAllItems();
				
				// Only labels are added; the matching image paths in sop_img_input are not used
				// here.
				for (int j = 0; j < ArrayForComboBox.sop_input.length; j++) {
					NEW_MAINFRAME.comboBox_FiletypeChooser.addItem(ArrayForComboBox.sop_input[j]);
				}
				
				// Relabel the step buttons with backup wording; the last step and the migrate
				// button both read "Backup".
				mf.btnStepSourceLogin.setText("O365 Login");
				mf.btnStepUserMailbox.setText("User & Mailbox");
				mf.btnStepMailboxHierarchy.setText("Mailbox Hierarchy");
				mf.btnStepDestination.setText("Backup Options");
				mf.btnStepApplyFilters.setText("Apply Filters");
				mf.btnStepMapUsers.setText("Map Users");
				mf.btnStepMigrate.setText("Backup");
				mf.btnMigrate.setText("Backup");
				// Replaces whatever frame Starting_Frame.mf held with this new one.
				Starting_Frame.mf = mf;
				mf.getRootPane().setWindowDecorationStyle(JRootPane.COLOR_CHOOSER_DIALOG);
				mf.setVisible(true);
			}
		});
		btnNewButton.setBounds(376, 233, 120, 50);
		contentPane.add(btnNewButton);

		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setBounds(0, 294, 884, 267);
		lblNewLabel.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/BackupSteps.png")));
		contentPane.add(lblNewLabel);
		
		// HTML text lets the label wrap the paragraph within its 874-pixel width and bold selected
		// words.
		JLabel lblNewLabel_1 = new JLabel("<html>By Clicking <b>Continue</b>,  You Will Be Able To Choose"
				+ " Whether You Would Like To Backup Your <b>O365</b>,"
				+ " Your On-premise Exchange Server, Or Your Hosted"
				+ " Exchange Server. The Source Application Allows You To"
				+ " Create Multiple Mailboxes, Such As User <b>Mailbox, Public"
				+ " Folder & Online Archive</b> Of Your Collected Files"
				+ " And Emails. The Admin Id And Administrative Privileges"
				+ " For The User Mailbox Can Be Used For O365 And <b>Exchange</b>.</html>");
		lblNewLabel_1.setFocusable(true);
		lblNewLabel_1.setFont(new Font("Verdana", Font.PLAIN, 14));
		lblNewLabel_1.setBounds(10, 40, 874, 134);
		contentPane.add(lblNewLabel_1);
		
		

	}
}
