package components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Text field on a rounded face in its background colour over a shadow.
 */
public class TextField extends JTextField {

	private Color shadowColor = new Color(170, 170, 170);

	public TextField() {
		setOpaque(false);
		setBorder(new EmptyBorder(5, 12, 5 + Button.SHADOW, 12 + Button.SHADOW));
	}

	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics grphcs) {
		int width = getWidth() - Button.SHADOW;
		int height = getHeight() - Button.SHADOW;
		Graphics2D g2 = (Graphics2D) grphcs.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(shadowColor);
		g2.fillRoundRect(Button.SHADOW, Button.SHADOW, width, height, 15, 15);
		g2.setColor(getBackground());
		g2.fillRoundRect(0, 0, width, height, 15, 15);
		g2.dispose();
		super.paintComponent(grphcs);
	}
}
