package com.code;

import javax.swing.JTable;

/**
 * The wizard's table whose rows are coloured by the job's state.
 */
public class ApiToChangeColorOfRow extends JTable {
}
