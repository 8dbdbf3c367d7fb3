/*
 * Plots the target and background surveys together, both of which are set from outside before a
 * repaint. Each paint rebuilds the point lists from the data tables and finds one bounding box
 * over both curves, so they share a scale. It then maps the points into a frame inset from the
 * panel's edges. Nothing is drawn while both surveys are null or have no data.
 */
package BraneTix.Viewer;

import EM.EMItem;
import EM.data.FDDatatype;
import EM.survey.Survey;
import EM.survey.receiver.Receiver;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Plots log10 of the Ex amplitude against receiver x: the target survey in red, the background
 * survey in blue.
 */
public class Viewer extends JPanel {

	public Survey targetSurvey;
	public Survey backgroundSurvey;

	public Viewer() {
		setPreferredSize(new Dimension(640, 400));
		setBackground(Color.WHITE);
	}

	/**
	 * Gives one {x, log10 |Ex|} pair per datum in table order, finding each datum's receiver by
	 * recID; a null survey gives an empty list.
	 */
	private static ArrayList<double[]> curve(Survey s){
		ArrayList<double[]> points = new ArrayList<double[]>();
		if(s != null){
			for(EMItem i : s.dataTable.getAllItems()){
				FDDatatype d = (FDDatatype) i;
				Receiver r = (Receiver) s.receiverTable.getItem(d.recID);
				points.add(new double[]{r.getPosition().getX(), Math.log10(d.field.primary.E.x.getAmplitude())});
			}
		}
		return points;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		ArrayList<double[]> target = curve(targetSurvey);
		ArrayList<double[]> background = curve(backgroundSurvey);
		// Holds min x, max x, min y and max y, seeded so that the first point sets all four.
		double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
		ArrayList<double[]> all = new ArrayList<double[]>(target);
		all.addAll(background);
		if(all.isEmpty()){
			return;
		}
		for(double[] p : all){
			range[0] = Math.min(range[0], p[0]);
			range[1] = Math.max(range[1], p[0]);
			range[2] = Math.min(range[2], p[1]);
			range[3] = Math.max(range[3], p[1]);
		}
		// The margins leave 70 px on the left for the y labels, 30 on top for the title and 40
		// below for the x labels and caption.
		int left = 70, top = 30, width = getWidth() - left - 20, height = getHeight() - top - 40;
		g.setColor(Color.BLACK);
		g.drawRect(left, top, width, height);
		g.drawString("log10 |Ex|, target (red) and background (blue)", left, top - 10);
		g.drawString(String.format("%.2f", range[3]), 5, top + 5);
		g.drawString(String.format("%.2f", range[2]), 5, top + height);
		g.drawString(range[0] + " m", left, top + height + 15);
		g.drawString(range[1] + " m", left + width - 60, top + height + 15);
		g.drawString("Receiver x", left + width / 2 - 30, top + height + 30);
		// Background goes first, so the red target line lies on top where the two coincide.
		for(int c = 0; c < 2; c++){
			ArrayList<double[]> points = c == 0 ? background : target;
			g.setColor(c == 0 ? Color.BLUE : Color.RED);
			int[] xs = new int[points.size()];
			int[] ys = new int[points.size()];
			for(int i = 0; i < points.size(); i++){
				// Example: with x from -5000 to 5000 and a width of 550, x = 0 lands at left +
				// 275. The 1e-12 floor keeps a single point from dividing by zero.
				xs[i] = left + (int) Math.round((points.get(i)[0] - range[0]) / Math.max(range[1] - range[0], 1e-12) * width);
				// Flipped so the largest value is at the top of the frame.
				ys[i] = top + height - (int) Math.round((points.get(i)[1] - range[2]) / Math.max(range[3] - range[2], 1e-12) * height);
			}
			g.drawPolyline(xs, ys, points.size());
		}
	}
}
