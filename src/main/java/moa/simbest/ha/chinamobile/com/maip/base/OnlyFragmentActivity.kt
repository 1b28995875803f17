/*
 * Shows one collect fragment full-screen, chosen from the launching intent. start packs a fragment
 * name and an optional bundle into extras. initViews reads them back and matches the name by
 * substring against three fragment types. It builds the matching fragment with that bundle and
 * swaps it into the fm_content container. A name that matches none of them yields an empty plain
 * Fragment.
 */
package moa.simbest.ha.chinamobile.com.maip.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyFrameBinding
import moa.simbest.ha.chinamobile.com.maip.fragment.IAskCollectFragment
import moa.simbest.ha.chinamobile.com.maip.fragment.IYjglCollectFragment
import moa.simbest.ha.chinamobile.com.maip.fragment.IYwzdCollectFragment

/**
 * Hosts a single fragment chosen by the "fragmentName" extra.
 */
class OnlyFragmentActivity : BaseActivity<LayoutOnlyFrameBinding>(){


    /**
     * Supplies the layout that holds the fm_content container which initViews fills.
     */
    override fun showDialog(): Int {
        return R.layout.layout_only_frame
    }

    override fun hasAppBar(): Boolean {
        return true
    }

    override fun initViews() {
        val title = intent.getStringExtra("fragmentName")
        val bundle = intent.getBundleExtra("bundle")
        // The fragmentName extra must be present, or the !! throws. Checks run top to bottom, so a
        // name containing more than one key picks the first match.
        val currentFragment: Fragment = when {
            title!!.contains("IAskCollectFragment") -> {
                IAskCollectFragment.newInstance(bundle)
            }
            title!!.contains("IYwzdCollectFragment") -> {
                IYwzdCollectFragment.newInstance(bundle)
            }
            title!!.contains("IYjglCollectFragment") -> {
                IYjglCollectFragment.newInstance(bundle)
            }
            else -> Fragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fm_content,currentFragment).commit()
    }

    companion object {
        fun start(ctx: Context, fragmentName: String,bundle: Bundle?) {
            ctx.startActivity(
                    Intent(
                            ctx,
                            OnlyFragmentActivity::class.java
                    )
                            .putExtra("fragmentName", fragmentName)
                            .putExtra("bundle",bundle)
            )
        }
    }
}
