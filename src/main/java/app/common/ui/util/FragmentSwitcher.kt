package app.common.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts a set of fragments in one container and shows one of them at a time. */
object FragmentSwitcher {
    /** Adds the fragments to the container and shows the one at [showIndex]. */
    fun addFragments(manager: FragmentManager, fragments: List<Fragment>, containerId: Int, showIndex: Int) {
        val transaction = manager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            transaction.add(containerId, fragment, fragment.javaClass.name + i)
            // Every fragment is added once and the others are hidden, so switching never re-adds
            // one, and each keeps its state.
            if (i != showIndex) transaction.hide(fragment)
        }
        // commit runs later, not at once; committing after the state is saved throws
        // IllegalStateException.
        transaction.commit()
    }

    /** Shows the fragment at [index] and hides the others. */
    fun switchTo(index: Int, fragments: List<Fragment>) {
        // The target's manager is used for all of them, so they must share one manager, as
        // addFragments sets up. An index out of range throws.
        val transaction = fragments[index].parentFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment -> if (i == index) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commit()
    }
}
