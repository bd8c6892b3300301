/*
 * Keeps a comma-joined list of permission identifiers in a single preference string:
 * savePermission appends identifiers not yet listed, and isApply reports whether any given
 * identifier is present.
 */
package com.common.theone.privacy;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.utils.data.PreferencesUtils;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    private static final String SAVE_PERMISSION_LIST="theone_save_permission_list";

    public static boolean isApply(String ...permission){
        boolean isApply=false;
        String value = PreferencesUtils.getString(SAVE_PERMISSION_LIST, "");
        // Splitting the empty default gives a one-element list holding "", so no non-empty
        // identifier matches before anything is saved.
        List<String> summarizes = Arrays.asList(value.split(","));
        // Becomes true at the first argument found in the list; with no arguments it stays false.
        for (String summarize : permission) {
            if (summarizes.contains(summarize)){
                isApply=true;
                break;
            }
        }
        Log.d("PermissionUtils", "isApply: "+isApply);
        return  isApply;
    }


    /**
     * @param summarizes           权限标识符
     * 检查list中是否有重复内容，
     */
    public static void savePermission(String... summarizes){
        if(summarizes==null||summarizes.length==0){
            return;
        }
        String value = PreferencesUtils.getString(SAVE_PERMISSION_LIST, "");
        List<String> summarizeList = Arrays.asList(value.split(","));
        StringBuffer stringBuffer = new StringBuffer(value);
        for (String summarize : summarizes) {
            // When the stored string is empty the first identifier is added with no comma and no
            // check; for example stored "" with ("a","b") gives "a,b", and then ("b","c") gives
            // "a,b,c" because b is already listed.
            if (!TextUtils.isEmpty(stringBuffer)) {
//                已存在，跳过
                if (summarizeList.contains(summarize)) {
                    continue;
                }
                stringBuffer.append(",");
            }

            stringBuffer.append(summarize);
        }
        Log.d("PermissionUtils", "savePermission: "+ stringBuffer.toString());
        PreferencesUtils.putString(SAVE_PERMISSION_LIST,stringBuffer.toString());
    }
}
