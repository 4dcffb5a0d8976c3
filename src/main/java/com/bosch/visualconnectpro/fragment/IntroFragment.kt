package com.bosch.visualconnectpro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bosch.visualconnectpro.R
import com.bosch.visualconnectpro.databinding.FragmentIntroBinding
import com.bosch.visualconnectpro.databinding.IntroSceneBinding

/**
 * The intro pages in a pager with a page indicator; the done button closes the intro.
 */
class IntroFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentIntroBinding.inflate(inflater, container, false).apply {
        viewpager.adapter = IntroPagerAdapter()
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                introPageIndicator.selectedPageIndex = position
            }
        })
        introDoneButton.setOnClickListener { requireActivity().finish() }
    }.root

    private class IntroPagerAdapter : PagerAdapter() {
        override fun getCount() = PAGES.size

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            IntroSceneBinding.inflate(LayoutInflater.from(container.context), container, true)
                .apply { introTextView.setText(PAGES[position]) }.root

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            container.removeView(`object` as View)
    }

    companion object {
        private val PAGES =
            intArrayOf(R.string.intro_page_code, R.string.intro_page_call, R.string.intro_page_session)

        fun newInstance() = IntroFragment()
    }
}
