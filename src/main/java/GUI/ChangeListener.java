package GUI;

import javax.swing.event.ChangeEvent;

/**
 * Records that a value it listens to has changed.
 */
public class ChangeListener implements javax.swing.event.ChangeListener {

	public boolean changed;

	public ChangeListener(boolean changed) {
		this.changed = changed;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		changed = true;
	}
}
