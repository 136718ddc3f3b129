/*
 * A Swing dialog takes an activation key, checks that the internet is reachable, and then finishes
 * activation on a background thread. That thread validates and saves the key and writes it
 * Base64-encoded to a license file whose location depends on the OS. It then looks up the license
 * type in the database and rebuilds the main window's export combo box to match that type. The
 * Activate button's action listener drives the whole path in order: empty-key check,
 * checkInternet, ActivateSoftware calls, writedatainfile, the database query,
 * configureExportOptions and the title update. State is shared through static members of MainApp
 * and ActivateSoftware, not passed as arguments.
 */
package com.code;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class Activation extends JDialog 
{
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;	
	/**
	 * The key is read from this field three times, and each read is trimmed, so leading or
	 * trailing spaces never reach validation or the file.
	 */
	private JTextField keyTextField_1;
	/**
	 * Shows the loading animation only while the worker thread is saving the key; both outcomes
	 * hide it again.
	 */
	private JLabel lblNewLabel_3;

	/**
	 * The owner is the main window and the second argument is passed to JDialog as its modal flag.
	 */
	public Activation(MainApp mapp, boolean enable) 
	{
		super(mapp , enable);		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(SoftwareInfo.softwareName);
		setBounds(100, 100, 467, 279);
		// Centering on screen here replaces the 100,100 position from setBounds but keeps the
		// 467x279 size.
		setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit()
				.getImage(MainApp.class.getResource("/55.png")));

		contentPane = new JPanel();
		contentPane.setBackground(new Color(255, 255, 255));
		contentPane.setBorder(new LineBorder(SoftwareInfo.normalColor1));
		setContentPane(contentPane);

		JButton btnNewButton = new JButton("Activate");
		btnNewButton.setBounds(197, 135, 115, 35);
		btnNewButton.setBackground(Color.WHITE);
		btnNewButton.setFont(new Font("Tahoma", Font.PLAIN, 12));
		btnNewButton.setFocusable(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setOpaque(true);
		btnNewButton.setForeground(SoftwareInfo.normalColor1);
		btnNewButton.setBorder(new LineBorder(SoftwareInfo.normalColor1));
		// Hover inverts the colours; on exit the background is set to null, so the white panel
		// shows through again.
		btnNewButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton.setForeground(Color.WHITE);
				btnNewButton.setBackground(SoftwareInfo.normalColor1);
				btnNewButton.setBorder(new LineBorder(SoftwareInfo.normalColor1));
			}

			public void mouseExited(MouseEvent e) {
				btnNewButton.setForeground(SoftwareInfo.normalColor1);
				btnNewButton.setBackground(null);
				btnNewButton.setBorder(new LineBorder(SoftwareInfo.normalColor1));
			}
		});
		btnNewButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) {

				// Trimming first means a key made only of spaces is rejected like an empty one.
				if (keyTextField_1.getText().trim().isEmpty())
				{
					JOptionPane.showMessageDialog(Activation.this, "Activation Key can't be empty.", SoftwareInfo.softwareName, JOptionPane.WARNING_MESSAGE);
				} else 
				{
					// This check runs on the event thread before the worker starts, so the dialog
					// waits until the connection attempt returns or fails.
					if(!checkInternet()) 
					{
						JOptionPane.showMessageDialog(Activation.this, "Please check your internet connection !", SoftwareInfo.softwareName, JOptionPane.WARNING_MESSAGE);
						return;
					}

					// Disabling the button stops a second click from starting another activation
					// thread while this one runs.
					btnNewButton.setEnabled(false);

					Thread t = new Thread(new Runnable() 
					{
						public void run() {

							// If the status check fails, the button is re-enabled and the thread
							// ends; this class shows no message on that path.
							boolean flag1 = ActivateSoftware.checkLicenseStatus(keyTextField_1.getText().trim());

							if (!flag1) 
							{
								btnNewButton.setEnabled(true);
								return;
							}

							btnNewButton.setEnabled(false);
							lblNewLabel_3.setVisible(true);

							ActivateSoftware active = new ActivateSoftware(SoftwareInfo.softwareName, keyTextField_1.getText().trim());
							
							// The boolean from saveKey alone decides between the success path and
							// the support warning below.
							boolean saveResult = active.saveKey(true);

							if (saveResult)
							{
								File f = null;
								// Any os.name containing "windows" uses APPDATA and
								// Activation.lic; every other OS gets the Library/Application
								// Support path and licenseOnline.lic. For example, a user.home of
								// /Users/x gives /Users/x/Library/Application
								// Support/<softwareName>/licenseOnline.lic.
								if(System.getProperty("os.name").toLowerCase().contains("windows")){
									f = new File(System.getenv("APPDATA") 
											+ File.separator + SoftwareInfo.softwareName + File.separator + "Activation.lic");
								}else{
									f = new File(System.getProperty("user.home") +
										    File.separator + "Library"+
										    File.separator + "Application Support" + File.separator + SoftwareInfo.softwareName + File.separator + "licenseOnline.lic");
								}
								writedatainfile(f,keyTextField_1.getText().trim());
								
								// pdName stays empty if the query finds no row or throws, so the
								// title lookup below yields "Demo" and the combo box is left as it
								// was.
								String pdName = "";
								
								try {
									// Get a connection to the database
									Connection con = MySQLConnection.getConnection();

									String query = "SELECT licensetype FROM licensehistory WHERE license = ?";
									PreparedStatement statement = con.prepareStatement(query);
									// The query binds the static key held by ActivateSoftware, not
									// the text field's value.
									statement.setString(1, ActivateSoftware.activationKey);
									ResultSet resultSet = statement.executeQuery();

									if(resultSet.next()) {
										pdName = resultSet.getString("licensetype");
										MainApp.comboBox.removeAllItems();
										configureExportOptions(pdName);
									}

								} catch(Exception e1) {
									e1.printStackTrace();
								}
															
								// The title gets the type in brackets, e.g. a licensetype
								// containing "Business" gives "<softwareName>(Business)".
								ActivateSoftware.mainApp
										.setTitle(SoftwareInfo.softwareName + "("+getUserTypeFromSoftwareName(pdName)+")");

								MainApp.demo = false;
								MainApp.managePurchaseMenuItem(false);
								btnNewButton.setEnabled(true);
								lblNewLabel_3.setVisible(false);
								ActivateSoftware.mainApp.btnNewButton_1.setVisible(false);
								JOptionPane.showMessageDialog(Activation.this, "The software has been successfully activated.", 
										SoftwareInfo.softwareName, JOptionPane.INFORMATION_MESSAGE);
								// showMessageDialog blocks until it is acknowledged, so the dialog
								// closes only after the user has seen the success message.
								dispose();

							} else 
							{
								btnNewButton.setEnabled(true);
								lblNewLabel_3.setVisible(false);
								JOptionPane.showMessageDialog(Activation.this, "Unable to activate the software. Contact to Support Team.", 
										SoftwareInfo.softwareName, JOptionPane.WARNING_MESSAGE);
							}
						}
					});
					t.start();
				}
			}
		});
		contentPane.setLayout(null);
		contentPane.add(btnNewButton);

		JLabel lblNewLabel_1 = new JLabel("");
		lblNewLabel_1.setBounds(30, 24, 161, 186);
		lblNewLabel_1.setIcon(new ImageIcon(MainApp.class.getResource("/112.png")));
		contentPane.add(lblNewLabel_1);

		keyTextField_1 = new JTextField();
		keyTextField_1.setBounds(197, 89, 244, 29);
		keyTextField_1.setColumns(10);
		contentPane.add(keyTextField_1);

		JLabel lblNewLabel_2 = new JLabel("Activation Key");
		lblNewLabel_2.setBounds(197, 55, 223, 29);
		lblNewLabel_2.setForeground(new Color(20, 28, 66));
		lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 14));
		contentPane.add(lblNewLabel_2);

		lblNewLabel_3 = new JLabel("");
		lblNewLabel_3.setBounds(322, 135, 80, 35);
		lblNewLabel_3.setVisible(false);
		lblNewLabel_3.setIcon(new ImageIcon(MainApp.class.getResource("/loading.gif")));
		contentPane.add(lblNewLabel_3);
	}
	/**
	 * The method returns true only if a connection to the fixed URL opens. Catching both Exception
	 * and Error turns any failure, such as DNS or network errors, into false. No timeout is set,
	 * so the wait is the platform default.
	 */
	public boolean checkInternet() 
	{
	    try 
	    {
	        final URL url = new URL("http://www.google.com");
	        final URLConnection conn = url.openConnection();
	        conn.connect();
	        return true;
	    } catch (Exception | Error e) 
	    {
	        return false;
	    }
	}
	
	/**
	 * This method maps the license type to a list of export labels and a matching list of icon
	 * paths; the two arrays are parallel by index. Business gets 7 options, Personal gets 4, and
	 * every other type, including Demo, gets the full SoftwareInfo lists. Example: "Pro Personal"
	 * resolves to Personal, which gives EML, PST, MSG and HTML.
	 */
	private void configureExportOptions(String pdName) {
	    String[] exportOptions = SoftwareInfo.export;
	    String[] exportOptionsImages = SoftwareInfo.exportImg;
	    String[] businessOptions = {"EML", "PST", "MSG", "HTML", "PDF", "RTF", "GMAIL"};
	    String[] businessOptionsImages = {"/eml-cb.png", "/pst-cb.png", "/msg-cb.png", "/html-cb.png", "/pdf-cb.png", "/rtf-cb.png", "/gmail-cb.png"};
	    String[] personalOptions = {"EML", "PST", "MSG", "HTML"};
	    String[] personalOptionsImages = {"/eml-cb.png", "/pst-cb.png", "/msg-cb.png", "/html-cb.png"};

	    String userType = getUserTypeFromSoftwareName(pdName);

	    switch (userType) {
	    	case "Business":
		        exportOptions = businessOptions;
		        exportOptionsImages = businessOptionsImages;
		        break;
		    case "Technician":
	    		exportOptions = SoftwareInfo.export;
	   	        exportOptionsImages = SoftwareInfo.exportImg;
		        break;
		    case "Site":
	    		exportOptions = SoftwareInfo.export;
	   	        exportOptionsImages = SoftwareInfo.exportImg;
		        break;
		    case "Enterprise":
	    		exportOptions = SoftwareInfo.export;
	   	        exportOptionsImages = SoftwareInfo.exportImg;
		        break;
		    case "Personal":
		        exportOptions = personalOptions;
		        exportOptionsImages = personalOptionsImages;
		        break;
		    default:
		        // Keep default exportOptions and exportOptionsImages
	    		exportOptions = SoftwareInfo.export;
	   	        exportOptionsImages = SoftwareInfo.exportImg;
		        break;
	    }

	    // Update the combo box with the new options
	    DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
	    // The model's order follows the array, so the first option becomes the combo box's initial
	    // selection.
	    for (int i = 0; i < exportOptions.length; i++) {
	        model.addElement(exportOptions[i]);
	    }
	    
	    // The model is installed before the image map is replaced, so a paint in between would
	    // look up icons in the old map.
	    MainApp.comboBox.setModel(model);
	    MainApp.comboBox.setFocusable(false);
	    
	    // Update the image map
	    MainApp.imageMapExportOption = createImageMap_output(model, exportOptions, exportOptionsImages);
	    
	    // Update the renderer
	    MainApp.comboBox.setRenderer(new ListRendererExport());
	}

	/**
	 * This method returns the first match in a fixed order, and the match is case-sensitive. For
	 * example, "Business Site" resolves to Business, and "personal" falls through to Demo. The
	 * argument must be non-null.
	 */
	private static String getUserTypeFromSoftwareName(String softwareName) {
	    if (softwareName.contains("Personal")) {
	        return "Personal";
	    } else if (softwareName.contains("Business")) {
	        return "Business";
	    } else if (softwareName.contains("Enterprise")) {
	        return "Enterprise";
	    } else if (softwareName.contains("Site")) {
	        return "Site";
	    } else if (softwareName.contains("Technician")) {
	        return "Technician";
	    } else {
	        return "Demo"; // Default type if not recognized
	    }
	}
	
    /**
     * This method pairs exportOptions[i] with the resource at exportImages[i]. Because one try
     * wraps the whole loop, the first failure ends it; a shorter image array makes the index
     * overrun, so the map keeps only the entries made before it.
     */
    public Map<String, ImageIcon> createImageMap_output(DefaultComboBoxModel<String> model, String[] exportOptions, String[] exportImages) {
    	Map<String, ImageIcon> map = new HashMap<>();
    	try {
            for (int i = 0; i < exportOptions.length; i++) {
                map.put(exportOptions[i], new ImageIcon(MainApp.class.getResource(exportImages[i])));
            }
    	} catch(Exception e) {
    		// missing images leave the map partly filled
    	}
        return map;
    }
	
    /**
     * The renderer takes each item's icon from MainApp.imageMapExportOption, keyed by the item's
     * text. An item with no entry gets a null icon and shows text only.
     */
    class ListRendererExport extends DefaultListCellRenderer 
    {
		private static final long serialVersionUID = 1L;
		/**
		 * The font is built once per renderer and reused for every cell.
		 */
		Font font = new Font("helvitica", Font.PLAIN, 15);

    	@SuppressWarnings("rawtypes")
		@Override
    	public Component getListCellRendererComponent(
    			JList list, Object value, int index,
	            boolean isSelected, boolean cellHasFocus) 
    	{

    		// DefaultListCellRenderer returns itself, and it is a JLabel, so this cast always
    		// holds.
    		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

	        label.setIcon(MainApp.imageMapExportOption.get((String)value));
	        label.setHorizontalTextPosition(JLabel.RIGHT);
	        label.setFont(font);

	        return label;
	    }
    }
    /**
     * Opening a PrintWriter on the file truncates it, and the FileWriter then appends. Together
     * they replace the old content with one Base64 line. getBytes uses the platform charset. If
     * the parent folder is missing, the writer cannot open the file; the exception is printed and
     * nothing is written.
     */
    public void writedatainfile(File layoutfile , String data) 
	{
		BufferedWriter bufferedWriter = null;
		try 
		{
			PrintWriter pw = new PrintWriter(layoutfile);  
			pw.print("");
			pw.close(); 
			FileWriter fw = new FileWriter(layoutfile, true);
			bufferedWriter = new BufferedWriter(fw);
			String BasicBase64format = Base64.getEncoder().encodeToString(data.getBytes());
			bufferedWriter.write(BasicBase64format);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try 
			{
				if (bufferedWriter != null)
					bufferedWriter.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}
	}


}
