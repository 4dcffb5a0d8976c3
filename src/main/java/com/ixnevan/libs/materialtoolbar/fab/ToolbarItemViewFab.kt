/*
 * A floating action button that serves as one collapsible toolbar item. Expanding fades it in and
 * slides it up to its laid-out place. Collapsing fades it out and slides it down by its own
 * height. init must run before expand or collapse, because the animation listeners read the view
 * model. Visibility changes happen only in those listeners, and only when the view model reports
 * the item as visible.
 */
package com.ixnevan.libs.materialtoolbar.fab

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixnevan.libs.materialtoolbar.IToolbarItem
import com.ixnevan.libs.materialtoolbar.IToolbarItemViewModel

@SuppressLint("ViewConstructor")
class ToolbarItemViewFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FloatingActionButton(context, attrs, defStyleAttr),
    IToolbarItem {

    private  lateinit var viewModel: IToolbarItemViewModel
    /**
     * Set when the item is created collapsed, so the first expand slides up from the lowered
     * position instead of from 0.
     */
    private var translateToCollapsedOnFirstExpand: Boolean = false

    fun init(viewModel: IToolbarItemViewModel, expanded:Boolean) {
        this.viewModel = viewModel
        translateToCollapsedOnFirstExpand = !expanded
    }

    /**
     * The button is itself an ImageView, so both properties return this.
     */
    override val imageView: ImageView
        get() = this

    override val view: View
        get() = this

    override fun expand() {
        if (translateToCollapsedOnFirstExpand) {
            // height is 0 before the first layout, so this offset only has effect once the item
            // has been measured.
            translationY = height.toFloat()
            translateToCollapsedOnFirstExpand = false
        }
        animate().alpha(1f).translationY(0f).setListener(ExpandAnimationListener(this)).start()
    }

    override fun collapse() {
        animate().alpha(0f).translationY(height.toFloat()).setListener(CollapseAnimationListener(this)).start()
    }

    private inner class ExpandAnimationListener(private val item: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
            if (viewModel.isVisible) {
                item.visibility = View.VISIBLE
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}

        override fun onAnimationEnd(animation: Animator?) {
            this@ToolbarItemViewFab.requestLayout()
        }

    }

    private inner class CollapseAnimationListener(private val item: View) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator?) {
            // The view becomes GONE at the end of the fade only if the view model marks it
            // visible, matching the check at expand start.
            if (viewModel.isVisible) {
                item.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }
}
