/*
 * Builds finite difference grids from the earth model held by the other toolbars and shows the
 * result. Five sliders set the discretisation and depth growth, and a combo box picks the grid
 * type. Any slider change or a click on the Generate Grid button runs generateGrid. That method
 * assembles an EarthModel2D through getEarth and calls the generator for the chosen type. It then
 * hands the grid to setGrid, which updates the cell-count fields and the parent's selected editor.
 * The parent passed to the constructor must expose main.toolbar and getSelectedEditor before any
 * listener fires.
 */
package Extension.FD.toolbar.editor;

import DataStructures.Point3D;

import EM.earth2D.EarthModel2D;

import Extension.FD.FiniteDifferenceGrid;
import Extension.FD.FiniteDifferenceGrid3D;
import Extension.FD.IrregularFiniteDifferenceGrid3D;

import GUI.ChangeListener;
import GUI.SliderPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

public class ToolbarEditorGenerator extends JPanel{
	
	public JButton loadIrregularGrid = new JButton("Load Irregular Grid");
	public JTextField irregularGridPath = new JTextField("");
	
	/**
	 * A single listener object is shared by every slider panel created in this class.
	 */
	ChangeListener listener = new ChangeListener(false);
	public SliderPanel xDiscretisation = new SliderPanel(listener,1,5000,2,true,"X Discretisation","",JSlider.HORIZONTAL);
	public SliderPanel zDiscretisation = new SliderPanel(listener,1,5000,2,true,"Z Discretisation","",JSlider.HORIZONTAL);
	
	SliderPanel logIncreaseWithDepth =  new SliderPanel(listener,1,2.5,2,true,"Log Increase With Depth","",JSlider.HORIZONTAL);
	SliderPanel zDiscretisationBathymetry = new SliderPanel(listener,1,5000,2,true,"Z Bathymetry Discretisation","",JSlider.HORIZONTAL);
	SliderPanel zDiscretisationWater = new SliderPanel(listener,1,5000,2,true,"Z Water Column Discretisation","",JSlider.HORIZONTAL);
	JButton generateGrid = new JButton("Generate Grid");
	
	JTextField numberOfCells = new JTextField("0");
	JTextField numberXCells = new JTextField("0");
	JTextField numberZCells = new JTextField("0");
	
	ToolbarEditor parent;
	
	/**
	 * These values are compared with the combo box's selected index, so index 0 selects the
	 * regular generator and index 1 the irregular one.
	 */
	public int REGULAR_FINITE_DIFFERENCE = 0;
	public int IRREGULAR_FINITE_DIFFERENCE = 1;
	
	public int OTZE_GENERATED = 3;
	
	public  String[] gridTypeOptions= {"Regular Finite Difference","Irregular Finite Difference","Otze Generated"};
	public JComboBox gridType = new JComboBox(gridTypeOptions);
	

	public JPanel south = new JPanel(new GridLayout(0,1));
	
	public ToolbarEditorGenerator(ToolbarEditor parent) {
		this.parent=parent;
		
		JPanel discretisationTools = new JPanel(new BorderLayout());
		JPanel discretisationOptions = new JPanel(new GridLayout(0,1));
		JPanel loadGrid = new JPanel(new BorderLayout());
		
		// Defaults are set before addListeners runs at the end of the constructor, so applying
		// them does not trigger a grid generation.
		xDiscretisation.setValue(50);
		zDiscretisation.setValue(20);
		zDiscretisationBathymetry.setValue(10);
		zDiscretisationWater.setValue(15);
		logIncreaseWithDepth.setValue(1.02);
		
		discretisationOptions.add(xDiscretisation);
		discretisationOptions.add(zDiscretisation);
		discretisationOptions.add(zDiscretisationBathymetry);
		discretisationOptions.add(zDiscretisationWater);
		discretisationOptions.add(logIncreaseWithDepth);
		
		discretisationTools.add(discretisationOptions,BorderLayout.CENTER);
		
		south = new JPanel(new GridLayout(0,1));
		JPanel cellCountPanel = new JPanel(new GridLayout(0,2));
		cellCountPanel.add(new JLabel("Number of Cells"));
		cellCountPanel.add(numberOfCells);
		cellCountPanel.add(new JLabel("Number of X Cells"));
		cellCountPanel.add(numberXCells);
		cellCountPanel.add(new JLabel("Number of Z Cells"));
		cellCountPanel.add(numberZCells);
		south.add(gridType);
		south.add(generateGrid);
		south.add(cellCountPanel);
		discretisationTools.add(south,BorderLayout.SOUTH);
		
		
		this.setLayout(new BorderLayout());
		
		this.add(discretisationTools,BorderLayout.NORTH);
		

		addListeners();
		
	}
	
