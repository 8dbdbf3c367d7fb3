/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package Structures;

public class EllipsesStreamlines {
}
