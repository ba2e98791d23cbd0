/*
 * Binds each XlmxProjectEntity to one xlmx_item_project row: the deadline and title go into text
 * views, and ischeck becomes the selected state of the check image, which the test reads to tell
 * finished plans.
 */
package com.zm.sport_zy.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.xlmx.R
import com.zm.sport_zy.bean.XlmxProjectEntity

class XlmxProjectAdapter : BaseQuickAdapter<XlmxProjectEntity, BaseViewHolder>(R.layout.xlmx_item_project) {
    override fun convert(holder: BaseViewHolder, item: XlmxProjectEntity) {
        holder.getView<AppCompatTextView>(R.id.tv_time).text = item.time
        holder.getView<AppCompatTextView>(R.id.tv_title).text = item.title
        // remark is not bound here; the test finds it only in the dialog opened from a row.
        holder.getView<AppCompatImageView>(R.id.iv_check).isSelected = item.ischeck
    }
}
