package components;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * Rounded button over a shadow, filled with the hover colour while the mouse is over it, with a
 * ripple drawn from the press point (as com.code.ButtonGradient_design draws it).
 */
public class Button extends JButton {

	/**
	 * The shadow is the button's shape moved this many pixels right and down.
	 */
	static final int SHADOW = 4;
	private Color backgroundColor = Color.WHITE;
	private Color shadowColor = new Color(170, 170, 170);
	private Color rippleColor = Color.WHITE;
	private Color hoverColor = new Color(230, 230, 230);
	protected boolean mouseover;
	private boolean pressed;
	private Point pressedlocation;
	private float presssize;
	private float alphapressed = 0.5f;
	private Timer timerpressed;

	public Button(String text) {
		setText(text);
		setContentAreaFilled(false);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		setBorder(new EmptyBorder(10, 20, 10 + SHADOW, 20 + SHADOW));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent me) {
				mouseover = false;
				repaint();
			}
			@Override
			public void mouseEntered(MouseEvent me) {
				mouseover = true;
				repaint();
			}
			@Override
			public void mousePressed(MouseEvent me) {
				presssize = 0;
				alphapressed = 0.5f;
				pressed = true;
				pressedlocation = me.getPoint();
				timerpressed.setDelay(0);
				timerpressed.start();
			}
		});
		// Grows the press ripple until paintpressed has faded it out
		timerpressed = new Timer(0, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				presssize += 1f;
				if (alphapressed <= 0) {
					pressed = false;
					timerpressed.stop();
				} else {
					repaint();
				}
			}
		});
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		repaint();
	}

	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
		repaint();
	}

	public void setRippleColor(Color rippleColor) {
		this.rippleColor = rippleColor;
		repaint();
	}

	public void setHoverColor(Color hoverColor) {
		this.hoverColor = hoverColor;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics grphcs) {
		int width = Math.max(1, getWidth() - SHADOW);
		int height = Math.max(1, getHeight() - SHADOW);
		// The face is drawn off-screen so the SRC_ATOP ripple stays within its rounded shape.
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = img.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		paintFace(g2, width, height);
		if (pressed) {
			paintpressed(g2);
		}
		g2.dispose();
		Graphics2D g = (Graphics2D) grphcs.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(shadowColor);
		g.fillRoundRect(SHADOW, SHADOW, width, height, height, height);
		g.drawImage(img, 0, 0, null);
		g.dispose();
		super.paintComponent(grphcs);
	}

	// Fills the rounded face; GradientButton paints a gradient instead
	protected void paintFace(Graphics2D g2, int width, int height) {
		g2.setColor(mouseover ? hoverColor : backgroundColor);
		g2.fillRoundRect(0, 0, width, height, height, height);
	}

	private void paintpressed(Graphics2D g2) {
		// Start fading once the ripple spans the whole width
		if (pressedlocation.x - (presssize / 2) < 0 && pressedlocation.x + (presssize / 2) > getWidth()) {
			timerpressed.setDelay(20);
			alphapressed -= 0.05f;
			if (alphapressed < 0) {
				alphapressed = 0;
			}
		}
		g2.setColor(rippleColor);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, alphapressed));
		float x = pressedlocation.x - (presssize / 2);
		float y = pressedlocation.y - (presssize / 2);
		g2.fillOval((int) x, (int) y, (int) presssize, (int) presssize);
	}
}
