package components;

import javax.swing.JPasswordField;

/**
 * Password field of the components set; its callers only read the typed password.
 */
public class PasswordField extends JPasswordField {
}
