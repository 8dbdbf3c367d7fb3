/*
 * Places the generator on the west and a single grid editor in the centre. The generator receives
 * this panel, from which both main and getSelectedEditor can be reached.
 */
package Extension.FD.toolbar.editor;

import Extension.FD.Main;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The grid generator beside the editor that shows its grid.
 */
public class ToolbarEditor extends JPanel {

	public Main main;
	public ToolbarEditorGenerator generator;
	private final GridEditor editor = new GridEditor();

	public ToolbarEditor(Main main) {
		super(new BorderLayout());
		this.main = main;
		generator = new ToolbarEditorGenerator(this);
		add(generator, BorderLayout.WEST);
		add(editor, BorderLayout.CENTER);
	}

	public GridEditor getSelectedEditor(){
		return editor;
	}
}
