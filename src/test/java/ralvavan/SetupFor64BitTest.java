/*
 * Starts the program with the argument 64 in a folder holding firebird/64bit files, a stale
 * top-level fbclient.dll and a firebird/32bit file, then expects the 64-bit files copied over and
 * nothing from 32bit.
 */
package ralvavan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SetupFor64BitTest {

    @Test
    void copiesThe64BitFilesOverOlderCopies() throws Exception {
        Install.start(new String[] {"64"}, "firebird/64bit/fbclient.dll", "new", "fbclient.dll", "old",
                "firebird/64bit/icu.dll", "icu", "firebird/32bit/fb32.dll", "32");

        // The file checks come after this wait for the dialog, so they see the folder as it was
        // once the message appeared.
        assertArrayEquals(new String[] {"Die Datenbank wurde für 64-Bit-Java eingerichtet",
                "Sie können das Programm jetzt starten."}, Install.dialog());
        assertEquals("new", Files.readString(Path.of("fbclient.dll")));
        assertEquals("icu", Files.readString(Path.of("icu.dll")));
        assertFalse(Files.exists(Path.of("fb32.dll")));
    }
}
