/*
 * Caches A/B experiment data per experiment key and answers value requests with either the cached
 * plan value or a default given by the caller. fetchExpValue asks the server only when the key is
 * not yet in memory. The server reply is saved as JSON in ConfigManager, and dispatchExpData
 * reloads it from there into the in-memory map before calling the listener. appendABTestToEvent
 * reads the same map to attach running experiments to outgoing events.
 */
package com.ixmebex.analytics.abtest;

import android.text.TextUtils;

import com.common.theone.https.entity.ResultBean;
import com.google.gson.Gson;
import com.ixmebex.analytics.api.ApiClient;
import com.ixmebex.analytics.config.ConfigManager;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.listeners.OnReceivedDataListener;
import com.ixmebex.analytics.network.entity.ABExpDataBean;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc： AB 实验数据的缓存与分发
 */
public class ABTestManager {

    /**
     * Keyed by experiment key; each value is the first entry of that key's stored list, with its
     * variable name set to the key.
     */
    private HashMap<String, ABExpDataBean.ExpDataBean> expDataMap;

    private static ABTestManager instance;

    private ABTestManager() {
        expDataMap = new HashMap<>();
    }

    /**
     * Creates the single shared instance on first call.
     */
    public static ABTestManager getInstance() {
        if (instance == null) {
            instance = new ABTestManager();
        }
        return instance;
    }

    /**
     * Parses the JSON stored in ConfigManager under the key and caches its first list entry. A
     * missing or empty string leaves the map unchanged. An empty list or unparsable JSON throws
     * inside the try and is only printed, so any earlier cached entry stays.
     */
    private void loadExpData(String expKey) {
        String expDataString = ConfigManager.getInstance().getString(expKey);
        if (TextUtils.isEmpty(expDataString)) {
            return;
        }
        try {
            Gson gson = new Gson();
            ABExpDataBean abExpDataBean = gson.fromJson(expDataString, ABExpDataBean.class);
            List<ABExpDataBean.ExpDataBean> abExpDataList = abExpDataBean.getList();
            if (abExpDataList != null) {
                expDataMap.put(expKey, abExpDataList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always reloads from ConfigManager first, so a stored value replaces the cached one. The
     * listener gets the plan value when an entry exists, otherwise defaultValue; a null listener
     * receives nothing.
     */
    private void dispatchExpData(String expKey, int defaultValue, OnReceivedDataListener listener) {
        loadExpData(expKey);
        ABExpDataBean.ExpDataBean abExpData = expDataMap.get(expKey);
        if (abExpData != null) {
            // The key becomes the entry's variable name, which appendABTestToEvent reports as
            // i_exp_var_name.
            abExpData.setExpVar(expKey);
            if (listener != null) {
                listener.onReceivedData(abExpData.getPlanVar());
            }
        } else {
            if (listener != null) {
                listener.onReceivedData(defaultValue);
            }
        }
    }


    /**
     * Returns null instead of an empty map, so callers test for null rather than for emptiness.
     */
    public HashMap<String, ABExpDataBean.ExpDataBean> getExpDataMap() {
        if (expDataMap.isEmpty()) {
            return null;
        }
        return expDataMap;
    }

    public void appendABTestToEvent(TheoneEvent event) {
        HashMap<String, ABExpDataBean.ExpDataBean> expDataMap = getExpDataMap();
        if (expDataMap == null) {
            return;
        }
        JSONArray array = new JSONArray();
        // Only experiments with status 1 are included. For example, two cached experiments with
        // statuses 1 and 0 produce a one-element array. An entry whose JSON put fails is skipped.
        for (Map.Entry<String, ABExpDataBean.ExpDataBean> stringExpDataBeanEntry : expDataMap.entrySet()) {
            ABExpDataBean.ExpDataBean expDataBean = stringExpDataBeanEntry.getValue();
            if (expDataBean.getExpStatus() != 1) {
                continue;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("i_exp_id", expDataBean.getExpId());
                obj.put("i_exp_var_name", expDataBean.getExpVar());
                obj.put("i_exp_var_val", expDataBean.getPlanVar());
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array is stored as a JSON string, and nothing is added when no experiment qualifies.
        if (array.length() > 0 && event != null) {
            event.put("i_ab_test", array.toString());
        }
    }

    public void fetchExpValue(String expKey, int defaultValue, OnReceivedDataListener listener) {
        // A cached entry means the server is not asked; dispatch still rereads ConfigManager.
        ABExpDataBean.ExpDataBean expData = expDataMap.get(expKey);
        if (expData != null) {
            dispatchExpData(expKey, defaultValue, listener);
            return;
        }
        ApiClient.getInstance().loadAbExperiment(expKey, new ResponseObserver<ResultBean<ABExpDataBean>>() {
            @Override
            protected void onError(String msg) {
                // On a network error the listener still gets an answer: any value already stored
                // in ConfigManager, otherwise the default.
                dispatchExpData(expKey, defaultValue, listener);
            }

            @Override
            protected void onSuccess(ResultBean<ABExpDataBean> abExpDataBeanResultBean) {
                // The reply is stored as JSON before dispatch because dispatchExpData reads only
                // from ConfigManager.
                try {
                    ABExpDataBean abExpDataBean = abExpDataBeanResultBean.getData();
                    Gson gson = new Gson();
                    String string = gson.toJson(abExpDataBean);
                    ConfigManager.getInstance().setValue(expKey, string);
                    dispatchExpData(expKey, defaultValue, listener);
                } catch (Exception e) {
                    // Any exception in this block stores an empty string under the key, which
                    // loadExpData treats as no data; this branch makes no call to the listener.
                    ConfigManager.getInstance().setValue(expKey, "");
                }
            }
        });
    }
}
