package com.zm.sport_zy

import android.content.Intent
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity

    private fun start(path: String? = null) {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("path", path)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheFragmentOfEachRoute() {
        mapOf(
            "xlmx_project" to "XlmxProjectFragment", "xlmx_safe" to "XlmxSafeFragment",
            "zy_add_car" to "ZyAddCarFragment", "zy_edit_car" to "ZyEditCarFragment"
        ).forEach { (path, fragmentClass) ->
            start("/hw_run/$path")
            val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
            assertEquals("com.zm.sport_zy.fragment.$fragmentClass", fragment.javaClass.name)
        }
    }
}
