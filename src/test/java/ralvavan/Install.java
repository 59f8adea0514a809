package ralvavan;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.FutureTask;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/** Test helper: the install folder is the working directory, and the program starts in it. */
class Install {

    /** Empties the working directory, writes the files (path, text, ...) and starts main. */
    static void start(String[] args, String... pathsAndTexts) throws Exception {
        try (Stream<Path> files = Files.walk(Path.of("").toAbsolutePath())) {
            // skip(1) keeps the working directory itself, and reverse order deletes children
            // before their parents, since File.delete fails on a non-empty directory.
            files.skip(1).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            Path file = Path.of(pathsAndTexts[i]);
            // A bare name like "fbclient.dll" has no parent, so the absolute path gives one to
            // create.
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, pathsAndTexts[i + 1]);
        }
        // main runs on its own thread, so this thread stays free to answer the dialogs.
        new Thread(() -> RalvaVan.main(args)).start();
    }

    /** Waits for the next dialog, presses its button and returns its header and content text. */
    static String[] dialog() throws Exception {
        // 300 tries of 100 ms give about 30 seconds before failing.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            FutureTask<String[]> press = new FutureTask<>(() -> {
                for (Window window : Window.getWindows()) {
                    if (window.getScene().getRoot() instanceof DialogPane pane) {
                        ((Button) pane.lookupButton(ButtonType.OK)).fire();
                        return new String[] {pane.getHeaderText(), pane.getContentText()};
                    }
                }
                return null;
            });
            try {
                // Throws IllegalStateException until JavaFX has started; the loop then just tries
                // again.
                Platform.runLater(press);
                // get waits for the FX thread; null means no dialog is open yet.
                if (press.get() != null) {
                    return press.get();
                }
            } catch (IllegalStateException toolkitNotStarted) {
                // launch() has not started JavaFX yet
            }
        }
        throw new AssertionError("no dialog shown");
    }
}
