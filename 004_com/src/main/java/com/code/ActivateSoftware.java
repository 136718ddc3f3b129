/*
 * Manages license activation for the desktop app against a licensehistory table reached through
 * MySQLConnection. main sets the look and feel, creates the per-user application folder and reads
 * the first line of a license file as a Base64 key. A non-empty key is handed to
 * ActivateSoftwareClosure on the Swing thread; otherwise a notice appears and a demo MainApp
 * opens. saveKey checks the key's row for status, expiry and remaining consumecount, runs
 * validateLicense, can mark the row Active with a lower count, then rewrites the license file with
 * the Base64 key. The static connection, statement, resultSet and activationKey fields are shared
 * by these methods and by ActivateSoftwareClosure1x1, so each call replaces whatever the previous
 * one left in them.
 */
package com.code;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ActivateSoftware {
    /**
     * Set only by the constructor and used by saveKey to build the license file path, unlike main,
     * which uses SoftwareInfo.softwareName.
     */
    String softwareName = null;
    static String orderId = "";
    /**
     * The decoded plain-text key, set by main from the license file or by the constructor; every
     * query here except checkLicenseStatus's lookup uses it as the license column value.
     */
    static String activationKey = "";
    /**
     * Shared JDBC handles: each method that uses them reassigns them, and closeResources closes
     * whatever they last held.
     */
    static Connection connection = null;
    static PreparedStatement statement = null;
    static ResultSet resultSet = null;
    /**
     * Window opened either by main's demo path or by ActivateSoftwareClosure1x1.
     */
    public static MainApp mainApp = null;
    /**
     * Status column from saveKey's lookup; when that lookup finds no row the previous value
     * (initially empty) stays and is read again after saveKey's first try block.
     */
    public static String Status = "";
    /**
     * License type read by ActivateSoftwareClosure1x1 and passed to the licensed MainApp.
     */
    public static String pdName = "";
    /**
     * Set true by ActivateSoftwareClosure1x1 and by saveKey once its Active update runs without an
     * SQLException.
     */
    public static boolean activated = false;
    /**
     * Layout the expiryDate column text must have; any other layout makes LocalDateTime.parse
     * throw, which the callers catch.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void main(String[] args) {
        // Initialize UI Manager
        try {
            // If the system look and feel cannot be set, the trace is printed and the default look
            // stays in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                | UnsupportedLookAndFeelException e1) {
            e1.printStackTrace();
        }

        // Create necessary directories
        File folder = null;
        // The OS test only looks for "windows" in os.name; every other OS gets the
        // Library/Application Support path under the home folder. mkdirs does nothing if the
        // folder already exists.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            folder = new File(System.getenv("APPDATA") + File.separator + SoftwareInfo.softwareName);
            folder.mkdirs();
        } else {
            folder = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator + "Application Support" + File.separator + SoftwareInfo.softwareName);
            folder.mkdirs();
        }

        // Determine license file path
        File licFile = null;
        // On Windows the file read is Activation.lic; on other systems it is licenseOnline.lic.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            licFile = new File(
                    System.getenv("APPDATA") + File.separator + SoftwareInfo.softwareName + File.separator + "Activation.lic");
        } else {
            licFile = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator + "Application Support" + File.separator + SoftwareInfo.softwareName + File.separator + "licenseOnline.lic");
        }

        // A missing file skips all decoding and goes straight to the trial notice and demo window.
        if (licFile.exists()) {
            try {
                FileReader fr = new FileReader(licFile);
                BufferedReader br = new BufferedReader(new FileReader(licFile));
                String fileKey = null;
                int count = 1;

                // Read the license key from the file
                while ((fileKey = br.readLine()) != null) {
                    // Only the first line is kept and decoded; later lines are read and counted
                    // but ignored. Text that is not valid Base64 makes decode throw
                    // IllegalArgumentException, caught below, so no window opens.
                    if (count == 1) {
                        activationKey = fileKey;
                        // Decode the Base64-encoded activation key
                        byte[] actualByte = Base64.getDecoder().decode(activationKey);
                        // new String uses the platform default charset, matching the getBytes call
                        // in saveKey that wrote the file.
                        activationKey = new String(actualByte);
                    }
                    count++;
                }
                br.close();
                fr.close();

                // A file with no lines leaves activationKey at its initial value, which takes the
                // support-message branch.
                if (!activationKey.isEmpty()) {
                    // The decoded key stays in the static field for ActivateSoftwareClosure, which
                    // runs later on the Swing event thread.
                    SwingUtilities.invokeLater(new ActivateSoftwareClosure());
                } else {
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            try {
                                JOptionPane.showMessageDialog(null, "Unable to activate software. Contact the support team.",
                                        SoftwareInfo.softwareName, JOptionPane.INFORMATION_MESSAGE,
                                        new ImageIcon(MainApp.class.getResource("/55.png")));
                                // Opens the same demo window as the no-file path, after the dialog
                                // is dismissed since showMessageDialog is modal.
                                mainApp = new MainApp(true, "Demo");
                                mainApp.setVisible(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    try {
                        // The trial limit shown comes from SoftwareInfo.demo_count.
                        JOptionPane.showMessageDialog(null, SoftwareInfo.softwareName + " will backup and export only " + SoftwareInfo.demo_count + " emails per folder with trial version." + System.lineSeparator()
                                        + "You need a licensed version in order to save or export all emails data. ",
                                SoftwareInfo.softwareName, JOptionPane.INFORMATION_MESSAGE,
                                new ImageIcon(MainApp.class.getResource("/55.png")));

                        mainApp = new MainApp(true, "Demo");
                        mainApp.setVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The key is written to the static field, so constructing an instance replaces the key used by
     * every static method afterwards.
     */
    public ActivateSoftware(String softwareName, String activationKey) {
        this.softwareName = softwareName;
        ActivateSoftware.activationKey = activationKey;
    }

    /**
     * A count of 1 returns true with no update. Any other count is written back as count minus
     * one, only on an Active row: count 3 on an Active row becomes 2 and returns true, while an
     * Expired row changes nothing and returns false. No row calls validateLicense for its popup
     * and ignores its result; errors also give false.
     */
    public boolean idConsumed() {
        try {
            connection = MySQLConnection.getConnection();
            String query = "SELECT consumecount FROM licensehistory WHERE license = ?";
            statement = connection.prepareStatement(query);
            statement.setString(1, activationKey);
            resultSet = statement.executeQuery();

            if (resultSet.next()) {
                int consumecount = resultSet.getInt("consumecount");

                if (consumecount == 1) {
                    return true;
                } else {
                    String updateQuery = "UPDATE licensehistory SET consumecount = ? WHERE license = ? AND status = 'Active'";
                    statement = connection.prepareStatement(updateQuery);
                    statement.setInt(1, consumecount - 1);
                    statement.setString(2, activationKey);

                    int rowsAffected = statement.executeUpdate();

                    if (rowsAffected > 0) {
                        System.out.println("Consumecount updated successfully for license.");
                        return true;
                    } else {
                        System.out.println("No rows affected. License not found or error occurred.");
                    }
                }
            } else {
                // No existing record found in the licensehistory table
                validateLicense();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeResources();
        }

        return false;
    }



    /**
     * Uses its own try-with-resources locals, which shadow the static JDBC fields, so they close
     * on exit. Returns true when a row exists and expiryDate is not before now. An expired row is
     * marked Expired and gets a popup; a missing row gets an "Invalid License Key." popup; both,
     * and any error, return false.
     */
    public static boolean validateLicense() {
        try (Connection connection = MySQLConnection.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT expiryDate, status, consumecount, years, licensetype FROM licensehistory WHERE license = ?")) {
                statement.setString(1, activationKey);
                try (ResultSet resultSet = statement.executeQuery()) {
                    if (resultSet.next()) {
                        LocalDateTime expiryDate = LocalDateTime.parse(resultSet.getString("expiryDate"), DATE_FORMATTER);
                        if (expiryDate.isBefore(LocalDateTime.now())) {
                            // Update the status to "Expired"
                            updateLicenseStatus("Expired");

                            // Show popup message for expired license
                            showPopupMessage("Your License has expired.", JOptionPane.WARNING_MESSAGE);
                            return false; // License expired
                        }
                    } else {
                        // Show popup message for invalid license
                        showPopupMessage("Invalid License Key.", JOptionPane.WARNING_MESSAGE);
                        return false; // Invalid license
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false; // a check that fails passes no key
        }
        return true; // Valid license
    }

    /**
     * checkConsumedLicense decides whether the row is activated and its consumecount decremented;
     * without it only checks run before the file is written.
     */
    public boolean saveKey(boolean checkConsumedLicense) {
        int consumeCount = 0;
        {
            try {
                connection = MySQLConnection.getConnection();
                String query = "SELECT consumecount,expiryDate, status FROM licensehistory WHERE license = ?";
                statement = connection.prepareStatement(query);
                statement.setString(1, activationKey);
                resultSet = statement.executeQuery();

                // With no row nothing is updated here, and validateLicense below shows the
                // invalid-key popup and makes the method return false.
                if (resultSet.next()) {
                    String expiryDateString = resultSet.getString("expiryDate");
                    Status = resultSet.getString("status");
                    consumeCount= resultSet.getInt("consumecount");

                    // An Expired status in the table ends the method before any date parsing or
                    // file writing.
                    if (Status.equalsIgnoreCase("Expired")) {
                        // Show popup message for expired license
                        JOptionPane.showMessageDialog(null, "Your License has expired.", SoftwareInfo.softwareName, JOptionPane.WARNING_MESSAGE);
                        return false; // Expired license
                    }

                    // A count of 0 rejects activation silently, with no popup.
                    if(consumeCount == 0 && checkConsumedLicense){

                        return false;
                    }else {
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                        LocalDateTime expiryDate = LocalDateTime.parse(expiryDateString, formatter);
                        LocalDateTime currentDate = LocalDateTime.now();

                        // Expiry equal to now counts as expired here. The row is set to Expired
                        // with consumecount 1, then Deactivate.expiredSoftware runs.
                        if (!expiryDate.isAfter(currentDate)) {
                            // The license has expired, update status to "Expired" in the database
                            String updateQuery = "UPDATE licensehistory SET status = ?, consumecount = ? WHERE license = ?";
                            statement = connection.prepareStatement(updateQuery);
                            statement.setString(1, "Expired");
                            statement.setInt(2, 1);
                            statement.setString(3, activationKey);

                            statement.executeUpdate();
                            Deactivate deactivate = new Deactivate();
                            deactivate.expiredSoftware();
                            return false;
                        }
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
                return false;
            } finally {
                // This finally closes the handles before any return above takes effect; the
                // activation step below opens a fresh connection.
                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                    if (statement != null) {
                        statement.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        // Status here is from this call's row, or an earlier value if no row was found.
        if (!Status.equalsIgnoreCase("Expired")) {
            boolean checkActivation = validateLicense();
            if (!checkActivation) {
                return false; // Return false if validation failed
            }




            // consumeCount still holds the value read in the first query: with 3 the row becomes
            // Active with 2 and an activation timestamp of now. An SQLException is only printed,
            // activated keeps its value and the license file is still written.
            if (checkConsumedLicense) {
                try {
                    // Generate the current date and time
                    LocalDateTime currentDateTime = LocalDateTime.now();

                    Timestamp currentTimestamp = Timestamp.valueOf(currentDateTime);
                    System.out.println(currentTimestamp);
                    // Update the license status and consume count in the database
                    connection = MySQLConnection.getConnection();
                    String updateStatusQuery = "UPDATE licensehistory SET status = ?,consumecount=?,activationdate=? WHERE license = ?";
                    statement = connection.prepareStatement(updateStatusQuery);
                    statement.setString(1, "Active");
                    statement.setInt(2, consumeCount - 1);
                    statement.setTimestamp(3, currentTimestamp);

                    statement.setString(4, activationKey);
                    statement.executeUpdate();
                    activated = true;

                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (statement != null) {
                            statement.close();
                        }
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        File activate = null;

        if (!new File(System.getenv("APPDATA") + File.separator + softwareName).exists()) {
            new File(System.getenv("APPDATA") + File.separator + softwareName).mkdirs();
        }
        // On Windows this is the same Activation.lic path that main reads.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            activate = new File(System.getenv("APPDATA") + File.separator + softwareName + File.separator + "Activation.lic");
        } else {
            activate = new File(System.getProperty("user.home") + File.separator + "Library" + File.separator + "Application Support" + File.separator + softwareName + File.separator + "Activation.lic");
        }

        BufferedWriter bufferedWriter = null;

        try {
            String encodedActivationKey = null;
            // Opening a PrintWriter truncates the file, so the append writer leaves exactly one
            // Base64 line with no line terminator, which readLine in main still returns as the
            // first line.
            PrintWriter clear = new PrintWriter(activate);
            clear.print("");
            clear.close();
            FileWriter writer = new FileWriter(activate, true);
            bufferedWriter = new BufferedWriter(writer);
            encodedActivationKey = Base64.getEncoder().encodeToString(activationKey.getBytes());
            bufferedWriter.write(encodedActivationKey);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return true; // Return true if writing to the file fails
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }

        return true; // Return true if everything is successful
    }







    /**
     * Looks up activationId, but an expired row is marked through updateLicenseStatus, which uses
     * the static activationKey. A found row returns true even when expired, and errors also return
     * true; only a missing row gives false after an error popup.
     */
    public static boolean checkLicenseStatus(String activationId) {
        try {
            connection = MySQLConnection.getConnection();
            String query = "SELECT status, expirydate FROM licensehistory WHERE license = ?";
            statement = connection.prepareStatement(query);
            statement.setString(1, activationId);
            resultSet = statement.executeQuery();

            if (resultSet.next()) {
                String expiryDateString = resultSet.getString("expirydate");
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime expiryDate = LocalDateTime.parse(expiryDateString, formatter);
                LocalDateTime currentDate = LocalDateTime.now();

                if (expiryDate.isBefore(currentDate)) {
                    // Update the status to "Expired"
                    updateLicenseStatus("Expired");
                    showPopupMessage("Your license has expired.", JOptionPane.WARNING_MESSAGE);
                }

                // License check completed successfully
                return true;
            } else {
                showPopupMessage("No license found.", JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return true; // Consider the license valid in case of an error during the check.
        } finally {
            closeResources();
        }

        return false; // Return false if no license was found.
    }

    /**
     * Modal dialog titled with SoftwareInfo.softwareName; the calling thread blocks until it is
     * dismissed.
     */
    private static void showPopupMessage(String message, int messageType) {
        JOptionPane.showMessageDialog(null, message, SoftwareInfo.softwareName, messageType);
    }

    /**
     * Closes in reverse order of opening; the null checks let it run after a partly completed
     * query. The fields are not reset, so a later call closes the same objects again, which JDBC
     * treats as a no-op.
     */
    private static void closeResources() {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
            if (statement != null) {
                statement.close();
            }
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared static connection and statement and closes them afterwards. An update
     * that matches no row passes silently, and SQL errors are only printed.
     */
    public static void updateLicenseStatus(String newStatus) {
        try {
            connection = MySQLConnection.getConnection();
            String updateQuery = "UPDATE licensehistory SET status = ? WHERE license = ?";
            statement = connection.prepareStatement(updateQuery);
            statement.setString(1, newStatus);
            statement.setString(2, activationKey); // Use the activation key as the identifier
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
