package com.code;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import com.toedter.calendar.JDateChooser;

public class MainApp extends JFrame
{
	private static final long serialVersionUID = 1L;
	public static JComboBox<String> comboBox;
	public static Map<String, ImageIcon> imageMapExportOption = new HashMap<>();
	public static boolean demo = true;
	static JMenuItem mntmActivate;
	public JButton btnNewButton_1;
	public boolean stop = false;
	public JCheckBox splitpstCheckBox;

	// key "/<file>/<folder path>", value the MBOX file, as the converters split it
	HashMap<String, String> mapForPSTFolderList = new LinkedHashMap<String, String>();
	DefaultListModel<String> fileListModel = new DefaultListModel<String>();
	JCheckBox dateFilterCheckBox, duplicacyCheckBox, customFolderCheckBox, saveEmailWithoutAttachments;
	JDateChooser startDateChooser, endDateChooser;
	JTextField customFolderField, destinationField, hostField, portField, emailField;
	JPasswordField passwordField;
	JComboBox<String> splitSizeBox, mailBoxTypeBox;
	JLabel loadingImage, messagesavingstatus, currentStatus;

	public MainApp(boolean demo, String licType)
	{
		MainApp.demo = demo;
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle(SoftwareInfo.softwareName + "(" + licType + ")");
		setBounds(100, 100, 780, 600);
		setLocationRelativeTo(null);
		setIconImage(Toolkit.getDefaultToolkit().getImage(MainApp.class.getResource("/55.png")));

		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu mnHelp = new JMenu("Help");
		menuBar.add(mnHelp);
		mntmActivate = new JMenuItem("Activate");
		mntmActivate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new Activation(MainApp.this, true).setVisible(true);
			}
		});
		mnHelp.add(mntmActivate);

		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new LineBorder(SoftwareInfo.normalColor1));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel lblFiles = label("MBOX Files", 10, 10, 200);
		lblFiles.setFont(new Font("Tahoma", Font.BOLD, 14));
		contentPane.add(lblFiles);
		JButton btnAddFiles = new JButton("Add Files");
		btnAddFiles.setBounds(540, 10, 100, 25);
		btnAddFiles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setMultiSelectionEnabled(true);
				if (chooser.showOpenDialog(MainApp.this) == JFileChooser.APPROVE_OPTION) {
					for (File file : chooser.getSelectedFiles()) {
						String folder = file.getName().replaceFirst("\\.[^.]*$", "");
						mapForPSTFolderList.put("/" + file.getName() + "/" + folder, file.getAbsolutePath());
						fileListModel.addElement(file.getAbsolutePath());
					}
				}
			}
		});
		contentPane.add(btnAddFiles);
		btnNewButton_1 = new JButton("Activate");
		btnNewButton_1.setBounds(650, 10, 100, 25);
		btnNewButton_1.setVisible(demo);
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new Activation(MainApp.this, true).setVisible(true);
			}
		});
		contentPane.add(btnNewButton_1);
		JScrollPane scrollPane = new JScrollPane(new JList<String>(fileListModel));
		scrollPane.setBounds(10, 40, 740, 110);
		contentPane.add(scrollPane);

		contentPane.add(label("Export as", 10, 160, 80));
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>(SoftwareInfo.export);
		for (int i = 0; i < SoftwareInfo.export.length; i++) {
			imageMapExportOption.put(SoftwareInfo.export[i], new ImageIcon(MainApp.class.getResource(SoftwareInfo.exportImg[i])));
		}
		comboBox = new JComboBox<String>(model);
		comboBox.setFocusable(false);
		comboBox.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@SuppressWarnings("rawtypes")
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				label.setIcon(imageMapExportOption.get((String) value));
				return label;
			}
		});
		comboBox.setBounds(100, 160, 220, 25);
		contentPane.add(comboBox);

		dateFilterCheckBox = checkBox("Date Filter", 10, 195, 100);
		contentPane.add(dateFilterCheckBox);
		contentPane.add(label("From", 120, 195, 40));
		startDateChooser = new JDateChooser(new java.util.Date());
		startDateChooser.setBounds(160, 195, 130, 25);
		contentPane.add(startDateChooser);
		contentPane.add(label("To", 300, 195, 30));
		endDateChooser = new JDateChooser(new java.util.Date());
		endDateChooser.setBounds(330, 195, 130, 25);
		contentPane.add(endDateChooser);

		duplicacyCheckBox = checkBox("Remove Duplicates", 10, 230, 160);
		contentPane.add(duplicacyCheckBox);
		saveEmailWithoutAttachments = checkBox("Save Emails without Attachments", 180, 230, 280);
		contentPane.add(saveEmailWithoutAttachments);

		customFolderCheckBox = checkBox("Custom Folder Name", 10, 265, 185);
		contentPane.add(customFolderCheckBox);
		customFolderField = new JTextField();
		customFolderField.setBounds(200, 265, 260, 25);
		contentPane.add(customFolderField);

		splitpstCheckBox = checkBox("Split PST (MB)", 10, 300, 160);
		contentPane.add(splitpstCheckBox);
		splitSizeBox = new JComboBox<String>(new String[] { "500", "1024", "2048", "5120", "10240" });
		splitSizeBox.setBounds(180, 300, 100, 25);
		contentPane.add(splitSizeBox);

		contentPane.add(label("Host", 10, 335, 50));
		hostField = new JTextField();
		hostField.setBounds(60, 335, 250, 25);
		contentPane.add(hostField);
		contentPane.add(label("Port", 320, 335, 40));
		portField = new JTextField("993");
		portField.setBounds(360, 335, 60, 25);
		contentPane.add(portField);
		mailBoxTypeBox = new JComboBox<String>(new String[] { "MailBox", "Public folder", "Online archive" });
		mailBoxTypeBox.setBounds(430, 335, 150, 25);
		contentPane.add(mailBoxTypeBox);
		contentPane.add(label("Email", 10, 370, 50));
		emailField = new JTextField();
		emailField.setBounds(60, 370, 250, 25);
		contentPane.add(emailField);
		contentPane.add(label("Password", 320, 370, 70));
		passwordField = new JPasswordField();
		passwordField.setBounds(390, 370, 190, 25);
		contentPane.add(passwordField);

		contentPane.add(label("Destination", 10, 405, 90));
		destinationField = new JTextField(System.getProperty("user.home"));
		destinationField.setBounds(100, 405, 480, 25);
		contentPane.add(destinationField);
		JButton btnBrowse = new JButton("Browse");
		btnBrowse.setBounds(590, 405, 100, 25);
		btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showOpenDialog(MainApp.this) == JFileChooser.APPROVE_OPTION) {
					destinationField.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		contentPane.add(btnBrowse);

		JButton btnConvert = new JButton("Convert");
		btnConvert.setBounds(10, 445, 115, 35);
		btnConvert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (mapForPSTFolderList.isEmpty()) {
					JOptionPane.showMessageDialog(MainApp.this, "Please add MBOX files.", SoftwareInfo.softwareName, JOptionPane.WARNING_MESSAGE);
					return;
				}
				stop = false;
				final String fileType = (String) comboBox.getSelectedItem();
				final Logger logger = Logger.getLogger(SoftwareInfo.softwareName);
				// the converters run off the event thread and report through the status labels
				new Thread(new Runnable() {
					public void run() {
						if (fileType.equals("PST")) {
							new PST_Convertions().convertInPst(mapForPSTFolderList, fileType, dateFilterCheckBox.isSelected(), duplicacyCheckBox.isSelected(),
									customFolderCheckBox.isSelected(), destinationField.getText(), customFolderField.getText(), startDateChooser, endDateChooser,
									loadingImage, messagesavingstatus, currentStatus, MainApp.this,
									Long.parseLong((String) splitSizeBox.getSelectedItem()) * 1024 * 1024, logger, saveEmailWithoutAttachments);
						} else if (Arrays.asList("PDF", "EML", "MBOX", "MSG", "HTML", "RTF", "CSV").contains(fileType)) {
							new FileFormat().convertFiles(mapForPSTFolderList, fileType, dateFilterCheckBox.isSelected(), duplicacyCheckBox.isSelected(),
									customFolderCheckBox.isSelected(), destinationField.getText(), customFolderField.getText(), startDateChooser, endDateChooser,
									loadingImage, messagesavingstatus, currentStatus, MainApp.this, logger, saveEmailWithoutAttachments);
						} else {
							EmailClients emailClients = new EmailClients(null, null, null, logger);
							int port = Integer.parseInt(portField.getText().trim());
							String password = new String(passwordField.getPassword());
							try {
								if (fileType.equals("Office 365") || fileType.equals("Live Exchange")) {
									// the refresh needs the token cache of a first, interactive sign-in
									if (GetAccessToken.getTokenCacheString() == null) {
										GetAccessToken.getAccessToken();
									}
									emailClients.exchangeService = emailClients.connectOfficeRefresh();
								} else {
									emailClients.clientImapOutput = emailClients.connectImapClientOutput(hostField.getText().trim(), port, emailField.getText().trim(), password);
								}
							} catch (Exception | Error ex) {
								JOptionPane.showMessageDialog(MainApp.this, "Could not connect: " + ex.getMessage(), SoftwareInfo.softwareName, JOptionPane.ERROR_MESSAGE);
								return;
							}
							emailClients.convertMails(mapForPSTFolderList, fileType, dateFilterCheckBox.isSelected(), duplicacyCheckBox.isSelected(),
									customFolderCheckBox.isSelected(), destinationField.getText(), customFolderField.getText(), startDateChooser, endDateChooser,
									hostField.getText().trim(), port, emailField.getText().trim(), password, MainApp.this, loadingImage, messagesavingstatus,
									currentStatus, (String) mailBoxTypeBox.getSelectedItem(), saveEmailWithoutAttachments);
						}
					}
				}).start();
			}
		});
		contentPane.add(btnConvert);
		JButton btnStop = new JButton("Stop");
		btnStop.setBounds(135, 445, 115, 35);
		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stop = true;
			}
		});
		contentPane.add(btnStop);
		loadingImage = new JLabel(new ImageIcon(MainApp.class.getResource("/loading.gif")));
		loadingImage.setBounds(260, 445, 40, 35);
		loadingImage.setVisible(false);
		contentPane.add(loadingImage);
		currentStatus = label("", 10, 490, 740);
		contentPane.add(currentStatus);
		messagesavingstatus = label("", 10, 515, 740);
		contentPane.add(messagesavingstatus);

		managePurchaseMenuItem(demo);
	}

	JLabel label(String text, int x, int y, int width) {
		JLabel label = new JLabel(text);
		label.setBounds(x, y, width, 25);
		label.setForeground(new Color(20, 28, 66));
		label.setFont(new Font("Tahoma", Font.PLAIN, 12));
		return label;
	}

	JCheckBox checkBox(String text, int x, int y, int width) {
		JCheckBox checkBox = new JCheckBox(text);
		checkBox.setBounds(x, y, width, 25);
		checkBox.setBackground(Color.WHITE);
		checkBox.setFocusable(false);
		return checkBox;
	}

	public static void managePurchaseMenuItem(boolean show) {
		mntmActivate.setVisible(show);
	}

	public static String getRemoveIllegalNameCharacters(String name) {
		String strLegalName = name.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "").replace("|", "")
				.replace("*", "").replace("<", "").replace(">", "").replace("\t", "").replace("\"", "").replace(",", "")
				.replace("\u0001", "");
		if (strLegalName.length() >= 100) {
			strLegalName = strLegalName.substring(0, 100);
		}
		return strLegalName;
	}
}
