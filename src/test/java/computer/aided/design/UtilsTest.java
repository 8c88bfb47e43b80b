/*
 * Checks the texts the media picker shows. FileUtils.formatSize is tested at each unit switch from
 * bytes to gigabytes, and MediaLoader.formatDuration with below-a-second, one-second, one-minute
 * and over-an-hour values.
 */
package computer.aided.design;

import static org.junit.Assert.assertEquals;

import computer.aided.design.util.FileUtils;
import computer.aided.design.util.MediaLoader;

import java.util.Locale;

import org.junit.Test;

/** The size and duration texts the media picker shows. */
public class UtilsTest {
    @Test
    public void formatsSizesAtUnitBoundaries() {
        Locale locale = Locale.getDefault();
        // The default locale is set to CHINA so the decimal mark is a dot whatever the machine's
        // locale, and the finally block restores it so later tests keep theirs.
        Locale.setDefault(Locale.CHINA);
        try {
            // Zero is the one case with no decimals: 0 gives 0B, while 1023 gives 1023.00B.
            assertEquals("0B", FileUtils.formatSize(0));
            assertEquals("1023.00B", FileUtils.formatSize(1023));
            assertEquals("1.00KB", FileUtils.formatSize(1024));
            assertEquals("1.50KB", FileUtils.formatSize(1536));
            // 1048575 bytes is 1023.999 KB, which two decimals round up to 1024.00KB while the
            // unit stays KB.
            assertEquals("1024.00KB", FileUtils.formatSize(1024 * 1024 - 1));
            assertEquals("1.00MB", FileUtils.formatSize(1024 * 1024));
            assertEquals("1.00GB", FileUtils.formatSize(1024L * 1024 * 1024));
            assertEquals("5.00GB", FileUtils.formatSize(5L << 30));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void formatsDurationsAsMinutesAndSeconds() {
        // Part seconds are dropped (999 ms shows 00:00) and minutes never roll into hours: 3725000
        // ms is 3725 s, or 62 min 5 s, shown as 62:05.
        assertEquals("00:00", MediaLoader.formatDuration(999));
        assertEquals("00:01", MediaLoader.formatDuration(1000));
        assertEquals("01:00", MediaLoader.formatDuration(60000));
        assertEquals("62:05", MediaLoader.formatDuration(3725000));
    }
}
