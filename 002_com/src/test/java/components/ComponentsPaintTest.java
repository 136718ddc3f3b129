package components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ComponentsPaintTest {

	private static BufferedImage paint(JComponent c, int width, int height) {
		c.setSize(width, height);
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}

	private static void mouse(JComponent c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void buttonFaceTakesBackgroundColourAndHoverColourWhileHovered() {
		Button b = new Button("");
		b.setBackgroundColor(Color.BLUE);
		b.setHoverColor(Color.YELLOW);
		assertEquals(Color.BLUE.getRGB(), paint(b, 100, 40).getRGB(48, 8));
		mouse(b, MouseEvent.MOUSE_ENTERED, 48, 8);
		assertEquals(Color.YELLOW.getRGB(), paint(b, 100, 40).getRGB(48, 8));
		mouse(b, MouseEvent.MOUSE_EXITED, 200, 8);
		assertEquals(Color.BLUE.getRGB(), paint(b, 100, 40).getRGB(48, 8));
	}

	@Test
	void shadowColourFillsTheBandBelowTheFace() {
		Button b = new Button("");
		b.setShadowColor(Color.GREEN);
		Label l = new Label("");
		l.setShadowColor(Color.RED);
		TextField t = new TextField();
		t.setShadowColor(Color.MAGENTA);
		assertEquals(Color.GREEN.getRGB(), paint(b, 100, 40).getRGB(48, 38));
		assertEquals(Color.RED.getRGB(), paint(l, 100, 40).getRGB(48, 38));
		assertEquals(Color.MAGENTA.getRGB(), paint(t, 100, 40).getRGB(48, 38));
	}

	@Test
	void gradientRunsFromColour1OnTheLeftToColour2OnTheRight() {
		GradientButton b = new GradientButton("");
		b.setGradientColor1(Color.RED);
		b.setGradientColor2(Color.BLUE);
		Label l = new Label("");
		l.setGradientColor1(Color.RED);
		l.setGradientColor2(Color.BLUE);
		for (BufferedImage img : new BufferedImage[] { paint(b, 200, 40), paint(l, 200, 40) }) {
			Color left = new Color(img.getRGB(20, 28));
			Color right = new Color(img.getRGB(176, 28));
			assertTrue(left.getRed() > 200 && left.getBlue() < 50, left.toString());
			assertTrue(right.getBlue() > 200 && right.getRed() < 50, right.toString());
		}
	}

	@Test
	void labelRoundLeavesTheCornersClear() {
		Label l = new Label("");
		l.setRound(0);
		assertEquals(255, paint(l, 200, 60).getRGB(1, 1) >>> 24);
		l.setRound(40);
		assertEquals(0, paint(l, 200, 60).getRGB(1, 1) >>> 24);
	}

	@Test
	void pressDrawsARippleInTheRippleColour() throws Exception {
		Button b = new Button("");
		b.setBackgroundColor(Color.WHITE);
		b.setRippleColor(Color.RED);
		b.setSize(100, 40);
		mouse(b, MouseEvent.MOUSE_PRESSED, 48, 18);
		Color at = Color.WHITE;
		for (int i = 0; i < 100 && at.getGreen() > 200; i++) {
			Thread.sleep(20);
			BufferedImage[] img = new BufferedImage[1];
			SwingUtilities.invokeAndWait(() -> img[0] = paint(b, 100, 40));
			at = new Color(img[0].getRGB(48, 18));
		}
		assertTrue(at.getRed() == 255 && at.getGreen() < 200, at.toString());
		// each paint fades the full-width ripple until its timer stops
		for (int i = 0; i < 12; i++) {
			SwingUtilities.invokeAndWait(() -> paint(b, 100, 40));
		}
	}
}
