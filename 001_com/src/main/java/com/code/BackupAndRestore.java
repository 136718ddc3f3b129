/*
 * Builds a fixed-size launcher window where the user picks a backup flow or a restore flow, with a
 * column of icon buttons that open web pages in the system browser. The constructor does all the
 * work. It reads shared static settings from All_Data (colours, URLs, title and the
 * BackupOrRestore mode string) and places every component at absolute bounds. When BackupOrRestore
 * contains "Backup", a Backup button and its caption are added and the Restore controls shift
 * right; otherwise only Restore is shown, nearer the middle. Either choice disposes this window
 * and opens the next one with the same demo flag and version.
 */
package com.code;

import components.GradientButton;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class BackupAndRestore extends JFrame {

	private JPanel contentPane;
	/**
	 * Neither argument is used for layout: demo decides whether closing the window opens the
	 * purchase page, and both values are passed unchanged to the Backup or Restore window.
	 */
	public  BackupAndRestore(final boolean demo, final int version) {
		
		// The window listener below runs before the default close operation is applied, so the
		// demo-mode browser launch happens before the JVM exits.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 633, 500);
		Toolkit toolKit = getToolkit();
		Dimension size = toolKit.getScreenSize();
		// Centres the 633x500 frame: on a 1920x1080 screen, x = 960 - 316 = 644 and y = 540 - 250
		// = 290.
		setLocation(size.width / 2 - getWidth() / 2, size.height / 2 - getHeight() / 2);
		// The icon name is built from the brand prefix, so brand "X" looks up "/X128x128.png" on
		// the classpath next to NEW_MAINFRAME.
		setIconImage(Toolkit.getDefaultToolkit().getImage(NEW_MAINFRAME.class.getResource("/" + All_Data.brand + "128x128.png")));
		setTitle(All_Data.messageboxtitle);
		setResizable(false);
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				
				// Only in demo mode. The code uses java.awt.Desktop when the platform supports it
				// and otherwise shells out to xdg-open. Both failure paths are swallowed, so
				// closing continues to exit even if no browser opens.
				if(demo==true){
				String infourl = All_Data.buyurl;
				if (Desktop.isDesktopSupported()) {
					Desktop desktop = Desktop.getDesktop();
					try {
						desktop.browse(new URI(infourl));
					} catch (IOException | URISyntaxException e1) {}
				} else {
					Runtime runtime = Runtime.getRuntime();
					try {
						runtime.exec("xdg-open " + infourl);
					} catch (IOException e1) {}
				}}
			}
		});
		setTitle(All_Data.messageboxtitle);
		contentPane = new JPanel();
		contentPane.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, a component is placed only through its own setBounds call; one added
		// without bounds has zero size and does not appear.
		contentPane.setLayout(null);
		
		JLabel lblNewLabel = new JLabel();
		lblNewLabel.setFont(new Font("Verdana", Font.PLAIN, 15));
		lblNewLabel.setForeground(Color.BLACK);
		// The headline text follows the same "Backup" substring test used for the buttons and
		// captions, so the whole window switches mode together.
		if(All_Data.BackupOrRestore.contains("Backup")){
			lblNewLabel.setText("<html>Best Software for Office 365</b> Mailbox Migration to <b>Email Clients</b> and <b>File Formats</b>.</html>");
		}
		else
			lblNewLabel.setText("<html>Import Single and Multiple <b>Outlook PST</b> files to Office 365 Mailbox, Public Folder and Online Archive.</html>");
		lblNewLabel.setBounds(10, 410, 608, 40);
		contentPane.add(lblNewLabel);
		
		// The Backup button exists only in backup mode; in restore-only mode the Restore button
		// takes the central slot instead.
		if(All_Data.BackupOrRestore.contains("Backup")){
			final GradientButton btnNewButton = new GradientButton("Backup");
			// Keyboard focus gives the same visual feedback as the mouse hover below: black text
			// over the hover gradient, then white text over color1/color2 when focus leaves.
			btnNewButton.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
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
			btnNewButton.setFocusPainted(false);
			btnNewButton.setShadowColor(Color.BLACK);
			btnNewButton.setBorderPainted(false);
			btnNewButton.setGradientColor1(All_Data.color1);
			btnNewButton.setGradientColor2(All_Data.color2);
			btnNewButton.setFont(new Font("Arial", Font.PLAIN, 16));
			btnNewButton.setForeground(Color.WHITE);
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
					btnNewButton.setGradientColor1(All_Data.color1);
					btnNewButton.setGradientColor2(All_Data.color2);
				}
			});
			// The launcher is disposed before the Backup window is created, so only one of the two
			// frames is open at a time.
			btnNewButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					BackupAndRestore.this.dispose();
					System.out.println("1111 - "+version);
					Backup backup = new Backup(demo,version);
					backup.setVisible(true);
				}
			});
			btnNewButton.setBounds(144, 246, 112, 52);
			contentPane.add(btnNewButton);
		}
		
		// The Restore button is always created; only its x position depends on the mode.
		final GradientButton btnNewButton_1 = new GradientButton("Restore");
		btnNewButton_1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				btnNewButton_1.setForeground(Color.BLACK);
				btnNewButton_1.setGradientColor2(All_Data.hovercolor1);
				btnNewButton_1.setGradientColor1(All_Data.hovercolor2);
			}
			@Override
			public void focusLost(FocusEvent e) {
				btnNewButton_1.setForeground(Color.WHITE);
				btnNewButton_1.setGradientColor1(All_Data.color1);
				btnNewButton_1.setGradientColor2(All_Data.color2);
			}
		});
		btnNewButton_1.setFocusPainted(false);
		btnNewButton_1.setShadowColor(Color.BLACK);
		btnNewButton_1.setBorderPainted(false);
		btnNewButton_1.setForeground(Color.WHITE);
		btnNewButton_1.setGradientColor1(All_Data.color1);
		btnNewButton_1.setGradientColor2(All_Data.color2);
		btnNewButton_1.setFont(new Font("Arial", Font.PLAIN, 16));
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnNewButton_1.setForeground(Color.BLACK);
				btnNewButton_1.setGradientColor2(All_Data.hovercolor1);
				btnNewButton_1.setGradientColor1(All_Data.hovercolor2);
			}
			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_1.setForeground(Color.WHITE);
				btnNewButton_1.setGradientColor1(All_Data.color1);
				btnNewButton_1.setGradientColor2(All_Data.color2);
			}
		});
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BackupAndRestore.this.dispose();
				Restore restore = new Restore (demo,version);
				restore.setVisible(true);
			}
		});
		// Both buttons are 112 wide. In backup mode they sit at x=144 and x=402 on the 633-wide
		// frame; alone, Restore at x=266 is close to the centre ((633-112)/2 ≈ 260).
		if(All_Data.BackupOrRestore.contains("Backup")){
			btnNewButton_1.setBounds(402, 246, 112, 52);
		}
		else
			btnNewButton_1.setBounds(266, 246, 112, 52);
		contentPane.add(btnNewButton_1);
		
		// The first of four 40x40 icon-only buttons stacked on the left edge at y = 127, 166, 206
		// and 246. Focus, fill, border and rollover are all switched off so only the image shows,
		// and hover swaps in a second image.
		final JButton btnNewButton_2 = new JButton("");
		btnNewButton_2.setRolloverEnabled(false);
		btnNewButton_2.setRequestFocusEnabled(false);
		btnNewButton_2.setOpaque(false);
		btnNewButton_2.setFocusable(false);
		btnNewButton_2.setFocusTraversalKeysEnabled(false);
		btnNewButton_2.setFocusPainted(false);
		btnNewButton_2.setDefaultCapable(false);
		btnNewButton_2.setContentAreaFilled(false);
		btnNewButton_2.setBorderPainted(false);
		// Opens the website URL. IOException or a malformed URI is printed and the window stays as
		// it is.
		btnNewButton_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					System.out.println(All_Data.websiteurl);
					Desktop.getDesktop().browse(new URI(All_Data.websiteurl));
				} catch (IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnNewButton_2.setBounds(0, 127, 40, 40);
		btnNewButton_2.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Homeicon.png")));
		btnNewButton_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnNewButton_2.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Homehover.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_2.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Homeicon.png")));
			}
		});
		
		contentPane.add(btnNewButton_2);
		
		JLabel lblNewLabel_1 = new JLabel("");
		lblNewLabel_1.setFocusable(true);
		lblNewLabel_1.setBounds(168, 11, 263, 224);
		lblNewLabel_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/BackupAndRestore.png")));
		contentPane.add(lblNewLabel_1);
		
		// The second icon button opens the purchase URL, the same one used when a demo window is
		// closed.
		JButton btnNewButton_2_1 = new JButton("");
		btnNewButton_2_1.setRolloverEnabled(false);
		btnNewButton_2_1.setRequestFocusEnabled(false);
		btnNewButton_2_1.setOpaque(false);
		btnNewButton_2_1.setFocusable(false);
		btnNewButton_2_1.setFocusTraversalKeysEnabled(false);
		btnNewButton_2_1.setFocusPainted(false);
		btnNewButton_2_1.setDefaultCapable(false);
		btnNewButton_2_1.setContentAreaFilled(false);
		btnNewButton_2_1.setBorderPainted(false);
		btnNewButton_2_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					System.out.println(All_Data.buyurl);
					Desktop.getDesktop().browse(new URI(All_Data.buyurl));
				} catch (IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnNewButton_2_1.setBounds(0, 166, 40, 40);
		btnNewButton_2_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Buyonline.png")));
		btnNewButton_2_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnNewButton_2_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Buyhover.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_2_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Buyonline.png")));
			}
		});
		contentPane.add(btnNewButton_2_1);
		
		// The third icon button opens the help URL.
		JButton btnNewButton_2_1_1 = new JButton("");
		btnNewButton_2_1_1.setRolloverEnabled(false);
		btnNewButton_2_1_1.setRequestFocusEnabled(false);
		btnNewButton_2_1_1.setOpaque(false);
		btnNewButton_2_1_1.setFocusable(false);
		btnNewButton_2_1_1.setFocusTraversalKeysEnabled(false);
		btnNewButton_2_1_1.setFocusPainted(false);
		btnNewButton_2_1_1.setDefaultCapable(false);
		btnNewButton_2_1_1.setContentAreaFilled(false);
		btnNewButton_2_1_1.setBorderPainted(false);
		btnNewButton_2_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					System.out.println(All_Data.helpurl);
					Desktop.getDesktop().browse(new URI(All_Data.helpurl));
				} catch (IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnNewButton_2_1_1.setBounds(0, 206, 40, 40);
		btnNewButton_2_1_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Softwareguide.png")));
		btnNewButton_2_1_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnNewButton_2_1_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Softwareguidehover.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_2_1_1.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Softwareguide.png")));
			}
		});
		contentPane.add(btnNewButton_2_1_1);
		
		// The fourth icon button opens the URL held in All_Data.helpuri, a separate field from
		// helpurl above.
		JButton btnNewButton_2_1_2 = new JButton("");
		btnNewButton_2_1_2.setRolloverEnabled(false);
		btnNewButton_2_1_2.setRequestFocusEnabled(false);
		btnNewButton_2_1_2.setOpaque(false);
		btnNewButton_2_1_2.setFocusable(false);
		btnNewButton_2_1_2.setFocusTraversalKeysEnabled(false);
		btnNewButton_2_1_2.setFocusPainted(false);
		btnNewButton_2_1_2.setDefaultCapable(false);
		btnNewButton_2_1_2.setContentAreaFilled(false);
		btnNewButton_2_1_2.setBorderPainted(false);
		btnNewButton_2_1_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					System.out.println(All_Data.helpuri);
					Desktop.getDesktop().browse(new URI(All_Data.helpuri));
				} catch (IOException | URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnNewButton_2_1_2.setBounds(0, 246, 40, 40);
		btnNewButton_2_1_2.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Supporticon.png")));
		btnNewButton_2_1_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				btnNewButton_2_1_2.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Supporthover.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_2_1_2.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/Supporticon.png")));
			}
		});
		contentPane.add(btnNewButton_2_1_2);
		// The Backup caption sits under the Backup button and, like it, exists only in backup
		// mode.
		if(All_Data.BackupOrRestore.contains("Backup")){
			JLabel lblNewLabel_2 = new JLabel("<html><b>Backup</b> from <b>O365</b> to <b>O365</b>.");
			lblNewLabel_2.setForeground(Color.GRAY);
			lblNewLabel_2.setFont(new Font("Tahoma", Font.PLAIN, 14));
			lblNewLabel_2.setBounds(105, 295, 201, 40);
			contentPane.add(lblNewLabel_2);
		}
		
		JLabel lblNewLabel_3 = new JLabel("<html><b>Restore</b> <b>PST/OST</b> into <b>O365</b>.");
		lblNewLabel_3.setForeground(Color.GRAY);
		lblNewLabel_3.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// The Restore caption follows the Restore button's position: x=358 beside the button at
		// 402 in backup mode, or x=220 under the button at 266 otherwise.
		if(All_Data.BackupOrRestore.contains("Backup")){
			lblNewLabel_3.setBounds(358, 295, 211, 40);
		}
		else
			lblNewLabel_3.setBounds(220, 295, 211, 40);
		contentPane.add(lblNewLabel_3);
	}

	// Pads the title with spaces so it appears roughly centred in the title bar
	private void titleAlign(JFrame frame){
		Font font = frame.getFont();
		// Starts from the shared title rather than the frame's current title, so calling this
		// again does not stack padding on padding.
		String currentTitle = All_Data.messageboxtitle.trim();
		FontMetrics fm = frame.getFontMetrics(font);
		int frameWidth = frame.getWidth();
		int titleWidth = fm.stringWidth(currentTitle);
		int spaceWidth = fm.stringWidth(" ");
		// Gives the x offset at which the title would start if centred. Example: frame 633 wide,
		// title 200 px, space 4 px gives 316 - 100 = 216, which is 54 spaces.
		int centerPos = frameWidth / 2 - titleWidth / 2;
		int spaceCount = centerPos / spaceWidth;
		String pad = "";
		// Formatting the empty string with "%Ns" yields N spaces. In the example above, "%40s"
		// gives 40 spaces placed before the title.
		pad = String.format("%"+(spaceCount-14)+"s", pad);
		frame.setTitle(pad + currentTitle);
	}
}
