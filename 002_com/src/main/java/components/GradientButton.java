package components;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;

import javax.swing.Timer;

/**
 * Button with a two-colour gradient face and a glossy highlight that fades in while hovered, over
 * the shadow and with the press ripple of {@link Button}; painted as com.code.ButtonGradient_design.
 */
public class GradientButton extends Button {

	private Color color1 = Color.decode("#1b4960");
	private Color color2 = Color.decode("#188fba");
	private Timer timer;
	/**
	 * Highlight opacity moves between 0.30 at rest and 0.60 while hovered.
	 */
	private float alpha = 0.3f;

	public GradientButton(String text) {
		super(text);
		setForeground(Color.WHITE);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent me) {
				timer.start();
			}
			@Override
			public void mouseEntered(MouseEvent me) {
				timer.start();
			}
		});
		// Fades the highlight in while hovered and out otherwise
		timer = new Timer(40, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (mouseover && alpha < 0.60f) {
					alpha += 0.05f;
				} else if (!mouseover && alpha > 0.30f) {
					alpha -= 0.05f;
				} else {
					alpha = mouseover ? 0.60f : 0.30f;
					timer.stop();
				}
				repaint();
			}
		});
	}

	public void setGradientColor1(Color color1) {
		this.color1 = color1;
		repaint();
	}

	public void setGradientColor2(Color color2) {
		this.color2 = color2;
		repaint();
	}

	@Override
	protected void paintFace(Graphics2D g2, int width, int height) {
		g2.setPaint(new GradientPaint(0, 0, color1, width, 0, color2));
		g2.fillRoundRect(0, 0, width, height, height, height);
		// The glossy curved highlight over the top of the face
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, alpha));
		g2.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, height, new Color(255, 255, 255, 60)));
		Path2D.Float f = new Path2D.Float();
		f.moveTo(0, 0);
		f.curveTo(0, 0, width / 2, height + height / 2, width, 0);
		g2.fill(f);
	}
}
