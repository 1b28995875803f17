/*
 * Keeps a lowercase map of known hot words so typed text can be checked against it, and submits
 * new words. On construction two requests fill the map: getHotWords("1"), split on commas, and
 * queryAllHotwords. Each request then refreshes the view through showSelection. setItems submits a
 * list and dismisses the view on success.
 */
package ixbevio

import com.evledex.asrsdk.bean.ast.HotWordResult
import com.evledex.asrsdk.bean.ast.UploadHotWordRequest

class HotWordPresenter(v: TaskListContract.View2) : TaskListContract.Presenter(v) {
    //热词
    private val hotWords: HashMap<String, Boolean> = HashMap()

    /**
     * Both requests only add entries, so their completion order does not matter; lowercasing makes
     * "AI" and "ai" one entry.
     */
    init {
        hotWords.clear()
        val getSpeech = AsrApiClient.getApi().getHotWords("1")
        requestWithCallbacks(getSpeech, { data: HotWordResult ->
            val split = data.words.split(",")
            for (word in split) {
                hotWords[word.lowercase()] = true
            }
        }, { view.showSelection(hotWords) }, null)
        val stateResultEntityObservable2 = AsrApiClient.getApi().queryAllHotwords()
        requestWithCallbacks(stateResultEntityObservable2, {
            for (word in it) {
                hotWords[word.lowercase()] = true
            }
        }, { view.showSelection(hotWords) }, null)
    }

    // 1 为空，3 过短，2 已存在，0 未添加
    override fun getPosition(text: String?): Int {
        // Checks run in order: empty gives 1 and one character gives 3. A known word in any case,
        // such as "Ai" when "ai" is stored, gives 2, and anything else gives 0.
        return if (text.isNullOrEmpty()) {
            1
        } else if (text.length <= 1) {
            3
        } else if (hotWords[text.lowercase()] == true) {
            2
        } else {
            0
        }
    }

    /**
     * An empty list only toasts. Otherwise loading stays shown until the success or error handler
     * hides it, and only success dismisses the view.
     */
    override fun setItems(words: List<String>) {
        if (words.isEmpty()) {
            ToastUtils2.showToast("请输入热词")
            return
        }
        view.showLoading()
        val stateResultEntityObservable1 = AsrApiClient.getApi().submitHotword(UploadHotWordRequest(words))
        subscribeWithCallback(stateResultEntityObservable1, {
            onSubmitSuccess()
        }, {
            onSubmitError(it)
        })

    }

    private fun onSubmitSuccess() {
        view.dismiss()
        view.hideLoading()
    }

    private fun onSubmitError(errorMsg: String) {
        view.showToast(errorMsg)
        ToastUtils2.showToast("提交失败:$errorMsg")
        view.hideLoading()
    }
}
