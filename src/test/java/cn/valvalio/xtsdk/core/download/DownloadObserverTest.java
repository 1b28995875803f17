package cn.valvalio.xtsdk.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two downloads at once: each listener hears of its own file only. */
@RunWith(RobolectricTestRunner.class)
public class DownloadObserverTest {

    @Test
    public void eachDownloadReportsItsOwnFile() {
        List<DownloadInfo> heardA = new ArrayList<>();
        List<DownloadInfo> heardB = new ArrayList<>();
        DownloadObserver a = new DownloadObserver(heardA::add);
        DownloadObserver b = new DownloadObserver(heardB::add);
        DownloadInfo fileA = new DownloadInfo("http://files.test/a.png", null);
        DownloadInfo fileB = new DownloadInfo("http://files.test/b.mp4", null);
        a.onNext(fileA);
        b.onNext(fileB);
        a.onComplete();
        assertSame(fileA, heardA.get(heardA.size() - 1));
        assertEquals("download_over", fileA.getDownloadStatus());
        assertEquals("downloading", fileB.getDownloadStatus());
        // A second start of a running url completes with nothing to report.
        List<DownloadInfo> heardAgain = new ArrayList<>();
        new DownloadObserver(heardAgain::add).onComplete();
        assertTrue(heardAgain.isEmpty());
    }
}
