/*
 * Registers four fragment routes of the "hw_run" group into the path-keyed route map that the
 * caller passes in, so later lookups by path can find each fragment class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zm.sport_zy.fragment.XlmxProjectFragment;
import com.zm.sport_zy.fragment.XlmxSafeFragment;
import com.zm.sport_zy.fragment.ZyAddCarFragment;
import com.zm.sport_zy.fragment.ZyEditCarFragment;

import java.util.Map;

public class ARouter$$Group$$hw_run implements IRouteGroup {
    @Override // com.alibaba.android.arouter.facade.template.IRouteGroup
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each key equals the path stored in its metadata, and the group name repeats the path's
        // first segment.
        atlas.put("/hw_run/xlmx_project", RouteMeta.build(RouteType.FRAGMENT, XlmxProjectFragment.class, "/hw_run/xlmx_project", "hw_run", null, -1, Integer.MIN_VALUE));
        atlas.put("/hw_run/xlmx_safe", RouteMeta.build(RouteType.FRAGMENT, XlmxSafeFragment.class, "/hw_run/xlmx_safe", "hw_run", null, -1, Integer.MIN_VALUE));
        atlas.put("/hw_run/zy_add_car", RouteMeta.build(RouteType.FRAGMENT, ZyAddCarFragment.class, "/hw_run/zy_add_car", "hw_run", null, -1, Integer.MIN_VALUE));
        atlas.put("/hw_run/zy_edit_car", RouteMeta.build(RouteType.FRAGMENT, ZyEditCarFragment.class, "/hw_run/zy_edit_car", "hw_run", null, -1, Integer.MIN_VALUE));
    }
}
