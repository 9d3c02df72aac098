/*
 * Reads process facts from the /proc filesystem and from ActivityManager. Process ids come from
 * the numeric entries of /proc. Owner uid, name and parent pid come from each /proc/<pid>/status
 * file, scanned line by line for the Uid:, Name: and PPid: keys. getLogcatPids combines
 * listProcessIds, getUid and getProcessName to find logcat processes run by a given uid, and uid
 * lookups are memoized in the shared static uidCache. The service helpers instead ask
 * ActivityManager whether any running service lives in the current process.
 */
package com.lanviza.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.core.Logger;

public class ProcFs {
    /**
     * Maps an Integer pid to an Integer uid. It is shared by all callers and never cleared, and
     * failed lookups are stored in it as -1.
     */
    public static Map uidCache = new HashMap(64);

    /**
     * Returns the first value on the status file's Uid line, which is the real uid. It returns -1
     * when the file cannot be read, has no Uid line, or the value does not parse. Example: a
     * tab-separated line Uid:, 10123, 10123, ... splits on single whitespace characters, so index
     * 1 is 10123.
     */
    public static int getUid(int pid) {
        try {
            if (uidCache.containsKey(pid)) {
                return (Integer) uidCache.get(pid);
            }
            String file = "/proc/" + pid + "/status";
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = null;
            while (null != (line = reader.readLine())) {
                if (line.startsWith("Uid:")) {
                    String[] split = line.split("\\s");
                    Integer uid = Integer.valueOf(split[1]);
                    uidCache.put(pid, uid);
                    reader.close();
                    return uid;
                }
            }
            reader.close();
        } catch (Exception ex) {
        }
        // Failures are cached too, so a pid that gave -1 once keeps returning -1 on later calls.
        uidCache.put(pid, -1);
        return -1;
    }

    /**
     * Returns a comma-joined string of the pids, in /proc listing order, that are owned by uid and
     * named exactly logcat. The result is the empty string if there are none. Joining is done
     * through Logger.append with a comma separator.
     */
    public static String getLogcatPids(int uid) {
        String ids = "";
        List processIds = listProcessIds();
        for (Object p : processIds) {
            String pid = (String) p;
            int ownerUid = getUid(pid);
            if (ownerUid == uid) {
                String processName = getProcessName(pid);
                if (processName.equals("logcat")) {
                    ids = Logger.append(ids, ",", pid);
                }
            }
        }
        return ids;
    }

    /**
     * True for anything Integer.parseInt accepts, including a leading minus sign; values outside
     * the int range give false.
     */
    public static boolean isNumeric(String str) {
        try {
            int d = Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Returns the token after Name:, or the empty string when the file is missing or has no Name
     * line, so callers can compare the result without a null check.
     */
    public static String getProcessName(String processId) {
        try {
            String file = "/proc/" + processId + "/status";
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = null;
            while (null != (line = reader.readLine())) {
                if (line.startsWith("Name:")) {
                    String[] split = line.split("\\s");
                    String name = split[1];
                    reader.close();
                    return name;
                }
            }
            reader.close();
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Parses the pid string and delegates to the cached int lookup; a non-numeric string gives -1
     * without touching the cache.
     */
    public static int getUid(String pid) {
        try {
            int pidNum = Integer.valueOf(pid);
            return getUid(pidNum);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    /**
     * Returns the short class name of the first running service whose pid equals this process, or
     * null when none does. Integer.MAX_VALUE asks for every running service.
     */
    public static String getServiceClassName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if (service.pid == Process.myPid()) return service.service.getShortClassName();
        return null;
    }

    /**
     * True only when all three checks pass: the real uid equals ownerUid, the parent pid is 1, and
     * the name is logcat. The lines may appear in any order. The first mismatching line returns
     * false at once, and a file lacking any of the three lines, or any read error, also gives
     * false.
     */
    public static boolean isLogcatProcess(int pid, int ownerUid) {
        try {
            int numPropertiesFound = 0;
            String file = "/proc/" + pid + "/status";
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = null;
            while (null != (line = reader.readLine())) {
                if (line.startsWith("Uid:")) {
                    String[] split = line.split("\\s");
                    Integer uid = Integer.valueOf(split[1]);
                    if (uid != ownerUid) {
                        reader.close();
                        return false;
                    }
                    numPropertiesFound += 1;
                }
                if (line.startsWith("PPid:")) {
                    String[] split = line.split("\\s");
                    Integer parentId = Integer.valueOf(split[1]);
                    if (parentId != 1) {
                        reader.close();
                        return false;
                    }
                    numPropertiesFound += 1;
                }
                if (line.startsWith("Name:")) {
                    String[] split = line.split("\\s");
                    String name = split[1];
                    if (!name.equals("logcat")) {
                        reader.close();
                        return false;
                    }
                    numPropertiesFound += 1;
                }
                if (numPropertiesFound == 3) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Keeps only the /proc entries whose names parse as integers; the ids stay strings.
     */
    public static List listProcessIds() {
        final File fileParent = new File("/proc/");
        String files[] = fileParent.list();

        List ids = new LinkedList();
        for (int i = 0; i < files.length; i++)
            if (isNumeric(files[i])) {
                ids.add(files[i]);
            }
        return ids;
    }

    /**
     * Runs the same test as getServiceClassName but only reports whether a match exists.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.pid == Process.myPid()) {
                return true;
            }
        }

        return false;
    }

}
