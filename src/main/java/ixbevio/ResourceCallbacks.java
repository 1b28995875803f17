/*
 * Nests a listener through which an implementer supplies a Context and receives selected files,
 * loaded items and dismissal.
 */
package ixbevio;

import android.content.Context;

import java.io.File;
import java.util.List;

@kotlin.Metadata
public interface ResourceCallbacks {
    @kotlin.Metadata
    public interface ResourceListener {
        Context getContext();
        void onDismiss();
        void onFilesSelected(List<? extends File> files);
        void onItemsLoaded(List<? extends Object> items);
    }
}
