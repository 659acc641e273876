/*
 * Prints one greeting line to standard output and ignores its arguments.
 */
package unnamed;

public class TrivialApplication
{
	public static void main (String[] args)
	{
	    System.out.println ("Hello World!");
	}
}
