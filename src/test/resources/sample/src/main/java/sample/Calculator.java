/*
 * Sample production class whose one method adds two ints.
 */
package sample;

public class Calculator {
	public int add(int first, int second) {
		return first + second;
	}
}
