package cn.valvalio.xtsdk.core.xlog.printer.file.writer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the header of a newly created log file; subclasses add their own lines with write().
 */
public class FileHeaderWriter {

    private File file;

    public void writeHeader(File newFile) {
        this.file = newFile;
    }

    protected void write(String text) {
        if (file == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException ignored) {
        }
    }
}
