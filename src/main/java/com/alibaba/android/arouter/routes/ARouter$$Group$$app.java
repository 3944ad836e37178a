/*
 * Registers the route table for the "app" group: loadInto fills the caller's map with one activity
 * entry per path, keyed by the path string, so a lookup in that map yields the activity class to
 * open. ARouter$$Root$$jimengmaomi maps the group name "app" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.HeadCustormActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.MainTestActivity;
import com.caltenex.kjshenqi.activity.PayActivity;
import com.caltenex.kjshenqi.activity.PetDetailActivity;
import com.caltenex.kjshenqi.activity.SettingBeautifyActivity;
import com.caltenex.kjshenqi.activity.StartDingZhiActivity;
import com.caltenex.kjshenqi.activity.WebViewActivity;

import java.util.Map;

/**
 * Holds no state, so each loadInto call puts the same nine keys and a repeated call only replaces
 * their values with newly built metadata.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Load route meta data into input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, while the path passed to the metadata is lower-cased: key
    // "/app/beautifyDetail" carries path "/app/beautifydetail". Every entry passes group "app",
    // then null, -1 and Integer.MIN_VALUE.
    atlas.put("/app/beautifyDetail", RouteMeta.build(RouteType.ACTIVITY, SettingBeautifyActivity.class, "/app/beautifydetail", "app", null, -1, Integer.MIN_VALUE));
    // The key "/app/catTest" opens FragmentContainerActivity, whose name does not follow the path.
    atlas.put("/app/catTest", RouteMeta.build(RouteType.ACTIVITY, FragmentContainerActivity.class, "/app/cattest", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/custom", RouteMeta.build(RouteType.ACTIVITY, HeadCustormActivity.class, "/app/custom", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/pay", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/app/pay", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/petDetail", RouteMeta.build(RouteType.ACTIVITY, PetDetailActivity.class, "/app/petdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/startDingZhi", RouteMeta.build(RouteType.ACTIVITY, StartDingZhiActivity.class, "/app/startdingzhi", "app", null, -1, Integer.MIN_VALUE));
    // The key "/app/test" opens MainTestActivity, while "/app/main" above opens MainActivity.
    atlas.put("/app/test", RouteMeta.build(RouteType.ACTIVITY, MainTestActivity.class, "/app/test", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/web", "app", null, -1, Integer.MIN_VALUE));
  }
}
