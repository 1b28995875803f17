/*
 * Hosts a BranchFragment in container_layout under the contacts title.
 */
package cn.valvalio.xtsdk.im.user_system.activity

import cn.valvalio.xtsdk.core.base.BaseActivity
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.user_system.fragment.BranchFragment

class BranchActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_branch
    }

    override fun initListeners() {
        setTitleText("通讯录")
        // The null check stops a second fragment being added when the activity is recreated and
        // the fragment manager has already restored the first one.
        if (supportFragmentManager.findFragmentById(R.id.container_layout) == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.container_layout,
                BranchFragment()
            ).commit()
        }
    }
}
