/*
 * Shows a small undecorated modal dialog over the main frame with an "Authenticate before"
 * caption, an animated image and a countdown label, plus a minimize button that iconifies the main
 * frame. The countdown is driven by change(), which rewrites the label once per second for 300
 * seconds and then shows "Time's Up!". Because change() sleeps on the thread that calls it, the
 * label only repaints during the countdown if it is called off the event dispatch thread. The
 * static fields are shared by every instance.
 */
package com.code;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Undecorated dialog that shows an authentication countdown.
 */
public class AuthenticationTimer extends JDialog {

	private static final long serialVersionUID = 1L;
	NEW_MAINFRAME mf;
	/**
	 * This constructor builds no components, so change() needs an instance from the two-argument
	 * constructor, which creates the label it writes to.
	 */
	public AuthenticationTimer() {

	}
	private final JPanel contentPanel = new JPanel();
	static String clientSecretString = "";
	static String accountId="";
	static String clientIdString = "";
	static Boolean check;
	JCheckBox chckbxShowPassword;
	private String fileoption;
	private JPanel panel;
	private JLabel lblNewLabel_2;


	public AuthenticationTimer(JFrame parent, boolean modal) {
		super(parent, true);
		System.out.println("Auth Layer");
		// The parent must be a NEW_MAINFRAME; the cast fails for any other JFrame. The modal argument
		// is ignored, and the dialog is always modal.
		this.mf = (NEW_MAINFRAME) parent;
		// Set before the string comparisons below, which would throw NullPointerException on a
		// null value.
		this.fileoption = "option";
		System.out.println(fileoption);
		setUndecorated(true);
		setResizable(false);
		setBounds(100, 100, 223, 103);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, SystemColor.textHighlight, null));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		// The DefaultEditorKit actions act on whichever text component holds focus, not on a fixed
		// field.
		JPopupMenu menu1 = new JPopupMenu();
		Action cut = new DefaultEditorKit.CutAction();
		cut.putValue(Action.NAME, "Cut");
		cut.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control X"));
		menu1.add(cut);
		Action copy = new DefaultEditorKit.CopyAction();
		copy.putValue(Action.NAME, "Copy");
		copy.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control C"));
		menu1.add(copy);
		Action paste = new DefaultEditorKit.PasteAction();
		paste.putValue(Action.NAME, "Paste");
		paste.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control V"));
		menu1.add(paste);
		Action selectAll = new SelectAll();
		menu1.add(selectAll);
		
		panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(0, 153, 255), null));
		panel.setBounds(10, 271, 534, 38);
		getContentPane().add(panel);
		panel.setLayout(null);

		
				
				if (fileoption.toString().equals("Amazon")) {
					

				}
				chckbxShowPassword = new JCheckBox("Show Password");
				chckbxShowPassword.setFont(new Font("Tahoma", Font.BOLD, 11));
				chckbxShowPassword.setBackground(Color.WHITE);
				chckbxShowPassword.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent arg0) {
						int state = arg0.getStateChange();
					}
				});
				chckbxShowPassword.setBounds(424, 137, 120, 23);
				
				if (fileoption.equals("Amazon")) {
					check = true;
				}
				

		

		// Kept in a field because change() rewrites its text each second.
		lblNewLabel_2 = new JLabel("Please wait");
		lblNewLabel_2.setForeground(Color.BLACK);
		lblNewLabel_2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblNewLabel_2.setBounds(64, 38, 143, 40);
		panel.add(lblNewLabel_2);
		
		JButton btnNewButton = new JButton("");
		btnNewButton.setOpaque(false);
		btnNewButton.setDefaultCapable(false);
		btnNewButton.setRolloverEnabled(false);
		btnNewButton.setRequestFocusEnabled(false);
		btnNewButton.setFocusable(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setBorderPainted(false);
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				// Rollover is disabled and the border hidden, so these handlers supply the hover
				// image and restore the normal one on exit.
				btnNewButton.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/minimize-btn-hvr.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				 btnNewButton.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/minimize-btn (1).png")));
			}
		});
		// Initial icon, needed because the exit handler only runs after the pointer has entered.
		btnNewButton.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/minimize-btn (1).png")));
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Iconifies the main frame rather than this dialog.
				mf.setState(JFrame.ICONIFIED);
			}
		});
		// At x 191 with width 30 the button ends at 221, near the right edge of the 223-pixel-wide
		// dialog.
		btnNewButton.setBounds(191, 1, 30, 20);
		panel.add(btnNewButton);
		
		JLabel lblNewLabel = new JLabel("New label");
		lblNewLabel.setBounds(18, 43, 30, 30);
		lblNewLabel.setIcon(new ImageIcon(NEW_MAINFRAME.class.getResource("/pb (1).gif")));
		panel.add(lblNewLabel);
		
		JLabel lblNewLabel_1 = new JLabel("Authenticate before");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		lblNewLabel_1.setBounds(43, 19, 135, 20);
		panel.add(lblNewLabel_1);
	}

	
	/**
	 * Select-all action bound to control S; TextAction resolves the target as the focused or most
	 * recently focused text component, and focus is then requested back into it.
	 */
	static class SelectAll extends TextAction {
		private static final long serialVersionUID = 1L;

		public SelectAll() {
			super("Select All");
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("control S"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextComponent component = getFocusedComponent();
			component.selectAll();
			component.requestFocusInWindow();
		}
	}
	
	
	/*
	 * 
	 * Set time to timer 
	 */
	
	
	public void change()	{
		int timet=300;//Set time in seconds
		// delay falls by 1000 on each pass in step with timet, so the do-while stops after exactly
		// 300 passes; timet runs from 300 down to 1, showing "5 min. 0 sec." first and "0 min. 1
		// sec." last.
		long delay = (timet) * 1000;

		do {
			int minutes = timet / 60;
			int seconds = timet % 60;
			lblNewLabel_2.setText(String.valueOf(minutes)+" min. "+String.valueOf(seconds)+" sec.");
			System.out.println( minutes+ " minute(s), " + seconds+" second(s)");

			try {
				// An interrupt is only printed and the loop continues, so interrupting the thread
				// does not end the countdown early.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			timet--;
			  delay -= 1000; 
		} while (delay != 0);
	

		// Shown after the last one-second sleep, roughly 300 seconds after the call began.
		lblNewLabel_2.setText("Time's Up!");
	}

	

}
