/*
 * Nests a listener that supplies a Context and receives load results: first items, appended items,
 * empty result, error and completion.
 */
package ixbevio;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

@kotlin.Metadata
public interface ResultCallbacks {
    @kotlin.Metadata
    public interface ResultListener {
        Context getContext();
        void onError(Throwable throwable);
        void onLoaded(List<MultiItemEntity> items);
        void onEmpty();
        void onAppended(List<MultiItemEntity> items);
        void onComplete();
    }
}
