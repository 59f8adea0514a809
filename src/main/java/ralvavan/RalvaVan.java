/*
 * Copies the Firebird files that match the JVM's bitness from firebird/32bit or firebird/64bit
 * into the working directory, then reports the result in a dialog. main works out the bitness
 * before JavaFX starts and passes it to start through static fields. start copies the files,
 * collects each failure in errors, and then shows a summary with either those errors or a ready
 * message.
 */
package ralvavan;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javafx.application.Application;
import javafx.scene.control.Alert;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Kopiere die Dateien aus firebird/32bit bzw. firebird/64bit in das aktuelle Verzeichnis.
 */
public class RalvaVan extends Application {

    /**
     * Holds one line per failure; if it is not empty, the summary shows the errors.
     */
    private final StringBuilder errors = new StringBuilder();
    private static boolean is64bit;
    /** Set by main when the bitness cannot be determined; start tells the user before the setup. */
    private static boolean bitnessUnknown;

    @Override
    public void start(Stage primaryStage) throws Exception {
        // With unknown bitness, is64bit stays false, so the 32-bit files are copied.
        if (bitnessUnknown) {
            msg(null, null, "32/64-Bit-Version kann nicht festgestellt werden", null);
        }
        copyFiles(is64bit);

        StringBuilder msg = new StringBuilder("Die Datenbank wurde für ");
        if (is64bit) {
            msg.append("64");
        } else {
            msg.append("32");
        }
        msg.append("-Bit-Java eingerichtet");

        String sub;
        if (errors.length() > 0) {
            sub = "Fehlermeldung:\n" + errors;
        } else {
            sub = "Sie können das Programm jetzt starten.";
        }
        msg(null, "Vorgang abgeschlossen", msg.toString(), sub);
    }

    public static void main(String[] args) {
        String bit;
        if (args.length == 1) {
            bit = args[0];
        } else {
            bit = System.getProperty("sun.arch.data.model");
        }
        try {
            // Any number other than 32 counts as 64-bit, so "64" gives true. A null or non-numeric
            // value throws and marks the bitness unknown.
            is64bit = Integer.parseInt(bit) != 32;
        } catch (Exception e) {
            bitnessUnknown = true;
        }
        launch(args);
    }

    private void copyFiles(boolean is64bit) {
        // öffne firebird folder
        Path source = Paths.get("firebird");
        if (is64bit) {
            source = source.resolve("64bit");
        } else {
            source = source.resolve("32bit");
        }

        // A missing folder ends the copy here, and its exception is added to errors.
        try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(source)) {
            for (Path file : directoryStream) {
                copy(file, file);
            }
        } catch (IOException e) {
            this.errors.append(e + "\n");
            System.err.println(e);
        }
    }

    private void copy(Path src, Path target) {
        try {
            // Keeps only the file name, so firebird/64bit/x.dll becomes x.dll in the working
            // directory and replaces any existing file there.
            Path to = src.getFileName();
            System.out.println(src.toAbsolutePath() + " -> " + to.toAbsolutePath());
            Files.copy(src, to, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            System.err.println(e);
            this.errors.append(e + "\n");
        }
    }

    /**
     * Blocks until the modal dialog closes, so the warning shows before copying starts.
     */
    private static void msg(Window owner, String title, String header, String content) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(content);
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.showAndWait();
    }

}
