/*
 * With the unrecognised argument abc, expects a warning dialog first, then the 32-bit setup.
 */
package ralvavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class UnknownBitnessTest {

    @Test
    void tellsTheUserThenSetsUp32Bit() throws Exception {
        Install.start(new String[] {"abc"}, "firebird/32bit/fb32.dll", "32", "firebird/64bit/fb64.dll", "64");

        assertEquals("32/64-Bit-Version kann nicht festgestellt werden", Install.dialog()[0]);
        // Each dialog call presses OK on one dialog, so this second call reads the message shown
        // after the warning.
        assertEquals("Die Datenbank wurde für 32-Bit-Java eingerichtet", Install.dialog()[0]);
        assertTrue(Files.exists(Path.of("fb32.dll")));
    }
}
