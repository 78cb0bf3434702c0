/*
 * Function object that returns the wrapped fragment unchanged on every call.
 */
package custom.view.membership

import androidx.fragment.app.Fragment

class FragmentProvider1(val fragment: Fragment) : () -> Fragment {

    override operator fun invoke(): Fragment {
        return fragment
    }
}
