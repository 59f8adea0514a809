/*
 * Starts the program with no argument when only the other bitness has a firebird folder, and
 * expects a dialog naming the running Java's bitness plus an error about its missing folder.
 */
package ralvavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class SetupWithoutArgumentTest {

    @Test
    void usesTheRunningJavasBitnessAndReportsItsMissingFolder() throws Exception {
        String bits = System.getProperty("sun.arch.data.model");
        // Any value other than 32, such as 64, makes 32 the other bitness.
        String other = bits.equals("32") ? "64" : "32";
        Install.start(new String[0], "firebird/" + other + "bit/other.dll", other);

        String[] dialog = Install.dialog();
        assertEquals("Die Datenbank wurde für " + bits + "-Bit-Java eingerichtet", dialog[0]);
        assertTrue(dialog[1].startsWith("Fehlermeldung:"), dialog[1]);
        assertTrue(dialog[1].contains("firebird/" + bits + "bit"), dialog[1]);
        assertFalse(Files.exists(Path.of("other.dll")));
    }
}
