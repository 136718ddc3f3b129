package components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label with centred text on a rounded two-colour gradient over a shadow.
 */
public class Label extends JLabel {

	private int round = 15;
	private Color color1 = Color.decode("#1b4960");
	private Color color2 = Color.decode("#188fba");
	private Color shadowColor = new Color(170, 170, 170);

	public Label(String text) {
		super(text, SwingConstants.CENTER);
	}

	public void setRound(int round) {
		this.round = round;
		repaint();
	}

	public void setGradientColor1(Color color1) {
		this.color1 = color1;
		repaint();
	}

	public void setGradientColor2(Color color2) {
		this.color2 = color2;
		repaint();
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
		g2.fillRoundRect(Button.SHADOW, Button.SHADOW, width, height, round, round);
		g2.setPaint(new GradientPaint(0, 0, color1, width, 0, color2));
		g2.fillRoundRect(0, 0, width, height, round, round);
		g2.dispose();
		super.paintComponent(grphcs);
	}
}
