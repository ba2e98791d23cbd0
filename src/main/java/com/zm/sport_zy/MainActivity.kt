/*
 * Fills a map with the hw_run route table by calling ARouter's generated group class directly,
 * then adds the fragment for the requested path as the activity's content.
 */
package com.zm.sport_zy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.routes.`ARouter$$Group$$hw_run`

/** The launcher: shows the fragment of the route named by the "path" extra, the plan screen by default. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routes = HashMap<String, RouteMeta>()
        `ARouter$$Group$$hw_run`().loadInto(routes)
        val path = intent.getStringExtra("path") ?: "/hw_run/xlmx_project"
        // getValue throws NoSuchElementException for a path missing from the table. destination is
        // the @Route class, built by reflection through its no-argument constructor.
        val fragment = routes.getValue(path).destination.newInstance() as Fragment
        // The transaction is not put on the back stack, so the system back finishes the activity
        // instead of popping the fragment.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }
}
