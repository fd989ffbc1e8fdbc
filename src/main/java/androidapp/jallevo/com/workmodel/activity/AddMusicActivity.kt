/*
 * Sets up a screen with a toolbar whose up arrow closes it and a tab bar tied to a pager that
 * pages between two music fragments, titled online music and local music. onCreate must run
 * setupToolbar, initView and loadFragments in that order: the pager gets its adapter while the
 * shared fragments list is still empty, and loadFragments then fills the list and notifies the
 * adapter. Tab margins are restyled through reflection in a task posted to the tab bar. The
 * companion constants are only defined here.
 */
package androidapp.jallevo.com.workmodel.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import androidapp.jallevo.com.workmodel.ResourceIds
import androidapp.jallevo.com.workmodel.adapter.ViewPagerAdapter
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayFragment
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicLocalFragment
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.mediaoperation.dagger.HasFragmentActivity

class AddMusicActivity:HasFragmentActivity(){
    companion object {
        /**
         * 结果码
         */
        const val MUSIC_RESULT = "music_result"
        /**
         * 音乐文件所在路径
         */
        const val MUSIC_PATH = "music_path"

    }
    /**
     * Pairs of tab title and fragment, passed to the adapter; loadFragments is what fills it,
     * after the adapter is already attached to the pager.
     */
    private  val fragments=ArrayList<Pair<String,Fragment>>()
    /**
     * Lazy, so it is first built in initView, after setContentView, from the list as it is at that
     * moment.
     */
    private val adapter: FragmentPagerAdapter by lazy {
        ViewPagerAdapter(this,supportFragmentManager,fragments)
    }
    private fun setupToolbar(){
        this.setSupportActionBar(findViewById<Toolbar>(ResourceIds.ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.title = ""
    }

    private fun loadFragments(){
        fragments.add(Pair("在线音乐",MusicGoplayFragment()))
        fragments.add(Pair("本地音乐",MusicLocalFragment()))
        // The pager took its adapter while the list was empty, so this notify is what makes it and
        // the linked tab bar pick up the two new pages.
        adapter.notifyDataSetChanged()
        styleTabs()
    }

    // 通过反射取得 TabLayout 内部的标签栏，调整每个标签的边距
    private fun styleTabs() {
        val segmentTabList=findViewById<TabLayout>(ResourceIds.ViewIds.segment_tab_list)
        // Posted so that it runs on a later pass of the main thread, once the tab bar has built
        // its tab views for the two titles just added.
        segmentTabList.post {
            try {
                // Reads a private field of the support TabLayout; if the field is missing or not a
                // LinearLayout, the catch below logs it and the tabs keep their default layout.
                val mTabStrip = segmentTabList.javaClass.getDeclaredField("mTabStrip")
                mTabStrip.isAccessible = true
                val tabStrip = mTabStrip.get(segmentTabList) as LinearLayout
                (0 until tabStrip.childCount).map {
                    tabStrip.getChildAt(it)
                }.forEach {
                    it.setPadding(0, 0, 0, 0)
                    // Width 0 with weight 1 gives each tab an equal share of the strip; the
                    // negative bottom margin pulls each tab 5dp below the strip's bottom edge.
                    val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                    layoutParams.marginStart = DensityUtils.dip2px(36F, this@AddMusicActivity)
                    layoutParams.marginEnd = DensityUtils.dip2px(36F, this@AddMusicActivity)
                    layoutParams.bottomMargin = DensityUtils.dip2px(-5F, this@AddMusicActivity)
                    it.layoutParams = layoutParams
                    it.invalidate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView(){
        findViewById<TabLayout>(ResourceIds.ViewIds.segment_tab_list).
            setupWithViewPager(findViewById(ResourceIds.ViewIds.fragment_viewpager))
        findViewById<ViewPager>(ResourceIds.ViewIds.fragment_viewpager).adapter=adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.LayoutIds.activity_add_music)
        setupToolbar()
        initView()
        loadFragments()
    }

    /**
     * Only the up arrow is handled; it closes the screen, and every item is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item:MenuItem?):Boolean{
        if(item!=null){
            when(item.itemId){
                android.R.id.home->{
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
