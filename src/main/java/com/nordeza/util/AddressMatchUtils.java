/*
 * Sends a free-text address to a remote analyze endpoint, then turns the parsed province, city and
 * district strings into region ids by querying the region list one level at a time, and hands the
 * filled result to a listener. All state is static and shared by every call: the caller's inputs
 * are stored first so the Volley callbacks and getParams can read them later. Control runs through
 * chained asynchronous callbacks: the analyze response starts the level-1 lookup, and each
 * matching region starts the next level, ending at the district level. Failures and empty region
 * lists end the chain without notifying the listener.
 */
package com.nordeza.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.nordeza.bean.AddressBean;
import com.nordeza.bean.Region;
import com.nordeza.bean.ResponseAddressAnalyze;
import com.nordeza.bean.ResponseRegionList;
import com.nordeza.listener.AddressAnalyzeListener;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.HttpUtils;
import com.nordeza.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressMatchUtils {
    /**
     * One list per region level; each lookup clears its list and refills it with that level's
     * response data.
     */
    private static List<Region> countyList = new ArrayList<>();
    private static List<Region> cityList = new ArrayList<>();
    private static List<Region> provinceList = new ArrayList<>();
    private static AddressAnalyzeListener listener;
    /**
     * Parsed analyze result; every level of getArea compares region names against its address
     * fields.
     */
    private static ResponseAddressAnalyze bean;
    /**
     * Created once and reused, so every call fills and passes the same instance; fields from an
     * earlier match stay until overwritten.
     */
    private static AddressBean addressBean = new AddressBean();
    public static Context context;

    public static RequestQueue requestQueue;//队列
    public static StringRequest stringRequest;//对象
    public static String address;
    /**
     * Uses the app's Volley queue. It stores the inputs so the request callbacks can
     * read them later.
     */
    public static void getAddressBean(Context c, String s, AddressAnalyzeListener li) {
        // The queue comes from the shared HttpUtils instance for this context.
        requestQueue = HttpUtils.getInstance(c).getRequestQueue();
        context = c;
        address = s;
        listener = li;

        addressAnalyze();
    }

    /**
     * Must run after getAddressBean, because the request reads requestQueue and address from the
     * static fields.
     */
    public static void addressAnalyze() {
        String url = "https://mall.example/OrderCenter/AnalyzeAdress?";
        stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String s) {
                        // the response is a quoted, escaped JSON string
                        s = s.replace("\\", "");
                        // After every backslash is removed, the outer quotes are cut off; for
                        // example "{\"a\":1}" becomes "{"a":1}" and then {"a":1}. Backslashes
                        // inside values are removed too.
                        s = s.substring(1, s.length() - 1);
                        bean = new Gson().fromJson(
                                s,
                                ResponseAddressAnalyze.class);

                        // Starts the region walk at level 1 with parent id -1.
                        getArea(-1, 1);
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, so the listener gets no callback.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as the POST form body; address is read when the request is built for
                // sending, not when it is queued.
                HashMap<String, String> params = new HashMap<>();
                params.put("address", address);

                return params;
            }
        };

        // 把StringRequest对象添加到RequestQueue队列里
        requestQueue.add(stringRequest);
    }

    /**
     * Level 1 matches the province, 2 the city and 3 the district; parentId is the id of the
     * region matched one level up.
     */
    private static void getArea(int parentId, int level){
        HttpLoad.UserModule.getAreaList(context, AddressMatchUtils.context.getClass().getSimpleName(), parentId + "", level + "", new ResponseCallback<ResponseRegionList>(AddressMatchUtils.context) {
            @Override
            public void onRequestSuccess(ResponseRegionList responseRegionList) {
                // A null or empty list stops the chain at this level.
                if(responseRegionList.data != null && responseRegionList.data.size() > 0){
                    switch (level){
                        case 1:
                            provinceList.clear();
                            provinceList.addAll(responseRegionList.data);

                            // The loop does not break, so each region whose name equals the
                            // analyzed province starts its own city lookup.
                            for (Region region : provinceList) {
                                // Names must be equal as exact strings, so a region named
                                // differently from the analyzed text is never matched.
                                if(region.name.equals(bean.data.address.province)){
                                    addressBean.provinceName = region.name;
                                    addressBean.provinceId = region.id;

                                    getArea(region.id, 2);
                                }
                            }
                            break;
                        case 2:
                            cityList.clear();
                            cityList.addAll(responseRegionList.data);

                            for (Region region : cityList) {
                                if(region.name.equals(bean.data.address.city)){
                                    addressBean.cityName = region.name;
                                    addressBean.cityId = region.id;

                                    getArea(region.id, 3);
                                }
                            }
                            break;
                        case 3:
                            countyList.clear();
                            countyList.addAll(responseRegionList.data);

                            // A duplicate district name calls the listener once per match, each
                            // time with the same shared object.
                            for (Region region : countyList) {
                                if(region.name.equals(bean.data.address.district)){
                                    addressBean.districtName = region.name;
                                    addressBean.districtId = region.id;
                                    // Name, phone and detail are copied only once a district
                                    // matches.
                                    addressBean.name = bean.data.name;
                                    addressBean.phone = bean.data.phone;
                                    addressBean.detail = bean.data.address.detail;

                                    if(listener != null)
                                        listener.onAnalyzeSuccess(addressBean);
                                }
                            }
                            break;
                    }
                }
            }

            // Failures end the chain silently.
            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
}
