/*
 * Opens the finite-difference grid window. Field initialisers run in order, so toolbar is set
 * before the editor receives this frame.
 */
package Extension.FD;

import Extension.FD.toolbar.Toolbar;
import Extension.FD.toolbar.editor.ToolbarEditor;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The finite-difference extension's window: the toolbar's model and its editor.
 */
public class Main extends JFrame {

	public Toolbar toolbar = new Toolbar();
	public ToolbarEditor editor = new ToolbarEditor(this);

	public Main() {
		super("Finite Difference Grid");
		add(editor);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
	}

	public static void main(String[] args) {
		// Builds and shows the window on the event dispatch thread; closing it exits the JVM.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Main().setVisible(true);
			}
		});
	}
}
