/*
 * Keeps a short to-do list split into unfinished and finished entries, stored as Gson JSON under
 * two shared-preference keys and shown in two RecyclerViews with one adapter each. On first
 * visibility it loads both lists, seeding three default entries when nothing is stored, then wires
 * the views and click handlers. Checking an entry moves it to the front of the finished list,
 * which is cut to three. Adding an entry through the dialog puts it at the front of the unfinished
 * list, also cut to three. Each change rewrites its key and refreshes the adapter; timeView links
 * the open dialog to the date picker.
 */
package com.zm.sport_zy.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mediamain.android.utils.DateUtils
import com.ys.xlmx.R
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.util.ToastUtils
import com.zm.sport_zy.adapter.XlmxProjectAdapter
import com.zm.sport_zy.bean.XlmxProjectEntity
import configs.sp
import java.text.SimpleDateFormat
import java.util.Calendar

@Route(path = "/hw_run/xlmx_project")
class XlmxProjectFragment : BaseFragment() {
    private var unfinishRecycler: RecyclerView? = null
    private val xlmxFinishedAdapter by lazy { XlmxProjectAdapter() }
    private val xlmxUnFinishAdapter by lazy { XlmxProjectAdapter() }
    private var finishedRecycler: RecyclerView? = null
    private var timeView: AppCompatTextView? = null
    /**
     * Seed entries with the default deadline label and default title, stored on the first run;
     * unfinishedList takes this same list object.
     */
    private val unfinishedDatas = mutableListOf(
        XlmxProjectEntity("截止时间", "待办事项标题", ischeck = false),
        XlmxProjectEntity("截止时间", "待办事项标题", ischeck = false),
        XlmxProjectEntity("截止时间", "待办事项标题", ischeck = false)
    )
    /**
     * After setup this list is changed in place with clear, addAll and add rather than reassigned,
     * and each change is followed by notifyDataSetChanged on the unfinished adapter.
     */
    private var unfinishedList = mutableListOf<XlmxProjectEntity>()
    /**
     * Reassigned on every check and handed to the finished adapter again through setNewData.
     */
    private var finishedList = mutableListOf<XlmxProjectEntity>()
    private var gson = Gson()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.xlmx_fragment_project, container, false)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        // The empty-string default stands for nothing stored, and isNullOrEmpty treats null and
        // empty the same way.
        var unfinString = Kue.kue.sp.getString("xlmx_unfinishlist", "")
        if (unfinString.isNullOrEmpty()) {
            unfinishedList = unfinishedDatas
            Kue.kue.sp.edit { putString("xlmx_unfinishlist", gson.toJson(unfinishedList)) }
        } else {
            // The TypeToken keeps the generic element type, so Gson builds XlmxProjectEntity
            // objects instead of plain maps.
            val listType = object : TypeToken<List<XlmxProjectEntity>>() {}.type
            unfinishedList = gson.fromJson<MutableList<XlmxProjectEntity>>(unfinString, listType)
        }
        val finString = Kue.kue.sp.getString("xlmx_finishedlist", "")
        if (!finString.isNullOrEmpty()) {
            val listType = object : TypeToken<List<XlmxProjectEntity>>() {}.type
            finishedList = gson.fromJson<MutableList<XlmxProjectEntity>>(finString, listType)
        }

        view?.findViewById<AppCompatImageView>(com.zm.sport_zy.R.id.iv_back)?.setOnClickListener {
            router.back()
        }

        unfinishRecycler = view?.findViewById(R.id.rv_unfinish)
        finishedRecycler = view?.findViewById(R.id.rv_finished)
        unfinishRecycler?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false

            it.adapter = xlmxUnFinishAdapter
        }

        finishedRecycler?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
            it.setHasFixedSize(true)
            it.adapter = xlmxFinishedAdapter
        }

        view?.findViewById<AppCompatTextView>(R.id.tv_add_project)
            ?.setOnClickListener { showProjectDialog() }
        xlmxUnFinishAdapter.setNewData(unfinishedList)
        xlmxFinishedAdapter.setNewData(finishedList)

        // Registering iv_check is what makes the child-click listener below fire for that view.
        xlmxUnFinishAdapter.addChildClickViewIds(R.id.iv_check)
        xlmxUnFinishAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_check -> {
                    val unfinishedBean = unfinishedList[position]
                    // Entries that still carry the default title are ignored, so only entries the
                    // user filled in can be completed.
                    if (unfinishedBean.title != "待办事项标题") {
                        unfinishedBean.ischeck = true
                        // Example: with finished [A,B,C], checking D gives [D,A,B,C], take(3)
                        // keeps [D,A,B], and the result is then copied into a new mutable list.
                        finishedList.add(0,unfinishedBean)
                        finishedList = finishedList.take(3) as MutableList<XlmxProjectEntity>
                        finishedList = mutableListOf<XlmxProjectEntity>().apply {
                            addAll(finishedList)
                        }
                        Kue.kue.sp.edit { putString("xlmx_finishedlist", gson.toJson(finishedList)) }

                        xlmxFinishedAdapter.setNewData(finishedList)
                        xlmxFinishedAdapter.notifyDataSetChanged()

                        // Example: with unfinished [D,E,X] and D checked, the filter leaves [E,X],
                        // and appending a default entry gives [E,X,default], so the list keeps its
                        // length.
                        val uncheckedList =
                            unfinishedList.filter { !it.ischeck }
                        unfinishedList.apply {
                            clear()
                            addAll(uncheckedList)
                            add(XlmxProjectEntity("截止时间", "待办事项标题", ischeck = false))
                        }

                        Kue.kue.sp.edit { putString("xlmx_unfinishlist", gson.toJson(unfinishedList)) }

                        xlmxUnFinishAdapter.notifyDataSetChanged()
                    }
                }

            }
        }

        // Both lists open the same dialog filled with the tapped entry, with the add button
        // hidden.
        xlmxUnFinishAdapter.setOnItemClickListener { adapter, view, position ->
            val item = xlmxUnFinishAdapter.data[position]
            showProjectDialog(item)
        }
        xlmxFinishedAdapter.setOnItemClickListener { adapter, view, position ->
            val item = xlmxFinishedAdapter.data[position]
            showProjectDialog(item)
        }
    }

    private fun showDatePicker() {
        val c = Calendar.getInstance()
        val dialog =
            DatePickerDialog(requireActivity(), R.style.ThemeDialog, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))

        dialog.show()
        // getButton returns the buttons only after show(), so the colours and the listener are set
        // afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#F18696"))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#F18696"))

        // Replacing the positive button's listener keeps the picker open when a past date is
        // rejected; the dialog is closed by hand only on success.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val year: Int = dialog.datePicker.year
            // DatePicker months are zero-based, so one is added. Month and day are not
            // zero-padded, and SimpleDateFormat still parses them for MM and dd.
            val month: Int = dialog.datePicker.month + 1
            val day: Int = dialog.datePicker.dayOfMonth
            val date = "$year-$month-$day"
            //判断选中日期不能小于当前日期
            val df = SimpleDateFormat("yyyy-MM-dd")
            val selectedDate = df.parse(date)
            val today = df.parse(DateUtils.getCurrentDay())
            // before() is strict, so picking today is accepted.
            if (selectedDate.before(today)) {
                ToastUtils.toast("选中日期不能小于当前日期")
                return@setOnClickListener
            }
            // This formatted text is what the add button later saves as the entry's time.
            timeView?.text = "$year" + "年" + "$month" + "月" + "$day" + "日"
            dialog.dismiss()//手动关闭时间选择器
        }
    }

    private fun showProjectDialog(xlmxProjectEntity: XlmxProjectEntity? = null) {
        // A new dialog is inflated on each call, and timeView is pointed at its time field so the
        // date picker writes into this dialog.
        val dialog = Dialog(requireContext(), com.zm.sport_zy.R.style.DialogCommon)
        val view = LayoutInflater.from(context).inflate(R.layout.xlmx_dialog_project, null)
        dialog.setContentView(view)
        timeView = view.findViewById<AppCompatTextView?>(R.id.et_time)
        val titleEdit = view.findViewById<AppCompatEditText>(R.id.et_subtitle)
        val descEdit = view.findViewById<AppCompatEditText>(R.id.et_remark)
        val addView = view.findViewById<AppCompatTextView>(R.id.tv_add_project)

        // A given entry fills the fields and hides the add button; a null argument leaves the
        // fields empty and shows the add button.
        xlmxProjectEntity?.let {
            timeView?.text = it.time
            titleEdit.setText(it.title)
            descEdit.setText(it.remark)
            addView.visibility = View.GONE
        } ?: let {
            addView.visibility = View.VISIBLE
        }


        view.findViewById<AppCompatImageView>(magicx.ad.R.id.iv_close)
            .setOnClickListener { dialog.dismiss() }

        timeView?.setOnClickListener {
            showDatePicker()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_add_project).setOnClickListener {
            val time = timeView?.text.toString().trim()
            val title = titleEdit.text.toString().trim()
            val desc = descEdit.text.toString().trim()
            // Time and title are required; the remark may be empty.
            if (time.isEmpty() || title.isEmpty()) {
                toast("请填写计划安排")
                return@setOnClickListener
            }
            // Example: with [A,B,C], adding N gives [N,A,B,C], and take(3) keeps [N,A,B], so C is
            // dropped. take returns a new list, so clearing unfinishedList does not empty
            // latestProjects.
            unfinishedList.add(0, XlmxProjectEntity(time, title, desc))
            val latestProjects = unfinishedList.take(3)
            unfinishedList.clear()
            unfinishedList.addAll(latestProjects)
            Kue.kue.sp.edit { putString("xlmx_unfinishlist", gson.toJson(unfinishedList)) }

            // The list was changed in place, so notifying the existing adapter is enough without
            // calling setNewData again.
            xlmxUnFinishAdapter.notifyDataSetChanged()
            dialog.dismiss()
        }

        dialog.show()
    }


}
