package com.code;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class AboutDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	/**
	 * Licence holder name, appended after the "Licensed To:" prefix when the label is built; later
	 * changes to this field do not update the label.
	 */
	String labeltext;

	NEW_MAINFRAME mf;
	String aboutTitle;

	/**
	 * Create the dialog.
	 */
	public AboutDialog(JFrame parent, String labeltext) {
		// Passing true makes the dialog modal, so input to the parent frame is blocked while it is
		// open.
		super(parent, true);
		getContentPane().setBackground(new Color(255, 255, 255));
		this.mf = (NEW_MAINFRAME) parent;

		this.labeltext = labeltext;

		setTitle(All_Data.messageboxtitle);
		// The icon is looked up at the class-path root by joining the brand name with a size
		// suffix, so a brand value of "X" resolves "/X32x32.png".
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/" + All_Data.brand + "32x32.png")));
		setResizable(false);
		setBounds(100, 100, 283, 343);
		getContentPane().setLayout(null);
		contentPanel.setBackground(new Color(255, 255, 255));
		contentPanel.setBounds(0, 0, 267, 301);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel);
		contentPanel.setLayout(null);

		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setBackground(new Color(255, 255, 255));
		panel.setBounds(10, 11, 247, 226);
		contentPanel.add(panel);
		panel.setLayout(null);

		// Runs of spaces inside the label texts line the values up in a column, since no layout
		// manager aligns them.
		JLabel lblNewLabel_2 = new JLabel("Edition:              Standard ");
		lblNewLabel_2.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		lblNewLabel_2.setIcon(UtilityClass.arrowIcon);
		lblNewLabel_2.setBounds(10, 25, 176, 24);
		panel.add(lblNewLabel_2);

		JLabel lblVersionStandard = new JLabel("");
		lblVersionStandard.setText("Version                  26.5");
		lblVersionStandard.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		lblVersionStandard.setIcon(UtilityClass.arrowIcon);
		lblVersionStandard.setBounds(10, 50, 183, 24);
		panel.add(lblVersionStandard);

		// String concatenation turns a null licence name into the text "null" instead of failing.
		JLabel lblLicencseStandard = new JLabel("Licensed To:      " + labeltext);
		lblLicencseStandard.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		lblLicencseStandard.setIcon(UtilityClass.arrowIcon);
		lblLicencseStandard.setBounds(10, 75, 203, 21);
		panel.add(lblLicencseStandard);

		JLabel websitelink = new JLabel("");
		websitelink.setBounds(10, 140, 163, 20);
		panel.add(websitelink);
		websitelink.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		websitelink.setIcon(UtilityClass.arrowIcon);
		// Only URISyntaxException and IOException are caught, and they are dropped with no
		// message; other runtime exceptions from Desktop reach the event thread.
		websitelink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				try {
					Desktop.getDesktop().browse(new URI(All_Data.websiteurl));
				} catch (URISyntaxException | IOException e) {
				}
			}
		});
		websitelink.setForeground(new Color(0, 0, 205));
		websitelink.setText("Home");
		websitelink.setCursor(new Cursor(Cursor.HAND_CURSOR));

		JLabel lblSupportInformation = new JLabel("Support Information");
		lblSupportInformation.setForeground(new Color(255, 255, 255));
		lblSupportInformation.setBounds(0, 107, 247, 18);
		panel.add(lblSupportInformation);
		lblSupportInformation.setFont(new Font("Helvetica", Font.PLAIN, 12));
		// A JLabel paints its background only when opaque, so without this the heading colour
		// would not show.
		lblSupportInformation.setOpaque(true);
		lblSupportInformation.setBackground(All_Data.frcolor);
		lblSupportInformation.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel supportlink = new JLabel("");
		supportlink.setBounds(10, 165, 164, 16);
		panel.add(supportlink);
		supportlink.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		supportlink.setIcon(UtilityClass.arrowIcon);
		supportlink.setForeground(new Color(0, 0, 205));
		supportlink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					Desktop.getDesktop()
							.browse(new URI("http://messenger.providesupport.com/messenger/"
									+ "YOUR_MESSENGER_ID.html"));
				} catch (URISyntaxException | IOException e1) {
				}
			}
		});
		supportlink.setText("Live Chat");
		supportlink.setCursor(new Cursor(Cursor.HAND_CURSOR));
		supportlink.setCursor(new Cursor(Cursor.HAND_CURSOR));

		JLabel saleslink = new JLabel(All_Data.salemailid);
		saleslink.setBounds(10, 190, 237, 15);
		panel.add(saleslink);
		saleslink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// The address is read from the label at click time, giving a URI of "mailto:"
					// followed by the label text.
					String email = saleslink.getText();
					Desktop.getDesktop().mail(new URI("mailto:" + email));
				} catch (URISyntaxException | IOException ex) {
					// Unlike the browse links, a mail failure is printed to standard error.
					ex.printStackTrace();
				}
			}
		});
		saleslink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		saleslink.setFont(new Font("Segoe UI", Font.PLAIN, 12));
		saleslink.setIcon(UtilityClass.arrowIcon);
		saleslink.setForeground(new Color(0, 0, 205));

		JLabel lblProductInformation = new JLabel("Product Information");
		lblProductInformation.setForeground(new Color(255, 255, 255));
		lblProductInformation.setBounds(0, 0, 247, 18);
		lblProductInformation.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblProductInformation.setOpaque(true);
		lblProductInformation.setBackground(All_Data.frcolor);
		lblProductInformation.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(lblProductInformation);

		// The buttons and footer sit on the outer content panel, below the bordered panel, which
		// ends at y 236.
		JButton userlicButton = new JButton("View User Licence");
		userlicButton.setBounds(20, 248, 120, 27);
		UtilityClass.applyStyledButtonProperties(userlicButton);
		contentPanel.add(userlicButton);
		userlicButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI(All_Data.eulaLink));
				} catch (URISyntaxException | IOException e1) {
				}
			}
		});

		JLabel lblNewLabel_4 = new JLabel(All_Data.copyRightName);
		lblNewLabel_4.setForeground(Color.WHITE);
		lblNewLabel_4.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblNewLabel_4.setOpaque(true);
		lblNewLabel_4.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel_4.setBackground(All_Data.frcolor);
		// The footer spans the full 267-pixel content width, from y 281 to y 299.
		lblNewLabel_4.setBounds(0, 281, 267, 18);
		contentPanel.add(lblNewLabel_4);

		JButton CLosebtnAbt = new JButton("Close");
		CLosebtnAbt.setBounds(147, 248, 102, 27);
		UtilityClass.applyStyledButtonProperties(CLosebtnAbt);
		contentPanel.add(CLosebtnAbt);
		CLosebtnAbt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Disposing releases the dialog and lets the blocked setVisible call in the caller
				// return.
				dispose();
			}
		});
	}
}
