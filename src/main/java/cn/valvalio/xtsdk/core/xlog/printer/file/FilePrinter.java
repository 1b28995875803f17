/*
 * Appends each record as one line to a file in the folder whose name is chosen per record from its
 * time. Before a file that does not exist yet is created, old files in the folder are cleaned;
 * after creation the header writer gets it, so the header precedes the first record. Unset builder
 * settings fall back to the default name generator and formatter, while a null clean strategy or
 * header writer skips that step.
 */
package cn.valvalio.xtsdk.core.xlog.printer.file;

import cn.valvalio.xtsdk.core.xlog.format.LogFormatter;
import cn.valvalio.xtsdk.core.xlog.printer.LogPrinter;
import cn.valvalio.xtsdk.core.xlog.printer.file.clean.TimeFileCleanStrategy;
import cn.valvalio.xtsdk.core.xlog.printer.file.naming.FileNameGenerator;
import cn.valvalio.xtsdk.core.xlog.printer.file.writer.FileHeaderWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends formatted records to the current log file in the folder. A new file gets its header
 * first, and old files are cleaned up whenever a new file is started.
 */
public class FilePrinter implements LogPrinter {

    private final String folder;
    private final FileNameGenerator fileNameGenerator;
    private final TimeFileCleanStrategy cleanStrategy;
    private final LogFormatter formatter;
    private final FileHeaderWriter headerWriter;

    private FilePrinter(FilePrinterBuilder builder) {
        folder = builder.folder;
        fileNameGenerator = builder.fileNameGenerator != null ? builder.fileNameGenerator : new FileNameGenerator();
        cleanStrategy = builder.cleanStrategy;
        formatter = builder.formatter != null ? builder.formatter : new LogFormatter();
        headerWriter = builder.headerWriter;
    }

    /**
     * Synchronized so that, within this printer, the exists/create/header sequence and the lines
     * of concurrent records do not interleave.
     */
    @Override
    public synchronized void println(int level, String tag, String msg) {
        long now = System.currentTimeMillis();
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // With the default generator a new name appears with the first record of each day, which
        // is when cleaning and the header run.
        File file = new File(dir, fileNameGenerator.generateFileName(now));
        if (!file.exists()) {
            // Cleaning runs before createNewFile, so the file about to be made is not in the
            // listing it checks.
            clean(dir);
            try {
                // false means the file already exists or could not be made; either way this record
                // is dropped and no header is written.
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
            if (headerWriter != null) {
                headerWriter.writeHeader(file);
            }
        }
        // Opened in append mode and closed per record; a write failure loses only this record.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(formatter.format(now, level, tag, msg));
            writer.write('\n');
        } catch (IOException ignored) {
        }
    }

    private void clean(File dir) {
        File[] files = dir.listFiles();
        if (cleanStrategy == null || files == null) {
            return;
        }
        // Every entry the folder lists, not only files from the name generator, is offered to the
        // strategy; delete results are not checked.
        for (File f : files) {
            if (cleanStrategy.shouldClean(f)) {
                f.delete();
            }
        }
    }

    public static class FilePrinterBuilder {
        private final String folder;
        private FileNameGenerator fileNameGenerator;
        private TimeFileCleanStrategy cleanStrategy;
        private LogFormatter formatter;
        private FileHeaderWriter headerWriter;

        public FilePrinterBuilder(String folder) {
            this.folder = folder;
        }

        public FilePrinterBuilder setFileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public FilePrinterBuilder setCleanStrategy(TimeFileCleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public FilePrinterBuilder setLogFormatter(LogFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public FilePrinterBuilder setHeaderWriter(FileHeaderWriter headerWriter) {
            this.headerWriter = headerWriter;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
