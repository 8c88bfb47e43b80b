/*
 * Provides three file helpers: a readable size string scaled by powers of 1024, a check that
 * creates a directory, and a byte count read from a file's channel.
 */
package computer.aided.design.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 将文件大小转换为对应单位下的数值
     */
    public static String formatSize(long size) {
        // The pattern always prints two decimals, e.g. 1536 becomes 1.5 KB and prints as 1.50KB,
        // and 512 prints as 512.00B. Only zero gets the bare 0B.
        DecimalFormat df = new DecimalFormat("#.00");

        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            double kbsize = size / 1024.0;
            return df.format(kbsize)  + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            double mbsize = size / 1024.0 / 1024.0;

            return df.format(mbsize)  + "MB";
        } else {
            // Sizes of 1024 MB and up stay in GB, so 2^40 bytes prints as 1024.00GB.
            double gbsize = size / 1024.0 / 1024.0 / 1024.0;

            return df.format(gbsize)  + "GB";
        }
    }

    /**
     * 确保文件夹已经创建
     */
    public static boolean ensureDirectory(String directory) {
        // The result is true only when mkdirs creates the path during this call; a directory that
        // already exists gives false.
        File file = new File(directory);
        if (file.exists()) {
            if (file.isFile()) {
                return file.mkdirs();
            }
        } else {
            return file.mkdirs();
        }

        return false;
    }

    /**
     * 获取文件内容长度大小
     */
    public static long getFileSize(File file) {
        // The size is read from the file's channel, so files over 2 GB keep their size. A missing or
        // unreadable file gives 0.
        long size = 0L;

        try {
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    size = fis.getChannel().size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

}
