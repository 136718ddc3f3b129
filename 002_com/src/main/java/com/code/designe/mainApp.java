/*
 * Shows a fixed-size window holding a JTable of five sample student records painted over a
 * background image loaded from disk. The table and its cells are made non-opaque so that
 * TableWatermark's image can show behind them.
 */
package com.code.designe;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class mainApp {

    public static void main(String[] ar) throws Exception {
        JFrame frame = new JFrame("Watermark JTable");
        String[] header = {"NIM", "Nama", "Alamat", "Email", "Jurusan"};
        String[][] record = {{"1010", "Andi", "Yogya", "andi@mail.example", "TI"},
        {"1011", "Bella", "Jakarta", "bella@mail.example", "SI"},
        {"1012", "Citra", "Solo", "citra@mail.example", "TI"},
        {"1010", "Dewi", "Jakarta", "Dewi@mail.example", "SI"},
        {"1010", "Eka", "Semarang", "eka@mail.example", "TI"}};

        JTable tabel = new JTable(record, header) {
            @Override
            public Component prepareRenderer(TableCellRenderer tcr, int row, int column) {
                // Every renderer component is made transparent here; otherwise each cell would
                // fill its own background and hide the watermark.
                Component comp = super.prepareRenderer(tcr, row, column);
                if (comp instanceof JComponent) {
                    ((JComponent) comp).setOpaque(false);
                }
                return comp;
            }
        };
        tabel.setRowHeight(25);
        tabel.setOpaque(false);
        tabel.getTableHeader();
        tabel.setGridColor(Color.ORANGE);
        tabel.setForeground(Color.WHITE);
        tabel.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The image path is relative to the process working directory, so launching from elsewhere
        // changes which file is looked up.
        frame.getContentPane().add(new TableWatermark(tabel,
                new File("image/112.png").toURL()));

        frame.pack();
        // Called after pack, so this fixed 450x400 size replaces the packed size.
        frame.setSize(450, 400);
        frame.setVisible(true);
        // A null argument centres the frame on the screen.
        frame.setLocationRelativeTo(null);

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
    }

}
