package EM;

import java.util.ArrayList;

/**
 * Items of one kind in a survey, each known by the id that addItem returns.
 */
public class Table {

	private final ArrayList<EMItem> items = new ArrayList<EMItem>();

	public int addItem(EMItem item){
		items.add(item);
		return items.size() - 1;
	}

	public EMItem getItem(int id){
		return items.get(id);
	}

	public ArrayList<EMItem> getAllItems(){
		return items;
	}
}
