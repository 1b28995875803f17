package cn.valvalio.xtsdk.im.search;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Told which search result was tapped: the fragment showing it, the tapped view, the row and the
 * result itself.
 */
public interface SearchItemClickListener<T> {
    void onItemClick(Fragment fragment, View view, View itemView, T itemData);
}
