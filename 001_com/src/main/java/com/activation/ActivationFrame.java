package com.activation;

import javax.swing.JFrame;

/**
 * The activation window; the wizard uses its class to load shared images.
 */
public class ActivationFrame extends JFrame {
}
