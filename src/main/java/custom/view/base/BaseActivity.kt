/*
 * Base activity that builds its ViewBinding, sets it as the content view and then calls init and
 * setupEvents in that order, so subclasses can use binding in both. It builds nothing until
 * NautilusConfig is ready, and it offers a toolbar helper with an extension shortcut.
 */
package custom.view.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.R
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun getViewBinding(): VB

    abstract fun init()

    abstract fun setupEvents()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When config isn't ready, the application is asked to restart this activity, if it
        // implements NautilusApplicationInterface. Returning early leaves binding uninitialised
        // and skips init and setupEvents.
        if (!NautilusConfig.isReady()) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }
        binding = getViewBinding()
        setContentView(binding.root)
        init()
        setupEvents()
    }

    fun setupToolbar(
        toolbar: MaterialToolbar,
        title: String = "",
        isShowNavigationIcon: Boolean = false,
        icNavigation: Int = -1, menuHeader: Int = -1
    ) {
        toolbar.title = title
        if (isShowNavigationIcon) {
            toolbar.navigationIcon = getDrawable(R.drawable.lion_ic_arrow_back_ios_new_24)
        }
        // The default back arrow is set first and is replaced only when icNavigation is above 1,
        // so the default -1 keeps the arrow. Neither icon is applied when the navigation icon is
        // hidden.
        if (isShowNavigationIcon && icNavigation > 1) {
            toolbar.navigationIcon = getDrawable(icNavigation)
        }
        // Only a positive menu resource id is inflated, so the default -1 adds no menu.
        if (menuHeader > 0) {
            toolbar.inflateMenu(menuHeader)
        }
    }

    fun MaterialToolbar.setupToolbar(title: String, isShowNavigationIcon: Boolean) =
        setupToolbar(this, title, isShowNavigationIcon)
}
