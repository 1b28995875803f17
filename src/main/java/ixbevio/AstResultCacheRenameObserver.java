/*
 * Subscriber that ends a rename of the highlighter's record, reporting the outcome by toast and
 * clearing the view's loading state on both paths.
 */
package ixbevio;

import org.greenrobot.eventbus.EventBus;

public final class AstResultCacheRenameObserver extends ErrorObserver {
    final AstResultHighlighter highlighter;
    final String newName;

    public AstResultCacheRenameObserver(AstResultHighlighter highlighter, String newName) {
        this.highlighter = highlighter;
        this.newName = newName;
    }

    @Override
    public void onFailure(Throwable e) {
        highlighter.view.hideLoading();
        ToastUtils2.showToast("改名失败");
    }

    @Override
    public void onNext(Object object) {
        ToastUtils2.showToast("改名成功");
        highlighter.view.hideLoading();
        highlighter.view.setTitleText(newName);
        // Posts the record id and new name on the default EventBus once the title shows the new
        // name.
        EventBus.getDefault().post(new FileRenamedEvent(null, highlighter.recordId, newName));
    }
}
