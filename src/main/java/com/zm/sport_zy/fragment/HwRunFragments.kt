/*
 * @Route lets ARouter's processor list each class below in the hw_run group that MainActivity
 * loads. Each class needs its implicit no-argument constructor, since MainActivity creates it by
 * reflection.
 */
package com.zm.sport_zy.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment

// The other three screens of the route table, which hold no content of their own.

@Route(path = "/hw_run/xlmx_safe")
class XlmxSafeFragment : BaseFragment()

@Route(path = "/hw_run/zy_add_car")
class ZyAddCarFragment : BaseFragment()

@Route(path = "/hw_run/zy_edit_car")
class ZyEditCarFragment : BaseFragment()
