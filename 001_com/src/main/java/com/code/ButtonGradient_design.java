/*
 * A JButton that paints its own rounded gradient background, a glossy highlight whose opacity
 * animates on hover, and a white ripple spreading from the point pressed. Two Swing timers drive
 * the animation. One moves the highlight alpha between 0.3 and 0.6 in 0.05 steps every 40 ms. The
 * other grows the ripple and stops once paintpressed has faded it to zero. Both timers and
 * paintComponent share state through the fields. Painting goes to an offscreen image first, and
 * the superclass then draws the text on top.
 */
package com.code;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public class ButtonGradient_design extends JButton {
	
	private Color color1 = Color.decode("#1b4960");
	private Color color2 = Color.decode("#188fba");
	private Timer timer;
	private Timer timerpressed;
	/**
	 * Highlight opacity: 0.3 at rest, 0.6 while hovered.
	 */
	private float alpha = 0.3f;
	private boolean mouseover; 
	public boolean pressed;
	private Point pressedlocation;
	/**
	 * Ripple diameter in pixels, growing by sizespeed on each ripple-timer tick.
	 */
	private float presssize;
	private float alphapressed = 0.5f;
	private float sizespeed = 1f;
	
	public ButtonGradient_design(String text){
		
		setText(text);
		setContentAreaFilled(false);
		setForeground(Color.WHITE);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		setBorder(new EmptyBorder(10, 20, 10, 20));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent me) {
				mouseover = false;
				timer.start();
			}
			@Override
			public void mouseEntered(MouseEvent me) {
				mouseover = true;
				timer.start();
			}
			@Override
			public void mousePressed(MouseEvent me) {
				presssize = 0;
				alphapressed = 0.5f;
				pressed = true;
				pressedlocation = me.getPoint();
				// A zero delay lets the ripple grow as fast as the timer fires; paintpressed
				// raises it to 20 ms once the ripple spans the width.
				timerpressed.setDelay(0);
				timerpressed.start();
			}

		});
		// Fades the highlight in while hovered and out otherwise
		timer = new Timer(40, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (mouseover) {
					// From rest, six steps of 0.05 reach about 0.6. The clamp sets exactly 0.60 so
					// float drift does not leave the timer running.
					if (alpha < 0.60f) {
						alpha += 0.05f;
						repaint();
					} else {
						alpha = 0.60f;
						timer.stop();
						repaint();
					}
				} else {
					if (alpha > 0.30f) {
						alpha -= 0.05f;
						repaint();
					} else {
						alpha = 0.30f;
						timer.stop();
						repaint();
					}
				}
			}
		});
		// Grows the press ripple until it has fully faded
		timerpressed = new Timer(0, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// The ripple only stops after paintpressed has driven alphapressed to 0. Each
				// repaint here calls paintpressed, which does that fading.
				presssize += sizespeed;
				if (alphapressed <= 0) {
					pressed = false;
					timerpressed.stop();
				} else {
					repaint();
				}
			}
			
		});
	}
	@Override
	protected void paintComponent(Graphics grphcs) {
		int width = getWidth();
		int height = getHeight();
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = img.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		GradientPaint g = new GradientPaint(0, 0, color1, width, 0, color2);
		g2.setPaint(g);
		// An arc width and height equal to the button height give fully rounded ends.
		g2.fillRoundRect(0, 0, width, height, height, height);
		createStyle(g2);
		if (pressed) {

			paintpressed(g2);
		}
		g2.dispose();
		grphcs.drawImage(img, 0, 0, null);
		// The content area fill is disabled, so the superclass only paints the text and icon over
		// the drawn image.
		super.paintComponent(grphcs);
	}
	
	// Draws the glossy curved highlight over the top of the button
	private void createStyle(Graphics2D g2) {
		// SRC_ATOP keeps the highlight to pixels already painted, so it stays inside the rounded
		// shape.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, alpha));
		int width = getWidth();
		int hight = getHeight();
		GradientPaint gra = new GradientPaint(0, 0, Color.WHITE, 0, hight, new Color(255, 255, 255, 60));
		g2.setPaint(gra);
		Path2D.Float f = new Path2D.Float();
		f.moveTo(0, 0);
		// The control point lies 1.5 times the height down, so the curve dips into the button and
		// returns to the top edge. For example, height 40 gives control 60.
		int control = hight + hight / 2;
		f.curveTo(0, 0, width / 2, control, width, 0);
		g2.fill(f);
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
		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, alphapressed));
		float x = pressedlocation.x - (presssize / 2);
		float y = pressedlocation.y - (presssize / 2);
		g2.fillOval((int) x, (int) y, (int) presssize, (int) presssize);
	}
}
