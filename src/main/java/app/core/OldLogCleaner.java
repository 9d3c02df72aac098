/*
 * Scans the log directory once the app has a context. It sorts the files with FileAgeComparator
 * and hands up to the first ten matching log files to the manager. When more than ten files exist,
 * it asks the manager to prune them.
 */
package app.core;

import java.io.File;
import java.util.Arrays;

public class OldLogCleaner implements Runnable {
    public final LogFileManager manager;

    public OldLogCleaner(LogFileManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (AppState.getInstance().context != null) {
            File logDir = new File(LogFileManager.logDirPath);
            if (logDir.exists()) {
                File[] logFiles = logDir.listFiles();
                if (logFiles != null && logFiles.length != 0) {
                    try {
                        // A failed sort is ignored, and the files keep their listing order.
                        Arrays.sort(logFiles, new FileAgeComparator());
                    } catch (Exception e) {
                    }
                    int counter = logFiles.length > 10 ? 10 : logFiles.length;
                    for (int i = 0; i < counter; i++) {
                        File file = logFiles[i];
                        // Only files whose name contains fileTag and ends in .txt or .zip are
                        // processed; others among the first ten are skipped and not replaced by
                        // later files.
                        if (!file.isDirectory() && file.exists() && file.isFile() && file.getName().contains(LogFileManager.fileTag) && (file.getName().endsWith(".txt") || (file.getName().endsWith(".zip") && file.exists()))) {
                            this.manager.processFile(file);
                        }
                    }
                    if (logFiles.length > 10) {
                        this.manager.pruneFiles(logFiles);
                    }
                }
            }
        }
    }
}
