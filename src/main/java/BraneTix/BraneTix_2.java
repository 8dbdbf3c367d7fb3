package BraneTix;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The main window: the settings controls, the viewer and the target earth picture.
 */
public class BraneTix_2 extends JFrame {

	public Investigation investigation = new Investigation();

	/**
	 * Packed so its panels have sizes; when not visible it is disposed at once, so a batch run
	 * ends by itself.
	 */
	public BraneTix_2(boolean visible) {
		super("BraneTix");
		Settings settings = investigation.settings;
		add(settings, BorderLayout.WEST);
		add(settings.viewer.views.get(0), BorderLayout.CENTER);
		add(settings.earthLayering, BorderLayout.EAST);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		if(visible){
			setVisible(true);
		} else {
			dispose();
		}
	}
}
