/*
 * Shows sound effect categories as scrollable tabs over a ViewPager, with one
 * SoundEffectItemFragment page per category. onCreate inflates the layout, sets up the toolbar and
 * tabs, then starts an asynchronous fetch through SoundEffectUtil while a loading dialog is shown.
 * The fetch callback rebuilds the shared title/fragment list. Only then, on the UI thread, does it
 * attach the lazily built pager adapter and dismiss the dialog. The home arrow closes the screen.
 */
package androidapp.jallevo.com.workmodel.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.MenuItem
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.ViewPagerAdapter
import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectItemFragment
import com.jallevo.androidapp.utils.weight.LoadingDialog as LoadDialog
import com.jallevo.mediaoperation.dagger.ModelFragmentActivity
import com.jallevo.mediaoperation.model.SoundViewModel
import com.jallevo.mediaoperation.utils.net.SoundEffect
import com.jallevo.mediaoperation.utils.net.SoundEffectUtil
import kotlinx.android.synthetic.main.activity_sound_effect.*

class SoundEffectActivity : ModelFragmentActivity<SoundViewModel>() {

    companion object {
        const val AUDIO_PATH = "audio_path"
        const val AUDIO_RESULT = "audio_result"
    }

    override fun getViewModelClass(): Class<SoundViewModel> {
        return SoundViewModel::class.java
    }

    /**
     * fragment title List
     */
    private var pageTitlesAndFragments: ArrayList<Pair<String, Fragment>> = arrayListOf()


    private val effects: MutableList<SoundEffect> = mutableListOf()
    // Lazy, so SoundEffectUtil is only created once loadSoundEffects first needs it, after the
    // activity exists.
    private val audioUtil by lazy {
        SoundEffectUtil(this)
    }
    // Built on first access, which happens inside the UI-thread block after the page list is
    // filled; it is handed pageTitlesAndFragments as its page source.
    private val mAdapter: FragmentPagerAdapter by lazy {
        ViewPagerAdapter(this, this.supportFragmentManager, pageTitlesAndFragments)
    }
    private val loadDialog by lazy {
        LoadDialog(this)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.title = ""
        }
    }

    // Linking the tab strip to the pager makes the tabs take their labels and count from whatever
    // adapter the pager later receives.
    fun initView() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.title = ""
        }
        segment_tab_list.tabMode = TabLayout.MODE_SCROLLABLE
        segment_tab_list.setupWithViewPager(fragment_viewpager)
    }
    // Shows the loading dialog, then fills the pages asynchronously; the dialog stays up until the
    // callback's UI block runs.
    private fun loadSoundEffects() {
        viewModel.makeDir()
        loadDialog.show()
        // The callback receives one entry per category; every category becomes one tab, and the
        // offscreen limit is set to the category count so all pages stay alive.
        audioUtil.getListDetail { list ->
            fragment_viewpager.offscreenPageLimit = list.size
            list.forEach { _effect ->
                effects.add(SoundEffect(_effect.id, _effect.name, _effect.sort, _effect.lists))
            }
            // Cleared before refilling so a repeated load does not append duplicate tabs.
            pageTitlesAndFragments.clear()
            //fill fragment title list
            list.forEach { mEffect ->
                val fragmentItem = SoundEffectItemFragment().newInstance(mEffect.id, mEffect.lists)
                pageTitlesAndFragments.add(Pair(mEffect.name, fragmentItem))
            }
            // Adapter, dialog and notify calls touch views, so they are posted to the main thread
            // rather than run on the callback's thread.
            runOnUiThread {
                // Attaches the pages only when the list holds exactly one entry per fetched
                // category; for example, 4 categories must give 4 pairs.
                if (pageTitlesAndFragments.size == list.size) {
                    loadDialog.dismiss()
                    fragment_viewpager.adapter = mAdapter
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // The order matters: the layout must be inflated before the toolbar or tabs are touched
    // through synthetic view references, and the load comes last because it uses the pager.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sound_effect)
        initToolbar()
        initView()
        loadSoundEffects()
    }
    // The up arrow closes this activity; the call still falls through to the default handling for
    // every item.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> {
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
