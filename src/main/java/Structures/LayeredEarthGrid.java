package Structures;

import EM.earth.Layer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Draws a layered earth as bands, top down, shaded by resistivity. The layers above the halfspace
 * fill four fifths of the height to scale; the halfspace fills the rest.
 */
public class LayeredEarthGrid extends JPanel {

	private final LayeredEarth earth;

	public LayeredEarthGrid(LayeredEarth earth) {
		this.earth = earth;
		setPreferredSize(new Dimension(320, 400));
	}

	public void redraw(){
		repaint();
	}

	/**
	 * Blue for conductive, through green, to red for resistive, on a log scale from 0.1 to
	 * 1000 Ohm m.
	 */
	public static Color shade(double resistivity){
		double t = Math.max(0, Math.min(1, (Math.log10(resistivity) + 1) / 4));
		return Color.getHSBColor((float) (0.66 * (1 - t)), 0.6f, 1f);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		ArrayList<Layer> layers = earth.getLayering();
		double above = 0;
		for(int i = 0; i < layers.size() - 1; i++){
			above += layers.get(i).getThickness();
		}
		double scale = getHeight() * 0.8 / above;
		double top = 0;
		for(int i = 0; i < layers.size(); i++){
			Layer l = layers.get(i);
			int y = (int) Math.round(top * scale);
			top += l.getThickness();
			int h = i == layers.size() - 1 ? getHeight() - y : (int) Math.round(top * scale) - y;
			g.setColor(shade(l.getResistivity()));
			g.fillRect(0, y, getWidth(), h);
			g.setColor(Color.BLACK);
			g.drawLine(0, y, getWidth(), y);
			if(h >= 14){
				String thickness = i == layers.size() - 1 ? "Halfspace" : l.getThickness() + " m";
				g.drawString(thickness + ", " + l.getResistivity() + " Ohm m", 5, y + 13);
			}
		}
	}
}
