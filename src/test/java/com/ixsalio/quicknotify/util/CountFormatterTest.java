/*
 * Checks the count formatter and the attachment helpers with fixed inputs. Counts under ten
 * thousand print as plain digits, and null prints as zero. 12345 gives 1.2万 and 99999 gives 9.9万
 * rather than 10, so the fraction is cut, not rounded; from 100000 the text caps at 10万+.
 */
package com.ixsalio.quicknotify.util;

import static org.junit.Assert.assertEquals;

import com.ixsalio.quicknotify.R;

import org.junit.Test;

/** Quick notifications: read/receiver counts in 万, and how an attachment is typed and drawn. */
public class CountFormatterTest {

    @Test
    public void countsAboveTenThousandAreShownIn10kUnits() {
        assertEquals("0", CountFormatter.formatCount(null));
        assertEquals("9999", CountFormatter.formatCount(9999));
        assertEquals("1.2万", CountFormatter.formatCount(12345));
        assertEquals("9.9万", CountFormatter.formatCount(99999));
        assertEquals("10万+", CountFormatter.formatCount(100000));
    }

    @Test
    public void attachmentTypeAndIconFollowTheExtension() {
        // Only the text after the last dot counts, so the .v2 in the name is ignored.
        String extension = CountFormatter.getExtension("/sdcard/Download/季度报告.v2.docx");
        assertEquals("docx", extension);
        assertEquals("file", CountFormatter.getFileType(extension));
        // The boolean picks between the light and the dark drawable for the same type.
        assertEquals(R.drawable.icon_file_word, CountFormatter.getFileIconRes(extension, true));
        assertEquals(R.drawable.icon_file_word_dark, CountFormatter.getFileIconRes(extension, false));
        assertEquals("video", CountFormatter.getFileType("mp4"));
        assertEquals("image", CountFormatter.getFileType("jpeg"));
        assertEquals(R.drawable.icon_file_other, CountFormatter.getFileIconRes("PDF", true));
        // A path with no file behind it gives an empty extension.
        assertEquals("", CountFormatter.getExistingFileExtension("/no/such/file.pdf"));
    }
}
