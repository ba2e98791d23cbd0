/*
 * Robolectric tests that drive MainActivity through its views, dialogs and toasts. They check the
 * plan lists both on screen and as the JSON that Gson reads back from preferences. Within one
 * test, preferences outlive each start(), so a later activity sees what an earlier one stored.
 * rows() idles the main looper before it reads a list, so the helpers built on it see adapter
 * changes already laid out. Dialogs are reached as ShadowDialog's latest one, so latestDialog must
 * follow the click that shows it.
 */
package com.zm.sport_zy

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ys.xlmx.R
import com.zm.common.Kue
import com.zm.sport_zy.bean.XlmxProjectEntity
import configs.sp
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    /**
     * The plan that the unfinished list falls back to. Its remark and ischeck keep their defaults,
     * so it equals the stored placeholder entries.
     */
    private val placeholder = XlmxProjectEntity("截止时间", "待办事项标题")
    private val placeholderTitles = List(3) { placeholder.title }

    /**
     * A null path stores a null extra, so getStringExtra gives null and MainActivity opens its
     * default plan screen.
     */
    private fun start(path: String? = null) {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("path", path)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Returns only the rows the RecyclerView has laid out as children, which is every row for the
     * three-row lists here.
     */
    private fun rows(listId: Int): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(listId: Int) = rows(listId).map { text(it, R.id.tv_title) }
    private fun text(parent: View, id: Int) = parent.findViewById<TextView>(id).text.toString()
    private fun click(parent: View, id: Int) = parent.findViewById<View>(id).performClick()
    private fun checkFirstRow() = click(rows(R.id.rv_unfinish)[0], R.id.iv_check)
    private fun latestDialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * getString gives null for a key never written, and Gson turns null JSON into null, so a
     * missing list returns null, not an empty list.
     */
    private fun stored(key: String): List<XlmxProjectEntity>? =
        Gson().fromJson(Kue.kue.sp.getString(key, null), object : TypeToken<List<XlmxProjectEntity>>() {}.type)

    /**
     * commit() writes synchronously, so the next start() already reads one unfinished plan and one
     * finished plan.
     */
    private fun storePlans() {
        Kue.kue.sp.edit()
            .putString("xlmx_unfinishlist", Gson().toJson(listOf(XlmxProjectEntity("2027年1月5日", "跑步", "五公里"))))
            .putString("xlmx_finishedlist", Gson().toJson(listOf(XlmxProjectEntity("2027年1月6日", "游泳", ischeck = true))))
            .commit()
    }

    /**
     * The activity's add button opens the dialog. The dialog has its own tv_add_project, which
     * click(dialog, …) presses to submit.
     */
    private fun openDialog(time: String = "", title: String = ""): View {
        activity.findViewById<View>(R.id.tv_add_project).performClick()
        return latestDialog().apply {
            findViewById<TextView>(R.id.et_time).text = time
            findViewById<TextView>(R.id.et_subtitle).text = title
        }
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

    @Test
    fun listsLoadAndPersist() {
        start()
        // With nothing stored, the screen shows three placeholders and also writes them under
        // xlmx_unfinishlist.
        assertEquals(placeholderTitles, titles(R.id.rv_unfinish))
        assertEquals(List(3) { placeholder }, stored("xlmx_unfinishlist"))

        storePlans()
        start()
        assertEquals(listOf("跑步"), titles(R.id.rv_unfinish))
        assertEquals(listOf("游泳"), titles(R.id.rv_finished))
    }

    @Test
    fun addPlanNeedsATitleAndKeepsTheNewestThree() {
        start()
        val dialog = openDialog("2027年1月5日")
        click(dialog, R.id.tv_add_project)
        assertEquals("请填写计划安排", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(placeholderTitles, titles(R.id.rv_unfinish))

        dialog.findViewById<TextView>(R.id.et_subtitle).text = "跑步"
        dialog.findViewById<TextView>(R.id.et_remark).text = "五公里"
        click(dialog, R.id.tv_add_project)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The new plan goes on top and the list keeps three, so one placeholder drops.
        assertEquals(listOf("跑步") + placeholderTitles.take(2), titles(R.id.rv_unfinish))
        val added = XlmxProjectEntity("2027年1月5日", "跑步", "五公里")
        assertEquals(listOf(added, placeholder, placeholder), stored("xlmx_unfinishlist"))
    }

    @Test
    fun deadlineCannotBeBeforeToday() {
        start()
        val dialog = openDialog()
        click(dialog, R.id.et_time)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val day = Calendar.getInstance()
        // Shifts the same Calendar on each call, so pick(-1) then pick(1) lands back on today.
        val pick = { days: Int ->
            day.add(Calendar.DAY_OF_MONTH, days)
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pick(-1)
        assertEquals("选中日期不能小于当前日期", ShadowToast.getTextOfLatestToast())
        assertTrue(picker.isShowing)

        pick(1)
        assertFalse(picker.isShowing)
        // Calendar.MONTH starts at zero, hence the +1: 5 January 2027 has MONTH 0 and shows as
        // 2027年1月5日.
        val today = "${day.get(Calendar.YEAR)}年${day.get(Calendar.MONTH) + 1}月${day.get(Calendar.DAY_OF_MONTH)}日"
        assertEquals(today, text(dialog, R.id.et_time))
    }

    @Test
    fun checkMovesARealPlanToTheNewestThreeFinished() {
        start()
        checkFirstRow()
        // Checking a placeholder moves nothing, so no finished list is written.
        assertNull(stored("xlmx_finishedlist"))

        // New plans go on top, so the unfinished rows read 三, 二, 一. Three checks move them in that
        // order, leaving finished, newest first, as 一, 二, 三.
        listOf("一", "二", "三").forEach { click(openDialog("2027年1月5日", it), R.id.tv_add_project) }
        repeat(3) { checkFirstRow() }
        // Checking 四 makes finished keep only its newest three, 四, 一, 二, and 三 drops out.
        click(openDialog("2027年1月5日", "四"), R.id.tv_add_project)
        checkFirstRow()

        assertEquals(listOf("四", "一", "二"), titles(R.id.rv_finished))
        assertTrue(rows(R.id.rv_finished)[0].findViewById<View>(R.id.iv_check).isSelected)
        assertEquals(placeholderTitles, titles(R.id.rv_unfinish))
        val finished = listOf("四", "一", "二").map { XlmxProjectEntity("2027年1月5日", it, ischeck = true) }
        assertEquals(finished, stored("xlmx_finishedlist"))
        assertEquals(List(3) { placeholder }, stored("xlmx_unfinishlist"))
    }

    @Test
    fun rowOpensItsPlanWithoutTheAddButton() {
        storePlans()
        start()
        rows(R.id.rv_unfinish)[0].performClick()
        val dialog = latestDialog()
        assertEquals(listOf("2027年1月5日", "跑步", "五公里"), listOf(R.id.et_time, R.id.et_subtitle, R.id.et_remark).map { text(dialog, it) })
        // A dialog opened from a row hides its submit button.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_add_project).visibility)
        click(dialog, R.id.iv_close)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        rows(R.id.rv_finished)[0].performClick()
        assertEquals("游泳", text(latestDialog(), R.id.et_subtitle))
    }

    @Test
    fun backFinishesTheActivity() {
        start()
        // Router.back calls onBackPressed. With no fragment on the back stack, there is nothing to
        // pop, so the activity finishes.
        click(activity.window.decorView, R.id.iv_back)
        assertTrue(activity.isFinishing)
    }
}
