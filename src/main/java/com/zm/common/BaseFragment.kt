/*
 * Base for the app's fragments. It calls onFragmentFirstVisible once, on the first onResume only.
 * It shows short toasts through the application instance. Its Router's back() leaves the screen
 * through the activity's back handling.
 */
package com.zm.common

import androidx.fragment.app.Fragment
import com.zm.common.util.ToastUtils

open class BaseFragment : Fragment() {
    private var firstVisible = true
    val router = Router()

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    open fun onFragmentFirstVisible() {}

    fun toast(msg: String) = ToastUtils.toast(msg)

    inner class Router {
        // Leaves the screen as the system back does: pops the back stack, else finishes the activity.
        fun back() = requireActivity().onBackPressed()
    }
}
