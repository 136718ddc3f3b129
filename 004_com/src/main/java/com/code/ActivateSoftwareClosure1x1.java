/*
 * Runs a lookup of the licensetype for ActivateSoftware.activationKey through ActivateSoftware's
 * shared static JDBC fields, stores it in pdName, marks the software activated and opens MainApp
 * in non-demo mode with that type.
 */
package com.code;

class ActivateSoftwareClosure1x1 implements Runnable {
    final ActivateSoftwareClosure closure;

    ActivateSoftwareClosure1x1(ActivateSoftwareClosure closure) {
        this.closure = closure;
    }

    @Override
    public void run() {
        // Load the license type for the stored key and open the licensed main window
        try {
            ActivateSoftware.connection = MySQLConnection.getConnection();
            String query = "SELECT licensetype FROM licensehistory WHERE license = ?";
            ActivateSoftware.statement = ActivateSoftware.connection.prepareStatement(query);
            ActivateSoftware.statement.setString(1, ActivateSoftware.activationKey);
            ActivateSoftware.resultSet = ActivateSoftware.statement.executeQuery();

            // With no row, pdName keeps its previous value, initially empty, yet activated is
            // still set and the window still opens.
            if (ActivateSoftware.resultSet.next()) {
                ActivateSoftware.pdName = ActivateSoftware.resultSet.getString("licensetype");
            }
            ActivateSoftware.activated = true;
            System.out.println(ActivateSoftware.pdName + " Check Type ");
            ActivateSoftware.mainApp = new MainApp(false, ActivateSoftware.pdName);
            ActivateSoftware.mainApp.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
