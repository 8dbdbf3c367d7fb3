/*
 * Prints a greeting line, then the numbers 0 through 49, each followed by a space.
 */
package WordCount;

public class Main {
	public static void main(String[] args) {
		System.out.println("HELLO WORLD!");
		for(int i=0;i<50;i++) {
			System.out.print(i + " ");
		}
	}
}
