/*
 * Paints the grid last passed to refreshGrid, stretching the span from its first to its last node
 * across the panel's full width and height. Cells come first, then the faint node lines, then the
 * earth's surfaces on top. Nothing is drawn until a grid has been given.
 */
package Extension.FD.toolbar.editor;

import DataStructures.Point3D;

import EM.earth2D.EarthModel2D;

import Extension.FD.FiniteDifferenceGrid;

import Structures.LayeredEarthGrid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Draws a grid's cells shaded by resistivity, its node lines faintly, and the seafloor and
 * horizons of its earth in black.
 */
public class GridEditor extends JPanel {

	private FiniteDifferenceGrid grid;

	public GridEditor() {
		setPreferredSize(new Dimension(800, 400));
		setBackground(Color.WHITE);
	}

	public void refreshGrid(FiniteDifferenceGrid grid){
		this.grid = grid;
		repaint();
	}

	private int px(double x){
		// A linear map from the first x node to 0 and the last to the panel width; for a span of
		// -10000 to 10000 over 800 px, x = 0 lands at 400.
		return (int) Math.round((x - grid.x[0]) / (grid.x[grid.x.length - 1] - grid.x[0]) * getWidth());
	}

	private int pz(double z){
		// z is elevation, so the top node z[0] maps to 0 and deeper nodes lie further down; zNodes
		// builds them top down.
		return (int) Math.round((grid.z[0] - z) / (grid.z[0] - grid.z[grid.z.length - 1]) * getHeight());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if(grid == null){
			return;
		}
		for(int i = 0; i < grid.getNX(); i++){
			for(int k = 0; k < grid.getNZ(); k++){
				g.setColor(LayeredEarthGrid.shade(grid.resistivity[i][k]));
				// Sizes are differences of rounded node positions, so neighbouring cells meet
				// without gaps.
				g.fillRect(px(grid.x[i]), pz(grid.z[k]), px(grid.x[i + 1]) - px(grid.x[i]), pz(grid.z[k + 1]) - pz(grid.z[k]));
			}
		}
		// An alpha of 40 out of 255 keeps the node lines faint over the shading.
		g.setColor(new Color(0, 0, 0, 40));
		for(double x : grid.x){
			g.drawLine(px(x), 0, px(x), getHeight());
		}
		for(double z : grid.z){
			g.drawLine(0, pz(z), getWidth(), pz(z));
		}
		g.setColor(Color.BLACK);
		// Copied so that adding the bathymetry leaves the earth's own horizons list unchanged.
		ArrayList<EarthModel2D.Horizon> surfaces = new ArrayList<EarthModel2D.Horizon>(grid.earth.horizons);
		surfaces.add(grid.earth.bathymetry);
		for(EarthModel2D.Horizon h : surfaces){
			for(int i = 1; i < h.points.size(); i++){
				Point3D a = h.points.get(i - 1);
				Point3D b = h.points.get(i);
				g.drawLine(px(a.getX()), pz(a.getZ()), px(b.getX()), pz(b.getZ()));
			}
		}
	}
}
