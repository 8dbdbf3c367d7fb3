/*
 * A labelled integer JSlider that stores value * 10^decimals; setValue and getValue convert,
 * rounding to the nearest step. Example: with two decimals, setValue(0.5) stores 50 and getValue
 * returns 0.5.
 */
package GUI;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * A named slider over [min, max] in steps of 10^-decimals; with showValue a label shows
 * "value unit".
 */
public class SliderPanel extends JPanel {

	public JSlider slider;
	private final double scale;

	public SliderPanel(ChangeListener listener, double min, double max, int decimals, boolean showValue, String name, final String unit, int orientation) {
		super(new BorderLayout());
		scale = Math.pow(10, decimals);
		// max * 10^decimals must fit in an int; the slider starts at min.
		slider = new JSlider(orientation, (int) Math.round(min * scale), (int) Math.round(max * scale), (int) Math.round(min * scale));
		slider.addChangeListener(listener);
		add(new JLabel(name), BorderLayout.NORTH);
		add(slider, BorderLayout.CENTER);
		if(showValue){
			final JLabel value = new JLabel(getValue() + " " + unit);
			slider.addChangeListener(new javax.swing.event.ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					// Refreshes on every change, including calls to setValue from code.
					value.setText(getValue() + " " + unit);
				}
			});
			add(value, BorderLayout.EAST);
		}
	}

	public void setValue(double value){
		slider.setValue((int) Math.round(value * scale));
	}

	public double getValue(){
		return slider.getValue() / scale;
	}
}