	/**
	 * Each change event from the slider rebuilds the whole grid, so dragging a slider regenerates
	 * the grid repeatedly while it moves.
	 */
	private void addSliderListener(SliderPanel sliderPanel) {
		sliderPanel.slider.addChangeListener(new javax.swing.event.ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				generateGrid();
			}
		});
	}
	
	
	private void addListeners() {
		addSliderListener(xDiscretisation);
		addSliderListener(zDiscretisation);
		addSliderListener(zDiscretisationBathymetry);
		addSliderListener(zDiscretisationWater);
		addSliderListener(logIncreaseWithDepth);
		setGenerateGridButton();

	}


	private void setGenerateGridButton() {
		generateGrid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				generateGrid();
			}
		});
	}
	


	/**
	 * A new EarthModel2D is filled from the lists held by the bathymetry, horizons and water
	 * column toolbars. Each horizon gets its own call to getLithology(1), so three horizons give
	 * three lithology entries.
	 */
	public EarthModel2D getEarth() {
		ArrayList<Point3D> bathymetry = parent.main.toolbar.bathymetry.bathymetry;
		ArrayList<ArrayList<Point3D>> horizons = parent.main.toolbar.horizons.horizons;
		ArrayList<ArrayList<Double>> waterColumnResistivity = parent.main.toolbar.waterColumn.waterColumnResistivity;
		ArrayList<Properties> lithologies = new ArrayList<Properties>();
		for (int i = 0; i < horizons.size(); i++)
			lithologies.add(parent.main.toolbar.lithology.getLithology(1));
		EarthModel2D earth = new EarthModel2D();
		earth.setBathymetry(bathymetry);
		earth.setHorizons(horizons, lithologies);
		earth.setWaterColumnResistivity(waterColumnResistivity);
		return earth;
	}

	private void generateGrid() {
		EarthModel2D earth = getEarth();
		FiniteDifferenceGrid grid = null;
		// Reading the first and last bathymetry points requires at least one point. Both values
		// are then replaced by the fixed range below.
		double minX = earth.bathymetry.points.get(0).getX();
		double maxX = earth.bathymetry.points.get(earth.bathymetry.points.size() - 1).getX();
		
		// The generated domain spans x from -10000 to 10000 and z from -2500 up to 0.
		minX = -10000;
		maxX = 10000;
		
		double minZ = -2500;
		double maxZ = 0;
		
		// Both generators take the same arguments. The corners are inset one unit in x, so the
		// first corner is (-9999, 0, 0) and the second is (9999, 0, -2500).
		if (gridType.getSelectedIndex() == REGULAR_FINITE_DIFFERENCE){
        	grid = FiniteDifferenceGrid3D.generateGrid(parent.main, logIncreaseWithDepth.getValue(), xDiscretisation.getValue(), zDiscretisation.getValue(), zDiscretisationBathymetry.getValue() ,  zDiscretisationWater.getValue() ,  earth ,  parent.main.toolbar.surveyGeometry.s ,  new Point3D(minX + 1,0,maxZ) ,  new Point3D(maxX - 1,0,minZ));
        	System.out.println(grid);
		} else if (gridType.getSelectedIndex() == IRREGULAR_FINITE_DIFFERENCE){
			grid = IrregularFiniteDifferenceGrid3D.generateGrid(parent.main, logIncreaseWithDepth.getValue(), xDiscretisation.getValue(), zDiscretisation.getValue(), zDiscretisationBathymetry.getValue() ,  zDiscretisationWater.getValue() ,  earth ,  parent.main.toolbar.surveyGeometry.s ,  new Point3D(minX + 1,0,maxZ) ,  new Point3D(maxX - 1,0,minZ));
		}
		
		// The third type has no generator here, so the grid shown stays.
		if (grid != null) setGrid(grid);
	}

	/**
	 * Writes the grid's total, x and z cell counts into the read-only display fields, then passes
	 * the grid to the parent's currently selected editor.
	 */
	public void setGrid(FiniteDifferenceGrid grid) {
		numberOfCells.setText(grid.getNumberOfCells() + "");
		numberXCells.setText(grid.getNX() + "");
		numberZCells.setText(grid.getNZ() + "");
		parent.getSelectedEditor().refreshGrid(grid);
	}
}
