package com.code.designe;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Scroll pane showing a (non-opaque) table with the image stretched over the viewport behind it.
 */
public class TableWatermark extends JScrollPane {

    public TableWatermark(JTable table, URL url) {
        final Image image = new ImageIcon(url).getImage();
        JViewport viewport = new JViewport() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            }
        };
        // Blitting would move the image with the rows; repaint the whole view instead.
        viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        viewport.setView(table);
        setViewport(viewport);
    }
}
