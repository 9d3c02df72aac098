/*
 * Accepts file names that begin with a fixed, case-sensitive prefix, for use with File.list or
 * File.listFiles; the directory argument is ignored.
 */
package com.lanviza.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileNamePrefixFilter implements FilenameFilter {
    public String prefix;

    public FileNamePrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file, String name) {
        return name.startsWith(prefix);
    }
}
