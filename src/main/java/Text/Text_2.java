package Text;

import java.util.ArrayList;

public class Text_2 {

	/**
	 * Splits on white space and keeps the tokens that parse as numbers, so words such as a
	 * header's or "Target" are passed over.
	 */
	public static ArrayList<Double> split(String line){
		ArrayList<Double> numbers = new ArrayList<Double>();
		for(String token : line.trim().split("\\s+")){
			try {
				numbers.add(Double.parseDouble(token));
			} catch (NumberFormatException e) {
			}
		}
		return numbers;
	}
}
