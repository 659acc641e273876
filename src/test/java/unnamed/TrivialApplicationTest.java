/*
 * Captures System.out in a buffer while TrivialApplication.main runs, restoring the stream in
 * finally even if main throws, then checks the trimmed output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TrivialApplicationTest {

    @Test
    public void printsHelloWorld() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            TrivialApplication.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("Hello World!", buf.toString().trim());
    }
}
